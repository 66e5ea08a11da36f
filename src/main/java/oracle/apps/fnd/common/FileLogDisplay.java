/*
 * Appends log messages as lines to a file opened for read and write. Errors when opening or
 * writing are not thrown; they are pushed as messages onto the context's ErrorStack. If opening
 * fails the stream stays null, and show then does nothing.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes log messages to a file.
 *
 */

public class FileLogDisplay implements LogDisplay {

  public static final String RCS_ID =
            "$Header: FileLogDisplay.java 120.0 2005/05/07 09:28:12 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
        
  RandomAccessFile mLogStream;
  Context mCtx;

  public FileLogDisplay(Context pCtx, String pFileName) {
      mCtx = pCtx;
      try {
          mLogStream = new RandomAccessFile(pFileName, "rw");
      } catch (IOException ex) {
          getES().addMessage("FND",
                                       "FILE_NOT_WRITEABLE");
          getES().addToken("FILE", pFileName);
          getES().addStackTrace(ex);
          mLogStream = null;
      }
  }

  /**
   * Dumps a message to the output file.
   *
   * @param   pMessage A message to the output file.
   */
  public void show(String pMessage)  {
    try {
      if (mLogStream != null) {
        // Seeks to the current end before each write, so messages follow existing content; "rw"
        // mode does not truncate the file.
        mLogStream.seek(mLogStream.length());
        mLogStream.write((pMessage + "\n").getBytes());
      }
    } catch (IOException ex) {
        getES().addMessage("FND",
                                     "FILE-ERROR WRITING TO FILE");
        getES().addToken("ROUTINE", "FileLogDisplay");
        getES().addStackTrace(ex);
    }
  }

  /**
   * Returns the live stream, possibly null, whose file position show also moves.
   */
  public RandomAccessFile getLogStream() {
    return mLogStream;
  }

    /**
     * Fetches the stack through the context on each call, so the constructor needs a non-null
     * Context.
     */
    private ErrorStack getES() {
        return mCtx.getErrorStack();
    }
}
