/*
 * Holds a monitoring interval as a count plus a unit code, converts it to milliseconds, and writes
 * and reads it as a one-line XML element. toXML and parseXML form a pair. parseXML splits on
 * single spaces and reads the second and third tokens, so it only accepts the exact layout toXML
 * produces, with frequency before frequencyUnit. equals and hashCode both use the two fields.
 */
package oracle.oats.agent.monitoring;

import java.io.Serializable;

/*
 * MonitoringPreferece defines how frequent we monitor the target
 * 
 */
public class MonitoringPreference implements Serializable
{
	private static final long serialVersionUID = 5925887250255875932L;
	
	/**
	 * Unit codes stored in m_frequencyUnit; getFreqencyInMillis treats any other value as seconds.
	 */
	public static final int FREQUNIT_SECOND = 1;
	public static final int FREQUNIT_MINUTE = 2;
	public static final int FREQUNIT_HOUR = 4;
	
	public static final String NAME_FREQUENCY = "frequency";
	public static final String NAME_FREQUENCY_UNIT = "frequencyUnit";
	
	private int m_frequency;
	private int m_frequencyUnit;
	
	public MonitoringPreference(int freq, int freqUnit)
	{
		m_frequency = freq;
		m_frequencyUnit = freqUnit;
	}
	
	public int getFrequency()
	{
		return m_frequency;
	}
	
	public int getFrequencyUnit()
	{
		return m_frequencyUnit;
	}
	
	/**
	 * Scales the count by its unit: 30 with FREQUNIT_SECOND gives 30000, and 2 with
	 * FREQUNIT_MINUTE gives 120000.
	 */
	public long getFreqencyInMillis()
	{
		switch(m_frequencyUnit)
		{
			case FREQUNIT_SECOND:
				return m_frequency*1000;
			case FREQUNIT_MINUTE:
				return m_frequency*60*1000;
			case FREQUNIT_HOUR:
				return m_frequency*60*60*1000;
			default:
				return m_frequency*1000;
		}
	}
	
	public static boolean isMonitoringEnabled()
	{
		boolean result = true;
		
		return result;
	}
	
	@Override
	public int hashCode()
	{
		// Hash is derived from the same fields that equals compares.
		return 31 * m_frequency + m_frequencyUnit;
	}
	
	@Override
	public boolean equals(Object o)
	{
		// The instanceof test also returns false when o is null.
		if(!(o instanceof MonitoringPreference))
			return false;
		
		if(this == o)
			return true;
		
		MonitoringPreference mp = (MonitoringPreference)o;
		
		if(m_frequency==mp.getFrequency() && m_frequencyUnit==mp.getFrequencyUnit())
			return true;
		else
			return false;
	}
	
	/**
	 * For a 30-second preference this yields <preference frequency="30" frequencyUnit="1" />.
	 */
	public String toXML()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(new StringBuilder("<").append(MonitoringCommand.NAME_PREFERENCE).append(" ").toString());
		sb.append(new StringBuilder(NAME_FREQUENCY).append("=\"").append(getFrequency()).append("\" ").toString());
		sb.append(new StringBuilder(NAME_FREQUENCY_UNIT).append("=\"").append(getFrequencyUnit()).append("\" ").toString());
		sb.append(new StringBuilder("/>").toString());
		
		return sb.toString();
	}
	
	public static MonitoringPreference parseXML(String xmlPreference)
	{
		try
		{
			// The string from toXML splits into <preference, frequency="30", frequencyUnit="1" and
			// />, so items[1] and items[2] hold the two attributes. Any failure, such as a null
			// input, a missing token or a non-numeric value, prints the stack trace and returns
			// null.
			String[] items = xmlPreference.split(" ");
			int frequency = Integer.valueOf(getXMLAttributeValue(items[1]));
			int frequenceUnit = Integer.valueOf(getXMLAttributeValue(items[2]));
			return new MonitoringPreference(frequency, frequenceUnit);
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the text between the first two double quotes, so frequency="30" gives 30. With no
	 * quote, substring gets a negative end and throws, and parseXML catches that.
	 */
	private static String getXMLAttributeValue(String attribute) throws Exception
	{
		int pos1 = attribute.indexOf('"');
		int pos2 = attribute.indexOf('"', pos1+1);
		
		return attribute.substring(pos1+1,pos2);
	}
	
	/**
	 * Round-trips a 30-second preference through toXML and parseXML and prints both strings.
	 */
	public static void main(String[] args)
	{
		MonitoringPreference mp = new MonitoringPreference(30, MonitoringPreference.FREQUNIT_SECOND);
		String xml = mp.toXML();
		
		System.out.println(new StringBuilder("XML=").append(xml).toString());
		
		mp = MonitoringPreference.parseXML(xml);
		System.out.println(new StringBuilder("XML2=").append(mp.toXML()).toString());	
	}
}
