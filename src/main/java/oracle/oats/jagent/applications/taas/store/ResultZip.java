/*
 * Packs a script folder into a zip archive, with every entry but the script name placed under a
 * common base folder name. The archive holds a text entry with the script name, the loose files of
 * the top folder, the full contents of a fixed set of subfolders, and a final entry declaring
 * UTF-8. Files ending in .zip or .lck are left out at every level.
 */
package oracle.oats.jagent.applications.taas.store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.Charset;

import oracle.oats.jagent.applications.taas.utils.FileStorageUtil;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class ResultZip {

	public static final String BASE_NAME = "script";
	public static final String SCRIPT_NAME_ENTRY = "scriptName.txt";
	public static final String URLS_PROPERTIES = "urls.properties";

	private static final String UTF8_NAME = "UTF-8";
	private static final String ENCODING_INDICATE = ".encoding";
	private static final String[] exportDirs = { ".settings", "META-INF", "results", "lib", "resources" };

	private String scriptName;

	public ResultZip(String scriptName) {
		this.scriptName = scriptName;
	}

	public void exportZip(String zipFileName, File inputFile) throws Exception {
		FileOutputStream fileOut = new FileOutputStream(zipFileName);
		ZipOutputStream out = new ZipOutputStream(fileOut);
		// Entry names are written as UTF-8, matching the encoding marker entry added at the end.
		out.setEncoding(UTF8_NAME);

		try {
			// Add extra zip entries for purposes of identifying the script name
			// used to create the zip file
			zipString(out, this.scriptName, SCRIPT_NAME_ENTRY);

			// Without recursion only the top-level files are taken; each listed subfolder is added
			// separately below with recursion, so other subfolders are left out.
			addDirectoryToZip(out, inputFile, BASE_NAME, false);

			// A listed subfolder that does not exist is skipped by the existence check in
			// addDirectoryToZip.
			for (String expDirName : exportDirs) {
				addDirectoryToZip(out, new File(inputFile + "/" + expDirName), BASE_NAME + "/" + expDirName, true);
			}

			// write the .encoding file to the zip
			zipString(out, UTF8_NAME, ENCODING_INDICATE);

			out.close();
		} finally {
			// A failed write (a full disk) leaves the zip stream unclosed; the file is closed anyway.
			fileOut.close();
		}
	}

	protected void addDirectoryToZip(ZipOutputStream out, File directory, String base, boolean recurse) throws IOException {
		addDirectoryToZip(out, directory, base, null, recurse);
	}

	protected void addDirectoryToZip(ZipOutputStream out, File directory, String base, FilenameFilter filter, boolean recurse)
			throws IOException {
		if (directory == null || !directory.exists()) {
			return;
		}

		// A null filter lists every entry. For example, a file a.txt inside results/x becomes
		// script/results/x/a.txt.
		for (File file : directory.listFiles(filter)) {
			if (!file.isDirectory() && !file.getName().endsWith(".zip") && !file.getName().endsWith(".lck")) {
				zipFile(out, file, base + "/" + file.getName());
			} else if (file.isDirectory() && recurse) {
				addDirectoryToZip(out, file, base + "/" + file.getName(), recurse);
			}
		}
	}

	private static ZipEntry zipString(final ZipOutputStream out, final String string, final String name) throws IOException {
		final ZipEntry entry = new ZipEntry(name);
		out.putNextEntry(entry);
		final byte[] bytes = string.getBytes(Charset.forName(UTF8_NAME));
		out.write(bytes, 0, bytes.length);
		return entry;

	}

	private static ZipEntry zipFile(final ZipOutputStream out, final File file, final String name) throws IOException {
		final ZipEntry entry = new ZipEntry(name);
		final String fileName = file.getName().toLowerCase();
		// Archives and jars are stored uncompressed, but only when the stream is seekable.
		if (out.isSeekable() && (fileName.endsWith(".zip") || fileName.endsWith(".jar"))) {
			entry.setMethod(ZipEntry.STORED);
		}
		entry.setTime(file.lastModified());
		out.putNextEntry(entry);
		FileStorageUtil.copyFile(file, out);
		return entry;
	}

}
