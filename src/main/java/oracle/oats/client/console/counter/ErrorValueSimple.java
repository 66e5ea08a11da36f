/*
 * Serializable snapshot of an error value and its tuple string. The copying constructor reads
 * every IErrorValue getter once, including timestamp, virtual users, value, weight, error type and
 * number, description, URL, HTML and record number. Later changes to the source are not seen. With
 * the empty constructor, numbers stay zero and strings stay null. The getters only return the
 * copied fields.
 */
package oracle.oats.client.console.counter;

import java.io.Serializable;

public class ErrorValueSimple implements Serializable, IErrorValue
{
    static final long serialVersionUID = 1L;

    private long m_ts;
    private int m_vus;
    private double m_value;
    private int m_weight;
    private int m_errorType;
    private int m_errorNumber;
    private String m_description;
    private String m_url;
    private String m_html;
    /**
     * The record number is an int copied from getDBRecord.
     */
    private int m_dbRecord;

    private String m_tuple;

    /**
     * Constructor
     *
     */
    public ErrorValueSimple()
    {
    }

    /**
     * Constructor
     *
     * @param tuple
     *            the error tuple
     * @param value
     *            the error value
     */
    public ErrorValueSimple(String tuple, IErrorValue value)
    {
        // A null value throws NullPointerException here, before any field is set.
        m_ts = value.getTimestamp();
        m_vus = value.getVUsers();
        m_value = value.getValue();
        m_weight = value.getWeight();
        m_errorType = value.getErrorType();
        m_errorNumber = value.getErrorNumber();
        // Strings are kept as the source returns them, so null description, URL or HTML stay null.
        m_description = value.getErrorDescription();
        m_url = value.getURL();
        m_html = value.getHTML();
        m_dbRecord = value.getDBRecord();

        m_tuple = tuple;
    }

    @Override
    public String toString()
    {
        // Only timestamp and value are written; the error details and tuple are left out.
        StringBuilder buffer = new StringBuilder();
        buffer.append("<ErrorValueSimple ts=\"");
        buffer.append(this.getTimestamp());
        buffer.append("\" val=\"");
        buffer.append(m_value);
        buffer.append("\"/>");

        return buffer.toString();
    }

    @Override
    public long getTimestamp()
    {
        return m_ts;
    }

    @Override
    public int getVUsers()
    {
        return m_vus;
    }

    @Override
    public double getValue()
    {
        return m_value;
    }

    @Override
    public int getWeight()
    {
        return m_weight;
    }

    @Override
    public int getErrorType()
    {
        return m_errorType;
    }

    @Override
    public int getErrorNumber()
    {
        return m_errorNumber;
    }

    @Override
    public String getErrorDescription()
    {
        return m_description;
    }

    @Override
    public String getURL()
    {
        return m_url;
    }

    @Override
    public String getHTML()
    {
        return m_html;
    }

    @Override
    public int getDBRecord()
    {
        return m_dbRecord;
    }

    /**
     * The tuple is the string given to the constructor, or null after the empty constructor.
     */
    public String getTuple()
    {
        return m_tuple;
    }
}
