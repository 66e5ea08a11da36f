package oracle.oats.core;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

import oracle.oats.i18n.CommonResourceBundle;

/**
 * GlobalStatusMessage carries the global status message key,
 * an array of replacement values, and a timestamp in between client-server communications.
 */
public class GlobalStatusMessage implements Serializable 
{

    private static final long serialVersionUID = 1L;
    
    private String m_sKey;
    private String[] m_aArgs;
    private Date m_date;

    /** The bundle name. */
    public final static String RESOURCE_BUNDLE = "oracle.oats.i18n.GlobalStatus";

    /**
     * Instantiates a new global status message.
     * 
     * @param sKey the sMessage key
     * @param aArgs the a arguments
     * @param date the date
     */
    public GlobalStatusMessage(String sKey, String[] aArgs, Date date) 
    {
	m_sKey = sKey;
	m_aArgs = aArgs;
	m_date = date;
    }
    
    /**
     * Gets the localized status message.
     * 
     * @return the localized status message
     */
    public String getLocalizedStatusMessage(Locale locale) 
    {
	// The bundle is fetched on every call, using the locale passed in.
	CommonResourceBundle bundle = CommonResourceBundle.getBundle(RESOURCE_BUNDLE);
	String sMessage = bundle.getString(m_sKey,locale);
	// A missing or blank translation falls back to the raw key with its arguments appended. For
	// example, key "k" with args {"a", null} gives "k{0 = a}{1 = null}".
	if (sMessage == null || sMessage.trim().length() == 0) 
	{
	    sMessage = m_sKey;
	    if (m_aArgs != null) 
	    {
		for (int i = 0; i < m_aArgs.length; i++)
		{
		    String sArg = m_aArgs[i];
		    sArg = (sArg == null) ? "null" : sArg;
		    sMessage += "{" + i + " = " + sArg + "}";
		}
	    }
	}
	else 
	{
	    // Standard MessageFormat rules apply: {n} is replaced by argument n, and single quotes
	    // escape text.
	    sMessage = MessageFormat.format(sMessage, (Object[]) m_aArgs);
	}
	return sMessage;
    }
    
    /**
     * Gets the date.
     * 
     * @return the date
     */
    public Date getDate() 
    {
        return m_date;
    }
}
