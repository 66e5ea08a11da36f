/*
 * Holds a URI and a timestamp for one response, and orders responses by the timestamp's tick
 * count.
 */
package Prilafen.DataObjects.Scripts;

import system.DateTime;

/**
 * The response to a request, ordered by the time it arrived.
 */
public class Response extends system.Object implements Cloneable, Comparable<Response>
{
    private String m_uri;
    /**
     * Set from DateTime.get_Now() when the object is created, unless replaced through
     * set_Timestamp.
     */
    private DateTime m_timestamp = DateTime.get_Now();

    public Response()
    {
    }

    public Response(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public String get_Uri() { return m_uri; }
    public void set_Uri(String value) { m_uri = value; }

    public DateTime get_Timestamp() { return m_timestamp; }
    public void set_Timestamp(DateTime value) { m_timestamp = value; }

    public int compareTo(Response other)
    {
        // Ascending by ticks; a null other or a null timestamp on either side throws
        // NullPointerException.
        return Long.compare(m_timestamp.get_Ticks(), other.get_Timestamp().get_Ticks());
    }
}
