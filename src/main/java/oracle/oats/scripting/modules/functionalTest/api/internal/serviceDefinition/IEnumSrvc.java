package oracle.oats.scripting.modules.functionalTest.api.internal.serviceDefinition;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * Service enumeration APIs
 */
public interface IEnumSrvc {

	/**
	 * returns the object at a specific location
	 * @param parentObj
	 * @param point
	 * @return
	 * @throws Exception
	 */
	public TestObject getAtPoint (TestObject parentObj, Point point) throws Exception;

	/**
	 * returns child objects for a specific type and for a specific parent
	 * @param parentObj
	 * @param type
	 * @param pathParents
	 * @return
	 * @throws AbstractScriptException
	 */
	public TestObject[] getChildren (TestObject parentObj, String type, PathSegment pathParents) throws AbstractScriptException;

	/**
	 * returns child objects for a specific type and for a specific parent in all scopes
	 * @param parentObj
	 * @param type
	 * @param pathParents
	 * @return
	 * @throws AbstractScriptException
	 */
	public TestObject[] getAllChildren (TestObject parentObj, String type, PathSegment pathParents) throws AbstractScriptException;

	/**
	 * Return the driver namespace
	 * @return the driver namespace
	 */
	public String getNamespace();
	
	/**
	 * Return the search order to use for element scope
	 * @param pathParents
	 * @return
	 */
	public int[] getSearchOrder (PathSegment pathParents);
}
