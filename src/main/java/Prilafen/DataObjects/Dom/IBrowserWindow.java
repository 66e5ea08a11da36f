package Prilafen.DataObjects.Dom;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;

/**
 * Interface of browser window representation.
 */
public interface IBrowserWindow extends ITypeable {
	long serialVersionUID = 13303790L;
	
	long versionSignature = 1592598101L;
	
	/**
	 * Navigates the window to the specified URL.
	 * @param url The URL to navigate the window to.
	 */
	void Navigate (String url);
	/**
	 * Navigates the window to the specified resource, using the specified flags.
	 * @param url The URL to navigate the window to.
	 * @param flags A set of flags that control navigation.
	 * @param targetFrameName The name of the target frame
	 * @param postData Data to send to the server if the HTTP POST transaction is used.
	 * @param headers Additional HTTP headers to send to the server.
	 */
	void Navigate (ObjectRefWrapper url, ObjectRefWrapper flags, ObjectRefWrapper targetFrameName, ObjectRefWrapper postData, ObjectRefWrapper headers);
	/***
	 * Get the wrapped web browser object.
	 * @return The reference to the wrapped web browser object.
	 */
	Object get_WebBrowser ();
	/**
	 * Navigates the window to the next URL in its navigate forward list.
	 */
	void GoForward ();
	/**
	 * Navigates the window to the previous URL in its navigation history.
	 */
	void GoBack ();
	/** Destroy the browser window.
	 */
	void Destroy ();
	
	public static class IBrowserWindowAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1592598101L;
		
		/** Default constructor. */
		public IBrowserWindowAttrib() {
			super();
		}
		
		public void createMethodData() {
			ParameterInfo pi[];
			pi = new ParameterInfo[2];
			// For each method, slot 0 of the array holds the return type; here it is left empty
			// and the url parameter takes slot 1.
			pi[1] = createParameterInfo("url", "System.String", 1, 0);
			addMethodData("Navigate", null, 1478, 0, null, null, pi);
			pi = new ParameterInfo[6];
			// All five parameters are typed as System.Object and passed by ObjectRefWrapper, so
			// callers box each value before calling.
			pi[1] = createParameterInfo("url", "System.Object", 1, 32768);
			pi[2] = createParameterInfo("flags", "System.Object", 2, 32768);
			pi[3] = createParameterInfo("targetFrameName", "System.Object", 3, 32768);
			pi[4] = createParameterInfo("postData", "System.Object", 4, 32768);
			pi[5] = createParameterInfo("headers", "System.Object", 5, 32768);
			addMethodData("Navigate", null, 1478, 0, null, null, pi);
			// Methods with no parameters still get a one-slot array, reserved for the return type.
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.Object", 0, 0);
			addMethodData("get_WebBrowser", null, 3526, 0, null, null, pi);
			pi = new ParameterInfo[1];
			addMethodData("GoForward", null, 1478, 0, null, null, pi);
			pi = new ParameterInfo[1];
			addMethodData("GoBack", null, 1478, 0, null, null, pi);
			pi = new ParameterInfo[1];
			addMethodData("Destroy", null, 1478, 0, null, null, pi);
			return;
		}
		
		/**
		 * An interface has no constructors, so no constructor data is recorded.
		 */
		public void createConstructorData() {
			return;
		}
		
		public void createPropertyData() {
			addPropertyData("WebBrowser", "System.Object", 0, "get_WebBrowser", null, null, null);
			return;
		}
		
		public void createEventData() {
			return;
		}
		
		public void createFieldData() {
			return;
		}
		
		public void createTypeData() {
			addTypeData("Prilafen.DataObjects.Dom.IBrowserWindow", "Framework", 161, null);
			return;
		}
		
		/** Constructor. */
		public IBrowserWindowAttrib(ITypeable Dummy) {
			super(Dummy);
			return;
		}
		
		public static final IBrowserWindow.IBrowserWindowAttrib _INSTANCE = new IBrowserWindow.IBrowserWindowAttrib();
	}
}
