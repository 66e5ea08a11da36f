package oracle.oats.runitem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.jar.Manifest;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DatabankVariableTable;
import oracle.oats.client.script.IAsset.Type;
import oracle.oats.jagent.AgentClassLoader;
import oracle.oats.jagent.AgentClassLoaderFactory;
import oracle.oats.util.RuntimeSession;
import oracle.oats.utilities.AuthmanCrypt;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.JAEncryptionService;
import oracle.oats.utilities.PBECryptService;
import oracle.oats.utilities.osgi.Version;

/**
 * This class encapsulates all of the information required for a script within a package
 */
public class ScriptPackage {
	
	public static final String RUNTIME_BUNDLES_FOLDER = "runtimeBundles"; 
	/** The version of the script for this SP instance */
	private float m_version;
	/** The version of the actual script */
	private Version m_scriptVersion = Version.emptyVersion;	
	/** Contains information about the test type of the package */
	private ScriptInfo m_scriptInfo;
	/** Databank variable table for this SP */
	private ArrayList<DatabankVariableTable> m_databankVariableTables;
	/** the manifest for the script package */
	private ScriptManifest m_scriptManifest;
	
	/**
	 * Meta information manifest for the package.
	 * null means there is no such meta manifest used by this package. 
	 */
	private Manifest m_metaManifest;
	
	/**
	 * Each package gets its own agent class loader when it is built. setAgentClassLoader may
	 * replace it later.
	 */
	private  AgentClassLoader m_classLoader = 
		AgentClassLoaderFactory.getFactory().createAgentClassLoader();
	private String[] m_additionalJars = null;
	private ScriptPackageFactory factory;
	private RuntimeSession m_runtimeSession = null;
	
	/**
	 * @return the version of the script
	 */
	public Version getScriptVersion() {return m_scriptVersion;}

	/**
	 * @return the version of the SP
	 */
	public float getVersion() {return m_version;}
	
	/**
	 * @param version sets the script version
	 */
	public void setScriptVersion(Version version) {m_scriptVersion = version == null ? Version.emptyVersion : version;}
	
	public void setVersion(float version) {m_version = version;}
	public void setScriptInfo(ScriptInfo scriptInfo) {m_scriptInfo = scriptInfo;}
	public ScriptInfo getScriptInfo() {return m_scriptInfo;}			
	
	public void setDatabankVariableTables(ArrayList<DatabankVariableTable> tables) {m_databankVariableTables = tables;}
	public ArrayList<DatabankVariableTable> getDatabankVariableTables() {return m_databankVariableTables ;}
	
	public AgentClassLoader getAgentClassLoader() {return m_classLoader;}
	public void setAgentClassLoader(AgentClassLoader classLoader) {m_classLoader = classLoader;}

	public ScriptManifest getScriptManifest() {return m_scriptManifest;}
	public void setScriptManifest(ScriptManifest manifest) {m_scriptManifest = manifest;}

	/**
	 * Map to hold script package resource files accessible with their path as key
	 */
	private Map<String, ResourceFile> m_resourceFiles = new HashMap<String, ResourceFile>();
	
	/** Script Package wrapper */
	private IRunItem m_IRunItem = null;
	
	/** Script Package assets */
	private Map<Type, Map<String, IAssetRuntimeReference>> m_assetsMap = new HashMap<Type, Map<String, IAssetRuntimeReference>>();
	private Map<String, File> m_objLibraries = new HashMap<String, File>();
	
	private String m_bundleId = null;
	private String m_libClass = null;
	
	private EncryptionService encryptionService;
	
	protected ScriptPackage(ScriptPackageFactory factory) {
		this.factory = factory;
	}
	
	public IRunItem getRunItem() {return m_IRunItem;}
	public void setRunItem(IRunItem item) {m_IRunItem = item;}
	
	/**
	 * @param resourceName: the name or path of the file within the SC package relative to its expanded root directory
	 * @return the resource file bytes
	 */
	public byte[] getResourceFile(String resourceName) {
		synchronized (m_resourceFiles) {
			if (m_resourceFiles.containsKey(resourceName)) 
				return m_resourceFiles.get(resourceName).getData();
			else
				return null;
		}
	}
	
	
	/**
	 * @param resourceName: the name or path of the file within the SC package relative to its expanded root directory
	 * @return the resource file object
	 */
	public ResourceFile getResourceFileObject(String resourceName) {
		synchronized (m_resourceFiles) {
			if (m_resourceFiles.containsKey(resourceName)) 
				return m_resourceFiles.get(resourceName);
			else
				return null;
		}
	}
	
