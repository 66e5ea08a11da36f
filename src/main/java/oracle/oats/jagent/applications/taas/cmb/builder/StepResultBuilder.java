/*
 * Builds the block for the insert-or-update step-result procedure from one step's data, given
 * either as a StepResultModel or as separate arguments. Both constructors copy fourteen values
 * into fields, and buildValues sends them as fourteen scalars in a fixed order. Reordering those
 * calls changes which value lands in which position of the block.
 */
package oracle.oats.jagent.applications.taas.cmb.builder;

import oracle.oats.jagent.applications.taas.cmb.CommandBlockConstants;
import oracle.oats.jagent.applications.taas.result.ScriptStepResult;
import oracle.oats.jagent.applications.taas.result.StepResultModel;

public class StepResultBuilder extends AbstractCommandBlockBuilder {
	private String exeGuid;
	private String stepName;
	private String stepOSGuid;
	private String parentStepOSGuid;
	private ScriptStepResult result;
	private long duration;
	private String summary;
	private long response;
	private long iterationNum;
	private String contentPath;
	private String screenShotPath;
	private int isStep;
	private int isTest;
	private int isAction;

	/**
	 * Reads the model's getters once here, so the block carries the values they return at
	 * construction time.
	 */
	public StepResultBuilder(String exeGuid, StepResultModel model) {
		this.exeGuid = exeGuid;
		this.stepName = model.getStepName();
		this.isStep = model.getIsStep();
		this.isTest = model.getIsTest();
		this.isAction = model.getIsAction();
		this.stepOSGuid = model.getStepOSGuid();
		this.parentStepOSGuid = model.getParentStepOSGuid();
		this.result = model.getResult();
		this.duration = model.getDuration();
		this.summary = model.getSummary();
		this.response = model.getResponse();
		this.iterationNum = model.getIterationNum();
		this.contentPath = model.getContentPath();
		this.screenShotPath = model.getScreenShotPath();
	}

	/**
	 * Arguments map one to one onto the fields; the three flags are ints, while duration, response
	 * and iterationNum are longs.
	 */
	public StepResultBuilder(String exeGuid, String stepName, int isStep, int isTest, int isAction, String stepOSGuid,
			String parentStepOSGuid, ScriptStepResult result, long duration, String summary, long response,
			long iterationNum, String contentPath, String screenShotPath) {
		this.exeGuid = exeGuid;
		this.stepName = stepName;
		this.isTest = isTest;
		this.isStep = isStep;
		this.isAction = isAction;
		this.stepOSGuid = stepOSGuid;
		this.parentStepOSGuid = parentStepOSGuid;
		this.result = result;
		this.duration = duration;
		this.summary = summary;
		this.response = response;
		this.iterationNum = iterationNum;
		this.contentPath = contentPath;
		this.screenShotPath = screenShotPath;
	}

	@Override
	public void buildValues() {
		// A null string here is sent as the text null. A path such as my_shot.png contains an
		// underscore and so is wrapped in CDATA.
		this.addScalarValue(this.exeGuid, "execGUID");
		this.addScalarValue(this.stepName, "stepName");
		this.addScalarValue(this.isStep, "isStep");
		this.addScalarValue(this.isTest, "isTest");
		this.addScalarValue(this.isAction, "isAction");
		this.addScalarValue(this.stepOSGuid, "stepOSGuid");
		this.addScalarValue(this.parentStepOSGuid, "parentStepOSGuid");
		// result must be non-null by the time build() runs, or this call throws a
		// NullPointerException.
		this.addScalarValue(this.result.getValue(), "result");
		// For these three longs, -1 is sent as an empty scalar; the int flags above send -1 as
		// "-1".
		this.addScalarValue(this.duration, "duration");
		this.addScalarValue(this.summary, "summary");
		this.addScalarValue(this.response, "response");
		this.addScalarValue(this.iterationNum, "iterationNum");
		this.addScalarValue(this.contentPath, "contentPath");
		this.addScalarValue(this.screenShotPath, "screenShotPath");
	}

	@Override
	public void setProcedureName() {
		this.setProcedureName(CommandBlockConstants.TAAS_COMMAND_BLOCK_INSERT_UPDATE_STEP_RESULT);
	}

	@Override
	public void setProcedurePackage() {
		this.setProcedurePackage(CommandBlockConstants.TAAS_COMMAND_PACKAGE);
	}

}
