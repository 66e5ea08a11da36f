/*
 * Runs scenario items on a virtual user. Scripts run through the script asset found by the
 * script's name. Blocks do no work themselves: beginStep and endStep named "block: " plus the
 * block name bracket each pass over their children.
 */
package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.runner;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Block;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.BlockScript;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.IBlockItem;

public class VUserRunner implements IBlockItemRunner {

	private final IteratingVUser vu;

	public VUserRunner(IteratingVUser vu) {
		this.vu = vu;
	}

	@Override
	public void iterate(IBlockItem item, int iterations) throws Exception {
		if (item instanceof BlockScript) {
			this.iterateScript((BlockScript)item, iterations);
		} else {
			this.iterateBlock((Block)item, iterations);
		}
	}

	private void iterateScript(final BlockScript script, final int iterations) throws Exception
	{
		// With a function, it is called once per iteration with null arguments; otherwise the
		// asset runs all iterations in one run call.
		if (script.getFunction() != null && !script.getFunction().equals("")) {
			for (int i = 0; i < iterations; ++i) {
				this.vu.getScriptAsset(script.getName()).callFunction(script.getFunction(), null);
			}
		} else {
			this.vu.getScriptAsset(script.getName()).run(iterations);
		}
	}
	
	/**
	 * Block work is only the step bracketing done by the pre and post hooks.
	 */
	private void iterateBlock(Block block, int iterations) throws Exception
	{
		// do nothing.
	}
	
	@Override
	public void postiterateBlock(IBlockItem item) throws Exception {
		// Closes the step opened in preiterateBlock, using the same label so the two match.
		this.vu.endStep("block: " + item.getName());
	}

	@Override
	public void preiterateBlock(IBlockItem item) throws Exception {
		this.vu.beginStep("block: " + item.getName());
		
	}
}
