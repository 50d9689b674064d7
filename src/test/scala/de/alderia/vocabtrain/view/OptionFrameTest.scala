/*
 * Checks that saving the options writes each setting to config/config.prop, on a run that starts
 * with no config, lessons or stat folders.
 */
package de.alderia.vocabtrain.view

import java.io.FileInputStream
import java.util.Properties

import org.junit.Assert._
import org.junit.{BeforeClass, Test}

object OptionFrameTest {
  @BeforeClass def setUp() {
    Gui.clean()
    Gui.start()
  }
}

class OptionFrameTest {
  @Test def okWritesTheOptionsToConfigProp() {
    Gui.edt {
      OptionFrame.lang2.text = "Spanisch"
      // Choice index 1 must be stored as defaultLang en, and langSwitchBack, left untouched here,
      // must come out as 0.
      OptionFrame.selectLang.selection.index = 1
      OptionFrame.langSwitchCircle.selection.index = 2
      OptionFrame.saveOption()
    }
    val saved = new Properties
    saved.load(new FileInputStream("config/config.prop"))
    assertEquals("Deutsch", saved.getProperty("lang1"))
    assertEquals("Spanisch", saved.getProperty("lang2"))
    assertEquals("en", saved.getProperty("defaultLang"))
    assertEquals("2", saved.getProperty("langSwitch"))
    assertEquals("0", saved.getProperty("langSwitchBack"))
  }
}
