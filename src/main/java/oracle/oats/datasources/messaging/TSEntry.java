/*
 * Tracks one time series and its alerts as it moves between data collector protocol agents, and
 * writes the commands that unload it from one agent and load it onto another. A static slot table
 * gives each entry an integer index that incoming messages use, and getByIndex resolves it. start
 * records the desired agent and queues the entry once; serialize, given an agent, writes a removal
 * sequence if that agent holds the entry and an add sequence if it is the desired one, then queues
 * again while the move is unfinished. Incoming time-series and alert messages become listener
 * callbacks, with alerts found by their per-entry index.
 */
package oracle.oats.datasources.messaging;

import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import oracle.oats.dc.api.DataCollectorListener;
import oracle.oats.dc.api.utils.AgentPropertyMarshaller;
import oracle.oats.dc.api.utils.PropertyMarshaller;
import oracle.oats.dc.localization.Messages;
import oracle.oats.dc.localization.MessagesManager;

import org.apache.log4j.Logger;

class TSEntry
{
	private static final Logger logger = Logger.getLogger( TSEntry.class );

	private String			_tsid;
	private HashMap			_alerts = new HashMap();
	private Properties		_props;

	// what agent we should be talking to
	private DataCollectorProtocolAgent _desiredAgent = null;

	// what agent we think we're talking to
	private DataCollectorProtocolAgent _currentAgent = null;

	private boolean 		_queued = false;
	private boolean 		_stop = false;
	private int				_index;

	/**
	 * Each slot holds either a live TSEntry or, once freed, an Integer linking to the next free
	 * slot; s_nextFree heads that free list and is -1 when it is empty.
	 */
	private static Vector s_entries = new Vector();
	private static int		s_nextFree = -1;

	/**
	 * Reuses the free-list head if there is one, popping it by reading its stored link. Example:
	 * after freeing 3 then 5, s_nextFree is 5 and slot 5 holds 3, so this returns 5 and leaves
	 * s_nextFree at 3.
	 */
	private static synchronized int getNextIndex(TSEntry tse)
	{
		int index;
		if(s_nextFree==-1)
		{
			index = s_entries.size();
			s_entries.addElement(tse);
		}
		else
		{
			index = s_nextFree;
			s_nextFree = (Integer)s_entries.elementAt(index);
			s_entries.setElementAt(tse,index);
		}
		return index;
	}

	/**
	 * Pushes the slot onto the free list, so getByIndex returns null for it until it is reused.
	 */
	private static synchronized void freeIndex(int index)
	{
		s_entries.setElementAt(new Integer(s_nextFree),index);
		s_nextFree = index;
	}

	public static synchronized TSEntry getByIndex(int index)
	{
		// Out-of-range indexes and freed slots, which hold an Integer, both yield null.
		if(index<0||index>=s_entries.size()) return null;
		Object obj = s_entries.elementAt(index);
		if(obj instanceof TSEntry)
			return (TSEntry)obj;
		return null;
	}

	public TSEntry( String tsid )
	{
		_tsid = tsid;
		_index = getNextIndex(this);
	}

	public void setProperties( Properties props )
	{
		_props = props;
	}

	/**
	 * Alert indexes start at 1 and grow per new alert id within this entry; adding an existing id
	 * keeps its index and only replaces its type and properties.
	 */
	private int _nextAlertIndex = 1;
	public void addAlert( String alertid, String alertType, Properties props )
	{
		AlertEntry ae = (AlertEntry)_alerts.get( alertid );
		if( ae == null )
		{
			ae = new AlertEntry( alertid, _nextAlertIndex++ );
			_alerts.put( alertid, ae );
		}
		ae.setup( alertType, props );
	}

	private AlertEntry
	findByIndex(int alertindex)
	{
		// Linear scan; returns null when no alert has this index.
		for(Iterator it=_alerts.keySet().iterator();it.hasNext();)
		{
			String alertid = (String)it.next();
			AlertEntry ae = (AlertEntry)_alerts.get( alertid );
			if(ae._index==alertindex)
				return ae;
		}
		return null;
	}


