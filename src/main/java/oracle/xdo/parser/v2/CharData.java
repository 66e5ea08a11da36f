package oracle.xdo.parser.v2;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;
import org.w3c.dom.validation.CharacterDataEditVAL;

/**
 * The nodes that hold character data (text, CDATA, comment, processing instruction): the
 * CharacterData operations over the node value, and the checks whether an edit keeps it valid.
 */
public abstract class CharData extends XMLNode implements CharacterData, CharacterDataEditVAL
{
  public CharData()
  {
  }

  protected CharData(XMLDocument doc)
  {
    super(doc);
  }

  /** The text, from this node's slot (in-memory tree) or the native node. */
  public String getNodeValue() throws DOMException
  {
    switch (flags & 3)
    {
      case 1:
        return xdkGetNodeValue();
      case 2:
        return xdbGetNodeValue(xdbGetCtx(), nodeId);
    }
    return null;
  }

  public void setNodeValue(String value) throws DOMException
  {
    switch (flags & 3)
    {
      case 1:
        checkReadOnly();
        if (isDocumentFlag(65536))
        {
          String prev = xdkGetNodeValue();
          xdkSetNodeValue(value);
          XMLNode parent = (XMLNode) getParentNode();
          fireDOMMutationEvent("DOMCharacterDataModified", this, null, prev, value, null, true, false, (short) 1);
          if (parent != null)
            fireDOMMutationEvent("DOMSubtreeModified", parent, null, null, null, null, true, false, (short) 0);
        }
        else
          xdkSetNodeValue(value);
        break;
      case 2:
        xdbSetNodeValue(xdbGetCtx(), nodeId, value);
        break;
    }
  }

  public String getData() throws DOMException
  {
    return getNodeValue();
  }

  public void setData(String data) throws DOMException
  {
    setNodeValue(data);
  }

  public int getLength()
  {
    String s = getData();
    return s == null ? 0 : s.length();
  }

  private void checkRange(int offset, int count)
  {
    if (offset < 0 || count < 0 || offset > getLength())
      throw new DOMException(DOMException.INDEX_SIZE_ERR, "invalid offset " + offset);
  }

  public String substringData(int offset, int count) throws DOMException
  {
    checkRange(offset, count);
    String s = getData();
    return s.substring(offset, Math.min(s.length(), offset + count));
  }

  public void appendData(String arg) throws DOMException
  {
    setData(getData().concat(arg));
  }

  public void insertData(int offset, String arg) throws DOMException
  {
    checkRange(offset, 0);
    String s = getData();
    setData(s.substring(0, offset) + arg + s.substring(offset));
  }

  public void deleteData(int offset, int count) throws DOMException
  {
    replaceData(offset, count, "");
  }

  public void replaceData(int offset, int count, String arg) throws DOMException
  {
    checkRange(offset, count);
    String s = getData();
    setData(s.substring(0, offset) + arg + s.substring(Math.min(s.length(), offset + count)));
  }

  public short isWhitespaceOnly()
  {
    String s = getData();
    for (int i = 0; s != null && i < s.length(); i++)
      if (!XMLUtil.isWhiteSpaceChar(s.charAt(i)))
        return VAL_FALSE;
    return VAL_TRUE;
  }

  public short canSetData(String arg)
  {
    return VAL_TRUE;
  }

  public short canAppendData(String arg)
  {
    return VAL_TRUE;
  }

  public short canReplaceData(int offset, int count, String arg) throws DOMException
  {
    checkRange(offset, count);
    return VAL_TRUE;
  }

  public short canInsertData(int offset, String arg) throws DOMException
  {
    checkRange(offset, 0);
    return VAL_TRUE;
  }

  public short canDeleteData(int offset, int count) throws DOMException
  {
    checkRange(offset, count);
    return VAL_TRUE;
  }
}
