/*
 * Writes exception reports to standard output and to one log file in a subfolder of the system
 * temp directory. The static block creates the folder and file and opens a buffered writer,
 * replacing any earlier content. If opening fails, outPageFile stays null and writeLog only
 * prints.
 */
package galrelin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CorrLogger {
	static int iException = 0;
	/**
	 * PageNum is read here before its own initializer runs, so it has its default 0 and the file
	 * is ExceptionLog0.txt.
	 */
	static String FileName = new File(System.getProperty("java.io.tmpdir"), "SiebelCorrelationLog" + File.separator + "ExceptionLog" + CorrLogger.PageNum + ".txt").getPath();
	static int PageNum = 0;

	static FileWriter PageFile;
	static BufferedWriter outPageFile;

	static {
		try {
			File pageFile = new File(FileName);
			if (!pageFile.exists()) {
				pageFile.getParentFile().mkdirs();
				pageFile.createNewFile();
			}
			PageFile = new FileWriter(pageFile);
			outPageFile = new BufferedWriter(PageFile);
		} catch (IOException e) {
			System.out.println("IO Exception : File can't be opened, " + FileName + "\n" + e);
		}
	}

	public static void writeLog(Exception e, String sMessage) {
		// The counter is incremented for each entry.
		String exStr = String.format("Exception : %04d", iException++);

		if (e.toString() != null) {
			exStr += e.toString() + "\n";
		}
		exStr += sMessage;

		System.out.println(exStr);

		try {
			// Buffered, so each entry is flushed after it is written.
			if (outPageFile != null) {
				outPageFile.write(exStr);
				outPageFile.flush();
			}
		} catch (IOException ioE) {
			System.out.println("Exception Occured : CORRLogger.writeLog");
		}
	}
}
