/*
 * Same shape as SMGetData: only the ods string is sent, as an ODS tag wrapped by XMLUtil.CData,
 * but 24 is passed to the superclass.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

public class SMGetProperties extends SiebelMessage
{
	private String m_ods;

	public SMGetProperties(String ods)
	{
		super(24);
		
		m_ods = ods;
	}
    
	public String getMessageContents()
    {
        StringBuffer sb = new StringBuffer();

		sb.append(XMLUtil.XMLTag("ODS", XMLUtil.CData(m_ods)));

        return sb.toString();
    }
}
