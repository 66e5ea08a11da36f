package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OraclePreparedStatement;

/*--------------------------------------------------------------------
 | CLASS NAME:  ProfileValidationObject
 +-------------------------------------------------------------------*/
public class ProfileValidationObject
{
  public static final  String RCS_ID = "$Header: ProfileValidationObject.java 120.1 2005/06/06 16:15:18 devuser ship $";
  public static final  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.common");
  private boolean m_isInitialized;
  private boolean m_isValidated;
  private boolean[] m_displayedSelectIntoFields;
  private int   m_profileOptionValueIndex = -1,
      m_visibleOptionValueIndex = -1;
  private String  m_profile,
      m_sqlValidationString,
      m_validationSQL,
      m_listOfValuesSQL,
    m_title;
  private Vector    m_columns,
      m_columnLengths,
      m_headings,
      m_headingLengths,
      m_visibleLOV,
      m_realLOV;  // LOV == List Of Values


  /*------------------------------------------------------------------
   | The expected constructors and additional methods
   +-----------------------------------------------------------------*/
  public ProfileValidationObject(String   p_profile, String   p_sqlValidationString)
  {
    // The string is parsed once, here. A malformed string makes fndassert throw
    // IllegalArgumentException out of this constructor.
    m_profile = p_profile;
    m_sqlValidationString = p_sqlValidationString;

    init();
  }

  /**
   * Synchronized because the first list-of-values load fills m_realLOV and m_visibleLOV in place.
   * A null value loads the list; a non-null value checks that one value.
   */
  public synchronized boolean validate(String   p_profileOptionValue,
				       Connection   p_jdbcConnection,
				       AppsContext    p_appsContext)
  {
    if (m_sqlValidationString == null)        /* quickpick */
      return true;        
    if (p_jdbcConnection == null)           /* JDBC Connection */
      return false;
    // init returns false only if parse did; a parse that has already succeeded is not repeated.
    if (init() == false)          /* parse() */
      return false;

    ErrorStack  errorStack = p_appsContext.getErrorStack();

    if (p_profileOptionValue == null) {      /* fill the LOV */
      if (m_isValidated)
	return true;
      else {
	m_isValidated = executeSQL(p_jdbcConnection, errorStack, p_profileOptionValue);
	return m_isValidated;
      }
    }
    else { /* specific profile option value passed */
      // Once the list is loaded, the check runs in memory as an exact, case-sensitive match
      // against the stored real values. Before that, each check runs the validation SQL and stores
      // nothing.
      if (m_isValidated)
	return m_realLOV.contains(p_profileOptionValue);
      else
	return executeSQL(p_jdbcConnection, errorStack, p_profileOptionValue);
    }
  }

  public String getValidationSQL()
  {
    return m_validationSQL;
  }

  public String getListOfValuesSQL()
  {
    return m_listOfValuesSQL;
  }

  public String[][] getVisibleListOfValues(Connection   p_jdbcConnection,
					   AppsContext    p_appsContext)
  {
    // The first call loads the list from the database; later calls reuse the loaded rows.
    if (m_isValidated || validate(null, p_jdbcConnection, p_appsContext)) {
      if (m_visibleLOV != null && m_visibleLOV.size() != 0) {
	// Every row has one entry per displayed field, so the width of the first row fits all rows.
	int      numberOfFields  = ((Vector)m_visibleLOV.elementAt(0)).size();
	String   temp[][] = new String[m_visibleLOV.size()][numberOfFields];

	for (int i=0; i<temp.length; i++) {
	  temp[i] = vectorToStringArray( (Vector)m_visibleLOV.elementAt(i) );
	}

	return temp;
      }
    }

    return (String[][])null;
  }

  public String[] getListOfValues(Connection   p_jdbcConnection,
				  AppsContext    p_appsContext)
  {
    if (m_isValidated || validate(null, p_jdbcConnection, p_appsContext))
      return vectorToStringArray(m_realLOV);
    else
      return null;
  }

  public String[] getColumns()
  {
    return vectorToStringArray(m_columns);
  }

  public String[] getColumnLengths()
  {
    return vectorToStringArray(m_columnLengths);
  }

  public String[] getHeadings(ResourceStore p_resourceStore)
  {
    String[] parsedHeadings = vectorToStringArray(m_headings);

    for (int i=0; parsedHeadings != null && i<parsedHeadings.length; i++) {
      parsedHeadings[i] = parseMessage(parsedHeadings[i], p_resourceStore);
    }

    return parsedHeadings;
  }

