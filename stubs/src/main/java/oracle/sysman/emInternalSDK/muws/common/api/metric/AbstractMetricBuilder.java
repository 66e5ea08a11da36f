// Stand-in for the monitoring agent's add-on SDK (metric builders of REST-extension plug-ins); the agent is not part of this program.
package oracle.sysman.emInternalSDK.muws.common.api.metric;

/** Base of the metric builders that the agent instantiates by name. */
public abstract class AbstractMetricBuilder implements MetricBuilder {
}
