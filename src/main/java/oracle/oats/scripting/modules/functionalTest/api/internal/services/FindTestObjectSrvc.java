/*
 * Resolves a path expression to a single test object by matching its parsed segments one level at
 * a time. The public findTestObject parses the path and hands the segments to a private recursive
 * findTestObject. Each call of that method matches one segment against the children the
 * enumeration service returns for the current object and descends into the match until the last
 * segment is consumed. A slash segment instead searches every depth below the current object,
 * through recursiveSearchTestObject, for the segment that follows it. The found list and the
 * deepest segment index reached are shared across the recursion; the first object found is
 * returned, and the deepest index is printed if nothing is found.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.services;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.ISegmentTranslator;
import oracle.oats.scripting.modules.functionalTest.api.internal.serviceDefinition.IEnumSrvc;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.PathSegmentMatcher;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.PathSegmentMatcher.MatchFormat;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.PathSegmentScorerFactory;

/**
 * FindTestObject Service
 *
 */
public class FindTestObjectSrvc {
	
	/**
	 * The check is level > 100, so recursion levels 0 through 100 are searched, 101 in all.
	 */
	private static final int MAX_RECURSIVE_LEVEL = 100;

	/**
	 * Used for every segment whatever its namespace; setEnumSrvc can replace it between searches.
	 */
	private IEnumSrvc m_enumSrvc = null;

	/**
	 * Default smart-match flag used by the overloads that take no explicit flag.
	 */
	private boolean m_isSmartMatch;

	private MatchFormat m_matchFormat;

	/**
	 * Passed to PathSegmentScorerFactory on every smart match; unlike the flag and format it has
	 * no per-call override.
	 */
	private String m_smartScorer;

	/**
	 * Constructor.
	 * 
	 * @param enumSrvc
	 *            the enumeration service
	 * @param isSmartMatch
	 *            is smart match
	 * @param matchFormat
	 *            the match format
	 * @param smartScorer
	 *            smart scorer
	 */
	public FindTestObjectSrvc(IEnumSrvc enumSrvc, boolean isSmartMatch, MatchFormat matchFormat, String smartScorer) {
		m_enumSrvc = enumSrvc;
		m_isSmartMatch = isSmartMatch;
		m_matchFormat = matchFormat;
		m_smartScorer = smartScorer;
	}

	/**
	 * Set the enumeration service
	 * 
	 * @param enumSrvc
	 *            the enumeration service
	 */
	public void setEnumSrvc(IEnumSrvc enumSrvc) {
		m_enumSrvc = enumSrvc;
	}

	/**
	 * Get the TestObject matched by the path.
	 * 
	 * @param path
	 *            the search path
	 * @return an object matched by the path
	 * @throws AbstractScriptException
	 *             Exception searching for item.
	 */
	public TestObject findTestObject(Path path) throws AbstractScriptException {
		// Starts with a null current object, which is what getChildren receives as the parent of
		// the first segment.
		return findTestObject(null, path);
	}

	/**
	 * Get the TestObject matched by the path.
	 * 
	 * @param current
	 *            the current object
	 * @param path
	 *            the search path
	 * @return an object matched by the path
	 * @throws AbstractScriptException
	 *             Exception searching for item.
	 */
	public TestObject findTestObject(TestObject current, Path path) throws AbstractScriptException {
		// Uses the flag and format fixed at construction and no segment translator.
		return findTestObject(current, path, m_isSmartMatch, m_matchFormat, null);
	}

	/**
	 * Get the TestObject matched by the path.
	 * 
	 * @param current
	 *            the current object
	 * @param path
	 *            the search path
	 * @param smartMatch
	 *            is smart match
	 * @param matchFormat
	 *            the match format
	 * @param trans
	 *            segment translator
	 * @return an object matched by the path
	 * @throws AbstractScriptException
	 *             Exception searching for item.
	 */
	public TestObject findTestObject(TestObject current, Path path, boolean smartMatch, MatchFormat matchFormat, ISegmentTranslator trans) throws AbstractScriptException {
		PathSegments pathSegments = null;
		try {
			// Both parse failures are wrapped as InvalidPathException with the raw path text, so
			// callers only see script exceptions.
			pathSegments = PathUtil.parsePath(path);
		}
		catch (TransformerException e) {
			throw new InvalidPathException("Error when transforming path: '" + path.getValue() + "'.", e);
		}
		catch (XPathException e) {
			throw new InvalidPathException("Error when parsing path: '" + path.getValue() + "'.", e);
		}

		int index = 0;
		// The one-element array lets recursive calls raise a single shared deepest index, since an
		// int argument would be copied.
		Integer[] lastFoundLevel = new Integer[] { 0 };
		List<TestObject> foundList = new ArrayList<TestObject>();
		findTestObject(foundList, current, pathSegments, index, lastFoundLevel, smartMatch, matchFormat, trans);

		if (foundList.size() != 0) {
			// At most one object is ever added, because every branch returns once the list is
			// non-empty.
			TestObject returnObj = foundList.get(0);
			returnObj.setAttribute("path", path.getValue());

			return returnObj;
		}

		// For segments a, b, c where a and b match but no child matches c, the recursion reaches
		// index 2, so c is printed.
		String pathSegmentStr = PathUtil.printPathSegment(pathSegments.get(lastFoundLevel[0]));
		throw new ScriptEnumerationException("Failed in finding component with path='" + path.getValue() + "', \n no matching children of pathSegment='" + pathSegmentStr + "'.");
	}

