package oracle.oats.client.enumerations;

import oracle.oats.utilities.serialization.AbstractConstantEnum;

/** The kinds of virtual-user agents. */
public final class AgentTypes extends AbstractConstantEnum {
	private static final long serialVersionUID = 1L;

	public static final AgentTypes JHTTP = new AgentTypes();
	public static final AgentTypes THIN = new AgentTypes();
	public static final AgentTypes THICK = new AgentTypes();
	public static final AgentTypes JAVA = new AgentTypes();

	private AgentTypes() {
	}
}
