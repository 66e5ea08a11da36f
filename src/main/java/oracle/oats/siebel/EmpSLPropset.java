package oracle.oats.siebel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Siebel property set, decoded from and encoded to its string form.
 * <p>
 * The string is "@", a version character, the delimiter, a header field, then the root node. A
 * node is its property count, child count, type and value type (0 for no value, 1, 3 or 4 for a
 * text value that follows), then its name/value pairs, then its children. Every field ends with
 * the delimiter, for example "@0`0`1`0`Errors`0`ErrMsg`Failed`".
 */
public final class EmpSLPropset {

  private int m_version = 1;
  private char m_delim = '`';
  private String m_header = "";

  private String m_type = "";
  private int m_valueType;
  private String m_value;
  private final Map<String, String> m_props = new LinkedHashMap<String, String>();
  private final List<EmpSLPropset> m_children = new ArrayList<EmpSLPropset>();

  /**
   * Decodes a property set; leading and trailing whitespace is ignored.
   *
   * @param str the encoded property set
   * @return the root node
   * @throws Exception if the string is not a complete property set
   */
  public static EmpSLPropset DecodeEmpSLPropset(String str) throws Exception {
    String s = str.trim();
    if (s.length() < 4 || s.charAt(0) != '@')
      throw new Exception("Not a property set");
    PropData data = new PropData(s.toCharArray(), 1);
    int version = data.getNextChar();
    char delim = (char) data.getNextChar();
    String header = readField(data, delim);
    EmpSLPropset root = readNode(data, delim);
    root.m_version = Character.isDigit((char) version) ? version - '0' : version;
    root.m_delim = delim;
    root.m_header = header;
    if (data.m_pos != data.m_rawData.length)
      throw new Exception("Unexpected data after the property set at " + data.m_pos);
    return root;
  }

  /**
   * Encodes a property set to its string form.
   *
   * @param propSet the root node
   * @return the encoded string
   */
  public static String EncodeEmpSLPropset(EmpSLPropset propSet) {
    StringBuilder sb = new StringBuilder("@");
    sb.append(propSet.m_version < 10 ? (char) ('0' + propSet.m_version) : (char) propSet.m_version);
    sb.append(propSet.m_delim).append(propSet.m_header).append(propSet.m_delim);
    propSet.encode(sb, propSet.m_delim);
    return sb.toString();
  }

  /**
   * The error messages of a property set response.
   *
   * @param content the response
   * @return the messages, or null when it holds none
   * @throws Exception if the content is not a property set
   */
  public static String DecodeEmpSLErrors(String content) throws Exception {
    return DecodeEmpSLPropset(content).getErrors();
  }

  private static String readField(PropData data, char delim) throws Exception {
    StringBuilder sb = new StringBuilder();
    for (int ch = data.getNextChar(); ch != delim; ch = data.getNextChar())
      sb.append((char) ch);
    return sb.toString();
  }

  private static int readInt(PropData data, char delim) throws Exception {
    String field = readField(data, delim);
    try {
      return Integer.parseInt(field.trim());
    } catch (NumberFormatException e) {
      throw new Exception("Expected a number at " + data.m_pos + ", got \"" + field + "\"");
    }
  }

  private static EmpSLPropset readNode(PropData data, char delim) throws Exception {
    EmpSLPropset node = new EmpSLPropset();
    int nProps = readInt(data, delim);
    int nChildren = readInt(data, delim);
    if (nProps < 0 || nChildren < 0)
      throw new Exception("Negative count at " + data.m_pos);
    node.m_type = readField(data, delim);
    node.m_valueType = readInt(data, delim);
    switch (node.m_valueType) {
    case 0:
      break;
    case 1:
    case 3:
    case 4:
      node.m_value = readField(data, delim);
      break;
    default:
      throw new Exception("Unsupported property set value type: " + node.m_valueType + " at " + data.m_pos);
    }
    for (int i = 0; i < nProps; i++) {
      String key = readField(data, delim);
      node.m_props.put(key, readField(data, delim));
    }
    for (int i = 0; i < nChildren; i++)
      node.m_children.add(readNode(data, delim));
    return node;
  }

