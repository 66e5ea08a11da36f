/*
 * Declares the callbacks that observers of a script model receive: element additions, removals and
 * moves, attribute edits, refreshes, dirty-state, lock and transaction events, plus suspend and
 * resume calls.
 */
package oracle.oats.scripting.models;

import java.util.EventListener;

/**
 * This interface is notified of changes to the script model.
 *
 */
public interface IChangeListener extends EventListener
{

    public void onAttributeValueChanged(ModelElement element, String attrName, Object newValue, Object oldValue);

    public void onChildElementAdded(ModelElement newElement, ModelElement beforeElement);

    public void onElementRemoved(ModelElement removedElement, ModelElement nextElement);

    public void onElementMoved(ModelElement movedElement, ModelElement oldParent);

    public void onModelRefreshed(Model model);

    public void onModelDirtyChanged(boolean isDirty);

    public void suspendChangeEvents();

    public void resumeChangeEvents();

    public void onModelLocked();

    public void onModelUnlocked();

    /**
     * Model.execTransaction calls this before running its task and calls onTransactionEnded
     * afterward, passing true only when the task threw nothing.
     */
    public void onTransactionBegan();

    public void onTransactionEnded(boolean bSuccess);

    public void onActiveSectionChanged(String activeSection, String inactiveSection);

}
