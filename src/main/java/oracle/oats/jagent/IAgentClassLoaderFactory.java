package oracle.oats.jagent;

/**
 * This interface is used to allow implementers of IJavaAgent to create
 * their own customized class loaders.
 */
public interface IAgentClassLoaderFactory {

    /**
     * Create a class loader
     * 
     * @return the class loader that will be used to load test classes
     */
    public AgentClassLoader createAgentClassLoader();

}
