/*
 * Builds the block for the end-time procedure in the shared package, sending the execution GUID
 * and then the end time as two scalars. DateTimeUtil formats the date once, in the constructor, so
 * the text sent is fixed when the builder is made.
 */
package oracle.oats.jagent.applications.taas.cmb.builder;

import java.util.Date;

import oracle.oats.jagent.applications.taas.cmb.CommandBlockConstants;
import oracle.oats.jagent.applications.taas.utils.DateTimeUtil;

public class ExecutionEndTimeBuilder extends AbstractCommandBlockBuilder {
	private String execGuid;
	private String endTime;

	public ExecutionEndTimeBuilder(String execGuid, Date endTime) {
		this.execGuid = execGuid;
		this.endTime = DateTimeUtil.format(endTime);
	}

	@Override
	public void buildValues() {
		this.addScalarValue(this.execGuid, "execGUID");
		this.addScalarValue(this.endTime, "endTime");

	}

	@Override
	public void setProcedureName() {
		this.setProcedureName(CommandBlockConstants.TAAS_COMMAND_BLOCK_UPDATE_EXEC_END_TIME);

	}

	@Override
	public void setProcedurePackage() {
		this.setProcedurePackage(CommandBlockConstants.TAAS_COMMAND_PACKAGE);

	}

}
