/*
 * Server end of the chart's TCF link. For each synchronous request readSynch records the
 * dispatcher, starts a new reply item and runs a ServerCommandInterpreter over the input; commands
 * write their replies through getTcfItem, and the filled item is returned. The queue is created
 * with the server, while the data source arrives through setDataSource. The date format is a
 * static field, shared by every server in the JVM.
 */
package oracle.apps.jtf.schedulingChart.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.Dispatcher;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.fnd.tcf.ServerDispatcher;
import oracle.apps.fnd.tcf.SynchronousProxy;
import oracle.apps.fnd.util.dateFormat.BadOracleDateFormatException;
import oracle.apps.fnd.util.dateFormat.OracleDateFormat;
import oracle.apps.jtf.schedulingChart.common.CommandInterpreter;
import oracle.apps.jtf.schedulingChart.common.SchedulingChart;
import oracle.apps.jtf.schedulingChart.common.SchedulingChartTcfItem;
import oracle.apps.jtf.schedulingChart.util.Util;

public class SchedulingDataServer implements SchedulingChart, SynchronousProxy {
	public static final String RCS_ID = "$Header: SchedulingDataServer.java 115.4 2004/09/29 01:19:02 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.server");
			
	public SchedulingDataServer() {
		m_schedulingDataQueue = new SchedulingDataQueue();
	}
	
	/**
	 * Creates the item on first use only; readSynch replaces it on each request, so replies
	 * written during a request go into that request's item.
	 */
	public SchedulingChartTcfItem getTcfItem() {
		if (m_tcfItem == null)
			m_tcfItem = new SchedulingChartTcfItem();
		return m_tcfItem;
	}
	
	public SchedulingDataSource getDataSource() {
		return m_schedulingDataSource;
	}	
		
	public void setDataSource(SchedulingDataSource schedulingDataSource) {

		m_schedulingDataSource = schedulingDataSource;
		
	}
	
	public SchedulingDataQueue getDataQueue() {
		return m_schedulingDataQueue;
	}
	
	public ServerDispatcher getDispatcher() {
		return m_serverDispatcher;
	}	

	public void writeMessage(String message) {
		writeMessage(message, m_defLogLevel);
	}
	
	/**
	 * Needs the dispatcher recorded by readSynch; before the first request it throws
	 * NullPointerException. The one-argument form passes level 1.
	 */
	public void writeMessage(String message, int ratio) {
		m_serverDispatcher.getSocketServer().write(message, ratio);
	}	
	
	/**
	 * <b>Client to server synchronous read.</b><br>
	 * Synchronous commands received from the client are processed
	 * within this method.
	 *  
	 * @see SynchronousProxy
	 * @param inputItem Client commands.
	 * @return  the TCF item sent to the client.
	 */
	public Item readSynch(Item inputItem, Dispatcher dispatcher) {
		// The dispatcher must be a ServerDispatcher, or a ClassCastException is thrown.
		m_serverDispatcher = (ServerDispatcher)dispatcher;
		// A new item before interpreting keeps earlier replies out of this one, and the
		// interpreter's error path writes into it as well.
		m_tcfItem = new SchedulingChartTcfItem();
		CommandInterpreter commandInterpreter = new ServerCommandInterpreter(this);
		commandInterpreter.interpretCommand(inputItem);
		return m_tcfItem.getItem();
	}
	
	/**
	 * <b>Client to server read; ignored.</b><br>
	 * 
	 * @see SynchronousProxy
	 * 
	 * @param inputItem Client input.
	 */
	public void readItem(Item inputItem, Dispatcher dispatcher) {
	}

	/**
	 * Returns the type name of the peer or null.
	 */
	public String getPeerType() {
		return null;
	}
	
	public void init(java.lang.String peer, Dispatcher dispatcher) {
	}	
	
	/**
	 * Cleanup server resources.
	 */
	public void destroy() {
		// A data source must have been set, or this throws NullPointerException before anything is
		// released.
		m_schedulingDataSource.destroy();
		m_schedulingDataSource = null;
		m_schedulingDataQueue  = null;
		m_tcfItem              = null;
		m_serverDispatcher     = null;
	}
	
	/**
	 * The AK Layer.
	 * @return always layer 1.
	 */
	public int getLayer() {
    	return  1;
	}
		
	public synchronized boolean isDebugEnabled() {
		return m_isDebugEnabled;
	}
	
	public synchronized void setDebugEnabled(boolean isDebugEnabled) {
		m_isDebugEnabled = isDebugEnabled;
	}
	
	/**
	 * On a bad format the stack trace is logged and the previous format stays in force for every
	 * instance.
	 */
	public void setDefDtFormat( String dateFormat) {
		try {
			m_odf = new OracleDateFormat(dateFormat);
		} catch( BadOracleDateFormatException ex) {
			writeMessage(Util.readStackTrace(ex));
		}
	}
	
	/**
	 * Null until a call to setDefDtFormat succeeds.
	 */
	public static OracleDateFormat getDefDtFormat() {
		return m_odf;
	}	

	private SchedulingDataQueue  m_schedulingDataQueue;
	private SchedulingDataSource m_schedulingDataSource;
	private SchedulingChartTcfItem	          m_tcfItem;
	private ServerDispatcher	 m_serverDispatcher;
	private boolean				 m_isDebugEnabled = false;
	private static OracleDateFormat      		m_odf;
	private int					 m_defLogLevel = 1;
}
