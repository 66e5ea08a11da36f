package oracle.oats.datasources;

import java.util.List;

/** A component on a workstation (one kind of monitored software) with its instances. */
public interface Component {
	String getName();

	void setName(String name);

	ComponentInstance createComponentInstance(String name);

	List<ComponentInstance> getComponentInstances();
}