	/**
	 * A second file added under the same path replaces the first.
	 */
	public void addResourceFile(String resFilePath, ResourceFile resFile) {
		synchronized (m_resourceFiles) {
			m_resourceFiles.put(resFilePath, resFile);
		}		
	}
	
	/**
	 * This is a snapshot taken under the lock. Later additions do not show up in the returned
	 * array, and its order follows HashMap iteration order.
	 */
	public ResourceFile[] getResourceFilesArray(){
		synchronized (m_resourceFiles) {
			// Get the key set
			Iterator<String> iter = m_resourceFiles.keySet().iterator();
			ArrayList<ResourceFile> al = new ArrayList<ResourceFile>();
			// For each key, add its corresponding resource file object in a
			// temporary arraylist
			while (iter.hasNext()) {
				String key = iter.next();
				al.add(m_resourceFiles.get(key));
			}
			// Generate the return array
			return al.toArray(new ResourceFile[al.size()]);
		}
	}	

	public String toString() {
		StringBuilder buf =  new StringBuilder();
		buf.append("<ScriptPackage ");
		if (m_IRunItem != null)
			buf.append("name=\"").append(m_IRunItem.IRunItem_getControllerID()).append("\" ");
		buf.append("version=\"").append(m_version).append("\" ");
		buf.append("/>\r\n");
		return buf.toString();
	}

	/**
	 * @param manifest the metaManifest of the script package.
	 */
	public void setMetaManifest(Manifest manifest) {
		m_metaManifest = manifest;
	}
	
	/**
	 * Get meta manifest of the script package. 
	 * @return null if there is no such manifest, ie, the package does not use it.
	 */
	public Manifest getMetaManifest() {
		return m_metaManifest;
	}


	/** The script or function library of the alias; a script calls both the same way. */
	public AssetPackageRuntimeReference getScriptAsset(String alias) {
		synchronized(m_assetsMap) {
			Map<String, IAssetRuntimeReference> map = m_assetsMap.get(Type.SCRIPT);
			Object ret = map == null ? null : map.get(alias);
			if (ret == null && m_assetsMap.get(Type.FUNCLIB) != null)
				ret = m_assetsMap.get(Type.FUNCLIB).get(alias);
			if (ret == null || !(ret instanceof AssetPackageRuntimeReference))
				return null;
			else 
				return (AssetPackageRuntimeReference)ret;
		}
		
	}
	
	/**
	 * This returns null when no SCRIPT assets exist, as opposed to an empty map. The result is a
	 * snapshot copy, so callers may iterate it without holding the lock. Null keys and non-package
	 * references are dropped.
	 */
	public Map<String, AssetPackageRuntimeReference> getScriptAssets() {
		synchronized(m_assetsMap) {
			Map<String, IAssetRuntimeReference> map = m_assetsMap.get(Type.SCRIPT);
			if (map == null)
				return null;
			Map<String, AssetPackageRuntimeReference> result = new HashMap<String, AssetPackageRuntimeReference>();
	        Iterator<Map.Entry<String, IAssetRuntimeReference>> iterator = map.entrySet().iterator();
	        while (iterator.hasNext()) {
	            Map.Entry<String, IAssetRuntimeReference> entry = iterator.next();
	            if (entry.getKey() != null && entry.getValue() instanceof AssetPackageRuntimeReference) {
	                result.put(entry.getKey(), (AssetPackageRuntimeReference)entry.getValue());
	            }
	        }
	        return result;			
		}
		
	}

	
	/**
	 * A function library is a script asset whose library class is set. A plain script alias yields
	 * null here.
	 */
	public AssetPackageRuntimeReference getFuncLibAsset(String alias) {
		AssetPackageRuntimeReference ref = getScriptAsset(alias);
	
		if (ref != null && ref.getLibClass() != null)
			return ref;
		else
			return null;
	
	}

	
	public File getObjLibAsset(String alias) {
		synchronized(m_assetsMap) {
			Map<String, IAssetRuntimeReference> map = m_assetsMap.get(Type.OBJECTLIB);
			if (map == null)
				return null;
			Object ret = map.get(alias);
			// An alias bound to any other reference kind is treated as absent.
			if (ret == null || !(ret instanceof AssetFileRuntimeReference))
				return null;
			AssetFileRuntimeReference assetRef = (AssetFileRuntimeReference)ret;
			// An object library owned by this package is resolved through the local alias table
			// filled by addObjectLibrary. A library in another package is taken from the reference
			// itself.
			if(assetRef.getReferencedPackage() == this) {
				String refAlias = assetRef.getReferencedAlias();
				return m_objLibraries.get(refAlias);
			}else {
				return assetRef.get();
			}
		}
		
	}
	
