package oracle.oats.scripting.modules.basic.api;

/**
 * Callback that receives the canonical name of a changed setting.
 */
public interface ISettingsListener {	
	void onSettingChanged (String settingCanonicalName);
}
