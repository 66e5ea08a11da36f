/*
 * Holds only a header identifier constant, and its private constructor blocks any outside
 * instantiation.
 */
package oracle.apps.wps.gantt.client.graph;

class OpLineSentryTemplateNode
{
    public static final String RCS_ID="$Header: OpLineSentryTemplateNode.java 120.0 2005/05/24 17:48:35 appldev noship $";
    private OpLineSentryTemplateNode()
    {
    }

}
