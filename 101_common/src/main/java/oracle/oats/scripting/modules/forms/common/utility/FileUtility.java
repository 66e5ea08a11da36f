package oracle.oats.scripting.modules.forms.common.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File copy and move for the helper installers. */
public class FileUtility {

	private FileUtility() {
	}

	public static void copyFile(File from, File to) throws IOException {
		if (to.getParentFile() != null)
			to.getParentFile().mkdirs();
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	/** Renames from to to; where a rename can't (another drive), copies and deletes. */
	public static void moveFile(File from, File to) throws IOException {
		if (to.exists())
			to.delete();
		if (!from.renameTo(to)) {
			copyFile(from, to);
			from.delete();
		}
	}
}
