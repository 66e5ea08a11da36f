package oracle.oats.scripting.modules.formsLT.shared;

import java.util.Map;

import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

/**
 * Follows the messages between a forms client and server, and keeps the handlers they create.
 */
public interface IEngine
{
	void toServer(MessageEnvelope env);

	void fromServer(MessageEnvelope env);

	void toServer(TerminalMessageEnvelope tenv);

	void fromServer(TerminalMessageEnvelope tenv);

	void addListener(IListener listener);

	void removeAllListeners();

	FormsVersion getFormsVersion();

	void setFormsVersion(String version);

	String getHandlerLogicalName(int handlerId);

	int getHandlerId(String handlerLogicalName);

	int getHandlerClassId(int handlerId);

	WrappedMessage getHandler(int handlerId);

	IMessageHandlerFactory getMessageHandlerFactory();

	boolean containHandler(int handlerId);

	String getMenuPath(int ownerHandlerId, int menuId);

	int getMenuId(int ownerHandlerId, String menuPath);

	Map<String, Integer> getIndexCounter(Class<? extends WrappedMessage> c);

	/**
	 * Told of each message after the engine has handled it.
	 */
	public interface IListener
	{
		void onPostClientGet(WrappedMessage wm, Context ctx);

		void onPostClientUpdate(WrappedMessage wm, Context ctx);

		void onPostCreate(WrappedMessage wm, Context ctx);

		void onPostDestroy(WrappedMessage wm, Context ctx);

		void onPostServerGet(WrappedMessage wm, Context ctx);

		void onPostServerUpdate(WrappedMessage wm, Context ctx);

		void onPostTerminalClientGet(WrappedTerminalMessage wtm, Context ctx);

		void onPostTerminalClientSet(WrappedTerminalMessage wtm, Context ctx);

		void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm, Context ctx);

		void onPostTerminalServerGet(WrappedTerminalMessage wtm, Context ctx);

		void onPostTerminalServerSet(WrappedTerminalMessage wtm, Context ctx);

		void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm, Context ctx);

		void free();
	}
}