  public String[] getHeadingLengths()
  {
    return vectorToStringArray(m_headingLengths);
  }

  public String getTitle(ResourceStore  p_resourceStore)
  {
    return parseMessage(m_title, p_resourceStore);
  }

  /*------------------------------------------------------------------
   | parse and init
   +-----------------------------------------------------------------*/
  private boolean init()
  {
    /*------------------------------------------------------------------
     | parse the stuff just once
     +-----------------------------------------------------------------*/
    if (m_isInitialized)
      return true;
    else {
      m_isInitialized = parse();
      return m_isInitialized;
    }
  }

  private boolean parse()
  {
    String p = m_sqlValidationString;

    if (p == null) return true;    // quickpick

    // ----------------------------------------------------------
    // sql(select,column) = "select a,
    //            b   ,
    //                       c,d
    //                      e
    //      ,
    //  f , g h              i,
    //  z,
    //  k     ,
    //   l into l1, l2 from xyz, abc where c1 = c2  ,
    //   m ,
    //   n into m1, m2
    //   from xyz, abc where c1 = c2  "
    // ----------------------------------------------------------

    String TAG_SQL = "sql";
    String TAG_COLUMN = "column";
    String TAG_TITLE = "title";
    String TAG_HEADING = "heading";
    String TAG_SELECT = "select";
    String TAG_INTO = "into";
    String TAG_FROM = "from";
    String PROFILE_OPTION_VALUE = ":profile_option_value";
    String VISIBLE_OPTION_VALUE = ":visible_option_value";

    /*------------------------------------------------------------------
     | 1. Parse out the sql statement from this string into pseudo sentences
     | 2. Parse out the column names inside the "select ... into"
     | 3. Parse out the column names inside the "select"
     | 4. Create the validation sql
     | 5. Create the list of values sql
     +-----------------------------------------------------------------*/
    
    // "sql" - pseudo sentences
    Vector  allWords_sql       = tokenize(parseProperty(p, TAG_SQL));

    // "select ... into" - real columns
    Vector  allWords_select    = extractSubTokens(allWords_sql, TAG_SELECT, TAG_INTO),

        realColumns_selectInto  = parseSelectIntoFields(allWords_select);
    Vector  realColumns_select = parseSelectIntoColumns(allWords_select);

    // "into ... from" - pseudo names associated with the real columns
    Vector  pseudoColumns_select    = extractSubTokens(allWords_sql, TAG_INTO, TAG_FROM);
    // i counts only non-comma tokens, so it is the position in the INTO list. For example, "into
    // :visible_option_value, :profile_option_value" gives visible 0 and profile 1. The same
    // positions pick the select-list column and the result column (index+1).
    int   i = 0;

    for (int k=0; k<pseudoColumns_select.size(); k++) {
      String w = (String)pseudoColumns_select.elementAt(k);

      if (w.equals(","))
	continue;

      if (w.equalsIgnoreCase(PROFILE_OPTION_VALUE))
	m_profileOptionValueIndex = i;
      else if (w.equalsIgnoreCase(VISIBLE_OPTION_VALUE))
	m_visibleOptionValueIndex = i;

      i++;
    }

    // got the position of :profile_option_value
    fndassert(m_profileOptionValueIndex != -1);
    fndassert(m_visibleOptionValueIndex != -1);

    // "column" - the columns user entered, e.g. sysdate(~a)
    Vector  allWords_column    = tokenize(parseProperty(p, TAG_COLUMN)),
        columns     = new Vector(),
        columnLengths   = new Vector();
    parseColumns(allWords_column, columns, columnLengths);
    m_columns = columns;
    m_columnLengths = columnLengths;

    // "select", only put the user entered "column" into the constructed sql
    boolean[] displayedSelectIntoFields = new boolean[realColumns_selectInto.size()];
    Hashtable matchedColumns   = new Hashtable();

    // A user column matches a select field by equal name, by the same name in double quotes on
    // either side, or as a qualified name such as "t.name". matchedColumns lets each user column
    // mark only its first matching field as displayed.
    for (int y=0; y<columns.size(); y++) {
      String  curColumn_lc = ((String)columns.elementAt(y)).toLowerCase();
  
      for (int x=0; x<realColumns_selectInto.size(); x++) {
        String  curSelectIntoColumn_lc = ((String)realColumns_selectInto.elementAt(x)).toLowerCase();
  
        if (curColumn_lc.equals(curSelectIntoColumn_lc)
      || curColumn_lc.equals("\""+curSelectIntoColumn_lc+"\"")
      || curSelectIntoColumn_lc.equals("\""+curColumn_lc+"\"")
      || curSelectIntoColumn_lc.indexOf("."+curColumn_lc) != -1) {
    if (matchedColumns.get(curColumn_lc) == null) {
      displayedSelectIntoFields[x] = true;    // true = displayed, don't display otherwise
      matchedColumns.put(curColumn_lc, curColumn_lc);
    }
        }
      }
    }

    m_displayedSelectIntoFields = displayedSelectIntoFields;

    // Validation sql
    m_validationSQL = constructProfileValueValidationSQL(allWords_sql, realColumns_select, m_profileOptionValueIndex);

    // List Of Values sql
    m_listOfValuesSQL = constructListOfValuesSQL(allWords_sql);

    // "title"
    m_title = parseProperty(p, TAG_TITLE);

    // "heading"
    String  headings = parseProperty(p, TAG_HEADING);
    if (headings != null) {
      Vector  allWords_headings = tokenize(headings),
      headingNames      = new Vector(),
      headingLengths    = new Vector();
      parseHeadings(allWords_headings, headingNames, headingLengths);
      // The heading count must equal the column count.
      fndassert(headingNames.size() == columns.size());
      m_headings = headingNames;
      m_headingLengths = headingLengths;
    }

    // The list vectors start empty and are filled only by executeSQL.
    m_visibleLOV = new Vector();
    m_realLOV = new Vector();

    return true;
  }

