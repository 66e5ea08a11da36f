/*
 * Shares one append-mode output stream per log file among its users, with a use count for each
 * stream. getFileInternal turns the name into a canonical path, then either returns the existing
 * stream with its count raised or opens a new one with count 1. releaseFile lowers the count and
 * closes and forgets the stream at zero, so each get needs one matching release.
 */
package oracle.apps.fnd.common.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

class FileHandleManager
{
  public static final String RCS_ID =
    "$Header: FileHandleManager.java 120.0 2005/05/07 09:30:21 builduser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  /**
   * Keys are canonical paths and values are LogFileHandle entries, shared by all callers.
   */
  private static Hashtable mLogFileHandles = new Hashtable();

  private static class LogFileHandle
  {
    public FileOutputStream foh;
    public int ctr;

    public LogFileHandle(FileOutputStream foh)
    {
      ctr = 1;
      this.foh = foh;
    }
  }

  /**
   * Returns null instead of throwing when the name is null or the file cannot be resolved or
   * opened.
   */
  public static FileOutputStream getFile(String name)
  {
    try {
      return getFileInternal(name);
    } catch(Exception e) {
      return null;
    }
  }

  static FileOutputStream getFileInternal(String name)
    throws IOException
  {
    if(name != null)
    {
      // Entries in the LogFileHandles table are keyed by canonical path.
      name = (new File(name)).getCanonicalPath();
      LogFileHandle lfh = (LogFileHandle)mLogFileHandles.get(name);

      synchronized(FileHandleManager.class)
      {
        if(lfh != null)
        {
          lfh.ctr++;
          return lfh.foh;
        }

        // Passing true opens the file for appending, so existing log content is kept.
        FileOutputStream fos = new FileOutputStream(name, true);
        mLogFileHandles.put(name, new LogFileHandle(fos));
        return fos;
      }
    } else { return null; }
  }

  public static void releaseFile(String name)
  {
    if(name == null) return;
    try {
      name = (new File(name)).getCanonicalPath();
    } catch(IOException ioe) { }
    LogFileHandle lfh = null;

    synchronized(FileHandleManager.class)
    {
      lfh = (LogFileHandle)mLogFileHandles.get(name);
      if(lfh != null)
      {
        lfh.ctr -= 1;
        // For example, two gets followed by two releases take the count from 2 to 1 to 0, and only
        // the second release closes the stream.
        if(lfh.ctr == 0)
        {
          try {
            if(lfh.foh != null) lfh.foh.close();
            lfh.foh = null;
          } catch(IOException ioe) { /* Cannot do anything */ }

          mLogFileHandles.remove(name);
        }
      }
    }
  }

}
