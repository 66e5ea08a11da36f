package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation;

import java.util.Map;

/** The descriptors of the annotations that mark a test framework's test and tear-down methods. */
public class SeleniumJavaAnnotation {

	private final Map<String, String> descriptors;

	SeleniumJavaAnnotation(Map<String, String> descriptors) {
		this.descriptors = descriptors;
	}

	/** The descriptor for "selAnnotTest" (a test method) or "selAnnotAfter" (the tear-down), e.g. "Lorg/testng/annotations/Test;". */
	public String getAnnotation(String key) {
		return descriptors.get(key);
	}
}
