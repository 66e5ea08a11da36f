package oracle.oats.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a command line into arguments.
 */
public class CommandLineArgumentsUtil {

	/**
	 * Splits at white space; text in double quotes is one argument (without the quotes),
	 * e.g. <code>-a "b c" d</code> gives {"-a", "b c", "d"}.
	 */
	public static String[] parseCmdLineArgs(String line) {
		List<String> args = new ArrayList<String>();
		if (line == null)
			return new String[0];
		StringBuilder cur = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				quoted = !quoted;
				if (cur == null)
					cur = new StringBuilder();
			} else if (Character.isWhitespace(c) && !quoted) {
				if (cur != null)
					args.add(cur.toString());
				cur = null;
			} else {
				if (cur == null)
					cur = new StringBuilder();
				cur.append(c);
			}
		}
		if (cur != null)
			args.add(cur.toString());
		return args.toArray(new String[args.size()]);
	}
}
