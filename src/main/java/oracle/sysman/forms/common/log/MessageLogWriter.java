package oracle.sysman.forms.common.log;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.properties.ID;

public class MessageLogWriter implements MessageLogConstants
{
  /**
   * Widget Type constants
   */
  private static final int FORMS_WGT_LOGIN_BOX        =  7;
  private static final int FORMS_WGT_TEXT_FIELD       =  257;
  private static final int FORMS_WGT_TEXT_AREA        =  258;

  /**
   * Returns if the Item should be masked or not according to its Widget Type
   *
   * @param itemWidgetType The Widget Type of the Item
   *
   * @return True if the Item should be masked, false otherwise
   */
  private static boolean isMaskRequired(int itemWidgetType)
  {
    switch (itemWidgetType)
    {
      case FORMS_WGT_LOGIN_BOX:
      case FORMS_WGT_TEXT_FIELD:
      case FORMS_WGT_TEXT_AREA:
      {
        return true;
      }
      default:
        return false;
    }
  }

  /**
   * Returns if the Value should be masked or not according to its Property ID.
   *
   * @param propertyID The Property ID
   *
   * @return True if the Value should be masked, false otherwise
   */
  private static boolean isMaskRequired(ID propertyID)
  {
    if (propertyID != null)
    {
      if (propertyID.equals(ID.VALUE) ||
          propertyID.equals(ID.LOGON_USERNAME_VALUE)  ||
          propertyID.equals(ID.LOGON_PASSWORD_VALUE)  ||
          propertyID.equals(ID.LOGON_DATABASE_VALUE))
        return true;
    }
    return false;
  }

