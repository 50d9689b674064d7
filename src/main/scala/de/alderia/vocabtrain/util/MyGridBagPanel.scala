/*
 * Lets grid-bag cells be added as component–constraints pairs; both setters add rather than
 * replace.
 */
package de.alderia.vocabtrain.util

import scala.swing._

class MyGridBagPanel extends GridBagPanel {
  def contents_=(c:(Component, Constraints)) {
    println("=")
    add(c._1, c._2)
  }
  def contents_+=(c:(Component, Constraints)) {
    add(c._1, c._2)
  }
}
