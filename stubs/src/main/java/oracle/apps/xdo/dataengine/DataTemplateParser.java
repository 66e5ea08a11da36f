// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes; parsing data
// templates is the engine's and is not rebuilt here.
package oracle.apps.xdo.dataengine;

import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import oracle.apps.xdo.XDOException;

public class DataTemplateParser {
  public Connection conn;
  public String _defaultPackage;
  public boolean _includeNullElement;
  public Hashtable _mergedDataSet = new Hashtable();
  public String processType;

  protected InputStream template;
  protected XMLPGEN generator;
  protected DataModelProps props;
  protected Hashtable connections;
  protected Hashtable parameters = new Hashtable();
  protected Vector parameterList = new Vector();
  protected Vector dataSources = new Vector();
  protected Vector groups = new Vector();
  protected Vector triggers = new Vector();
  protected Hashtable attributes = new Hashtable();
  protected Hashtable objects = new Hashtable();
  protected DataGroup rootGroup;

  public DataTemplateParser(InputStream template, XMLPGEN generator) {
    this.template = template;
    this.generator = generator;
  }

  public DataTemplateParser(String templateFile, XMLPGEN generator) {
    this(openTemplate(templateFile), generator);
  }

  private static InputStream openTemplate(String file) {
    try {
      return new java.io.FileInputStream(file);
    } catch (java.io.FileNotFoundException e) {
      return null;
    }
  }

  public void setConnection(Connection c) {
    conn = c;
  }

  public void setConnections(Hashtable h) {
    connections = h;
  }

  public void setProperties(DataModelProps p) {
    props = p;
  }

  /** Reading the data template into sources, groups and elements is the engine's work. */
  public void templateParser() throws XDOException {
    throw new XDOException(
        "data templates are read by the publishing engine, which is not in this repo");
  }

  public DataGroup getRootGroup() {
    return rootGroup;
  }

  public DataSource getParentDataSource() {
    return dataSources.isEmpty() ? null : (DataSource) dataSources.elementAt(0);
  }

  public Iterator getDataSourceList() {
    return dataSources.iterator();
  }

  public Iterator getGroupList() {
    return groups.iterator();
  }

  public Iterator getDataTriggersList() {
    return triggers.iterator();
  }

  public Iterator getParameterList() {
    return parameterList.iterator();
  }

  public ArrayList getParameters() {
    return new ArrayList(parameterList);
  }

  public void setParameters(Hashtable h) {
    parameters = h;
  }

  public void setParameters(ArrayList l) {
    parameterList = new Vector(l);
  }

  public Hashtable getAttributeList() {
    return attributes;
  }

  public Hashtable getObjectTable() {
    return objects;
  }

  public void replaceSubstituteVariables(DataSource ds) {}

  public Object getSubstituteVariables(String name) {
    Object v = parameters.get(name);
    return v == null ? name : v;
  }

  public Object getBindValue(BindAttribute ba) {
    return parameters.get(ba.name);
  }

  public Object getBindValue(String name) {
    return parameters.get(name);
  }

  public void setDataType(BindAttribute ba) {}

  public String getReportElement(DataElement de) {
    return "";
  }

  public String getDataElementValue(DataElement de) {
    return null;
  }

  public String getHeader() {
    return "";
  }

  public String getFooter() {
    return "";
  }

  public void getFlexExpression() {}

  public void constructParameterPLSQLBlock() {}

  public oracle.xml.parser.v2.XMLDocument getDocument() {
    return null;
  }

  public void extractBindVariables(DataSource ds, Object o) {}
}
