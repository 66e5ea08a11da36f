/*
 * Asks the sessions bean to query one named session. invoke logs the name and calls querySession
 * with the JMS message and the callback id, so any reply comes from that call. A failure sends no
 * error reply: the exception is only logged and printed, and a null bean makes invoke return
 * silently.
 */
package oracle.oats.request.session;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionsBean;

import org.apache.log4j.Logger;

public class RequestQuerySessionMgr implements IMDBRequest,
        IMDBRequestResponse, Serializable {

    private int m_callbackId;

    private String m_session_name;

    static final long serialVersionUID = 3962374737876119261L;

    /**
     * Takes the name first and the callback id second, the reverse of the other request
     * constructors in this package.
     */
    public RequestQuerySessionMgr(String name, int callbackId) {
        m_callbackId = callbackId;
        m_session_name = name;
    }

    public int getCallbackId() {

        return m_callbackId;
    }

    @Override
    public void invoke(Object mdb, Message message,
            MessageDrivenContext context) {

        Logger.getLogger(getClass()).info(
                "RequestQuerySessionMgr name=" + m_session_name);

        ISessionsBean sb = (ISessionsBean) mdb;

        if (sb == null) {
            return;
        }
        try {
            sb.querySession(message, m_session_name, m_callbackId);
        } catch (Exception e) {
            Logger.getLogger(getClass()).info(
                    "error querying session " + m_session_name);
            e.printStackTrace();

        }

    }

}
