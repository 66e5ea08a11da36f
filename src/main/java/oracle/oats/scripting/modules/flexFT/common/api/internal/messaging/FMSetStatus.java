/*
 * Outgoing status message whose body is the status text, XML-escaped, inside a Status element.
 */
package oracle.oats.scripting.modules.flexFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.flexFT.common.api.internal.FlexFTConstants;
import oracle.oats.utilities.XmlEncoder;

/**
 * Message carrying a status text. 
 */
public class FMSetStatus extends FlexFTMessage 
{
	private String m_status;
	
	/**
	 * Constructor
	 * 
	 * @param status Status message to send.
	 */
	public FMSetStatus(String status)
	{
		super(FlexFTConstants.MSGID_SETSTATUS);
		
		m_status = status;
	}

	@Override
	protected String getMessageContents() 
	{
		// A null status is written as the text null, giving <Status>null</Status>.
		return new StringBuilder("<Status>").append(XmlEncoder.xmlEncode(String.valueOf(m_status))).append("</Status>").toString();
	}
}
