/*
 * Keeps protocol state for each data collector ID: queues of agents waiting to send or flush,
 * agents by name and by load handle, timeouts and request flags. getState lazily creates one
 * instance per ID in a static map and hands the same instance back afterwards. Agents stored
 * through get_agents().put are bound to this state, which they then use to add themselves to the
 * send and flush queues and to register their handle.
 */
package oracle.oats.datasources.messaging;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.oats.datasources.DataSourceServer;
import oracle.oats.dc.api.DataCollectorListener;

import org.apache.log4j.Logger;

/**
 * Protocol state kept per data collector ID.
 */
public final class DataCollectorProtocolState {
	/**
	 * A non-static inner map whose state stays null until setState is called, so agents put before
	 * that would be bound to a null state.
	 */
	private class DataCollectorProtocolAgentMap extends HashMap<String, DataCollectorProtocolAgent> {
		
		private static final long serialVersionUID = 1L;
		
		private DataCollectorProtocolState state = null;
		
		public void setState(DataCollectorProtocolState state) {
			this.state = state;
		}
		
		// binds every added agent to this state
		@Override
		public DataCollectorProtocolAgent put(String key, DataCollectorProtocolAgent agent) {
			agent.setState(this.state);
			
			return super.put(key, agent);
		}
	}

	private static final Logger logger = Logger.getLogger(DataCollectorProtocolState.class);

	private ArrayList<DataCollectorProtocolAgent> _sendQueue = null;
	private ArrayList<DataCollectorProtocolAgent> _flushQueue = null;

	public static final int eExpectingPing = 0;

	public static final int eSendUnloadAll = 2;

	public static final int eUnloadingAll = 3;

	public static final int eSendingForAgent = 4;

	public static final int eRequestingInfo = 5;

	public static final int eRequestingIICInfo = 6;

	public static final int eNeedQueueSize = 7;

	public static final int eSendingQueueSize = 8;
	
	public static final int eIdle = 9;

	private int _state = eIdle;
	private DataCollectorProtocolAgentMap _agents = null;
	/**
	 * Filled by agents through setHandle once a load reply returns error value 0, keyed by the
	 * returned handle.
	 */
	private HashMap<Integer, DataCollectorProtocolAgent> _agentsByHandle = null;
	private int _timeout = 30000;
	private long _outboundRPCTimeout = 0;
	private boolean _flushRequested = false;
	private String _infoRequest = null;
	private DataCollectorProtocolAgent _replyToAgent = null;
	private HashMap<String, TSEntry> _tsEntries = null;

	/**
	 * Swaps in new empty queues and maps rather than clearing the old ones, so lists fetched
	 * earlier keep their contents. Timeouts, the info request, the reply agent and the DC ID are
	 * left unchanged.
	 */
	public void reset() {
		_sendQueue = new ArrayList<DataCollectorProtocolAgent>();
		_flushQueue = new ArrayList<DataCollectorProtocolAgent>();
		_agents = new DataCollectorProtocolAgentMap();
		// Must follow creation of the map so that later puts bind agents to this state.
		_agents.setState(this);
		_agentsByHandle = new HashMap<Integer, DataCollectorProtocolAgent>();
		_tsEntries = new HashMap<String, TSEntry>();
		_flushRequested = false;
		_state = eIdle;
	}
	
	private String m_dcID = null;
	
	public void setDCID(String dcID) {
		m_dcID = dcID;
	}
	
	public String getDCID() {
		return m_dcID;
	}

	public ArrayList<DataCollectorProtocolAgent> get_sendQueue() {
		return _sendQueue;
	}

	public void set_sendQueue(ArrayList<DataCollectorProtocolAgent> sendQueue) {
		_sendQueue = sendQueue;
	}

	public ArrayList<DataCollectorProtocolAgent> get_flushQueue() {
		return _flushQueue;
	}

	public void set_flushQueue(ArrayList<DataCollectorProtocolAgent> flushQueue) {
		_flushQueue = flushQueue;
	}

	public int get_state() {
		return _state;
	}

	public void set_state(int _state) {
		this._state = _state;
	}

	/**
	 * Callers see a plain HashMap, but put still dispatches to the overriding method, so agents
	 * added here are still bound.
	 */
	public HashMap<String, DataCollectorProtocolAgent> get_agents() {
		return _agents;
	}

	public void set_agents(DataCollectorProtocolAgentMap _agents) {
		this._agents = _agents;
	}

	public HashMap<Integer, DataCollectorProtocolAgent> get_agentsByHandle() {
		return _agentsByHandle;
	}

	public void set_agentsByHandle(HashMap<Integer, DataCollectorProtocolAgent> _agentsByHandle) {
		this._agentsByHandle = _agentsByHandle;
	}

	/**
	 * Any exception from the server lookup gives null, and callers such as generateFailures pass
	 * that null on.
	 */
	public DataCollectorListener get_listener() {
		try {
			return (DataSourceServer.getInstance()).getDCManager();
		} catch (Exception e) {
			return null;
		}
	}

	public int get_timeout() {
		return _timeout;
	}

	public void set_timeout(int _timeout) {
		this._timeout = _timeout;
	}

	public long get_outboundRPCTimeout() {
		return _outboundRPCTimeout;
	}

	public void set_outboundRPCTimeout(long outboundRPCTimeout) {
		this._outboundRPCTimeout = outboundRPCTimeout;
	}

	public boolean is_flushRequested() {
		return _flushRequested;
	}

	public void set_flushRequested(boolean _flushRequested) {
		this._flushRequested = _flushRequested;
	}

	public String get_infoRequest() {
		return _infoRequest;
	}

	public void set_infoRequest(String _infoRequest) {
		this._infoRequest = _infoRequest;
	}

	public DataCollectorProtocolAgent get_replyToAgent() {
		return _replyToAgent;
	}

	public void set_replyToAgent(DataCollectorProtocolAgent _replyToAgent) {
		this._replyToAgent = _replyToAgent;
	}

	public HashMap<String, TSEntry> get_tsEntries() {
		return _tsEntries;
	}

	public void set_tsEntries(HashMap<String, TSEntry> _tsEntries) {
		this._tsEntries = _tsEntries;
	}
	
	/**
	 * Only getState creates instances from outside the class; reset builds the collections the
	 * getters return.
	 */
	protected DataCollectorProtocolState() {
		reset();
	}
	
	// DataCollector ID->DCProtocolState map
	private static HashMap<String, DataCollectorProtocolState> s_dcStates = new HashMap<String, DataCollectorProtocolState>();
	
	/**
	 * Locking on the static map means two threads asking for the same ID get one instance. States
	 * are never removed, so a second getState("x") returns the object made by the first.
	 */
	public static DataCollectorProtocolState getState(String dcID) {
		synchronized(s_dcStates) {
			DataCollectorProtocolState dc = s_dcStates.get(dcID);
			if(dc == null) {
				dc = new DataCollectorProtocolState();
				dc.setDCID(dcID);
				s_dcStates.put(dcID, dc);
			}
			
			return dc;
		}
	}
}
