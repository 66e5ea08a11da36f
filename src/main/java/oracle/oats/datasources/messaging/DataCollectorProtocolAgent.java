package oracle.oats.datasources.messaging;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.oats.dc.api.DataCollectorListener;
import oracle.oats.dc.api.DataCollectorProtocolManagerRemote;
import oracle.oats.dc.api.utils.DataOutputMessage;
import oracle.oats.server.jndi.JndiLookup;

import org.apache.log4j.Logger;

/**
 * Per-agent outbound queue and load/init state machine for the data collector protocol. Requests
 * are held until the agent is loaded and initialised, then sent as discovery packets one at a time
 * or as configuration batches.
 */
public class DataCollectorProtocolAgent {

	private static final Logger logger = Logger.getLogger(DataCollectorProtocolAgent.class);

	private String _name;
	private List<TSEntry> _configRequests = Collections.synchronizedList(new ArrayList<TSEntry>());
	private List<DiscoveryEntry> _discoveryRequests = Collections.synchronizedList(new ArrayList<DiscoveryEntry>());
	/**
	 * Guard flags so the agent sits at most once in the send queue and once in the flush queue;
	 * generatePacket clears the matching flag.
	 */
	private boolean _queuedToSend = false;
	private boolean _queuedToFlush = false;

	private DataCollectorProtocolManagerRemote getFrameworkManager() {
		DataCollectorProtocolManagerRemote fwm = (DataCollectorProtocolManagerRemote) JndiLookup.lookupEJB("oracle_oats_dc_DCProtocolManager", DataCollectorProtocolManagerRemote.class);
		return fwm;
	}

	private static final int eNotLoaded = 1;
	private static final int eLoadInProgress = 2;
	private static final int eInitNeeded = 3;
	private static final int eInitInProgress = 4;
	private static final int eLoadFailed = 5;
	private static final int eIdle = 6;
	private static final int eConfiguring = 7;
	private static final int eDiscovering = 8;

	private int _state = eNotLoaded;
	private int _handle = 0;

	private boolean isProcessing = false;

	public int _loggingLevel = 2;

	public DataCollectorProtocolAgent(String name) {
		_name = name;
	}

	/**
	 * Writes the next outbound message for this agent depending on its state:
	 * load, init, discovery or a batch of configuration requests. Returns null
	 * if there is nothing to send.
	 */
	public synchronized DataOutputMessage generatePacket(boolean isFlush) throws IOException {
		if (isFlush) {
			_queuedToFlush = false;
		} else {
			_queuedToSend = false;
		}

		// With no pending requests nothing is sent, even in the not-loaded or init-needed state;
		// loading only starts once work exists.
		if (_configRequests.isEmpty() && _discoveryRequests.isEmpty()) {
			return null;
		}

		// Nothing else may go out until the load reply has arrived and the handle is known.
		if (_state == eLoadInProgress) {
			return null;
		}

		if (_state == eNotLoaded) {
			logger.debug("generating loadAgent");
			// The state moves before the reply arrives so that processRequests does not queue a
			// second load while this one is in flight.
			_state = eLoadInProgress;
			DataOutputMessage msg = getOutboundMessage();
			DataOutput pkt = msg.getDataOutput();
			pkt.writeByte(2);
			pkt.writeByte(1);
			// The load request always uses handle 1; the real handle comes back in the reply and
			// is kept in _handle.
			pkt.writeInt(1); // handle
			pkt.writeShort(2); // srcToken
			// The name length is written as a character count and writeChars emits two bytes per
			// char, so "abc" gives length 3 followed by 6 bytes.
			pkt.writeInt(_name.length());
			pkt.writeChars(_name);
			pkt.writeInt(196611);
			pkt.writeInt(33554432);

			return msg;
		} else if (_state == eInitNeeded) {
			logger.debug("generating initAgent");
			_state = eInitInProgress;
			DataOutputMessage msg = getOutboundMessage();
			DataOutput pkt = msg.getDataOutput();
			pkt.writeByte(2);
			pkt.writeByte(1);

			pkt.writeInt(_handle);
			pkt.writeShort(13);
			return msg;
		} else if (!_discoveryRequests.isEmpty()) {
			logger.debug("generating discovery");
			_state = eDiscovering;
			DataOutputMessage msg = getOutboundMessage();
			DataOutput pkt = msg.getDataOutput();
			pkt.writeByte(2);
			pkt.writeByte(1);
			pkt.writeInt(_handle);
			// Only one discovery request per packet; remaining ones are sent by later queued
			// sends.
			DiscoveryEntry disc = _discoveryRequests.remove(0);
			disc.serialize(pkt);
			disc.setQueued(false);
			return msg;
		} else { // configuration request
			// Send when more than 40 items are waiting, or any items at all
			// on a flush.
			int minConfigRequests = isFlush ? 0 : 40;

			if (_configRequests.size() > minConfigRequests) {
				logger.debug("generating config");
				_state = eConfiguring;
				DataOutputMessage msg = getOutboundMessage();
				DataOutput pkt = msg.getDataOutput();
				pkt.writeByte(2);
				pkt.writeByte(1);
				pkt.writeInt(_handle);
				pkt.writeShort(14);
				synchronized (_configRequests) {
					Iterator it = _configRequests.iterator();
					int count = 0;
					// The pre-increment allows at most 49 entries per packet: count reaches 50 on
					// the fiftieth check and stops the loop. Leftovers stay queued.
					while (it.hasNext() && ++count < 50) {
						TSEntry entry = (TSEntry) it.next();
						entry.serialize(pkt, this);

						it.remove();
					}
				}
				// A zero short terminates the entry list in the configuration packet.
				pkt.writeShort(0);
				return msg;
			} else {
				return null;
			}
		}
	}