  private String parseProperty(String s, String property)
  {
    // the following allows "xx = " and "xx= " and "xx =" and "xx="
    String  searchFor = property.toLowerCase() + " = ";
    // The four spellings allow spaces on either side of "=". The first form that is found wins.
    int   propertyOffset = s.toLowerCase().indexOf(searchFor);  // look for "xx = " first
    if (propertyOffset == -1) {
      searchFor = property.toLowerCase() + "= ";
      propertyOffset = s.toLowerCase().indexOf(searchFor);  // look for "xx= " secondly
    }
    if (propertyOffset == -1) {
      searchFor = property.toLowerCase() + " =";
      propertyOffset = s.toLowerCase().indexOf(searchFor);  // look for "xx =" thirdly
    }
    if (propertyOffset == -1) {
      searchFor = property.toLowerCase() + "=";
      propertyOffset = s.toLowerCase().indexOf(searchFor);  // look for "xx=" fourthly
    }
    if (propertyOffset == -1)
      return null;

    // After the "=" the value must be in double quotes.
    int   quoteOffset = s.indexOf("\"", propertyOffset + searchFor.length());

    fndassert(quoteOffset != -1);

    /*------------------------------------------------------------------
     | Find the closing quote after the opening one
     +-----------------------------------------------------------------*/
    String  searchFor2 = "\"";
    int   startIndex = quoteOffset+searchFor2.length();
    int   endOffset = s.indexOf(searchFor2, startIndex);
    // Up to 100 quotes preceded by a backslash are skipped when looking for the closing quote.
    for (int i=0;
         /*------------------------------------------------------------------
          | skip quotes escaped with a preceding '\\', e.g. in
          | "some\"text\"here"
          +-----------------------------------------------------------------*/
         i<100 && endOffset != -1 && s.charAt(endOffset-1) == '\\';
         i++) {
      endOffset = s.indexOf(searchFor2, endOffset+1);
    }

    fndassert(endOffset != -1);

    String  profileSpecValue = s.substring(quoteOffset + searchFor2.length(), endOffset).trim();

    /*------------------------------------------------------------------
     | Excise escape characters: every back slash is dropped
     +-----------------------------------------------------------------*/
    StringBuffer  stringBuffer = new StringBuffer();
    // Every backslash is removed, so a\"b becomes a"b.
    for (int i=0; i<profileSpecValue.length(); i++) {
      char  curChar = profileSpecValue.charAt(i);

      if (curChar != '\\')
        stringBuffer.append(curChar);
    }

    return stringBuffer.toString();
  }

