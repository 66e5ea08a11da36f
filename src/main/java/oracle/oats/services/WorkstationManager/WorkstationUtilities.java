package oracle.oats.services.WorkstationManager;

import java.util.Map;

import oracle.oats.configuration.ConfigurationManager;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.server.jndi.JndiLookup;

/**
 * Helpers over the configured workstations.
 */
public final class WorkstationUtilities {

	private WorkstationUtilities() {
	}

	/**
	 * The agent manager of the named workstation, which runs the data collector there: its host
	 * and the port, user and password of its "VUAgent"/"AgentManager" property set (as AgentProxy
	 * reaches an agent's manager).
	 */
	public static NodeConnectionSpec getDataCollectorConnectionSpec(String workstationName) throws WorkstationException {
		IWorkstationManager manager = (IWorkstationManager) JndiLookup.lookupEJB("oracle_oats_common_ConfigurationManager",
				ConfigurationManager.ConfigurationManagerRemote.class);
		if (manager == null)
			throw new WorkstationException(0, "ws.notFound", new Object[] { workstationName }, null);
		IWorkstation workstation = manager.getWorkstation(workstationName);
		if (workstation == null)
			throw new WorkstationException(0, "ws.notFound", new Object[] { workstationName }, null);
		Map<String, ?> props = workstation.getPropertySet("VUAgent", "AgentManager");
		try {
			return new NodeConnectionSpec("oats-am", workstation.getHostName(), (String) props.get("Port"),
					(String) props.get("Username"), (String) props.get("Password"));
		} catch (Exception e) {
			throw new WorkstationException(0, "ws.notFound", new Object[] { workstationName }, e);
		}
	}
}
