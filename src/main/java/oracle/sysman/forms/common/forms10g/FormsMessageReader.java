package oracle.sysman.forms.common.forms10g;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.sysman.forms.common.FormsMessageReaderInterface;
import oracle.sysman.forms.common.log.Debug;

/**
 *An implementation for a form message reader : 10g Version
 */
 
public class FormsMessageReader implements FormsMessageReaderInterface
{

	/**
	 * The stream is read until a terminal message ends a block or the stream runs out.
	 */
	private DataInputStream mPIn = null;  // A datastream containing the Forms messages from user
	/**
	 * Holds only the current block; cacheMessages clears it before reading the next one.
	 */
	private ArrayList mFormsMessage = null;		
	/**
	 * Message and terminal counts keep growing over the reader's lifetime and are never reset by
	 * clear().
	 */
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
	 *  (non-Javadoc)
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#setFormsMessage(int, oracle.forms.engine.Message)
	 */	
	public void setFormsMessage(int msgNo , Message fM)
	{
		// Indexes outside the current block are ignored, so set never grows the list.
		if (msgNo < mFormsMessage.size() && msgNo >= 0)
		{
			mFormsMessage.set(msgNo ,fM);
		}		
	}	

	/**
	 * (non-Javadoc)
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#getFormsMessage(int)
	 */
	public Object getFormsMessage(int msgNo)
	{
		// Outside the current block this returns null, not an exception.
		if (msgNo < mFormsMessage.size() && msgNo >= 0)
		{
			return mFormsMessage.get(msgNo);
		}
		else
			return null;
	}

	/**
	 * (non-Javadoc)
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#getNumOfTerminals()
	 */
	public int getNumOfTerminals()
	{
		return mTermNo;
	}

	/**
	 * (non-Javadoc)
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#getCurrentBlockSize()
	 */
	public int getCurrentBlockSize()
	{
		return mFormsMessage.size();
	}

	/**
	 *  (non-Javadoc)
	 * @see oracle.sysman.forms.common.FormsMessageReaderInterface#cacheMessages()
	 */
	public boolean cacheMessages()
	{
		// Reads one block of messages that ends in a terminal message. Returns true when a block
		// ended in a terminal, false on end of stream or any read or convert failure; in that case
		// the list holds the messages read before the failure.
		oracle.forms.engine.FormsMessage tFormsMsg = null;
		
		while(true)
		{
			try 
			{
        Debug.debug("FormsMessageReader: Starting to cache block" );
        // Dropping the previous block keeps indexes block-relative, from 0 to
        // getCurrentBlockSize()-1.
        mFormsMessage.clear();
				while(true)
			  {
				 
				 Debug.debug("FormsMessageReader: Caching.. " + mMsgNo );
				 tFormsMsg = null;
				 tFormsMsg = oracle.forms.engine.FormsMessage.read(mPIn);             
				 // message type 7 marks a terminal message
				 if (tFormsMsg.getMessageType() == 7)
				 {
				 	Debug.debug("FormsMessageReader: Saw Term..");
				 	mTermNo++;
				 	mMsgNo++;
				 	// The terminal is stored as the last entry of the block and counted in both
				 	// counters.
				 	mFormsMessage.add(TerminalMessage.convertToTerminal(tFormsMsg));
				 	return true;			 	
				 }
				 mFormsMessage.add(Message.convertToMessage(tFormsMsg));
				 mMsgNo++;
			  } // end of While Loop
			}catch(IOException e)
			{
				Debug.debug("FormsMessageReader: End of file");
				return false;
			}
			catch(Exception e)
			{
				// Any failure other than IOException also ends caching with false.
				Debug.debug("FormsMessageReader: Error when converting to terminal message");
				return false;
			}
		} //end of outer while loop		
	}

}
