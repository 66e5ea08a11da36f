/*
 * Returns a request id, a return status and a message from the shop-floor scheduling service.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

/**
    @see oracle.apps.wps.components.server.service.ScheduleShopfloorService
*/
public class ScheduleShopfloorReply implements Serializable
{
    public static final String RCS_ID =
      "$Header: ScheduleShopfloorReply.java 120.0 2005/05/24 17:41:41 appldev noship $";

    public String request_id;
    public String return_status;
    public String msg_data;

    /**
     * Gives only the class name and none of the field values.
     */
    public String toString()
    {
        return "ScheduleShopfloorReply";
    }

} // ScheduleShopfloorReply
