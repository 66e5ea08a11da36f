/*
 * Object-action step for a test over XML nodes. It holds its node tests in a NodeTestsElement
 * child, and a test name and verify-only flag as attributes. Both create methods remove any
 * existing NodeTestsElement child by class before attaching a new one. Repeated calls therefore
 * replace the tests rather than stacking containers. The array form fills the new element through
 * setNodeTests before adding it.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.NodeTest;

@StepDescriptionTypeName(descriptionName = "ft.nodesTest")
public class XmlTestElement extends AbstractObjectActionElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(XmlTestElement.class.getName());
	
	public static final String ATTR_TEST_NAME = "testName";
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";
	
	/**
	 * Class key used to find and remove the node-tests child.
	 */
	private static final Class<?> CLASS_NODETESTS = NodeTestsElement.class;
	
	public XmlTestElement(Model m)
	{
		super(XmlTestElement.ELEMENT_TYPE, m);
	}
	
	public XmlTestElement(ModelElementType type, Model m)
	{
		super(type, m);
	}
	
	public XmlTestElement(Model m, int id)
	{
		super(m, id);
	}
	
	public NodeTestsElement getNodeTestsElement()
	{
		// The cast relies on the child found by this class key being a NodeTestsElement.
		return (NodeTestsElement) this.getChildElement(CLASS_NODETESTS);
	}
	
	public NodeTestsElement createNodeTestsElement(NodeTest[] tests)
	{
		// Removal must come first so that only the new container remains attached afterwards.
		this.removeNodeTestsElement();
		
		NodeTestsElement element = new NodeTestsElement(this.getModel());
		
		element.setNodeTests(tests);
		
		this.add(element);
		
		return element;
	}
	
	public NodeTestsElement createNodeTestsElement()
	{
		this.removeNodeTestsElement();
		
		// Creates an empty container; tests can be added to the returned element later.
		NodeTestsElement element = new NodeTestsElement(this.getModel());
		
		this.add(element);
		
		return element;
	}
	
	public void removeNodeTestsElement()
	{
		this.removeChild(CLASS_NODETESTS);
	}
	
	public void setTestName(String name)
	{
		// A null name is still wrapped, giving a Literal of null rather than clearing the
		// attribute.
		this.setTestName(new Literal(name));
	}
	
	public void setTestName(Expression name)
	{
		this.setAttribute(ATTR_TEST_NAME, name);
	}
	
	public Expression getTestName()
	{
		return this.getAttribute(ATTR_TEST_NAME);
	}
	
	public void setVerifyOnly(boolean stopOnFailure)
	{
		// The parameter is stored as the verify-only flag; for example, false stores
		// LiteralBoolean(false).
		this.setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
	}
	
	public boolean isVerifyOnly()
	{
		// Returns false when the flag was never set.
		return this.getBooleanAttr(ATTR_VERIFY_ONLY,false);
	}
	
}
