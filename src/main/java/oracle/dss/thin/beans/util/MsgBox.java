package oracle.dss.thin.beans.util;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;

/** This class is used to generate a confirmation or warning message dialog.
*/
public class MsgBox extends ThinBeanDialog
{

    //
    // Public constructor
    //
    public MsgBox()
    {
        // Every setting starts unset; the content node is created lazily on first use.
        setThinBeanName("msgB");
        m_event = null;
        m_events = null;
        m_eventLabelKeys = null;
        m_eventShortDescKeys = null;
        m_pageTitleKey = null;
        m_pageStatusKey = null;
        m_pageMessageType = null;
        m_UINode = null;
    }

    //
    // Base class overrides
    //
    public UINode getContentUINode(RenderingContext context)
    {
        // Created once per dialog and reused by every later call.
        if (m_UINode == null)
        {
            m_UINode = new MsgBoxBean(this);
        }

        return m_UINode;
    }

    public int handleComponentEvent(QueryParameterProvider context) throws ThinException
    {
        String event = context.getQueryParameter("event");

        // Has one of our events been generated. if so, we want to record
        // it so that it can be accessed via "getEvent". Also, our default
        // behavior is to terminate if an event is generated. If we don't
        // want this, derived classes should override our behavior.
        if (event != null)
        {
            setEvent(event);

            // Every event closes the dialog; only "bi_cancel" marks it canceled. The event is
            // recorded first so getEvent can report which button closed it.
            if (event.equals("bi_cancel"))
            {
                setCanceled(true);
                close(context);
            }
            else
            {
                setCanceled(false);
                close(context);
            }
        }

        // The base handler runs only after the event is recorded and the dialog closed.
        return(super.handleComponentEvent(context));
    }
    
    //
    // Public methods
    //

    /** Gets the name of the event that was generated
    */
    public String getEvent()
    {
        return(m_event);
    }

    /** Sets the name of the event that was generated
    */
    public void setEvent(String event)
    {
        m_event = event;
    }

    /** Gets the events that the user can generate.
    */
    public String[] getPageButtonEvents()
    {
        return(m_events);
    }

    /** Sets the events that the user can generate.
    */
    public void setPageButtonEvents(String[] eventsKeys)
    {
        // Order matters: the label and short description key arrays are matched to these events by
        // position.
        m_events = eventsKeys;
    }

    /** Get the event label for the associated key
    */
    public String getPageButtonEventLabel(String event)
    {
        // m_eventLabelKeys[i] labels m_events[i]. Both arrays must be set before this is called,
        // and the label array must be at least as long. An event not in the list gives null.
        if (event == null) return(null);
        
        for (int i=0; i<m_events.length; i++)
        {
            if (m_events[i].equals(event))
            {
                return(getResourceString(m_eventLabelKeys[i]));
            }
        }
        
        return(null);
    }

    /** Sets the event label resource keys 
    */
    public void setPageButtonEventLabelKeys(String[] eventLabelKeys)
    {
        m_eventLabelKeys = eventLabelKeys;
    }

    /** Get the short description for the associated key
    */
    public String getPageButtonEventShortDesc(String event)
    {
        // If event keys not specified, use default ShortDescription
        // key.
        if (m_eventShortDescKeys == null)
        {
            return(super.getPageButtonEventShortDesc(event));
        }
        
        if (event == null) return(null);
        
        // Same pairing as labels: m_eventShortDescKeys[i] describes m_events[i], so m_events must
        // be set and both arrays must line up.
        for (int i=0; i<m_events.length; i++)
        {
            if (m_events[i].equals(event))
            {
                return(getResourceString(m_eventShortDescKeys[i]));
            }
        }
        
        return(null);
    }

    /** Sets the event short description resource keys 
    */
    public void setPageButtonEventShortDescKeys(String[] eventShortDescKeys)
    {
        m_eventShortDescKeys = eventShortDescKeys;
    }

    /** Returns the page title 
    */
    public String getComponentPageTitle(RenderingContext context)
    {
        return(getResourceString(m_pageTitleKey));
    }

    /** Sets the page title (resource string) 
    */
    public void setPageTitleKey(String pageTitleKey)
    {
        m_pageTitleKey = pageTitleKey;
    }

    /** Returns the page status text 
    */
    protected String getPageStatusText()
    {
        return(getResourceString(m_pageStatusKey));
    }
    
    /** Sets the page status text (represented as a resource string) 
    */
    public void setPageStatusTextKey(String pageStatusTextKey)
    {
        m_pageStatusKey = pageStatusTextKey;
    }

    /** Returns the page message type 
    */
    protected String getComponentPageMessageType(RenderingContext context)
    {
        return(m_pageMessageType);
    }

    /** Set the page message type 
    */
    public void setPageMessageType(String pageMsgType)
    {
        m_pageMessageType = pageMsgType;
    }
    
    //
    // Data members
    //
    protected String m_event;
    protected String[] m_events;
    protected String[] m_eventLabelKeys;
    protected String[] m_eventShortDescKeys;
    protected String m_pageTitleKey;
    protected String m_pageStatusKey;
    protected String m_pageMessageType;
    protected UINode m_UINode;

}
