/*
 * Graph that holds sentry nodes and builds data iterators. A walker keeps one iterator per
 * subgraph and calls createDataIterator with itself the first time its getDataIterator finds none.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;

public interface TemplateSubgraph extends Graph
{
  String RCS_ID = "$Header: TemplateSubgraph.java 115.6 2002/11/25 17:17:36 devuser ship $";
  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.graph.template");


  Graph getGraph();

  Enumeration getSentries();

  void addSentryNode(TemplateSentryNode sn);
  void removeSentryNode(TemplateSentryNode sn);

  DataIterator getDataIterator(TemplateWalker w);
  DataIterator createDataIterator(TemplateWalker w);
}
