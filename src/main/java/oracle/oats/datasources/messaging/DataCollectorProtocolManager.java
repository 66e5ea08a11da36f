/*
 * Connects a data-collector framework, reached through a JMS request queue, to the
 * DataCollectorManager that consumes collected series, alerts, log lines, discovery results and
 * debug text. Inbound byte packets enter through processMessage and ProcessInboundPacket.
 * ProcessInboundPacket reads a packet-type byte and hands off to the ping, reply, data, batch or
 * request handlers. Caller requests such as startTS, addAlert, discoverMetrics, beginFlush and
 * getDebugInfo update a per-collector DataCollectorProtocolState, which also serves as the lock
 * for that collector. After a change, sendSomething drains generateOutput, which walks a numeric
 * state: 0 to 2 on a ping, then 2→3 and 7→8 for setup packets, and 9→4/5/6 for agent or debug
 * requests, while handleReply moves it back toward 9. Outbound packets are sent as JMS messages
 * tagged with the collector id.
 */
package oracle.oats.datasources.messaging;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;

import oracle.oats.datasources.DataCollectorManager;
import oracle.oats.datasources.DataSourceServer;
import oracle.oats.dc.api.DataCollectorProtocolManagerLocal;
import oracle.oats.dc.api.DataCollectorProtocolManagerRemote;
import oracle.oats.dc.api.utils.DataInputMessage;
import oracle.oats.dc.api.utils.DataOutputMessage;
import oracle.oats.dc.api.utils.JMSUtils;
import oracle.oats.dc.api.utils.PropertyMarshaller;
import oracle.oats.dc.localization.Messages;
import oracle.oats.dc.localization.MessagesManager;

import org.apache.log4j.Logger;

/**
 * Stateless session bean handling the data collector protocol.
 */
@RunAs("oats")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless(name = "oracle_oats_dc_DCProtocolManager", mappedName = "oracle_oats_dc_DCProtocolManager")
public class DataCollectorProtocolManager implements DataCollectorProtocolManagerRemote, DataCollectorProtocolManagerLocal {
    
    /**
     * Enable debug tracing
     */
    public static boolean s_trace = false;

    /**
     * Log4j logger handle
     */
    private static final Logger logger = Logger.getLogger(DataCollectorProtocolManager.class);

    /**
     * JMS Connection factory. 
     */
    @Resource(mappedName = "oracle/oats/jms/ConnectionFactory")
    private ConnectionFactory m_connectionFactory;
    
    /**
     * JMS queue to deliver messages to for data collection.
     */
    @Resource(mappedName = "oracle/oats/queue/DataCollectorRequests")
    private Queue m_requestQueue;
    
    /**
     * Manager receiving the collected data.
     */
    private DataCollectorManager dcm = null; 
    /**
     * Fetches the manager from the DataSourceServer singleton. On failure it only logs the error
     * and leaves dcm null; dispatchLogMsg and dispatchTimeSeriesMsg test dcm for null before using
     * it.
     */
    public DataCollectorProtocolManager() {
    	try {
			dcm = DataSourceServer.getInstance().getDCManager();
		} catch (Exception dse) {
			logger.error("Error creating DataCollectorManager: " + dse);
		}
    }
    
    /**
     * @param tsid
     * @param alerttype
     * @param alertid
     * @param props
     */
    public void addAlert(String dcID, String tsid, String alerttype, String alertid, Properties props) {
        // The entry is looked up and created under the state lock, so two concurrent callers
        // cannot create two TSEntry objects for one tsid. addAlert and startTS share the same map,
        // so either call may create the entry first.
        DataCollectorProtocolState state = getDCState(dcID);
        synchronized (state) {
            TSEntry entry = state.get_tsEntries().get(tsid);
            if (entry == null) {
                entry = new TSEntry(tsid);
                state.get_tsEntries().put(tsid, entry);
            }
            entry.addAlert(alertid, alerttype, props);
        }
    }
    
    /**
     * Request a flush and send pending packets to the framework
     */
    public void beginFlush(String dcID) {
		// The flag lets generateOutput drain the flush queue once the send queue is empty.
		// generateOutput clears the flag itself when it finds the flush queue empty in the idle
		// state.
		DataCollectorProtocolState state = getDCState(dcID);
        synchronized (state) {
            state.set_flushRequested(true);
            sendSomething(state);
        }
    }
    
    public void disconnectFramework(String dcID) {
        disconnect();
    }
    
