package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.runner;

import java.util.List;
import java.util.Random;

import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenariosException;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Block;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.BlockScript;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.IBlockItem;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Scenario;

import org.apache.log4j.Logger;

/**
 * Runs a Scenario. For every block iteration one of the children with a percentage
 * is picked at random; children without a percentage always run.
 */
public class ScenarioRunner {

   private final Scenario scenario;
   private final IBlockItemRunner runner;

   private Random m_randomGenerator = new Random();

   private static final Logger m_logger = Logger.getLogger(ScenarioRunner.class);

   public ScenarioRunner(Scenario scenario, IBlockItemRunner runner) {
      this.runner = runner;
      this.scenario  = scenario;
   }   
   
   /**
    * Runs the scenario.
    */
   public void run() throws Exception {
		if (this.scenario == null) {
			throw new NullPointerException("Scenario cannot be null.");
		} else {
			this.run(scenario.getRootBlock());
		}
   }   
     
   /**
    * Runs the item.
    * @param item The item to run.
    * @throws Exception 
    */
   private void run(IBlockItem item) throws Exception {
	   // Guard for items whose iteration count was never passed through the setter.
	   if (item.getIterations() == 0) {
		   return;
	   }
		   
	   if (item instanceof BlockScript) {
		   // A script's iterations are handed to the runner in one call rather than looped here.
		   runner.iterate(item, item.getIterations());
	   } else if (item instanceof Block) {
		   for (int i=0; i<item.getIterations(); ++i) {			   
			   runner.preiterateBlock(item);
			   runner.iterate(item, 1);
			   
			   List<IBlockItem> items = ((Block)item).getBlocks();

			   // One percentage child is drawn per block iteration, so each iteration may take a
			   // different route.
			   IBlockItem percentageBlock = this.getRandomPercentageBlock(items);
				  			   
			   for (IBlockItem childItem : items) {
				   // Children run in list order: all unset ones plus at most the one drawn child.
				   if (childItem.getPercent() == -1 || 
						   childItem == percentageBlock) {
					   this.run(childItem);
				   }
			   }

			   runner.postiterateBlock(item);
		   }
	   } else {
		   // Do nothing
	   }
   }
   
   /**
    * Gets a runnable block based on the percentage calculation.
    * @param blocks The items from which to pick on.
    * @return The IBlockItem or null if none are available.
    * @throws BlockScenariosException Thrown if the percentage could not be calculated.
    */
   private IBlockItem getRandomPercentageBlock(List<IBlockItem> blocks) throws BlockScenariosException {
      
      // let caller handle a 0 sized list.
      
      if (blocks.size() == 0)
    	  return null;
	  int randomValue = this.getRandomValue();
	  int currentPercentage = 0;
	   
	  for (IBlockItem item : blocks) {
		 int percent = item.getPercent();
		 if (percent == -1) {
		 	continue;
		 }
			  
		 currentPercentage += percent;
			  
		 // Cumulative ranges: with 30 and 70, a draw of 0 to 30 picks the first, 31 to 100 the
		 // second.
		 if (currentPercentage >= randomValue) {
			item.setGenValue(randomValue);
			ScenarioRunner.m_logger.info("VU Assigned: " + item.getName() + 
					" using random seed: " + randomValue);						
			return item;
		 }
	 }
	  
	 // Percentages that sum below the draw mean the route cannot be computed.
	 if (currentPercentage > 0) {
		 // Uses the first child's parent to name the block in the error.
		 throw BlockScenariosException.createVURouteComputationException((Block)blocks.get(0).getParent(), randomValue);
	 } else {
		 return null;
	 }
   }
   
   /**
    * Gets a random value between 0 and 100 (inclusive).
    * @return The value.
    */
   private int getRandomValue() {
	  Float randGenValue = m_randomGenerator.nextFloat();
	  // Rounding maps nextFloat's [0,1) onto 0..100, so 0 and 100 each occur half as often as the
	  // others.
	  return (int)Math.round(randGenValue * 100.0);
   }
   
}
