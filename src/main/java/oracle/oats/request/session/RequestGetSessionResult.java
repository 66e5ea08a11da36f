/*
 * On the message-driven bean side, invoke looks up a session's result by name and replies with a
 * ResponseGetSessionResult tagged with the request's callback id. If fetching or replying throws,
 * an MDBRequestException with the same callback id is sent instead, so the requester can match
 * either reply to its request.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionsBean;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

public class RequestGetSessionResult implements IMDBRequest {
	private static final long serialVersionUID = 1L;
	private String sessionName;
	private int callbackId;
	
	public RequestGetSessionResult(String sessionName, int callbackId){
		this.sessionName = sessionName;
		this.callbackId = callbackId;
	}
	@Override
	public void invoke(Object mdb, Message message,
			MessageDrivenContext context) throws Exception {
		// The bean must implement both ISessionsBean and MDBRequestBean. A null bean makes the
		// request a silent no-op, with no reply sent.
		ISessionsBean sb = (ISessionsBean) mdb;
		if(sb == null) { return; }
		try{
			String sessionResult = sb.getSessionResult(sessionName);
			MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
			ResponseGetSessionResult response =  new ResponseGetSessionResult(callbackId, sessionResult);
            mdbRequest.sendReply(message, response);
		}
		catch(Exception e)
        {
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            if(mdbRequest != null){
	            MDBRequestException resp = new MDBRequestException(e, callbackId);
	            mdbRequest.sendReply(message, resp);
            }
        }

	}

}
