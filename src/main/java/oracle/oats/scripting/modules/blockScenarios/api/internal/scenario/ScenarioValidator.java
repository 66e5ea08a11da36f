/*
 * Checks a scenario tree depth-first from the root and throws BlockScenariosException at the first
 * rule broken. Each script needs a non-empty name, and each percent that is set must be 1..100.
 * Each block's children, which are checked before their block's own total, must add up to 0 or
 * 100.
 */
package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario;

import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenariosException;

/**
 * A class that can validate block scenarios
 *
 */
public class ScenarioValidator {
        
    public static void validate(Scenario scenario) throws BlockScenariosException
    {
        validate(scenario.getRootBlock());
    }

    private static void validate(IBlockItem item) throws BlockScenariosException
    {
            // Any item that is not a BlockScript is cast to Block below, so another IBlockItem
            // type would raise ClassCastException.
            boolean script = item instanceof BlockScript;

            if (script)
            {
                if (item.getName() == null || item.getName().length() == 0)
                    throw BlockScenariosException.createMissingScriptNameException(item);
            }                
            if (item.getPercent() != -1)
            {
                // Stricter than AbstractBlock.setPercent, which allows 0; here 0 fails.
                if (item.getPercent() <= 0 || item.getPercent() > 100)
                    throw BlockScenariosException.createInvalidPercentageException(item, item.getPercent());
            }                    
            if (!script)
            {
                Block block = (Block)item;
                for(IBlockItem child : block.getBlocks())
                	validate(child);                

                // For example, children with 30, 70 and -1 total 100 and pass, while 30 and 60
                // total 90 and throw.
                if (!checkTotalPercent(block))
                    throw BlockScenariosException.createInvalidTotalPercentageException(block, getTotalPercent(block));
            }
    }	    

   public static boolean checkTotalPercent(Block parentBlock) {
      int total = getTotalPercent(parentBlock);
      // A total of 0 means no child has a percent, so the runner picks none at random and runs all
      // of them.
      if (total != 100 && total != 0) {
         return false;
      }
      return true;
   }

   public static int getTotalPercent(Block parentBlock) {
      int total = 0;
      for (IBlockItem sibling : parentBlock.getBlocks()) {
         // Children without a percent (-1) are skipped so they do not lower the sum.
         if (sibling.getPercent() != -1) {
            total += sibling.getPercent();
         }
      }
      return total;
   }
   
   /**
    * Returns true for an item without a percent. An item with a percent but no parent fails, and
    * the parent is assumed to be a Block.
    */
   public static boolean checkPercentInBlock(IBlockItem item) {
      if (item.getPercent() == -1) {
         return true;
      }
      IBlockItem parent = item.getParent();
      if (parent == null) {
         return false;
      }

      return checkTotalPercent((Block)parent);
   }
}
