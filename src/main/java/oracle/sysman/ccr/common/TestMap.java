package oracle.sysman.ccr.common;

/**
 * Test switches of a class: a sub-test is on when the test configuration holds
 * "<simple class name>.<sub-test>=true" (no configuration: none is on).
 */
public class TestMap {

	private final String prefix;
	private final Config config;

	public TestMap(Class<?> owner, Config config) {
		this.prefix = owner.getSimpleName() + ".";
		this.config = config;
	}

	public boolean isUnderTest(String subTest) {
		return config != null && "true".equalsIgnoreCase(config.getProperty(prefix + subTest));
	}
}
