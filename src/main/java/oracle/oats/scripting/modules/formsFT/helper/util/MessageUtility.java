/*
 * Static helpers that read a Forms Message. One turns a Java container event message into a map,
 * and the other turns a message into one line of nested text. Neither one changes the message.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.util.HashMap;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.forms.properties.ID;

public class MessageUtility {

    /**
     * Private constructor: the class only holds static helpers.
     */
    private MessageUtility()
    {
    }
	
    /**
     * Processing Java Container Event Data
     * @param message the event message
     * @return the event name and key/value pairs, or null if the message carries no event data
     */
    public static Map processJavaContainerEventData(Message message)
    {
        if(message==null)
            return null;
        if(message.size()==0)
            return null;
        // Only a message whose first property id is 399 is treated as event data. Any other
        // message yields null.
        if(message.getPropertyAt(0) != 399)
            return null;
        Map data = new HashMap();
        data.put( ID.EVENTNAME.getName(), message.getValueAt(0));
        // Values after the event name are read as key/value pairs. With size 5, it reads pairs
        // (1,2) and (3,4). With size 4, it reads only (1,2), and index 3 is dropped.
        for(int i = 1; i < message.size()-1;i+=2)
        {
            String key = (String)message.getValueAt(i);
            String value = (String)message.getValueAt(i+1);
            data.put(key,value);
        }
        return data;
    }

    private static void serialMessage(Message m, StringBuffer sb)
    {
    	// Output looks like <AC[code]HID[id]HCID[id]PS[prop(name):value]...>. A nested message is
    	// written inline, recursively, inside its property's brackets.
    	sb.append("<AC[" + m.getActionCode() + "]");
    	sb.append("HID[" + m.getHandlerId() + "]");
    	sb.append("HCID[" + m.getHandlerClassId() + "]");
    	sb.append("PS");
    	for(int i = 0; i < m.size(); i++)
    	{
    		int p = m.getPropertyAt(i);
    		ID id = ID.getInstance(p);
    		sb.append("[" + m.getPropertyAt(i) + "(" + id + ")" + ":");
    		Object o = m.getValueAt(i);
    		if(o != null)
    		{
    			if(o instanceof Object[])
    			{
    				Object[] ss = (Object[])o;
    				sb.append("{");
    				for(int ii = 0; ii < ss.length; ii++)
    				{
    					// Each array element is followed by a comma, including the last one.
    					sb.append(ss[ii].toString() + ",");
    				}
    				sb.append("}");
    			}
    			else if(o instanceof Message)
    			{
    				serialMessage((Message)o, sb);
    			}
    			else
    			{
    				sb.append(o.toString());
    			}
    		}
    		sb.append("]");
    	}
    	sb.append(">");
	}
    
    public static String serialMessage(Message m)
    {
    	// A null message gives null rather than an empty string.
    	if(m == null)return null;
    	
    	StringBuffer sb = new StringBuffer();
    	serialMessage(m, sb);
    	return sb.toString();
    }
    
}
