package oracle.oats.utilities.osgi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads a script's module.properties: the names of the script modules it uses, as the keys
 * whose value is "true" (other values leave a module out).
 */
public class ModulePropertiesUtil {

	/** The modules listed in the stream (positioned at module.properties); it is not closed. */
	public static List<String> getOSEModules(InputStream in) throws IOException {
		Properties p = new Properties();
		p.load(in);
		List<String> modules = new ArrayList<String>();
		for (String name : p.stringPropertyNames())
			if (!"false".equalsIgnoreCase(p.getProperty(name).trim()))
				modules.add(name);
		java.util.Collections.sort(modules);
		return modules;
	}
}
