/*
 * Graph view over a template graph that hands out each source as a templated node driven by a
 * fresh walker. The wrapped graph only supplies those sources.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.Graph;

public class TemplateWalkerGraph implements Graph
{
  public static final String RCS_ID= "$Header: TemplateWalkerGraph.java 115.6 2002/11/25 17:17:51 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                   "oracle.apps.fnd.promise.graph.template");

  private Graph templateGraph;
  public TemplateWalkerGraph(Graph g)
  {
    templateGraph = g;
  }

  public Graph getTemplateGraph()
  {
    return templateGraph;
  }

  public Enumeration getSources()
  {
    return new TemplateWalkerEnumeration(this);
  }

  static class TemplateWalkerEnumeration implements Enumeration
  {
    private TemplateWalkerGraph graph;
    private Enumeration sources;
    public TemplateWalkerEnumeration(TemplateWalkerGraph tg)
    {
      graph = tg;
      sources = graph.getTemplateGraph().getSources();
    }
    public boolean hasMoreElements()
    {
      return sources.hasMoreElements();
    }
    public Object nextElement()
    {
      TemplateNodePromise np = (TemplateNodePromise)sources.nextElement();
      // Each source gets its own walker with no pool, so copying that walker later constructs and
      // activates a new walker instead of borrowing one. The walker reports this wrapper, not the
      // template graph, as its graph.
      return np.getTemplatedNode(new TemplateWalker(graph, np, null));
    }
  }
}
