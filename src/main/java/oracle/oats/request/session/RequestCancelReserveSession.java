/*
 * Carries a request to cancel one reservation on a named session, given by session name and
 * reservation number. invoke casts the receiving bean to ISessionsBean and passes the message,
 * name and number to cancelReservation. If that call throws, the exception is sent back wrapped
 * with the callback id and also logged; a null bean gets only a warning and no reply.
 */
package oracle.oats.request.session;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionsBean;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

import org.apache.log4j.Logger;

public class RequestCancelReserveSession implements IMDBRequest,
        IMDBRequestResponse, Serializable {

    private int m_callbackId;

    private String m_sessionName;
    
    /**
     * Passed unchanged to cancelReservation alongside the session name.
     */
    private int m_resvNumber;

    /**
     * Defines the object serVersionUID.
     * 
     */
    static final long serialVersionUID = 1792850329110960309L;

    /**
     * This is MDBRequest that implements action to cancel a session reservation.
     * 
     * @param callbackId
     * @param sessionName
     * @param resvNumber
     */
    public RequestCancelReserveSession(int callbackId, String sessionName, int resvNumber) {
        m_callbackId = (callbackId);
        m_sessionName = sessionName;
        m_resvNumber = resvNumber;
    }

    /**
     * Returns the callbackId for this MDBRequestResponse. (non-Javadoc)
     * 
     * @see oracle.oats.client.IMDBRequestResponse#getCallbackId()
     */
    public int getCallbackId() {

        return m_callbackId;
    }

    @Override
    /**
     * invokes the cancel reserve sessions request
     */
    public void invoke(Object mdb, Message message, MessageDrivenContext context)
            throws Exception {
        ISessionsBean sbean = (ISessionsBean) mdb;
        // Only a null mdb reaches this branch, since a non-null object of another type fails at
        // the cast above with ClassCastException; the method returns without sending anything.
        if (sbean == null) {
            Logger.getLogger(getClass()).warn(
                    "Invoked from non-SessionsBean: " + mdb);
            return;
        }
        try {
            sbean.cancelReservation(message, m_sessionName, m_resvNumber);
        } catch (Exception e) {
            // The error reply goes through the same object used as an MDBRequestBean; the error is
            // logged after the reply attempt, whether or not a reply was sent.
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            if (mdbRequest != null) {
                MDBRequestException resp = new MDBRequestException(e, m_callbackId);
                mdbRequest.sendReply(message, resp);
            } 
            Logger.getLogger(getClass()).error("Exception while responding to cancel reserrvation sessions", e);
        }
    }
}
