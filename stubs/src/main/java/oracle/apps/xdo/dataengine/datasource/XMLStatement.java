// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine.datasource;

import java.io.OutputStream;
import oracle.apps.xdo.dataengine.DataSource;
import oracle.apps.xdo.dataengine.datasource.xml.XMLResultSet;
import oracle.apps.xdo.XDOException;

public class XMLStatement {
  protected DataSource ds;
  protected int callType;
  protected OutputStream out;

  public XMLStatement(DataSource ds) {
    this.ds = ds;
  }

  public void setCallType(int t) {
    callType = t;
  }

  public void setOutput(OutputStream o) {
    out = o;
  }

  /** Calling XML and web service sources is the engine's work. */
  public XMLResultSet execute() throws XDOException {
    throw new XDOException(
        "XML and web service data sources are read by the publishing engine, which is not in this repo");
  }
}
