/*
 * Carries the result of a generic variable databank fetch back to an agent. The constructor stores
 * the fetched values, their record numbers, end-of-file and repeat counts, a response code and the
 * databank alias, and getters expose them. Delivery goes through invoke, which passes this object
 * and the JMS message to IAgent.onGenVarFetchResponse and rejects any other receiver.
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
 * 
 * Generic Variable databank fetch response
 * Received by an IAgent
 */
public class ResponseGenVarFetch implements IMDBRequest, IMDBRequestResponse,
		Serializable {
	
	// Class Information
	static final long serialVersionUID = 1L;

	
	// Data
	private int m_callbackId;
	private VariantList m_vFetchedArr;
	/**
	 * The array is stored and returned as the same reference, so the caller and this object share
	 * its contents.
	 */
	private int[] m_vRecNumsArr;
	private int m_lLastRecBeforeEof;
	private int m_lLastRecBeforeRepeating;
	private int m_lEofBaseCount;
	private int m_lRepeatingBaseCount;
	/**
	 * Response code kept exactly as given; nothing in this class interprets it.
	 */
	private int m_lRespRc;
	private String m_dataBankAlias;

	
	// Ctors
	public ResponseGenVarFetch(int callbackId, VariantList vFetchedArr,
			int[] vRecNumsArr, int lLastRecBeforeEof,
			int lLastRecBeforeRepeating, int lEofBaseCount,
			int lRepeatingBaseCount, int lRespRc, String dbAlias) {
		
		m_callbackId = callbackId;
		m_vFetchedArr = vFetchedArr;
		m_vRecNumsArr = vRecNumsArr;
		m_lLastRecBeforeEof = lLastRecBeforeEof;
		m_lLastRecBeforeRepeating = lLastRecBeforeRepeating;
		m_lEofBaseCount = lEofBaseCount;
		m_lRepeatingBaseCount = lRepeatingBaseCount;
		m_lRespRc = lRespRc;
		m_dataBankAlias = dbAlias;
		
		return;
	}

	
	// API's
	@Override
	public int getCallbackId() {
		return m_callbackId;
	}

	public VariantList getFetchedArr() {
		return m_vFetchedArr;
	}

	public int[] getRecNumsArr() {
		return m_vRecNumsArr;
	}

	public int getLastRecBeforeEof() {
		return m_lLastRecBeforeEof;
	}

	public int gtLastRecBeforeRepeating() {
		return m_lLastRecBeforeRepeating;
	}

	public int getEofBaseCount() {
		return m_lEofBaseCount;
	}

	public int getRepeatingBaseCount() {
		return m_lRepeatingBaseCount;
	}

	public int getRespRc() {
		return m_lRespRc;
	}

	public String getDataBankAlias() {
		return m_dataBankAlias;
	}

	@Override
	public void invoke(Object obj, Message msg, MessageDrivenContext mdc)
			throws Exception 
	{
		if (obj instanceof IAgent) 
		{
			IAgent agent = (IAgent) obj;
			agent.onGenVarFetchResponse(msg, this);
		} 
		else 
		{
			// Any other receiver ends here with RequestRejectedException naming this class. That
			// includes null, since instanceof is false for null.
			throw new RequestRejectedException("BUGCHECK: " + this.getClass().getName() + " must be sent to a IAgent");
		}
		return;
	}
}
