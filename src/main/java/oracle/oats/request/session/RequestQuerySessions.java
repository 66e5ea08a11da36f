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

/**
 * Request for the list of sessions, optionally only active ones. Success replies are sent by
 * querySessions.
 */
public class RequestQuerySessions implements IMDBRequest,
        IMDBRequestResponse, Serializable {

    private int m_callbackId;
    private boolean m_activeOnly;

    /**
     * Defines the object serVersionUID.
     * 
     */
    static final long serialVersionUID = -3044346285113185143L;

    /**
     * This is MDBRequest that implements a request to query sessions.
     * 
     * @param callbackId
     */
    public RequestQuerySessions(int callbackId) {
        // Defaults to returning all sessions, not only active ones.
        this(callbackId, false);
    }

    /**
     * This is MDBRequest that implements a request to query sessions.
     * 
     * @param callbackId - the request ID
     * @param activeOnly - if true return only active sessions
     */
    public RequestQuerySessions(int callbackId, boolean activeOnly) {
        m_callbackId = (callbackId);
        m_activeOnly = activeOnly;
    }

    /**
     * Returns the callbackId for this MDBRequestResponse. (non-Javadoc)
     * 
     * @see oracle.oats.client.IMDBRequestResponse#getCallbackId()
     */
    public int getCallbackId() {

        return m_callbackId;
    }

    /**
     * Returns the activeOnly indicateing if only active sessions should be returned
     * @return true if only active sessions should be returned.
     */
    public boolean getActiveOnly() {
        return m_activeOnly;
    }
    
    @Override
    /**
     * invoke query sessions
     */

    public void invoke(Object mdb, Message message,
            MessageDrivenContext context) {
        // The cast throws for a bean of the wrong type, so only a null bean is warned about and
        // dropped without a reply.
        ISessionsBean sbean = (ISessionsBean) mdb;
        if (sbean == null) {
            Logger.getLogger(getClass()).warn(
                    "Invoked from non-SessionsBean: " + mdb);
            return;
        }
        try {
            sbean.querySessions(message, m_activeOnly);
        } catch (Exception e) {
            // The bean must also be an MDBRequestBean to receive the error reply. The exception is
            // logged after the reply attempt.
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            if (mdbRequest != null) {
                MDBRequestException resp = new MDBRequestException(e,
                        m_callbackId);
                mdbRequest.sendReply(message, resp);
            } 
            Logger.getLogger(getClass()).error("Exception while responding to sessions query", e);
        }
    }
}
