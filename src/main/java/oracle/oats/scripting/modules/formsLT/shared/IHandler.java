package oracle.oats.scripting.modules.formsLT.shared;

/**
 * Handles forms traffic (a message handler or an event handler) for one forms version.
 */
public interface IHandler
{
	FormsVersion getFormsVersion();
}
