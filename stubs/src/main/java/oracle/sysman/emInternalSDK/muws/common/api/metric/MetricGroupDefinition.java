// Stand-in for the monitoring agent's add-on SDK: the definition of the metric group being collected, from the agent's metadata.
package oracle.sysman.emInternalSDK.muws.common.api.metric;

public class MetricGroupDefinition {
}
