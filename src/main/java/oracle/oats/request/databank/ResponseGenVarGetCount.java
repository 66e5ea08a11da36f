/*
 * Returns a databank record count to an agent, together with a callback id, a response code and
 * the databank alias. invoke hands this object and the JMS message to
 * IAgent.onGenVarGetCountResponse; a receiver of any other type gets a RequestRejectedException.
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
 *  Generic Variable databank record count response
 *  Received by an IAgent
 * 
 */
public class ResponseGenVarGetCount implements IMDBRequest,
		IMDBRequestResponse, Serializable 
{
	
	// Class Information
	static final long serialVersionUID = 1L;

	
	// Data
	private int m_callbackId;
	private int m_recordCount;
	private int m_lRespRc;
	private String m_dbalias;

	
	// Ctors
	public ResponseGenVarGetCount(int callbackId, int rCount, int lRespRc,
			String m_dbalias) 
	{
		
		m_callbackId = callbackId;
		m_recordCount = rCount;
		m_lRespRc = lRespRc;
		// The parameter shadows the field m_dbalias, so this. is required. Without it the
		// assignment would only set the parameter to itself, and the field would stay null.
		this.m_dbalias = m_dbalias;
		
		return;
	}

	
	// API's
	@Override
	public int getCallbackId() 
	{
		return m_callbackId;
	}

	public int getRecordCount()
	{
		return m_recordCount;
	}

	public int getRespRc() 
	{
		return m_lRespRc;
	}

	public String getDatabankAlias() 
	{
		return m_dbalias;
	}

	@Override
	public void invoke(Object obj, Message msg, MessageDrivenContext mdc)
			throws Exception 
	{
		if (obj instanceof IAgent) 
		{
			IAgent agent = (IAgent) obj;
			agent.onGenVarGetCountResponse(msg, this);
		} 
		else 
		{
			// Null receivers also land here, because instanceof yields false for null.
			throw new RequestRejectedException("BUGCHECK: " + this.getClass().getName()
					+ " must be sent to a IAgent");
		}
		return;
	}
}