  private void encode(StringBuilder sb, char d) {
    sb.append(m_props.size()).append(d).append(m_children.size()).append(d);
    sb.append(m_type).append(d).append(m_valueType).append(d);
    if (m_valueType != 0)
      sb.append(m_value).append(d);
    for (Map.Entry<String, String> e : m_props.entrySet())
      sb.append(e.getKey()).append(d).append(e.getValue()).append(d);
    for (EmpSLPropset child : m_children)
      child.encode(sb, d);
  }

  /**
   * Writes the tree one node a line, its properties and children indented below it.
   *
   * @param buf the output
   * @param indent the indent of this node
   */
  public void EncodeNicely(StringBuilder buf, String indent) {
    buf.append(indent).append("[").append(m_type).append("]");
    if (m_value != null)
      buf.append(" = ").append(m_value);
    buf.append("\n");
    for (Map.Entry<String, String> e : m_props.entrySet())
      buf.append(indent).append("  ").append(e.getKey()).append(" = ").append(e.getValue()).append("\n");
    for (EmpSLPropset child : m_children)
      child.EncodeNicely(buf, indent + "    ");
  }

  /** This node and all below it, in the order they are written. */
  private List<EmpSLPropset> nodes() {
    List<EmpSLPropset> list = new ArrayList<EmpSLPropset>();
    list.add(this);
    for (EmpSLPropset child : m_children)
      list.addAll(child.nodes());
    return list;
  }

  public int getVersion() {
    return m_version;
  }

  /** The type of the root node, such as the method of a request. */
  public String getType() {
    return m_type;
  }

  public String getProperty(String name) {
    return m_props.get(name);
  }

  public void setProperty(String name, String value) {
    m_props.put(name, value);
  }

  /**
   * The ErrMsg of every child of an "Errors" node, one a line.
   *
   * @return the messages, or null when there are none
   */
  public String getErrors() {
    StringBuilder sb = new StringBuilder();
    for (EmpSLPropset node : nodes()) {
      if (!"Errors".equals(node.m_type))
        continue;
      for (EmpSLPropset err : node.m_children) {
        String msg = err.m_props.get("ErrMsg");
        if (msg != null)
          sb.append(sb.length() > 0 ? "\n" : "").append(msg);
      }
    }
    return sb.length() > 0 ? sb.toString() : null;
  }

  /**
   * The value arrays (ValueArray properties) of the records in the set.
   *
   * @return the encoded value arrays, in order
   */
  public List GetIWRowID() {
    List<String> list = new ArrayList<String>();
    for (EmpSLPropset node : nodes()) {
      String va = node.m_props.get("ValueArray");
      if (va != null)
        list.add(va);
    }
    return list;
  }

  /**
   * The records of an AXAddRecords set: for each node with an "i" (row id) and a "v" (value
   * array) property, the row id followed by its value array.
   *
   * @return row ids and value arrays, alternating
   */
  public List getRLRowIDs() {
    List<String> list = new ArrayList<String>();
    for (EmpSLPropset node : nodes()) {
      String id = node.m_props.get("i");
      String va = node.m_props.get("v");
      if (id != null && va != null) {
        list.add(id);
        list.add(va);
      }
    }
    return list;
  }

  /**
   * The fields that the set updates: each name of a FieldArray paired with the value at the same
   * place in the ValueArray beside it.
   *
   * @return {field, value} pairs, or null when no field is updated
   */
  public String[][] getUpdateFields() {
    List<String[]> list = new ArrayList<String[]>();
    for (EmpSLPropset node : nodes()) {
      List<String> fields = EmpSLUtils.DecodeValueArray(node.m_props.get("FieldArray"));
      List<String> values = EmpSLUtils.DecodeValueArray(node.m_props.get("ValueArray"));
      if (fields == null || values == null)
        continue;
      for (int i = 0; i < fields.size() && i < values.size(); i++)
        list.add(new String[] { fields.get(i), values.get(i) });
    }
    return list.isEmpty() ? null : list.toArray(new String[list.size()][]);
  }

  /**
   * The value array of the updated fields with each value replaced by a {{field}} reference, the
   * form in which a script puts new values into the request.
   *
   * @return the value array, or null when no field is updated
   */
  public String getUpdateFieldsTransformString() {
    String[][] fields = getUpdateFields();
    if (fields == null)
      return null;
    StringBuilder sb = new StringBuilder();
    for (String[] field : fields) {
      String ref = "{{" + field[0] + "}}";
      sb.append(ref.length()).append('*').append(ref);
    }
    return sb.toString();
  }
}
