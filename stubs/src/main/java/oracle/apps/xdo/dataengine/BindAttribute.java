// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

public class BindAttribute {
  public int index;
  public String name;
  public Object value;
  public int dataType;
  public String dataFormat;
  protected boolean typeSet;

  public boolean isTypeSet() {
    return typeSet;
  }
}
