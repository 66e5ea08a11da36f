/*
 * Builds and caches one catalog of modules from the Eclipse extension registry. The first
 * getSingleton call reads the module declarations and then the module references, and maps each
 * contributing plugin to a module id. The dependency and incompatibility tables are loaded on
 * their first query, and both loaders look up plugins through that plugin map. Dependencies are
 * expanded transitively and always include the basic module once it is declared. Any registry
 * change drops the cached instance, so the next getSingleton call rebuilds everything from the
 * registry.
 */
package oracle.oats.scripting.modules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.Platform;

public class AllModules
{
    /**
     * The first two points are read once by getSingleton; the dependency and incompatibility
     * points are read only on the first getDependencies or getIncompatibilities call.
     */
    public static final String MODULES_EXTENSION_POINT_ID = "oracle.oats.scripting.modules.modules";
    public static final String MODULE_REFERENCES_EXTENSION_POINT_ID = "oracle.oats.scripting.modules.moduleReferences";
    public static final String MODULE_DEPENDENCIES_EXTENSION_POINT_ID = "oracle.oats.scripting.modules.moduleDependencies";
    public static final String MODULE_INCOMPATIBILITIES_EXTENSION_POINT_ID = "oracle.oats.scripting.modules.moduleIncompatibilities";

    /**
     * Built with the empty version, so it is meant for equalsIgnoreVersion lookups such as
     * findModule; a map lookup with it misses a basic module declared with a version.
     */
    public static final ModuleId BASIC_MODULE_ID = new ModuleId("oracle.oats.scripting.modules.basic");
    public static final ModuleId BROWSER_MODULE_ID = new ModuleId("oracle.oats.scripting.modules.browser");
    
    private static final String ATT_MODULE = "module";  // NOI18N

    private static final String ATT_ID = "id";  // NOI18N

    private static final String ATT_LABEL = "label";  // NOI18N

    private static final String ATT_VERSION = "version";  // NOI18N

    private static final String ATT_TRANSASSET_FACTORY = "transientAssetFactory";

    /**
     * Static but set by the first constructor call, using the runtime class of that instance.
     */
    private static Logger logger = null;

    /**
     * Cached catalog; set by getSingleton and cleared by invalidateCache when the registry
     * changes.
     */
    private static AllModules g_modules;

    /**
     * Keyed by the contributing plugin, so each plugin maps to at most one module id; a later
     * putInMap for the same plugin overwrites the earlier one, and references are read after
     * declarations.
     */
    private Map<IContributor, ModuleId> m_moduleMap = new HashMap<IContributor, ModuleId>();

    private List<Module> m_modules = new ArrayList<Module>();

    /**
     * Null means not loaded yet; getDependencies loads it on the first call.
     */
    private Map<ModuleId, List<ModuleId>> m_dependencies;

    private Map<ModuleId, List<ModuleId>> m_incompatibilities;

    /**
     * At most one factory per module id; a duplicate declaration only gets a factory if the
     * earlier attempts failed.
     */
    private Map<ModuleId, Object> m_transientAssetFactoryMap = new HashMap<ModuleId, Object>();

    private IRegistryChangeListener m_listener;

    protected AllModules()
    {
        if (logger == null) {
            logger = Logger.getLogger(getClass());
        }
        // Each instance registers its own listener; the listener clears whatever instance is
        // currently cached, not only this one.
        Platform.getExtensionRegistry().addRegistryChangeListener(
                m_listener = new IRegistryChangeListener() {
                    public void registryChanged(IRegistryChangeEvent event)
                    {
                        logger.debug("invalidating cached Modules info");
                        // Unregistering first means a listener acts on at most one registry
                        // change.
                        Platform.getExtensionRegistry().removeRegistryChangeListener(this);
                        invalidateCache();
                    }
                });
    }

    /**
     * Unregisters the listener if this instance is collected before any registry change has
     * removed it.
     */
    @Override
    public void finalize()
    {
        Platform.getExtensionRegistry().removeRegistryChangeListener(m_listener);
    }

    /**
     * Holders of the old instance keep using its data; only later getSingleton calls see a new
     * one.
     */
    private static void invalidateCache()
    {
        g_modules = null;
    }

