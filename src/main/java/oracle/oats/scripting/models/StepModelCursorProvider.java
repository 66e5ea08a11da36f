/*
 * Keeps a table of model cursors keyed by type string for one step model; the constructor
 * registers a base step cursor under its own class name, which is the key the default lookup
 * reads.
 */
package oracle.oats.scripting.models;

import java.util.Hashtable;

public class StepModelCursorProvider implements IModelCursorProvider {

	protected Hashtable<String, IModelCursor> m_cursors;

	protected StepModel m_model;

	StepModelCursorProvider(StepModel model) {
		m_cursors = new Hashtable<String, IModelCursor>();
		this.m_model = model;
		BaseStepModelCursor baseCursor= new BaseStepModelCursor(m_model);
		m_cursors.put(BaseStepModelCursor.class.getName(), baseCursor);
	}

	@Override
	public void addCursor(String type, IModelCursor cursor) {
		// Hashtable rejects null keys and values, and a later cursor under the same type replaces
		// the earlier one.
		m_cursors.put(type, cursor);

	}

	@Override
	public IModelCursor getCursor(String type) {
		return m_cursors.get(type);
	}

	@Override
	public IModelCursor getDefaultCursor() {
		// Yields null once removeCursor drops the base class-name key.
		return m_cursors.get(BaseStepModelCursor.class.getName());
	}

	@Override
	public void removeCursor(String type) {
		m_cursors.remove(type);
	}  

}
