/*
 * Template for building one CommandBlock. build() calls the subclass hooks in a fixed order
 * (package, then name, then values) and returns the block this builder has held since
 * construction. The protected helpers forward to that block. Because the block is created once per
 * builder, a second build() appends the values again to the same block.
 */
package oracle.oats.jagent.applications.taas.cmb.builder;

import oracle.oats.jagent.applications.taas.cmb.CommandBlock;

public abstract class AbstractCommandBlockBuilder implements
		ICommandBlockBuilder {

	private CommandBlock cmb = new CommandBlock();

	protected void setProcedurePackage(String procedurePackage) {
		cmb.setProcedurePackage(procedurePackage);
	}

	protected void setProcedureName(String procedureName) {
		cmb.setProcedureName(procedureName);
	}

	@Override
	public CommandBlock build() {
		setProcedurePackage();
		setProcedureName();
		buildValues();
		return cmb;
	}

	protected void addScalarValue(String value, String debugName) {
		cmb.addScalarValue(value, debugName);
	}

	protected void addScalarValue(int value, String debugName) {
		cmb.addScalarValue(value, debugName);
	}

	protected void addScalarValue(long value, String debugName) {
		cmb.addScalarValue(value, debugName);
	}

	public abstract void buildValues();

	public abstract void setProcedurePackage();

	public abstract void setProcedureName();

}
