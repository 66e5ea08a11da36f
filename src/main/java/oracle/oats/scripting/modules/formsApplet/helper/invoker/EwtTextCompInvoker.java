/*
 * Reads and changes text in EWT lightweight text components through reflection. Each override
 * falls back to the TextCompInvoker superclass when ReflUtil is not initialized or the component
 * fails the EWT class-name check. A matching operation looks up its target Method by class and
 * method name and keeps it in the static calledMtds map under a fixed key. It then invokes the
 * method with ReflUtil.callMethod and inspects the error and retValue of the ReflResult. Lookup
 * and call failures are printed and turned into a null or false return rather than thrown, and
 * setText and setSelectedRange also require requestFocus to resolve before acting.
 */
package oracle.oats.scripting.modules.formsApplet.helper.invoker;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.helper.compInvoker.TextCompInvoker;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflResult;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;

public class EwtTextCompInvoker
                        extends TextCompInvoker {
  // method cache for reflection
  static Map<String, Method> calledMtds = new HashMap<String, Method>();

  /**
   * Shared instance handed out by getInstance; the constructor is protected, so subclasses or code
   * in this package can still create others.
   */
  static EwtTextCompInvoker g_instance = null;

  @Override
  public boolean isTextComponent(Component c) {
    // Until ReflUtil is initialized the EWT class-name checks are skipped and the superclass alone
    // decides.
    if (!ReflUtil.isInitialized()) {
      return super.isTextComponent(c);
    }
    // An EWT LWTextComponent is accepted here, and any other component is judged by the
    // superclass.
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {
      return true;
    }
    return super.isTextComponent(c);
  }

  protected EwtTextCompInvoker() {
  }

  /**
   * Lazily creates the shared instance on the first call, and later calls return the same object.
   */
  public static EwtTextCompInvoker getInstance() {
    if (g_instance == null) {
      g_instance = new EwtTextCompInvoker();
    }
    return g_instance;
  }

  @Override
  public boolean isTextField(Object c) {
    if (!ReflUtil.isInitialized()) {
      return super.isTextField(c);
    }
    // Only LWTextField is matched here, so an LWTextArea falls through to the superclass check.
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextField")) {
      return true;
    }

    return super.isTextField(c);
  }

  @Override
  public String getText(Component c) {

    if (!ReflUtil.isInitialized()) {
      return super.getText(c);
    }
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {

      Method mtd = null;
      // The field check runs first, so a component matching both class names uses the LWTextField
      // getText.
      if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextField")) {
        mtd = getTextMtd4TF();

      } else if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextArea")) {
        mtd = getTextMt4TV();
      }
      // Only LWTextField and LWTextArea have a getText lookup, so any other LWTextComponent gets
      // null here instead of the superclass result.
      if (mtd == null) {
        return null;
      }
      // No argument array is passed for the parameterless getText. A failure is printed and
      // returned as null, so a null result can mean either a failed call or a null text value.
      ReflResult res = ReflUtil.callMethod(mtd, c, null);
      if (res.error != null) {
        System.out.println("error calling getText method: " + res.error.getMessage());
        res.error.printStackTrace();
        return null;
      }

      return (String) res.retValue;
    }

    return super.getText(c);
  }

  /**
   * Resolves LWTextField.getText once and caches it under getTextTF. A failed lookup is printed,
   * returns null and is not cached, so the next call tries the lookup again.
   */
  Method getTextMtd4TF() {

    Method mtd = getCalledMethod("getTextTF");
    if (mtd == null) {
      try {
        mtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextField", "getText", null);
      } catch (Exception e) {
        System.out.println("Error finding getText Method: " + e.getMessage());
        e.printStackTrace();
        return null;
      }
      if (mtd != null) {
        keepCalledMethod("getTextTF", mtd);
      }
    }
    return mtd;

  }

  /**
   * Same as getTextMtd4TF, but for LWTextArea.getText under the key getTextTV.
   */
  Method getTextMt4TV() {

    Method mtd = getCalledMethod("getTextTV");
    if (mtd == null) {
      try {
        mtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextArea", "getText", null);
      } catch (Exception e) {
        System.out.println("Error finding getText Method: " + e.getMessage());
        e.printStackTrace();
        return null;
      }
      if (mtd != null) {
        keepCalledMethod("getTextTV", mtd);
      }
    }
    return mtd;

  }

  @Override
  public Integer getSelectionEnd(Component c) {

    if (!ReflUtil.isInitialized()) {
      return super.getSelectionEnd(c);
    }
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {

      // Looked up on LWTextComponent itself and cached under the plain method name, so one Method
      // serves every matching component.
      Method mtd = getCalledMethod("getSelectionEnd");
      if (mtd == null) {
        try {
          mtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextComponent", "getSelectionEnd", null);
        } catch (Exception e) {
          System.out.println("Error finding getSelectionEnd Method: " + e.getMessage());
          e.printStackTrace();
          return null;
        }
        if (mtd != null) {
          keepCalledMethod("getSelectionEnd", mtd);
        }
      }
      if (mtd == null) {
        return null;
      }
      ReflResult res = ReflUtil.callMethod(mtd, c, null);
      if (res.error != null) {
        System.out.println("error calling getSelectionEnd method: " + res.error.getMessage());
        res.error.printStackTrace();
        return null;
      }
      // The reflective result is cast to Integer; a null return from this method means the lookup
      // or the call failed.
      return (Integer) res.retValue;
    }
    return super.getSelectionEnd(c);
  }

  @Override
  public Integer getSelectionStart(Component c) {
    if (!ReflUtil.isInitialized()) {
      return super.getSelectionStart(c);
    }
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {
      // Same cache, lookup and invoke sequence as getSelectionEnd, keyed by getSelectionStart.
      Method mtd = getCalledMethod("getSelectionStart");
      if (mtd == null) {
        try {
          mtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextComponent", "getSelectionStart", null);
        } catch (Exception e) {
          System.out.println("Error finding getSelectionStart Method: " + e.getMessage());
          e.printStackTrace();
          return null;
        }
        if (mtd != null) {
          keepCalledMethod("getSelectionStart", mtd);
        }
      }
      if (mtd == null) {
        return null;
      }
      ReflResult res = ReflUtil.callMethod(mtd, c, null);
      if (res.error != null) {
        System.out.println("error calling getSelectionStart method: " + res.error.getMessage());
        res.error.printStackTrace();
        return null;
      }
      return (Integer) res.retValue;
    }
    return super.getSelectionStart(c);
  }

  @Override
  public String getSelectedText(Object c) {
    if (!ReflUtil.isInitialized()) {
      return super.getSelectedText(c);
    }
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {
      // Same cache, lookup and invoke sequence as getSelectionEnd, with the result cast to String.
      Method mtd = getCalledMethod("getSelectedText");
      if (mtd == null) {
        try {
          mtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextComponent", "getSelectedText", null);
        } catch (Exception e) {
          System.out.println("Error finding getSelectedText Method: " + e.getMessage());
          e.printStackTrace();
          return null;
        }
        if (mtd != null) {
          keepCalledMethod("getSelectedText", mtd);
        }
      }
      if (mtd == null) {
        return null;
      }
      ReflResult res = ReflUtil.callMethod(mtd, c, null);
      if (res.error != null) {
        System.out.println("error calling getSelectedText method: " + res.error.getMessage());
        res.error.printStackTrace();
        return null;
      }
      return (String) res.retValue;
    }
    return super.getSelectedText(c);

  }

  /**
   * The caret is reported as the selection end, so a selection from 2 to 5 yields 5. A
   * non-Component argument makes the cast throw ClassCastException.
   */
  public Integer getCaretPosition(Object c) {
    return getSelectionEnd((Component) c);
  }

  @Override
  public boolean setCaretPosition(Object c, int pos) {
    if (!ReflUtil.isInitialized()) {
      return super.setCaretPosition(c, pos);
    }
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {
      Method mtd = getCalledMethod("setCaretPosition");
      if (mtd == null) {
        try {
          // The method is resolved with a single int parameter, so pos is boxed into an Integer
          // argument for the reflective call.
          Class[] paramType = new Class[] {
                                          int.class
          };
          mtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextComponent", "setCaretPosition", paramType);
        } catch (Exception e) {
          System.out.println("Error finding setCaretPosition Method: " + e.getMessage());
          e.printStackTrace();
          return false;
        }
        if (mtd != null) {
          keepCalledMethod("setCaretPosition", mtd);
        }
      }
      if (mtd == null) {
        return false;
      }
      Object[] args = new Object[] {
                                    new Integer(pos)
      };
      ReflResult res = ReflUtil.callMethod(mtd, c, args);
      if (res.error != null) {
        System.out.println("error calling setCaretPosition method: " + res.error.getMessage());
        res.error.printStackTrace();
        return false;
      }
      // True only means the reflective call raised no error; the resulting caret position is not
      // read back.
      return true;
    }
    return super.setCaretPosition(c, pos);
  }

  @Override
  public boolean setSelectedRange(Object c, int startPos, int endPos) {
    if (!ReflUtil.isInitialized()) {
      return super.setSelectedRange(c, startPos, endPos);
    }
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {
      // All three methods are resolved before any is called, so a lookup failure returns false
      // with the selection untouched.
      Method startMtd = getCalledMethod("setSelectionStart");
      if (startMtd == null) {
        try {
          Class[] type = new Class[] {
                                     int.class
          };
          startMtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextComponent", "setSelectionStart", type);
        } catch (Exception e) {
          System.out.println("Error finding setSelectionStart Method: " + e.getMessage());
          e.printStackTrace();
          return false;
        }
        if (startMtd != null) {
          keepCalledMethod("setSelectionStart", startMtd);
        }
      }
      if (startMtd == null) {
        return false;
      }
      Method endMtd = getCalledMethod("setSelectionEnd");
      if (endMtd == null) {
        try {
          Class[] type = new Class[] {
                                     int.class
          };
          endMtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextComponent", "setSelectionEnd", type);
        } catch (Exception e) {
          System.out.println("Error finding setSelectionEnd Method: " + e.getMessage());
          e.printStackTrace();
          return false;
        }
        if (endMtd != null) {
          keepCalledMethod("setSelectionEnd", endMtd);
        }
      }
      if (endMtd == null) {
        return false;
      }
      // The range is not set unless requestFocus can also be found on LWTextComponent.
      Method focusMtd = getCalledMethod("requestFocus");
      if (focusMtd == null) {
        try {
          focusMtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextComponent", "requestFocus", null);
        } catch (Exception e) {
          System.out.println("Error finding requestFocus Method: " + e.getMessage());
          e.printStackTrace();
          return false;
        }
        if (focusMtd != null) {
          keepCalledMethod("requestFocus", focusMtd);
        }
      }
      if (focusMtd == null) {
        return false;
      }

      // start at 0 first, then set the end, then the real start
      Object[] args = new Object[] {
                                    new Integer(0)
      };
      // If a later call fails, the start already moved to 0 stays in place and false is returned.
      ReflResult res = ReflUtil.callMethod(startMtd, c, args);
      if (res.error != null) {
        System.out
          .println("error calling setSelectionStart method: " + res.error.getMessage());
        res.error.printStackTrace();
        return false;
      }

      args = new Object[] {
                                  new Integer(endPos)
                                };
      // Example: startPos 3 and endPos 7 give setSelectionStart(0), then setSelectionEnd(7), then
      // setSelectionStart(3).
      res = ReflUtil.callMethod(endMtd, c, args);
      if (res.error != null) {
        System.out
          .println("error calling setSelectionEnd method: " + res.error.getMessage());
        res.error.printStackTrace();
        return false;
      }



      args = new Object[] {new Integer(startPos)};
      res = ReflUtil.callMethod(startMtd, c, args);
      if (res.error != null) {
        System.out
          .println("error calling setSelectionStart method: " + res.error.getMessage());
        res.error.printStackTrace();
        return false;
      }

      return true;
    }
    return super.setSelectedRange(c, startPos, endPos);
  }


  @Override
  public boolean setText(Object c, String newText) {
    if (!ReflUtil.isInitialized()) {
      return super.setText(c, newText);
    }
    if (ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextComponent")) {
      // setText returns false before touching the text if requestFocus cannot be resolved.
      Method focusMtd = getCalledMethod("requestFocus");
      if (focusMtd == null) {
        try {
          focusMtd = ReflUtil.getMethod("oracle.ewt.lwAWT.lwText.LWTextComponent", "requestFocus", null);
        } catch (Exception e) {
          System.out.println("Error finding requestFocus Method: " + e.getMessage());
          e.printStackTrace();
          return false;
        }
        if (focusMtd != null) {
          keepCalledMethod("requestFocus", focusMtd);
        }
      }
      if (focusMtd == null) {
        return false;
      }

      // The setText method is looked up on LWTextArea for a text area and on LWTextField otherwise.
      boolean isArea = ReflUtil.isInstance(c, "oracle.ewt.lwAWT.lwText.LWTextArea");
      // Separate cache keys keep the LWTextArea and LWTextField setText methods apart, since each
      // is looked up on its own class.
      String key = isArea ? "setTextTV" : "setTextTF";
      Method setTextMtd = getCalledMethod(key);
      if (setTextMtd == null) {
        try {
          Class[] type = new Class[] {
                                     String.class
          };
          setTextMtd = ReflUtil.getMethod(isArea ? "oracle.ewt.lwAWT.lwText.LWTextArea"
                                           : "oracle.ewt.lwAWT.lwText.LWTextField", "setText", type);
        } catch (Exception e) {
          System.out.println("Error finding setText Method: " + e.getMessage());
          e.printStackTrace();
          return false;
        }
        if (setTextMtd != null) {
          keepCalledMethod(key, setTextMtd);
        }
      }
      if (setTextMtd == null) {
        return false;
      }

      Object[] args = new Object[] {
                                    newText
      };
      // A failed call is printed and reported as false, and success returns true without reading
      // the text back.
      ReflResult res = ReflUtil.callMethod(setTextMtd, c, args);
      if (res.error != null) {
        System.out.println("error calling setText method: " + res.error.getMessage());
        res.error.printStackTrace();
        return false;
      }

          return true;
    }
    return super.setText(c, newText);
  }

  /**
   * Every read and write of calledMtds locks the map itself, because it is a static HashMap shared
   * by all instances. Two threads that miss at the same time may both look up the method, and the
   * later put simply replaces the earlier entry.
   */
  static Method getCalledMethod(String mtdname) {
    Method mtd = null;

    synchronized (calledMtds) {
      mtd = calledMtds.get(mtdname);
    }
    return mtd;

  }

  /**
   * Overwrites any Method already stored under the same key.
   */
  static void keepCalledMethod(String mtdName, Method mtd) {
    synchronized (calledMtds) {
      calledMtds.put(mtdName, mtd);
    }

  }

}
