package oracle.oats.jagent.applications.beacon;

import java.io.File;
import java.util.ArrayList;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.exception.ScriptPackageException;
import oracle.oats.jwgPro.DBManagers;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.jwgPro.ScriptsManager;
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.ScriptPackageFactory;
import oracle.oats.util.RuntimeSession;

import org.apache.log4j.Logger;

public class BcnJWGLauncher {

	private static final Logger g_logger = Logger.getLogger(BcnJWGLauncher.class);
	/**
	 * One factory is shared by all launches; BcnJWGEntryPoint clears its registry after each run.
	 */
	static ScriptPackageFactory DEFAULT_SCRIPT_PACKAGE_FACTORY = ScriptPackageFactory.getInstance(null);
	
    /**
     * Creates {@link ScriptPackage} instance from the specified .jwg file.
     * 
     * @param jwgFile the jwg file to load into {@link ScriptPackage}
     * @param session the {@link RuntimeSession} that will be associated with
     *            {@link ScriptPackage}
     * @return newly created {@link ScriptPackage}
     * @throws ScriptPackageException
     */
    public ScriptPackage createScriptPackage(File jwgFile, RuntimeSession session)
            throws ScriptPackageException {
        ScriptInfo scriptInfo = DEFAULT_SCRIPT_PACKAGE_FACTORY.createScriptInfo(jwgFile);
   
        return createScriptPackage(scriptInfo, jwgFile, session);
    }
    
    /**
     * Creates {@link ScriptPackage} instance from {@link ScriptInfo} and
     * adds it to the script manager.
     * 
     * @param scriptInfo the {@link ScriptInfo} of the script
     * @param jwgFile the jwg file to load into {@link ScriptPackage}
     * @param session the {@link RuntimeSession} that will be associated with
     *            {@link ScriptPackage}
     * @return newly created {@link ScriptPackage}
     * @throws ScriptPackageException
     */
    public ScriptPackage createScriptPackage(ScriptInfo scriptInfo, File jwgFile, RuntimeSession session)
            throws ScriptPackageException {
        ScriptsManager scriptsManager = ScriptsManager.getTheOnlyInstance();
        ScriptPackage scriptPackage = DEFAULT_SCRIPT_PACKAGE_FACTORY.createScriptPackage(scriptInfo, jwgFile, session);
        // The package must be in the script manager before it is run.
        scriptsManager.addScript(scriptPackage);
        g_logger.info("Script added to script manager");
        return scriptPackage;
    }
    
	public AbstractJavaAgent runVUser(final ScriptPackage scriptPackage,
			IJavaAgentEventListener resultsListener, RunOptions options,
			AbstractController controller)
			throws Exception {
		
		// load settings
		SystemConfig.Config();
		
		AbstractJavaAgent javaAgent = null;
		try {
			DatabankOptions[] dbOptions = options.getDatabankOptions();
			
			// When options are given, each databank alias takes its own matching option, or else
			// falls back to the first option. It is left alone only if the option array is empty.
			if (dbOptions != null) {
				ArrayList<DataBankInfo> dbInfos = scriptPackage.getScriptInfo()
						.getDatabankInfos();
				for (DataBankInfo info : dbInfos) {
					DatabankOptions dbOption = findOption(dbOptions, info
							.getAlias());

					if (dbOption == null && dbOptions.length>0) {
						dbOption = dbOptions[0];
					}

					if (dbOption == null)
						continue;
					
					info.setDatabankRecordIndex(dbOption.getStartIndex());
					info.setUsageType(dbOption.getDataUsageMode());

					// The range can only be switched on here, never off. The minimum and maximum
					// are copied whether or not the range is used.
					if (dbOption.isUseRange())
						info.useRange(true);

					info.setRangeMinimum(dbOption.getRangeMinimum());
					info.setRangeMaximum(dbOption.getRangeMaximum());
				}
			}
	        g_logger.info("Running VUser...");
	        javaAgent = BcnScriptLauncher.RunVUser(scriptPackage, resultsListener,
					options, DBManagers.getTheOnlyInstance(), controller);
		} catch (Exception e) {
			throw e;
		}
		// A launcher returning null without throwing is turned into an exception, so callers never
		// receive a null agent.
		if (javaAgent == null) {
			// Something went wrong.
			throw new NullPointerException("m_onlyVuser");
		}
		
		return javaAgent;
	}

	private DatabankOptions findOption(DatabankOptions[] dbOptions, String alias) {
		for (DatabankOptions dbOption : dbOptions) {
			// Alias matching ignores case. An option with a null alias would throw here.
			if (dbOption.getAlias().equalsIgnoreCase(alias))
				return dbOption;
		}
		return null;
	}
}
