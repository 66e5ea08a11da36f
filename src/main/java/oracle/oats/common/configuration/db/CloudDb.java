/*
 * JPA entity for a cloud owned by an Application, implementing ICloud. Apart from name and type,
 * its settings live in named property sets, each a CloudPropertySetDb stored in propertySets under
 * its name and used as a String map. The sizing values (initial, minimum, maximum and increment
 * systems) and the base group are kept as strings in the set named "common". Policies are
 * CloudPolicyDb rows added through addPolicy. Both collections cascade every operation and are
 * private-owned, so an entry dropped from either has its row deleted on commit.
 */
package oracle.oats.common.configuration.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import oracle.oats.services.WorkstationManager.ICloud;
import oracle.oats.services.WorkstationManager.ICloudPolicy;

import org.eclipse.persistence.annotations.PrivateOwned;

/**
 * The persistent Cloud class 
 */
@Entity
@Table(name = "cloud")
@NamedQueries({
	@NamedQuery(name = "CloudDb.queryClouds", query = "SELECT c FROM CloudDb c WHERE c.application = :application"),
	@NamedQuery(name = "CloudDb.queryCloudByName", query = "SELECT c FROM CloudDb c WHERE c.application = :application and c.name = :name"),
	@NamedQuery(name = "CloudDb.deleteCloudByName", query = "DELETE FROM CloudDb c WHERE c.application = :application and c.name = :name")
	})
public class CloudDb implements ICloud, Serializable {
    
	private static final long serialVersionUID = 1L;

