package oracle.oats.jagent;

/**
 * This class provides a factory for creating AgentClassLoaders.
 * The factory can be replaced through setFactory.
 */
public class AgentClassLoaderFactory {

    private static IAgentClassLoaderFactory g_factory;

    /**
     * The default factory builds an AgentClassLoader whose parent is the calling thread's context
     * class loader.
     */
    public static synchronized IAgentClassLoaderFactory getFactory() {
        if (g_factory == null) {
            g_factory = new IAgentClassLoaderFactory() {
                public AgentClassLoader createAgentClassLoader() {
                    return new AgentClassLoader();
                }
            };
        }
        return g_factory;
    }

    /**
     * Passing null brings back the default factory on the next getFactory call.
     */
    public static synchronized void setFactory(IAgentClassLoaderFactory factory) {
        g_factory = factory;
    }
}
