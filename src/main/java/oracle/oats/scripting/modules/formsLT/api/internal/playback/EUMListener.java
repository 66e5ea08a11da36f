package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.EUMData;
import oracle.oats.scripting.modules.formsLT.shared.AbstractEngineListener;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;

/**
 * Collects the end-user-monitoring times of the session. The client stamps a MONITOR block start;
 * the server answers on the run form with MONITOR data that the records are keyed by, holding the
 * server and database time of the request.
 */
public class EUMListener extends AbstractEngineListener
{
	private final OracleFormsPlayback m_playback;
	private final Map<String, EUMData> m_data = new HashMap<String, EUMData>();

	public EUMListener(OracleFormsPlayback playback)
	{
		m_playback = playback;
	}

	/**
	 * A server MONITOR value of the form "start,serverTime,dbTime" (times in milliseconds) is
	 * kept under its start stamp.
	 */
	public void onPostServerUpdate(WrappedMessage wm, Context ctx)
	{
		if (!m_playback.isEUMenabled())
			return;
		int monitorId = FormsID.MONITOR.getVersionSpecificID(ctx.getFormsVersion());
		for (int i = 0; i < wm.size(); i++)
		{
			if (wm.getPropertyAt(i) != monitorId || !(wm.getValueAt(i) instanceof String))
				continue;
			String[] parts = ((String) wm.getValueAt(i)).split(",");
			if (parts.length == 3)
			{
				try
				{
					synchronized (m_data)
					{
						m_data.put(parts[0].trim(), new EUMData(Long.parseLong(parts[1].trim()), Long.parseLong(parts[2].trim())));
					}
				}
				catch (NumberFormatException e)
				{
					// not a time record
				}
			}
		}
	}

	public Map<String, EUMData> getEUMData()
	{
		synchronized (m_data)
		{
			return new HashMap<String, EUMData>(m_data);
		}
	}

	public void removeEUMData(String startTime)
	{
		synchronized (m_data)
		{
			m_data.remove(startTime);
		}
	}
}
