package oracle.oats.scripting.modules.formsLT.shared;

import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;

/**
 * The state of one forms session: whether it is recorded or played back, and the engine that
 * follows its messages and keeps its handlers.
 */
public class Context
{
	/**
	 * Whether the session is being recorded or played back.
	 */
	public enum ContextType
	{
		RECORDING,
		PLAYBACK;
	}

	/**
	 * Which family of message decoders the engine uses.
	 */
	public enum ContextMode
	{
		SM,
		FVM,
		VM;
	}

	private final ContextType m_type;
	private final IEngine m_engine;

	public Context(ContextType type, ContextMode mode)
	{
		m_type = type;
		m_engine = new Engine(this, mode);
	}

	public ContextType getContextType()
	{
		return m_type;
	}

	public IEngine getEngine()
	{
		return m_engine;
	}

	/**
	 * Sets the forms version the session talks, as the recording or the server gave it.
	 */
	public void initialize(String formsVersion)
	{
		m_engine.setFormsVersion(formsVersion);
	}

	public void addEngineListener(IEngine.IListener listener)
	{
		m_engine.addListener(listener);
	}

	public void removeAllEngineListeners()
	{
		m_engine.removeAllListeners();
	}

	/**
	 * Unknown while the engine is still being built.
	 */
	public FormsVersion getFormsVersion()
	{
		return m_engine == null ? FormsVersion.Unknown : m_engine.getFormsVersion();
	}

	public WrappedMessage getHandler(int handlerId)
	{
		return m_engine.getHandler(handlerId);
	}

	public String getHandlerLogicalName(int handlerId)
	{
		return m_engine.getHandlerLogicalName(handlerId);
	}

	public int getHandlerId(String handlerLogicalName)
	{
		return m_engine.getHandlerId(handlerLogicalName);
	}

	public int getHandlerClassId(int handlerId)
	{
		return m_engine.getHandlerClassId(handlerId);
	}

	public boolean containHandler(int handlerId)
	{
		return m_engine.containHandler(handlerId);
	}

	public IMessageHandlerFactory getMessageHandlerFactory()
	{
		return m_engine.getMessageHandlerFactory();
	}

	public String getMenuPath(int ownerHandlerId, int menuId)
	{
		return m_engine.getMenuPath(ownerHandlerId, menuId);
	}

	public int getMenuId(int ownerHandlerId, String menuPath)
	{
		return m_engine.getMenuId(ownerHandlerId, menuPath);
	}

	private static class Engine extends AbstractEngine
	{
		Engine(Context context, ContextMode mode)
		{
			super(context, mode);
		}
	}
}
