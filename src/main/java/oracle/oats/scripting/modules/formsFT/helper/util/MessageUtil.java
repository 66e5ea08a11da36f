package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.engine.TerminalMessage;

/**
 * Message utility
 */
public class MessageUtil implements MessageConstants{
    //message root tag and its attributes
    public static final String TagMessage          = "Message";
    public static final String AttrActionString    = "mActionString";
    public static final String AttrActionCode      = "mActionCode";
    public static final String AttrHandlerClassId  = "mHandlerClassId";
    public static final String AttrHandlerId       = "mHandlerId";

    //TerminalMessage root tag and its attributes
    public static final String TagTerminalMessage = "TerminalMessage";
    public static final String AttrResponseCode   = "responseCode";
    
    /**
     * FormsVersion
     */
    public enum FormsVersion
    {
    	Version6i,
    	Version10g,
    	Version11g,
    	Unknown;
    }

    /**
     * Get details of values XML for specified message.
     * @param runform the runform owning the message handlers
     * @param message the message to describe
     * @param formsVersion the Forms version used to resolve property names
     * @return XML string which is used by main player to verify details of values.
     */
    public static String getXML(Runform runform, Message message, FormsVersion formsVersion)
    {
        try
        {
            // Uses the message's own handler class id, which is then reused for every nested
            // message as well.
            return getXML(runform, message, message.getHandlerClassId(), formsVersion);
        }
        catch( Throwable t )
        {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Get details of values XML for specified message.
     * @param runform the runform owning the message handlers
     * @param message the message to describe
     * @param handlerClassId the handler class id written for this message and its nested messages
     * @param formsVersion the Forms version used to resolve property names
     * @return XML string which is used by main player to verify details of values.
     * @exception Exception
     */
    public static String getXML(Runform runform, Message message, int handlerClassId, FormsVersion formsVersion)
        throws Exception
    {
        if (message != null)
        {
        	// The 512-character capacity is only an initial size; the builder grows as needed.
        	StringBuilder buffer = new StringBuilder(512);
            try
            {
                //Root message tag
                buffer.append( '<' ).append( TagMessage ).append( ' ' );
                buffer.append( AttrActionString ).append( "=\"" ).append( getWrappedMessageActionString( message.getActionCode() ) ).append( "\" " );
                buffer.append( AttrActionCode ).append( "=\"" ).append( message.getActionCode() ).append( "\" " );
                buffer.append( AttrHandlerClassId ).append( "=\"" ).append( handlerClassId ).append( "\" " );
                buffer.append( "mHandlerClass" ).append( "=\"" ).append( FormsUtil.findHandlerClass(runform, handlerClassId) ).append("\" "); 
                buffer.append( AttrHandlerId ).append( "=\"" ).append( message.getHandlerId() ).append( "\" " );
                // The runform is dereferenced here, so a null runform goes to the catch block and
                // is rethrown as an Exception carrying XML text.
                buffer.append( "mHandler" ).append("=\"").append(runform.getHandler( message.getHandlerId() )).append("\">").append("\r\n");

                //root's children tags
                for( int i = 0; i < message.size(); i++ )
                {
                    int    propId   = message.getPropertyAt( i );

                    FormsID propFormsID = FormsID.getInstance(formsVersion, propId);
                    Object propValue = message.getValueAt( i );
                    int    propType = message.getPropertyTypeAt( i );
                    buffer.append( '<' ).append( TagProperty ).append( ' ' );
                    // The qualified name selects the constant "actionString" from
                    // MessageConstants, not the field inherited here with the value
                    // "mActionString".
                    buffer.append( MessageConstants.AttrActionString ).append( "=\"" ).append( getMessagePropStringFromID( propFormsID ) ).append( "\" " );
                    buffer.append( AttrAction ).append( "=\"" ).append( propId ).append( "\" " );
                    buffer.append( AttrType ).append( "=\"" );
                    if( propValue == null )
                    {
                        // A null value writes the literal type "null" and no value attribute.
                        buffer.append( "null" ).append( "\" />"+"\r\n");
                    }
                    else
                    {
                        //message class name
                        if( propType == 8 )
                            buffer.append( CLASS_FORMS_MESSAGE );
                        else {
                            buffer.append( propValue.getClass().getName() );
						}
                        // These types use their toString form. Long, Double and Short are not
                        // listed and fall through to the Error branch.
                        if( propValue instanceof Integer ||
                            propValue instanceof Boolean ||
                            propValue instanceof Float ||
                            propValue instanceof Character ||
                            propValue instanceof Byte )
                        {
                            //hierarchy 0: beginString + "="\" + AttrValue + "=\"" + value
                            buffer.append( "\" " + AttrValue + "=\"" ).append( StringEncoder.escapeXMLChar( String.valueOf( propValue ) ) ).append( "\"/>"+"\r\n" );
                        }
                        else if( propValue instanceof String )
                        {
                            //hierarchy 0: beginString + "="\" + AttrValue + "=\"" + value
                            buffer.append( "\" " + AttrValue + "=\"" ).append( StringEncoder.escapeXMLChar( (String)propValue ) ).append( "\"/>"+"\r\n" );
                        }
                        else if( propValue instanceof Date )
                        {
                            //hierarchy 0: beginString + "="\" + AttrValue + "=\"" + value
                            Date date = (Date)propValue;
                            // A Date is written as epoch milliseconds, for example 1000 for one
                            // second after the epoch.
                            buffer.append( "\" " + AttrValue + "=\"" ).append( date.getTime() ).append( "\"/>"+"\r\n" );
                        }
                        else if( propValue instanceof Point )
                        {
                            //Point
                            buffer.append( "\" " + AttrPointX + "=\"" ).append( ((Point)propValue).getX() ).append( "\" " );
                            // Point.getX and getY return doubles, so coordinates are written as
                            // values like 3.0.
                            buffer.append( AttrPointY + "=\"" ).append( ((Point)propValue).getY() ).append( "\"/>"+"\r\n" );
                        }
                        else if( propValue instanceof Rectangle )
                        {
                            //hierarchy 1: beginString + "="\" + attrTopleftX + "=\"" ...
                            buffer.append( "\" " + AttrTopleftX + "=\"" ).append( ((Rectangle)propValue).getX() ).append( "\" " );
                            buffer.append( AttrTopleftY + "=\"" ).append( ((Rectangle)propValue).getY() ).append( "\" " );
                            buffer.append( AttrWidth + "=\"" ).append( ((Rectangle)propValue).getWidth() ).append( "\" " );
                            buffer.append( AttrHeight + "=\"" ).append( ((Rectangle)propValue).getHeight() ).append( "\"/>"+"\r\n" );
                        }
                        else if( propValue instanceof Message )
                        {
                            //hierarchy 3: beginString + "\" + children tags + end.
                            buffer.append( "\" >"+"\r\n");
                            // Nested messages are serialised recursively inside the open Property
                            // element. Nesting depth is limited only by the stack.
                            buffer.append( getXML( runform, (Message)propValue, handlerClassId, formsVersion) );
                            buffer.append( "</" ).append( TagProperty ).append( '>' ).append( "\r\n" );
                        }
                        else if( propValue instanceof String[] )
                        {
                            //hierarchy 4: begin + "\" + child propty value + end.
                            String[] data = (String[])propValue;
                            // Produces attributes like length="2" value0="a" value1="b". The
                            // closing quote for each attribute comes from the next append.
                            buffer.append( "\" " + AttrLength + "=\"" ).append( data.length );
                            for( int j = 0; j < data.length; j++ )
                                buffer.append( "\" " + AttrValue ).append( j ).append("=\"").append( StringEncoder.escapeXMLChar(data[j]) );
                            buffer.append( "\"/>"+"\r\n" );
                        }
                        else if( propValue instanceof byte[] )
                        {
                            byte[] data = (byte[])propValue;
                            buffer.append( "\" " + AttrLength + "=\"" ).append( data.length ).append( "\" " );
                            buffer.append( AttrValue + "=\"" );
                            for( int j = 0; j < data.length; j++ )
                            {
                                // Bytes are written as signed decimals joined by commas, for
                                // example {1,-1} becomes "1,-1".
                                buffer.append( data[j] );
                                if( j < data.length - 1 )
                                {
                                    buffer.append( ',' );
                                }
                            }
                            buffer.append( "\"/>"+"\r\n" );
                        }
                        else
                        {
                            // This closes the type attribute and writes an Error element inside
                            // the Property element, which is then closed.
                            buffer.append( "\" >"+"\r\n");
                            buffer.append( "<" ).append( TagError ).append( " " ).append( AttrValue ).append( "=\"" ).append( "Unexpected property type " + propValue.getClass().getName() ).append( "\"/>" +"\r\n");
                            buffer.append( "</" ).append( TagProperty ).append( '>' ).append( "\r\n" );
                        }
                    }
                }
                buffer.append( "</" ).append( TagMessage ).append( '>' ).append( "\r\n" );
            }
            catch( Throwable th )
            {
                th.printStackTrace();
                // The exception message is itself an XML Exception element, so a caller can embed
                // it where a Message element was expected.
                throw new Exception( "<" + TagException + " " + AttrValue + "=\"" + StringEncoder.escapeXMLChar( "Unexpected exception " + th.toString() ) + "\"/>"+"\r\n" );
            }
            return buffer.toString();
        }
        else throw new Exception( "Null WrappedMessage!" );
    }

    /**
     * Get XML for WrappedTerminalMessage
     * @param message the terminal message to describe
     * @return XML string which is used by main player to verify details of values.
     */
    public static String getXML( TerminalMessage message )
        throws Exception
    {
        if( message != null )
        {
            StringBuilder buffer = new StringBuilder( 255 );
            buffer.append( '<' ).append( TagTerminalMessage ).append( ' ' );
            buffer.append( AttrResponseString ).append( "=\"" ).append( getTerminalMessageActionString( message.getResponseCode() ) ).append( "\" " );
            buffer.append( AttrResponseCode ).append( "=\"" ).append( message.getResponseCode() ).append( "\" " );
            buffer.append( "/>"+"\r\n" );
            return buffer.toString();
        }

        else throw new Exception( "Null WrappedTerminalMessage!" );
    }

    /**
     * Maps a message action code to its action name.
     * @param b the action code
     * @return the action name, or the code itself when unknown
     */
    private static String getWrappedMessageActionString( byte b )
    {
        switch( b )
        {
            case 0:   return MessageConstants.MSG_UNKNOWN_ACTION;
            case 1:   return MessageConstants.MSG_CREATE;
            case 2:   return MessageConstants.MSG_UPDATE;
            case 3:   return MessageConstants.MSG_DESTROY;
            case 4:   return MessageConstants.MSG_GET;
            case 5:   return MessageConstants.MSG_CREATE_DELTA;
            case 6:   return MessageConstants.MSG_UPDATE_DELTA;
            case 7:   return MessageConstants.MSG_CLIENT_GET;
            case 8:   return MessageConstants.MSG_CLIENT_SET;
        }
        // Codes outside 0 to 8 are returned as their decimal number.
        return String.valueOf( b );
    }

    private static String getMessagePropStringFromID( FormsID id )
    {
    	return id.getName();
    }

    // Maps a terminal message response code to its action name
    private static String getTerminalMessageActionString( int i )
    {
        switch( i )
        {
            case 0:   return MessageConstants.MSG_UNKNOWN_ACTION;
            case 1:   return MessageConstants.MSG_ACTION_SET;
            case 2:   return MessageConstants.MSG_ACTION_SET_REPEAT;
            case 3:   return MessageConstants.MSG_ACTION_GET;
        }
        // Codes outside 0 to 3 are returned as their decimal number.
        return String.valueOf( i );
    }



}
