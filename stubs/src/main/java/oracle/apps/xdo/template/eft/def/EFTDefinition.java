// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft.def;

import java.util.Hashtable;

public class EFTDefinition {
  protected String name;
  protected Hashtable parameters = new Hashtable();

  public EFTDefinition(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Hashtable getParameters() {
    return parameters;
  }
}
