package oracle.apps.ieu.ui.plugins.srMsg;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.BreakEventListener;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.msgFramework.MessageControllerIF;
import oracle.apps.ieu.ui.msgFramework.MessageField;
import oracle.apps.ieu.ui.msgFramework.MessageIF;
import oracle.apps.ieu.ui.msgFramework.MessageTypeIF;
import oracle.apps.ieu.ui.msgFramework.SortCriteria;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.collections.SortedDList;
import oracle.apps.ieu.util.collections.TwoWayIterator;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Implementation of the MessageControllerIF for the SR Message Plugin.
 */
public class SRMsgController implements MessageControllerIF, BreakEventListener
{
    public static final String RCS_ID = "$Header: SRMsgController.java 115.25.11510.2 2004/11/24 19:26:41 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

    // Refresh mode bit masks
    public static final int REFRESH_MODE_AUTO = 0;
    public static final int REFRESH_MODE_MANUAL = 1; 
    public static final int REFRESH_MODE_LOGIN = 3; 
    public static final int REFRESH_MODE_RETURN = 7; 

    private static final String CLASS = "SRMsgController: ";

    // Internal references

    private SortedDList m_msgList;
    private Vector m_updatedMsgList;
    // Iterator to navigate internal list
    private TwoWayIterator m_msgIter;
    // Message Types - only supporting one Type
    private MessageTypeIF[] m_msgTypes;
    // SR Message Type
    private SRMessageType m_srMsgType;
    // SR Message Fields - this type only has one field as of this writing
    private MessageField[] m_headerFields;
    // Vector of NewMessageListeners
    private Vector m_listeners;

    private MessagePoller m_msgPoller;

    // Poll parameters
    private long m_refreshRate;
    private long m_beginTimeFilter;
    private long m_endTimeFilter;
    private int m_status;
    private int m_resourceID;
    
    private int m_newCount = 0;
    private boolean m_debug = true;
    // Cached to avoid all those getInstance's
    private Trace m_trace;

    private boolean m_indexDirty = false;
    private int m_currentIndex;

    private NewMsgListenerIF m_caller;
    private LWComponent m_uiComponent;
    private MessageIF m_currentElement;
	private boolean m_enableAutoRefresh = true;
	private int m_refreshMode;


    /**
     * Creates a new controller with the given parameters.
     *
     * @param refreshRate polling interval
     * @param beginTime beginning time filter
     * @param status status filter
     * @param resourceID agent identification - may not be needed here
     * @param newMsgListener the component which will receive notification when the list changes
     * @param uiComponent the GUI component
     * @param refreshMode refresh mode bit mask
     */
    public SRMsgController(
        long refreshRate,
        long beginTime,
        int status,
        int resourceID,
        NewMsgListenerIF newMsgListener,
        LWComponent uiComponent,
        int refreshMode)
    {
        m_refreshRate = refreshRate;
        m_beginTimeFilter = beginTime;
        m_status = status;
        m_resourceID = resourceID;
        m_caller = newMsgListener;
        m_uiComponent = uiComponent;
		m_refreshMode = refreshMode;
    }

    void init()
    {
        m_msgList = new SortedDList();
        m_updatedMsgList = new Vector();
        m_msgIter = m_msgList.getIterator();
        m_trace = UWQClientController.getInstance().getTrace();

		
		// Just get a list with one fake type - the title
        try
        {
            m_srMsgType = SRMessageType.getInstance();
            m_msgTypes = new MessageTypeIF[1];
            m_msgTypes[0] = m_srMsgType;
        }
        catch (Exception ex)
        {
            // If the type cannot be obtained, m_msgTypes and m_srMsgType stay null and
            // getHeaderColumns fails later.
            m_trace.write(7,
                CLASS + "init: ignoring exception setting the message type");
        }

        m_listeners = new Vector();
        // Have to set the listener before starting the poller
        addNewMsgListener(m_caller);

		// MANUAL is bit 0, so LOGIN (3) and RETURN (7) also contain it and likewise turn auto
		// refresh off; only mode 0 keeps the poller automatic.
		if((m_refreshMode & SRMsgController.REFRESH_MODE_MANUAL) == SRMsgController.REFRESH_MODE_MANUAL)
			m_enableAutoRefresh = false;
        // Start the Poller
        m_msgPoller =
            new MessagePoller(
                m_refreshRate,
                m_beginTimeFilter,
                m_status,
                m_resourceID,
                this, m_enableAutoRefresh);

		// Do we want LOGIN message refresh?
		// Note that Auto also retrieves messages at login...
		if(m_enableAutoRefresh || (m_refreshMode & SRMsgController.REFRESH_MODE_LOGIN) == SRMsgController.REFRESH_MODE_LOGIN)
		{
            refresh();
		}
		
		// Do we want break return refresh?
        if ((m_refreshMode & SRMsgController.REFRESH_MODE_RETURN) == SRMsgController.REFRESH_MODE_RETURN)
        {
            // The cast assumes the client callback is a UWQControllerAdapter; any other callback
            // type throws ClassCastException here and init stops before registering.
            UWQControllerAdapter controllerAdapter = ((UWQControllerAdapter) UWQClientController.getInstance().getUWQCallback());
            controllerAdapter.addBreakEventListener(this);
        }
    }

