/*
 * Asks the sessions bean to create a session by name for a given reservation, optionally linked to
 * a cloud session, with a flag passed on as the record setting. invoke logs the name and
 * reservation, then calls createSession with the JMS message and these values. This class builds a
 * reply only on failure: an MDBRequestException tagged with the callback id.
 */
package oracle.oats.request.session;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionsBean;
import oracle.oats.exception.RequestRejectedException;
import oracle.oats.request.common.MDBRequestBean;
import oracle.oats.request.common.MDBRequestException;

import org.apache.log4j.Logger;

public class RequestCreateSessionMgr implements IMDBRequest, IMDBRequestResponse,
        Serializable {

    private String m_session_name;

    private int m_resvNumber;

    private int m_callbackId;

    private boolean m_record;

    /**
     * Cloud session id handed to createSession; it is 0 when the four-argument constructor is
     * used.
     */
    private int m_idCloudSession; 

    static final long serialVersionUID = 969887543603524793L;

    public RequestCreateSessionMgr(int callbackId, String name,
            int resveNumber, boolean fRecordData) {
        m_session_name = name;
        m_resvNumber = resveNumber;
        m_callbackId = callbackId;
        m_record = fRecordData;
        m_idCloudSession = 0; 
    }

    public RequestCreateSessionMgr
    (int callbackId, String name, int resvNumber, int idCloudSession, boolean fRecordData) {
        // Delegates the shared fields first, then replaces the 0 cloud session id that the other
        // constructor set.
        this(callbackId, name, resvNumber, fRecordData);
        m_idCloudSession = idCloudSession; 
    }
    
    public int getCallbackId() {

        return m_callbackId;
    }

    @Override
    public void invoke(Object mdb, Message message,
            MessageDrivenContext context) throws Exception {

        Logger.getLogger(getClass()).info(
                "RequestCreateSessionMgr name=" + m_session_name
                        + " reservation="
                        + Integer.toString(m_resvNumber));

        ISessionsBean sb = (ISessionsBean) mdb;

        // Only a null mdb reaches here; a non-null recipient of another type fails at the cast
        // with ClassCastException before this test.
        if (sb == null) {
            throw new RequestRejectedException("No Sessions Bean");
        }

        try {
            sb.createSession(message, m_session_name, m_resvNumber, m_idCloudSession, m_record);
        } catch (Exception e) {
            Logger.getLogger(getClass()).info(
                    "error creating name=" + m_session_name);
            e.printStackTrace();
            // The error reply is skipped for a null bean, which leaves only the log entry and the
            // printed stack trace.
            MDBRequestBean mdbRequest = (MDBRequestBean) mdb;
            if (mdbRequest != null) {
                MDBRequestException resp = new MDBRequestException(e,
                        m_callbackId);
                mdbRequest.sendReply(message, resp);
            }
        }

    }

}
