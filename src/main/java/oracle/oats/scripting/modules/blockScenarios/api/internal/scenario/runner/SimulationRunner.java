/*
 * Does a dry run: instead of running anything, it logs through the virtual user's script info what
 * a real run would call. Scripts log their function or initialize/run/finish calls, blocks log one
 * run per iteration, and the pre and post hooks do nothing.
 */
package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.runner;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Block;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.BlockScript;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.IBlockItem;

public class SimulationRunner implements IBlockItemRunner {

	private final IteratingVUser vu;

	public SimulationRunner(IteratingVUser vu) {
		this.vu = vu;
	}

	@Override
	public void iterate(final IBlockItem item, final int iterations)
			throws Exception {
		if (item instanceof BlockScript) {
			this.iterateScript((BlockScript) item, iterations);
		} else {
			// Anything that is not a BlockScript is assumed to be a Block.
			this.iterateBlock((Block) item, iterations);
		}
	}

	private void iterateScript(final BlockScript script, final int iterations)
			throws Exception {
		String name = script.getName();

		// With a function, one "name.function()" line is logged per iteration, so name login,
		// function doIt and 2 iterations give two "login.doIt()" lines. With no function, the same
		// case logs login.initialize(), login.run() twice, then login.finish().
		if ((script.getFunction() != null)
				&& !script.getFunction().equals("")) {
			for (int iter = 0; iter < iterations; ++iter) {
				this.vu
						.getScript()
						.info(
								new StringBuilder(String.valueOf(name)).append(
										".")
										.append(script.getFunction())
										.append("()").toString());
			}
		} else {
			this.vu.getScript().info(
					new StringBuilder(String.valueOf(name)).append(".initialize()").toString());

			for (int iter = 0; iter < iterations; ++iter) {
				this.vu.getScript().info(
						new StringBuilder(String.valueOf(name)).append(".run()")
								.toString());
			}

			this.vu.getScript().info(
					new StringBuilder(String.valueOf(name)).append(".finish()").toString());
		}
	}

	private void iterateBlock(final Block block, final int iterations)
			throws Exception {
		// ScenarioRunner passes 1 here on each block iteration, so each pass logs one "name.run()"
		// line.
		for (int iter = 0; iter < iterations; ++iter) {
			this.vu.getScript().info(
					new StringBuilder(String.valueOf(block.getName())).append(".run()").toString());
		}
	}

	/**
	 * A simulated run does not open or close steps around a block.
	 */
	@Override
	public void preiterateBlock(IBlockItem item) throws Exception {
	}

	@Override
	public void postiterateBlock(IBlockItem item) throws Exception {
	}

}
