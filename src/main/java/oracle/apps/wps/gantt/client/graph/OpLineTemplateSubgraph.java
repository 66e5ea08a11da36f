/*
 * Holds only a header identifier constant, and its private constructor blocks outside
 * instantiation.
 */
package oracle.apps.wps.gantt.client.graph;

class OpLineTemplateSubgraph
{
    public static final String RCS_ID="$Header: OpLineTemplateSubgraph.java 120.0 2005/05/24 17:59:22 appldev noship $";
    private OpLineTemplateSubgraph()
    {
    }

}
