/*
 * Holds the state shared by scenario tree nodes: name, percent, iterations, parent link and the
 * random value that picked this node. The percent and iterations setters check their range and
 * throw BlockScenarioRuntimeException wrapping a BlockScenariosException. Name, parent and the
 * generated value are stored without checks.
 */
package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario;

import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenarioRuntimeException;
import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenariosException;

/**
 * Commom configuration for IBlockItem
 *
 */
public abstract class AbstractBlock implements IBlockItem {

   // properties
   private String m_name;
   /**
    * -1 means no percentage; ScenarioRunner runs such items every time instead of including them
    * in the random pick.
    */
   private int m_percent = -1;
   private int m_iterations = 1;

   // linking
   private IBlockItem m_parent;
   
   // route specific fields
   private int m_generatedValue;

   @Override
   public String getName() {
      return m_name;
   }

   @Override
   public void setName(String name) throws BlockScenarioRuntimeException {
      m_name = name;
   }

   @Override
   public int getPercent() {
      return m_percent;
   }

   @Override
   public void setPercent(int percent) throws BlockScenarioRuntimeException {
      // Accepts -1 or 0..100. For example, 0 passes here even though ScenarioValidator rejects it,
      // and 101 throws.
      if (percent != -1 && (percent < 0 || percent > 100)) {
         throw new BlockScenarioRuntimeException(
               BlockScenariosException.createInvalidPercentageException(this, percent));
      }
      m_percent = percent;
   }

   @Override
   public int getIterations() {
      return m_iterations;
   }

   @Override
   public void setIterations(int iterations) throws BlockScenarioRuntimeException {
      // Rejects zero and negative values, so through this setter an item always runs at least
      // once.
      if (iterations < 1) {
         throw new BlockScenarioRuntimeException(BlockScenariosException.createInvalidIterationsException(
               this, iterations));
      }
      m_iterations = iterations;
   }

   @Override
   public IBlockItem getParent() {
      return m_parent;
   }

   @Override
   public void setParent(IBlockItem parent) {
      m_parent = parent;
   }
   
   @Override
   public int getGenValue()
   {
       return m_generatedValue;
   }
   
   @Override
   public void setGenValue(int generatedValue)
   {
       // ScenarioRunner writes here the random value in 0..100 that routed to this item.
       m_generatedValue = generatedValue;
   }

}
