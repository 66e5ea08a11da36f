package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used to obtain the callers of the currently executing
 * method as strings taken from a stack trace.  This is useful to get an
 * idea of the callers of certain methods without passing a reference to
 * the calling object downwards.
 *
 * <p>There can be only one when obtaining stack traces.
 *
 */

public class StackTrace extends OutputStream
{
  public static final String RCS_ID="$Header: StackTrace.java 120.1 2005/08/22 03:48:10 rosthoma ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Shared static state: buildTrace must only run under the class lock taken by getCallers and
   * getCaller.
   */
  private static boolean        mBuildingTrace = false;
  private static Vector         mTraceLines = new Vector(50, 10);
  private static Object         mThis = new StackTrace();

  /**
   * This really builds the trace.
   *
   */

  private static void buildTrace()
  {

    try
      {
      mBuildingTrace = true;
      mTraceLines.removeAllElements();
      // The trace is printed into this stream through a PrintWriter; write(byte[],int,int)
      // collects one entry per frame line.
      Throwable t = new Throwable();
      PrintWriter pw = new PrintWriter( (OutputStream)mThis, true );
      t.printStackTrace( pw );
      pw.flush();
      pw.close();
      // drop the buildTrace frame itself
      if ( !mTraceLines.isEmpty() )
        mTraceLines.removeElementAt(0);
      }
    finally
      {
      // Reset even on failure, so later stray writes to this stream are ignored.
      mBuildingTrace = false;
      }
  }


  /**
   * Obtain an enumeration of the callers of the method currently executing
   * in string format (e.g., "(SomeClass.java:1111)").
   *
   * @return An enumeration of strings.
   *
   */

  public static synchronized Enumeration getCallers()
  {
    buildTrace();
    try
      {
      // drop the two leading frames
      mTraceLines.removeElementAt(0);
      mTraceLines.removeElementAt(0);
      }
    catch( ArrayIndexOutOfBoundsException t )
      {
      // Fewer frames than expected; nothing more to drop.
      }
    // A copy is returned, so the next call rebuilding the shared list cannot change the caller's
    // enumeration.
    return( ((Vector)mTraceLines.clone()).elements() );
  }
  
  /**
   * Obtain a string version of a calling method, sorta like:
   * "oracle.apps.fnd.FndWebRequest.doGet(FndWebRequest.java:111)"
   *
   * @return A string description of the calling method, or an empty
   *         string if there is none.
   *
   */

  public static synchronized String getCaller()
  {
    buildTrace();
    try
      {
      // drop the two leading frames
      mTraceLines.removeElementAt(0);
      mTraceLines.removeElementAt(0);
      }
    catch( ArrayIndexOutOfBoundsException t )
      {
      // Fewer frames than expected; nothing more to drop.
      }
    if (mTraceLines.isEmpty())
      return "";
    return((String)mTraceLines.firstElement() );
  }

  // The stack trace text arrives through OutputStream's write methods;
  // only the ranged write collects lines.
  public void write( int    b ) throws IOException
  { }
  public void write( byte[] b ) throws IOException
  { }
  public void write( byte[] b, int off, int len ) throws IOException
  {
    // only collect lines while a trace is being built
    if ( !mBuildingTrace )
      return;
    String stack_line = new String( b, off, len );
    // Lines with "at" at position 0 or absent are skipped; a trace line starts with a tab, so "at"
    // sits at index 1 or later.
    if ( stack_line.indexOf( "at" ) > 0 )
      {
      // lop off the "at " prefix and anything after the closing parenthesis
      int at = stack_line.indexOf( "at" ) + 3;
      int pc = stack_line.indexOf( ")" ) + 1;
      
      mTraceLines.addElement( stack_line.substring( at, pc ) );
      }
  }
  public void close() throws IOException
  { }
  public void flush() throws IOException
  { }

  /**
   * Obtain a String version of a stack trace for a <code>Throwable</code>.
   * Unlike the <code>Throwable</code>'s version, we'll take anything
   * and handle nulls.
   *
   * @param t The <code>Throwable</code> which we're turning into a stack
   *          trace.
   *
   * @return A String which looks like a stack trace.  The string "null"
   *         will be returned for a null argument.
   *
   * @see Throwable
   */

  public static String getStackTrace( Throwable t )
  {
    if( t == null )
      { return( "" + t ); }

    PrintWriter pw = null;
    StringWriter   sw = new StringWriter();
    try
      {
      pw = new PrintWriter( sw );
      t.printStackTrace( pw );
      }
    catch( Exception e )
      { }
    finally
      {
      try
        {
	if( pw != null )
          pw.close();
        }
      catch( Exception e )
        { }
      }

    return( sw.toString() );
  }
}
