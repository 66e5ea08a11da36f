/*
 * A conditional node that takes its affirmative exit while the walker's data iterator for the
 * enclosing template subgraph has no previous element. Otherwise ConditionalNode routes the walker
 * to the default exit.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public class AtStartConditionalNode
    extends ConditionalNode
{
    public static final String RCS_ID =
        "$Header: AtStartConditionalNode.java 115.6 2002/11/25 17:15:35 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");

    public AtStartConditionalNode(TemplateSubgraph tsg)
    {
        super(tsg);
    }

    public boolean isActivated(TemplateWalker walker)
        throws ReferenceException
    {
        // The iterator is looked up per walker, so two walkers at this node can get different
        // answers.
        if (getTSG().getDataIterator(walker).hasPrevious()) {
            return false;
        }
        return true;
    }
}