	public String getName() {
		return _name;
	}

	public synchronized void handleReply(DataInput pkt) throws IOException {
		int oldState = _state;
		// Any reply returns the agent to idle unless a load or init reply below says otherwise; a
		// load reply with a non-zero error leaves it in the failed state.
		_state = eIdle;
		switch (oldState) {
			case eLoadInProgress:
				int errVal = pkt.readInt();
				int handle = pkt.readInt();
				_state = eLoadFailed;
				if (errVal == -1073676234) {
					logger.error("Attempt to load an invalid remote agent version on ."
							+ "  Version 2.0.0"
							+ " or greater is required.  Please update your remote agent.");
				} else if (errVal == -1073676239) {
					logger.error("Agent " + _name + " not known to framework ");
				} else if (errVal != 0) {
					logger.error("Agent could not be loaded, error code " + errVal);
				} else {
					_state = eInitNeeded;
					_handle = handle;
					// Registers the agent under the server-assigned handle so later replies can be
					// routed to it.
					setHandle(this, _handle);
				}
				break;
			case eInitInProgress:
				_state = eIdle;
				errVal = pkt.readInt();
				if (errVal != 0) {
					_state = eLoadFailed;
				} // else we stay idle
				break;
			case eConfiguring:
				break;
			case eDiscovering:
				break;
			default:
				logger.error("reply received during state " + oldState);
		}
		// After each reply, queued work is reconsidered; in the load-failed state this fails every
		// pending request.
		processRequests();
	}

	public void internalDebugInfo(StringBuilder sb) {
		sb.append(_configRequests.size());
		sb.append(" config requests, ");
		sb.append(_discoveryRequests.size());
		sb.append(" discovery requests");
		if (_queuedToSend) {
			sb.append(", queued to send");
		}
		if (_queuedToFlush) {
			sb.append(", queued to flush");
		}
		sb.append(", state ");
		sb.append(_state);
	}

	public void queueDiscovery(DiscoveryEntry dis) {
		_discoveryRequests.add(dis);
		dis.setQueued(true);
		processRequests();
	}

	public void queueTSEntry(TSEntry entry) {
		_configRequests.add(entry);
		processRequests();
	}

	private DataCollectorProtocolState dcState;

	@Override
	public String toString() {
		return _name + " on " + getFrameworkManager().toString();
	}

	public DataCollectorProtocolState getFrameworkState() {
		return dcState;
	}

	/**
	 * The agent needs data to be sent out to the server. Ask for this data
	 * quickly. Do not block.
	 */
	public void queueToSend() {
		dcState.get_sendQueue().add(this);
	}

	public DataOutputMessage getOutboundMessage() {
		return new DataOutputMessage();
	}

	/**
	 * The agent needs flush processing. Ask for it. Do not block.
	 */
	public void queueToFlush() {
		dcState.get_flushQueue().add(this);
	}

	public void setHandle(DataCollectorProtocolAgent agent, int handle) {
		dcState.get_agentsByHandle().put(new Integer(handle), agent);
	}

	/**
	 * Walks the state machine by calling queueToSend or queueToFlush if there
	 * is work to be done, until the agent is queued to send.
	 * 
	 * A send is queued when the agent needs initialising, when it is not yet
	 * loaded and requests are pending, when more than 50 configuration
	 * requests are waiting, or when a discovery request is waiting. Smaller
	 * batches of configuration requests go to the flush queue. In the load
	 * failed state all pending requests are failed.
	 */
	private synchronized void processRequests() {
		// Re-entrancy guard: queueToSend or queueToFlush may lead back here, and the loop must not
		// run nested.
		if (isProcessing) {
			return;
		}
		isProcessing = true;

		// Each branch either sets a queued flag or breaks, so the loop ends after at most two
		// passes.
		while (!_queuedToSend) {
			if (_state == eInitNeeded) {
				_queuedToSend = true;
				queueToSend();
			} else if (_configRequests.size() == 0 && _discoveryRequests.size() == 0) {
				break;
			} else if (_state == eNotLoaded) {
				_queuedToSend = true;
				queueToSend();
			} else if (_state == eLoadFailed) {
				generateFailures();
				break;
			} else if (_configRequests.size() > 50
					|| _discoveryRequests.size() > 0) {
				_queuedToSend = true;
				queueToSend();
			} else if (!_queuedToFlush) {
				_queuedToFlush = true;
				queueToFlush();
			} else {
				break;
			}
		}

		isProcessing = false;
	}

	private void generateFailures() {
		DataCollectorListener listener = getFrameworkState().get_listener();
		// Iteration over a synchronized list must hold the list's lock; entries are removed so
		// each failure is reported only once.
		synchronized (_configRequests) {
			Iterator<TSEntry> it = _configRequests.iterator();
			while (it.hasNext()) {
				TSEntry entry = it.next();
				entry.loadFailed(getFrameworkState());
				it.remove();
			}
		}
		synchronized (_discoveryRequests) {
			Iterator<DiscoveryEntry> it = _discoveryRequests.iterator();
			while (it.hasNext()) {
				DiscoveryEntry entry = it.next();
				entry.loadFailed(listener);
				it.remove();
				entry.setQueued(false);
			}
		}
	}

	public void setState(DataCollectorProtocolState state) {
		this.dcState = state;
	}
}
