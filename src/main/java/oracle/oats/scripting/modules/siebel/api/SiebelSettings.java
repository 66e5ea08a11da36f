/*
 * Wraps a virtual user's Settings to read and write the VALIDATE_SIEBEL flag that
 * SiebelService.validate checks; the flag defaults to true when it is unset.
 */
package oracle.oats.scripting.modules.siebel.api;

import oracle.oats.scripting.modules.basic.api.Settings;

public class SiebelSettings {
	private static final String VALIDATE_SIEBEL = "VALIDATE_SIEBEL";
	private final Settings m_settings;

	public SiebelSettings(Settings settings) {
		m_settings = settings;
	}

	public boolean getIsSiebelValidationEnabled() {
		return m_settings.getBoolean(VALIDATE_SIEBEL, true);
	}
	
	public void setIsSiebelValidationEnabled(boolean enabled){
		m_settings.set(VALIDATE_SIEBEL, enabled);
	}
}
