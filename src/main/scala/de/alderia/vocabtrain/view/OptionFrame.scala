/*
 * A singleton options dialog owned by Main.main that shows the two language names, the interface
 * language and two switch counts read from config in a two-column grid. Pressing Ok runs
 * saveOption, which writes each field back to config, stores it and then disposes the dialog.
 */
package de.alderia.vocabtrain.view
import java.awt.{ Dimension, Insets, Point, Toolkit }

import de.alderia.vocabtrain.conf.{ lang, config }

import scala.swing.{ Action, Button, ComboBox, Dialog, GridBagPanel, Label, TextField }
import GridBagPanel.{ Anchor, Fill }

object OptionFrame extends Dialog(Main.main) {

  title = lang("Options")
  val framewidth  = 250
  val frameheight = 200
  val screenSize  = Toolkit.getDefaultToolkit().getScreenSize()
  // Centres the dialog's top-left corner for its nominal size, e.g. on a 1920x1080 screen this
  // gives (835, 440).
  location = new Point((screenSize.width - (framewidth)) / 2, (screenSize.height - (frameheight)) / 2)
  minimumSize = new Dimension(framewidth, frameheight)

  val lang1 = new TextField(config("lang1"))
  val lang2 = new TextField(config("lang2"))
  val selectLang = new ComboBox(List(lang("German"), lang("English")))
  val langSwitchCircle = new ComboBox(List("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"))
  // The entries are "0" to "10" in order, so list index equals the number, and a stored count of 4
  // selects entry "4".
  langSwitchCircle.selection.index = config.getInt("langSwitch")
  val langSwitchBackCircle = new ComboBox(List("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"))
  langSwitchBackCircle.selection.index = config.getInt("langSwitchBack")
  contents =

    new GridBagPanel {
      // labels right-aligned in the first column, inputs left-aligned in the second
      add(new Label(lang("LanguageOne") + ":"),
        new Constraints(0, 0, 1, 1, 0.0, 0.0, Anchor.East.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
      add(lang1,
        new Constraints(1, 0, 1, 1, 0.0, 0.0, Anchor.West.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
      add(new Label(lang("LanguageTwo") + ":"),
        new Constraints(0, 1, 1, 1, 0.0, 0.0, Anchor.East.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
      add(lang2,
        new Constraints(1, 1, 1, 1, 0.0, 0.0, Anchor.West.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
      add(new Label(lang("Language") + ":"),
        new Constraints(0, 2, 1, 1, 0.0, 0.0, Anchor.East.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
      add(selectLang,
        new Constraints(1, 2, 1, 1, 0.0, 0.0, Anchor.West.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
      add(new Label(lang("LanguageSwitch") + ":"),
        new Constraints(0, 3, 1, 1, 0.0, 0.0, Anchor.East.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
      add(langSwitchCircle,
        new Constraints(1, 3, 1, 1, 0.0, 0.0, Anchor.West.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
      add(new Label(lang("LanguageSwitchBack") + ":"),
        new Constraints(0, 4, 1, 1, 0.0, 0.0, Anchor.East.id, Fill.None.id, new Insets(0, 0, 0, 0), 0, 0))
      add(langSwitchBackCircle,
        new Constraints(1, 4, 1, 1, 0.0, 0.0, Anchor.West.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
      add(new Button(Action(lang.getProperty("Ok")) {
        saveOption
      }), new Constraints(1, 5, 1, 1, 0.0, 0.0, Anchor.West.id, Fill.Horizontal.id, new Insets(0, 0, 0, 0), 0, 0))
    }

  def saveOption(): Unit = {
    config.setProperty("lang1", lang1.text)
    config.setProperty("lang2", lang2.text)
    // These codes follow the order of the entries given to selectLang, so reordering that list
    // means changing the cases too.
    val defaultLang = selectLang.selection.index match {
      case 0 => "de"
      case 1 => "en"
    }
    config.setProperty("defaultLang", defaultLang)
    // Stores the entry text itself, e.g. "3", which is what config.getInt reads back at
    // construction.
    config.setProperty("langSwitch", langSwitchCircle.selection.item)
    config.setProperty("langSwitchBack", langSwitchBackCircle.selection.item)
    // Persisting happens once, after every property is set.
    config.store()

    // Closes the dialog only after the settings are stored.
    dispose()
  }

}
