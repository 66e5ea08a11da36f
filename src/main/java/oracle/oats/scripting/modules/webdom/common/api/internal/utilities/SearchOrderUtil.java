package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;

/**
 * Util for calculating search order. To improve searching speed, matching starts from an
 * approximate index instead of the first object.
 * The order of searching path is as follows:
 * <ol>
 * <li>Approximate index calculated by the term index in the HTML string.</li>
 * <li>Extended searching starting from the approximate index, with +vibrant+ procedure, i.e. from
 * approximate index to right/left, and left/right, right/left etc.</li>
 * </ol>
 * This is only done when the object count is at least 100.
 */
public class SearchOrderUtil {
	/**
	 * Minimum approximate index, and step width of each swing, used for the search order.
	 */
	private static int PERCENT = 10;
	private static int MINIMIZE_OBJECT_COUNT = 100;

	/**
	 * Calculate possible index from dom string and XPath.
	 * @param dom dom string
	 * @param xPath XPath object
	 * @param objectCount object count
	 * @return the search order, or null if no approximate index could be found.
	 */
    public static int[] generateSearchPath(String dom, PathSegment xPath, int objectCount) {
		// Only large pages get a custom order; null means the caller keeps its default order.
		int possibleIndex = 0;
		// Tiny objects count, ignored.
		if (objectCount < MINIMIZE_OBJECT_COUNT) {
			return null;
		}
		if (dom == null || xPath == null) {
			return null;
		}
		String searchValue = null;
        List<IAttribute> attrs = xPath.getAttributes();
        // Uses the first non-empty attribute value; if none is non-empty, the last value seen is
        // still searched for.
        for (int i = 0; i < attrs.size(); i++) {
            IAttribute curAttr = attrs.get(i);
            if (curAttr instanceof Attribute) {
                searchValue = ((Attribute)curAttr).getValue();
                if ((searchValue != null) && (searchValue.length() > 0)) {
                    // Break when find the first valid search term.
                    break;
                }
            }
        }
		if (searchValue != null) {
			int pos = dom.indexOf(searchValue);
			// A match at position 0 is treated like no match.
			if (pos > 0) {
				// Calculate approximate index by the proportion of searchValue's position in dom string.
				possibleIndex = (int)(objectCount * (pos / (double)dom.length()));
				// Indices up to 10 are close enough to the start that a custom order would gain
				// little.
				if (possibleIndex > PERCENT) {
					return getVibrationSearchOrder(possibleIndex, 0, objectCount - 1, PERCENT);
				}
			}
		}
		return null;
	}

	/** 
	 * @return the vibrant indices for searching.
	 * For example, start matching from 5, with percent of 0, obtained set is 5,4,6,3,7,2,8
	 * @param startIndex
	 *            The first possible index.
	 * @param lowerBound
	 *            The minimum index
	 * @param highBound
	 *            The maximum index
	 * @param percent
	 *            The number of steps taken to one side before switching to the other side, between 0 and
	 *            (highBound - lowerBound). <code>0</code> means search one by one, strike to left or right.
	 *            Values out of range fall back to a tenth of the range, at least 1.
	 */
    public static int[] getVibrationSearchOrder(int startIndex, int lowerBound, int highBound, int percent) {
		// Swaps the bounds without a temporary, so reversed bounds are accepted.
		if (lowerBound > highBound) {
			lowerBound = lowerBound + highBound;
			highBound = lowerBound - highBound;
			lowerBound = lowerBound - highBound;
		}

		int absLength = highBound - lowerBound + 1;
        int[] order = new int[absLength];
        if (lowerBound == highBound) {
			// Single element
			order[0] = highBound;
			return order;
        } else {
			// A start at or beyond either bound yields a plain sweep from that bound to the other.
			if (startIndex <= lowerBound) {
				for (int i = lowerBound; i <= highBound; i++) {
					order[i - lowerBound] = i;
				}
				return order;
			}
			if (startIndex >= highBound) {
				for (int i = highBound; i >= lowerBound; i--) {
					order[highBound - i] = i;
				}
				return order;
			}
			// E.g. bounds 0..249 with an out-of-range percent give 24 steps per swing.
			if ((percent < 0) || (percent > (highBound - lowerBound))) {
				// Fall back to a tenth of the range, at least 1.
				percent = (highBound - lowerBound) / 10;
				if (percent < 1) {
					percent = 1;
				}
			}
		}

		// The default direction is right
		int direction = 1;
		int currentIndex = startIndex;
		int highIndex = startIndex;
		int lowIndex = startIndex;
		int orderIndex = 0;

		// Swings right up to percent steps from the swing start, then left from the last low
		// point, and so on; each index is emitted once, and all absLength slots fill.
		for (currentIndex = startIndex; (currentIndex >= lowerBound) && (currentIndex <= highBound); currentIndex += direction) {
			order[orderIndex++] = currentIndex;
			// Check whether start has reached the boundary
			if (direction == 1) {
				if (currentIndex == highBound) {
					// Reach the higher boundary
					highIndex = highBound + 1;
					// If the lower boundary is also reached, just return.
					if (lowIndex < lowerBound) {
						break;
					}
					// Left strike
					startIndex = lowIndex;
					currentIndex = startIndex;
					direction = -1;
				} else if (currentIndex >= startIndex + percent) {
					highIndex = currentIndex;
					if (lowIndex >= lowerBound) {
						startIndex = lowIndex;
						direction = -1;
					} else {
						// Left side already exhausted, so the walk simply continues right.
						startIndex = highIndex;
					}
					currentIndex = startIndex;
				}
			} else { // Left
				if (currentIndex == lowerBound) {
					lowIndex = lowerBound - 1;
					if (highIndex > highBound) {
						break;
					}
					// Right strike
					startIndex = highIndex;
					currentIndex = startIndex;
					direction = 1;
				} else if (currentIndex <= startIndex - percent) {
					// Reach the 'startIndex - percent' left
					lowIndex = currentIndex;
					if (highIndex <= highBound) {
						startIndex = highIndex;
						direction = 1;
					} else {
						startIndex = lowIndex;
					}
					currentIndex = startIndex;
				}
			}
		}
		return order;
	}

}
