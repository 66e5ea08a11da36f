package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

import java.io.Serializable;
import java.util.Map;

/**
 * The parameters of a Selenium test that the fetchlet hands to the instrumentation (serialized to a
 * file): whether the test is IDE-compliant, how its parameters are used, the field that holds the
 * base URL, and the parameter values by "[n] name" (sensitive ones, such as passwords, apart).
 */
public class SeleniumTestParamBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean ideCompliant;
	private final String paramUsageOption;
	private final String baseURLFieldName;
	private final Map<String, String> nonSensitiveTestParams;
	private final Map<String, String> sensitiveTestParams;

	public SeleniumTestParamBean(boolean ideCompliant, String paramUsageOption, String baseURLFieldName,
			Map<String, String> nonSensitiveTestParams, Map<String, String> sensitiveTestParams) {
		this.ideCompliant = ideCompliant;
		this.paramUsageOption = paramUsageOption;
		this.baseURLFieldName = baseURLFieldName;
		this.nonSensitiveTestParams = nonSensitiveTestParams;
		this.sensitiveTestParams = sensitiveTestParams;
	}

	public boolean isIDECompliant() {
		return ideCompliant;
	}

	public String getParamUsageOption() {
		return paramUsageOption;
	}

	public String getBaseURLFieldName() {
		return baseURLFieldName;
	}

	public Map<String, String> getNonSensitiveTestParams() {
		return nonSensitiveTestParams;
	}

	public Map<String, String> getSensitiveTestParams() {
		return sensitiveTestParams;
	}
}
