package oracle.oats.services.SettingsManager;

import java.util.List;
import java.util.Map;

/**
 * The settings store: values under dotted full names ("namespace.key"), grouped in namespaces.
 */
public interface ISettingsManager {
	/** Separates the parts of a full name. */
	String SEP = ".";

	/** The query that matches every setting or namespace below a namespace. */
	String ANY = "*";

	void delete(String fullName) throws SettingsException;

	void delete(String namespace, String key) throws SettingsException;

	boolean exists(String fullName) throws SettingsException;

	boolean exists(String namespace, String key) throws SettingsException;

	String lookup(String fullName) throws SettingsException;

	String lookup(String namespace, String key) throws SettingsException;

	boolean lookupBool(String fullName) throws SettingsException;

	boolean lookupBool(String fullName, boolean defaultV);

	int lookupInt(String fullName) throws SettingsException;

	int lookupInt(String fullName, int defaultV);

	long lookupLong(String fullName) throws SettingsException;

	long lookupLong(String fullName, long defaultV);

	ISettingsNamespace lookupNamespace(String namespace) throws SettingsException;

	List<ISettingData> query(String query) throws SettingsException;

	List<ISettingsNamespace> queryNamespaces(String query) throws SettingsException;

	void set(String fullName, boolean data) throws SettingsException;

	void set(String fullName, int data) throws SettingsException;

	void set(String fullName, long data) throws SettingsException;

	void set(String fullName, String data) throws SettingsException;

	void set(String namespace, String key, String data) throws SettingsException;

	void set(Map<String, String> settingValues) throws SettingsException;
}
