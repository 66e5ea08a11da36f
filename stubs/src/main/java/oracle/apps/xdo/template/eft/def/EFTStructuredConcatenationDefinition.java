// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft.def;

public class EFTStructuredConcatenationDefinition extends EFTDefinition {
  public EFTStructuredConcatenationDefinition(String name) {
    super(name);
  }

  public static String makeConcatValueOf(String name) {
    return "xdoxslt:get_variable($_XDOCTX, '_SCONCAT_" + name + "')";
  }
}
