/*
 * A link node in a hashable template graph that leads from a source object to a destination
 * object. The two move methods call checkAccess, then follow edge 0 or edge 1 of the node and cast
 * the result to TimeBrowserObject. All other methods return fixed values: anchors at (1.0, 0.5)
 * for the source and (0.0, 0.5) for the destination, region 1 at both ends, no painter or
 * properties, and false for every mouse event.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.HashableTemplatedNodePromise;
import oracle.apps.fnd.util.graphics.PainterProperties;

public class HashableTemplatedLinkObject extends HashableTemplatedNodePromise implements TimeBrowserLinkObject
{
  public static final String RCS_ID="$Header: HashableTemplatedLinkObject.java 115.8 2002/11/24 00:07:33 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  public HashableTemplatedLinkObject(HashableTemplateNodePromise template,HashableTemplateWalker walker)
  {
    super(template,walker);
  }


  public TimeBrowserObject moveToSource() throws ReferenceException
  {
    checkAccess();
    // edge 0 leads to the source object
    return (TimeBrowserObject)moveToNode(0);
  }


  public TimeBrowserObject moveToDestination() throws ReferenceException
  {
    checkAccess();
    // edge 1 leads to the destination object
    return (TimeBrowserObject)moveToNode(1);
  }


  /**
   * These anchor values are constants that ignore the node's data; a subclass that needs other
   * anchors must override the getters.
   */
  public double getSourceX() throws ReferenceException
  {
    return 1.0;
  }


  public double getSourceY() throws ReferenceException
  {
    return 0.5;
  }


  public int getSourceRegion() throws ReferenceException
  {
    return 1;
  }


  public double getDestinationX() throws ReferenceException
  {
    return 0.0;
  }


  public double getDestinationY() throws ReferenceException
  {
    return 0.5;
  }


  public int getDestinationRegion() throws ReferenceException
  {
    return 1;
  }


  /**
   * Both painter getters return null, so any caller that draws a link must cope with a missing
   * painter and properties.
   */
  public TimeBrowserLinkPainter getLinkPainter() throws ReferenceException
  {
    return null;
  }


  public PainterProperties getLinkProperties() throws ReferenceException
  {
    return null;
  }


  public boolean processLinkMouseEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserLinkAttache attache)
      throws ReferenceException
  {
    return false;
  }


  public boolean processLinkMouseMotionEvent(
    TimeBrowserMouseEvent event,
    TimeBrowserLinkAttache attache)
      throws ReferenceException
  {
    return false;
  }
}
