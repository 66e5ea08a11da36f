/*
 * Asks the data client to locate an assignee. execute reads one assignee id from the stream
 * supplied at construction and passes it to doLocateAssignee, then prints the arguments to the
 * debug window when debug is on. Failures are printed to standard error and not rethrown.
 */
package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.util.Util;

public class LocateAssigneeCommand extends BeanAreaCommand
{
    public static final String
    RCS_ID = "$Header: LocateAssigneeCommand.java 115.5 2004/09/29 01:18:04 devuser noship $";
    
    public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                        "oracle.apps.jtf.schedulingChart.beanArea");

    private DelimitedStringInput m_dsi;
    private String m_sAssigneeId;

    public LocateAssigneeCommand(
                                SchedulingDataClient dataClient,
                                DelimitedStringInput dsi
                            )
    {
        super(dataClient);
        m_dsi = dsi;
    }

    public int getType()
    {
        // Type code 4, distinct from the other commands shown.
        return 4;
    }

    public String getName()
    {
        return "LocateAssigneeCommand";
    }

    public void execute()
    {
        try
        {
            readFrom(m_dsi);
            // The debug dump follows the locate call, so it is skipped when that call throws.
            m_dataClient.doLocateAssignee(m_sAssigneeId);
            if (Util.isDebugOn())
                m_dataClient.showDebugMessage(toString());
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * Writes nothing; only readFrom fills the single field.
     */
    public void writeTo(PersistableWriter output) throws IOException
    {
        // Do nothing
    }

    public void readFrom(PersistableReader input) throws IOException
    {
        // Consumes exactly one string and passes the id on without checks.
        m_sAssigneeId = input.readString();
    }

    public String toString()
    {
        StringBuffer retVal = new StringBuffer();

        retVal.append(getCommandArrivalString());
        retVal.append("\tAssigneeId: " + m_sAssigneeId + "\n");

        return retVal.toString();
    }

}
