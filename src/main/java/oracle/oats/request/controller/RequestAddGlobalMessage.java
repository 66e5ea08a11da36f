package oracle.oats.request.controller;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.jms.Message;

import oracle.oats.core.GlobalStatusMessage;
import oracle.oats.core.ISessionMgr;
import oracle.oats.core.ISessionsBean;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * This class is used by the Controller to inform a client about some pertinent information
 * to the client what is occurring during execution.
 */
public class RequestAddGlobalMessage extends BaseMessage{
	
    /**
     * Constructor.
     * @param taskID - id specific to this request
     * @param messageKey - key of the global status message
     * @param agent - agent passed as the message argument
     * @param session - name of the target session, or null/empty for all sessions
     */
    public RequestAddGlobalMessage(String taskID,String messageKey, String agent, String session) {
        super(taskID);
        this.sessionName = session;
        this.messageKey = messageKey;
        this.agent = agent;
    }

    /**
     * 
     * @return String
     */
    public String toString() {
        String ret = "<RequestAddGlobalMessage taskId=\"" + m_taskID + "\"/>";
        return ret;
    }

    /**
     * Adds a global status message to the named session, or to all sessions
     * when no session name is given.
     * @param mc - the MDB
     * @param msg - the JMS Message
     * @throws Exception
     */
    public void invoke(IMessageConsumer mc, Message msg) throws Exception {
        // The consumer must be a sessions bean or this cast throws ClassCastException.
        ISessionsBean sb = (ISessionsBean) mc;
        // The agent is the only message argument, so messageKey must take exactly one argument.
        String[] args = {""};
        args[0] = agent;
        // One status object with a single time stamp is shared by every session it is added to.
        GlobalStatusMessage status = new GlobalStatusMessage(messageKey, args, new Date());

        // A null or empty name broadcasts to all sessions; a null session list means nothing is
        // sent.
        if (sessionName==null || "".equals(sessionName)) {
            Vector sessions = sb.getAllSessions();
            if (sessions!=null) {
                for (Iterator iter = sessions.iterator(); iter.hasNext();) {
                    ISessionMgr session = (ISessionMgr)iter.next();
                    session.addGlobalStatusMessage(status);
                }
            }
        }
        else{
           // With a name that matches no session, a null result here throws NullPointerException.
           ISessionMgr session = sb.getSession(sessionName);
           session.addGlobalStatusMessage(status);
        }
    }

    String messageKey;
    String agent;
    String sessionName;

    static final long serialVersionUID = 1L;
}
