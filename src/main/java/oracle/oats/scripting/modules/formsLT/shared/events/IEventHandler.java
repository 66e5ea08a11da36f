package oracle.oats.scripting.modules.formsLT.shared.events;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * This interface marks an object as being an event handler.
 */
public interface IEventHandler extends IHandler
{
	
}
