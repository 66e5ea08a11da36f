// Stand-in for the monitoring agent's common utilities (the agent is not part of this program).
package oracle.sysman.gcagent.common;

import java.io.File;

public class FileUtils {

	/** Deletes a file or a folder with all it holds; whether everything was deleted. */
	public static boolean recursiveDelete(File file) {
		boolean result = true;
		File[] children = file.isDirectory() ? file.listFiles() : null;
		if (children != null)
			for (File child : children)
				result = recursiveDelete(child) && result;
		return file.delete() && result;
	}
}
