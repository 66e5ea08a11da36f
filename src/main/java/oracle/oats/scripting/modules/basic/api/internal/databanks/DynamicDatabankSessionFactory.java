/*
 * Opens or replaces a standalone databank session for a dynamic databank on a virtual user's
 * databank context. createDataBankSession first stores the given context in a static field, then
 * asks verifyAliasIsActive whether the script already lists that alias with a live session. That
 * check reads the same static field through isDatabankContextActive, so the assignment must come
 * first. An active alias, or an explicit override, leads to overrideSession; otherwise a new
 * session is created. The static context is shared by every caller of the class, and
 * setDatabankContext can replace it.
 */
package oracle.oats.scripting.modules.basic.api.internal.databanks;

import java.util.List;
import java.util.concurrent.TimeUnit;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankSession;
import oracle.oats.jagent.LocalController;
import oracle.oats.jwgPro.databank.StandaloneDatabankContext;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.scripting.modules.basic.api.exceptions.DatabankCreationException;
import oracle.oats.utilities.EncryptionService;

import org.apache.log4j.Logger;

public class DynamicDatabankSessionFactory {

	private static final Logger m_logger = Logger.getLogger(DynamicDatabankSessionFactory.class); 

	//Dynamic Databank load timeout
	private static final long DYNAMIC_DATABANK_LOAD_TIMEOUT_MILLIS = 45000L;
	private static StandaloneDatabankContext m_databankContext;

	/**
	 * Creates a Standalone Databank Context Session for a Dynamic Databank
	 * @param databankContext - The VU's databank context
	 * @param iPkg - The packaged script
	 * @param dbInfo - The data bank to establish session on
	 * @param controller - The vu's local controller
	 * @param encryptionService - The vU's encryption service
	 * @param override - Whether contextual or dynamic databank being overriden
	 * @throws Exception
	 */
	public static void createDataBankSession(StandaloneDatabankContext databankContext, ScriptPackage iPkg, 
			DataBankInfo dbInfo, LocalController controller, EncryptionService encryptionService, boolean override) throws Exception{

		final TimeUnit t = TimeUnit.MILLISECONDS;
		// A null context makes the call do nothing and leaves the stored context unchanged.
		if(databankContext!=null){
			boolean active;
			synchronized(DynamicDatabankSessionFactory.class){
				m_databankContext = databankContext;
				active = override || verifyAliasIsActive(iPkg.getScriptInfo(), dbInfo.getAlias());
			}
			// create session for dbInfo if does not exist. this session will be used for the iteration.
			if(active){
				databankContext.overrideSession(iPkg, dbInfo,  encryptionService, controller, t,
						DYNAMIC_DATABANK_LOAD_TIMEOUT_MILLIS);
			}else{
				databankContext.createSession(iPkg, dbInfo, encryptionService, controller, t,
						DYNAMIC_DATABANK_LOAD_TIMEOUT_MILLIS);
			}
		}
	}

	/**
	 * Checks whether the databank is contextual based upon the alias of the databank
	 * @param scriptInfo - ScriptInfo object 
	 * @param databankAlias - The alias name of the databank
	 * @return - True if the databank alias exits on the ScriptInfo object (Iterating Agent setup) and its session is active
	 * @throws Exception
	 */
	public static boolean verifyAliasIsActive(ScriptInfo scriptInfo, String databankAlias) throws Exception {
		//Check if session exist.
		List<DataBankInfo> dbInfos = scriptInfo.getDatabankInfos();
		for(DataBankInfo dbInfo : dbInfos){
			// Aliases are compared with equals, so matching is exact and case-sensitive; a listed
			// alias that has no session does not count.
			if(dbInfo.getAlias().equals(databankAlias) && isDatabankContextActive(dbInfo)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether a Standalone Databank Context Session has been instantiated and is active for the note databank
	 * @param dbInfo - The databank to check against
	 * @return - True if a session has already been instantiated, False if a session has not been.
	 * @throws Exception
	 */
	private static boolean isDatabankContextActive(DataBankInfo dbInfo) throws Exception{
		// With no stored context no session can exist, so the answer is false rather than an
		// error.
		if(m_databankContext!=null){
			DatabankSession session = null;
			try{
				session = m_databankContext.getSession(dbInfo.getAlias());

				if(session!=null){
					return true;
				}else{
					return false;
				}
			}catch(DatabankException de){
				// A missing alias is the expected case and is logged only at debug level; any
				// other databank failure is logged as a warning, and both count as no session.
				if(de.getMessage().contains("No Databank found with alias " + dbInfo.getAlias())){
					if(m_logger.isDebugEnabled()){
						m_logger.debug(DatabankCreationException.noActiveContextException(dbInfo.getAlias(), de));
					}
				}else{
					m_logger.warn(DatabankCreationException.noActiveContextException(dbInfo.getAlias(), de));					
				}
				return false;
			}catch(Exception e){
				// Any other failure is wrapped and thrown, so callers see it instead of a false
				// result.
				throw DatabankCreationException.noActiveContextException(dbInfo.getAlias(), e);
			}

		}else{
			return false;
		}
	}


	/**
	 * Sets the databank context
	 * @param databankContext
	 */
	public static synchronized void setDatabankContext(StandaloneDatabankContext databankContext) {
		
		// Passing null makes later alias checks report false.
		DynamicDatabankSessionFactory.m_databankContext = databankContext;
	}


}
