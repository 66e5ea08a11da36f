/*
 * Script exception for a failed applet playback. The one-argument constructor gives the superclass
 * this module's component id and the playback error code along with the message.
 */
package oracle.oats.scripting.modules.applet2.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class AppletPlaybackException extends AbstractScriptException
{
   public static final long serialVersionUID = 1L;
   public static final String PLAYBACK_ERROR_CODE = "PLAYBACK_ERROR";
   public static final String COMPONENT_ID = "oracle.oats.scripting.modules.applet.api";

   public AppletPlaybackException(String localizedMessage)
   {
      super(localizedMessage, null, COMPONENT_ID, PLAYBACK_ERROR_CODE);
   }

   /**
    * This form passes only the message and cause upward, not COMPONENT_ID or PLAYBACK_ERROR_CODE.
    */
   public AppletPlaybackException(String localizedMessage, Throwable t)
   {
      super(localizedMessage, t);
   }
}
