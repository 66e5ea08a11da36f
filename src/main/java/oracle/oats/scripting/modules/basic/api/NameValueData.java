/*
 * A HashMap from string keys to arbitrary values that also carries a type string fixed at
 * construction.
 */
package oracle.oats.scripting.modules.basic.api;

import java.util.HashMap;

public class NameValueData<K, V> extends HashMap<String, Object> implements INameValueData
{
	private static final long serialVersionUID = 1L;
	private final String m_type;

	public NameValueData(String type)
	{
		m_type = type;
	}
	
	public String getType()
	{
		return m_type;
	}
}