    /**
     * @param agentid
     * @param requestid
     * @param props
     */
    public void discoverMetrics(String dcID, String agentid, String requestid, Properties props) {

        // Resolves a discovery in one of four ways. A missing itemdatatype is an error. "Machine"
        // gets an immediate empty answer. The adapter can answer in process. Otherwise a
        // DiscoveryEntry is queued on the agent for the framework. Each failure path reports code
        // -1 through discoveryError.
        DataCollectorProtocolState state = getDCState(dcID);
    	String datatype = props.getProperty("itemdatatype");
        if (datatype == null) {
            complain("itemdatatype not specified in discoverMetrics");
            discoveryError(state, requestid, "itemdatatype not specified");
            return;
        }

        // Machine discovery needs no agent: the manager receives code 0 and a single empty
        // Properties set.
        if (datatype.equals("Machine")) {
            Properties[]p2 = new Properties[1];
            p2[0] = new Properties();
            dcm.onDiscovery(requestid, 0, p2);
            return;
        }

        DiscoveryEntry.DiscoveryAdapter adapter = DiscoveryEntry.getAdapter(agentid, datatype);  
        if (adapter == null) {
            complain("unsupported discovery for " + datatype + " on " + agentid);
            discoveryError(state, requestid, "unsupported discovery for " + datatype + " on " + agentid);
            return;
        }
        // A zero code means the adapter answered by itself and left its Properties array under the
        // "!OUTPUT!" key of props. Any other code sends the request on to the framework.
        int errcode = adapter.processInternally(props);
        if (errcode == 0) {
            Properties[] out = (Properties[]) props.get("!OUTPUT!");
            dcm.onDiscovery(requestid, errcode, out);
            return;
        }
        // The adapter may rewrite the request before it is queued; a null result marks properties
        // it cannot send.
        props = adapter.fixRequestProperties(props);
        if (props == null) {
            complain("discovery invalid properties for " + datatype + " on " + agentid);
            discoveryError(state, requestid, "discovery invalid properties for " + datatype + " on " + agentid);
            return;
        }

        // Runs under the state lock because getAgent may create an agent and insert it into the
        // shared agent map.
        synchronized (state) {
            DataCollectorProtocolAgent fwagent = getAgent(dcID, agentid);
            fwagent.queueDiscovery(new DiscoveryEntry(requestid, props, adapter));
        }
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    public void dispatchAlertMsg(DataCollectorProtocolState state, DataInput pkt) throws java.io.IOException {
        // Fields are read in wire order: series index, alert index, timestamp, value, message id,
        // string list, then a trailing short that is read and dropped. All fields are read before
        // the index lookup, so inside a batch the next sub-message starts at the right byte even
        // when the series is unknown.
        int tsindex = pkt.readInt();
        int alertindex = pkt.readInt();
        int timeStamp = pkt.readInt();
        float value = pkt.readFloat();
        int msgId = pkt.readInt();
        String strings[] = readStrings(pkt);
        pkt.readShort();
        if (s_trace) logger.warn("dispatchAlertMsg msgId = " + msgId + " value = " + value);
        // Entries are found by their numeric index, not by tsid. An unknown index drops the alert
        // without logging.
        TSEntry entry = TSEntry.getByIndex(tsindex);
        if (entry == null) {
            return;
        }
        entry.onAlertMessage(alertindex, value, msgId, strings, timeStamp, state);
    }
    
    /**
     * @param pkt
     */
    public void dispatchAuxDataMsg(DataCollectorProtocolState state, DataInput pkt) {
        complain("aux data not expected");
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    public void dispatchCallbackMsg(DataCollectorProtocolState state, DataInput pkt) throws java.io.IOException {
        // The count includes the leading result-code set, so count N yields N-1 sets in props. For
        // example, count 3 gives the code set plus two result sets. A missing or non-numeric
        // result value leaves the code at 0.
        int resultCode = 0;
        int requestIndex = pkt.readInt();
        int count = pkt.readInt();
        Properties props[]; 
        if (count != 0) {
            // the first property set carries the result code
            Properties res = new Properties();
            PropertyMarshaller.deserializeProperty(pkt, res);
            String sres = res.getProperty("PaladinResult");
            if (sres != null) {
                try {
                    resultCode = Integer.parseInt(sres);
                } catch (Throwable e) {
                    resultCode = 0;
                }
            }
            // A negative count ends the message with an IOException, which ProcessInboundPacket
            // catches and logs.
            if (count < 0) {
                throw new java.io.IOException("invalid property set count " + count);
            }
            List<Properties> propList = new ArrayList<Properties>();
            for (int i=0; i<count-1; i++) {
                Properties p = new Properties();
                PropertyMarshaller.deserializeProperty(pkt, p);
                propList.add(p);
            }
            props = propList.toArray(new Properties[propList.size()]);
        } else {
            props = new Properties[0];
        }
        // The request index identifies the pending DiscoveryEntry; a response for an unknown index
        // is dropped.
        DiscoveryEntry de = DiscoveryEntry.getByIndex(requestIndex);
        if (de != null) {
            de.onDiscoveryResponse(resultCode, props, dcm);
        }
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    public void dispatchLogMsg(DataCollectorProtocolState state, DataInput pkt, int targetHandle) throws java.io.IOException {
        // The first int is read only to move past it. The second is the message id used for both
        // the severity and the text lookup.
        pkt.readInt();
        int msgId = pkt.readInt();
        String[] strings = readStrings(pkt);
        // Convert the message's severity level into a log severity level.
        int severity = 1;
        // Message levels 0 and 1 both map to log severity 1, and 2 and 3 map to themselves. Any
        // other level keeps the default 1.
        switch(Messages.getSeverityLevel(msgId)) {
            case 0:
                severity = 1;
                break;
            case 1:
                severity = 1;
                break;
            case 2:
                severity = 2;
                break;
            case 3:
                severity = 3;
                break;
        }
        // Filtering uses the agent behind targetHandle. For example, severity 3 against an agent
        // logging level of 2 is dropped.
        if (shouldLog(state, severity, targetHandle)) {
            String msg = null;
            // Agent messages come from the bundle named after the agent at targetHandle. If no
            // agent is registered there, msg stays null and onLogMessage receives null.
            if (Messages.isAgentMessage(msgId)) {
                //doing a resource lookup
                DataCollectorProtocolAgent agent = getAgent(state, targetHandle);
                if (agent != null) {
                    try {
                        // MessageFormat fills the {0}, {1}… placeholders from strings in order. A
                        // lookup or format failure becomes a text naming the agent and message id,
                        // so the log call still happens.
                        msg = MessageFormat.format(MessagesManager.getMsgBundle(agent.getName()).getString(msgId), strings);
                    }
                    catch(Exception e) {
                        msg = "Error on resource lookup: " + e.toString();
                        msg += "\r\nagent=" + agent.getName() + ", msgId=" + Integer.toString(msgId);
                    }
                }
            }
            else {
                msg = MessageFormat.format(MessagesManager.getString(msgId), strings);
            }
            if (dcm != null) {
                dcm.onLogMessage(severity, msg);
            }
        }
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    public void dispatchTimeSeriesMsg(DataCollectorProtocolState state, DataInput pkt) throws java.io.IOException {
        // Fixed record layout: series index, a skipped int, timestamp, two skipped floats, sum, a
        // skipped float, sample count and a skipped int. Every field is consumed even though only
        // four are used, so batch parsing stays aligned.
        int tsindex = pkt.readInt();
        pkt.readInt();
        int timeStamp = pkt.readInt();
        pkt.readFloat();
        pkt.readFloat();
        float sum = pkt.readFloat();
        pkt.readFloat();
        int nSamples = pkt.readInt();
        pkt.readInt();

        logger.debug("dispatchTSMsg count = " + nSamples);

        TSEntry tse = TSEntry.getByIndex(tsindex);
        // Records with an unknown index, or with zero or negative sample counts, are dropped.
        if ((tse != null) && (nSamples > 0)) {
            if (dcm != null) {
                tse.onTimeSeriesMessage(state.getDCID(), sum, nSamples, timeStamp, dcm);
            }
        }
    }
    
    /**
     * @param handle
     * @return oracle.oats.datasources.messaging.DataCollectorProtocolAgent
     */
    public DataCollectorProtocolAgent getAgent(DataCollectorProtocolState state, int handle) {
        // Handles are registered through setHandle. An unregistered handle returns null, which
        // shouldLog and dispatchLogMsg treat as "no agent".
        return state.get_agentsByHandle().get(Integer.valueOf(handle));
    }
    
    /**
     * @param agentID
     * @return oracle.oats.datasources.messaging.DataCollectorProtocolAgent
     */
    public DataCollectorProtocolAgent getAgent(String dcID, String agentID) {
	// Creates and registers the agent on first request, so this overload never returns null.
	DataCollectorProtocolState state = getDCState(dcID);
        DataCollectorProtocolAgent agent = state.get_agents().get(agentID);
        if (agent == null) {
            agent = new DataCollectorProtocolAgent(agentID);
            state.get_agents().put(agentID, agent);
        }
        return agent;
    }
    
    /**
     * @param infoRequest
     */
    public void getDebugInfo(String dcID, String infoRequest) {
        getDebugInfo(getDCState(dcID), infoRequest);
    }
    
    /**
     * @param infoRequest
     */
    public void getDebugInfo(DataCollectorProtocolState state, String infoRequest) {
        // "Internal" is answered locally from the queue sizes, the state value and each agent's
        // own info, built as an HTML fragment and passed straight to onDebugInfo. Any other
        // request is stored, sent by generateOutput once the state is 9, and answered later
        // through handleReply.
        if (infoRequest.equals("Internal")) {
            StringBuilder sb = new StringBuilder();
            sb.append("Send queue size: ");
            sb.append(state.get_sendQueue().size());
            sb.append("<br />Flush queue size: ");
            sb.append(state.get_flushQueue().size());
            sb.append("<br />State: ");
            sb.append(state.get_state());    
            // Each agent becomes one li item inside the ul; internalDebugInfo appends the rest of
            // that item.
            sb.append("<ul>");
            Iterator it = state.get_agents().keySet().iterator();
            while (it.hasNext()) {
                String agentid = (String)it.next();
                DataCollectorProtocolAgent fa = state.get_agents().get(agentid);
                sb.append("<li>Agent ");
                sb.append(agentid); 
                sb.append(": ");
                fa.internalDebugInfo(sb);
            }
            sb.append("</ul>");
            dcm.onDebugInfo(sb.toString());
        } else {
            synchronized (state) {
                state.set_infoRequest(infoRequest);
                sendSomething(state);
            }
        }
    }

    /**
     * The returned object is also the monitor that every locked block in this class synchronizes
     * on for this collector.
     */
    public DataCollectorProtocolState getDCState(String dcID) {
	    // Get the DC protocol state for this data collector
	    return DataCollectorProtocolState.getState(dcID);
    }
    
    /**
     * @return oracle.oats.dc.api.utils.DataOutputMessage
     */
    public DataOutputMessage getOutboundMessage() {
        return new DataOutputMessage();
    }
    
    /**
     * @return int
     */
    public int getTimeout(DataCollectorProtocolState state) {
        return state.get_timeout();
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    public void handleBatchMessage(DataCollectorProtocolState state, DataInput pkt) throws java.io.IOException {
        // Each sub-message starts with an int length and a type byte. A pair of zeros ends the
        // batch normally. A length of 5 or less, or a zero type, stops parsing and logs the batch
        // as invalid. The length is only checked, never used to skip bytes; handleDataMessage then
        // reads the sub-message's own handle and type.
        for (;;) {
            int subPayloadLength = pkt.readInt();
            int subPayloadType = pkt.readByte();

            if ((subPayloadLength == 0) && (subPayloadType == 0)) {
                return; // End of packet
            }

            if ((5 >= subPayloadLength) || (subPayloadType == 0)) {
                break;
            }

            handleDataMessage(state, pkt);
        }
        complain("invalid batch message from framework ");
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    public void handleDataMessage(DataCollectorProtocolState state, DataInput pkt) throws java.io.IOException {
        // Handle 1 may carry only types 6 and 7, which are accepted with no further reads. Types 1
        // to 5 go to the per-type readers, and only log messages receive targetHandle, which they
        // use for agent lookup and level filtering.
        int targetHandle = pkt.readInt();
        byte msgType = pkt.readByte();

        if (targetHandle == 1) {
            if ((msgType != 6) && (msgType != 7)) {
                complain("unexpected message to framework: " + msgType);
                return;
            }
        }
        switch (msgType) {
            case 1:
                dispatchTimeSeriesMsg(state, pkt);
                break;

            case 2:
                dispatchAlertMsg(state, pkt);
                break;

            case 3:
                dispatchLogMsg(state, pkt, targetHandle);
                break;

            case 4:
                dispatchCallbackMsg(state, pkt);
                break;

            case 5:
                dispatchAuxDataMsg(state, pkt);
                break;

            case 6:
            case 7:
                break;
            default:
                complain("invalid msg type " + msgType);
                break;
        }
    }
    
    /**
     * @param file
     */
    public void parseMibFile(String file) {
        DiscoveryEntry.parseMibFile(file);
    }
    
    /**
     * @param msg
     */
    public void ProcessInboundPacket(DataCollectorProtocolState state, DataInputMessage msg) {
        // The first byte is skipped and the second selects the packet type.
        DataInput pkt = msg.getDataInput();

        // Inbound packets for a data collector are handled one at a time under its state lock,
        // which is shared by all bean instances.
        synchronized (state) {
            // Any exception from a handler, including IOExceptions for truncated data, is logged
            // and stops there. sendSomething still runs after it, so queued output keeps moving
            // after a bad packet.
            try {
                pkt.readByte();

                byte pktType = pkt.readByte();

                switch (pktType) {
                    case 1:

                        // Request packets carry a short function code. Only code 3 is recognised,
                        // and handleETestScript only logs it.
                        short fxn = pkt.readShort();

                        switch (fxn) {
                            case 3:
                             if (s_trace) logger.warn("got a getScript request");  
                                handleETestScript(state, pkt);
                                break;

                            default:
                             if (s_trace) logger.warn("got an invalid request");  
                                complain("Invalid request code " + fxn);
                                break;
                        }
                        break;

                    case 2:
                        if (s_trace) logger.warn("got a reply");
                        handleReply(state, pkt);
                        break;

                    case 3:
                        if (s_trace) logger.warn("got a data msg");
                        handleDataMessage(state, pkt);
                        break;

                    case 4:
                        if (s_trace) logger.warn("got a ping");
                        // The ping handler receives the whole message rather than pkt, because it
                        // sizes the ping from the message's byte stream.
                        handlePing(state, msg);
                        break;

                    case 5:
                        if (s_trace) logger.warn("got a batch msg");
                        handleBatchMessage(state, pkt);
                        break;

                    default:
                     if (s_trace) logger.warn("got an invalid packet");  
                        complain("invalid packet type " + pktType);
                        break;
                }
            } catch (Throwable t) {
			    t.printStackTrace();
                complain("Invalid packet received", t);
            }
            sendSomething(state);
        }
    }
    
    /* Implementation of DataCollectorProtocolManagerRemote.processMessage
    * @see oracle.oats.dc.api.DataCollectorProtocolManagerRemote#processMessage(java.lang.String, byte[])
    */
    @Override
    public void processMessage(String dcID, byte[] data) {
        DataCollectorProtocolState state = getDCState(dcID);
        // Entry point of the remote interface. Each call wraps the raw bytes and processes them
        // under the collector's state lock.
        ProcessInboundPacket(state, new DataInputMessage(data));
    }

    
    /**
     * @param agent
     */
    public void queueToFlush(DataCollectorProtocolAgent agent) {
        // Uses the agent's own framework state as the lock instead of looking it up by collector
        // id. The agent is sent only when a flush has been requested and the send queue is empty.
        DataCollectorProtocolState state = agent.getFrameworkState();
        synchronized (state) {
            state.get_flushQueue().add(agent);
            sendSomething(state);
        }
    }
    
    /**
     * @param agent
     */
    public void queueToSend(DataCollectorProtocolAgent agent) {
        // Agents in the send queue take priority over flush-queue agents in generateOutput.
        DataCollectorProtocolState state = agent.getFrameworkState();
        synchronized (state) {
            state.get_sendQueue().add(agent);
            sendSomething(state);
        }
    }

    /* Implementation of DataCollectorProtocolManagerLocal.sendMessage(byte[] data, String dcId)
     * @see oracle.oats.dc.api.DataCollectorProtocolManagerLocal#sendMessage(byte[], java.lang.String)
     */
    public void sendMessage(byte[] data, String dcId) {
        // Opens a new JMS connection and a non-transacted AUTO_ACKNOWLEDGE session for each
        // message, and closes both in finally blocks. Every failure is logged and none is thrown,
        // so callers such as sendSomething carry on as if the send succeeded.
        Connection conn = null;
        try {
            //create a JMS connection//
            conn = m_connectionFactory.createConnection();
            //create a session//
            Session session = null;
            try {
                session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
                //load the message body//
                try {
                    MessageProducer producer = session.createProducer(m_requestQueue);
                    Message msg = JMSUtils.createMessage(data, session);
                    //Add in the dcid.
                    msg.setStringProperty("dcid", dcId);
                    //send out the message//
                    producer.send(msg);
                    producer.close();
                }
                catch (Exception ex) {
                    logger.fatal(new StringBuilder("FrameworkSenderSSB.sendMessage: ").append(ex.toString()).toString());
                    complain(new StringBuilder("FrameworkSenderSSB.sendMessage: Unable to send: ").append(ex).toString());
                }
            }
            catch(Exception ex) {
                logger.warn(new StringBuilder("FrameworkSenderSSB.sendMessage: ").append(ex.toString()).toString());
                complain(new StringBuilder("FrameworkSenderSSB.sendMessage: Unable to send: ").append(ex).toString());
            }
            finally {
                if (session != null) {
                    // A JMSException from closing the session propagates to the outer catch for
                    // JMSException and is logged there.
                    session.close();
                }
            }
        }
        catch (JMSException je) {
            logger.warn(new StringBuilder("FrameworkManager.sendMessage: ").append(je.toString()).toString());
            complain(new StringBuilder("FrameworkSenderSSB.sendMessage: Unable to send: ").append(je).toString());
        }
        finally {
            if (conn != null) {
                try {
                    conn.close();
                }
                catch (JMSException je) {
                    logger.fatal(new StringBuilder("FrameworkManager.sendMessage: error on closing connection: ").append(je.toString()).toString());
                }
            }
        }
    }
    
    /**
     * @param msg
     * @param dcId
     */
    public void sendMessage(DataOutputMessage msg, String dcId) {
        sendMessage(msg.getBytes(), dcId);
    }
    
    /**
     * Generate and send the next outbound packets to the framework
     */
    public void sendSomething(DataCollectorProtocolState state) {
        // Loops until generateOutput returns null. A generated packet always moves the state off
        // 2, 7 and 9, and states 3, 4, 5, 6 and 8 produce null, so one call sends at most one
        // packet. An exception during generation is logged and ends the loop.
        while (true) {
            DataOutputMessage pkt;
            try {
                pkt = generateOutput(state);
            }
            catch (Throwable t) {
                complain("error generating outbound packet", t);
                pkt = null;
            }
            if (pkt == null) {
                return;
            }
            // The deadline is the current time in ms plus the state timeout; with a timeout of
            // 30000 at time 1000 it becomes 31000. handleReply sets it back to 0, and
            // RPCInProgress treats any non-zero value as a pending call.
            state.set_outboundRPCTimeout(System.currentTimeMillis() + getTimeout(state));
            sendMessage(pkt, state.getDCID());
        }
    }
    
    /**
     * @param agent
     * @param handle
     */
    public void setHandle(DataCollectorProtocolAgent agent, int handle) {
        // Registers the agent under a framework handle, so log messages can find it. A later agent
        // registered with the same handle replaces the earlier one in the map.
        agent.getFrameworkState().get_agentsByHandle().put(Integer.valueOf(handle), agent);
    }
    
    /**
     * @param level
     */
    public void setLoggingLevel(String dcID, String agentid, int level) {
        // shouldLog passes messages whose severity is at most this level.
        getAgent(dcID, agentid)._loggingLevel = level;
    }
    
    public void setTrace() {
        // The flag is static, so tracing switches on for all bean instances and all collectors.
        s_trace = true;
    }
    /**
     * @param level
     * @param agentHandle
     * @return boolean
     */
    public boolean shouldLog(DataCollectorProtocolState state, int level, int agentHandle) {
        // With no agent at the handle, the level is taken as 2, so severities 1 and 2 pass and 3
        // is dropped. With an agent at level 1, only severity 1 passes.
        DataCollectorProtocolAgent agent = getAgent(state, agentHandle);
        // If we do not have an agent, we are related to a TS, assume full logging at the framework.
        int agentLevel = (agent == null) ? 2 : agent._loggingLevel;
        if (level <= agentLevel) { 
            return true;
        }
        return false;
    }
    
    /**
     * @param agentid
     * @param tsid
     * @param props
     */
    public void startTS(String dcId, String agentid, String tsid, Properties props) {
        // Reuses an existing entry, including one created by addAlert, and replaces its
        // properties. It then binds the entry to the agent and calls sendSomething, so packets
        // queued by start go out at once.
        DataCollectorProtocolState state = getDCState(dcId);
        synchronized (state) {
            DataCollectorProtocolAgent fwagent = getAgent(dcId, agentid);
            TSEntry entry = state.get_tsEntries().get(tsid);
            if (entry == null) {
                entry = new TSEntry(tsid);
                state.get_tsEntries().put(tsid, entry);
            }
            entry.setProperties(props);
            entry.start(fwagent);
            sendSomething(state);
        }
    }
    
    /**
     * @param tsid
     */
    public void stopTS(String dcID, String tsid) {
        // start(null) unbinds the entry from its agent. The entry stays in the map, so a later
        // startTS with the same tsid reuses it.
        DataCollectorProtocolState state = getDCState(dcID);
        synchronized (state) {
            TSEntry entry = state.get_tsEntries().get(tsid);
            if (entry == null) {
                complain("Unknown ts id " + tsid);
            } else {
                entry.start(null);
            }
        }
    }
    /**
     * @param message
     */
    private void complain(String message) {
        logger.error(message);
    }
    
    /**
     * @param message
     * @param t
     */
    private void complain(String message, Throwable t) {
        logger.error(message, t);
    }
    
    /**
     * @param props
     * @param key
     * @param defaultValue
     * @return int
     */
    private int decodeIntParam(Properties props, String key, int defaultValue) {
        // Returns the default for null props, a missing key or a non-numeric value. For example,
        // "abc" yields defaultValue.
        if (props == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(props.getProperty(key, Integer.toString(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
    private void disconnect() {
    }
    
    /**
     * @param requestid
     * @param error
     */
    private void discoveryError(DataCollectorProtocolState state, String requestid, String error) {
        // Failures reach the manager as code -1 with a single set whose ErrorMessage key holds the
        // text.
        Properties tmp =  new Properties();
        tmp.put("ErrorMessage", error);
        Properties[] tmpArray = new Properties[1];
        tmpArray[0] = tmp;
        dcm.onDiscovery(requestid, -1, tmpArray);
    }
    
    /**
     * @return oracle.oats.dc.api.utils.DataOutputMessage
     * @throws java.io.IOException
     */
    private DataOutputMessage generateOutput(DataCollectorProtocolState state) throws java.io.IOException {
        // Each generated packet begins with bytes 2 and 1, an int 1, then a short function code: 7
        // from state 2, 6 followed by four ints from state 7, and 10 or 9 for debug requests.
        if (state.get_state() == 2) {
            if (s_trace) logger.warn("generating unloadAll");
            state.set_state(3);
            DataOutputMessage msg = getOutboundMessage();
            DataOutput pkt = msg.getDataOutput();
            pkt.writeByte(2);
            pkt.writeByte(1);
            pkt.writeInt(1);
            pkt.writeShort(7);
            return msg;
        }
        if (state.get_state() == 7) {
            if (s_trace) logger.warn("generating queueSize");
            DataOutputMessage msg = getOutboundMessage();
            DataOutput pkt = msg.getDataOutput();
            pkt.writeByte(2);
            pkt.writeByte(1);
            pkt.writeInt(1);
            pkt.writeShort(6);
            pkt.writeInt(0);
            pkt.writeInt(1000); 
            pkt.writeInt(0);
            pkt.writeInt(0);
            state.set_state(8);
            return msg;
        }
        // Only state 9 may start agent or debug traffic. Every other state is waiting for a reply
        // and yields nothing.
        if (state.get_state() != 9) {
            return null;
        }
        // A pending debug request is sent before any agent packet.
        if (state.get_infoRequest() != null) {
            if (s_trace) logger.warn("generating debug request");
            state.set_state(5);
            DataOutputMessage msg = getOutboundMessage();
            DataOutput pkt = msg.getDataOutput();
            pkt.writeByte(2);
            pkt.writeByte(1);
            pkt.writeInt(1);
            // "IIC:" is followed by a decimal number. "IIC:12" sends code 10 with int 12 and moves
            // to state 6. "IIC:x" resets the state to 9, clears the request and rethrows, and
            // sendSomething logs the error and stops.
            if (state.get_infoRequest().startsWith("IIC:")) {
                int iic;
                try {
                    iic = Integer.parseInt(state.get_infoRequest().substring(4));
                } catch (NumberFormatException e) {
                    state.set_state(9);
                    state.set_infoRequest(null);
                    throw e;
                }
                state.set_state(6);
                pkt.writeShort(10);
                pkt.writeInt(iic);
            } else {
                // Other requests are sent as their length in chars followed by UTF-16 chars from
                // writeChars. The state 5 reply, however, is decoded as UTF-8 bytes.
                pkt.writeShort(9);
                pkt.writeInt(state.get_infoRequest().length());
                pkt.writeChars(state.get_infoRequest());
            }
            state.set_infoRequest(null);
            return msg;
        }
        // An agent is removed from its queue before generatePacket is called, so an agent that
        // returns null is dropped and the next one is tried. The flush queue is read only after
        // the send queue is empty and only while a flush is requested.
        while (true) {
            if (!state.get_sendQueue().isEmpty()) {
                state.set_replyToAgent(state.get_sendQueue().remove(0));
                DataOutputMessage pkt = state.get_replyToAgent().generatePacket(false);
                if (pkt != null) {
                    state.set_state(4);
                    return pkt;
                }
            } else {
                while (state.is_flushRequested() && (!state.get_flushQueue().isEmpty())) {
                    state.set_replyToAgent(state.get_flushQueue().remove(0));
                    DataOutputMessage pkt = state.get_replyToAgent().generatePacket(true);
                    if (pkt != null) {
                        state.set_state(4);
                        return pkt;
                    }
                }
                // Nothing is left to send, so the state returns to idle.
                state.set_state(9);
                // The inner loop ends either because no flush is requested or because the flush
                // queue is empty, so the flag is cleared only when a requested flush has fully
                // drained.
                if (state.is_flushRequested() && state.get_flushQueue().isEmpty()) {
                    state.set_flushRequested(false);
                }
                return null;
            }
        }
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    private void handleETestScript(DataCollectorProtocolState state, DataInput pkt) throws java.io.IOException {
        complain("ETest scripts not supported");
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    private void handlePing(DataCollectorProtocolState state, DataInputMessage pkt) throws java.io.IOException {
        // A ping is accepted only in state 0. pingLength is the available count of the message's
        // byte stream, and that many bytes are read from its DataInput. The array is at least 2
        // long, so the write to index 1 is in range for a zero- or one-byte ping.
        if (state.get_state() != 0) {
            complain("unexpected ping request");
            return;
        }

        int pingLength = pkt.getBytes().available();
        byte[] pingRequest = new byte[Math.max(pingLength, 2)];
        pkt.getDataInput().readFully(pingRequest, 0, pingLength);
        state.set_replyToAgent(null);
        // the reply echoes the request with every byte inverted
        for (int i=0; i<pingLength; i++){
            if (1 == i ) {
                byte byteMajorVersion = pingRequest[i];
            }
                pingRequest[i] = (byte) (pingRequest[i] ^ 0xff);
        }
        // After inversion, byte 1 is overwritten. For example, request bytes 0x01 0x03 invert to
        // 0xFE 0xFC and are sent as 0xFE 0x05.
        if (pingLength>1) {
            pingRequest[1] = 5;
        } else {
            pingRequest[1] = 1;
        }
        
        DataOutputMessage msg = getOutboundMessage();
        DataOutput opkt = msg.getDataOutput();
        // The reply header is a short 5 and bytes 2 and 0, followed by the pingLength request
        // bytes.
        opkt.writeShort(5);
        opkt.writeByte(2);
        opkt.writeByte(0);
        for (int i=0; i<pingLength; i++){
            opkt.writeByte(pingRequest[i]);
        }
        
        // The ping reply goes out directly, not through generateOutput. State 2 then makes
        // sendSomething emit the state-2 setup packet right after it.
        sendMessage(msg, state.getDCID());
        state.set_state(2);
        sendSomething(state);
    }
    
    /**
     * @param pkt
     * @throws java.io.IOException
     */
    private void handleReply(DataCollectorProtocolState state, DataInput pkt) throws java.io.IOException {
        // The RPC deadline is cleared even for a failed status. A non-zero status logs and returns
        // without changing the state or calling sendSomething here; ProcessInboundPacket still
        // calls sendSomething afterwards.
        state.set_outboundRPCTimeout(0);
        byte replyStatus = pkt.readByte();
        if (replyStatus != 0) { 
            complain("failed RPC call, status " + replyStatus);
            return;
        }

        if (state.get_state() == 4) {
            // The state returns to 9 before the agent parses its reply, so an exception in the
            // agent's handler cannot leave the state stuck at 4.
            state.set_state(9);
            state.get_replyToAgent().handleReply(pkt);
        } else if (state.get_state() == 3) {
            state.set_state(7);
        } else if (state.get_state() == 5) {
            state.set_state(9);
            
            // decode simple string result
            int size = pkt.readInt();
            if (size < 0) {
                throw new java.io.IOException("invalid reply size " + size);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            for (int i = 0; i < size; i++){
                buffer.write(pkt.readByte());
            }
            String result = null;
			try {
				result = new String(buffer.toByteArray(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				result = "Encoding error";
			}
            
            //use onDebugInfo to return the debug info to probe manager
            dcm.onDebugInfo(result);
      
        } else if (state.get_state() == 6) {
            state.set_state(9);
            // The size counts two-byte chars. A size of zero or less sends nothing to onDebugInfo.
            int size = pkt.readInt();
            if (size > 0) {
                StringBuilder s = new StringBuilder();
                for (int i=0; i<size; i++) {
                    s.append(pkt.readChar());
                }
                //use onDebugInfo to return the debug info to probe manager
                dcm.onDebugInfo(s.toString());
            }
      
        } else if (state.get_state() == 8) {
            state.set_state(9);
        } else {
            complain("unexpected reply, state = " + state.get_state());
        }
        sendSomething(state);
    }
    
    /**
     * @param in
     * @return java.lang.String[]
     * @throws java.io.IOException
     */
    private String[] readStrings(DataInput in) throws java.io.IOException {
        // Layout: an int count, then for each string an int length in chars followed by that many
        // readChar values. A length of -1 gives a null entry, so count 2 with lengths 2 ("hi") and
        // -1 returns {"hi", null}.
        int nStrings = in.readInt();
        if (nStrings < 0) {
            throw new java.io.IOException("invalid string count " + nStrings);
        }
        List<String> szList = new ArrayList<String>();
        for (int i=0; i < nStrings; i++) {
            int len = in.readInt();
            if (len != -1) {
                if (len < 0) {
                    throw new java.io.IOException("invalid string length " + len);
                }
                StringBuilder sz = new StringBuilder();
                for (int c=0; c<len; ++c) {
                    sz.append(in.readChar());
                }
                szList.add(sz.toString()); 
            } else {
                szList.add(null);
            }
        }
        return szList.toArray(new String[szList.size()]);
    }
    
    /**
     * @return boolean
     */
    private boolean RPCInProgress(DataCollectorProtocolState state) {
        // The deadline is non-zero from the moment sendSomething sends a packet until handleReply
        // clears it.
        if (state.get_outboundRPCTimeout() != 0) {
            return true;
        }
        return false;
    }
}
