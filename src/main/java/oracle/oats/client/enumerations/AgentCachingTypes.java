package oracle.oats.client.enumerations;

import oracle.oats.utilities.serialization.AbstractConstantEnum;

/** How an agent caches the content it gets from the server. */
public final class AgentCachingTypes extends AbstractConstantEnum {
	private static final long serialVersionUID = 1L;

	public static final AgentCachingTypes CME_GET_FROM_SERVER_ALWAYS = new AgentCachingTypes();
	public static final AgentCachingTypes CME_GET_FROM_SERVER_ONLY_IF_MODIFIED = new AgentCachingTypes();
	public static final AgentCachingTypes CME_GET_FROM_SERVER_ONLY_IF_DOES_NOT_EXIST = new AgentCachingTypes();

	private AgentCachingTypes() {
	}
}
