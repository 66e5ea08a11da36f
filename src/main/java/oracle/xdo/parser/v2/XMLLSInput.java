package oracle.xdo.parser.v2;

import java.io.InputStream;
import java.io.Reader;

import org.w3c.dom.ls.LSInput;

/** A parser input: one of a character stream, a byte stream, a string or a system id. */
public class XMLLSInput implements LSInput
{
  private Reader characterStream;
  private InputStream byteStream;
  private String stringData, systemId, publicId, baseURI, encoding;
  private boolean certifiedText;

  public Reader getCharacterStream() { return characterStream; }
  public void setCharacterStream(Reader r) { characterStream = r; }
  public InputStream getByteStream() { return byteStream; }
  public void setByteStream(InputStream s) { byteStream = s; }
  public String getStringData() { return stringData; }
  public void setStringData(String s) { stringData = s; }
  public String getSystemId() { return systemId; }
  public void setSystemId(String s) { systemId = s; }
  public String getPublicId() { return publicId; }
  public void setPublicId(String s) { publicId = s; }
  public String getBaseURI() { return baseURI; }
  public void setBaseURI(String s) { baseURI = s; }
  public String getEncoding() { return encoding; }
  public void setEncoding(String s) { encoding = s; }
  public boolean getCertifiedText() { return certifiedText; }
  public void setCertifiedText(boolean b) { certifiedText = b; }
}
