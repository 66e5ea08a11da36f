package oracle.sysman.ccr.common;

/** A message: the resource bundle (facility) that holds it and its key there. */
public class ResourceID {

	private final String facility;
	private final String key;

	public ResourceID(String facility, String key) {
		this.facility = facility;
		this.key = key;
	}

	public String getFacility() {
		return facility;
	}

	public String getKey() {
		return key;
	}

	public String toString() {
		return key;
	}
}
