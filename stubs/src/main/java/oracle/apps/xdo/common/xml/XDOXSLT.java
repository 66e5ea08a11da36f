// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common.xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Properties;

/** An XSLT engine the publishing engine can run templates through. */
public interface XDOXSLT {
  void setConfig(Properties config);

  void setSecure(boolean secure);

  void setErrorStream(OutputStream stream) throws Exception;

  String getReleaseVersion();

  void transform(InputStream xmlData, InputStream xslData, OutputStream out) throws Exception;

  void transform(Reader xmlData, Reader xslData, OutputStream out) throws Exception;

  void transform(InputStream xmlData, Reader xslData, OutputStream out) throws Exception;

  void transform(Reader xmlData, InputStream xslData, OutputStream out) throws Exception;
}
