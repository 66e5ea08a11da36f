package oracle.oats.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Properties file helpers.
 */
public class PropertiesUtil {

	/** The properties of the file (plain or XML form). */
	public static Properties loadProperties(File file) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			PropertySerializer.load(p, in);
		} finally {
			in.close();
		}
		return p;
	}

	/** The properties of the file, plain text read in the given encoding (or XML form). */
	public static Properties loadProperties(File file, String encoding) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			PropertySerializer.load(p, in, encoding);
		} finally {
			in.close();
		}
		return p;
	}

	/** Writes the properties to the file as plain text, replacing what it held. */
	public static void writeProp(String path, Properties props) throws IOException {
		OutputStream out = new FileOutputStream(path);
		try {
			props.store(out, null);
		} finally {
			out.close();
		}
	}
}
