package oracle.oats.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
}
