package oracle.oats.datasources;

import java.util.Collection;

/**
 * A named container of monitor members (a monitor definition or a monitor configuration), with
 * its category and description.
 */
public interface IConfigurator {
	ConfiguratorType getConfiguratorType();

	ConfiguratorMemberType getMemberType();

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String desc);

	void setLocalizedName(String name);

	String getCategory();

	void setCategory(String category);

	boolean isModifiable();

	String getSimilarDiscovery();

	void setSimilarDiscovery(String sdesc);

	IConfiguratorMember getMember(String key);

	IConfiguratorMember createMember(String name, String localizedName, String desc);

	void addMember(IConfiguratorMember member);

	void removeMember(String key);

	Collection memberEntries();

	String[] memberKeys();

	IConfiguratorMember[] members();
}
