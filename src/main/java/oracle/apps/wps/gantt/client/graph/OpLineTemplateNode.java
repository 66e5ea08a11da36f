/*
 * Holds only a header identifier constant, and its private constructor blocks outside
 * instantiation.
 */
package oracle.apps.wps.gantt.client.graph;

class OpLineTemplateNode
{
    public static final String RCS_ID="$Header: OpLineTemplateNode.java 120.0 2005/05/24 17:42:13 appldev noship $";
    private OpLineTemplateNode()
    {
    }

}
