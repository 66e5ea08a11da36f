package oracle.oats.classloader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;

/**
 * Loads the classes of jar files added one by one (custom data source agents); listClasses
 * gives every class loaded so far.
 */
public class FileClassLoader extends URLClassLoader {

	private static final Logger s_logger = Logger.getLogger(FileClassLoader.class);

	private final List<Class> m_classes = new ArrayList<Class>();

	public FileClassLoader() {
		super(new URL[0], FileClassLoader.class.getClassLoader());
	}

	/** Adds the jar and loads each of its classes; a class that cannot load is logged and skipped. */
	public void loadJar(String path) throws IOException {
		File file = new File(path);
		addURL(file.toURI().toURL());
		JarFile jar = new JarFile(file);
		try {
			for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
				String name = en.nextElement().getName();
				if (!name.endsWith(".class") || name.indexOf('$') >= 0)
					continue;
				String className = name.substring(0, name.length() - 6).replace('/', '.');
				try {
					m_classes.add(loadClass(className));
				} catch (Throwable t) {
					s_logger.warn("cannot load " + className + " from " + path, t);
				}
			}
		} finally {
			jar.close();
		}
	}

	public List<Class> listClasses() {
		return new ArrayList<Class>(m_classes);
	}
}
