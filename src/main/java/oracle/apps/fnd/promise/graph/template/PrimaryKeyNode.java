/*
 * Exit node that, when a walker leaves through it, trims the walker back to the default exit. It
 * then applies the destination primary key from that exit upwards before following edge 0.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;

/***
An exit node that, on leaving, sets the destination primary key on the walker from the
default exit node upwards.
***/

public class PrimaryKeyNode extends ExitNode
{
  public static final String RCS_ID= "$Header: PrimaryKeyNode.java 115.6 2002/11/25 17:17:16 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                   "oracle.apps.fnd.promise.graph.template");

  private PrimaryKey destinationKey;
  public PrimaryKeyNode(TemplateSubgraph tsg, PrimaryKey pp)
  {
    super(tsg);
    destinationKey = pp;
  }


  /**
   * The default exit must already be set, since the removal, the getGraph call and setFromNodeUp
   * all dereference it. The key applied is whatever the constructor or setDestinationPrimaryKey
   * last stored.
   */
  public TemplateNodePromise moveToExitNode(TemplateWalker w) throws DataNotReferencableException
  {
    removeUpToExitNode(w, getDefaultExitNode());
    getDefaultExitNode().getGraph();
    setFromNodeUp(w, getDefaultExitNode(), getDestinationPrimaryKey());
    return (TemplateNodePromise)moveToNode(0);
  }
  public PrimaryKey getDestinationPrimaryKey()
  {
    return destinationKey;
  }
  public void setDestinationPrimaryKey(PrimaryKey pp)
  {
    destinationKey = pp;
  }
}
