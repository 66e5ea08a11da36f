package oracle.oats.utilities.serialization;

/**
 * A key and value of a map being read from XML, kept until its element ends.
 */
public class Entry {

	private Object key;
	private Object value;

	public Object getKey() {
		return key;
	}

	public void setKey(Object key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
