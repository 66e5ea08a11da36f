package oracle.oats.jagent.applications.taas.store;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import oracle.oats.jagent.applications.taas.log.TaasLogger;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

/**
 * Writes string data into files under one parent folder, either as numbered files or as named
 * files that are overwritten.
 */
public class FileSystem {
	
	private static Logger g_logger = Logger.getLogger(FileSystem.class);
	private static TaasLogger t_logger = new TaasLogger(g_logger);
	
	/** Maximum length of step result stored in local result folder (10 MB). */
	public static long TAAS_STEP_RESULT_LOCAL_STORE_LENGTH = 10485760L;
	
	public static String EXT_CONTENT = "ct";
	public static String EXT_SCREEN_SHOT = "ss";
	
	private String parentFolder;
	
	public FileSystem(String folder) {
		this.parentFolder = folder;
	}

	public String getRfsFolder() {
		return parentFolder;
	}

	public void setRfsFolder(String folder) {
		this.parentFolder = folder;
	}

	public File store(String data, String ext) {
		return store(data, null, ext);
	}
	
	
	/***
	 * Store data in a file in parentFolder.
	 * If fileName is empty, store in the first free file of number name, increased from 1 to n, plus extension.
	 * If fileName is not empty, store in the file of fileName + extension, overwriting it.
	 * @param data
	 * @param fileName
	 * @param ext
	 * @return the written file, or null if nothing was stored
	 */
	public File store(String data, String fileName, String ext) {
		// Empty data creates no file, so callers must treat null as "nothing stored" and not only
		// as an error.
		if (null == data || "".equals(data)) {
			return null;
		}
		
		if (null == parentFolder || "".equals(parentFolder)) {
			t_logger.error("File system storage: name of parent folder for the trial is empty.");
			return null;
		}
		
		File folder = new File(parentFolder);
		
		if (!folder.exists() || !folder.isDirectory()) {
			t_logger.error("File system storage: parent folder " + parentFolder + " for the trial doesn't exist.");
			return null;
		}
		
		File file = null;
		
		// Probes 1.ext, 2.ext and so on; if 1.ct and 2.ct exist, the data goes to 3.ct. Another
		// writer could take the same name between the check and the create.
		if (null == fileName || "".equals(fileName)) {
			long number = 1;
			fileName = getFileNameFromNumber(number, ext);
			
			file = new File(parentFolder + File.separator + fileName);
			while (file.exists()) {
				number++;
				fileName = getFileNameFromNumber(number, ext);
				file = new File(parentFolder + File.separator + fileName);
			}
			
			try {
				file.createNewFile();
			} catch (IOException e) {
				t_logger.error(e.getLocalizedMessage(), e);
				return null;
			}
		} else {
			// A null ext here gives a name ending in ".null", unlike the numbered branch, which
			// leaves the extension off.
			fileName += "." + ext;
			
			file = new File(parentFolder + File.separator + fileName);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					t_logger.error(e.getLocalizedMessage(), e);
					return null;
				}
			}
		}
		
		FileWriter fw = null;
		BufferedWriter bw = null;
		try {
			// Opening with append set to false truncates, so an existing named file is fully
			// replaced.
			fw = new FileWriter(file, false);
			bw = new BufferedWriter(fw);
			bw.write(data);
			bw.flush();
			bw.close();
			fw.close();
		} catch (IOException e) {
			t_logger.error(e.getLocalizedMessage(), e);
			FileUtility.close(bw);
			FileUtility.close(fw);
			return null;
		}
		
		return file;
	}

	private String getFileNameFromNumber(long name, String ext) {
		return null == ext ? String.valueOf(name)
				: String.valueOf(name) + "." + ext;
	}
}
