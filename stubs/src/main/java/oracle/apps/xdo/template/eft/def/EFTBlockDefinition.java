// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft.def;

public class EFTBlockDefinition extends EFTDefinition {
  protected int blockStatus;

  public EFTBlockDefinition(String name) {
    super(name);
  }

  public int getBlockStatus() {
    return blockStatus;
  }

}
