/*
 * Turns one named statement from an XML query file into SQL text for SQL Server, Access or Oracle.
 * getSQL builds a fresh Parser, which copies the caller's Properties into a variable map and then
 * SAX-parses the file under the configured query path with ContentHandlerSQL. That handler keeps
 * two parallel stacks: each start tag pushes a copy of its attributes and an empty text buffer,
 * character data goes to the innermost buffer, and each end tag pops both and hands them to a
 * per-tag method that usually appends generated SQL to the enclosing tag's buffer. A closing sql
 * tag post-processes its text and stores it under its name attribute, and getSQL then looks that
 * name up.
 */
package oracle.oats.request.session.report;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Holds where a statement lives (file and statement name) and the engine configuration whose query
 * path locates the file; the SQL itself is rebuilt on every getSQL call.
 */
public class SQLStatement {
    /**
     * Path of the query XML file, relative to the engine configuration's full query path.
     */
    private String file;
    /**
     * Value of the name attribute of the sql tag to return; a null or empty name selects the text
     * of the last sql tag parsed instead.
     */
    private String name;
    private EngineConfig engineConfig;

    private final static Logger s_logger = Logger
        .getLogger(SQLStatement.class.getName());

    public SQLStatement(String file, String name, EngineConfig engineConfig) {
        this.file = file;
        this.name = name;
        this.engineConfig = engineConfig;
    }

    /**
     * The inner Parser reads this to find the directory that query files are resolved against.
     */
    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    /**
     * Returns the named SQL in the dialect of db, with each property in input available as a
     * variable. The result is null when the parser cannot be created, when the file fails to read
     * or parse, or when the file has no sql tag with this name. A new Parser is made per call, so
     * variables and stored statements never carry over from one call to the next.
     */
    public String getSQL(Database db, Properties input) {
        Parser qp = null;
        try {
            qp = new Parser(db, input);
        } catch (SAXException sax) {
            s_logger.error("sax error constructing query parser", sax);
        } catch (ParserConfigurationException parserConfig) {
            s_logger.error("parser configuration error", parserConfig);
        }

        // Construction failures are only logged above, so a null parser is the signal to give up.
        if (qp == null) {
            return null;
        }

        // False means the error is already logged; nothing from a parse that was aborted part way
        // is returned.
        if (!qp.parseQuery(file)) {
            return null;
        }
        // A name that no sql tag used yields null, which the debug line below prints as the text
        // null.
        String sql = qp.getSQL(name);

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("SQL: " + (sql != null ? sql : "null"));
        }

