package oracle.sysman.forms.beacon.common;

import java.io.IOException;
import java.util.ArrayList;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.properties.ID;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;
import oracle.sysman.forms.common.FormsMessageReaderInterface;
import oracle.sysman.forms.common.FormsPlaybackUtil;
import oracle.sysman.forms.common.MsgBlock;
import oracle.sysman.forms.common.log.Debug;

/**
 * Playback engine that validates each message to and from the server, checks string properties
 * against the step's success and failure strings, and records one timing block per terminal
 * message.
 */
public class FormsPlaybackEngine extends oracle.sysman.forms.common.FormsPlaybackEngine
{
  //Vector with success strings for current page
  private ArrayList mSuccessString = null;
  // Vector with failure strings for current page
  private ArrayList mFailureString = null;
  // Failure string found while checking the messages
  private String mFailStr = null;

  //Current time from 1970 in millisecs
  private long mCurrentTime = 0L;
  //Previous time from 1970 in millisecs
  private long mPrevTime = 0L;
  //Total ping time used to display the average ping when required.
  private long mPingTime = 0L;
  //This count increments with every ping to server and is used while calculating
  //the average ping time.
  private int mCountPings = 0;

  //This counter indicates total number of terminal messages received from the server.
  //This is used by us to display the page timings.
  private int mTermMsgIdx = 0;

  //Validator Variable
  private FormsPlaybackValidator mValidator;

  //Vector List to store Timings relating to the individual messages.
  private ArrayList mPerMessageTiming;

  //time taken at the DB for commit, and the time spent at the server for commit
  //collected from the MONITOR property of update messages
  private boolean mIsCommit = false;
  /**
   * Sums of the MONITOR figures since the last block; getStepDescription copies them into the next
   * block and resets both to zero.
   */
  private long mDbTime = 0L;
  private long mServerTime = 0L;

  /**
   * Creates the playback engine that validates the messages exchanged with the
   * Forms Server and records the timings of each call to the server.
   * @param fmri Message reader that will be responsible for parsing the raw data stored in buffer.
   * @param mSuccessStrVect ArrayList<String> containing the success strings for current step
   * @param mFailStrVect ArrayList<String> containing the failure strings for current step
   */
  public FormsPlaybackEngine(final FormsMessageReaderInterface fmri, ArrayList mSuccessStrVect, ArrayList mFailStrVect)
  {
    super(fmri);
    mSuccessString = mSuccessStrVect;
    mFailureString = mFailStrVect;
    mValidator = new FormsPlaybackValidator();
    mPerMessageTiming = new ArrayList();
  }

  /**
   * Overrides the default implementation to provide validation. It
   * delegates the message to the FormsPlaybackValidator and checks the
   * string values of the message against the success/failure strings.
   * If any error occurs while doing this, ends the playback.
   *@param message Message sent to the server
   */
  public void toServer(final Message message)
  {
    // Once an error is set, later messages are neither validated nor checked, so the first failure
    // reason is the one kept.
    if(isErrorOccured())// It the test has already failed, No point to continue.
    {
      return;
    }

    try
    {
      mValidator.toServer(message);
    }
    catch(FetchletException ex)
    {
      // The error is recorded but the string check below still runs for this message, so a failure
      // string can overwrite the message set here.
      setError(ex.getMessage());
    }

    // Validate the success str & failure str
    for (int i = 0; i < message.size(); i++) {
      // Property type 1 values are cast to String and checked; values of other types are ignored.
      if (message.getPropertyTypeAt(i) == 1)
      {
        String val = (String) message.getValueAt(i);
        checkSuccessStr(val);
      }
    }
  }

