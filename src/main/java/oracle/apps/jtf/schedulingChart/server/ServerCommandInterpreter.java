/*
 * Runs the commands carried by one request item: each command read from the item is executed at
 * once, in order, until readCommand returns null. Any exception ends the loop, so later commands
 * are neither read nor run, while commands already run keep their effects. The exception is placed
 * in a new StateDataObject and sent back as a SetStateCommand in the server's reply item; if even
 * that write fails, the stack trace is only logged.
 */
package oracle.apps.jtf.schedulingChart.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.jtf.schedulingChart.common.Command;
import oracle.apps.jtf.schedulingChart.common.CommandInterpreter;
import oracle.apps.jtf.schedulingChart.common.SchedulingChartTcfItem;
import oracle.apps.jtf.schedulingChart.common.SetStateCommand;
import oracle.apps.jtf.schedulingChart.common.StateDataObject;
import oracle.apps.jtf.schedulingChart.util.Util;

/**
 * Interprets all commands transported through TCF submission packets.
 * 
 */
class ServerCommandInterpreter implements CommandInterpreter {
	
	public static final String RCS_ID="$Header: ServerCommandInterpreter.java 115.4 2004/10/20 00:38:31 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(ServerCommandInterpreter.RCS_ID, "oracle.apps.jtf.schedulingChart.server" );
  
  	ServerCommandInterpreter(SchedulingDataServer schedulingDataServer) {
		m_schedulingDataServer = schedulingDataServer;
	} 
				
	/**
     * Retrieves and interprets each command submitted via this TCF submission packet.
     * 
     * @param   inputItem   TCF submission packet for current connection session.
     */
	public void interpretCommand(Item inputItem) {
		Command command;
		// Wraps the incoming item for reading; replies go to the server's own item from
		// getTcfItem, not to this one.
		SchedulingChartTcfItem tcfItem = new SchedulingChartTcfItem(inputItem);
		
		try {
			command = tcfItem.readCommand(m_schedulingDataServer);
			while( command != null) {
				command.execute();
				command = tcfItem.readCommand(m_schedulingDataServer);
			}
		} catch( Exception e) {		
			// For example, if the third of five commands throws, the first two have run and the
			// last two are never read.
			try {
				// A new state object, so only the exception travels back to the client and the
				// data source's shared state is left untouched.
				StateDataObject stateDataObject = new StateDataObject();
				stateDataObject.setException(e);
				m_schedulingDataServer.getTcfItem().writeCommand(new SetStateCommand(stateDataObject));
			} catch( Exception ex ) {
				// Last fallback: the client gets no state command for this request, and the trace
				// goes to the dispatcher's socket server log.
				m_schedulingDataServer.writeMessage(Util.readStackTrace(ex));
			}
		}
	}

	private SchedulingDataServer m_schedulingDataServer;
}
