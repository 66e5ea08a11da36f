package oracle.oats.lbrowser.http;

public class HTTPJobResult
{
	private long m_connectTimeStart = -1;
	
	private long m_dnsTimeStart = -1;
	
	private long m_dnsTimeEnd = -1;
	
	//this indicates the time the socket is 
	//connected to the remote machine
	private long m_connectTimeEnd = -1;
	
	//here are the start and end times for download
	private long m_firstByteSentTime = -1;
	
	private long m_lastByteSentTime = -1;
	
	private long m_firstByteReceivedTime = -1;
	
	private long m_lastByteReceivedTime = -1;
	
	// Note: By default, all values are -1. If there's no calling the methods setStartedTime and setFinishedTime, we 
	//       cannot tell whether there was a calling the method getStartedTime, and, what value its return. In this case,
	//       a class, which uses the class HTTPJobResult, should decide the value to record. 
	private long m_startedTime = -1;
	private long m_finishedTime = -1;
	/**
	 * @return Returns the connectTimeStart.
	 */
	public long getConnectTimeStart()
	{
		return m_connectTimeStart;
	}
	/**
	 * @param time The connectTimeStart to set.
	 */
	public void setConnectTimeStart(long time)
	{
		this.m_connectTimeStart = time;
	}
	
	/**
	 * @return Returns the dnsTimeStart.
	 */
	public long getDnsTimeStart()
	{
		return m_dnsTimeStart;
	}
	
	/**
	 * @return Returns the dnsTimeEnd.
	 */
	public long getDnsTimeEnd()
	{
		return m_dnsTimeEnd;
	}
	
	/**
	 * @param time The dnsTimeStart to set.
	 */
	public void setDnsTimeStart(long time)
	{
		this.m_dnsTimeStart = time;
	}
	
	/**
	 * @param time The dnsTimeEnd to set.
	 */
	public void setDnsTimeEnd(long time)
	{
		this.m_dnsTimeEnd = time;
	}

	/**
	 * @return Returns the connectTimeEnd.
	 */
	public long getConnectTimeEnd()
	{
		return m_connectTimeEnd;
	}
	/**
	 * @param time The connectTimeEnd to set.
	 */
	public void setConnectTimeEnd(long time)
	{
		this.m_connectTimeEnd = time;
	}
	
	/**
	 * Set the time when the very first byte being sent
	 * @param time
	 */
	public void setFirstByteSentTime(long time)
	{
		m_firstByteSentTime = time;
	}
	
	/**
	 * Get the time when the very first byte being sent.
	 * @return ms - the time measured in milliseconds
	 */
	public long getFirstByteSentTime()
	{
		return m_firstByteSentTime;
	}
	
	/**
	 * Set the time when the last byte being sent
	 * @param time
	 */
	public void setLastByteSentTime(long time)
	{
		m_lastByteSentTime = time;
	}
	
	/**
	 * Get the time when the last byte being sent.
	 * @return ms - the time measured in milliseconds
	 */
	public long getLastByteSentTime()
	{
		return m_lastByteSentTime;
	}
	

	public long getFirstByteReceivedTime()
	{
		return m_firstByteReceivedTime;
	}

	public void setFirstByteReceivedTime(long time)
	{
		this.m_firstByteReceivedTime = time;
	}
	
	public long getLastByteReceivedTime()
	{
		return m_lastByteReceivedTime;
	}

	public void setLastByteReceivedTime(long time)
	{
		this.m_lastByteReceivedTime = time;
	}

	/**
	 * @param unixtime The started time to set.
	 */
	public void setStartedTime(long unixtime)
	{
		this.m_startedTime = unixtime;
	}
	public long getStartedTime()
	{
		return m_startedTime;
	}
	/**
	 * @param unixtime The finished time to set.
	 */
	public void setFinishedTime(long unixtime)
	{
		this.m_finishedTime = unixtime;
	}
	public long getFinishedTime()
	{
		return m_finishedTime;
	}
	
	/**
	 * Return the time when the socket was connecting. two elements are in the array.
	 * the first element indicates the time the socket starts to connect to the remote server,
	 * while the second the time the socket successfully connects to the remote server
	 * @return time slice for the socket connecting
	 */
	public long[] getConnectTimeSlice()
	{
		long[] timeslice = new long[2];
		timeslice[0] = m_connectTimeStart;
		timeslice[1] = m_connectTimeEnd;
		return timeslice;
	}
	
	/**
	 * return the time when the connection was downloading the data. two elements are in the array.
	 * the first element indicates when the last byte was sent, while the second
	 * the time when the last byte was received.
	 * @return time slice for the download
	 */
	public long[] getDownloadTimeSlice()
	{
		long[] timeslice = new long[2];
		timeslice[0] = m_lastByteSentTime;
		timeslice[1] = m_lastByteReceivedTime;
		return timeslice;
	}
	
