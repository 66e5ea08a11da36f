package oracle.oats.datasources;

/** Finds a configurator member by its name, optionally within one kind of configurator. */
public interface IConfiguratorMemberResolver {
	IConfiguratorMember resolveName(String name) throws Exception;

	IConfiguratorMember resolveName(String name, ConfiguratorType ctype) throws Exception;
}
