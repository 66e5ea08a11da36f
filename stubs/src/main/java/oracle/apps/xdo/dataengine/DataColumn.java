// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

public class DataColumn {
  public String columnName;
  public DataSource dstaSource;
  public String value;
  public String oldvalue;
  public int columnIndex;
  public int dataType;
}
