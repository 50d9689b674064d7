/*
 * Plays training rounds through the GUI on a three-word lesson and checks the report table, the
 * percentage text and the stored answer statistics. round picks the amount, then the lesson, then
 * answers each shown word through answer, which waits until the answer field is cleared before the
 * next word is read. A listener added in setUp records any change of the shown word made off the
 * event thread, and every round asserts that none happened. All tests share one running GUI and
 * the Stat state.
 */
package de.alderia.vocabtrain.view

import javax.swing.SwingUtilities

import scala.swing.event.ValueChanged
import org.junit.Assert._
import org.junit.{BeforeClass, Test}

import de.alderia.vocabtrain.conf.lang
import de.alderia.vocabtrain.control.{Stat, Training}

object TrainingTest {
  val lesson = Map("Haus" -> "house", "Baum" -> "tree", "Hund" -> "dog")
  /**
   * Volatile because it may be set by whichever thread fires the change, while the test thread
   * reads it.
   */
  @volatile var wordShownOffEventThread = false

  @BeforeClass def setUp() {
    // Writes each lesson entry as a key=value line.
    Gui.clean("lessons/Unit1.prop" -> lesson.map(w => w._1 + "=" + w._2 + "\n").mkString)
    Gui.start()
    TrainPanel.text3.reactions += { case ValueChanged(_) => if (!SwingUtilities.isEventDispatchThread) wordShownOffEventThread = true }
  }
}

class TrainingTest {
  import TrainingTest.lesson

  /** Answers the shown word, rightly or not, and waits for the next word or the report. */
  def answer(correct: Boolean): (String, String) = {
    val asked = TrainPanel.text3.text
    // A wrong answer is the literal text wrong, which matches none of the lesson's translations.
    val given = if (correct) lesson(asked) else "wrong"
    Gui.edt {
      TrainPanel.text4.text = given
      TrainPanel.okAction()
    }
    // A cleared answer field shows that okAction has taken the answer. The pause gives text3 time
    // to show the next word before the next call reads it.
    Gui.await(TrainPanel.text4.text == "")
    Thread.sleep(100)
    (asked, given)
  }

  /** A round as the user plays it: amount, lesson, answers; checks the report, returns the answers. */
  def round(amount: String, answers: List[Boolean]) = {
    Gui.edt {
      TrainPanel.openNumberQuestions()
      SelectAmountQuestionsFrame.selectAmount.selection.item = amount
      SelectAmountQuestionsFrame.setQuestions()
      TrainPanel.openSelectLesson()
      SelectLessonFrame.lessonSelectList.selectIndices(0)
      SelectLessonFrame.loadWords()
    }
    val given = answers.map(answer)
    Gui.await(ReportFrame.peer.isVisible)
    val tab = ReportFrame.wordsTab
    val rows = (0 until tab.rowCount).map(r => (0 until 3).map(tab.model.getValueAt(r, _)).toList).toList
    // Each report row must be the asked word, its right translation and the given answer, in the
    // order they were asked.
    assertEquals(given.map(g => List(g._1, lesson(g._1), g._2)), rows)
    assertFalse(TrainingTest.wordShownOffEventThread)
    given
  }

  @Test def aRoundAsksTheChosenAmountAndReportsIt() {
    Gui.edt {
      // Loading with no lesson selected must leave the shown word empty.
      SelectLessonFrame.lessonSelectList.peer.clearSelection()
      SelectLessonFrame.loadWords()
    }
    assertEquals("", TrainPanel.text3.text)

    val given = round("5", List(true, false, true, false, true))
    // The answers true, false, true, false, true give 3 of 5, which is 60 percent.
    assertEquals(lang("YouHave") + " 60" + lang("Percent") + "(3 " + lang("From") + " 5) " + lang("Correct"),
      ReportFrame.correctText.text)
    val results = Stat.getStat(Stat.WORDS_CORRECT)
    for (w <- given.map(_._1).distinct) {
      // A word can be asked more than once. The stored list holds the newest answer first and may
      // hold older ones too, so the answers are reversed and compared with its head.
      val answers = given.filter(_._1 == w).map(g => if (g._2 == lesson(w)) Stat.CORRECT else Stat.WRONG)
      assertEquals(answers.reverse, results.get(w).take(answers.length))
    }

    // five answers given: "Unbegrenzt" still asks on
    Gui.edt {
      // With five answers already given, Unbegrenzt must still allow a next word.
      SelectAmountQuestionsFrame.selectAmount.selection.item = "Unbegrenzt"
      SelectAmountQuestionsFrame.setQuestions()
    }
    assertTrue(Training.hasNextWord())
  }

  @Test def aSecondRoundAndASecondScoreShowOnlyThatRound() {
    round("5", List(true, true, true, true, true))
    Gui.edt(ReportFrame.closeReport())
    round("5", List(false, false, false, false, false))
    Gui.edt(TrainPanel.showReport())
    // Only the second round's five answers may appear, not all ten.
    assertEquals(5, ReportFrame.wordsTab.rowCount)
  }

  @Test def statisticsAreStoredAndReadBack() {
    // The empty value and the value with a comma and a bracket test that the stored form survives
    // them. They come back encoded, which is why they are decoded with URLDecoder below.
    Stat.addStat(Stat.WORDS_ANSWER, "Katze", "cat")
    Stat.addStat(Stat.WORDS_ANSWER, "Katze", "")
    Stat.addStat(Stat.WORDS_ANSWER, "Katze", "a, b)")
    Stat.store()
    val stored = Stat.getStat(Stat.WORDS_ANSWER)
    assertEquals(List("a, b)", "", "cat"), stored.get("Katze").map(java.net.URLDecoder.decode(_, "UTF-8")))
    // After store, createProp must give the same map that getStat returns.
    assertEquals(stored, Stat.createProp(Stat.WORDS_ANSWER))
  }
}
