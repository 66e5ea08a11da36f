/*
 * Routes message IDs that are not agent messages to the generic or shared bundle, and holds one
 * message bundle per agent name, built once at class load. Lookups by name return null for names
 * absent from the table.
 */
package oracle.oats.dc.localization;

import java.util.Hashtable;

public class MessagesManager {
	static Hashtable<String, IMessages> agentMsgTable = new Hashtable<String, IMessages>();

	static final String SHARED = "Shared";

    // Agent names
	public static final String PERFMON 		= "Perfmon";
	public static final String DATABASE 	= "Database";
	public static final String PING 		= "Ping";
	public static final String SNMP 		= "SNMP";
    public static final String PAGE 		= "URL";
	public static final String REMOTE 		= "VirtualAgent";
	public static final String JMX 			= "JMX";
	public static final String COMPLUS 		= "ComPlus";
	public static final String WEBSPHERE40 	= "WebSphere40";
    public static final String DEFAULT 		= "Default";
	
	// Bundles for generic and shared agent messages
	static GenericMsgResource genericMsgs = new GenericMsgResource();
	static AgentMsgResource sharedAgentMsgs = new AgentMsgResource();
	
	static {
		agentMsgTable.put(PERFMON, 		new CPerfmonMsgResource());
		agentMsgTable.put(DATABASE, 	new DatabaseMonitorMsgResource());
		agentMsgTable.put(SNMP, 		new SnmpMsgResource());
		agentMsgTable.put(PAGE, 		new PageMsgResource());
		agentMsgTable.put(REMOTE, 		new RemoteUnixMsgResource());
		agentMsgTable.put(JMX, 			new JMXMsgResource());
		agentMsgTable.put(COMPLUS, 		new CComPlusAgentMsgResource());
		agentMsgTable.put(WEBSPHERE40, 	new WebSphere40MsgResource());

		agentMsgTable.put(DEFAULT, 		new EmptyMsgResource());
	}

	/**
	 * Hashtable.get returns null for an unknown name and throws NullPointerException for a null
	 * one, so callers get no fallback to the DEFAULT entry.
	 */
	public static IMessages getMsgBundle(String agentName) {
		return agentMsgTable.get(agentName);
	}
	
	public static String getString(int messageID) {
		if (Messages.isGenericMessage(messageID))
			return genericMsgs.getString(messageID);
		if (Messages.isAgentSharedMessage(messageID))
			return sharedAgentMsgs.getString(messageID);
		// Framework IDs (short form 20001–25000) and agent IDs reach this line; for example, 20001
		// gives "ID 20001 not found." followed by a newline.
		return (new String("ID "+messageID+" not found.\n"));
	}
	
}
