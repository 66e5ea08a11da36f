/*
 * Asks the sessions bean to detach a named session for the requesting client. invoke logs the name
 * at debug level and calls detachSession with the callback id, the session name and the message's
 * CLIENT_ID string property. Any reply is left to that call, and exceptions leave invoke
 * unchanged.
 */
package oracle.oats.request.session;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.client.IMDBRequest;
import oracle.oats.client.IMDBRequestResponse;
import oracle.oats.core.ISessionsBean;

import org.apache.log4j.Logger;

public class RequestDeleteSessionMgr implements IMDBRequest,
        IMDBRequestResponse, Serializable {

    private int m_callbackId;

    private String m_sessionName;

    static final long serialVersionUID = 4789598659073623890L;

    public RequestDeleteSessionMgr(int callbackId, String name) {

        m_callbackId = callbackId;
        m_sessionName = name;

    }

    public int getCallbackId() {

        return m_callbackId;
    }

    @Override
    public void invoke(Object mdb, Message message,
            MessageDrivenContext context) throws Exception {

        Logger.getLogger(getClass()).debug(
                "invoke name=" + m_sessionName);

        ISessionsBean sb = (ISessionsBean) mdb;


        if (sb == null) {
            throw new IllegalArgumentException(
                    "Recipient must be ISessionsBean, was "
                            + mdb.getClass());
        }

        // CLIENT_ID is read from the incoming JMS message; getStringProperty returns null when the
        // property is absent, and the value is passed on as it is.
        sb.detachSession(m_callbackId, m_sessionName, message.getStringProperty("CLIENT_ID"));
        
    }
}
