/*
 * Declares how a time-browser layout object navigates its surroundings: it returns a sentry for a
 * start and end time pair, compares itself with another topology object, and walks its outward and
 * inward links through link sentries. Every navigation method can throw ReferenceException.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.promise.ReferenceException;

public interface TimeBrowserObjectTopology extends LayoutObjectTopology
{
  public static final String RCS_ID = "$Header: TimeBrowserObjectTopology.java 115.7 2002/11/24 00:11:05 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
  
  /**
   * These four int constants sit in the same interface as compare. UNKNOWN is zero and ALIGNED is
   * two, so a plain sign test would treat ALIGNED the same as BELOW.
   */
  public static final int ABOVE   = -1;
  public static final int BELOW   =  1;
  public static final int ALIGNED =  2;
  public static final int UNKNOWN =  0;

  public LayoutSentry moveToFirstOnscreenChild(long startTime, long endTime) throws ReferenceException;
  public int  compare(TimeBrowserObjectTopology other) throws ReferenceException;
  /**
   * Outward and inward links each pair a move that returns a link sentry with a boolean presence
   * test.
   */
  public TimeBrowserLinkSentry moveToFirstOutwardLink() throws ReferenceException;
  public boolean isOutwardLinkPresent() throws ReferenceException;
  public TimeBrowserLinkSentry moveToFirstInwardLink() throws ReferenceException;
  public boolean isInwardLinkPresent() throws ReferenceException;
}
