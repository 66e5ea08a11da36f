/*
 * Holds the chart's user-visible labels, tooltip prefixes and status texts as public static
 * strings with English defaults, plus a row height. readFrom overwrites the strings with values
 * read from a delimited stream, so every reader of these fields sees the replaced text afterwards.
 * InitCommand.readFrom calls it as the last step of reading its own arguments.
 */
package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;

/**
 * <p>A class which holds all user display messages for a particular language.
 */
public class BeanAreaMessages
{
    public static final String
    RCS_ID = "$Header: BeanAreaMessages.java 115.7 2005/05/04 01:06:19 devuser noship $";
    
    /**
     * Runs during class initialization, so the header string is registered with VersionInfo when
     * the class is first loaded.
     */
    public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                        "oracle.apps.jtf.schedulingChart.beanArea");

    public static String MSG_DAYS = "Days";

    public static String MSG_HOURS = "Hours";

    public static String MSG_SIX_HOURS = "Six Hours";

    public static String MSG_THREE_HOURS = "Three Hours";

    public static String MSG_30_MINUTES = "30 Minutes";

    public static String MSG_15_MINUTES = "15 Minutes";

    public static String MSG_TOOLTIP_ASSIGNEE_NAME = "Assignee:";

    public static String MSG_TOOLTIP_START_TIME = "Start Time:";

    public static String MSG_TOOLTIP_END_TIME = "End Time:";
    public static String MSG_TOOLTIP_DEPARTURE_TIME = "Departure Time: ";

    public static String MSG_TOOLTIP_LEAD_TIME = "Lead Time:";

    public static String MSG_CANCEL_TRANSFER = "Cancel Data Transfer";

    public static String MSG_RETRIEVE_NEXT = "Retrieve Next Set";

    public static String MSG_RETRIEVE_PREV = "Retrieve Previous Set";

    public static String MSG_ASSIGNEE_ID = "Assignee Id";

    public static String MSG_RETRIEVING_DATA = "Retrieving Data...";

    public static String MSG_DEVELOPER_ERROR = "Developer Error: ";

    /**
     * readFrom does not touch this field, so it keeps this value after the messages are loaded.
     */
    public static int SPREADTABLE_ROW_HEIGHT = 20;

    /**
     * Reads seventeen strings in a fixed order that must match the sender's. The order differs
     * from the field declarations: six hours is read before hours, and departure time is read
     * last.
     */
    public static void readFrom(DelimitedStringInput dr) throws IOException
    {
        MSG_DAYS = dr.readString();
        MSG_SIX_HOURS = dr.readString();
        MSG_THREE_HOURS = dr.readString();
        MSG_HOURS = dr.readString();
        MSG_30_MINUTES = dr.readString();
        MSG_15_MINUTES = dr.readString();
        MSG_TOOLTIP_ASSIGNEE_NAME = dr.readString();
        MSG_TOOLTIP_START_TIME = dr.readString();
        MSG_TOOLTIP_END_TIME = dr.readString();
        MSG_TOOLTIP_LEAD_TIME = dr.readString();
        MSG_CANCEL_TRANSFER = dr.readString();
        MSG_RETRIEVE_NEXT = dr.readString();
        MSG_RETRIEVE_PREV = dr.readString();
        MSG_ASSIGNEE_ID = dr.readString();
        MSG_RETRIEVING_DATA = dr.readString();
        // A space is appended, as in the default value, so the prefix stays separated from the
        // text placed after it.
        MSG_DEVELOPER_ERROR = dr.readString() + " ";
        MSG_TOOLTIP_DEPARTURE_TIME = dr.readString();
    }

}
