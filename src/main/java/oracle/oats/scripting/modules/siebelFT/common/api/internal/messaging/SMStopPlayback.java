/*
 * Payload-free message: the no-argument form passes 13 upward, and the parsing form passes the
 * received version.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import org.w3c.dom.Element;

public class SMStopPlayback extends SiebelMessage
{
	public SMStopPlayback()
	{
		super(13);
	}
	
	public SMStopPlayback(int version, Element root)
	{
		super(version);
	}
}
