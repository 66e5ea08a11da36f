/*
 * Holds a session's reporting settings together with its authentication manager. toString writes
 * them as a SessionInfor element and nests the AgentAuthMan's own text when one is present.
 */
package oracle.oats.jagent.ivus;

public class AgentInfoSession
{
	public String m_sessionKey;
	public String m_ssLocation;
	public int m_aggLevel;
	public int m_reportLevel;
	private AgentAuthMan m_authMan;

	public int[] m_pageIDOrder;

	public boolean m_reportOccasionaly;
	public int m_nonVisReportMinSecs;
	public int m_nonVisReportMaxSecs;

	/**
	 * Defaults for the report interval. Neither constructor here applies them.
	 */
	public static final int DEFAULT_NON_VIS_REPORT_MIN_SECS=30;
	public static final int DEFAULT_NON_VIS_REPORT_MAX_SECS=60;

	public AgentAuthMan getAuthMan()
	{
		return m_authMan;
	}

	/**
	 * Leaves every other field at its Java default: null key and location, zero levels and
	 * intervals, and a false flag.
	 */
	public AgentInfoSession(AgentAuthMan authMan)
	{
		m_authMan=authMan;
	}

	public AgentInfoSession(String sessionKey,String ssLocation,int aggLevel,int reportLevel,AgentAuthMan authMan,
		int[] pageIdOrder,boolean reportOccasionally,int nonVisReportMinSecs,int nonVisReportMaxSecs)
	{
		m_sessionKey=sessionKey;
		m_ssLocation=ssLocation;
		m_aggLevel=aggLevel;
		m_reportLevel=reportLevel;
		m_authMan=authMan;
		m_pageIDOrder=pageIdOrder;
		m_reportOccasionaly=reportOccasionally;
		m_nonVisReportMinSecs=nonVisReportMinSecs;
		m_nonVisReportMaxSecs=nonVisReportMaxSecs;
	}

	public String getSessionName()
	{
		return m_sessionKey;
	}

	public int getAggLevel(){return m_aggLevel;}

	public int getNonVisReportMaxSecs(){return m_nonVisReportMaxSecs;}
	public int getNonVisReportMinSecs(){return m_nonVisReportMinSecs;}

	public String toString()
	{
		StringBuilder buf=new StringBuilder();
		buf.append("<SessionInfor ");
		buf.append("sessionKey=\"").append(m_sessionKey).append("\" ");
		buf.append("ssLocation=\"").append(m_ssLocation).append("\" ");
		buf.append("aggLevel=\"").append(m_aggLevel).append("\" ");
		buf.append("reportLevel=\"").append(m_reportLevel).append("\" ");
		buf.append("nonVisReportMaxSecs=\"").append(m_nonVisReportMaxSecs).append("\" ");
		buf.append("nonVisReportMinSecs=\"").append(m_nonVisReportMinSecs).append("\" ");
		buf.append("reportOccasinaly=\"").append(m_reportOccasionaly).append("\" ");
		// Each id is followed by a comma, so {3,1,2} is written as 3,1,2, with a trailing comma.
		if (m_pageIDOrder!=null)
		{
			buf.append("pageIdOrder=\"");
			for (int i=0; i<m_pageIDOrder.length; i++)
			{
				buf.append(m_pageIDOrder[i]).append(',');
			}
			buf.append("\" ");
		}

		// With an AuthMan the element is opened and then closed around the AuthMan's lines;
		// without one it is self-closing.
		if (m_authMan != null)
		{
			buf.append(">\r\n");
			buf.append(m_authMan.toString());
			buf.append("</SessionInfor>\r\n");
		}else
		{
			buf.append("/>\r\n");
		}
		return buf.toString();
	}
}
