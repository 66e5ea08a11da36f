/*
 * Deletes temporary files in the folder named by the TEMP environment variable. Only names that
 * start with IEHtml or FireFoxHTML and end with "properties" or "html" are deleted.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.io.File;
import java.io.FilenameFilter;

public class TempFileUtil {
	
	private static final String TEMP_PATH = "TEMP";
	private static final String IE_PREFIX = "IEHtml";
	private static final String FF_PREFIX = "FireFoxHTML";
	private static final String PROPERTIES_SUFFIX = "properties";
	private static final String HTML_SUFFIX = "html";
	
	public static void cleanAllTempFile(){
		
		String path = System.getenv(TEMP_PATH);
		File tempDir = new File(path);
		// FileToDeleteFilter is a non-static inner class, so it needs an enclosing TempFileUtil
		// instance to be created.
		FilenameFilter filter = new TempFileUtil().new FileToDeleteFilter();
		File[] filesToDelete = tempDir.listFiles(filter);
		
		// listFiles returns null when the folder cannot be listed, and then nothing is deleted.
		// Failed deletions are skipped silently.
		if(filesToDelete != null){
			for(File file:filesToDelete){
				try{
					file.delete();
				}catch(Exception e){
					// Ignored.
				}
			}
		}
	}
	
	private class FileToDeleteFilter implements FilenameFilter{

		@Override
		public boolean accept(File parentDir, String fileName) {
			
			if(parentDir != null && parentDir.isDirectory()){
				// Example: "IEHtml123.html" is accepted, but "FireFoxHTML.txt" is rejected because
				// of its suffix.
				if(!((fileName.startsWith(IE_PREFIX)||fileName.startsWith(FF_PREFIX))
						&&(fileName.endsWith(PROPERTIES_SUFFIX)||fileName.endsWith(HTML_SUFFIX)))){
					return false;
				}
			}else{
				return false;
			}
			
			return true;
		}
		
	}

}
