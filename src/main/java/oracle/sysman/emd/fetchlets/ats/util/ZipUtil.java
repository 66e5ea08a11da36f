package oracle.sysman.emd.fetchlets.ats.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Path joining and archive extraction for the fetchlet's work folders. */
public class ZipUtil {

	/** Joins the parts with the platform's separator, as the beacon agent's ZipUtil does. */
	public static String buildPath(String... parts) {
		return oracle.sysman.core.beaconagent.pojo.common.utils.ZipUtil.buildPath(parts);
	}

	/** Extracts every entry of the zip file under the directory, creating folders as needed. */
	public static void unzipFiles(String zipFile, String toDir) throws IOException {
		File root = new File(toDir);
		ZipFile zip = new ZipFile(zipFile);
		try {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				File target = new File(root, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1)
						out.write(buffer, 0, n);
				} finally {
					out.close();
					in.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
