/*
 * Builds an Alert over a frame from the text OcjleMessage gives for a message code; runAlert shows
 * it.
 */
package oracle.pharm.oc.jle;

import java.awt.Frame;

import oracle.ewt.alert.Alert;

public class OcjleAlert
{
	private Alert m_alert;

	public OcjleAlert(Frame p_frame, String p_msg_code)
	{
		m_alert = new Alert(p_frame, OcjleMessage.getMessageText(p_msg_code), 1, 1);
	}

	public void runAlert()
	{
		m_alert.runAlert();
	}
}
