package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario;

import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenarioRuntimeException;

/**
 * Contract for scenario tree nodes, covering name, percent (-1 for none), iterations, parent link,
 * route value and indented text. Validator and runners tell leaves from blocks with instanceof
 * BlockScript.
 */
public interface IBlockItem {

	public String getName();

	public void setName(String name) throws BlockScenarioRuntimeException;

	public int getPercent();

	public void setPercent(int percent) throws BlockScenarioRuntimeException;

	public IBlockItem getParent();

	public void setParent(IBlockItem parent);

	public int getIterations();

	public void setIterations(int iterations)
			throws BlockScenarioRuntimeException;

	public int getGenValue();

	public void setGenValue(int genValue);

	public String toString(int ident);

}
