/*
 * Wraps a non-null type string as a value object whose equality, hash code and text all come from
 * that one string.
 */
package oracle.oats.scripting.models;

/**
 * Represents model element type specifier.
 */
public class ModelElementType {

	private final String m_typeString;

	/**
	 * Constructor 
	 * @param typeString
	 */
	public ModelElementType(String typeString){
		if (typeString == null)
			throw new IllegalArgumentException("typeString");
		m_typeString = typeString;
	}

	@Override
	public int hashCode() {
		return m_typeString.hashCode();
	}

	@Override
	public boolean equals(Object o) {

		if (o == null) return false;
		if (o == this) return true;

		if (! (o instanceof ModelElementType))
			return false;

		// Compares through toString, which returns the stored string, so two types built from
		// equal strings are equal and hash alike.
		return ((ModelElementType) o).toString().equals(m_typeString);
	}

	@Override
	public String toString() {
		return m_typeString;
	}
}
