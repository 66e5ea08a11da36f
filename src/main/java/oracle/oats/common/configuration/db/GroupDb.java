/*
 * Stores a named group of workstation names for an Application in workstation_group, with the
 * names held in the wrkst_group_wrkst table, and exposes them through IGroup. Named queries count,
 * list, fetch and delete groups by application and, where needed, by name. Membership is kept in a
 * list, so add accepts duplicates and delete removes only the first match.
 */
package oracle.oats.common.configuration.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import oracle.oats.services.WorkstationManager.IGroup;

import org.eclipse.persistence.annotations.BasicCollection;
import org.eclipse.persistence.annotations.CollectionTable;
import org.eclipse.persistence.annotations.PrivateOwned;

@Entity
@Table(name = "workstation_group")
@NamedQueries({

	@NamedQuery(
		name = "GroupDb.getGroupCount",
		query = "SELECT COUNT(g) FROM GroupDb g" +
				" WHERE g.application = :application"
	),
	@NamedQuery(
		name = "GroupDb.getGroupCountByName",
		query = "SELECT COUNT(g) FROM GroupDb g" +
				" WHERE g.name = :name" +
				" AND g.application = :application"
	),
	@NamedQuery(
		name = "GroupDb.queryGroups",
		query = "SELECT g FROM GroupDb g" +
				" WHERE g.application = :application"
	),
	@NamedQuery(
		name = "GroupDb.queryGroupByName",
		query = "SELECT g FROM GroupDb g" +
				" WHERE g.name = :name" +
				" AND g.application = :application"
	),
	@NamedQuery(
		name = "GroupDb.deleteGroupByName",
		query = "DELETE FROM GroupDb g" +
				" WHERE g.name = :name" +
				" AND g.application = :application"
	)
})
public class GroupDb implements IGroup {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "WORKSTATION_GROUP_GEN", sequenceName = "WORKSTATION_GROUP_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "WORKSTATION_GROUP_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	// Loaded lazily, and the column is not updatable, so the owning application is fixed once the
	// group is inserted.
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "application_id", updatable = false, nullable = false)
	private Application application;

	@Column(name = "name", updatable = true, nullable = false, length = 256)
	private String name;

	// Each name is one row in the collection table; the value column is not updatable, and
	// @PrivateOwned deletes rows for removed names.
	@BasicCollection(fetch = FetchType.EAGER,
					 valueColumn = @Column(name = "workstation_name", updatable = false, nullable = false))
	@CollectionTable(name = "wrkst_group_wrkst",
					 primaryKeyJoinColumns = @PrimaryKeyJoinColumn(name = "workstation_group_id", referencedColumnName = "id"))
	@PrivateOwned
	private List<String> workstationNames = new ArrayList<String>();

	public GroupDb() {
		super();
	}

	public GroupDb(String name) {
		this.name = name;
	}

	// There is no duplicate check: adding "ws1" twice makes size() return 2 while getMembers()
	// holds one entry.
	public void add(String workstation) {
		workstationNames.add(workstation);
	}

	public void clear() {
		workstationNames.clear();
	}

	public boolean contains(String workstation) {
		return workstationNames.contains(workstation);
	}

	// List.remove(Object) drops only the first equal entry and does nothing if the name is absent.
	public void delete(String workstation) {
		workstationNames.remove(workstation);
	}

	public Application getApplication() {
		return application;
	}

	public int getId() {
		return id;
	}

	// Returns a synchronized set copied from the list, so duplicates collapse and changes to the
	// returned set do not reach the group.
	public Set<String> getMembers() {

		Set<String> result = new HashSet<String>(workstationNames.size());

		result.addAll(workstationNames);
		return Collections.synchronizedSet(result);
	}

	public String getName() {
		return name;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	protected void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	// Counts list entries, duplicates included, so it can be larger than getMembers().size().
	public int size() {
		return workstationNames.size();
	}
}
