/*
 * Decides whether a test object satisfies one path segment, and picks matching or best-scoring
 * children among siblings. match first requires the segment's test class to equal the object's. It
 * then folds the segment's attribute conditions left to right with their AND/OR operators,
 * recursing into attribute groups. Each condition reduces to compare, which returns 0 for a match
 * and otherwise an ordering; the condition's operator then reads that sign. The sibling search
 * methods call match in index order or in a caller-given order. The most-matched methods use an
 * AbstractPathSegmentScorer and store scores on the TestObjects themselves, so later getScore
 * reads see the last value written.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.FunctionAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.util.Util;

import org.apache.xpath.objects.XObject;

public class PathSegmentMatcher {

	/**
	 * The class test comes first, so attribute conditions are evaluated only on objects of the
	 * segment's own test class.
	 */
	public static boolean match(PathSegment pathSegment, TestObject testObject, MatchFormat matchFormat) {
		if (!pathSegment.getTestClass().equals(testObject.getTClass())) {
			return false;
		}
		return match(pathSegment.getAttributes(), testObject, matchFormat);
	}

	/**
	 * Folds conditions strictly left to right with no precedence; each attribute's AND/OR operator
	 * joins it to the next one. For example, A(AND) B(OR) C evaluates as (A and B) or C, and the
	 * last attribute's operator is never used. An empty or null list matches.
	 */
	private static boolean match(List<IAttribute> attributes, TestObject testObject, MatchFormat matchFormat) {
		boolean currentResult = false;
		Operator currentAndOrOperator = null;
		boolean finalResult = false;
		if (attributes == null || attributes.isEmpty()) {
			return true;
		}
		for (IAttribute attr : attributes) {
			if (attr instanceof Attribute) {
				currentResult = getComparativeResult((Attribute) attr, testObject, matchFormat);
			} else if (attr instanceof FunctionAttribute) {
				FunctionAttribute funcAttr = (FunctionAttribute) attr;
				// The function is executed on each evaluation and its result is compared as a
				// string; a null result counts as a non-match.
				XObject result = funcAttr.getFunction().execute();
				currentResult = result != null ? getComparativeResult(result.toString(), funcAttr.getValue(),
						funcAttr.getOperator(), matchFormat) : false;
			} else if (attr instanceof AttributeGroup) {
				AttributeGroup group = (AttributeGroup) attr;
				currentResult = match(group.getAttributes(), testObject, matchFormat);
			}

			if (currentAndOrOperator != null) {
				if (currentAndOrOperator.equals(Operator.AND)) {
					finalResult = finalResult && currentResult;
				} else {
					finalResult = finalResult || currentResult;
				}
			} else {
				// The first condition seeds the result because no operator precedes it.
				finalResult = currentResult;
			}

			currentAndOrOperator = attr.getAndOrOperator();
		}

		return finalResult;
	}

	/**
	 * Compares a function result as text. The outcome starts true, so an operator not listed in
	 * the switch always passes.
	 */
	static boolean getComparativeResult(String funcResult, String pathAttrValue, Operator operator,
			MatchFormat matchFormat) {
		boolean comparativeResult = true;
		switch (operator) {
		case EQUALS:
			if (compare(funcResult, pathAttrValue, String.class, matchFormat) != 0) {
				comparativeResult = false;
			}
			break;
		case NOTEQUALS:
			if (compare(funcResult, pathAttrValue, String.class, matchFormat) == 0) {
				comparativeResult = false;
			}
			break;
		case GT:
			if (compare(funcResult, pathAttrValue, String.class, matchFormat) <= 0) {
				comparativeResult = false;
			}
			break;
		case GTE:
			if (compare(funcResult, pathAttrValue, String.class, matchFormat) < 0) {
				comparativeResult = false;
			}
			break;
		case LT:
			if (compare(funcResult, pathAttrValue, String.class, matchFormat) >= 0) {
				comparativeResult = false;
			}
			break;
		case LTE:
			if (compare(funcResult, pathAttrValue, String.class, matchFormat) > 0) {
				comparativeResult = false;
			}
			break;
		}
		return comparativeResult;
	}

	static boolean getComparativeResult(Attribute attr, TestObject testObject, MatchFormat matchFormat) {
		String name = attr.getName();
		Object compInfoAttrValue = testObject.getAttribute(name);
		AttributeType type = attr.getValueType();
		// A NULL-typed condition only tests presence: EQUALS matches a missing attribute and
		// NOTEQUALS a present one. Other operators continue to the value comparison below.
		if (AttributeType.NULL.equals(type)) {
			if (Operator.EQUALS.equals(attr.getOperator())) {
				if (compInfoAttrValue == null) {
					return true;
				} else {
					return false;
				}
			} else if (Operator.NOTEQUALS.equals(attr.getOperator())) {
				if (compInfoAttrValue != null) {
					return true;
				} else {
					return false;
				}
			}
		}
		String pathAttrValue = attr.getValue();
		if (pathAttrValue == null) {
			return false;
		}
		// Path values are unescaped before comparison, so both the empty-value check and compare
		// see the literal text.
		pathAttrValue = Util.unescapeValue(pathAttrValue);
		// An empty path value matches a missing attribute.
		if (pathAttrValue.equals("") && compInfoAttrValue == null) {
			if (Operator.EQUALS.equals(attr.getOperator())) {
				return true;
			} else if (Operator.NOTEQUALS.equals(attr.getOperator())) {
				return false;
			}
		}
		// With any other operator, or with a non-empty value, a missing attribute never matches.
		if (compInfoAttrValue == null) {
			return false;
		}

		// The type registered for the attribute name, not the runtime class of the value, chooses
		// the comparison branch in compare.
		Class attrType = TestObject.getAttributeType(name);
		boolean comparativeResult = true;
		switch (attr.getOperator()) {
		case EQUALS:
			if (compare(compInfoAttrValue, pathAttrValue, attrType, matchFormat) != 0) {
				comparativeResult = false;
			}
			break;
		case NOTEQUALS:
			if (compare(compInfoAttrValue, pathAttrValue, attrType, matchFormat) == 0) {
				comparativeResult = false;
			}
			break;
		case GT:
			if (compare(compInfoAttrValue, pathAttrValue, attrType, matchFormat) <= 0) {
				comparativeResult = false;
			}
			break;
		case GTE:
			if (compare(compInfoAttrValue, pathAttrValue, attrType, matchFormat) < 0) {
				comparativeResult = false;
			}
			break;
		case LT:
			if (compare(compInfoAttrValue, pathAttrValue, attrType, matchFormat) >= 0) {
				comparativeResult = false;
			}
			break;
		case LTE:
			if (compare(compInfoAttrValue, pathAttrValue, attrType, matchFormat) > 0) {
				comparativeResult = false;
			}
			break;
		}
		return comparativeResult;
	}

	/**
	 * Returns 0 for a match and a signed order otherwise, so GT and LT conditions read the sign.
	 * For example, under wildcard the value b against the pattern a fails the wildcard test. It
	 * falls back to "b".compareTo("a"), which is positive, so GT passes.
	 */
	private static int compare(Object compInfoAttrValue, String pathAttrValue, Class attrType, MatchFormat matchFormat) {
		int result;
		if (String.class.isAssignableFrom(attrType)) {
			// A string-typed attribute that actually holds a Point is compared as a point when the
			// path text parses as one.
			if (Point.class.isAssignableFrom(compInfoAttrValue.getClass()) && (Point.fromString(pathAttrValue) != null)) {
				return ((Point) compInfoAttrValue).compareTo(Point.fromString(pathAttrValue));
			}

			// A null format is treated as wildcard.
			if (MatchFormat.wildcard == matchFormat || matchFormat == null) {
				result = MatchUtil.contains(String.valueOf(compInfoAttrValue), pathAttrValue,
						MatchOption.WildcardEntireString) ?0 : -1;

				if (result == 0) {
					return result;
				}

				return String.valueOf(compInfoAttrValue).compareTo(pathAttrValue);
			} else if (MatchFormat.wildcardThenRegex == matchFormat) {
				result = MatchUtil.contains(String.valueOf(compInfoAttrValue), pathAttrValue,
						MatchOption.WildcardEntireString) ?0 : -1;

				if (result == 0) {
					return result;
				}

				if (MatchUtil.contains(String.valueOf(compInfoAttrValue), pathAttrValue,
						MatchOption.RegExEntireString)) {
					return 0;
				}

				return String.valueOf(compInfoAttrValue).compareTo(pathAttrValue);
			} else if(MatchFormat.Regex == matchFormat){				
				result = MatchUtil.contains(String.valueOf(compInfoAttrValue), pathAttrValue,
						MatchOption.RegExEntireString) ?0 : -1;

				return result;
			}

		} else if (Integer.class.isAssignableFrom(attrType)) {
			// Both sides are parsed as decimal integers; a non-numeric value throws
			// NumberFormatException out of match.
			Integer compInfoAttrValueInt = Integer.parseInt(compInfoAttrValue.toString());
			return compInfoAttrValueInt.compareTo(Integer.parseInt(pathAttrValue));
		} else if (Boolean.class.isAssignableFrom(attrType)) {
			// Boolean.parseBoolean reads anything other than true, ignoring case, as false, and
			// false orders before true.
			Boolean compInfoAttrBool = Boolean.parseBoolean(compInfoAttrValue.toString());
			return compInfoAttrBool.compareTo(Boolean.parseBoolean(pathAttrValue));
		} else if (Point.class.isAssignableFrom(attrType)) {
			return ((Point) compInfoAttrValue).compareTo(Point.fromString(pathAttrValue));
		}
		// Attribute types not listed here never compare equal.
		return -1;
	}

	/**
	 * Try to find the next sibling matching the segment, searching down the
	 * array of siblings starting from startIndex.
	 * 
	 * @param segment
	 * @param siblings
	 *            An array of TestObjects that are siblings
	 * @param startIndex
	 *            search down start from index startIndex
	 * @return -1 if not found (down the array), else return the matching
	 *         object's index
	 */
	public static int getNextMatchingSibling(PathSegment segment, TestObject[] siblings, int startIndex,
			MatchFormat matchFormat) {
		// An out-of-range start index returns -1 rather than throwing.
		if (siblings == null || startIndex < 0 || startIndex >= siblings.length) {
			return -1;
		}
		for (int i = startIndex; i < siblings.length; i++) {
			if (match(segment, siblings[i], matchFormat)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Try to find the next sibling matching the segment, visiting the siblings
	 * in the order given by the searchOrder array of indexes.
	 * 
	 * @param segment
	 * @param siblings
	 * @param searchOrder
	 * @return -1 if not found (following the searchOrder array), else return
	 *         the matching object's index
	 */
	public static int getNextMatchingSibling(PathSegment segment, TestObject[] siblings, int[] searchOrder,
			MatchFormat matchFormat) {
		if (segment == null || siblings == null || searchOrder == null) {
			return -1;
		}
		// The loop stops at the shorter of searchOrder and siblings. Each entry is used directly
		// as an index into siblings, and that index, not the position in searchOrder, is returned.
		for (int i = 0; i < searchOrder.length && i < siblings.length; i++) {
			int curPos = searchOrder[i];
			if (match(segment, siblings[curPos], matchFormat)) {
				return curPos;
			}
		}
		return -1;
	}

	// Returns the index of the sibling that is the resultIndex-th (0-based)
	// match of the segment, or -1 if there is none.
	public static int getMatchingLocationChild(PathSegment segment, TestObject[] siblings, int resultIndex,
			MatchFormat matchFormat) {
		// A resultIndex larger than the sibling count returns -1 at once.
		if (siblings == null || siblings.length < resultIndex) {
			return -1;
		}
		// Starts at -1 so the first match becomes 0. For example, with matches at indexes 2 and 5,
		// resultIndex 1 returns 5.
		int matchedCount = -1;
		for (int i = 0; i < siblings.length; i++) {
			if (match(segment, siblings[i], matchFormat)) {
				matchedCount++;
				if (matchedCount == resultIndex) {
					return i;
				}
			}
		}
		return -1;

	}

	/**
	 * @return the TestObjects which match the descendant path segment most in
	 *         its children
	 */
	public static List<TestObject> getMostMatchedChildren(PathSegment segment, TestObject[] objects,
			AbstractPathSegmentScorer scorer, MatchFormat matchFormat) {
		TestObject mostMatched = null;
		List<TestObject> mostMatchedChildren = new ArrayList<TestObject>();
		if (segment == null || objects == null) {
			return mostMatchedChildren;
		}
		for (int i = 0; i < objects.length; i++) {
			TestObject currentChild = objects[i];
			// Only children of the segment's test class are rescored; others keep whatever score
			// they already carry. Any child with score 0 is skipped.
			if (segment.getTestClass().equals(currentChild.getTClass())) {
				int score = scorer.score(currentChild, matchFormat);
				currentChild.setScore(score);
			}
			if (currentChild.getScore() != 0) {
				if (mostMatched != null) {
					// A tie with the current best is appended, and a higher score restarts the
					// list. For example, scores 3, 5, 5, 2 leave the two children scoring 5.
					int compareResult = Integer.valueOf(mostMatched.getScore())
							.compareTo(Integer.valueOf(currentChild.getScore()));
					if (compareResult < 0) {
						mostMatched = currentChild;
						mostMatchedChildren.clear();// remove the existing less
													// matched children
						mostMatchedChildren.add(mostMatched); // add the most
																// matched child
																// object being
																// processed in
																// the loop
					} else if (compareResult == 0) {
						mostMatched = currentChild;
						mostMatchedChildren.add(mostMatched); // add the new
																// child to the
																// matched list
					}
				} else {
					mostMatched = currentChild;
					mostMatchedChildren.clear();
					mostMatchedChildren.add(mostMatched);
				}
			}
		}

		return mostMatchedChildren;
	}

	/**
	 * Return the most matched child of the array of TestObjects. Can not handle
	 * null elements in the array.
	 * 
	 * @param segment
	 * @param objects
	 * @return null in case of there is no matched otherwise return the
	 *         mostMatched object
	 */
	public static TestObject getMostMatchedChild(PathSegment segment, TestObject[] objects,
			AbstractPathSegmentScorer scorer, int[] searchOrder, MatchFormat matchFormat) {
		TestObject mostMatched = null;
		if (segment == null || objects == null) {
			return mostMatched;
		}
		for (int i = 0; i < objects.length; i++) {
			// With searchOrder, its first objects.length entries set the visiting order, so it
			// must be at least as long as objects.
			int index = searchOrder != null ? searchOrder[i] : i;

			TestObject currentChild = objects[index];
			if (segment.getTestClass().equals(currentChild.getTClass())) {
				int score = scorer.score(currentChild, matchFormat);
				currentChild.setScore(score);
			}
			if (currentChild.getScore() != 0) {
				if (mostMatched != null) {
					int compareResult = Integer.valueOf(mostMatched.getScore())
							.compareTo(Integer.valueOf(currentChild.getScore()));
					if (compareResult < 0) {
						mostMatched = currentChild;
					} else if (compareResult == 0) {
						// On equal scores getScore2 breaks the tie. Only a strictly higher value
						// replaces the current best, so the child visited first wins a full tie.
						if (Integer.valueOf(mostMatched.getScore2())
								.compareTo(Integer.valueOf(currentChild.getScore2())) < 0) {
							mostMatched = currentChild;
						}
					}
				} else {
					mostMatched = currentChild; // if there are matches to use,
												// the current child will always
												// be at least the first matched
												// one.
				}
			}
			// Early Return when find the one that has a full match score.
			if (mostMatched != null && mostMatched.isFullScore()) {
				return mostMatched;
			}
		}

		return mostMatched;
	}

	/**
	 * Pattern style for string comparisons in compare; a null format behaves like wildcard.
	 */
	public static enum MatchFormat {
		wildcard, wildcardThenRegex, Regex
	}
}
