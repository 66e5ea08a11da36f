/*
 * Sets up a session for the chart. On execution it reads the debug and timing flags, connection
 * details, date formats, current time and localized messages from the stream. It then tears down
 * any existing connection, creates a new Tcf manager with the read values, and stores on the data
 * client a Tcf item holding an InitializeServerCommand. readFrom changes the global debug and
 * timing state through Util, so the Util.isDebugOn checks later in execute already reflect the new
 * request. Errors are logged and reported to listeners as an UnexpectedErrorEvent.
 */
package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.events.UnexpectedErrorEvent;
import oracle.apps.jtf.schedulingChart.common.InitializeServerCommand;
import oracle.apps.jtf.schedulingChart.common.SchedulingChartTcfItem;
import oracle.apps.jtf.schedulingChart.util.Util;

public class InitCommand extends BeanAreaCommand
{
    public static final String
    RCS_ID = "$Header: InitCommand.java 115.24 2004/11/18 18:57:27 devuser noship $";
    
    public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                        "oracle.apps.jtf.schedulingChart.beanArea");

    private DelimitedStringInput m_dsi;
    /**
     * These are filled by readFrom. All but the data source class name go to doCreateTcfManager;
     * the class name and the default date-time format go to the server command.
     */
    private String m_sDSClassName;
    private String m_sHostName;
    private String m_sPortNo;
    private String m_sDbcFile;
    private String m_sSessionId;
    private String m_sDefDateTimeFormat;
    private String m_sDefDateFormat;
    private String m_sUserDateTimeFormat;
    private String m_sUserDateFormat;
    private String m_sCurrTime;

    public InitCommand(
                        SchedulingDataClient dataClient,
                        DelimitedStringInput dsi
                      )
    {
        super(dataClient);
        m_dsi = dsi;
    }

    public int getType()
    {
        // Type code 0, distinct from the other commands shown.
        return 0;
    }

    public String getName()
    {
        return "InitCommand";
    }

    public void execute()
    {
        try
        {
            readFrom(m_dsi);

            // A manager left by an earlier init is disconnected, its data cleared and its UI
            // destroyed before a new one is made.
            if (m_dataClient.getTcfManager() != null)
            {
                // disconnect the existing tcf manager and cleanup everything
                m_dataClient.doDisconnect();
                m_dataClient.doClear();
                m_dataClient.destroyUi();
            }

            // if the tcf manager is not empty, connection is not successfully terminated,
            // so stop here.
            if (m_dataClient.getTcfManager() != null)
                return;

            // create tcf manager and send a server init command
            m_dataClient.doCreateTcfManager(
                                             m_sHostName,
                                             m_sPortNo,
                                             m_sDbcFile,
                                             m_sSessionId,
                                             m_sDefDateTimeFormat,
                                             m_sDefDateFormat,
                                             m_sUserDateTimeFormat,
                                             m_sUserDateFormat,
                                             m_sCurrTime
                                           );

            // The item is built after the manager exists and is then handed to the data client.
            // The server command carries the data source class, the default date-time format and
            // the debug flag read earlier.
            SchedulingChartTcfItem tcfItem = new SchedulingChartTcfItem();

            tcfItem.writeCommand(
                                  new InitializeServerCommand(
                                                               m_sDSClassName,
                                                               m_sDefDateTimeFormat,
                                                               Util.isDebugOn()
                                                            )
                                );
            m_dataClient.setTcfItem(tcfItem);
            if (Util.isDebugOn())
            {
                // The debug window is added only when the UI is not yet initialized. A client
                // whose UI is already initialized gets no new window and no dump of the arguments.
                if (!m_dataClient.isUiInitialized())
                {
                    m_dataClient.addDebugWindow();
                    m_dataClient.showDebugMessage(toString());
                }
            }
        }
        catch (Exception exc)
        {
            // With debug on, the stack trace goes to the debug window; otherwise it goes to
            // standard error. Either way, listeners receive an UnexpectedErrorEvent carrying the
            // exception.
            if (Util.isDebugOn())
                m_dataClient.showDebugMessage(Util.readStackTrace(exc));
            else
                exc.printStackTrace();
            m_dataClient.fireBeanAreaEvent(new UnexpectedErrorEvent(m_dataClient, exc));
        }
    }

    public void writeTo(PersistableWriter output) throws IOException
    {
        // Do nothing
    }

    /**
     * The read order must match the sender: timing flag, debug flag, ten connection and format
     * strings, then the message block. The cast requires the reader to be a DelimitedStringInput;
     * otherwise a ClassCastException is thrown after the other fields are already set.
     */
    public void readFrom(PersistableReader input) throws IOException
    {
        String str = input.readString();

        Util.setTimingStatRequested(m_dataClient, str);

        str = input.readString();
        // Only "Y", in any letter case, turns debug on; any other value turns it off.
        Util.setDebug(str.equalsIgnoreCase("Y"));

        m_sDSClassName = input.readString();
        m_sHostName = input.readString();
        m_sPortNo = input.readString();
        m_sDbcFile = input.readString();
        m_sSessionId = input.readString();
        m_sDefDateTimeFormat = input.readString();
        m_sDefDateFormat = input.readString();
        m_sUserDateTimeFormat = input.readString();
        m_sUserDateFormat = input.readString();
        m_sCurrTime = input.readString();
        BeanAreaMessages.readFrom((DelimitedStringInput)input);
    }

    public String toString()
    {
        StringBuffer retVal = new StringBuffer();

        retVal.append(getCommandArrivalString());
        retVal.append("\tDataSource class: " + m_sDSClassName + "\n");
        retVal.append("\tHostName: " + m_sHostName + "\n");
        retVal.append("\tPortNo: " + m_sPortNo + "\n");
        retVal.append("\tDbcFile: " + m_sDbcFile + "\n");
        retVal.append("\tSessionId: " + m_sSessionId + "\n");
        retVal.append("\tDefDatetimeFormat: " + m_sDefDateTimeFormat + "\n");
        retVal.append("\tDefDateFormat: " + m_sDefDateFormat + "\n");
        retVal.append("\tUserDatetimeFormat: " + m_sUserDateTimeFormat + "\n");
        retVal.append("\tUserDateFormat: " + m_sUserDateFormat + "\n");
        retVal.append("\tCurrentTime: " + m_sCurrTime + "\n");
        retVal.append("\tDebugMode: " + Util.isDebugOn() + "\n");

        return retVal.toString();
    }

}
