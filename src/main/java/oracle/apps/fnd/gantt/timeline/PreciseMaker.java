/*
 * A ModeMaker whose painter is the shared PrecisePainter, taken at construction. destroy drops the
 * shared instance and this maker's reference to it. Makers built afterwards get a newly created
 * painter.
 */
package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.common.VersionInfo;

public class PreciseMaker extends ModeMaker
{
  // variables for RCS ID string:
  public static final String RCS_ID ="$Header: PreciseMaker.java 115.7 2005/07/10 00:42:40 bsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  public PreciseMaker(String name)
  {
    super(name);
    setPainter(PrecisePainter.getInstance());
  }


  public void destroy()
  {
    super.destroy();
    PrecisePainter.destroyInstance();
    setPainter(null);
  }
}
