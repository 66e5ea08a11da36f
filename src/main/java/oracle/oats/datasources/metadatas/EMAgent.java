/*
 * Describes an Enterprise Manager data source. The constructor registers URL, metric type, target,
 * method, request and thread-state properties and drops two inherited ones. Static helpers turn a
 * property set into console links. getURL picks a database sitemap page or a WebLogic pool or JVM
 * activity page by metric type and adds a time window. getDBPerformanceURL builds an ADDM or AWR
 * report link for a database target from snapshot and task ids held in a second property set.
 * applyVisibleProperties records the current time as the start time after the base class applies
 * the properties.
 */
package oracle.oats.datasources.metadatas;

import java.util.Properties;

public class EMAgent extends BaseAgent
{
    /**
     * Returned by getAgentOSType; it is not final, so reassigning it changes the value for every
     * instance.
     */
    public static int    EM_AGENT_OS   = 0;
    public static final String EM_AGENT_NAME = "EM";
    private static String DESC_EM = "Provides inputs for filtering Enterprise Manager data";

    public static final String PROPERTY_EM_URL         = "EM_URL";
    public static final String PROPERTY_EM_TYPE        = "EM_Metric_Type";
    public static final String PROPERTY_EM_TARGET      = "EM_Target";
    public static final String PROPERTY_EM_REQUEST     = "EM_Request_Name";
    public static final String PROPERTY_EM_METHOD      = "EM_Method_Name";
    public static final String PROPERTY_EM_THREADSTATE = "EM_Thread_State";
    public static final String PROPERTY_EM_STARTTIME   = "EM_Start_Time";
    public static final String PROPERTY_EM_ENDTIME     = "EM_End_Time";
    
    public static final String EM_TYPE_DOMAIN          = "weblogic_domain";
    public static final String EM_TYPE_JVM             = "weblogic_j2eeserver";
    public static final String EM_TYPE_DATABASE        = "oracle_database";

    public static final String DB_PERFORMANCE_ADDM = "ADDM";
    public static final String DB_PERFORMANCE_HIST_DATA = "AWR";
    
    public static final String PROPERTY_EM_IPADDRESS   = "IpAddr";

    public static final String EM_THREADSTATE_TOTAL     = "Total";
    public static final String EM_THREADSTATE_IOWAIT    = "IO Wait";
    public static final String EM_THREADSTATE_NETWAIT   = "Network Wait";
    public static final String EM_THREADSTATE_DBWAIT    = "DB Wait";
    public static final String EM_THREADSTATE_CPU       = "CPU";
    public static final String EM_THREADSTATE_LOCK      = "Lock"; 

    public static final String STARTID      = "Startid";
    public static final String ENDID        = "Endid";
    public static final String TASKID       = "Taskid";

    /**
     * Choices for the metric type property; the JVM type comes first and is also the default given
     * in the constructor.
     */
    public static final String[] EM_TYPES    = {
        EM_TYPE_JVM,
        EM_TYPE_DOMAIN,
        EM_TYPE_DATABASE
    };
	
    /**
     * Choices for the thread-state property, with "Total" as its default.
     */
    public static final String[] EM_THREADSTATES = {
        EM_THREADSTATE_TOTAL,
        EM_THREADSTATE_IOWAIT,
        EM_THREADSTATE_NETWAIT,
        EM_THREADSTATE_DBWAIT,
        EM_THREADSTATE_CPU,
        EM_THREADSTATE_LOCK
    };
   
    public EMAgent() 
    {
        // The "<EM_Target>" token matches the key stored in PROPERTY_EM_TARGET.
        setNamingFormat("<Agent>: <EM_Target>");
        m_category = "Enterprise Manager";

        m_visibleProperties.put( PROPERTY_EM_URL,
            new MetricProperty(PROPERTY_EM_URL, PROPERTY_EM_URL, true, null, 1, true) );
        m_visibleProperties.put( PROPERTY_EM_TYPE, 
            new MetricProperty(PROPERTY_EM_TYPE, PROPERTY_EM_TYPE, true, EM_TYPE_JVM, EM_TYPES, 5, false) );
        m_visibleProperties.put( PROPERTY_EM_TARGET, 
            new MetricProperty(PROPERTY_EM_TARGET, PROPERTY_EM_TARGET, false, null, 1, false) );
		
        m_visibleProperties.put(PROPERTY_EM_METHOD,
            new MetricProperty(PROPERTY_EM_METHOD, PROPERTY_EM_METHOD, false, null, 1, false) );
        m_visibleProperties.put(PROPERTY_EM_REQUEST,
            new MetricProperty(PROPERTY_EM_REQUEST, PROPERTY_EM_REQUEST, false, null, 1, false) );
        m_visibleProperties.put(PROPERTY_EM_THREADSTATE,
            new MetricProperty(PROPERTY_EM_THREADSTATE, PROPERTY_EM_THREADSTATE, true, EM_THREADSTATE_TOTAL, EM_THREADSTATES, 5, false) );
        
        // Removed by literal key so these inherited entries are not offered for this agent;
        // Map.remove on an absent key does nothing.
        m_visibleProperties.remove("SampleMultiplier");
        m_visibleProperties.remove("DataType");        	
   }
    
