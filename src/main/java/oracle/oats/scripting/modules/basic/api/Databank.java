/*
 * Binds a databank alias to a session held by the iterating agent, fetches records from it, and
 * copies each record's fields into virtual-user variables named "db.<alias>.<field>". Each fetch
 * method records a resource step, and postRecordFetched then checks the record, updates the status
 * poll report, writes the variables and ends the step. load and changeSettings swap the session
 * behind the alias at run time on a local controller. They skip the reload when the script's
 * databank info already has the same file and settings, and they remove variables of the replaced
 * fields. onBeforeScriptRun and onBeforeVariableRetrieved advance sessions whose advance mode is
 * per iteration or per variable, and they overwrite m_alias as they do so. Other calls need
 * setAlias first and do nothing when the virtual user's databank setting is off.
 */
package oracle.oats.scripting.modules.basic.api;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankFieldException;
import oracle.oats.common.databank.DatabankSession;
import oracle.oats.common.databank.SimpleDatabankRecord;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.jagent.LocalController;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.DatabankCreationException;
import oracle.oats.scripting.modules.basic.api.exceptions.DatabankVariableRuntimeException;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;
import oracle.oats.scripting.modules.basic.api.internal.ExternalFile;
import oracle.oats.scripting.modules.basic.api.internal.IteratingAgent;
import oracle.oats.scripting.modules.basic.api.internal.databanks.DatabankRepositoryPath;

public class Databank {
	private static org.apache.log4j.Logger m_logger = LoggerHelper.getLogger(Databank.class.getName());
	private final IteratingAgent m_agent;
	/**
	 * Scratch list of variable stores, filled only inside clearStaleDatabankVariables and emptied
	 * at its end so that each call starts from nothing.
	 */
	private final List<Variables> m_varsList = new ArrayList<Variables>();
	private IteratingVUser m_vuser;
	private String m_alias;
	/**
	 * Maps an alias to its "alias: record" text for the iteration held in m_iteration;
	 * postRecordFetched replaces the whole map when the agent's iteration changes.
	 */
	private HashMap<String, String> m_databankDesc;
	/**
	 * Iteration number that m_databankDesc was built for; it starts at 0 and is synced from the
	 * agent on each fetched record.
	 */
	private int m_iteration = 0;
	/**
	 * List returned by getDatabankDescription and emptied by resetDatabankDescription.
	 */
	private ArrayList<String> m_usedDatabankValues;
	/**
	 * Prefix of every databank variable key; alias "Cust" with field "Name" gives "db.cust.name",
	 * because both parts are lowercased where keys are built.
	 */
	public static final String DATABANK_VARIABLE_PREFIX = "db.";
	/**
	 * Used by load and changeSettings when no settings are given, and compared case-insensitively
	 * with cached settings in isDataBankSessionLoaded.
	 */
	private static final String DEFAULT_DATABANK_SETTINGS = "startIndex=1:advance=WHEN_SCRIPT_REQUESTS:select=SEQUENTIAL:whenOut=LOOP_FOREVER";

    /**
     * Replaces the virtual user whose settings, step results and variables every later call reads
     * and writes.
     */
    public void setVuser(IteratingVUser vuser){
    	m_vuser = vuser;
    }
	public Databank(IteratingAgent agent, IteratingVUser vuser){
		m_agent = agent;
		m_vuser = vuser;
		m_databankDesc = new HashMap<String, String>();
		m_usedDatabankValues = new ArrayList<String>();
	}

    /**
     * Returns -1 when databanking is off, without looking up a session. A failing count is wrapped
     * against the virtual user's current step result, because no step of its own is added here.
     */
    public int getDatabankRecordCount() {
        if (m_logger.isInfoEnabled()) {
            m_logger.info("Get databank record count: " + m_alias);
        }
        if (!m_vuser.settings.getIsUsingDatabank()) {
            if (m_logger.isInfoEnabled()) {
                m_logger.info("Databanking is disabled: " + m_alias);
            }
            return -1;
        }
        int count = -1;
        DatabankSession dbSession = getDatabankSession(m_alias);
        try {
            count = dbSession.getRecordCount();
        } catch (DatabankException e) {
            throw databankExceptionByDSException(e, m_vuser.stepResult);
        }
        return count;
    }

