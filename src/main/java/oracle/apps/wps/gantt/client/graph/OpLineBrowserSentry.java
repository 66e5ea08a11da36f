/*
 * Holds only a header identifier constant, and its private constructor blocks outside
 * instantiation.
 */
package oracle.apps.wps.gantt.client.graph;

class OpLineBrowserSentry
{
    public static final String RCS_ID="$Header: OpLineBrowserSentry.java 120.0 2005/05/24 17:43:45 appldev noship $";
    private OpLineBrowserSentry()
    {
    }
}
