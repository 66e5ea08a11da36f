/*
 * Payload-free message: the no-argument form passes 10 upward, and the parsing form passes the
 * received version.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import org.w3c.dom.Element;

public class SMStartRecording extends SiebelMessage
{
	public SMStartRecording()
	{
		super(10);
	}

	public SMStartRecording(int version, Element root)
	{
		super(version);
	}
}
