/*
 * Builds a Swing panel that lists each word recorded in the answer statistics with its
 * translation, poll count and wrong-answer count, most wrong answers first. All of it runs once
 * when the object is first used: it merges the lesson property files, tallies wrong answers from
 * Stat and fills a four-column table inside a scroll pane.
 */
package de.alderia.vocabtrain.view

import de.alderia.vocabtrain.conf.config
import de.alderia.vocabtrain.conf.lang
import java.awt.Insets
import java.util.Properties
import java.io.FileInputStream
import javax.swing.table.DefaultTableModel
import de.alderia.vocabtrain.control.Stat
import java.io.File
import scala.swing._

object StatisticTopWrong extends GridBagPanel {

  val tab: Table { def addRow(data: Array[Object]) } = new Table(0, 4) {
    // Appends at the current rowCount; this cast works only while the table keeps its default
    // model.
    def addRow(data: Array[Object]) {
      model.asInstanceOf[DefaultTableModel].insertRow(rowCount, data)
    }
  }
  tab.peer.getColumnModel().getColumn(0).setHeaderValue(config.getProperty("lang1"))
  tab.peer.getColumnModel().getColumn(1).setHeaderValue(config.getProperty("lang2"))
  tab.peer.getColumnModel().getColumn(2).setHeaderValue(lang.getProperty("Poll"))
  tab.peer.getColumnModel().getColumn(3).setHeaderValue(lang.getProperty("Wrong"))
  
  val words = new Properties
  // When two lessons share a word, the translation from the later file overwrites the earlier one.
  Main.fileNames foreach (fileName => { val in = new FileInputStream(new File(config("lessonDir") + fileName + ".prop")); words.load(in); in.close() })

  // Creates the statistic so getStat always has one to read.
  if (!Stat.stats.contains(Stat.WORDS_CORRECT)) Stat.createProp(Stat.WORDS_CORRECT)

  val p = Stat.getStat(Stat.WORDS_CORRECT)
  val it = p.keySet.iterator
  var topWrongWords: List[(String, Int, Int)] = Nil
  // per word: number of wrong answers and total number of polls
  while (it.hasNext) {
    val k = it.next
    val l = p.get(k)
    var c = 0
    l.foreach(i => if (i == Stat.WRONG) c += 1)
    // For example, the history WRONG, right, WRONG gives (k, 2, 3).
    topWrongWords = (k, c, l.length) :: topWrongWords
  }

  topWrongWords = topWrongWords.sortWith((a, b) => a._2 > b._2)
  // Polls (t._3) goes before wrong (t._2) to match the header order.
  topWrongWords.foreach(t => tab.addRow(Array[Object](t._1, words.getProperty(t._1), t._3 + "", t._2 + "")))
  add(new ScrollPane(tab), new Constraints(0, 0, 1, 1, 0, 0, GridBagPanel.Anchor.Center.id, GridBagPanel.Fill.Both.id, new Insets(0, 0, 0, 0), 0, 0))
}
