/*
 * Scores a test object by which of the segment's attributes it matches, weighting each earlier
 * attribute above all later ones combined, and flags the object when every attribute matched.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;

public class HalfLifeScorer extends AbstractPathSegmentScorer {

	private List<IAttribute> m_allAttrs = new ArrayList<IAttribute>();
	
	public HalfLifeScorer(List<IAttribute> attributes) {
		super(attributes);
		PathUtil.enumerateIAttributes(attributes, m_allAttrs);
	}
	
	@Override
	public int score(TestObject object, PathSegmentMatcher.MatchFormat matchFormat) {
		int score = 0;
		boolean isFullScore = true;
		// Only the first 31 entries count, using bits 30 down to 0, so the score stays a
		// non-negative int.
		for (int i = 0; i < m_allAttrs.size() && i < 31; i++) {
			IAttribute attr = m_allAttrs.get(i);
			if (attr instanceof Attribute) {
				boolean result = PathSegmentMatcher.getComparativeResult(
						(Attribute)attr, object, matchFormat);
				// Entries that are not plain attributes take an index slot but never change the
				// score or the full-score flag; with none at all, the flag stays true.
				isFullScore &= result;
				// With three attributes where the first and third match, the score is 2^30 + 2^28
				// = 1342177280, higher than any score in which the first attribute failed.
				if (result) {
					// each matched attribute sets its own bit; earlier attributes weigh more
					score |= (1 << (30-i));
				}
			}
		}
		object.setIsFullScore(isFullScore);
		return score;
	}

}
