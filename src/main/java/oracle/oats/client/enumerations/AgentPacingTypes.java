package oracle.oats.client.enumerations;

import oracle.oats.utilities.serialization.AbstractConstantEnum;

/** How a virtual user paces its think times. */
public final class AgentPacingTypes extends AbstractConstantEnum {
	private static final long serialVersionUID = 1L;

	public static final AgentPacingTypes V_PACING_NONE = new AgentPacingTypes();
	public static final AgentPacingTypes V_PACING_100PCT_RECORDED = new AgentPacingTypes();
	public static final AgentPacingTypes V_PACING_RANDOM = new AgentPacingTypes();
	public static final AgentPacingTypes V_PACING_RANDOM_MINMAXED_AROUND_RECORDED = new AgentPacingTypes();

	private AgentPacingTypes() {
	}
}