    /**
     * Retrieves the columns in this type that should be used in displays
     */
    public MessageField[] getHeaderColumns()
    {
        // Build field specification if necessary.
        if (m_headerFields == null)
        {
            // The null check is outside the lock, so two threads can both build the array; each
            // holds the same TITLE field, so either result is equivalent.
            synchronized (this)
            {
                // Get the text description field, but make sure we get it by name
                MessageField fields;
                fields = m_srMsgType.getField("TITLE");
                // Set the key fields accordingly
                m_headerFields = new MessageField[1];
                m_headerFields[0] = fields;
            }
        }
        return m_headerFields;
    }

    /**
     * Adds a new HeaderColumn to the existing list. Does nothing
     */
    public void addHeaderColumn(MessageField mf)
    {
    }

    /**
     * Removes a HeaderColumn from the existing list. Does nothing.
     */
    public void removeHeaderColumn(MessageField mf)
    {
    }

    /**
     * Sets the active sort criteria.  Does nothing.
     */
    public void setSortCriteria(SortCriteria sc) throws IllegalArgumentException
    {
    }

    /**
     * Get the active sort criteria
     */
    public SortCriteria getSortCriteria()
    {
        return null;
    }

    /**
     * Retrieves an array containing all of the supported message types.
     * Only one message type is supported by this controller.
     */
    public MessageTypeIF[] getAllSupportedTypes()
    {
        return m_msgTypes;
    }

    /**
     * Adds a message type to the in-memory list. Does nothing.
     */
    public void addSupportedTypes(MessageTypeIF mtif)
    {
    }

    /**
     * Remove a message type from the in-memory list. Does nothing.
     */
    public void removeSupportedTypes(MessageTypeIF mtif)
    {
    }

    /**
     * Retrieves all of the messages stored by this controller. Not currently implemented.
     */
    public MessageIF[] getAllMessages()
    {
        return null;
    }

    /**
     * Retrieves the first message stored by this controller.
     * @return the first message or, if there are no messages, <code>null</code>.
     */
    public synchronized MessageIF getFirstMessage()
    {
        m_trace.write(15, CLASS + "getFirstMessage: ");
        m_msgIter.reset();
        // The index is one-based: 1 for the head of a non-empty list, 0 when empty.
        if (m_msgList.size() > 0)
            m_currentIndex = 1;
        else
            m_currentIndex = 0;
        return ((MessageIF) m_msgIter.getElement());
    }

    /**
     * Retrieves the last message stored by this controller.
     * @return the last message or, if there are no messages, <code>null</code>.
     */
    public synchronized MessageIF getLastMessage()
    {
        m_trace.write(15, CLASS + "getLastMessage: ");
        m_msgIter.resetEnd();
        // The last element's one-based index equals the list size, and 0 when the list is empty.
        m_currentIndex = m_msgList.size();
        return ((MessageIF) m_msgIter.getElement());
    }

    /**
     * Retrieves the previous message in the collection, or the first, 
     * if we have reached the beginning of the list
     *
     * @return the previous message
     */
    public synchronized MessageIF getPreviousMessage()
    {
        m_trace.write(15, CLASS + "getPreviousMessage: ");
        // At the end of the iterator this falls back to the first message and resets the index to
        // 1, instead of stepping past the edge.
        if (m_msgIter.end())
        {
            m_trace.write(3, "Reached beginning of list");
            return getFirstMessage();
        }
        else
        {
            m_msgIter.previous();
            m_currentIndex--;
            return ((MessageIF) m_msgIter.getElement());
        }
    }
    
