/*
 * Holds only a header identifier constant, and its private constructor blocks any outside
 * instantiation.
 */
package oracle.apps.wps.gantt.client.graph;

class OpLineContainerBrowserObject
{
    public static final String RCS_ID="$Header: OpLineContainerBrowserObject.java 120.0 2005/05/24 17:50:13 appldev noship $";
    
    private OpLineContainerBrowserObject()
    {
    }

}
