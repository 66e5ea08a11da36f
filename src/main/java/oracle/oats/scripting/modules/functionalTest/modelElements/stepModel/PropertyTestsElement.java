/*
 * Keeps a list of property tests as PropertyTestElement children and converts them to and from
 * arrays of PropertyTest values. getPropertyTests copies each child's property, value and operator
 * into a new PropertyTest. setPropertyTests first drops every existing test child and then adds
 * one new child per array entry, so it replaces the tests rather than merging them. A separate
 * "tests" expression attribute, read through getTests, decides editability: once it is set,
 * isEditable reports false.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import java.util.ArrayList;
import java.util.ListIterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.PropertyTest;

/**
 * This class represents the model element that contains tests over properties of any object.
 */
@StepDescriptionTypeName(descriptionName = "ft.propertyTests")
public class PropertyTestsElement extends StepElement
{
	/**
	 * Type key that the one-argument constructor hands to the base class; subclasses can pass
	 * their own key through the two-argument constructor.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(PropertyTestsElement.class.getName());
	
	/**
	 * Attribute key for the tests expression, shared by isEditable, setTests and getTests.
	 */
	private static final String ATTR_TESTS = "tests";

	public PropertyTestsElement(Model m)
	{
		super(PropertyTestsElement.ELEMENT_TYPE, m);
	}
	
	public PropertyTestsElement(ModelElementType type, Model m)
	{
		super(type, m);
	}
	
	public PropertyTestsElement(Model m, int id)
	{
		super(m, id);
	}

	/**
	 * Walks the children in order, skips any child that is not a PropertyTestElement, and builds
	 * one fresh PropertyTest for each match.
	 */
	public PropertyTest[] getPropertyTests()
	{
		ArrayList<PropertyTest> tests = new ArrayList<PropertyTest>();
		
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		
		while(iter.hasNext())
		{
			ModelElement element = iter.next();
			if(element instanceof PropertyTestElement)
			{
				PropertyTestElement testElement = (PropertyTestElement) element;
				PropertyTest test = new PropertyTest();
				test.setProperty(testElement.getProperty());
				test.setValue(testElement.getValue());
				test.setOperator(testElement.getOperator());
				tests.add(test);
			}
		}
		
		// Returns null instead of an empty array, so callers must check for null. For example, two
		// test children give an array of length 2, and zero give null.
		return (tests.size() == 0 ? null : tests.toArray(new PropertyTest[tests.size()]));
	}
	
	public void setPropertyTests(PropertyTest[] tests)
	{
		// Clearing runs before the null check, so setPropertyTests(null) or an empty array still
		// removes the old tests and adds nothing.
		this.removeTests();
		
		if(tests == null || tests.length <= 0)
			return;

		for(PropertyTest test : tests)
		{
			PropertyTestElement element = new PropertyTestElement(this.getModel());
			element.setProperty(test.getProperty());
			element.setValue(test.getValue());
			element.setOperator(test.getOperator());
			this.add(element);
		}
	}

	@Override
	public boolean isEditable()
	{
		// Editable only while no tests expression is set
		Expression tests = this.getAttribute(ATTR_TESTS);
		if(tests == null )
		{
			return true;
		}
		return false;
	}
	
	public void setTests(Expression value)
	{
		this.setAttribute(ATTR_TESTS, value);
	}
	
	public Expression getTests()
	{
		return this.getAttribute(ATTR_TESTS);
	}
	
	/**
	 * Detaches each PropertyTestElement child through the child's own remove() while walking the
	 * child iterator; children of other types stay attached.
	 */
	private void removeTests()
	{
		ListIterator<ModelElement> iter = this.getChildElementsIterator();
		
		while(iter.hasNext())
		{
			ModelElement element = iter.next();
			if(element instanceof PropertyTestElement)
			{
				element.remove();
			}
		}
	}

	@Override
	public boolean isAttributeNode()
	{
		return true;
	}
}
