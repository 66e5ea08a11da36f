// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft.def;

public class EFTConcatDefinition extends EFTDefinition {
  public EFTConcatDefinition(String name) {
    super(name);
  }

  public static String makeTemplateName(String name) {
    return "_CONCAT_" + name;
  }

  /** The XPath that reads the value the concatenation template stored. */
  public static String makeConcatValueOf(String name) {
    return "xdoxslt:get_variable($_XDOCTX, '" + makeTemplateName(name) + "')";
  }
}
