package oracle.oats.scripting.models;

import oracle.oats.scripting.models.editpolicy.IEditPolicy;

/**
 * This interface defines a modeled position in the model.
 *
 */
public interface IModelCursor
{

    /**
     * Adds an element to the model at the cursor position.
     */
    IEditPolicy.Accept add(ModelElement elem);
}
