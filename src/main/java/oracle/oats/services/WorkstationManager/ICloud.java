package oracle.oats.services.WorkstationManager;

import java.util.List;
import java.util.Map;

/**
 * A cloud of agent machines: its kind, the sizes it starts, grows and shrinks by, the policies
 * that grow it, its base group and its property sets.
 */
public interface ICloud {
	/** The kinds of cloud, stored by constant name. */
	enum CloudType {
	}

	String getName();

	void setName(String name);

	CloudType getCloudType();

	void setCloudType(CloudType type);

	int getInitialSystems();

	void setInitialSystems(int initialSystems);

	int getMinimumSystems();

	void setMinimumSystems(int minimumSystems);

	int getMaximumSystems();

	void setMaximumSystems(int maximumSystems);

	int getIncrementSystems();

	void setIncrementSystems(int incrementSystems);

	List<ICloudPolicy> getPolicies();

	ICloudPolicy addPolicy();

	ICloudPolicy addPolicy(ICloudPolicy.RuleType type, ICloudPolicy.RuleCompare compare,
			ICloudPolicy.RuleAction action, double value);

	void clearPolicies();

	String getBaseGroup();

	void setBaseGroup(String name);

	Map<String, String> getPropertySet(String name);

	void setPropertySet(String name, Map<String, String> props);

	Map<String, String> getProperties(String type);

	String getProperty(String type, String name);

	void setProperty(String type, String name, String value);
}