    /**
     * Turns a missing session into an unchecked DatabankVariableRuntimeException so that callers
     * never get null; the two hook methods catch it to skip unknown aliases.
     */
    private DatabankSession getDatabankSession(String alias) {
        DatabankSession databankSession = m_agent.getDatabankSession(alias);
        if (databankSession == null) {
                throw new DatabankVariableRuntimeException(DatabankException.createDatabanksAliasNotFoundException(m_alias));
        }
        return databankSession;
    }

	public void getFirstRecord() throws AbstractScriptException {

		if (m_logger.isInfoEnabled()) {
			m_logger.info("Get first databank record: " + m_alias);
		}
		if (!m_vuser.settings.getIsUsingDatabank()) {
			if (m_logger.isInfoEnabled()) {
				m_logger.info("Databanking is disabled: " + m_alias);
			}
			return;
		}
        // The step is started and attached before the fetch, so a failing fetch still leaves a
        // step that databankExceptionByDSException can comment on.
        StepResult stepResult = new StepResult(BasicAPIMessages.getLocalizedMessage("Databank_GetFirstRecord", m_alias));
		stepResult.setStartTime(System.currentTimeMillis());
		stepResult.setResultType(StepResult.ResultType.ResourceResult);
		m_vuser.stepResult.addStep(stepResult);
		DatabankSession dbSession = getDatabankSession(m_alias);
		try{
			oracle.oats.common.databank.DatabankRecord dbrecord = dbSession.getFirstRecord();
			// Passing true keeps the values in this virtual user's local scope only, with no
			// global copy and no parent update.
			postRecordFetched(stepResult, dbSession, dbrecord, true);
		}catch(DatabankException e){
            throw databankExceptionByDSException(e, stepResult);
		}
	}


	/**
	 * Works like getFirstRecord but asks the session for its last record; values are set in local
	 * scope only.
	 */
	public void getLastRecord() throws AbstractScriptException{
		if (m_logger.isInfoEnabled()) {
			m_logger.info("Get last databank record: " + m_alias);
		}
		if (!m_vuser.settings.getIsUsingDatabank()) {
			if (m_logger.isInfoEnabled()) {
				m_logger.info("Databanking is disabled: " + m_alias);
			}
			return;
		}
        StepResult stepResult = new StepResult(
                BasicAPIMessages.getLocalizedMessage("Databank_GetLastRecord", m_alias));
		stepResult.setStartTime(System.currentTimeMillis());
		stepResult.setResultType(StepResult.ResultType.ResourceResult);
		m_vuser.stepResult.addStep(stepResult);

		DatabankSession dbSession = getDatabankSession(m_alias);
		try {
			oracle.oats.common.databank.DatabankRecord dbrecord = dbSession.getLastRecord();
			postRecordFetched(stepResult, dbSession, dbrecord, true);
		} catch (DatabankException e) {
            throw databankExceptionByDSException(e, stepResult);
		}
	}

	/**
	 * recNo goes unchanged to the session, which decides how it is counted and what is out of
	 * range; the step message shows the same number.
	 */
	public void getRecord(int recNo) throws AbstractScriptException{
		if (m_logger.isInfoEnabled()) {
			m_logger.info("Get databank record " + recNo + ": " + m_alias);
		}
		if (!m_vuser.settings.getIsUsingDatabank()) {
			if (m_logger.isInfoEnabled()) {
				m_logger.info("Databanking is disabled: " + m_alias);
			}
			return;
		}
        StepResult stepResult = new StepResult(
                BasicAPIMessages.getLocalizedMessage("Databank_GetRecordN",
                		recNo, m_alias));
		stepResult.setStartTime(System.currentTimeMillis());
		stepResult.setResultType(StepResult.ResultType.ResourceResult);
		m_vuser.stepResult.addStep(stepResult);

		DatabankSession dbSession = getDatabankSession(m_alias);
		try{
			oracle.oats.common.databank.DatabankRecord dbrecord = dbSession.getRecord(recNo);
			postRecordFetched(stepResult, dbSession, dbrecord, true);
		}catch(DatabankException e){
            throw databankExceptionByDSException(e, stepResult);
		}
	}


