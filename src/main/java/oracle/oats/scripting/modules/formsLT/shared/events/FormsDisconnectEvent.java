package oracle.oats.scripting.modules.formsLT.shared.events;

import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

/**
 * This class represents a Forms Disconnect event.
 */
public class FormsDisconnectEvent implements IEventHandler
{
	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates a new instance of <code>FormsDisconnectEvent</code>.
	 */
	public FormsDisconnectEvent()
	{}

	/**
	 * A disconnect event carries no data, so the only thing it answers is the Forms version, and
	 * that is always Unknown.
	 */
	@Override
	public FormsVersion getFormsVersion() {
		return FormsVersion.Unknown;
	}
}
