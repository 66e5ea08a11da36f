package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Row order of the tree beside the chart.
 */
public class TreeBrowser
{
  public final static String RCS_ID =
      "$Header: TreeBrowser.java $";
  static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

  /**
   * Returns the object shown on the row just above the given one: the last shown descendant of
   * its previous sibling (or of the last node of an earlier child thread of the same parent), else
   * its parent; null for the first row. The given object is not moved.
   */
  public static TreeBrowserObject getPredecessor(TreeBrowserObject object) throws ReferenceException
  {
    TreeBrowserObject o = (TreeBrowserObject) object.copy();
    if (o.isPreviousThreadNodePresent())
      return lastShownDescendant((TreeBrowserObject) o.moveToPreviousThreadNode());

    if (!o.isTopThreadSentryPresent())
      return null;
    TreeBrowserSentry sentry = (TreeBrowserSentry) o.moveToTopThreadSentry();
    TreeBrowserSentry previous = (TreeBrowserSentry) sentry.copy();
    while (previous.isPreviousChildThreadPresent())
    {
      previous = (TreeBrowserSentry) previous.moveToPreviousChildThread();
      if (previous.isVisible())
        return lastShownDescendant((TreeBrowserObject) ((TreeBrowserSentry) previous.copy()).moveToLastThreadNode());
    }
    return (TreeBrowserObject) sentry.moveToParent();
  }

  /** The lowest row shown under an object: its own row unless it is expanded with visible children. */
  private static TreeBrowserObject lastShownDescendant(TreeBrowserObject o) throws ReferenceException
  {
    while (o.isChildPresent() && o.isExpanded())
    {
      TreeBrowserSentry s = (TreeBrowserSentry) ((TreeBrowserObject) o.copy()).moveToFirstChild();
      while (s.isNextChildThreadPresent())
        s = (TreeBrowserSentry) s.moveToNextChildThread();
      if (!s.isVisible())
        break;
      o = (TreeBrowserObject) ((TreeBrowserSentry) s.copy()).moveToLastThreadNode();
    }
    return o;
  }
}
