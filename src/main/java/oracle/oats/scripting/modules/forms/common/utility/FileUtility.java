package oracle.oats.scripting.modules.forms.common.utility;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File copy and move for the helper installers. */
public class FileUtility {

	private FileUtility() {
	}

	public static void copyFile(File from, File to) throws IOException {
		if (to.getParentFile() != null)
			to.getParentFile().mkdirs();
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Moves from over to, replacing it; across drives the move copies and deletes. */
	public static void moveFile(File from, File to) throws IOException {
		Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
