// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.sql.CallableStatement;
import java.util.Iterator;
import java.util.Vector;

public class DataGroup {
  public CallableStatement statement;
  public StringList rowSetList = StringList.createStringList(1);
  public String startTag = "";
  public String endTag = "";
  public String startRowSetTag = "";
  public String endRowSetTag = "";
  public int childGroupCount;
  public int summaryCount;
  public int summaryElementCount;
  public int summaryExpressionCount;
  public boolean isGroupFilter;
  public String name;
  public String groupFilter;
  protected DataSource dataSource;
  protected DataGroup parent;
  protected Vector children = new Vector();
  protected Vector groups = new Vector();
  protected Vector filterParameters = new Vector();
  protected Vector summaryElements = new Vector();

  public DataSource getDataSource() {
    return dataSource;
  }

  public DataGroup getParent() {
    return parent;
  }

  public String getName() {
    return name;
  }

  public Iterator getChildComponent() {
    return children.iterator();
  }

  public Iterator getGroupList() {
    return groups.iterator();
  }

  public Iterator getFilterParameterList() {
    return filterParameters.iterator();
  }

  public String getGroupFilter() {
    return groupFilter;
  }

  public Iterator getSummaryElementList() {
    return summaryElements.iterator();
  }

  /** True when a value of the group differs from the previous row. */
  public boolean groupBreak() {
    for (int i = 0; i < children.size(); i++)
      if (children.elementAt(i) instanceof DataElement
          && ((DataElement) children.elementAt(i)).changed()) return true;
    return children.isEmpty();
  }

  public void updateOldValue() {
    for (int i = 0; i < children.size(); i++)
      if (children.elementAt(i) instanceof DataElement)
        ((DataElement) children.elementAt(i)).keepValue();
  }

  /** The group's element values as XML, one line per element. */
  public void addColumnElementNodeList(StringList out) {
    for (int i = 0; i < children.size(); i++)
      if (children.elementAt(i) instanceof DataElement)
        out.add(((DataElement) children.elementAt(i)).toXML());
  }

  public void addSummaryElementNodeList(StringList out) {
    for (int i = 0; i < summaryElements.size(); i++)
      out.add(((DataElement) summaryElements.elementAt(i)).toXML());
  }

  public void updateSummaryColumns() {}

  public void rollBackSumColValues() {}

  public void freezSumColValues() {}

  public void createDependentSummaryColumnList() {}
}
