/*
 * Holds one report query: an id, a name, a timestamp, query text, a parameter list and two lists
 * of counter definitions. The values are passed in once through a constructor and read back
 * through getters, and there are no setters. toString renders every field as XML-like text.
 */
package oracle.oats.services.ReportQueriesManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import oracle.oats.client.console.counter.CounterDefinitionUI;
import oracle.oats.utilities.Property;

public class ReportQuery
  implements IReportQuery, Serializable
{
  private static final long serialVersionUID = 1L;
  private String m_id;
  private String m_name;
  private long m_timestamp;
  private String m_query;
  private ArrayList<Property> m_parameters;
  private ArrayList<CounterDefinitionUI> m_counters;
  private ArrayList<CounterDefinitionUI> m_badCounters;

  /**
   * The lists are stored by reference, so later changes made by the caller to them show through
   * the getters.
   */
  public ReportQuery(String id, String name, long timestamp, String query, ArrayList<Property> parameters, ArrayList<CounterDefinitionUI> counters, ArrayList<CounterDefinitionUI> badCounters)
  {
    this.m_id = id;
    this.m_name = name;
    this.m_timestamp = timestamp;
    this.m_query = query;
    this.m_parameters = parameters;
    this.m_counters = counters;
    this.m_badCounters = badCounters;
  }

  /**
   * Only the id is set here, so the other references stay null and the timestamp stays 0. toString
   * then prints "null" for each list and the epoch as the date.
   */
  public ReportQuery(String id)
  {
    this.m_id = id;
  }

  public String getId()
  {
    return this.m_id;
  }

  public String getName()
  {
    return this.m_name;
  }

  public long getTimeStamp()
  {
    return this.m_timestamp;
  }

  public String getQuery()
  {
    return this.m_query;
  }

  /**
   * Returns the internal list itself, not a copy, so callers can change this object's parameters
   * through it.
   */
  public ArrayList<Property> getParameters()
  {
    return this.m_parameters;
  }

  public ArrayList<CounterDefinitionUI> getCounters()
  {
    return this.m_counters;
  }

  public ArrayList<CounterDefinitionUI> getBadCounters()
  {
    return this.m_badCounters;
  }

  public String toString()
  {
    StringBuilder buffer = new StringBuilder(128);
    buffer.append("<ReportQuery id=\"");
    buffer.append(this.m_id);
    buffer.append("\">");
    buffer.append("<Name>").append(this.m_name).append("</Name>");
    // The timestamp is taken as milliseconds since the epoch and shown with Date.toString in the
    // default time zone. For example, 0 prints as the epoch moment in that zone.
    buffer.append("<timestamp>").append(new Date(this.m_timestamp).toString()).append("</timestamp>");
    buffer.append("<Query>").append(this.m_query).append("</Query>");
    // Null lists print as the word null instead of throwing.
    buffer.append("<Parameters>").append(this.m_parameters == null ? "null" : this.m_parameters.toString()).append("</Parameters>");
    buffer.append("<Counters>").append(this.m_counters == null ? "null" : this.m_counters.toString()).append("</Counters>");
    buffer.append("<BadCounters>").append(this.m_badCounters == null ? "null" : this.m_badCounters.toString()).append("</BadCounters>");
    buffer.append("</ReportQuery>");
    return buffer.toString();
  }
}
