/*
 * The base for template subgraphs. It keeps the containing graph, which sentry nodes climb through
 * when leaving nested subgraphs, and a list of sentry nodes that register themselves when
 * constructed. Per-walker iteration state is not stored here. getDataIterator asks the walker for
 * the iterator it holds for this subgraph, and subclasses supply createDataIterator.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;

public abstract class MaterialTemplateSubgraph
    implements TemplateSubgraph
{
    public static final String RCS_ID =
        "$Header: MaterialTemplateSubgraph.java 115.6 2002/11/25 17:16:38 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");
    private Graph graph;

    public MaterialTemplateSubgraph(Graph containingGraph)
    {
        graph = containingGraph;
    }

    public Graph getGraph()
    {
        return graph;
    }

    public Enumeration getSentries()
    {
        return sentries.elements();
    }

    /**
     * Called from the MaterialTemplateSentryNode constructor. Registering the same sentry twice
     * adds it twice, and removeSentryNode removes only its first occurrence.
     */
    public void addSentryNode(TemplateSentryNode sentry)
    {
        sentries.addElement(sentry);
    }

    public void removeSentryNode(TemplateSentryNode sentry)
    {
        sentries.removeElement(sentry);
    }

    // Strategy: keep it down to a private vector for now -- replaceable
    // if increased performance is desirable.
    private Vector sentries = new Vector(5);

    /**
     * The subgraph's sources are its sentry nodes, in registration order.
     */
    public Enumeration getSources()
    {
        return getSentries();
    }

    public abstract DataIterator createDataIterator(TemplateWalker forWalker);

    public DataIterator getDataIterator(TemplateWalker walker)
    {
        return walker.getDataIterator(this);
    }

}
