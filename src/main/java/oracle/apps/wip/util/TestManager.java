package oracle.apps.wip.util;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;

/**
 * A wrapper for the FND Logger class.
 *
 * This class is the interface to the FND Logger for all WIP_UTIL callers.
 */

public class TestManager
{
   public static final String RCS_ID = "$Header: TestManager.java 120.0 2005/05/25 07:34:55 appldev noship $";

   /* Severity levels passed to the logger */
   public static final int   ERROR     = 5; /* a severe error occurred */
   public static final int   EXCEPTION = 4; /* an error occurred */
   public static final int   EVENT     = 3; /* a signficant event */
   public static final int   PROCEDURE = 2; /* routine procedure call */
   public static final int   STATEMENT = 1; /* routine statement */
   public static final int   OFF       = 0; /* not available */

   /* The ALL_PRODUCTS constant is set into the DEBUG_PRIVATE_MODE
    * java runtime property to enable all products' private test/debug
    * messages to be displayed.
    */
   public static final String ALL_PRODUCTS = "ALL";

   /* The set of static properties that this class uses */
   public static final String EV_DEBUG_PRIVATE_MODE = "DEBUG_PRIVATE_MODE";

   /**
    * Determines if DEBUG_PRIVATE_MODE has been set to show the given
    * product's private test/debug messages.
    *
    * @param product the product to check for
    * @return true if the given product should print its private messages
    */
   public static boolean
   isPrivateMode (String product)
   {
      String debugMode = System.getProperty(EV_DEBUG_PRIVATE_MODE);
      // A missing property disables private mode; "ALL" matches every product, otherwise the value
      // must equal the product exactly.
      return debugMode != null &&
             (debugMode.equals(ALL_PRODUCTS) || debugMode.equals(product));
   }

   /**
    * Handles the given string depending on if private client debug
    * mode is on or not.
    *
    *  -  If private client debug mode is on, hands the message to the
    *     private printer, which checks the privatePropertyKey
    *  -  If private client debug mode is off, writes it via the FND
    *     Logger when a context is given
    *
    * @param message the (String) message to be printed
    * @param level the (int) severity level to be used
    * @param product the product to match against the DEBUG_PRIVATE_MODE
    *        setting
    * @param component the component to specify to Logger
    * @param privatePropertyKey the property key used in private mode
    * @param ctx (FND) AppsContext handle, for logging
    */
   public static void
   print (String message, int level, String product, String component, String privatePropertyKey,
          AppsContext ctx)
   {
      // Private mode takes precedence: when on, the message never reaches the FND log even if a
      // context is given.
      if (TestManager.isPrivateMode(product)) {
         TestManager.privatePrint(message, level, privatePropertyKey);
      }
      else if (ctx != null) {
         // Without a context and outside private mode the message is dropped.
         TestManager.fndPrint(message, level, component, ctx);
      }
   }


   /**
    * Handles the given string depending on if private client debug
    * mode is on or not.
    *
    * If private client debug mode is on, hands the message to the
    * private printer, which checks the privatePropertyKey.
    * If debug mode is off, logging messages are discarded.
    *
    * @param message the (String) message to be printed
    * @param level the (int) severity level to be used
    * @param product the product to match against the DEBUG_PRIVATE_MODE
    *        setting
    * @param component the component to specify to Logger
    * @param privatePropertyKey the property key used in private mode
    */
   public static void
   print (String message, int level, String product, String component, String privatePropertyKey)
   {
      if (TestManager.isPrivateMode(product)) {
         TestManager.privatePrint(message, level, privatePropertyKey);
      }
   }


   /**
    * Translates the given message and handles it like the String
    * version of print().
    *
    * @param msg the message object to be translated and printed
    * @param level the (int) severity level to be used
    * @param product the product to match against the DEBUG_PRIVATE_MODE
    *        setting
    * @param component the component to specify to Logger
    * @param privatePropertyKey the property key used in private mode
    * @param ctx (FND) AppsContext handle, for logging and translation
    */
   public static void
   print (Message msg, int level, String product, String component, String privatePropertyKey,
          AppsContext ctx)
   {
      // With no context, null is passed as the resource store to getMessageText.
      TestManager.print(msg.getMessageText((ctx == null? null: ctx.getResourceStore())),
                        level, product, component, privatePropertyKey, ctx);
   }


   /**
    * Private mode output.  Only checks whether the given property is
    * set; the message is not written anywhere.
    *
    * @param message the (String) message to be printed
    * @param level the verbosity level at which to print the message
    * @param privatePropertyKey the property key to check
    */
   private static void
   privatePrint (String message, int level, String privatePropertyKey)
   {
      // Only tests whether the property is set; the message and level are not used.
      if (System.getProperty(privatePropertyKey) != null) {
      }
   }

  /**
   * Write the message string at the specified level to the debug log
   * using the FND APP Logger.
   *
   * @param aMessage the message to be printed
   * @param aLevel the verbosity level to specify to Logger
   * @param aComponent the component to specify to Logger
   * @param ctx (FND) context handle
   */
  private static void
  fndPrint (String aMessage, int aLevel, String aComponent, AppsContext ctx)
  {
    Log log = ctx.getLog();
    // The module is set on the shared Log from the context before each write, so the component
    // applies to this write.
    log.setModule(aComponent);
    // The level is passed straight through, so the severity constants above must match what
    // Log.write expects.
    log.write(null, aMessage, aLevel);

    return;
  }

}
