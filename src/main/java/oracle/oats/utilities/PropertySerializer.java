package oracle.oats.utilities;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Loads properties written either as XML (Properties.storeToXML) or as plain text.
 */
public class PropertySerializer {

	public static void load(Properties props, InputStream in) throws IOException {
		BufferedInputStream bin = new BufferedInputStream(in);
		bin.mark(64);
		byte[] head = new byte[64];
		int n = bin.read(head);
		bin.reset();
		String start = n > 0 ? new String(head, 0, n, "UTF-8").trim() : "";
		if (start.startsWith("<?xml") || start.startsWith("<!DOCTYPE") || start.startsWith("<properties"))
			props.loadFromXML(bin);
		else
			props.load(bin);
	}

	/** The byte order mark that store writes first and load skips. */
	private static final String BOM = "\uFEFF";

	/** As load(props, in), with plain text read in the given encoding; a leading byte order mark is skipped. */
	public static void load(Properties props, InputStream in, String encoding) throws IOException {
		BufferedInputStream bin = new BufferedInputStream(in);
		bin.mark(64);
		byte[] head = new byte[64];
		int n = bin.read(head);
		bin.reset();
		String start = n > 0 ? new String(head, 0, n, encoding).replace(BOM, "").trim() : "";
		if (start.startsWith("<?xml") || start.startsWith("<!DOCTYPE") || start.startsWith("<properties")) {
			props.loadFromXML(bin);
			return;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(bin, encoding));
		reader.mark(1);
		if (reader.read() != BOM.charAt(0))
			reader.reset();
		props.load(reader);
	}

	/**
	 * Writes a byte order mark and then the properties as text in the given encoding, with an
	 * optional header, sorted by key if asked.
	 */
	public static void store(Properties props, OutputStream out, String encoding, String header, boolean sort)
			throws IOException {
		out.write(BOM.getBytes(encoding));
		oracle.oats.scripting.modules.basic.common.api.util.PropertySerializer.store(props, out, encoding, header, sort);
	}
}
