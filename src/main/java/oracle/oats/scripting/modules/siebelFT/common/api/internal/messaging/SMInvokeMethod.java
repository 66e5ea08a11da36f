/*
 * Request to perform an action, passing 20 upward. getMessageContents writes, in fixed order, ODS
 * wrapped by XMLUtil.CData, Action as plain text, and Params as the inherited valueToXml encoding
 * of whatever object was passed.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

public class SMInvokeMethod extends SiebelMessage
{
	private String m_ods;
	private String m_action;
	private Object m_params;
	
	public SMInvokeMethod(String ods, String action, Object Params)
	{
		super(20);
		
		m_ods = ods;
		m_action = action;
		m_params = Params;
	}
    
	public String getMessageContents()
    {
        StringBuffer sb = new StringBuffer();

		sb.append(XMLUtil.XMLTag("ODS",     XMLUtil.CData(m_ods)));
		sb.append(XMLUtil.XMLTag("Action",  m_action));
		sb.append(XMLUtil.XMLTag("Params",  valueToXml(m_params)));


        return sb.toString();
    }
}
