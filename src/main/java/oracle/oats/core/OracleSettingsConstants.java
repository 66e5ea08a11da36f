/*
 * Defines the names of settings properties as string constants, each a dotted key under the
 * "oracle." prefix. The class holds nothing but these constants, so code that reads the settings
 * must use these exact strings to find a value.
 */
package oracle.oats.core;

/**
 * Holds constant values used for Oracle Load Test Settings.Properties.
 */
public class OracleSettingsConstants 
{
    /**
     * Keys grouped under "oracle.hsqldb."; the names give no units for the wait-time or file-size
     * values.
     */
    public static final String HSQLDB_DATASOURCENAME = "oracle.hsqldb.datasourcename";
    public static final String HSQLDB_FILE = "oracle.hsqldb.file";
    public static final String HSQLDB_WAITTIME = "oracle.hsqldb.waittime";
    public static final String HSQLDB_FILESIZE = "oracle.hsqldb.filesize";
    public static final String HSQLDB_FILESIZEINCREMENT = "oracle.hsqldb.filesizeincrement";
    public static final String HSQLDB_SQLQUERY = "oracle.hsqldb.sqlquery";    
    
    /**
     * Keys grouped under "oracle.network.".
     */
    public static final String NETWORK_RESTARTONCHANGE = "oracle.network.restartonchange";
    public static final String NETWORK_WAITTIME = "oracle.network.waittime";
    
    /**
     * Keys grouped under "oracle.session.". The monitor entries come in sets of three: an enable
     * key, plus ".warning" and ".critical" keys built on the same base name, once for disk space
     * and once for database space.
     */
    public static final String SESSION_COUNTERREADER_LOGCOUNTS = "oracle.session.counterReader.logCounts";
    public static final String SESSION_ENABLELOGMESSAGECOUNT = "oracle.session.enableLogMessageCount";
    public static final String SESSION_LOGMESSAGECOUNTINTERVAL = "oracle.session.logMessageCountInterval";
    public static final String SESSION_PUBLISHINTERVAL = "oracle.session.publishInterval";
    public static final String SESSION_REAPINTERVAL = "oracle.session.reapInterval";
    public static final String SESSION_REAPERPRESERVEINTERVAL = "oracle.session.reaperPreserveInterval";
    public static final String SESSION_REPORTINTERVAL = "oracle.session.reportInterval";
    public static final String SESSION_STOPDELAY = "oracle.session.stopDelay";
    public static final String SESSION_MONITOR_DISK_ENABLE = "oracle.session.monitor.diskspace";
    public static final String SESSION_MONITOR_DISK_WARNING = "oracle.session.monitor.diskspace.warning";
    public static final String SESSION_MONITOR_DISK_CRITICAL = "oracle.session.monitor.diskspace.critical";
    public static final String SESSION_MONITOR_DB_ENABLE = "oracle.session.monitor.dbspace";
    public static final String SESSION_MONITOR_DB_WARNING = "oracle.session.monitor.dbspace.warning";
    public static final String SESSION_MONITOR_DB_CRITICAL = "oracle.session.monitor.dbspace.critical";    
    
    /**
     * Keys grouped under "oracle.db.".
     */
    public static final String DB_COMMIT_TIMEINTERVAL = "oracle.db.commit.timeinterval";
    public static final String DB_CONFIG = "oracle.db.config";
    public static final String DB_MESSAGEPROCESSINGDELAY = "oracle.db.messageProcessingDelay";
    public static final String DB_FETCHSIZE = "oracle.db.fetchsize";
    
    /**
     * Per-agent-type parameter keys follow the pattern "oracle.agent.<TYPE>.parameter", with the
     * type written in upper case in the middle segment.
     */
    public static final String AGENT_PARAM_JAVA = "oracle.agent.JAVA.parameter";
    public static final String AGENT_PARAM_THIN = "oracle.agent.THIN.parameter";
    public static final String AGENT_PARAM_JHTTP = "oracle.agent.JHTTP.parameter";
    
    public static final String AGENT_PARAM_THICK = "oracle.agent.THICK.parameter";
    public static final String AGENT_PARAM_LITE = "oracle.agent.LITE.parameter";
    
    /**
     * The single key under "oracle.server.".
     */
    public static final String SERVER_STARTUP_DELAY = "oracle.server.startup.delay";
}
