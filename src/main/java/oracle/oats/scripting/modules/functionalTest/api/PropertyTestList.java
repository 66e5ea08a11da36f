/*
 * Ordered collection of property tests that allows at most one test per property name. add ignores
 * null names and names already present, remove drops the first match, and toArray returns the
 * tests in insertion order.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import java.util.ArrayList;

public class PropertyTestList
{
	private ArrayList<PropertyTest>	m_propertyTestList	= new ArrayList<PropertyTest>();

    /**
     * Adds a property to check
     *  
     * @param property the property name, if it is already in the list, the property is not added
     * @param value the property value to test
     * @param operator the operator type to check
     */        
	public void add(String property, final String value, final TestOperator operator)
	{
		// A null name is ignored, which also keeps every stored test's name non-null for the
		// equals calls below.
		if (property != null)
		{
			boolean samePropertyExist = false;
			for (int i = 0; i < m_propertyTestList.size(); i++)
			{
				if (m_propertyTestList.get(i).getProperty().equals(property))
				{
					samePropertyExist = true;
				}
			}
			// The first test added for a name wins. A later add with a different value or operator
			// for the same name has no effect, so to replace a test, remove it first.
			if (samePropertyExist == false)
			{
				m_propertyTestList.add(new PropertyTest(property, value, operator));
			}
		}

	}
    /**
     * Adds a property to check with default operator (StringExact)
     *  
     * @param property the property name, if it is already in the list, the property is not added
     * @param value the property value to test
     */         
	public void add(String property, final String value)
	{
		add(property, value, TestOperator.StringExact);				
	}
	
    /**
     * Removes a property from a list of the properties to check
     *  
     * @param property the property name
     */         
	public void remove(String property)
	{
		for (int i = 0; i < m_propertyTestList.size(); i++)
		{
			// Names are compared exactly and case-sensitively. Because add keeps names unique,
			// stopping at the first match removes the only one.
			if (m_propertyTestList.get(i).getProperty().equals(property))
			{
				m_propertyTestList.remove(i);
				break;
			}
		}
	}
    /**
     * Gets a list of properties to test in an array
     *  
     * @return and array of properties to test
     */    
	public PropertyTest[] toArray()
	{
		PropertyTest[] propertyTestArray = new PropertyTest[m_propertyTestList.size()];
		return m_propertyTestList.toArray(propertyTestArray);
	}

}
