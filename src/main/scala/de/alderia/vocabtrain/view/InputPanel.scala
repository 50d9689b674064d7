/*
 * Builds a Swing form for editing one vocabulary lesson: a two-column table of word pairs, two
 * input fields that append pairs, and a combo box of lesson files. Loading reads a Properties file
 * named after the selected lesson from the configured lesson directory and refills the table.
 * Saving writes every table row to a file named from the lesson text field, then rebuilds the
 * combo box from Main.fileNames. Focus on either input field calls a Main action, and Enter in the
 * second field adds the typed pair. A popup menu on the table and its header deletes the selected
 * rows.
 */
package de.alderia.vocabtrain.view

import scala.swing._
import java.awt.{GridBagConstraints, Insets}
import java.io.{File, FileInputStream, FileOutputStream}
import java.util.Properties

import javax.swing.JPopupMenu
import de.alderia.vocabtrain.conf._
import java.awt.event.MouseEvent
import java.awt.event.MouseAdapter
import java.awt.event.KeyEvent
import java.awt.event.FocusEvent

import scala.util.Sorting

object InputPanel extends GridBagPanel {
  
  /**
   * Store vocabulary in file.
   */ 
  def save() {
    val prop = new Properties
    for (i <- 0 until tab.model.getRowCount()) {
      // Column 0 becomes the key and column 1 the value, so a word repeated in the first column
      // keeps only its last row's translation.
      prop.setProperty(tab.model.getValueAt(i, 0).asInstanceOf[String], tab.model.getValueAt(i, 1).asInstanceOf[String])
    }
    // The lesson directory is joined to the name without a separator, so it must end with one;
    // lesson "Unit1" is written to lessonDir + "Unit1.prop".
    val out = new FileOutputStream(new File(config("lessonDir")+lektion.text+".prop"))
    prop.store(out, "")
    out.close()
    // Re-reads the file list so a newly saved lesson becomes selectable for loading.
    files = Main.fileNames
    lessonLoad.peer.setModel(ComboBox.newConstantModel(files))
  }

  /**
   * Load vocabulary list from file.
   */
  def load() {
    val prop = new Properties
    // If the file is missing, nothing happens and the table and lesson name keep their current
    // contents.
    if (new File (config("lessonDir")+lessonLoad.selection.item + ".prop").exists) {
      val in = new FileInputStream(new File (config("lessonDir")+lessonLoad.selection.item + ".prop"))
      prop.load(in)
      in.close()
      lektion.text = lessonLoad.selection.item
      // Remove content of list:
      while (tab.model.getRowCount > 0) tab.removeRow(0)
      // Properties iterates in hash order, so rows come back in a different order from the one
      // they were saved in.
      val it = prop.keySet().iterator()
      while (it.hasNext()) {
        val k = it.next().asInstanceOf[String]
        tab.addRow(Array(k, prop.getProperty(k)))
      }
    }
  }
  
  // if no files are found use a ComboBox with a single empty entry
  var files:Array[String] = Main.fileNames
  /**
   * The single empty entry makes load look for lessonDir + ".prop".
   */
  val lessonLoad = if (files.length == 0) new ComboBox (Seq("")) else new ComboBox (files)
  val loadAction = Action(lang.getProperty("Load")) {load()}
   
  // Contains the name of the chapter
  val lektion = new TextField(20)
    
  /**
   * The table containing the vocabulary list.
   */
  val tab = new Table(0, 2){
    // Inserting at rowCount appends the row at the end; the cast relies on the model created by
    // Table(0, 2).
    def addRow(data: Array[Object]) = model.asInstanceOf[javax.swing.table.DefaultTableModel].insertRow(rowCount, data)
    def removeRow(k: Int) = model.asInstanceOf[javax.swing.table.DefaultTableModel].removeRow(k)
  }
  tab.peer.getColumnModel().getColumn(0).setHeaderValue(config("lang1"))
  tab.peer.getColumnModel().getColumn(1).setHeaderValue(config("lang2"))
  val deleteRowAction =  Action(lang.getProperty("Delete")) {
    val delItems = tab.peer.getSelectedRows()
    // Initial sort of rows to be deleted
    Sorting.stableSort(delItems, (e1: Int, e2: Int) => e1 > e2)
    for (k <- delItems) tab.removeRow(k)
  }
  
  /**
   * The popup menu:
   */ 
  val popupMenu = new JPopupMenu
  popupMenu.add(new MenuItem(deleteRowAction).peer)
  val popupListener = new MouseAdapter {
    // The popup trigger arrives on press on some platforms and on release on others, so both
    // events run the same check.
    override def mousePressed(e: MouseEvent) { mouseReleased(e) }
    override def mouseReleased(e: MouseEvent) {
      if (e.isPopupTrigger) {
        popupMenu.show(e.getComponent(), e.getX(), e.getY())
      }
    }
  }
  tab.peer.addMouseListener(popupListener)
  tab.peer.getTableHeader().addMouseListener(popupListener)

  /**
  * Adds the entered text in the correct language collumn
  */
  val text1 = new TextField (5)
  text1.peer.addFocusListener(new java.awt.event.FocusListener {
    override def focusLost(e: FocusEvent) = {}
    override def focusGained(e: FocusEvent) =  Main.toFirstLangAction()
  })
  val text2 = new TextField (5)
  text2.peer.addFocusListener(new java.awt.event.FocusListener {
    override def focusLost(e: FocusEvent) = {}
    override def focusGained(e: FocusEvent) =  Main.toSecondLangAction()
  })
  text2.peer.addKeyListener(new java.awt.event.KeyListener {
    def keyTyped(e: KeyEvent) {}
    // Enter in the second field adds the pair, just as the Add button does.
    def keyPressed(e: KeyEvent) = (if (e.getKeyCode == KeyEvent.VK_ENTER) addAction())
    def keyReleased(e: KeyEvent) {}
  })  
  val addAction = Action(lang.getProperty("Add")) {
    tab.addRow(Array(text1.text, text2.text))
    text1.text="" 
    text2.text = ""
    // Moving focus back to text1 also fires its focus listener, which calls
    // Main.toFirstLangAction.
    text1.requestFocus
  }
  val saveAction = Action(lang.getProperty("Save")) {save()}
  
  // Grid rows: 0 holds the lesson chooser, 1 the lesson name, and 2 the table, whose weighty 1.0
  // takes all extra height. Row 4 holds the inputs, which share the width through weightx 1.0, and
  // row 5 holds Save.
  add(lessonLoad, new Constraints(0, 0, 1, 1, 0.0, 0.0,
    GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0))
  add(new Button(loadAction), new Constraints(1, 0, 1, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0))
  add(new Label(lang.getProperty("Lesson")+":"), new Constraints(0, 1, 1, 1, 0.0, 0.0,
    GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0))
  add(lektion, new Constraints(1, 1, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0))
  add(new Label(lang.getProperty("Vocabulary")+":"), new Constraints(0, 2, 1, 1, 0.0, 0.0,
    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0))
  add(new ScrollPane(tab), new Constraints(1, 2, 2, 1, 0.0, 1.0,
    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0))
  add(new Label(lang.getProperty("Input")+":"), new Constraints(0, 4, 1, 1, 0.0, 0.0,
    GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0))
  add(text1, new Constraints(1, 4, 1, 1, 1.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0))
  add(text2, new Constraints(2, 4, 1, 1, 1.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0))
  add(new Button(addAction), new Constraints(3, 4, 1, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0))
  add(new Button(saveAction), new Constraints(1, 5, 1, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0))
}
