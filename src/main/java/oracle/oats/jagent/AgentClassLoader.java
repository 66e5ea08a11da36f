package oracle.oats.jagent;

import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.tester.common.CustomTransParser;
import oracle.oats.tester.common.CustomTransformFunction;

import org.apache.log4j.Logger;

/**
 * Class loader for script classes: classes it has defined are cached by dotted name, and pending
 * class data is checked before the parent, so script classes win over ones the parent could load.
 */
public class AgentClassLoader extends ClassLoader {

	// Map<classname(String),Class>
	private Map<String, Class> m_classes;
	// Pending class data (classname(String) => classdata(byte[]))
	private Map<String, byte[]> m_pendingClassData;

	private Logger m_logger = LoggerHelper.getLogger(AgentClassLoader.class.getName());

	/**
	 * The package currently being executed.
	 */
	protected ScriptPackage m_package = null;

	private static AgentClassLoader g_globalInstance;

	/**
	 * Created lazily through the current factory. A factory set after the first call has no effect
	 * on the instance already created.
	 */
	public static synchronized AgentClassLoader getGlobalInstance() {
        if (g_globalInstance == null) {
            g_globalInstance = AgentClassLoaderFactory.getFactory().createAgentClassLoader();
        }

        return g_globalInstance;
    }

    public AgentClassLoader() {
		// Uses the creating thread's context class loader as parent, so it depends on the thread
		// that runs the first creation.
		super(Thread.currentThread().getContextClassLoader());
		m_classes = new HashMap<String, Class>();
	}

	public AgentClassLoader(ClassLoader parent) {
		super(parent);
		m_classes = new HashMap<String, Class>();
	}

	public void setPackage(ScriptPackage p) {
		m_package = p;
	}

	public ScriptPackage getPackage() {
		return m_package;
	}
	 
	/**
	 * Slash-separated names are turned into dotted names so the cache key matches the name
	 * loadClass receives. A name that is already cached is not defined again and simply returns
	 * the existing class.
	 */
	public synchronized Class addClass(String classname, byte[] data, int offset, int length) {

		classname = classname.replace('/', '.');

		Class c = m_classes.get(classname);
		if (c == null) {
			m_logger.debug("Defining class " + classname + "");

			// We may have pending class data for this class
			if (m_pendingClassData != null) {
				// The pending bytes are dropped before defineClass, so if defining fails the
				// pending data is not retried.
				m_pendingClassData.remove(classname);
			}

			c = defineClass(classname, data, offset, length);
		}
		if (c != null) {
			m_logger.debug("Adding class " + classname + "");
			m_classes.put(classname, c);

			//If the class is custom function for Custom Transform, register it to the Custom Transform Parser
			if (CustomTransformFunction.class.isAssignableFrom(c)) {
			    try {
			        Object customTransformFunctionInstance = c.newInstance();
			        m_logger.info("Adding custom transform function class " + c.getName());
	                CustomTransParser.addCustomTransformFunction((CustomTransformFunction)customTransformFunctionInstance);
			    } catch (Exception e) {
			        m_logger.error("Exception instantiating custom transform function "+c.getName(), e);
			    }
			}
		}
		return c;
	}

	/**
	 * Keeps the bytes of a class to define when it is first loaded, so that the classes of a jar
	 * can be given in any order.
	 */
	public synchronized void addPendingClass(String classname, byte[] data) {
		if (m_pendingClassData == null) {
			m_pendingClassData = new HashMap<String, byte[]>();
		}
		m_pendingClassData.put(classname.replace('/', '.'), data);
	}

	public synchronized List<Class> findClasses(IClassFilter classFilter) {
        List<Class> result = new ArrayList<Class>();
        for (Class nextClass : m_classes.values()) {
            if (classFilter.accept(nextClass)) {
                result.add(nextClass);
            }
        }
        return result;
    }

	@Override
	public synchronized Class loadClass(String classname, boolean resolve) throws ClassNotFoundException {
		// First check to see if this class has already been loaded.
		Class c = m_classes.get(classname);
		if (c != null) {
			return c;
		}
		c = findLoadedClass(classname);
		if (c != null) {
			return c;
		}

		// Next check to see if we have class data pending.  If we do try and define.
		// This is done before checking the parent class loader, so user
		// defined classes take precedence over system ones
		if (m_pendingClassData != null) {
			byte[] data = m_pendingClassData.get(classname);
			if (data != null) {
				c = addClass(classname, data, 0, data.length);
			}
		}
		if (c != null) {
			return c;
		}

		// Is there JARs that match? 
		if (m_systemJarsClassLoader != null) {
            try {
            	c = m_systemJarsClassLoader.loadClass(classname);
                return c;     
            } catch (ClassNotFoundException e) {
            }
		}
		
		// Try parent
		try {
			c = super.loadClass(classname, resolve);
			return c;
		} catch (ClassNotFoundException e) {
		}

		// Try system.
		c = findSystemClass(classname);
		return c;
	}

	private URLClassLoader m_systemJarsClassLoader = null;
}
