/*
 * Wraps the root Block of a scenario tree; toString prints the tree, or "null" when the root is
 * null.
 */
package oracle.oats.scripting.modules.blockScenarios.api.internal.scenario;

/**
 * Scenario element linked to the root Block.
 */
public class Scenario {

   private final Block rootBlock;

   public Scenario(Block rootBlock) {
      this.rootBlock = rootBlock;
   }

   public Block getRootBlock() {
      return rootBlock;
   }   

   @Override
   public String toString() {
      return String.valueOf(rootBlock);
   }

   @Override
   public int hashCode() {
      // Uses identity hashing; equals is inherited, so both stay identity-based.
      return System.identityHashCode(this);
   }
}
