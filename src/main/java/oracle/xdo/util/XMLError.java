package oracle.xdo.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.xdo.parser.v2.XMLConstants;

import org.xml.sax.Locator;

/**
 * The XMLError class is a class to store all the error information.
 * <p>
 * It has a list which may be used to record all the errors/warnings encountered in the file 
 * till a max. of 100 errors.
 * <p>
 * The recorded messages may be queried by position, or written to the error stream
 * with <code>flushErrorStream ()</code> or <code>printErrorListener ()</code>.
 */

public class XMLError implements XMLConstants
{
  protected int[]         line;
  protected int[]         col;
  protected int[]         types;
  protected int[]         errid;
  protected String[]      mesg;
  protected String[]      sysId;
  protected String[]      pubId;
  protected Exception[]   exp;
  
  /**
   * Count of recorded messages and the next free slot. It never exceeds 100, although the arrays
   * hold 101 entries.
   */
  protected int   nerrors     = 0;
  private int     nfatals     = 0;
  /**
   * Position of the first non-warning message. It stays -1 until error () records a type other
   * than 2.
   */
  int             firsterr    = -1;         // first error position
  /**
   * Position of the most recent non-warning message. error () checks for -1 here to reserve the
   * last slot for an error.
   */
  int             lasterr     = -1;         // last  error position
  boolean         warning     = false;      // show warning messages, or not?
  boolean         flushed     = false;      // error stream flushed?
  
  Locator         locator;
  Exception       lastExp;
  Writer          out;
  
  Locale          eLocale;
  ResourceBundle  messages;
  
  /**
   * Scratch buffer reused by idToString (). Its first three chars are overwritten on every call,
   * so one instance must not build keys from two threads at once.
   */
  char []         errID       = { 'X','D','K','-','0','0','0','0','0' };
  static final int ERRIDLEN   = 9;

  static final String eFilename="oracle.xdo.mesg.XMLResourceBundle";
  static final int FATAL_ERROR_ID = 20000;
  static final int ERROR_ID       = 20001;
  static final int WARNING_ID     = 20002;

  /**
   * Resets the error list
   */
  public void reset ()
  {
    // The arrays are not cleared. Old entries past nerrors remain, but the accessors only read
    // below nerrors as long as callers respect the count.
    lastExp     = null;
    nerrors     = 0;
    nfatals     = 0;
    firsterr    = -1;
    lasterr     = -1;
    flushed     = false;
  }

  /**
   * Enables the error writer to use a stream.
   * @param   outStream   The OutputStream where the errors and warnings are spooled.
   */
  public void setErrorStream (OutputStream outStream)
  {
    out         = new OutputStreamWriter (outStream);
  }
  
  public void setErrorStream (OutputStream outStream, String enc)
    throws IOException
  {
    out         = new OutputStreamWriter ( outStream, enc );
  }
  
  /**
   * Enables the error writer to use a PrintWriter.
   * @param   out   The PrintWriter where the errors and warnings are spooled.
   */
  public void setErrorStream (PrintWriter out)
  {
    this.out    = out;
  }

  /**
   * Sets the warning mode. If set to true, warnings are recorded in the list.
   * False means only the errors are recorded.
   * @param   warning   new warning mode.
   */
  public void showWarnings (boolean warning)
  {
    this.warning= warning;
  }

  /**
   * Sets the locale to be used to initialize the Error messages.
   * @param eLocale The Locale to be used for the current listener.
   */
  public void setLocale(Locale eLocale)
  {
    // Reloads the bundle at once, so later messages use the new locale. Messages recorded earlier
    // keep their old text.
    this.eLocale = eLocale;
    getMessageBundle();
  }

  /**
   * We do not want to allow the user to directly access this. Use at your own discretion
   */
  public void setLocator (Locator loc)
  {
    locator     = loc;
  }
  
  /**
   * This is invoked by the parser to set the last exception thrown
   */
  public void setException (Exception exp)
  {
    lastExp = exp;
  }

  /**
   * We do not want to allow the user to directly access this. Use at your own discretion
   */
  public Locator getLocator ()
  {
    return locator;
  }

  /**
   * Query the error list to identify the first error in the queue.
   * @return The first error in the queue. -1 in case no error.
   */
  public int getFirstError ()
  {
    return firsterr;
  }

  /**
   * Returns the number of errors and warnings in the current list.
   * @return The number of messages in the list
   */
  public int getNumMessages ()
  {
    return nerrors;
  }
  
