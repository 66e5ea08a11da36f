package oracle.oats.utilities;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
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
}