	/**
	 * Collect the TestObjects matched by the path segments.
	 * 
	 * @param foundList
	 *            a list of component matched by the path segments
	 * @param current
	 *            the current object
	 * @param pathSegments
	 *            the sub path to be searched
	 * @param index
	 *            currently processing index
	 * @param lastFoundLevel
	 *            deepest path segment level reached so far
	 * @param smartMatch
	 *            is smart match
	 * @param matchFormat
	 *            the match format
	 * @param trans
	 *            segment translator
	 * @throws AbstractScriptException
	 *             Exception searching for item.
	 */
	private void findTestObject(List<TestObject> foundList, TestObject current, PathSegments pathSegments, int index, Integer[] lastFoundLevel, boolean smartMatch, MatchFormat matchFormat,
			ISegmentTranslator trans) throws AbstractScriptException {
		// Checked on every call, though only the first call can see an empty list.
		if ((pathSegments == null) || (pathSegments.size() == 0))
			throw new InvalidPathException("Invalid path.");

		if (index > lastFoundLevel[0])
			lastFoundLevel[0] = index;

		// After the post-increment, index names the next segment, so index == size means this
		// segment was the last one.
		PathSegment segment = pathSegments.get(index++);
		// The translator may replace the segment according to the current parent before any
		// matching.
		if (trans != null)
			segment = trans.translate(current, segment); // call segment
															// translator to
															// translate segment

		if (segment.isSlash()) {
			// The slash and the segment after it are consumed together: for slash, b, c, the slash
			// at 0 and b at 1 are matched here and the recursion resumes at c with index 2.
			if (index >= pathSegments.size())
				throw new InvalidPathException("'SLASH' path segment could not be the last one.");

			PathSegment nextLevelSegment = pathSegments.get(index);
			// Only the first match at any depth is used; if the rest of the path then fails below
			// it, no other match is tried.
			TestObject matched = recursiveSearchTestObject(current, nextLevelSegment, 0, smartMatch, matchFormat);
			if (matched == null)
				return;

			index++;
			if (index == pathSegments.size()) {
				foundList.add(matched);
			}
			else {
				findTestObject(foundList, matched, pathSegments, index, lastFoundLevel, smartMatch, matchFormat, trans);
			}
			return;
		}

		String namespace = segment.getNamespace();
		// The namespace is only checked for presence; it does not select the service.
		if ((namespace == null) || namespace.isEmpty())
			throw new InvalidPathException("Error when parsing path: can not get path namespace.");

		IEnumSrvc enumSrvc = m_enumSrvc;
		if (enumSrvc == null)
			throw new InvalidPathException("no enumeration services registered for namespace " + "\"" + namespace + "\"");

		// Direct children only; the slash branch uses getAllChildren instead.
		TestObject[] children = enumSrvc.getChildren(current, segment.getTestClass(), segment);

		// -1 means the segment has no result index.
		int resultIndex = segment.hasResultIndex() ? segment.getResultIndex() : -1; // expected
																					// component
																					// result
																					// index
		if (smartMatch) {

			TestObject matched = null;
			int[] searchOrder = m_enumSrvc.getSearchOrder(segment);
			// The index picks from the list getMostMatchedChildren returns; resultIndex 1 takes
			// its second entry, and an index at or past its size leaves matched null.
			if (resultIndex >= 0) {
				List<TestObject> mostMatches = PathSegmentMatcher.getMostMatchedChildren(segment, children, PathSegmentScorerFactory.buildPathSegmentScorer(m_smartScorer, segment.getAttributes()),
						matchFormat);
				if ((mostMatches != null) && (resultIndex < mostMatches.size()))
					matched = mostMatches.get(resultIndex);
			}
			else {
				matched = PathSegmentMatcher.getMostMatchedChild(segment, children, PathSegmentScorerFactory.buildPathSegmentScorer(m_smartScorer, segment.getAttributes()), searchOrder, matchFormat);
			}

			// A score of 0 counts as no match. Smart match tries one candidate per level, so if
			// descending from it fails this call returns without adding anything.
			if ((matched != null) && (matched.getScore() != 0)) {

				if (index == pathSegments.size()) {
					foundList.add(matched);
				}
				else {
					findTestObject(foundList, matched, pathSegments, index, lastFoundLevel, smartMatch, matchFormat, trans);
				}

				if (foundList.size() != 0)
					return;
			}
		}
		else {
			int[] searchOrder = m_enumSrvc.getSearchOrder(segment);
			int currentFoundIndex = -1;

			// Backtracking loop: each matching child is tried as the parent of the remaining path,
			// and the loop moves to the next match while nothing has been found.
			do {
				if (resultIndex >= 0) {
					currentFoundIndex = PathSegmentMatcher.getMatchingLocationChild(segment, children, resultIndex, matchFormat);
				}
				else {
					// Without a search order the scan restarts just past the previous hit; after a
					// hit at 2 the next call starts at 3.
					if (searchOrder != null)
						currentFoundIndex = PathSegmentMatcher.getNextMatchingSibling(segment, children, searchOrder, matchFormat);
					else currentFoundIndex = PathSegmentMatcher.getNextMatchingSibling(segment, children, currentFoundIndex + 1, matchFormat);
				}

				if (currentFoundIndex != -1) {
					TestObject matched = children[currentFoundIndex];

					if (index == pathSegments.size()) {
						foundList.add(matched);
					}
					else {
						findTestObject(foundList, matched, pathSegments, index, lastFoundLevel, smartMatch, matchFormat, trans);
					}

					if (foundList.size() != 0)
						return;
				}
			} while ((currentFoundIndex != -1) && (resultIndex < 0) && (searchOrder == null));
		}

	}

