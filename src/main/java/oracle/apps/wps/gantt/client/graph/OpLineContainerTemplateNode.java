/*
 * Holds only a header identifier constant, and its private constructor blocks any outside
 * instantiation.
 */
package oracle.apps.wps.gantt.client.graph;

class OpLineContainerTemplateNode
{
    public static final String RCS_ID="$Header: OpLineContainerTemplateNode.java 120.0 2005/05/24 17:45:18 appldev noship $";
    private OpLineContainerTemplateNode()
    {
    }

}
