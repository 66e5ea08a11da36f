package oracle.apps.fnd.promise.graph.template;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * Sentries register with their subgraph on construction and unregister when finalized.
 */
public abstract class MaterialTemplateSentryNode
    extends MaterialNode
    implements TemplateSentryNode
{
    // A Class to implement a Sentry Node in a TemplateSubgraph
    // This is the main abstruction of sentry nodes, and implements the basic node
    // interface for a node within a solid template graph -- that is one which
    // need not be unique on a per walker basis.
    public static final String RCS_ID =
        "$Header: MaterialTemplateSentryNode.java 115.8 2002/11/25 17:16:32 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");



    public abstract void mark(TemplateWalker walker)
        throws ReferenceException;

    public abstract TemplateNodePromise moveToExitNode(TemplateWalker walker)
        throws ReferenceException;

    public abstract boolean isExitNodePresent(TemplateWalker walker)
        throws ReferenceException;

    public abstract TemplateNodePromise getDefaultExitNode();

    public abstract void setDefaultExitNode(TemplateNodePromise exitNode);

    /**
     * Drops iterators of every subgraph being left, from this node's subgraph outward, stopping at
     * the first subgraph that also encloses the exit. A null exit or an exit in this same subgraph
     * changes nothing.
     */
    protected void removeUpToExitNode(TemplateWalker walker,
                                      TemplateNodePromise exitPromise)
    {
        if (exitPromise == null) {
            return;
        }
        Graph g = exitPromise.getGraph();
        Vector enclosedBy = new Vector();

        // first, build a vector containing all the graphs which enclose the
        // exiting node -- everything inside the enclosure does not go away.
        while (g instanceof TemplateSubgraph) {
            if (g == getTSG()) {
                return; // exiting 0 levels out.
            }
            enclosedBy.addElement(g);
            g = ((TemplateSubgraph)g).getGraph();
        }

        // now iterate up from us.  Kill it all until we are on the outside of
        // the containing graph, trivial null or an outer graph.
        TemplateSubgraph cg;
        g = getTSG();
        while (g instanceof TemplateSubgraph) {
            if (enclosedBy.contains(g)) {
                return;
            }
            cg = (TemplateSubgraph)g;
            // this assert may seem a little draconian.  Note that the
            // move among graphs ceases when a deterministic exit is found --
            // hence this situation only arrises when cg's walker info was
            // cleared in one branch and not the other.
            if (walker.getDataIterator(cg).isCleared()) {
                throw new IllegalStateException(
                "Exit node crossed from outside of a repeating unit");
            }
            walker.setDataIterator(cg, null);
            g = cg.getGraph();
        }
    }

    /**
     * Sets the same primary key on the iterators of every subgraph enclosing the node, innermost
     * first.
     */
    protected void setFromNodeUp(TemplateWalker walker, NodePromise inNode,
                                 PrimaryKey key)
        throws DataNotReferencableException
    {
        Graph g = inNode.getGraph();
        TemplateSubgraph cg;

        while (g instanceof TemplateSubgraph) {
            cg = (TemplateSubgraph)g;
            walker.getDataIterator(cg).setPrimaryKey(key);
            g = cg.getGraph();
        }
    }

    /**
     * Registers this sentry in its subgraph, so a sentry exists only inside one TemplateSubgraph.
     */
    public MaterialTemplateSentryNode(TemplateSubgraph in)
    {
        super(0,in,null);
        in.addSentryNode(this);
    }

    public TemplateSubgraph getTSG()
    {
        return (TemplateSubgraph)getGraph();
    }

    protected void finalize()
        throws Throwable
    {
        getTSG().removeSentryNode(this);
        super.finalize();
    }

    public NodePromise getTemplatedNode(TemplateWalker walker)
    {
        return this;
    }

    public Object getTemplatedData(TemplateWalker walker)
    {
        return getData();
    }

    public Object getData()
    {
        return null;
    }

    public void leaving()
    {

    }

    public NodePromise copy()
    {
        return this;
    }

}
