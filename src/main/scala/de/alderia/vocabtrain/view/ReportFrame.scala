/*
 * Singleton Swing dialog, owned by Main.main, that reports quiz results. It shows a three-column
 * table whose rows are appended through addRow, a summary label and an OK button that hides and
 * disposes the dialog. A custom renderer colors the third column by calling Training.isCorrect on
 * the entry of Training.quiz that matches the row in reverse order.
 */
package de.alderia.vocabtrain.view

import java.awt.{Color, Component, Dimension, Font, Point, Toolkit}
import javax.swing.JTable
import javax.swing.table.{DefaultTableCellRenderer, DefaultTableModel}

import scala.swing._

import de.alderia.vocabtrain.conf.{config, lang}
import de.alderia.vocabtrain.control.Training

/**
  * Report after a quiz
  */
object ReportFrame extends Dialog(Main.main) {

  title = lang.getProperty("Report")

  val framewidth = 150
  val frameheight = 50
  val screenSize: Dimension = Toolkit.getDefaultToolkit.getScreenSize
  // Centers the minimum frame size on the screen, e.g. a 1920-pixel-wide screen gives x = (1920 -
  // 150) / 2 = 885.
  location = new Point((screenSize.width - framewidth)/2, (screenSize.height - frameheight)/2)
  minimumSize = new Dimension(framewidth,frameheight)

  /**
   * The structural type exposes addRow; inserting at rowCount appends, and the cast expects the
   * model built by the (0, 3) constructor to be a DefaultTableModel.
   */
  val wordsTab: Table {def addRow(data: Array[Object]): Unit} = new Table(0, 3){
    def addRow(data: Array[Object]): Unit = {
      model.asInstanceOf[DefaultTableModel].insertRow(rowCount, data)
    }
  }

  wordsTab.peer.getColumnModel.getColumn(0).setHeaderValue(config.getProperty("lang1"))
  wordsTab.peer.getColumnModel.getColumn(1).setHeaderValue(config.getProperty("lang2"))
  wordsTab.peer.getColumnModel.getColumn(2).setHeaderValue(lang.getProperty("Answer"))

  // Registering for Object makes this renderer apply to every cell.
  wordsTab.peer.setDefaultRenderer(classOf[Object],new ColorCorrectRenderer())

  class ColorCorrectRenderer extends DefaultTableCellRenderer {
    override def getTableCellRendererComponent(table: JTable, value: Object, isSelected: Boolean, hasFocus: Boolean, row: Int, column: Int): Component = {
      val cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)
      if (column == 2){
        // the answer column is colored by whether the quiz entry was answered correctly
        val k = Training.quiz.reverse(row)
        // Row 0 reads the last quiz entry, so rows must be added in reverse quiz order for the
        // colors to match.
        if (Training.isCorrect(k._1, k._2)){
          cell.setBackground(Color.GREEN)
        }
        else cell.setBackground(Color.RED)
      }
      else cell.setBackground(Color.GREEN)
      cell
    }
  }

  val correctText = new Label(lang.getProperty("YouHave") + lang.getProperty("Percent") + "("
    + lang.getProperty("From") + ") " + lang.getProperty("Correct"))

  /**
   * Hides the window first, then releases its native resources.
   */
  def closeReport(): Unit = {
    this.peer.setVisible(false)
    this.dispose()
  }

  val headline: Label = new Label(lang.getProperty("Report"))
  headline.peer.setFont(new Font("Dialog", Font.BOLD, 24))

  contents = new BoxPanel(scala.swing.Orientation.Vertical) {
    contents += headline
    contents += new ScrollPane(wordsTab)
    contents += correctText
    contents += new Button(Action(lang.getProperty("Ok")) {
      closeReport()
    })
  }
}
