// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

import java.io.InputStream;

public class DataModelParser extends DataTemplateParser {
  public DataModelParser(InputStream template, XMLPGEN generator) throws Exception {
    super(template, generator);
  }
}
