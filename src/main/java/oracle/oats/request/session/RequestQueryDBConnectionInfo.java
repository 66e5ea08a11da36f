/*
 * Asks the sessions bean for a text description of its database settings and sends it to the
 * client. invoke checks the recipient type, calls queryDatabaseSettings, and replies with a
 * ResponseQueryDBConnectionInfo holding the callback id and that text. Any exception inside the
 * try, including one thrown while sending, is answered with an MDBRequestException carrying the
 * callback id.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

public class RequestQueryDBConnectionInfo implements IMDBRequest {

    static final long serialVersionUID = 1L;

    private int m_callbackId;

    public RequestQueryDBConnectionInfo(int callbackId) {

        m_callbackId = callbackId;

    }

    /**
     * Shows only the callback id, as the taskid attribute.
     */
    public String toString() {
        return "<RequestQueryDBConnectionInfo taskid=\"" + m_callbackId
                + "\"/>";
    }

    @Override
    public void invoke(Object mdb, Message message,
            MessageDrivenContext context) throws Exception {

        // Checked before the try, so a wrong recipient causes a thrown exception rather than an
        // error reply.
        if (!(mdb instanceof ISessionsBean)) {
            throw new RequestRejectedException(
                    "Invoked from non-SessionsBean: " + mdb);
        }

        try {
            ISessionsBean session = (ISessionsBean) mdb;
            String info = session.queryDatabaseSettings();
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            IMDBRequest response = new ResponseQueryDBConnectionInfo(
                    m_callbackId, info);
            mdbRequest.sendReply(message, response);
        } catch (Exception e) {
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            MDBRequestException resp = new MDBRequestException(e, m_callbackId);
            mdbRequest.sendReply(message, resp);
        }
    }
}
