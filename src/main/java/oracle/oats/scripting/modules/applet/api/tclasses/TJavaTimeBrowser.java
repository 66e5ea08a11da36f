/*
 * Drives a time-browser test object: resizing and moving timeline objects and choosing a popup
 * menu entry. Each public method packs its String arguments, unchanged and unparsed, into parallel
 * type and value arrays. It sends them as one named action through m_srvc and passes the
 * ResultEvent to processResult. No data is read back from any result, so these methods return
 * nothing. timeBrowserPath is the first argument of every action.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class TJavaTimeBrowser extends TJavaObject {

  private static final long serialVersionUID = 1L;

  public TJavaTimeBrowser(JavaTestObject compInfo, AbstractComponentService srvc) {
    super(compInfo, srvc);
  }

  /**
   * Resize a timeline object.
   *
   * @param timeBrowserPath
   *          - The tree node path of the application step whose timeline object is being resized.
   * @param startTime
   *          - The time that indicate the time period being resized.
   * @param endTime
   *          - The time that indicate the time period being resized.
   * @param timelineStart
   *          - The time at the start of the timeline.
   */
    
  @DialogCaption(text = "TimeBrowser - resize")
  @Parameters(ids = { "timeBrowserPath", "startTime", "endTime", "timelineStart"})
  @InsertDialog(name = "Resize Object", treeOrder = 10)
  @TreeText(text = "Resize: time browser object = {{timeBrowserPath}}")
  public void resize(String timeBrowserPath, String startTime, String endTime, String timelineStart)
      throws AbstractScriptException {

    // Four String types match the four values in order. Times are sent as text, with no parsing or
    // format check here.
    Class<?>[] argTypes = new Class<?>[] { String.class, String.class, String.class, String.class };
    Serializable[] argValues = new Serializable[] { timeBrowserPath, startTime, endTime, timelineStart };
    
    ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "resize",
        argTypes, argValues, 10000L);
    // The result goes only to processResult; its data is never read.
    processResult(res);
  }
  
  /**
   * Move a timeline object to a new location on the timeline.
   *
   * @param timeBrowserPath
   *          - The tree node path of the application step being moved.
   * @param startTime
   *          - The time that the application run starts at.
   * @param timelineStart
   *          - The time at the start of the timeline.
   */
    
  @DialogCaption(text = "TimeBrowser - move")
  @Parameters(ids = { "timeBrowserPath", "startTime", "timelineStart"})
  @InsertDialog(name = "Move Object", treeOrder = 20)
  @TreeText(text = "Move: time browser object = {{timeBrowserPath}}")
  public void move(String timeBrowserPath, String startTime, String timelineStart)
      throws AbstractScriptException {

    // Unlike resize, only a start time is sent, with no end time. The values stay in the order of
    // the method's parameters.
    Class<?>[] argTypes = new Class<?>[] { String.class, String.class, String.class };
    Serializable[] argValues = new Serializable[] { timeBrowserPath, startTime, timelineStart };
    
    ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "move",
        argTypes, argValues, 10000L);
    processResult(res);
  }

  /**
   * Select a popup menu on the time browser.
   * 
   * @param timeBrowserPath
   *          - The tree node path of the TimeBrowser whose timeline object is in duration mode.
   * @param menuPath
   *          - The application popup menu path to select.
   */
    
  @DialogCaption(text = "TimeBrowser - Select Popup Menu")
  @Parameters(ids = { "timeBrowserPath", "menuPath"})
  @InsertDialog(name = "Select Popup Menu", treeOrder = 30)
  @TreeText(text = "Time browser popup menu: {{menuPath}}")
  public void selectPopupMenu(String timeBrowserPath, String menuPath)
      throws AbstractScriptException {

    // Both paths are forwarded as given, with no local check for null or empty text.
    Class<?>[] argTypes = new Class<?>[] { String.class, String.class };
    Serializable[] argValues = new Serializable[] { timeBrowserPath, menuPath };
    
    ResultEvent res = m_srvc.sendActionRequest(m_compInfo, "selectPopupMenu",
        argTypes, argValues, 10000L);
    processResult(res);
  }

}
