/*
 * Asks the data client to show the popup for an assignee. execute reads the assignee id and a
 * string of disabled menu items from the stream given at construction and passes both to
 * doShowAssigneePopup, then dumps them to the debug window when debug is on. Exceptions are
 * printed and swallowed, and finalize drops the held references.
 */
package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.util.Util;

public class ShowAssigneePopupCommand extends BeanAreaCommand
{
    public static final String
    RCS_ID = "$Header: ShowAssigneePopupCommand.java 115.0 2004/08/26 01:47:27 devuser noship $";
    
    public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                        "oracle.apps.jtf.schedulingChart.beanArea");

    private DelimitedStringInput m_dsi;
    private String m_sAssigneeId;
    private String m_sDisabledMenuItems;

    public ShowAssigneePopupCommand(
                                SchedulingDataClient dataClient,
                                DelimitedStringInput dsi
                            )
    {
        super(dataClient);
        m_dsi = dsi;
    }

    public int getType()
    {
        // Type code 7, distinct from the other commands shown.
        return 7;
    }

    public String getName()
    {
        return "ShowAssigneePopupCommand";
    }

    public void execute()
    {
        try
        {
            readFrom(m_dsi);
            // The disabled-items string is handed on as read; doShowAssigneePopup decides how to
            // interpret it.
            m_dataClient.doShowAssigneePopup(m_sAssigneeId, m_sDisabledMenuItems);
            if (Util.isDebugOn())
                m_dataClient.showDebugMessage(toString());
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * Writes nothing; the fields are only filled by readFrom.
     */
    public void writeTo(PersistableWriter output) throws IOException
    {
        // Do nothing
    }

    public void readFrom(PersistableReader input) throws IOException
    {
        // Reads two strings in this order: the id first, then the disabled items.
        m_sAssigneeId = input.readString();
        m_sDisabledMenuItems = input.readString();
    }

    public String toString()
    {
        StringBuffer retVal = new StringBuffer();

        retVal.append(getCommandArrivalString());
        retVal.append("\tAssigneeId: " + m_sAssigneeId + "\n");
        retVal.append("\tDisabledMenuItems: " + m_sDisabledMenuItems + "\n");

        return retVal.toString();
    }

    /**
     * Overrides Object.finalize, which the JVM may run before reclaiming the object. It only sets
     * the three fields to null.
     */
    public void finalize()
    {
        m_sAssigneeId = null;
        m_sDisabledMenuItems = null;
        m_dsi = null;
    }
}
