/*
 * Declares a store of elements, each addressed by an integer id and placed under a parent id, with
 * named attributes attached to elements by element id. Only the two connection methods declare the
 * checked AbstractDbException, so an implementation of any other method must report failure
 * without it, for example through an unchecked exception.
 */
package oracle.oats.scripting.models.store.util.db;

import java.util.List;

import oracle.oats.utilities.db.core.AttributeEntity;
import oracle.oats.utilities.db.core.ElementEntity;
import oracle.oats.utilities.db.exceptions.AbstractDbException;

public interface IModelDBPersistence {

	public abstract void disposeConnection() throws AbstractDbException;

	public abstract void initiateConnection() throws AbstractDbException;

	public abstract boolean containsElement(String type, int parentId);

	public abstract boolean containsElementId(int elementId);

	/**
	 * Returns a boxed Integer rather than an int, so an implementation is able to return null
	 * here.
	 */
	public abstract Integer getElementParentId(int elementId);

	public abstract ElementEntity getElementById(int elementId);

	public abstract List<ElementEntity> getElementsByType(String type);

	public abstract List<Integer> getAllElementIds();

	public abstract List<Integer> getChildElementIds(int parentElementId);

	public abstract List<ElementEntity> getChildElementList(int parentElemId);

	public abstract boolean hasChildren(int parentElemId);

	public abstract int addElement(ElementEntity elemEntity);

	/**
	 * Shares its signature with addElement; both take a whole entity and return an int.
	 */
	public abstract int addChildElement(ElementEntity child);

	public abstract void setParentId(ElementEntity childData, int parentId);

	/**
	 * The index and the entity arrive together in one call, so an implementation can apply both
	 * changes in a single step.
	 */
	public abstract void updateParentIdAndOrdinals(int beforeIndex,
			ElementEntity childData);

	public abstract String getAttributeValueByElementId(String attributeName,
			int elementId);

	public abstract AttributeEntity getNamedAttributeByElementId(
			String attributeName, int elementId);

	public abstract List<String> getAttributeNameList(int elementId);

	public abstract boolean containsAttribute(int elementId, String attributeName);

	/**
	 * Takes the whole entity rather than an element id and a name, so the entity itself has to
	 * identify its element and key.
	 */
	public abstract void putAttribute(AttributeEntity attrEntity);

	public abstract void modifyAttribute(AttributeEntity attrEntity);

	public abstract boolean removeAttribute(int elementId, String attributeName);

	public abstract boolean removeElement(int elementId);

}
