// Stand-in for the monitoring agent's add-on SDK: the properties of a metric query (from the metric metadata).
package oracle.sysman.emInternalSDK.muws.common.api.property;

import java.util.Properties;

public class QueryProperties extends Properties {

	private static final long serialVersionUID = 1L;
}