	public void onTimeSeriesMessage( String dcId, float sum, int nSamples, int timeStamp, DataCollectorListener listener )
	{
		// Reports the mean sum/nSamples and turns the seconds timestamp into milliseconds; with
		// nSamples 0 the float division gives NaN or Infinity, not an exception.
		listener.onTimeSeriesMessage(dcId, _tsid, new Float(sum/nSamples), timeStamp*1000L );
	}

   	public void onAlertMessage( int alertindex, float value, int msgId, String[] strings, int timestamp,
		DataCollectorProtocolState state )
	{
		logger.debug("onAlertMessage index "+alertindex + " value " + value);
		AlertEntry ae = findByIndex(alertindex);
		if(ae!=null)
			ae.onAlertMessage(value,msgId,strings,timestamp, state);
	}

	public void start( DataCollectorProtocolAgent fwAgent )
	{
		_desiredAgent = fwAgent;
		// A null agent means stop, and _stop forces removal from the current agent even when the
		// current and desired agents are the same.
		if( _desiredAgent == null )
			_stop = true;
		// The entry is queued once, on the current agent if there is one, so that its removal is
		// written before the add on the new agent.
		if( !_queued && _currentAgent != _desiredAgent )
		{
			_queued = true;
			if( _currentAgent != null )
				_currentAgent.queueTSEntry( this );
			else
				_desiredAgent.queueTSEntry( this );
		}
	}

	public String getAlertType( String alertid )
	{
		AlertEntry entry = (AlertEntry)_alerts.get(alertid);
		if(entry!=null)
			return entry._startedAlertType;
		return null;
	}

	// writes the commands that move this entry between agents
	void serialize( DataOutput pkt, DataCollectorProtocolAgent fwAgent ) throws IOException
	{
		// Clearing the flag first lets the check at the end queue the entry again.
		_queued = false;
		// do we need to remove from current
		if( _currentAgent == fwAgent && ( _stop || _currentAgent != _desiredAgent ) )
		{
			// Removal is written as 10, each alert's delete, then 4, all keyed by this entry's
			// index; afterwards no agent holds the entry.
			pkt.writeShort(10);
			pkt.writeInt(_index);

			for( Iterator it=_alerts.values().iterator(); it.hasNext(); )
			{
				AlertEntry alert = (AlertEntry)it.next();
				alert.serialize(pkt,_index,false);
			}

			pkt.writeShort(4);
			pkt.writeInt(_index);

			_currentAgent = null;
			_stop = false;
		}

		// do we need to add to desired
		if( _desiredAgent == fwAgent && _currentAgent == null )
		{
			// The add is written as 2, one 6 per property, each alert's add, then 8; _props must
			// be set by setProperties before this runs.
			pkt.writeShort(2);
			pkt.writeInt(_index);

			for( Enumeration enumeration = _props.propertyNames(); enumeration.hasMoreElements(); )
			{
				String key = (String)enumeration.nextElement();
				String value = _props.getProperty( key );

				pkt.writeShort(6);
				pkt.writeInt(_index);
				PropertyMarshaller.serializeProperty( key, value, pkt );
			}

			for( Iterator it=_alerts.values().iterator(); it.hasNext(); )
			{
				AlertEntry alert = (AlertEntry)it.next();
				alert.serialize(pkt,_index,true);
			}

			pkt.writeShort(8);
			pkt.writeInt(_index);

			_currentAgent = fwAgent;
		}

		// Example: current A, desired B, serialize(A) removes the entry from A and skips the add,
		// so it is queued on B here.
		if( !_queued && _currentAgent != _desiredAgent )
		{
			_queued = true;
			if( _currentAgent != null )
				_currentAgent.queueTSEntry( this );
			else
				_desiredAgent.queueTSEntry( this );
		}
	}

