package oracle.oats.client.controller;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.oats.client.databank.DataBankInfo;

public class Profile implements IProfileGet, Serializable {

	/**
	 * The serial version id for class Profile.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * Storage for the job extension name.
	 */
	public static final String JOB_EXTENSION = "udp";

	/**
	 * The profile repository.
	 */
	private String m_repository = null;

	/**
	 * The profile workspace.
	 */
	private String m_workspace = null;

	/**
	 * Storage for profile name.
	 */
	private String m_name = null;

	/**
	 * Storage for profile type (document, etc)
	 */
	private String m_type = null;

	/**
	 * The list of agents to use with this scenario.
	 */
	private String[] m_agents = null;

	/**
	 * The list of modules to use with this profile.
	 */
	private String[] m_modules = null;

	/**
	 * The list of sync points for this profile.
	 */
	private String[] m_syncPoints = null;

	/**
	 * The start pre-execution list (Jobs).
	 */
	private List<Object> m_pre = Collections
			.synchronizedList(new ArrayList<Object>());

	/**
	 * The run list (Jobs).
	 */
	private List<Object> m_run = Collections
			.synchronizedList(new ArrayList<Object>());

	/**
	 * The post-run list (Jobs).
	 */
	private List<Object> m_post = Collections
			.synchronizedList(new ArrayList<Object>());

	/**
	 * The error list (Jobs).
	 */
	private List<Object> m_error = Collections
			.synchronizedList(new ArrayList<Object>());

	/**
	 * Constructor for Profile class
	 */
	public Profile(String pSnapshotRepository, String pScenarioWorkspace,
			String pProfileName, String pProfileDocumentType) {
		m_repository = pSnapshotRepository;
		m_workspace = pScenarioWorkspace;
		m_name = pProfileName;
		m_type = pProfileDocumentType;
	}

	/**
	 * Constructor for Profile class
	 */
	public Profile() {
	}

	/**
	 * Signature from interface IProfileGet.
	 */
	@Override
	public String getRepository() {
		return m_repository;
	}

	/**
	 * Sets the Repository property.
	 * 
	 */
	public void setRepository(String repository) {
		m_repository = repository;
	}

	/**
	 * Signature from interface IProfileGet.
	 */
	@Override
	public String getWorkspace() {
		return m_workspace;
	}

	/**
	 * Sets the WS property.
	 * 
	 */
	public void setWorkspace(String workspace) {
		m_workspace = workspace;
	}

	/**
	 * Signature from interface IProfileGet.
	 */
	@Override
	public String getName() {
		return m_name;
	}

	/**
	 * Sets the profile name property value.
	 * 
	 */
	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Signature from interface IProfileGet.
	 */
	@Override
	public String getType() {
		return m_type;
	}

	/**
	 * Sets the profile type property value.
	 * 
	 */
	public void setType(String value) {
		m_type = value;
	}

	/**
	 * Gets the Agents property value.
	 * 
	 * @return The Agents property value.
	 */
	public String[] getAgents() {
		return m_agents;
	}

	/**
	 * Sets the Agents property value.
	 * 
	 * @param agents
	 *            The Agents property value.
	 */
	public void setAgents(String[] agents) {
		m_agents = agents;
	}

	/**
	 * Gets the Modules property value.
	 * 
	 * @return The Modules property value.
	 */
	public String[] getModules() {
		return m_modules;

	}

	/**
	 * Sets the Modules property value.
	 * 
	 * @param modules
	 *            The Modules property value.
	 */
	public void setModules(String[] modules) {
		m_modules = modules;
	}

	/**
	 * Gets the PreRun list.
	 * 
	 * @return The PreRun list.
	 */
	public List<Object> getPreList() {
		return m_pre;
	}

	/**
	 * Gets the Run list.
	 * 
	 * @return the Run list.
	 */
	public List<Object> getRunList() {
		return m_run;
	}

	/**
	 * Gets the PostRun list.
	 * 
	 * @return the PostRun list.
	 */
	public List<Object> getPostList() {
		return m_post;
	}

	/**
	 * Gets the ErrorRun list.
	 * 
	 * @return The ErrorRun list.
	 */
	public List<Object> getErrorList() {
		return m_error;
	}

	/**
	 * Gets the sync points for this profile.
	 * 
	 * @return The Sync Points property value.
	 */
	public String[] getSyncPoints() {
		return m_syncPoints;
	}

	/**
	 * Sets the sync points for this profile.
	 * 
	 * @param value
	 *            The sync points.
	 */
	public void setSyncPoints(String[] value) {
		m_syncPoints = value;
	}

	/**
	 * Helper method to gather the profile stream objects by a specified
	 * container type.
	 * 
	 * @param type
	 *            The type of list to filter on.
	 * 
	 * @return The list containing the profile stream objects of the declared
	 *         data type.
	 */
	private <T> List<T> gatherByType(Class<T> type) {
		// The result keeps section order: pre, then run, then post, then error. Objects of other
		// types are skipped.
		List<T> list = new ArrayList<T>();

		Iterator<?> iter = m_pre.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();

			if (type.isInstance(obj)) {
				list.add((T) obj);
			}
		}

