package oracle.apps.jtf.schedulingChart.server;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.ClientCommand;
import oracle.apps.jtf.schedulingChart.common.SchedulingChartTcfItem;

public class QueueItemizer {
	public static final String RCS_ID="$Header: QueueItemizer.java 115.1 2004/05/11 17:40:14 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(QueueItemizer.RCS_ID, "oracle.apps.jtf.schedulingChart.server" );

	/**
	 * Writes out all command elements contained in data queue to the client  
	 * chart.
	 * 
	 * @param 	schedulingDataQueue	Command element container.
	 * @param	tcfItem			TCF transport pipe.
	 */
	public synchronized static void dumpQueue(SchedulingDataQueue schedulingDataQueue,
							  					  SchedulingChartTcfItem tcfItem)
			throws IOException, java.lang.Exception {
	
		ClientCommand clientCommand = null; 
		
		// Test and take are separate calls, so a second consumer could empty the queue between
		// them and make getNext throw EmptyQueueException.
		while (!schedulingDataQueue.isEmpty()){
			clientCommand = schedulingDataQueue.getNext();
			tcfItem.writeCommand(clientCommand);
		}
	}
}
