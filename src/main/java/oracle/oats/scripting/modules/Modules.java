/*
 * An ordered list of module ids that notifies registered listeners when replaceAll changes its
 * contents. Membership uses ModuleId.equals, so the version counts, except in
 * containsIgnoreVersion. Listeners are held in a list that is replaced on every change. A
 * replacement first reports the ids that left, then the ids that arrived.
 */
package oracle.oats.scripting.modules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class Modules implements Iterable<ModuleId>
{
    /**
     * The default is an empty, unmodifiable list, while the list constructor stores the caller's
     * list as given.
     */
    private List<ModuleId> m_modules = Collections.unmodifiableList(new ArrayList<ModuleId>());

    /**
     * Copied on every add or remove, so a notification loop already running keeps iterating the
     * old list.
     */
    private List<IModulesListener> m_listeners = new ArrayList<IModulesListener>();

    private static Logger logger = Logger.getLogger(Modules.class);

    public Modules()
    {
        // empty modules list
    }

    public Modules(List<ModuleId> modules)
    {
        m_modules = modules;
    }

    @Override
    public Iterator<ModuleId> iterator()
    {
        return m_modules.iterator();
    }

    /**
     * Inserting each id at index 0 reverses the order into a new list; the stored list is
     * unchanged.
     */
    public Iterator<ModuleId> reverseIterator()
    {
        List<ModuleId> reversedModules = new ArrayList<ModuleId>();
        for (ModuleId module : m_modules) {
            reversedModules.add(0, module);
        }
        return reversedModules.iterator();
    }

    /**
     * The old ids are copied before the swap so the removals can be computed. A version change
     * counts as both a removal and an addition: replacing [a;1] with [a;2] fires removed a;1, then
     * added a;2.
     */
    public void replaceAll(List<ModuleId> newModules)
    {
    	List<ModuleId> modulesCopy = new ArrayList<ModuleId>();
    	modulesCopy.addAll(m_modules);

    	m_modules = Collections.unmodifiableList(newModules);
    	
    	for (ModuleId module : modulesCopy) {
    		if (!newModules.contains(module)) {
    			fireModuleRemoved(module);
    		}
    	}
    	
    	for (ModuleId module : newModules) {
    		if (!modulesCopy.contains(module)) {
    			fireModuleAdded(module);
    		}
    	}
    }

    public int size()
    {
        return m_modules.size();
    }

    /**
     * Requires an equal version: a with version 1 is not found in a list holding a with version 2.
     */
    public boolean contains(ModuleId module)
    {
        if (module == null) {
            // A null module is never contained.
            return false;
        }
        return m_modules.contains(module);
    }

    public boolean containsIgnoreVersion(ModuleId module)
    {
        if (module == null) {
            return false;
        }
        for (ModuleId id : m_modules) {
            if (id.equalsIgnoreVersion(module))
                return true;
        }
        return false;
    }

    /**
     * Compares sizes, then checks that each of the other list's ids is contained here, so order is
     * ignored.
     */
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
            return false;
        if (!(object instanceof Modules))
            return false;

        Modules modules = (Modules) object;
        if (modules.size() != this.size())
            return false;

        Iterator iterator = modules.iterator();
        while (iterator.hasNext()) {
            ModuleId module = (ModuleId) iterator.next();
            if (!this.contains(module))
                return false;
        }

        return true;
    }

    /**
     * Builds a new list instead of changing the current one.
     */
    public void addListener(IModulesListener listener)
    {
    	List<IModulesListener> newListeners = new ArrayList<IModulesListener>();
    	newListeners.addAll(m_listeners);
    	newListeners.add(listener);
    	m_listeners = newListeners;
    }

    public void removeListener(IModulesListener listener)
    {
    	List<IModulesListener> newListeners = new ArrayList<IModulesListener>();
    	newListeners.addAll(m_listeners);
    	newListeners.remove(listener);
    	m_listeners = newListeners;
    }

    /**
     * An exception from one listener is logged, and the remaining listeners are still notified.
     */
    private void fireModuleAdded(ModuleId module)
    {
        for (IModulesListener listener : m_listeners) {
            try {
                listener.onModuleAdded(module);
            } catch (Exception e) {
                logger.error("onModuleAdded: ", e);
            }
        }
    }

    private void fireModuleRemoved(ModuleId module)
    {
        for (IModulesListener listener : m_listeners) {
            try {
                listener.onModuleRemoved(module);
            } catch (Exception e) {
                logger.error("onModuleRemoved: ", e);
            }
        }
    }

}
