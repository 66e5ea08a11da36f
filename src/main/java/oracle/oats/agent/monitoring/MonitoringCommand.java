/*
 * Carries one monitoring instruction as a serializable value whose fields are all final. It holds
 * a command word, the controller key and agent-manager credentials, the node connection, a report
 * destination, the target and host ids and a MonitoringPreference. toXML renders it as one-line
 * XML, with controller, connection and target elements plus the preference's own element nested
 * inside a monitoring element. It can mask credentials on request. The NAME_PREFERENCE constant is
 * shared with MonitoringPreference, which writes its element under that name.
 */
package oracle.oats.agent.monitoring;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.text.ParseException;

import oracle.oats.core.NodeConnectionSpec;

public class MonitoringCommand implements Serializable
{
	private static final long serialVersionUID = 1007266015348658327L;
	 
	/**
	 * Expected values for the command word; the constructor stores whatever string it is given
	 * without checking it against these.
	 */
	public static final String CMD_START = "START";
	public static final String CMD_STOP = "STOP";
	public static final String CMD_SHUTDOWN = "SHUTDOWN";
	
	/**
	 * Element names written by toXML; NAME_PREFERENCE is also used by MonitoringPreference.toXML
	 * for its own element.
	 */
	public static final String NAME_MONITORING = "monitoring";
	public static final String NAME_CONNECTION = "connection";
	public static final String NAME_CONTROLLER = "controller";
	public static final String NAME_TARGET = "target";
	public static final String NAME_PREFERENCE = "preference";
	/**
	 * Attribute names, each written as name="value" inside the element it belongs to.
	 */
	public static final String NAME_ATTR_COMMAND = "command";
	public static final String NAME_ATTR_KEY = "key";
	
	public static final String NAME_ATTR_AMUSERNAME = "agent-manager-username";
	public static final String NAME_ATTR_AMPASSWORD = "agent-manager-password";
	public static final String NAME_ATTR_URL = "url";
	public static final String NAME_ATTR_USERNAME = "username";
	public static final String NAME_ATTR_PASSWORD = "password";
	public static final String NAME_ATTR_DESTINATION = "destination";
	
	public static final String NAME_ATTR_ID = "id";
	public static final String NAME_ATTR_HOSTID = "hostId";
	
	private final String m_command;
	private final String m_controllerKey;
	private final String m_agentManagerUsername;
	private final String m_agentManagerPassword;
	private final NodeConnectionSpec m_connecton;
	private final String m_destination;
	
	private final String m_targetId;
	private final String m_hostId;
	private final MonitoringPreference m_mp;
	
	/**
	 * Stores every argument as given, with no null checks; conn and mp must be non-null before
	 * toXML is called, since it dereferences both.
	 */
	public MonitoringCommand(String command, String controllerKey, String agentManagerUsername, String agentManagerPassword, NodeConnectionSpec conn, String destinationToReport, String targetId, String targetHostId, MonitoringPreference mp)
	{
		m_command = command;
		m_controllerKey = controllerKey;
		m_agentManagerUsername = agentManagerUsername;
		m_agentManagerPassword = agentManagerPassword;
		m_connecton = conn;
		m_destination = destinationToReport;
		m_targetId = targetId;
		m_hostId = targetHostId;
		m_mp = mp;
	}

	public String getCommand()
	{
		return m_command;
	}
	
	public String getControllerKey()
	{
		return m_controllerKey;
	}
	
	public String getAgentManagerUsername()
	{
		return m_agentManagerUsername;
	}
	
	public String getAgentManagerPassword()
	{
		return m_agentManagerPassword;
	}
	
	public NodeConnectionSpec getConnecton()
	{
		return m_connecton;
	}
	
	public String getDestination()
	{
		return m_destination;
	}
	
	public String getTargetId()
	{
		return m_targetId;
	}
	
	public String getHostId()
	{
		return m_hostId;
	}
	
	public MonitoringPreference getPreference()
	{
		return m_mp;
	}
	
	/**
	 * Unmasked form, so the credentials appear in plain text.
	 */
	public String toXML()
	{
		return toXML(false);
	}
	
	public String toXML(boolean hideSensitiveInfo)
	{
		// Masking covers the connection username and password and the agent manager password on
		// the controller element.
		String username = hideSensitiveInfo?"******":m_connecton.getUsername();
		String password = hideSensitiveInfo?"******":m_connecton.getPassword();
		String amPassword = hideSensitiveInfo?"******":m_agentManagerPassword;
		
		StringBuilder sb = new StringBuilder();
		// For the sample in main the full result reads <monitoring command="START"><controller
		// key="controllerKey" agent-manager-username="AMUsername"
		// agent-manager-password="AMPassword" /><connection url=... username="oats" password=...
		// destination="oracle/oats/queue/AgentMonitoringQueue" /><target id="agentId"
		// hostId="hostId" /><preference frequency="30" frequencyUnit="1" /></monitoring>, all on
		// one line.
		sb.append(new StringBuilder("<").append(NAME_MONITORING).append(" ").append(NAME_ATTR_COMMAND).append("=\"").append(m_command).append("\">").toString());
		sb.append(new StringBuilder("<").append(NAME_CONTROLLER).append(" ").append(NAME_ATTR_KEY).append("=\"").append(m_controllerKey).append("\" ").append(NAME_ATTR_AMUSERNAME).append("=\"").append(m_agentManagerUsername).append("\" ").append(NAME_ATTR_AMPASSWORD).append("=\"").append(amPassword).append("\" />").toString());
		sb.append(new StringBuilder("<").append(NAME_CONNECTION).append(" ").append(NAME_ATTR_URL).append("=\"").append(m_connecton.getUrl()).append("\" ").append(NAME_ATTR_USERNAME).append("=\"").append(username).append("\" ").append(NAME_ATTR_PASSWORD).append("=\"").append(password).append("\" ").append(NAME_ATTR_DESTINATION).append("=\"").append(m_destination).append("\" />").toString());
		sb.append(new StringBuilder("<").append(NAME_TARGET).append(" ").append(NAME_ATTR_ID).append("=\"").append(m_targetId).append("\" ").append(NAME_ATTR_HOSTID).append("=\"").append(m_hostId).append("\" />").toString());
		// The preference element's layout is set by MonitoringPreference.toXML; the closing tag
		// must come after it so the element stays nested inside monitoring.
		sb.append(m_mp.toXML());
		sb.append(new StringBuilder("</").append(NAME_MONITORING).append(">").toString());
		
		return sb.toString();
	}
	
	/**
	 * Builds a sample command with a 30-second preference and prints its unmasked XML; if the
	 * NodeConnectionSpec constructor throws, the exception is printed and conn stays null.
	 */
	public static void main(String[] args)
	{
		MonitoringPreference mp = new MonitoringPreference(30, MonitoringPreference.FREQUNIT_SECOND);
		
		NodeConnectionSpec conn = null;
		try
		{
			conn = new NodeConnectionSpec("t3://203.0.113.8:8088", "oats", "<password>");
		}catch(UnknownHostException e)
		{
			e.printStackTrace();
		}catch(URISyntaxException e)
		{
			e.printStackTrace();
		}catch(ParseException e)
		{
			e.printStackTrace();
		}
		
		MonitoringCommand mc = new MonitoringCommand(CMD_START,"controllerKey", "AMUsername", "AMPassword", conn, "oracle/oats/queue/AgentMonitoringQueue", "agentId", "hostId", mp);
		System.out.println(mc.toXML());
	}
}