        return sql;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FileName: " + file + Utils.NEWLINE);
        sb.append("Name: " + name + Utils.NEWLINE);
        // engineConfig must be non-null here, as its toString is called directly.
        sb.append("EngineConfig: " + engineConfig.toString() + Utils.NEWLINE);
        return sb.toString();
    }

    /**
     * Wraps one SAX reader and one content handler for a single dialect and variable set;
     * SQLStatement.getSQL builds one per call and uses it for a single parse.
     */
    class Parser {

        /**
         * Reader taken from a newly created SAXParser; its content handler is attached in
         * parseQuery.
         */
        private XMLReader m_reader;
        /**
         * Handler that accumulates the generated statements; it lives as long as this Parser, so
         * statements from the parse stay available to getSQL afterwards.
         */
        private ContentHandlerSQL m_rsch;
        private Properties listInput;
        private Database db;

        /**
         * Constructor
         * 
         * @param db
         *            Database whose type selects the SQL dialect
         * @param input
         *            Variables to use for substitution
         */
        Parser(Database db, Properties input) throws SAXException,
                ParserConfigurationException {
            this.db = db;
            // Uses the default JAXP factory settings; no namespace awareness or validation is set
            // here.
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();

            m_reader = sp.getXMLReader();

            listInput = input;
            // The dialect code is fixed here for the whole parse, and every dialect switch in the
            // handler reads it.
            m_rsch = new ContentHandlerSQL(db.getDatabaseType());

            // propertyNames also enumerates keys from the Properties defaults, and getProperty
            // resolves their values through those defaults, so inherited settings become variables
            // as well.
            for (Enumeration e = input.propertyNames(); e.hasMoreElements();) {
                String propertyName = (String) e.nextElement();
                addVariable(propertyName, input.getProperty(propertyName));
            }
        }

        /**
         * Set up a variable value for substitution.
         * 
         * @param name
         *            Name of the variable
         * @param value
         *            Value of the variable
         */
        private void addVariable(String name, String value) {
            m_rsch.addVariable(name, value);
        }

        /**
         * Produce the SQL statement after parsing
         */
        private String getSQL(String which_query) {
            // Delegates to the handler: a null or empty name returns the last statement's text,
            // and any other name is looked up among the stored statements.
            return m_rsch.getSQL(which_query);
        }

        /**
         * Parse a non-SQL query XML file into SQL
         * 
         * @param xmlFileName
         *            Path of the query xml file, relative to the configured query path
         */
        private synchronized boolean parseQuery(String xmlFileName) {
            // The handler is attached just before each parse; synchronized keeps two threads from
            // parsing through this reader and handler at the same time.
            m_reader.setContentHandler(m_rsch);
            try {
                InputSource inputSource = null;
                // The file location is the configured full query path, a slash, then the given
                // relative name.
                inputSource = Utils.getResourceReader(getEngineConfig().getQueryFullPath()
                    + "/" + xmlFileName);
                // A SAXException thrown by any tag handler, such as for an unknown tag or a
                // missing attribute, ends the parse here and is caught below.
                m_reader.parse(inputSource);
                return true;
            } catch (SAXException e) {
                s_logger.error(
                    "Error parsing query xml markup. Be sure to use <> tags carefully.",
                    e);
            } catch (IOException e) {
                s_logger.error("Error reading file " + xmlFileName, e);
            }
            // Reached only after a logged parse or read failure.
            return false;
        }

        /**
         * Builds SQL text bottom-up while SAX walks the query markup: the output of inner tags is
         * appended to the buffer of the enclosing tag, and each finished sql tag is stored by
         * name. Example on SQL Server: for <sql name="q">SELECT <now/> FROM t</sql>, the end of
         * the now tag appends " GETDATE()" to the sql buffer, which ends as "SELECT  GETDATE()
         * FROM t".
         */
        class ContentHandlerSQL implements ContentHandler {

            // Members for holding SQL
            protected String m_sql = new String();
            /**
             * Maps each statement name to its post-processed, unescaped SQL; a second sql tag with
             * the same name replaces the first.
             */
            protected HashMap m_sql_list = new HashMap();
            /**
             * Maps variable names to values, filled from the caller's properties before parsing;
             * the if, insert and param tags look names up here.
             */
            protected HashMap m_map = new HashMap();
            /**
             * Attribute copies of open tags, pushed in startElement and popped in endElement, so
             * the top always belongs to the innermost open tag.
             */
            protected Stack m_sAttributes = new Stack();
            /**
             * Text buffers kept in step with m_sAttributes; once an end tag has popped its own
             * buffer, peek gives the enclosing tag's buffer, which is where handlers append their
             * output.
             */
            protected Stack m_sOutput = new Stack();
            /**
             * First date expression, captured by a d1 tag and consumed by the next datediff end
             * tag.
             */
            protected String m_d1;
            /**
             * Second date expression, captured by a d2 tag and paired with m_d1 in the same way.
             */
            protected String m_d2;

            private boolean noData = false;

            // XML indicates which SQL snippits to put together and plug ins
            protected static final String SQL = "sql";
            protected static final String IF = "if";
            protected static final String INSERT = "insert";
            protected static final String COMMENT = "comment";
            protected static final String TOP = "top";

            protected static final String PARAM = "param";
            protected static final String DATEDIFF = "datediff";
            protected static final String NOW = "now";
            protected static final String MID = "mid";
            protected static final String INSTR = "instr";
            protected static final String ISNULL = "isnull";
            protected static final String IIF = "iif";
            protected static final String ELSE = "else";
            protected static final String LOOP = "loop";
            protected static final String READ = "read";
            protected static final String CDATE = "cdate";
            protected static final String STDEV = "stdev";
            protected static final String ISEMPTY = "isempty";
            protected static final String NOTEMPTY = "notempty";
            protected static final String IIFEMPTY = "iifempty";
            protected static final String IIFNOTEMPTY = "iifnotempty";
            protected static final String PLUS = "plus";
            protected static final String CC = "cc";

            /**
             * Child tags of datediff that supply its two operands.
             */
            protected static final String D1 = "d1";
            protected static final String D2 = "d2";

            /**
             * Dialect-selection tags; endElement maps them to the codes 1, 0 and 2, in that order.
             */
            protected static final String ACCESS = "access";
            protected static final String SQLSERVER = "sqlserver";
            protected static final String ORACLE = "oracle";

            // 0 = SQL Server, 1 = Access, 2 = Oracle
            private int databaseType;

            /**
             * Any code other than 0, 1 or 2 makes each dialect-dependent tag throw when it closes.
             */
            ContentHandlerSQL(int databaseType) {
                this.databaseType = databaseType;
            }

            // SQL Handlers

            /**
             * Add a name value pair for processing the SQL statement. Use the variable
             * name as entered in the query statement, along with the value.
             * 
             * @param name
             * @param value
             */
            private void addVariable(String name, String value) {
                // A repeated name overwrites the earlier value.
                m_map.put(name, value);
            }

            /**
             * Retrieve the SQL statement
             * 
             * @return String containing a SQL select statement
             */
            private String getSQL(String whichQuery) {
                if (noData) {
                    return null;
                }
                // A null or empty name returns m_sql, the last sql tag's text after concatenation
                // and N-prefix replacement but before entity unescaping; it is an empty string if
                // no sql tag has closed yet.
                if (whichQuery == null || whichQuery.equals("")) {
                    return m_sql;
                } else {
                    // Named lookups return the unescaped copy that doSql stored, or null for a
                    // name never seen.
                    return (m_sql_list == null) ? null : (String) m_sql_list
                        .get(whichQuery);
                }
            }

            /**
             * Attributes are copied because a SAX parser may reuse the Attributes object after
             * this call returns; the copy is keyed by qualified name, so attribute lookups are
             * case-sensitive.
             */
            public void startElement(String namespaceURI, String localName, String qName,
                    Attributes atts) throws SAXException {

                XMLAttributes atts_copy = new XMLAttributes();

                // Build our table of XML Attributes from the current tag to be processed
                // in the end element.
                int attribCount = atts.getLength();
                // With no attributes the copy stays empty, and a handler that requires an
                // attribute throws when the tag closes.
                for (int index = 0; index < attribCount; index++) {
                    String attribName = atts.getQName(index);
                    atts_copy.put(attribName, atts.getValue(index));
                }
                // Pushed together with the buffer below, so both stacks always have the same
                // depth.
                m_sAttributes.push(atts_copy);

                // Start collecting content for this new tag
                m_sOutput.push(new StringBuilder(""));
            }

            /**
             * Hand the finished tag and its collected content to the matching handler.
             * 
             * @param name
             *            String tag name
             */
            public void endElement(String namespaceURI, String localName, String name)
                    throws SAXException {

                // Pops in the order startElement pushed, so the attributes and text belong to the
                // tag now closing, and the enclosing tag's buffer becomes the top of m_sOutput for
                // the handler to append to.
                XMLAttributes attrib = (XMLAttributes) m_sAttributes.pop();
                StringBuilder output = (StringBuilder) m_sOutput.pop();

                // The third parameter is the qualified tag name, compared with equalsIgnoreCase
                // against each constant, so SQL and Sql both select the sql handler. The top, d1,
                // d2 and sql tags add nothing to the enclosing buffer, so their text stays out of
                // it.
                if (IF.equalsIgnoreCase(name)) {
                    doIf(attrib, output);
                } else if (SQL.equalsIgnoreCase(name)) {
                    doSql(attrib, output);
                } else if (INSERT.equalsIgnoreCase(name)) {
                    doInsert(attrib, output);
                } else if (COMMENT.equalsIgnoreCase(name)) {
                    doComment(attrib, output);
                } else if (TOP.equalsIgnoreCase(name)) {
                    // Do nothing
                } else if (PARAM.equalsIgnoreCase(name)) {
                    doParam(attrib, output);
                } else if (DATEDIFF.equalsIgnoreCase(name)) {
                    doDateDiff(attrib, output);
                } else if (D1.equalsIgnoreCase(name)) {
                    doD1(attrib, output);
                } else if (D2.equalsIgnoreCase(name)) {
                    doD2(attrib, output);
                } else if (ISNULL.equalsIgnoreCase(name)) {
                    doIsNull(attrib, output);
                } else if (NOW.equalsIgnoreCase(name)) {
                    doNow(attrib, output);
                } else if (MID.equalsIgnoreCase(name)) {
                    doMid(attrib, output);
                } else if (INSTR.equalsIgnoreCase(name)) {
                    doInStr(attrib, output);
                } else if (IIF.equalsIgnoreCase(name)) {
                    doIIf(attrib, output);
                } else if (ELSE.equalsIgnoreCase(name)) {
                    doElse(attrib, output);
                } else if (LOOP.equalsIgnoreCase(name)) {
                    doLoop(attrib, output);
                } else if (READ.equalsIgnoreCase(name)) {
                    doRead(attrib, output);
                } else if (CDATE.equalsIgnoreCase(name)) {
                    doCDate(attrib, output);
                } else if (STDEV.equalsIgnoreCase(name)) {
                    doStdev(attrib, output);
                } else if (ISEMPTY.equalsIgnoreCase(name)) {
                    doIsEmpty(attrib, output);
                } else if (NOTEMPTY.equalsIgnoreCase(name)) {
                    doNotEmpty(attrib, output);
                } else if (IIFEMPTY.equalsIgnoreCase(name)) {
                    doIIfEmpty(attrib, output);
                } else if (IIFNOTEMPTY.equalsIgnoreCase(name)) {
                    doIIfNotEmpty(attrib, output);
                } else if (PLUS.equalsIgnoreCase(name) || CC.equalsIgnoreCase(name)) {
                    doPlus(attrib, output);
                } else if (ACCESS.equalsIgnoreCase(name)) {
                    // Each dialect tag passes the code it stands for; doDatabaseType keeps its
                    // text only when that code equals the active dialect.
                    doDatabaseType(attrib, output, 1);
                } else if (SQLSERVER.equalsIgnoreCase(name)) {
                    doDatabaseType(attrib, output, 0);
                } else if (ORACLE.equalsIgnoreCase(name)) {
                    doDatabaseType(attrib, output, 2);
                } else {
                    // Any other tag aborts the whole parse, so parseQuery reports failure and
                    // getSQL returns null.
                    throw new SAXException("Unknown tag in sql markup: <" + name + ">");
                }
            }

            /**
             * Gather character data for the innermost open tag.
             */
            public void characters(char ch[], int start, int length) {
                ((StringBuilder) m_sOutput.peek()).append(ch, start, length);
            }

            /**
             * Keeps the tag's already-built content only when the named variable passes a test.
             * Without val, the block is kept when the variable exists and is not the text null;
             * with val="null", when the variable is missing or is the text null; otherwise only
             * when it equals val exactly. Example: name="region" val="west" keeps the block for
             * region=west and drops it for region=West.
             */
            protected void doIf(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {

                if (!(att.keySet().contains("name"))) {
                    throw new SAXException("if tag requires 'name' attribute");
                }

                // Rejects three or more attributes, and any pair of attributes that lacks val,
                // since the only accepted shapes are {name} and {name, val}.
                if (att.size() > 2 || (!att.keySet().contains("val") && att.size() != 1)) {
                    throw new SAXException("if tag contains extra unknown attributes");
                }

                String conditionalValue = att.get("val");
                String name = att.get("name");

                String actualValue = (String) m_map.get(name);

                boolean useblock = false;
                if (conditionalValue == null && actualValue != null
                        && !actualValue.equals("null"))
                {
                    useblock = true;
                } else if (conditionalValue != null && conditionalValue.equals("null")
                        && (actualValue == null || actualValue.equals("null")))
                {
                    useblock = true;
                } else if (conditionalValue != null) {
                    useblock = conditionalValue.equals(actualValue);
                }

                // A dropped block contributes nothing; the enclosing tag's text simply continues
                // after it.
                if (useblock) {
                    ((StringBuilder) m_sOutput.peek()).append(tagData);
                }
            }

            /**
             * Writes a variable's raw value into the enclosing text with no quoting, and discards
             * the tag's own content. A name with no value appends the text null, as
             * StringBuilder.append does for a null String.
             */
            protected void doInsert(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {

                if (!(att.keySet().contains("name"))) {
                    throw new SAXException("insert tag requires 'name' attribute");
                }

                // name is the only attribute allowed.
                if (att.size() != 1) {
                    throw new SAXException("insert tag contains unknown attributes");
                }

                String name = att.get("name");

                ((StringBuilder) m_sOutput.peek()).append((String) m_map.get(name));
            }

            /**
             * Turns a variable into a condition on the column given in the field attribute; the
             * tag's own content is ignored. Example: name="ids" field="c.id" type="String"
             * multiple="true" with ids=a,b gives c.id IN ('a','b'); with no type or multiple and
             * ids=7 it gives c.id = 7.
             */
            protected void doParam(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {

                // Require name
                if (!(att.keySet().contains("name"))) {
                    throw new SAXException("param tag requires 'name' attribute");
                }

                // Examine named parameters
                boolean containsMultiple = att.keySet().contains("multiple");
                // The presence flags are read before the size check, which allows at most five
                // attributes, the size of the known set name, field, type, all and multiple.
                boolean containsType = att.keySet().contains("type");
                boolean containsAll = att.keySet().contains("all");

                // Catch problems with unknown attributes (not case-sensitive)
                if (att.size() > 5) {
                    throw new SAXException("insert tag contains unknown attributes");
                }

                // Get principal required parameters
                String name = att.get("name");
                // A missing variable emits nothing at all, leaving the surrounding text without a
                // condition here. With no field attribute the value is appended verbatim, like
                // insert but skipping missing values.
                String value = (String) m_map.get(name);

                // Allow the null value to pass through without output to SQL
                if (value == null) {
                    return;
                }

                // If no field, insert value as is.
                if (!(att.keySet().contains("field"))) {
                    ((StringBuilder) m_sOutput.peek()).append(value);
                    return;
                }
                String field = att.get("field");

                // type, all, and multiple are optional and all have reasonable defaults
                if (containsAll) {
                    // A value equal to the all attribute, ignoring case, becomes the always-true 1
                    // = 1; for example all="ALL" with the value all.
                    String allText = att.get("all");
                    if (allText.equalsIgnoreCase(value)) {
                        if (s_logger.isDebugEnabled()) {
                            s_logger.debug("ContentHandlerSQL.param " + name
                                + ": including all.");
                        }
                        ((StringBuilder) m_sOutput.peek()).append("1 = 1");
                        return;
                    }
                }
                // Only the text true (in any case) turns on IN-list output, and only type String
                // (in any case) turns on quoting. An empty value on a non-string field then
                // becomes the always-false 1=0, while an empty string value yields field = ''.
                boolean multiple = containsMultiple ? att.get("multiple")
                    .equalsIgnoreCase("true") : false;
                boolean string = containsType ? att.get("type")
                    .equalsIgnoreCase("String") : false;

                // Pay attention to empty value string
                if (value.length() == 0 && !string) {
                    if (s_logger.isDebugEnabled()) {
                        s_logger.debug("ContentHandlerSQL.empty int");
                    }
                    ((StringBuilder) m_sOutput.peek()).append("1=0");
                    return;
                }

                // Handle string output, multiple, quotes...
                if (string) {
                    // Each single quote is doubled first, so O'Neil becomes O''Neil before the
                    // outer quotes are added.
                    if (-1 != value.indexOf("'")) {
                        value = value.replaceAll("'", "''");
                    }

                    // Commas are split after quote doubling, so a,b becomes a','b and then 'a','b'
                    // once wrapped; spaces around each item are kept.
                    if (multiple) {
                        value = value.replaceAll(",", "','");
                    }

                    // Non-string values are not wrapped, so a multiple numeric list 1,2 gives
                    // field IN (1,2).
                    value = "'" + value + "'";
                }

                // Build and insert the real SQL
                String insert = field + (multiple ? " IN (" : " = ") + value
                    + (multiple ? ")" : "");
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            protected void doDateDiff1(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {

                if (!(att.keySet().contains("datepart"))) {
                    throw new SAXException("datediff tag requires 'datepart' attribute");
                }

                String datePart = att.get("datepart");
                if (databaseType == 1 || databaseType == 2) {
                    datePart = "'" + datePart + "'"; // Access and oracle use quotes here
                }

                String insert = " DATEDIFF(" + datePart + ", " + tagData + ")";

                // CAST
                if (att.containsKey("cast") && (databaseType == 0 || databaseType == 2)) {
                    String typeStr = att.get("cast");

                    insert = " CAST(" + insert + " AS " + typeStr + ")";
                }

                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Emits the difference between the d1 and d2 operands in the active dialect. SAX
             * closes children first, so the d1 and d2 tags, normally written inside datediff, have
             * filled m_d1 and m_d2 before this runs; any datediff text outside them is ignored.
             */
            protected void doDateDiff(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {

                if (!(att.keySet().contains("datepart"))) {
                    throw new SAXException("datediff tag requires 'datepart' attribute");
                }

                // d1 and d2 tags have to be processed before the enclosing datediff tag
                // (unlike most other tags)
                if (m_d1 == null || m_d2 == null) {
                    // Reached when either operand has not been captured since the previous
                    // datediff.
                    throw new SAXException("datediff tag requires d1 and d2");
                }

                String datePart = att.get("datepart");
                String insert;

                // For Oracle the two values are cast to date and subtracted, which yields days,
                // and the result is then scaled: s or ss by 86400, m or mi by 1440, hh by 24; any
                // other datepart leaves days. Example: datepart="mi", d1=a, d2=b gives " (CAST(b
                // as date) - CAST(a as date))*1440".
                if (databaseType == 2) {
                    // internal calcs are ALL done with floating point days
                    insert = " (CAST(" + m_d2 + " as date) - CAST(" + m_d1 + " as date))";
                    // convert the days to seconds, minutes or hours as requested
                    if ("s".equals(datePart) || "ss".equals(datePart)) {
                        insert = insert + "*86400";
                    } else if ("m".equals(datePart) || "mi".equals(datePart)) {
                        insert = insert + "*1440";
                    } else if ("hh".equals(datePart)) {
                        insert = insert + "*24";
                    }

                } else {
                    // SQL Server takes the datepart bare and Access takes it quoted, for example
                    // DATEDIFF(hh, a,b) versus DATEDIFF('hh', a,b).
                    if (databaseType == 1)
                        datePart = "'" + datePart + "'"; // Access uses quotes here
                    insert = " DATEDIFF(" + datePart + ", " + m_d1 + "," + m_d2 + ")";
                }

                // CAST
                if (att.containsKey("cast") && (databaseType == 0 || databaseType == 2)) {
                    String typeStr = att.get("cast");

                    insert = " CAST(" + insert + " AS " + typeStr + ")";
                }

                ((StringBuilder) m_sOutput.peek()).append(insert);

                // Reset d1, d2
                m_d1 = null;
                // Clearing both operands means every datediff needs its own d1 and d2; reusing
                // them throws above.
                m_d2 = null;
            }

            /**
             * Captures the operand text instead of passing it up, so it appears only where
             * datediff places it.
             */
            protected void doD1(XMLAttributes att, StringBuilder tagData) {
                // d1
                m_d1 = tagData.toString();
            }

            /**
             * Same as doD1, for the second operand.
             */
            protected void doD2(XMLAttributes att, StringBuilder tagData) {
                // d2
                m_d2 = tagData.toString();
            }

            /**
             * Emits the dialect's current-time function with a leading space; the tag's content is
             * discarded.
             */
            protected void doNow(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                String str = null;
                switch (databaseType) {
                case 0: {
                    str = " GETDATE()";
                    break;
                }

                case 1: {
                    str = " NOW()";
                    break;
                }

                case 2: {
                    str = " CURRENT_TIMESTAMP(3)";
                    break;
                }

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(str);
            }

            /**
             * Emits only the substring function name, so the argument list has to follow the tag
             * in the enclosing text: <mid/>(name, 1, 3) on Oracle becomes " SUBSTR(name, 1, 3)".
             */
            protected void doMid(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                String str = null;
                switch (databaseType) {
                case 0: {
                    str = " SUBSTRING";
                    break;
                }

                case 1: {
                    str = " MID";
                    break;
                }

                case 2: {
                    str = " SUBSTR";
                    break;
                }

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(str);
            }

            /**
             * Emits the position of value within field; both attributes are inserted as written,
             * so value is normally a quoted literal.
             */
            protected void doInStr(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(att.keySet().contains("field"))) {
                    throw new SAXException("instr tag requires 'field' attribute");
                }

                if (!(att.keySet().contains("value"))) {
                    throw new SAXException("instr tag requires 'value' attribute");
                }

                String field = att.get("field");
                String value = att.get("value");
                String str = null;
                // SQL Server's CHARINDEX takes the search text first; Access uses makeINSTR with
                // start 1 and a trailing 1; Oracle prefixes N to value, so value="'x'" gives
                // INSTR(f,N'x').
                switch (databaseType) {
                case 0: {
                    str = " CHARINDEX(" + value + ", " + field + ")";
                    break;
                }

                case 1: {
                    str = makeINSTR(field, value);
                    break;
                }

                case 2: {
                    str = " INSTR(" + field + ",N" + value + ")";
                    break;
                }

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(str);
            }

            /**
             * Closes a conditional opened by an iif, iifempty or iifnotempty tag just before it:
             * the CASE forms get ELSE content END, while Access closes the IIF call with the
             * content as its third argument. Example on Access: <iif
             * condition="a=1">1</iif><else>2</else> yields " IIF(a=1, 1, 2) ".
             */
            protected void doElse(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                String insert = null;
                switch (databaseType) {
                case 0:
                    insert = " ELSE " + tagData + " END ";
                    break;
                case 1:
                    insert = tagData + ") ";
                    break;
                case 2:
                    insert = " ELSE " + tagData + " END ";
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Appends an Access INSTR call with start 1, field, search text and a trailing 1, and
             * returns the same builder so callers can chain more text.
             */
            private StringBuilder addINSTR(StringBuilder sb, String field, String substr)
            {
                sb.append(" INSTR(1,").append(field).append(",").append(substr)
                    .append(",1)");
                return sb;
            }

            private String makeINSTR(String field, String value) {
                StringBuilder sb = new StringBuilder();
                return addINSTR(sb, field, value).toString();
            }

            /**
             * Builds an expression that extracts the part of field between beginStr and endStr,
             * falling back to 0, or to an empty string for type="string", when a delimiter is
             * absent. Both delimiters are wrapped in single quotes, and numeric results go through
             * ROUND(...,0). Example, SQL Server, field f, endStr ";": CASE WHEN CHARINDEX(';',f)>0
             * THEN ROUND(SUBSTRING(f,1,CHARINDEX(';',f)-1),0) ELSE 0 END.
             */
            protected void doRead(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(att.keySet().contains("field"))) {
                    throw new SAXException("read tag requires 'condition' attribute");
                }
                String field = att.get("field");

                // endStr is not optional
                if (!(att.keySet().contains("endStr"))) {
                    throw new SAXException("read tag requires 'endStr' attribute");
                }
                String endStr = "'" + att.get("endStr") + "'";

                // beginStr is optional
                String beginStr = null;
                if (att.keySet().contains("beginStr")) {
                    beginStr = "'" + att.get("beginStr") + "'";
                }

                // defaults to numeric return type
                boolean stringType = false;
                if (att.keySet().contains("type")) {
                    stringType = att.get("type").equalsIgnoreCase("string");
                }

                StringBuilder insert = new StringBuilder();
                // With beginStr, the start is one past its position and the length is the end
                // position minus the begin position minus one, so only the text strictly between
                // the delimiters is taken; without it, the piece runs from position 1 to just
                // before endStr.
                switch (databaseType) {
                case 0: {
                    insert.append("CASE WHEN CHARINDEX(");
                    if (beginStr != null) {
                        insert.append(beginStr);
                        insert.append(",");
                        insert.append(field);
                        insert.append(")>0");
                        insert.append(" AND CHARINDEX(");
                    }
                    insert.append(endStr);
                    insert.append(",");
                    insert.append(field);
                    insert.append(")>0 THEN ");
                    if (!stringType) {
                        insert.append("ROUND(");
                    }
                    insert.append("SUBSTRING(");
                    insert.append(field);
                    insert.append(",");
                    if (beginStr == null) {
                        insert.append("1");
                    } else {
                        insert.append("CHARINDEX(");
                        insert.append(beginStr);
                        insert.append(",");
                        insert.append(field);
                        insert.append(")+1");
                    }
                    insert.append(",CHARINDEX(");
                    insert.append(endStr);
                    insert.append(",");
                    insert.append(field);
                    if (beginStr != null) {
                        insert.append(")-CHARINDEX(");
                        insert.append(beginStr);
                        insert.append(",");
                        insert.append(field);
                    }
                    insert.append(")-1)");
                    if (!stringType) {
                        insert.append(",0)");
                    }
                    insert.append(" ELSE ");
                    insert.append(stringType ? "'' END" : "0 END");
                    break;
                }

                // For Access the same test, extraction and fallback become the three IIF
                // arguments, with each position found through addINSTR.
                case 1: {
                    insert.append("IIF(");
                    if (beginStr != null) {
                        addINSTR(insert, field, beginStr).append(">0").append(" AND ");
                    }
                    addINSTR(insert, field, endStr).append(">0");
                    insert.append(",");
                    if (!stringType) {
                        insert.append("ROUND(");
                    }
                    insert.append("MID(");
                    insert.append(field);
                    insert.append(",");
                    if (beginStr == null) {
                        insert.append("1");
                    } else {
                        addINSTR(insert, field, beginStr).append("+1");
                    }
                    insert.append(",");
                    addINSTR(insert, field, endStr);
                    if (beginStr != null) {
                        insert.append("-");
                        addINSTR(insert, field, beginStr);
                    }
                    insert.append("-1)");
                    if (!stringType) {
                        insert.append(",0)");
                    }
                    // Access IIF takes the fallback as its third argument instead of an else
                    insert.append(",");
                    insert.append(stringType ? "'')" : "0)");
                    break;
                }

                // Oracle follows the SQL Server shape, with INSTR(field, search) argument order
                // and SUBSTR, and writes its empty-string fallback as N''.
                case 2: {
                    insert.append("CASE WHEN INSTR(");
                    if (beginStr != null) {
                        insert.append(field);
                        insert.append(",");
                        insert.append(beginStr);
                        insert.append(")>0");
                        insert.append(" AND INSTR(");
                    }
                    insert.append(field);
                    insert.append(",");
                    insert.append(endStr);
                    insert.append(")>0 THEN ");
                    if (!stringType) {
                        insert.append("ROUND(");
                    }
                    insert.append("SUBSTR(");
                    insert.append(field);
                    insert.append(",");
                    if (beginStr == null) {
                        insert.append("1");
                    } else {
                        insert.append("INSTR(");
                        insert.append(field);
                        insert.append(",");
                        insert.append(beginStr);
                        insert.append(")+1");
                    }
                    insert.append(",INSTR(");
                    insert.append(field);
                    insert.append(",");
                    insert.append(endStr);
                    if (beginStr != null) {
                        insert.append(")-INSTR(");
                        insert.append(field);
                        insert.append(",");
                        insert.append(beginStr);
                    }
                    insert.append(")-1)");
                    if (!stringType) {
                        insert.append(",0)");
                    }
                    insert.append(" ELSE ");
                    insert.append(stringType ? "N'' END" : "0 END");
                    break;
                }

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }

                // Insert our data into the SQL
                ((StringBuilder) m_sOutput.peek()).append(insert.toString());
            }

            /**
             * Opens a conditional that a following else tag has to close: CASE WHEN condition THEN
             * content for SQL Server and Oracle, or an unclosed IIF(condition, content, for
             * Access. The condition attribute is copied verbatim.
             */
            protected void doIIf(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(att.keySet().contains("condition"))) {
                    throw new SAXException("iif tag requires 'condition' attribute");
                }

                String condition = att.get("condition");

                String insert = null;
                switch (databaseType) {
                case 0:
                    insert = " CASE WHEN " + condition + " THEN " + tagData;
                    break;
                case 1:
                    insert = " IIF(" + condition + ", " + tagData + ", ";
                    break;
                case 2:
                    insert = " CASE WHEN " + condition + " THEN " + tagData;
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Substitutes the tag's content when field is null: ISNULL on SQL Server, NVL on
             * Oracle, and on Access an IIF that repeats field as the non-null branch.
             */
            protected void doIsNull(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(att.keySet().contains("field"))) {
                    throw new SAXException("isnull tag requires 'field' attribute");
                }
                String field = att.get("field");
                String insert = null;
                switch (databaseType) {
                case 0:
                    insert = " ISNULL(" + field + ", " + tagData + ")";
                    break;
                case 1:
                    insert = " IIF(ISNULL(" + field + "), " + tagData + ", " + field
                        + ")";
                    break;
                case 2:
                    insert = " NVL(" + field + ", " + tagData + ")";
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            protected void doLoop(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(att.keySet().contains("query"))) {
                    throw new SAXException("loop tag requires 'reportId' attribute");
                }
                String queryName = att.get("query");

                if (!(att.keySet().contains("iterator"))) {
                    throw new SAXException("loop tag requires 'iterator' attribute");
                }
                String iterator = att.get("iterator");

                String separator = att.get("separator");
                if (separator == null) {
                    separator = "";
                }

                int col = Utils.toInt(att.get("col"));
                if (col < 1) {
                    col = 1;
                }

                int itStart = Utils.toInt(att.get("itStart"));
                if (itStart == -1) {
                    itStart = 1;
                }
            }

            /**
             * Wraps the content in single quotes and converts it to a date-time value; the Oracle
             * format expects year/month/day, a 24-hour time and fractional seconds after a colon.
             */
            protected void doCDate(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                String insert = null;
                switch (databaseType) {
                case 0:
                    insert = " cast('" + tagData + "' as datetime) ";
                    break;
                case 1:
                    insert = " CDate('" + tagData + "') ";
                    break;
                case 2:
                    // TO_TIMESTAMP(TIMESTAMP_STRING, 'yyyy/MM/DD HH24:mi:ss:ff')
                    insert = " TO_TIMESTAMP('" + tagData + "', 'yyyy/MM/DD HH24:mi:ss:ff')";
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Standard deviation aggregate of the content; only Oracle uses the spelling stddev.
             */
            protected void doStdev(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                String insert = null;
                switch (databaseType) {
                case 0:
                    insert = " stdev(" + tagData + ") ";
                    break;
                case 1:
                    insert = " stdev(" + tagData + ") ";
                    break;
                case 2:
                    insert = " stddev(" + tagData + ") ";
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Tests field for emptiness: a comparison with '' on SQL Server and Access, a null
             * check on Oracle.
             */
            protected void doIsEmpty(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                String insert = null;
                if (!(att.keySet().contains("field"))) {
                    throw new SAXException("isempty tag requires 'field' attribute");
                }
                String field = att.get("field");
                switch (databaseType) {
                case 0:
                    insert = " " + field + " = '' ";
                    break;
                case 1:
                    insert = " " + field + " = '' ";
                    break;
                case 2:
                    insert = " " + field + " is null ";
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * The negation of isempty: <> '' on SQL Server and Access, not field is null on
             * Oracle.
             */
            protected void doNotEmpty(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                String insert = null;
                if (!(att.keySet().contains("field"))) {
                    throw new SAXException("notempty tag requires 'field' attribute");
                }
                String field = att.get("field");
                switch (databaseType) {
                case 0:
                    insert = " " + field + " <> '' ";
                    break;
                case 1:
                    insert = " " + field + " <> '' ";
                    break;
                case 2:
                    insert = " not " + field + " is null ";
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Opens an else-terminated conditional whose test is the isempty check on field, so it
             * pairs with a following else tag the same way iif does.
             */
            protected void doIIfEmpty(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(att.keySet().contains("field"))) {
                    throw new SAXException("iifempty tag requires 'field' attribute");
                }
                String insert = null;

                String field = att.get("field");

                switch (databaseType) {
                case 0:
                    insert = " CASE WHEN " + field + " = '' THEN " + tagData;
                    break;
                case 1:
                    insert = " IIF(" + field + " = '', " + tagData + ", ";
                    break;
                case 2:
                    insert = " CASE WHEN " + field + " is null THEN " + tagData;
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Same as iifempty, with the notempty test.
             */
            protected void doIIfNotEmpty(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(att.keySet().contains("field"))) {
                    throw new SAXException("iifnotempty tag requires 'field' attribute");
                }

                String insert = null;

                String field = att.get("field");

                switch (databaseType) {
                case 0:
                    insert = " CASE WHEN " + field + " <> '' THEN " + tagData;
                    break;
                case 1:
                    insert = " IIF(" + field + " <> '', " + tagData + ", ";
                    break;
                case 2:
                    insert = " CASE WHEN not " + field + " is null THEN " + tagData;
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Emits the string concatenation operator, + for SQL Server and Access and || for
             * Oracle; the cc tag is handled by this same method.
             */
            protected void doPlus(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                String insert = null;
                switch (databaseType) {
                case 0:
                    insert = " + ";
                    break;
                case 1:
                    insert = " + ";
                    break;
                case 2:
                    insert = " || ";
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                ((StringBuilder) m_sOutput.peek()).append(insert);
            }

            /**
             * Passes content through only for the matching dialect, so alternatives can sit side
             * by side: <oracle>NVL</oracle><sqlserver>ISNULL</sqlserver> leaves just one function
             * name.
             */
            protected void doDatabaseType(XMLAttributes att, StringBuilder tagData,
                    int type) throws SAXException {
                if (databaseType == type) {
                    ((StringBuilder) m_sOutput.peek()).append(tagData);
                }
                return;
            }

            /**
             * Ends a statement: its text goes through the dialect replacements into m_sql, and an
             * entity-unescaped copy is stored under the name attribute. Nothing is appended to the
             * enclosing buffer.
             */
            protected void doSql(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(att.keySet().contains("name"))) {
                    throw new SAXException("sql tag requires 'name' attribute");
                }

                // m_sql keeps the text before unescaping, which is what getSQL returns for an
                // empty name.
                m_sql = doSqlReplacements(tagData.toString());

                // Store this SQL statement for later retrieval
                m_sql_list.put(att.get("name"), unEscapeCharacters(m_sql));
            }

            /**
             * Replaces each space-hash-hash-space token with the dialect's concatenation operator,
             * so "a ## b" becomes "a || b" on Oracle; ## without a space on both sides is left as
             * it is.
             */
            private String replaceConcat(String input) throws SAXException {
                String insert;
                switch (databaseType) {
                case 0:
                    insert = " + ";
                    break;
                case 1:
                    insert = " + ";
                    break;
                case 2:
                    insert = " || ";
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                // String.replace swaps every occurrence, scanning left to right without overlap.
                return input.replace(" ## ", insert);
            }

            /**
             * Removes the N prefix from N'...' literals for SQL Server and Access, so N'abc'
             * becomes 'abc'; every uppercase N that directly precedes a single quote is removed.
             */
            private String replaceNational(String input) throws SAXException {
                String result;
                switch (databaseType) {
                case 0:
                    result = input.replace("N'", "'");
                    break;
                case 1:
                    result = input.replace("N'", "'");
                    break;
                case 2:
                    result = input; // leave single quotes alone with Oracle
                    break;

                default:
                    throw new SAXException("database type not supported: "
                        + databaseType);
                }
                return result;
            }

            /**
             * SQL statement post-processing to account for differing ANSI standards.
             */
            private String doSqlReplacements(String input) throws SAXException {
                String s = input;

                // Carry out concatenation replacements
                s = replaceConcat(s);

                // Rid SQL statement of NATIONAL CHARACTER SET (N) chars, if
                // necessary
                s = replaceNational(s);

                return s;
            }

            /**
             * Scans a sql statement for ampersand escaped characters and converts them back
             * into single characters.
             * 
             * @param origStr
             *            Original string containing escaped characters
             * @return String with escaped character (like &amp) converted into single
             *         characters (for example &)
             */
            private String unEscapeCharacters(String origStr) {
                // Walks the string from left to right: find an ampersand, then the next semicolon,
                // and compare the text between them (without the semicolon) with the named and
                // numeric forms of &, < and >. A match replaces the whole reference, semicolon
                // included; anything else, such as &quot;, is left in place and the scan resumes
                // after its semicolon. The loop stops when no ampersand, or no later semicolon,
                // remains.
                int openpos = -1; // current opening position for & char
                int closepos = 0; // current closing position for ; char
                StringBuilder str = new StringBuilder(origStr);

                while (true) {
                    // Find &
                    openpos = str.toString().indexOf("&", closepos + 1);
                    if (openpos != -1) {
                        closepos = str.toString().indexOf(";", openpos);

                        if (closepos != -1) {
                            // Find out if we are talking about a & or a <
                            String interstring = str.substring(openpos, closepos);

                            // distance of the ; from the end, unaffected by the replacement
                            int fromEnd = str.length() - closepos;

                            // Example: in "a &lt; b" the reference spans positions 2 to 5 and
                            // fromEnd is 8-5=3; after replacement the length is 5, so closepos
                            // becomes 2, the position of the new <, and the next search starts
                            // just after it.
                            if (interstring.equals("&amp")
                                    || interstring.equals("&#38"))
                            {
                                str.replace(openpos, closepos + 1, "&");
                                // reset the from beginning closepos now the str has shrunk
                                closepos = str.length() - fromEnd;
                            } else if (interstring.equals("&lt")
                                    || interstring.equals("&#60"))
                            {
                                str.replace(openpos, closepos + 1, "<");
                                // reset the from beginning closepos now the str has shrunk
                                closepos = str.length() - fromEnd;
                            } else if (interstring.equals("&gt")
                                    || interstring.equals("&#62"))
                            {
                                str.replace(openpos, closepos + 1, ">");
                                // reset the from beginning closepos now the str has shrunk
                                closepos = str.length() - fromEnd;
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return str.toString();
            }

            /**
             * Do required processing on top tag
             */
            protected void doTop(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {
                if (!(m_sOutput.empty())) {
                    throw new SAXException(
                        "Sql xml markup does not have balanced tags.");
                }
            }

            /**
             * Do required processing on comment tag
             */
            protected void doComment(XMLAttributes att, StringBuilder tagData)
                    throws SAXException {

                ((StringBuilder) m_sOutput.peek()).append(tagData);
            }

            /**
             * Attribute copy for one tag: a raw HashMap with String-typed get and put overloads,
             * so handlers read values without casts; get returns null for an absent attribute.
             */
            private class XMLAttributes extends HashMap {

                private static final long serialVersionUID = 1L;

                public String get(String key) {
                    return (String) super.get(key);
                }

                public void put(String key, String val) {
                    super.put(key, val);
                }
            }

            // Unused ContentHandler callbacks.
            public void setDocumentLocator(Locator locator) {
            }

            /**
             * Document start and end need no work, because each Parser's handler is used for a
             * single parse.
             */
            public void startDocument() throws SAXException {
            }

            public void endDocument() throws SAXException {
            }

            public void processingInstruction(String target, String data)
                    throws SAXException {
            }

            public void startPrefixMapping(String prefix, String uri) {
            }

            public void endPrefixMapping(String prefix) {
            }

            /**
             * Whitespace reported here is dropped, while whitespace passed to characters stays in
             * the SQL text.
             */
            public void ignorableWhitespace(char[] ch, int start, int length)
                    throws SAXException {
            }

            public void skippedEntity(String name) throws SAXException {
            }
        }
    }
}
