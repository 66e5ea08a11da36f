/*
 * Builds the exception raised when a pattern match step fails. The failure is either that the
 * pattern was not found or that it was found where its absence was expected. The constructor picks
 * the localized message from that boolean and passes no cause. It also keeps the pattern and the
 * checked value, so handlers can read them back through the getters. getErrorRecoveryId pairs the
 * fixed component ID with the reported error code.
 */
package oracle.oats.scripting.modules.functionalTest.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.bundles.FunctionalTestCommonResources;

/**
 * MatchException is thrown when a Match functional test step reports a failure.
 */
public class MatchException extends AbstractScriptException implements IRecoverableException {
   /**
    * Serial Version UID
    */
   public static final long serialVersionUID = 1L;
   
   /**
    * The component ID.
    */
   private static final String COMPONENT_ID = "functionalTest"; //$NON-NLS-1$

   /**
    * The error code for MatchException.
    */
   private static final String ERROR_CODE = "FT_MATCH_ERROR"; //$NON-NLS-1$

   /**
    * The error recovery ID for MatchException.
    */
   public static final ErrorRecoveryId ERR_FT_MATCH_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

   /**
    * The pattern used to find a match in the string.
    */
   private String m_pattern;
   
   /**
    * The value which did not match the pattern.
    */
   private String m_currentValue;

   /**
    * Constructs a match exception.
    * @param expectedValue The pattern used to find a match in the string.
    * @param currentValue  The value which did not match the pattern. 
    * @param passIfPresent <code>true</code> if the <code>MatchException</code> was caused by 
    *                      a failure to find a match using the <code>Match</code> or 
    *                      <code>MatchGlobal</code> commands; <code>false</code> if  the 
    *                      <code>MatchException</code> was caused by a successful find where 
    *                      one was not expected.
    */
   public MatchException(String expectedValue, String currentValue, boolean passIfPresent) {
      // passIfPresent true selects the MATCH_EXCEPTION text and false selects
      // MATCH_EXCEPTION_PASS_IF_NOT_PRESENT. Both get expectedValue as argument 0 and currentValue
      // as argument 1, and the cause is always null.
      super(FunctionalTestCommonResources.getLocalizedMessage(passIfPresent ?
                     "MATCH_EXCEPTION" :  //$NON-NLS-1$
                         "MATCH_EXCEPTION_PASS_IF_NOT_PRESENT",  //$NON-NLS-1$
                      new Object[] {expectedValue, currentValue}),
                      null, COMPONENT_ID, ERROR_CODE);
      // Java requires the super call first, so the raw values are stored only after the message is
      // built. They are kept unformatted, and null arguments stay null.
      m_pattern = expectedValue;
      m_currentValue = currentValue;
   }

   /**
    * Returns the pattern.
    * @return The pattern used to find a match in the string.
    */
   public String getPattern() {
      return m_pattern;
   }

   /**
    * Returns the String that matching was attempted against.
    * @return The value which did not match the pattern.
    */
   public String getCurrentValue() {
      return m_currentValue;
   }

   /**
    * Returns the {@link ErrorRecoveryId} for the the <code>MatchException</code>
    * 
    * @return The <code>ErrorRecoveryId</code> for the the 
    * <code>MatchException</code>
    */
   public ErrorRecoveryId getErrorRecoveryId() {
      // Builds a new ErrorRecoveryId on every call instead of returning ERR_FT_MATCH_ERROR. It
      // combines COMPONENT_ID with the code reported by getErrorCode().
      return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
   }
}
