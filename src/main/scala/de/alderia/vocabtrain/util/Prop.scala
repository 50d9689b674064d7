/*
 * A Hashtable that reads and writes itself as a properties file. On load, f turns each stored text
 * value back into B; on store, keys and values are written with toString.
 */
package de.alderia.vocabtrain.util

import java.util.{
  Properties,
  Hashtable
}

import java.io.{
  File,
  FileInputStream,
  FileOutputStream
}

object Prop {
  def apply[A <: {def toString():String}, B <: {def toString():String}](xs:(A, B)*)
    (implicit f:(String => B)) = {
    
    val p = new Prop[A, B](f)
    // Pairs are put in order, so a later duplicate key overwrites an earlier one.
    xs.toList.foreach(x => p.put(x._1, x._2))
    p
  }
}

class Prop[A <: {def toString():String}, B <: {def toString():String}](f:(String => B)) extends Hashtable[A, B] {
  
  def load(fileName:String) {
    val prop = new Properties
    val in = new FileInputStream(fileName)
    prop.load(in)
    in.close()
    val it = prop.keySet.iterator
    
    while(it.hasNext) {
      val key = it.next
      // Keys read from the file are always strings, and they are cast to A without any check.
      put(key.asInstanceOf[A], f(prop.getProperty(key.toString)))
    }
  }
  
  def store(fileName:String) {
    val prop = new Properties
    val it = keySet.iterator
    
    while(it.hasNext) {
      val key = it.next
      prop.setProperty(key.toString, get(key).toString)
    }
    
    val out = new FileOutputStream(new File(fileName))
    prop.store(out, "")
    out.close()
  }
  
}
