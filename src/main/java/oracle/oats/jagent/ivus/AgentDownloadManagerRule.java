/*
 * Holds one download rule: whether it is on, the tag and attribute it matches, a value and a
 * location. The constructor and the setters lowercase the tag, attribute and location, while the
 * value keeps its case. The no-argument constructor leaves every field unset until the setters
 * run.
 */
package oracle.oats.jagent.ivus;

public class AgentDownloadManagerRule
{
	private boolean m_bEnabled;
	private String m_sTag;
	private String m_sAttr;
	private String m_sValue;
	private String m_sLocation;

	/**
	 * sTag, sAttr and sLocation must be non-null, since each one is lowercased here.
	 */
	public AgentDownloadManagerRule(boolean bEnabled, String sTag, String sAttr, String sValue, String sLocation)
	{
		m_bEnabled=bEnabled;
		m_sTag=sTag.toLowerCase();
		m_sAttr=sAttr.toLowerCase();
		m_sValue=sValue;
		m_sLocation=sLocation.toLowerCase();
	}

	public boolean getEnabled(){return m_bEnabled;}
	public String getTag()	{	return m_sTag;	}
	public String getAttr()	{	return m_sAttr;	}
	public String getValue(){	return m_sValue;}
	public String getLocation(){return m_sLocation;}

	/**
	 * Writes values without quotes, for example enabled=true tag=img.
	 */
	public String toString()
	{
		StringBuilder buf=new StringBuilder();
		buf.append("<Rule");
		buf.append(" enabled=").append(m_bEnabled);
		buf.append(" tag=").append(m_sTag );
		buf.append(" attr=").append( m_sAttr);
		buf.append(" value=").append( m_sValue);
		buf.append(" location=").append(m_sLocation);
		buf.append(" />");

		return buf.toString();
	}

	/** An empty rule, for the server's settings store to fill through the setters (as the constructor would). */
	public AgentDownloadManagerRule()
	{
	}

	public void setEnabled(boolean bEnabled){m_bEnabled=bEnabled;}
	public void setTag(String sTag)	{	m_sTag=sTag.toLowerCase();	}
	public void setAttr(String sAttr)	{	m_sAttr=sAttr.toLowerCase();	}
	public void setValue(String sValue){	m_sValue=sValue;}
	public void setLocation(String sLocation){m_sLocation=sLocation.toLowerCase();}
}
