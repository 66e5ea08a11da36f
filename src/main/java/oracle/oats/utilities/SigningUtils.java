package oracle.oats.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Check sums of files.
 */
public final class SigningUtils {

	private SigningUtils() {
	}

	/** The CRC-32 of the file's bytes, as eight hex digits. */
	public static String getFileCRC32(File file) throws IOException {
		CRC32 crc = new CRC32();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				crc.update(buffer, 0, n);
		} finally {
			in.close();
		}
		return String.format("%08x", crc.getValue());
	}
}
