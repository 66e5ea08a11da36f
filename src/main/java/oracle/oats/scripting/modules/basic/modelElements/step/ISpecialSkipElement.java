package oracle.oats.scripting.modules.basic.modelElements.step;

/**
 * Lets an element refuse to be skipped.
 */
public interface ISpecialSkipElement
{
  /**
   * @return whether this element can be skipped
   */
  public boolean canSkip();
}
