/*
 * Keeps process-wide settings as strings in one static map, keyed by the ID constants; longs and
 * booleans are stored as strings and parsed on read. The static initializer seeds the excluded
 * types and the connection limits, and setString is the single write path, where null means
 * removal.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Access to WSDL settings
 */
public class WSDLSettings
{
	/**
	 * Shared by every caller; setString never stores a null value here.
	 */
	private static final Map<String, String> m_values = new HashMap<String, String>();

	/** default socket timeout */
	public static final long DEFAULT_SOCKET_TIMEOUT = 60000;

	public static final String AUTHENTICATE_PREEMPTIVELY = "authenticate_preemptively";
	public static final String MAX_CONNECTIONS_PER_HOST = "max_connections_per_host";
	public static final String MAX_TOTAL_CONNECTIONS = "max_total_connections";

	public static final String XML_GENERATION_TYPE_COMMENT_TYPE = "xml_generation_type_comment_type";
	public static final String EXCLUDED_TYPES = "excludedTypes";
	public static final String STRICT_SCHEMA_TYPES = "strict_schema_types";

	public static final String XML_GENERATION_SKIP_COMMENTS = "xml_generation_skip_comments";

	static
	{
		initSettings();
	}

	private WSDLSettings()
	{
	}

	private static void initSettings()
	{
		if (!hasSet(EXCLUDED_TYPES))
		{
			StringBuffer buf = new StringBuffer();
			buf.append("schema@http://www.w3.org/2001/XMLSchema,");
			setString(EXCLUDED_TYPES, buf.toString());
		}

		// Written through setLong, so getLong(MAX_CONNECTIONS_PER_HOST, x) returns 500 until
		// changed.
		if (!hasSet(MAX_CONNECTIONS_PER_HOST))
			setLong(MAX_CONNECTIONS_PER_HOST, 500);

		if (!hasSet(MAX_TOTAL_CONNECTIONS))
			setLong(MAX_TOTAL_CONNECTIONS, 2000);
	}

	public static boolean hasSet(String id)
	{
		return m_values.containsKey(id);
	}

	public static String getString(String id, String defaultValue)
	{
		if (m_values.containsKey(id))
			return m_values.get(id);
		return defaultValue;
	}

	public static void setString(String id, String value)
	{
		String oldValue = getString(id, null);

		// Both null and an equal value do nothing; null removes the key; anything else is put, so
		// setString("a", null) deletes "a".
		if (oldValue == null && value == null)
			return;

		if (value != null && value.equals(oldValue))
			return;

		if (value == null)
			removeSetting(id);
		else
		{
			m_values.put(id, value);
		}
	}

	public static boolean getBoolean(String id)
	{
		// A missing key gives false; otherwise Boolean.parseBoolean applies, so "TRUE" gives true
		// and "yes" gives false.
		if (m_values.containsKey(id))
			return Boolean.parseBoolean(m_values.get(id));
		else
			return false;
	}

	public static long getLong(String id, long defaultValue)
	{
		if (m_values.containsKey(id))
			try
		{
				// A stored value like "abc" fails to parse and falls through to defaultValue
				// instead of throwing.
				return Long.parseLong(m_values.get(id));
		} catch (NumberFormatException e)
		{
			// ignore
		}
		return defaultValue;
	}

	public static void setBoolean(String id, boolean value)
	{
		setString(id, Boolean.toString(value));
	}

	public static void removeSetting(String id)
	{
		if (m_values.containsKey(id))
			m_values.remove(id);
	}

	public static void setLong(String id, long value)
	{
		setString(id, Long.toString(value));
	}
}