	/**
	 * The total time spent available to download a page (the amount of time the socket was open), in milliseconds.  -1 means 
	 * the value is unavailable.  This measures the amount of time between creating the socket
	 * and downloading the data, but doesn't measure the time obtaining data from local cache.
	 * @return time spent obtaining data, or -1.
	 */
	public long getTotalDownloadMillis()
	{
		//if any are unset, then return -1
		if(m_firstByteSentTime == -1 || m_lastByteReceivedTime == -1)
			return -1;
		long connectTime = 0;
		if(m_connectTimeStart == -1 && m_connectTimeEnd == -1)
			connectTime = 0;
		else if(m_connectTimeStart != -1 && m_connectTimeEnd != -1)
			connectTime = m_connectTimeEnd-m_connectTimeStart;
		else
			return -1;
		long dnsLookupTime = 0;
		if(m_dnsTimeStart == -1 && m_dnsTimeEnd == -1)
			dnsLookupTime = 0;
		else if(m_dnsTimeStart != -1 && m_dnsTimeEnd != -1)
			dnsLookupTime = m_dnsTimeEnd - m_dnsTimeStart;
		else
			return -1;
		// Example: sent at 100, received at 400, connect 20 and DNS 10 give 300 + 20 + 10 = 330
		// ms.
		return m_lastByteReceivedTime - m_firstByteSentTime + connectTime + dnsLookupTime;
	}
	
	/**
	 * The time spent making a socket connection, in milliseconds. -1 means 
	 * the value is unavailable.
	 * @return time spent making a socket connection, or -1.
	 */
	public long getConnectionMillis()
	{
		//if any are unset, then return -1
		if(m_connectTimeStart == -1 || m_connectTimeEnd == -1)
			return -1;
		return m_connectTimeEnd - m_connectTimeStart;		
	}
	
	public long getDNSLookupMillis()
	{
		//if any are unset, then return -1
		if(m_dnsTimeStart == -1 || m_dnsTimeEnd == -1)
			return -1;
		return m_dnsTimeEnd - m_dnsTimeStart;		
	}
	
	/**
	 * The time spent downloading content, in milliseconds.  The value
	 * may be -1, which means the value is unavailable.
	 * @return time spent downloading data.
	 */
	public long getContentDownloadMillis()
	{
		//if any are unset, then return -1
		if(m_lastByteSentTime == -1 || m_lastByteReceivedTime == -1)
			return -1;
		// Measured from the last byte sent, so the wait for the first byte of the response is
		// included.
		return m_lastByteReceivedTime - m_lastByteSentTime;		
	}
	
	/**
	 * The time spent before first byte is received. The value may be -1 which means the value is unavailable.
	 * @return the time spent before first byte is received. The value may be -1 which means the value is unavailable.
	 */
	public long getFirstByteReceivedMillis()
	{
		//if any are unset, then return -1
		if(m_firstByteReceivedTime == -1 || m_startedTime == -1)
			return -1;
		// Time to first byte counts from the request start, not from the first byte sent.
		return m_firstByteReceivedTime - m_startedTime;		
	}
	
	/**
	 * The total time spent on this call in ms
	 */
	public long getTotalTime()
	{
	    //If m_startTime or/and m_finishedTime are(is) unset (-1), then return -1
	    if (m_startedTime == -1 || m_finishedTime == -1)
	        return -1;
		return m_finishedTime - m_startedTime;		
	}
	
	public String toString()
	{
	    StringBuilder sb = new StringBuilder();
	    sb.append("ConnectStart:  ").append(getConnectTimeStart()).append("\r\n");
	    sb.append("DNSStart:      ").append(getDnsTimeStart()).append("\r\n");
	    sb.append("DNSEnd:        ").append(getDnsTimeEnd()).append("\r\n");
	    sb.append("ConnectEnd:    ").append(getConnectTimeEnd()).append("\r\n");
	    sb.append("RequestStart:  ").append(getStartedTime()).append("\r\n");
	    sb.append("FirstByteSent:  ").append(getFirstByteSentTime()).append("\r\n");
	    sb.append("LastByteSent:  ").append(getLastByteSentTime()).append("\r\n");
	    sb.append("FByteReceived: ").append(getFirstByteReceivedTime()).append("\r\n");
	    sb.append("LByteReceived: ").append(getLastByteReceivedTime()).append("\r\n");
	    sb.append("FinishedTime:  ").append(getFinishedTime()).append("\r\n");
	    sb.append("TotalTime:     ").append(getTotalTime()).append("\r\n");
	    sb.append("  Connect:     ").append(getConnectionMillis()).append("\r\n");
	    sb.append("  DNS:         ").append(getDNSLookupMillis()).append("\r\n");
	    sb.append("  AllDownload: ").append(getTotalDownloadMillis()).append("\r\n");
	    sb.append("  Content:     ").append(getContentDownloadMillis()).append("\r\n");
	    return sb.toString();
	}
}
