/*
 * Declares XML checks: verifyXML and assertXML share a test mode and a NodeTest array, and
 * storeNode picks a node by tag name plus a name-or-id string and saves it under saveValueTo.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.elements;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.NodeTest;

/**
 * Interface defining XML specific test methods
 */
public interface IXmlTest {

	public void verifyXML (String testMode, NodeTest[] nodes) throws AbstractScriptException;

	public void assertXML (String testMode, NodeTest[] nodes) throws AbstractScriptException;

	public void storeNode (String saveValueTo, String tagName, String nameOrId) throws AbstractScriptException;

}
