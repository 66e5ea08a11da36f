package oracle.oats.jagent.exevuser.bundles;

import java.util.ListResourceBundle;

/**
 * The EXE virtual user's messages (default locale), looked up by {@link ExeVUserResources}.
 */
public class ExeVUserMessages extends ListResourceBundle {

	private static final Object[][] CONTENTS = {
		{ "NotMatching.regex", "The output of the program does not match the regular expression: " },
	};

	@Override
	protected Object[][] getContents() {
		return CONTENTS;
	}
}
