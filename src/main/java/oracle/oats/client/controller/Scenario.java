/*
 * Holds the settings of one scenario: where it is stored (repository, workspace, name, extension,
 * version), which kinds of data to save, a ramp monitor, server statistics and a synchronized list
 * of DynamicProfile entries. Most members are plain getters and setters over fields with fixed
 * defaults. updateStorage is the one method that ties the fields together: it rewrites the
 * scenario's repository and workspace and pushes them, with the current databank save settings,
 * into every profile's base profile. The databank fields should therefore be set before
 * updateStorage is called. toString renders the object as XML through XmlSerializer.
 */
package oracle.oats.client.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.oats.xml.BeanSerialization.XmlSerializer;

public class Scenario implements Serializable
{
	/**
	 * The serialized form stays compatible only while this value is left unchanged.
	 */
	static final long serialVersionUID = 1;
	public final static String EXTENSION = "scn";
	public final static String EXPORT_EXTENSION = "scnzip";


	private String m_repository = null;
	private String m_workspace = null;
	private String m_name = null;
	private String m_extension = null;
	private String m_version = null;
	private String m_lastModified = null;
	private String m_lastUser = null;
	private boolean m_rampPerScript = false;

	private RampMonitor m_rampMonitor = null;
	/**
	 * The synchronized wrapper makes single calls such as add, get and remove atomic, but
	 * iteration is not: code walking the list must hold the list's lock to avoid concurrent
	 * changes.
	 */
	private List<DynamicProfile> m_profiles = Collections.synchronizedList(new ArrayList<DynamicProfile>());
	/**
	 * Unlike the other repository fields, which start as null, this one starts as "Default".
	 */
	private String m_dataRepository = "Default";
	/**
	 * The recorded-data, playback-result and databank save flags all default to true.
	 */
	private boolean m_bSaveRecordedData = true;
	private ServerStatsInfo m_serverStats = null;
	private boolean m_hasOldScripts = false;
	private String m_databankPathStr = null;
	private boolean m_bSavePlaybackResult = true;

	public boolean getSavePlaybackResult()
	{
		return m_bSavePlaybackResult;
	}

	public void setSavePlaybackResult(boolean bValue)
	{
		m_bSavePlaybackResult = bValue;
	}

	private boolean m_bSaveDataBank = true;

	public boolean getSaveDataBank()
	{
		return m_bSaveDataBank;
	}

	public void setSaveDataBank(boolean bValue)
	{
		m_bSaveDataBank = bValue;
	}

	private String m_sDatabankRepository = null;

	public String getDatabankRepository()
	{
		return m_sDatabankRepository;
	}

	public void setDatabankRepository(String value)
	{
		m_sDatabankRepository = value;
	}

	private String m_sDatabankWorkspace = null;

	public String getDatabankWorkspace()
	{
		return m_sDatabankWorkspace;
	}

	public void setDatabankWorkspace(String value)
	{
		m_sDatabankWorkspace = value;
	}

	public boolean getSaveGenericJar()
	{
		return m_bSaveGenericJar;
	}

	public void setSaveGenericJar(boolean bValue)
	{
		m_bSaveGenericJar = bValue;
	}

	/**
	 * This flag has no initializer, so it defaults to false, unlike the other save flags above.
	 */
	private boolean m_bSaveGenericJar;

	public String getGenericJarRepository()
	{
		return m_sGenericJarRepository;
	}

	public void setGenericJarRepository(String value)
	{
		m_sGenericJarRepository = value;
	}

	private String m_sGenericJarRepository;

	public String getGenericJarWorkspace()
	{
		return m_sGenericJarWorkspace;
	}

	public void setGenericJarWorkspace(String value)
	{
		m_sGenericJarWorkspace = value;
	}

	private String m_sGenericJarWorkspace;

	/**
	 * Leaves every field at its default, including a null name and an empty profile list.
	 */
	public Scenario()
	{
	}

	public Scenario(String name)
	{
		this.m_name = name;
	}

	public String getRepository()
	{
		return m_repository;
	}

	public void setRepository(String repository)
	{
		this.m_repository = repository;
	}

	public String getWorkspace()
	{
		return m_workspace;
	}

	public void setWorkspace(String workspace)
	{
		this.m_workspace = workspace;
	}

	public String getName()
	{
		return this.m_name;
	}

	public void setName(String name)
	{
		this.m_name = name;
	}

	public String getExtension()
	{
		return m_extension;
	}

	public void setExtension(String extension)
	{
		this.m_extension = extension;
	}

	public String getVersion()
	{
		return m_version;
	}

	public void setVersion(String version)
	{
		this.m_version = version;
	}

	public String getLastModified()
	{
		return this.m_lastModified;
	}

	public void setLastModified(String lastModified)
	{
		this.m_lastModified = lastModified;
	}

	public String getLastUser()
	{
		return this.m_lastUser;
	}

	public void setLastUser(String lastUser)
	{
		this.m_lastUser = lastUser;
	}

