/*
 * Holds a deep copy of a scenario and replays it by loading it into the session's auto-pilot.
 * Before the load, playback points the stored scenario, each of its profiles and every script at
 * the playback repository, and it changes the held copy in place. listNecessaryFiles uses the
 * StorageManager EJB to collect the storage locations the scenario depends on: three fixed files
 * in the data repository, then for each script its per-kind files, the entries of its data
 * directory and its databank files. Each lookup has its own catch, so one missing or failing file
 * only drops that entry.
 */
package oracle.oats.client.controller.history;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.client.controller.DynamicProfile;
import oracle.oats.client.controller.Scenario;
import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.core.ISessionMgr;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.StorageManager.ILocationInfo;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.services.StorageManager.StorageManager;

public class AutoPilotLoad extends ControllerActionBase
{
	private static final long serialVersionUID = 1L;

	private Scenario m_scenario = null;

	public AutoPilotLoad()
	{
	}

	public AutoPilotLoad(Scenario scenario)
	{
		// The serialization copy keeps later changes to the caller's scenario out of this action;
		// if the copy fails, copy returns null and m_scenario stays null.
		m_scenario = (Scenario) copy(scenario);
	}

	public Scenario getScenario()
	{
		return m_scenario;
	}

	public void setScenario(Scenario value)
	{
		// Unlike the constructor, this stores the caller's reference without copying.
		m_scenario = value;
	}

	public void playback(String repository, ISessionMgr session) throws OperationFailedException
	{
		try
		{
			// Repointing must come before the load so the auto-pilot gets a scenario bound to the
			// playback repository; a null m_scenario fails here with a NullPointerException that
			// the generic catch wraps.
			syncRepositories(m_scenario, repository);
			getAutoPilot(session).load(m_scenario);
		}
		catch (OperationFailedException e)
		{
			// Rethrown unchanged so the generic catch below does not wrap it a second time.
			throw e;
		}
		catch (Exception e)
		{
			// Any other failure, such as a null scenario or an empty profile list in
			// syncRepositories, becomes an OperationFailedException that keeps the original as its
			// cause.
			throw new oracle.oats.exception.OperationFailedException(e.getMessage(), e);
		}
	}

	public List listNecessaryFiles()
	{
		// Returns null rather than an empty list when there is no scenario or the EJB lookup
		// yields nothing, so callers must handle both null and empty.
		if (m_scenario == null)
			return null;

		// Get a handle to the StorageManager EJB
		StorageManager storage = (StorageManager) JndiLookup.lookupEJB("oracle_oats_common_StorageManager",
				StorageManager.StorageManagerRemote.class);
		if (storage == null)
			return null;

		// Create a list of files that need to be cached on the controller
		List<ILocationInfo> list = new ArrayList<ILocationInfo>();

		// AuthMan File
		try
		{
			// A StorageException here skips only this file, and a null result means the file is
			// absent; both cases leave the list unchanged.
			ILocationInfo location = storage.exists(m_scenario.getDataRepository(), "authman.dat");
			if (location != null)
				list.add(location);
		}
		catch (StorageException e)
		{
		}

		// DownloadManager File
		try
		{
			ILocationInfo location = storage.exists(m_scenario.getDataRepository(), "DownloadManager.dat");
			if (location != null)
				list.add(location);
		}
		catch (StorageException e)
		{
		}

		// Dialogs File
		try
		{
			ILocationInfo location = storage.exists(m_scenario.getDataRepository(), "dialogs.dat");
			if (location != null)
				list.add(location);
		}
		catch (StorageException e)
		{
		}

		// Loop through each profile in the scenario
		Iterator iter = m_scenario.listProfiles();
		while (iter.hasNext())
		{
			DynamicProfile profile = (DynamicProfile) iter.next();

			// Loop through each script in the profile
			Iterator innerIter = profile.getBaseProfile().scripts().iterator();
			while (innerIter.hasNext())
			{
				ScriptInfo script = (ScriptInfo) innerIter.next();

				// MOM File
				try
				{
					// The lookup takes the script's repository, workspace, a kind string and the
					// script name; the same pattern repeats below for the wg and mom.vba kinds.
					ILocationInfo location = storage.exists(script.getRepository(), script.getWorkspace(), "mom", script.getName());
					if (location != null)
						list.add(location);
				}
				catch (StorageException e)
				{
				}

				// WG File
				try
				{
					ILocationInfo location = storage.exists(script.getRepository(), script.getWorkspace(), "wg", script.getName());
					if (location != null)
						list.add(location);
				}
				catch (StorageException e)
				{
				}

				// VBA File
				try
				{
					ILocationInfo location = storage.exists(script.getRepository(), script.getWorkspace(), "mom.vba", script.getName());
					if (location != null)
						list.add(location);
				}
				catch (StorageException e)
				{
				}

				// Data directory
				try
				{
					ILocationInfo location = storage.exists(script.getRepository(), script.getWorkspace(), null, script.getName());
					// Only a Directory result counts; all children returned for it are added, and
					// a non-directory entry under the script name is ignored.
					if (location != null && location.getType().equalsIgnoreCase("Directory"))
					{
						List items = storage.getChildren(script.getRepository(), location.getLocation(), null);
						if (items != null)
						{
							Iterator itemIter = items.iterator();
							while (itemIter.hasNext())
							{
								list.add((ILocationInfo) itemIter.next());
							}
						}
					}
				}
				catch (StorageException e)
				{
				}

				// Databank files
				ArrayList<DataBankInfo> dbs = ScriptInfo.getAllDatabankInfos(script);
				// A null or empty databank list skips this step for the script.
				if (dbs != null && dbs.size() > 0)
				{
					for (DataBankInfo dataBankInfo : dbs)
					{
						try
						{
							// The directory is fetched for each databank, so a StorageException
							// skips only that databank.
							String databankDir = storage.getDatabankLocation(script.getRepository());
							String databank = databankDir + File.separatorChar + dataBankInfo.getDatabankFileName();
							// With a relative name such as "data.csv", the path becomes the
							// databank directory, a separator and "data.csv"; with the absolute
							// flag set, the name is used alone.
							if (dataBankInfo.isUseAbsolutePath())
								databank = dataBankInfo.getDatabankFileName();

							ILocationInfo location = storage.exists(script.getRepository(), databank);
							if (location != null)
								list.add(location);
						}
						catch (StorageException e)
						{
						}
					}
				}

			}
		}

		// Nothing removes duplicates, so a file found through two scripts appears twice.
		return list;
	}

	public String getDescription()
	{
		return "Auto-Pilot Load";
	}

	// Points the scenario, its profiles and their scripts at the given repository
	private void syncRepositories(Scenario scenario, String repository)
	{
		// The scenario's repository and data repository are both set to the same value, so the
		// data-repository lookups in listNecessaryFiles then use the playback repository.
		scenario.setRepository(repository);
		scenario.setDataRepository(repository);

		Iterator iter = scenario.listProfiles();
		// Assumes at least one profile: an empty scenario makes next() throw, and playback wraps
		// that. Every profile and its scripts are repointed.
		do
		{
			DynamicProfile profile = (DynamicProfile) iter.next();
			profile.getBaseProfile().setRepository(repository);

			Iterator innerIter = profile.getBaseProfile().scripts().iterator();
			while (innerIter.hasNext())
			{
				ScriptInfo script = (ScriptInfo) innerIter.next();
				script.setRepository(repository);
			}
		}
		while (iter.hasNext());
	}

}
