/*
 * Produces the recoverable exceptions for XML-test steps: a failed begin, a verification mismatch,
 * and a node missing at an XPath. Each factory formats a localized message and passes it to the
 * private constructor with no cause. The component ID here is WEBFTTest rather than the
 * functionalTest used by the sibling exceptions. Recovery IDs built from it therefore never equal
 * theirs, even where the error codes look alike.
 */
package oracle.oats.scripting.modules.functionalTest.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.bundles.FunctionalTestCommonResources;

/**
 * XMLTestException is thrown when a XMLTest functional test step reports a failure.
 */
public class XMLTestException extends AbstractScriptException implements IRecoverableException {
   /**
    * Serial version UID.
    */
   public static final long serialVersionUID = 1L;

   /**
    * The error code for XMLTestException.
    */
   private static final String ERROR_CODE = "XML_TEST_ERROR"; //$NON-NLS-1$

   /**
    * The component ID.
    */
   private static final String COMPONENT_ID = "WEBFTTest"; //$NON-NLS-1$
   
   /**
    * The error recovery ID for XMLTestException.
    */
   public static final ErrorRecoveryId ERR_XML_TEST_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);
   
   /**
    * Constructs a XMLTestException.
    */
   private XMLTestException(String localizedMessage, String componentId, String errorCode) {
      // Reached only through the factories below, which always pass this class's COMPONENT_ID and
      // ERROR_CODE, with a null cause.
      super(localizedMessage, null, componentId, errorCode);
   }

   /**
    * Gets the message associated with this instance
    * @return message
    */
   @Override
   public String getMessage() {
      // Only delegates to the superclass and changes no behavior.
      return super.getMessage();
   }

   /**
    * Creates a XMLTestException object for a beginXMLTest failure.
    *
    * @param testName The name of the XML test failed at
    * @param path The path of the XML test
    * @return The new XMLTestException object.
    */
   public static XMLTestException createBeginXMLTestException(String testName, String path) {

      // The message arguments are the test name first, then the path.
      return new XMLTestException(FunctionalTestCommonResources.getLocalizedMessage("BEGIN_XML_TEST_ERROR",  //$NON-NLS-1$
             new Object[] {testName, path}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Creates a XMLTestException object for a XMLTest match failure.
    * 
    * @param testName The name of the XML test failed at
    * @return The new XMLTestException object.
    */
   public static XMLTestException createXMLTestVerifyException(String testName) {

       // The test name is the only argument, so the message does not say which node or value
       // failed to match.
       return new XMLTestException(FunctionalTestCommonResources.getLocalizedMessage("XML_TEST_EXCEPTION",  //$NON-NLS-1$
              new Object[] {testName}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Creates a XMLTestException when a node cannot be found in the document.
    * 
    * @param xpath The path to the node not found in test results
    * @return The new XMLTestException object.
    */
   public static XMLTestException createXMLNodeNotExistException(String xpath) {

       // The XPath is placed in the message exactly as the caller gives it.
       return new XMLTestException(FunctionalTestCommonResources.getLocalizedMessage("XML_NODE_NOT_EXIST_ERROR",  //$NON-NLS-1$
              new Object[] {xpath}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Returns the {@link ErrorRecoveryId} for the the <code>XMLTestException</code>
    * 
    * @return The <code>ErrorRecoveryId</code> for the the 
    * <code>XMLTestException</code>
    */
   @Override
   public ErrorRecoveryId getErrorRecoveryId() {
      // Builds a new ErrorRecoveryId on each call, pairing WEBFTTest with the code from
      // getErrorCode(), instead of returning ERR_XML_TEST_ERROR.
      return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
   }
   


}
