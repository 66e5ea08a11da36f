/*
 * Holds the fields of one log event as mutable state with getters and setters. Several fields
 * start at placeholder values ("-1", "ANONYMOUS") until they are set. clone gives a shallow copy,
 * which the handler uses to create the extra records that carry pieces of a long message. toString
 * renders the record as one colon-separated line ending in a newline.
 */
package oracle.apps.fnd.common.logging;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

public class LogRecord implements Cloneable, DatabaseClass
{
  public static final String RCS_ID =
  "$Header: LogRecord.java 120.3 2006/05/18 16:27:21 asmith noship $";
  private static final String _self = LogRecord.class.getName();
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
  (RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  /**
   * Event time in milliseconds; toString formats it as a Date, and setToElapsedTime can turn it
   * into an offset.
   */
  protected long   mMillis;
  protected int    mSessionId;
  protected int    mUserId;
  protected String mThreadId;
  protected int    mLevel;
  protected String mModule;
  protected String mMessage;
  protected boolean mEncoded;
  protected int    mType;
  /**
   * Only setECID turns null back into "-1"; the other setters store whatever they receive, null
   * included.
   */
  protected String mECID                  = "-1";
  protected int    mECIDSequenceNumber    = -1;
  protected String mUserName              = "ANONYMOUS";
  protected int    mRespId                = -1;
  protected int    mAppId                 = -1;
  protected String mComponentName         = "-1";
  protected String mComponentType         = "-1";

  public LogRecord() { }

  public LogRecord(long aMillis, int aUserId, int aSessionId, String aThreadId, int aLevel, String aModule, String aMessage, boolean aEncoded, int aType)
  {
    mMillis         = aMillis;
    mUserId         = aUserId;
    mSessionId      = aSessionId;
    mThreadId      = aThreadId;
    mLevel          = aLevel;
    mModule         = aModule;
    mMessage        = aMessage;
    mEncoded        = aEncoded;
    mType           = aType;
  }

  public long   getMillis()         { return mMillis;         }
  public int    getUserId()         { return mUserId;         }
  public int    getSessionId()      { return mSessionId;      }
  public String getThreadId()      { return mThreadId;      }
  public int    getLevel()          { return mLevel;          }
  public String getModule()         { return mModule;         }
  public String getMessage()        { return mMessage;        }
  public boolean getEncoded()        { return mEncoded;        }
  public int    getType()           { return mType;           }

  public String getECID()                        { return mECID; }
  public int getECIDSequenceNumber()             { return mECIDSequenceNumber; }
  public String getUserName()                    { return mUserName; }
  public int getRespId()                         { return mRespId; }
  public int getAppId()                          { return mAppId; }
  public String getComponentName()               { return mComponentName; }
  public String getComponentType()               { return mComponentType; }

  public void setMillis(long aMillis)        { mMillis    = aMillis;     }
  public void setUserId(int aUserId)         { mUserId    = aUserId;     }
  public void setSessionId(int aSessionId)   { mSessionId = aSessionId;  }
  public void setThreadId(String aThreadId)   { mThreadId = aThreadId; }
  public void setLevel(int aLevel)           { mLevel     = aLevel;      }
  public void setModule(String aModule)      { mModule    = aModule;     }
  public void setMessage(String aMessage)    { mMessage   = aMessage;    }
  public void setEncoded(boolean aEncoded)   { mEncoded   = aEncoded;    }
  public void setType(int aType)             { mType      = aType;       }
  /**
   * Subtracts a start time in place: mMillis 5000 with t0 1200 leaves 3800. Calling it twice
   * subtracts twice.
   */
  public void setToElapsedTime(long t0)      { mMillis   -= t0;          }

  public void setECID(String p)                            { mECID = p != null ? p : "-1"; }
  public void setECIDSequenceNumber(int p)                 { mECIDSequenceNumber = p; }
  public void setUserName(String p)                        { mUserName = p; }
  public void setRespId(int p)                             { mRespId = p; }
  public void setAppId(int p)                              { mAppId = p; }
  public void setComponentName(String p)                   { mComponentName = p; }
  public void setComponentType(String p)                   { mComponentType = p; }

  public String toString()
  {
    String date;
    // Locks the shared format object because every record's toString uses it, from any thread.
    synchronized (EventManagerUtil.DATE_FORMAT)
    {
      date = EventManagerUtil.DATE_FORMAT.format(new Date(mMillis));
    }
    // Field order: formatted date, raw millis, component type, component name, node, node address,
    // JVM id, application, responsibility, user name with the id in brackets, session, thread,
    // ECID, level name, module in brackets, message.
    String result = "[" + date + "]" + ":" +
    String.valueOf(mMillis) + ":" +
    mComponentType + ":" +
    mComponentName + ":" +
    EventManagerUtil.NODE + ":" +
    EventManagerUtil.NODE_IP_ADDRESS + ":" +
    EventManagerUtil.JVM_ID + ":" +
    mAppId + ":" +
    mRespId + ":" +
    mUserName + "(" + mUserId + "):" +
    mSessionId + ":" +
    mThreadId + ":" +
    mECID + ":" +
    EventManagerUtil.stringValue(mLevel) + ":" +
    "[" + mModule + "]" + ":" +
    mMessage + "\n";


    return result;
  }

  /**
   * Shallow copy: primitives are copied and strings are shared. The class implements Cloneable, so
   * the catch is not reached and a non-null copy is returned.
   */
  public Object clone() {
    Object obj = null;
    try { obj = super.clone(); }
    catch(CloneNotSupportedException e) {;}
    return obj;
  }

}
