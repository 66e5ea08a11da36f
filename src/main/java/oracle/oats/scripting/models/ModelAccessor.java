package oracle.oats.scripting.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

import org.apache.log4j.Logger;

/**
 * ModelAccessor provides synchronized access to {@link ModelElement} and {@link Model} objects.
 * In order to work with {@link ModelElement} and {@link Model} objects, {@link ModelsPlugin} clients are
 * required to use {@link ModelAccessor}. 
 * <br><br>
 * 
 * {@code ModelAccessor} provides services equivalent to that found in {@link ModelElement}, such as adding
 * children. In addition, it provides a higher level of access of notifying the model's {@link ModelChangeListener}
 * of changes that occurred in the {@link Model} object.
 * <br><br>
 * All {@link ModelElement}s read access must also be guarded by {@link ModelAccessor}. This is all read access that
 * takes place in client code, such as iterating over children elements, must use synchronization such as this:
 * <code>
 * <br>
 * <br>modelElement.getModel().lockModel();
 * <br>try {
 * <br>	modelElement.getAttributesIterator();
 * <br>	...other read access...
 * <br>	} 
 * <br>finally {
 * <br>	modelElement.getModel().unlockModel();
 * <br>}
 * <br>
 * </code> 
 * 
 * @category ThreadSafe
 */
class ModelAccessor {
	/**
	 * Static, so every accessor shares one plugin handle; it may be null, which is why each debug
	 * check tests it before calling isDebugging.
	 */
	private static ModelsPlugin g_plugin = ModelsPlugin.getDefault();
  private static final Logger m_logger = Logger.getLogger(ModelAccessor.class.getName());

	/**
	 * Passing null as beforeElement leaves placement to the model store.
	 */
	public void addChildElement(final ModelElement elemTarget, final ModelElement childElement) {
		addChildElement(elemTarget, childElement, null);
	}
	
	/**
	 * Adds a child model element to a parent model element.
	 * 
	 * <br><br>
	 * 
	 * After adding an element to the model's store, event firing
	 * is performed as follows:
	 * 
	 * <br><br>
	 * 
	 * If the parent ModelElement is neither root descendant nor 
	 * initialize descendant, the event 
	 * <code>onChildElementAdded</code> will not be fired. 
	 * 
	 * @param elemTarget The parent Model Element object
	 * @param childElement The child Model Element object
	 * @param beforeElement The Model Element that the new element 
	 * will be added before
	 * 
	 */
	public void addChildElement(final ModelElement elemTarget, final ModelElement childElement, final ModelElement beforeElement) {
		elemTarget.getModel().lockModel();
		try {
			// The store is updated before the listener is told, so a listener reading the model
			// inside onChildElementAdded already sees the new child.
			elemTarget.getModel().getModelStore().storeChildElement(elemTarget, childElement, beforeElement);
			// The descent check looks at the parent, not the child, because the child was only
			// just attached; elements under neither the root nor the initialize element change
			// silently.
			if(isRootDescendent(elemTarget) || isInitializeDescendent(elemTarget)) {
        if (g_plugin != null && g_plugin.isDebugging()) {
          m_logger.debug(new StringBuilder("Transaction: onAdd(").append(childElement.getId()).append(",").append(beforeElement == null? null : beforeElement.getId()).append(")").toString());
        }
        // Called while the model lock is still held, so the listener runs inside the same locked
        // section as the change.
        elemTarget.getModel().getChangeListener().onChildElementAdded(childElement, beforeElement);
			}
		}finally {
			elemTarget.getModel().unlockModel();
		}
	}
	
	/**
	 * Moves an existing child model element to a new model parent under the same model.
	 * 
	 * <br>
	 * 
	 * After moving an element to the model's store, event firing
	 * is performed as follows:
	 * 
	 * <br>
	 * 
	 * If at least one of the parents, old or new, is root 
	 * descendant, the event 
	 * <code>onElementMoved</code> will be sent to the listener.
	 * 
	 * @param elementToMove The model element to move
	 * @param newParent The new parent 
	 * @param beforeElement The element before which the moved
	 * element will be placed
	 * 
	 */
	public void moveElement(final ModelElement elementToMove, final ModelElement newParent, final ModelElement beforeElement) {
		
		elementToMove.getModel().lockModel();
		try {
			// Both values are read before the move because afterwards the element sits under the
			// new parent and the old parent can no longer be found from it.
			final boolean isOldParentRootDescendent = elementToMove.isRootDescendent();
			final ModelElement oldParent = elementToMove.findParent();
			elementToMove.getModel().getModelStore().moveElement(elementToMove, newParent, beforeElement);
			// The event fires if either side is a root descendant, so moving an element into or
			// out of the root tree is still reported.
			if(isOldParentRootDescendent || newParent.isRootDescendent()) {
	      if (g_plugin != null && g_plugin.isDebugging()) {
	        m_logger.debug(new StringBuilder("Transaction: onElementMoved(").append(elementToMove.getId()).append(")").toString());
	      }
				elementToMove.getModel().getChangeListener().onElementMoved(elementToMove, oldParent);
				
			}
		}finally {
			elementToMove.getModel().unlockModel();
		}
	}
	
