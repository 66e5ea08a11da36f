package oracle.oats.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * A file input stream that a script function hands out for the file it names.
 */
public class CustomFileInputStream extends FileInputStream {

	private final File m_file;

	public CustomFileInputStream(File file) throws FileNotFoundException {
		super(file);
		m_file = file;
	}

	public File getFile() {
		return m_file;
	}
}
