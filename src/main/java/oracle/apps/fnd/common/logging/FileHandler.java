package oracle.apps.fnd.common.logging;

import java.io.FileOutputStream;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

class FileHandler extends Handler implements DatabaseClass
{
  public static final String RCS_ID =
    "$Header: FileHandler.java 120.2 2006/05/17 17:10:33 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  private String mFormatPattern;
  private String mFileName;
  private FileOutputStream mFileOutputStream;
  private Exception mErrorMessage = null;

  // The event manager receives the errors reported by this handler.
  FileHandler(EventManager eventManager, String filePath)
  {
    // Without a format pattern, format() writes each record's toString().
    this(eventManager, filePath, null);
  }

  FileHandler(EventManager eventManager, String filePath, String formatPattern)
  {
    super(eventManager, EventManagerUtil.FILE);
    mFormatPattern = formatPattern;

    // Save the file name into a member variable
    // for future handlerException() use
    mFileName = filePath.intern();
    try
    {
      // An open failure is kept in mErrorMessage and reported on each publish.
      mFileOutputStream = FileHandleManager.getFileInternal(mFileName);
    }
    catch(Throwable t){ mErrorMessage = new Exception(t.getMessage()); }
  }

  boolean isLoggable(LogRecord logRecord) { return true;}

  /**
   * Writes the log record to the file. If the file could not be opened
   * or the write fails, the record is reported to the event manager.
   */
  boolean publish(LogRecord logRecord)
  {
    // mFileOutputStream is null only if the FileOutputStream
    // could not be allocate in this Handler's constructor
    if(mFileOutputStream == null)
    {
      // Create a log record that inidcates that we cannot log correctly.
      LogRecord configErrRec = new DebugLogRecord();
      // Every publish while the file is unopened reports this error record together with the
      // record being published.
      configErrRec.setLevel(EventManagerUtil.UNEXPECTED);
      configErrRec.setModule("fnd.common.logging.FileHandler.publish");
      StringBuffer strBuf =
        new StringBuffer("Please check File Permission/Disk Space for: ");
      strBuf.append(mFileName);
      strBuf.append(", defaulting Logging to STDERR");
      configErrRec.setMessage(strBuf.toString());
      configErrRec.setThreadId(Thread.currentThread().toString());
      configErrRec.setMillis(System.currentTimeMillis());
      configErrRec.setSessionId(-1);
      configErrRec.setUserId(-1);
      configErrRec.setEncoded(false);
      Vector exceptionVector = new Vector();
      exceptionVector.addElement(configErrRec);

      // Append the original logRecord to the vector
      exceptionVector.addElement(logRecord);

      // Report this error
      mEventManager.handlerException(exceptionVector, mErrorMessage);

      // Returns true even on failure, so the vector publish never stops early.
      return true;
    }

    try {
      // Locks on the shared stream so writes from handlers sharing the file don't interleave.
      synchronized(mFileOutputStream)
      {
        // A null pattern is the only case where format returns text; a non-null pattern gives
        // null, and the write then fails and is reported.
        mFileOutputStream.write(format(logRecord).getBytes("UTF8"));
      }
    } catch(Throwable t) {
      mErrorMessage = new Exception(t.getMessage());
      Vector exceptionVector = new Vector();
      exceptionVector.addElement(logRecord);
      mEventManager.handlerException(exceptionVector, mErrorMessage);
    }

    return true;
  }

  /**
   * Publishes and removes the records from the front of the vector
   * until it is empty or a publish fails.
   */
  boolean publish(Vector logCache)
  {
    boolean bStatus = true;

    if(logCache == null || logCache.size() <= 0) return bStatus;

    // Another thread may empty the vector between the size check and firstElement, which then
    // throws.
    for(LogRecord r; (r = (LogRecord)logCache.firstElement()) != null; )
    {

      bStatus = publish(r);
      if(bStatus == false) break;

      // Remove the published record; the vector may be
      // emptied by another thread in the meantime.
      synchronized(logCache)
      {
        if(logCache.size() == 0) break;
        else logCache.removeElementAt(0);
        if(logCache.size() == 0) break;
      }
    }

    return bStatus;
  }

  void flush() { }

  /**
   * Nothing to close here; the file is released in finalize().
   */
  void close()
  {
  }

  private String format(LogRecord rec)
  {
    String encodedString = null;

    if(mFormatPattern == null) encodedString = rec.toString();

    return encodedString;
  }

  /**
   * Releases this handler's reference to the shared log file.
   */
  protected void finalize()
  { FileHandleManager.releaseFile(mFileName); }

}