	public RampMonitor getRampMonitor()
	{
		return m_rampMonitor;
	}

	public void setRampMonitor(RampMonitor rampInfo)
	{
		this.m_rampMonitor = rampInfo;
	}

	/**
	 * @return the dataRepository
	 */

	public String getDataRepository()
	{
		return m_dataRepository;
	}

	/**
	 * @param value
	 *            the dataRepository to set
	 */
	public void setDataRepository(String value)
	{
		m_dataRepository = value;
	}

	/**
	 * @return the saveRecordedData
	 */
	public boolean getSaveRecordedData()
	{
		return m_bSaveRecordedData;
	}

	/**
	 * @param value
	 *            the saveRecordedData to set
	 */
	public void setSaveRecordedData(boolean value)
	{
		m_bSaveRecordedData = value;
	}

	/**
	 * @return the serverStats
	 */
	public ServerStatsInfo getServerStats()
	{
		return m_serverStats;
	}

	/**
	 * @param info
	 *            the serverStats to set
	 */
	public void setServerStats(ServerStatsInfo info)
	{
		m_serverStats = info;
	}

	/**
	 * Any exception from serialization is caught and returned as a message string, so toString
	 * never throws for an object that cannot be serialized.
	 */
	public String toString()
	{
		try
		{
			return (XmlSerializer.save(this, null));
		}
		catch (Exception e)
		{
			return ("Could not serialize Scenario object into xml: " + e.getMessage());
		}
	}

	public void addProfile(DynamicProfile udp)
	{
		m_profiles.add(udp);
	}

	/**
	 * The iterator runs over the live list, not a copy, so a structural change made while it is in
	 * use makes it fail.
	 */
	public Iterator<DynamicProfile> listProfiles()
	{
		return (m_profiles.iterator());
	}

	/**
	 * The raw List returned is the internal list itself, so changes made through it change this
	 * scenario.
	 */
	public List getProfiles()
	{
		return m_profiles;
	}

	/**
	 * An out-of-range index, for example -1 or getProfileCount(), returns null instead of
	 * throwing.
	 */
	public DynamicProfile getProfile(int pnum)
	{
		try
		{
			return (m_profiles.get(pnum));
		}
		catch (IndexOutOfBoundsException e)
		{
			return null;
		}
	}

	public int getProfileCount()
	{
		return m_profiles.size();
	}

	/**
	 * An out-of-range index is ignored, so removing index 5 from a three-profile list does
	 * nothing.
	 */
	public void removeProfile(int pnum)
	{
		try
		{
			m_profiles.remove(pnum);
		}
		catch (IndexOutOfBoundsException e)
		{
		}
	}

	/**
	 * Removes only the first profile equal to the argument. A profile that is not present leaves
	 * the list unchanged.
	 */
	public void removeProfile(DynamicProfile prof)
	{
		m_profiles.remove(prof);
	}

	public void clearProfiles()
	{
		m_profiles.clear();
	}

	public boolean getHasOldScripts()
	{
		return m_hasOldScripts;
	}

	public void setHasOldScripts(boolean hasOldScripts)
	{
		m_hasOldScripts = hasOldScripts;
	}

	public String getDatabankPathStr()
	{
		return m_databankPathStr;
	}

	public void setDatabankPathStr(String str)
	{
		m_databankPathStr = str;
	}

	/**
	 * The new location is stored on the scenario first, so the loop below passes the updated
	 * values to every profile.
	 */
	public void updateStorage(String repository, String workspace)
	{
		m_repository = repository;
		m_workspace = workspace;

		// Each pass re-reads the size, so the loop covers exactly the profiles present at that
		// point.
		for (int i = 0; m_profiles != null && i < m_profiles.size(); i++)
		{
			DynamicProfile profile = m_profiles.get(i);
			// Each profile must have a base profile, because its result is used without a null
			// check.
			Profile baseprofile = profile.getBaseProfile();
			baseprofile.setRepository(m_repository);
			baseprofile.setWorkspace(m_workspace);
			// Passes the scenario's current databank save flag and location, so setSaveDataBank,
			// setDatabankRepository and setDatabankWorkspace must already hold their final values.
			baseprofile.fixRepositoryinScript(m_repository, m_workspace, m_bSaveDataBank, m_sDatabankRepository,
					m_sDatabankWorkspace);
		}
	}

	/**
	 * Whether hardware estimation data should be saved.
	 */
	private boolean m_bSaveHardwareEstimationData = false;

	public void setSaveHardwareEstimationData(boolean saveHardwareEstimationData)
	{
		this.m_bSaveHardwareEstimationData = saveHardwareEstimationData;
	}

	public boolean getSaveHardwareEstimationData()
	{
		return this.m_bSaveHardwareEstimationData;
	}

	public boolean isRampPerScript() {
		return m_rampPerScript;
	}

	public void setRampPerScript(boolean rampPerScript) {
		this.m_rampPerScript = rampPerScript;
	}
}
