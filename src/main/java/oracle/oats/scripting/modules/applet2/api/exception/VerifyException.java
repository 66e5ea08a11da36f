/*
 * Script exception for a failed verification match, built from the caller's message together with
 * this module's component id and the match error code.
 */
package oracle.oats.scripting.modules.applet2.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class VerifyException extends AbstractScriptException
{
   public static final long serialVersionUID = 1L;
   public static final String MATCH_ERROR_CODE = "MATCH_ERROR";
   public static final String COMPONENT_ID = "oracle.oats.scripting.modules.applet.api";

   public VerifyException(String localizedMessage)
   {
      super(localizedMessage, null, COMPONENT_ID, MATCH_ERROR_CODE);
   }
}
