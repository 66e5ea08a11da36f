/*
 * Persists one application row together with its workstations, groups, component types,
 * datasources, file-system repositories and three pairs of name-keyed settings maps, each pair
 * holding overrides and defaults. All settings reads go through initializeIfNecessary, which
 * builds a NamespaceNode tree per ConfigurationType on first use. The General, Oats and
 * ReportQueries trees merge overrides over defaults, while the Default types hold the defaults
 * alone. setSetting and removeSetting first change the cached tree, then in a finally block mirror
 * the change into the persisted map and drop any merged tree the change may have made stale. Each
 * tree has its own lock object used as a monitor, and postLoad clears all six trees after every
 * load.
 */
package oracle.oats.common.configuration.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.MapKey;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.PostLoad;
import javax.persistence.QueryHint;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import oracle.oats.services.SettingsManager.ISettingData;
import oracle.oats.services.SettingsManager.ISettingsNamespace;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;
import org.eclipse.persistence.annotations.CloneCopyPolicy;
import org.eclipse.persistence.annotations.PrivateOwned;

/**
 * EclipseLink keeps loaded instances in a full identity cache. alwaysRefresh with
 * refreshOnlyIfNewer makes queries refresh a cached instance only when the database row carries a
 * newer version, and such a refresh runs postLoad, which clears the cached trees.
 */
