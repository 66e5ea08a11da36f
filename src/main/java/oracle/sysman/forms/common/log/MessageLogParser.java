/*
 * Rebuilds Forms engine Message and TerminalMessage objects from a line-based, tag-like text log.
 * readMessage reads one header line, then one param per line up to "</Message>", and turns each
 * value text into an object through getObject, chosen by the numeric type code; a nested message
 * type recurses into readMessage on the same reader. Fields are cut out of each line by the small
 * RE helper, which finds the literal pieces of a pattern in order and returns the text between
 * them as groups.
 */
package oracle.sysman.forms.common.log;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.StringTokenizer;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.properties.ID;

public class MessageLogParser implements MessageLogConstants
{
  private static Object getObject(short type, String param, BufferedReader in) throws IOException
  {
    Object retval = null;
    // A trailing "/>" that closes a one-line param is dropped before conversion, e.g. "7/>"
    // becomes "7".
    if (param != null)
      if (param.endsWith("/>"))
        param = param.substring(0,param.length() - 2);
    switch(type)
    {
      case BOOLEAN_TYPE:
        retval = Boolean.valueOf(param);
        break;
      case CHARACTER_TYPE:
        retval = new Character(param.charAt(0));
        break;
      case DOUBLE_TYPE:
        retval = Double.valueOf(param);
        break;
      case FLOAT_TYPE:
        retval = Float.valueOf(param);
        break;
      case INTEGER_TYPE:
        retval = Integer.valueOf(param);
        break;
      case LONG_TYPE:
        retval = Long.valueOf(param);
        break;
      case STRING_TYPE:
        retval = param;
        break;
      case BYTE_TYPE:
        retval = Byte.valueOf(param);
        break;
      case STRING_ARRAY_TYPE:
        retval = RE.split(param, ",");
        break;
      case BYTE_ARRAY_TYPE:
        // Each comma-separated piece must fit a signed byte (-128 to 127); e.g. "1,-2" becomes {1,
        // -2}.
        String[] tokens = RE.split(param, ",");         
        byte[] bytes = new byte[tokens.length];
        for (int i = 0; i < bytes.length; i++)
        {
          bytes[i] = Byte.parseByte(tokens[i]);
        }
        retval = bytes;
        break;
      // The nested message is read from the following lines of the same reader, so its header must
      // be the very next line.
      case MESSAGE_TYPE:
        // param will be already read here
        retval = readMessage(in);
        break;
      case POINT_TYPE:
        // The groups are the text between the literal pieces "Point[", "," and "]"; a line lacking
        // those pieces leaves the groups null, and parseInt then throws NumberFormatException.
        RE point = new RE("Point[(.*),(.*)]");
        point.match(param);
        int x = Integer.parseInt(point.getParen(1));
        int y = Integer.parseInt(point.getParen(2));
        retval = new java.awt.Point(x,y);
        break;
      case RECT_TYPE:
        RE rectangle = new RE("Rectangle[(.*),(.*),(.*),(.*)]");
        rectangle.match(param);
        int x1 = Integer.parseInt(rectangle.getParen(1));
        int y1 = Integer.parseInt(rectangle.getParen(2));
        int width = Integer.parseInt(rectangle.getParen(3));
        int height = Integer.parseInt(rectangle.getParen(4));
        retval = new java.awt.Rectangle(x1,y1,width,height);
        break;
      case DATE_TYPE:
        try
        {
          // Locale.US keeps day and month names matching the English pattern whatever the default
          // locale is; a parse failure is logged through Debug, which needs a debugger on this
          // thread, and leaves null.
          retval = (new SimpleDateFormat(DATE_FORMAT,Locale.US)).parse(param);
        }
        catch (ParseException e)
        {
          Debug.debug(e);
        }
        break;
      // Any other code, including NULL_TYPE and UNKNOWN_TYPE, yields null.
      default:
        break;
    }    
    return retval;
  }
  
  private static void readParamWithName(Message m, String paramLine, BufferedReader in) throws IOException
  {
    // Groups: 1 is the property name, 2 is the type code, 3 is the value text up to the end of the
    // line.
    RE param = new RE("<Param name=(.*) type=(.*) value=(.*)");
    param.match(paramLine);
    // The name is registered with ID to get the numeric id under which the value is added.
    m.add(ID.registerProperty(param.getParen(1)).toID(),
        getObject(Short.parseShort(param.getParen(2)),param.getParen(3),in));
  }
  
  private static void readParamWithId(Message m, String paramLine, BufferedReader in) throws IOException
  {
    RE param = new RE("<Param id=(.*) type=(.*) value=(.*)");
    param.match(paramLine);
    // For "<Param id=5 type=4 value=7/>" the groups are "5", "4" and "7/>", so Integer 7 is added
    // under id 5.
    m.add(Integer.parseInt(param.getParen(1)),
        getObject(Short.parseShort(param.getParen(2)),param.getParen(3),in));
  }
  
