/*
 * Runs a block scenario for the current virtual user. run looks up an XML resource in the user's
 * script package and parses it into a Scenario, which is then validated. It hands the Scenario to
 * a ScenarioRunner that executes items through a VUserRunner bound to that same user. The user is
 * held in a field set by setCurrentVUser, which must be called before run.
 */
package oracle.oats.scripting.modules.blockScenarios.api;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.ResourceFile;
import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenariosException;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Scenario;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.ScenarioValidator;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.runner.IBlockItemRunner;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.runner.ScenarioRunner;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.runner.VUserRunner;
import oracle.oats.scripting.modules.blockScenarios.api.internal.xml.ScenarioXMLLoader;

/**
 * Block Scenario Service for executing a block scenario in a Test.
 * 
 */
public class BlockScenariosService implements IScriptService
{
	/**
	 * run uses this one user both to look up the resource and to execute items, so scenario
	 * scripts act on the same virtual user that loaded them.
	 */
	private IteratingVUser vu = null;

	@Override
	public void setCurrentVUser(IteratingVUser vu)
	{
		this.vu = vu;
	}

	@Override
	public IteratingVUser getCurrentVUSer()
	{
		return vu;
	}

	/**
	 * Executes a Block scenario defined in an XML.
	 * 
	 * @param scenarioFileRelativeToResources
	 *            is a path to the XML file relative to the Resources folder.
	 * @throws Exception
	 */
	public void run(String scenarioFileRelativeToResources)
			throws Exception
	{
		ResourceFile resFile = vu.scriptPackage.getResourceFile(scenarioFileRelativeToResources);

		// A null lookup means the path does not resolve in the script package; it becomes a
		// scenario-not-found exception that carries the given path.
		if (resFile == null) throw BlockScenariosException.createScenarioNotFoundException(scenarioFileRelativeToResources);

		Scenario scenario = this.getOrCreateScenario(resFile);
		IBlockItemRunner runner = new VUserRunner(vu);
		ScenarioRunner scenarioRunner = new ScenarioRunner(scenario, runner);

		scenarioRunner.run();
	}

	/**
	 * Reads, parses and validates the resource bytes on every call; nothing here keeps the
	 * Scenario, so each run starts from the XML again.
	 */
	private Scenario getOrCreateScenario(ResourceFile resFile)
			throws Exception {
		byte[] scenarioXML = resFile.getData();
		InputStream scenarioXMLInput = new ByteArrayInputStream(scenarioXML);
		Scenario scenario = ScenarioXMLLoader.createScenario(scenarioXMLInput);
		// Validation is called before the Scenario is returned, so run builds its runners only
		// after it has completed.
		ScenarioValidator.validate(scenario);
		return scenario;
	}
}
