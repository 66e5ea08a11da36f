/*
 * Builds message text from the name alone: after asserting both arguments are non-null, "notFound"
 * becomes "[NOTFOUND]".
 */
package oracle.apps.wip.util;

public class MessageDictionary
{
    public MessageDictionary()
    {
    }

    public String getMessageText(String module,
                                 String messageName)
    {
        Debug.ourAssert(module != null && messageName != null);

        return '[' + messageName.toUpperCase() + ']';
    }

    public static final String RCS_ID = "$Header: MessageDictionary.java 120.1 2005/06/02 13:04:50 appldev  $";
}
