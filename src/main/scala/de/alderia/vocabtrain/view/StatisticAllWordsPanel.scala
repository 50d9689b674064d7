/*
 * Builds, once, a Swing panel that shows word statistics in a four-column table. It merges the
 * lesson property files into one translation lookup. Each WORDS_CORRECT entry then becomes a row:
 * word, translation, answer count and correct count. A right-click popup opens a details dialog
 * for each selected row, using the column-0 word.
 */
package de.alderia.vocabtrain.view

import java.awt.event.{MouseAdapter, MouseEvent}
import java.awt.Insets
import java.io.{File, FileInputStream}
import javax.swing.table.DefaultTableModel

import scala.swing._
import de.alderia.vocabtrain.conf._
import de.alderia.vocabtrain.control.Stat

object StatisticAllWordsPanel extends GridBagPanel {

  /**
   * The selection is read only when the action fires, so one dialog opens for each row selected at
   * that moment.
   */
  val openDetailDialog = Action(lang("Details")) {
    val selectedRows = tab.peer.getSelectedRows
    selectedRows.foreach {v => 
      val d = new StatisticDetailsDialog(tab.model.getValueAt(v, 0).asInstanceOf[String]); d.pack(); d.peer.setVisible(true)}
  }
  
  val tab = new Table(0, 4) {
    def addRow(data: Array[AnyRef]) = model.asInstanceOf[DefaultTableModel].insertRow(rowCount, data)
  }
  tab.peer.getColumnModel.getColumn(0).setHeaderValue(config.getProperty("lang1"))
  tab.peer.getColumnModel.getColumn(1).setHeaderValue(config.getProperty("lang2"))
  tab.peer.getColumnModel.getColumn(2).setHeaderValue(lang.getProperty("Poll"))
  tab.peer.getColumnModel.getColumn(3).setHeaderValue(lang.getProperty("Correct"))

  val popupMenu = new javax.swing.JPopupMenu
  popupMenu.add(new MenuItem(openDetailDialog).peer)
  val popupListener = new MouseAdapter() {
    // Some platforms fire the popup trigger on press and others on release, so both events are
    // checked.
    override def mousePressed(e: MouseEvent) { mouseReleased(e) }
    override def mouseReleased(e: MouseEvent) =
      if (e.isPopupTrigger()) {
        popupMenu.show(e.getComponent(), e.getX(), e.getY())
      }

  }
  tab.peer.addMouseListener(popupListener)
  tab.peer.getTableHeader.addMouseListener(popupListener)

  val words = new java.util.Properties
  // When files share a key, the later file's value wins.
  Main.fileNames.foreach(fileName => { val in = new FileInputStream(new File(config("lessonDir") + fileName + ".prop")); words.load(in); in.close() })

  if (!Stat.stats.contains(Stat.WORDS_CORRECT))
     Stat.createProp(Stat.WORDS_CORRECT)
     
  val p = Stat.getStat(Stat.WORDS_CORRECT)
  val it = p.keySet().iterator()
  // one row per word: word, translation, times polled, times answered correctly
  while (it.hasNext()) {
    val k = it.next()
    val l = p.get(k)
    var c = 0
    // A list of CORRECT, another value and CORRECT gives a poll count of 3 and a correct count of
    // 2.
    l.foreach(i => if (i == Stat.CORRECT) c += 1)
    tab.addRow(Array[AnyRef](k, words.getProperty(k), l.length.toString, c.toString))
  }

  add(new ScrollPane(tab), new Constraints(0, 0, 1, 1, 0, 0, GridBagPanel.Anchor.Center.id, GridBagPanel.Fill.Both.id, new Insets(0, 0, 0, 0), 0, 0))
}
