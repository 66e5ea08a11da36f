package oracle.oats.utilities.estimation;

import java.io.Serializable;

/**
 * A hardware-estimation sample that the agent reports to its controller (queued by the report
 * sender). The monitoring code that fills it is not part of the command-line runner.
 */
public class EstimationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The agent that took the sample. */
	private String agentId;

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
}