	public void loadFailed( DataCollectorProtocolState state )
	{
		// report the failure to load the agent
		// notify marked "Report Sample Failure"
		for( Iterator it = _alerts.values().iterator(); it.hasNext(); )
		{
			AlertEntry entry = (AlertEntry)it.next();
			// Only the first alert of this type is notified, because of the break.
			if( entry._alertType.equals("Report Sample Failure") )
			{
				state.get_listener().onAlertMessage( state.getDCID(), _tsid, entry._alertID, true, "Unable to load agent", System.currentTimeMillis() );
				break;
			}
		}
	}

	@Override
	public String toString()
	{
		return "TSEntry " + _tsid;
	}

	/**
	 * _alertType is the configured type and _startedAlertType is the type last written as added,
	 * or null when none is active.
	 */
	private class AlertEntry
	{
		public String           _alertType;
		public String           _startedAlertType = null;
		public String			_alertID;
		public int				_index;
		public Properties       _props;

		private static final int eGT = 0;
		private static final int eLT = 1;
		private static final int eEQ = 2;
		private static final int eNZ = 3;	// does not equal zero
		private static final int eIs1 = 4;	// equals 1
		private static final int eTrue = 5;	// is always true
		private static final int eUnk = 7;

		public int				_alertClass = eUnk;
		/**
		 * Fixed value that the greater, less and equal classes compare against in getAlertState.
		 */
		private static final int threshold = 15;

		public AlertEntry( String alertID, int index )
		{
			_alertID = alertID;
			_index = index;
		}

		public void setup( String alertType, Properties props )
		{
			_alertType = alertType;
			_props = props;
		}

		void serialize( DataOutput pkt, int tsindex, boolean start ) throws IOException
		{
			// Starting sends the configured type and stopping sends null; nothing is written when
			// the type is unchanged. Example: started "Pattern Match", new "Equal Threshold"
			// writes a delete under table "Pattern Match", then an add under "ThresholdIndex".
			String newAlertType = start?_alertType:null;

			if( newAlertType == _startedAlertType )
				return;

			if( ( newAlertType != null ) && ( _startedAlertType != null ) && newAlertType.equals(_startedAlertType) )
				return;

			if( _startedAlertType != null ) // delete
			{
				pkt.writeShort( 3 );
				pkt.writeInt( tsindex );
				pkt.writeInt( _index );
				AgentPropertyMarshaller.writePropertyName(getAlertTable( _startedAlertType ),pkt,6);
			}

			_startedAlertType = newAlertType;

			if( _startedAlertType != null ) // add
			{
				// The class is recomputed only on an add and keeps its last value after a delete.
				_alertClass = getAlertClass( newAlertType );

				pkt.writeShort( 1 );
				pkt.writeInt(tsindex);
				pkt.writeInt( _index );
				AgentPropertyMarshaller.writePropertyName(getAlertTable( _startedAlertType ),pkt,6);

				for( Enumeration enumeration = _props.propertyNames(); enumeration.hasMoreElements(); )
				{
					String key = (String)enumeration.nextElement();
					String value = _props.getProperty( key );

					pkt.writeShort( 5 );
					pkt.writeInt(tsindex);
					pkt.writeInt( _index );
					AgentPropertyMarshaller.writePropertyName(getAlertTable( _startedAlertType ),pkt,6);
					PropertyMarshaller.serializeProperty( key, value, pkt );
				}
				return;
			}
		}

