/*
 * Request carrying a status string, sent in a Status tag as given, without CData wrapping; 14 is
 * passed to the superclass.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

public class SMSetStatus extends SiebelMessage
{
	private String m_status;
	
	public SMSetStatus(String status)
	{
		super(14);
		
		m_status = status;
	}
    
	public String getMessageContents()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(XMLUtil.XMLTag("Status", m_status));

        return sb.toString();
    }
}
