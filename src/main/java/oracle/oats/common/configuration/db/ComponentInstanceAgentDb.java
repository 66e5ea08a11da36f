/*
 * JPA entity for a named agent under a ComponentInstanceDb, holding that agent's configuration as
 * a string key/value map. The map is an EclipseLink basic map stored in comp_inst_agent_prop, one
 * row per key joined on the agent id, loaded eagerly and private-owned so removed keys lose their
 * rows. getProperties and getComponentInstanceAgentProperties return the same live map, and
 * getProperty and setProperty read and write it directly.
 */
package oracle.oats.common.configuration.db;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import oracle.oats.datasources.ComponentInstanceAgent;

import org.eclipse.persistence.annotations.BasicMap;
import org.eclipse.persistence.annotations.CollectionTable;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.PrivateOwned;

/**
 * The persistent Component Instance Agent class 
 */
@Entity
@Table(name = "comp_inst_agent")
public class ComponentInstanceAgentDb implements ComponentInstanceAgent {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "COMP_INST_AGENT_GEN", sequenceName = "COMP_INST_AGENT_SEQ", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "COMP_INST_AGENT_GEN")
	private Integer id;

    @Column(name = "name", updatable = false, nullable = false, length=256)
	private String name;

	@ManyToOne(fetch = FetchType.EAGER, optional = false)
	@JoinColumn(name = "component_instance_id", updatable = false, nullable = false)
	private ComponentInstanceDb componentInstance;
	
	/**
	 * Values pass through the converter registered as nullValueConverter and the key column is not
	 * null. The field is final, so only the map's content changes, never the map object.
	 */
	@BasicMap(keyColumn = @Column(name = "property_key", nullable = false), fetch = FetchType.EAGER, valueColumn = @Column(name = "property_value"),
			valueConverter = @Convert("nullValueConverter"))
	@CollectionTable(name = "comp_inst_agent_prop", primaryKeyJoinColumns = @PrimaryKeyJoinColumn(name = "comp_inst_agent_id", referencedColumnName = "id"))
	@PrivateOwned
	private final Map<String, String> properties = new HashMap<>();

	/** Default constructor */
	public ComponentInstanceAgentDb() {
	}

	/**
	 * Does not add itself to the instance's agents map; ComponentInstanceDb.createAgent does that
	 * and is the way to keep the map key and name in step.
	 */
	public ComponentInstanceAgentDb(String name, ComponentInstanceDb componentInstance) {
		this.name = name;
		this.componentInstance = componentInstance;
	}

	/**
	 * @return the ComponentInstance this agent belongs to
	 */
	public ComponentInstanceDb getComponentInstance() {
		return componentInstance;
	}

	public Map<String, String> getComponentInstanceAgentProperties() {
		return properties;
	}
	
	/**
	 * Unboxes id, so this throws NullPointerException before an id has been assigned.
	 */
	public int getId() {
		return this.id;
	}
		
	public String getName() {
		return name;
	}
	
	/** 
	 * returns a map of properties for this ComponentInstanceAgent.
	 * @return properties a map of key-value pairs 
	 */
	public Map<String, String> getProperties() {
		return this.properties;
	}
	
	public String getProperty(String key) {
		return properties.get(key);
	}

	public void setComponentInstance(ComponentInstanceDb componentInstance) {
		this.componentInstance = componentInstance;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
		
	public void setProperty(String key, String value) {
		properties.put(key, value);
	}	
	
	@Override
	public String toString() {
		// Includes the full property map, so every key and value appears in the text.
		return this.getClass().getSimpleName() + ":[" + id + "," + getName() + "," + getProperties() + "]";
	}	

}
