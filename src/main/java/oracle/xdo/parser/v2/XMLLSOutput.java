package oracle.xdo.parser.v2;

import java.io.OutputStream;
import java.io.Writer;

import org.w3c.dom.ls.LSOutput;

/** A serializer destination: a character stream, a byte stream or a system id. */
public class XMLLSOutput implements LSOutput
{
  private Writer characterStream;
  private OutputStream byteStream;
  private String systemId, encoding;

  public Writer getCharacterStream() { return characterStream; }
  public void setCharacterStream(Writer w) { characterStream = w; }
  public OutputStream getByteStream() { return byteStream; }
  public void setByteStream(OutputStream s) { byteStream = s; }
  public String getSystemId() { return systemId; }
  public void setSystemId(String s) { systemId = s; }
  public String getEncoding() { return encoding; }
  public void setEncoding(String s) { encoding = s; }
}
