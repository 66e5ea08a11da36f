/*
 * Carries an agent's startup failure (agent id, fail code and text) as a serializable request;
 * invoke hands the three stored values to the given bean's onAgentStartupFailed.
 */
package oracle.oats.request.wgagent;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IAgentEventListener;
import oracle.oats.client.IMDBRequest;
import oracle.oats.exception.OperationFailedException;

import org.apache.log4j.Logger;

public class RequestStartupFailed implements IMDBRequest, Serializable {
	
	/**
	 * Known fail codes 1 to 8; the constructor does not check failCode against them, so any int is
	 * stored and passed on unchanged.
	 */
	public static final int INVCHKSUM = 1;
	public static final int DUPAGNTID = 2;
	public static final int CRTPROC = 3;
	public static final int NOAGENT = 4;
	public static final int NODATA = 5;
	public static final int TIMEOUT = 6;
	public static final int INVERSION = 7;
	public static final int AuthenticationFailed = 8;

	private String m_agentId;
	private int m_failCode;	
	private String m_failText;
	
	static final long serialVersionUID = 2344773514242268000L;
	
	public RequestStartupFailed(String agntId, int failCode, String failText) {
		m_agentId = agntId;	
		m_failCode = failCode;
		m_failText = failText;
	}
	
	/**
	 * Builds an XML-like element with the values inserted as they are; a null agent id or text
	 * appears as the word null.
	 */
	public String toString() {
		return "<AgentStartupFailed" + 
			   " agent=\"" + m_agentId + "\"" + 
			   " failCode=\"" + m_failCode + "\"" +
			   " failText=\"" + m_failText + "\"" +
			   "/>";
	}

	public String getAgentId() {
		return m_agentId;
	}		

	/**
	 * The mdb is cast to IAgentEventListener, so any other type throws ClassCastException, which
	 * is reported here as an OperationFailedException.
	 */
	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception {
		IAgentEventListener agentController;
		try {
			agentController = (IAgentEventListener)mdb;
		} catch (ClassCastException e) {
			Logger.getLogger(getClass()).warn(e.toString());
			throw new OperationFailedException("invoking mdb must implement IAgentEventListener: class=" + mdb.getClass().getName());
		}
		// A null mdb passes the cast without error and fails here with NullPointerException rather
		// than OperationFailedException.
		agentController.onAgentStartupFailed(m_agentId, m_failCode, m_failText);
	}
}
