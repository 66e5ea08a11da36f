// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine.datasource.xml;

public class XMLResultSet {
  protected String[][] rows = new String[0][];
  protected String[] names = new String[0];
  protected int row = -1;

  public boolean next() {
    return ++row < rows.length;
  }

  public int getColumnCount() {
    return names.length;
  }

  public String getColumnName(int i) {
    return names[i - 1];
  }

  public String getString(int i) {
    return rows[row][i - 1];
  }

  public String getString(String name) {
    for (int i = 0; i < names.length; i++) if (names[i].equalsIgnoreCase(name)) return rows[row][i];
    return null;
  }
}
