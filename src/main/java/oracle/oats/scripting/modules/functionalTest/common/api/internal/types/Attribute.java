package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

import java.io.Serializable;

/**
 * A test object's attribute: its name, its value, whether the value was set and whether it is
 * hidden from the object's public attributes.
 */
public class Attribute implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String m_name;
	public Serializable m_value;
	public boolean m_bSet;
	public boolean m_hidden;

	public Attribute(String name, Serializable value)
	{
		m_name = name;
		m_value = value;
		m_bSet = true;
	}

	public String getName()
	{
		return m_name;
	}

	public Serializable getValue()
	{
		return m_value;
	}

	public Object get()
	{
		return m_value;
	}

	/** The value as a Boolean (a Boolean, or text read as one), or null. */
	public Boolean getBoolean()
	{
		if (m_value == null || m_value instanceof Boolean)
			return (Boolean) m_value;
		return Boolean.valueOf(m_value.toString().trim());
	}

	/** The value as a Long (a number, or decimal text), or null when it is neither. */
	public Long getLong()
	{
		if (m_value instanceof Number)
			return ((Number) m_value).longValue();
		try
		{
			return m_value == null ? null : Long.valueOf(m_value.toString().trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	public void setHidden(boolean hidden)
	{
		m_hidden = hidden;
	}

	public String toString()
	{
		return m_name + "=" + m_value;
	}
}
