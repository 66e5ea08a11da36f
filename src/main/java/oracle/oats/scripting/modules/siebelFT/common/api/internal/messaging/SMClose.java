/*
 * Payload-free message: the no-argument constructor passes 99 upward, and the parsing constructor
 * passes the received version.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import org.w3c.dom.Element;

public class SMClose extends SiebelMessage
{
	public SMClose()
	{
		super(99);
	}

	public SMClose(int version, Element root)
	{
		super(version);
	}
}
