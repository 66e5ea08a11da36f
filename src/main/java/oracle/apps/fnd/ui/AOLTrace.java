/*
 * Captures the current call stack as text: buildTrace prints a fresh Throwable's stack trace into
 * this stream, the three-argument write keeps each frame, and getCallers or getCaller drop the
 * leading frames before returning the rest. The frame list and its count are static and cleared by
 * every buildTrace, so each call replaces the last result.
 */
package oracle.apps.fnd.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class AOLTrace extends OutputStream
{
  public static final String RCS_ID =
    "$Header: AOLTrace.java 115.0 99/10/01 15:42:01 rbuild ship  $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  private static Vector mTraceLines = new Vector(50, 10);
  private static Object mThis = new AOLTrace();
  private static int mThere;

  private static void buildTrace()
  {
    mTraceLines.removeAllElements();
    mThere = 0;
    // Autoflush sends each printed stack line on to write(bytes, off, len), which records it.
    new Throwable().printStackTrace(new PrintWriter((OutputStream)mThis, true));
    // Wait for the first stack trace line to arrive.
    for (int i = 0; i < 100000 && mThere < 1; i++)
      Thread.yield();
    // Drops buildTrace's own frame.
    mTraceLines.removeElementAt(0);
    mThere--;
  }

  public static Enumeration getCallers()
  {
    Enumeration retval = null;
    buildTrace();
    for (int i = 0; i < 100000 && mThere < 2; i++)
      Thread.yield();
    if (mThere >= 2)
    {
      // Drops getCallers' frame and that of the method calling it.
      mTraceLines.removeElementAt(0);
      mThere--;
      mTraceLines.removeElementAt(0);
      mThere--;
      retval = mTraceLines.elements();
    }
    return retval;
  }

  public static String getCaller()
  {
    String retval = null;
    buildTrace();
    for (int i = 0; i < 100000 && mThere < 3; i++)
      Thread.yield();
    if (mThere >= 3)
    {
      mTraceLines.removeElementAt(0);
      mThere--;
      mTraceLines.removeElementAt(0);
      mThere--;
      retval = (String)mTraceLines.firstElement();
    }
    return retval;
  }

  public void write(byte bytes[], int off, int len) throws IOException
  {
    String s = new String(bytes, off, len);
    // For "\tat a.B.c(B.java:5)", "at" sits at 1, so m is 4 and "a.B.c(B.java:5)" is kept.
    if (s.indexOf("at") > 0)
    {
      int m = s.indexOf("at") + 3;
      int n = s.indexOf(")") + 1;
      mTraceLines.addElement(s.substring(m, n));
      mThere++;
    }
  }
  public void write(int i) throws IOException {}
  public void write(byte abyte0[]) throws IOException {}
  public void flush() throws IOException {}
  public void close() throws IOException {}
}