  /**
   * Finds out what these commands are really about.
   * Counts the messages of the current call to server and marks the
   * block as Logon or onInit accordingly, together with any commit
   * timings collected since the previous block.
   * This description of the complete call to server is used while writing
   * out the message timing details.
   * @return MsgBlock containing the description of this call to server
   */
  private MsgBlock getStepDescription()
  {
    MsgBlock msgBlock = new MsgBlock();

    StringBuffer sb = new StringBuffer();
    int blockSize = mFormsMsgReader.getCurrentBlockSize();
    // The count excludes one entry of the block, so a block of 5 entries is reported as "# of
    // Msgs: 4".
    sb.append("# of Msgs: " + (blockSize - 1));
    for (int i = 0; i < blockSize; i++) {
      Object msgObj = mFormsMsgReader.getFormsMessage(i);
      // Entries that are not Message objects are skipped for the login and init checks but still
      // counted in blockSize.
      if (!(msgObj instanceof Message)) continue;
      Message message = (Message)msgObj;
      if (isLogin(message))
      {
        msgBlock.isLogin = true;
      }
      else if (isInit(message))
      {
        msgBlock.isInit = true;
      }
    }

    // we write commit info for every step that has
    // committed.. regardless of the Performance
    // regression
    if (mIsCommit) {
      msgBlock.isCommit = true;
      msgBlock.dbTime = mDbTime;
      msgBlock.serverTime = mServerTime;
      mIsCommit = false; // reset the flag
      mDbTime = 0L; // reset the commit timings
      mServerTime = 0L;
    }

    msgBlock.description = sb.toString();

    return msgBlock;
  }

  /**
   * Used by the getStepsDescription() method to find whether a command
   * is about login or not.
   * All commands with message class id equal to 7 are login commands.
   * @return true for login , false for others
   */
  private boolean isLogin(Message message)
  {
    return message.getHandlerClassId() == 7;
  }

  /**
   * Used by the getStepsDescription() method to find whether a command
   * is about init or not.
   * Checks for the existence of property 268 in an update of handler class 1.
   * @return true for on-init , false for others
   */
  private boolean isInit(Message message)
  {
    if (message.getActionCode() == 2 && message.getHandlerClassId() == 1)
    {
      return getPropertyIndex(message, 268) >= 0;
    }
    return false;
  }

  /**
   * Used by the fromServer() method to find whether a command
   * is about commit or not.
   * Checks for the Existance of "monitor" property
   * @return true for commit , false for others
   */
  private boolean isCommit(Message message)
  {
    int index;
    // Without a registered MONITOR property no commit timing can be read, so the update is not
    // treated as a commit.
    if (!ID.isRegistered("MONITOR")) {
      return false;
    }

    ID monitor = ID.registerProperty("MONITOR");
    if ((index = getPropertyIndex(message, monitor.toID())) >= 0)
    {
      Object obj = message.getValueAt(index);
      Message msg = null;
      if (obj instanceof Message) {
        msg = (Message)obj;
      }
      else
      {
        return false;
      }

      // The MONITOR value is a nested message whose entry 4 holds the database time and entry 3
      // the server time; both are added to the running totals.
      int dbTime     = ((Integer)msg.getValueAt(4)).intValue();
      int serverTime = ((Integer)msg.getValueAt(3)).intValue();

      mDbTime += dbTime;
      mServerTime += serverTime;

      return true;
    }
    return false;
  }

  private void checkSuccessStr(String str)
  {
    // mFailStr is only overwritten when the checked string matches a failure string.
    String failStr = 
      FormsPlaybackUtil.checkSuccessStr(mSuccessString, mFailureString, str);

    if (failStr != null) {
      mFailStr = failStr;
      setError("Failure String Found");
    }
  }