  /**
   * Splits on whitespace and on commas outside quotes and parentheses. Each such comma becomes its
   * own "," token. For example, a, f(x, y) b gives [a, ",", f(x, y), b].
   */
  private Vector tokenize(String   s)
  {
    int   quoteCount = 0, parenCount = 0;
    StringBuffer  stringBuffer = new StringBuffer();
    Vector  tokenVector = new Vector();

    // s = "a , b   ,   c ,      \"select sysdate \n into SYS_DATE from dual\""
    // s = "l into l1, l2 from xyz, abc where c1 = c2  ,"
    for (int i=0; i<s.length(); i++) {
      char  curChar = s.charAt(i);

      if (curChar == '\"') { /* toggle quoted state, keep the quote */
        if (quoteCount != 0) {
          quoteCount = 0;
          stringBuffer.append(curChar);
        }
        else {
          quoteCount = 1;
          stringBuffer.append(curChar);
        }
      }
      else if (curChar == '(') {
        parenCount++;
        stringBuffer.append(curChar);
      }
      else if (curChar == ')') {
        parenCount--;
        stringBuffer.append(curChar);
      }
      else if (curChar == ',') {
        if (quoteCount > 0 || parenCount > 0) {
          stringBuffer.append(curChar);
        }
        else {
          if (stringBuffer.length() > 0) {
            tokenVector.addElement(stringBuffer.toString());
            stringBuffer = new StringBuffer();
          }
          tokenVector.addElement(",");
          // no appending, as a new token has been added for sure
        }
      }
      else if (Character.isWhitespace(curChar)) {
        if (quoteCount > 0 || parenCount > 0) {
          stringBuffer.append(curChar);
        }
        else {
          if (stringBuffer.length() > 0) {
            tokenVector.addElement(stringBuffer.toString());
            stringBuffer = new StringBuffer();
          }
        }
      }
      else {
        /* alphanumeric will be saved into the stringBuffer,
         * it could be xxxx ( xxxx ) ,xxxx
         * it could be "sss             ls
         *                   sss"
         * it could be "sss ( ss   ,"
         *                             s
         *                             s
         *                           )"
         */
        stringBuffer.append(curChar);
      }
    }

    if (stringBuffer.length() > 0) {
      tokenVector.addElement(stringBuffer.toString());
    }

    return tokenVector;
  }

  /**
   * Returns the tokens strictly between the first startToken and the next endToken, comparing
   * case-insensitively. A null or absent endToken runs to the end of the list; an absent
   * startToken gives an empty result.
   */
  private Vector extractSubTokens(Vector tokens, String startToken, String endToken)
  {
    // tokens : v = [ "select", "l", "into", "l1", "l2 from", "xyz" ]
    //          token set -> "startToken ... endToken"
    boolean started = false;
    Vector  subSet  = new Vector();

    for (int i=0; i<tokens.size(); i++) {
      String  token = (String)tokens.elementAt(i);
  
      if (started) { /* "select" has already been encountered */
        if (token.equalsIgnoreCase(endToken)) {
          // we have the set
          break;
        }
        else {
          subSet.addElement(token);
        }
      }
      else { /* if not started yet, checking the startToken "select" here */
        if (token.equalsIgnoreCase(startToken)) {
          started = true;
        }
      }
    }

    return subSet;
  }

  private Vector parseSelectIntoFields(Vector subTokens)
  {
    // keeps every token that is followed by a "," or ends the list
    Vector  fields_selectInto = new Vector();
    String  lastField = null;
    
    for (int i=0; i<subTokens.size(); i++) {
      String  token = (String)subTokens.elementAt(i);
  
      if (token.equals(","))
        continue;

      // Keeps the last word before each comma and at the end of the list, so "t.a alias, b" yields
      // alias and b.
      if (i+1 == subTokens.size() || subTokens.elementAt(i+1).equals(",")) {
        fields_selectInto.addElement(token);
      }
    }

    return fields_selectInto;
  }

  private Vector parseSelectIntoColumns(Vector subTokens)
  {
    // keeps a token when the token two or one places after it is a ","
    // (or the list ends there) and skips ahead past it
    Vector  realColumns_selectInto = new Vector();
    String  lastField = null;
    
    for (int i=0; i<subTokens.size(); i++) {
      String  token = (String)subTokens.elementAt(i);
  
      if (!token.equals(",") && (i+2 >= subTokens.size() || subTokens.elementAt(i+2).equals(","))) {
  
        realColumns_selectInto.addElement(token);
        i+=2;
      }
      else if (!token.equals(",") && (i+1 == subTokens.size() || subTokens.elementAt(i+1).equals(","))) {
          realColumns_selectInto.addElement(token);
        i+=1;
      }
    }

    return realColumns_selectInto;
  }

