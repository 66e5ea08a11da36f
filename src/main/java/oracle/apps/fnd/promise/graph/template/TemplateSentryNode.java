/*
 * Node a walker never stops on. In its move loop the walker calls mark, then leaving, then
 * moveToExitNode, repeating until it reaches a non-sentry or null. It asks isExitNodePresent when
 * probing an edge.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public interface TemplateSentryNode extends TemplateNodePromise
{
  String RCS_ID = "$Header: TemplateSentryNode.java 115.8 2002/11/25 17:17:29 devuser ship $";
  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.graph.template");

  void mark(TemplateWalker w) throws ReferenceException;
  TemplateNodePromise moveToExitNode(TemplateWalker w) throws ReferenceException;
  boolean isExitNodePresent(TemplateWalker w) throws ReferenceException;
  TemplateNodePromise getDefaultExitNode();
}
