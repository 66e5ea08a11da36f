package oracle.oats.jwgPro;

import java.io.File;
import java.util.ArrayList;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.exception.ScriptPackageException;
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.ScriptPackageFactory;

import org.apache.log4j.Logger;

/**
 * Handles the processing and starting of a JavaAgent.
 *
 */
public class JWGLauncher {

	/**
	 * One agent per launcher. After it is set, createAgent returns it unchanged.
	 */
	private AbstractJavaAgent m_onlyVuser;
	private static final Logger logger = Logger
	.getLogger(JWGLauncher.class);
	
	/**
	 * One factory is shared by every launcher and used for both script info and packages.
	 */
	private static final ScriptPackageFactory DEFAULT_SCRIPT_PACKAGE_FACTORY = ScriptPackageFactory.getInstance(null);

	/**
	 * Creates a ScriptPackage object from the given JWG file.
	 * @param jwgFile the JWG file to load
	 * @return a ScriptPackage object built from the JWG file.
	 * @throws ScriptPackageException
	 */
	public ScriptPackage createScriptPackage(File jwgFile) throws ScriptPackageException{

		ScriptInfo scriptInfo = DEFAULT_SCRIPT_PACKAGE_FACTORY.createScriptInfo(jwgFile);
		return createScriptPackage(scriptInfo, jwgFile);
	}
	
	/**
	 * Creates a ScriptPackage and registers it with the scripts manager.
	 * @param scriptInfo The script info object containing information regarding script options and the script to be run.
	 * @param jwgFile The JWG file to be run.
	 * @return a ScriptPackage based off the JWG file to be run.
	 * @throws ScriptPackageException
	 */
	public ScriptPackage createScriptPackage(ScriptInfo scriptInfo, File jwgFile) throws ScriptPackageException{
		ScriptsManager scriptsManager = ScriptsManager.getTheOnlyInstance();
		ScriptPackage scriptPackage = DEFAULT_SCRIPT_PACKAGE_FACTORY.createScriptPackage(scriptInfo, jwgFile);
		// Every package built here is registered with the single ScriptsManager.
		scriptsManager.addScript(scriptPackage);
		logger.info("Script added to script manager");
		return scriptPackage;
	}

	

	public void startAgent(AbstractJavaAgent ja)
	throws Exception{

		logger.info("Starting Agent...");
		ScriptLauncher.startAgent(ja);
	}

	/**
	 * Creates the single virtual user agent, first applying the matching databank options to the script's databanks.
	 * An already created agent is returned as is.
	 */
	public AbstractJavaAgent createAgent(
			ScriptPackage scriptPackage, 
			IJavaAgentEventListener resultsListener,
			RunOptions options,
			AbstractController controller)
	throws Exception {

		// Returns the existing agent even when a different package, listener or options are
		// passed.
		if(m_onlyVuser != null){
			return m_onlyVuser;			
		}
		SystemConfig.Config();
		try{			
			DatabankOptions[] dbOptions = options.getDatabankOptions();
			if(dbOptions != null){
				ArrayList<DataBankInfo> dbInfos = scriptPackage.getScriptInfo().getDatabankInfos();
				// Each databank takes the option whose alias matches its own, ignoring case. If
				// none matches, it takes the first option. An empty options array leaves the
				// databank untouched.
				for(DataBankInfo info : dbInfos) {
					DatabankOptions dbOption = findOption(dbOptions, info.getAlias());
					// Fall back to the first option when no alias matches
					if (dbOption == null && dbOptions.length > 0)
						dbOption = dbOptions[0];
					// No options to set, skip this databank
					if (dbOption == null)
						continue;
					info.setDatabankRecordIndex(dbOption.getStartIndex());
					info.setUsageType(dbOption.getDataUsageMode());
					// The range flag is only ever switched on here, never off. The minimum and
					// maximum are copied in either case.
					if(dbOption.isUseRange())
						info.useRange(true);
					info.setRangeMinimum(dbOption.getRangeMinimum());
					info.setRangeMaximum(dbOption.getRangeMaximum());
				}
			}
			logger.info("Creating Agent...");
			m_onlyVuser = ScriptLauncher.createAgent(scriptPackage, 
					resultsListener, 
					options, 
					DBManagers.getTheOnlyInstance(),
					controller);
		}
		catch (Exception e) {
			throw e;
		}
		// If ScriptLauncher yields no agent, this is reported as an exception rather than returned
		// as null, so callers never receive null.
		if(m_onlyVuser == null){
			throw new NullPointerException("m_onlyVuser");
		}
		return m_onlyVuser;
	}

	private DatabankOptions findOption(DatabankOptions[] dbOptions, String alias) {
		// Find the database option that matches this databank...
		for (DatabankOptions dbOption : dbOptions) {
			String dbAlias = dbOption.getAlias();
			// The first option whose alias matches wins.
			if (dbAlias.equalsIgnoreCase(alias))
				return dbOption;
		}
		return null;
	}
}
