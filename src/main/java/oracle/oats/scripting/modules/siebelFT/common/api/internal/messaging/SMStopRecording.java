/*
 * Payload-free message: the no-argument form passes 11 upward, and the parsing form passes the
 * received version.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import org.w3c.dom.Element;

public class SMStopRecording extends SiebelMessage
{
	public SMStopRecording()
	{
		super(11);
	}

	public SMStopRecording(int version, Element root)
	{
		super(version);
	}
}
