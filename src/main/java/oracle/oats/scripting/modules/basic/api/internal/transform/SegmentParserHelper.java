/*
 * A single shared cache of SegmentParser results keyed by the input string, with every access held
 * under mapLock. Callers passing equal strings get the same Segment instance back. Changing that
 * instance, for example through LiteralSegment.append, therefore changes what later callers
 * receive. A null input returns null and is never cached.
 */
package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;

public class SegmentParserHelper {
	
	private static final int MAX_MAP_SIZE = 1000;
	private final Map<String, Segment> m_parsedSegmentMap = new HashMap<String, Segment>();
	private static final SegmentParserHelper g_instance = new SegmentParserHelper();
	private final Object mapLock = new Object();
	
	private SegmentParserHelper() {
		/* disable direct instantiation */
	}
	
	public static SegmentParserHelper getInstance() {
		return g_instance;
	}
	
	public Segment parse(String value) throws SegmentParserException {
		if (value == null) {
			return null;
		}
		
		synchronized(mapLock) {
			if (m_parsedSegmentMap.containsKey(value)) {
				return m_parsedSegmentMap.get(value);
			} else {
				/* drop the whole cache once it grows past the limit */
				if (m_parsedSegmentMap.size() > MAX_MAP_SIZE) {
					// The check uses >, so the map grows to 1001 entries. The next new string
					// clears it and leaves one entry.
					clear();
				}
				// A SegmentParserException propagates before the put, so input that fails to parse
				// is never cached.
				final Segment parsedSegment = SegmentParser.parse(value);
				m_parsedSegmentMap.put(value, parsedSegment);
				return parsedSegment;
			}
		}
	}
	
	private void clear() {
		m_parsedSegmentMap.clear();
	}
}
