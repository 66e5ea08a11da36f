package oracle.oats.services.SettingsManager;

/** One stored setting: its full and short names and its text. */
public interface ISettingData {
	String getFullName();

	String getShortName();

	String getData();
}
