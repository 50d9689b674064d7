/*
 * Records answer statistics as per-type tables, each a Prop mapping a key to a list of URL-encoded
 * strings, newest first. Tables are created on first use, loaded from stat/<type>.prop when that
 * file exists, and cached in stats; store writes every cached table back.
 */
package de.alderia.vocabtrain.control

import de.alderia.vocabtrain.util.Prop

import java.io.File
import java.net.URLEncoder

object Stat {
  val NO_ANSWER = "0"
  val CORRECT = "1"
  val WRONG = "2"

  val LANG1_TO_LANG2 = "0"
  val LANG2_TO_LANG1 = "1"

  val WORDS_TIME = "words.time"
  val WORDS_ANSWER = "words.answer"
  val WORDS_CORRECT = "words.correct"
  val WORDS_CHANGED = "words.changed"
  val WORDS_ASKDIRECTION = "words.askdirection"

  /**
   * Cache of loaded tables by type; only createProp adds to it.
   */
  var stats = Map[String, Prop[String, List[String]]]()

  def createProp(statType: String): Prop[String, List[String]] = {
    // values are stored as the toString of a List and parsed back here
    val s = Prop[String, List[String]]()(param => {
      var l: List[String] = Nil

      // Strips "List(" and ")" and splits at the ", " separators: "List(3, , 1)" yields "3", "", "1".
      // Entries are URL-encoded when added, so none holds a separator or ")" itself.
      for(s <- param.stripPrefix("List(").stripSuffix(")").split(", ", -1)) {
        l = s :: l
      }

      l.reverse
    })
    
    if(new File("stat/" + statType + ".prop").exists())
      s load "stat/" + statType + ".prop"
    
    stats = stats + (statType -> s)
    
    s
  }

  def addStat(statType: String, key: String, value: Long): Unit = {
    addStat(statType, key, value.toString)
  }
  
  def addStat(statType: String, key: String, value: String): Unit = {
    val s: Prop[String, List[String]] = if(stats contains statType) stats get statType get else createProp(statType)
    
    if(!(s containsKey key))
      s put (key, Nil)
    
    // Prepends, so the head is the newest entry: adding 5 then 7 gives List(7, 5).
    s put (key, URLEncoder.encode(value, "UTF-8") :: (s get key))
  }

   def replaceStat(statType: String, key: String, value: Long): Unit = {
    replaceStat(statType, key, value.toString)
  }
  
  def replaceStat(statType: String, key: String, value: String): Unit = {
    val s: Prop[String, List[String]] = if(stats contains statType) stats get statType get else createProp(statType)
    
    // Swaps the newest entry for value and keeps the older ones; the key must already hold a
    // non-empty list, or tail fails.
    s put (key, URLEncoder.encode(value, "UTF-8") :: (s get key).tail)
  }
  
  def store(): Unit = {
    if(!new File("stat").exists())
      new File("stat").mkdir()
    
    for((k, v) <- stats) {
      v store "stat/" + k + ".prop"
    }
  }

  /**
   * Throws when the type has not been added or loaded during this run.
   */
  def getStat(statType: String): Prop[String, List[String]] = stats get statType get
}
