package oracle.oats.lbrowser.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HeaderElement;
import org.apache.commons.httpclient.NameValuePair;

/**
 * Parses a header value into a flat list of name-value pairs,
 * including the parameters of each element.
 */
public class HeaderParser
{
	private final List<NameValuePair> headerElements;
	
	public HeaderParser(String headerValue)
	{
		HeaderElement[] headEls = HeaderElement.parseElements(headerValue);
		// Leaves about 20% extra capacity for element parameters, which are appended to the same
		// list.
		headerElements = new ArrayList<NameValuePair>((int) (headEls.length*1.2f));
		for(int i=0;i<headEls.length;i++)
		{
			// Each element and then its parameters are flattened into one list in order, so a
			// lookup by name returns the first match across both.
			headerElements.add( new NameValuePair(headEls[i].getName(),headEls[i].getValue()) );
			NameValuePair[] params = headEls[i].getParameters();
			if(params!=null)
			{
				for(int j=0;j<params.length;j++)
				{
					headerElements.add( params[j] );
				}
			}
		}
	}
	
	/**
	 * Returns the value found with the given key, or the default value if not found or not
	 * parsable as an integer
	 * @param key The key to search for
	 * @param defaultValue The value to return if a parsable integer is not found in the header
	 * @return the parsed value, or the default value
	 */
	public int findInt(String key, int defaultValue)
	{
		try
		{
			// The default is passed as a string, so a missing key parses back to the default
			// value.
			return Integer.parseInt(findValue(key, String.valueOf(defaultValue)));
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}
	
	public String findKey(int i)
	{
		return (i>=0 && i<headerElements.size()) ? headerElements.get(i).getName() : null;
	}
	
	public String findValue(String key)
	{
		if(key==null)
			return null;
		
		for(int i=0;i<headerElements.size();i++)
		{
			NameValuePair headerElement = headerElements.get(i);
			// Names are compared ignoring case, and the first match wins when a name repeats.
			if(headerElement.getName().equalsIgnoreCase(key))
			{
				return headerElement.getValue();
			}
		}
		return null;
	}
	
	public String findValue(String key, String defaultValue)
	{
		String value = findValue(key);
		return (value==null) ? defaultValue : value;
	}

}
