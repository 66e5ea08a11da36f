/*
 * Implements every IChangeListener callback with an empty body, so a subclass overrides only the
 * events it needs and silently ignores the rest.
 */
package oracle.oats.scripting.models;

/**
 * Empty implementation of IChangeListener, to be extended by listeners
 * interested in only some of the script model changes.
 *
  */
public class ChangeListenerAdapter implements IChangeListener
{
// =========================================================================
// Public Members
// =========================================================================

    public void onAttributeValueChanged(ModelElement element, String attrName,
        Object newValue, Object oldValue)
    {}

    public void onChildElementAdded(ModelElement newElement, ModelElement beforeElement)
    {}

    public void onElementRemoved(ModelElement removedElement, ModelElement nextElement)
    {}

    public void onModelDirtyChanged(boolean isDirty)
    {}

    /**
     * When sent through CompositeModelChangeListener, lock and unlock callbacks still arrive while
     * change events are suspended.
     */
    public void onModelLocked()
    {}

    public void onModelRefreshed(final Model model)
    {}

    public void onModelUnlocked()
    {}

    public void onElementMoved(ModelElement movedElement,ModelElement oldParent)
    {}

    public void onTransactionBegan()
    {}
    public void onTransactionEnded(boolean bSuccess)
    {}

    public void onActiveSectionChanged(String activeSection, String inactiveSection)
    {}
    /**
     * Suspend and resume keep no state here, so a subclass that must stop reacting while suspended
     * has to track that itself.
     */
    public void resumeChangeEvents() {}

    public void suspendChangeEvents() {}
}
