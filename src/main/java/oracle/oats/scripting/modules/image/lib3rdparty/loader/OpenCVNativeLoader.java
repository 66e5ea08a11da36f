/*
 * Loads the OpenCV native library whose name depends on the operating system and CPU architecture,
 * printing any link failure instead of throwing it.
 */
package oracle.oats.scripting.modules.image.lib3rdparty.loader;

public class OpenCVNativeLoader{
	public static void loadLib() {
		try {
			String osName = System.getProperty("os.name");
			if (osName!=null && osName.toLowerCase().contains("win")) {
				// An os.arch value without "64" selects the 32-bit build.
				if (System.getProperty("os.arch").indexOf("64") == -1) {
					System.loadLibrary("x86/opencv_java310");
				} else {
					System.loadLibrary("x64/opencv_java310");
				}
			}else{
				if (System.getProperty("os.arch").indexOf("64") == -1) {
					System.loadLibrary("opencv_java310_32");
				} else {
					System.loadLibrary("opencv_java310_64");
				}				
			}

		} catch (UnsatisfiedLinkError e) {
			// The link error is only printed, so loadLib returns normally either way.
			System.err.println(e.toString());

		}
	}
}
