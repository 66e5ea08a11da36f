// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

public class Parameter {
  public String _include_in_output = "true";
  protected String name;
  protected Object value;

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }
}
