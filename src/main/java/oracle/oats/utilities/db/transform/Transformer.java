/*
 * Converts between strings and objects for a named type, resolving the Transform through a caching
 * TransformLookup built around the given Matcher.
 */
package oracle.oats.utilities.db.transform;

public class Transformer {

	private final TransformLookup m_transformLookup;

	public Transformer(Matcher matcher) {
		m_transformLookup = new TransformLookup(matcher);
	}
	
	@SuppressWarnings("unchecked")
	public Object read(String value, String type) {
		Transform<?> transform = lookup(type);
		// A null type already throws inside the lookup; this branch covers a type the matcher
		// cannot resolve.
		if (transform == null) {
			throw new TransformException("Missing transform for type : %s", type);
		}	
		return transform.read(value);	
	}
	
	@SuppressWarnings("unchecked")
	public String write(Object value, String type) {
		// The raw type lets any Object reach write without a cast.
		Transform transform = lookup(type);
		if (transform == null) {
			throw new TransformException("Missing transform for type : %s", type);
		}
		return transform.write(value);
	}
	
	private Transform<?> lookup(String type) {
		return m_transformLookup.lookup(type);
	}	
}
