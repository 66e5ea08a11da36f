/*
 * Adds no members of its own and only gives IObjectTest a webdom-specific type.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.elements;

import oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest;

public interface ICustomDOMElement extends IObjectTest 
{   
}
