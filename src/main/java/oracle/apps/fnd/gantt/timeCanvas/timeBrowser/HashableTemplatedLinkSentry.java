/*
 * A sentry node that places one link in a chain of sentries inside a hashable template graph.
 * Edges 0 and 1 lead to the previous and next sentries, edge 2 to the owning TimeBrowserObject,
 * and edge 3 to the link itself. Every method calls checkAccess first. The two presence tests read
 * an edge without moving, so a walker can stop at either end of the chain.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.HashableTemplatedNodePromise;

public class HashableTemplatedLinkSentry extends HashableTemplatedNodePromise implements TimeBrowserLinkSentry
{
  public static final String RCS_ID="$Header: HashableTemplatedLinkSentry.java 115.8 2002/11/24 00:07:40 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  public HashableTemplatedLinkSentry(HashableTemplateNodePromise template,HashableTemplateWalker walker)
  {
    super(template,walker);
  }



  public TimeBrowserObject moveToParent() throws ReferenceException
  {
    checkAccess();
    // edge 2 leads to the owning object
    return (TimeBrowserObject)moveToNode(2);
  }




  public TimeBrowserLinkSentry moveToPreviousLinkSentry() throws ReferenceException
  {
    checkAccess();
    // edge 0 leads to the previous sentry
    return (TimeBrowserLinkSentry)moveToNode(0);
  }


  public boolean isPreviousLinkSentryPresent() throws ReferenceException
  {
    checkAccess();
    // moveToPreviousLinkSentry casts whatever edge 0 yields, so test this first when the sentry
    // may be at the start of the chain.
    return isNodePresentOnEdge(0);
  }


  public TimeBrowserLinkSentry moveToNextLinkSentry() throws ReferenceException
  {
    checkAccess();
    // edge 1 leads to the next sentry
    return (TimeBrowserLinkSentry)moveToNode(1);
  }


  public boolean isNextLinkSentryPresent() throws ReferenceException
  {
    checkAccess();
    return isNodePresentOnEdge(1);
  }



  public TimeBrowserLinkObject moveToLink() throws ReferenceException
  {
    checkAccess();
    // edge 3 leads to the link itself
    return (TimeBrowserLinkObject)moveToNode(3);
  }
}
