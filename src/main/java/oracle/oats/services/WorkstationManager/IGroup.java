package oracle.oats.services.WorkstationManager;

import java.util.Set;

/** A named group of workstations, held by their names. */
public interface IGroup {
	String getName();

	void setName(String name);

	void add(String workstation);

	void delete(String workstation);

	boolean contains(String workstation);

	void clear();

	Set<String> getMembers();

	int size();
}
