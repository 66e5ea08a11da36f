package oracle.oats.dc.api.constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The registered AgentInfo entries grouped by agent id (one per OS type), in registration order.
 */
final class AgentSet {

	private static final Map<Integer, List<AgentInfo>> s_byId = new HashMap<Integer, List<AgentInfo>>();

	private AgentSet() {
	}

	/** Files the entry under the id of its agent type; one without a known type is not filed. */
	static synchronized void addAgentInfo(AgentInfo info) {
		if (info.getType() == null)
			return;
		int id = info.getType().getAgentID();
		List<AgentInfo> list = s_byId.get(id);
		if (list == null) {
			list = new ArrayList<AgentInfo>();
			s_byId.put(id, list);
		}
		list.add(info);
	}

	/** The entries of the agent id (a copy); none for an unknown id. */
	static synchronized Iterator get(int agentID) {
		List<AgentInfo> list = s_byId.get(agentID);
		return list == null ? Collections.emptyList().iterator() : new ArrayList<AgentInfo>(list).iterator();
	}
}