	/**
	 * Get the TestObject matched by the recursively searching of a current
	 * object for the component instances of a {@link TestObject}.
	 * 
	 * @param current
	 *            the current object
	 * @param segment
	 *            the path segment to be searched
	 * @param level
	 *            the current recursion level
	 * @param smartMatch
	 *            is smart match
	 * @param matchFormat
	 *            the match format
	 * @return an object matched by the segment, or null
	 * @throws AbstractScriptException
	 *             Exception searching for item.
	 */
	private TestObject recursiveSearchTestObject(TestObject current, PathSegment segment, int level, boolean smartMatch, MatchFormat matchFormat) throws AbstractScriptException {
		// Past the limit this branch yields null rather than throwing.
		if (level > MAX_RECURSIVE_LEVEL)
			return null;

		// Unlike the per-level search, this uses getAllChildren, and an empty or null result ends
		// this branch.
		TestObject[] children = m_enumSrvc.getAllChildren(current, segment.getTestClass(), segment);
		if ((children == null) || (children.length == 0))
			return null;

		int resultIndex = segment.hasResultIndex() ? segment.getResultIndex() : -1; // expected
																					// component
																					// result
																					// index
		if (smartMatch) {
			int[] searchOrder = m_enumSrvc.getSearchOrder(segment);
			TestObject matched = null;
			if (resultIndex >= 0) {
				List<TestObject> mostMatches = PathSegmentMatcher.getMostMatchedChildren(segment, children, PathSegmentScorerFactory.buildPathSegmentScorer(m_smartScorer, segment.getAttributes()),
						matchFormat);
				if ((mostMatches != null) && (resultIndex < mostMatches.size()))
					matched = mostMatches.get(resultIndex);
			}
			else {
				matched = PathSegmentMatcher.getMostMatchedChild(segment, children, PathSegmentScorerFactory.buildPathSegmentScorer(m_smartScorer, segment.getAttributes()), searchOrder, matchFormat);
			}

			// Any match with a non-zero score among the direct children is returned before any
			// deeper search.
			if ((matched != null) && (matched.getScore() != 0))
				return matched;
		}
		else {
			int currentFoundIndex = -1;

			if (resultIndex >= 0) {
				currentFoundIndex = PathSegmentMatcher.getMatchingLocationChild(segment, children, resultIndex, matchFormat);
			}
			else {
				currentFoundIndex = PathSegmentMatcher.getNextMatchingSibling(segment, children, 0, matchFormat);
			}

			if (currentFoundIndex != -1) {
				TestObject matched = children[currentFoundIndex];
				return matched;
			}
		}

		// Only when no direct child matches does the search descend, into each child's subtree in
		// array order; the first subtree that yields a match wins.
		for (int i = 0; i < children.length; i++) {
			TestObject matchedChild = recursiveSearchTestObject(children[i], segment, level + 1, smartMatch, matchFormat);
			if (matchedChild != null)
				return matchedChild;
		}

		return null;
	}
}
