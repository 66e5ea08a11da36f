package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.util.Vector;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.api.FException;
import oracle.forms.api.IObject;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

/**
 * Builds a parameter list and sends it to Forms as a custom event; each send consumes the list.
 */
public class UserAreaMessenger implements UserAreaSender
{
    public static final String RCS_ID = "$Header: UserAreaMessenger.java 115.13 2002/09/27 15:41:14 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    // Parameters of the message being composed for Forms
    //
    private Vector          m_msgParams = new Vector();

    // Used to post events to Forms and to get AppletContext
    //
    private IHandler        m_handler;
    private VBean           m_adapter;

    // Log Manager used to forward App Log messages back to Forms
    //
    private UserAreaLogManager  mUALogMgr;

    // Context of this messenger
    // 
    BAContext               mContext;

    // ID's used in posting a message/sending it to Forms
    //
    private static final ID PCOUNT = ID.registerProperty("COUNT");
    /**
     * Shared list of registered property IDs; PARAMS[k] is "Pk", and index 0 is never used for
     * values.
     */
    private static Vector   PARAMS = new Vector(100);
    static
    {
        int i = 0;
        for (i = 0; i < 100; i++)
               PARAMS.addElement(ID.registerProperty("P" + i));
    }


    // Default constructor
    //
    public UserAreaMessenger()
    {
        mUALogMgr = new UserAreaLogManager(this);
    }


    // Constructor method
    //
    public UserAreaMessenger(VBean vb)
    {
        m_adapter = vb;
        mUALogMgr = new UserAreaLogManager(this);
    }


    // getLog
    //
    public Log getLog()
    {
        return(mUALogMgr);
    }

    // getLogMgr
    //
    public UserAreaLogManager getLogMgr()
    {
        return(mUALogMgr);
    }


    // setIHandler
    //
    void setIHandler(IHandler handler)
    {
        m_handler = handler;
    }


    // add
    //
    // UserArea interface method
    //
    public void add(String item)
    {
        m_msgParams.addElement(item);
    }


    // removeAll
    //
    // UserArea interface method
    //
    public void removeAll()
    {
        m_msgParams.removeAllElements();
    }


    // send
    //
    // UserArea interface method
    //
    public void send(String eventName)
    {
        synchronized(m_msgParams)
        {
            // With no handler, send returns and the pending items are kept for the next send.
            if (m_handler == null) return;

            try
            {
                int n = m_msgParams.size();
                ((IObject)m_handler).setProperty(PCOUNT, String.valueOf(n));

                int i = 0;
                // Value i goes to P(i+1), so n values need n+1 IDs; e.g. 100 values need P100,
                // which is registered here.
                if (PARAMS.size() < n+1)
                {
                    for (i = PARAMS.size(); i < n+1; i++)
                       PARAMS.addElement(ID.registerProperty("P" + i));
                }

                for (i = 0; i < n; i++)
                    ((IObject)m_handler).setProperty((ID) PARAMS.elementAt(i+1), (String) m_msgParams.elementAt(i));

                CustomEvent event = new CustomEvent(m_handler, ID.registerProperty(eventName));
                // Needs the VBean constructor; m_adapter is null when the default constructor is
                // used.
                m_adapter.dispatchCustomEvent(event);
            }
            catch (FException e)
            { }

            // The list is cleared even when setProperty throws an FException.
            m_msgParams.removeAllElements();
        }
    }


    // getAppletContext
    //
    // UserArea interface method
    //
    public AppletContext getAppletContext()
    {
        return(((AppletStub) m_handler).getAppletContext());
    }


    // getContext
    //
    // UserArea interface method
    //
    public BAContext getContext()
    {
        return(mContext);
    }


    // setContext
    //
    // Lets successive inbound UserArea messages share the same context.
    //
    public void setContext(BAContext context)
    {
        mContext = context;
    }

}
