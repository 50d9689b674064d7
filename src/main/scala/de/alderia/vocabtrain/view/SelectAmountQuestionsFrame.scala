package de.alderia.vocabtrain.view

import java.awt.Dimension
import java.awt.Point
import java.awt.Toolkit
import swing._

import de.alderia.vocabtrain.control._
import de.alderia.vocabtrain.conf._

object SelectAmountQuestionsFrame extends Dialog(Main.main) {
	title = lang.getProperty("AmountOfQuestions")
	
	val framewidth = 150
  val frameheight = 50
  
  val screenSize = Toolkit.getDefaultToolkit().getScreenSize()
  // Centers the dialog using the minimum size, e.g. on a 1920-wide screen x = (1920-150)/2 = 885.
  location = new Point((screenSize.width-framewidth)/2, (screenSize.height-frameheight)/2)
  minimumSize = new Dimension(framewidth, frameheight)
  
	
	val selectAmount:ComboBox[String] = new ComboBox(List("5", "10", "20", "30", "40", "50", "Unbegrenzt"))

	contents = new BoxPanel(Orientation.Vertical) {
	  contents += SelectAmountQuestionsFrame.selectAmount
	  contents += new Button(Action(lang.getProperty("Ok")) { setQuestions })
	}
	
	// "Unbegrenzt" is stored as 0, meaning no limit on the number of questions
	def setQuestions() {
	  // Every entry other than "Unbegrenzt" must be numeric, or Integer.parseInt throws
	  // NumberFormatException.
	  Training.questions =  if(selectAmount.selection.item == "Unbegrenzt") 0 else Integer.parseInt(selectAmount.selection.item)
	  peer.setVisible(false)
	  dispose()
	}
	

}
