/*
 * Adapts a DatabasePersister, built from a run profile, to IModelDBPersistence. initiateConnection
 * and disposeConnection start and stop the persister, and no other method calls them, so the
 * caller owns that lifecycle. Every other method makes one persister call, except putAttribute,
 * which makes two. Each of these methods catches AbstractDbException, logs it at debug level with
 * a message naming the arguments, and rethrows it as an IllegalStateException with the original as
 * its cause.
 */
package oracle.oats.scripting.models.store.util.db;

import java.util.List;

import oracle.oats.utilities.db.DatabasePersister;
import oracle.oats.utilities.db.core.AttributeEntity;
import oracle.oats.utilities.db.core.ElementEntity;
import oracle.oats.utilities.db.exceptions.AbstractDbException;
import oracle.oats.utilities.db.profile.IRunProfile;
import oracle.oats.utilities.db.util.Tracer;

import org.apache.log4j.Logger;

public class ModelDBPersistence implements IModelDBPersistence {
	/**
	 * Created once in the constructor and shared by every call, so all methods work against the
	 * same persister and connection.
	 */
	private final DatabasePersister m_persister;
	/**
	 * Kept only so getRunProfile can hand it back; no other method here reads it.
	 */
	private final IRunProfile m_profile;
	/**
	 * Failures are logged at debug level only, so the thrown IllegalStateException, not the log,
	 * is the main way a caller learns of them.
	 */
	private final static Logger m_logger = Logger
			.getLogger(ModelDBPersistence.class);

	/**
	 * Only builds the persister; it does not start it, so initiateConnection must still be called.
	 */
	public ModelDBPersistence(IRunProfile profile) {
		this.m_persister = new DatabasePersister(profile);
		this.m_profile = profile;
	}

	@Override
	public void disposeConnection() throws AbstractDbException {
		Tracer.trace();
		this.m_persister.stopSystem();
	}

	@Override
	public void initiateConnection() throws AbstractDbException {
		// Unlike the data methods, this has no catch, so an AbstractDbException from startSystem
		// reaches the caller unchanged.
		this.m_persister.startSystem();
	}

	public IRunProfile getRunProfile() {
		return this.m_profile;
	}

