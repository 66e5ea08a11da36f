package oracle.oats.scripting.modules.webdom.api.elements;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.exception.InternalXMLServiceException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.XmlUtil;
import oracle.oats.scripting.modules.functionalTest.api.NodeAttrCountTest;
import oracle.oats.scripting.modules.functionalTest.api.NodeAttrTest;
import oracle.oats.scripting.modules.functionalTest.api.NodeChildCountTest;
import oracle.oats.scripting.modules.functionalTest.api.NodeTest;
import oracle.oats.scripting.modules.functionalTest.api.NodeTextTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.XMLTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.IXmlTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;

/**
 * This class is used to do xml test on the document.
 * 
 */
@UIObjectName(name = "%xmlDocument.uiObjectName")
public class DOMXMLDocument extends DOMTestObject implements IXmlTest{
	private static final long serialVersionUID = 1L;
	// The index of window that the element is on.
	private String m_windowIndex;
	// The index of document that the element is on.
	private String m_documentIndex;
	private final Logger m_logger = Logger.getLogger(DOMXMLDocument.class);
	// Used to store xml test step result.
	private StepResult m_xmlTestStepResult;
    /**
     * Stores the XML Data.
     */
    private String m_xmlData = null;
	private static String XML_NAMESPACE_PREFIX = "namespace::";
	/**
	 * Constructor
	 * 
	 * @param internalWebDOMService internal webdom service object.
	 * @param testObject testObject.
	 * @param path the escaped xPath for test object node.
	 * @param recId test object record id.
	 */
	public DOMXMLDocument(IBrowserHelperService internalWebDOMService, DOMNode testObject, String path, Integer recId) {
		super(internalWebDOMService, testObject, path, recId);
		// The test object is passed straight in here because the parent constructor may not have
		// made it available through getTestObject yet.
		initializingParameters(testObject);
	}
	
	@Override
	protected void initializingParameters(TestObject testObject) {
		if (testObject != null){
			this.m_windowIndex = testObject.getStringAttribute("WindowIndex");
			this.m_documentIndex = testObject.getStringAttribute("index");
			// Copies the index under "DocumentIndex" so the attribute set sent with getXML carries
			// the same key that loadParameters uses.
			testObject.setAttribute("DocumentIndex", this.m_documentIndex);
		}else{
			// With no test object, an empty DOMNode is installed so later calls to getTestObject
			// return an object rather than null; both indexes stay null.
			testObject = new DOMNode();
			this.setTestObject(testObject);
		}
	}


