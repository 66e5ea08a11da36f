package oracle.oats.utilities;

import java.util.Arrays;

/** Prints objects for logs and message dumps, arrays element by element. */
public final class PrintHelper {
	private PrintHelper() {
	}

	public static String printObject(Object object) {
		if (object instanceof Object[])
			return Arrays.deepToString((Object[]) object);
		return String.valueOf(object);
	}
}
