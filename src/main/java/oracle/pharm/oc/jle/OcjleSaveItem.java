package oracle.pharm.oc.jle;

/**
 * OcjleSaveItem is an interface for save information from objects any place in an Ocjle DB layout.
 */
public interface OcjleSaveItem
{
  /**
   * Get a string label for the group of objects that will be saved in one section of the Ocjle DB layout.
   */
  public abstract String getGroupLabel();

  /**
   * Get a string to save in the Ocjle DB layout table
   */
  public abstract String getSaveString();
}
