package oracle.oats.runitem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A file of a script package, by its name inside the package and the file it was extracted to.
 * Its content is read when asked for.
 */
public class ResourceFile {

	private final String fileName;
	private final File file;

	public ResourceFile(String fileName, File file) {
		this.fileName = fileName;
		this.file = file;
	}

	public String getFileName() {
		return fileName;
	}

	public File getFile() {
		return file;
	}

	/** The file's content, or null when it cannot be read. */
	public byte[] getData() {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			return null;
		}
	}
}
