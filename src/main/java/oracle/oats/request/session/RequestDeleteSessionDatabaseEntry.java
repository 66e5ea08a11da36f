/*
 * Asks the sessions bean to remove the stored database entry for a named session and confirms the
 * outcome to the client. invoke checks the recipient type, calls deleteSessionDatabaseEntry, and
 * then replies with a ResponseGeneric carrying the callback id. Any exception in that sequence,
 * including one thrown while sending the reply, is answered with an MDBRequestException instead.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;
import oracle.oats.request.common.ResponseGeneric;

public class RequestDeleteSessionDatabaseEntry implements IMDBRequest {
    
    static final long serialVersionUID = 1L;
    
    private int m_callbackId;
    
    private String m_sessionName;
    
    public RequestDeleteSessionDatabaseEntry(int callbackId, String sessionName) {

         m_callbackId = callbackId;
         m_sessionName = sessionName; 
    }    

    /**
     * Renders the request as a one-line XML-like element, with the callback id shown as the taskid
     * attribute.
     */
    public String toString() {
        return "<RequestDeleteSessionDatabaseEntry taskid=\""+m_callbackId+"\" sessionName=\""
                +m_sessionName+"\"/>";
    }

    @Override
    public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception {

        // The type test runs before the try, so a wrong recipient surfaces as a thrown exception
        // rather than an error reply.
        if (!(mdb instanceof ISessionsBean)) {
            throw new RequestRejectedException("Invoked from non-SessionsBean: " + mdb);
        }
        try {
            ISessionsBean sessionsBean = (ISessionsBean) mdb;
            sessionsBean.deleteSessionDatabaseEntry(m_sessionName);
            // The success reply is sent only after the delete returns, so receiving a
            // ResponseGeneric means the removal did not throw.
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            ResponseGeneric response = new ResponseGeneric(m_callbackId);
            mdbRequest.sendReply(message, response);
         
        } catch (Exception e) {
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            MDBRequestException resp = new MDBRequestException(e, m_callbackId);
            mdbRequest.sendReply(message, resp);
        }
    
    }

}
