package oracle.oats.dc.api.constants;

/**
 * This class represents an agent type. Each registered agent type has an
 * associated ID, name, display name, configuration information, and
 * availability information. This class offers a fixed set of agent types.
 * Several constants are defined within this class
 *
 *
*/
public class AgentType {
  /**
   * The ID of this agent type
   */
  private int m_AgentID;

  /**
   * The name of this agent type
   */
  private String m_AgentName;

  /**
   * The display name of this agent type
   */
  private String m_AgentDisplayName;

  /**
   * No agent configuration information
   */
  public static final int CONFIG_NOCONFIG_AGENT      = 0x00;
  /**
   * Sample failure configuration information
   */
  public static final int CONFIG_SAMPLINGFAILURE_AGENT = 0x01;
  /**
   * Threshold configuration information
   */
  public static final int CONFIG_THRESHOLD_AGENT     = 0x02;
  /**
   * URL configuration information
   */
  public static final int CONFIG_URL_AGENT           = 0x04;
  /**
   * Log file configuration information
   */
  public static final int CONFIG_LOG_AGENT           = 0x08;
  /**
   * NT event log configuration information
   */
  public static final int CONFIG_EVENTLOG_AGENT      = 0x10;
  /**
   * Index for status time-series metric
   */
  public static final int CONFIG_STATUS_INDEX        = 0x20;
  /**
   * SNMP Trap configuration information
   */
  public static final int CONFIG_SNMPTRAP_AGENT      = 0x40;
  /**
   * NT Service configuration information
   */
  public static final int CONFIG_NTSERVICE_AGENT     = 0x100;
  /**
   * TXN (eTest) configuration information
   */
  public static final int CONFIG_TXN_AGENT           = 0x200;
  /**
   * Agent configuration information
   * @see #CONFIG_NOCONFIG_AGENT
   * @see #CONFIG_THRESHOLD_AGENT
   * @see #CONFIG_URL_AGENT
   * @see #CONFIG_LOG_AGENT
   * @see #CONFIG_EVENTLOG_AGENT
   * @see #CONFIG_STATUS_INDEX
   */
  private int m_AgentConfig;

  /**
   * No agent availability information
   */
  public static final int AVAIL_NONE_AGENT        = 0x00;
  /**
   * Metric agent availability information
   */
  public static final int AVAIL_METRIC_AGENT      = 0x01;
  /**
   * System agent availability information
   */
  public static final int AVAIL_SYSTEM_AGENT      = 0x02;
  /**
   * Entity agent availability information
   */
  public static final int AVAIL_ENTITY_AGENT      = 0x04;
  /**
   * Non-metric agent availability information
   */
  public static final int AVAIL_NONMETRIC_AGENT   = 0x06;
  /**
   * Agent availability information
   * @see #AVAIL_NONE_AGENT
   * @see #AVAIL_METRIC_AGENT
   * @see #AVAIL_SYSTEM_AGENT
   * @see #AVAIL_ENTITY_AGENT
   */
  private int m_AgentAvailability;

  //These are specialized agent types

  /**
   * A derived health agent that aggregates other availabilities
   */
  public static final int DERIVED_HEALTH = -1;

  //Agent type IDs

