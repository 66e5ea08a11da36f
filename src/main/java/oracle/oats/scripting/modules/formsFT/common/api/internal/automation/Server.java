/*
 * Represents one client connection on the listening side. It handles its own incoming messages.
 * Record commands are always passed to the AutomationManager's Recorder. Once the ServerManager
 * has given the connection a positive type, each record command also updates a flag that says
 * whether the Forms application has been disposed. A stop-helper control command makes the owning
 * ServerManager call waitForHelper. identifyClient sends one of the two identity requests and
 * returns the client's response, and the manager uses that response to decide whether to keep the
 * connection.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation;

import java.net.Socket;

import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommControlCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommMessage;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommRecordCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;

import org.apache.log4j.Logger;

/**
 * A connection to a client that can be asked for its identity.
 * @exclude
 * 
 */
public class Server extends AutomationConnection implements AutomationConnection.MessageListener
{

	private final static Logger m_logger = Logger.getLogger(Server.class.getName());
	/**
	 * Constant indicating the connection is with Oracle Forms.
	 */	
	public final static int TYPE_ORACLEFORMS = 1;
	
	/**
	 * An integer indicating the type of connection.
	 */
	private int type;
	/**
	 * The manager that accepted this socket. It is used for waitForHelper and is exposed through
	 * getServerManager.
	 */
	private ServerManager m_manager;
	
	
	/**
	 * Structures a connection to the client.
	 * 
	 * @param s A socket connection to the client.
	 * @param manager The manager that accepted this connection.
	 * @throws Exception
	 */
	public Server(Socket s, ServerManager manager) throws Exception
	{
		// This connection's threads are created in the parent of the calling thread's group.
		super(s, Thread.currentThread().getThreadGroup().getParent());
		this.m_manager = manager;
		// Registering in the constructor means messages are handled from the moment the connection
		// exists.
		this.addMessageListener(this);
	}
	
	private volatile boolean m_formsDisposed = false;
	/**
	 * Lower-cased once, so the check is case-insensitive when compared against the lower-cased
	 * script.
	 */
	private final static String DISPOSED_MESSAGE ="OracleForms.dispose();".toLowerCase();	

	/**
	 * Callback method from automation connection for when this connection
	 * receives a message.
	 * @param message The message received.
	 */
	public void onMessage(FormsFTCommMessage message) 
	{
		// It just has to reach this point to start recording (hence no record flag check).
		if(message instanceof FormsFTCommRecordCommand)
		{
			FormsFTCommRecordCommand recCmd = (FormsFTCommRecordCommand) message;
			// type stays 0 until setType is called, so dispose tracking is skipped before
			// identification, but the script is still recorded.
			if (type > 0)
			{
				// Only the latest record command counts. A script containing the dispose
				// statement, such as "x; OracleForms.Dispose();", sets the flag, and any later
				// script without it clears the flag again.
				if (recCmd.getScript() != null && recCmd.getScript().toLowerCase().indexOf(DISPOSED_MESSAGE) > -1)
				{
					m_formsDisposed = true;
					m_logger.debug("***** Forms is disposed");
				}
				else
				{
					m_formsDisposed = false;
				}
			}
			AutomationManager.getInstance().getRecorder().record(
					recCmd.getScript(), recCmd.getObjectDetails());
		}
		else
		{
			if (message instanceof FormsFTCommControlCommand)
			{
				if (message.equals(FormsFTCommControlCommand.CMD_STOP_HELPER))
				{
					m_logger.debug("***** Fomrs Stop Helper command is received");
					// The helper call runs on the thread that delivered this message.
					m_manager.waitForHelper();
				}
			}
		}
	}

	/**
	 * Indicate if oracle forms application is disposed 
	 */
	public boolean isOracleFormsDisposed()
	{
		return m_formsDisposed;
	}

	/**
	 * Verifies the type of connection this object represents.
	 * @param timeout
	 * @param isRecording
	 * @throws Exception
	 */
	public FormsFTCommResponse identifyClient(long timeout, boolean isRecording) throws Exception
	{
		// The recording variant makes the peer switch to record mode; the plain variant makes it
		// switch to playback.
		if (isRecording)
		return sendControlCommand(
				FormsFTCommControlCommand.CMD_REQUEST_RECORDING_IDENTITY, timeout);
		else
		return sendControlCommand(
				FormsFTCommControlCommand.CMD_REQUEST_IDENTITY, timeout);			
	}
	
	/**
	 * Sets the type of connection this object represents.
	 * @param type the type of connection this object represents.
	 */
	public void setType(int type)
	{
		this.type = type;
	}
	
	/**
	 * @return the type of connection this object represents.
	 */
	public int getType()
	{
		return type;
	}

	public ServerManager getServerManager() 
	{
		return m_manager;
	}
}
