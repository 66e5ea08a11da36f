/*
 * Turns databank assets into DataBankInfo objects. One overload handles query-backed
 * DatabankDatabaseAsset; the other handles file-based DelegatingAsset, resolving its location into
 * an absolute file path or a repository path. Both set the same defaults (from asset, loop
 * forever, fetch size 10) and read the optional "recno" attribute as a record index of at least 1.
 * The two lists are only filled through their getters and addDatabankInfo.
 */
package oracle.oats.runitem.packageReader;

import java.util.ArrayList;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankVariableTable;
import oracle.oats.client.script.AbsoluteLocation;
import oracle.oats.client.script.AbstractRelativeLocation;
import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.RepositoryLocation;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.utilities.repository.RepositoryPaths;

public class DataBankInfoCreator {
	/**
	 * The getters return these lists themselves, so callers see and can change the stored
	 * contents.
	 */
	private ArrayList<DataBankInfo> m_databankInfos;
	
	private ArrayList<DatabankVariableTable> m_tables;
	
	public DataBankInfoCreator() {
		m_databankInfos  = new ArrayList<DataBankInfo>();
		m_tables = new ArrayList<DatabankVariableTable>();
	}
	public ArrayList<DataBankInfo> getDatabankInfos() {
		return m_databankInfos;
	}

	public ArrayList<DatabankVariableTable> getDatabankVariableTables() {
		return m_tables;
	}

	/**
	 * Duplicates are judged by DataBankInfo.equals through a linear contains scan.
	 */
	public void addDatabankInfo(DataBankInfo dataBankInfo) {
		if (!m_databankInfos.contains(dataBankInfo))
			m_databankInfos.add(dataBankInfo);
	}
	
	/**
	 * Returns null for a null asset; scriptPackage must not be null because its script info
	 * becomes the parent script.
	 */
	public DataBankInfo createInfo(DatabankDatabaseAsset dbAsset, ScriptPackage scriptPackage) throws Exception {
		if (dbAsset == null)
			return null;
		DataBankInfo databankInfo = new DataBankInfo(UsageMode.SourceType.DATABASE);
		
		databankInfo.setFromAsset(true);
		databankInfo.setUseAbsolutePath(false);
		databankInfo.setRepositoryPath(null);
		databankInfo.setUsageType(ScriptInfo.DataUsageType.LOOP_FOREVER);
		databankInfo.setFetchCount(10); //fetch size
		databankInfo.setAlias(dbAsset.getAlias());
		databankInfo.setParentScript(scriptPackage.getScriptInfo());
		
		// recno
		String recIndex = dbAsset.getOptionalAttribute("recno");
		// "7" gives 7; "0" or "-3" give 1; "abc" or a value too large for int fail parsing and
		// keep 1.
		int recordIndex = 1;
		if (recIndex != null) {
			try {
				recordIndex = Integer.parseInt(recIndex);
				if (recordIndex <= 0) {
					recordIndex = 1;
				}
			}
			catch (Exception ex) {
				// an invalid value keeps the default index
			}
		}
		databankInfo.setDatabankRecordIndex(recordIndex);
		
		QueryInfo qInfo = dbAsset.getQueryInfo();
		databankInfo.setQueryInfo(qInfo);
		return databankInfo;
	}
	