  /**
   * Writes a single Param parameter (in this message) to the specified PrintStream object in a suitable form.
   *
   * @param message The message from which the single parameter specified by the given index (i) has to be written.
   * @param messageDirection Whether the message sent is from the server to the client or vice versa
   * @param i The index of the param within this message, that needs to be written.
   * @param printStream The Output Stream to which the Message needs to be written.
   * @param bDoMask If true, values of value related properties are masked
   */
  private static void writeParam( Message message,
                                  int messageDirection,
                                  int i,
                                  PrintStream printStream,
                                  boolean bDoMask
                                )
  {
    int parmID              = message.getPropertyAt(i);
    Object access           = message.getValueAt(i);
    ID id                   = ID.getInstance(parmID);

    if (id == null)
    {
      printStream.print( "<Param id=");
      printStream.print( parmID);
    }
    else
    {
      printStream.print( "<Param name=");
      printStream.print( id.getName());
    }

    // Mask the value only for masked widgets and value related properties
    boolean bIsMaskRequied = ( bDoMask && isMaskRequired( id));

    // The type number printed before each value names its Java class, 0 through 13, with 14 for
    // null and 15 for any other class. Keep these numbers fixed, because readers of the log match
    // on them.
    if (access == null)
    {
      printStream.print(" type=");
      printStream.print(14);
      printStream.print(" value=");
    }
    else if (access instanceof Boolean)
    {
      printStream.print(" type=");
      printStream.print(0);
      printStream.print(" value=");
      printStream.print(((Boolean) access).booleanValue());
    }
    else if (access instanceof Character)
    {
      printStream.print(" type=");
      printStream.print(1);
      printStream.print(" value=");
      printStream.print(((Character) access).charValue());
    }
    else if (access instanceof Double)
    {
      printStream.print(" type=");
      printStream.print(2);
      printStream.print(" value=");
      printStream.print(((Double) access).doubleValue());
    }
    else if (access instanceof Float)
    {
      printStream.print(" type=");
      printStream.print(3);
      printStream.print(" value=");
      printStream.print(((Float) access).floatValue());
    }
    else if (access instanceof Integer)
    {
      printStream.print(" type=");
      printStream.print(4);
      printStream.print(" value=");
      printStream.print(((Integer) access).intValue());
    }
    else if (access instanceof Long)
    {
      printStream.print(" type=");
      printStream.print(5);
      printStream.print(" value=");
      printStream.print(((Long) access).longValue());
    }
    else if (access instanceof String)
    {
      printStream.print(" type=");
      printStream.print(6);
      printStream.print(" value=");
      // Only String and String[] values are masked; numbers, bytes and the other types print as
      // they are even when masking is required.
      if (bIsMaskRequied)
        printStream.print("*");
      else
        printStream.print((String) access);
    }
    else if (access instanceof Byte)
    {
      printStream.print(" type=");
      printStream.print(7);
      printStream.print(" value=");
      printStream.print(((Byte) access).byteValue());
    }
    else if (access instanceof String[])
    {
      printStream.print(" type=");
      printStream.print(8);
      printStream.print(" value=");
      String[] strings = (String[]) access;
      // Each element is followed by a comma, so {"a","b"} prints as "a,b," and an empty array
      // prints nothing after "value=".
      for (int j = 0; j < strings.length; j++)
      {
        if (bIsMaskRequied)
          printStream.print("*" + ",");
        else
          printStream.print(strings[j] + ",");
      }
    }
    else if (access instanceof byte[])
    {
      printStream.print(" type=");
      printStream.print(9);
      printStream.print(" value=");
      byte[] bytes = (byte[]) access;
      for (int j = 0; j < bytes.length; j++)
        printStream.print(bytes[j] + ",");
    }
    else if (access instanceof Message)
    {
      printStream.print(" type=");
      printStream.print(10);
      printStream.println(" value=");
      // A nested message is written with a null handler map, so no masking applies inside it and
      // no direction header is printed. It starts on a new line because of the println above.
      writeMessage( (Message) access, messageDirection, printStream, null);
    }
    else if (access instanceof Point)
    {
      printStream.print(" type=");
      printStream.print(11);
      printStream.print(" value=");
      Point point = (Point) access;
      printStream.print("Point[");
      printStream.print(point.x);
      printStream.print(",");
      printStream.print(point.y);
      printStream.print("]");
    }
    else if (access instanceof Rectangle)
    {
      printStream.print(" type=");
      printStream.print(12);
      printStream.print(" value=");
      Rectangle rect = (Rectangle) access;
      printStream.print("Rectangle[");
      printStream.print(rect.x);
      printStream.print(",");
      printStream.print(rect.y);
      printStream.print(",");
      // The order printed is x, y, width, height, so a 10x20 rectangle (width 10, height 20) at
      // (1,2) logs as "Rectangle[1,2,10,20]".
      printStream.print(rect.width);
      printStream.print(",");
      printStream.print(rect.height);
      printStream.print("]");
    }
    else if (access instanceof Date)
    {
      printStream.print(" type=");
      printStream.print(13);
      printStream.print(" value=");
      // The formatter is built anew on each call and pinned to Locale.US, so day and month names
      // do not depend on the platform locale.
      SimpleDateFormat dateFormat
         = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy",
                                Locale.US);
      printStream.print(dateFormat.format((Date) access));
    }
    else // default - unrecognized type
    {
      printStream.print(" type=");
      printStream.print(15);
      printStream.print(" value=");
    }
    printStream.println("/>");
  }

  /**
   * This method writes the detail of the Message
   *
   * @param message The message to be written.
   * @param messageDirection Whether the message sent from the server to the client or vice versa
   * @param printStream The Output Stream to which the Message needs to be written.
   * @param handlerTypeMap Holds the Handler Id - WidgetType Map
   */
  public static void writeMessage( Message message,
                                   int messageDirection,
                                   PrintStream printStream,
                                   Hashtable handlerTypeMap
                                 )
  {
    if ( message == null || printStream == null)
      return;

    // Masking stays off unless a handler map is given and it holds a widget type for this
    // message's handler.
    boolean bDoMask = false;
    if ( handlerTypeMap != null)
    {
      Integer handlerID = new Integer( message.getHandlerId());
      Integer handlerType = (Integer) handlerTypeMap.get( handlerID);
      if ( handlerType != null)
        bDoMask = isMaskRequired( handlerType.intValue());

      // The direction line is printed only when a handler map is given, and only for direction 0
      // (server) or 1 (client). Any other value prints nothing.
      if (messageDirection == 0)
        printStream.println("MESSAGE_FROM_SERVER");
      else if (messageDirection == 1)
        printStream.println("MESSAGE_FROM_CLIENT");
    }

    printStream.print( "<Message action=");
    printStream.print( message.getActionCode());
    printStream.print( " handlerclassid=");
    printStream.print( message.getHandlerClassId());
    printStream.print( " handlerid=");
    printStream.print( message.getHandlerId());
    printStream.println( ">");

    // Each parameter is written on its own line, in index order from 0 to size() - 1, between the
    // opening and closing Message tags.
    for (int i = 0; i < message.size(); i++)
      writeParam( message, messageDirection, i, printStream, bDoMask);

    printStream.println("</Message>");
  }

  /**
   * This method prints the detail of the Terminal Message
   *
   * @param terminalMessage The terminal Message which needs to be written.
   * @param messageDirection Whether the message sent from the server to the client or vice versa
   * @param printStream The Output Stream to which the Message needs to be written.
   */
  public static void writeTerminalMessage( TerminalMessage terminalMessage,
                                           int messageDirection,
                                           PrintStream printStream
                                         )
  {
    // A null message or stream returns quietly without writing anything, just as writeMessage
    // does.
    if ( terminalMessage == null || printStream == null)
      return;

    // Direction 0 means from the server and 1 means from the client; any other value prints no
    // header line.
    if (messageDirection == 0)
      printStream.println("TERM_MESSAGE_FROM_SERVER");
    else if (messageDirection == 1)
      printStream.println("TERM_MESSAGE_FROM_CLIENT");

    printStream.print( "<TerminalMessage code=");
    printStream.print( terminalMessage.getResponseCode());
    printStream.println("/>");
  }
}