  /**
   * Returns the number of fatal errors in the current list
   * @return The number of fatal errors
   */
  public final int getNumFatalMessages()
  {
    return nfatals;
  }

  /**
   * Returns the error message at a given position.
   * @param   pos   The position of the message in the list
   * @return The current formatted error message
   */
  public String getMessage (int pos)
  {
    return mesg[pos];
  }
  
  /**
   * Returns the line number at a particular position.
   * @param   pos   The position of the message in the list
   * @return The the line number. 0 if invalid
   */
  public int getLineNumber (int pos)
  {
    return line[pos];
  }

  /**
   * Returns the column number in the document  where the error occurred.
   * @param   pos   The position of the message in the list
   * @return The the column number. 0 if invalid
   */
  public int getColumnNumber (int pos)
  {
    return  col[pos];
  }

  /**
   * Returns the last System ID for the parser
   * @param   pos   The position of the message in the list
   * @return  the last system id for the parser
   */
  public String getSystemId (int pos)
  {
    return  sysId[pos];
  }
  
  /**
   * Returns the last Public ID for the parser
   * @param   pos   The position of the message in the list
   * @return  the last public id for the parser
   */
  public String getPublicId (int pos)
  {
    return  pubId[pos];
  }
  
  /**
   * Returns the exception thrown, if any.
   * @param   pos   The position of the message in the list
   * @return The exception thrown. null if no such error exists
   */
  public Exception getException (int pos)
  {
    return  exp[pos];
  }
  
  /**
   * Returns the message id. This refers to the message index position in the
   * resource bundle requested.
   * @param   pos   The position of the message in the list
   * @return The message id in the resource bundle
   */
  public int getMessageId (int pos)
  {
    return  errid[pos];
  }

  /**
   * Returns the type of the message. Error, Warning, etc.
   * @param   pos   The position of the message in the list
   * @return The type
   */
  public int getMessageType (int pos)
  {
    return  types[pos];
  }
  /**
   * Logs an error message with no additional information. This is the base routine to log an error message.
   * @param   errId     The message ID from the resource bundle.
   * @param   type      The type of the message: 0 fatal error, 1 error, 2 warning.
   * @param   message   The message to be stored. Typically this is formatted already using a <code>getMessageN</code> variant.
   */
  public void error  (int errId, int type, String message)
  {
    // The arrays are allocated lazily on the first logged message. Until then the per-position
    // getters and formatErrorMesg () hit null arrays.
    if (mesg == null)
      init ();
    if (nerrors == 100)
      return;

    if (type == 2)
    {
      if (!warning) return;
      // keep the last slot free for an error
      if (lasterr == -1 && nerrors == 99) return;
    }
    else
    {
      if (firsterr == -1) firsterr= nerrors;
      lasterr   = nerrors;
    }

    // Without a locator, line, col and ids in this slot are set to 0 or null.
    if (locator != null)
    {
      line  [nerrors] = locator.getLineNumber ();
      col   [nerrors] = locator.getColumnNumber ();
      pubId [nerrors] = locator.getPublicId ();
      sysId [nerrors] = locator.getSystemId ();
      
    }
    else
    {
      line  [nerrors] = 0;
      col   [nerrors] = 0;
      pubId [nerrors] = null;
      sysId [nerrors] = null;
    }


    mesg  [nerrors] = message;
    errid [nerrors] = errId;
    types [nerrors] = type;
    // Attaches the exception set through setException () to this message only. It is cleared so
    // that the exception is not attached to the next message too.
    exp   [nerrors] = lastExp;
    lastExp = null;

    nerrors++;

    // Any type other than 0, 1 or 2 is recorded as an error. typeToString () shows it as an empty
    // label.
    if ( type == 0 )
         nfatals++;
    }

  /**
   * Logs the message that needs no parameter substitutions.
   * @param where   The message id in the resource bundle
   * @param type    Type of the error.
   */
  public void error0 (int where, int type)
  {
    error (where, type, getMessage0 (where));
  }

  /**
   * Logs an error message into the queue.
   * @param where   The message id in the resource bundle
   * @param type    Type of the error.
   * @param   p1    first parameter substituted into the message.
   */
  public void error1 (int where, int type, String p1) 
  {
    error (where, type, getMessage1 (where, p1));
  }
  
  /**
   * Logs an error message into the queue, two parameters.
   * @param where   The message id in the resource bundle
   * @param type    Type of the error.
   * @param p1      first parameter substituted into the message.
   * @param p2      second parameter substituted into the message.
   */
  public void error2 (int where, int type, String p1, String p2) 
  {
    error (where, type, getMessage2 (where, p1, p2));
  }
  
