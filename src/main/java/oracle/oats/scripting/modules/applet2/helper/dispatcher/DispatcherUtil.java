package oracle.oats.scripting.modules.applet2.helper.dispatcher;

import java.applet.Applet;
import java.awt.Component;
import java.lang.reflect.Method;
import java.net.URL;

import sun.applet.AppletPanel;
import sun.awt.EmbeddedFrame;

public class DispatcherUtil {

	/**
	 * Method returns URL of an Applet running in the appletFrame
	 * @param appletFrame
	 * @return Applet URL
	 */
	public static String getAppletUrl(EmbeddedFrame appletFrame) {
		// Returns null if the frame has no components; only the first child is inspected.
		if (appletFrame.getComponentCount() == 0)
			return null;
		Component c = appletFrame.getComponent(0);
		if (c == null)
			return null;
		if (c instanceof AppletPanel) {
			AppletPanel ap = (AppletPanel) c;
			URL codeBase = ap.getCodeBase();
			String code = null;
			try {
				Method method =  ap.getClass().getMethod("getCode");
				// getCode is looked up by name and invoked reflectively.
				method.setAccessible(true);
				code =  (String) method.invoke(ap);
			} catch (Exception e) {
				// If getCode cannot be called, only the code base is used, and a null code base
				// yields null.
				return codeBase != null ? codeBase.toString() : null; 
			}
			
			// An empty code yields "" so it never matches a non-empty search URL.
			if (code == null || code.length() == 0)
				return "";

			// code is correct - check codeBase
			if (codeBase != null) {
				String sCodebase = codeBase.toString();
				if (sCodebase.length() > 0) 
					return sCodebase + code;
			}

			// codeBase is incorrect - try docBase
			URL docBase = ap.getDocumentBase();
			if (docBase == null)
				return code;

			String sDocebase = docBase.toString();
			if (sDocebase.length() == 0)
				return code;

			return sDocebase + code;
		} 
		
		if (c instanceof Applet) {
			Applet applet = (Applet) c;
			URL codeBase = applet.getCodeBase();
			// For a bare Applet its class name serves as the code part, e.g. code base plus
			// "pkg.MyApplet".
			String code = applet.getClass().getName();
			
			// code is correct - check codeBase
			if (codeBase != null) {
				String sCodebase = codeBase.toString();
				if (sCodebase.length() > 0) 
					return sCodebase + code;
			}

			// codeBase is incorrect - try docBase
			URL docBase = applet.getDocumentBase();
			if (docBase == null)
				return code;

			String sDocebase = docBase.toString();
			if (sDocebase.length() == 0)
				return code;

			return sDocebase + code;
		}
		return null;
	}

	/**
	 * Get Applet running in appletFrame
	 * @param appletFrame
	 * @return Applet
	 */
	public static Applet getApplet(EmbeddedFrame appletFrame) {
		if (appletFrame.getComponentCount() == 0)
			return null;
		Component c = appletFrame.getComponent(0);
		if (c == null)
			return null;
		if (c instanceof AppletPanel) {
			AppletPanel ap = (AppletPanel) c;
			return ap.getApplet();
		} 
		if (c instanceof Applet) {
			return (Applet) c;
		}
		return null;
	}
}
