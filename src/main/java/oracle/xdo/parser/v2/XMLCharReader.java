package oracle.xdo.parser.v2;

/**
 * An input read from a string held in memory: the text of an internal entity or an attribute
 * value that is read again. Its location is the one of the input it was opened from.
 */
class XMLCharReader extends XMLByteReader
{
  XMLCharReader(String value, String systemId, String publicId)
  {
    this.systemId = systemId;
    this.publicId = publicId;
    reset(value);
  }

  void reset(String value)
  {
    super.reset();
    char[] c = value.toCharArray();
    charBuffer = c;
    endPos = c.length;
    view = c.clone();
    eof = true;
  }

  void setPrevReader(XMLByteReader r)
  {
    prevReader = r;
  }

  int getLineNumber(int pos)
  {
    return prevReader != null ? prevReader.getLineNumber(prevReader.savedPos) : super.getLineNumber(pos);
  }

  int getColumnNumber(int pos)
  {
    return prevReader != null ? prevReader.getColumnNumber(prevReader.savedPos) : super.getColumnNumber(pos);
  }

  void fillBuffer()
  {
    setEOF(endPos);
  }
}
