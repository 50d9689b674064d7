/*
 * Drives the input panel of a GUI started once for the whole class, with a lessons folder holding
 * only a text file that is not a lesson. The tests add words by button and by Enter, save them as
 * a lesson properties file, load it back, and delete rows from the right-click menu. All tests
 * share one table. Those that need it empty call clear first, while the missing-lesson test keeps
 * whatever rows earlier tests left.
 */
package de.alderia.vocabtrain.view

import java.awt.event.KeyEvent
import java.io.{File, FileInputStream}
import java.util.Properties
import javax.swing.JMenuItem

import org.junit.Assert._
import org.junit.{BeforeClass, Test}

import InputPanel._

object InputPanelTest {
  @BeforeClass def setUp() {
    Gui.clean("lessons/readme.txt" -> "not a lesson")
    Gui.start()
  }
}

class InputPanelTest {
  /**
   * Reads columns 0 and 1 of every row as pairs, in view order; it is called off the event thread
   * once the edt blocks have returned.
   */
  def rows = (0 until tab.rowCount).map(r => (tab.model.getValueAt(r, 0), tab.model.getValueAt(r, 1))).toList

  def clear() = Gui.edt(while (tab.rowCount > 0) tab.removeRow(0))

  @Test def addSaveAndLoadALesson() {
    clear()
    Gui.edt {
      text1.text = "Haus"
      text2.text = "house"
      addAction()
      text1.text = "Baum"
      text2.text = "tree"
      // An Enter press in the second field must add the pair just as addAction did, which gives
      // the second expected row.
      text2.peer.dispatchEvent(new KeyEvent(text2.peer, KeyEvent.KEY_PRESSED, System.currentTimeMillis, 0, KeyEvent.VK_ENTER, '\n'))
      lektion.text = "Unit1"
      saveAction()
    }
    assertEquals(List(("Haus", "house"), ("Baum", "tree")), rows)
    // The list must hold only Unit1, so the readme.txt written in setUp must not show up as a
    // lesson.
    assertEquals(List("Unit1"), (0 until lessonLoad.peer.getItemCount).map(lessonLoad.peer.getItemAt).toList)
    val saved = new Properties
    saved.load(new FileInputStream("lessons/Unit1.prop"))
    assertEquals("house", saved.getProperty("Haus"))
    assertEquals("tree", saved.getProperty("Baum"))

    Gui.edt {
      // Removing a row and blanking the name first lets the checks below prove that loading
      // restores both rows and the lesson name.
      tab.removeRow(0)
      lektion.text = ""
      lessonLoad.selection.item = "Unit1"
      loadAction()
    }
    assertEquals("Unit1", lektion.text)
    // Compared as a set, so the order in which the loaded lesson refills the table does not
    // matter.
    assertEquals(Set(("Haus", "house"), ("Baum", "tree")), rows.toSet)
  }

  @Test def loadOfAMissingLessonKeepsTheTable() {
    Gui.edt {
      text1.text = "Hund"
      text2.text = "dog"
      addAction()
      lektion.text = "Gone"
      saveAction()
    }
    // Gone stays in the lesson list but its file is gone, so the load below must fail without
    // touching the table.
    new File("lessons/Gone.prop").delete()
    val before = rows
    Gui.edt {
      lessonLoad.selection.item = "Gone"
      loadAction()
    }
    assertEquals(before, rows)
  }

  @Test def rightClickDeletesTheSelectedRows() {
    clear()
    Gui.edt {
      for (w <- List("a", "b", "c", "d")) tab.addRow(Array(w, w.toUpperCase))
      // Selects rows 0 and 2 (a and c) at once, so a single delete must remove both and leave b
      // and d.
      tab.peer.setRowSelectionInterval(0, 0)
      tab.peer.addRowSelectionInterval(2, 2)
    }
    Gui.popupPress(tab.peer)
    assertTrue(popupMenu.isVisible)
    Gui.edt(popupMenu.getComponent(0).asInstanceOf[JMenuItem].doClick())
    assertEquals(List(("b", "B"), ("d", "D")), rows)
  }
}
