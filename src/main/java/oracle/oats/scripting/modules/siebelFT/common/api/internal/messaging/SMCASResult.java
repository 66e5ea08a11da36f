/*
 * Result message parsed from XML: Code defaults to 0, and Error text defaults to null. The result
 * value is decoded by the inherited valueFromXml from the Value child of Results. Setters let
 * callers build or alter one after parsing.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

import org.w3c.dom.Element;

public class SMCASResult extends SiebelMessage
{
	private int m_code;
	private String m_sError;
	private Object m_oResult;
	
	public SMCASResult()
	{
		super(30);
	}
	
	public SMCASResult(int version, Element root)
	{
		super(version);

		m_code = XMLUtil.getChildInt(root, "Code", 0);
		m_sError = XMLUtil.getChildText(root, "Error", null);
		Element results = XMLUtil.getChild(root, "Results");
        m_oResult = valueFromXml(XMLUtil.getChild(results, "Value"));
	}
	
	public int getCode()
	{
		return m_code;
	}
	
	public void setCode(int code)
	{
		m_code = code;
	}
	
	public Object getResult()
	{
		return m_oResult;
	}
	
	public void setResult(Object result)
	{
		m_oResult = result;
	}
	
	public String getError()
	{
		return m_sError;
	}
	
	public void setError(String error)
	{
		m_sError = error;
	}
}
