/*
 * Keeps a socket connection to a remote automation endpoint and acts on the commands it sends.
 * Replay commands go to the AutomationManager's Replayer, and the result or the failure is sent
 * back as a response. The two identity control commands set the static recording and replaying
 * flags, tell the static FormsClientListener which mode to switch to, and answer with the Forms
 * identity response. Recorded script lines travel the other way as record commands. The flags and
 * the listener are static, so they are shared by every instance, and setListener must be called
 * before an identity command arrives.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation;

import java.io.IOException;
import java.net.Socket;

import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTAutomationException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommControlCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommMessage;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommRecordCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommReplayCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseFail;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;

/**
 * This class represents a connection to the Automation clients located in the
 * equivalent plug-ins to this module that support automation of native
 * clients.
 * The client at this end is actually the Oracle Forms Client server.  
 * @exclude
 */
public class FormsClient extends AutomationConnection implements AutomationConnection.MessageListener, Recorder 
{
	/**
	 * Set to true only by the recording identity command and never cleared in this class.
	 */
	private static volatile boolean isRecording;
	/**
	 * Set to true by the plain identity request and back to false by the recording identity
	 * request.
	 */
	private static volatile boolean isReplaying = false;

	public FormsClient(String host, int port)  throws IOException 
	{
		// Opening the socket here means a refused connection surfaces as an IOException from the
		// constructor.
		super(new Socket(host, port), Thread.currentThread().getThreadGroup());
		System.out.println("******new forms Client");
		
	}

	/**
	 * Return true if the plug-in is recording.
	 */
	public static boolean getRecordingStatus() 
	{
		return isRecording;
	}
	

	/**
	 * Return true if the plug-in is replaying.
	 */
	public static boolean isReplaying() {
		return isReplaying;
	}
	
	private static FormsClientListener listener;
	public static void setListener(FormsClientListener listener)
	{
		FormsClient.listener = listener; 
	}
	
	/**
	 * Registers this client as a listener for its own incoming messages.
	 */
	protected void preConnection()
	{
		addMessageListener(this);
	}
	
	/**
	 * Called by the receiver thread when a message is available
	 * from the client. Replay and control commands are handled here;
	 * other messages are ignored.
	 */
	public void onMessage(FormsFTCommMessage message)
	{
		try 
		{
			// Any other message type, including record commands and responses, is silently
			// ignored.
			if(message instanceof FormsFTCommReplayCommand)
			{
				dealReplayCommand((FormsFTCommReplayCommand)message);
			}
			else if(message instanceof FormsFTCommControlCommand) 
			{
				dealControlCommand((FormsFTCommControlCommand)message);
			}
		} catch (Exception e) {
			// Failures, including an IOException while sending a response, are only printed, so
			// the receiver keeps handling later messages.
			e.printStackTrace();
		}
	}
	private void dealReplayCommand(FormsFTCommReplayCommand command) throws IOException{
		Replayer r = AutomationManager.getInstance().getReplayer();
		
		// When no replayer is registered, no response of any kind is sent back.
		if(r != null)
		{
			try
			{
				Object res = r.replay(command.getTestClass(), command.getXpath(), 
						command.getAction(), command.getParametersAsString(), command.getDisplayParametersAsString());
				
				// A success response returned by the replayer is forwarded unchanged. Any other
				// value is wrapped by its toString, and null becomes an empty string; for example,
				// a replayer returning Integer 5 sends a success carrying "5".
				if(res instanceof FormsFTCommResponseSucc)
					sendResponse((FormsFTCommResponseSucc) res);
				else
					sendResponse(new FormsFTCommResponseSucc(res == null? "" : res.toString()));
			}
			catch(FormsFTAutomationException e)
			{
				e.printStackTrace();
			// Automation exceptions keep their own error id and arguments in the failure response.
			sendResponse(new FormsFTCommResponseFail(e.getErrorId(), e.getArguments()));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Every other exception maps to the fixed error id 6999, with the exception
				// message as the only argument.
				sendResponse(new FormsFTCommResponseFail(6999, new String[]{e.getMessage()}));
			}
		}
	}

	private void dealControlCommand(FormsFTCommControlCommand message) throws IOException 
	{
		// The two checks are independent ifs, each matching the message with equals against a
		// command constant.
		if(FormsFTCommControlCommand.CMD_REQUEST_IDENTITY.equals(message)){
			System.out.println("******CMD_REQUEST_IDENTITY received");
			// isRecording is left unchanged here, and the listener is told about the mode before
			// the identity reply is sent.
			isReplaying = true;
			listener.switchToPlayBackMode();
			sendResponse(FormsFTCommResponseSucc.RESP_IDENTITY_FORMS);
		}

		if(FormsFTCommControlCommand.CMD_REQUEST_RECORDING_IDENTITY.equals(message)){
			System.out.println("******CMD_REQUEST_RECORDING_IDENTITY received");
			isRecording = true;
			// Both identity requests get the same RESP_IDENTITY_FORMS reply; only the flags and
			// the mode switch differ.
			isReplaying = false;
			listener.switchToRecordMode();
			sendResponse(FormsFTCommResponseSucc.RESP_IDENTITY_FORMS);
		}
	}
	public void record(String script, Object reference) {
		try 
		{
			System.out.println("......Forms Recording: " + script);
			// reference must be a String or null. Any other type throws a ClassCastException,
			// which this catch does not handle.
			sendRecordCommand(new FormsFTCommRecordCommand(script, (String)reference));
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a background thread that waits for the read thread to end and then exits the JVM. If
	 * the join is interrupted, the thread prints the exception and waits again.
	 */
	public void shutDownOnFinished(){
		new Thread(new Runnable(){
			public void run(){
				while(true){
					try{
						getReadThread().join();
						System.exit(0);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
}