	/**
	 * Rejects a null record (exception code 7), a record that is not a SimpleDatabankRecord, and a
	 * field count that differs from the session's field names. All three checks run before any
	 * state changes, so a bad record leaves variables and status untouched.
	 */
	private void postRecordFetched( StepResult stepResult, DatabankSession dbSession, oracle.oats.common.databank.DatabankRecord dbrecord, boolean localVarsOnly) throws AbstractScriptException{
		if( dbrecord == null)
            throw new DatabankVariableRuntimeException(new DatabankException(7));

		if (!(dbrecord instanceof SimpleDatabankRecord))
            throw new DatabankVariableRuntimeException(new DatabankException("Databank record should contain strings only"));
		   SimpleDatabankRecord record = (SimpleDatabankRecord)dbrecord;
           String[] fields = dbSession.getFieldNames();

           if (record.getFieldCount() != fields.length)
               throw new DatabankVariableRuntimeException(new DatabankException("Bad record. Number of fields is wrong"));

			// A new agent iteration discards the previous descriptions, so the status report only
			// shows records fetched in the current iteration.
			if (m_iteration != m_agent.getIterationNum()) {
				m_iteration = m_agent.getIterationNum();
				m_databankDesc = new HashMap<String, String>();
			}
			String recordStr = record.toString();
			String dbDesc = m_alias + ": " + recordStr;
			m_databankDesc.put(m_alias, dbDesc);
			// Pushes the description just stored for m_alias to the status poll report.
			resetDatabankDesc();
			try {
				// A failure here is wrapped directly, so it never gets the "all records used" step
				// comment that databankExceptionByDSException adds.
				m_agent.m_statusPollReport.setCurrentDatabankRecordNumber(dbSession.getCurrentPosition() - 1);
			} catch (DatabankException e1) {
				throw new DatabankVariableRuntimeException(e1);
			}
           // Variables are written only after the status report is updated; localVarsOnly decides
           // whether global scope and parent virtual users are also written.
           setVariables(fields, record, localVarsOnly);

           ArrayList<String> dataRow = new ArrayList<String>();
           dataRow.add(recordStr);
           stepResult.setDataUsed(dataRow);
           // The step is ended before the record is logged against the virtual user's step result.
           m_vuser.endStep(stepResult);
           m_vuser.getVULogging().logDataBankRecord(m_alias, recordStr, m_vuser.stepResult);
	}


	/**
	 * Explicit script request for the next record. It is ignored, with an info log, when the
	 * session advances per iteration or per variable, since onBeforeScriptRun and
	 * onBeforeVariableRetrieved advance those sessions themselves.
	 */
	public void getNextDatabankRecord() throws AbstractScriptException {
		if (!m_vuser.settings.getIsUsingDatabank()) {
			if (m_logger.isInfoEnabled()) {
				m_logger.info("Databanking is disabled: " + m_alias);
			}
			return;
		}
        DatabankSession dbSession = getDatabankSession(m_alias);
		if (dbSession.getDataSourceCursorMode() == UsageMode.NextMode.ON_ITERATION) {
			m_logger.info("ignoring getNextRecord() for databank: " + m_alias + ". Advance to next record option is set to Each Iteration");
			return;
		}else if (dbSession.getDataSourceCursorMode() == UsageMode.NextMode.ON_VARIABLE) {
			m_logger.info("ignoring getNextRecord() for databank: " + m_alias + ". Advance to next record option is set to When Script Request a Column");
			return;
		}
		getNextRecordImpl();
	}

