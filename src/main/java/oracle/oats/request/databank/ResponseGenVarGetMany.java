/*
 * Returns the outcome of a multi-variable databank request to an agent. It carries expression,
 * mapper-flag, hidden-flag and mapped-variable arrays, a callback id, a response code and the
 * databank alias. The constructor keeps every array reference as given, with no length check, and
 * the getters return those same references. invoke routes this object and its JMS message to
 * IAgent.onGenVarGetManyResponse and rejects any other receiver.
 */
package oracle.oats.request.databank;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgent;
import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.exception.RequestRejectedException;

/**
 * Generic Variable databank response for many variables
 * Received by an IAgent
 * 
 */
public class ResponseGenVarGetMany implements IMDBRequest,
		IMDBRequestResponse, Serializable {
	
	// Class Information
	static final long serialVersionUID = 1L;

	
	// Data
	private int m_callbackId;
	private String[] m_mappedVars;
	private int m_lRespRc;
	private String m_dbalias;
	private String[] m_xpresArr;
	private boolean[] m_isMapper;
	private boolean[] m_isHidden;

	
	// Ctors
	public ResponseGenVarGetMany(int callbackId, String[] xpresArr,
			boolean[] m_isMapper, boolean[] m_isHidden, String[] mappedVars,
			int lRespRc, String m_dbalias) {
		
		// Parameters m_isMapper, m_isHidden and m_dbalias share their fields' names, so the this.
		// qualifier is what makes those three assignments reach the fields.
		this.m_callbackId = callbackId;
		this.m_mappedVars = mappedVars;
		this.m_lRespRc = lRespRc;
		this.m_dbalias = m_dbalias;
		this.m_xpresArr = xpresArr;
		this.m_isMapper = m_isMapper;
		this.m_isHidden = m_isHidden;
		
		return;
	}

	
	// API's
	@Override
	public int getCallbackId() {
		return m_callbackId;
	}

	public String[] getMappedVars() {
		return m_mappedVars;
	}

	public int getRespRc() {
		return m_lRespRc;
	}

	public String getDatabankAlias() {
		return m_dbalias;
	}

	/**
	 * Returns the same array passed in as xpresArr, so a caller writing into it changes this
	 * object's state.
	 */
	public String[] getXpressArr() {
		return m_xpresArr;
	}

	public boolean[] getIsMapper() {
		return m_isMapper;
	}

	public boolean[] getIsHidden() {
		return m_isHidden;
	}

	@Override
	public void invoke(Object obj, Message msg, MessageDrivenContext mdc)
			throws Exception 
	{
		if (obj instanceof IAgent) 
		{
			IAgent agent = (IAgent) obj;
			agent.onGenVarGetManyResponse(msg, this);
		} else {
			// A null or non-IAgent receiver fails with RequestRejectedException carrying this
			// class name.
			throw new RequestRejectedException("BUGCHECK: " + this.getClass().getName()
					+ " must be sent to a IAgent");
		}
		return;
	}
}
