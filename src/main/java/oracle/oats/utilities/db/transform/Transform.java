package oracle.oats.utilities.db.transform;

/**
 * Converts between a text value and its typed object form for one type.
 */
public interface Transform<E> {
	
	/**
	 * Read a string into an object.
	 * 
	 * @param value text value.
	 * 
	 * @return Parsed value converted into an object.
	 */
	E read(String value);	
	
	/**
	 * Write a parsed and normalized object back to a string form.
	 * 
	 * @param value object value
	 * 
	 * @return Text representation of the object value.
	 */
	String write(E value);	
}
