/*
 * Builds the block for the execution-result procedure with three scalars: the GUID, the int result
 * and the long resultTooLarge. Passing -1 for resultTooLarge sends an empty scalar, while a -1
 * result goes through the int overload and is sent as "-1".
 */
package oracle.oats.jagent.applications.taas.cmb.builder;

import oracle.oats.jagent.applications.taas.cmb.CommandBlockConstants;

public class ExecutionResultBuilder extends AbstractCommandBlockBuilder {
	private String execGuid;
	private int result;
	private long resultTooLarge;

	public ExecutionResultBuilder(String execGuid, int result, long resultTooLarge) {
		this.execGuid = execGuid;
		this.result = result;
		this.resultTooLarge = resultTooLarge;
	}

	@Override
	public void buildValues() {
		this.addScalarValue(this.execGuid, "execGuid");
		this.addScalarValue(this.result, "result");
		this.addScalarValue(this.resultTooLarge, "resultTooLarge");

	}

	@Override
	public void setProcedureName() {
		this.setProcedureName(CommandBlockConstants.TAAS_COMMAND_BLOCK_UPDATE_EXEC_RESULT);

	}

	@Override
	public void setProcedurePackage() {
		this.setProcedurePackage(CommandBlockConstants.TAAS_COMMAND_PACKAGE);

	}

}
