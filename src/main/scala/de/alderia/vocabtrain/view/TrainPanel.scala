package de.alderia.vocabtrain.view

import java.awt.{ Color, Component }
import java.awt.Insets
import java.awt.event.{ FocusEvent, FocusListener, KeyEvent, KeyListener }

import scala.actors.Actor
import scala.swing.{ Action, Button, GridBagPanel, Label, Swing, Table, TextField }
import GridBagPanel.{ Anchor, Fill }

import de.alderia.vocabtrain.conf.lang
import de.alderia.vocabtrain.control.Training

object TrainPanel extends GridBagPanel {

  // Open the lesson selection dialog
  val openSelectLesson = Action(lang.getProperty("SelectLesson")) {
    SelectLessonFrame.peer.setVisible(true)
    SelectLessonFrame.pack()
  }

  // Open the dialog to select the amount of questions

  val openNumberQuestions = Action(lang.getProperty("AmountOfQuestions")) {
    SelectAmountQuestionsFrame.peer.setVisible(true)
    SelectAmountQuestionsFrame.pack()
  }

  // to get last word
  val lastWordTab = new Table(1, 3)
  lastWordTab.peer.setDefaultRenderer(classOf[Object], new ColorColumnRenderer(Color.RED))

  // colors the third column with the given color and all other columns green
  class ColorColumnRenderer(var backgroundColor: Color) extends javax.swing.table.DefaultTableCellRenderer {

    override def getTableCellRendererComponent(table: javax.swing.JTable, value: Object, isSelected: Boolean, hasFocus: Boolean, row: Int, column: Int): Component = {
      var cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)
      if (column == 2)
        cell.setBackground(backgroundColor)
      else
        cell.setBackground(Color.GREEN)
      cell
    }
  }

  // text field to show the word which is questioned.
  val text3 = new TextField(5)
  // to change langauge
  text3.peer.addFocusListener(new FocusListener {
    // text3 and text4 always trigger opposite language actions, so the question field and the
    // answer field each switch to their own language.
    override def focusGained(e: FocusEvent) = if (Training.askLang2) Main.toFirstLangAction.apply else Main.toSecondLangAction.apply
    override def focusLost(e: FocusEvent) {}
  })

  // text field to enter the answer for the questioned word
  val text4 = new TextField(5)
  text4.peer.addFocusListener(new FocusListener {
    override def focusGained(e: FocusEvent) = if (Training.askLang2) Main.toSecondLangAction.apply else Main.toFirstLangAction.apply
    override def focusLost(e: FocusEvent) {}
  })

  // Using enter key to press the Ok botton.
  text4.peer.addKeyListener(new KeyListener {
    override def keyTyped(e: KeyEvent) {}
    // Enter is checked in keyPressed because keyTyped events carry no key code.
    override def keyPressed(e: KeyEvent) = if (e.getKeyCode == KeyEvent.VK_ENTER) okAction.apply
    override def keyReleased(e: KeyEvent) {}
  })

  // when Ok is pressed
  val okAction =
    Action(lang.getProperty("Ok")) {

      // insert to last word table
      lastWordTab.peer.setValueAt(text3.text, 0, 0)
      lastWordTab.peer.setValueAt(Training.getAnswer, 0, 1)
      lastWordTab.peer.setValueAt(text4.text, 0, 2)

      // if answer is correct color the table cell and the text fields with green othrewise with red
      if (Training.answer(text4.text)) {
        text3.background = Color.GREEN
        text4.background = Color.GREEN
        lastWordTab.peer.getCellRenderer(0, 2).getTableCellRendererComponent(null, "", false, false, 0, 2).asInstanceOf[ColorColumnRenderer].backgroundColor = Color.GREEN

      }
      else {
        text3.background = Color.RED
        text4.background = Color.RED
        lastWordTab.peer.getCellRenderer(0, 2).getTableCellRendererComponent(null, "", false, false, 0, 2).asInstanceOf[ColorColumnRenderer].backgroundColor = Color.RED

      }
      // wait with the next word .5 sec.
      new Actor {
        def act() {
          // The pause runs on the actor's thread, so the event thread stays free to paint the
          // green or red feedback.
          Thread.sleep(500)

          // next word or report, on the event thread like all changes to the components
          Swing.onEDT {
            text3.background = Color.WHITE
            text4.background = Color.WHITE
            if (Training.hasNextWord()) {
              text4.text = ""
              text3.text = Training.nextWord()
            } else {
              text4.text = ""
              text3.text = ""
              showReport.apply()
            }
          }
          // The actor handles one answer and then ends.
          exit()
        }
      }.start()
    }

  // Open the statistic frame
  val showStat =
    Action(lang.getProperty("Statistic")) {
      StatisticFrame.peer.setVisible(true)
      StatisticFrame.pack()
    }

  // Open the report frame
  val showReport =
    Action(lang.getProperty("ShowScore")) {
      // Counting in a Double makes the division a floating-point one: 3 of 4 correct gives 0.75,
      // shown as 75, with toInt cutting off any fraction.
      var x = 0.0;

      ReportFrame.wordsTab.peer.getModel.asInstanceOf[javax.swing.table.DefaultTableModel].setRowCount(0)
      // fill the report table with data
      Training.quiz.reverse.foreach(t => {
        // Each row shows the asked word, its stored translation and the answer that was given.
        ReportFrame.wordsTab.addRow(Array(t._1, Training.words.getProperty(t._1), t._2))
        if (Training.isCorrect(t._1, t._2)) x += 1
      })

      // Calculate the percentage and display
      ReportFrame.correctText.text = lang.getProperty("YouHave") + " " + (x / Training.quiz.length * 100).toInt + lang.getProperty("Percent") + "(" + x.toInt + " " + lang.getProperty("From") + " " + Training.quiz.length + ") " + lang.getProperty("Correct")
      ReportFrame.peer.setVisible(true)
      ReportFrame.pack()
    }

  // Put all components together on the GridBadPannel
  add(new Label(""), new Constraints(0, 0, 1, 1, 1.0, 0.0, Anchor.Center.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  add(new Label(""), new Constraints(1, 0, 1, 1, 1.0, 0.0, Anchor.Center.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  add(new Label(""), new Constraints(2, 0, 1, 1, 1.0, 0.0, Anchor.Center.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  add(new Label(""), new Constraints(3, 0, 1, 1, 1.0, 0.0, Anchor.Center.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  // East and West anchors pull the paired buttons towards the centre line.
  add(new Button(openSelectLesson), new Constraints(0, 1, 2, 1, 0.0, 0.0, Anchor.East.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  add(new Button(openNumberQuestions), new Constraints(2, 1, 2, 1, 0.0, 0.0, Anchor.West.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  add(lastWordTab, new Constraints(1, 2, 2, 1, 0.0, 0.0, Anchor.Center.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
  add(text3, new Constraints(1, 3, 2, 1, 0.0, 0.0, Anchor.Center.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
  add(text4, new Constraints(1, 4, 2, 1, 0.0, 0.0, Anchor.Center.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
  add(new Button(okAction), new Constraints(3, 4, 1, 1, 0.0, 0.0, Anchor.West.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  add(new Button(showStat), new Constraints(0, 5, 2, 1, 0.0, 0.0, Anchor.East.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  add(new Button(showReport), new Constraints(2, 5, 2, 1, 0.0, 0.0, Anchor.West.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
}
