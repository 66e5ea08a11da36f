/*
 * Writes a text chunk holding the fixed keyword, a zero separator byte and the image text, which
 * may be absent.
 */
package oracle.dss.graph.pfj.png;

class PNGTextChunk
  extends PNGChunk
{
  private static final String keyWord = "TDG_INFO";
  
  int getDataLength()
  {
    PNGInfo info = getPNGInfo();
    String text = info.getImageText();
    // The keyword length of 8 plus the separator, plus the text length; for example, text "abc"
    // gives 12.
    int len = "TDG_INFO".length() + 1;
    if (text != null) {
      len += text.length();
    }
    return len;
  }
  
  String getChunkType()
  {
    return "tEXt";
  }
  
  byte[] getData()
  {
    PNGInfo info = getPNGInfo();
    String text = info.getImageText();
    // A null text yields only the keyword and the separator.
    if (text == null) {
      text = "";
    }
    byte[] keyWord_ascii = toAsciiArray("TDG_INFO");
    int keyWordLen = keyWord_ascii.length;
    byte[] text_ascii = toAsciiArray(text);
    int textLen = text_ascii.length;
    byte[] data = new byte[keyWordLen + textLen + 1];
    System.arraycopy(keyWord_ascii, 0, data, 0, keyWordLen);
    data[keyWordLen] = 0;
    System.arraycopy(text_ascii, 0, data, keyWordLen + 1, textLen);
    return data;
  }
  
  boolean isCriticalChunk()
  {
    return false;
  }
}
