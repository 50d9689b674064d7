package de.alderia.vocabtrain.view

import java.awt.{Dimension, Insets, Point, Toolkit}

import scala.swing._
import de.alderia.vocabtrain.conf._

/**
 * The header label copies word once, during construction, so assigning word later does not change
 * the shown text.
 */
class StatisticDetailsDialog(var word: String) extends Dialog {
  
  title = lang("Details")
   
  /**
   * Used both for centring and as the minimum size, so changing either keeps the two consistent.
   */
  val framewidth = 300
  val frameheight = 400
  val screenSize = Toolkit.getDefaultToolkit.getScreenSize
  // Centers the dialog; on a 1920x1080 screen this gives (810, 340).
  location = new Point((screenSize.width - framewidth) / 2, (screenSize.height - frameheight) / 2)
  // Keeps the dialog at least 300x400 when the caller packs it.
  minimumSize = new Dimension(framewidth, frameheight)
  
  /**
   * scala.swing Table(rows, columns), so one row of three empty cells.
   */
  val tab = new Table(1,3)
  // Every cell has zero weight and Fill.None, so components keep their preferred sizes and extra
  // dialog space stays unused.
  contents = new GridBagPanel{

    // Row 0 holds the header in column 0 only, anchored to its east edge.
    add(new Label(lang("Details") + " " + word),
      new Constraints(0, 0, 1, 1, 0, 0, GridBagPanel.Anchor.East.id, GridBagPanel.Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
    add(new Label(lang("FirstAdd") + ":"),
      new Constraints(0, 1, 1, 1, 0, 0, GridBagPanel.Anchor.West.id, GridBagPanel.Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
    // Empty label fills the value column of the FirstAdd row.
    add(new Label(""),
      new Constraints(1, 1, 1, 1, 0, 0, GridBagPanel.Anchor.East.id, GridBagPanel.Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))  
    add(new Label(lang("LastChanged") + ":"),
      new Constraints(0, 2, 1, 1, 0, 0, GridBagPanel.Anchor.West.id, GridBagPanel.Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
    add(new Label(lang("Details")),
      new Constraints(1, 2, 1, 1, 0, 0, GridBagPanel.Anchor.East.id, GridBagPanel.Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
    // Width 2 makes the table span both label columns.
    add(tab,
      new Constraints(0, 3, 2, 1, 0, 0, GridBagPanel.Anchor.West.id, GridBagPanel.Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
  }
}
