package oracle.oats.services.WorkstationManager;

import java.util.Map;

/**
 * A machine known to the server: its key, name and host, with property sets by type and id.
 */
public interface IWorkstation extends Comparable<IWorkstation>, Cloneable {
	String getKey();

	String getName();

	String getHostName();

	void setHostName(String host);

	int getTypeCount();

	Map<String, ?> getPropertySet(String type, String id);

	boolean propertySetExists(String type);

	boolean propertySetExists(String type, String id);

	void removePropertySet(String type);

	void removePropertySet(String type, String id);

	IWorkstation clone();

	/** The operating system the workstation's agent reports. */
	void setOsType(String osType);
}
