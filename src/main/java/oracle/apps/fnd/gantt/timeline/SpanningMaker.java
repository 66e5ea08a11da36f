/*
 * A ModeMaker whose painter is the shared SpanningPainter, taken at construction. destroy drops
 * the shared instance and this maker's reference to it, so makers built afterwards get a fresh
 * painter.
 */
package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.common.VersionInfo;

public class SpanningMaker extends ModeMaker
{
  // variables for RCS ID string:
  public static final String RCS_ID ="$Header: SpanningMaker.java 115.10 2005/07/10 00:42:59 bsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  public SpanningMaker(String name)
  {
    super(name);
    setPainter(SpanningPainter.getInstance());
  }


  public void destroy()
  {
    super.destroy();
    SpanningPainter.destroyInstance();
    setPainter(null);
  }
}
