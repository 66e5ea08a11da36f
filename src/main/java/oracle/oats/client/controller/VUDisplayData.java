/*
 * Holds one entry of virtual-user display data: session id, display type, info and error text,
 * URL, content type, databank info, run number, size, a millisecond timestamp, a file name for
 * retrieved bytes, and a validity flag. The full constructor replaces the content type with a
 * fixed label for request and response header types. getFileExt derives a file extension from the
 * content type, and getDate and getTimeString turn the timestamp into a date. toString produces
 * XML through XmlSerializer, with a hand-built element as its fallback.
 */
package oracle.oats.client.controller;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oracle.oats.core.IVUDisplayData;
import oracle.oats.core.IVUManager;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

public class VUDisplayData implements IVUDisplayData
{
	static final long serialVersionUID = 1;

	private int m_sessionVurId;
	private IVUManager.VUDisplayType m_type;
	private String m_info;
	private String m_error;
	private String m_url;
	private String m_contentType;
	private String m_databankInfo;
	private int m_runNumber;
	/**
	 * The full constructor never sets this field; only the setter and the copy constructor do.
	 */
	private String m_retrievedBytesFilename;
	private int m_size;
	/**
	 * Milliseconds since the epoch, as used by Date and Calendar.setTimeInMillis.
	 */
	private long m_timeStamp;
	/**
	 * Starts true, and only invalidate changes it; nothing sets it back to true.
	 */
	private boolean m_valid = true;

	public VUDisplayData(int sessionVurId, IVUManager.VUDisplayType type, String info, String error, String url, String contentType, String databankInfo,
			int runNumber, int size, long timeStamp)
	{
		m_sessionVurId = sessionVurId;
		m_type = type;
		m_info = info;
		m_error = error;
		m_url = url;
		m_contentType = contentType;
		m_databankInfo = databankInfo;
		m_runNumber = runNumber;
		m_size = size;
		m_timeStamp = timeStamp;

		// The given content type is overwritten for header types, so getFileExt finds no '/' in
		// "Request Headers" and returns "html".
		if (type == IVUManager.VUDisplayType.REQUEST_HEADERS)
		{
			m_contentType = "Request Headers";
		}
		else if (type == IVUManager.VUDisplayType.RESPONSE_HEADERS)
		{
			m_contentType = "Response Headers";
		}
	}

	/**
	 * Copies every field except m_valid, which takes its initializer value true, so a copy of an
	 * invalidated entry is valid.
	 */
	public VUDisplayData(VUDisplayData data)
	{
		m_sessionVurId = data.m_sessionVurId;
		m_type = data.m_type;
		m_info = data.m_info;
		m_error = data.m_error;
		m_url = data.m_url;
		m_contentType = data.m_contentType;
		m_databankInfo = data.m_databankInfo;
		m_runNumber = data.m_runNumber;
		m_size = data.m_size;
		m_timeStamp = data.m_timeStamp;
		m_retrievedBytesFilename = data.m_retrievedBytesFilename;
	}

	/**
	 * Every reference field is null, every number is zero and the entry is valid.
	 */
	public VUDisplayData()
	{

	}

	public int getSessionVurId()
	{
		return m_sessionVurId;
	}

	public void setSessionVurId(int value)
	{
		m_sessionVurId = value;
	}

	public IVUManager.VUDisplayType getType()
	{
		return m_type;
	}

	public void setType(IVUManager.VUDisplayType value)
	{
		m_type = value;
	}

	public String getInfo()
	{
		return m_info;
	}

	public void setInfo(String value)
	{
		m_info = value;
	}

	public String getError()
	{
		return m_error;
	}

	public void setError(String value)
	{
		m_error = value;
	}

	public String getUrl()
	{
		return m_url;
	}

	public void setUrl(String value)
	{
		m_url = value;
	}

	public String getContentType()
	{
		return m_contentType;
	}

	public void setContentType(String value)
	{
		m_contentType = value;
	}

	public String getDatabankInfo()
	{
		return m_databankInfo;
	}

	public void setDatabankInfo(String value)
	{
		m_databankInfo = value;
	}

	public int getRunNumber()
	{
		return m_runNumber;
	}

	public void setRunNumber(int value)
	{
		m_runNumber = value;
	}

	public int getSize()
	{
		return m_size;
	}

	public void setSize(int value)
	{
		m_size = value;
	}

	public long getTimeStamp()
	{
		return m_timeStamp;
	}

	public void setTimeStamp(long value)
	{
		m_timeStamp = value;
	}

	public String getRetrievedBytesFilename()
	{
		return m_retrievedBytesFilename;
	}

	public void setRetrievedBytesFilename(String value)
	{
		m_retrievedBytesFilename = value;
	}

	public void invalidate()
	{
		m_valid = false;
	}

	public boolean isValid()
	{
		return m_valid;
	}

	public Date getDate()
	{
		Date date = new Date(m_timeStamp);
		return (date);
	}
	
	public String getTimeString()
	{
		Calendar calendar = Calendar.getInstance();
		// A new formatter on each call means no formatter instance is shared between threads.
		// Output uses the default time zone and locale.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a");		
		calendar.setTimeInMillis(this.m_timeStamp);
		String sTime = formatter.format(calendar.getTime());
		return sTime;
	}

	/**
	 * Examples: null gives "html", "image/jpeg" gives "jpg", "text/plain" gives "plain", and
	 * "text/" or a type with no '/' gives "html".
	 */
	public String getFileExt()
	{
		String sExt = "html";
		if(m_contentType == null)
			return sExt;

		// use the subtype after the last '/', unless the content type ends with '/'
		int i = m_contentType.lastIndexOf("/");
		// The second test stops a trailing '/' from producing an empty extension.
		if(i != -1 && i != m_contentType.length()-1)
		{
			sExt = m_contentType.substring(i + 1);
			if(sExt.equalsIgnoreCase("jpeg"))
				sExt = "jpg";
			return sExt;
		}
		return (sExt);
	}
	
	/** 
	 * Gets an XML representation of this object.
	 */
	public String toString()
	{		
		try
		{
			return XmlSerializer.save(this, null);
		}
		catch (XmlSerializationException e)
		{
			// Only XmlSerializationException reaches this fallback. Null fields print as "null"
			// except the file name, which prints as an empty string.
			return 
				"<VUDisplayData" +
					" sessionVurId=\""+m_sessionVurId+"\"" +
					" type=\""+m_type+"\"" +
					" info=\""+m_info+"\"" +
					" error=\""+m_error+"\"" +
					" url=\""+m_url+"\"" +
					" contentType=\""+m_contentType+"\"" +
					" databankInfo=\""+m_databankInfo+"\"" +
					" runNumber=\""+m_runNumber+"\"" +
					" size=\""+m_size+"\"" +
					" timeStamp=\""+m_timeStamp+"\"" +
					" retrievedBytesFilename=\""+((m_retrievedBytesFilename==null)?"":m_retrievedBytesFilename)+"\"" +
					" valid=\""+m_valid+"\"" +
				"/>"
			;
		}
	}
}
