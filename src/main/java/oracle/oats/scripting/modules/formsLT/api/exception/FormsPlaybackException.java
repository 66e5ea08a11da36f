/*
 * Creates the exceptions for failures during Forms playback, such as unexpected errors, malformed
 * messages, missing components and lost connections. As in the other Forms exceptions, each static
 * factory formats a MainResources message and picks an error code, but here the message key and
 * the code can differ. The component-ID factory picks between two message keys yet always uses the
 * code COMPONENT_DOES_NOT_EXIST. getErrorRecoveryId reads the code back to choose between two
 * recovery IDs, so a missing component can be recovered from apart from other playback errors.
 */
package oracle.oats.scripting.modules.formsLT.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.formsLT.api.internal.bundles.MainResources;

/**
 * Exception class for playback errors in the Forms LT API
 *
 */
public class FormsPlaybackException extends FormsLTException implements IRecoverableException {
	private static final long serialVersionUID = 1L;

	public static final String COMPONENT_ID = "formsLT";
	public static final ErrorRecoveryId PLAYBACK_ERROR = new ErrorRecoveryId(COMPONENT_ID, "PLAYBACK_ERROR");
	/**
	 * Returned instead of PLAYBACK_ERROR when the error code names a missing component.
	 */
	public static final ErrorRecoveryId COMPONENT_NOT_FOUND = new ErrorRecoveryId(COMPONENT_ID, "COMPONENT_NOT_FOUND");
	
	/**
	 * Each constant carries a display string that can differ from its name in case or wording, for
	 * example TEXT gives "Text field" and Image gives "ImageItemClass"; getStrValue returns that
	 * string, while name() returns the constant's name.
	 */
	public enum ControlType {
	    ALERTDIALOG ("AlertDialog"), HELPDIALOG ("HelpDialog"), EDITORDIALOG ("EditorDialog"),
	    LOGONDIALOG ("Logon"), BUTTON ("Button"), CHECKBOX ("CheckBox"), CHOICEBOX ("ChoiceBox"),
	    FLEXWINDOWMESSENGER ("FlexWindow"), FORMWINDOW ("FormWindow"), GENERICCLIENT ("GenericClient"),
	    LOV ("LOV"), TLIST ("TLIST"), POPLIST ("PopList"), RADIOBUTTON ("Radiobutton"),
	    RUNFORM ("RunForm"), TAB ("Tab"), RESPONSEBOX ("ResponseBox"), EDITBOX ("EditBox"),
	    JAVACONTAINER ("JavaContainer"), INFOBOX ("InfoBox"), TIMER ("Timer"), SCROLLBAR ("Scrollbar"), TEXT ("Text field"),
	    MENU ("Menu"), TREE ("Tree"), CancelQueryDialog ("CancelQueryDialog"),
	    DisplayErrorDialog ("DisplayErrorDialog"), Canvas ("Canvas"), CfmOLE ("CfmOLE"),
	    CfmVBX ("CfmVBX"), ComboBox ("ComboBox"), DisplayList ("DisplayList"), StatusBar ("StatusBar"),
	    Image ("ImageItemClass"), MenuParametersDialog ("MenuParametersDialogClass"),
	    PopupHelp ("PopupHelpItemClass"), PromptList ("PromptListItemClass"), TableBox ("TableBoxMessengerClass"),
	    UNKNOWN ("Unknown");
	    
		private String strValue;
	    ControlType(String value) {
	    	strValue = value;
	    }
	    
	    public String getStrValue() {
	    	return strValue;
	    }
	}
	
	private FormsPlaybackException(String localizedMessage, Throwable cause, String componentId, String errorCode) {
		super(localizedMessage, cause, componentId, errorCode);
	}

	public static FormsPlaybackException createUnexpectedError(String exceptionMessage, Throwable cause) {
		return new FormsPlaybackException(
				MainResources.getLocalizedMessage("UNEXPECTED_ERROR", 
						exceptionMessage), 
				cause,
				COMPONENT_ID, 
				"UNEXPECTED_ERROR");
	}
	
