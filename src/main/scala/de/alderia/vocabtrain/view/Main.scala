/*
 * Runs the Swing desktop application: it builds a centred main window with a menu and two tabbed
 * panels, and offers actions that switch the system input language by simulating Alt+Shift.
 * Quitting stores statistics before the JVM exits, whether it starts from the menu or from closing
 * the window. Lesson names come from the configured lesson directory.
 */
package de.alderia.vocabtrain.view; 

import scala.swing.{Action,MainFrame,SimpleSwingApplication,Menu,MenuBar,MenuItem,TabbedPane}
import java.awt.{Dimension,Toolkit,Point,Robot}
import java.awt.event.{KeyEvent}
import de.alderia.vocabtrain.conf.{config,lang}
import de.alderia.vocabtrain.control.Stat

import javax.swing.plaf.nimbus.NimbusLookAndFeel

object Main extends SimpleSwingApplication {

  val langSwitchAction = Action(""){
    val robot = new Robot              // c key simulation is not sent to us
    robot.keyPress(KeyEvent.VK_ALT)    // thus we have to say its source is
    robot.keyPress(KeyEvent.VK_SHIFT)  // alt+shift (change of lang in SO)
    robot.keyRelease(KeyEvent.VK_ALT)
    robot.keyRelease(KeyEvent.VK_SHIFT)
  }
  /**
   * Records which language is assumed active, so each action below presses the shortcut only when
   * switching away from it and repeated calls cause no extra switches.
   */
  var firstLang = true
  val toSecondLangAction = Action(""){
    if(firstLang){
      // The configured count sets how many Alt+Shift presses are needed; with a value of 2 the
      // shortcut is sent twice.
      for(i <- 0 until config.getInt("langSwitch"))
        langSwitchAction.apply
    }
    firstLang=false
  }
  val toFirstLangAction = Action(""){
    if(!firstLang){
      for (i <- 0 until config.getInt("langSwitchBack"))
        langSwitchAction.apply
    }
    firstLang=true
  }
  val quitAction:Action = Action(lang.getProperty("Quit")){
    // Statistics must be stored first, because System.exit ends the JVM and nothing after it runs.
    Stat.store
    System.exit(0)
  }

  def fileNames : Array[String] = {
    val files:Array[java.io.File] = new java.io.File(config.apply("lessonDir")).listFiles(new java.io.FileFilter(){
      def accept(cfile: java.io.File) : Boolean = {
        return !cfile.isDirectory() && cfile.getName().endsWith(".prop") // only lesson files in lesson dir, not subdirs
      }})
    // listFiles yields null if the lesson dir is missing
    val fileNames:Array[String] = new Array(if(files != null) files.length else 0)
    if(files != null && files.length > 0){
      for(i <- 0 until files.length){
        // -> 'asdf.prop' becomes 'asdf'
        fileNames(i) = files(i).getName().substring(0,files(i).getName().indexOf(".prop")) 
      }
    }
    return fileNames
  }

  def top = main
  val main = new MainFrame {
    try {
      // The look and feel is set before the menu bar and panels are built, so they pick it up.
      javax.swing.UIManager.setLookAndFeel(new NimbusLookAndFeel)
    } catch {
      case e: Throwable => {
        // fall back to the system look and feel
        javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName);
      }
    }
    title = "VocabTrain"
    val framewidth = 640
    val frameheight = 480
    val screenSize = Toolkit.getDefaultToolkit.getScreenSize
    // Centres the frame; a 1920x1080 screen gives (640, 300).
    location = new Point((screenSize.width-framewidth)/2, (screenSize.height-frameheight)/2)
    minimumSize = new Dimension(framewidth, frameheight)

    peer.addWindowListener(new java.awt.event.WindowAdapter(){
      override def windowClosing(we: java.awt.event.WindowEvent) = {
        // Closing the window takes the same path as the Quit menu item, so statistics are saved
        // here too.
        quitAction.apply
      }
    })

    menuBar = new MenuBar() {
      contents += new Menu(lang.getProperty("Menu")) {
          contents += new MenuItem(Action(lang("Options")){
            OptionFrame.pack
            OptionFrame.peer.setVisible(true)
          })
          contents += new MenuItem(quitAction)
      }
    }
    contents = new TabbedPane {
      pages += new TabbedPane.Page(lang.getProperty("Input"), InputPanel)
      pages += new TabbedPane.Page(lang.getProperty("Training"), TrainPanel)
    }
  }
}
// vim: set et sw=2 sts=2 tabstop=2:
