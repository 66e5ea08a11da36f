/*
 * Builds and keeps one databank context per controller ID for a named provider instance, within
 * one timeout budget shared by all of them. The configurator constructs the provider and then
 * calls reconfigureProvider with a start-users configuration. Each virtual user that has a
 * controller ID and uses a databank gets a context, created once in the inherited contexts map
 * through a latched container, so later callers for the same ID reuse it. Closing the provider
 * removes it from its configurator before the inherited close runs.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.common.databank.AbstractDatabankProvider;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.LatchedDatabankContainer;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.ivus.StartUsers;
import oracle.oats.runitem.IRunItem;

class OltAgentDatabankProvider extends AbstractDatabankProvider<OltAgentDatabankContext>
{	
	/**
	 * Binds the latched container to this provider's context type, so one container per controller
	 * ID can hold either the built context or the exception from building it.
	 */
	class OltDatabankContextContainer extends LatchedDatabankContainer<OltAgentDatabankContext> {}

    /**
     * Holds the map from instance names to providers; close uses it to drop this provider's entry.
     */
    private final OltAgentDatabankProviderConfigurator configurator;
	
	OltAgentDatabankProvider(OltAgentDatabankProviderConfigurator configurator, String instanceName)
	{
		super(instanceName);
		this.configurator = configurator;		
	}
	
	@Override
    protected void close(TimeUnit unit, long timeout) throws DatabankException
    {
        // Removing the entry first means a later getProvider call with the same instance name
        // builds a new provider instead of being handed this closing one.
        this.configurator.removeProvider(this);
        super.close(unit, timeout);
    }

	
	/**
	 * Returns this, so the configurator can return the result directly. Contexts that already
	 * exist are left unchanged, so a second configuration for the same controller ID has no effect
	 * on it.
	 */
	OltAgentDatabankProvider reconfigureProvider(OltAgentDatabankProviderConfiguration providerConfiguration, TimeUnit unit, long timeout) throws DatabankException
	{
        // The budget is kept in nanoseconds so that System.nanoTime differences can be subtracted
        // from it. For example, with 2 seconds, if the first context takes 1.5 seconds, the next
        // one gets 0.5 seconds.
        long timeoutNanos = unit.toNanos(timeout);
		StartUsers startUsers = providerConfiguration.getStartUsers();		
		List<AgentInfoVUser> vusers = startUsers.m_agentVusers;
		for(AgentInfoVUser vuserInfo : vusers)
		{
		    DatabankOptions[] dbOptions = vuserInfo.getRunSettings().getDatabankOptions();
	        // The run list must have at least one entry, because only the first entry's run item
	        // supplies the controller ID and databank definitions.
	        IRunItem script = vuserInfo.getProfile().getRunList()[0].getRunItem();	    
	        ArrayList<DataBankInfo> dbInfos = script.IRunItem_getScriptPackage().getScriptInfo().getDatabankInfos();
		    // Users without a controller ID, or with databanks turned off, are skipped and use
		    // none of the budget.
		    if(script.IRunItem_getControllerID() != null && vuserInfo.getRunSettings().isUsingDatabank())
		    {
		        // This is checked before putIfAbsent, so an exhausted budget throws without
		        // mapping any container for that ID.
		        if(timeoutNanos <= 0) throw DatabankException.createDatabankFailedToInitializeException(
		                script.IRunItem_getControllerID(), "<all>", new TimeoutException()); 
	            LatchedDatabankContainer<OltAgentDatabankContext> contextContainer = new OltDatabankContextContainer();
	            // putIfAbsent returns null only to the caller whose new container was mapped. That
	            // caller builds the context, and every other caller gets the container that
	            // already exists.
	            LatchedDatabankContainer<OltAgentDatabankContext> returnedContextContainer = this.contexts.putIfAbsent(script.IRunItem_getControllerID(), contextContainer);
	            contextContainer = (returnedContextContainer == null) ? contextContainer : returnedContextContainer;                   
	            // only first requester can create the context
                long startTime = System.nanoTime();
                if(returnedContextContainer == null)
                {
                    try { 
                        contextContainer.set(
                                new OltAgentDatabankContext(
                                        script.IRunItem_getControllerID(), 
                                        this, 
                                        script, 
                                        dbOptions, 
                                        dbInfos, 
                                        script.IRunItem_getScriptPackage().getEncryptionService(), 
                                        providerConfiguration.getClusterConnectionSpec(), 
                                        TimeUnit.SECONDS, 
                                        vuserInfo.getProfile().m_runSettings.getDatabankReadTimeout(), 
                                        TimeUnit.NANOSECONDS, 
                                        timeoutNanos));
                    } catch(DatabankException exception) {
                		// Storing the exception before rethrowing it means other holders of this
                		// container get the failure instead of a value that was never set.
                		contextContainer.set(exception);
                		throw exception;
                	} 
                } else { 
                    // This warning is written only when debug logging is enabled.
                    if(logger.isDebugEnabled()) 
                        logger.warn("Attempted to reconfigure existing databank context '" + script.IRunItem_getControllerID() + "', can't be done right now");
                }
                // Elapsed time is charged even when the context already existed.
                timeoutNanos -= (System.nanoTime() - startTime);
		    }
		}
		return this;
	}
}
