/*
 * Shares one append-mode FileOutputStream per file among callers and counts its holders, so the
 * stream closes only when the count drops to zero. getFile uses the canonical path as the table
 * key and either opens and records a new stream with a count of one, or increments the count of
 * the existing entry and returns its stream. releaseFile decrements the count, and at zero it
 * closes the stream and drops the entry.
 */
package oracle.apps.fnd.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

class FileHandleManager
{
  static public final String RCS_ID="$Header: FileHandleManager.java 115.2 2003/01/16 20:33:00 dlee noship $";
  /**
   * The package part of this name, the text before its last dot, is what gets recorded with the
   * version.
   */
  private static final String _self = loadClass("oracle.apps.fnd.common.FileHandleManager").getName();
  static public final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")) );
  /**
   * Maps a path string to its LogFileHandle; getFile always stores the canonical path as the key.
   */
  private static Hashtable mLogFileHandles = new Hashtable();
                                                                                                                                    
  private static class LogFileHandle
  {
    public FileOutputStream fileStream;
    public int refCount;
                                                                                                                                    
    public LogFileHandle(FileOutputStream fs)
    {
      refCount = 1;
      fileStream = fs;
    }
  }
                                                                                                                                    
  public static FileOutputStream getFile(String filename)
  {
    if (filename == null)
      return null;
                                                                                                                                    
    String fName;
    try
    {
      File f = new File(filename);
      // Get the canonical path,  for use as a Hashtable key
      fName = f.getCanonicalPath();
    }
    catch (Exception e)
    {
      // Any failure to resolve the canonical path makes getFile return null, and no entry is
      // created.
      return null;
    }
                                                                                                                                    
    LogFileHandle lfHandle = (LogFileHandle)mLogFileHandles.get(fName);
    synchronized (FileHandleManager.class)
    {
      if (lfHandle == null)
      {
        FileOutputStream fs = null;
        try
        {
          // The true flag opens in append mode, so existing file contents are kept.
          fs = new FileOutputStream(fName, true);
          mLogFileHandles.put(fName, new LogFileHandle(fs));
          return fs;
        }
        catch (Exception e)
        {
          // A file that cannot be opened gives null and leaves the table unchanged.
          return null;
        }
      }
      else
      {
        // For example, a second caller raises the count to 2, so two releases are needed before
        // the stream is closed.
        lfHandle.refCount++;
        return lfHandle.fileStream;
      }
    }
  }
                                                                                                                                    
  public static void releaseFile(String filename)
  {
    if (filename == null)
      return;
                                                                                                                                    
    synchronized (FileHandleManager.class)
    {
      LogFileHandle lfHandle = (LogFileHandle)mLogFileHandles.get(filename);
      if (lfHandle == null)
        return;
                                                                                                                                    
      lfHandle.refCount--;
      // Need to close the stream only if there are no other references
      if (lfHandle.refCount == 0)
      {
        try
        {
          if (lfHandle.fileStream != null)
            lfHandle.fileStream.close();
          lfHandle.fileStream = null;
        }
        catch (IOException e)
        {
        }

        // Once the entry is removed, the next getFile for this path opens a new stream.
        mLogFileHandles.remove(filename);
      }
    }
  }

  /**
   * Turns ClassNotFoundException into an unchecked error so the call can be used in a static field
   * initializer.
   */
  static Class loadClass(String className)
  { 
    try { return Class.forName(className); }
    catch (ClassNotFoundException notFoundInLoaderPath)
    { throw new NoClassDefFoundError(notFoundInLoaderPath.getMessage()); }
  }
    
}
