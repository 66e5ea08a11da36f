package oracle.oats.jwgPro.databank;

import java.util.Map;

import oracle.oats.jagent.LocalController;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.utilities.EncryptionService;

/**
 * Configuration used by {@link StandaloneDatabankProvider}.  A configuration
 * is necessary for creating and managing a databank context specific to a
 * specific {@link ScriptPackage} object as well as encryption utilities
 * for that context.
 */
public class StandaloneDatabankProviderConfiguration {
	/**
	 * All fields are final and assigned once in the constructor, but the map is held by reference,
	 * so later changes to it by the caller are visible here.
	 */
	private final String instanceName;
	private final ScriptPackage scriptPackage;
	private final Map<String, EncryptionService> encryptionServices;
	private final LocalController localController;

	/**
	 * Creates a configuration with a human name for the instance, 
	 * a {@link ScriptPackage} that describes this context, and any
	 *  {@link EncryptionService} objects used during context creation.
	 * @param instanceName this instance name
	 * @param scriptPackage the script package for the context
	 * @param encryptionServices the maps of encryption service objects by encryption source guid
	 * @param localController the associated LocalController
	 */
	public StandaloneDatabankProviderConfiguration(String instanceName, ScriptPackage scriptPackage,
			Map<String, EncryptionService> encryptionServices, LocalController localController) {
		this.instanceName = instanceName;
		this.scriptPackage = scriptPackage;
		this.encryptionServices = encryptionServices;
		this.localController = localController;
	}

	/**
	 * Returns the instance name given to this configuration.
	 * @return the instance name
	 */
	public String getInstanceName() {
		return instanceName;
	}
	
	/**
	 * Returns the {@link ScriptPackage} associated with this context
	 * @return the script package
	 */
	public ScriptPackage getScriptPackage() {
		return scriptPackage;
	}

	/**
	 * Returns the map of all encryption services used during the context creation.
	 * @return the map of encryption services
	 */
	public Map<String, EncryptionService> getEncryptionServices() {
		return encryptionServices;
	}

	/**
	 * Returns the encryption service for the specified guid used in the context creation.
	 * @param guid the guid
	 * @return the EncryptionService object for the guid.  null if the guid hasn't named an EncryptionService object 
	 */
	public EncryptionService getEncryptionService(String guid) {
		// A null map is allowed; lookups then return null, the same result as an unknown guid.
		if (encryptionServices != null) {
			return encryptionServices.get(guid);
		} else {
			return null;
		}
	}

	/**
	 * Returns the associated local controller.
	 * @return the local controller
	 */
	public LocalController getLocalController() {
		return localController;
	}
}
