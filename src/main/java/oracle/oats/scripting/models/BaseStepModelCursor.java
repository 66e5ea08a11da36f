package oracle.oats.scripting.models;

import oracle.oats.scripting.models.editpolicy.IEditPolicy;

/**
 * Base implementation of a Step-Model Cursor.
 *
 */
public class BaseStepModelCursor implements IModelCursor
{
    protected StepModel m_model;

// ========================================================================
//      public members
// ========================================================================
    /**
     * Constructor.
     * @param model StepModel the step model for this cursor
     */
    public BaseStepModelCursor (StepModel model) {
        m_model = model;
    }

    /**
     * Adds an element to the model at the cursor position.
     */
    @Override
    public IEditPolicy.Accept add(ModelElement elem) {
        // The model stays locked while the iterate element is read and the element added; the
        // finally block releases it on every return path, including the rejected case.
        m_model.lockModel();
        try {
            StepElement method = m_model.getIterateElement();
            // With no iterate element the add is refused instead of failing.
            if (method == null) {
                return IEditPolicy.Accept.NO;
            }
            return method.add(elem);
        }
        finally {
            m_model.unlockModel();
        }
    }

    /**
     * Gets last child in the model that is not a leaf.
     * @return StepElement last child element that is not a leaf
     */
    public synchronized StepElement getLastElement()
    {
        // The walk starts from the model's iterate element and descends through last children
        // only; a null iterate element throws here.
        StepElement current = m_model.getIterateElement();
        StepElement retElem = current;
        // Stops at the first leaf last child and returns its nearest non-leaf ancestor on the
        // path, so the result is never a leaf unless the start element is one.
        for (;(current = (StepElement)current.findLastChild()) != null;)
        {
            if ((current != null) && !current.isLeafElement()){
                retElem = current;
            }
            else {
                return retElem;
            }
        }
        return retElem;
    }

}
