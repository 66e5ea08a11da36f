/*
 * Carries the ramp-up data shared by the users of a group: group id, stable runs, user counts and
 * the download manager. The ready counter is changed and read only through synchronized methods,
 * so several users can report readiness at once.
 */
package oracle.oats.jagent.ivus;

public class AgentInfoRampup
{
	public int m_stableRuns;
	public int m_groupID;

	public int m_totalUsers;
	public int m_userReady;

	public Object m_authMan;

	public AgentDownloadManager m_agentDownloadManager;

	public int getGroupID() {return m_groupID;}
	public int getStableRuns(){return m_stableRuns;}

	public void setTotalUsers(int users)
	{
		m_totalUsers=users;
	}
	public int getTotalUsers()
	{
		return m_totalUsers;
	}

	public AgentDownloadManager getAgentDownloadManager()
	{
		return m_agentDownloadManager;
	}
	public void setAgentDownloadManager(AgentDownloadManager downloadManager)
	{
		m_agentDownloadManager=downloadManager;
	}

	/**
	 * Synchronized so that increments from several threads are not lost. getUsersReady shares the
	 * same lock.
	 */
	public synchronized void oneUserIsReady()
	{
		m_userReady++;
	}

	public synchronized int getUsersReady()
	{
		return m_userReady;
	}

	/**
	 * Writes only the group id and the stable runs.
	 */
	public String toString()
	{
		StringBuilder buf=new StringBuilder();
		buf.append("<RampupInfor ");
		buf.append("groupid=\"").append(m_groupID).append("\" ");
		buf.append("stableRuns=\"").append(m_stableRuns).append("\" ");
		buf.append("/>\r\n");
		return buf.toString();
	}
}
