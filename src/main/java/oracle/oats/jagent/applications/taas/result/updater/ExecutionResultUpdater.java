package oracle.oats.jagent.applications.taas.result.updater;

import oracle.oats.jagent.applications.taas.cmb.CommandBlock;
import oracle.oats.jagent.applications.taas.cmb.builder.ExecutionResultBuilder;
import oracle.oats.jagent.applications.taas.cmb.builder.ICommandBlockBuilder;
import oracle.oats.jagent.applications.taas.result.ScriptStepResult;
import oracle.oats.jagent.applications.taas.result.TaasExecResult;

/**
 * Sends the execution result of one script run as a command block tagged with the execution GUID;
 * the step result passed in is returned unchanged.
 */
public class ExecutionResultUpdater implements IResultUpdater {

	private String exeGUID;
	private ScriptStepResult result;
	private long resultTooLarge;

	public ExecutionResultUpdater(String exeGUID, ScriptStepResult result,
			long resultTooLarge) {
		this.exeGUID = exeGUID;
		this.result = result;
		this.resultTooLarge = resultTooLarge;
	}

	@Override
	public ScriptStepResult update() {
		// The value sent is derived from the step result; the resultTooLarge limit is handed to
		// the builder with it. A result with no pass, fail or warning mapping (Unknown, Ignored or
		// none) is sent as a warning, so the execution is neither shown passed nor failed.
		TaasExecResult execResult = TaasExecResult.getExecResult(result);
		if (execResult == null) {
			execResult = TaasExecResult.WARNING;
		}
		ICommandBlockBuilder builder = new ExecutionResultBuilder(exeGUID,
				execResult.getValue(), resultTooLarge);
		CommandBlock cmb = builder.build();
		cmb.submit();
		return result;
	}

}
