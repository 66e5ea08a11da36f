/*
 * Abstract base shared by the command messages; it adds no fields or behaviour.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

public abstract class FormsFTCommCommand implements FormsFTCommMessage{
	
	
	private static final long serialVersionUID = 4761753789885299880L;
	
}