	/**
	 * Returns null unless the asset is non-null and of type DATABANK. Its location must be a
	 * DelegatingLocation, or the cast below throws.
	 */
	public DataBankInfo createInfo(DelegatingAsset delAsset) throws Exception {
		if (delAsset == null || delAsset.getType() != IAsset.Type.DATABANK)
			return null;

		DataBankInfo databankInfo = new DataBankInfo();
		
			databankInfo.setFromAsset(true);
			databankInfo.setUseAbsolutePath(false);
			databankInfo.setRepositoryPath(null);
			databankInfo.setUsageType(ScriptInfo.DataUsageType.LOOP_FOREVER);
			databankInfo.setFetchCount(10); //fetch size
			databankInfo.setAlias(delAsset.getAlias());
			
			// recno
			String recIndex = delAsset.getOptionalAttribute("recno");
			// DelegatingAsset returns an empty string, not null, for a missing attribute, so a
			// missing "recno" fails parsing and keeps index 1.
			int recordIndex = 1;
			if (recIndex != null) {
				try {
					recordIndex = Integer.parseInt(recIndex);
					if (recordIndex <= 0) {
						recordIndex = 1;
					}
				}
				catch (Exception ex) {
					// an invalid value keeps the default index
				}
			}
			databankInfo.setDatabankRecordIndex(recordIndex);
			
			String charset = delAsset.getOptionalAttribute("charset");
			// A missing or empty charset leaves the info's own charset untouched.
			if (charset != null && charset.length() != 0)
				databankInfo.setCharset(charset);
			
			
			// m_location holds the concrete wrapped location, which each case below casts to the
			// class matching the reported type.
			DelegatingLocation loc = (DelegatingLocation)delAsset.getLocation();
			ILocation.Type locType = loc.getType();
			
			String filepath = "";
			switch (locType) {
				case ABSOLUTE:
					// location is on the file system
					databankInfo.setUseAbsolutePath(true);
					filepath = ((AbsoluteLocation)loc.m_location).getAbsolutePath();
					databankInfo.setDatabankFileName(filepath);
				break;
				
				// With an absolute base, the path is basePath + "/" + relpath, e.g. "/scripts/s1"
				// and "data.csv" give "/scripts/s1/data.csv" before separator conversion, and the
				// info is marked absolute. With a repository base, the path stays a repository
				// path and the absolute flag stays false. The base must itself be a
				// DelegatingLocation.
				case RELATIVE:
					AbstractRelativeLocation relLoc = (AbstractRelativeLocation)loc.m_location;
					
					DelegatingLocation baseLoc = (DelegatingLocation) relLoc.getBaseLocation();
					String relpath = relLoc.getRelativePath();
					
					ILocation.Type baselocType = baseLoc.getType();
					if (ILocation.Type.ABSOLUTE == baselocType) {
						databankInfo.setUseAbsolutePath(true);
						AbsoluteLocation absLoc = (AbsoluteLocation)baseLoc.m_location;
						String basePath = absLoc.getAbsolutePath();
						// Combine
						filepath = getFilepath(relpath, basePath);
						
						databankInfo.setDatabankFileName(filepath);
						
					} else if (ILocation.Type.REPOSITORY == baselocType) {
						RepositoryLocation repLoc = (RepositoryLocation) baseLoc.m_location;
						
						String repo = repLoc.getRepository();
						String categories = repLoc.getCategories();
						String scriptDirName = repLoc.getFilename();
						
						//now combine the relative path with above
						filepath = getFilepath(relpath, repo, categories, scriptDirName);
						databankInfo.setDatabankFileName(filepath);
					} else {
						throw new Exception("bad location for databank asset \"" + delAsset.getAlias() + "\"");
					}
				break;
				// The absolute flag stays false, so the name is a repository path such as
				// "/Repo/cat/db.csv".
				case REPOSITORY:
					RepositoryLocation repLoc = (RepositoryLocation)loc.m_location;
					String repo = repLoc.getRepository();
					String categories = repLoc.getCategories();
					String filename = repLoc.getFilename();
					filepath = getFilepath(repo, categories, filename);
					databankInfo.setDatabankFileName(filepath);
				break;
				default:
					throw new Exception("bad location for databank asset \"" + delAsset.getAlias() + "\"");
			}
		return databankInfo;
	}
	
	/**
	 * Starts with "/" and the repository, then adds categories and filename only when non-empty:
	 * ("Repo", "", "db.csv") gives "/Repo/db.csv". Null categories or filename would throw. The
	 * separator conversion is applied to the builder itself before the string is taken.
	 */
	private String getFilepath(String repository, String categories, String filename) {
		StringBuilder sb = new StringBuilder("/");
		sb.append(repository);
		if (categories.length() != 0)
			sb.append("/").append(categories);
		if (filename.length() != 0)
			sb.append("/").append(filename);
		
		RepositoryPaths.convertSeparatorFsToRepository(sb);
		return sb.toString();
	}
	
	/**
	 * Plain concatenation with a slash, then separator conversion over the whole string.
	 */
	private String getFilepath(String relPath, String basePath) {
		return RepositoryPaths.convertSeparatorFsToRepository(basePath + "/" + relPath);
	}
	
	/**
	 * An empty relPath yields just the repository path. Otherwise relPath is converted on its own
	 * and appended: ("data/x.csv", "Repo", "cat", "script1") gives "/Repo/cat/script1/" followed
	 * by the converted "data/x.csv".
	 */
	private String getFilepath(String relPath, String repository, String categories, String scriptDirName) {
		
		if (relPath.length() == 0)
			return getFilepath(repository, categories, scriptDirName);

		//combine script location
		relPath = RepositoryPaths.convertSeparatorFsToRepository(relPath);
		String repoPath = getFilepath(repository, categories, scriptDirName);
		
		
		return repoPath + "/" + relPath;
	}
}
