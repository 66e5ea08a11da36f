/*
 * Copies a screenshot file into a script/session folder tree under a root path, naming it by
 * recorded id with a jpg extension, and then removes the source file.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import oracle.oats.utilities.FileUtility;

public class ScreenShotPersistence {
    public static final String IMAGE_EXTENSION = "jpg";

    public static void savePlayBackResult(String scriptName, String sessionName, File screenShot, int recordedId,
            String saveFileRootPath) {
		try {
			// mkdir creates one level only, so each level is checked in turn, and the root path
			// must already exist.
			String session_folder_path = saveFileRootPath + File.separator + scriptName;
			File session_folder = new File(session_folder_path);
			if(!session_folder.exists()){
			    session_folder.mkdir();
			}
			
			session_folder_path += File.separator + sessionName;
			session_folder = new File(session_folder_path);
			if(!session_folder.exists()){
			    session_folder.mkdir();
			}			
			
			// Example: root "/out", script "s1", session "run2" and id 7 give
			// "/out/s1/run2/7.jpg".
			FileOutputStream fos = new FileOutputStream(session_folder_path + File.separator + recordedId + "."
					+ IMAGE_EXTENSION);
			// The nested finally blocks close the input before the output, and both are closed
			// even if the copy fails.
			try {
				FileInputStream fis = new FileInputStream(screenShot);
				try {
					FileUtility.copyStream(fis,fos);
				} finally {
					fis.close();
				}
			} finally {
				fos.close();
			}
			// If the source cannot be deleted now, it is scheduled for deletion when the JVM exits.
			if(!screenShot.delete()){
				screenShot.deleteOnExit();
			}
		} catch (Exception e) {
		}
	}

}
