/*
 * Holds a saved report query: an id, a name, a millisecond timestamp, the query text, a parameter
 * list and two counter lists. Fields are set only through a constructor and read through getters,
 * with no setters. toString renders every field as an XML-like fragment.
 */
package oracle.oats.services.ReportQueriesManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import oracle.oats.client.console.counter.CounterDefinitionUI;
import oracle.oats.utilities.Property;

public class ReportQuery implements IReportQuery, Serializable{

	
	private static final long serialVersionUID = 1L;
	private  String m_id;
	private  String m_name;
	private  long m_timestamp;
	private  String m_query;
	private  ArrayList<Property> m_parameters;
	private  ArrayList<CounterDefinitionUI> m_counters;
	private  ArrayList<CounterDefinitionUI> m_badCounters;	
	
	
	
	/**
	 * The three lists are stored as passed, not copied, so later changes the caller makes to them
	 * show through the getters.
	 */
	public ReportQuery(String id, String name,long timestamp, String query, ArrayList<Property> parameters,
						ArrayList<CounterDefinitionUI> counters, ArrayList<CounterDefinitionUI> badCounters){
		m_id=id;
		m_name=name;
		m_timestamp=timestamp;
		m_query=query;
		m_parameters=parameters;
		m_counters=counters;
		m_badCounters=badCounters;
	}
	/**
	 * Sets only the id, so the other getters return null and getTimeStamp returns 0.
	 */
	public ReportQuery(String id){
		m_id=id;
	}
	public String getId() {
		return m_id;
	}

	
	public String getName() {
		return m_name;
	}

	
	public long getTimeStamp() {
		return m_timestamp;
	}

	
	public String getQuery() {
		return m_query;
	}

	
	public ArrayList<Property> getParameters() {
		return m_parameters;
	}

	
	public ArrayList<CounterDefinitionUI> getCounters() {
		return m_counters;
	}

	
	public ArrayList<CounterDefinitionUI> getBadCounters() {
		return m_badCounters;
	}

	public String toString(){
		StringBuilder buffer= new StringBuilder(128);
		buffer.append("<ReportQuery id=\"");
		buffer.append(m_id);
		buffer.append("\">");
		buffer.append("<Name>").append(m_name).append("</Name>");
		// The timestamp is read as milliseconds since the epoch, so an id-only query prints the
		// epoch date.
		buffer.append("<timestamp>").append(new Date(m_timestamp).toString()).append("</timestamp>");
		buffer.append("<Query>").append(m_query).append("</Query>");
		// A missing list prints the text null; otherwise the list's own toString is used.
		buffer.append("<Parameters>").append(m_parameters==null?"null":m_parameters.toString()).append("</Parameters>");
		buffer.append("<Counters>").append(m_counters==null?"null":m_counters.toString()).append("</Counters>");
		buffer.append("<BadCounters>").append(m_badCounters==null?"null":m_badCounters.toString()).append("</BadCounters>");
		buffer.append("</ReportQuery>");
		return buffer.toString();
	}
			

}
