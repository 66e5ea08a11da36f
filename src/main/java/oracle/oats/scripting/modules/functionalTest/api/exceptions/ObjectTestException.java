/*
 * Builds the recoverable exception for three object-test failures: a verification mismatch, a
 * missing attribute, or an expected value that cannot be parsed for an operator. Callers use the
 * three static factories, and each one picks a private constructor by its parameter count. A
 * fourth, public constructor rewraps a VerificationTestException under this class's component ID
 * and error code. Every instance carries the same error code, so handlers can tell the cases apart
 * only by message.
 */
package oracle.oats.scripting.modules.functionalTest.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.basic.api.exceptions.VerificationTestException;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.bundles.FunctionalTestCommonResources;

public class ObjectTestException extends AbstractScriptException implements IRecoverableException{
   /**
    * Serial Version UID
    */
   public static final long serialVersionUID = 1L;

   /**
    * The component ID.
    */
   private static final String COMPONENT_ID = "functionalTest"; //$NON-NLS-1$

   /**
    * The error code for ObjectTestException.
    */
   private static final String ERROR_CODE = "OBJECT_TEST_ERROR"; //$NON-NLS-1$

   /**
    * The error recovery ID for ObjectTestException.
    */
   public static final ErrorRecoveryId ERR_OBJECT_TEST_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);
 
   /**
    * ObjectTestException is called when verification of object test fails.
    * 
    * @param testName The test being processed.
    * @param testResultsString The descriptive test result string.
    */
   private ObjectTestException(String testName, String testResultsString) {
      // Uses message key VERIFICATION_EXCEPTION, with the test name as argument 0 and the result
      // text as argument 1, and no cause.
      super(FunctionalTestCommonResources.getLocalizedMessage("VERIFICATION_EXCEPTION", //$NON-NLS-1$
            new Object[] {testName, testResultsString}), null, COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * ObjectTestException is called when an attribute cannot be found.
    * 
    * @param attributeName The attribute that was not found.
    */
   private ObjectTestException(String attributeName) {
      // The one-argument form reports only the attribute name, as the sole message argument.
      super(FunctionalTestCommonResources.getLocalizedMessage("ATTRIBUTE_NOT_FOUND_EXCEPTION", //$NON-NLS-1$
            new Object[] {attributeName}), null, COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * ObjectTestException is called when parsing (or converting to expected type) of
    * verificationValue fails.
    * 
    * @param expectedValue expected value of the argument
    * @param currentValue current value of the argument
    * @param operatorName The operator/function being performed (ie IntEqual) 
    */
   private ObjectTestException(String expectedValue, String currentValue, String operatorName) {
      // Unlike the other constructors, this message comes from BasicAPIMessages rather than
      // FunctionalTestCommonResources. Its arguments are in the order expected, current, operator.
      super(BasicAPIMessages.getLocalizedMessage("VERIFICATION_FORMAT_EXCEPTION", //$NON-NLS-1$
         new Object[] {expectedValue, currentValue, operatorName}), null, COMPONENT_ID, ERROR_CODE);
   }

   /**
    * Create an instance of ObjectTestException from a VerificationTestException
    * @param e The VerificationTestException from which to create the new instance.
    */
   public ObjectTestException(VerificationTestException e) {
      // Keeps the wrapped exception's message and cause but replaces its component ID and error
      // code. The result therefore reports OBJECT_TEST_ERROR under functionalTest, whatever codes
      // the original carried.
      super(e.getMessage(), e.getCause(), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Creates a ObjectTestException object for a mismatch error.
    *
    * @param testName     The test being processed
    * @param testResultsString The source text being compared
    * @return The new  object.
    */
   static public ObjectTestException createMismatchObjectTestException(String testName, String testResultsString) {
      return new ObjectTestException(testName, testResultsString);
   }

   /**
    * Creates a ObjectTestException object for a parse error.
    *
    * @param expectedValue The expected value of the argument
    * @param currentValue  The current value of the argument
    * @param operatorName  The operator/function being performed (ie IntEqual)
    * @return The new  object.
    */
   static public ObjectTestException createParseErrorObjectTestException(String expectedValue, String currentValue, String operatorName) {
      // Arguments are passed straight through, so a caller that swaps expected and current values
      // swaps them in the message too.
      return new ObjectTestException(expectedValue, currentValue, operatorName);
   }
   
   /**
    * Creates a ObjectTestException object for a attribute not found error.
    *
    * @param attributeName  The attribute that was not found
    * @return The new  object.
    */
   static public ObjectTestException createAttributeNotFoundObjectTestException(String attributeName) {
      return new ObjectTestException(attributeName);
   }
   
   /**
    * Returns the {@link ErrorRecoveryId} for the the <code>ObjectTestException</code>
    * 
    * @return The <code>ErrorRecoveryId</code> for the the <code>ObjectTestException</code>
    */
   public ErrorRecoveryId getErrorRecoveryId() {
      // Builds a fresh ErrorRecoveryId on each call rather than returning ERR_OBJECT_TEST_ERROR.
      // It pairs COMPONENT_ID with the code from getErrorCode().
      return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
   }
}
