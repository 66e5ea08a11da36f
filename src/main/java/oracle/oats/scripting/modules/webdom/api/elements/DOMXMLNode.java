package oracle.oats.scripting.modules.webdom.api.elements;

import oracle.oats.scripting.modules.functionalTest.api.NodeAttrCountTest;
import oracle.oats.scripting.modules.functionalTest.api.NodeAttrTest;
import oracle.oats.scripting.modules.functionalTest.api.NodeChildCountTest;
import oracle.oats.scripting.modules.functionalTest.api.NodeTextTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;

/**
 * 
 *  DOMXMLNode represents the node of XML data.
 *  Used to do xml test for a xml node.
 */
public class DOMXMLNode {

    /**
     * Stores the XPath expression to create the node element. 
     */
    private String m_xpath;
    
    /**
     * The XPath is only stored here; it is evaluated when a test built from this node runs against
     * a document.
     */
    public DOMXMLNode(String xpath) {
        m_xpath = xpath;
    }
    

    /** Test the attribute value of this xml node in response to the request.
     * @param attrName  Name of the attribute.
     * @param attrValue Value of the attribute.
     * @param operator  Operator to use for testing.
     * @return The node attribute test for checking the specific attribute 
     *         of the XML node.
     */
    public NodeAttrTest attrTest(String attrName, String attrValue, TestOperator operator) {
    	return new NodeAttrTest(m_xpath, attrName, attrValue, operator);
    }
    

    /** Test the text value of this xml node in response to the request.
     * @param text  Expected text of the node.
     * @param operator  Operator to use for testing.
     * @return The node text test for checking the text
     *         of the xml node.
     */
    public NodeTextTest textTest(String text, TestOperator operator) {
    	return new NodeTextTest(m_xpath, text, operator);
    }
    
    
    public NodeChildCountTest childCountTest(int count, TestOperator operator){
    	// The int overload converts the count to its decimal string, so 3 becomes "3" and compares
    	// exactly like the string form.
    	return childCountTest(Integer.toString(count), operator);
    }
    
    
    public NodeChildCountTest childCountTest(String count, TestOperator operator){
    	// The count is kept as a string so it can also hold a variable reference, which testXML
    	// transforms before comparing.
    	return new NodeChildCountTest(m_xpath, count, operator);
    }
    
    
    public NodeAttrCountTest attrCountTest(int count, TestOperator operator){
    	// Converted to a string in the same way as childCountTest; the compared count includes
    	// namespace declarations on the node.
    	return attrCountTest(Integer.toString(count), operator);
    }
    
    
    public NodeAttrCountTest attrCountTest(String count, TestOperator operator){
    	return new NodeAttrCountTest(m_xpath, count, operator);
    }
    
   
}