    /**
     * Loads a controller-based repository databank under the current alias.
     * @param   repositoryName
     *          Mandatory. Name of the repository, as entered in the Controller/Repository hierarchy.
     * @param   dbPathRelToRepository
     *          Mandatory. Path to data file (relative to the repository location).
     * @param   databankSettings
     *          Optional. If null or empty, default settings are used.
     * @throws  AbstractScriptException
     */
     public void load(String repositoryName, String dbPathRelToRepository, String databankSettings) throws AbstractScriptException {

         // Null and empty strings are both rejected, and the repository is checked before the
         // path.
         if ((repositoryName == null) || repositoryName.equals("")) {
             throw DatabankCreationException.createInvalidDatabankRepository(repositoryName);
         }

         if ((dbPathRelToRepository == null) || (dbPathRelToRepository.equals(""))) {
             throw DatabankCreationException.createInvalidDatabankFileName(dbPathRelToRepository);
         }

         // Runs before any session lookup and throws unless the controller is a local handler and
         // the virtual user has no load test suite.
         verifySupportedControllerAndFunctionalModule();

         // A null session means the alias has no databank yet, so the else branch creates one with
         // the replace flag false.
         DatabankSession session = m_agent.getDatabankSession(m_alias);

         if ((databankSettings == null) || databankSettings.equals(""))
             databankSettings = DEFAULT_DATABANK_SETTINGS;

         // The first element is used as the folder path and the second as the file name.
         String[] split = ExternalFile.splitPath(dbPathRelToRepository);
         String folderPath = split[0];
         String databankFileName = split[1];

         if (session != null) {
        		// Returns early when the script's databank info for this alias already points at
        		// the same file with the same settings.
        		if (isDataBankSessionLoaded(m_alias, repositoryName, folderPath,
        				databankFileName, null, databankSettings)) {
        			return;
        		}
        		// Field names are taken from the old session before it is replaced, so that its
        		// variables can be removed once the new one is in place.
        		String[] databankFieldNames = session.getFieldNames();
        		m_agent.findOrCreateDynamicDatabank(m_alias, repositoryName,
        				folderPath, databankFileName, true, databankSettings);
         		clearStaleDatabankVariables(databankFieldNames);
         } else {
        		m_agent.findOrCreateDynamicDatabank(m_alias, repositoryName, folderPath,
        				databankFileName, false, databankSettings);
         }

         // Turns databanking on for the virtual user, so that the fetch methods stop returning
         // early.
         m_vuser.getSettings().setIsUsingDatabank(true);
	}



    /**
     * Changes the settings of the databank loaded under the current alias.
     *
     * @param   databankSettings
     *          Optional. If null or empty, default settings are used.
     * @throws  AbstractScriptException
     */
     public void changeSettings(String databankSettings) throws AbstractScriptException {

    	 // Unlike load, this needs an existing session for the alias and takes its file from that
    	 // session; a missing session ends in createInvalidDatabankAlias.
    	 verifySupportedControllerAndFunctionalModule();

    	 DatabankSession session = m_agent.getDatabankSession(m_alias);

    	 if ((databankSettings == null) || (databankSettings.equals("")))
    		 databankSettings = DEFAULT_DATABANK_SETTINGS;

    	 if (session != null) {

    		 String databankFileLocation = session.getDatabankFilePath();

    		 if ((databankFileLocation == null) || (databankFileLocation.equals(""))) {
    			 throw DatabankCreationException.createDatabankFileNotFoundException(databankFileLocation);
    		 }
    		 else {
    			 // Determine if the file is a repository or controller file (absolute or relative).
    			 if (databankFileLocation.startsWith("/")) {
    				 // A split with fewer than three parts, such as "/repo" giving a length of -1,
    				 // is treated as a missing file.
    				 DatabankRepositoryPath path = splitRepositoryBasedDatabankPath(databankFileLocation);
    				 if (path.getPathLength() < 3) {
    					 throw DatabankCreationException.createDatabankFileNotFoundException(databankFileLocation);
    				 }

    				 if (isDataBankSessionLoaded(m_alias, path.getRepository(), path.getFolderPath(), path.getDatabankName(), null, databankSettings)) {
    					 return;
    				 }
    				 String[] fieldNames = session.getFieldNames();
    				 m_agent.findOrCreateDynamicDatabank(m_alias, path.getRepository(), path.getFolderPath(), path.getDatabankName(), true, databankSettings);
    				 clearStaleDatabankVariables(fieldNames);
    			 }
    			 else {
    				 File databankFile = new File(databankFileLocation);

    				 if ((databankFile == null) || (!databankFile.exists())) {
    					 throw DatabankCreationException.createDatabankFileNotFoundException(databankFile);
    				 }

    				 // Passes the file itself, so isDataBankSessionLoaded skips the controller
    				 // lookup and compares this file's path.
    				 if(isDataBankSessionLoaded(m_alias, null, null, null, databankFile, databankSettings)) {
    					 return;
    				 }
    				 String[] fieldNames = session.getFieldNames();
    				 // Uses the overload that takes the full file location rather than repository
    				 // parts.
    				 m_agent.findOrCreateDynamicDatabank(m_alias, databankFileLocation, true, databankSettings);
    				 clearStaleDatabankVariables(fieldNames);
    			 }
    		 }
    	 }else{
    		 throw DatabankCreationException.createInvalidDatabankAlias(m_alias);
    	 }
	}

