package oracle.oats.scripting.modules.formsFT.common.api.exceptions;

/**
 * FormsFTIllegalArgumentException - Illegal argument exception for
 * values passed to methods, or invalid values passed to methods.
 */

public class FormsFTIllegalArgumentException extends IllegalArgumentException {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 8483823332485346423L;


	/**
	 * Constructor.
	 * @param s String.
	 */
	public FormsFTIllegalArgumentException(String s) {
		super(s);
	}
	
}
