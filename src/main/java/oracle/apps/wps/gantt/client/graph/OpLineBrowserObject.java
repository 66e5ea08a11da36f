/*
 * Holds only a header identifier constant, and its private constructor blocks outside
 * instantiation.
 */
package oracle.apps.wps.gantt.client.graph;

class OpLineBrowserObject
{
    public static final String RCS_ID="$Header: OpLineBrowserObject.java 120.0 2005/05/24 17:29:31 appldev noship $";

    private OpLineBrowserObject()
    {
    }

    
}
