/*
 * Abstract base shared by the response messages; it adds no fields or behaviour.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

public abstract class FormsFTCommResponse implements FormsFTCommMessage{
	
	
	private static final long serialVersionUID = 4687311936149033100L;
	
}
