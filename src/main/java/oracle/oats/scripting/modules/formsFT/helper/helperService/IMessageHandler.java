package oracle.oats.scripting.modules.formsFT.helper.helperService;

public interface IMessageHandler {
	/**
	*
	* This method will be called when message received.
	*
	* @param message message received.
	*/
	public void handleMessage(String message);
}
