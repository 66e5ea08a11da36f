/*
 * Single-method contract for objects that produce a filled-in CommandBlock.
 */
package oracle.oats.jagent.applications.taas.cmb.builder;

import oracle.oats.jagent.applications.taas.cmb.CommandBlock;

public interface ICommandBlockBuilder {
	public CommandBlock build();
}
