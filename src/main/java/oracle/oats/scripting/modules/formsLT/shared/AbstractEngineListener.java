package oracle.oats.scripting.modules.formsLT.shared;

import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

/**
 * An engine listener that ignores every message; subclasses override the ones they need.
 */
public abstract class AbstractEngineListener implements IEngine.IListener
{
	public void onPostClientGet(WrappedMessage wm, Context ctx) {}

	public void onPostClientUpdate(WrappedMessage wm, Context ctx) {}

	public void onPostCreate(WrappedMessage wm, Context ctx) {}

	public void onPostDestroy(WrappedMessage wm, Context ctx) {}

	public void onPostServerGet(WrappedMessage wm, Context ctx) {}

	public void onPostServerUpdate(WrappedMessage wm, Context ctx) {}

	public void onPostTerminalClientGet(WrappedTerminalMessage wtm, Context ctx) {}

	public void onPostTerminalClientSet(WrappedTerminalMessage wtm, Context ctx) {}

	public void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm, Context ctx) {}

	public void onPostTerminalServerGet(WrappedTerminalMessage wtm, Context ctx) {}

	public void onPostTerminalServerSet(WrappedTerminalMessage wtm, Context ctx) {}

	public void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm, Context ctx) {}

	public void free() {}
}