	/**
	 * Removes "db.<alias>.<field>" for each old field from the ancestors' stores, then from this
	 * virtual user's local and global stores. Alias "Cust" with field "Name" removes
	 * "db.cust.name" from all of them. The list is cleared afterwards, so stores are not kept
	 * between calls.
	 */
	private void clearStaleDatabankVariables(String[] staleDatabankFieldNames) {
		getVariablesStores(m_vuser);
		m_varsList.add(m_vuser.getVariables());
		m_varsList.add(m_vuser.getGlobalVariables());
		for (String fieldName : staleDatabankFieldNames) {
			String alias = m_alias.toLowerCase();
			String field = fieldName.toLowerCase();
			String varKey = DATABANK_VARIABLE_PREFIX + alias + "."+ field;   // keys are lowercase
			for (Variables vars : m_varsList) {
				vars.remove(varKey);
			}
		}
		m_varsList.clear();
	}

	/**
	 * Walks up the parent chain while each virtual user is inherited and adds each parent's
	 * variables to m_varsList. It stops at a user that is not inherited or whose parent is null,
	 * and it casts each parent to IteratingVUser.
	 */
	private void getVariablesStores(IteratingVUser vUser) {
		Variables parentVariables = null;
		if(vUser.isInheritedVU()) {
			VUser parentVUser = vUser.getParentUser();
			if(parentVUser == null)return;
			parentVariables = parentVUser.variables;
			m_varsList.add(parentVariables);
			getVariablesStores((IteratingVUser) parentVUser);
		}
	}

    /**
     * Throws an exception if the controller/functional module isn't supported for dynamic databanking.
     * @throws  DatabankCreationException
     */
     private void verifySupportedControllerAndFunctionalModule() throws DatabankCreationException {

    	 // A controller that is not a local handler is reported with an empty module name.
    	 if (!m_agent.getController().isLocalHandler()) {
    		 throw DatabankCreationException.dynamicDatabankingUnsupportedController("");
    	 }

    	 String loadModule = m_vuser.getLoadTestSuite();

    	 // Any non-null load test suite name blocks dynamic databanking and is passed into the
    	 // exception.
    	 if (loadModule != null) {
    		 throw DatabankCreationException.dynamicDatabankingUnsupportedController(loadModule);
    	 }
     }

     /**
      * This method returns 'true' if there is data bank session is already loaded in databank cache and it has the same databank settings as the current session.
      * 
      * @param 	
      *			databankAlias
      *          Mandatory. Name of datasource as reference for all dbxxx() commands.
      * @param 	
      *			repositoryName
      *          Name of a repository; used when no file pointer is given.
      * @param 	
    	*folderPath
      *          Path to data file (relative to the repository); used when no file pointer is given.
      * @param 	
      * 		databankFileName
      *          Name of the data file to load; used when no file pointer is given.
      * @param 	
      *			databankFilePointer
      *          Optional. File pointer.
      * @param 	
      *			databankSettings
      *          Settings to compare against the cached session.
      * @return
      *          True if databank session is already in cache otherwise false.
      * @throws 
      *          DatabankCreationException.
      */

