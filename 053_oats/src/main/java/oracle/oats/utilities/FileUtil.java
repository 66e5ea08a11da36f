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

	/**
	 * Reads the stream to its end and closes it, including the stream passed in by the caller. An
	 * empty stream returns an empty array.
	 */
	public static byte[] readBytesFromFile(InputStream is) throws IOException {
		InputStream in = null;
		byte[] out = new byte[] {};
		try {
			in = new BufferedInputStream(is);
			int bufLen = 1024;
			byte[] tmp = (byte[]) null;
			int len = 0;
			byte[] buf = new byte[bufLen];
			while ((len = in.read(buf, 0, bufLen)) != -1) {
				// Each chunk reallocates the whole result and the read size grows by 1.5 after a full read, for
				// example 1024, 1536, 2304.
				tmp = new byte[out.length + len];
				System.arraycopy(out, 0, tmp, 0, out.length);
				System.arraycopy(buf, 0, tmp, out.length, len);
				out = tmp;
				tmp = (byte[]) null;
				if (len == bufLen) {
					bufLen = (int) (bufLen * 1.5);
					buf = new byte[bufLen];
				}
			}
			byte[] content = out;
			return content;
		} catch (IOException e) {
			throw e;
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (Exception localException1) {
				}
		}
	}

	/**
	 * Returns true only once the file is non-empty and two checks, 300 ms apart, see the same
	 * length. A file that is still growing or is empty at timeout returns false.
	 */
	public static boolean checkFileExist(File file, int millisecTimeout) {

		boolean exist = false;
		long fileLastSize = 0;
		long startTime = System.currentTimeMillis();
		while (System.currentTimeMillis() - startTime < millisecTimeout) {
			if (file.exists() && file.length() > 0) {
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
