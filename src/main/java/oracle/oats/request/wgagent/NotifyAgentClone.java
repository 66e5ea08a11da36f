package oracle.oats.request.wgagent;

import java.io.Serializable;

import oracle.oats.utilities.VariantList;

/**
 * An agent's notice to the server that it wants a copy of itself started, with the init and
 * run argument lists the copy is to get.
 */
public class NotifyAgentClone implements Serializable {
	static final long serialVersionUID = 1L;

	private final int m_callbackId;
	private final VariantList m_initArgs;
	private final VariantList m_runArgs;

	public NotifyAgentClone(int callbackId, VariantList initArgs, VariantList runArgs) {
		m_callbackId = callbackId;
		m_initArgs = initArgs;
		m_runArgs = runArgs;
	}

	public int getCallbackId() {
		return m_callbackId;
	}

	public VariantList getInitArgs() {
		return m_initArgs;
	}

	public VariantList getRunArgs() {
		return m_runArgs;
	}
}
