package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.runner;

import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.IBlockItem;

/**
 * Callbacks ScenarioRunner uses around each block iteration, and to run a script's iterations at
 * once or a block with 1.
 */
public interface IBlockItemRunner {

	void iterate(IBlockItem item, int iterations) throws Exception;

	void preiterateBlock(IBlockItem item) throws Exception;

	void postiterateBlock(IBlockItem item) throws Exception;

}
