package oracle.sysman.forms.common.forms6i;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.sysman.forms.common.FormsMessageReaderInterface;
import oracle.sysman.forms.common.log.Debug;

/**
 * An implementation for a form message reader : 6i Version.
 *  
 */
	
public class FormsMessageReader implements FormsMessageReaderInterface
{
	/**
	 * Public and not final, so any code may change these values.
	 */
	public static int DFLT_MSGS = 50; 
	public static int DFLT_TERMS = 25;
	
	//a datastream containing the Forms messages from user
	private DataInputStream mPIn = null;
	
	private ArrayList mFormsMessage = null;		
	private int mMsgNo = 0;
	private int mTermNo = 0;

	
	/**
		* Constructor - The formsMessageReader will parse a datastream containing Forms
		* messages and create ArrayList of type Message 
		* @param ds - DataStream containing Forms messages from  client
	*/
	public FormsMessageReader(DataInputStream ds )
	{ 
		mPIn = ds;
		mFormsMessage = new ArrayList();
	
	}

	/**
	 * Method implemented in FormsMessageReaderInterface.java
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#setFormsMessage(int, oracle.forms.engine.Message)
	 */
	public void setFormsMessage(int msgNo , Message fM)
	{
		if (msgNo < mFormsMessage.size() && msgNo >= 0)
		{
			mFormsMessage.set(msgNo ,fM);
		}
	}

	/**
	 * Method implemented in FormsMessageReaderInterface.java
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#getFormsMessage(int)
	 */	
	public Object getFormsMessage(int msgNo)
	{
		if (msgNo < mFormsMessage.size() && msgNo >= 0)
			return mFormsMessage.get(msgNo);
		else
			return null;
	}

	/**
	 * Method implemented in FormsMessageReaderInterface.java
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#getNumOfTerminals()
	 */
	public int getNumOfTerminals()
	{
		return mTermNo;		
	}

	/**
	 * Method implemented in FormsMessageReaderInterface.java
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#getCurrentBlockSize()
	 */
	public int getCurrentBlockSize()
	{
		return mFormsMessage.size();
	}

	/**
	 * Method implemented in FormsMessageReaderInterface.java
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#cacheMessages()
	 */
	public boolean cacheMessages()
	{
		// The 6i format marks the end of a block by readDetails returning null; the terminal
		// message follows in the stream.
		Message m = null;
		while (true)
		{
			try {
				Debug.debug("FormsMessageReader: Starting to cache block" );
				// Only the current block is kept; indexes restart at 0 for each block.
				mFormsMessage.clear();		
				while(true)
				{
					Debug.debug("FormsMessageReader: Caching.. " + mMsgNo );
					m = Message.readDetails(mPIn);
		 		  
					if (m == null)
					{
						Debug.debug("FormsMessageReader: Saw Term..");
						mTermNo++;
						mMsgNo++;
						// The terminal is read straight after the null marker and added as the
						// last entry of the block.
						TerminalMessage mM = TerminalMessage.readDetails(mPIn);
						mFormsMessage.add(mM);				    			
						return true;
					}
					else 
					{
						mMsgNo++;
						mFormsMessage.add(m);
					
					}
				} // end of While Loop
			}
			catch(IOException e){
				  // Only IOException is caught; any other exception reaches the caller.
				  Debug.debug("FormsMessageReader: End of file");
    	  		return false;
			}
		}//end of outer While loop
	}

}