		public void onAlertMessage( float value, int msgId, String[] args, int timeStamp,
			DataCollectorProtocolState state )
		{
			String alertMsg = null;

			// 0 and -1 carry no message id
			if ( (msgId == 0) || (msgId == -1) )
			{
				// With msgId 0 the value is appended unless the class is eNZ; -1 gives the bare
				// type.
				if (msgId == 0)
				{
					if ( _alertClass == eNZ )
						alertMsg = _startedAlertType;
					else
						alertMsg = _startedAlertType +  ", value = " + Float.toString(value);
				}
				else
					alertMsg = _startedAlertType;
			}
			else
			{
				// Agent messages come from the current agent's bundle; any failure there is turned
				// into error text naming the agent and msgId instead of being thrown.
				if (Messages.isAgentMessage (msgId))
					try
					{
						alertMsg = MessageFormat.format (
							MessagesManager.getMsgBundle (_currentAgent.getName()).getString(msgId), args);
					} catch (Exception e)
					{
						alertMsg = "Error on resource lookup: " + e.toString();
						alertMsg += "\r\nagent=" + (_currentAgent != null ? _currentAgent.getName() : null) + ", msgId=" + Integer.toString(msgId);
					}
				else
					alertMsg = MessageFormat.format(MessagesManager.getString(msgId), args);

			}

			// The on or off state comes only from the value and the alert class, never from the
			// message.
			boolean alertState = getAlertState( value );

			state.get_listener().onAlertMessage( state.getDCID(), _tsid, _alertID, alertState, alertMsg, timeStamp*1000L );
		}

		public String  getAlertMsg( float value )
		{
			String alertMsg = null;

			// Builds the same text as the msgId 0 case of onAlertMessage.
			if ( _alertClass == eNZ )
				alertMsg = _startedAlertType;
			else
				alertMsg = _startedAlertType +  ", value = " + Float.toString (value);

			return alertMsg;
		}

		public boolean getAlertState( float value )
		{
			// Example: eGT with value 20 gives true, with 15 gives false; eUnk and any other class
			// fall through to false.
			switch( _alertClass )
			{
				case eGT: 	if( value > threshold ) return true; return false;
				case eLT: 	if( value < threshold ) return true; return false;
				case eEQ: 	if( value == threshold ) return true; return false;
				case eNZ:	if( value != 0) return true;return false;
				case eIs1:	if( value == 1 ) return true;return false;
				case eTrue: return true;
			}
			return false;
		}

		/**
		 * Maps each known type name to a comparison class; unknown names are logged and get eUnk.
		 */
		private int getAlertClass( String alertType )
		{
			if(alertType.equals("Greater Than Threshold") ||
					alertType.equals("Greater Than Threshold (Notify Once)"))
				return eGT;
			if(alertType.equals("Less Than Threshold") ||
					alertType.equals("Less Than Threshold (Notify Once)"))
				return eLT;
			if(alertType.equals("Equal Threshold") ||
					alertType.equals("Equal Threshold (Notify Once)"))
				return eEQ;
			if(alertType.equals("Report Sample Failure") ||
					alertType.equals("Bad Pattern Presence") ||
					alertType.equals("Good Pattern Absence") ||
					alertType.equals("Pattern Match") ||
					alertType.equals("NT Event Log") ||
					alertType.equals("Redirection") ||
					alertType.equals("Threshold Image") ||
					alertType.equals("Service Not Running") ||
					alertType.equals("Internal Failure") ||
					alertType.equals("e-TEST Failure"))
				return eNZ;
			if(alertType.equals("SNMP Trap"))
				return eIs1;
			if (alertType.equals("StatusIndex") || alertType.equals("PerlExpression"))
				return eTrue;
			TSEntry.logger.debug("unknown alert class "+ alertType);
			return eUnk;
		}

		public String getAlertTable( String at )
		{
			// "NT Event Log" shares the "Pattern Match" table, and every type not named here,
			// unknown ones included, uses "ThresholdIndex".
			if(at.equals("NT Event Log")||at.equals("Pattern Match"))
				return "Pattern Match";
			if(at.equals("StatusIndex"))
				return "StatusIndex";
			if (at.equals("PerlExpression"))
				return "PerlExpressionIndex";
			return "ThresholdIndex";
		}
	}
}
