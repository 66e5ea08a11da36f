package oracle.oats.scripting.models;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Defines the abstract class for individually handling 
 * {@link Model} 
 * object changes regarding content, such as adding a {@link ModelElement} object, 
 * adding an attribute, or removing a {@link ModelElement} object under a {@code Model} container.
 * <br><br>
 * 
 * {@code ModelChangeListener} will be notified of these changes on both the {@link oracle.oats.scripting.modules.basic.api.exec.IExecutionContext} 
 * (runtime) and design time (IDE) environments. Derived classes are expected to handle these changes accordingly.
 * <br><br>
 *
 * It should be noted the following events will be fired when the {@link ModelElement} object for an engine is root descendant.
 * <ul>
 * <li>{@link #onAttributeValueChanged(ModelElement, String, Expression, Expression)}
 * </li>
 * <li>{@link #onChildElementAdded(ModelElement, ModelElement)}
 * </li>
 * <li>{@link #onElementRemoved(ModelElement, ModelElement)}
 * </li>
 * <li>{@link #onElementMoved(ModelElement, ModelElement)}
 * </li>
 * </ul>
 * </br>
 * <b>Suspend and Resume</b>:
 * In some cases by the Model Editor, the list of events will not be fired
 * to the listener by the {@code ModelChangeListener}. This occurs between
 * the pattern of methods.
 * <ol>
 * <li>
 *  {@link #suspendChangeEvents()}
 * </li>
 * <li>
 *  {@link #resumeChangeEvents()}
 * </li>
 * </ol>
 * It is possible that suspend/resume may be called more than once.<br/>
 * Suspend will not actually fire events, so after executing resume, the proper
 * logic for firing/handling events for that use case should be implemented. This is a rare
 * condition so implementation of when resume is called is up to the {@code ModelChangeListener} in that case.
 * <br/>
 * </br>
 * <b>Consuming events:</b><br/>
 * When a {@code ModelElement} object is added or removed in the middle of an 
 * {@code EnabledModelElement.getChildElementsIterator} loop, a {@code ConcurrentModificationException} will occur.
 * If the author is consuming add/remove events they will see this exception when removing model elements. It must
 * be dealt with in order to avoid data corruption or in some cases an exception that stops event processing.  
 * To retrieve added elements, instead of using the  
 * <code>getChildElementsIterator</code> method, 
 * retrieve the elements one by one using the iterator less
 * <code>getChildElement(index)</code> method as demonstrated 
 * next:
 * 
 * <br><br><jsp:element name="pre">
 *		<jsp:attribute name="class">Example</jsp:attribute>
 *		<jsp:body>
 * {@code
 *   if(modelElement.hasChildModelElements()) {
 *     for(int i = 0; i < modelElement.getChildModelElementsCount(); i++) {
 *       final ModelElement mel = modelElement.getChildModelElement(i);
 *   ...
 *        }
 *   }
 * }
 * </jsp:body>
 *</jsp:element>
 *
 * <br>
 * To retrieve removed elements: The element will no longer be present so simply maintain
 * a local {@code ListIterator}, where adds and deletes may be processed individually.
 * 
 * <br><br><jsp:element name="pre">
 *		<jsp:attribute name="class">Example</jsp:attribute>
 *		<jsp:body>
 * {@code
 *   ListIterator<ModelElement> ler;
 *   if(modelElement.hasChildModelElements()) {
 *     for(ler = modelElement.getChildElementsIterator(); ler.hasNext(); ) {
 *       final ModelElement mel = ler.next();
 *   ...
 *        }
 *   }
 * }
 * </jsp:body>
 *</jsp:element>
 * 
 *
 *
 * @category ThreadSafe
 * 
 */
public abstract class ModelChangeListener extends ChangeListenerAdapter {
	/**
	 * Guards only the suspend counter and flag, not the model; this is a non-fair lock.
	 */
	private ReentrantLock m_changeEventsLock = new ReentrantLock(false);
	/**
	 * Nesting depth of suspend calls. Each suspend must be matched by one resume, so two suspends
	 * need two resumes before events flow again.
	 */
	private int m_suspendCount = 0;

	/**
	 * Written only under the lock but read without it in isSuspendingChanges.
	 */
	private volatile boolean m_suspendingChanges;
	
	/**
	 * Constructs a new ModelChangeListener.
	 */
	public ModelChangeListener() {
	}
	
	/**
	 * Default implementation for {@link ModelChangeListener} object.
	 * <br><br>
	 * This method is used for determining if a subclass should handle 
	 * 
	 * a {@code ModelElement} event when
	 * the suspend/resume pattern is implemented.<br>
	 * 
	 * <br><br>
	 * Methods called by Model Editor:
	 * {@code onAttributeValueChanged, onChildElementAdded, onElementMoved, onElementRemoved}
	 * 
	 * @return true if currently suspending
	 * change events, false otherwise.
	 */
	protected boolean isSuspendingChanges() {
		// Read without taking the lock; the field is volatile, so the latest written value is seen.
		return m_suspendingChanges;
	}

	/**
	 *  {@inheritDoc}
	 * 
	 */
	@Override
	public void suspendChangeEvents() {
		m_changeEventsLock.lock();
		try{ 
			m_suspendCount++;
			// Set on every suspend, nested or not; only the resume that brings the count to zero
			// clears it.
			m_suspendingChanges = true;
		} finally {
			m_changeEventsLock.unlock();
		}
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public void resumeChangeEvents() {
		m_changeEventsLock.lock();
		try{ 
			// The count is not floored, so an extra resume makes it negative and later
			// suspend/resume pairs then never return it to zero, leaving the flag set.
			m_suspendCount--;
			// Resuming only clears the flag; events suppressed while suspended are not replayed,
			// and subclasses must handle that themselves.
			if(m_suspendCount == 0)
				m_suspendingChanges = false;
		} finally {
			m_changeEventsLock.unlock();
		}
	}

}
