/*
 * JPA entity for a named component on a WorkstationDb, kept unique per workstation by the
 * (workstation_id, name) constraint. It owns its ComponentInstanceDb children:
 * createComponentInstance builds one linked back to this component and adds it to the list, and
 * cascade with private ownership stores new instances and deletes removed ones along with the
 * component.
 */
package oracle.oats.common.configuration.db;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import oracle.oats.datasources.Component;
import oracle.oats.datasources.ComponentInstance;

import org.eclipse.persistence.annotations.PrivateOwned;

/**
 * The persistent Component class 
 */
@Entity
@Table(name = "oats_component", uniqueConstraints = {@UniqueConstraint(columnNames = {"workstation_id", "name"})})
class ComponentDb implements Component {
	
	private static final long serialVersionUID = 1L;

	@Id
    @Column(name="id", updatable=false, nullable=false)
    @SequenceGenerator(name = "COMPONENT_GEN", sequenceName = "COMPONENT_SEQ", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "COMPONENT_GEN")
	private Integer id;

	@ManyToOne(fetch = FetchType.EAGER, optional = false)
	@JoinColumn(name = "workstation_id", updatable = false, nullable = false)
	private WorkstationDb workstation;

	@Column(name = "name", updatable = false, nullable = false, length = 256)
	private String name;
	
	// Final and created here, so the list object is never replaced; callers change its content
	// through the list that getComponentInstances returns.
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "component", cascade = CascadeType.ALL, targetEntity = ComponentInstanceDb.class)
	@PrivateOwned
	private final List<ComponentInstance> componentInstances = new ArrayList<>();
	
	public ComponentDb() {
		super();
	}
	
	protected ComponentDb(String name, WorkstationDb workstation) {
		this.name = name;
		this.workstation = workstation;
	}
	
	// Does not look for an existing instance of that name, so two calls with one name add two
	// instances.
	public ComponentInstance createComponentInstance(String name) {
		ComponentInstance ci = new ComponentInstanceDb(name, this);
		componentInstances.add(ci);
		return ci;
	}
	
	public List<ComponentInstance> getComponentInstances() {
		return componentInstances;
	}

	public String getName() {
		return name;
	}

	public WorkstationDb getWorkstation() {
		return workstation;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWorkstation(WorkstationDb workstation) {
		this.workstation = workstation;
	}	
	
	@Override
	public String toString() {
		// Includes the toString of every instance, and each of those includes its agents, so the
		// text grows with the whole tree.
		return this.getClass().getSimpleName() + ":[" + id + "," + getName() + "," + getComponentInstances() + "]";
	}

	// Unboxes id, so this throws NullPointerException before an id has been assigned.
	protected int getId() {
		return this.id;
	}

}
