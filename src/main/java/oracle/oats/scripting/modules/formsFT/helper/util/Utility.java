/*
 * Helpers that resolve an AWT component for a Forms message handler, escape strings and read
 * bean-style properties through reflection. getProperty tries a public getX method and then an isX
 * method, rethrows FormsFTIllegalArgumentException raised inside them, and escapes single quotes
 * in string results through XMLUtility. capitalize builds the accessor suffix for both property
 * readers.
 */
package oracle.oats.scripting.modules.formsFT.helper.util;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.UICommon;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTIllegalArgumentException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringUtility;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.XMLUtility;
import oracle.oats.scripting.modules.formsFT.helper.EBSContext;

public class Utility {

   private Utility() {
   }

   /**
    * The type checks run in order and the first match wins; any handler that is not one of the
    * three Forms types is resolved by EBSContext.
    */
   public static Component getComponent(MessageHandler mh) {
      Component res;
      if (mh instanceof UICommon) {
         res = ((UICommon) mh).getComponent();
      } else if (mh instanceof ComponentItem) {
         res = ((ComponentItem) mh).getAccessibleComponent();
      } else if (mh instanceof Runform) {
         res = ((Runform) mh).getApplet();
      } else {
         res = EBSContext.getComponent(mh);
      }
      return res;
   }

   /**
    * Escapes only backslash, LF and CR: a, backslash, b followed by a newline becomes a, two
    * backslashes, b, backslash, n. Escaping the backslash itself keeps an escaped newline apart
    * from a literal backslash-n in the input.
    */
   public static String encodeString(String str) {
      if (str == null) {
         return null;
      }
      final StringBuffer sb = new StringBuffer();
      for (int index = 0; index < str.length(); index++) {
         final char ch = str.charAt(index);
         switch (ch) {
            case '\\':
               sb.append("\\\\");
               break;
            case '\n':
               sb.append("\\n");
               break;
            case '\r':
               sb.append("\\r");
               break;
            default:
               sb.append(ch);
         }
      }
      return sb.toString();
   }

   /**
    * A FormsFTIllegalArgumentException thrown by the getter is rethrown. Any other exception
    * thrown inside the getter is swallowed and gives null without trying isX. A missing or
    * inaccessible getter falls back to isX, and a missing isX propagates its NoSuchMethodException
    * to the caller.
    */
   public static Object getProperty(String propName, Object obj) throws Exception {
      String prop = capitalize(propName);
      Object tmp = null;
      try {
         tmp = obj.getClass().getMethod("get" + prop, (Class[]) null).invoke(obj, (Object[]) null);
      } catch (InvocationTargetException iexception) {
         if (iexception.getTargetException() instanceof FormsFTIllegalArgumentException) {
            throw (FormsFTIllegalArgumentException) iexception.getTargetException();
         }
      } catch (Exception ex) {
         try {
            tmp = obj.getClass().getMethod("is" + prop, (Class[]) null).invoke(obj, (Object[]) null);
         } catch (InvocationTargetException iexception) {
            if (iexception.getTargetException() instanceof FormsFTIllegalArgumentException) {
               throw (FormsFTIllegalArgumentException) iexception.getTargetException();
            }
         }
      }
      if (tmp instanceof String) {
         return XMLUtility.escapeSingleQuote((String) tmp);
      } else {
         return tmp;
      }
   }

   /**
    * Calls the one-String-argument form getX(String), or isX(String), passing the index as decimal
    * text, so index 2 is passed as "2"; the exception handling follows the no-index version.
    */
   public static Object getProperty(String propName, int index, Object obj) throws Exception {
      String prop = capitalize(propName);
      obj.getClass().getMethods();

      Object tmp = null;
      try {
         tmp = obj.getClass().getMethod("get" + prop, new Class[]{String.class}).
            invoke(obj, new String[]{String.valueOf(index)});
      } catch (InvocationTargetException iexception) {
         if (iexception.getTargetException() instanceof FormsFTIllegalArgumentException) {
            throw (FormsFTIllegalArgumentException) iexception.getTargetException();
         }
      } catch (Exception ex) {
         try {
            tmp = obj.getClass().getMethod("is" + prop, new Class[]{String.class}).
               invoke(obj, new String[]{String.valueOf(index)});
         } catch (InvocationTargetException iexception) {
            if (iexception.getTargetException() instanceof FormsFTIllegalArgumentException) {
               throw (FormsFTIllegalArgumentException) iexception.getTargetException();
            }
         }
      }
      if (tmp instanceof String) {
         return XMLUtility.escapeSingleQuote((String) tmp);
      } else {
         return tmp;
      }
   }

   /**
    * Upper-cases only the first character, so "enabled" becomes "Enabled" and "mY" becomes "MY";
    * null and empty strings are returned unchanged.
    */
   public static String capitalize(String s) {
      if (s == null || s.length() == 0) {
         return s;
      }
      char chars[] = s.toCharArray();
      chars[0] = Character.toUpperCase(chars[0]);
      return new String(chars);
   }
   
   public static String replaceAll(String source, String regex, String replacement) {
	   return StringUtility.replaceAll(source, regex, replacement);
   }
}
