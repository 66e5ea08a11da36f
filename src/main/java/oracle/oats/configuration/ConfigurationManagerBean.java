/*
 * Stores and looks up workstations, groups, component types and clouds through a JPA
 * EntityManager, as a stateless bean whose transactions the container manages. Nearly every query
 * and every newly built entity is bound to one Application reference that init sets up. Most
 * mutators merge an entity only when the persistence context does not already hold it, then flush
 * so database errors surface inside the call. Two helpers open client-mode SSL sockets to an
 * agent-manager port, one to test reachability and one to read the agent's OS type. The list-based
 * createGroup and the six-argument createWorkstation combine these helpers with persistence for
 * "VUAgent" workstations.
 */
package oracle.oats.configuration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.PostConstruct;
import javax.annotation.security.RunAs;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceContextType;

import oracle.oats.common.configuration.db.Application;
import oracle.oats.common.configuration.db.CloudDb;
import oracle.oats.common.configuration.db.ComponentInstanceDb;
import oracle.oats.common.configuration.db.ComponentTypeDb;
import oracle.oats.common.configuration.db.GroupDb;
import oracle.oats.common.configuration.db.WorkstationDb;
import oracle.oats.core.SettingsConstants;
import oracle.oats.core.XmlRequest;
import oracle.oats.datasources.ComponentInstance;
import oracle.oats.datasources.ComponentType;
import oracle.oats.datasources.OneSightImporter;
import oracle.oats.datasources.metadatas.BaseDiscovery;
import oracle.oats.datasources.metadatas.DiscoveryMemento;
import oracle.oats.datasources.metadatas.Finder;
import oracle.oats.datasources.metadatas.IDataSourceAgentMetadata;
import oracle.oats.datasources.metadatas.MetricProperty;
import oracle.oats.services.WorkstationManager.ICloud;
import oracle.oats.services.WorkstationManager.IGroup;
import oracle.oats.services.WorkstationManager.IWorkstation;
import oracle.oats.services.WorkstationManager.WorkstationException;
import oracle.oats.utilities.HostNameResolver;
import oracle.oats.utilities.PasswordUtils;

import org.apache.log4j.Logger;

/**
 * Implements the configuration manager that stores workstations, groups,
 * component types and clouds.
 *
 */
@Stateless(name = "oracle_oats_common_ConfigurationManager", mappedName = "oracle_oats_common_ConfigurationManager")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@RunAs("oats")
public class ConfigurationManagerBean implements ConfigurationManager.ConfigurationManagerLocal, ConfigurationManager.ConfigurationManagerRemote, Serializable {
    private static final long serialVersionUID = 1L;

    private static final Logger logger = Logger.getLogger(
        ConfigurationManagerBean.class);

    /**
     * The persistence context is transaction-scoped, so an entity loaded here stays managed only
     * until the current container transaction ends. That is why the save methods test em.contains
     * before deciding whether to merge.
     */
    @PersistenceContext(unitName = "oracle.oats.common.configuration.db", type = PersistenceContextType.TRANSACTION)
    private EntityManager em;

    /**
     * Application reference passed to the scoped named queries and attached to each new group,
     * component type, workstation and cloud. It is non-final and stays null until init runs.
     */
    private Application DEFAULT_APPLICATION;

