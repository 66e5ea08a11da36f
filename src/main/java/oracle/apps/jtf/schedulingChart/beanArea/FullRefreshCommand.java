/*
 * Carries a full-refresh request. When executed, it reads a start time string and a parameter
 * table from the stream given at construction, converts the time to a Date with the client's date
 * formatter, and passes both to the data client's doFullRefresh. Timing statistics are reset
 * before the read when requested. Any exception is printed and swallowed, so no refresh happens on
 * failure.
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

public class FullRefreshCommand extends BeanAreaCommand
{
    public static final String
    RCS_ID = "$Header: FullRefreshCommand.java 115.9 2004/11/18 18:57:24 devuser noship $";
    
    public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                        "oracle.apps.jtf.schedulingChart.beanArea");

    /**
     * Source of the arguments; they are read in execute, not in the constructor.
     */
    private DelimitedStringInput m_dsi;
    private String m_sStartTime;
    private Hashtable m_params;

    public FullRefreshCommand(
                                SchedulingDataClient dataClient,
                                DelimitedStringInput dsi
                            )
    {
        super(dataClient);
        m_dsi = dsi;
    }

    public int getType()
    {
        // Type code 1; each command shown returns a different value.
        return 1;
    }

    public String getName()
    {
        return "FullRefreshCommand";
    }

    public void execute()
    {
        try
        {
            // Clears earlier timings and records element 0 before reading, so the measurement also
            // covers argument parsing.
            if (Util.isTimingStatRequested())
            {
                m_dataClient.getTimingStats().clear();
                m_dataClient.getTimingStats().addTimingElement(0);
            }

            readFrom(m_dsi);
            if (Util.isDebugOn())
                m_dataClient.showDebugMessage(toString());
            // The formatter's time-zone setting picks the parser: the client-time-zone parse when
            // it is enabled, the plain date-time parse otherwise.
            Date startTime = m_dataClient.getDateFormatter().isTimeZoneEnabled() ?
                                m_dataClient.getDateFormatter().parseStringToClientTz(m_sStartTime) :
                                m_dataClient.getDateFormatter().parseStringToDateTime(m_sStartTime);

            m_dataClient.doFullRefresh(startTime, m_params);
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
        m_sStartTime = input.readString();
        m_params = readParameter(input);
    }

    public String toString()
    {
        StringBuffer retVal = new StringBuffer();

        retVal.append(getCommandArrivalString());
        retVal.append("\tStart Time: " + m_sStartTime + "\n");

        // A null table and an empty one print the same line.
        if (m_params != null && m_params.size() > 0)
            retVal.append("\t" + Util.hashTableToString(m_params));
        else
            retVal.append("\tParameter is null.\n");

        return retVal.toString();
    }

}
