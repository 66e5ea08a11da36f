package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/*
 *
 * This class implements the Log interface.  Every line written is sent
 * straight to Forms as a "WRITE-LOG" event through the UserAreaSender.
 * Level and module are stored but not used for filtering.
 *
 */

public class UserAreaLogManager implements Log
{
  /**
   * Log that sends each line to Forms as a WRITE-LOG event through the sender; level and module
   * are kept but never used to filter.
   */
  public static final String RCS_ID = "$Header: UserAreaLogManager.java 115.5 2000/04/13 17:06:45 pkm ship      $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    // Sender through which log lines are forwarded
    //
    private UserAreaSender mMsgr;

    // Log domaining parameters
    //
    int mLevel;     // Level
    String mModule; // Module class name prefix


    // UserAreaLogManager (UserAreaSender)
    //
    //     This constructor uses default domaining parameters
    //
    public UserAreaLogManager (UserAreaSender msgr)
    {
        // Set default domaining parameters
        //
        mMsgr = msgr;
        mLevel  = 0;
        mModule = null;
    }


    // UserAreaLogManager (int, String, UserAreaSender)
    //
    //     This constructor initializes log domaining parameters
    //
    public UserAreaLogManager (int level, String module, UserAreaSender msgr)
    {
        // Set log domaining parameters
        //
        mMsgr = msgr;
        mLevel = level;
        mModule = module;
    }


    // setLevel(int)
    //
    //     Sets the level for the UserAreaLogManager.
    //
    public void setLevel(int level)
    {
        mLevel = level;
    }


    // getLevel ()
    //
    //     Retrieves the level for the UserAreaLogManager.
    //
    public int getLevel()
    {
        return mLevel;
    }


    // setModule(String)
    //
    //     Sets the module name for the UserAreaLogManager.
    //
    public void setModule(String module)
    {
        mModule = module;
    }


    // getModule ()
    //
    //     Retrieves the module name for the UserAreaLogManager.
    //
    public String getModule()
    {
        return mModule;
    }


    // write(Object, String, int)
    //
    //     Sends the message with the caller's class name and the level
    //     to Forms, marked "NTBT".
    //
    public void write(Object obj, String msg, int level)
    {
        // Without a sender the line is dropped.
        if (mMsgr != null)
        {
            // A null caller gives an empty class name, so four items are always sent.
            String prefix = (obj != null) ? obj.getClass().getName() : "";
            // Load message with details
            mMsgr.add(prefix);
            mMsgr.add(String.valueOf(level));
            mMsgr.add(msg);
            // "NTBT" marks plain text and "TBT" encoded text; this is the only difference from
            // writeEncoded.
            mMsgr.add("NTBT");
            mMsgr.send("WRITE-LOG");
        }
    }


    // write (Object, String)
    //
    //     Equivalent to calling write(obj, msg, 5).
    //
    public void write(Object obj, String msg)
    {
        // Default level is 5
        write(obj, msg, 5);
    }


    // writeEncoded (Object, String, int)
    //
    //     Sends the encoded message text with the caller's class name and
    //     the level to Forms, marked "TBT".
    //
    public void writeEncoded(Object obj, String msg, int level)
    {
        if (mMsgr != null)
        {
            String prefix = (obj != null) ? obj.getClass().getName() : "";
            // Load message with details
            mMsgr.add(prefix);
            mMsgr.add(String.valueOf(level));
            mMsgr.add(msg);
            mMsgr.add("TBT");
            mMsgr.send("WRITE-LOG");
        }
    }


    // writeEncoded (Object, String)
    //
    //     Equivalent to calling writeEncoded(obj, msg, 1).
    //
    public void writeEncoded(Object obj, String msg)
    {
        writeEncoded(obj, msg, 1);
    }


    // write (Object, Message, int)
    //
    //     Converts the Message to a String with getEncodedText() and
    //     passes it to writeEncoded(Object, String, int).
    //
    public void write(Object obj, Message msg, int level)
    {
        // Sent marked "TBT", not through the plain write.
        writeEncoded(obj, msg.getEncodedText(), level);
    }


    // write (Object, Message)
    //
    //     Equivalent to calling write(obj, msg, 1).
    //
    public void write(Object obj, Message msg)
    {
        write(obj, msg, 1);
    }


   // test (Object, int)
   //
   //     Tells whether the caller should bother generating the data
   //     for a message at the given level.
   //
   public boolean test(Object obj, int level)
   {
        // We always return true in the Forms case
        return(true);
   }


   // write (String, int)
   //
   //    This method is a no-op in this implementation
   //
   public void write(String str, int level)
   {
   }


}   // UserAreaLogManager
