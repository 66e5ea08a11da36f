/*
 * Edits jar archives by rewriting them. Removal and addition copy every entry of the existing jar
 * not named in the caller's list or map into a temp file, append any new content, then move the
 * temp file over the original through FileUtility.moveFile. createJar instead writes a fresh jar
 * straight to the target from a map of entry names to source files, optionally with a manifest.
 * All public methods are static and synchronized on the class, so only one runs at a time.
 */
package oracle.oats.scripting.modules.forms.common.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public class JarFileUtility {

	private static final String TEMPFILE_PREFIX = "JarMGR";
	private static final String TEMPFILE_SUFFIX = "jar";

	private JarFileUtility() {
	}

	/**
	 * Entry names are compared exactly with each fileName, so the list must use the jar's internal
	 * paths such as "dir/file.class"; matching entries are skipped and their names printed, and
	 * the rest are copied.
	 */
	public synchronized static void removeFilesFromJar(List<String> fileNames, File jarFile) throws Exception {
		JarFile jf = new JarFile(jarFile);

		File tempJar = File.createTempFile(TEMPFILE_PREFIX, TEMPFILE_SUFFIX);
		OutputStream out = new FileOutputStream(tempJar);
		JarOutputStream jo = new JarOutputStream(out);
		Enumeration<JarEntry> em = jf.entries();
		int removeCount = 0;
		while (em.hasMoreElements()) {
			JarEntry entry = em.nextElement();
			boolean hit = false;
			for (int i = 0; i < fileNames.size(); i++) {
				String fileName = fileNames.get(i);
				if (entry.getName().equals(fileName)) {
					hit = true;
					break;
				}
			}

			if (!hit) {
				InputStream is = jf.getInputStream(entry);
				// Setting the compressed size to -1 lets JarOutputStream recompute it, since
				// re-compressed data may not match the size stored in the source jar.
				entry.setCompressedSize(-1);
				jo.putNextEntry(entry);
				int bytesRead = 0;
				byte[] buffer = new byte[1024];
				while ((bytesRead = is.read(buffer)) != -1)
					jo.write(buffer, 0, bytesRead);
				is.close();
				removeCount++;
			} else {
				System.out.println(entry.getName());
			}
		}
		jo.close();
		out.close();
		jf.close();

		// removeCount is incremented for each copied entry, so the jar is replaced only when at
		// least one entry was kept.
		if (removeCount > 0) {
			FileUtility.moveFile(tempJar, jarFile);
			System.out.println("removeFilesFromJar OK");
		}
	}

	/**
	 * Map keys are entry names and values are the files holding their content. An existing entry
	 * whose name equals a key is dropped and rewritten from the file, so adding a name already in
	 * the jar replaces it. An empty map returns before the jar is opened.
	 */
	public synchronized static void addFilesToJar(Map<String, File> entryMap, File jarFile) throws Exception {
		if (entryMap.size() == 0)
			return;

		JarFile jf = new JarFile(jarFile);
		Enumeration<JarEntry> entries = jf.entries();
		File tempJar = File.createTempFile(TEMPFILE_PREFIX, TEMPFILE_SUFFIX);
		OutputStream os = new FileOutputStream(tempJar);
		JarOutputStream jos = new JarOutputStream(os);

		while (entries.hasMoreElements()) {
			JarEntry jEntry = entries.nextElement();
			boolean exist = false;

			Iterator<Map.Entry<String, File>> it = entryMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, File> entry = it.next();
				if (jEntry.getName().equals(entry.getKey())) {
					exist = true;
					break;
				}
			}

			if (!exist) {
				// The existing JarEntry is reused, so the copied entry keeps its original
				// metadata apart from the compressed size, which is recomputed.
				jEntry.setCompressedSize(-1);
				jos.putNextEntry(jEntry);
				InputStream is = jf.getInputStream(jEntry);
				byte[] buffer = new byte[1024];
				int bytesRead = 0;
				while ((bytesRead = is.read(buffer)) != -1)
					jos.write(buffer, 0, bytesRead);
				is.close();
			}
		}

		// New entries follow all kept entries, in the map's iteration order; if a source file
		// cannot be opened the exception escapes before the move, leaving the original jar in
		// place.
		int newCount = 0;
		Iterator<Map.Entry<String, File>> it = entryMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, File> entry = it.next();
			JarEntry jEntry = new JarEntry(entry.getKey());
			jos.putNextEntry(jEntry);
			InputStream is = new FileInputStream(entry.getValue());
			byte[] buffer = new byte[1024];
			int bytesRead = 0;
			while ((bytesRead = is.read(buffer)) != -1)
				jos.write(buffer, 0, bytesRead);
			is.close();
			newCount++;
		}

		jos.close();
		os.close();
		jf.close();

		// newCount equals the map size here, which is non-zero after the early return, so the move
		// happens whenever the loop completes.
		if (newCount > 0) {
			FileUtility.moveFile(tempJar, jarFile);
			System.out.println("addFilesToJar [" + jarFile + "]...OK");
		}
	}

	/**
	 * Convenience overload that writes a jar with no manifest.
	 */
	public synchronized static void createJar(Map<String, File> entryMap, File jarFile) throws Exception {
		createJar(entryMap, jarFile, null);
	}

	/**
	 * The manifest argument, when not null, is written into the jar.
	 */
	public synchronized static void createJar(Map<String, File> entryMap, File jarFile, Manifest manifest) throws Exception {
		// Opening the output truncates any existing file at jarFile, so its previous contents are
		// lost even if a later entry fails.
		OutputStream out = new FileOutputStream(jarFile);
		JarOutputStream jos = null;
		try {
			jos = manifest == null ? new JarOutputStream(out) : new JarOutputStream(out, manifest);

			Iterator<Map.Entry<String, File>> it = entryMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, File> entry = it.next();
				JarEntry jEntry = new JarEntry(entry.getKey());
				jos.putNextEntry(jEntry);
				int bytesRead = 0;
				byte[] buffer = new byte[1024];
				InputStream is = new FileInputStream(entry.getValue());
				try {
					while ((bytesRead = is.read(buffer)) != -1)
						jos.write(buffer, 0, bytesRead);
				} finally {
					is.close();
				}
			}
		} finally {
			// Closing the JarOutputStream also closes out; out is closed directly only when the
			// JarOutputStream constructor failed.
			if (jos != null)
				jos.close();
			else
				out.close();
		}
	}

}
