// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft.def;

public class EFTSeqDefinition extends EFTDefinition {
  public EFTSeqDefinition(String name) {
    super(name);
  }

  /** The key a sequence is kept under in the sequence definitions. */
  public static String makeRefKey(String name) {
    return name + "_SEQ";
  }
}