  /**
   * The agent ID for PageAvailableAgent
   * @see #S_PAGEAVAIL_AGENT
   */
  public static final int PAGEAVAIL_AGENT        = 1;
  /**
   * The agent ID for DatabaseAgent
   * @see #S_DATABASE_AGENT
   */
  public static final int DATABASE_AGENT         = 4;
  /**
   * The agent ID for SNMPAgent
   * @see #S_SNMP_AGENT
   */
  public static final int SNMP_AGENT             = 5;
  /**
   * The agent ID for PingAgent
   * @see #S_PING_AGENT
   */
  public static final int PING_AGENT             = 6;
  /**
   * The agent ID for PerfmonAgent
   * @see #S_PERFMON_AGENT
   */
  public static final int PERFMON_AGENT          = 9;
  /**
   * The agent ID for LogFileAgent
   * @see #S_LOGFILE_AGENT
   */
  public static final int LOGFILE_AGENT          = 10;
  /**
   * The agent ID for MailAgent
   * @see #S_MAIL_AGENT
   */
  public static final int MAIL_AGENT             = 11;
  /**
   * The agent ID for DNSAgent
   * @see #S_DNS_AGENT
   */
  public static final int DNS_AGENT              = 12;
  /**
   * The agent ID for FTPAgent
   * @see #S_FTP_AGENT
   */
  public static final int FTP_AGENT              = 13;
  /**
   * The agent ID for ScriptAgent
   * @see #S_SCRIPT_AGENT
   */
  public static final int SCRIPT_AGENT           = 14;
  /**
   * The agent ID for NTEventLogAgent
   * @see #S_NTEVENTLOG_AGENT
   */
  public static final int NTEVENTLOG_AGENT       = 16;
  /**
   * The agent ID for UnixSystemAgent
   * @see #S_UNIX_SYSTEM_AGENT
   */
  public static final int UNIX_SYSTEM_AGENT      = 17;
  /**
   * The agent ID for PortAgent
   * @see #S_PORT_AGENT
   */
  public static final int PORT_AGENT             = 19;
  /**
   * The agent ID for NTServiceAgent
   * @see #S_NTSERVICE_AGENT
   */
  public static final int NTSERVICE_AGENT        = 20;
  /**
   * The agent ID for FarSightAgent
   * @see #S_FS_AGENT
   */
  public static final int FS_AGENT               = 23;
  /**
   * The agent ID for SNMPTrapAgent
   * @see #S_SNMPTRAP_AGENT
   */
  public static final int SNMPTRAP_AGENT         = 24;
  /**
   * The agent ID for ProcessMonitorAgent
   * @see #S_PROCMON_AGENT
   */
  public static final int PROCMON_AGENT          = 25;
  /**
   * The agent ID for CPAgent
   */
  public static final int CP_AGENT               = 26;
  /**
   * The agent ID for GenericAgent
   * @see #S_GENERIC_AGENT
   */
  public static final int GENERIC_AGENT          = 27;
  /**
   * The agent ID for TxnAgent ( eTest )
   * @see #S_TXN_AGENT
   */
  public static final int TXN_AGENT              = 28;
  /**
   * The agent ID for RemoteUnixAgent
   * @see #S_REMOTEUNIX_AGENT
   */
  public static final int REMOTEUNIX_AGENT       = 29;
  /**
   * The agent ID for Broadvision
   * @see #S_BROADVISION_AGENT
   */
  public static final int BROADVISION_AGENT      = 30;
  /**
   * The agent ID for Websphere40Agent
   * @see #S_WAS40_AGENT
   */
  public static final int WAS40_AGENT            = 32;
  /**
   * The agent ID for HIM
   */
  public static final int HIM_AGENT              = 33;
  /**
   * The agent ID for JMXAgent
   * @see #S_JMX_AGENT
   */
  public static final int JMX_AGENT              = 36;
  /**
   * The agent ID for ComPlus Agent
   * @see #S_COMPLUS_AGENT
   */
  public static final int COMPLUS_AGENT          = 37;
  /**
   * The agent ID for SymonAgent
   * @see #S_SYMON_AGENT
   */
  public static final int SYMON_AGENT            = 38;

  /**
   * The agent ID for CompoundAgent
   * @see #S_COMPOUND_AGENT
   */
  public static final int COMPOUND_AGENT          = 39;
  
  /**
   * The last agent type
   */
  public static final int LAST_AGENT             = 40;

