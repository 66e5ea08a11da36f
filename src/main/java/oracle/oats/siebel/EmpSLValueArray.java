package oracle.oats.siebel;

import org.apache.oro.text.regex.Pattern;

import java.util.List;

import oracle.oats.regexp.PatternSolver;

/** Represents one row.valueArray entry parsed from HTML. */
final class EmpSLValueArray {

  // constants
  private static final String ROW_VALUEARRAY_PATTERN_STRING = "row.valueArray = (.+?);";
  /**
   * The first alternative matches an empty quoted value and the second a non-empty one; either
   * must be followed by a comma, pipe or closing bracket.
   */
  private static final String ROW_VALUEARRAY_VALUE_PATTERN_STRING = "\"()\"[,|\\]]|\"(.+?)\"[,|\\]]";

  // perl pattern
  private static final Pattern ROW_VALUEARRAY_PATTERN = PatternSolver
      .getPerlPattern(ROW_VALUEARRAY_PATTERN_STRING);
  private static final Pattern ROW_VALUEARRAY_VALUE_PATTERN = PatternSolver
      .getPerlPattern(ROW_VALUEARRAY_VALUE_PATTERN_STRING);

  String m_rawString;
  String m_rowID;
  int m_index;
  List<String> m_valueArray;

  public EmpSLValueArray(String array, int index) {
    m_valueArray = PatternSolver.solveIt(ROW_VALUEARRAY_VALUE_PATTERN, array);

    // With no values matched, the raw string, index and row ID all stay unset.
    if (m_valueArray == null)
      return;

    // Unmatched alternative groups come back as null; walking backwards lets remove(i) drop them
    // without shifting the entries still to be checked.
    for (int i = m_valueArray.size() - 1; i >= 0; i--) {
      if (m_valueArray.get(i) == null)
        m_valueArray.remove(i);
    }

    // keep raw string
    m_rawString = array;

    m_index = index;

    // extract row ID
    int rowidIndex = EmpSLUtils.getLikelyIndexOfRowID(m_valueArray);

    // -1 means no likely row ID was found
    if (rowidIndex != -1)
      m_rowID = m_valueArray.get(rowidIndex);
  }

  public String getRowID() {
    return m_rowID;
  }

  public int getIndex() {
    return m_index;
  }

  public String getRawString() {
    return m_rawString;
  }

  public int getNumOfComponent() {
    if (m_valueArray != null)
      return m_valueArray.size();
    else
      return 0;
  }

  public String getComponentValue(int i) {
    // An index past the end gives null rather than an exception.
    if ((m_valueArray == null) || (m_valueArray.size() <= i))
      return null;
    else
      return m_valueArray.get(i);
  }

  /**
   * Decode the constituents of the HTML into a list of strings that represent
   * ValueArray.
   * 
   * @param html
   *          The html to be parsed.
   * @return The list of strings in raw format or null if none exists.
   */
  public static List DecodeFromHTML(String html) {
    // Returns only the part between "row.valueArray = " and the first semicolon after it, for each
    // occurrence.
    return PatternSolver.solveIt(ROW_VALUEARRAY_PATTERN, html);
  }
}
