/*
 * Carries a task id, an array of subscribers and a kill flag to a message consumer. invoke hands
 * both to the data source manager's stopSubscriptions and wraps the returned map in a
 * ResponseStopSubscription. On any Throwable the response is built with a null map and carries the
 * throwable. toString prints the subscribers but not the flag.
 */
package oracle.oats.request.datasources;

import java.util.Map;

import javax.jms.Message;

import oracle.oats.datasources.DataSourceServer;
import oracle.oats.datasources.IDataSourceServer;
import oracle.oats.datasources.ISubscriber;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.utilities.PrintHelper;

public class RequestStopSubscription extends BaseMessage 
{
	static final long serialVersionUID = 1L;
	private ISubscriber[] m_subscribers;
	/**
	 * Passed unchanged to stopSubscriptions; its meaning is decided by the server.
	 */
	private boolean m_kill;
	
	public RequestStopSubscription(String taskID, ISubscriber[] subscribers, boolean kill) 
	{
		super(taskID);
		m_subscribers = subscribers;
		m_kill = kill;
	}

	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();

		buffer.append("<RequestStopSubscription taskID=\"");
		buffer.append(m_taskID).append("\">");

		buffer.append(PrintHelper.printObject(m_subscribers));

		buffer.append("</RequestStopSubscription>");
		return buffer.toString();
	}


  @Override
  public void invoke(IMessageConsumer mdb, Message msg)
  {
		try
		{
			IDataSourceServer server = DataSourceServer.getInstance().getDCManager();
			mdb.getLogger().info("Succeed stoping datasource " + PrintHelper.printObject(m_subscribers));
			// The raw map comes straight from the server and is stored in the response as
			// returned.
			Map stoppedDSIds = server.stopSubscriptions(m_subscribers, m_kill);

			m_response = new ResponseStopSubscription(m_taskID, stoppedDSIds);
		}
		catch (Throwable th)
		{
			mdb.getLogger().error("Failed in stop datasource");
			mdb.getLogger().error(th);
			// A null map marks a failed stop, so readers of the response check its throwable
			// before using the map.
			m_response = new ResponseStopSubscription(m_taskID, null);
			m_response.setThrowable(th);
		}
  }
}
