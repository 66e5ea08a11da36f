/*
 * Reads and writes the applet module options as a Java properties file named
 * appletModuleOptions.properties under osworkspace in the user's home directory. Reads and writes
 * each take one fair, reentrant lock, and lockProperties and unlockProperties are public so that
 * callers can hold it around several steps. updateOptions creates the file if it is missing, loads
 * the current properties, merges the new values over them and writes everything back.
 */
package oracle.oats.scripting.modules.applet2.common.api.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Utility class for getting and updating options to/from the options file
 * 
 */
public class OptionsUtil {

	/**
	 * The fair lock gives waiting threads the lock in arrival order, and because it is reentrant,
	 * a thread that already holds it through lockProperties can still call getOptions and
	 * writeOptionsToFile.
	 */
	private static ReentrantLock m_propertiesLock = new ReentrantLock(true);
	
	public static File getOptionsFile () {
		String userHome = System.getProperty("user.home");
		File f = new File(userHome, "osworkspace");
		File optFile = new File(f, "appletModuleOptions.properties");
		// A missing file gives null, not a File, so callers must check for null before using it.
		if(optFile.exists()) {
			return optFile;
		}
		else {
			return null;
		}
	}

	public static Properties getOptions() throws Exception {
		File optFile = getOptionsFile();
		// A missing file is reported as an IOException instead of an empty Properties.
		if(optFile == null || optFile.exists() == false) {
			throw new IOException("applet module options file does not exist");
		}
		Properties properties = new Properties();

		// The lock is taken only after the existence check, and the finally block releases it even
		// when opening or loading the file fails.
		lockProperties();
		FileInputStream is = null;
		try {   
			is = new FileInputStream(optFile);
			properties.load(is);
		} finally {
			if(is!=null) {
				try {
					is.close();
				} catch(Exception e) {}
			}
			// The stream is closed before the lock is released, and errors from close are ignored.
			unlockProperties();
		}
		 
		return properties;
	}

	public static void writeOptionsToFile(File optFile, Properties options) throws Exception {
		FileOutputStream os = null;
		lockProperties();
		try {
			os = new FileOutputStream(optFile);
			options.store(os, "OpenScript Auto-generated properties file.");
		} finally {
			if(os!=null) {
				try {
					os.close();
				} catch(Exception e){}
			}
			unlockProperties();
		}
	}

	/**
	 * Each call must be matched by one unlockProperties on the same thread, or other threads stay
	 * blocked.
	 */
	public static void lockProperties() {
		m_propertiesLock.lock();
	}
	
	public static void unlockProperties() {
		m_propertiesLock.unlock();
	}

	public static void updateOptions(Map<String,String> newOptions) throws Exception {
		File optFile = getOptionsFile();
		if(optFile == null) {
			// createNewFile does not create the osworkspace directory, so if it is missing
			// makeOptFile returns null and the next check throws.
			optFile = makeOptFile();
		}
		if(optFile == null || optFile.exists() == false) {
			throw new IOException("applet module options file does not exist");
		}
		// Keys in newOptions replace the values already in the file, and keys not mentioned keep
		// their values.
		lockProperties();
		try {
			Properties props = OptionsUtil.getOptions();
			props.putAll(newOptions);
			OptionsUtil.writeOptionsToFile(optFile, props);
		} finally {
			unlockProperties();
		}
	}

	private static File makeOptFile() {
		String userHome = System.getProperty("user.home");
		File f = new File(userHome, "osworkspace");
		File optFile = new File(f, "appletModuleOptions.properties");
		try {
			// When the file already exists, createNewFile returns false, which is ignored, and the
			// existing file is returned.
			optFile.createNewFile();
			return optFile;
		} catch (IOException e) {
			return null;
		}
	}

}
