/*
 * Holds the session result string and the callback id that RequestGetSessionResult sends back, for
 * the requester to read.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;

public class ResponseGetSessionResult implements IMDBRequest,IMDBRequestResponse {
	private String sessionResult;
	private int callbackId;
	public ResponseGetSessionResult(int callbackId, String sessionResult){
		this.callbackId = callbackId;
		this.sessionResult = sessionResult;
	}
	@Override
	public int getCallbackId() {
		return callbackId;
	}
	public String getSessionResult(){
		return sessionResult;
	}
	
	/**
	 * Invoking this response does nothing, since it only carries data.
	 */
	@Override
	public void invoke(Object mdb, Message message,MessageDrivenContext context) throws Exception {
	}
}
