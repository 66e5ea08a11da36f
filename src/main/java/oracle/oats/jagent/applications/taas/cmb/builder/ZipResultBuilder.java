/*
 * Builds the block for the result-zip procedure, sending the execution GUID and the zip path as
 * two scalars. A path holding any character that containsSpecialChar checks, such as an underscore
 * or percent sign, is wrapped in CDATA.
 */
package oracle.oats.jagent.applications.taas.cmb.builder;

import oracle.oats.jagent.applications.taas.cmb.CommandBlockConstants;

public class ZipResultBuilder extends AbstractCommandBlockBuilder {
	private String execGuid;

	private String zipPath;

	public ZipResultBuilder(String execGuid, String zipPath) {
		this.execGuid = execGuid;
		this.zipPath = zipPath;

	}

	@Override
	public void buildValues() {
		this.addScalarValue(this.execGuid, "execGUID");
		this.addScalarValue(this.zipPath, "zipResultPath");
	}

	@Override
	public void setProcedureName() {
		this.setProcedureName(CommandBlockConstants.TAAS_COMMAND_BLOCK_UPDATE_EXEC_RESULT_ZIP);

	}

	@Override
	public void setProcedurePackage() {
		this.setProcedurePackage(CommandBlockConstants.TAAS_COMMAND_PACKAGE);

	}

}
