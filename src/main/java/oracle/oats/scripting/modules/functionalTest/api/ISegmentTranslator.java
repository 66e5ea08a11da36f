package oracle.oats.scripting.modules.functionalTest.api;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;

/** Interface used to translate a segment in a path. */
public interface ISegmentTranslator
{
	/** Method to translate the given <code>PathSegment</code> for the given object.
	 * 
	 * @param obj - <code>TestObject</code> this segment applies to
	 * @param pathSegment - <code>PathSegment</code> to translate
	 * @return translated <code>PathSegment</code>
	 */
	PathSegment translate(TestObject obj, PathSegment pathSegment) throws AbstractScriptException;
	
}
