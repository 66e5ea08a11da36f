package oracle.oats.services.SettingsManager;

import java.util.List;

/** A namespace of settings, with its child namespaces. */
public interface ISettingsNamespace {
	String getFullName();

	String getShortName();

	ISettingsNamespace getNamespace(String name);

	List<ISettingsNamespace> getNamespaces();

	ISettingData getSetting(String name);

	List<ISettingData> getSettings();

	ISettingsNamespace lookupNamespace(String name);

	String lookupSetting(String name);

	List<ISettingData> query(String query);

	List<ISettingsNamespace> queryNamespaces(String query);

	void setSetting(String name, String data);

	boolean settingExists(String name);
}