  private void parseColumns(Vector subTokens, Vector columns, Vector columnLengths)
  {
    // every non-"," token gives a column name and its "(...)" length, "-1" if none
    String  lastField = null;
    
    for (int i=0; i<subTokens.size(); i++) {
      String  token = (String)subTokens.elementAt(i);
  
      if (token.equals(",")) {
        continue;
      }
      else {
        StringBuffer sb = new StringBuffer(token);
        columnLengths.addElement(parseColumnLength(sb));
        columns.addElement(sb.toString());
      }
    }
  }

  /**
   * Takes the length from the last "(...)". For example, "name(20)" returns "20" and leaves "name"
   * in the buffer. Without a "(" it returns "-1" and the buffer is unchanged.
   */
  private String  parseColumnLength(StringBuffer stringBuffer)
  {
    String  s = stringBuffer.toString();
    int   indexOfLeftParen = s.lastIndexOf("(");
    if (indexOfLeftParen == -1) return "-1"; // default fixed field length

    int   indexOfRightParen = s.lastIndexOf(")");

    fndassert(indexOfLeftParen+1 < indexOfRightParen);

    stringBuffer.setLength(stringBuffer.length() - (indexOfRightParen - indexOfLeftParen + 1));

    return s.substring(indexOfLeftParen+1, indexOfRightParen);
  }

  private void parseHeadings(Vector subTokens, Vector headings, Vector headingLengths)
  {
    // every non-"," token gives a heading and its "(...)" length, "-1" if none
    String  lastField = null;
    
    for (int i=0; i<subTokens.size(); i++) {
      String  token = (String)subTokens.elementAt(i);
  
      if (token.equals(","))
        continue;
      else {
        StringBuffer sb = new StringBuffer(token);
        headingLengths.addElement(parseColumnLength(sb));
        headings.addElement(sb.toString());
      }
    }
  }

  private String  parseMessage(String p, ResourceStore p_resourceStore)
  {
    if (p != null && p_resourceStore != null) {
      // strip out the quotes parseProperty left
      if (p.startsWith("\"")) {
        p = p.substring(1, p.length());
      }
      if (p.endsWith("\"")) {
        p = p.substring(0, p.length() - 1);
      }

      // A text of the form "*FND:MSG" is looked up as message MSG of application FND. Text that
      // does not start with "*" is returned as it is.
      int   indexOfBegin = p.indexOf("*");

      if (indexOfBegin != 0)    /* didn't start with "*" - * must be the first character */
        return p;

      int   indexOfColon = p.indexOf(":", indexOfBegin);
      String  appShortName, messageName;

      fndassert(indexOfColon != -1);

      appShortName = p.substring(indexOfBegin + 1, indexOfColon);
      messageName  = p.substring(indexOfColon + 1, p.length());

      return new Message(appShortName, messageName).getMessageText(p_resourceStore);
    }
    else
      return p;
  }

  private String  constructProfileValueValidationSQL(Vector sqlSubTokens, Vector selectIntoColumns, int actualValueIndex)
  {
    // The select list runs up to "where", and the where list runs to the end of the tokens.
    Vector  selectList = extractSubTokens(sqlSubTokens, "select", "where"),
        whereList  = extractSubTokens(sqlSubTokens, "where", null);

    StringBuffer  sb = new StringBuffer();
    boolean   isInInto = false;

    sb.append("select ");

    for (int i=0; i<selectList.size(); i++) {
      String  token = (String)selectList.elementAt(i);

      if (token.equalsIgnoreCase("into"))
        isInInto = true;
      else if (token.equalsIgnoreCase("from"))
        isInInto = false;

      if (!isInInto)
        sb.append(token + " ");
    }

    // The bound value is compared against the select-into column at the profile value position.
    // Any original conditions follow after "and".
    sb.append("where " + selectIntoColumns.elementAt(actualValueIndex) + " = :1 ");

    if (whereList.size() > 0)
      sb.append("and ");

    for (int i=0; i<whereList.size(); i++) {
      String  token = (String)whereList.elementAt(i);

      sb.append(token + " ");
    }

    return sb.toString();
  }

  /**
   * Builds the full statement with only the INTO list removed, so its where clause is kept.
   */
  private String  constructListOfValuesSQL(Vector sqlSubTokens)
  {
    StringBuffer  sb = new StringBuffer();
    boolean   isInInto = false;

    for (int i=0; i<sqlSubTokens.size(); i++) {
      String  token = (String)sqlSubTokens.elementAt(i);

      if (token.equalsIgnoreCase("into"))
        isInInto = true;
      else if (token.equalsIgnoreCase("from"))
        isInInto = false;

      if (!isInInto)
        sb.append(token + " ");
    }

    return sb.toString();
  }