		iter = m_run.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();

			if (type.isInstance(obj)) {
				list.add((T) obj);
			}
		}

		iter = m_post.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();

			if (type.isInstance(obj)) {
				list.add((T) obj);
			}
		}

		iter = m_error.iterator();

		while (iter.hasNext()) {
			Object obj = iter.next();

			if (type.isInstance(obj)) {
				list.add((T) obj);
			}
		}

		return list;
	}

	/**
	 * Helper method to gather the sync points by going over all the scripts and
	 * gather the info from each scripts.
	 */
	private List<SyncPointInfo> gatherSyncPoints() {
		List<SyncPointInfo> list = new ArrayList<SyncPointInfo>();
		ScriptInfo scriptObj;
		// Only the run list is searched. Scripts in the pre, post and error lists do not
		// contribute sync points.
		for (Object o : m_run) {
			if (o instanceof ScriptInfo) {
				scriptObj = (ScriptInfo) o;
				ArrayList<SyncPointInfo> syncPoints = scriptObj
						.getSyncPointInfos();
				if (syncPoints != null) {
					list.addAll(syncPoints);
				}
			}
		}
		return list;
	}

	/**
	 * Fixes the repository for all script objects for the profile.
	 * 
	 * @param actualRepository
	 *            The new repository to use for the profile.
	 */
	public void fixRepositoryinScript(String actualRepository,
			String actualWorkspace, boolean isInternalDatabank,
			String databankScenarioRepository,
			String databankScenarioWorkspace) {

		if (actualRepository == null)
			throw new NullPointerException(
					"must be non-null: actualRepository");
		String workspace;
		Iterator iter = scripts().iterator();
		while (iter.hasNext()) {
			ScriptInfo si = (ScriptInfo) iter.next();
			si.setRepository(actualRepository);
			// String.valueOf turns a null workspace into the text "null" rather than throwing, so
			// a null actualWorkspace still yields a path. Every script's workspace becomes the
			// profile workspace plus a separator and the script name.
			workspace = new StringBuilder(String.valueOf(actualWorkspace)).append(File.separator)
					.append(si.getName()).toString();
			si.setWorkspace(workspace);

			ArrayList<DataBankInfo> infos = ScriptInfo
					.getAllDatabankInfos(si);

			for (int i = 0; infos != null && i < infos.size(); i++) {
				DataBankInfo info = infos.get(i);
				if (info.getIsFileType()) {
					String fileName = info.getDatabankFileName();
					// Both the platform separator and "/" are stripped, so only the bare file name
					// survives whichever way the stored path was written. On Unix both searches
					// look for the same character.
					int index = fileName.lastIndexOf(File.separator);
					if(index!=-1){
						fileName = fileName.substring(index+1);
					}
					// also strip any forward-slash path
					index = fileName.lastIndexOf("/");
					if(index!=-1){
						fileName = fileName.substring(index+1);
					}
					// Internal databanks are moved under a fixed "databanks" folder of the given
					// repository and workspace. An example is "/repo/ws/databanks/data.csv".
					if (info.getIsFileType() && isInternalDatabank) {
						String newPath = new StringBuilder("/").append(actualRepository)
								.append("/")
								.append(actualWorkspace)
								.append("/")
								.append("databanks")
								.append("/")
								.append(fileName).toString();
						info.setDatabankFileName(newPath);
					} else if (info.getIsFileType() && !isInternalDatabank) {
						// External databanks are rewritten only when a non-empty repository and a
						// non-null workspace are given. Otherwise the stored path is left
						// unchanged.
						if (databankScenarioRepository!=null && !databankScenarioRepository.isEmpty() 
								&& databankScenarioWorkspace!=null) {
							String newPath = new StringBuilder("/").append(
									databankScenarioRepository).append("/").append(
									databankScenarioWorkspace).append("/").append(fileName)
									.toString();
							info.setDatabankFileName(newPath);
						}
					}

				}
			}
		}
	}

	/**
	 * Fixes the repository for all script objects for the profile.
	 * 
	 * @param actualRepository
	 *            The new repository to use for the profile.
	 */
	public void fixRepository(String actualRepository, String actualWorkspace) {
		if (actualRepository == null)
			throw new NullPointerException(
					"must be non-null: actualRepository");

		if (actualWorkspace == null)
			throw new NullPointerException("must be non-null: actualWorkspace");

		// Scripts are changed only when the repository or workspace actually differs. Calling this
		// again with the same values does nothing.
		if (!actualRepository.equals(m_repository)
				|| !actualWorkspace.equals(m_workspace)) {
			// The old values must be captured before the setters run, because the per-script
			// checks below compare against them.
			String oldRepos = m_repository;
			setRepository(actualRepository);
			String oldWS = m_workspace;
			setWorkspace(actualWorkspace);
			Iterator iter = scripts().iterator();
			while (iter.hasNext()) {
				ScriptInfo si = (ScriptInfo) iter.next();
				boolean changed = false;
				// Only scripts that pointed at the old profile repository are moved. A null old
				// repository matches scripts whose repository is also null.
				if (oldRepos != null && oldRepos.equals(si.getRepository())) {
					changed = true;
					si.setRepository(actualRepository);
				} else if (oldRepos == null && si.getRepository() == null) {
					changed = true;
					si.setRepository(actualRepository);
				}
				// m_repository already holds actualRepository at this point. This condition is
				// therefore true only when the repository is unchanged, which means only the
				// workspace is being moved.
				if (changed || m_repository.equals(oldRepos)) {
					if (oldWS != null && oldWS.equals(si.getWorkspace())) {
						si.setWorkspace(actualWorkspace);
					} else if (oldWS == null && si.getWorkspace() == null) {
						si.setWorkspace(actualWorkspace);
					}
				}
			}
		}
	}

	/**
	 * Helper method to list the stream objects of all sections filtered by
	 * ScriptInfo type.
	 * 
	 * @return The scripts in the profile.
	 */
	public List<ScriptInfo> scripts() {
		return gatherByType(ScriptInfo.class);
	}

	/**
	 * Helper method to get all sync points for the profile.
	 * 
	 * @return All sync points for the profile.
	 */
	public List<SyncPointInfo> syncPoints() {
		return gatherSyncPoints();
	}

	/**
	 * Simple utility to compare two profiles to ensure they are equal.
	 * 
	 * @param profile1
	 *            First profile to compare to profile2.
	 * @param profile2
	 *            Second profile to compare to profile1.
	 * @return True if profile1 and profile2 "appear" equal. False,
	 *         otherwise.
	 */
	@SuppressWarnings("unchecked")
	public static boolean isEquivalent(Profile profile1, Profile profile2) {
		List list1;
		List list2;

		// Are both null? If so, then consider as equal.
		if (profile1 == null && profile2 == null)
			return true;

		// If one is not null, but other is....then these
		// are not equal.
		if (profile1 == null || profile2 == null)
			return false;

		// Both profiles must have a non-null repository, workspace, name and type. A null here
		// throws instead of returning false.
		if (!profile1.getRepository().equals(profile2.getRepository()))
			return false;

		if (!profile1.getWorkspace().equals(profile2.getWorkspace()))
			return false;

		if (!profile1.getName().equals(profile2.getName()))
			return false;

		if (!profile1.getType().equals(profile2.getType()))
			return false;

		// Check pre-job list.

		list1 = profile1.getPreList();
		list2 = profile2.getPreList();

		if (!isSectionEquivalent(list1, list2))
			return false;

		// Check run-job list.
		list1 = profile1.getRunList();
		list2 = profile2.getRunList();

		if (!isSectionEquivalent(list1, list2))
			return false;

		// Check post-job list.
		list1 = profile1.getPostList();
		list2 = profile2.getPostList();

		if (!isSectionEquivalent(list1, list2))
			return false;

		// Check error-job list.
		list1 = profile1.getErrorList();
		list2 = profile2.getErrorList();

		if (!isSectionEquivalent(list1, list2))
			return false;

		return true;
	}

	/**
	 * Utility method to check equality on scenario's section of jobs -- ie four
	 * sections: pre-execution,run,post-execution, error.
	 * 
	 * @param list1
	 *            List to compare to list2.
	 * @param list2
	 *            List to compare to list1.
	 * @return True if the lists "appear" to match. False, otherwise.
	 */
	@SuppressWarnings("unchecked")
	private static boolean isSectionEquivalent(List list1, List list2) {
		Object item1;
		Object item2;
		int iTotal;

		iTotal = list1.size();

		if (iTotal != list2.size())
			return false;

		if (iTotal == 0)
			return true;

		// Sections compare position by position, so the same jobs in a different order are not
		// equivalent. Items that are neither ScriptInfo nor SyncPointInfo are matched on class
		// alone.
		for (int i = 0; i < iTotal; i++) {

			// Item equivalent to one another?
			item1 = list1.get(i);
			item2 = list2.get(i);

			// Are they of the same data type?
			if (item1.getClass().getName() != item2.getClass().getName())
				return false;

			if (item1 instanceof ScriptInfo) {
				ScriptInfo s1 = (ScriptInfo) item1;
				ScriptInfo s2 = (ScriptInfo) item2;

				if (!s1.isEquivalentTo(s2))
					return false;
			} else if (item1 instanceof SyncPointInfo) {
				SyncPointInfo point1 = (SyncPointInfo) item1;
				SyncPointInfo point2 = (SyncPointInfo) item2;

				if (!point1.isEquivalentTo(point2))
					return false;
			}

		}
		return true;

	}

}
