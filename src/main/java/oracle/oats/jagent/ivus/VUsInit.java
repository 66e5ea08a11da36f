package oracle.oats.jagent.ivus;

import oracle.oats.jagent.AgentProcessSettings;
import oracle.oats.runitem.ScriptPackageFactory;

/**
 * This is the information sent down to the agent after registering with the controller
 */
public class VUsInit {
	/**
	 * The token to reference this on the server side. Simply to store any information
	 * on the hub/portal that we may want send back up to the server.
	 */
	public int m_callbackID;
	
	/**
	 * Run as Type
	 */
	public int m_runAs;
	
	/**
	 * A unique key for each vuagent/hub association
	 */
	public String m_uniqueKey;
	

	/**
	 * The settings for the java agent process 
	 */
	public AgentProcessSettings m_processSettings;
	
	/**
	 * Getters and setters 
	 */
	public int getRunAs() {
		return m_runAs;
	}

	public void setRunAs(int value) {
		this.m_runAs = value;
	}

	public AgentProcessSettings getProcessSettings() {
		return m_processSettings;
	}

	public void setProcessSettings(AgentProcessSettings value) {
		this.m_processSettings = value;
	}
	
	public ScriptPackageFactory scriptPackageFactory;

	public ScriptPackageFactory getScriptPackageFactory() {
		return scriptPackageFactory;
	}

	public void setScriptPackageFactory(ScriptPackageFactory scriptPackageFactory) {
		this.scriptPackageFactory = scriptPackageFactory;
	}

	public String getUniqueKey() {
		return m_uniqueKey;
	}

	public void setUniqueKey(String value) {
		this.m_uniqueKey = value;
	}
	
	@Override
	public String toString(){
		StringBuilder buf = new StringBuilder();
		buf.append("<IVUSInit ");
		buf.append("callback=\"").append(m_callbackID).append("\" ");
		buf.append("runAs=\"").append(m_runAs).append("\" ");
		// Throws NullPointerException if the process settings have not been set.
		buf.append("processSettings=\"").append(m_processSettings.toString()).append("\" ");
		buf.append("/>\r\n");
		return buf.toString();
	}
	
	
}