	public static FormsPlaybackException createUnableToCreateObject(String exceptionMessage, Throwable cause) {
		return new FormsPlaybackException(
				MainResources.getLocalizedMessage("UNABLE_TO_CREATE_OBJECT", 
						exceptionMessage), 
				cause,
				COMPONENT_ID, 
				"UNABLE_TO_CREATE_OBJECT");
	}
	
	/**
	 * The message says which component ID already exists, but the error code is the broader
	 * INVALID_STATE_EXCEPTION, so this exception recovers as PLAYBACK_ERROR.
	 */
	public static FormsPlaybackException createInvalidStateException_componentExists(int componentId) {
		return new FormsPlaybackException(
				MainResources.getLocalizedMessage("INVALID_STATE_EXCEPTION_COMPONENT_ALREADY_EXISTS", 
						componentId), 
				null,
				COMPONENT_ID, 
				"INVALID_STATE_EXCEPTION");
	}
	
	public static FormsPlaybackException createMalformedMessageException(String exceptionMessage, Throwable cause) {
		return new FormsPlaybackException(
				MainResources.getLocalizedMessage("MALFORMED_MESSAGE_EXCEPTION", 
						exceptionMessage),
				cause,
				COMPONENT_ID, 
				"MALFORMED_MESSAGE_EXCEPTION");
	}
	
	/**
	 * Names the missing component by its handler name in the message; it shares its error code
	 * with the ID overload below, so both recover as COMPONENT_NOT_FOUND.
	 */
	public static FormsPlaybackException createComponentDoesNotExistException(String handlerName) {
		return new FormsPlaybackException(
				MainResources.getLocalizedMessage("COMPONENT_DOES_NOT_EXIST", 
						handlerName), 
				null,
				COMPONENT_ID, 
				"COMPONENT_DOES_NOT_EXIST");
	}
	
	public static FormsPlaybackException createUnableToGetRowCountException(String exceptionMessage, Throwable cause) {
		return new FormsPlaybackException(
				MainResources.getLocalizedMessage("UNABLE_TO_GET_ROW_COUNT", 
						exceptionMessage), 
				cause,
				COMPONENT_ID, 
				"UNABLE_TO_GET_ROW_COUNT");
	}
	
	/**
	 * A null alertMsg selects the message without status text: componentId 42 with a null alertMsg
	 * uses COMPONENT_ID_DOES_NOT_EXIST, and with a non-null alertMsg it uses
	 * COMPONENT_ID_DOES_NOT_EXIST_WITH_STATUS. The error code is the same in both branches.
	 */
	public static FormsPlaybackException createComponentDoesNotExistException(int componentId, String alertMsg) {
		
		FormsPlaybackException pe;
		if (alertMsg != null){
			pe = new FormsPlaybackException(
					MainResources.getLocalizedMessage("COMPONENT_ID_DOES_NOT_EXIST_WITH_STATUS", 
					componentId,
					alertMsg), 
					null,
					COMPONENT_ID, 
					"COMPONENT_DOES_NOT_EXIST");
		}
		else {
			pe = new FormsPlaybackException(
					MainResources.getLocalizedMessage("COMPONENT_ID_DOES_NOT_EXIST", 
					componentId), 
					null,
					COMPONENT_ID, 
					"COMPONENT_DOES_NOT_EXIST");
		}
		return pe;
	}

	public static FormsPlaybackException createNotConnectedException() {
		return new FormsPlaybackException(
				MainResources.getLocalizedMessage("NOT_CONNECTED_ERROR"), 
				null,
				COMPONENT_ID, 
				"NOT_CONNECTED_ERROR");
	}
	
	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		// Only the error code decides the recovery ID; the message key plays no part.
		String err = this.getErrorCode();
		
		// With the string constants on the left, these checks are simply false rather than
		// throwing when the code is null. For example, createNotConnectedException sets
		// NOT_CONNECTED_ERROR, which matches none of them and falls through to PLAYBACK_ERROR.
		if ("COMPONENT_DOES_NOT_EXIST".equals(err) || 
			"COMPONENT_ID_DOES_NOT_EXIST".equals(err) || 
			"COMPONENT_ID_DOES_NOT_EXIST_WITH_STATUS".equals(err)) {
			return COMPONENT_NOT_FOUND;
		}
		
		return PLAYBACK_ERROR;
	}
}
