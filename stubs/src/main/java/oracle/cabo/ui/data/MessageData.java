// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// The messages of a page: a main message with its type, and messages about single components.
package oracle.cabo.ui.data;

import java.util.ArrayList;
import java.util.List;

public class MessageData
{
    private String m_message;
    private String m_messageType;
    private final List m_messages = new ArrayList();

    public void setMessage(String message) { m_message = message; }
    public String getMessage() { return m_message; }
    public void setMessageType(String type) { m_messageType = type; }
    public String getMessageType() { return m_messageType; }

    /** Adds a message about the component named by <code>select</code>. */
    public void addMessage(Object select, String message, String longDescURL, String messageType,
                           String linkText, String description)
    {
        m_messages.add(new Object[] { select, message, longDescURL, messageType, linkText, description });
    }

    public int getMessageCount()
    {
        return m_messages.size();
    }

    /** {select, message, long description URL, type, link text, description}. */
    public Object[] getMessageAt(int index)
    {
        return (Object[])m_messages.get(index);
    }

    /** The data that a message box in automatic mode reads. */
    public Object toDataProvider()
    {
        return this;
    }
}
