package oracle.oats.scripting.models;

import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.models.exception.ModelStoreException;
import oracle.oats.scripting.models.expressions.Expression;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An abstraction over the process of reading and writing the model. The
 * implementation of this interface allows a programmer to store the model in a
 * variety of storage sources (session, hard drive, database, custom-model, etc.
 *
 */
public interface IModelStore
{
    /**
     * Sets the instance of the model to associate with this model store.
     *
     * @param model Model The instance of the model associated with this model store.
     */
    void setModel(Model model);

    /**
     * Retrieves the instance of model associated with this model store.
     *
     * @return Model The instance of the model associated with this model store.
     */
    Model getModel();

    /**
     * This method performs a re-entrant lock on the data source of the model store. The intention is that
     * these functions are called around a "transaction" of work that will be done on the data source of the
     * model.
     */
    void lockModel();

    /**
     * This method performs a re-entrant un-lock on the data source of the model store. The intention is that
     * these functions are called around a "transaction" of work that will be done on the data source of the
     * model.
     */
    void unlockModel();

    /**
     * Returns true if the Model store is currently locked. False otherwise.
     *
     * @return boolean True if the model store is currently locked. False otherwise.
     */
    boolean isLocked();

    /**
     * Stores the element in the model.
     *
     * @param element ModelElement The element to be stored in the model.
     */
    void storeElement(ModelElement element);

    /**
     * Returns an iterator of all the element ids in the model.
     *
     * @return Iterator An iterator of all the element ids.
     */
    Iterator<Integer> getElementIDsIterator();

    /**
     * Stores the attribute name and value on the specified model element.
     *
     * @param element ModelElement Element to be stored
     * @param name    String name of the default attribute
     * @param expr    Expression Default attribute expression
     */
    void storeAttribute(ModelElement element, String name, Expression expr);

    /**
     * Retrieves an attribute expression from the model.
     *
     * @param element ModelElement The model element
     * @param name    String to search for
     * @return Expression object if found, otherwise null.
     */
    Expression getAttributeValue(ModelElement element, String name);

    /**
     * Returns all the attribute names of the element.
     *
     * @param element ModelElement to return all attribute names of.
     * @return Iterator Iterator of all the attribute names.
     */
    Iterator<String> getAttributeNamesIterator(ModelElement element);

    /**
     * Removes the specified attribute from the specified element.
     *
     * @param element ModelElement Element to remove the attribute from.
     * @param name    String Name of the attribute to be removed.
     * @return boolean
     */
    boolean removeAttribute(ModelElement element, String name);

    /**
     * Renames the specified attribute belonging to the provided element.
     *
     * @param element ModelElement The element to rename an attribute from.
     * @param oldName String The old name of the attribute.
     * @param newName String The new name for the attribute.
     */
    void renameAttribute(ModelElement element, String oldName, String newName);

    /**
     * Returns whether or not the element associated with the model store has problems.
     *
     * @param element ModelElement element to check for problems
     * @return boolean true if element has problems, otherwise false
     */
    boolean hasProblems(ModelElement element);

    /**
     * Gets the problems of the model.
     *
     * @param element ModelElement model to get problems from
     * @return List list of problems
     */
    List<ModelElementProblem> getProblems(ModelElement element);

    /**
     * Add a problem to the model element
     *
     * @param element ModelElement the model element to add problem to
     * @param problem ModelElementProblem problem to add
     */
    void addProblem(ModelElement element, ModelElementProblem problem);

    /**
     * Clears all problems from element
     *
     * @param element ModelElement element whose problems are cleared
     */
    void clearProblems(ModelElement element);

    /**
     * Stores a child element to the given parent element in the model above.
     *
     * @param parent ModelElement parent element
     * @param child  ModelElement child element
     */
    void storeChildElement(ModelElement parent, ModelElement child);

    /**
     * Stores a child element to the given parent element in the model above.
     *
     * @param parent        ModelElement parent to add the child element to
     * @param child         ModelElement child element to store
     * @param beforeElement ModelElement element to store before
     */
    void storeChildElement(ModelElement parent, ModelElement child,
                           ModelElement beforeElement);

    /**
     * Returns an iterator of all the child element ids of the given parent.
     *
     * @param element ModelElement parameter element to get child elements from
     * @return Iterator the ids of the children elements of the parameter element
     */
    Iterator<Integer> getChildElementIDsIterator(ModelElement element);

    /**
     * Retrieves the ModelElements of parent element.
     *
     * @param element ModelElement command element to get the ModelElements from
     * @return List all of the ModelElements of the provided element
     */
    List<ModelElement> getChildElementsList(ModelElement element);

    /**
     * Returns whether or not the element associated with the model store has children.
     *
     * @param element ModelElement to check the children of
     * @return boolean true if there are child elements otherwise false
     */
    boolean hasChildren(ModelElement element);

    /**
     * Searches through the current elements in the model store and returns the element associated with
     * the id.
     *
     * @param id Integer The id of the element to be retrieved.
     * @return ModelElement The corresponding element with associated unique Id.
     */
    ModelElement findModelElement(Integer id);

    /**
     * Returns the id of the element's parent.
     *
     * @param element ModelElement the child element
     * @return Integer the parent id
     */
    Integer getParentId(ModelElement element);

    /**
     * Removes the element from the model.
     *
     * @param element The element to remove
     * @return boolean
     */
    boolean removeElement(ModelElement element);

    /**
     * Commits the model.
     *
     * @param monitor IProgressMonitor The progress monitor to monitor participant saves.
     * @throws ModelStoreException
     */
    void commit(IProgressMonitor monitor) throws ModelStoreException;

    /**
     * Persists the model.
     *
     * @param monitor IProgressMonitor The progress monitor to monitor participant saves.
     * @throws ModelStoreException
     */
    void persist(IProgressMonitor monitor) throws ModelStoreException;

    /**
     * Refreshes the model.
     *
     * @param monitor IProgressMonitor The progress monitor to monitor participant saves.
     * @throws ModelStoreException
     */
    void refresh(IProgressMonitor monitor) throws ModelStoreException;

    /**
     * Get dirty flag on model
     *
     * @return boolean true if the model is dirty otherwise false
     */
    boolean isDirty();

    /**
     * Set model dirty flag
     *
     * @param flag boolean true for dirty otherwise false
     */
    void setDirty(boolean flag);

    /**
     * Gets whether or not the model is valid
     *
     * @return boolean whether or not the model is valid
     */
    boolean isValid();

    /**
     * Moves an element from its current location within the model to a new parent.
     *
     * @param movedElement ModelElement element to be moved
     * @param newParent    ModelElement new parent of element
     * @param beforeElement ModelElement element to move before
     */
    void moveElement(ModelElement movedElement, ModelElement newParent,
                     ModelElement beforeElement);


    /**
     * Called when the model associated with the model store is destroyed
     */
    void onModelDestroy();

}
