/*
 * Loads settings on first access from config/config.prop on disk, else from the bundled resource;
 * apply and getInt read keys, and store writes everything back.
 */
package de.alderia.vocabtrain.conf

import java.io.{File, FileInputStream, FileOutputStream}
import java.util.Properties

object config extends Properties {
  if(new File("config/config.prop").exists()) {
    val in = new FileInputStream( "config/config.prop" )
    load( in )
    in.close()
  } else
    load( getClass.getResourceAsStream( "/config/config.prop" ) )

  // Only an empty value triggers the default; an absent key yields null and is left alone.
  if("" == getProperty("lessonDir")) {
    if(!new File("lessons").exists())
      new File("lessons").mkdir()

    setProperty("lessonDir", "lessons/")
  }

  def apply(key: String) = getProperty(key)
  def getInt(key: String) = Integer.parseInt(getProperty(key))

  def store(): Unit = {
    if(!new File("config").exists())
      new File("config").mkdir()

    val out = new FileOutputStream(new File("config/config.prop"))
    store(out, "")
    out.close()
  }
}