	/**
	 * This method does not take the m_assetsMap lock that the readers hold. Adding concurrently
	 * with a lookup therefore relies on the caller's ordering. A later add with the same type and
	 * alias replaces the earlier reference.
	 */
	public void addAsset(Type type, IAssetRuntimeReference assetRef, String alias) {
		Map<String, IAssetRuntimeReference> map = m_assetsMap.get(type);
		if (map == null) {
			map = new HashMap<String, IAssetRuntimeReference>();
			map.put(alias, assetRef);
			m_assetsMap.put(type,  map);
		}else {
			map.put(alias, assetRef);
		}
	}
	
	public void addObjectLibrary(String alias, File objLibFile){
		m_objLibraries.put(alias, objLibFile);
	}
	
	public String[] getAdditionalJars() {
		return m_additionalJars;
	}
	
	public void setAdditionalJars(String[] jars) {
		m_additionalJars = jars;
	}
	
	/**
	 * The original factory that created this instance of the ScriptPackage
	 * 
	 * @return the factory that created this script package
	 */
	public ScriptPackageFactory getScriptPackageFactory() {
		return factory ;
	}
	
	public void setRuntimeSession(RuntimeSession session) {
		m_runtimeSession = session;
	}
	
	public RuntimeSession getRuntimeSession() {
		return m_runtimeSession;
	}
	
	/**
	 * This returns null when no script assets were ever added. When scripts exist but none has a
	 * library class, it returns an empty array.
	 */
	public AssetPackageRuntimeReference[] getFuncLibAssets() {
		AssetPackageRuntimeReference[] ret = (AssetPackageRuntimeReference[])null;
		synchronized(m_assetsMap) {
			Map<String, IAssetRuntimeReference> map = m_assetsMap.get(Type.SCRIPT);
			if (map == null)
				return null;
			Collection<IAssetRuntimeReference> refs = map.values();
			ArrayList<AssetPackageRuntimeReference> list = new ArrayList<AssetPackageRuntimeReference>(refs.size());
			for(IAssetRuntimeReference ref : refs) {
				// This cast assumes every SCRIPT-type asset is an AssetPackageRuntimeReference.
				// Any other kind throws ClassCastException, whereas getScriptAssets filters such
				// entries out.
				AssetPackageRuntimeReference pRef = (AssetPackageRuntimeReference)ref;
				if (pRef.getLibClass() != null) {
					list.add(pRef);
				}
			}
			ret = new AssetPackageRuntimeReference[list.size()];
			ret = list.toArray(ret);
		
			return ret;
		}
	}
	
	public String getBundleId() {
		return m_bundleId;
		
	}

	public void setBundleId(String id) {
		m_bundleId = id;
	}

	public String getLibClass() {
		return m_libClass;
	}

	public void setLibClass(String libClass) {
		m_libClass = libClass;
	}

	/**
	 * Sets the encryption service of this script
	 * @param encryptionService
	 */	
	public void setEncryptionService(EncryptionService encryptionService){
		this.encryptionService = encryptionService;
	}
	
	public EncryptionService getEncryptionService(){
		return encryptionService;
	}
	
	/**
	 * Update encryption services from given passwords of all the scriptassets
	 * @param encryptionPasswords
	 * @param propertiesFile
	 */
	public void updateEncryptionServices(Map<String,String> encryptionPasswords, String propertiesFile) {
		updateEncryptionServices(encryptionPasswords, propertiesFile, new HashSet<String>());
	}
	
