package oracle.oats.utilities;

import oracle.oats.core.SettingsConstants;

/**
 * The installation this program runs from.
 */
public class OATSInstallation {

	/** The installation folder (see {@link SettingsConstants#OATS_INSTALL_DIR}). */
	public static String getOATSRoot() {
		return SettingsConstants.OATS_INSTALL_DIR;
	}
}
