/*
 * Ordered, growable list of PathSegment steps that can be iterated, indexed and cut down to its
 * parent path.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PathSegments implements Iterable<PathSegment>{
	private List<PathSegment> m_segments;
	
	public PathSegments(){
		m_segments = new ArrayList<PathSegment>();
	}
	
	public Iterator<PathSegment> iterator() {
		return m_segments.iterator();
	}

	public void add(PathSegment segment) {
		m_segments.add(segment);
	}
	
	public PathSegment get(int idx){
		return m_segments.get(idx);
	}
	
	public int size(){
		return m_segments.size();
	}
	
	/**
	 * Copies all but the last segment and also stops before a slash just ahead of it: [a, /, b]
	 * and [a, b] both give [a], and sizes 0 or 1 give an empty result. Segments are shared, not
	 * cloned.
	 */
	public PathSegments getParentPathSegments(){
		PathSegments clonedPathSegments = new PathSegments();
		for (int i = 0; i < m_segments.size() - 1; i++) {
			if (!m_segments.get(i).isSlash() || i != m_segments.size() - 2){
				clonedPathSegments.add(m_segments.get(i));
			}
			else
				break;
		}
		return clonedPathSegments;
	}
}
