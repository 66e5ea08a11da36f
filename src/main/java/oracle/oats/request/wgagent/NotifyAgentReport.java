package oracle.oats.request.wgagent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

import oracle.oats.agent.messages.MarshallingException;
import oracle.oats.agent.messages.report.Report;
import oracle.oats.agent.messages.report.StabilityReport;
import oracle.oats.agent.messages.report.StatusPollReport;
import oracle.oats.agent.messages.report.SyncReport;
import oracle.oats.client.ICntrl;
import oracle.oats.client.IMDBRequest;
import oracle.oats.core.ISessionMgr;
import oracle.oats.utilities.VariantList;

/**
 * Request carrying agent reports to a controller, either directly or through the session manager's
 * current workgroup session.
 */
public class NotifyAgentReport  implements IMDBRequest, Serializable
{
	 static final long serialVersionUID = -313795338809977979L;
	 private VariantList m_reports;
	 private String m_agent_id;
	 
	 /**
	  * Constructor, takes reports as a variant list of variant lists. The first is a report list and each item in 
	  * secondary list is a report.
	  * 
	  * @param reports
	  * @param agentID
	  */
	 public NotifyAgentReport(final VariantList reports, final String agentID) 
	 {
		super();
		m_reports = reports;
		m_agent_id = agentID;
	 }
	 
	@Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<AgentReport: agent=\"").append(m_agent_id).append("\"/>");
		return builder.toString();
	}
	
	public String getAgentId() 
	{
		return m_agent_id;
	}
	
	 /**
	  * Accepts two shapes: a list of report lists, or a single flat report list. An empty list
	  * gives an empty result, and a null list is a MarshallingException.
	  */
	 @SuppressWarnings("unchecked")
	public List<Report> getReportList () throws MarshallingException
	 {
		 if (m_reports == null)
			 throw new MarshallingException("No data in reports list.");
		 List<Report> list = new ArrayList<Report>();
		 // Reset the read cursor so createReport starts from the first element even if the list
		 // was read before.
		 m_reports.resetIndex(0);
		 if (m_reports.size() == 0) {
			 return list; //if there are no reports return an empty list
		 }
		 else if (m_reports.get(0) instanceof VariantList) {
			 try {
				 for (Iterator<Object> iter = m_reports.iterator(); iter.hasNext();) {
					 list.add(createReport((VariantList) iter.next()));
				 }
				 return list;
			 }
			 catch (ClassCastException e) {
				 throw new MarshallingException("Found unexepected data type in report variant.", e);
			 }
		 }
		 else { //in case the data is not an array of arrays (as it should be) but just an array, get the report at index
			 list.add(createReport(m_reports));
			 return list;
		 }
	 }

	@Override
	public void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception 
	{
		if (mdb instanceof ICntrl) 
		{
			ICntrl cntrl = (ICntrl) mdb;
			cntrl.onNotifyAgentReport (message, this);
		} 
		else if (mdb instanceof ISessionMgr) 
		{
			ISessionMgr sessionMgr = (ISessionMgr) mdb;
			ICntrl cntrl = (ICntrl) sessionMgr.getWgSession();
			if (cntrl != null)
				cntrl.onNotifyAgentReport (message, this);
		}
		else
			throw new Exception ("BUGCHECK: NotifyAgentState sent to wrong recipient (should go to ISessionMgr)");
	}
	

	/**
	 * The first value read at the cursor is the type code; the rest of the list is left for the
	 * chosen report's constructor. Every failure, including an unknown type, is rewrapped with its
	 * message, keeping the original exception as the cause.
	 */
	private Report createReport(VariantList data) throws MarshallingException 
	{
		try {
			int type = data.getInteger(data.advanceIndex());
			Report report;

			// report type codes: 0 = status poll, 1 = sync, 3 = stability
			switch (type) {
				case 0:
					report = new StatusPollReport(data);
					break;
				case 1:
					report = new SyncReport(data);
					break;
				case 3:
					report = new StabilityReport(data);
					break;
				default:
					throw new MarshallingException("Unknown report type: " + type);
			}

			return report;
		} catch (Exception e) {
			throw new MarshallingException("Unable to unpack report data - "  + e.getMessage(), e);
		}
	}
}
