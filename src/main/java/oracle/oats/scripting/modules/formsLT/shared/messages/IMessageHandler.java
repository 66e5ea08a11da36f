package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;

/**
 * Handles one forms message as the engine sees it go by.
 */
public interface IMessageHandler extends IHandler
{
	boolean isClientMessage();

	SnapshotNode getSnapshot();

	String toXML();

	void onCreate();

	void onServerUpdate();

	void onServerGet();

	void onClientGet();

	void onDestroy();

	void onClientUpdate();
}
