package oracle.oats.datasources.services.jndi;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.server.jndi.JndiLookup;

/**
 * Base class that implements basic JNDI service lookup,
 * so that the client need not do the messing around with
 * the JNDI context.
 */
public abstract class BasicService {

    protected String m_serviceName;
    protected String m_jndiName;
    protected Object m_binding;
    protected Class m_bindingInterface;

    /**
     * Construct the basic service for a name.
     *
     * @param service represents the EJB.
     * @param jndiName the JNDI binding name used to look up the EJB in JNDI.
     * @param interfaceClass represents the interface of the EJB to be used.
     * @param lock set to true if the EJB factory should be retrieved at this point, otherwise false.
     */
    protected BasicService(String service, String jndiName, Class interfaceClass, boolean lock) {
        m_serviceName = service;
        m_jndiName = jndiName;
        m_bindingInterface = interfaceClass;
        m_binding = null;
        if (lock == true) {
            lock();
        }
    }

    /**
     * Get the EJB factory for querying EJB data.
     *
     * @return the EJB factory.
     */
    public Object getBinding() {
        Object binding = m_binding;
        if (binding != null) {
            return binding;
        }
        return lookup();
    }

    /**
     * Get the EJB factory for querying EJB data early.
     */
    public synchronized void lock() {
        if (m_binding != null) {
            return;
        }
        m_binding = lookup();
    }

    /**
     * Unlock the EJB factory.
     */
    public synchronized void unlock() {
        m_binding = null;
    }

    /**
     * Get the EJB factory.
     * @return the EJB factory.
     */
    protected Object lookup() {
        InitialContext ctx = null;
        try {
            ctx = JndiLookup.createInitialContext();
            // look up the JNDI name
            Object result = ctx.lookup(m_jndiName);
            // make sure that the object implements the correct interface
            if (!m_bindingInterface.isAssignableFrom(result.getClass())) {
                throw new ClassCastException("Service " + m_serviceName
                      + " at JNDI name "  + m_jndiName
                      + " does not implement correct interface " + m_bindingInterface.getName());
            }
            // return the result
            return result;
        }
        catch (NamingException nonameX) {
            IllegalStateException ise = new IllegalStateException("Service " + m_serviceName
                              + " unavailable at name "  + m_jndiName);
            ise.initCause(nonameX);
            throw ise;
        }
        finally {
            if (ctx != null) {
                try {
                    ctx.close();
                }
                catch (NamingException closeX) {
                    // ignore failure to release the context
                }
            }
        }
    }

}
