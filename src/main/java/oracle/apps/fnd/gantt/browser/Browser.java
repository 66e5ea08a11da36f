package oracle.apps.fnd.gantt.browser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * An interface for a ganttchart browser.  It exposes the browser's models, its calculation
 * and freeze state, and notification of stale state changes.
 */
public interface Browser
{
  /**
   * The version string is registered once, when the interface is first initialized; the boolean
   * only exists to force that call.
   */
  public static final String RCS_ID = "$Header: Browser.java 115.5 2002/11/24 00:04:28 devuser noship $";
  /**
   * Every implementation inherits these constants, so they name this interface's header rather
   * than the implementing class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");



  /**
   * Returns an array of models in the browser.
   */
  public BrowserModel[] getModels();


  /**
   * Requests that the browser do calculations immediately.  If an exception is encountered,
   * it will be reported to listeners.
   */
  public void calculateImmediately();


  /**
   * Requests that the browser immediately perform calculation and then unfreeze.
   */
  public void calculateImmediatelyAndUnfreeze();


  /**
   * Requests that the browser recalculate.  If an exception is encountered, it will be reported to
   * listeners.
   */
  public void recalculate();


  /**
   * Requests that the browser recalculate and then unfreeze.
   */
  public void recalculateAndUnfreeze();


  /**
   * Returns true if the last calculation succeeded.
   */
  public boolean isCalculated();


 /**
  * Clears the last calculation performed.  It should be noted that this may not force a <code>recalculate</code> to occur as the browser may be in frozen
  * mode.
  */
 public void clearCalculation();


  /**
   * Requests that the browser enter freeze mode.  During freeze mode, all recalculation requests are suspended until
   * unfreeze() is called.
   */
 public void freeze();


  /**
   * Requests that the browser exit freeze mode.
   */
  public void unfreeze();


  /**
   * Returns true if the browser is stale.
   */
  public boolean isStale();


  /**
   * Returns the stale exception in the browser, or null if the browser is not marked stale.
   */
  public ReferenceException getStaleException();


  /**
   * Adds a browser listener to the browser. Browser listeners are notified when the stale state
   * of the browser changes.
   */
  public void addStaleBrowserListener(StaleBrowserListener l);


  /**
   * Removes a browser listener from the browser.
   */
  public void removeStaleBrowserListener(StaleBrowserListener l);
}
