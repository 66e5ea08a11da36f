package oracle.oats.dc.api.constants;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents agent information, an environment in which an agent can
 * run. It associates an OSType with an agent class name
 *
 */
public class AgentInfo {
  /**
   * The type of the agent
   */
  private AgentType m_AgentType;

  /**
   * The class name of the agent
   */
  private String m_AgentClassName;

  /**
   * The applicable ostype ( An operating system Type: UNIX, WINDOWS) for that agent
   */
  private OSType m_OSType;


  /**
   * Retrieves the type of this agent
   *
   * @return agent type
   */
  public AgentType getType() {
    // Can be null when the type ID given to the constructor has no entry in AgentType; get(String)
    // calls getName() on this result without checking.
    return m_AgentType;
  }


  /**
   * Retrieves the class name of this agent
   *
   * @return agent class name
   */
  public String getAgentClassName() {
    return m_AgentClassName;
  }


  /**
   * Retrieves the OS on which this agent can run
   *
   * @return ostype
   */
  public OSType getOSType() {
    return m_OSType;
  }

  /**
   * A table to allow for iteration over all agent infos
   */
  //This must be initialized before static agent infos
  static ArrayList agentTable = new ArrayList(10);

  //All known agent infos
  static {
    // Each call registers itself through the constructor, so the objects need not be kept.
    // Registration order fixes the order seen by iterator() and decides which entry get(String)
    // returns when several match.
    new AgentInfo(AgentType.PAGEAVAIL_AGENT,
        OSType.JAVA_OS,
        "oracle.oats.dc.agents.url.PageAvailableMonitor");

    new AgentInfo(AgentType.DATABASE_AGENT,
        OSType.JAVA_OS,
        "oracle.oats.dc.agents.database.DatabaseMonitor");

    new AgentInfo(AgentType.SNMP_AGENT,
        OSType.JAVA_OS,
        "oracle.oats.dc.agents.SnmpMonitor.SnmpMonitor");

    new AgentInfo(AgentType.PING_AGENT,
        OSType.JAVA_OS,
        "oracle.oats.dc.agents.PingMonitor.PingMonitor");

    new AgentInfo(AgentType.PERFMON_AGENT,
        OSType.JAVA_OS,
        "oracle.oats.dc.agents.PerfmonMonitor.PerfmonMonitor");

    new AgentInfo(AgentType.GENERIC_AGENT,
        OSType.JAVA_OS,
        "oracle.oats.dc.agents.GenericMonitor.GenericMonitor");

    new AgentInfo(AgentType.REMOTEUNIX_AGENT,
        OSType.JAVA_OS,
        "oracle.oats.dc.agents.Remote.RemoteUnixMonitor");

    new AgentInfo(AgentType.WAS40_AGENT,
        OSType.JAVA_OS,
        "oracle.oats.dc.agents.WebSphere40.WebSphere40Monitor");

    new AgentInfo(AgentType.JMX_AGENT, OSType.JAVA_OS,
	     "oracle.oats.dc.agents.JMXMonitor.JMXMonitor");
    
    new AgentInfo(AgentType.COMPLUS_AGENT, OSType.JAVA_OS,
	    "oracle.oats.dc.agents.ComPlusMonitor.ComPlusMonitor");
  }

  /**
   * Default constructor for AgentInfo.
   */
  private AgentInfo() {
  }


  /**
   * Sole constructor
   *
   * @param ID
   *            the unique ID for this agent
   * @param osType
   *            the type of this operating system
   * @param className
   *            the name of this class
  */
  private AgentInfo( int ID, OSType osType, String className ) {
    // The int is resolved to the shared AgentType instance, which also triggers AgentType's own
    // static setup on first use. An ID with no registered type leaves the type null.
    m_AgentType  = AgentType.get( ID );
    m_OSType     = osType;
    m_AgentClassName = className;
    // An info only becomes findable after this line runs: get(int, OSType) searches through
    // AgentSet, and iterator() and get(String) read agentTable.
    AgentSet.addAgentInfo( this );
    agentTable.add( this );
  }

  /**
   * Returns an iterator for all known agent infos
   *
   * @return an iterator for all agent infos
  */
  public static Iterator iterator() {
    // Exposes the live list. Removing through the returned iterator changes agentTable but not
    // AgentSet.
    return agentTable.iterator();
  }


  /**
   * Returns the agent info that matches the given type and operating system
   *
   * @param agentID
   *            the agent type
   * @param osType
   *            the operating system
   * @return the agent info that matches the type and operating system,
   *         <code>null</code> if none
  */
  public static AgentInfo get( int agentID, OSType osType ) {
    // Lookup is two-stage: AgentSet narrows the candidates by agent ID, then the loop picks by OS
    // type.
    Iterator iterator = AgentSet.get( agentID );

    AgentInfo result = null;

    while( iterator.hasNext() ) {
      AgentInfo info = (AgentInfo)iterator.next();

      // OSType is compared by reference, so a match needs the very instance used at registration,
      // such as OSType.JAVA_OS. The first match wins.
      if ( info.getOSType() == osType ) {
        result = info;
        break;
      }
    }
    return result;
  }


  /**
   * Returns an agent info that matches the given name
   *
   * @param name
   *            the agent class name, type name, or type display name
   * @return the agent info that matches the name, <code>null</code> if none
  */
  public static AgentInfo get( String name ) {
    Iterator iterator = iterator();

    while( iterator.hasNext() ) {
      AgentInfo info = (AgentInfo)iterator.next();

      // Matching ignores case and tries the class name, then the type name, then the display name,
      // returning the first info in registration order. A null name never matches, because
      // equalsIgnoreCase(null) is false, so null is returned.
      if ( info.getAgentClassName().equalsIgnoreCase( name ) ||
          info.getType().getName().equalsIgnoreCase( name ) ||
          info.getType().getDisplayName().equalsIgnoreCase( name ) ) {
        return info;
      }
    }
    return null;
  }
}