  private boolean executeSQL(Connection   p_jdbcConnection,
			     ErrorStack     p_errorStack,
			     String     p_profileOptionValue)
  {
    String    sql;

    if (p_profileOptionValue == null) { /* fill m_listOfValues */
      sql = m_listOfValuesSQL;
    }
    else {
      sql = m_validationSQL;
    }

    OraclePreparedStatement   ps = null;
    ResultSet rs = null;

    try {
      ps = (OraclePreparedStatement)p_jdbcConnection.prepareStatement(sql);

      if (p_profileOptionValue != null) {
	ps.setString(1, p_profileOptionValue);
      }

      rs = ps.executeQuery();

      // In validation mode any row means the value is valid. No row returns false in both modes.
      if (rs.next()) {
	if (p_profileOptionValue != null)
	  return true;
      }
      else
	return false;

      m_realLOV.removeAllElements();
      m_visibleLOV.removeAllElements();
      do {
	Vector  visibleLOV = new Vector();

	// Result columns follow select-list order, so field i is JDBC column i+1.
	for (int i=0; i<m_displayedSelectIntoFields.length; i++) {
	  if (m_displayedSelectIntoFields[i]) {
	    visibleLOV.addElement(rs.getString(i+1));
          }
        }
  
	// The stored real value is the column at the :profile_option_value position.
	m_realLOV.addElement(rs.getString(m_profileOptionValueIndex+1));
	m_visibleLOV.addElement(visibleLOV);
      } while (rs.next());
    }
    catch (SQLException ex) {
      catchSQLException(p_errorStack, ex, "executeSQL");
      return false;
    }
    finally {
      closeSQL(rs, ps);
    }

    return true;
  }

  private void catchSQLException(ErrorStack p_errorStack, SQLException ex, String method)
  {
    if (p_errorStack != null) {
      p_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      p_errorStack.addToken("ERRNO", ex.getErrorCode());
      p_errorStack.addToken("REASON", ex.toString());
      p_errorStack.addToken("ROUTINE", method);
      p_errorStack.addStackTrace(ex);
    }
  }

  private void closeSQL(ResultSet rs, Statement s)
  {
    try {
      if (rs != null) rs.close();
      if (s != null) s.close();
    }
    catch (SQLException e) {}
  }

  private String[] vectorToStringArray(Vector v)
  {
    // An empty or null vector gives null, not an empty array.
    if (v == null || v.size() == 0) return null;

    String s[] = new String[v.size()];
    v.copyInto(s);
    return s;
  }

  /*-----------------------------------------------------------------------
   | mainly for testing without Apps Session per se
   +----------------------------------------------------------------------*/
  private static String getSQLValidationString(String   p_profileName,
					       Connection   p_jdbcConnection)
  {
    String    sql = "select sql_validation" +
        " from fnd_profile_options" +
        " where profile_option_name = :1",
        sqlValidationString = null;
    OraclePreparedStatement   ps = null;
    ResultSet rs = null;

    try {
      ps = (OraclePreparedStatement)p_jdbcConnection.prepareStatement(sql);
      ps.setString(1, p_profileName);
      rs = ps.executeQuery();

      if (rs.next()) {
	sqlValidationString = rs.getString(1);
      }
    }
    catch (SQLException ex) {

    }
    finally {
      try {
        if (rs != null) rs.close();
        if (ps != null) ps.close();
      }
      catch (SQLException e) {}
    }

    return sqlValidationString;
  }

  private void fndassert(boolean expression)
  {
    // The exception message carries the validation string, so the input that failed to parse can
    // be seen.
    String s = "\nRCS_ID=" + RCS_ID + "\n";
    if (m_sqlValidationString != null)
    s += m_sqlValidationString;

    if (!expression)
      throw new IllegalArgumentException(s);
  }

  private static void          debug(Object   p_o) { }

  public static void main (String[] argv)
  {
    String  profileName = argv[0];
    AppsContext appsContext = new AppsContext(profileName);

    String    sqlValidationString = getSQLValidationString(argv[1], appsContext.getJDBCConnection());

    ProfileValidationObject profileValidationObject = new ProfileValidationObject(profileName, sqlValidationString);
  }
}
