/*
 * Shows a centered dialog listing lesson names; Ok loads each selected name as a ".prop" file from
 * the configured lesson directory, starts training only if something was picked, puts the start
 * result into TrainPanel's text and then closes the dialog.
 */
package de.alderia.vocabtrain.view

import java.awt.{Dimension, Point, Toolkit}

import scala.swing._

import de.alderia.vocabtrain.conf.{config, lang}
import de.alderia.vocabtrain.control.Training

object SelectLessonFrame extends Dialog(Main.main) {
  title = lang.getProperty("SelectLesson")
  val framewidth:Int = 300
  val frameheight:Int = 400
  val screenSize = Toolkit.getDefaultToolkit.getScreenSize
  // Centering uses the fixed frame size: on a 1920-pixel-wide screen x is (1920 - 300) / 2 = 810.
  location = new Point((screenSize.width - framewidth) / 2, (screenSize.height - frameheight) / 2)

  minimumSize = new Dimension(framewidth, frameheight)
  val lessonSelectList: ListView[String] = new ListView(Main.fileNames)
  contents = new BoxPanel(Orientation.Vertical) {
    contents += new ScrollPane(lessonSelectList)
    contents += new Button(Action(lang.getProperty("Ok")) {
      loadWords()
    })
  }

  // loads every selected lesson file and starts the training if any was chosen
  def loadWords() {
    val sel = lessonSelectList.peer.getSelectedValues()
    sel.foreach{
      item => Training.load(config("lessonDir") + item + ".prop")
    }
    // With nothing selected, training does not start.
    if(sel.length > 0) TrainPanel.text3.text = Training.start
    this.peer.setVisible(false)
    this.dispose()
  }
}
