/*
 * Asks the sessions bean to reserve a session whose name matches a pattern, optionally for a given
 * user id. Both constructors normalise the pattern, and invoke passes the message, pattern, user
 * id and hard-exception flag to reserveSession, which handles any success reply. If reserveSession
 * throws, the exception goes back to the client as an MDBRequestException with the callback id and
 * is logged as an error; a null bean is only logged.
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

public class RequestReserveSession implements IMDBRequest,
        IMDBRequestResponse, Serializable {

    private int m_callbackId;

    private String m_namePattern;

    private boolean m_hardException;

    private int m_userID;

    /**
     * An instance field, so it is serialized with each request; it replaces a name that is null,
     * empty or a lone star.
     */
    final String defaultPattern = "SESSION*";

    /**
     * Defines the object serVersionUID.
     * 
     */
    static final long serialVersionUID = -6032422538649677196L;

    /**
     * This is MDBRequest that implements action to reserve a session.
     * 
     * @param callbackId
     */
    public RequestReserveSession(int callbackId, String name, boolean hardException) {
        // For example, null, an empty string and exactly "*" all become SESSION*, while any other
        // name, including one that already has stars such as TEST*, is stored unchanged.
        if (null == name || 0 == name.length() || name.equals("*")) {
            m_namePattern = defaultPattern;
        } else {
            m_namePattern = name;
        }
        m_callbackId = callbackId;
        m_hardException = hardException;
        // -1 is the user id sent when the caller gives none.
        m_userID = -1;
    }

    public RequestReserveSession(int callbackId, String name, int iUserID , boolean hardException) {
        if (null == name || 0 == name.length() || name.equals("*")) {
            m_namePattern = defaultPattern;
        } else {
            m_namePattern = name;
        }
        m_callbackId = callbackId;
        m_hardException = hardException;
        // The user id is stored as given, with no range check.
        m_userID = iUserID;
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
     * invokes the Reserve Session request
     */
    public void invoke(Object mdb, Message message,
            MessageDrivenContext context) {
        ISessionsBean sbean = (ISessionsBean) mdb;
        // Only a null mdb reaches this branch; a non-null recipient of another type fails at the
        // cast above with ClassCastException.
        if (sbean == null) {
            Logger.getLogger(getClass()).warn(
                    "Invoked from non-SessionsBean: " + mdb);
            return;
        }
        try {
            sbean.reserveSession(message, m_namePattern, m_userID, m_hardException);
        } catch (Exception e) {
            // The error reply goes through the same object cast to MDBRequestBean, and the error
            // is logged after the reply attempt.
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            if (mdbRequest != null) {
                MDBRequestException resp = new MDBRequestException(e,
                        m_callbackId);
                mdbRequest.sendReply(message, resp);
            } 
            Logger.getLogger(getClass()).error("Exception while reserving a session", e);
        }
    }
}
