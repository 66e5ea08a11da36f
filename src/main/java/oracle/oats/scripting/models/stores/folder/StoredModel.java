/*
 * Serialization wrapper for model.xml, holding the root element data tree.
 */
package oracle.oats.scripting.models.stores.folder;

import oracle.oats.scripting.models.modelStores.ModelElementData;

public class StoredModel {
	public ModelElementData root;
}
