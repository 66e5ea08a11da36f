/*
 * JPA entity for a named instance of a ComponentDb whose configuration is held by its
 * ComponentInstanceAgentDb children, kept in a map keyed by agent name. createAgent is a
 * get-or-create on that map, so each name yields one agent per instance, while getAgent is a plain
 * lookup. The agents are loaded eagerly, cascaded and private-owned, so they are stored and
 * deleted together with the instance. The named query loads one instance by its id.
 */
package oracle.oats.common.configuration.db;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import oracle.oats.datasources.ComponentInstance;
import oracle.oats.datasources.ComponentInstanceAgent;

import org.eclipse.persistence.annotations.PrivateOwned;

/**
 * The persistent Component Instance class 
 * Configuration values for the component instance are stored in its ComponentInstanceAgents
 */
@Entity
@Table(name = "component_instance")
@NamedQueries({
	// :id binds the integer primary key, so at most one row matches.
	@NamedQuery(name = "ComponentInstanceDb.getComponentInstance", query = "SELECT o FROM ComponentInstanceDb o WHERE o.id=:id")
	})
public class ComponentInstanceDb implements ComponentInstance {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id", updatable = false, nullable = false)
    @SequenceGenerator(name = "COMPONENT_INSTANCE_GEN", sequenceName = "COMPONENT_INSTANCE_SEQ", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "COMPONENT_INSTANCE_GEN")
	private Integer id;
	
	@Column(name = "name", updatable = false, nullable = false, length=256)
    private String name;
	
	@ManyToOne(fetch = FetchType.EAGER, optional = false)
	@JoinColumn(name = "component_id", updatable = false, nullable = false)
	private ComponentDb component;
	
	
    // Keyed by each agent's name attribute, so a map key must equal its agent's name; createAgent
    // keeps the two in step.
    @OneToMany(fetch = FetchType.EAGER, mappedBy = "componentInstance", targetEntity = ComponentInstanceAgentDb.class, cascade = CascadeType.ALL)
    @MapKey(name = "name")
    @OrderBy("name ASC")
    @PrivateOwned
    private Map<String, ComponentInstanceAgent> agents = new HashMap<>();

    
    /** Default constructor */
	public ComponentInstanceDb() {
	}
	
    public ComponentInstanceDb(String name, ComponentDb component) {
		this.name = name;
		this.component = component;
	}
    
    /**
     * creates a ComponentInstanceAgent
     * @param name of the agent 
     * @return ciAgent
     */
    public ComponentInstanceAgent createAgent(String name) {
    	// Returns the existing agent when the name is present, otherwise builds one linked to this
    	// instance and registers it; e.g. calling createAgent("a") twice yields the same object
    	// and one map entry.
    	ComponentInstanceAgent ciAgent = agents.get(name);
    	if(ciAgent == null) {
    		ciAgent = new ComponentInstanceAgentDb(name, this);
    		agents.put(name, ciAgent);
    	}
    	return ciAgent;
    }
    
    /**
     * return a ComponentInstanceAgent
     * @param name of the agent 
     * @return ciAgent
     */
    public ComponentInstanceAgent getAgent(String name) {
    	// Returns null for an unknown name and never creates an agent.
    	return agents.get(name);  	
    }
     
	public Map<String, ComponentInstanceAgent> getAgents() {
		return agents;
	}
	
	public ComponentDb getComponent() {
		return component;
	}
		
	// Unboxes id, so this throws NullPointerException before an id has been assigned.
	public int getId() {
		return this.id;
	}

	/**
	 * @return name the name that was given to the ComponentInstance 
	 */
	public String getName() {
		return name;
	}
	
	public void setComponent(ComponentDb component) {
		this.component = component;
	}
	
	// Protected, so only subclasses and this package can set the id, which the sequence otherwise
	// assigns on persist.
	protected void setId(int id) {
		this.id = id;
	}
		
	public void setName(String name) {
		this.name = name;
	}	
	
	@Override
	public String toString() {
		// Includes the toString of every agent and therefore all their properties.
		return this.getClass().getSimpleName() + ":[" + id + "," + getName() + "," + getAgents() + "]";
	}	
	
}
