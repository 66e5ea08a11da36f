/*
 * An ordinary content node in a template graph that meets the hashable template promise contract.
 * Its templated data is the node's own data for every walker. The templated node it presents is
 * the walker itself, so the walker stands for its position in the template.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;

public class MaterialTemplateNode
    extends MaterialNode
    implements HashableTemplateNodePromise
{
    public static final String RCS_ID =
        "$Header: MaterialTemplateNode.java 115.6 2002/11/25 17:16:26 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");

    public MaterialTemplateNode(int nodetype, Graph graph, Object data)
    {
        super(nodetype, graph, data);
    }

    public NodePromise getTemplatedNode(TemplateWalker walker)
    {
        return walker;
    }

    public Object getTemplatedData(TemplateWalker walker)
    {
        return getData();
    }

    public void leaving()
    {

    }
}
