/*
 * Builds the block for the start-time procedure in the shared package, sending the execution GUID
 * and then the start time as two scalars. DateTimeUtil formats the date in the constructor, so
 * later builds reuse that same text.
 */
package oracle.oats.jagent.applications.taas.cmb.builder;

import java.util.Date;

import oracle.oats.jagent.applications.taas.cmb.CommandBlockConstants;
import oracle.oats.jagent.applications.taas.utils.DateTimeUtil;

public class ExecutionStartTimeBuilder extends AbstractCommandBlockBuilder {
	private String execGuid;
	private String startTime;

	public ExecutionStartTimeBuilder(String execGuid, Date startTime) {
		this.execGuid = execGuid;
		this.startTime = DateTimeUtil.format(startTime);
	}

	@Override
	public void buildValues() {
		this.addScalarValue(this.execGuid, "execGUID");
		this.addScalarValue(this.startTime, "startTime");

	}

	@Override
	public void setProcedureName() {
		this.setProcedureName(CommandBlockConstants.TAAS_COMMAND_BLOCK_UPDATE_EXEC_START_TIME);

	}

	@Override
	public void setProcedurePackage() {
		this.setProcedurePackage(CommandBlockConstants.TAAS_COMMAND_PACKAGE);

	}

}
