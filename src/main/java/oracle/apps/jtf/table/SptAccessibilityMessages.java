package oracle.apps.jtf.table;

import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;

/** Store messages used to improve Grid accessibility.
 * These messages were used as RSB resources and by default
 * an English message will be assigned to each key.
 * If a new message is to be added,
 * then a (constant name , message value) pair must be added.
 * The message value should be in English and
 * the constant name is usually of the form
 * [RSB RESOURCE NAME]_[description shortcut]...
 */
public class SptAccessibilityMessages
{

    public static final String RCS_ID = "$Header: SptAccessibilityMessages.java 115.1 2002/11/18 18:53:35 jsmith ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.table");

    /** Initialize other messages to English version */
    public SptAccessibilityMessages()
    {
	    messages.put("JTA_GRID_FULL_CELL_NAME", "&COLUMN Row &ROW Cell value &VALUE");
	    messages.put("JTA_GRID_LINK_CELL_NAME", "&COLUMN Row &ROW Cell link value &VALUE");
	    messages.put("JTA_GRID_NULL_CELL_NAME", "&COLUMN Row &ROW Cell value is null");
	    messages.put("JTA_GRID_BOOLEAN_CELL_TRUE", "&COLUMN Row &ROW Cell value true");
	    messages.put("JTA_GRID_BOOLEAN_CELL_FALSE", "&COLUMN Row &ROW Cell value false");
		messages.put("JTA_GRID_COLUMN_SORT_ASC","&COLUMN Column Sorted Ascending");
		messages.put("JTA_GRID_COLUMN_SORT_DESC","&COLUMN Column Sorted Descending");
        messages.put("JTA_GRID_COLUMN_SORTABLE","&COLUMN Column Sortable");
        messages.put("JTA_GRID_ROW","Row &ROW");
    }

    /**
     * Predefine Messages.
     *
     * NOTE:  At this point of production, the messages have already been
     * set to English.  These messages can be reset by another application
     * through this method as it overrides the messages hashtable with the
     * translated version.
     * @param message to be set
     * @parm Translated message to be set
     */
	public static void setTranslatedMessage(String message,String translatedMessage)
    {
        // A null translation is ignored, and so is one equal to its key, so a resource lookup that
        // returns the key keeps the English text.
        if (translatedMessage != null)
            if (!message.equals(translatedMessage))
                messages.put(message,translatedMessage);
	}

    /**
     * Method to obtain the messages with resolved tokens.
     * @param messageKey message key to be handled
     * @param messageTokens Token array of messages
     * @return String of messages with values replacing tokens.
     */
    public static String getMessage(String messageKey, MessageToken[] messageTokens)
    {

        int start = 0;
        int end  = 0;

        // An unknown key returns null; tokens replace only their first occurrence.
        String message = (String) messages.get(messageKey);
        String newMessage = null;
        if(message!=null)
        {
            for(int t=0;t<messageTokens.length;t++)
            {
                //check if token exists in message
                start = message.indexOf("&" + messageTokens[t].getTokenName());
                // Token replacement skips a token not in the message, so later tokens
                // are still replaced when present. For "Row &ROW" with ROW=3 the result is
                // "Row 3".
                if (start == -1)
                    continue;
                else
                {
                    //create new message, replacing token with token_value
                    end = start + 1 + messageTokens[t].getTokenName().length();
                    newMessage = message.substring(0,start) + messageTokens[t].getTokenValue() + message.substring(end);
                    message = newMessage;
                }
            }
        }
        return message;
    }


	private static Hashtable messages = new Hashtable();

    /** Indicates if messages have been translated. */
    private static boolean messageTranslated = false;

    /**
     * Method to set boolean translated to true or false.
     */
    public static void setMessageTranslated(boolean isTranslated)
    {
        messageTranslated = isTranslated;
    }

    /**
     * Method to get status of a translated flag
     * @return true if translated.
     */
    public static boolean getMessageTranslated()
    {
        return messageTranslated;
    }
}