  /**
   * Logs an error message into the queue, three parameters.
   * @param where   The message id in the resource bundle
   * @param type    Type of the error.
   * @param p1      first parameter substituted into the message.
   * @param p2      second parameter substituted into the message.
   * @param p3      third parameter substituted into the message.
   */
  public void error3 (int where, int type, String p1, String p2, String p3) 
  {
    error (where, type, getMessage3 (where, p1, p2, p3));
  }


  /**
   * Logs an error message formatted with the given parameters.
   * @param mesgId  The ID of the message
   * @param type    Type of the error.
   * @param params  The params
   */
  public void error (int mesgId, int type, String[] params)
  {
    error    (mesgId, type, getMessage    (mesgId, params));
  }
  

  /**
   * Use this method to force the spooler to update the errstream.
   * This has to be explicitly called to force the listener to spool down the
   * errors. Normally this should be called towards the end of the parse.
   * Should be called once. A subsequent call will just return.
   */
  public void flushErrorStream () throws IOException
  {
    // A one-shot guard. Once flushed, nothing more is written until reset (), even if new messages
    // arrive.
    if (nerrors == 0 ||  flushed == true)
      return;

    flushed = true;
    if (out != null)
    {
      // Each message is preceded by a line separator, and a final separator ends the block. For
      // example, two messages give three separators.
      for (int i = 0; i < nerrors; i++)
      {
        out.write (System.getProperty("line.separator"));
        out.write (formatErrorMesg (i));
      }

      out.write (System.getProperty("line.separator"));
      out.flush ();
    }
  }

  /**
   * Writes all recorded messages to the error stream. Unlike
   * <code>flushErrorStream ()</code> this may be called any number of times.
   */
  public void printErrorListener  () throws IOException
  {
    if ( nerrors == 0 )
      return;

    // Also marks the list flushed, so a later flushErrorStream () writes nothing.
    flushed = true;
    if (out != null)
    {
      for (int i = 0; i < nerrors; i++)
      {
        out.write (System.getProperty("line.separator"));
        out.write (formatErrorMesg (i));
      }

      out.write (System.getProperty("line.separator"));
      out.flush ();
    }
  }

  /**
   * Returns the appropriate error message from the resource bundle.
   * @param mesgId  The ID of the message
   * @return The Error message
   */
  public String getMessage0 (int mesgId)
  {
    alloc ();
    String errID = idToString (mesgId);

    // getString () throws MissingResourceException if the key is absent from the bundle.
    return messages.getString (errID);
  }
  
  /**
   * Returns the appropriate error message, after formatting.
   * @param mesgId  The ID of the message
   * @return The formatted Error message
   */
  public String getMessage1 (int mesgId, String p1)
  {
    alloc ();

    String []param = { p1 };
    String errID = idToString (mesgId);

    return MessageFormat.format (messages.getString (errID), param);
  }
  
  /**
   * Returns the appropriate error message, after formatting.
   * @param mesgId  The ID of the message
   * @return The formatted Error message
   */
  public String getMessage2 (int mesgId, String p1, String p2)
  {
    alloc ();

    String []param = { p1, p2 };
    String errID = idToString (mesgId);

    return MessageFormat.format (messages.getString (errID), param);
  }
  
  /**
   * Returns the appropriate error message, after formatting. 
   * @param   mesgId  The ID of the message
   * @return The formatted Error message
   */
  public String getMessage3 (int mesgId, String p1, String p2, String p3)
  {
    alloc ();

    String []param = { p1, p2, p3 };
    String errID = idToString (mesgId);

    return ( MessageFormat.format (messages.getString (errID), param) );
  }
  
  /**
   * Returns the appropriate error message, after formatting. 
   * @param   mesgId  The ID of the message
   * @return The formatted Error message
   */
  public String getMessage4 (int mesgId, String p1, String p2, String p3, String p4)
  {
    alloc ();

    String[]param = { p1, p2, p3, p4 };
    String errID = idToString (mesgId);

    return (MessageFormat.format (messages.getString (errID), param));
  }
  
  /**
   * Returns the appropriate error message, after formatting. 
   * @param mesgId  The ID of the message
   * @return The formatted Error message
   */
  public String getMessage5 (int mesgId, String p1, String p2, String p3, String p4, String p5)
  {
    alloc ();

    String []param = { p1, p2, p3, p4, p5 };
    String errID = idToString (mesgId);

    return (MessageFormat.format (messages.getString (errID), param));
  }

