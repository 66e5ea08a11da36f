/*
 * Declares one native string-to-string method, backed by a library loaded at class initialization.
 */
package oracle.oats.scripting.modules.forms.common.platform;

public class NativeWin32 {
	public static native String getFileShortPathname(String pathName);
	
	static {
		// Throws UnsatisfiedLinkError if the library cannot be found.
		System.loadLibrary("NativeWin32");
	}
}
