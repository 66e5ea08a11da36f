/*
 * Returns a generic variable lookup result to an agent. It carries a callback id, a key string and
 * a VariantList of data usage, all set once in the constructor and read back through getters.
 * invoke passes this object and its JMS message to IAgent.onGenVarsLookupResponse. Any receiver
 * that is not an IAgent, null included, gets a RequestRejectedException.
 */
package oracle.oats.request.databank;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgent;
import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.utilities.VariantList;

/**
 * Generic Variable databank lookup response
 * Received by an IAgent
 * 
 */
public class ResponseGenVarsLookup implements IMDBRequest,
		IMDBRequestResponse, Serializable {
	
	// Class Information
	static final long serialVersionUID = 1L;

	private int m_callbackId;
	private String m_genVarComXKey;
	private VariantList m_dataUsage;

	/**
	 * Parameter names differ from the fields: fVComXKey is stored as m_genVarComXKey and dataUse
	 * as m_dataUsage, so no this. qualifier is needed.
	 */
	public ResponseGenVarsLookup(int callbackId, String fVComXKey,
			VariantList dataUse) {
		m_callbackId = callbackId;
		m_genVarComXKey = fVComXKey;
		m_dataUsage = dataUse;
		return;
	}

	@Override
	public int getCallbackId() {
		return m_callbackId;
	}

	public String getGenVarComXKey() {
		return m_genVarComXKey;
	}

	public VariantList getDataUsage() {
		return m_dataUsage;
	}

	@Override
	public void invoke(Object obj, Message msg, MessageDrivenContext mdc)
			throws Exception {
		if (obj instanceof IAgent) {
			IAgent agent = (IAgent) obj;
			agent.onGenVarsLookupResponse(msg, this);
		} else {
			throw new RequestRejectedException("BUGCHECK: " + this.getClass().getName()
					+ " must be sent to a IAgent");
		}
		return;
	}
}
