/*
 * A timeline Grouping that also turns a time into label text, at a major and a minor level, in
 * long, text-abbreviated and numeric-abbreviated styles. It supplies the Painter that draws it and
 * can name another Mode as its preferred major mode.
 */
package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Grouping;
import oracle.ewt.painter.Painter;

public interface Mode extends Grouping
{
  // variables for RCS ID string:
  public static final String RCS_ID ="$Header: Mode.java 115.6 2002/11/24 00:16:09 ajones ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  public Mode getPreferredMajorMode();
  public void setPreferredMajorMode(Mode mode);
  public String getMajorLongString(long time);
  public String getMajorTextAbbrevString(long time);
  public String getMajorNumAbbrevString(long time);
  public String getMinorLongString(long time);
  public String getMinorTextAbbrevString(long time);
  public String getMinorNumAbbrevString(long time);
  public Painter getPainter();
}
