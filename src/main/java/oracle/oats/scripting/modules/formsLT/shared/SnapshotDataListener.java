package oracle.oats.scripting.modules.formsLT.shared;

import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotTreeBuilder;

/**
 * Keeps a snapshot tree of the session's handlers up to date from the messages the engine sees.
 */
public class SnapshotDataListener extends AbstractEngineListener
{
	private final SnapshotTreeBuilder m_builder;

	public SnapshotDataListener(SnapshotTreeBuilder builder)
	{
		m_builder = builder;
	}

	public void onPostCreate(WrappedMessage wm, Context ctx)
	{
		m_builder.onMessage(wm);
	}

	public void onPostServerUpdate(WrappedMessage wm, Context ctx)
	{
		m_builder.onMessage(wm);
	}

	public void onPostClientUpdate(WrappedMessage wm, Context ctx)
	{
		m_builder.onMessage(wm);
	}

	public void onPostDestroy(WrappedMessage wm, Context ctx)
	{
		m_builder.onDestroy(wm);
	}

	public void free()
	{
		m_builder.free();
	}
}
