package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.FormsDispatcher;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * Keeps an idle forms session alive: when the server has heard nothing for the interval, it sends
 * a HEARTBEAT update on the run form handler and a terminal message, as a client does.
 */
public class FormsHeartBeat implements Runnable
{
	private final OracleFormsPlayback m_playback;
	private final FormsDispatcher m_dispatcher;
	private final long m_intervalMillis;
	private volatile boolean m_killed = false;

	/**
	 * @param intervalSeconds the idle time after which a heartbeat is sent
	 */
	public FormsHeartBeat(OracleFormsPlayback playback, FormsDispatcher dispatcher, int intervalSeconds)
	{
		m_playback = playback;
		m_dispatcher = dispatcher;
		m_intervalMillis = intervalSeconds * 1000L;
	}

	public void run()
	{
		while (!m_killed)
		{
			try
			{
				long idle = System.currentTimeMillis() - m_dispatcher.getLastActiveTime();
				if (idle >= m_intervalMillis)
				{
					Message message = new Message((byte) 2, 1, 1);
					message.add(FormsID.HEARTBEAT.getVersionSpecificID(m_playback.getVersion()), null);
					m_dispatcher.dispatch(message, false);
					m_dispatcher.dispatch(new TerminalMessage(), false);
					idle = 0;
				}
				Thread.sleep(Math.max(100L, m_intervalMillis - idle));
			}
			catch (InterruptedException e)
			{
				return;
			}
			catch (Exception e)
			{
				// a failed heartbeat ends the heartbeat; the next script action reports the error
				m_killed = true;
			}
		}
	}

	public void kill()
	{
		m_killed = true;
	}

	public boolean isKilled()
	{
		return m_killed;
	}
}
