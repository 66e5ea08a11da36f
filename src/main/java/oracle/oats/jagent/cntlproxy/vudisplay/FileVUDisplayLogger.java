/*
 * Writes each virtual user log entry as a row in a file log made up of a .csv and a .txt file. The
 * file log is created and opened when the object is built, using the given base name. For request
 * and response headers, log puts the message type into the Content Type column. For response
 * content, it turns null bytes into an empty array. When there is no file log, the entry is
 * instead stamped with the agent's status poll state and queued on the status poll report.
 */
package oracle.oats.jagent.cntlproxy.vudisplay;

import oracle.oats.agent.report.StatusPollReport;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.pro.IVUDisplayLogger;
import oracle.oats.pro.VULoggingData;

import org.apache.log4j.Logger;

public class FileVUDisplayLogger implements IVUDisplayLogger
{

    private static final String TYPE_REQUEST_HEADER = "RequestHeader";
    private static final String TYPE_RESPONSE_HEADER = "ResponseHeader";
    private static final String TYPE_RESPONSE_CONTENT = "ResponseContent";

    private VUDisplayLog m_vuDisplayLog;
    private AbstractJavaAgent m_vu;
    private StatusPollReport m_statusPollReport;

    public FileVUDisplayLogger(final String fileName, final VULoggingOptions vuLoggingOptions, final AbstractJavaAgent vu)
    {
        m_vu = vu;
        // The agent is dereferenced here, so vu must not be null; the status poll report is
        // fetched once and reused by every log call.
        m_statusPollReport = m_vu.IJavaAgent_GetStatusPollReport();

        // The log files are created and opened at construction; open reports failure only through
        // its return value, which is logged here (the entries still reach the controller through
        // the agent's other display logger).
        m_vuDisplayLog = new VUDisplayLog(fileName);
        if (!m_vuDisplayLog.open())
        {
            Logger.getLogger(FileVUDisplayLogger.class).error("Cannot create the VU display log " + fileName + ".csv");
        }

    }

    @Override
    public void log(final VULoggingData vuLoggingData)
    {
        long iterationNumber = vuLoggingData.getRunNumber();
        long startedTime = vuLoggingData.getTimeStamp();
        String scriptName = vuLoggingData.getScriptName();
        String instanceName = vuLoggingData.getInstanceName();
        String agentName = vuLoggingData.getAgentName();
        String messageType = vuLoggingData.getMessageType();

        int vuserId = vuLoggingData.getVuId();

        String message = vuLoggingData.getMessage();
        byte[] contents = vuLoggingData.getContentBytes();
        String contentType = vuLoggingData.getContentMimeType();
        String level = vuLoggingData.getLevel().toString();

        int orderId = vuLoggingData.getVuRelativeOrderId();

        if (m_vuDisplayLog != null)
        {
            // For header entries the content type is replaced by the message type name, so the
            // Content Type column reads RequestHeader or ResponseHeader instead of the MIME type
            // the entry carried.
            if (TYPE_REQUEST_HEADER.equals(vuLoggingData.getMessageType()))
            {
                contentType = TYPE_REQUEST_HEADER;
            } else if (TYPE_RESPONSE_HEADER.equals(vuLoggingData.getMessageType()))
            {
                contentType = TYPE_RESPONSE_HEADER;
            } else if (TYPE_RESPONSE_CONTENT.equals(vuLoggingData.getMessageType()))
            {
                // Null response content becomes an empty array, so the row still carries an empty
                // quoted Content field.
                if (contents == null)
                {
                    contents = new byte[0];
                }
            }

            m_vuDisplayLog.logContent(iterationNumber, vuserId, scriptName, instanceName, agentName, messageType, message, contents, contentType, startedTime,
                    level, orderId);
        }else{
            // The entry gets the report's current state before it is pushed as pending.
            vuLoggingData.setState(m_statusPollReport.getState());
            m_statusPollReport.IStatusPoll_PushPending(vuLoggingData);
        }
    }

}
