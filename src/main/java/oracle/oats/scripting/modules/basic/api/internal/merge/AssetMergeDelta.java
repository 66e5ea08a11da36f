package oracle.oats.scripting.modules.basic.api.internal.merge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the outcome of comparing two versions of an asset into unchanged, appended, deleted and
 * modified items. Lists keep insertion order and accept duplicates; the class does no
 * synchronization.
 */
public class AssetMergeDelta {
	/**
	 * holds a list all the items that has not changed from one version of xml to the other
	 */
	private final List m_unchangedItems = new ArrayList();
	
	/**
	 * holds a list all the items that has been added from one version of xml to the other
	 */
	private final List m_appendededItems = new ArrayList();
	
	/**
	 * holds a list all the items that been deleted from one version of xml to the other
	 */
	private final List m_deletedItems = new ArrayList();
	
	/**
	 * list of items that has been modified
	 */
	private final List m_modifiedItems = new ArrayList();
	
	/**
	 * map that maps the modified item to the original item
	 */
	private final HashMap m_modifiedItemsMap = new HashMap();

	/**
	 * this will get called when the items in the xml have
	 * neither been modified or deleted. it's original form
	 * is unchanged
	 */
	public void addUnchangedItem(Object unchangedItem){
		m_unchangedItems.add(unchangedItem);
	}
	
	/**
	 * this will get called when deltas are being issued
	 * on appended items
	 */
	public void addAppendedItem(Object appendedItem){
		m_appendededItems.add(appendedItem);
	}
	
	/**
	 * this will get called when deltas are being issued
	 * on deleted items
	 */ 
	public void addDeletedItem(Object deletedItem){
		m_deletedItems.add(deletedItem);
	}
	/**
	 * this will get called when deltas are being issued
	 * on modified items
	 */
	public void addModifiedItem(Object modifiedItem, Object originalItem){
		// The map is keyed by the modified item, so adding the same modified item twice keeps only
		// the last original while the list holds it twice.
		m_modifiedItemsMap.put(modifiedItem, originalItem);
		m_modifiedItems.add(modifiedItem);
	}
	
	
	
	/**
	 * returns the list of unchanged items
	 */
	public List getUnchangedItems(){
		// Returns the live internal list, so callers that change it change this delta, and
		// clearDelta empties what they hold.
		return m_unchangedItems;
	}	
	
	/**
	 * returns the list of added items.
	 * This are the items in the repository not found in working
	 */
	public List getAppendedItems(){
		return m_appendededItems;
	}	
	
	
	/**
	 * returns the list of deleted items.
	 * This are the items that are being added and there 
	 * counter part does not have them in the working copy
	 */
	public List getDeletedItems() {
		return m_deletedItems;
	}
	
	/**
	 * returns the list of modified items. These are the items
	 * that had values changed on them. 
	 * The original of each item can be obtained through getOriginalItem.
	 */
	public List getModifiedItems() {
		return m_modifiedItems;
	}
	
	/**
	 * gets the original item for a modified one
	 * @param modifiedItem the modified item we want the original for
	 * @return null if the item is not modified, or the original item if it is modified
	 */
	public Object getOriginalItem(Object modifiedItem){
		return m_modifiedItemsMap.get(modifiedItem);
	}
	
	/**
	 * returns true if the version of the xml being looked at, hasn't changed
	 */
	public boolean isZeroDelta() {
		// Unchanged items are deliberately not checked; a delta holding only unchanged items, or
		// nothing at all, counts as zero.
		if(m_appendededItems.size() != 0){
			return false;
		}
		if(m_deletedItems.size() != 0){
			return false;
		}
		if(m_modifiedItems.size() != 0){
			return false;
		}
		return true;
	}
	
	/**
	 * clears any delta that is currently stored
	 */
	public void clearDelta(){
		m_unchangedItems.clear();
		m_appendededItems.clear();
		m_deletedItems.clear();
		m_modifiedItems.clear(); 
		// The map is cleared together with the modified list so getOriginalItem never answers for
		// an item no longer listed.
		m_modifiedItemsMap.clear();
	}
}
