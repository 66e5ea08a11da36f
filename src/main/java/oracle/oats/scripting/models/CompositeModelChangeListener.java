package oracle.oats.scripting.models;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

/**
 * CompositeModelChangeListener is concrete listener implementation with built in composite capabilities
 *
 */
public class CompositeModelChangeListener extends ModelChangeListener
{

    /**
     * A concurrent queue lets listeners be added or removed while another thread, or a listener
     * itself, is walking the list, without a ConcurrentModificationException.
     */
    private AbstractCollection<IChangeListener> m_listeners = new ConcurrentLinkedQueue<IChangeListener>();

    // get an instance of the logger
    private static final Logger logger = Logger.getLogger(CompositeModelChangeListener.class
            .getName());

    /**
     * Adds the listener unless it is already registered. The listeners are kept in a
     * concurrent queue, so a listener may be added while notification is in progress.
     *
     */
    public void addListener(IChangeListener newListener)
    {
        // The contains check and the add are separate steps, so two threads adding the same
        // listener at the same moment can both get past the check.
        if (m_listeners.contains(newListener))
        {
            return;
        }
        m_listeners.add(newListener);
    }

    /**
     * Remove the passed in listener from the listeners list
     *
     * @param listenerToRemove
     *            IChangeListener IChangeListener to remove
     */
    public void removeListener(IChangeListener listenerToRemove)
    {
        m_listeners.remove(listenerToRemove);
    }

    /**
     * Suspension is first recorded on this listener, then passed to every child, so children that
     * keep their own suspended state stay in step with it.
     */
    @Override
    public void suspendChangeEvents()
    {
        super.suspendChangeEvents();
        Iterator<IChangeListener> iter = m_listeners.iterator();
        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            listener.suspendChangeEvents();
        }
    }

    /**
     * Resume also reaches every child, so suspend and resume calls must be kept paired.
     */
    @Override
    public void resumeChangeEvents()
    {
        super.resumeChangeEvents();
        Iterator<IChangeListener> iter = m_listeners.iterator();
        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            listener.resumeChangeEvents();
        }
    }

    @Override
    public void onActiveSectionChanged(String activeSection, String inactiveSection)
    {
        // Content change events are dropped entirely while suspended; they are not queued for
        // replay after resume.
        if (isSuspendingChanges())
        {
            return;
        }
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();
        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            // Each listener is called in its own try block, so one listener that throws is logged
            // and the remaining listeners are still notified.
            try
            {
                listener.onActiveSectionChanged(activeSection, inactiveSection);
            }
            catch (Exception e)
            {
                logger.error("Exception in onActiveSectionChanged", e);
            }
        }
    }

    @Override
    public void onAttributeValueChanged(ModelElement element, String attrName,
        Object newValue, Object oldValue)
    {
        if (isSuspendingChanges())
        {
            return;
        }
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();
        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try
            {
                listener.onAttributeValueChanged(element, attrName, newValue, oldValue);
            }
            catch (Exception e)
            {
                logger.error("Exception in onAttributeValueChanged", e);
            }
        }
    }

    @Override
    public void onChildElementAdded(ModelElement newElement,
        ModelElement beforeElement)
    {
        if (isSuspendingChanges())
        {
            return;
        }
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();

        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onChildElementAdded(newElement, beforeElement);
            }
            catch (Exception e) {
                logger.error("Exception in onChildElementAdded", e);
            }
        }
    }

    @Override
    public void onElementRemoved(ModelElement removedElement,
        ModelElement nextElement)
    {
        if (isSuspendingChanges())
        {
            return;
        }
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();

        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onElementRemoved(removedElement, nextElement);
            }
            catch (Exception e) {
                logger.error("Exception in onElementRemoved", e);
            }
        }
    }

    @Override
    public void onElementMoved(ModelElement movedElement,
            ModelElement oldParent)
    {
        if (isSuspendingChanges())
        {
            return;
        }
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();

        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onElementMoved(movedElement, oldParent);
            }
            catch (Exception e) {
                logger.error("Exception in onElementMoved", e);
            }
        }
    }

    /**
     * The refreshed model is passed through unchanged to every child listener.
     */
    @Override
    public void onModelRefreshed(final Model model)
    {
        if (isSuspendingChanges())
        {
            return;
        }
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();

        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onModelRefreshed(model);
            }
            catch (Exception e) {
                logger.error("Exception in onModelRefreshed", e);
            }

        }
    }

    @Override
    public void onModelDirtyChanged(boolean isDirty)
    {
        if (isSuspendingChanges())
        {
            return;
        }
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();

        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onModelDirtyChanged(isDirty);
            }
            catch (Exception e) {
                logger.error("Exception in onModelDirtyChanged", e);
            }
        }
    }

    /**
     * Do not check suspending changes for lock/unlock
     */
    @Override
    public void onModelLocked()
    {
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();
        // Lock events go through even while suspended, so listeners always see matched lock and
        // unlock calls.
        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onModelLocked();
            }
            catch (Exception e) {
                logger.error("Exception in onModelLocked", e);
            }
        }

    }

    /**
     * Do not check suspending changes for lock/unlock
     */
    @Override
    public void onModelUnlocked()
    {
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();
        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onModelUnlocked();
            }
            catch (Exception e) {
                logger.error("Exception in onModelUnlocked", e);
            }
        }
    }

    /**
     * Transaction events are not suppressed by suspension either, so every began event is followed
     * by an ended event.
     */
    @Override
    public void onTransactionBegan()
    {
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();
        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onTransactionBegan();
            }
            catch (Exception e) {
                logger.error("Exception in onTransactionBegan", e);
            }
        }
    }

    @Override
    public void onTransactionEnded(boolean bSuccess)
    {
        //
        // The concurrent queue's iterator tolerates a listener removing itself
        //
        Iterator<IChangeListener> iter = m_listeners.iterator();
        while (iter.hasNext())
        {
            IChangeListener listener = iter.next();
            try {
                listener.onTransactionEnded(bSuccess);
            }
            catch (Exception e) {
                logger.error("Exception in onTransactionEnded", e);
            }
        }
    }
}
