package oracle.oats.datasources;

/** The kinds of configurators (monitor definitions and configurations), with the two wildcards used in searches. */
public enum ConfiguratorType {
	AGENT_DEFINITION, METRIC_DEFINITION, PROFILE_DEFINITION, MONITOR_CONFIGURATION, ANY_DEFINITION, ANY_TYPE
}
