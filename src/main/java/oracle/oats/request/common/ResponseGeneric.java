package oracle.oats.request.common;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.ICntrlInput;
import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

/**
 * Generic object message bean that sends a response back to its
 * calling client.  
 *
 */
public class ResponseGeneric implements IMDBRequest, IMDBRequestResponse, Serializable
{
	private int m_callbackId;

	static final long serialVersionUID = 8105027247879997048L;

	/**
	 * Invoked from the message driven bean that processes ResponseGeneric
	 *
	 * @param mdb - reference to our message driven bean that will handle response
	 * @param msg - object message that is incoming from the client
	 * @throws Exception 
	 */
	public void invoke(Object mdb, Message msg, MessageDrivenContext context) throws Exception 
	{
		if ( mdb instanceof ICntrlInput ) {
			ICntrlInput cntrl = (ICntrlInput) mdb;
			cntrl.onRespondGeneric(msg, this);
		}
		else {
			throw new Exception("response cannot be handled (receiver does not implement ICntrlInput)");
		}
	}
	
	public ResponseGeneric(int callbackId)
	{
		m_callbackId = callbackId;
	}

	public int getCallbackId()
	{
		return m_callbackId;
	}
	
	public String toString()
	{
		return "<ResponseGeneric taskid=\"" + m_callbackId + "\"/>";
	}
}
