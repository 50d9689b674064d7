/*
 * Runs a vocabulary quiz over the pairs loaded into words. nextWord picks a random key that has
 * not been asked yet, seeds its statistics and shows one side of the pair. answer checks the reply
 * against the other side, logs it in quiz and overwrites those statistics. answer reads the word
 * that nextWord set, so each answer must follow a nextWord call.
 */
package de.alderia.vocabtrain.control

import java.io.FileInputStream
import java.io.File
import java.util.Properties
import scala.collection.immutable.List
import java.util.Random

object Training {
  
  /**
   * Each element is prepended, so the list comes out in reverse enumeration order; this conversion
   * is what lets words.keys be used as a List.
   */
  implicit def enumerationToList[A](enumeration: java.util.Enumeration[A]): List[A] = {
    var data = List[A]()
    
    while(enumeration.hasMoreElements())
      data ::= enumeration.nextElement()
    
    data
  }
  
  implicit def enumerationToArray(enumeration: java.util.Enumeration[Object]): Array[Object] = {
    val data = enumerationToList[Object](enumeration)
    val arrData = new Array[Object](data.length)
    data.copyToArray(arrData)
    arrData
  }

  var askLang2 = true
  
  var words = new Properties()
  
  var questioned = List[String]()
  var word: String = _
  
  var questions = 0
  
  var quiz = List[Pair[String, String]]()
  
  var started = false
  
  def start() = {
    started = true
    quiz = List[Pair[String, String]]()
    nextWord
  }
  
  /**
   * A questions value of 0 means no limit; otherwise the quiz ends once that many answers have
   * been logged.
   */
  def hasNextWord() = questions == 0 || quiz.length < questions
  
  def nextWord(): String = {
    val rand = new Random(System.currentTimeMillis())
    var keys: List[Object] = words.keys
    
    //answered words are not in the pool
    questioned.foreach((key: String) => {
      keys = keys.filterNot((k) => k == key)
    })

    // Once every key has been asked, the pool refills with all keys and the history starts over;
    // an empty words table still fails at nextInt(0).
    if(keys.isEmpty) {
      questioned = List[String]()
      keys = words.keys
    }
    
    word = keys.apply(rand.nextInt(keys.length)).asInstanceOf[String]
    
    questioned = word :: questioned
    
    Stat.addStat(Stat.WORDS_TIME, word, System.currentTimeMillis())
    Stat.addStat(Stat.WORDS_CORRECT, word, Stat.NO_ANSWER)
    Stat.addStat(Stat.WORDS_ANSWER, word, "")
    
    if(askLang2) word else words.getProperty(word)
  }
  
  def answer(answer: String): Boolean = {
    val c = isCorrect(word, answer)
    quiz = (word, answer) :: quiz

	Stat.replaceStat(Stat.WORDS_TIME, word, System.currentTimeMillis())
    Stat.replaceStat(Stat.WORDS_CORRECT, word, if(c) Stat.CORRECT else Stat.WRONG)
    Stat.replaceStat(Stat.WORDS_ANSWER, word, answer)

    c
  }
  
  def isCorrect(key:String, answer:String):Boolean = {
    if(askLang2) words.getProperty(key) == answer else key == answer
  }
  
  def getAnswer():String = {
    if(askLang2) words.getProperty(word) else word 
  }
  
  def load(fileName: String) {
    val in = new FileInputStream(new File(fileName))
    words.load(in)
    in.close()
  }
  
}
