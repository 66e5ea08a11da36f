/*
 * Carries a partial-refresh request. execute reads a start time, a parameter table and three
 * retain flags from the stream given at construction, parses the time, and passes everything to
 * the data client's doPartialRefresh. Timing statistics are reset first when requested, and the
 * arguments are dumped to the debug window when debug is on. Any exception is printed and
 * swallowed.
 */
package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.util.Util;

public class PartialRefreshCommand extends BeanAreaCommand
{
    public static final String
    RCS_ID = "$Header: PartialRefreshCommand.java 115.8 2004/11/18 18:57:34 devuser noship $";
    
    public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                        "oracle.apps.jtf.schedulingChart.beanArea");

    private DelimitedStringInput m_dsi;
    private String m_sStartTime;
    private Hashtable m_params;
    /**
     * Retain flags for assignees, FG bars and BG bars, passed unchanged to doPartialRefresh.
     */
    private boolean m_bRetainAssignees;
    private boolean m_bRetainFGBars;
    private boolean m_bRetainBGBars;

    public PartialRefreshCommand(
                                    SchedulingDataClient dataClient,
                                    DelimitedStringInput dsi
                                )
    {
        super(dataClient);
        m_dsi = dsi;
    }

    public int getType()
    {
        // Type code 2, distinct from the other commands shown.
        return 2;
    }

    public String getName()
    {
        return "PartialRefreshCommand";
    }

    public void execute()
    {
        try
        {
            // Resetting the timings and marking element 0 before the read makes the measurement
            // include argument parsing.
            if (Util.isTimingStatRequested())
            {
                m_dataClient.getTimingStats().clear();
                m_dataClient.getTimingStats().addTimingElement(0);
            }

            readFrom(m_dsi);
            if (Util.isDebugOn())
                m_dataClient.showDebugMessage(toString());

            // Always parsed with parseStringToDateTime, whatever the formatter's time-zone
            // setting. A parse failure skips the refresh through the catch below.
            Date startTime = m_dataClient.getDateFormatter().parseStringToDateTime(m_sStartTime);

            m_dataClient.doPartialRefresh(
                                            startTime,
                                            m_params,
                                            m_bRetainAssignees,
                                            m_bRetainFGBars,
                                            m_bRetainBGBars
                                        );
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
        // The read order is fixed: start time, the parameter table via the inherited
        // readParameter, then the assignee, FG bar and BG bar flags.
        m_sStartTime = input.readString();
        m_params = readParameter(input);
        m_bRetainAssignees = input.readBoolean();
        m_bRetainFGBars = input.readBoolean();
        m_bRetainBGBars = input.readBoolean();
    }

    public String toString()
    {
        StringBuffer retVal = new StringBuffer();

        retVal.append(getCommandArrivalString());
        retVal.append("\tStart Time: " + m_sStartTime + "\n");

        // A null table and an empty table print the same text, so the dump does not tell the two
        // apart.
        if (m_params != null && m_params.size() > 0)
            retVal.append("\t" + Util.hashTableToString(m_params));
        else
            retVal.append("\tParameter is null.\n");

        // Each flag is printed as true or false after a tab.
        retVal.append("\tRetainAssignees:\t");
        retVal.append(m_bRetainAssignees);
        retVal.append("\n");
        retVal.append("\tRetainFGBars:\t");
        retVal.append(m_bRetainFGBars);
        retVal.append("\n");
        retVal.append("\tRetainBGBars:\t");
        retVal.append(m_bRetainBGBars);
        retVal.append("\n");

        return retVal.toString();
    }

}
