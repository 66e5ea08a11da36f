package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;

public class PathSegmentScorerFactory {
	public static final String SCORER_NAME_TREESCORE = "treeScore";
	public static final String SCORER_NAME_HALFLIFE = "halfLife";
	
	private PathSegmentScorerFactory() {
		
	}
	
	/**
	 * The scorer name is not consulted; every call returns a TreeScorer over the given attributes.
	 */
	public static AbstractPathSegmentScorer buildPathSegmentScorer(String scorerName,List<IAttribute> attributes) {
			return new TreeScorer(attributes);
	}

}
