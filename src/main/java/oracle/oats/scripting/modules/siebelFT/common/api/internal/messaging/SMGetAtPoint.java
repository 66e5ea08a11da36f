/*
 * Request carrying a point. getMessageContents emits X then Y tags holding decimal coordinates, so
 * (10, 20) yields "10" and "20", and the constructor passes 23 to the superclass.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

public class SMGetAtPoint extends SiebelMessage
{
    private int m_x, m_y;
    
	public SMGetAtPoint(int x, int y)
	{
		super(23);
		
		m_x = x;
		m_y = y;
	}
    
	public String getMessageContents()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(XMLUtil.XMLTag("X", Integer.toString(m_x)));
        sb.append(XMLUtil.XMLTag("Y", Integer.toString(m_y)));

        return sb.toString();
    }
}
