/*
 * Node contract for template graphs: a walker calls leaving before moving off a node,
 * getTemplatedNode to build the node it hands back for itself, and getTemplatedData when asked for
 * its data.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

public interface TemplateNodePromise extends NodePromise
{
  String RCS_ID = "$Header: TemplateNodePromise.java 115.6 2002/11/25 17:17:23 devuser ship $";
  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.graph.template");

  NodePromise getTemplatedNode(TemplateWalker to);
  Object getTemplatedData(TemplateWalker from) throws ReferenceException;
  void leaving() throws ReferenceException;
}
