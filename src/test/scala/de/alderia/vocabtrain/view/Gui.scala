package de.alderia.vocabtrain.view

import java.awt.{Component, Container}
import java.awt.event.MouseEvent
import java.io.{File, PrintWriter}
import javax.swing.{JLabel, JTable}

import scala.swing.Swing
import org.junit.Assert.assertTrue

/**
 * Test helper. Each test class runs in a JVM of its own, in target/test-run: clean empties the
 * program's folders there before its objects load and writes the given files.
 */
object Gui {
  def clean(files: (String, String)*) {
    for (dir <- Seq("config", "lessons", "stat"); d = new File(dir) if d.exists) {
      d.listFiles.foreach(_.delete)
      d.delete()
    }
    for ((path, text) <- files) {
      new File(path).getParentFile.mkdirs()
      val out = new PrintWriter(path, "ISO-8859-1")
      out.print(text)
      out.close()
    }
  }

  def start() = edt(Main.startup(Array()))

  def edt(body: => Unit) = Swing.onEDTWait(body)

  def await(cond: => Boolean) {
    val end = System.currentTimeMillis + 5000
    while (!cond && System.currentTimeMillis < end) Thread.sleep(20)
    assertTrue(cond)
  }

  /** A right-button press as X11 sends it: the popup trigger comes with the press. */
  def popupPress(table: JTable) = edt(table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED,
    System.currentTimeMillis, 0, 5, 5, 1, true, MouseEvent.BUTTON3)))

  def labels(c: Component): Seq[String] = c match {
    case l: JLabel => Seq(l.getText)
    case p: Container => p.getComponents.toSeq.flatMap(labels)
    case _ => Nil
  }
}
