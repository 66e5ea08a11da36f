/*
 * Carries a client request, handled by a message-driven bean, to attach the caller to a named
 * session. invoke checks that the bean is an ISessionsBean and passes the JMS message and session
 * name to attachSession; on success any reply is left to that call. If it throws, the exception is
 * wrapped with the callback id and sent back as the reply.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

public class RequestAttachSession implements IMDBRequest,
        IMDBRequestResponse {

    private String m_sessName;

    private int m_callbackId;

    static final long serialVersionUID = 4001542342163575884L;

    public RequestAttachSession(int callbackId, String sessName) {

        m_sessName = sessName;
        m_callbackId = callbackId;
    }

    @Override
    public int getCallbackId() {

        return m_callbackId;
    }

    @Override
    public void invoke(Object mdb, Message msg,
            MessageDrivenContext context) throws Exception {
        // The type test runs before the try, so a wrong recipient gets a thrown
        // RequestRejectedException rather than an error reply.
        if (!(mdb instanceof ISessionsBean)) {
            throw new RequestRejectedException(
                    "Invoked from non-SessionsBean: " + mdb);
        }
        try {
            ISessionsBean sessions = (ISessionsBean) mdb;
            sessions.attachSession(msg, m_sessName);
        } catch (Exception e) {
            e.printStackTrace();
            // Sending the error reply needs the same object to also be an MDBRequestBean; the
            // callback id lets the client match the error to its request.
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            MDBRequestException resp = new MDBRequestException(e,
                    m_callbackId);
            mdbRequest.sendReply(msg, resp);
        }

    }
}
