package oracle.oats.dc.api;

import java.util.Properties;

/**
 * Base APIs that are used to communicate between the framework and the data collectors
 */
public interface DataCollectorProtocolManagerBase {

    /**
     * Publish target interface name
     */
    static final String JNDI_NAME = "oracle_oats_dc_DCProtocolManager";

    /**
     * Disconnects the framework
     *
     * @param sessionId
     *               The session to disconnect
     */
    public void disconnectFramework( String sessionId );

    /**
     * Starts a time-series job
     * 
     * @param sessionId
     *               The session ID for this job
     * @param aJobToStart
     *               The properties of the job to start
     */
    public void startTS( String sessionId, String aspectID, String JobId, Properties aJobToStart );

    /**
     * Prepares the agent to receive time-series readings
     */
    public void beginFlush( String JobId );

    /**
     * Stops an AgentJob from running
     *
     * @param JobID
     *         The JobID of the job
     */
    public void stopTS( String JobID, String aspectID );
    /**
     * Requests the metrics available from a particular agent type
     *
     * @param agentID
     *         The id of the agent
     * @param discoverID
     *         Discovery ID is provided by the framework to uniquely identify each discovery request.
     * @param aJobToDiscover
     *         The properties of the job to discover
     */
    public void discoverMetrics( String discoverID, String agentID, String JobID, Properties aJobToDiscover );

    /**
     * Sets the logging level for an agent
     *
     * @param jobName
     *        The name of the job for which this logLevel is applicable
     * @param aspectId
     *        An aspectId associated with the job, used to further label messages
     * @param logLevel
     *        Type of log message: 1,2,3 or 4 being Critical, Info, Debugging, Verbose Debugging
     *
     */
    public void setLoggingLevel( String jobName, String aspectId, int logLevel );

    /**
     * Creates the Job alert and only starts the alerter after startTS() api is called.
     * @param sessionId
     *               The sessionId for this job
     * @param JobID
     *               The name of the job
     * @param alertName
     *               Alert Name
     * @param alertParams
     *               A comma separated list of properties to specify the alert parameters. For example: name1=value1,name2=value2, ... ,nameN=valueN
     * @param alertProperties
     *               Additional alert properties
     */
    public void addAlert(String sessionId, String JobID, String alertName, String alertParams, Properties alertProperties);

    /**
     * Requests debug information from an agent
     *
     * @param discoverID
     *               An ID associated with the request
     * @param agentID
     *               The id of the agent
     */
    public void getDebugInfo( String discoverID, String agentID );

    /**
     * parse mib file
     * @param mib_file_name
     */
    public void parseMibFile(String mib_file_name);

    /**
     * Processes an inbound message
     * 
     * @param aspectID
     * @param params
     */
    public void processMessage(final String aspectID, final byte[] params);
}