  /**
   * Returns the appropriate error message, after formatting. 
   * @param mesgId  The ID of the message
   * @param params  The params
   * @return The formatted Error message
   */
  public String getMessage (int mesgId, String[] params)
  {
    alloc ();
    String errID = idToString (mesgId);

    return (MessageFormat.format (messages.getString (errID), params));
  }

  /**
   * Loads the message bundle <code>eFilename</code> for the current locale
   */
  void getMessageBundle ()
  {
    messages = ResourceBundle.getBundle ( eFilename, eLocale );
  }

  /**
   * This initialializes the message bundle once. This is called for all
   * methods to load the default environment, if the user has not configured the
   * custom specific environment.
   */
  void alloc ()
  {
    // Falls back to en_US only when no locale was set. The bundle is loaded once and reused until
    // setLocale () is called.
    if (eLocale == null)
    {
      eLocale = new Locale ("en","US");
    }
    if (messages == null)
    {
      getMessageBundle ();
    }
  }

  /**
   * Maps 0, 1 and 2 to localized labels. Any other type gives an empty label.
   */
  String typeToString (int type)
  {
    switch (type)
    {
      case 0:
        return  getMessage0 (FATAL_ERROR_ID);
      case 1:
        return  getMessage0 (ERROR_ID);
      case 2:
        return  getMessage0 (WARNING_ID);

    }
    
    return "";
  }

  /**
   * Builds the resource key for a message id.
   */
  String idToString (int mesgId)
  {
    errID[0] = 'X'; errID[1] = 'M'; errID[2] = 'L';

    if (mesgId <  1000 )
        {
        // ids in 400-499 keep their value
        if ( mesgId <400 || mesgId >= 500)
              mesgId = mesgId + 20000;  // offset
        }
    else if ( mesgId >= 1000 && mesgId < 2000 ) {
        // 1000-1999 map to 22000-22999
        mesgId = mesgId + 21000;
    }

    // ids still below 20000 get a four digit key; 2000 and above use the XSD prefix
    if (mesgId < 20000) {
      // Only ids of 2000-19999 that were not remapped reach this branch, and they switch the
      // prefix to XSD.
      if (mesgId >= 2000)
      {
        errID[1] = 'S'; errID[2] = 'D';
      }
      int temp = mesgId;
      // Writes the last four decimal digits into chars 4..7, giving an 8-char key. For example,
      // 450 gives XML-0450 and 2005 gives XSD-2005.
      for (int i=2; i<6; i++)
      {
         errID[ERRIDLEN-i] = (char)( (temp % 10) + '0');
         temp /= 10;
      }

      // The last char is excluded. It may hold a digit left over from an earlier five-digit call.
      return ( new String (errID, 0, ERRIDLEN-1) );
    }

    
    // Writes five digits into chars 4..8. For example, 20005 gives XML-20005. Only the lowest five
    // digits are kept, so 123456 gives XML-23456.
    for (int i=1; i<6; i++)
    {
       errID[ERRIDLEN-i] = (char)( (mesgId % 10) + '0');
       mesgId /= 10;
    }

    return ( new String (errID) );
  }

  public String formatErrorMesg (int i)
  {
    StringBuffer sb = new StringBuffer ();
    if (sysId[i] != null)
      sb.append (sysId[i]);

    // The position is shown only when both line and column are non-zero. A message with no
    // location, such as one logged without a locator, gets just the system id.
    if ((line[i] == 0) || (col[i] == 0)) 
    {
      if (sysId[i] != null)
        sb.append (": ");
    } 
    else 
    {
      sb.append("<Line " + line[i] + ", " + "Column " + col[ i ] + ">");
      sb.append(": ");
    }
    // Format: [sysId][<Line l, Column c>: ]KEY: (type label) message.
    sb.append (idToString (errid[i]) + ": (" + typeToString (types[i]) + ") " + mesg[i]);
    return ( sb.toString() );
  }


  /**
   * Sized 101, although error () caps at 100 entries.
   */
  private void init ()
  {
    line    = new int        [101];   /* line number of error msg */
    col     = new int        [101];   /* column number of error msg */
    types   = new int        [101];   /* type number of error msg */
    errid   = new int        [101];   /* error ID number of error msg */
    mesg    = new String     [101];   /* Message string for error */
    sysId   = new String     [101];
    pubId   = new String     [101];
    
    exp     = new Exception  [101];
  }
}
