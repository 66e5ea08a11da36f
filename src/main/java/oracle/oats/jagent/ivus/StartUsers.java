package oracle.oats.jagent.ivus;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.log4j.Logger;

/** 
Holds agent and users info given at start time. Allowing VUAgent to communicate
to other parts of the VUAgent 

*/

public class StartUsers {
	private final static Logger s_logger = Logger.getLogger(StartUsers.class);
	
	/**
	 * The token to reference this on the server side. Simply to store any information
	 * on the hub/portal that we may want send back up to the server.
	 */
	public int m_callbackID;

	/**
	 * Should we use Data Pump?
	 */
	public boolean m_useDatapump;

	/**
	 * Information about the current Test/Session that this agent is a part.
	 */
	public AgentInfoSession m_session;

	/**
	 * Information about the current Schedule and Ramp Up
	 */
	public AgentInfoRampup m_agentInfoRampup;
	
	/**
	 * Information relating to a single virtual user. This collection is in no order.
	 */
	public List<AgentInfoVUser> m_agentVusers;
	
	/**
	 * Holds the first StartUsers registered in this process; later registrations are ignored and
	 * only logged at debug level.
	 */
	private static final AtomicReference<StartUsers> STARTUP_INFO=
		new AtomicReference<StartUsers>();

	public static void setInitialStartUsers(StartUsers su) {
		// compareAndSet makes sure only the first caller wins even when several threads register
		// at once.
		if ( ! STARTUP_INFO.compareAndSet(null, su)) {
			if ( s_logger.isDebugEnabled())
				s_logger.debug("More than one StartUsers was constructed"+
					" in violation of StartUsers contract");
		}
	}

	public static StartUsers getInitialStartUsers() {
		return STARTUP_INFO.get();
	}
	
	public AgentInfoSession getAgentInfoSession(){
		return m_session ;
	}

	public AgentInfoRampup getAgentInfoRampup(){
		return m_agentInfoRampup ;
	}
	
	public List<AgentInfoVUser> getAgentVusers()
	{	
		return m_agentVusers;	
	}
	
	/**
	 * Falls back to 100 before any StartUsers is registered; once one is, m_agentVusers must not
	 * be null or this throws.
	 */
	public static int getVUCountHint() {
		StartUsers su = getInitialStartUsers();
		return su==null? 100 : su.m_agentVusers.size();
	}

}
