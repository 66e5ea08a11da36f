/*
 * Reads a whole file or stream into a byte array, and polls for a file until it exists with a
 * nonzero length that stops changing.
 */
package oracle.oats.utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	/**
	 * Reads the bytes of a file.
	 * 
	 * @param fname
	 * @return
	 * @throws IOException
	 */
	public static byte[] readBytesFromFile(String fname) throws IOException {
		FileInputStream inputStream = new FileInputStream(fname);
		return readBytesFromFile(inputStream);
	}

	public static byte[] readBytesFromFile(InputStream is) throws IOException {
		InputStream in = new BufferedInputStream(is);
		try {
			return FileUtility.readBytesFromStream(in);
		} finally {
			// The buffered wrapper is handed to FileUtility.close in finally, so cleanup is
			// attempted even when reading throws.
			FileUtility.close(in);
		}
	}

	public static boolean checkFileExist(File file, int millisecTimeout) {

		boolean exist = false;
		long fileLastSize = 0;
		long startTime = System.currentTimeMillis();
		while (System.currentTimeMillis() - startTime < millisecTimeout) {
			if (file.exists() && file.length() > 0) {
				// The first poll that sees a nonzero length only records it; the result is true
				// once a later poll about 300 ms on sees the same length, and false if the timeout
				// passes first.
				if (file.length() == fileLastSize) {
					exist = true;
					break;
				}
				fileLastSize = file.length();
			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException localInterruptedException) {
			}

		}

		return exist;
	}
}
