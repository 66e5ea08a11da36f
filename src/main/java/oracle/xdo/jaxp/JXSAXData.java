package oracle.xdo.jaxp;

import oracle.xdo.parser.v2.DefaultXMLDocumentHandler;

import org.xml.sax.SAXException;

class JXSAXData extends DefaultXMLDocumentHandler {
   String m_piTarget;
   String m_piData;

    public void processingInstruction(String target, String data)
    throws SAXException {
      // Keep the last processing instruction seen.
      setPITarget(target);
      setPIData(data);
    }

  private void setPITarget(String piTarget){
    m_piTarget = piTarget;
  }

  public String getPITarget(){
    return m_piTarget;
  }
  private void setPIData(String piData){
    m_piData = piData;
  }
  public String getPIData(){
    return m_piData;
  }

  // Extracts the quoted value following "href =" in the processing instruction data.
  public static String searchLinkedXSL(String piData) {
    String linkedXSL = null;
    int hrefIndex;
    if( (hrefIndex=piData.indexOf("href")) != -1) {
      String tmpString = piData.substring(hrefIndex+4);
      char[] chars = tmpString.toCharArray();
      int index, count;
      index=0; count=chars.length;
      for (; index<count && (chars[index]==' '||chars[index]=='\t');index++);
      if(index>=count || chars[index] != '=') return null;
      
      for (++index; index<count && (chars[index]==' '||chars[index]=='\t');index++);
      if(index>=count) return null;
      // Skips the opening quote at index and stops at the matching closing quote, or drops
      // the final character when no closing quote follows.
      int end = tmpString.indexOf(chars[index], index+1);
      if (end == -1) end = count-1;
      char [] linkedXSLValue = new char[Math.max(0, end-index-1)];
      for (int i = 0; i < (end-index-1); i++) {
        linkedXSLValue[i] = chars[index+i+1];
      }  

      linkedXSL = new String(linkedXSLValue);
    }

    return linkedXSL;
  }

  public String getXMLStylesheetHref() {
    return m_piData == null ? null : searchLinkedXSL(m_piData);
  }
}
