/*
 * Declares attribute checks on a test element: single-attribute and multi-attribute checks come as
 * verify and assert pairs with identical parameters, and two more calls read an attribute by name,
 * either returning it or saving it under a capture name. Every method may throw
 * AbstractScriptException.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.elements;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;

/**
 *  Interface defining properties tests specific methods
 */
public interface IObjectTest {

	/**
	 * Takes the attribute name, a test mode string, the expected value as text and a TestOperator;
	 * assertAttribute below takes exactly the same arguments.
	 */
	public void verifyAttribute (String propName, String testMode, String expectedValue, TestOperator type) throws AbstractScriptException;

	public void assertAttribute (String propName, String testMode, String expectedValue, TestOperator type) throws AbstractScriptException;

	public void verifyAttributes (String testMode, PropertyTest[] properties) throws AbstractScriptException;

	public void assertAttributes (String testMode, PropertyTest[] properties) throws AbstractScriptException;

	public void storeAttribute (String propName, String captureName) throws AbstractScriptException;

	public String getAttribute (String propName) throws AbstractScriptException;

}
