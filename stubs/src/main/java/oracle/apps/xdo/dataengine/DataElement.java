// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.util.ArrayList;

public class DataElement {
  public int dataType;
  public int columnIndex;
  public long lobLength;
  public long lobPointer;
  public long mOldLobLength;
  public long mOldLobPointer;
  public boolean lobObject;
  public String type = "";
  public String aggFunType = "";
  public String columnSource = "";
  protected ArrayList bindVariables;
  protected boolean typeSet;
  protected String oldValue;
  protected String newValue;

  public ArrayList getBindVariableList() {
    return bindVariables;
  }

  public boolean isTypeSet() {
    return typeSet;
  }

  public String getType() {
    return type;
  }

  public String getAggFunType() {
    return aggFunType;
  }

  public String getColumnSource() {
    return columnSource;
  }

  public void setNewValue(String v) {
    newValue = v;
  }

  public void setOldValue(String v) {
    oldValue = v;
  }

  public boolean changed() {
    return newValue == null ? oldValue != null : !newValue.equals(oldValue);
  }

  public void keepValue() {
    oldValue = newValue;
  }

  protected String name = "";

  String toXML() {
    return "<" + name + ">" + DEUtil.escapeText(newValue) + "</" + name + ">";
  }
}
