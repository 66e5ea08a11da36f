/*
 * Callback that receives a true or false dirty flag for a model.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary;

public interface IModelDirtyWatcher {
	public void setModelDirty(boolean value);
}
