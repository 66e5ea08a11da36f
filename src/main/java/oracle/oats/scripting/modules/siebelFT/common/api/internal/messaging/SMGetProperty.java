/*
 * Request naming one property, passing 21 upward. The ods string goes in an ODS tag wrapped by
 * XMLUtil.CData, while the name goes into the Name tag as given, without that wrapping.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

public class SMGetProperty extends SiebelMessage
{
	private String m_ods;
	private String m_name;
	
	public SMGetProperty(String ods, String name)
	{
		super(21);
		
		m_ods = ods;
		m_name = name;
	}
    
	public String getMessageContents()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(XMLUtil.XMLTag("ODS", XMLUtil.CData(m_ods)));
        sb.append(XMLUtil.XMLTag("Name", m_name));

        return sb.toString();
    }
}
