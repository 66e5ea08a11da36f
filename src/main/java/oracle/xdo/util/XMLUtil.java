package oracle.xdo.util;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * Name, character and node-type helpers shared by the parser, the DOM, the schema processor
 * and the XSLT output.
 */
public class XMLUtil
{
  /** NameStartChar of XML 1.0 (fifth edition), without ':'. */
  public static boolean isFirstNameChar(char c)
  {
    return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == '_'
        || c >= 0xC0 && c <= 0xD6 || c >= 0xD8 && c <= 0xF6 || c >= 0xF8 && c <= 0x2FF
        || c >= 0x370 && c <= 0x37D || c >= 0x37F && c <= 0x1FFF || c >= 0x200C && c <= 0x200D
        || c >= 0x2070 && c <= 0x218F || c >= 0x2C00 && c <= 0x2FEF || c >= 0x3001 && c <= 0xD7FF
        || c >= 0xF900 && c <= 0xFDCF || c >= 0xFDF0 && c <= 0xFFFD || c >= 0xD800 && c <= 0xDFFF;
  }

  /** NameChar of XML 1.0, without ':'. */
  public static boolean isNameChar(char c)
  {
    return isFirstNameChar(c) || c >= '0' && c <= '9' || c == '-' || c == '.' || c == 0xB7
        || c >= 0x300 && c <= 0x36F || c >= 0x203F && c <= 0x2040;
  }

  public static boolean isWhiteSpaceChar(char c)
  {
    return c == ' ' || c == '\t' || c == '\n' || c == '\r';
  }

  public static boolean isWhiteSpace(char[] buf, int offset, int len)
  {
    for (int i = offset; i < offset + len; i++)
      if (!isWhiteSpaceChar(buf[i]))
        return false;
    return true;
  }

  /** The prefix of a qualified name, "" when it has none. */
  public static String getPrefix(String qname)
  {
    int i = qname.indexOf(':');
    return i < 0 ? "" : qname.substring(0, i).intern();
  }

  public static String getLocalName(String qname)
  {
    int i = qname.indexOf(':');
    return i < 0 ? qname : qname.substring(i + 1).intern();
  }

  /** Throws INVALID_CHARACTER_ERR unless name is an XML name. */
  public static void validateName(String name) throws DOMException
  {
    if (name == null || name.length() == 0 || !isFirstNameChar(name.charAt(0)) && name.charAt(0) != ':')
      throw new DOMException(DOMException.INVALID_CHARACTER_ERR, "invalid character in name " + name);
    for (int i = 1; i < name.length(); i++)
    {
      char c = name.charAt(i);
      if (!isNameChar(c) && c != ':')
        throw new DOMException(DOMException.INVALID_CHARACTER_ERR, "invalid character " + c + " in name");
    }
  }

  /** Throws unless qname is a name with at most one colon, not at either end. */
  public static void validateQualifiedName(String qname) throws DOMException
  {
    validateName(qname);
    int i = qname.indexOf(':');
    if (i == 0 || i == qname.length() - 1 || i > 0 && qname.indexOf(':', i + 1) > 0)
      throw new DOMException(DOMException.NAMESPACE_ERR, "invalid qualified name: " + qname);
  }

  /** Also checks the namespace rules: a prefix needs a namespace, and xml/xmlns their own. */
  public static void validateQualifiedName(String nsURI, String qname) throws DOMException
  {
    validateQualifiedName(qname);
    String prefix = getPrefix(qname);
    boolean noNS = nsURI == null || nsURI.length() == 0;
    if (prefix.length() > 0 && noNS
        || prefix.equals("xml") && !"http://www.w3.org/XML/1998/namespace".equals(nsURI)
        || (qname.equals("xmlns") || prefix.equals("xmlns")) && !"http://www.w3.org/2000/xmlns/".equals(nsURI))
      throw new DOMException(DOMException.NAMESPACE_ERR, "invalid namespace " + nsURI + " for prefix " + prefix);
  }

  public static String nodeTypeToString(int type)
  {
    switch (type)
    {
      case Node.ELEMENT_NODE: return "ELEMENT";
      case Node.ATTRIBUTE_NODE: return "ATTRIBUTE";
      case Node.TEXT_NODE: return "TEXT";
      case Node.CDATA_SECTION_NODE: return "CDATA_SECTION";
      case Node.ENTITY_REFERENCE_NODE: return "ENTITY_REFERENCE";
      case Node.ENTITY_NODE: return "ENTITY";
      case Node.PROCESSING_INSTRUCTION_NODE: return "PROCESSING_INSTRUCTION";
      case Node.COMMENT_NODE: return "COMMENT";
      case Node.DOCUMENT_NODE: return "DOCUMENT";
      case Node.DOCUMENT_TYPE_NODE: return "DOCUMENT_TYPE";
      case Node.DOCUMENT_FRAGMENT_NODE: return "DOCUMENT_FRAGMENT";
      case Node.NOTATION_NODE: return "NOTATION";
      default: return String.valueOf(type);
    }
  }

  /** The characters a character map writes for c (c itself when it isn't mapped). */
  public static char[] mappingChars(char c, HashMap mappings)
  {
    Object s = mappings == null ? null : mappings.get(new Character(c));
    return s == null ? new char[] {c} : s.toString().toCharArray();
  }

  /** Escapes a URI attribute value for HTML output: non-ASCII characters as %HH of their UTF-8 bytes. */
  public static String encodeURL(String s)
  {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c > 0x20 && c < 0x7f)
        b.append(c);
      else
      {
        try
        {
          int n = Character.isHighSurrogate(c) && i + 1 < s.length() ? 2 : 1;
          byte[] u = s.substring(i, i + n).getBytes("UTF-8");
          i += n - 1;
          for (int k = 0; k < u.length; k++)
            b.append('%').append(Character.toUpperCase(Character.forDigit((u[k] >> 4) & 0xf, 16)))
             .append(Character.toUpperCase(Character.forDigit(u[k] & 0xf, 16)));
        }
        catch (UnsupportedEncodingException e)
        {
          b.append(c);
        }
      }
    }
    return b.toString();
  }
}
