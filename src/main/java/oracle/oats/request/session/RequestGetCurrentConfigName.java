/*
 * Asks the receiving bean for the name of its current configuration and sends it back to the
 * client. invoke requires an ISessionMgr, reads getCurrentConfig, and replies with a
 * ResponseGetCurrentConfigName holding the callback id and that name. If the lookup or the reply
 * throws, an MDBRequestException with the callback id is sent in its place.
 */
package oracle.oats.request.session;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionMgr;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

public class RequestGetCurrentConfigName implements IMDBRequest {

    private static final long serialVersionUID = 1L;

    private int m_callbackId;

    private String m_sCurrentConfig;

    public RequestGetCurrentConfigName(int callbackId) {

        m_callbackId = callbackId;

    }

    /**
     * Wraps the configuration field and Object's default class-and-hash text in an XML-like
     * element.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<RequestGetCurrentConfigName config=\"");
        sb.append(m_sCurrentConfig);
        sb.append("\">");
        sb.append(super.toString());
        sb.append("</RequestGetCurrentConfigName>");
        return sb.toString();
    }

    @Override
    public void invoke(Object mdb, Message message,
            MessageDrivenContext context) throws Exception {

        // The type test runs outside the try, so a recipient that is not an ISessionMgr gets a
        // thrown RequestRejectedException rather than an error reply.
        if (!(mdb instanceof ISessionMgr)) {
            throw new RequestRejectedException(
                    "Invoked from non-SessionsBean: " + mdb);
        }

        try {
            ISessionMgr session = (ISessionMgr) mdb;
            String sConfig=session.getCurrentConfig();
            // Sending the reply also requires the bean to be an MDBRequestBean.
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            ResponseGetCurrentConfigName response = new ResponseGetCurrentConfigName(
                    m_callbackId, sConfig);
            mdbRequest.sendReply(message, response);
        } catch (Exception e) {
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            MDBRequestException resp = new MDBRequestException(e, m_callbackId);
            mdbRequest.sendReply(message, resp);
        }
    }
}
