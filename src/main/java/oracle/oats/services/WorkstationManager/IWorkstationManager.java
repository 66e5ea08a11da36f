/*
 * Declares operations on workstations, groups, component types and clouds: create, look up, count,
 * test existence, rename, save and delete, plus host lookups by IP and reachability. Queries
 * return maps keyed by String. Most operations throw WorkstationException on failure, but
 * getAgentOsType, deleteComponentInstance, getComponentInstance and the boolean createGroup and
 * createWorkstation overloads declare no checked exception.
 */
package oracle.oats.services.WorkstationManager;

import java.net.InetAddress;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.oats.common.configuration.db.ComponentInstanceDb;
import oracle.oats.datasources.ComponentInstance;
import oracle.oats.datasources.ComponentType;

/**
 * See WorkstationManagerMBean
 */
public interface IWorkstationManager {

	/**
	 * Interface fields are implicitly static and final, and as string constants their values are
	 * compiled into callers, so changing them means rebuilding every class that uses them.
	 */
	public static final String SERVER_KEY = "OLT Server";
	public static final String EME_SERVER_KEY = "OTM Server";
	
	public String getAgentOsType(String hostName, int port);
	public boolean componentTypeExists(String name) throws WorkstationException;
	public ComponentType createComponentType(String name, String description) throws WorkstationException;
	public IGroup createGroup(String name) throws WorkstationException;
	/**
	 * Three overloads take the same name, domain and host name; the second adds a user name and
	 * the third an isAdmin flag.
	 */
	public IWorkstation createWorkstation(String name, String domain, String hostName) throws WorkstationException;
	public IWorkstation createWorkstation(String name, String domain, String hostName, String userName) throws WorkstationException;
	public IWorkstation createWorkstation(String name, String domain, String hostName, boolean isAdmin) throws WorkstationException;
	public void deleteComponentType(String key) throws WorkstationException;
	public void deleteComponentInstance(ComponentInstance componentInstance);
	public void deleteGroup(String name) throws WorkstationException;
	/**
	 * Deletion needs both name and domain, while getWorkstation looks up by name alone.
	 */
	public void deleteWorkstation(String name, String domain) throws WorkstationException;
	public List<IWorkstation> discoverWorkstations(boolean isAdmin) throws WorkstationException;
	
	public ComponentType getComponentType(String name) throws WorkstationException;
	public int getComponentTypeCount() throws WorkstationException;
	public IGroup getGroup(String name) throws WorkstationException;
	public IGroup getGroupNT(String name) throws WorkstationException;
	public int getGroupCount() throws WorkstationException;
	public InetAddress getIP(String name) throws WorkstationException;
	public IWorkstation getWorkstation(String name) throws WorkstationException;
	public IWorkstation getWorkstationNT(String name) throws WorkstationException;
	public int getWorkstationCount(String repositoryName) throws WorkstationException;
	public boolean groupExists(String name) throws WorkstationException;
	public boolean isReachable(String name) throws WorkstationException;
	public boolean isReachable(String name, int checkType) throws WorkstationException;
	public Map<String, ComponentType> queryComponentTypes() throws WorkstationException;
	public Map<String, IGroup> queryGroups() throws WorkstationException;
	public Map<String, IWorkstation> queryWorkstations(String name) throws WorkstationException;
	public void renameComponentType(String oldKey, String newKey) throws WorkstationException;
	public void renameGroup(String oldName, String newName) throws WorkstationException;
	/**
	 * Takes the workstation object along with its old and new names.
	 */
	public void renameWorkstation(IWorkstation ws, String oldName, String newName) throws WorkstationException;
	public void saveComponentType(ComponentType componentType) throws WorkstationException;
	public void saveComponentTypes(Map<String, ComponentType> types) throws WorkstationException;
	public void saveGroup(IGroup group) throws WorkstationException;
	public void saveGroups(Collection<IGroup> groups) throws WorkstationException;
	/**
	 * Unlike saveGroup, which returns nothing, this returns an IWorkstation, and the bulk form
	 * returns a collection of them.
	 */
	public IWorkstation saveWorkstation(IWorkstation ws) throws WorkstationException;
	public Collection<IWorkstation> saveWorkstations(Collection<IWorkstation> workstations) throws WorkstationException;
	public boolean workstationExists(String booksName, String workstationName) throws WorkstationException;

	public Map<String, ICloud> queryClouds() throws WorkstationException;

	public ICloud getCloud(String cloudName)
	throws WorkstationException;

	public boolean cloudExists(String cloudName) throws WorkstationException;

	public void saveCloud(ICloud cloud) throws WorkstationException;

	/**
	 * A cloud is created with both a name and a CloudType, while the other cloud methods take only
	 * the name.
	 */
	public ICloud createCloud(String cloudName, ICloud.CloudType cloudType) 
	throws WorkstationException; 
	
	public void deleteCloud(String cloudName) throws WorkstationException;
	
	/**
	 * Overloads createGroup(String) with a member list, but reports its outcome as a boolean and
	 * declares no WorkstationException, so callers must check the result rather than catch that
	 * exception.
	 */
	public boolean createGroup(String workstation, List<String> localAgentGroupMembers);
	
	/**
	 * Unlike the other createWorkstation overloads, this takes a logical agent name, VNC threshold
	 * and password, returns a boolean and declares no checked exception.
	 */
	public boolean createWorkstation(String logicalAgent, String hostName, String userName, int vncThreshold, String password, String domain);

	/** The stored component instance with the id of the given one; null when there is none. */
	public ComponentInstanceDb getComponentInstance(ComponentInstanceDb instance);
}
