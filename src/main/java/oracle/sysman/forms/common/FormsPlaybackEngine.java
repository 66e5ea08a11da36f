package oracle.sysman.forms.common;

import java.io.IOException;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.sysman.forms.common.log.Debug;

public abstract class FormsPlaybackEngine implements FormsListener
{
  private boolean mErrorOccured = false;
  private String error="";
  protected  FormsMessageReaderInterface mFormsMsgReader;
  
  protected FormsDispatcher mDispatcher;
  
  private volatile boolean pause = false;
  private boolean stepActivated = false;

  
  public FormsPlaybackEngine(FormsMessageReaderInterface reader)
  {  
    mFormsMsgReader = reader;
  }           
  
  public String getError()
  {
    return error;
  }
  
  public void setError(String err)
  {
    error = err;
    mErrorOccured = true;
  }
  /**
   * Pause the playback after the next terminal message
   *
   */
  public synchronized void pause() {
    pause = true;
  }
  
  /**
   * Unpause the playback
   *
   */
  public synchronized void unpause() {
    stepActivated = false;
    pause = false;
  }
  
  /**
   * Unpause just until the next terminal message is dispatched
   *
   */
  public synchronized void step() {
    pause = false;
    stepActivated = true;
  }
  /**
   * Plays back the messages supplied by the reader, block by block, dispatching
   * each one to the server. String properties of the form {name} are replaced by
   * the matching value in params, and the INITIAL_URI property is parameterized
   * as well. The dispatcher is shut down when playback ends.
   * 
   * @param params Parameters required for parameterizing the messages
   * @param d dispatcher used to send the messages
   * @throws IOException
   */
  
  public void play(Params params, FormsDispatcher d) throws IOException
  {
    Message message = null;
    TerminalMessage terminalMessage = null;
    mDispatcher = d;
    
    try {
      
    
    while (mFormsMsgReader.cacheMessages() && !mErrorOccured ) { 
      // Dispatch the message to the server
      for (int i = 0; i < mFormsMsgReader.getCurrentBlockSize(); i++) {
        Object o = mFormsMsgReader.getFormsMessage(i);
        Debug.debug("Message Listener:" + "Processing message");
        message = null;
        terminalMessage = null;
        if (o instanceof Message) {
          //its a forms message
          message = (Message) o;
          parameterize(params, message);
          // Special case of the INITIAL_URI property, whose id is 0x109;
          // its value is parameterized separately.
          int index = getPropertyIndex(message, 265);
          if (index >= 0) {
            // INITIAL_URI is  present 
            String value = (String) message.getValueAt(index);
            value = FormsPlaybackUtil.parameterizeInitialMsg(value, params);
            if (value != null) {
              Debug.debug("Message Listener:" + "NEWURI: " + value.toString());
              message.setValueAt(index, value.toString());
            }

          }
          
          mDispatcher.dispatch(message);
        } else {
          //its a terminal message
          terminalMessage = (TerminalMessage) o;
          mDispatcher.dispatch(terminalMessage);
          while (pause) {
            try {
              Thread.sleep(500);
            } catch (InterruptedException e) {
              //pause try again
            }
          }
          //if the step was activated pause again
          synchronized (this) {
            if (stepActivated) {
              pause = true;
            }
          }
        }
      } // for loop each message.
         
      
     
    }// while
    } finally {
      mDispatcher.shutdown();
    }
  }
  public boolean isErrorOccured()
  {
    return mErrorOccured;
  }
  
  /**
   * Parametrizes the message, the parameters should be given in the format {name}
   * @param params
   * @param message
   */
  private boolean parameterize(Params params, Message message)
  {
    if (params == null || message == null) return false; // nothing passed
    boolean modified = false;
    for (int i = 0; i < message.size(); i++) {
      if (message.getPropertyTypeAt(i) == 1) {
        String value = (String) message.getValueAt(i);
        if (value.startsWith("{") && value.endsWith("}") && params != null) {
          // Look up the name between the braces
          modified = true;
          value = params.get(value.substring(1,value.length()-1));
          if (value != null)
            // set the value
            message.setValueAt(i, value);
          else
            // no matching param, clear the value
            message.setValueAt(i, "");
        }
      }
    }
    return modified;
  }

  protected int getPropertyIndex(Message m, int property)
  {
    int index = -1;
    for (int i = 0; i < m.size(); i++) {
      if (m.getPropertyAt(i) == property) {
        index = i;
        break;
      }
    }
    return index;
  }
}
