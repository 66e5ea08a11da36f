package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * Handles one terminal message, the one that ends a round trip.
 */
public interface ITerminalMessageHandler extends IHandler
{
	boolean isClientMessage();

	String toXML();

	void onGet();

	void onSet();

	void OnSetRepeat();
}
