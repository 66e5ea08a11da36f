/*
 * Carries an organization id together with the scheduling mode, direction, alternate-resource
 * setting, firm window date and entity type to the shop-floor scheduling service. The constructor
 * sets only these six inputs and leaves the status and message fields null.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class ScheduleShopfloorRequest implements Request
{
    public static final String RCS_ID =
      "$Header: ScheduleShopfloorRequest.java 120.0 2005/05/24 17:40:01 appldev noship $";

	/**
	 * Every argument is stored as given, and the firm window date stays a String whose format is
	 * not checked here.
	 */
	public ScheduleShopfloorRequest(    long org_id,
     									int scheduling_mode,
     									int scheduling_direction,
     									int use_alternate_resource,
     									String firm_window_date,
     									int entity_type)
    {
        this.org_id = org_id;
        this.scheduling_mode = scheduling_mode;
        this.scheduling_direction = scheduling_direction;
        this.use_alternate_resource = use_alternate_resource;
        this.firm_window_date = firm_window_date;
        this.entity_type = entity_type;
    }

	public String getServiceClassName()
    {
        return "oracle.apps.wps.components.server.service.ScheduleShopfloorService";
    }

    public String toString()
    {
        // Gives only the class name, so the parameters do not show up in logs.
        return "ScheduleShopfloorRequest";
    }

 	public long		org_id;
    public int      scheduling_mode;
    public int 		scheduling_direction;
    public int 		use_alternate_resource;
    public String firm_window_date;
    public int		entity_type;

    /**
     * The constructor never sets these two fields, so they stay null unless the caller or the
     * service fills them in.
     */
    public String return_status;
    public String msg_data;

} // ScheduleShopfloorRequest