    /**
     * Synchronized: concurrent first calls wait until one instance is built and loaded.
     */
    public static synchronized AllModules getSingleton()
    {
        AllModules modules = g_modules;
        if (modules == null) {
            modules = new AllModules();
            // Published before it is filled; other callers wait on the lock until loading ends.
            g_modules = modules;

            IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
                    MODULES_EXTENSION_POINT_ID);
            if (logger.isDebugEnabled()) {
                logger.debug("Adding Modules from this many extensions: "
                        + point.getExtensions().length);
            }
            for (IExtension extension : point.getExtensions()) {
                for (IConfigurationElement element : extension.getConfigurationElements()) {
                    if (ATT_MODULE.equals(element.getName())) {
                        String id = element.getAttribute(ATT_ID);
                        String version = element.getAttribute(ATT_VERSION);
                        // A missing version attribute leaves the empty version, while a missing id
                        // makes the ModuleId constructor throw NullPointerException.
                        ModuleId mid = new ModuleId(id, version);
                        // If one extension declares several modules, its plugin ends up mapped to
                        // the last of them.
                        modules.putInMap(extension, mid);
                        modules.addToList(mid, element.getAttribute(ATT_LABEL));
                        String transAssetFactory = element.getAttribute(ATT_TRANSASSET_FACTORY);
                        // A failed factory creation is only logged; the module is still listed and
                        // getTransientAssetFactory returns null for it.
                        if (transAssetFactory != null)
                            if (modules.m_transientAssetFactoryMap.containsKey(mid) == false) {
                                try {
                                    Object factory = element
                                            .createExecutableExtension(ATT_TRANSASSET_FACTORY);
                                    modules.m_transientAssetFactoryMap.put(mid, factory);
                                }
                                // CHECKSTYLE:OFF
                                catch (Exception ex) {
                                    // CHECKSTYLE:ON
                                    logger.warn(
                                            "cannot create transient asset factory for module \""
                                                    + mid + "\"", ex);
                                }
                            }
                    }
                }
            }

            // A reference lets a plugin that declares no module act for a declared module, so its
            // dependency and incompatibility extensions are filed under that module.
            point = Platform.getExtensionRegistry().getExtensionPoint(
                    MODULE_REFERENCES_EXTENSION_POINT_ID);
            if (logger.isDebugEnabled()) {
                logger.debug("Adding Module References from this many extensions: "
                        + point.getExtensions().length);
            }
            for (IExtension extension : point.getExtensions()) {
                for (IConfigurationElement element : extension.getConfigurationElements()) {
                    if (ATT_MODULE.equals(element.getName())) {
                        // Built without a version because findModule matches by id alone and
                        // returns the first declared module with that id.
                        ModuleId id = new ModuleId(element.getAttribute(ATT_ID));
                        Module referencedModule = modules.findModule(id);
                        if (referencedModule == null) {
                            logger
                                    .error("Module '" + id.getId()
                                            + "' referenced in plugin '"
                                            + extension.getContributor().getName()
                                            + "' was not found.");
                        } else {
                            // Takes the declared version, so the mapped id equals the one in
                            // m_modules, including the version; for example, a reference to "x"
                            // where "x" is declared with version 2 maps to x with version 2.
                            ModuleId mid = new ModuleId(id.getId(), referencedModule.getVersion());
                            modules.putInMap(extension, mid);
                        }
                    }
                }
            }
        }
        return modules;
    }

    /**
     * Returns a new list, so callers can change it or iterate it while the catalog is used
     * elsewhere.
     */
    public List<Module> getAvailableModules()
    {
        List<Module> modulesCopy = new LinkedList<Module>();

        synchronized (this) {
            for (Module module : m_modules) {
                modulesCopy.add(module);
            }
        }

        return modulesCopy;
    }

    /**
     * Null for a plugin that neither declares nor references a module.
     */
    public ModuleId getModuleId(IExtension extension)
    {
        return m_moduleMap.get(extension.getContributor());
    }

    /**
     * Linear scan that compares ids only; the version of the argument is ignored.
     */
    public Module findModule(ModuleId moduleId)
    {
        for (Module module : m_modules) {
            if (module.getId().equalsIgnoreVersion(moduleId)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive comparison of the plain id string; the result carries the declared
     * version.
     */
    public ModuleId findModuleId(String id)
    {
        for (Module module : m_modules) {
            if (module.getId().getId().equals(id)) {
                return module.getId();
            }
        }
        return null;
    }

    /**
     * Returns the cached, fully expanded list itself, not a copy. The map lookup uses
     * ModuleId.equals, so the version must match the declared one, as in ids from findModuleId. A
     * module with no entry gives null.
     */
    public synchronized List<ModuleId> getDependencies(ModuleId module)
    {
        if (m_dependencies == null)
            loadDepenencies();
        return m_dependencies.get(module);
    }

    public synchronized List<ModuleId> getIncompatibilities(ModuleId module)
    {
        if (m_incompatibilities == null)
            loadIncompatibilities();
        return m_incompatibilities.get(module);
    }

    /**
     * The module comes first, followed by its expanded dependencies in cached order; a null id
     * gives an empty Modules.
     */
    public Modules getDependenciesAndSelf(ModuleId moduleId)
    {
        if (moduleId == null)
            return new Modules();

        List<ModuleId> modules = new ArrayList<ModuleId>();
        modules.add(moduleId);
        List<ModuleId> dependencies = getDependencies(moduleId);
        if (dependencies != null) {
            for (ModuleId module : dependencies)
                modules.add(module);
        }
        return new Modules(modules);
    }

    /**
     * Null when the module declared no factory or its creation failed.
     */
    public Object getTransientAssetFactory(ModuleId moduleId)
    {
        return m_transientAssetFactoryMap.get(moduleId);
    }

    private void loadDepenencies()
    {
        // Assigned before loading so that getDependencies calls made during the expansion find a
        // map and do not start a second load.
        m_dependencies = new HashMap<ModuleId, List<ModuleId>>();
        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
                MODULE_DEPENDENCIES_EXTENSION_POINT_ID);
        if (logger.isDebugEnabled()) {
            logger.debug("Adding Module Dependencies from this many extensions: "
                    + point.getExtensions().length);
        }
        for (IExtension extension : point.getExtensions()) {
            // Null for a plugin with no module, which files its list under a null key; a second
            // extension from the same plugin replaces the first list.
            ModuleId moduleId = getModuleId(extension);
            List<ModuleId> ids = new ArrayList<ModuleId>();

            for (IConfigurationElement element : extension.getConfigurationElements()) {
                if (ATT_MODULE.equals(element.getName())) {
                    // Dependencies on undeclared modules are dropped without a log entry; the kept
                    // ones carry the declared version.
                    Module module = findModule(new ModuleId(element.getAttribute(ATT_ID)));
                    if (module != null) {
                        ids.add(module.getId());
                    }
                }
            }
            m_dependencies.put(moduleId, ids);
        }

        // add mandatory 'basic' module dependency to all modules, except for basic
        addMandatoryModuleDependency();

        // convert into recursive list
        for (List<ModuleId> dependencies : m_dependencies.values()) {
            // Lists are expanded in place; while this loop runs, the walk's own getDependencies
            // calls see the non-null map and lists that may be partly expanded, and other threads
            // wait on the lock.
            addDependencies(dependencies);
        }
    }

    // add mandatory 'basic' module dependency to all modules, except for basic
    private void addMandatoryModuleDependency()
    {
        // Looked up ignoring version, so the declared basic module's own id, with its version, is
        // what gets added.
        Module basicModule = findModule(BASIC_MODULE_ID);
        if (basicModule != null) {
            List<Module> allModules = getAvailableModules();
            for (Module module : allModules) {
                ModuleId moduleId = module.getId();
                if (!moduleId.equalsIgnoreVersion(BASIC_MODULE_ID)) {
                    List<ModuleId> dependencies = m_dependencies.get(moduleId);
                    if (dependencies == null) {
                        dependencies = new ArrayList<ModuleId>();
                        m_dependencies.put(moduleId, dependencies);
                    }
                    // Skips basic if the plugin already listed it, so basic appears once in each
                    // list.
                    if (!dependencies.contains(basicModule.getId()))
                        dependencies.add(basicModule.getId());
                }
            }
        } else {
            logger.error("Mandatory module is missing: " + BASIC_MODULE_ID.getId());
        }
    }

    /**
     * Expands the list in place to its transitive closure. For example, with A:[B] and B:[C], A's
     * list becomes [B, C]. The checked list is shared by every root in this call, so each module's
     * list is walked once.
     */
    public void addDependencies(List<ModuleId> dependencies)
    {
        List<ModuleId> modulesChecked = new ArrayList<ModuleId>();
        // Iterates a copy because addOtherDependencies appends to the list, and iterating the
        // original would throw ConcurrentModificationException.
        List<ModuleId> copy = new ArrayList<ModuleId>(dependencies);
        for (ModuleId moduleId : copy)
            addOtherDependencies(dependencies, moduleId, modulesChecked);
    }

    /**
     * Adds the module, then recurses into its dependencies, reading them through getDependencies.
     */
    private void addOtherDependencies(List<ModuleId> mainDependencies, ModuleId moduleId,
            List<ModuleId> modulesChecked)
    {
        if (!mainDependencies.contains(moduleId))
            mainDependencies.add(moduleId);
        List<ModuleId> dependencies = getDependencies(moduleId);
        // Stops at a module with no entry, at the list being built (a cycle back to its owner),
        // and at an already visited module, so cycles end.
        if (dependencies == null || dependencies == mainDependencies || modulesChecked.contains(moduleId))
            return;
        modulesChecked.add(moduleId);
        for (ModuleId testModuleId : dependencies)
            addOtherDependencies(mainDependencies, testModuleId, modulesChecked);
    }

    /**
     * The three steps run in this order. Empty lists first let every declared module's lookup
     * return a list. Mirroring pairs then makes direct incompatibilities two-way. Inheriting last
     * gives each module the incompatibilities of its expanded dependencies, and that step may
     * trigger loadDepenencies under the same lock.
     */
    private void loadIncompatibilities()
    {
        m_incompatibilities = new HashMap<ModuleId, List<ModuleId>>();
        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
                MODULE_INCOMPATIBILITIES_EXTENSION_POINT_ID);
        if (logger.isDebugEnabled()) {
            logger.debug("Adding Module Incompatibilities from this many extensions: "
                    + point.getExtensions().length);
        }
        for (IExtension extension : point.getExtensions()) {
            ModuleId moduleId = getModuleId(extension);
            List<ModuleId> ids = new ArrayList<ModuleId>();

            for (IConfigurationElement element : extension.getConfigurationElements()) {
                if (ATT_MODULE.equals(element.getName())) {
                    Module module = findModule(new ModuleId(element.getAttribute(ATT_ID)));
                    if (module != null) {
                        ids.add(module.getId());
                    }
                }
            }
            m_incompatibilities.put(moduleId, ids);
        }

        // Gives each declared module a list, so the later steps can add to it without null checks.
        addEmptyIncompatiblities();
        addIncompatiblePairs();
        addDependantsIncompatiblities();
    }

    /**
     * Covers modules that no incompatibility extension names.
     */
    private void addEmptyIncompatiblities()
    {
        for (Module module : getAvailableModules()) {
            List<ModuleId> incompatibilies = m_incompatibilities.get(module.getId());
            if (incompatibilies == null) {
                incompatibilies = new ArrayList<ModuleId>();
                m_incompatibilities.put(module.getId(), incompatibilies);
            }
        }
    }

    /**
     * If A lists B, then B gains A. The check skips an entry B already has.
     */
    private void addIncompatiblePairs()
    {
        for (Module module : getAvailableModules()) {
            List<ModuleId> incompatibilies = m_incompatibilities.get(module.getId());
            // Ids in these lists come from findModule, so each has a list from
            // addEmptyIncompatiblities.
            for (ModuleId moduleId : incompatibilies) {
                List<ModuleId> otherIncompatibilies = m_incompatibilities.get(moduleId);
                if (!otherIncompatibilies.contains(module.getId())) {
                    otherIncompatibilies.add(module.getId());
                }
            }
        }
    }

    /**
     * For example, if A depends on B and B is incompatible with C, A's list gains C. Because this
     * runs after the mirroring step, C's list does not gain A.
     */
    private void addDependantsIncompatiblities()
    {
        for (Module module : getAvailableModules()) {
            List<ModuleId> dependencies = getDependencies(module.getId());
            if (dependencies == null)
                continue; // if this module has no dependencies, then it cannot have parent incompatiblities
            List<ModuleId> incompatibilies = m_incompatibilities.get(module.getId());
            // Dependency ids are lists' own entries from getDependencies, so they match the
            // incompatibility keys, which use the declared versions.
            for (ModuleId moduleId : dependencies) {
                List<ModuleId> dependantsIncompatibilies = m_incompatibilities.get(moduleId);
                if (dependantsIncompatibilies == null)
                    continue;
                // add incompatibilities to this module if they are a parent
                for (ModuleId dependantsModuleId : dependantsIncompatibilies)
                    incompatibilies.add(dependantsModuleId);
            }
        }
    }

    /**
     * Replaces any id already stored for the same plugin.
     */
    private void putInMap(IExtension extension, ModuleId moduleId)
    {
        m_moduleMap.put(extension.getContributor(), moduleId);
    }

    /**
     * Appends without checking for duplicates, so findModule returns the first module declared
     * with a given id.
     */
    private void addToList(ModuleId moduleId, String label)
    {
        Module module = new Module();
        module.setId(moduleId);
        module.setLabel(label);
        m_modules.add(module);
    }
}