	/**
	 * Removes a model element.
	 * 
	 * <br><br>
	 * 
	 * After removing an element from the model's store, event firing
	 * is performed as follows:
	 * 
	 * <br><br>
	 * 
	 * If the ModelElement was removed and was root descendant, the event 
	 * <code>onElementRemoved</code> will be sent to the listener. 
	 * 
	 * @param elemTarget The Model Element to be removed
	 * 
	 */
	public void removeElement(final ModelElement elemTarget) {
		final Model model = elemTarget.getModel();
		// Read before locking and before removal, since a removed element is no longer reachable
		// from the root.
		boolean bDesc = elemTarget.isRootDescendent();

		model.lockModel();
		try {
			// The follow-on element has to be found while the target is still in place; the
			// listener receives it with the removal event.
			final ModelElement nextElem = elemTarget.findNextElementAfterDelete();
			final boolean removed = model.getModelStore().removeElement(elemTarget);
			// A failed removal fires no event, even for a root descendant.
			if (removed && bDesc) {
        if (g_plugin != null && g_plugin.isDebugging()) {
          m_logger.debug(new StringBuilder("Transaction: onElementRemoved(").append(elemTarget.getId()).append(")").toString());
        }
				model.getChangeListener().onElementRemoved(elemTarget, nextElem);
			}
		}finally {
			model.unlockModel();
		}
	}
	
	/**
	 * Adds, changes or removes an attribute to/from this model element.  
	 * 
	 * <br><br>
	 * 
	 * After changing an element's attribute in the Model's store,
	 * event firing is performed as follows:
	 * 
	 * <br><br>
	 * 
	 * If the ModelElement is root descendant, the event
	 * <code>onAttributeValueChanged</code> is fired.
	 * 
	 * <br><br>
	 * 
	 * If the new value is equal to the value currently 
	 * in the model, no changes will be made and an 
	 * event will not be fired.
	 * 
	 * @param elemTarget The Model Element whose attribute is to be set
	 * @param attrName The attribute name
	 * @param value The attribute value as an {@link Expression}. If null is
	 * provided for the value, the attribute will be removed.
	 * 
	 */
	public void setAttribute(final ModelElement elemTarget, final String attrName, final Expression value) {
		elemTarget.getModel().lockModel();
		try {
			// Kept so the listener receives both the new and the previous value.
			Expression oldValue = elemTarget.getAttribute(attrName);
			// Equal values return early, so repeated sets with the same value never fire an event.
			if (Literal.equalExpressions(value, oldValue)) {
				return;
			}
			else {
				// A null value removes the attribute; the listener then receives null as the new
				// value.
				if(value == null)
					elemTarget.getModel().getModelStore().removeAttribute(elemTarget, attrName);
				else
					elemTarget.getModel().getModelStore().storeAttribute(elemTarget, attrName, value);
			}
			// Unlike adding a child, attribute changes under the initialize element alone fire no
			// event.
			if(isRootDescendent(elemTarget)) {
        if (g_plugin != null && g_plugin.isDebugging()) {
        }
				elemTarget.getModel().getChangeListener().onAttributeValueChanged(elemTarget, attrName, value, oldValue);
			}
		} finally {
			elemTarget.getModel().unlockModel();
		}		
	}

	/**
	 * Returns the next element in relation to the parent element.
	 * 
	 * @param elemTarget The target model element
	 * @return The next child element or null if this is the last child element in the parent element.
	 */
	public ModelElement findNextSibling(final ModelElement elemTarget) {
		elemTarget.getModel().lockModel();
		try {
			final ModelElement parent = elemTarget.getModel().find(elemTarget.getParentId());
			if (parent == null) {
				return null;
			}
			ModelElement next = null;
			boolean bFound = false;
			ListIterator<ModelElement> iter = parent.getChildElementsIterator();
			while (iter.hasNext()) {
				next = iter.next();
				// Ids are compared rather than object identity. The hasNext check means the last
				// child is never marked as found, so it returns null without overrunning the
				// iterator.
				if (next.getId() == elemTarget.getId() && iter.hasNext()) {
					bFound = true;
					break;
				}
			}
			if (bFound)
				return iter.next();
			return null;
		} finally {
			elemTarget.getModel().unlockModel();
		}
	}
	
	/**
	 * Returns the parent element of this element.
	 * 
	 * @param elemTarget The target model element
	 * @return The parent element or null if this is a root
	 * element or if a parent element is missing. 
	 */
	public ModelElement findParent(final ModelElement elemTarget) {
		ModelElement me;
		elemTarget.getModel().lockModel();
		try {
			me = elemTarget.getModel().find(elemTarget.getParentId());
		} finally {
			elemTarget.getModel().unlockModel();
		}
		return me;
	}


