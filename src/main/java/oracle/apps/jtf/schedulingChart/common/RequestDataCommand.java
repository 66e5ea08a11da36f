package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.AbstractSchedulingDataSource;
import oracle.apps.jtf.schedulingChart.server.QueueItemizer;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataQueue;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataSource;
import oracle.apps.jtf.schedulingChart.util.Util;

/**
 * RequestDataCommand is a ServerCommand used by the client to request for Scheduling
 * Data from the server.
 * @see SchedulingDataClient
 */
public class RequestDataCommand extends RunnableServerCommand
{
	/** RCS id and its revision number */
	public final static String RCS_ID =
		"$Header: RequestDataCommand.java 115.11 2004/11/18 18:57:38 devuser noship $";
	
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	/**
	 * RequestDataCommand Constructor.
	 */
	public RequestDataCommand()
	{
	}
	
	/**
	 * RequestDataCommand Constructor.
	 * @param schedulingDataServer Instance of a SchedulingDataServer.
	 */
	RequestDataCommand( SchedulingDataServer schedulingDataServer )
	{
		m_schedulingDataServer = schedulingDataServer;
	}

	/**
	 * Gets the Command's Type
	 * @return 1003
	 */
	public int getType()
	{
		return 1003;
	}

	/**
	 * Gets the Command's Name
	 * @return "RequestDataCommand"
	 */
	public String getName()
	{
		return "RequestDataCommand";
	}
	
	/**
	 * Get data from the DataSource.<br>
	 * It checks on the DataQueue and sends the current items in the DataQueue
	 * to the client through a SchedulingChartObject.<br>
	 * The client, if it has enough Data, can requests for more items from the Server.
	 */
	public void execute()
	{
		// log message
		if ( m_schedulingDataServer.isDebugEnabled() )
		{
			m_schedulingDataServer.writeMessage(this.toString());
		}

		SchedulingChartTcfItem tcfItem = m_schedulingDataServer.getTcfItem();

		// get data from the data source
		try
		{
			// get data queue associated with the data source
			SchedulingDataQueue queue = m_schedulingDataServer.getDataQueue();    

			// get StateDataObject
			SchedulingDataSource ds = m_schedulingDataServer.getDataSource();        
			StateDataObject sdo = null;
			if (ds != null)
			{
				sdo = ds.getStateDataObject();
			}

			// if the queue is still empty wait for it.
			int iQueueCnt = queue.getCount();
			while(iQueueCnt <= 0)
			{
				if( sdo.isThreadStopped() )
				{
					break;
				}
				
				if ( m_schedulingDataServer.isDebugEnabled() )
				{
					m_schedulingDataServer.writeMessage( "Waiting in RequestDataCommand" );
				}
				
				// wait 1/2 sec if queue is still empty
				Thread.sleep( 500 );
				iQueueCnt = queue.getCount();
			} 
                 
			// dump data-queue
			QueueItemizer.dumpQueue(queue, tcfItem);
                
			// retrieve stateDataObject from datasource
			// to catch any error that happened
			sdo = m_schedulingDataServer.getDataSource().getStateDataObject();       
                
			// dump the queue once more for states 5 and 4
			if( (sdo.getState() == 5) || (sdo.getState() == 4) )
			{
				// extract data from queue and write them to client
				QueueItemizer.dumpQueue(queue, tcfItem);
			}
                
			// write to outputstream
			tcfItem.writeCommand( new SetStateCommand(sdo) );

			AbstractSchedulingDataSource ads = (AbstractSchedulingDataSource) m_schedulingDataServer.getDataSource();
			if(ads.isTimingStatRequested())
			{
				if( (sdo.getState() == 2) || (sdo.getState() == 3) || (sdo.getState() == 4) || (sdo.getState() == 5) )
				{
					// append the overall total time to the timings list of the state data object
					TimingStats ts = ads.getTimingStats();

					ts.addTimingElement(6, queue.getTimeOfLastEntry());

					sdo.setState(7);

					// return timing statistics table
					Hashtable htResults = new Hashtable();
					htResults.put("TIMING START: ", String.valueOf(ts.getOverallStart()));
					htResults.put("TIMING END: ", String.valueOf(ts.getOverallEnd()));
					htResults.put("TIME ELAPSED: ", String.valueOf(ts.getOverallEnd() - ts.getOverallStart()));

					sdo.setCustomState(htResults);

					// write to outputstream
					tcfItem.writeCommand( new SetStateCommand(sdo) );
				}
			}
		}
		catch ( Exception e )
		{
			try
			{
				// catch exceptions here
				StateDataObject sdo = new StateDataObject();
				sdo.setException(e);
				tcfItem.writeCommand( new SetStateCommand(sdo) );
			}
			catch( Exception ee )
			{
				m_schedulingDataServer.writeMessage(Util.readStackTrace(ee));
			}
		}
	}

	/**
	 * Writes a RequestDataCommand object, through a PersistableWriter object, to
	 * the Stream.
	 * @param writer The PersistableWriter that is used to write this object
	 * to the Stream.
	 */
	public void writeTo( PersistableWriter writer )
	{
	}

	/**
	 * Reads a RequestDataCommand object as a Stream.
	 * @param reader The PersistableReader object that reads an Object from a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be read from a Stream.
	 * @throws ClassNotFoundException Indicates that a Class cannot be found.
	 */
	public void readFrom( PersistableReader reader ) throws IOException, ClassNotFoundException
	{
	}
	
	/** Does nothing; the work of this command is done in execute(). */
	public void run()
	{
	}
	
	/**
	 * Constructs a String representation of a RequestDataCommand object.
	 * @return A String representation of a RequestDataCommand object.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(super.getCommandArrivalString());

        return sb.toString();
	}

	// SchedulingDataServer that interprets the command it receives
	private SchedulingDataServer m_schedulingDataServer;
}
