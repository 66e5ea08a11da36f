/*
 * Request to start playback, with the timeout sent as a decimal Timeout tag. The parsing
 * constructor never sets m_timeout, so an instance built that way would send a Timeout of 0.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import oracle.oats.scripting.modules.siebelFT.common.api.internal.utilities.XMLUtil;

import org.w3c.dom.Element;

public class SMStartPlayback extends SiebelMessage
{
	private int m_timeout;
	
	public SMStartPlayback(int timeout)
	{
		super(12);
	
		m_timeout = timeout;
	}
	
	public SMStartPlayback(int version, Element root)
	{
		super(version);
	}
	
	@Override
	public String getMessageContents()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(XMLUtil.XMLTag("Timeout", Integer.toString(m_timeout)));

        return sb.toString();
    }
}