	/**
	 * Returns the previous sibling element to this element.
	 * 
	 * @param elemTarget The target model element
	 * @return The previous sibling or null if this is the first 
	 * child element in the parent element.
	 */
	public ModelElement findPreviousSibling(final ModelElement elemTarget) {
		elemTarget.getModel().lockModel();
		try {
			final ModelElement parent = elemTarget.getModel().find(elemTarget.getParentId());
			if (parent == null) {
				return null;
			}
			ModelElement next = null;
			ModelElement previous = null;
			boolean bFound = false;
			ListIterator<ModelElement> iter = parent.getChildElementsIterator();
			while (iter.hasNext()) {
				next = iter.next();
				// For the first child the loop breaks before previous is ever set, so null is
				// returned.
				if (next.getId() == elemTarget.getId()) {
					bFound = true;
					break;
				}
				previous = next;
			}
			if (bFound)
				return previous;
			return null;
		} finally {
			elemTarget.getModel().unlockModel();
		}
	}

	/**
	 * Returns the first child element of the provided
	 * parent element.
	 * 
	 * @param parent The parent model element
	 * @return The first child element. Null if no child
	 * is found.
	 */
	public ModelElement findFirstChild(final ModelElement parent) {
		parent.getModel().lockModel();
		try {
			// Returns the first entry, or null for a parent with no children.
			ListIterator<ModelElement> iter = parent.getChildElementsIterator();
			if (!iter.hasNext())
				return null;
			return iter.next();
		} finally {
			parent.getModel().unlockModel();
		}
	}
	

	/**
	 * Returns the last child element of the provided
	 * parent element.
	 * 
	 * @param parent The parent model element
	 * @return The last child element. Null if no child
	 * is found.
	 */
	public ModelElement findLastChild(final ModelElement parent) {
		parent.getModel().lockModel();
		try {
			ModelElement previous = null;
			ListIterator<ModelElement> iter = parent.getChildElementsIterator();
			// Walks the whole list, so the cost grows with the number of children.
			while (iter.hasNext()) {
				previous = iter.next();
			}
			return previous;
		} finally {
			parent.getModel().unlockModel();
		}
	}
	
	
	/**
	 * Retrieves the value of attribute with the specified name located on the
	 * model element.
	 * 
	 * @param elemTarget The target model element
	 * @param attrName Attribute name
	 * @return If an attribute has the specified name, <code>value</code> is
	 * returned; <code>null</code> is returned otherwise.
	 */
	public Expression getAttribute(final ModelElement elemTarget, final String attrName) {
		elemTarget.getModel().lockModel();
		try {
			Expression expr = elemTarget.getModel().getModelStore().getAttributeValue(elemTarget, attrName);
			return expr;
		} finally {
			elemTarget.getModel().unlockModel();
		}
	}

	
	/**
	 * Returns the attribute names located on the provided
	 * element.
	 * 
	 * @param elemTarget The target model element
	 */
  public List<String> getAttributeNames(final ModelElement elemTarget) {
    List<String> names = new ArrayList<String>();
		elemTarget.getModel().lockModel();
		try {
			Iterator<String> iter = elemTarget.getModel().getModelStore().getAttributeNamesIterator(elemTarget);
			// A null iterator from the store is treated as an element with no attributes, so
			// callers always get a list, never null.
			if(iter == null) {
				return names;
			}
			while(iter.hasNext()) {
				names.add(iter.next());
			}
			// The names are copied while locked, so callers can iterate the result after the lock
			// is released.
			return names;
		} finally {
			elemTarget.getModel().unlockModel();
		}
	}
	
	/**
	 * Checks if the provided element is root descendent. 
	 * 
	 * @param elemTarget The target model element
	 * @return true if the provided element is root
	 * descendent. false otherwise.
	 */
	public boolean isRootDescendent(final ModelElement elemTarget) {
		// No lock is taken here; validate locks the model itself.
		final ModelElement root = elemTarget.getModel().getRootModelElement();
		return validate(elemTarget, root);
	}

	
	/**
	 * Checks if the provided element is initialize descendent. 
	 * 
	 * @param elemTarget The target model element
	 * @return true if the provided element is initialize/finally
	 * descendent. false otherwise.
	 */
	public boolean isInitializeDescendent(final ModelElement elemTarget) {
		// Only a StepModel has an initialize element; every other model returns false.
		if(elemTarget.getModel() instanceof StepModel) {
			final ModelElement root = ((StepModel)elemTarget.getModel()).getInitializeElement();
			return validate(elemTarget, root);
		}
		
		return false;
	}
	
	/**
	 * True when elemTarget is the given root or has it somewhere among its ancestors. A null root
	 * gives false.
	 */
	private boolean validate(final ModelElement elemTarget, ModelElement root) {
		ModelElement el = elemTarget;
		if(root == null)
			return false;
		int rootId = root.getId();
		// The model lock is re-entered here; callers such as addChildElement already hold it.
		elemTarget.getModel().lockModel();
		try {
			if(el.getId() == rootId)
				return true;
			while(el != null) {
				final Integer parentId = el.getParentId(); 
				// A null parent id marks the top of the tree, so the walk ends without reaching
				// the root.
				if(parentId == null)
					return false;
				if(parentId.intValue() == rootId)
					return true;
				// Climbs one level at a time; a missing parent ends the loop with false.
				el = el.findParent();
			}
			return false;
		} finally {
			elemTarget.getModel().unlockModel();
		}
    }
}
