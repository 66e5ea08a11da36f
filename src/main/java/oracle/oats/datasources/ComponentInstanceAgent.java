package oracle.oats.datasources;

import java.util.Map;

/** A monitoring agent of a component instance, with its properties. */
public interface ComponentInstanceAgent {
	int getId();

	String getName();

	void setName(String name);

	Map<String, String> getProperties();

	String getProperty(String key);

	void setProperty(String key, String value);

	Map<String, String> getComponentInstanceAgentProperties();
}
