package oracle.oats.jagent.repository;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.jagent.repository.impl.AgentLocalRepositoryProvider;
import oracle.oats.jagent.repository.impl.AgentOltRepositoryProvider;

/**
 * Instantiates repository provider implementation instances.
 */
public final class RepositoryProviderFactory {

    /**
     * Provider that obtains repositories from JAgent's local filesystem.
     */
    public static final String AGENT_LOCAL_PROVIDER = "oracle.oats.repository.agent.local";
    
    /**
     * Provider that obtains repositories from the OLT repository service.
     */
    public static final String AGENT_OLT_PROVIDER = "oracle.oats.repository.agent.olt";
    
    private static final Map<String, RepositoryProvider> PROVIDERS 
        = new HashMap<String, RepositoryProvider>();
    
    static {
        PROVIDERS.put(AGENT_LOCAL_PROVIDER, new AgentLocalRepositoryProvider());
        PROVIDERS.put(AGENT_OLT_PROVIDER, new AgentOltRepositoryProvider());
    }

    
    /**
     * @param providerName
     * @param initParam
     * 
     * @return Initialized provider instance.
     * 
     * @throws IllegalArgumentException
     * if providerName is not recognized, or initParam is unacceptable
     * to the provider.
     */
    public static RepositoryProvider getInstance(String providerName, Object initParam) {
        
        RepositoryProvider p = PROVIDERS.get(providerName);
        
        if(p == null) {
        	throw new IllegalArgumentException(new StringBuilder("unsupported provider '").append(providerName).append("'").toString());
        }
        
        return p.initialize(initParam);
    }
    
    /**
     * @return Initialized local provider instance.
     */
    public static RepositoryProvider getDefaultInstance() {
        return getInstance(AGENT_LOCAL_PROVIDER, null);
    }
}