  //STRING Extension for agent types
  /**
   * Derived health display name
   * @see #DERIVED_HEALTH
   */
  public static final String S_DERIVED_HEALTH            = "DerivedHealth";
  /**
   * Page availability display name
   * @see #PAGEAVAIL_AGENT
   */
  public static final String S_PAGEAVAIL_AGENT           = "PageAvailable";
  /**
   * Database display name
   * @see #DATABASE_AGENT
   */
  public static final String S_DATABASE_AGENT            = "Database";
  /**
   * SNMP display name
   * @see #SNMP_AGENT
   */
  public static final String S_SNMP_AGENT                = "SNMP";
  /**
   * Ping display name
   * @see #PING_AGENT
   */
  public static final String S_PING_AGENT                = "Ping";
  /**
   * Perfmon display name
   * @see #PERFMON_AGENT
   */
  public static final String S_PERFMON_AGENT             = "Perfmon";
  /**
   * Logfile display name
   * @see #LOGFILE_AGENT
   */
  public static final String S_LOGFILE_AGENT             = "Logfile";
  /**
   * Mail display name
   * @see #MAIL_AGENT
   */
  public static final String S_MAIL_AGENT                = "Mail";
  /**
   * DNS display name
   * @see #DNS_AGENT
   */
  public static final String S_DNS_AGENT                 = "DNS";
  /**
   * FTP display name
   * @see #FTP_AGENT
   */
  public static final String S_FTP_AGENT                 = "FTP";
  /**
   * Script display name
   * @see #SCRIPT_AGENT
   */
  public static final String S_SCRIPT_AGENT              = "Script";
  /**
   * NTEventLog display name
   * @see #NTEVENTLOG_AGENT
   */
  public static final String S_NTEVENTLOG_AGENT          = "NTEventLog";
  /**
   * UnixSystem display name
   * @see #UNIX_SYSTEM_AGENT
   */
  public static final String S_UNIX_SYSTEM_AGENT         = "UnixSystem";
  /**
   * Port display name
   * @see #PORT_AGENT
   */
  public static final String S_PORT_AGENT                = "Port";
  /**
   * NTService display name
   * @see #NTSERVICE_AGENT
   */
  public static final String S_NTSERVICE_AGENT           = "Service";
  /**
   * FarSight display name
   * @see #FS_AGENT
   */
  public static final String S_FS_AGENT                  = "FarSight";
  /**
   * SNMPTrap display name
   * @see #SNMPTRAP_AGENT
   */
  public static final String S_SNMPTRAP_AGENT            = "SNMPTrap";
  /**
   * ProcessMonitor display name
   * @see #PROCMON_AGENT
   */
  public static final String S_PROCMON_AGENT             = "Process";
  /**
   * Generic display name
   * @see #GENERIC_AGENT
   */
  public static final String S_GENERIC_AGENT             = "Generic";
  /**
   * TXN display name
   * @see #TXN_AGENT
   */
  public static final String S_TXN_AGENT                 = "eTest" ;
  /**
   * RemoteUnix display name
   * @see #REMOTEUNIX_AGENT
   */
  public static final String S_REMOTEUNIX_AGENT          = "RemoteUnix" ;
  /**
   * BroadVision display name
   * @see #BROADVISION_AGENT
   */
  public static final String S_BROADVISION_AGENT         = "Broadvision" ;
  /**
   * Websphere40 display name
   * @see #WAS40_AGENT
   */
  public static final String S_WAS40_AGENT               = "WebSphere40" ;
  /**
   * JMX display name
   * @see #JMX_AGENT
   */
  public static final String S_JMX_AGENT                 = "JMX" ;
  /**
   * COM+ display name
   * @see #COMPLUS_AGENT
   */
  public static final String S_COMPLUS_AGENT             = "ComPlus" ;
   /**
   * Symon display name
   * @see #SYMON_AGENT
   */
  public static final String S_SYMON_AGENT                 = "Symon" ;
    
  /**
   * Compound display name
   * @see #COMPOUND_AGENT
   */
  public static final String S_COMPOUND_AGENT                 = "Compound" ;

  /**
   * Returns the ID of this agent type
   *
   * @return the agent ID
   */
  public int getAgentID() {
    return m_AgentID;
  }


  /**
   * Returns the name of this agent type
   *
   * @return the agent name
   */
  public String getName() {
    return m_AgentName;
  }


  /**
   * Returns the display name of this agent type
   *
   * @return the agent display name
   */
  public String getDisplayName() {
    return m_AgentDisplayName;
  }


  /**
   * Returns the type of configuration information used by this agent type
   *
   * @return agent type configuration information
   * @see #CONFIG_NOCONFIG_AGENT CONFIG_*
   */
  public int getAgentConfig() {
    // A bit mask of the CONFIG_* flags. For example, PAGEAVAIL_AGENT holds 0x02 | 0x04 | 0x01 =
    // 0x07. Test a capability with (getAgentConfig() & CONFIG_URL_AGENT) != 0 rather than with ==.
    return this.m_AgentConfig;
  }


