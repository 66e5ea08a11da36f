/*
 * A conditional node that takes the affirmative exit when the walker's data iterator for its
 * subgraph is empty, and the default exit otherwise.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public class EmptyGraphConditionalNode
    extends ConditionalNode
{
    public static final String RCS_ID =
        "$Header: EmptyGraphConditionalNode.java 115.3 2002/11/25 17:15:53 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");

    public EmptyGraphConditionalNode(TemplateSubgraph group,
                                     boolean isAffirmativeWhenEmpty)
    {
        this(group);
    }

    public EmptyGraphConditionalNode(TemplateSubgraph group)
    {
        super(group);
    }

    public boolean isActivated(TemplateWalker walker)
        throws ReferenceException
    {
        // Emptiness is checked on the calling walker's own iterator, so the same node can branch
        // differently for walkers over different data.
        return (getTSG().getDataIterator(walker).isEmpty());
    }
}
