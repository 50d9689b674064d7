/*
 * Wraps a Swing JDialog owned by the given frame's window and exposes its title, location, packing
 * and disposal.
 */
package de.alderia.vocabtrain.util

import scala.swing._

class Dialog(owner:Frame) extends UIElement {
  
  override lazy val peer = new javax.swing.JDialog(owner.peer)

  println("used")
 
  def location_=(p:Point) = peer.setLocation(p)
  
  def dispose() = peer.dispose
  
  def pack(): this.type = {
    peer.pack
    this
  }
  
  def title:String = peer.getTitle
  
  def title_=(s:String) = {
    peer.setTitle(s)
  }

  /**
   * Removes at most the first child of the content pane, then packs so the dialog resizes to fit
   * the new content.
   */
  def contents_=(c:Component) = {
    if(peer.getContentPane().getComponentCount() > 0) {
      val old = peer.getContentPane().getComponent(0)
      peer.getContentPane().remove(old)
    }
    peer.getContentPane().add(c.peer)
    peer.pack
  }
  
  
}