  /**
   * Returns the type of availability information used by this agent type
   *
   * @return agent type availability information
   * @see #AVAIL_NONE_AGENT AVAIL_*
   */
  public int getAgentAvailability() {
    // A bit mask of the AVAIL_* flags. For example, DATABASE_AGENT holds 0x04 | 0x02 | 0x01 =
    // 0x07. AVAIL_NONMETRIC_AGENT (0x06) is itself SYSTEM | ENTITY, so a mask test with it is true
    // if either bit is set.
    return m_AgentAvailability;
  }


  /**
   * Agent type for DerivedHealth
   */
  static AgentType derivedHealthType = new AgentType( DERIVED_HEALTH, S_DERIVED_HEALTH, "Derived Health" );


  //This must be initialized before agent types
  static AgentType[] agentTypes = new AgentType[LAST_AGENT + 1];

  //All known agent types
  static {
    // Each construction registers itself in agentTypes under its ID. IDs declared above but never
    // constructed here, such as CP_AGENT (26) and HIM_AGENT (33), as well as unused slots such as
    // 0, 2 and 3, stay null.
    new AgentType( PAGEAVAIL_AGENT,
        S_PAGEAVAIL_AGENT,
        "Home Page",
        CONFIG_THRESHOLD_AGENT | CONFIG_URL_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( DATABASE_AGENT,
        S_DATABASE_AGENT,
        "JDBC",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_SYSTEM_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( SNMP_AGENT,
        S_SNMP_AGENT,
        "SNMP",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_SYSTEM_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( PING_AGENT,
        S_PING_AGENT,
        "Ping",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( PERFMON_AGENT,
        S_PERFMON_AGENT,
        "Perfmon",
        CONFIG_THRESHOLD_AGENT |  CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( LOGFILE_AGENT,
        S_LOGFILE_AGENT,
        "Log File, Directory and TCP",
        CONFIG_THRESHOLD_AGENT | CONFIG_LOG_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( NTEVENTLOG_AGENT,
        S_NTEVENTLOG_AGENT,
        "NT Event Log",
        CONFIG_THRESHOLD_AGENT | CONFIG_EVENTLOG_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( MAIL_AGENT,
        S_MAIL_AGENT,
        "Mail",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_NONE_AGENT );

    new AgentType( DNS_AGENT,
        S_DNS_AGENT,
        "DNS",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_NONE_AGENT );

    new AgentType( FTP_AGENT,
        S_FTP_AGENT,
        "FTP",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_NONE_AGENT );

    new AgentType( SCRIPT_AGENT,
        S_SCRIPT_AGENT,
        "Script",
        CONFIG_NOCONFIG_AGENT,
        AVAIL_NONE_AGENT );

    new AgentType( UNIX_SYSTEM_AGENT,
        S_UNIX_SYSTEM_AGENT,
        "UNIX System",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( NTSERVICE_AGENT,
        S_NTSERVICE_AGENT,
        "Service",
        CONFIG_SAMPLINGFAILURE_AGENT | CONFIG_NTSERVICE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( PORT_AGENT,
        S_PORT_AGENT,
        "Port",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT);

    new AgentType( FS_AGENT,
        S_FS_AGENT,
        "Gomez GPN",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_NONE_AGENT );

    new AgentType( SNMPTRAP_AGENT,
        S_SNMPTRAP_AGENT,
        "SNMP Trap",
        CONFIG_SAMPLINGFAILURE_AGENT | CONFIG_SNMPTRAP_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( PROCMON_AGENT,
        S_PROCMON_AGENT,
        "Process",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( GENERIC_AGENT,
        S_GENERIC_AGENT,
        "Generic",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_NONE_AGENT );

    new AgentType( TXN_AGENT,
        S_TXN_AGENT,
        "e-TEST Transaction",
        CONFIG_THRESHOLD_AGENT | CONFIG_TXN_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_NONE_AGENT );

    new AgentType( REMOTEUNIX_AGENT,
        S_REMOTEUNIX_AGENT,
        "Virtual Agent",
        CONFIG_THRESHOLD_AGENT | CONFIG_LOG_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_ENTITY_AGENT | AVAIL_SYSTEM_AGENT | AVAIL_METRIC_AGENT );

    new AgentType( BROADVISION_AGENT,
        S_BROADVISION_AGENT,
        "BroadVision",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_NONE_AGENT );

    new AgentType( WAS40_AGENT,
        S_WAS40_AGENT,
        "WebSphere 4.0",
        CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
        AVAIL_NONE_AGENT);
    
    new AgentType( JMX_AGENT,
            S_JMX_AGENT,
            "JMX",
            CONFIG_SAMPLINGFAILURE_AGENT | CONFIG_THRESHOLD_AGENT,
            AVAIL_ENTITY_AGENT | AVAIL_SYSTEM_AGENT | AVAIL_METRIC_AGENT);

    
    new AgentType( COMPLUS_AGENT,
            S_COMPLUS_AGENT,
            "ComPlus",
            CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
            AVAIL_NONE_AGENT);    

    new AgentType( SYMON_AGENT,
            S_SYMON_AGENT,
            "Symon",
            CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
            AVAIL_NONE_AGENT);    
    
    new AgentType( COMPOUND_AGENT,
                S_COMPOUND_AGENT,
                "Compound",
                CONFIG_THRESHOLD_AGENT | CONFIG_SAMPLINGFAILURE_AGENT,
                AVAIL_NONE_AGENT);
    
  }


  /**
   * Default constructor for AgentType.
   */
  private AgentType() {
  }


  /**
   * Sole constructor. This method also adds the new agent type to the known
   * agent types
   *
   * @param ID the agent ID
   * @param name the agent name
   * @param displayName the agent display name
   * @param agentConfig the type of configuration information this agent uses
   * @param agentAvailability the type of availability this agent uses
   */
  private AgentType( int ID, String name, String displayName, int agentConfig, int agentAvailability ) {
    m_AgentID           = ID;
    m_AgentName         = name;
    m_AgentDisplayName  = displayName;
    m_AgentConfig       = agentConfig;
    m_AgentAvailability = agentAvailability;

    // Registration is by ID slot only. Constructing a second type with the same ID replaces the
    // earlier one without any error.
    agentTypes[ ID ] = this;
  }


  /**
   * Special purpose agent constructor. This constructor is for special purpose
   * agents types, such as DerivedHealthAgent, that do not configure and are not
   * exposed. This method is private as are these types. This public counterpart
   * is <code>get(ID)</code>
   *
   * @param ID the agent ID
   * @param name the agent name
   * @param displayName the agent display name
   */
  private AgentType( int ID, String name, String displayName ) {
    // Unlike the other constructor, this one does not register into agentTypes. Negative IDs such
    // as DERIVED_HEALTH (-1) would be invalid array indexes anyway.
    m_AgentID           = ID;
    m_AgentName         = name;
    m_AgentDisplayName  = displayName;
    m_AgentConfig       = CONFIG_NOCONFIG_AGENT;
    m_AgentAvailability = AVAIL_NONE_AGENT;
  }


  /**
   * Looks up an agent type by ID. If the ID is unknown, <code>null</code> will
   * be returned. Special purpose agent types can be looked up.
   *
   * @param ID the agent ID to look up
   * @return the agent type corresponding to the ID
   */
  public static AgentType get( int ID ) {
    // DERIVED_HEALTH is checked first because -1 is outside the array range.
    if ( ID == DERIVED_HEALTH ) {
      return derivedHealthType;
    } else if ( ID >= 0 && ID <= LAST_AGENT ) {
      return agentTypes[ ID ];
    } else {
      return null;
    }
  }


  /**
   * Looks up an agent type by name or display name. If the name is unknown,
   * <code>null</code> will be returned.
   *
   * @param name the name or display name to look up
   * @return the agent type corresponding to the name
   */
  public static AgentType get( String name ) {

    // IDs are scanned upward, so if two types share a name or display name, the lower ID wins.
    // Several types use the same text for both name and display name, for example "SNMP" and
    // "Process".
    for( int id = 0; id <= LAST_AGENT; id++ ) {

      // Unregistered slots are null and are skipped. A null name matches nothing, so null is
      // returned.
      if(agentTypes[ id ] != null) {

    	  if( (agentTypes[ id ].m_AgentName.equalsIgnoreCase(name) ) || ( agentTypes[ id ].m_AgentDisplayName.equalsIgnoreCase( name ) ) ) {
    		  return agentTypes[ id ];
    	  }
      }
    }

    return null;
  }
}
