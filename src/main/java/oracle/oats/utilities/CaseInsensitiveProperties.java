package oracle.oats.utilities;

import java.util.Map;
import java.util.Properties;

/**
 * Properties whose keys are matched without regard to case: "Path" and "path" name the same
 * setting, and the key keeps the case it was last set with. Typed setters store the value's text;
 * typed getters parse it and give the default when it is missing or not a number.
 */
public class CaseInsensitiveProperties extends Properties {

	private static final long serialVersionUID = 1L;

	public CaseInsensitiveProperties() {
	}

	/** A copy of the given properties (their defaults included). */
	public CaseInsensitiveProperties(Properties props) {
		if (props != null)
			for (String name : props.stringPropertyNames())
				setProperty(name, props.getProperty(name));
	}

	/** Adds (or replaces) every setting of the map. */
	public void addAll(Map<?, ?> settings) {
		putAll(settings);
	}

	/** The key as it is stored, found without regard to case, or null. */
	private Object storedKey(Object key) {
		if (key == null || super.containsKey(key))
			return key;
		if (key instanceof String)
			for (Object k : keySet())
				if (k instanceof String && ((String) k).equalsIgnoreCase((String) key))
					return k;
		return null;
	}

	@Override
	public synchronized Object put(Object key, Object value) {
		Object old = null;
		Object stored = storedKey(key);
		if (stored != null && !stored.equals(key))
			old = super.remove(stored);
		Object prev = super.put(key, value);
		return prev != null ? prev : old;
	}

	@Override
	public synchronized void putAll(Map<?, ?> t) {
		for (Map.Entry<?, ?> e : t.entrySet())
			put(e.getKey(), e.getValue());
	}

	@Override
	public Object get(Object key) {
		Object stored = storedKey(key);
		return stored == null ? null : super.get(stored);
	}

	@Override
	public boolean containsKey(Object key) {
		return storedKey(key) != null;
	}

	@Override
	public synchronized Object remove(Object key) {
		Object stored = storedKey(key);
		return stored == null ? null : super.remove(stored);
	}

	@Override
	public String getProperty(String key) {
		Object v = get(key);
		return v instanceof String ? (String) v : (defaults != null ? defaults.getProperty(key) : null);
	}

	@Override
	public String getProperty(String key, String defaultValue) {
		String v = getProperty(key);
		return v == null ? defaultValue : v;
	}

	public Object setProperty(String key, boolean value) {
		return setProperty(key, String.valueOf(value));
	}

	public Object setProperty(String key, int value) {
		return setProperty(key, String.valueOf(value));
	}

	public Object setProperty(String key, long value) {
		return setProperty(key, String.valueOf(value));
	}

	public Object setProperty(String key, float value) {
		return setProperty(key, String.valueOf(value));
	}

	public boolean getBooleanProperty(String key, boolean defaultValue) {
		String v = getProperty(key);
		return v == null ? defaultValue : Boolean.parseBoolean(v.trim());
	}

	public int getIntProperty(String key, int defaultValue) {
		try {
			String v = getProperty(key);
			return v == null ? defaultValue : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public long getLongProperty(String key, long defaultValue) {
		try {
			String v = getProperty(key);
			return v == null ? defaultValue : Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public float getFloatProperty(String key, float defaultValue) {
		try {
			String v = getProperty(key);
			return v == null ? defaultValue : Float.parseFloat(v.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	public synchronized CaseInsensitiveProperties clone() {
		return (CaseInsensitiveProperties) super.clone();
	}
}
