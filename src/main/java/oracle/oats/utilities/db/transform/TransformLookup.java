/*
 * Resolves a type name to a Transform, asking the Matcher only when the type is not yet cached.
 * Each match is remembered in a synchronized map keyed by the type string.
 */
package oracle.oats.utilities.db.transform;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TransformLookup {
	
	final private Map<String, Transform> m_transformCache = Collections.synchronizedMap(new HashMap<String, Transform>());
	private final Matcher m_typeMatcher;
	
	public TransformLookup(Matcher matcher) {
		m_typeMatcher = matcher;
	}
	
	@SuppressWarnings("unchecked")
	public Transform lookup(String type) {
		// A null type is rejected before the cache is consulted, so the map never sees a null key.
		if (type == null) {
			throw new RuntimeException(new StringBuilder("Transform not found for type").append(type).toString());
		} 
		
		Transform transform = m_transformCache.get(type);
		if (transform != null) {
			return transform;
		} 
		
		return match(type);
	}
	
	@SuppressWarnings("unchecked")
	private Transform match(String type) {
		Transform transform = m_typeMatcher.match(type.toString());
		// Only non-null results are cached, so an unmatched type goes back to the matcher on every
		// lookup and yields null.
		if (transform != null) {
			m_transformCache.put(type, transform);
		}
		return transform;
	}
}
