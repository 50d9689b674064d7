/*
 * Loads interface strings for config's defaultLang from config/lang.<code>.prop on disk, else from
 * the bundled resource; apply returns one string by key.
 */
package de.alderia.vocabtrain.conf

import java.io.{File, FileInputStream}
import java.util.Properties

object lang extends Properties {
  if(new File("config/lang." + config("defaultLang") + ".prop").exists()) {
    val in = new FileInputStream( "config/lang." + config("defaultLang") + ".prop" )
    load( in )
    in.close()
  } else
    load( getClass.getResourceAsStream( "/config/lang." + config("defaultLang") + ".prop" ) )

  def apply(key: String) = getProperty(key)
}