	/**
	 * Update encryption services by the given passwords
	 * 
	 * @param encryptionPasswords
	 * @param propertiesFile
	 */
	private void updateEncryptionServices(Map<String,String> encryptionPasswords, String propertiesFile, Set<String> visitedScriptGuidSet) {
		String guid = getScriptInfo().getScriptGUID();
		// The visited set is keyed by script GUID and shared across the whole recursion, so a
		// script reached twice, or a cycle of scripts referencing each other, is updated only once
		// and the walk always ends. A null GUID is also recorded once, so only the first script
		// without a GUID is processed.
		if (visitedScriptGuidSet.add(guid) == false){
			return;  // already visited, skip it
		}
		// Update current script's encryption service
		EncryptionService service = getEncryptionService();
		if (service instanceof PBECryptService){
			// A PBECryptService keeps its current password unless the map holds an entry for this
			// script's GUID.
			if (encryptionPasswords != null && encryptionPasswords.isEmpty() == false){
				String password = encryptionPasswords.get(guid);
				if (password != null){
					service.updatePassword(password);
				}
			}
		}
		else if (service instanceof AuthmanCrypt){
			service = JAEncryptionService.getOldEncryptionService(propertiesFile);
			setEncryptionService(service);
		}
		
		// Traverse all the scriptassets to update their encryption services
		Map<String, AssetPackageRuntimeReference> scriptReferences = getScriptAssets();
		// A script with no referenced scripts ends the recursion here.
		if (scriptReferences == null || scriptReferences.isEmpty()) return; // no script asset (referenced script object)
		
		Iterator<String> iterator = scriptReferences.keySet().iterator();
		while(iterator.hasNext()){
			AssetPackageRuntimeReference reference = scriptReferences.get(iterator.next());
			// Only references that resolve to a ScriptPackage are followed. Any other referenced
			// object is skipped.
			if (reference.get() instanceof ScriptPackage){
				ScriptPackage assetPackage = reference.get();
				assetPackage.updateEncryptionServices(encryptionPasswords, propertiesFile, visitedScriptGuidSet);
			}
		}
	}
	
	/**
	 * Construct encryption services for all the scripts
	 * @return the encryption services keyed by script GUID
	 */
	public Map<String,EncryptionService> constructEncryptionServices(){
		return constructEncryptionServices(new HashSet<String>());
	}
	
	private Map<String,EncryptionService> constructEncryptionServices(Set<String> visitedScriptGuidSet){
		Map<String,EncryptionService> encryptionServices = new HashMap<String,EncryptionService>();
		
		String guid = getScriptInfo().getScriptGUID();
		// The visited set cuts cycles between referenced scripts. A script already seen
		// contributes an empty map, so when two assets reference the same script its service is
		// collected only once, from whichever path reaches it first.
		if (visitedScriptGuidSet.add(guid) == false){ // has been visited
			return Collections.emptyMap();
		}
		
		// Scripts with no GUID or no encryption service are left out of the map but their assets
		// are still walked.
		if (guid != null && encryptionService != null){
			encryptionServices.put(guid, encryptionService);
		}
		
		Map<String, AssetPackageRuntimeReference> scriptAssets = getScriptAssets();
		if(scriptAssets == null || scriptAssets.isEmpty()){
			return encryptionServices;
		}
		
		// The key set comes from a fresh copy, and each alias is looked up again through
		// getScriptAsset. Every alias in that copy maps to an AssetPackageRuntimeReference, so the
		// lookup does not return null unless the asset map is changed meanwhile.
		Set<String> keySet = getScriptAssets().keySet();
		
		Iterator<String> iterator = keySet.iterator();
		while(iterator.hasNext()){
			AssetPackageRuntimeReference ref = getScriptAsset(iterator.next());
			if (ref.get() instanceof ScriptPackage){
				ScriptPackage assetPackage = ref.get();
				Map<String,EncryptionService> assetEncryptionServices = assetPackage.constructEncryptionServices(visitedScriptGuidSet);
				if (assetEncryptionServices.isEmpty() == false){
					encryptionServices.putAll(assetEncryptionServices);
				}
			}	
		}
		return encryptionServices;
	}
}