      private boolean isDataBankSessionLoaded(String databankAlias, String repositoryName, String folderPath, String databankFileName, File databankFilePointer, String databankSettings) throws DatabankCreationException {
    	  // Resolves the target file, from the given pointer or from the controller. It then scans
    	  // the script's databank infos for the alias and compares each info's file path and
    	  // settings. The first info with the alias and the same file path decides the result;
    	  // false when none matches.
    	  List<DataBankInfo> dbInfos = m_agent.getRunItem().IRunItem_getScriptPackage().getScriptInfo().getDatabankInfos();
    	  LocalController controller = (LocalController)m_agent.getController(); // dynamic databanking is only supported for the local controller
    	  File databankFile = null;
    	  if(databankFilePointer != null){
    		  databankFile = databankFilePointer;
    	  }
    	  else{
    		  try {
    			  // The controller lookup waits at most 30 milliseconds.
    			  databankFile = controller.getDynamicDatabank(repositoryName, folderPath, databankFileName, 30, TimeUnit.MILLISECONDS);
    			  if(databankFile == null || databankFile.getPath().equals(""))
    				   throw DatabankCreationException.createDatabankFileNotFoundException(databankFile,repositoryName,databankFileName);

    		  } catch (Exception e) {
    			  // The catch also takes the not-found exception thrown just above, so any failure
    			  // to resolve the file comes out as this wrapping variant.
    			  throw DatabankCreationException.createDatabankFileNotFoundException(databankFile, e);
    		  }
    	   }
    	  for(DataBankInfo dbInfo : dbInfos){
    		  if(dbInfo.getAlias().equals(databankAlias)){
    			  // A repository path is resolved to a real file and written back into the info,
    			  // so later calls compare the physical path directly.
    			  if(dbInfo.getDatabankFileName().startsWith("/")){ // repository-based path
    				  DatabankRepositoryPath path = splitRepositoryBasedDatabankPath(dbInfo.getDatabankFileName());
    				  File dbInfoFile = null;
     		    	    	try {
     		    	    		dbInfoFile = controller.getDynamicDatabank(path.getRepository(), path.getFolderPath(), path.getDatabankName(), 30, TimeUnit.MILLISECONDS);
     		    	    		if(dbInfoFile == null || dbInfoFile.getPath().equals(""))
     		    	    			throw DatabankCreationException.createDatabankFileNotFoundException(dbInfoFile);
     		    	    	} catch (Exception e) {
     		    	    		throw DatabankCreationException.createDatabankFileNotFoundException(dbInfoFile, e);
     		    	    	}
     		    	     dbInfo.setDatabankFileName(dbInfoFile.getPath());
    				  
    			  }
    			  if(dbInfo.getDatabankFileName().equals(databankFile.getPath())){
    				  if(dbInfo.getDatabankSettingsString() == null || dbInfo.getDatabankSettingsString().equals("")){
    					  String dbInfoSettings_temp = dbInfo.toString();
    					  // When the info holds no settings string, one is taken from its toString
    					  // text starting at "startIndex" and stored in the info for later calls.
    					  int pointer = dbInfoSettings_temp.indexOf("startIndex");
    					  dbInfoSettings_temp = dbInfoSettings_temp.substring(pointer);
    					  dbInfo.setDatabankSettingsString(dbInfoSettings_temp);
    				  }
    				  // Case-insensitive, so "select=sequential" matches "select=SEQUENTIAL".
    				  if(dbInfo.getDatabankSettingsString().equalsIgnoreCase(databankSettings)){
    				     return true;
    				  }
    				  else
    					  return false;
    			  }
    		  }
    	  }
    	  return false;
      }

     /**
      * This method splits the databank path to repository, folder path and databank name.
      * 
      * @param 	
      *			repositoryBasedPath
      *          Mandatory. Repository-based databank path starting with '/'.
      * @return
      *          Parts of the databank path.
      */