    /**
     * Counts the component types with this name in the default application. Any count above zero
     * returns true, duplicates included.
     */
    public boolean componentTypeExists(String componentType)
        throws WorkstationException {
        Long count =
            (Long)em.createNamedQuery("ComponentTypeDb.getComponentTypeCountByName").
            setParameter("name", componentType).setParameter("application",
                                                             DEFAULT_APPLICATION).
            getSingleResult();
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds the new type and reads the agent definitions from agents.xml under the data-source
     * configuration directory. generateDefaultComponentTypes then feeds each discovery type to a
     * CustomComponentTypeFactory, which copies selected discoveries into this type before it is
     * persisted. Any failure, including reading the file, is rethrown as WorkstationException with
     * key ws.saveWSError.
     */
    public ComponentType createComponentType(String componentType,
                                             String description) throws WorkstationException {
        try {
            ComponentTypeDb type =
                new ComponentTypeDb(componentType, description);
            type.setApplication(DEFAULT_APPLICATION);
            Map<String, IDataSourceAgentMetadata> agentMap =
                OneSightImporter.generateAgentMap(SettingsConstants.OATS_CONFIG_DS_DIR +
                                                  File.separator + "metricDefinitions" +
                                                  File.separator + "agents.xml");
            // The returned map is discarded because the factory fills the discoveries of type in
            // place.
            generateDefaultComponentTypes(agentMap,
                                          new CustomComponentTypeFactory(type));
            em.persist(type);
            // Flushing inside the try makes constraint violations surface here, where they are
            // wrapped like any other failure.
            em.flush();
            return type;
        } catch (Exception e) {
            throw new WorkstationException(0,
                                           "ws.saveWSError", new Object[] { }, e);
        }
    }

    /**
     * Persists and flushes without checking whether the name is already taken. The list-based
     * createGroup calls groupExists first and only falls through to this method when the name is
     * free.
     */
    public IGroup createGroup(String group) throws WorkstationException {
        GroupDb groupDb = new GroupDb(group);
        groupDb.setApplication(DEFAULT_APPLICATION);
        em.persist(groupDb);
        em.flush();
        return groupDb;
    }

    public IWorkstation createWorkstation(String key, String location,
                                          String type) throws WorkstationException {
        return createWorkstationInternal(key, location, type, false, null);
    }

    /**
     * Like the three-argument overload, but forwards isSystem and flushes in a finally block. The
     * insert is therefore pushed to the database before the call returns or its exception
     * propagates.
     */
    public IWorkstation createWorkstation(String key, String location,
                                          String type,
                                          boolean isSystem) throws WorkstationException {
        try {
            return createWorkstationInternal(key, location, type, isSystem,
                                             null);
        } finally {
            em.flush();
        }
    }

    /**
     * The type is looked up by name in the default application, so the entity passed to remove is
     * managed. An unknown name does nothing.
     */
    public void deleteComponentType(String componentType) throws WorkstationException {
        ComponentType ct = getComponentType(componentType);
        if(ct != null) {
            em.remove(ct);
            em.flush();
        }
    }
    
    @Override
    public void deleteComponentInstance(ComponentInstance instance) {
        // The cast requires a ComponentInstanceDb. Reloading by id yields a managed instance that
        // remove accepts, and an id with no row does nothing.
        ComponentInstanceDb inst = getComponentInstance((ComponentInstanceDb)instance);
        if(inst != null) {
            em.remove(inst);
            em.flush();
        }
    }
    
    /**
     * Matches on id alone, without the application parameter. Returns null when no row matches.
     */
    @Override
    public ComponentInstanceDb getComponentInstance(ComponentInstanceDb instance) {
        try {
            return (ComponentInstanceDb)em.createNamedQuery("ComponentInstanceDb.getComponentInstance").
                    setParameter("id", instance.getId()).getSingleResult();
        } catch (NoResultException nrEx) {
            return null;
        }
    }

    /**
     * Bulk JPQL delete: it bypasses the persistence context, so GroupDb objects already loaded in
     * this transaction are not updated. An unknown name removes nothing and does not fail.
     */
    public void deleteGroup(String group) throws WorkstationException {
        em.createNamedQuery("GroupDb.deleteGroupByName").setParameter("application",
                                                                          DEFAULT_APPLICATION).
                setParameter("name", group).executeUpdate();
        em.flush();
    }

    /**
     * The work is done by deleteWorkstationInternal. The flush in finally pushes the removal or
     * the property-set change even when that method throws.
     */
    public void deleteWorkstation(String workstation,
                                  String type) throws WorkstationException {
        try {
            deleteWorkstationInternal(workstation, type);
        } finally {
            em.flush();
        }
    }

    /**
     * Returns an immutable empty list whatever addNew is; no discovery or persistence happens.
     */
    public List<IWorkstation> discoverWorkstations(boolean addNew) throws WorkstationException {
        return Collections.emptyList();
    }

    /**
     * Returns null when no type of that name exists in the default application. More than one
     * match makes getSingleResult throw NonUniqueResultException, which is not caught.
     */
    public ComponentType getComponentType(String componentType) throws WorkstationException {
        try {
            return (ComponentType)em.createNamedQuery("ComponentTypeDb.queryComponentTypeByName").
                setParameter("name", componentType).setParameter("application",
                                                                 DEFAULT_APPLICATION).
                getSingleResult();
        } catch (NoResultException nrEx) {
            return null;
        }
    }

    public int getComponentTypeCount() throws WorkstationException {
        // The count query yields a Long, which is narrowed with intValue.
        return ((Long)em.createNamedQuery("ComponentTypeDb.getComponentTypeCount").
                setParameter("application",
                             DEFAULT_APPLICATION).getSingleResult()).intValue();
    }

    public IGroup getGroup(String group) throws WorkstationException {
        try {
            return (IGroup)em.createNamedQuery("GroupDb.queryGroupByName").
                setParameter("name", group).
                setParameter("application", DEFAULT_APPLICATION).getSingleResult();
        } catch (NoResultException nrEx) {
            return null;
        }
    }

    /**
     * When called through the bean's business interface, the lookup runs in its own new
     * transaction and any caller transaction is suspended. Because the context is
     * transaction-scoped, the group returned is detached once the call ends.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public IGroup getGroupNT(String group) throws WorkstationException {
        return getGroup(group);
    }

    public int getGroupCount() throws WorkstationException {
        return ((Long)em.createNamedQuery("GroupDb.getGroupCount").
                setParameter("application",
                             DEFAULT_APPLICATION).getSingleResult()).intValue();
    }

    /**
     * If host names a stored workstation, that workstation's host name is resolved instead, so a
     * workstation key can stand in for an address. Otherwise host is resolved as given, and an
     * unresolvable name returns null rather than throwing.
     */
    public InetAddress getIP(String host) throws WorkstationException {
        IWorkstation ws = getWorkstation(host);
        if (ws != null) {
            host = ws.getHostName();
        }
        try {
            return HostNameResolver.getByName(host);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public IWorkstation getWorkstation(String workstation) throws WorkstationException {
        // A null name returns null without running the query.
        if(workstation == null) {
            return null;
        }
        try {
            return (IWorkstation)em.createNamedQuery("WorkstationDb.queryWorkstationByName").
                setParameter("name", workstation).
                setParameter("application", DEFAULT_APPLICATION).getSingleResult();
        } catch (NoResultException nrEx) {
            return null;
        }
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public IWorkstation getWorkstationNT(String workstation) throws WorkstationException {
        return getWorkstation(workstation);
    }

    public int getWorkstationCount(String type) throws WorkstationException {
        // A null type counts all workstations of the default application. Otherwise only those
        // returned by the by-type query are counted.
        if (type == null) {
            return ((Long)em.createNamedQuery("WorkstationDb.queryWorkstationCount").
                    setParameter("application",
                                 DEFAULT_APPLICATION).getSingleResult()).intValue();
        } else {
            return ((Long)em.createNamedQuery("WorkstationDb.queryWorkstationCountByType").
                    setParameter("application",
                                 DEFAULT_APPLICATION).setParameter("type",
                                                                   type).
                    getSingleResult()).intValue();
        }
    }

    /**
     * Same count-above-zero rule as componentTypeExists, applied to group names.
     */
    public boolean groupExists(String group) throws WorkstationException {
        Long count =
            (Long)em.createNamedQuery("GroupDb.getGroupCountByName").setParameter("application",
                                                                                  DEFAULT_APPLICATION).
            setParameter("name", group).getSingleResult();
        if (count > 0) {
            return true;
        }
        return false;
    }

    public boolean isReachable(String hostnameOrIp) throws WorkstationException {
        // A port of -1 makes the two-argument overload run only the InetAddress.isReachable probe
        // and skip the socket step.
        return isReachable(hostnameOrIp, -1);
    }

    /**
     * Works in two stages. It resolves the name and probes the host with InetAddress.isReachable
     * for up to 10 seconds. For a non-negative port it then connects a client-mode SSL socket set
     * up by initAgentManagerSocket. A completed TCP connect counts as success, because no
     * handshake or data exchange follows. Each failure is logged and returns false.
     */
    public boolean isReachable(String hostnameOrIp,
                               int port) throws WorkstationException {
        InetAddress addr;
        try {
            addr = InetAddress.getByName(hostnameOrIp);
        } catch (UnknownHostException e) {
            logger.error("WorkStationManager.isReachable() " +
                         "Unknown Host: " + hostnameOrIp);
            return false;
        }

        try {
            // If the host does not answer within 10000 ms, false is returned before any port is
            // tried.
            if (!addr.isReachable(10000)) {
                return false;
            }
            if (port < 0) {
                return true;
            }
            SSLSocket socket = null;
            socket =
                    (SSLSocket)((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket();
            // If the factory gives no socket, the host counts as reachable on the strength of the
            // first probe alone.
            if (socket == null) {
                return true;
            }
            initAgentManagerSocket(socket);
            try {
                // connect is called without a timeout argument, so it can wait as long as the
                // platform allows. The 30-second timeout set after it affects only reads, and none
                // happen here.
                socket.connect(new InetSocketAddress(hostnameOrIp, port));
                socket.setSoTimeout(30000);
            } catch (IOException e) {
                logger.error("WorkStationManager.isReachable() is " +
                             "Unable to connect to " + hostnameOrIp + ':' +
                             port);
                return false;
            } finally {
                // Runs on both the success path and the failure path, so the probe socket is never
                // left open after this method returns.
                try {
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                } catch (IOException e) {
                    /* Do Nothing */
                }
            }
            return true;
        } catch (IOException e) {
            logger.error("WorkStationManager.isReachable() " +
                         "Unknown Unable to connect to " + hostnameOrIp);
            return false;
        }
    }

    /**
     * Sends the line OSType_AgentManager over an SSL connection to the agent manager and returns
     * the first line of the reply. An invalid host/port pair, such as port 70000 or a null host,
     * returns null. An I/O failure or a factory that gives no socket returns the empty string. A
     * peer that closes before sending a line yields null from readLine.
     */
    public String getAgentOsType(String hostnameOrIp,
                                 int port) {

        String osType = "";
        SSLSocket socket = null;
        try {
            InetSocketAddress addr = null;
            // InetSocketAddress throws IllegalArgumentException for a port outside 0 to 65535. It
            // is caught here so no socket is created.
            try {
                addr = new InetSocketAddress(hostnameOrIp, port);
            } catch (IllegalArgumentException ile) {
                return null;
            }

            socket =
                    (SSLSocket)((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket();
            if (socket != null) {
                initAgentManagerSocket(socket);
                socket.connect(addr);
                // The 30-second timeout bounds the readLine below; if the agent never answers, a
                // SocketTimeoutException ends up in the IOException handler.
                socket.setSoTimeout(30000);
                // proactive, attempt to handshake saves us from
                // waiting for this to happen later
                socket.startHandshake();

                OutputStreamWriter outWriter =
                    new OutputStreamWriter(socket.getOutputStream(),
                                           "utf-8");
                BufferedWriter bw = new BufferedWriter(outWriter);
                try {
                    // The literal already ends in a newline, so newLine adds a second, empty line
                    // after the command.
                    bw.write("OSType_AgentManager\n");
                    bw.newLine();
                    bw.flush();

                    InputStream is = null;
                    InputStreamReader isr = null;
                    BufferedReader br = null;
                    try {
                        is = socket.getInputStream();
                        isr = new InputStreamReader(is, "utf-8");
                        br = new BufferedReader(isr);

                        // Only the first reply line is read. End of stream gives null, and that
                        // null becomes the result.
                        osType = br.readLine();

                    } finally {
                        // The reader chain is closed before the writer chain. The outer finally
                        // still checks the socket and closes it if it is open.
                        br.close();
                        isr.close();
                        is.close();
                    }
                } finally {
                    bw.close();
                    outWriter.close();
                }
            }

        } catch (IllegalArgumentException e) {
            // ignored, the OS type read so far is returned
        } catch (IOException e) {
            // osType is still "" at this point unless the failure came after readLine, in which
            // case the line already read is returned.
            logger.error("WorkStationManager.getAgentOSType() " +
                         "Unknown Unable to connect to " + hostnameOrIp);
            return osType;
        } finally {
            try {
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                }
            } catch (IOException e) {
                /* Do Nothing */
            }
        }
        return osType;
    }

    /**
     * Must run before connect so that the handshake uses these settings. It limits protocols and
     * cipher suites to the XmlRequest constants, acts as the client and asks for no client
     * certificate.
     */
    private void initAgentManagerSocket(SSLSocket socket) {
        socket.setEnabledProtocols(XmlRequest.SSL_PROTOCOLS);
        socket.setEnabledCipherSuites(XmlRequest.SSL_CIPHER_SUITES);
        socket.setEnableSessionCreation(true);
        socket.setNeedClientAuth(false);
        socket.setWantClientAuth(false);
        socket.setUseClientMode(true);
    }

    public Map<String, ComponentType> queryComponentTypes() throws WorkstationException {
        // Query results are keyed by name. If two rows share a name, the later one in the result
        // list replaces the earlier one in the HashMap.
        List<ComponentType> componentTypes =
            em.createNamedQuery("ComponentTypeDb.queryComponentTypes").
            setParameter("application", DEFAULT_APPLICATION).getResultList();

        Map<String, ComponentType> result =
            new HashMap<String, ComponentType>(componentTypes.size());
        for (ComponentType c : componentTypes) {
            result.put(c.getName(), c);
        }
        return result;
    }

    public Map<String, IGroup> queryGroups() throws WorkstationException {
        List<IGroup> groups =
            em.createNamedQuery("GroupDb.queryGroups").setParameter("application",
                                                                    DEFAULT_APPLICATION).
            getResultList();

        Map<String, IGroup> result = new HashMap<String, IGroup>(groups.size());
        for (IGroup group : groups) {
            result.put(group.getName(), group);
        }
        return result;
    }

    public Map<String, IWorkstation> queryWorkstations(String type) throws WorkstationException {
        // A null type loads all workstations of the default application, and any other value uses
        // the by-type query. Results are keyed by getKey rather than by a separate name field.
        List<WorkstationDb> workstations =
            type == null ?
            em.createNamedQuery("WorkstationDb.queryWorkstations").
            setParameter("application", DEFAULT_APPLICATION).
            getResultList() :
            em.createNamedQuery("WorkstationDb.queryWorkstationsByType").
            setParameter("application",
                         DEFAULT_APPLICATION).setParameter("type",
                                                           type).getResultList();

        Map<String, IWorkstation> result =
            new HashMap<String, IWorkstation>(workstations.size());
        for (WorkstationDb w : workstations) {
            result.put(w.getKey(), w);
        }
        return result;
    }

    /**
     * The type is loaded in the current transaction and renamed in place. The flush writes the
     * change, and an unknown oldName does nothing.
     */
    public void renameComponentType(String oldName,
                                    String newName) throws WorkstationException {
        ComponentTypeDb componentType =
            (ComponentTypeDb)getComponentType(oldName);
        if (componentType != null) {
            componentType.setName(newName);
            if (!em.contains(componentType)) {
                em.merge(componentType);
            }
            em.flush();
        }
    }

    public void renameGroup(String oldName,
                            String newName) throws WorkstationException {
        // Renaming to the same name does nothing, and an unknown oldName returns silently. The
        // check for an existing target name runs before any change, so a clash leaves the group
        // untouched.
        if (!newName.equals(oldName)) {
            GroupDb group = (GroupDb)getGroup(oldName);
            if (group == null) {
                return;
            }

            if (groupExists(newName)) {
                throw new WorkstationException(0,
                                               "ws.groupExists",
                                               new Object[] { newName },
                                               null);
            }
            group.setName(newName);
            if (!em.contains(group)) {
                em.merge(group);
            }
            em.flush();
        }
    }

    public void renameWorkstation(IWorkstation workstation, String newName,
                                  String type) throws WorkstationException {
        // The cast requires a WorkstationDb, and a newName equal to the current key returns
        // immediately.
        WorkstationDb wrkst = (WorkstationDb)workstation;
        if (newName.equals(wrkst.getKey())) {
            return;
        }

        // With a type, only a workstation named newName that holds a property set of that type
        // blocks the rename. Example: an existing "ws2" without a "VUAgent" set does not block
        // renaming to "ws2" with type "VUAgent".
        if (workstationExists(newName, type)) {
            throw new WorkstationException(0,
                                           "ws.alreadyExists",
                                           new Object[] { newName }, null);
        }
        wrkst.setName(newName);
        if (!em.contains(wrkst)) {
            // A detached workstation is merged and the rename is carried by the managed copy. The
            // WRITE lock on that copy makes JPA force an optimistic version increment at flush.
            wrkst = em.merge(wrkst);
            em.lock(wrkst, LockModeType.WRITE);
        }
        em.flush();
    }

    /**
     * Null types, unnamed types and types whose isModifiable returns false are skipped silently,
     * with no flush.
     */
    public void saveComponentType(ComponentType componentType) throws WorkstationException {
        if (componentType != null && componentType.getName() != null) {
            if (componentType.isModifiable()) {
                if (!em.contains(componentType)) {
                    em.merge(componentType);
                }
                em.flush();
            }
        }
    }

    /**
     * Replace-all: every component type of the default application is bulk-deleted first, then
     * only the modifiable entries in the map are merged back. Non-modifiable entries in the map
     * are not written back by this call, and the map keys are never read.
     */
    public void saveComponentTypes(Map<String, ComponentType> componentTypes) throws WorkstationException {
        deleteComponentTypes();

        for (Map.Entry<String, ComponentType> componentTypeEntry : componentTypes.entrySet()) {
            ComponentType componentType = componentTypeEntry.getValue();
            if (componentType.isModifiable()) {
                if (!em.contains(componentType)) {
                    em.merge(componentType);
                }
            }
        }
        em.flush();
    }

    public void saveGroup(IGroup group) throws WorkstationException {
        if (group != null && group.getName() != null) {
            if (!em.contains(group)) {
                em.merge(group);
            }
            em.flush();
        }
    }

    /**
     * Replace-all for groups: a bulk delete of the application's groups, then a merge of each
     * group the persistence context does not already hold, with one flush at the end.
     */
    public void saveGroups(Collection<IGroup> groups) throws WorkstationException {
        deleteGroups();
        for (IGroup group : groups) {
            if (!em.contains(group)) {
                em.merge(group);
            }
        }
        em.flush();
    }

    /**
     * The flush in finally pushes the merge and lock to the database before the call returns or
     * its exception propagates.
     */
    public IWorkstation saveWorkstation(IWorkstation workstation) throws WorkstationException {
        try {
            return saveWorkstationInternal(workstation);
        } finally {
            em.flush();
        }
    }

    /**
     * Returns the managed merged copy when the argument was detached, and the argument itself
     * otherwise. A null workstation or one with a null key comes back unchanged and nothing is
     * saved.
     */
    protected IWorkstation saveWorkstationInternal(IWorkstation workstation) {
        if (workstation != null && workstation.getKey() != null) {
            if (!em.contains(workstation)) {
                workstation = em.merge(workstation);
                em.lock(workstation, LockModeType.WRITE);
            }
        }
        return workstation;
    }

    /**
     * Stops at the first failure and wraps it with the failing workstation's key, so the
     * workstations before it have been merged but not flushed. Returns the collection passed in,
     * not the merged copies.
     */
    public Collection<IWorkstation> saveWorkstations(Collection<IWorkstation> workstations) throws WorkstationException {
        for (IWorkstation workstation : workstations) {
            try {
                saveWorkstationInternal(workstation);
            } catch (Exception e) {
                throw new WorkstationException(0,
                                               "ws.saveWSError",
                                               new Object[] { workstation.getKey() }, e);
            }
        }
        em.flush();
        return workstations;
    }

    /**
     * A null name throws NullPointerException. With a null type any stored workstation of that
     * name counts. With a type, the workstation must also hold a property set for that type.
     */
    public boolean workstationExists(String workstation,
                                     String type) throws WorkstationException {
        if (workstation == null) {
            throw new NullPointerException("must be non-null: " +
                                           "workstation name");
        }
        try {
            if (type == null) {
                if (getWorkstation(workstation) != null) {
                    return true;
                }
            } else {
                IWorkstation wrkst = getWorkstation(workstation);
                return wrkst == null ? false :
                       wrkst.propertySetExists(type);
            }
        } catch (NoResultException e) {
        }
        return false;
    }

    /**
     * Looks the key up in the default application and throws ws.alreadyExists for an existing key,
     * except for one reserved key compared case-insensitively. key must be non-null, because
     * equalsIgnoreCase is called on it after the query. Persists without flushing; the public
     * wrappers flush.
     */
    protected WorkstationDb createWorkstationInternal(String key,
                                                      String location,
                                                      String type,
                                                      boolean isSystem,
                                                      String osType) throws WorkstationException {
        WorkstationDb workstation = null;
        boolean workstationExists = false;

        try {
            workstation = (WorkstationDb)em.createNamedQuery("WorkstationDb.queryWorkstationByName").
                setParameter("name", key).
                setParameter("application", DEFAULT_APPLICATION).
                getSingleResult();
            workstationExists = true;
        } catch (NoResultException e) {
            workstationExists = false;
        }


        if(!key.equalsIgnoreCase("OLT Server")) {
            if (workstationExists) {
                throw new WorkstationException(0,
                                               "ws.alreadyExists",
                                               new Object[] { key }, null);
            }
        }

        // Only the reserved key can get here with workstationExists true. With a non-null type,
        // the existing entity just gets the new host name. With a null type, a fresh WorkstationDb
        // with that name is built instead.
        if(type != null && workstationExists){
            workstation.setHostName(location);
        }else {
            workstation = new WorkstationDb();
            workstation.setName(key);
            workstation.setHostName(location);
            workstation.setApplication(DEFAULT_APPLICATION);
            workstation.setIsSystem(isSystem);
            workstation.setOsType(osType);
        }
        
        // For the reused entity, which is already managed, persist does nothing beyond cascading.
        // For a new one it schedules the insert.
        em.persist(workstation);
        return workstation;
    }

    /**
     * Bulk delete scoped to the default application that bypasses the persistence context.
     * saveComponentTypes relies on it running before the merges and the flush.
     */
    protected void deleteComponentTypes() {
        em.createNamedQuery("ComponentTypeDb.deleteComponentTypes").setParameter("application",
                                                                                 DEFAULT_APPLICATION).executeUpdate();
    }

    /**
     * Bulk delete of all groups in the default application that bypasses the persistence context.
     * saveGroups calls it before merging the replacement set.
     */
    protected void deleteGroups() {
        em.createNamedQuery("GroupDb.deleteGroupTypes").setParameter("application",
                                                                     DEFAULT_APPLICATION).
            executeUpdate();
    }

    /**
     * With a type, removes that property set and deletes the workstation only when getTypeCount
     * then reports zero. With a null type it deletes the workstation outright. An unknown name
     * makes getWorkstation return null and the next call throw NullPointerException.
     */
    protected void deleteWorkstationInternal(String workstation,
                                             String type) throws WorkstationException {
        IWorkstation wrkst = getWorkstation(workstation);

        if (type != null) {
            wrkst.removePropertySet(type);
        }

        if (type == null || wrkst.getTypeCount() == 0) {
            em.remove(wrkst);
        }
    }

    protected void deleteWorkstations() {
        // Bulk delete of all workstations in the default application. No method here calls it.
        em.createNamedQuery("WorkstationDb.deleteWorkstations").setParameter("application",
                                                                             DEFAULT_APPLICATION).
            executeUpdate();
    }

    /**
     * Runs once after injection and before any business method, so the scoped queries always get a
     * non-null Application. The object is built with id 1 and is never loaded from the database;
     * it serves only as a parameter and an owner reference.
     */
    @PostConstruct
    protected void init() {
        DEFAULT_APPLICATION = new Application();
        DEFAULT_APPLICATION.setId(1);
    }

    /**
     * Strategy used by generateDefaultComponentTypes, which calls getComponent once per discovery
     * type and then getComponents for the result.
     */
    interface IComponentTypeFactory {
        Map<String, ComponentType> getComponents();
        ComponentType getComponent(String name, BaseDiscovery disco);
    }
    
    /**
     * Non-static inner class that collects discoveries into the single ComponentType given to its
     * constructor.
     */
    class CustomComponentTypeFactory implements IComponentTypeFactory {
        public ComponentType CustomType;
        
        public CustomComponentTypeFactory(ComponentType type) {
            CustomType = type;
        }

        @Override
        public ComponentType getComponent(String name, BaseDiscovery disco) {
            DiscoveryMemento mem = new DiscoveryMemento(disco);
            if(disco.getAgentName().equals("Database") ||
                  disco.getAgentName().equals("SNMP") ||
                  disco.getAgentName().equals("VirtualAgent")){
            mem.setEnabled(false);
            
                try {
                    //Replace the visible properties with the agent's discovery inputs
                    mem.getVisibleProperties().clear();
                    
                    // If the metadata lookup throws, the exception is swallowed. The memento is
                    // still stored, with whatever visible properties were put before the failure.
                    Collection<MetricProperty> coll = Finder.getInstance().
                            getDataSourceAgentMetadata(disco.getAgentName()).getDiscoveryInputProperties();
                    for(MetricProperty prop : coll){
                        mem.getVisibleProperties().put(prop.getName(), " ");
                    }
                       
                }catch (Exception e) {}
                CustomType.getDiscoveries().put(disco.getAgentName(), mem);
            }
            return CustomType;
        }

        @Override
        public Map<String, ComponentType> getComponents() {
           // Returns a sorted map holding only the target type, keyed by its name.
           Map<String, ComponentType> map = new TreeMap<String, ComponentType>();
           map.put(CustomType.getName(), CustomType);
           return map;
        }
    }

    /**
     * Visits every discovery type of every agent in map iteration order, letting the factory
     * decide what to keep, and returns what the factory has collected.
     */
    public Map<String, ComponentType> generateDefaultComponentTypes(Map<String, IDataSourceAgentMetadata> agentMap, IComponentTypeFactory factory) {
        
        for (IDataSourceAgentMetadata agent : agentMap.values()) {
            for (BaseDiscovery disco : agent.getDiscoveryTypes().values()) {
                String name = disco.getDiscoveryType();
                factory.getComponent(name, disco);
            }
        }
        return factory.getComponents();
    }
    
    /**
     * Loads the clouds of the default application and keys them by name; a later duplicate name
     * replaces an earlier one.
     */
    public Map<String, ICloud> queryClouds() {
        List<ICloud> clouds =
            em.createNamedQuery("CloudDb.queryClouds").setParameter("application",
                                                                    DEFAULT_APPLICATION).
            getResultList();

        Map<String, ICloud> result = new HashMap<String, ICloud>(clouds.size());
        for (ICloud cloud : clouds) {
            result.put(cloud.getName(), cloud);
        }
        return result;
    }
    
    /**
     * Only builds an unsaved CloudDb attached to the default application, storing the enum
     * constant's name as the type. Returns null if either argument is null; saveCloud must be
     * called to store the cloud.
     */
    public ICloud createCloud(String name, ICloud.CloudType type) {
        if (name == null || type == null)
            return null;
        CloudDb cloud = new CloudDb(name, type.name());
        cloud.setApplication(DEFAULT_APPLICATION);
        return cloud;
    }
    
    /**
     * The cast requires a CloudDb. A null id means a new cloud, which is persisted. A cloud with
     * an id that the context does not hold is merged, and a managed one is just flushed.
     */
    public void saveCloud(ICloud cloud) {
        boolean exists = em.contains(cloud);
        if (((CloudDb)cloud).getId() == null) {
            em.persist(cloud);
        } else if (!exists) {
            em.merge(cloud);
        }
        em.flush();
    }
        
    public boolean cloudExists(String name) throws WorkstationException {
        if(getCloud(name) != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns null when no cloud of that name exists in the default application.
     */
    public ICloud getCloud(String name) throws WorkstationException {
        try {
            ICloud cloud =
                (ICloud)em.createNamedQuery("CloudDb.queryCloudByName").setParameter("application",
                                                                                     DEFAULT_APPLICATION).
                setParameter("name", name).getSingleResult();
            return cloud;
        } catch (NoResultException nrEx) {
        }
        return null;
    }
    
    /**
     * Unlike getCloud, an unknown name lets NoResultException propagate from getSingleResult.
     */
    public void deleteCloud(String name) throws WorkstationException {
        CloudDb cloud =
            (CloudDb)em.createNamedQuery("CloudDb.queryCloudByName").setParameter("application",
                                                                                 DEFAULT_APPLICATION).
            setParameter("name", name).getSingleResult();
        em.remove(cloud);
        em.flush();
    }
    
    /**
     * Stores osType on a newly built workstation. The flush in finally writes it before the call
     * returns.
     */
    @Override
    public IWorkstation createWorkstation(String key, String location,
                                           String type, String osType) throws WorkstationException {
        try {
            return createWorkstationInternal(key, location, type, false, osType);
        } finally {
            em.flush();
        }
    }


	@Override
	public boolean createGroup(String m_name, List<String> m_systems) {
		try{
			Map<String, IWorkstation> workstations = queryWorkstations("VUAgent");
			for(int i=0; m_systems != null && i<m_systems.size(); i++){
				if (!workstations.containsKey(m_systems.get(i))) {
					return false;
				}
			}
		} catch (WorkstationException e1){
			logger.error(e1);
			return false;
		}

        IGroup group;
        try {
            if (groupExists(m_name)) {
                group = getGroup(m_name);
            } else {
                group = createGroup(m_name);
            }
        } catch (WorkstationException e) {
        	logger.error(e);
			return false;
        }

        for (int i = 0; m_systems != null && i < m_systems.size(); i++) {
            String workstation = m_systems.get(i);
            group.add(workstation);
        }
        
        try {
			saveGroup(group);
		} catch (WorkstationException e) {
			e.printStackTrace();
			logger.error(e);
			return false;
		}
        return true;
	}

	/**
	 * If name already has a VUAgent set, the host and port arguments are ignored. The stored host
	 * and Port are checked for reachability and nothing is saved. Otherwise a new workstation gets
	 * Port, Username and a saltless hash of pwd in its AgentManager property set and is saved. The
	 * result reports reachability, so a saved but unreachable workstation returns false.
	 */
	@Override
	public boolean createWorkstation(String name, String host, String typeVuagent, int port,
			String username, String pwd) {

		IWorkstation wkst = null;
        boolean ret = true;
        try {
            if (workstationExists(name, "VUAgent")) {
            	wkst = getWorkstation(name);
                Map mProps = wkst.getPropertySet("VUAgent", "AgentManager");
                host = wkst.getHostName();
                // Port is stored as a string. A missing or non-numeric value throws here, and the
                // catch below turns that into false.
                port = Integer.valueOf((String)mProps.get("Port"));
                ret = isReachable(host, port);
            } else {
            	wkst = createWorkstation(name, host, "VUAgent");
            	Map mProps = wkst.getPropertySet("VUAgent", "AgentManager");
                mProps.put("Port", String.valueOf(port));
                mProps.put("Username", username);
                mProps.put("Password", PasswordUtils.hashPasswordSaltless(pwd));
            
            	ret = isReachable(host, port);
            	// The agent is asked for its OS type only when the port answered, which avoids a
            	// second blocking connect to an unreachable host.
            	if (ret) {
            		String ostype = getAgentOsType(host, port);
            		wkst.setOsType(ostype);
            	}

                // The new workstation is saved even when unreachable, and saveWorkstation flushes
                // the insert made by the three-argument createWorkstation above.
                saveWorkstation(wkst);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	logger.error(e);
            return false;
        }
        return ret;
	}
}
