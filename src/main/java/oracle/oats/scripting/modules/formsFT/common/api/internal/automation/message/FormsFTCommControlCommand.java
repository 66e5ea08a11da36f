/*
 * Wraps one command string as a serializable control message, with three shared commands: ask the
 * peer who it is, ask who it is while recording, and stop the helper. Instances are built only
 * through newCommand, and equality compares the command text, so a copy received over the socket
 * matches the shared constants.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

public class FormsFTCommControlCommand extends FormsFTCommCommand{

	private static final long serialVersionUID = 5840432600698951412L;
	public static final FormsFTCommControlCommand CMD_REQUEST_IDENTITY = newCommand("Who are you?");
	public static final FormsFTCommControlCommand CMD_REQUEST_RECORDING_IDENTITY = newCommand("Who are you in recording?");
	public static final FormsFTCommControlCommand CMD_STOP_HELPER = newCommand("FormsFT Helper is to be stopped");
	
	private String mCommand;
	
	private FormsFTCommControlCommand(String command){
		mCommand = command;
	}
	
	public String getCommand(){
		return mCommand;
	}
	
	public static FormsFTCommControlCommand newCommand(String command){
		return new FormsFTCommControlCommand(command);
	}	
	
	public int hashCode(){
		if (mCommand == null) return super.hashCode();
		else return mCommand.hashCode() * 7;
	}
	
	/**
	 * Compares command text rather than identity, so a deserialized copy equals the matching
	 * constant; an instance whose command is null equals only itself.
	 */
	public boolean equals(Object obj){
		if (this == obj) return true;
		if (! (obj instanceof FormsFTCommControlCommand)) return false;
		if (mCommand == null) return false;
		return mCommand.equals(((FormsFTCommControlCommand)obj).getCommand());
	}
	
	public String toString(){
		return mCommand == null ? "NULL" : mCommand;
	}

}
