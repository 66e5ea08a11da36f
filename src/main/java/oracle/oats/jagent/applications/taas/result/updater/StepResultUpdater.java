/*
 * Walks a tree of script step results depth first, parent before children. For each step whose
 * state is new or changed, it builds a step result model and registers it with the event listener.
 * It then copies the step's content and screenshot into either the local result folder or a
 * mounted remote folder, and submits a step result command block. While walking, it also submits
 * the execution start and end times when it reaches the steps that the utility class marks as root
 * and end. Bytes copied locally are summed, so callers can read the total through getLocalSize
 * after update returns.
 */
package oracle.oats.jagent.applications.taas.result.updater;

import java.util.Date;

import oracle.oats.jagent.applications.taas.TaasCliOptions;
import oracle.oats.jagent.applications.taas.TaasEventListener;
import oracle.oats.jagent.applications.taas.cmb.CommandBlock;
import oracle.oats.jagent.applications.taas.cmb.builder.ExecutionEndTimeBuilder;
import oracle.oats.jagent.applications.taas.cmb.builder.ExecutionStartTimeBuilder;
import oracle.oats.jagent.applications.taas.cmb.builder.ICommandBlockBuilder;
import oracle.oats.jagent.applications.taas.cmb.builder.StepResultBuilder;
import oracle.oats.jagent.applications.taas.result.ScriptStepResult;
import oracle.oats.jagent.applications.taas.result.StepResultModel;
import oracle.oats.jagent.applications.taas.utils.ScriptResultUtil;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.StepResultHelper;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;

public class StepResultUpdater implements IResultUpdater, ILocalStorageSizeRetriever {

	private StepResultHelper stepResult;
	private TaasCliOptions options;
	private String osResultFolder;
	private TaasEventListener listener;
	/**
	 * Running total of bytes written to the local result folder by this instance; remote copies
	 * add nothing, and nothing in this class resets it.
	 */
	private long localSize;
	
	public StepResultUpdater(IScriptResult scriptResult,
							TaasCliOptions options, 
							String osResultFolder, 
							TaasEventListener listener) {
		// The step results object must be a StepResultHelper; any other type fails this cast with
		// a ClassCastException.
		this((StepResultHelper)scriptResult.getStepResults(), options, osResultFolder, listener);
	}
	
	public StepResultUpdater(StepResultHelper stepResult, 
			TaasCliOptions options, 
			String osResultFolder, 
			TaasEventListener listener) {
		this.stepResult = stepResult;
		this.options = options;
		this.osResultFolder = osResultFolder;
		this.listener = listener;
	}

	@Override
	public ScriptStepResult update() {
		return this.update(stepResult);
	}

	/**
	 * Traverse the step result tree to store the result one order<br>
	 * At last, return the result of root step
	 */
	private ScriptStepResult update(StepResultHelper stepResult) {
		ResultModel rm = null;
		
		// The run context is looked up again at every node; when none is available, the model is
		// built with a null result model.
		ScriptRunContext src = TaasEventListener.retrieveScriptRunContext();
		if (src != null) {
			rm = src.getResultModel();
		}
		
		StepResult result = stepResult.getStepResult();
		ScriptStepResult scriptTaasResult = null;
		// Steps in any other state are not stored, but their times are still checked and their
		// children still visited.
		switch (result.getState()) {
		case NEW:
			scriptTaasResult = storeStepResult(stepResult, rm);
			break;
		case CHANGED:
			scriptTaasResult = storeStepResult(stepResult, rm);
			break;
		default:
			break;
		}
		
		// check it is root script node
		this.updateScriptStartTime(result);
		this.updateScriptEndTime(result);
		
		IStepResult[] children = stepResult.getSteps();
		if (children == null) {
			return scriptTaasResult;
		}
		
		for (IStepResult childStep : children) {
			update((StepResultHelper) childStep);
		}
		
		// Child results are discarded; only the result for the node passed in is returned, which
		// is null if that node was not stored.
		return scriptTaasResult;
	}
	
	/**
	 * Store the step result in format of {@link StepResultModel} Copy the raw
	 * data to proper place: RFS if configured, or local result folder.
	 *
	 * @param srh The step result helper from OATS local script runner.
	 * @param rm the result model associated with script run
	 */
	private ScriptStepResult storeStepResult(StepResultHelper srh, ResultModel rm) {
		StepResultModel model = new StepResultModel(srh, 
													osResultFolder, 
													rm,
													options);
		
		listener.putStepResult(model);
		
		ScriptStepResult ssr = model.getResult();
			
		String rfsMntFolder = options.getRfsMntFolder();
		// A missing or empty mount folder means both files go to the local result folder and their
		// sizes are counted.
		if (null == rfsMntFolder || "".equals(rfsMntFolder)) {
			long size = model.storeContentInLocalResult(options.getLocalResult()); 
			this.localSize += size;
			size = model.storeScreenShotInLocalResult(options.getLocalResult());
			this.localSize += size;
			
		} else {
			String rfsAccessUrl = options.getRfsAccessUrl();
			model.storeContentInRfs(options.getRfsMntFolder(),
							rfsAccessUrl,
							ssr,
							options.getLocalResult());
			model.storeScreenShotInRfs(options.getRfsMntFolder(),
							rfsAccessUrl,
							ssr,
							options.getLocalResult());
		}
		
		ICommandBlockBuilder builder = new StepResultBuilder(options.getExeGUID(), model);
		CommandBlock cmb = builder.build();
		cmb.submit();
		
		return ssr;
	}

	private void updateScriptStartTime(StepResult result) {
		if (!ScriptResultUtil.isRootStepResult(result)) {
			return;
		}
		long startTime = result.getStartTime();
		
		// A start time of zero or less is treated as unset, and no block is sent.
		if (startTime <= 0) {
			return;
		}
		
		CommandBlock cmb = new ExecutionStartTimeBuilder(options.getExeGUID(), 
											new Date(startTime))
											.build();
		cmb.submit();
	}

	private void updateScriptEndTime(StepResult result) {
		if (!ScriptResultUtil.isEndStepResult(result)) {
			return;
		}
		long endTime = result.getFinishTime();
		
		if (endTime <= 0) {
			return;
		}
		
		CommandBlock cmb = new ExecutionEndTimeBuilder(options.getExeGUID(), 
											new Date(endTime))
											.build();
		cmb.submit();
	}

	@Override
	public long getLocalSize() {
		return this.localSize;
	}

}