    /**
     * props must contain EM_URL and EM_Metric_Type, since contentEquals and endsWith are called on
     * them directly; target, method, request and thread state may be absent and then become empty
     * parameters.
     */
    public static String getURL(Properties props, String startTime, String endTime)
    {
        StringBuilder retval = new StringBuilder();
        String url   = null;
        String type  = null;
        String target = null;
        String methodName = null;
        String requestName = null;
        String threadState = null;

        url = props.getProperty(PROPERTY_EM_URL);
        type = props.getProperty(PROPERTY_EM_TYPE);
        target = props.getProperty(PROPERTY_EM_TARGET);    
        methodName = props.getProperty(PROPERTY_EM_METHOD);
        requestName = props.getProperty(PROPERTY_EM_REQUEST);
        threadState = props.getProperty(PROPERTY_EM_THREADSTATE);
        // Database targets use the sitemap page with startLong/endLong; every other type goes to a
        // WebLogic activity monitor page.
        if (type.contentEquals(EM_TYPE_DATABASE)) {
            String addendum = "console/database/instance/sitemap?";
            // Ensures exactly one slash joins base and path: base "em" becomes
            // "em/console/database/instance/sitemap?", and base "em/" is used as is.
            if( !url.endsWith("/") )
                addendum = "/" + addendum;

            retval.append(url);
            retval.append(addendum);
            retval.append("endLong="); retval.append(endTime != null ? endTime : "");
            retval.append("&pageNum=2&event=doLoad"); 
            retval.append("&type="); retval.append(type);
            retval.append("&startLong="); retval.append(startTime != null ? startTime : "");
            retval.append("&target="); retval.append(target != null ? target : "");
            retval.append("&refreshChoice=HIST_CUST");
            
        } else {
            String addendum;
            // Only the domain type selects the pool monitor; any other value, the JVM type
            // included, selects the JVM monitor.
            if (type.contentEquals(EM_TYPE_DOMAIN)) {
                addendum = "faces/e2e/ad4j/wlsPoolActivityMonitor?";
            } else {
                addendum = "faces/e2e/ad4j/wlsJvmActivityMonitor?";
            }
            if( !url.endsWith("/") )
                addendum = "/" + addendum;

            retval.append(url);
            retval.append(addendum);
            retval.append("target="); retval.append(target != null ? target : "");
            retval.append("&type="); retval.append(type);
            retval.append("&startTime="); retval.append(startTime != null ? startTime : "");
            // sqlhash and dbState are always sent with empty values.
            retval.append("&sqlhash="); 
            // Only spaces are encoded, so "IO Wait" becomes "IO%20Wait"; other values are appended
            // without encoding.
            retval.append("&threadState="); retval.append(threadState != null ? threadState.replace(" ", "%20") : "");
            retval.append("&dbState="); 
            retval.append("&endTime="); retval.append(endTime != null ? endTime : "");
            retval.append("&methodName="); retval.append(methodName != null ? methodName : "");
            retval.append("&requestName="); retval.append(requestName != null ? requestName : "");
        }
        // The full link is logged at info level on every call.
        logger.info("EMAgent.getUrl(): " + retval.toString());

        return retval.toString();
    }
    
    /**
     * Returns an empty string unless the metric type is the database type and a non-empty target
     * is set. sOption is compared case-insensitively: "ADDM" or "addm" selects the ADDM page, and
     * any other value selects the AWR snapshot report.
     */
    public static String getDBPerformanceURL(Properties props, Properties AWRProperties, String sOption)
    {
        String target = props.getProperty(PROPERTY_EM_TARGET);
        String url   = props.getProperty(PROPERTY_EM_URL);
        StringBuilder retval = new StringBuilder();
        // The slash check below is applied to this page path, as in getURL.
        String addendum =  (sOption.equalsIgnoreCase(DB_PERFORMANCE_ADDM))? "console/database/instance/hdm?" 
                : "console/database/instance/swrfSnapshotDetails?";
        String type = props.getProperty(PROPERTY_EM_TYPE);
        String parameters = null;
        
        if (type.contentEquals(EM_TYPE_DATABASE) && target != null && target.length()>0) 
        {
            if( !url.endsWith("/") )
                addendum = "/" + addendum;

            retval.append(url);
            retval.append(addendum);
            retval.append("target="); retval.append(target);
            // Written as a literal; this equals the stored type because the branch requires the
            // database type.
            retval.append("&type=oracle_database");
            
            String sStartid = AWRProperties.getProperty(STARTID);
            String sEndid = AWRProperties.getProperty(ENDID);
            // AWRProperties must hold Taskid in both branches, since it is read before the option
            // is checked; "TASK_123" becomes "123".
            String sTaskid = AWRProperties.getProperty(TASKID).replace("TASK_","").trim();
            
            // ADDM example: "&task_id=123". AWR example with ids 10 and 12:
            // "&startID=10&endID=12&event=viewReport".
            parameters = (sOption.equalsIgnoreCase("ADDM"))? "&task_id="+sTaskid : "&startID="+sStartid+"&endID="+sEndid+"&event=viewReport";
            retval.append(parameters);
            
        } 
        return retval.toString();
    }
    
    public String getDescription()
    { 
        return DESC_EM; 
    }

    public String getAgentName()
    {
        return EM_AGENT_NAME;
    }

    public int getAgentOSType()
    {
        return EM_AGENT_OS;
    }
    
    public void applyVisibleProperties(Properties props)
    {
        super.applyVisibleProperties(props);
        // The start time is wall-clock milliseconds as a decimal string and is overwritten each
        // time properties are applied.
        String startTime = Long.toString(System.currentTimeMillis());
        props.setProperty(PROPERTY_EM_STARTTIME, startTime);
    }
}
