package oracle.oats.datasources;

/** The kinds of members that a configurator holds; ANY_TYPE where a configurator takes any. */
public enum ConfiguratorMemberType {
	METRIC_DEFINITION, MONITOR_CONFIG_ENTRY, ANY_TYPE
}
