/*
 * A conditional node that takes its affirmative exit once the walker's data iterator for the
 * enclosing template subgraph has no next element. Otherwise ConditionalNode routes the walker to
 * the default exit.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public class AtEndConditionalNode
    extends ConditionalNode
{
    public static final String RCS_ID =
        "$Header: AtEndConditionalNode.java 115.6 2002/11/25 17:15:29 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");

    public AtEndConditionalNode(TemplateSubgraph group)
    {
        super(group);
    }

    public boolean isActivated(TemplateWalker walker)
        throws ReferenceException
    {
        // The iterator is looked up per walker, so two walkers at this node can get different
        // answers.
        if (getTSG().getDataIterator(walker).hasNext()) {
            return false;
        }
        return true;
    }
}
