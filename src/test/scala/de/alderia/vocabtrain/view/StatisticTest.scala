/*
 * Checks the statistics tables against a three-word lesson and a stored answer record, with the
 * view opened once on the event thread before the tests. The expected rows show that each list's
 * length is its word's poll count, that 1 counts as a correct answer and 2 as a wrong one. For
 * example, Haus=List(1, 2, 1) gives 3 polls and 2 correct.
 */
package de.alderia.vocabtrain.view

import java.awt.Window
import javax.swing.JMenuItem

import scala.swing.Table
import org.junit.Assert._
import org.junit.{BeforeClass, Test}

import de.alderia.vocabtrain.conf.lang

object StatisticTest {
  @BeforeClass def setUp() {
    Gui.clean("lessons/Unit1.prop" -> "Haus=house\nBaum=tree\nHund=dog\n",
      "stat/words.correct.prop" -> "Haus=List(1, 2, 1)\nBaum=List(2, 2)\nHund=List(1)\n")
    Gui.start()
    Gui.edt(TrainPanel.showStat())
  }
}

class StatisticTest {
  def rows(tab: Table) = (0 until tab.rowCount).map(r => (0 until 4).map(tab.model.getValueAt(r, _)).toList).toList

  @Test def allWordsCountPollsAndCorrectAnswers() {
    assertEquals(Set(List("Haus", "house", "3", "2"), List("Baum", "tree", "2", "0"), List("Hund", "dog", "1", "1")),
      rows(StatisticAllWordsPanel.tab).toSet)
  }

  /**
   * Here the fourth column is the wrong count: Baum 2, Haus 1, Hund 0. It is compared as a list
   * because the order is what this test checks.
   */
  @Test def oftenWrongWordsComeMostWrongFirst() {
    assertEquals(List(List("Baum", "tree", "2", "2"), List("Haus", "house", "3", "1"), List("Hund", "dog", "1", "0")),
      rows(StatisticTopWrong.tab))
  }

  @Test def rightClickOpensTheDetailsOfTheSelectedWord() {
    val tab = StatisticAllWordsPanel.tab.peer
    // The row is searched by its value because the all-words order is not fixed by the test above.
    val row = (0 until tab.getRowCount).find(tab.getValueAt(_, 0) == "Baum").get
    Gui.edt(tab.setRowSelectionInterval(row, row))
    Gui.popupPress(tab)
    assertTrue(StatisticAllWordsPanel.popupMenu.isVisible)
    Gui.edt(StatisticAllWordsPanel.popupMenu.getComponent(0).asInstanceOf[JMenuItem].doClick())
    // The details window is found among all visible windows by a label made of the translated
    // Details text followed by the word.
    assertTrue(Window.getWindows.exists(w => w.isVisible && Gui.labels(w).contains(lang("Details") + " Baum")))
  }
}
