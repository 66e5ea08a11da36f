package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

import java.io.Serializable;

/**
 * A named text value: an attribute of a test object or a parameter of a message.
 */
public class NameValuePair implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_name;
	private String m_value;

	public NameValuePair(String name, String value)
	{
		m_name = name;
		m_value = value;
	}

	public String getName()
	{
		return m_name;
	}

	public String getValue()
	{
		return m_value;
	}

	public void setValue(String value)
	{
		m_value = value;
	}

	/** A pair is valid with a non-empty name and a value. */
	public boolean isValid()
	{
		return m_name != null && m_name.length() > 0 && m_value != null;
	}

	/** name="value", as the pair stands in a path */
	public String toString()
	{
		return m_name + "=\"" + m_value + "\"";
	}
}
