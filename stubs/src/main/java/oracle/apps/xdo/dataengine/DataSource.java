// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Iterator;
import java.util.Vector;

public class DataSource {
  public PreparedStatement statement;
  public Connection connection;
  public ResultSet resultSet;
  public boolean parsed;
  public int rowCount;
  public boolean multiParse;
  public String _dsType = "sqlQuery";
  public boolean hasLobColumns;
  public String _name;
  public String sqlQuery;
  public String subType = "";
  public String tempFile;
  protected Vector bindVariables = new Vector();
  protected Vector columnElements = new Vector();
  protected Vector dataColumns = new Vector();
  protected Vector lobElements = new Vector();
  protected Vector wsParameters = new Vector();
  protected boolean metaData;
  protected LOBList lobList;
  protected CallableStatement procedureCall;

  public String getName() {
    return _name;
  }

  public String getDataSourceType() {
    return _dsType;
  }

  public void setDataSourceType(String t) {
    _dsType = t;
  }

  public String getDataSourceSubType() {
    return subType;
  }

  public String getSubsSQLQuery() {
    return sqlQuery;
  }

  public Iterator getBindVariableList() {
    return bindVariables.iterator();
  }

  public Iterator getColumnElementList() {
    return columnElements.iterator();
  }

  public Iterator getDataColumnList() {
    return dataColumns.iterator();
  }

  public Iterator getLobElementList() {
    return lobElements.iterator();
  }

  public String getTempFile() {
    return tempFile;
  }

  public Vector getWSParameters() {
    return wsParameters;
  }

  public void setLobList(LOBList l) {
    lobList = l;
  }

  public void addLob(DataElement de) {
    lobElements.addElement(de);
    hasLobColumns = true;
  }

  public void setDataColumn(DataColumn dc) {
    dataColumns.addElement(dc);
  }

  public void setMetaDataFlag() {
    metaData = true;
  }

  public boolean getMetaDataFlag() {
    return metaData;
  }

  public void setcallForProcedure(CallableStatement cs) {
    procedureCall = cs;
    statement = cs;
  }

  public void updateDataColumnOldValues() {
    for (int i = 0; i < dataColumns.size(); i++) {
      DataColumn c = (DataColumn) dataColumns.elementAt(i);
      c.oldvalue = c.value;
    }
  }
}