	@Override
	protected boolean checkTestObject() throws AbstractScriptException {
        boolean result = super.checkTestObject();
		// Re-reads the indexes after the parent check, since the check may replace or refresh the
		// test object.
		initializingParameters(getTestObject());
		return result;
	}
	 /**
     * Gets the XML source code of the document.
     * 
     * @return Source file text.
     * @throws AbstractScriptException
     */
	public String getXML() throws AbstractScriptException {
		if (this.checkTestObject()){
			
			// Whatever getXML returns here is what setXMLData stores, and every node lookup parses
			// that text.
			return getInternalWebDOMService().getXML(loadParameters());
		}
		
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.IXmlTest#assertXML(java.lang.String, oracle.oats.scripting.modules.functionalTest.api.NodeTest[])
	 */
	@Override
	public void assertXML(String testName, NodeTest[] cells)
			throws AbstractScriptException {
		testXML(testName, cells, TestType.Assertion);

	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.IXmlTest#verifyXML(java.lang.String, oracle.oats.scripting.modules.functionalTest.api.NodeTest[])
	 */
	@Override
	public void verifyXML(String testName, NodeTest[] cells)
			throws AbstractScriptException {
		testXML(testName, cells, TestType.Verification);
		
	}
	
	/**
	 * Runs each node test against one snapshot of the document XML and folds the outcomes into a
	 * single Result: it stays PASS only while every row matches, and one failing row turns it to
	 * WARN. A null tests array yields PASS with summary "No tests" and opens no step.
	 */
	private Result testXML(String testName, NodeTest[] tests,
			TestType testType) throws XMLTestException,
			AbstractScriptException {
		AttachedData data = new AttachedData();
		long funcStartTime = System.currentTimeMillis();
		Result result = new Result();
		// For a certain xml test, only one result code. If this variable keeps PASS, that
		// means no test row fails. Otherwise, one or more or all test row fail.
		result.setResultCode(IResult.ResultCode.PASS);
		result.setSummary("XMLTest");
		//Stores the values returned from the object properties.
        String returnValue = null;
        //Contains the expected values to perform the validation.
        String testValue = null;
        //Verify that the test object is valid.
        if (this.checkTestObject()) {
            try {
                //Checks if there are any tests to run.
            	if (tests != null) {
            		//If the test object is valid, notify the beginning of the test. Otherwise, create a warn result.
            		if (this.beginXMLTest(testName, m_path, testType)) {
            			// The rows run in order, and the row index is recorded as SubTestIndex on
            			// every failing sub-step.
            			for (int i=0;i<tests.length;i++) {
                			boolean match = false;
                			returnValue = null;
                			Element targetNode = null;
                			NodeTest nodeTest = tests[i];
                			//Variables to perform the validation
        					long startTime = System.currentTimeMillis();
	      	                String xPath =  nodeTest.getXPath();
	      	                TestOperator operator = nodeTest.getOperator();
	      	                // Both the expected value and the end value go through transform
	      	                // before comparison, so the script's variable references can be used
	      	                // in either.
	      	                testValue = transform(nodeTest.getValue());
	      	                String  endValue = transform(nodeTest.getEndValue());
                			
                			try {
    	      	                // A lookup that throws, such as a parse failure, is recorded as a
    	      	                // node-not-exist sub-result, and the loop moves on to the next row
    	      	                // instead of aborting.
    	      	                targetNode = this.internalGetXMLNode(xPath);
    						} catch (Exception e) {
    							// A failed lookup is reported as a missing node.
    							XMLTestException ex = XMLTestException.createXMLNodeNotExistException(xPath);
    							result = createXMLTestResult(match, ex.getLocalizedMessage(),
    									startTime, nodeTest,  returnValue, testName,
    									testType, result, i);
    							// returnValue is null at this point, since no value was read for
    							// this row.
    							continue;
    						}
                			if (targetNode != null) {
	      	                	if (nodeTest instanceof NodeAttrCountTest){
	      	                		try {
	      	                			// The count includes namespace declarations as well as
	      	                			// attributes, so an element with xmlns:a and id="1" counts
	      	                			// 2.
	      	                			int attrCount = getAttributeCount(targetNode);
	      	                			returnValue = String.valueOf(attrCount);
		      	                		match = VerificationUtility.verify(returnValue, testValue, endValue, operator, getInternalWebDOMService().getSettings().getDateFormat());
		      	                		} catch (Exception e) {
		      	                			getVUser().logger.error(e.getMessage(),e);
		      	                		}
	      	                } else if (nodeTest instanceof NodeChildCountTest){
	      	                		try {
	      	                			@SuppressWarnings("unchecked")
										List<Element> childrenNodes = targetNode.elements(); 
	      	                			// If a row throws inside its branch, match stays false and
	      	                			// the row is reported as failing with whatever returnValue
	      	                			// holds.
	      	                			if (childrenNodes != null){
	      	                				returnValue = String.valueOf(childrenNodes.size());
	      	                			}
			                			
		      	                		match = VerificationUtility.verify(returnValue, testValue, endValue, operator, getInternalWebDOMService().getSettings().getDateFormat());
		      	                		} catch (Exception e) {
		      	                			getVUser().logger.error(e.getMessage(),e);
		      	                		}		      	                		
	      	                }else if (nodeTest instanceof NodeAttrTest){
		      	                	NodeAttrTest nodeAttributeTest = (NodeAttrTest)nodeTest;
		                			try {
		                				
		                				returnValue = getAttributeByName(targetNode, nodeAttributeTest.getAttributeName());
		                				if (returnValue != null){
		                					match = VerificationUtility.verify(returnValue, testValue, endValue, operator, getInternalWebDOMService().getSettings().getDateFormat());
		                				}
		                			    else {
		                        	         m_logger.warn("Attribute:" +  nodeAttributeTest.getAttributeName() + " value is null for xml node:" + xPath);
		                        	         match = false;
			                			}

		                			} catch (Exception e) {
		    	      	                	getVUser().logger.error(e.getMessage(),e);                			
		                			}
                			 }else if (nodeTest instanceof NodeTextTest){
                        		 try {
                        			 //if text is empty, getText method will return empty space, just for reference
                        			 if ("".equals(targetNode.getText().trim())){
                        				 returnValue =  "";
                        			 }else{
                        				 returnValue = targetNode.getText();
                        			 }

                        		     if (returnValue != null){
                        			    match = VerificationUtility.verify(returnValue, testValue, endValue, operator, getInternalWebDOMService().getSettings().getDateFormat());
                        		     }else{
                        		    	 m_logger.warn("Text is null for xml node:" + xPath);
                        		    	 match = false;
                        		     }
                        		 } catch (Exception e) {
    		      	                	getVUser().logger.error(e.getMessage(),e);   
                        		 }
	      	                }

	      	                result = createXMLTestResult(match, nodeTest.getResultString(returnValue, testValue, endValue), startTime,
	      	             		nodeTest, returnValue, testName, testType, result,
	      	                		i);
                			} else {
                				// If no xml node in the xml data, catch the exception here and process.
                				XMLTestException ex = XMLTestException.createXMLNodeNotExistException(xPath);
                				result = createXMLTestResult(match, ex.getLocalizedMessage(),
    									startTime, nodeTest,  returnValue, testName,
    									testType, result, i);
                			}
	      	            }
    					} else {
    						// if the test object is invalid, create a warn result and return.
    						XMLTestException tte = XMLTestException
    								.createBeginXMLTestException(testName, m_path);
    						// If the engine ignores the begin failure, the result stays PASS.
    						if (this.getVUser().checkException(tte) != ErrorRecoveryAction.Ignore) {
    							result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - funcStartTime,
    									tte, data, tte.getLocalizedMessage());
    						}
    					}
                        //Stops the xml test.
    	                m_xmlTestStepResult.setFinishTime(System.currentTimeMillis());
    	                // The parent step must be closed before the final result is built;
    	                // endXMLTest also clears m_xmlTestStepResult, so it must not be used after
    	                // this call.
    	                endXMLTest();

    	                // If no attached data has been set, set the
    	                // expected and actual value to the attached data.
    	                if (result.getAttachedData() == null) {
    	                        data.set("result.expected", testValue);
    	                        data.set("result.actual", returnValue);
    	                        result.setAttachedData(data);
    	                }

    	                // Rebuilt so the duration covers the whole run, including all rows and the
    	                // step closing.
    	                result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System
    	                		.currentTimeMillis()
    	                                - funcStartTime, result.getError(), result
    	                                .getAttachedData(), result.getSummary());
    					this.getVUser().setLastResult(result);
    					return result;
                    }
                    else {
                    	//If there is no verification, issue an information message and return.
                    	result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 0L,
								null, data, "No tests");
    					this.getVUser().setLastResult(result);
    					return result;
                	 }
            } catch (AbstractScriptException e) {
            	data.set("result.expected", testValue);
                data.set("result.actual", returnValue);
                result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
    					.currentTimeMillis()
    							- funcStartTime, e, data, e
    							.getLocalizedMessage());
				this.getVUser().setLastResult(result);
	            // If beginXMLTest threw before it created the step, m_xmlTestStepResult is null
	            // here and this line throws NullPointerException.
	            m_xmlTestStepResult.setFinishTime(System.currentTimeMillis());
                endXMLTest();
            	// The FAIL result is made the last result before the engine handles the exception;
            	// if handling returns normally, it is downgraded to WARN.
            	this.getVUser().handleException(e);

                result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
    					.currentTimeMillis()
    							- funcStartTime, e, data, e.getLocalizedMessage());
				this.getVUser().setLastResult(result);
            }
            return result;
        }
        else {
            return result;
        }
	}
	
	/**
     * Parses the result from the current execution step. 
     * @return name-value data of the XmlTest result
     */
	private INameValueData parseResult() {
		// The raw XML is attached to the step report, so the report shows the exact text the
		// XPaths ran against.
		INameValueData ret = new NameValueData("WebdomAttachedData");
		
	    //Stores the xml data and the action type as attached data.
		ret.put("RawXML", m_xmlData);
		ret.put("ActionType", "XMLTest");
		return ret;
	}
	
	//Notifies the beginning of the xml test. Used to start building the result object LOT to store it into the XML format.
    private boolean beginXMLTest(String name, String path, TestType testType) throws AbstractScriptException {
        String result = MessageFormat.format(WebDomMessages.DOMDocument_RESULT_XML_TEST, name, path);
        //Creates a StepResult object with the variables to start building the LOT object.
        m_xmlTestStepResult = new StepResult(result);
        m_xmlTestStepResult.setResultType(StepResult.ResultType.TestResult);
        m_xmlTestStepResult.setBundleID(getBundleID());
        m_xmlTestStepResult.setStartTime(System.currentTimeMillis());
        m_xmlTestStepResult.setRecId(getRecId());

        //Adds the step to the vuser's step results.
        getVUser().stepResult.addStep(m_xmlTestStepResult);
        
        // Returning false after handleException lets testXML decide on the WARN result if the
        // engine chooses to continue.
        if (this.getTestObject() == null || !setXMLData()) {
			XMLTestException e = XMLTestException.createBeginXMLTestException(name, path);
			this.getVUser().handleException(e);
			return false;
		} else {
			return true;
		}
    }
    
	private Result createXMLTestResult(boolean match, String title, long startTime, NodeTest cell, String returnValue, String testName,
            TestType testType, Result result, int testIndex) throws AbstractScriptException {
        //Creates a StepResult object with the variables to start building the LOT object.
        StepResult subStep = new StepResult(title);
        subStep.setResultType(StepResult.ResultType.SubTestResult);
        subStep.setBundleID(getBundleID());
        subStep.setStartTime(startTime);
        // The databank description is taken and then reset, so each sub-step reports only the data
        // used since the previous one.
        subStep.setDataUsed(this.getVUser().databank.getDatabankDescription());
        this.getVUser().databank.resetDatabankDescription();

        try {
        	// addXMLTestResult reads the databank description again right after it has been reset;
        	// setDataUsed only adds entries, so the ones assigned just above stay.
        	addXMLTestResult(subStep);
            //Validates the test results after the execution of the current step.
            if (!match) {
                //If the test fails, creates an XMLTestException exception.
                XMLTestException tte = XMLTestException.createXMLTestVerifyException(testName);
                
                //Validates the way the engine has to handle it.
                if ( this.getVUser().checkException(tte) != ErrorRecoveryAction.Ignore || testType == TestType.Verification) {
                    //If the test type is a verification or the engine doesn't ignore the exception, 
                    //sets the result code as WARN and adds the exception to the result.
                    result.setResultCode(IResult.ResultCode.WARN);
                    result.setError(tte);
                    result.setSummary(tte.getLocalizedMessage());
                }
                AttachedData data = new AttachedData();
                //Records the expected and actual values of the failed test.
                data.set("result.expected", cell.getValue());
                data.set("result.actual", returnValue);
                result.setAttachedData(data);
                INameValueData attachedData = new NameValueData("WebdomAttachedData");
                attachedData.put("ActualValue", returnValue);
                attachedData.put("SubTestIndex", testIndex);
                //Adds the actual value and the test index as attached data.
                subStep.setAttachedData(attachedData);
                //An assertion hands the exception to the engine; a verification only records a warning.
                if (testType == TestType.Assertion) {
                    // For an assertion, handleException may throw and stop the remaining rows; the
                    // finally block still stamps the finish time.
                    this.getVUser().handleException(tte);
                }
                else {
                    subStep.addWarning(tte.getMessage());
                }
            }
        } finally {
            subStep.setFinishTime(System.currentTimeMillis());
        }
        
        return result;
    }
    
    
    /**
     * Adds the sub result of the xml test to the m_xmlTestStepResult.
     * @param xmlTestResult - the sub test result of the xml test.
     */
    public void addXMLTestResult(StepResult xmlTestResult) {
    	// Requires an open XML test; with no begun step, m_xmlTestStepResult is null and this
    	// throws.
    	m_xmlTestStepResult.addStep(xmlTestResult);
    	xmlTestResult.setDataUsed(this.getVUser().databank.getDatabankDescription());
    	this.getVUser().databank.resetDatabankDescription();
    }
	    
    // Ends a XML test and writes the result to vuser.
    private void endXMLTest() {
        INameValueData resultData = parseResult();
        m_xmlTestStepResult.setAttachedData(resultData);
        // End the step 
        this.getVUser().getIteratingAgent().endStep(m_xmlTestStepResult);
	    this.getVUser().getVULogging().logXMLTest(m_xmlTestStepResult);
	    this.getVUser().getCountersReporter().endTestResport(m_xmlTestStepResult);
	    // Cleared so that a stale step cannot collect sub-steps from a later test.
	    m_xmlTestStepResult = null;
    }
    
    
    /**
     * Store XML data for using when apply any test method.
     * @return true if non-empty XML data was stored.
     * @throws AbstractScriptException
     */
    private boolean setXMLData() throws AbstractScriptException {
    	String xml = getXML();
    	// Empty or null XML leaves m_xmlData at its previous value and returns false.
    	if( xml == null || xml.isEmpty()) {
    		return false;
    	}
    	m_xmlData = xml;
    	return true;
    }
    
    
    private Element internalGetXMLNode(String xPath) throws Exception {
    	Element currentElement=null;
    	try {
    		// The stored XML is parsed again on every call, so each row in testXML re-parses the
    		// whole document.
    		Document d = XmlUtil.loadXmlToDom4j(m_xmlData);
    	    Node node = d.selectSingleNode(xPath);
    	    // If nothing matches, or the match is not an element, such as an attribute or
    	    // text node, null is returned.
    	    if (node != null && node.getNodeType() == Node.ELEMENT_NODE){
    	    	currentElement =  (Element)node;
    	    }
    	    	
    	} catch (Exception e) {
    		m_logger.error("Handle xml failed.", e);
    		throw e;
    	}
    	
    	return currentElement;
    }
    
	/**
	 * Gets an element node from the xml data of the document.
	 * @param xPath xPath of the xml node
	 * @return The matching element, or null if it is not found or not an element
	 * @throws AbstractScriptException
	 */
	public Element getXMLNode(String xPath) throws AbstractScriptException{
		Element node;
		try {
			if (this.checkTestObject()){
				// With no new XML there is nothing to look up, so null is returned.
				if (!setXMLData()) {
					return null;
				}
				node = internalGetXMLNode(xPath);
				return node;
			}
		} catch (Exception e) {
    		m_logger.error("Handle xml failed.", e);
    		this.getVUser().handleException(PlaybackException.createPlaybackException("getXMLNode"));		
		}
		return null;
		
	}
	

	@Override
	public List<NameValuePair> loadParameters() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("WindowIndex", this.m_windowIndex));
		parameters.add(new NameValuePair("DocumentIndex", this.m_documentIndex));
		return parameters;
	}
	
	  /**
     * Stores the value of the node attribute in a global variable
     * 
     * @param varName name of the variable
     * @param xPath  xPath of the node
     * @param attributeName node attribute name 
     */
	public void storeNode(String varName,String xPath, String attributeName) {

		try {
			// Any failure, including a missing node, is only logged; the variable is then left
			// unset. With no new XML nothing is looked up, and the variable is left unset too.
			if (!setXMLData()) {
				return;
			}
			Element e = internalGetXMLNode(xPath);
			String value = getAttributeByName(e, attributeName);
			this.getVUser().variables.pushVariable(varName, value, Variables.Scope.GLOBAL);
		} catch (Exception e) {
			m_logger.error("Handle xml failed.", e);		
		}
	}
	
	/**
	   * To get namespace or attribute locator value for the xml node element according to the attribute name.
	   * @param e The xml node element object
	   * @param attributeName The attribute name
	   * @return The attribute value for the xml node element
	   */
	  private String getAttributeByName(Element e, String attributeName) throws AbstractScriptException, InternalXMLServiceException {
		  String value = null;
		  if (attributeName != null && attributeName.startsWith(XML_NAMESPACE_PREFIX)){
			  // To get namespace based on the prefix the expression like namespace::prefix
			  String prefix = attributeName.substring(attributeName.indexOf("::") + 2);
			  Namespace ns = e.getNamespaceForPrefix(prefix);
			  value = ns.getURI();
		  }else{
			  value = e.attributeValue(attributeName);
			  // If the attribute name is prefixed with a namespace, try again by replacing the prefix with nothing.
			  if (value == null && attributeName.contains(":")) {
				  value = e.attributeValue(attributeName.substring(attributeName.indexOf(":") + 1));
			  }
		  }
		 return value;
       }
	  
	  
	  /**
	   * get the count that include attribute count and namespace count.
	   * @param e The xml node element object
	   * @return The total count of attribute and namespace;
	  **/
	  @SuppressWarnings("unchecked")
	  private int getAttributeCount(Element e) {
		  if (e == null)
			  return 0;
		  int attrCount = e.attributeCount();
		  // dom4j keeps namespace declarations in content() rather than among the attributes, so
		  // they are counted separately.
		  List<?> contents = e.content();
		  int nameSpaceCount = 0;
		  for (int i = 0;i < contents.size();i++){
			  Object content = contents.get(i);
			  if (content instanceof org.dom4j.Namespace)
				  nameSpaceCount++;
		  }

      	  return (attrCount + nameSpaceCount);
	  }

}
