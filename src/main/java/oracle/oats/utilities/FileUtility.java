package oracle.oats.utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import oracle.oats.exception.FileCopyException;
import oracle.oats.util.BinaryUtil;

/**
 * File helpers.
 */
public class FileUtility {

	/** A new empty folder under the system's temporary folder, deleted when the program ends. */
	public static String createTempDir() throws IOException {
		File dir = Files.createTempDirectory("oats").toFile();
		dir.deleteOnExit();
		return dir.getAbsolutePath();
	}

	/** Copies a file; an existing target is replaced only when overwrite is set. */
	public static void copyFile(File from, File to, boolean overwrite) throws FileCopyException {
		try {
			if (to.getParentFile() != null)
				to.getParentFile().mkdirs();
			if (overwrite)
				Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			else
				Files.copy(from.toPath(), to.toPath());
		} catch (IOException e) {
			throw new FileCopyException("Cannot copy " + from + " to " + to, e);
		}
	}

	/** Copies the rest of the stream to out; neither is closed. */
	public static long copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		long total = 0;
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			total += n;
		}
		return total;
	}

	/** Writes the rest of the stream to the file (made with its folders). */
	public static void writeFile(InputStream in, File file) throws IOException {
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			copyStream(in, out);
		} finally {
			out.close();
		}
	}

	public static byte[] readBytesFromFile(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	/** The whole file as text (UTF-8). */
	public static String fileToString(File file) throws IOException {
		return new String(readBytesFromFile(file), "UTF-8");
	}

	public static String fileToString(String fileName) throws IOException {
		return fileToString(new File(fileName));
	}

	/** Deletes the folder with all it holds; false if anything stays. */
	public static boolean deleteFolder(File folder) {
		File[] children = folder.listFiles();
		if (children != null)
			for (File c : children)
				if (c.isDirectory())
					deleteFolder(c);
				else
					c.delete();
		return folder.delete() || !folder.exists();
	}

    public static void writeBytesToFile(byte[] data, File file) throws IOException
    {
        OutputStream out = new FileOutputStream(file);
        try
        {
            out.write(data);
        }
        finally
        {
            out.close();
        }
    }

    /** Writes the bytes in the printable form that BinaryUtil.convertToBytes reads back. */
    public static void writePrintableBytesToFile(byte[] data, File file) throws IOException
    {
        writeBytesToFile(BinaryUtil.convertToPrintableString(data).getBytes("US-ASCII"), file);
    }


	public static byte[] readBytesFromStream(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		copyStream(in, out);
		return out.toByteArray();
	}

	/** The stream's text in the charset (the platform's when null). */
	public static String streamToString(InputStream in, String charset) throws IOException {
		byte[] data = readBytesFromStream(in);
		return charset == null ? new String(data) : new String(data, charset);
	}

	/** Writes the text (UTF-8), replacing the file or adding to its end. */
	public static void writeStringToFile(File file, String text, boolean append) throws IOException {
		OutputStream out = new FileOutputStream(file, append);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** Replaces the file's text (UTF-8). */
	public static void writeStringToFile(File file, String text) throws IOException {
		writeStringToFile(file, text, false);
	}

	/** Copies a file, replacing an existing target. */
	public static void copyFile(File from, File to) throws FileCopyException {
		copyFile(from, to, true);
	}

	/** Copies a file by its path; an existing target is replaced only when overwrite is set. */
	public static void copy(String from, String to, boolean overwrite) throws FileCopyException {
		copyFile(new File(from), new File(to), overwrite);
	}

	/** Writes the rest of the stream to the file; an existing file is replaced only when overwrite is set. */
	public static void copyFile(InputStream in, File to, boolean overwrite) throws IOException {
		if (overwrite || !to.exists())
			writeFile(in, to);
	}

	/** Copies a folder with its subfolders; existing files are replaced only when overwrite is set. */
	public static void copyFolder(File from, File to, boolean overwrite) throws FileCopyException {
		to.mkdirs();
		File[] files = from.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			File target = new File(to, files[i].getName());
			if (files[i].isDirectory())
				copyFolder(files[i], target, overwrite);
			else if (overwrite || !target.exists())
				copyFile(files[i], target, overwrite);
		}
	}

	/** Closes the stream or reader; null and a failing close are ignored. */
	public static void close(java.io.Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (IOException e) {
			// nothing more to do with it
		}
	}

	/** Writes what the channel gives to the file (replacing it); the channel is not closed. */
	public static void writeFile(java.nio.channels.ReadableByteChannel in, File file) throws IOException {
		java.io.FileOutputStream out = new java.io.FileOutputStream(file);
		try {
			java.nio.channels.FileChannel fc = out.getChannel();
			java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(8192);
			while (in.read(buffer) >= 0) {
				buffer.flip();
				while (buffer.hasRemaining())
					fc.write(buffer);
				buffer.clear();
			}
		} finally {
			out.close();
		}
	}
}

