/*
 * Provides the scripting JWGController as a single instance built when the class initializes; its
 * constructor passes itself to setAbstractInstance, and createRemoteDataManager installs a
 * ScriptingSharedDataManager. It also carries a RemoteController and a repository path that
 * callers set and read back, both null until set.
 */
package oracle.oats.jagent.scripting;

import oracle.oats.jwgPro.JWGController;

public class ScriptingController extends JWGController
{
    public final static String  SCRIPTING_CONTROLLER = "JWGController";
    private static ScriptingController g_instance = new ScriptingController();
    
    /**
     * Static method to getInstance
     * 
     * @return ScriptingController instance
     */
    public static synchronized ScriptingController getInstance()
    {
        return g_instance;
    }
    
    public ScriptingController()
    {
        setAbstractInstance(this);
    }
    
    protected void createRemoteDataManager()
    {
        m_sharedDataManager = new ScriptingSharedDataManager();
    }
    
    private RemoteController remoteController;
    private String repository_path = null;

    public RemoteController getRemoteController() {
        return remoteController;
    }

    public void setRemoteController(RemoteController remoteController) {
        this.remoteController = remoteController;
    }
    
    public String getRepository_path() {
        return repository_path;
    }
    
    public void setRepository_path(String repository_path) {
        this.repository_path = repository_path;
    }

    /**
     * Returns the same instance as getInstance, typed as the base class.
     */
    public static synchronized JWGController getInstance_2() {
        return getInstance();
    }
}
