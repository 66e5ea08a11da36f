/*
 * Receives Java agent events for one script run and turns step ends, iteration boundaries and
 * transaction ends into result updates. Step and script results go through StepResultUpdater,
 * which is given the OpenScript result folder found through the run context of the result listener
 * registered as an OSGi service. Each updater's local size is added to a running total. At
 * transaction end the script's folder is zipped into the local result folder and handed to
 * ZipResultUpdater. The total then decides a too-large flag that goes with the final script result
 * to ExecutionResultUpdater. Updaters receive this listener, whose put and get methods share a
 * GUID-keyed map of step models.
 */
package oracle.oats.jagent.applications.taas;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.applications.taas.log.TaasLogger;
import oracle.oats.jagent.applications.taas.result.ScriptStepResult;
import oracle.oats.jagent.applications.taas.result.StepResultModel;
import oracle.oats.jagent.applications.taas.result.updater.ExecutionResultUpdater;
import oracle.oats.jagent.applications.taas.result.updater.StepResultUpdater;
import oracle.oats.jagent.applications.taas.result.updater.ZipResultUpdater;
import oracle.oats.jagent.applications.taas.store.FileSystem;
import oracle.oats.jagent.applications.taas.store.ResultZip;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.scripting.modules.basic.api.BasicApiPlugin;
import oracle.oats.scripting.modules.basic.api.internal.StepResultHelper;
import oracle.oats.scripting.modules.basic.api.internal.result.ResultReportEventListener;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class TaasEventListener implements IJavaAgentEventListener
{
	
	private static Logger g_logger = Logger.getLogger(TaasJWGEntryPoint.class);
	private static TaasLogger t_logger = new TaasLogger(g_logger);
	
	/**
	 * Flag values passed to ExecutionResultUpdater: 1 when the accumulated local size exceeds the
	 * store limit, 0 otherwise.
	 */
	private static final long ZIP_TOO_LARGE_TRUE = 1L;
	private static final long ZIP_TOO_LARGE_FALSE = 0L;
	
	private TaasCliOptions options;
	private ScriptInfo scriptInfo;
	/**
	 * Cached by getOSResultsFolder once found; while it stays null, each call looks up the run
	 * context again.
	 */
	private String osResultFolder;
	
	/**
	 * OS step guid to stepResultModel map
	 */
	private Map<String, StepResultModel> taasResultMap;
	
	/**
	 * Keeps track of the total size used by result files in local storage
	 */
	private long localStorageSize;
	
	/**
	 * The step model map starts empty and localStorageSize starts at zero; options and scriptInfo
	 * are kept as given.
	 */
	public TaasEventListener(TaasCliOptions options, ScriptInfo scriptInfo)
	{
		this.options = options;
		this.scriptInfo = scriptInfo;
		this.taasResultMap = new HashMap<String, StepResultModel>();
	}
	
	@Override
	public void onBeginStep(IStepResult iStepResult)
	{
		// Begin-step events also go through the updater, so a step is recorded when it starts as
		// well as when it ends.
		this.updateStepResults(iStepResult);
	}

	@Override
	public void onFailOneTransaction(IScriptResult iTR)
	{
		// unused
	}

	@Override
	public void onFinished(long lastTimeFinish)
	{
		// unused
	}

	@Override
	public void onHitsEnd(INavResult navResult)
	{
		// unused
	}

	@Override
	public void onInitialize(AbstractJavaAgent vu, Master threadPool, AgentInfoVUser infor, IDBManagers dbManagers, AbstractController controller)
	{
		// unused
	}

	@Override
	public void onIterationBegin(IScriptResult trIteration)
	{
		// Both iteration begin and end refresh the script result, so it is updated at each
		// iteration boundary.
		this.updateScriptResults(trIteration);
	}

	@Override
	public void onIterationEnd(IScriptResult trIteration)
	{
		this.updateScriptResults(trIteration);
	}

	@Override
	public void onMergeCounterData(ICounter mergeTo)
	{
		// unused
	}

	@Override
	public void onNewDatabankValues(Map dbTable)
	{
		// unused
	}

	@Override
	public void onPageEnd(IPageResult pageResult)
	{
		// unused
	}

	@Override
	public void onPrepareForNewIteration()
	{
		// unused
	}

	@Override
	public void onRCCAddRunSettings(AgentRunSettings newRunSettings)
	{
		// unused
	}

	@Override
	public void onRCCRestart()
	{
		// unused
	}

	@Override
	public void onRCCSatisfiedSync()
	{
		// unused
	}

	@Override
	public void onRCCSetReport(boolean isEnable)
	{
		// unused
	}

	@Override
	public void onRCCStopVUser(boolean finishIteration)
	{
		// unused
	}

	@Override
	public void onStart()
	{
		// unused
	}

	@Override
	public void onStartScript()
	{
		// unused
	}

	/**
	 * Script results may also be passed in here; they are updated as script results,
	 * everything else as step results. Failures are only printed.
	 */
	@Override
	public void onStepEnd(IStepResult iStepResult)
	{
		try
		{
			if (iStepResult instanceof IScriptResult)
			{
				this.updateScriptResults((IScriptResult) iStepResult);
			}
			else
			{
				this.updateStepResults(iStepResult);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * The updater is handed this listener, whose putStepResult and getStepResult expose the step
	 * model map; its local size is added after update, so sizes accumulate across every call in
	 * the run.
	 */
	private ScriptStepResult updateScriptResults(IScriptResult iTR)
	{
		StepResultUpdater sru = new StepResultUpdater(iTR, options, getOSResultsFolder(), this);
		ScriptStepResult ssr = sru.update();
		this.localStorageSize += sru.getLocalSize();
		return ssr;
	}
	
	private ScriptStepResult updateStepResults(IStepResult stepResult)
	{
		// IStepResult passed backed in is actually a StepResultHelper anyways
		StepResultUpdater sru = new StepResultUpdater((StepResultHelper)stepResult, options, getOSResultsFolder(), this);
		ScriptStepResult ssr = sru.update();
		this.localStorageSize += sru.getLocalSize();
		return ssr;
	}

	@Override
	public void onTransactionEnd(IScriptResult stepResult)
	{
		// Stays null if zipping fails, and ZipResultUpdater is still called with that null path.
		String zipResultPath = null;
		try
		{
			String scriptName = this.scriptInfo.getName();
			String scriptPath = this.scriptInfo.getScriptPath();
			File scriptFile = new File(scriptPath);
			File parentFolder = scriptFile.getParentFile();
			
			ResultZip rz = new ResultZip(scriptName);
			
			// Zip the script folder into the local result folder
			zipResultPath = new StringBuilder(String.valueOf(this.options.getLocalResult())).append(File.separator)
					.append(scriptName).append(".zip").toString();
			rz.exportZip(zipResultPath, parentFolder);
		}
		catch (Exception ze)
		{
			t_logger.error(ze);
		}
		
		ZipResultUpdater zru = new ZipResultUpdater(stepResult, options, zipResultPath, this);
		zru.update();
		this.localStorageSize += zru.getLocalSize();
		// Example: earlier updates totalling 3 plus 4 from the zip give 7, which is then compared
		// to the limit; a total equal to the limit counts as not too large.
		long resultTooLarge = (this.localStorageSize > FileSystem.TAAS_STEP_RESULT_LOCAL_STORE_LENGTH) 
				? ZIP_TOO_LARGE_TRUE : ZIP_TOO_LARGE_FALSE;
		// The flag is fixed before this call, so the size this last script update adds is not
		// counted in it.
		ScriptStepResult ssr = this.updateScriptResults(stepResult);
		
		ExecutionResultUpdater eru = new ExecutionResultUpdater(this.options.getExeGUID(), ssr, resultTooLarge);
		eru.update();		
		
	}
	
	/**
	 * Returns null when no service is registered, when it is not a ResultReportEventListener, when
	 * reflection fails, or when the field holds no ScriptRunContext.
	 */
	public static ScriptRunContext retrieveScriptRunContext()
	{
		BundleContext bc = BasicApiPlugin.getDefault().getBundleContext();
		ServiceReference sr = bc.getServiceReference(IJavaAgentEventListener.class.getName());
		if (sr == null)
		{
			return null;
		}
		Object svc = bc.getService(sr);
		ScriptRunContext src = null;
		if (svc instanceof ResultReportEventListener)
		{
			ResultReportEventListener rrel = (ResultReportEventListener) svc;
			// Get user run context
			Object obj = null;
			try
			{
				// getDeclaredField finds only fields declared on this exact class, not inherited
				// ones; setAccessible is needed because the field is read from outside its class.
				Class clazz = Class.forName(ResultReportEventListener.class.getName());
				// Get runcontext instance
				Field f = clazz.getDeclaredField("m_context");
				f.setAccessible(true);
				obj = f.get(rrel);  // Field of the class
			}
			catch (Exception e)
			{
				return null;
			} 
			if (obj instanceof ScriptRunContext)
			{
				return (ScriptRunContext) obj;
			}
		}
		return src;
	}
	
	/**
	 * Returns the cached folder if set; otherwise it asks the run context and caches its answer,
	 * returning null when the context cannot be obtained.
	 */
	public String getOSResultsFolder()
	{
		if (this.osResultFolder != null)
		{
			return this.osResultFolder;
		}
		
		ScriptRunContext src = null;
		try
		{
			src = retrieveScriptRunContext();	
		}
		catch (Exception e)
		{
			t_logger.error("Failed to retrieve script running context", e);
		}
		
		if (src == null)
		{
			return null;
		}
		this.osResultFolder = src.getResultFolder();
		return this.osResultFolder;
	}
	
	/**
	 * Null models are ignored; a later model with the same OpenScript GUID replaces the earlier
	 * one.
	 */
	public void putStepResult(StepResultModel srm)
	{
		if (srm == null)
		{
			return;
		}
		this.taasResultMap.put(srm.getStepOSGuid(), srm);
	}
	
	/**
	 * A null or empty GUID returns null without a lookup; an unknown GUID also yields null.
	 */
	public StepResultModel getStepResult(String guid)
	{
		if (guid == null || "".equals(guid))
		{
			return null;
		}
		return this.taasResultMap.get(guid);
	}
}
