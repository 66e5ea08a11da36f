/*
 * Copies a nested spatial index into a single flat one. flatten asks the given library to create
 * an empty companion named "Flattened" and hands both to _flatten with a zero offset. _flatten
 * enumerates every object, recurses into any object that is itself a BrowserSpatialAccessMethod,
 * and inserts each other object at its position plus the accumulated offset.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public class DefaultKeyNavigationAssist
{
  public static final String RCS_ID="$Header: DefaultKeyNavigationAssist.java 115.1 2002/11/24 00:12:03 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  protected BrowserSpatialAccessMethod flatten(
    BrowserSpatialAccessMethod library)
  {
    BrowserSpatialAccessMethod outerLibrary =
      library.createNewSpatialAccessMethod("Flattened");

    _flatten(library,outerLibrary,0.0,0.0);

    return outerLibrary;
  }

  private void _flatten(
    BrowserSpatialAccessMethod library,
    BrowserSpatialAccessMethod outerLibrary,
    double dx,double dy)
  {
    Enumeration e0=library.getObjects();

    while(e0.hasMoreElements())
    {
      Object object=e0.nextElement();

      Rectangle2D bounds=library.getRectangle(object);

      // A nested library is not inserted itself; its own X and Y are added to the offset, so a
      // library at (10,5) holding an object at (2,3) yields an insert at (12,8).
      if (object instanceof BrowserSpatialAccessMethod)
        _flatten((BrowserSpatialAccessMethod)object,outerLibrary,dx+bounds.getX(),dy+bounds.getY());
      else
        outerLibrary.insert(object,bounds.getX()+dx,bounds.getY()+dy,bounds.getWidth(),bounds.getHeight());
    }
  }
}