      private DatabankRepositoryPath splitRepositoryBasedDatabankPath(String repositoryBasedPath) {
    	  // "/repo/a/b/data.csv" splits into ["", "repo", "a", "b", "data.csv"] (length 5):
    	  // repository "repo", folder separator+"a"+separator+"b"+separator, name "data.csv".
    	  // "/repo/data.csv" has length 3 and leaves only the separator as folder, which becomes
    	  // "". Fewer than three parts gives empty parts and length -1.
    	  String []databankFilePath= repositoryBasedPath.split("/");
    	  if(databankFilePath.length >= 3){
    		  String repository = databankFilePath[1];
    		  String folderPath = File.separator;
    		  for(int i=2;i < databankFilePath.length-1;i++)
    			  folderPath += databankFilePath[i] + File.separator;

    		  String databankName = databankFilePath[databankFilePath.length-1];
    		  return new DatabankRepositoryPath(repository,folderPath.equals(File.separator)?"":folderPath,databankName, databankFilePath.length);
    	  }
    	  return new DatabankRepositoryPath("","","",-1);
      }

    /**
     * Shared by getNextDatabankRecord and both hooks. Passing false writes the values in global
     * scope as well and also into every parent virtual user.
     */
    private void getNextRecordImpl() throws AbstractScriptException {
		if (m_logger.isInfoEnabled()) {
			m_logger.info("Get next databank row: " + m_alias);
		}
		if (!m_vuser.settings.getIsUsingDatabank()) {
			if (m_logger.isInfoEnabled()) {
				m_logger.info("Databanking is disabled: " + m_alias);
			}
			return;
		}

        StepResult stepResult = new StepResult(BasicAPIMessages.getLocalizedMessage("Databank_GetNextRecord", m_alias));
		stepResult.setStartTime(System.currentTimeMillis());
		stepResult.setResultType(StepResult.ResultType.ResourceResult);
		m_vuser.stepResult.addStep(stepResult);
		DatabankSession dbSession = getDatabankSession(m_alias);
		try {
			oracle.oats.common.databank.DatabankRecord dbrecord = dbSession.getNextRecord();
			postRecordFetched(stepResult, dbSession, dbrecord, false);
		} catch (DatabankException e) {
            throw databankExceptionByDSException(e, stepResult);
		}
    }


	private void setVariables(String[] fields, SimpleDatabankRecord record, boolean localVarsOnly) throws DatabankFieldException {

		// The current virtual user gets the global copy only when local-only is off.
		setVUserVariables(m_vuser, fields, record, !localVarsOnly);

		if(!localVarsOnly){
			// Each ancestor up the chain gets local-scope values only; every parent is cast to
			// IteratingVUser.
			IteratingVUser vuser = (IteratingVUser) m_vuser.getParentUser();
			while (vuser != null) {
				setVUserVariables(vuser, fields, record, false);
				vuser = (IteratingVUser) vuser.getParentUser();
			}
		}
	}

	/**
	 * Field i is paired with record value i, which the count check in postRecordFetched keeps in
	 * line. Each value is stored as a one-element array.
	 */
	private  void setVUserVariables(IteratingVUser vuser, String[] fields, SimpleDatabankRecord record, boolean setGlobalScope) throws DatabankFieldException {
		Variables vars = vuser.variables;
		for (int i = 0; i < fields.length; i++) {
			String varName = fields[i].toLowerCase();
			String result = record.getString(i);
			// Removes a variable named only by the lowercased field name, without the
			// "db.<alias>." prefix, before the prefixed one is set.
			vars.remove(varName);
			vars.setAll(DATABANK_VARIABLE_PREFIX + m_alias.toLowerCase() + "."+ varName, new String[] { result }, Variables.Scope.LOCAL);
			if(setGlobalScope)
				vars.setAll(DATABANK_VARIABLE_PREFIX + m_alias.toLowerCase() + "."+ varName, new String[] { result }, Variables.Scope.GLOBAL);
		}

	}

	/**
	 * @deprecated Use  {@link #getDatabankRecordCount()} instead
	 */
	@Deprecated
	public int getRecordCount() {
		// Kept for older scripts and forwards to getDatabankRecordCount, including its -1 when
		// databanking is off.
		return getDatabankRecordCount();
	}

	public void setAlias(String alias){
		m_alias = alias;
	}


	public String getAlias(){
		return m_alias;
	}

