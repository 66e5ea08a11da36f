package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;

public class PathSegmentScorerFactory {
	public static final String SCORER_NAME_TREESCORE = "treeScore";
	public static final String SCORER_NAME_HALFLIFE = "halfLife";
	
	private PathSegmentScorerFactory() {
		
	}
	
	/**
	 * Returns a HalfLifeScorer when the name is SCORER_NAME_HALFLIFE and a TreeScorer for any other
	 * name, null included.
	 */
	public static AbstractPathSegmentScorer buildPathSegmentScorer(String scorerName,List<IAttribute> attributes) {
			if (SCORER_NAME_HALFLIFE.equals(scorerName))
				return new HalfLifeScorer(attributes);
			return new TreeScorer(attributes);
	}

}
