/*
 * Keeps an in-memory library of path descriptors, tells registered listeners and an optional dirty
 * watcher about each add, remove, update and refresh, and resolves a concrete path to the
 * descriptor that matches it. Descriptors can embed other descriptors by id as "{{id}}" tokens in
 * their raw path or record pattern, so renaming one through updatePath rewrites those tokens and
 * repoints composite reference lists across the library. Matching runs from
 * findPathDescriptorByPath through matchPathDescriptor, which splits a pattern into a leading
 * reference part, resolved by id lookup and recursion, and a trailing elementary part, matched by
 * the descriptor's match option with a segment-by-segment fallback. The path list is shared and is
 * locked on itself for each multi-step scan or rewrite.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.CompositePathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptorFactory;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathMatchOption;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathMatchUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;

public class PathLibraryModel
{
	/**
	 * Synchronized wrapper, so single calls are atomic, but any iteration or index walk must hold
	 * the list's own lock, as the methods below do.
	 */
	private List<PathDescriptor> m_paths = Collections.synchronizedList(new ArrayList<PathDescriptor>());
	/**
	 * A concurrent queue lets listeners be added or removed while a notification loop is
	 * iterating, without a ConcurrentModificationException.
	 */
	private AbstractCollection<IPathLibraryModelListener> m_listeners = new ConcurrentLinkedQueue<IPathLibraryModelListener>();
	/**
	 * Stays null with the no-argument constructor, in which case notifications only reach
	 * listeners.
	 */
	private IModelDirtyWatcher m_dirtyWatcher = null;
	
	public PathLibraryModel() {

	}
	
	public PathLibraryModel(IModelDirtyWatcher dirtyWatcher) {
		
		this.m_dirtyWatcher = dirtyWatcher;
	}

	public void addListener(IPathLibraryModelListener listener)
	{
		// Duplicates are skipped by equality, so a listener registered twice is notified once.
		if (m_listeners.contains(listener) == false)
		{
			m_listeners.add(listener);
		}
	}
	
	public void removeListener(IPathLibraryModelListener listener)
	{
		m_listeners.remove(listener);
	}
	
	public void addPath(PathDescriptor path)
	{
		m_paths.add(path);
		onAdded(path);
	}
	
	public void removePath(PathDescriptor path)
	{
		m_paths.remove(path);
		onRemoved(path);
	}
	
	/**
	 * Copies the other model's entries rather than sharing its list; the dirty flag is then
	 * cleared because the content now mirrors a known state.
	 */
	public void refresh(PathLibraryModel newModel)
	{
		synchronized(m_paths)
		{
			m_paths.clear();			
			m_paths.addAll(newModel.m_paths);
		}
		
		onRefreshed();
	}
	
	public void removeAllPaths()
	{	
		synchronized(m_paths)
		{			
			// Walks backwards so each removal leaves the remaining lower indices valid; each
			// removal notifies listeners and marks the model dirty.
			for(int i = m_paths.size()-1; i >=0; --i)
			{
				removePath(m_paths.get(i));
			}	
		}
		
		m_paths.clear();
	}
	
	/**
	 * Finds the entry by object identity, not equals, and returns false without notifying anyone
	 * when it is absent.
	 */
	public boolean updatePath(PathDescriptor existingPath, PathDescriptor newPath) {
		
		synchronized (m_paths) {

			int index = -1;

			for(int i=0; i<m_paths.size(); i++) {

				if (m_paths.get(i) == existingPath) {
					
					index = i;
					break;
				}
			}

			if (index == -1) return false;

			m_paths.set(index, newPath);

			// Must run after the slot is replaced so the rename pass also sees the new descriptor
			// in the list.
			updateReferringPaths(existingPath, newPath);			

			onUpdated(existingPath, newPath);

			return true;
		}
	}

	/**
	 * When the id changed, every entry whose raw path or record pattern holds "{{oldId}}" is
	 * replaced by a rewritten descriptor, and the method recurses on that pair so composites
	 * referring to the replaced object are repointed too. Composite reference lists are then
	 * edited in place, swapping the old object for the new one by identity.
	 */
	private void updateReferringPaths(PathDescriptor existingPath, PathDescriptor newPath) {
		
		synchronized (m_paths) {

			for (int i=0; i<m_paths.size(); i++) {
				
				PathDescriptor path = m_paths.get(i);	
					
				if (!newPath.getId().equals(existingPath.getId())) {
					
					PathDescriptor updatedPath = updateRawPathWithNewId(path, existingPath.getId(), newPath.getId());
					
					if (path != updatedPath) {
						
						m_paths.set(i, updatedPath);
						updateReferringPaths(path, updatedPath); 						
					}
				}
				
				if (path instanceof CompositePathDescriptor) {
					
					CompositePathDescriptor compositePath = (CompositePathDescriptor) path;
					
					for (int j=0; j<compositePath.getReferencePaths().size(); j++) {
						
						PathDescriptor referredPath = compositePath.getReferencePaths().get(j);
						
						if (referredPath == existingPath) {
							
							compositePath.getReferencePaths().set(j, newPath);
						}
					}
				}
			}
		}
	}

	private PathDescriptor updateRawPathWithNewId (PathDescriptor path, String existingId, String newId) {
		
		// The record pattern is rewritten first and the raw path then on that result, so a
		// descriptor holding the token in both places ends up with both changes. Example: renaming
		// "login" to "signin" turns "{{login}}/x" into "{{signin}}/x".
		PathDescriptor recordPatternChanged = updateRecordPatternWithNewId (path, existingId, newId);
	
		// The plain tokens are used for the contains test and for a literal replace, so regex
		// or replacement characters in an id have no special meaning.
		String oldReferredIdToken = new StringBuilder("{{").append(existingId).append("}}").toString();
		String newReferredIdToken = new StringBuilder("{{").append(newId).append("}}").toString();
		
		// Returning the same instance when nothing changed lets the caller detect a rewrite by
		// identity.
		if (!recordPatternChanged.getRawPath().contains(oldReferredIdToken)) {
			
			return recordPatternChanged;
		}
		
		String newRawPathStr = recordPatternChanged.getRawPath().replace(oldReferredIdToken, newReferredIdToken);
		return PathDescriptorFactory.updateRawPath(recordPatternChanged, new Path(newRawPathStr), this);
	}
	
	private PathDescriptor updateRecordPatternWithNewId(PathDescriptor path, String existingId, String newId) {
	
		Path recPttn = path.getRecordPattern();
		
		// Descriptors without a record pattern are returned unchanged.
		if (recPttn == null) return path;
		
		String oldReferredIdToken = new StringBuilder("{{").append(existingId).append("}}").toString();
		String newReferredIdToken = new StringBuilder("{{").append(newId).append("}}").toString();

		if (!recPttn.getValue().contains(oldReferredIdToken)) {
			
			return path;
		}
		
		String newRecrdPattern = recPttn.getValue().replace(oldReferredIdToken, newReferredIdToken);				

		return PathDescriptorFactory.updateRecordPattern (path, new Path(newRecrdPattern));
	}
	
	/**
	 * Returns the live list, not a copy; callers iterating it should synchronize on it.
	 */
	public List<PathDescriptor> getPaths()
	{
		return m_paths;
	}	
	
	public PathDescriptor findPathDescriptorByPath(Path pathToFind)
	{
		synchronized (m_paths) {
			
			Iterator<PathDescriptor> pathIterator= m_paths.iterator();
			
			while(pathIterator.hasNext())
			{
				PathDescriptor path = pathIterator.next();
				
				// The first matching entry in list order wins, even if later entries would also
				// match.
				if (matchPathDescriptor(pathToFind, path)) {

					return path;
				}
			}
		}

		return null;
	}	
	
	public boolean matchPathDescriptor(Path pathToMatch, PathDescriptor pathDesc) {
		
		Path pathPattern;
		PathMatchOption matchOption;
		
		// A record pattern is matched with the descriptor's own option; otherwise the raw path
		// itself is the pattern and only an exact match counts.
		if (pathDesc.getRecordPattern() != null) {
			
			pathPattern = pathDesc.getRecordPattern();
			matchOption = pathDesc.getMatchOption();
			
		} else {
			
			pathPattern = new Path (pathDesc.getRawPath());
			matchOption = PathMatchOption.Exact;
		}
		
		return internalMatchPathDescriptor(pathToMatch, pathPattern, matchOption);	
	}
	
	private boolean internalMatchPathDescriptor(Path pathToMatch, Path pathPattern, PathMatchOption matchOption) {
		
		// Exactly one null never matches; both null count as a match.
		if (pathToMatch == null ^ pathPattern == null) return false;
		
		if (pathToMatch == null && pathPattern == null) return true;
				

		// A pattern that does not start with a reference token, or that ends with "}}", is matched
		// as a whole without resolving references.
		if (pathPattern.getValue().startsWith ("{{") == false || pathPattern.getValue().endsWith ("}}")) {
			
			return matchElementaryPart(pathToMatch.getValue(), pathPattern.getValue(), matchOption);
		}
		
		try {
			
			PathSegments segments = PathUtil.parsePath(pathToMatch);
			
		    int indexOfReferencePartEnd = pathPattern.getValue().lastIndexOf("}}");
			// Everything after the last "}}" is the elementary pattern the tail of the concrete
			// path must satisfy.
			String elementaryPartPattern = pathPattern.getValue().substring (indexOfReferencePartEnd + 2);
			String elementaryPartToBeMatched = null;
			
			int i = segments.size() - 1;
			
			// Grows a tail from the last segment backwards until it matches the elementary
			// pattern. Example: for segments A, B, C, D it tries D, then C+D; if C+D matches, only
			// A and B are handed to the reference part.
			for (; i >= 0; i--) {
				
				if (elementaryPartToBeMatched == null) {
					
					elementaryPartToBeMatched = PathUtil.printPathSegment(segments.get(i));
					
				} else {
					
					elementaryPartToBeMatched = new StringBuilder(String.valueOf(PathUtil.printPathSegment(segments.get(i)))).append(elementaryPartToBeMatched).toString();
				}				
				
				if (matchElementaryPart(elementaryPartToBeMatched, elementaryPartPattern, matchOption)) {
					
					String referencePartPattern = pathPattern.getValue().substring (0, indexOfReferencePartEnd + 2);
					PathSegments pathSegmentsToMatch = new PathSegments();
					
					for (int j=0; j < i; j++) {
						
						pathSegmentsToMatch.add(segments.get(j));
					}
					
					return matchReferencePart(pathSegmentsToMatch, referencePartPattern);
				}
			}
			
		} catch (Exception e) {
			
			// A parse failure or any other exception during matching is treated as no match.
			return false;
		}
				
		
		return false;
	}
	
	private boolean matchReferencePart (PathSegments pathSegmentsToMatch, String referencePattern) throws Exception {
		
		if (pathSegmentsToMatch == null ^ referencePattern == null) return false;
		if (pathSegmentsToMatch == null && referencePattern == null) return true;

		PathSegments pathSegmentsPattern = PathUtil.parsePath (referencePattern);
		
		if (pathSegmentsPattern.size() == 1) {
			
			// Strips the two-character braces on each side, so "{{login}}" yields the id "login".
			String referenceID = pathSegmentsPattern.get(0).getName().substring(2, pathSegmentsPattern.get(0).getName().length() - 2);
			PathDescriptor referencePath = findPathDescriptorById (referenceID);
			
			if (referencePath == null) {
				
				// An unknown id falls back to a literal text comparison of the printed segments
				// against the pattern.
				return PathUtil.printPath(pathSegmentsToMatch).equals(referencePattern);
			}
			
			return matchPathDescriptor (new Path (PathUtil.printPath(pathSegmentsToMatch)), referencePath);			
		}
		
		// A multi-segment reference pattern must have exactly as many segments as the path; each
		// pair is matched recursively as a single-segment pattern.
		if (pathSegmentsPattern.size() == pathSegmentsToMatch.size()) {
			
			for (int i=0; i < pathSegmentsPattern.size(); i ++) {	
				
				PathSegments subSegmentsToMatch = new PathSegments(); 
				subSegmentsToMatch.add (pathSegmentsToMatch.get(i));
				
				String subReferencePattern = PathUtil.printPathSegment(pathSegmentsPattern.get(i));
				
				if (!matchReferencePart (subSegmentsToMatch, subReferencePattern)) return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	private static boolean matchElementaryPart(String pathToMatch,
			String pathPattern, PathMatchOption matchOption) {
		
		// Tries the matcher for the chosen option first; if it fails, or the option is none of the
		// three, the segment-wise comparison still gets a chance.
		if (PathMatchOption.Exact.equals(matchOption)) {
			
			if (PathMatchUtil.matchExact(pathToMatch, pathPattern)) return true;		
			
		} else if (PathMatchOption.RegEx.equals(matchOption)) {
			
			if (PathMatchUtil.matchRegExPaths(pathToMatch, pathPattern)) return true;
			
		} else if (PathMatchOption.Wildcard.equals(matchOption)) {
			
			if (PathMatchUtil.matchWildCard(pathToMatch, pathPattern)) return true;
		} 
		
		//always this is checked at last as it may contain other matching options. So, if any previous
		//precedence matching options matches, this is not called at all.
		return matchPathSegments(pathToMatch, pathPattern, matchOption);
	}
	
	private static boolean matchPathSegments(String pathToMatch,
			String pathPattern, PathMatchOption matchOption) {
		
		try {
			
			PathSegments segmentsToMatch = PathUtil.parsePath(pathToMatch);
			
			if (PathMatchOption.RegEx.equals(matchOption)) {
				// In case of regex matching for path segments, escapes of brackets are needed
				// in order distinguish the brackets around predicates. On a second pass through
				// the parser they need to be cleared again to work as expected.
				pathPattern = pathPattern.replace("\\[", "[").replace("\\]", "]");
			}
			
			PathSegments segmentsPattern = PathUtil.parsePath(pathPattern);
			
			// Segment counts must agree and names must be equal exactly; only attribute values are
			// compared using the match option.
			if (segmentsToMatch.size() != segmentsPattern.size()) return false;
			
			for (int i = 0; i < segmentsToMatch.size(); i ++) {
				
				PathSegment segmentToMatch = segmentsToMatch.get(i);
				PathSegment segmentPattern = segmentsPattern.get(i);
				
				if (!segmentToMatch.getName().equals(segmentPattern.getName())) {
					
					return false;
				}
				
				if (!matchAttributes(segmentToMatch.getAttributes(), segmentPattern.getAttributes(), matchOption)) {
					
					return false;
				}
			}
			
		} catch (Exception e) {
			
			return false;
		}
		
		return true;		
	}
	
	private static boolean matchAttributes(List<IAttribute> attributesToMatch, List<IAttribute> attributesPattern, PathMatchOption matchOption) {
		
		List<IAttribute> attrListToMatch = new ArrayList<IAttribute>();
		PathUtil.enumerateIAttributes(attributesToMatch, attrListToMatch);
		List<IAttribute> attrListPattern = new ArrayList<IAttribute>();
		PathUtil.enumerateIAttributes(attributesPattern, attrListPattern);
		
		// Attributes are flattened first, so nested attribute groups are compared as one flat list
		// of equal length.
		if (attrListToMatch.size() != attrListPattern.size()) return false;
		
		for (int i = 0; i < attrListToMatch.size(); i++) {
			
			// Entries that are not plain Attribute objects are not checked here.
			if (attrListToMatch.get(i) instanceof Attribute) {
				
				Attribute attrToMatch = (Attribute) attrListToMatch.get(i);
				boolean matched = false;
				
				for (int j = 0; j < attrListPattern.size(); j++) {
					
					if (attrListPattern.get(j) instanceof Attribute) {
						
						Attribute attrPattern = (Attribute) attrListPattern.get(j);
						
						// The first pattern attribute with the same name and operator decides: a
						// value mismatch fails the whole comparison at once, without trying later
						// candidates.
						if (attrToMatch.getName().equals(attrPattern.getName())
							&& attrToMatch.getOperator().equals(attrPattern.getOperator())) {
							
							if (PathMatchOption.Exact.equals(matchOption)) {
								
								if (PathMatchUtil.matchExact(attrToMatch.getValue(), attrPattern.getValue())) {
									
									matched = true;
									break;
									
								} else {
									
									return false;
								}
								
							} else if (PathMatchOption.RegEx.equals(matchOption)) {
								
								if (PathMatchUtil.matchRegExValues(attrToMatch.getValue(), attrPattern.getValue())) {
									
									matched = true;
									break;
									
								} else {
									
									return false;
								}
								
							} else if (PathMatchOption.Wildcard.equals(matchOption)) {
								
								if (PathMatchUtil.matchWildCard(attrToMatch.getValue(), attrPattern.getValue())) {
									
									matched = true;
									break;
									
								} else {
									
									return false;
								}
							} 
						}					
					}
				}
				
				// No pattern attribute with the same name and operator means no match.
				if (!matched) return false;
			}
		}
		
		return true;
	}
	
	public PathDescriptor findPathDescriptorById (String id) {
		
		synchronized (m_paths) {
			
			Iterator<PathDescriptor> pathIterator= m_paths.iterator();
			
			while(pathIterator.hasNext())
			{
				PathDescriptor path = pathIterator.next();
				
				// Ids are compared without regard to case, and the first hit in list order is
				// returned.
				if (path.getId().equalsIgnoreCase(id)) {
					
					return path;
				}
			}
			
			return null;
		}
	}
	
	@SuppressWarnings("observer")
	private void onAdded(PathDescriptor path)
	{
		if (m_dirtyWatcher != null) {
			
			m_dirtyWatcher.setModelDirty(true);
		}
		
		for(IPathLibraryModelListener listener : m_listeners)
		{
		    listener.onAdded(path);
		}
	}
	
	@SuppressWarnings("observer")
	private void onRemoved(PathDescriptor path)
	{
		if (m_dirtyWatcher != null) {
			
			m_dirtyWatcher.setModelDirty(true);
		}
		
		for(IPathLibraryModelListener listener : m_listeners)
		{
		    listener.onRemoved(path);
		}
	}
	
	@SuppressWarnings("observer")
	private void onUpdated(PathDescriptor existingPath, PathDescriptor updatedPath)
	{
		if (m_dirtyWatcher != null) {
			
			m_dirtyWatcher.setModelDirty(true);
		}
		
		for(IPathLibraryModelListener listener : m_listeners)
		{
		    listener.onUpdated(existingPath, updatedPath);
		}
	}
	
	@SuppressWarnings("observer")
	private void onRefreshed()
	{
		if (m_dirtyWatcher != null) {
			
			m_dirtyWatcher.setModelDirty(false);
		}
		
		for(IPathLibraryModelListener listener : m_listeners)
		{
		    listener.onRefreshed();
		}		
	}
	
	/**
	 * Comparison ignores case against each constant's text; null or any unrecognised string falls
	 * back to Exact.
	 */
	public static PathMatchOption getMatchOptionByString (String strOption) {
		
		if (PathMatchOption.RegEx.toString().equalsIgnoreCase(strOption)) {
			
			return PathMatchOption.RegEx;
			
		} else if (PathMatchOption.Wildcard.toString().equalsIgnoreCase(strOption)) {
			
			return PathMatchOption.Wildcard;
		}

		return PathMatchOption.Exact;
	}
}