    /**
     * Retrieves the next message in the collection, or
     * if we have reached the end of the list, returns the last
     *
     * @return the next message
     */
    public synchronized MessageIF getNextMessage()
    {
        m_trace.write(15, CLASS + "getNextMessage: ");
        // At the end of the iterator this returns the last message and sets the index to the list
        // size.
        if (m_msgIter.end())
        {
            m_trace.write(3, "Reached the end of list");
            return getLastMessage();
        }
        else
        {
            m_msgIter.next();
            m_currentIndex++;
            return (MessageIF) m_msgIter.getElement();
        }
    }

    /**
     * Retrieves the current message index, or zero if there are no messages.
     * @return index.
     */
    public synchronized int getCurrentIndex()
    {
        m_trace.write(15, CLASS + "getCurrentIndex:");
        if (m_indexDirty)
        {
            // indexOf is zero-based and returns -1 when absent, so adding 1 gives a one-based
            // position with 0 meaning not found, e.g. the third element gives 3.
            m_currentIndex = m_msgList.indexOf(m_msgIter.getElement()) + 1;
            if (m_currentIndex == 0)
                m_trace.write(3, 
                    CLASS + "getCurrentIndex: the current message is not in the list, size = " + m_msgList.size());

            m_indexDirty = false;
        }
        
        return m_currentIndex;
    }

    /**
     * Gets the current message, or returns <code>null</code>
     * if there are no messages.
     *
     * @return current message.
     */
    public synchronized MessageIF getCurrentMessage()
    {
        return (MessageIF) m_msgIter.getElement();
    }

    /**
     * Removes the specified message from the internal collection if it is present.
     * @param mif the message to remove.
     */
    public synchronized void removeMessage(MessageIF mif)
    {
        if (mif == null)
            return;

        // If this the current message, remove it using the iterator
        //  which will automatically move the iterator to the next
        if (mif.equals(m_msgIter.getElement()))
        {
            m_msgIter.remove();
        }
        else
        {
            try
            {
                m_msgList.remove(mif);
            }
            catch (Exception ex)
            {
                m_trace.write(3,
                "SRMsgController: removeMessage:  MESSAGE NOT FOUND in list!!!");
            }
        }

        // The list has changed but the cached index is not recomputed here; getCurrentIndex
        // rebuilds it lazily from the iterator position.
        m_indexDirty = true;
    }

    /**
     * Registers a listener to be notified when the list changes.
     * @param nmlif the new listener
     */
    void addNewMsgListener(NewMsgListenerIF nmlif)
    {

        m_listeners.addElement(nmlif);
        m_trace.write(15, "Added a New Message Listener");
    }


    /**
    * Unregisters a list change listener.
    * @param nmlif to remove
    */
    void removeNewMsgListener(NewMsgListenerIF nmlif)
    {

        if (!m_listeners.isEmpty())
        {
            try
            {
                m_listeners.removeElement(nmlif);
            }
            catch (NullPointerException e)
            {
            }
        }
    }

    public synchronized boolean containsMessage(long msgID)
    {
        // A separate iterator is used so that scanning does not move the shared navigation
        // position in m_msgIter.
        TwoWayIterator iter = m_msgList.getIterator();
        iter.reset();
        while(!iter.end())
        {
            if (msgID == ((MessageIF)iter.getElement()).getID())
                return true;
            iter.next();
        }

        return false;
    }

    public synchronized void addMessages(MessageIF[] newMessages)
    {
        if (newMessages==null || newMessages.length<=0)
            return;

        m_trace.write(15, CLASS + "addMessages:");
        int currentSize = m_msgList.size();

        for (int i = 0; i < newMessages.length; i++)
        {
            if (newMessages[i] != null)
            {
                m_msgList.insert(newMessages[i]);
                // See if the message is new
                if (newMessages[i].getStatus() == 1)
                {
                    m_newCount++;
                }
            }
        }

        // Return if the list hasn't changed in size
        if (m_msgList.size() == currentSize)
            return;

        m_indexDirty = true;

        // Code to try to duplicate actions on the current element so that,
        //  even the index may change, the index remains pointing to the same object
        if (m_currentElement != null)
        {
            m_msgIter.reset();
            // Walks from the head with equals, so with several equal messages the iterator lands
            // on the first one.
            while (!m_msgIter.end() && !m_currentElement.equals((MessageIF)m_msgIter.getElement()))
                m_msgIter.next();
            // The element is gone after the update, so the position falls back to the first
            // message and m_currentIndex becomes 1, or 0 on an empty list.
            if (m_msgIter.end())
            {
                m_trace.write(3,
                    CLASS + "addMessages: Current Message [" + m_currentElement +
                    "] not in list so we're resetting our index!");
                // If the list update must have removed it, reset the index
                //  to the first element
                getFirstMessage();
            }

            m_currentElement = null;
        }

        notifyListChange();
    }