	@Override
	public AttributeEntity getNamedAttributeByElementId(String attributeName,
			int elementId) {
		try {
			return this.m_persister.getNamedAttributeByElementId(attributeName,
					elementId);
		} catch (AbstractDbException ade) {
			// The message names the attribute and element so the wrapped exception identifies the
			// failed lookup. Wrapping it in an unchecked IllegalStateException lets this method
			// fail even though its interface signature declares no checked exception, and passing
			// ade keeps the database cause.
			String errMsg = new StringBuilder(
					"Error retrieving Attribute with name: ")
					.append(attributeName).append(" for elementid: ")
					.append(elementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public List<String> getAttributeNameList(int elementId) {
		try {
			// The interface's getAttributeNameList maps to the persister's
			// getAttributeNamesByElementId; only the name differs.
			return this.m_persister.getAttributeNamesByElementId(elementId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error retrieving list of Attribute names for elementid: ")
					.append(elementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public String getAttributeValueByElementId(String attributeName,
			int elementId) {
		try {
			return this.m_persister.getAttributeValueByElementId(
					attributeName, elementId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error retrieving Attribute value for: ")
					.append(attributeName).append(" with elementid: ")
					.append(elementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public boolean containsAttribute(int elementId, String attributeName) {
		try {
			return this.m_persister.containsAttribute(elementId, attributeName);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error verifying Attribute exists for : ")
					.append(attributeName).append(" with elementid: ")
					.append(elementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public List<Integer> getAllElementIds() {
		try {
			return this.m_persister.getAllElementIds();
		} catch (AbstractDbException ade) {
			String errMsg = "Error getting list of all ElementIds ";
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public List<Integer> getChildElementIds(int parentElementId) {
		try {
			return this.m_persister.getChildElementIds(parentElementId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error getting list of all child ElementIds for Element with Id: ")
					.append(parentElementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public List<ElementEntity> getChildElementList(int parentElemId) {
		try {
			return this.m_persister.getChildElementList(parentElemId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error getting list of all child Elements for Element with Id: ")
					.append(parentElemId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public boolean hasChildren(int parentElemId) {
		try {
			return this.m_persister.hasChildren(parentElemId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error getting hasChildren for Element with Id: ").append(
					parentElemId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public boolean containsElementId(int elementId) {
		try {
			// Existence is derived from a full lookup. A non-null entity gives true. A null result
			// for an id with no row gives false rather than an exception.
			if (this.m_persister.getElementById(elementId) != null) {
				return true;
			}
			return false;
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error verifing element exists for Element with Id: ")
					.append(elementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public ElementEntity getElementById(int elementId) {
		try {
			return this.m_persister.getElementById(elementId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error finding element for Id: ")
					.append(elementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public List<ElementEntity> getElementsByType(String type) {
		try {
			return this.m_persister.getElementsByType(type);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error getting elements by type for: ").append(type)
					.toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public void putAttribute(AttributeEntity attrEntity) {
		try {
			// Upsert: the element id and key of the entity choose the path. If the persister
			// already holds that key for that element, the row is updated; otherwise it is stored
			// as new. The check and the write are two separate persister calls.
			if (this.m_persister.containsAttribute(attrEntity.getElementId(),
					attrEntity.getKey())) {
				this.m_persister.updateAttribute(attrEntity);
			} else {
				this.m_persister.storeAttribute(attrEntity);
			}
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error adding Attribute: ")
					.append(attrEntity.toString()).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public void modifyAttribute(AttributeEntity attrEntity) {
		try {
			// Calls updateAttribute directly, with no containsAttribute check, unlike
			// putAttribute. Whether a missing attribute is created, ignored or rejected depends on
			// the persister.
			this.m_persister.updateAttribute(attrEntity);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error modifying Attribute: ")
					.append(attrEntity.toString()).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public boolean removeAttribute(int elementId, String attributeName) {
		try {
			return this.m_persister.removeAttribute(elementId, attributeName);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error removing Attribute of name: ")
					.append(attributeName)
					.append(" for element-id: ")
					.append(elementId)
					.toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public void setParentId(ElementEntity childData, int parentId) {
		try {
			// The new parent travels as a separate argument to updateElement alongside the entity,
			// rather than being read from it.
			this.m_persister.updateElement(childData, parentId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error modifying parentId: ").append(parentId)
					.append(" for element: ").append(childData.toString())
					.toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public int addChildElement(ElementEntity child) {
		try {
			// Makes the same storeElement call as addElement and returns its int result unchanged;
			// the two methods differ only in their error message.
			return this.m_persister.storeElement(child);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder(
					"Error adding child element: ").append(child.toString())
					.toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public boolean containsElement(String type, int parentId) {
		try {
			return this.m_persister.containsElement(type, parentId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error verifying if child Element exists of type: ")
				.append(type).append(" under element-id: ").append(parentId)
				.toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public void updateParentIdAndOrdinals(int beforeIndex, ElementEntity childData) {
		try {
			// Forwards to updateChildElement with the arguments in the same order. Any change to
			// ordinals that the method name suggests happens inside the persister, not here.
			this.m_persister.updateChildElement(beforeIndex, childData);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error updating child Element: ")
			.append(childData.toString()).append(" before index: ")
			.append(beforeIndex).toString();
			
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public int addElement(ElementEntity elemEntity) {
		try {
			return this.m_persister.storeElement(elemEntity);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error adding Element: ")
					.append(elemEntity.toString()).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public Integer getElementParentId(int elementId) {
		try {
			// The boxed result of getParentIdFor is returned as is, so a null from the persister
			// reaches the caller.
			return this.m_persister.getParentIdFor(elementId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error getting Parent Element Id for element-id: ").append(elementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

	@Override
	public boolean removeElement(int elementId) {
		try {
			// Returns the persister's own boolean from removeElement. The exception path covers
			// only database failures, not an id that does not exist.
			return this.m_persister.removeElement(elementId);
		} catch (AbstractDbException ade) {
			String errMsg = new StringBuilder("Error Deleting element with element-id: ").append(elementId).toString();
			m_logger.debug(errMsg, ade);
			throw new IllegalStateException(errMsg, ade);
		}
	}

}
