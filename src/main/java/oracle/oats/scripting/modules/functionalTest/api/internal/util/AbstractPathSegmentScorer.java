/*
 * Base for scorers that turn how well a test object matches a path segment's attributes, under a
 * given match format, into an integer score.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;

public abstract class AbstractPathSegmentScorer {

	public AbstractPathSegmentScorer(List<IAttribute> attributes){
		
	}
	
	public abstract int score(TestObject object, PathSegmentMatcher.MatchFormat matchFormat);
}
