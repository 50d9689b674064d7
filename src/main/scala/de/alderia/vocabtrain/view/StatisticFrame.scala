/*
 * A singleton dialog owned by Main.main that opens centred on the screen, at least 300 by 400
 * pixels, and shows two statistics panels as tabs with localized titles.
 */
package de.alderia.vocabtrain.view

import java.awt.{Dimension,Toolkit,Point}

import de.alderia.vocabtrain.conf.lang
import swing._

object StatisticFrame extends Dialog(Main.main) {
  title = lang.getProperty("Statistic")
    
  val framewidth = 300
  val frameheight = 400
  
  /**
   * The top-left corner is half the leftover screen space from the frame size, so on a 1920x1080
   * screen it lands at (810, 340).
   */
  val screenSize = Toolkit.getDefaultToolkit.getScreenSize
  location = new Point((screenSize.width - framewidth) / 2,
      (screenSize.height - frameheight) / 2)
  // Only a minimum size is set, so the user can enlarge the dialog but not shrink it below the
  // size used for centring.
  minimumSize = new Dimension(framewidth,frameheight)
  
  contents = new TabbedPane {
    pages += new TabbedPane.Page(lang.getProperty("AllWords"),StatisticAllWordsPanel)
    pages += new TabbedPane.Page(lang.getProperty("OftenWrongWords"),StatisticTopWrong)
  }

}
