/*
 * Message holding the text of the CAS child of a parsed XML element. Both constructors pass 32 to
 * the superclass, ignoring the version argument. The text stays null when the element has no CAS
 * child or when the no-argument constructor is used.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

import org.w3c.dom.Element;

public class SMCASDefinitions extends SiebelMessage
{
	private String m_casDefinitions;
	
	public SMCASDefinitions()
	{
		super(32);
	}

	public SMCASDefinitions(int version, Element root)
	{
		super(32);

		m_casDefinitions = XMLUtil.getChildText(root, "CAS", null);
	}
	
	public String getCASDefinitions()
	{
		return m_casDefinitions;
	}
}
