/*
 * Request holding an ods string, sent as an ODS tag whose text is wrapped by XMLUtil.CData before
 * tagging; the constructor passes 22 to the superclass.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

public class SMGetData extends SiebelMessage
{
	private String m_ods;

	public SMGetData(String ods)
	{
		super(22);
		
		m_ods = ods;
	}
    
	public String getMessageContents()
    {
        StringBuffer sb = new StringBuffer();

		sb.append(XMLUtil.XMLTag("ODS",   XMLUtil.CData(m_ods)));

        return sb.toString();
    }
}
