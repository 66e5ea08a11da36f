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

	public String getDataAsString() {
		byte[] data = getData();
		return data == null ? null : new String(data);
	}

	/** The data as text in the charset; an unknown charset reads it in the platform's. */
	public String getDataAsString(String charset) {
		byte[] data = getData();
		if (data == null)
			return null;
		try {
			return new String(data, charset);
		} catch (java.io.UnsupportedEncodingException e) {
			return new String(data);
		}
	}

	public java.io.InputStream getDataAsStream() {
		byte[] data = getData();
		return new java.io.ByteArrayInputStream(data == null ? new byte[0] : data);
	}
}