	@Id
    @Column(name="id", updatable=false, nullable=false)
    @SequenceGenerator(name = "CLOUD_GEN", sequenceName = "CLOUD_SEQ", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CLOUD_GEN")
    private Integer id; 
    
    // Fetched lazily, while the property sets and policies below are fetched eagerly.
    @ManyToOne(fetch=FetchType.LAZY, optional=false)
    @JoinColumn(name="application_id", updatable=false, nullable=false)
	private Application application;
    
    @Column(name="name", updatable=true, nullable=false, length=256)
	private String name;
    
    @Column(name="type", updatable=true, nullable=false, length=32)
	private String type;
   
    // Keyed by each CloudPropertySetDb's name attribute; although declared as a map of String
    // maps, its values must be CloudPropertySetDb instances, because getPropertySet casts them.
    @MapKey(name="name")
    @OneToMany(fetch=FetchType.EAGER, targetEntity=CloudPropertySetDb.class, mappedBy="cloud", cascade=CascadeType.ALL)
    @PrivateOwned
    private Map<String,Map<String,String>> propertySets = new HashMap<String,Map<String,String>>();
    
    @OneToMany(fetch=FetchType.EAGER, mappedBy="cloud", cascade=CascadeType.ALL, targetEntity=CloudPolicyDb.class)
    @PrivateOwned
	private List<ICloudPolicy> policies = new ArrayList<ICloudPolicy>();
    
	public CloudDb() {
	}
	
	public CloudDb(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public Map<String,Map<String,String>> getPropertySets() {
		return propertySets;
	}

	public void setPropertySets(Map<String,Map<String,String>> propertySets) {
		this.propertySets = propertySets;
	}
	
	// Returns the live set under name, and on first request creates an empty CloudPropertySetDb,
	// links it back to this cloud and registers it, so the result is never null and the new set is
	// stored through the cascade on the next save.
	public Map<String, String> getPropertySet(String name) {
		CloudPropertySetDb propertySet = (CloudPropertySetDb)propertySets.get(name);
		if (propertySet == null) {
			propertySet = new CloudPropertySetDb();
			propertySet.setName(name);
			propertySet.setCloud(this);
			propertySets.put(name, propertySet);
		}
		return propertySet;
	}
	
	// Replaces the content of the named set instead of the map object, so the same attached
	// CloudPropertySetDb row is kept; clear before putAll means keys absent from props are
	// removed.
	public void setPropertySet(String name, Map<String, String> props) {
		Map<String,String> propertySet = getPropertySet(name);
		propertySet.clear();
		propertySet.putAll(props);
	}

	// Returns the live list, so changes made through it are persisted with the cloud.
	public List<ICloudPolicy> getPolicies() {
		return policies;
	}

	public void setPolicies(List<ICloudPolicy> policies) {
		this.policies = policies;
	}
	
	private void setCommonProperty(String name, String value) {
		Map<String, String> props = getPropertySet("common");
		props.put(name, value);
	}
	
	private String getCommonProperty(String name) {
		Map<String, String> props = getPropertySet("common");
		return props.get(name);
	}
	
	// Reads a common property as an int, giving dflt when the key is absent or empty; non-numeric
	// text throws NumberFormatException. With "common.maximumsystems" unset, getMaximumSystems
	// gets null here and returns 0.
	private int getCommonPropertyInt(String key, int dflt) {
		String s = getCommonProperty(key);
		return (s == null || s.isEmpty())? dflt : Integer.parseInt(s);
	}
	
	private int getCommonPropertyInt(String key) {
		return getCommonPropertyInt(key, 0);
	}

	@Override
	public int getIncrementSystems() {
		return getCommonPropertyInt("common.incrementsystems");
	}

	@Override
	public int getInitialSystems() {
		return getCommonPropertyInt("common.initialsystems");
	}

	@Override
	public int getMaximumSystems() {
		return getCommonPropertyInt("common.maximumsystems");
	}

	@Override
	public int getMinimumSystems() {
		return getCommonPropertyInt("common.minimumsystems");
	}

	// Stored as decimal text, e.g. 5 is saved as "5" under common.incrementsystems and parsed back
	// by getIncrementSystems.
	@Override
	public void setIncrementSystems(int incrementSystems) {
		setCommonProperty("common.incrementsystems", Integer.toString(incrementSystems));
	}

	@Override
	public void setInitialSystems(int initialSystems) {
		setCommonProperty("common.initialsystems", Integer.toString(initialSystems));
	}

	@Override
	public void setMaximumSystems(int maximumSystems) {
		setCommonProperty("common.maximumsystems", Integer.toString(maximumSystems));
	}

	@Override
	public void setMinimumSystems(int minimumSystems) {
		setCommonProperty("common.minimumsystems", Integer.toString(minimumSystems));
	}
	
	// Creates a policy with the default rule of CloudPolicyDb's no-arg constructor; the back-link
	// to this cloud is set because the relation is mapped by CloudPolicyDb.cloud.
	public ICloudPolicy addPolicy() {
		CloudPolicyDb policy = new CloudPolicyDb();
		policy.setCloud(this);
		policies.add(policy);
		return policy;
	}
	
	public ICloudPolicy addPolicy(ICloudPolicy.RuleType type, ICloudPolicy.RuleCompare compare, ICloudPolicy.RuleAction action, double value) {
		CloudPolicyDb policy = new CloudPolicyDb(type, compare, action, value);
		policy.setCloud(this);
		policies.add(policy);
		return policy;
	}
	
	// Because policies are private-owned, the removed rows are deleted when the change is
	// committed.
	public void clearPolicies() {
		policies.clear();
	}

	// type names the property set to read, not the cloud type; asking for an unknown set creates
	// an empty one as a side effect.
	public String getProperty(String type, String name) {
		Map<String, String> props = getPropertySet(type);
		return props.get(name);
	}
	
	public void setProperty(String type, String name, String value) {
		Map<String, String> props = getPropertySet(type);
		props.put(name, value);
	}
	
	// Converts the stored text with valueOf, so a type set through setType that is not a CloudType
	// constant name throws IllegalArgumentException.
	public CloudType getCloudType() {
		return CloudType.valueOf(type);
	}
	
	public void setCloudType(CloudType type) {
		this.type = type.name();
	}
	
	// A read-only view of the named set that still shows later changes to it; the set is created
	// if it did not exist.
	public Map<String, String> getProperties(String type) {
		return Collections.<String,String>unmodifiableMap(getPropertySet(type));
	}
	
	// The base group is stored as text under common.basegroup in the "common" set and is null
	// until set.
	public String getBaseGroup() {
		return getCommonProperty("common.basegroup");
	}

	public void setBaseGroup(String name) {
		setCommonProperty("common.basegroup", name);
	}

}
