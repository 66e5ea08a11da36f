package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation;

import java.util.HashMap;
import java.util.Map;

public class SeleniumJavaAnnotationFactory {

	/**
	 * The annotations of the test framework that the tests of the given sub-type are written for;
	 * the tests run under TestNG (SeleniumTestNGExecutor), so these are TestNG's.
	 */
	public static SeleniumJavaAnnotation getAnnotationClass(String testType) {
		Map<String, String> descriptors = new HashMap<String, String>();
		descriptors.put("selAnnotTest", "Lorg/testng/annotations/Test;");
		descriptors.put("selAnnotAfter", "Lorg/testng/annotations/AfterClass;");
		return new SeleniumJavaAnnotation(descriptors);
	}
}
