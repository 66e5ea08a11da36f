/*
 * Asks the data client to show the popup for an FgBar. execute reads the bar id and a string of
 * disabled menu items from the stream given at construction and passes both to doShowFgBarPopup,
 * then dumps them to the debug window when debug is on. Exceptions are printed and swallowed, and
 * finalize drops the held references.
 */
package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.util.Util;

public class ShowFgBarPopupCommand extends BeanAreaCommand
{
    public static final String
    RCS_ID = "$Header: ShowFgBarPopupCommand.java 115.1 2004/10/20 00:38:38 devuser noship $";
    
    public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                        "oracle.apps.jtf.schedulingChart.beanArea");

    private DelimitedStringInput m_dsi;
    private String m_sFgBarId;
    private String m_sDisabledMenuItems;

    public ShowFgBarPopupCommand(
                                SchedulingDataClient dataClient,
                                DelimitedStringInput dsi
                            )
    {
        super(dataClient);
        m_dsi = dsi;
    }

    public int getType()
    {
        // Type code 6, distinct from the other commands shown.
        return 6;
    }

    public String getName()
    {
        return "ShowFgBarPopupCommand";
    }

    public void execute()
    {
        try
        {
            readFrom(m_dsi);
            // The disabled-items string is passed on unparsed, and the debug dump is skipped if
            // this call throws.
            m_dataClient.doShowFgBarPopup(m_sFgBarId, m_sDisabledMenuItems);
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
        // Reads two strings in this order: the bar id first, then the disabled items.
        m_sFgBarId = input.readString();
        m_sDisabledMenuItems = input.readString();
    }

    public String toString()
    {
        StringBuffer retVal = new StringBuffer();

        retVal.append(getCommandArrivalString());
        retVal.append("\tFgBarId: " + m_sFgBarId + "\n");
        retVal.append("\tDisabledMenuItems: " + m_sDisabledMenuItems + "\n");

        return retVal.toString();
    }

    /**
     * Overrides Object.finalize, which the JVM may run before reclaiming the object. It only sets
     * the three fields to null.
     */
    public void finalize()
    {
        m_sFgBarId = null;
        m_sDisabledMenuItems = null;
        m_dsi = null;
    }
}