@Cache(
		type = CacheType.FULL, 
		size = 1,
		alwaysRefresh = true, 
		refreshOnlyIfNewer = true
)
@CloneCopyPolicy(workingCopyMethod = "cloneForEclipseLink", method = "cloneForEclipseLink")
@NamedQueries(
{
	// The first query returns all applications sorted by name. The other two look up one
	// application by name or by entity, checking the EclipseLink cache before the database.
	@NamedQuery(name = "Application.queryApplications", query = "SELECT o FROM Application o ORDER BY o.name"),
	@NamedQuery(name = "Application.getApplicationByName", query = "SELECT o FROM Application o WHERE o.name = :name", hints =
	{ @QueryHint(name = "eclipselink.cache-usage", value = "CheckCacheThenDatabase") }),
	@NamedQuery(name = "Application.getApplicationBySelf", query = "SELECT o FROM Application o WHERE o = :application", hints =
	{ @QueryHint(name = "eclipselink.cache-usage", value = "CheckCacheThenDatabase") })
})
@Entity
@Table(name = "application")
public class Application implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	// No generator is declared, so the caller must assign the key through setId before the row is
	// inserted; after insert it is never updated.
	@Id
	@Column(name = "id", nullable = false, updatable = false)
	private Integer id;
	
	@Column(name = "name", nullable = false, updatable = true, length = 256)
	private String name;
	
	// Loaded on first access. Persisting or removing this entity cascades to each child, and
	// PrivateOwned makes EclipseLink delete a child that is removed from the list.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@PrivateOwned
	private List<WorkstationDb> workstations = new ArrayList<WorkstationDb>();
	
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@PrivateOwned
	private List<GroupDb> workstationGroups = new ArrayList<GroupDb>();
	
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@PrivateOwned	
	private List<ComponentTypeDb> componentTypes = new ArrayList<ComponentTypeDb>();
	
	// Keyed by each setting's name property and fetched in ascending name order. setSetting stores
	// entries under fullName and also sets their name to fullName, so the map key and the mapped
	// key always agree.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@MapKey(name = "name")
	@OrderBy("name ASC")
	@PrivateOwned
	private Map<String, ApplicationGeneralSetting> generalSettings = new HashMap<String, ApplicationGeneralSetting>();
	
	// Defaults for generalSettings; initializeIfNecessary lays the overrides on top of these when
	// it builds the General tree.
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@MapKey(name = "name")
	@OrderBy("name ASC")
	@PrivateOwned
	private Map<String, ApplicationDefaultGeneralSetting> defaultGeneralSettings = 
		new HashMap<String, ApplicationDefaultGeneralSetting>();

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@MapKey(name = "name")
	@OrderBy("name ASC")
	@PrivateOwned
	private Map<String, ApplicationOatsSetting> oatsSettings = 
		new HashMap<String, ApplicationOatsSetting>();

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@MapKey(name = "name")
	@OrderBy("name ASC")
	@PrivateOwned
	private Map<String, ApplicationDefaultOatsSetting> defaultOatsSettings = 
		new HashMap<String, ApplicationDefaultOatsSetting>();

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@MapKey(name = "name")
	@OrderBy("name ASC")
	@PrivateOwned
	private Map<String, ApplicationReportQueriesSetting> reportQueriesSettings = 
		new HashMap<String, ApplicationReportQueriesSetting>();

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@MapKey(name = "name")
	@OrderBy("name ASC")
	@PrivateOwned
	private Map<String, ApplicationDefaultReportQueriesSetting> defaultReportQueriesSettings = 
		new HashMap<String, ApplicationDefaultReportQueriesSetting>();

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@MapKey(name="name")
	@OrderBy("name ASC")
	@PrivateOwned
	private Map<String, ApplicationDatasource> datasources = new HashMap<String, ApplicationDatasource>();

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.LAZY)
	@MapKey(name="name")
	@OrderBy("name ASC")
	@PrivateOwned
	private Map<String, FileSystemRepositoryDb> fsRepositories = new HashMap<String, FileSystemRepositoryDb>();

	// Optimistic-lock version, checked on each update; the cache's refreshOnlyIfNewer rule
	// compares against this value.
	@Version
	@Column(name = "version")
	private long version;
	
	// Cached tree built from generalSettings merged over defaultGeneralSettings. It is null until
	// first use and reset to null after each load and after a change it cannot apply in place.
	@Transient	
	private transient NamespaceNode generalSettingsRootNode;
	
	// Used only as a monitor by synchronized blocks. It guards generalSettingsRootNode and the
	// generalSettings map. Being final and transient, it is null after deserialization, and
	// readResolve handles that case.
	@Transient
	private final transient ReentrantLock generalSettingsLock;
	
	// Tree built from defaultGeneralSettings alone, guarded by defaultGeneralSettingsLock.
	@Transient	
	private transient NamespaceNode defaultGeneralSettingsRootNode;
	
	@Transient
	private final transient ReentrantLock defaultGeneralSettingsLock;
	
	@Transient	
	private transient NamespaceNode oatsSettingsRootNode;
	
	@Transient
	private final transient ReentrantLock oatsSettingsLock;
	
	@Transient	
	private transient NamespaceNode defaultOatsSettingsRootNode;
	
	@Transient
	private final transient ReentrantLock defaultOatsSettingsLock;
	
	@Transient	
	private transient NamespaceNode reportQueriesSettingsRootNode;
	
	@Transient
	private final transient ReentrantLock reportQueriesSettingsLock;
	
	@Transient	
	private transient NamespaceNode defaultReportQueriesSettingsRootNode;
	
	@Transient
	private final transient ReentrantLock defaultReportQueriesSettingsLock;
	
	// Gives each of the six lock fields its own new monitor; the private constructor below is used
	// instead when the locks must be shared.
	public Application()
	{
		defaultGeneralSettingsLock = new ReentrantLock();
		defaultOatsSettingsLock = new ReentrantLock();
		defaultReportQueriesSettingsLock = new ReentrantLock();
		generalSettingsLock = new ReentrantLock();
		oatsSettingsLock = new ReentrantLock();
		reportQueriesSettingsLock = new ReentrantLock();
	}
	
	// Lets a clone take the source's lock objects, so the clone and the source synchronize on the
	// same monitors while also sharing maps and trees.
	private Application(
			ReentrantLock defaultGeneralSettingsLock, 
			ReentrantLock defaultOatsSettingsLock, 
			ReentrantLock defaultReportQueriesSettingsLock,
			ReentrantLock generalSettingsLock, 
			ReentrantLock oatsSettingsLock, 
			ReentrantLock reportQueriesSettingsLock)
	{
		this.defaultGeneralSettingsLock = defaultGeneralSettingsLock;
		this.defaultOatsSettingsLock = defaultOatsSettingsLock;
		this.defaultReportQueriesSettingsLock = defaultReportQueriesSettingsLock;
		this.generalSettingsLock = generalSettingsLock;
		this.oatsSettingsLock = oatsSettingsLock;
		this.reportQueriesSettingsLock = reportQueriesSettingsLock;
	}
	
	// Returns the mapped list itself, not a copy, so adding or removing children here changes what
	// is saved through the cascade.
	public List<ComponentTypeDb> getComponentTypes()
	{
		return componentTypes;
	}

	public Map<String, ApplicationDatasource> getDatasources()
	{
		return datasources;
	}

	public Map<String, FileSystemRepositoryDb> getFsRepositories()
	{
		return fsRepositories;
	}

	// Unboxes the Integer id, so calling this before an id is set throws NullPointerException.
	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	// Resolves fullName against the tree for configType. For a merged type, an override hides the
	// default of the same name.
	public String getSetting(String fullName, ConfigurationType configType)
		{
		NamespaceNode node = initializeIfNecessary(configType);
		return node.lookupSetting(fullName);
		}

	public long getVersion()
		{
		return version;
		}

	public List<GroupDb> getWorkstationGroups()
	{
		return workstationGroups;
	}

	public List<WorkstationDb> getWorkstations()
	{
		return workstations;
	}

	// Delegates to the cached tree for configType, building the tree first if postLoad or an
	// earlier change has cleared it.
	public ISettingsNamespace lookupNamespace(String namespace, ConfigurationType configType)
	{
		NamespaceNode node = initializeIfNecessary(configType);
		return node.lookupNamespace(namespace);
	}

	public List<ISettingData> query(String query, ConfigurationType configType)
	{
		NamespaceNode node = initializeIfNecessary(configType);
		return node.query(query);
	}

	public List<ISettingsNamespace> queryNamespaces(String query, ConfigurationType configType)
	{
		NamespaceNode node = initializeIfNecessary(configType);
		return node.queryNamespaces(query);
	}

	// Removes fullName from both the cached tree and the persisted map of configType. Removing
	// through a merged type only drops the override; a default of the same name stays and becomes
	// visible again.
	public void removeSetting(String fullName, ConfigurationType configType)
	{
		// The finally block updates the persisted map even if the tree update throws, so the
		// database change still happens and the tree is rebuilt later.
		try
		{
			NamespaceNode node = initializeIfNecessary(configType);
			
			node.removeSetting(fullName);
		}
		finally
		{
			switch (configType)
			{
				case General:
				{
					synchronized (generalSettingsLock)
					{
						generalSettings.remove(fullName);
						// The in-place removal above dropped the name from the merged tree
						// entirely, yet a default may still exist. For example, with default a.b=1
						// and override a.b=2, removing a.b must leave 1 visible, so the tree is
						// cleared and rebuilt from the maps.
						generalSettingsRootNode = null;
					}
					break;
				}
				case DefaultGeneral:
				{
					synchronized (defaultGeneralSettingsLock)
					{
						defaultGeneralSettings.remove(fullName);
					}
					// Removing a default can change the merged General tree, which was built from
					// both maps, so that tree is cleared too. Each lock is taken on its own here,
					// never nested.
					synchronized (generalSettingsLock)
					{
						generalSettingsRootNode = null;
					}
					break;
				}
				case Oats:
				{
					synchronized (oatsSettingsLock)
					{
						oatsSettings.remove(fullName);
						oatsSettingsRootNode = null;
					}
					break;
				}
				case DefaultOats:
				{
					synchronized (defaultOatsSettingsLock)
					{
						defaultOatsSettings.remove(fullName);
					}
					// Same reason as for DefaultGeneral: the merged Oats tree still holds the
					// removed default.
					synchronized (oatsSettingsLock)
					{
						oatsSettingsRootNode = null;
					}
					break;
				}
				case ReportQueries:
				{
					synchronized (reportQueriesSettingsLock)
					{
						reportQueriesSettings.remove(fullName);
						reportQueriesSettingsRootNode = null;
					}
					break;
				}
				case DefaultReportQueries:
				{
					synchronized (defaultReportQueriesSettingsLock)
					{
						defaultReportQueriesSettings.remove(fullName);
					}
					synchronized (reportQueriesSettingsLock)
					{
						reportQueriesSettingsRootNode = null;
					}
					break;
				}

				default:
					throw new UnsupportedOperationException("Unsupported ConfigurationType " + configType);
			}
		}
	}
	
	public void setId(int id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	// Writes data under fullName into the cached tree and into the persisted map for configType. A
	// missing map entry is created, and an existing entry has its value replaced.
	public void setSetting(String fullName, String data, ConfigurationType configType)
	{
		try
		{
			// The finally block writes the persisted map even if the tree update throws.
			NamespaceNode node = initializeIfNecessary(configType);
			
			node.setSetting(fullName, data);
		}
		finally
		{
			switch (configType)
			{
				case General:
				{
					synchronized (generalSettingsLock)
					{
						ApplicationGeneralSetting setting = generalSettings.get(fullName);
						
						// First write of this name: a new entity is linked back to this
						// application so the mappedBy side is set, and it is added under the same
						// key as its name.
						if (setting == null)
						{
							setting = new ApplicationGeneralSetting();
							setting.setApplication(this);
							setting.setName(fullName);
							
							generalSettings.put(fullName, setting);
						}
						
						setting.setValue(data);
					}
					// No reset is needed here, because the override was written straight into the
					// merged tree above, and an override wins there anyway.
					break;
				}
				case DefaultGeneral:
				{
					synchronized (defaultGeneralSettingsLock)
					{
						ApplicationDefaultGeneralSetting setting = defaultGeneralSettings.get(fullName);
						
						if (setting == null)
						{
							setting = new ApplicationDefaultGeneralSetting();
							setting.setApplication(this);
							setting.setName(fullName);
							
							defaultGeneralSettings.put(fullName, setting);
						}
						
						setting.setValue(data);
					}
					// A changed default could not be patched into the merged tree in place, since
					// an override of the same name may hide it. The merged tree is therefore
					// dropped and rebuilt on the next read.
					synchronized (generalSettingsLock)
					{
						generalSettingsRootNode = null;
					}
					break;
				}
				case Oats:
				{
					synchronized (oatsSettingsLock)
					{
						ApplicationOatsSetting setting = oatsSettings.get(fullName);
						
						if (setting == null)
						{
							setting = new ApplicationOatsSetting();
							setting.setApplication(this);
							setting.setName(fullName);
							
							oatsSettings.put(fullName, setting);
						}
						
						setting.setValue(data);						
					}
					// As with General, the merged Oats tree already holds the new override value.
					break;
				}
				case DefaultOats:
				{
					synchronized (defaultOatsSettingsLock)
					{
						ApplicationDefaultOatsSetting setting = defaultOatsSettings.get(fullName);
						
						if (setting == null)
						{
							setting = new ApplicationDefaultOatsSetting();
							setting.setApplication(this);
							setting.setName(fullName);
							
							defaultOatsSettings.put(fullName, setting);
						}
						
						setting.setValue(data);						
					}
					synchronized (oatsSettingsLock)
					{
						oatsSettingsRootNode = null;
					}
					break;
				}
				case ReportQueries:
				{
					synchronized (reportQueriesSettingsLock)
					{
						ApplicationReportQueriesSetting setting = reportQueriesSettings.get(fullName);
						
						if (setting == null)
						{
							setting = new ApplicationReportQueriesSetting();
							setting.setApplication(this);
							setting.setName(fullName);
							
							reportQueriesSettings.put(fullName, setting);
						}
						
						setting.setValue(data);						
					}
					break;
				}
				case DefaultReportQueries:
				{
					synchronized (defaultReportQueriesSettingsLock)
					{
						ApplicationDefaultReportQueriesSetting setting = defaultReportQueriesSettings.get(fullName);
						
						if (setting == null)
						{
							setting = new ApplicationDefaultReportQueriesSetting();
							setting.setApplication(this);
							setting.setName(fullName);
							
							defaultReportQueriesSettings.put(fullName, setting);
						}
						
						setting.setValue(data);						
					}
					synchronized (reportQueriesSettingsLock)
					{
						reportQueriesSettingsRootNode = null;
					}
					break;
				}
				default:
					throw new UnsupportedOperationException("Unsupported ConfigurationType " + configType);
			}
		}
	}
	
	// Checks the tree for configType. For a merged type, a name found in either the overrides or
	// the defaults counts as existing.
	public boolean settingExists(String fullName, ConfigurationType configType)
	{		
		NamespaceNode node = initializeIfNecessary(configType);
		return node.settingExists(fullName);
	}
	
	// Builds and caches the in-memory settings tree for one configuration type on first use and
	// returns it. For the combined types the owning lock is taken before the default lock; any
	// other code that takes both pair locks keeps this order. Each tree stays cached until
	// postLoad clears it, or a removed override or changed default does.
	private NamespaceNode initializeIfNecessary(ConfigurationType configType)
	{
		// Each case returns from inside its synchronized block, so no case falls through to the
		// next one.
		switch (configType)
		{
			case General:
			{
				synchronized (generalSettingsLock)
				{
					// Both locks are held while the tree is built, so neither map can change
					// partway through the merge.
					synchronized (defaultGeneralSettingsLock)
					{
						if (generalSettingsRootNode == null)
						{
							generalSettingsRootNode = new NamespaceNode();
							
							// Touch the lazy collections so they are loaded
							defaultGeneralSettings.size(); 
							
							generalSettings.size();
							
							// Defaults go in first and overrides second, so for a shared key the
							// override replaces the default. For example, default x=1 and override
							// x=2 leave x=2, while a name that exists only as a default keeps its
							// default value.
							Map<String, ApplicationSetting> combinedGeneralSettings = new HashMap<String, ApplicationSetting>();
							combinedGeneralSettings.putAll(defaultGeneralSettings);
							combinedGeneralSettings.putAll(generalSettings);
							
							for (ApplicationSetting setting : combinedGeneralSettings.values())
								generalSettingsRootNode.setSetting(setting.getName(), setting.getValue());
						}
						
						return generalSettingsRootNode;
					}
				}			
			}
			case DefaultGeneral:
			{
				// A defaults-only tree needs just its own lock.
				synchronized (defaultGeneralSettingsLock)
				{
					if (defaultGeneralSettingsRootNode == null)
					{
						defaultGeneralSettingsRootNode = new NamespaceNode();
						
						defaultGeneralSettings.size();
						
						for (ApplicationSetting setting : defaultGeneralSettings.values())
							defaultGeneralSettingsRootNode.setSetting(setting.getName(), setting.getValue());
					}
					
					return defaultGeneralSettingsRootNode;
				}			
			}
			case Oats:
			{
				synchronized (oatsSettingsLock)
				{
					// Same nesting order as General: the owning lock is taken first, then the
					// default lock.
					synchronized (defaultOatsSettingsLock)
					{
						if (oatsSettingsRootNode == null)
						{
							oatsSettingsRootNode = new NamespaceNode();
							
							defaultOatsSettings.size();
							
							oatsSettings.size();
							
							Map<String, ApplicationSetting> combinedOatsSettings = new HashMap<String, ApplicationSetting>();
							combinedOatsSettings.putAll(defaultOatsSettings);
							combinedOatsSettings.putAll(oatsSettings);
							
							for (ApplicationSetting setting : combinedOatsSettings.values())
								oatsSettingsRootNode.setSetting(setting.getName(), setting.getValue());
						}
						
						return oatsSettingsRootNode;
					}
				}
			}
			case DefaultOats:
			{
				synchronized (defaultOatsSettingsLock)
				{
					if (defaultOatsSettingsRootNode == null)
					{
						defaultOatsSettingsRootNode = new NamespaceNode();
						
						defaultOatsSettings.size();
						
						for (ApplicationSetting setting : defaultOatsSettings.values())
							defaultOatsSettingsRootNode.setSetting(setting.getName(), setting.getValue());
					}
					
					return defaultOatsSettingsRootNode;
				}
			}
			case ReportQueries:
			{
				synchronized (reportQueriesSettingsLock)
				{
					synchronized (defaultReportQueriesSettingsLock)
					{
						if (reportQueriesSettingsRootNode == null)
						{
							reportQueriesSettingsRootNode = new NamespaceNode();
							
							defaultReportQueriesSettings.size();
							
							reportQueriesSettings.size();
							
							// The local map's name says Oats, but it merges the report-query
							// defaults and overrides.
							Map<String, ApplicationSetting> combinedOatsSettings = new HashMap<String, ApplicationSetting>();
							combinedOatsSettings.putAll(defaultReportQueriesSettings);
							combinedOatsSettings.putAll(reportQueriesSettings);
							
							for (ApplicationSetting setting : combinedOatsSettings.values())
								reportQueriesSettingsRootNode.setSetting(setting.getName(), setting.getValue());
						}
						
						return reportQueriesSettingsRootNode;
					}
				}
			}
			case DefaultReportQueries:
			{
				synchronized (defaultReportQueriesSettingsLock)
				{
					if (defaultReportQueriesSettingsRootNode == null)
					{
						defaultReportQueriesSettingsRootNode = new NamespaceNode();
						
						defaultReportQueriesSettings.size();
						
						for (ApplicationSetting setting : defaultReportQueriesSettings.values())
							defaultReportQueriesSettingsRootNode.setSetting(setting.getName(), setting.getValue());
					}
					
					return defaultReportQueriesSettingsRootNode;
				}
			}
			default:
				throw new UnsupportedOperationException("Unsupported ConfigurationType " + configType);
		}
	}
	
	// JPA calls this after EclipseLink loads or refreshes the entity. Clearing all six trees makes
	// the next read rebuild them from the freshly loaded maps instead of serving values cached
	// before the load.
	@PostLoad
	protected void postLoad()
	{
		// This synchronizes on the same lock objects that other methods use as monitors.
		synchronized (generalSettingsLock)
		{
			this.generalSettingsRootNode = null;
		}

		synchronized (defaultGeneralSettingsLock)
		{
			this.defaultGeneralSettingsRootNode = null;
		}

		synchronized (oatsSettingsLock)
		{
			this.oatsSettingsRootNode = null;
		}

		synchronized (defaultOatsSettingsLock)
		{
			this.defaultOatsSettingsRootNode = null;
		}
		
		synchronized (reportQueriesSettingsLock)
		{
			this.reportQueriesSettingsRootNode = null;
		}

		synchronized (defaultReportQueriesSettingsLock)
		{
			this.defaultReportQueriesSettingsRootNode = null;
		}
	}
	
	// EclipseLink calls this through CloneCopyPolicy to make working copies and clones. The clone
	// receives the same collection references, cached trees and lock objects as the source, so
	// changes through either instance are seen by the other.
	private Application cloneForEclipseLink()
	{
		Application clone = null;
		
		// The lock fields are null only on an instance that came from deserialization. In that
		// case the public constructor supplies fresh locks.
		if (defaultGeneralSettingsLock == null)
			clone = new Application();
		else
			clone = new Application(
					defaultGeneralSettingsLock,
					defaultOatsSettingsLock,
					defaultReportQueriesSettingsLock, 
					generalSettingsLock,
					oatsSettingsLock, 
					reportQueriesSettingsLock);
		
		clone.id = this.id;
		clone.name = this.name;
		clone.version = this.version;	
		clone.workstations = this.workstations;
		clone.workstationGroups = this.workstationGroups;	
		clone.componentTypes = this.componentTypes;
		clone.generalSettings = this.generalSettings;
		clone.defaultGeneralSettings = this.defaultGeneralSettings;
		clone.oatsSettings = this.oatsSettings;
		clone.defaultOatsSettings = this.defaultOatsSettings;
		clone.reportQueriesSettings = this.reportQueriesSettings;
		clone.defaultReportQueriesSettings = this.defaultReportQueriesSettings;
		clone.datasources = this.datasources;
		clone.fsRepositories = this.fsRepositories;				
		
		// Passing the trees along lets the clone skip a rebuild. Because both instances share the
		// same lock monitors, a reset on one is seen on the other.
		clone.generalSettingsRootNode = this.generalSettingsRootNode;
		clone.defaultGeneralSettingsRootNode = this.defaultGeneralSettingsRootNode;
		clone.oatsSettingsRootNode = this.oatsSettingsRootNode;
		clone.defaultOatsSettingsRootNode = this.defaultOatsSettingsRootNode;		
		clone.reportQueriesSettingsRootNode = this.reportQueriesSettingsRootNode;
		clone.defaultReportQueriesSettingsRootNode = this.defaultReportQueriesSettingsRootNode;
		
		return clone;
	}
	
	// Deserialization skips both constructors, so return a copy that has fresh locks.
	private Object readResolve()
	{
		return cloneForEclipseLink();
	}
	
	// Selects the map and tree an operation uses. Each Default value means the defaults alone, and
	// each other value means overrides merged over its matching defaults.
	public enum ConfigurationType
	{
		General,
		DefaultGeneral,
		Oats,
		DefaultOats,
		ReportQueries,
		DefaultReportQueries
	}	
}