  /**
   * Consumes one line even when it is not a message header and returns null in that case; a null
   * reader also gives null.
   */
  public static Message readMessage(BufferedReader in) throws IOException
  {
    if (in == null)
      return null;
    
    String nextLine = in.readLine();
    
    if (nextLine != null && nextLine.startsWith(MESSAGE_START))
    {
      RE message = new RE("<Message action=(.*) handlerclassid=(.*) handlerid=(.*)>");
      message.match(nextLine);
      
      Message m = Message.newMessage(Byte.parseByte(message.getParen(1)),
        Integer.parseInt(message.getParen(2)),
        Integer.parseInt(message.getParen(3)));
      
      // Reads up to "</Message>"; lines that are not params are skipped. A stream that ends before
      // the closing tag returns the message read so far.
      while ((nextLine = in.readLine()) != null && !"</Message>".equals(nextLine))
      {
        if (nextLine.startsWith("<Param name="))
        {
          readParamWithName(m,nextLine,in);
        }
        else if (nextLine.startsWith("<Param id="))
        {
          readParamWithId(m,nextLine,in);
        }
      }
      
      return m;
    }
    else
      return null;
  }
  
  /**
   * Reads exactly one line, which must look like "<TerminalMessage code=N/>"; e.g. code=3 yields
   * new TerminalMessage(3), and any other line gives null.
   */
  public static TerminalMessage readTerminalMessage(BufferedReader in) throws IOException
  {
    if (in == null)
      return null;
    
    String nextLine = in.readLine();
    
    if (nextLine != null && nextLine.startsWith(TERMINAL_MESSAGE_START))
    {
      RE terminal = new RE("<TerminalMessage code=(.*)/>");
      terminal.match(nextLine);
      
      int code = Integer.parseInt(terminal.getParen(1));
      
      TerminalMessage t = new TerminalMessage(code);
      
      return t;
    }
    else
      return null;
  }
  
  /**
   * Minimal pattern helper: "(.*)" is the only placeholder, and every other piece of the pattern
   * is matched as literal text, in order, with no backtracking.
   */
  static final class RE
  {
    private String matcher = "(.*)";
    private String expr = null;
    /**
     * Groups captured by the last successful match, stored 0-based; an empty group is left null.
     */
    private String[] eggs = null;
    public RE(String expr)
    {
      this.expr = expr;
    }
    
    /**
     * StringTokenizer skips empty pieces, so "a,,b" yields two elements and an empty string yields
     * an empty array.
     */
    public static String[] split(String total, String delim)
    {
      StringTokenizer st = new StringTokenizer(total,delim);
      
      String[] retval = new String[st.countTokens()];
      
      int count = 0;
      while (st.hasMoreTokens())
      {
        retval[count++] = st.nextToken();
      }
      
      return retval;
    }
    
    void match(String str)
    {
      // Without a placeholder in the pattern nothing is captured, and eggs keeps its earlier
      // value.
      if (expr == null || str == null || expr.indexOf(matcher) == -1)
        return;
      
      boolean startmatcherexists = expr.startsWith(matcher);
      boolean endmatcherexists = expr.endsWith(matcher);
      int index = 0;
      int nextindex = 0;
            
      // StringTokenizer treats each of the characters '(', '.', '*' and ')' as a separate
      // delimiter, so the literal pieces of the pattern must not contain any of them.
      StringTokenizer st = new StringTokenizer(expr,matcher);
      // One group per gap between literal pieces, plus one before the first piece and one after
      // the last when the pattern starts or ends with a placeholder; "<Param id=(.*) type=(.*)
      // value=(.*)" has three pieces and a trailing placeholder, giving 2 + 1 = 3.
      int mycount = st.countTokens() - 1;
      if (startmatcherexists)
        mycount++;
      if (endmatcherexists)
        mycount++;
      
      int [][]ranges = new int[mycount][2];
      
      mycount = 0;
      
      if (startmatcherexists)
      {
        ranges[mycount++][0] = 0;
      }
      if (endmatcherexists)
      {
        ranges[ranges.length - 1][1] = str.length();
      }
      
      // Each piece is searched for after the end of the previous one; its start closes the current
      // group and its end opens the next.
      while(st.hasMoreTokens())
      {
        String token = st.nextToken();
        index = str.indexOf(token,nextindex);
        // A missing piece stops the match before eggs is set, so getParen keeps returning the
        // previous result, or null for a fresh RE.
        if (index == -1)
          return;
        nextindex = index + token.length();
        if (mycount > 0)
          ranges[mycount-1][1] = index;
        if (mycount < ranges.length)
          ranges[mycount][0] = nextindex;
        mycount++;
      }
      
      eggs = new String[ranges.length];
      
      for (int i = 0; i < eggs.length; i++)
      {
        // An empty range leaves its slot null; e.g. "type= value=" gives no string for the type
        // group.
        if (ranges[i][0] < ranges[i][1])
          eggs[i] = str.substring(ranges[i][0],ranges[i][1]);
      }
    }
    
    String getParen(int pos)
    {
      // Positions are 1-based, like regex groups; 0, negatives and positions past the last group
      // return null.
      if (eggs == null || pos > eggs.length || pos <= 0)
        return null;
      else
        return eggs[pos-1];
    }
  }
}
