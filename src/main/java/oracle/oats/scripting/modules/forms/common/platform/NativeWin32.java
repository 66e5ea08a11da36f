/*
 * Loads a native library chosen by whether os.arch contains "64", exposing a short-path lookup.
 */
package oracle.oats.scripting.modules.forms.common.platform;

public class NativeWin32 {

	static {		
		if (System.getProperty("os.arch").indexOf("64") == -1)
			System.loadLibrary("NativeWin32");
		else
			System.loadLibrary("NativeWin3264");
	}

	public static native String getFileShortPathname(String path);

}
