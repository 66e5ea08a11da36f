/*
 * Request for a paged, pattern-filtered component list over startRow to endRow, optionally with an
 * item type. getCount decides whether it goes to the count service or the list service.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class ComponentLovRequest implements Request
{

    static final public String RCS_ID = "$Header: ComponentLovRequest.java 120.0 2005/05/24 18:02:39 builder noship $";
    public int startRow;

    public int endRow;

    public String strPattern;

    public int itemType;

    /**
     * When true, getServiceClassName returns the count service; when false, it returns the list
     * service.
     */
    public boolean getCount;


    /**
     * Leaves itemType at its default of 0.
     */
    public ComponentLovRequest(int startRow, int endRow, String pattern, boolean haveCount)
    {
        this.startRow = startRow;
        this.endRow = endRow;
        this.strPattern = pattern;
        this.getCount = haveCount;
    }
    /**
     * Same as the four-argument form, but also sets itemType.
     */
    public ComponentLovRequest(int startRow, int endRow, String pattern, boolean haveCount, int itype)
    {
        this.startRow = startRow;
        this.endRow = endRow;
        this.strPattern = pattern;
        this.getCount = haveCount;
        this.itemType = itype;
    }


    public String getServiceClassName()
    {
        if (getCount)
        {
            return "oracle.apps.wps.components.server.service.ComponentCountService";
        }
        else
        {
            return "oracle.apps.wps.components.server.service.ComponentLovService";
        }
    }
}