	/**
	 * Throws NullPointerException on null and checks only the "db." prefix;
	 * getDatabankVariableParts adds the three-part check.
	 */
	public static boolean isDatabankVariable(String variableName){
		if (variableName == null) {
			throw new NullPointerException("variableName");
		}
		return variableName.startsWith(DATABANK_VARIABLE_PREFIX);
	}

	public ArrayList<String> getDatabankDescription(){
		return m_usedDatabankValues;
	}

	public void resetDatabankDescription(){
		m_usedDatabankValues.clear();
	}

	/**
	 * Sends the current alias's description to the status poll report, or an empty string when
	 * none is stored.
	 */
	private void resetDatabankDesc(){
		String finalDesc = "";
		String dbDesc = m_databankDesc.get(m_alias);
		if (dbDesc != null && dbDesc.length() > 0) {
				finalDesc = dbDesc;

		}
		m_agent.m_statusPollReport.setCurrentDatabankRecordDescription(finalDesc);

	}

    /**
     * Exception code 3 adds the localized "all records used" comment to the step. The exception is
     * returned rather than thrown so callers can write "throw".
     */
    private DatabankVariableRuntimeException databankExceptionByDSException(DatabankException e,  StepResult stepResult) {
            if(e.getExceptionCode() == 3 )
                    stepResult.addComment(BasicAPIMessages.getLocalizedMessage("Databank_All_Records_Used", m_alias));

            return new DatabankVariableRuntimeException(e);
    }

    /**
     * Advances each alias whose session moves on each iteration. Aliases without a session are
     * skipped, and m_alias is left set to the last alias advanced.
     */
    void onBeforeScriptRun(ArrayList<String> aliases) throws AbstractScriptException {
        if (!m_vuser.settings.getIsUsingDatabank())
            return;

        for (String alias : aliases) {

            DatabankSession dbSession = null;

            try{
                dbSession = getDatabankSession(alias);
            } catch (DatabankVariableRuntimeException e) {
                // no databank for this alias; skip it
                continue;
            }
            if (dbSession == null || dbSession.getDataSourceCursorMode() != UsageMode.NextMode.ON_ITERATION)
                continue;
            m_alias = alias;
            m_logger.info("retrieving next record on iteration for databank: " + alias);
            getNextRecordImpl();
        }
    }

    /**
     * Advances an ON_VARIABLE session when no advance field is configured, or when the column read
     * equals that field ignoring case. With advance field "Id", reading "db.cust.id" advances the
     * session and reading "db.cust.name" does not.
     */
    void onBeforeVariableRetrieved(String variableName) throws AbstractScriptException {
        if (!m_vuser.settings.getIsUsingDatabank())
            return;

        String[] varparts = getDatabankVariableParts(variableName);
        if (varparts == null) {
            return; // not a db variable
        }

        String alias = varparts[1];
        DatabankSession dbSession = null;

        try{
            dbSession = getDatabankSession(alias);
        } catch (DatabankVariableRuntimeException e) {
            // databank session with this alias does not exist;
            // only warn here so that the variable can still be retrieved
            m_logger.warn("atttemp to retrieve variable for non created databank: " + alias );
            return;
        }

        if (dbSession.getDataSourceCursorMode() != UsageMode.NextMode.ON_VARIABLE) {
            return;
        }

        String advanceBy = dbSession.getAdvanceFieldName();
        // A null advance field means every column of the databank triggers the advance.
        boolean advance = advanceBy == null ? true : advanceBy.equalsIgnoreCase(varparts[2]);
        if (advance) {
            m_alias = alias;
            m_logger.info("retrieving next record on variable: " + variableName + " for databank: " + alias);
            getNextRecordImpl();
        }
    }

    // Returns prefix, alias and column name, or null if the name is not a databank variable
    String[] getDatabankVariableParts(String variableName) {
        if (!isDatabankVariable(variableName)) return null;

        StringTokenizer st = new StringTokenizer(variableName, ".");
        int n = st.countTokens();

        if (n != 3) return null;

        String[] ret = new String[3];
        for (int i = 0; i < 3; i++)
            ret[i] = st.nextToken();

        return ret;
    }

}
