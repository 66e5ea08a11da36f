// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.util.Iterator;
import java.util.Vector;

public class DataTrigger {
  protected int type;
  protected String name;
  protected String code;
  protected Vector bindVariables = new Vector();

  public int getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  public String getTriggerCode() {
    return code;
  }

  public Iterator getBindVariableList() {
    return bindVariables.iterator();
  }
}