  /**
   * Overrides the default implementation to provide validation. It
   * delegates the message to the FormsPlaybackValidator and checks the
   * string values of the message against the success/failure strings.
   * If any error occurs while doing this, ends the playback.
   * Update messages are also checked for commit timings.
   * @param message Message Send by the server
   */
  public void fromServer(final Message message)
  {
    if(isErrorOccured())// It the test has already failed, No point to continue.
    {
      return;
    }

    try
    {
      mValidator.fromServer(message);
    }
    catch(FetchletException ex)
    {
      setError(ex.getMessage());
    }

    //check success/failure strings
    for (int i = 0; i < message.size(); i++)
    {
      if (message.getPropertyTypeAt(i) == 1)
      {
        String val = (String) message.getValueAt(i);
        checkSuccessStr(val);
      }
    }

    // Only update messages can carry commit timings; OR-ing keeps the flag set if several updates
    // in one block commit.
    if(message.getActionCode() == 2) //Update comes here
    {
      this.mIsCommit |= this.isCommit(message);
    }
  }

  /**
   * Gets the time taken to call the completion of the commands from the Server.
   * Calculate the time Elapsed to complete server request
   * and stores it with the description of the block.
   *  Calculates the think time .
   */
  public void fromServer(final TerminalMessage visitor)
  {
    // we read one page of messages
    mTermMsgIdx++;

    // Elapsed time from beforeTerminalToServer to this terminal message; e.g. 1000 then 1450 gives
    // a block timing of 450 ms.
    mCurrentTime = System.currentTimeMillis();
    long timing = mCurrentTime - mPrevTime;

    String intermediary = "Message Listener:Saw block. Processing times.";
    Debug.debug(intermediary);

    MsgBlock msgBlock = getStepDescription();

    //The time taken for this call to the page.
    msgBlock.timing = timing;
    msgBlock.roundTripTime = 0L; // must be set by fetchlet
    mPerMessageTiming.add(msgBlock);
    //Calculate the think time .
    calcThinkTime();

    try {
      // The ping runs only after the first terminal message, so mCountPings is at most 1 for one
      // engine.
      if (mTermMsgIdx == 1) doPing();
    } catch (IOException ex)
    {
      setError(ex.getMessage());
    }
  }

  /**
   * This method actually implements the PING technique.
   * It is done once, after the first page load.
   * @exception IOException Thrown on error while speaking to the server
   */
  private void doPing()
    throws IOException
  {
    long pingStart = mDispatcher.pingServer();
    mPingTime += pingStart;

    //The higher RTT values that we get from the dispatcher indicate 
    //the higher average ping time.
    mCountPings++;
  }

  /**
   * This method is used to add sleep for the thread
   * between any two clicks , page loads , etc.
   */
  private void calcThinkTime()
  {
    FormsPlaybackUtil.thinkTime();
  }

  /**
   * Getter for the success strings of the current step.
   * @return ArrayList containing the success strings
   */
  public ArrayList getSuccessStrStatus()
  {
    return this.mSuccessString;
  }

  /**
   * Getter for the failure string found in the current step.
   * @return String containing the failure string found, or null
   */
  public String getFailureStrStatus()
  {
    return this.mFailStr;
  }

  /**
   * Getter for the message by message timings of the current step.
   * @return MsgBlock[] containing one entry per call to server
   */
  public MsgBlock[] getTimingDataForMsgs()
  {
    MsgBlock[] blocks = new MsgBlock[mPerMessageTiming.size()];
    mPerMessageTiming.toArray(blocks);
    return blocks;
  }

  /**
   * Getter for the Average Ping Time.
   * @return Float representing average ping time.
   */
  public float getAveragePing()
  {
    if(this.mCountPings == 0)
    {
      return 0.0f;
    }

    // Integer division happens before the cast, so 7 ms over 2 pings gives 3.0, not 3.5.
    return (float)((this.mPingTime)/(this.mCountPings));
  }

  /**
   * For every step we will store the current system time in mPrevTime
   * And actually calculate the time taken to complete a step, in fromServer(TerminalMessage)
   */
  public void beforeTerminalToServer(final TerminalMessage tmessage)
  {
    // Must run before each terminal send; fromServer(TerminalMessage) measures from this time.
    mPrevTime = System.currentTimeMillis() ;
  }

  public void afterTerminalToServer(final TerminalMessage tmessage)
  {
  }
}
