/*
 * Treats any component that EwtUtil.isFormWindow accepts as a root component and hands every other
 * component to the superclass. Such a window counts as a top component and acts as its own parent
 * root. Its test object is built directly through makeJavaCompInfo.
 */
package oracle.oats.scripting.modules.formsApplet.helper.invoker;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.compInvoker.RootCompInvoker;
import oracle.oats.scripting.modules.formsApplet.helper.util.EwtUtil;

public class EwtRootCompInvoker extends RootCompInvoker {

  private static EwtRootCompInvoker g_instance = null;

  public EwtRootCompInvoker() {
    super();
  }

  public JavaTestObject ifRootGetTestObject(Component comp, String xpath, JavaTestObject.PropertyType propPickMode) {
    if (EwtUtil.isFormWindow(comp)) {
      return super.makeJavaCompInfo(comp, xpath, propPickMode);
    }
    return super.ifRootGetTestObject(comp, xpath, propPickMode);
  }

  public Component ifRootGetAsParent(Component c) {
    if (EwtUtil.isFormWindow(c)) {
      return c;
    }
    return super.ifRootGetAsParent(c);
  }

  public boolean isTopComp(Component c) {
    if (EwtUtil.isFormWindow(c)) {
      return true;
    }
    return super.isTopComp(c);
  }

  /**
   * Creates the shared instance on the first call and returns that same object on every later
   * call.
   */
  public static RootCompInvoker getInstance() {
    if (g_instance == null) {
      g_instance = new EwtRootCompInvoker();
    }
    return g_instance;
  }

}