    private void notifyListChange()
    {
        m_trace.write(15, CLASS + "notifyListChange: ");

        // getCurrentIndex clears m_indexDirty, so the event carries a recomputed index; callers
        // hold the controller lock, which the synchronized getters re-enter.
        MessageListChangeEvent mlce =
            new MessageListChangeEvent(m_newCount, m_msgList.size(), getCurrentIndex(), getCurrentMessage());
        Enumeration messageListeners = m_listeners.elements();
        while (messageListeners.hasMoreElements())
        {
            NewMsgListenerIF listener = (NewMsgListenerIF) messageListeners.nextElement();
            listener.notifyListChange(mlce);
        }
    }

    synchronized void decrementNewCount()
    {
        m_newCount--;
    }
    
    synchronized int getMsgCount()
    {
        return m_msgList.size();
    }

    public void setTimeFilter(long beginTimeFilter, long endTimeFilter)
    {
        m_beginTimeFilter = beginTimeFilter;
        m_endTimeFilter = endTimeFilter;
        m_msgPoller.setTimeFilter(m_beginTimeFilter, m_endTimeFilter);
    }
    
    public void setStatus(int status)
    {
        m_status = status;
        m_msgPoller.setStatus(m_status);
    }
    
    public void addUpdatedMessage(MessageIF mif)
    {
        if (mif != null) {
            m_trace.write(15, "inside addUpdatedMessage()");
            m_updatedMsgList.addElement(mif);
        }
    }
    
    public void addUpdatedMessages(MessageIF[] updatedMessages)
    {
        if (updatedMessages == null || updatedMessages.length == 0)
            return;

        for (int i = 0; i < updatedMessages.length; i++)
        {
            m_updatedMsgList.addElement(updatedMessages[i]);
        }
    }
    
    public MessageIF[] getUpdatedMessages()
    {
        // Returns null, not an empty array, when there is nothing queued.
        if (m_updatedMsgList.size() == 0)
            return null;
        
        MessageIF[] newAry = null;
        // Copying and clearing under one lock means a message added by another thread appears
        // either in this batch or in the next, never in both.
        synchronized (m_updatedMsgList)
        {
            // The array is created as SRMessage[], so every queued message must be an SRMessage or
            // copyInto throws ArrayStoreException.
            newAry = new SRMessage[m_updatedMsgList.size()];
            m_updatedMsgList.copyInto(newAry);
            m_updatedMsgList.removeAllElements();
        }
        
        return newAry;
    }
    
    public void refresh()
    {
        m_msgPoller.refresh();
    }
    
    /**
     * Use if need to verify save list - just return false!
     * @return false
     */
    boolean isOkToClear()
    {
        return false;
    }

    synchronized void removeAllMessages()
    {
        m_trace.write(15, CLASS + "removeAllMessages: Clearing all messages . . . ");

        // The current message is saved before the clear so that the next addMessages can put the
        // iterator back on it if the poller sends it again.
        m_currentElement = getCurrentMessage();

        m_msgList.clear();

        m_msgIter.reset();

        m_indexDirty = true;
        // A clear resets the new-message count, since every counted message has just been dropped.
        m_newCount = 0;
        notifyListChange();
    }


    /**
     * Shuts down the poller.
     */
    void dispose()
    {
        try
        {
            m_msgPoller.dispose();
        }
        catch (Exception e)
        {
            m_trace.write(3, CLASS + "SRMsgController:dispose(): Exception shutting down poller: " + e);
        }
        // The poller is dropped even if dispose throws, so later calls to refresh or the setters
        // fail with NullPointerException.
        m_msgPoller = null;
    }

	public void receiveBreakEvent(BreakStateEvent parambreakStateEvent)
    {
        // Break state 2 triggers a refresh that keeps the existing list; other states are ignored.
        if (parambreakStateEvent.getBreakState().getState() == 2)
        {
            MessagePoller poller = m_msgPoller;
            if (poller == null)
                return;
            // refresh new list
            synchronized(this)
            {
                // Retain-list is set before refresh so that this poll updates the current list
                // rather than replacing it.
                poller.setRetainList(true);
            }
            poller.refresh();
        }
    }
}
