/*
 * Scans recorded page content, either HTML or encoded Siebel property sets, with regular
 * expressions and decoders to find values that change per session, and records each one as a
 * "splace" for later substitution. AnalyzeForSiebelSplace fills m_splaces as a flat list of five
 * entries per splace (name, recorded value, pattern, index, context), and the getSiebelSplace*
 * accessors read those entries back by position. At playback, solveit takes one pattern, index and
 * context and extracts the matching value again from new content, in many cases also storing it
 * and its components in the caller's map. The part of a pattern before "__" selects the extraction
 * through SiebelIDToInt. The index a recording stores is counted the same way solveit counts, so
 * the two stay in step. m_propSet holds the last property set decoded by any method, and
 * m_galrelin is made by initRecord for recording or lazily by solveit for playback.
 */
package oracle.oats.siebel;

import org.apache.oro.text.regex.Pattern;

import java.io.CharConversionException;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.siebel.Galrelin.Galrelin;
import oracle.oats.siebel.Galrelin.IGalrelin;
import oracle.oats.siebel.Galrelin.JGalrelin;
import oracle.oats.siebel.Galrelin.PageTag;

/**
 * Finds and solves Siebel splaces in page content and Siebel property sets.
 * 
 */

public final class EmpSLUtils {

    /**
     * If galrelin is enabled, value string of the rawRowids splace. The galrelin
     * will be initialized with the playback file then.
     */
    public static final String SIEBEL_GALRELIN_ROWID = "_Siebel_GALRELIN_ROWID";

    /**
     * If galrelin is enabled, value string of the field splace. The galrelin will
     * be initialized with the playback file then.
     */
    public static final String SIEBEL_GALRELIN_FIELD = "_Siebel_GALRELIN_FIELD";

    /**
     * Joins a pattern name to the millisecond stamp or repeat string that follows it in a splace
     * name.
     */
    private static final String USEP = "_";

    /**
     * Separates the pattern id from what follows it: a unique name or rowid in splace names, a
     * data type description in patterns; getPatternId, getDataTypeDesc and
     * getUniqueNameFromSplaceName all split on its first occurrence.
     */
    private static final String UUSEP = "__";

    /**
     * Separates a splace name or rowid from one component value; getUniqueNameFromSplaceName cuts
     * at its last occurrence.
     */
    private static final String PSEP = "_#_";

    /**
     * Pattern names: lower-cased, each one is a key of SiebelIDToInt, and each also starts the
     * names and fills the pattern entry of the splaces AnalyzeForSiebelSplace records.
     */
    private static final String SIEBEL_ROW_ID = "_Siebel_IWRowID";

    private static final String SIEBEL_VALUE_ARRAY_ROW_ID = "_Siebel_ValueArrayROWRowID";

    private static final String SIEBEL_ERRORS = "_Siebel_Errors";

    private static final String SIEBEL_ALERTS = "_Siebel_Alerts";

    private static final String SIEBEL_SN = "_Siebel_SN";

    private static final String SIEBEL_ROWID = "_Siebel_ROWID";

    private static final String SIEBEL_LOGIN_TIME = "_Siebel_LOGIN_TIME";

    private static final String SIEBEL_SUBMIT_FORM_ROWID = "_Siebel_SUBMITFORM_ROWID";

    private static final String SIEBEL_NAVIGATOR_ID = "_Siebel_Navigator_ID";

    private static final String SIEBEL_RL_ROWID = "_Siebel_RL_ROWID";

    private static final String SIEBEL_CATCH_ALL_ROWID = "_Siebel_CATCH_ALL_ROWID";

    private static final String SIEBEL_APPLICATION_COUNT = "_Siebel_Application_Count";

    private static final String SIEBEL_BOOKMARK = "_Siebel_Bookmark";

    private static final String SIEBEL_BROWSER_RETRY = "_Siebel_Browser_Retry_Sequence";

    private static final String SIEBEL_FORM_ID = "_Siebel_Form_ID";

    private static final String SIEBEL_VIEW_CACHE = "_Siebel_View_Cache";

    /**
     * Prefix of the context entry for the counters found on 7.7 pages; "__" and the request
     * parameter name follow it, as in "_Siebel_Named_Parameter__SWEACn".
     */
    private static final String SIEBEL_NAMED_PARAM_CONTEXT = "_Siebel_Named_Parameter";

    /**
     * Switch keys for solveit, tied to the names above only through SiebelIDToInt.
     */
    private static final int INT_SIEBEL_ROW_ID = 0;

    private static final int INT_SIEBEL_VALUE_ARRAY_ROW_ID = 1;

    private static final int INT_SIEBEL_ERRORS = 2;

    private static final int INT_SIEBEL_ALERTS = 4;

    private static final int INT_SIEBEL_SN = 5;

    private static final int INT_SIEBEL_ROWID = 6;

    private static final int INT_SIEBEL_LOGIN_TIME = 7;

    private static final int INT_SIEBEL_SUBMIT_FORM_ROWID = 8;

    private static final int INT_SIEBEL_NAVIGATOR_ID = 9;

    private static final int INT_SIEBEL_RL_ROWID = 10;

    private static final int INT_SIEBEL_CATCH_ALL_ROWID = 11;

    private static final int INT_SIEBEL_GALRELIN_ROWID = 12;

    private static final int INT_SIEBEL_GALRELIN_FIELD = 13;

    private static final int INT_SIEBEL_APPLICATION_COUNT = 14;

    private static final int INT_SIEBEL_BOOKMARK = 15;

    private static final int INT_SIEBEL_BROWSER_RETRY = 16;

    private static final int INT_SIEBEL_FORM_ID = 17;

    private static final int INT_SIEBEL_VIEW_CACHE = 18;

    /**
     * The lazy group takes the text from "_sn=" up to the next "&", so "x?_sn=abc&y=1" gives
     * "abc"; a value at the end of the string with no "&" after it is not matched.
     */
    private static final String SIEBEL_SN_PATTERN_STRING = "_sn=(.+?)&";

    private static final Pattern SIEBEL_SN_PATTERN = PatternSolver.getPerlPattern(SIEBEL_SN_PATTERN_STRING);

    /**
     * Second form of the session value: the value attribute of an element named "_sn", with
     * whitespace between the two attributes; the code tries it only when the first form finds
     * nothing.
     */
    private static final String SIEBEL_SN_PATTERN2_STRING = "name=\"_sn\"\\s+?value=\"(.+?)\"";

    private static final Pattern SIEBEL_SN_PATTERN2 = PatternSolver.getPerlPattern(SIEBEL_SN_PATTERN2_STRING);

    /**
     * Captures the first quoted argument of a new Array(...) call whose third argument is
     * "SWERowId0=" followed by that same text, through the back-reference \1; the code reads the
     * result as one rowid per match.
     */
    private static final String SIEBEL_ROWID_STRING = "new Array\\(\"(.+?)\",\".+?\",\"SWERowId0=\\1\"\\)";

    private static final Pattern SIEBEL_ROWID_PATTERN = PatternSolver.getPerlPattern(SIEBEL_ROWID_STRING);

    /**
     * Captures the digit string that an OnUnload attribute passes to SWEUnloadApp along with a
     * path ending in "/start.swe".
     */
    private static final String SIEBEL_LOGIN_TIME_STRING = "OnUnload=SWEUnloadApp\\(\"/.+?/start\\.swe\",\"([0-9]+)\"\\)";

    private static final Pattern SIEBEL_LOGIN_TIME_PATTERN = PatternSolver.getPerlPattern(SIEBEL_LOGIN_TIME_STRING);

    /**
     * Three groups per match: the form after "document.", the second argument, and the last quoted
     * argument, which cannot contain an apostrophe; callers step through the result in threes and
     * treat the third as the rowid.
     */
    private static final String SIEBEL_SUBMIT_FORM_ROWID_STRING_ROWID_STRING = "<a href='JavaScript:SWESubmitForm\\(document\\.(.+?),(.+?),\"[^\"]*?\",\"([^']*?)\"\\)'";

    private static final Pattern SIEBEL_SUBMIT_FORM_ROWID_STRING_ROWID_PATTERN = PatternSolver
            .getPerlPattern(SIEBEL_SUBMIT_FORM_ROWID_STRING_ROWID_STRING);

    /**
     * Matches names such as "s_ab_1_2_3_4": "s_", letters, then four numbers.
     */
    private static final String SIEBEL_DATABANKABLE_PARAMETER_PATTERN_COMPOSE_STRING_TWO = "^s_[a-zA-Z]+_[0-9]+_[0-9]+_[0-9]+_[0-9]+$";

    private static final Pattern SIEBEL_DATABANKABLE_PARAMETER_COMPOSE_PATTERN_TWO = PatternSolver
            .getPerlPattern(SIEBEL_DATABANKABLE_PARAMETER_PATTERN_COMPOSE_STRING_TWO);

    /**
     * Matches names such as "s_ab_1_2_3_4_5": "s_", letters, then five numbers.
     */
    private static final String SIEBEL_DATABANKABLE_PARAMETER_PATTERN_COMPOSE_STRING = "^s_[a-zA-Z]+_[0-9]+_[0-9]+_[0-9]+_[0-9]+_[0-9]+$";

    private static final Pattern SIEBEL_DATABANKABLE_PARAMETER_COMPOSE_PATTERN = PatternSolver
            .getPerlPattern(SIEBEL_DATABANKABLE_PARAMETER_PATTERN_COMPOSE_STRING);

    /**
     * Matches names such as "s_1_2_3_4": "s_" then four numbers, with no letters.
     */
    private static final String SIEBEL_DATABANKABLE_PARAMETER_PATTERN_STRING = "^s_[0-9]+_[0-9]+_[0-9]+_[0-9]+$";

    private static final Pattern SIEBEL_DATABANKABLE_PARAMETER_PATTERN = PatternSolver
            .getPerlPattern(SIEBEL_DATABANKABLE_PARAMETER_PATTERN_STRING);

    /**
     * Captures the digits assigned to navigator.id.
     */
    private static final String SIEBEL_NAVIGATOR_ID_PATTERN_STRING = "navigator.id = ([0-9]+?);";

    private static final Pattern SIEBEL_NAVIGATOR_ID_PATTERN = PatternSolver.getPerlPattern(SIEBEL_NAVIGATOR_ID_PATTERN_STRING);

    /**
     * Captures everything inside a .AXAddRecords("...") call; the greedy group runs to the last
     * `");` the match can reach, and the captured text is then decoded as a property set.
     */
    private static final String SIEBEL_RL_ROWID_STRING = "\\.AXAddRecords\\(\"(.*)\"\\);";

    private static final Pattern SIEBEL_RL_ROWID_PATTERN = PatternSolver.getPerlPattern(SIEBEL_RL_ROWID_STRING);

    /**
     * Two groups per match: a rowid of the form "1-" plus letters and digits, and the backtick or
     * backslash after it. "1-ABC`" gives "1-ABC" and "`", which is why both users of this pattern
     * step through the list two at a time.
     */
    private static final String SIEBEL_CATCH_ALL_ROWID_STRING = "(1-[0-9a-zA-Z]+)(`|\\\\)";

    private static final Pattern SIEBEL_CATCH_ALL_ROWID_PATTERN = PatternSolver.getPerlPattern(SIEBEL_CATCH_ALL_ROWID_STRING);

    /**
     * The group starts after "Error", so solveit puts that word back in front of the captured
     * text.
     */
    private static final String SIEBEL_ALERTS_PATTERN_STRING = "alert\\(\"Error(.*)\"\\);";

    private static final Pattern SIEBEL_ALERTS_PATTERN = PatternSolver.getPerlPattern(SIEBEL_ALERTS_PATTERN_STRING);

    /**
     * Group 1 is the separator ("=", "%3d" or "%3D") and group 2 holds the digits, so the value
     * sits at list position 1; a character from the bracketed set must follow the digits.
     */
    private static final String SIEBEL_SWEACN_STRING = "SWEACn(=|%3d|%3D)(\\d+)[\u00ef\u00bf\u00bd&\u00ef\u00bf\u00bd%]";

    /**
     * Same shape as the SWEACn pattern, but for the SWEBMC parameter; the digits sit at list
     * position 1.
     */
    private static final String SIEBEL_SWEBMC_STRING = "SWEBMC(=|%3d|%3D)(\\d+)[\u00ef\u00bf\u00bd&\u00ef\u00bf\u00bd%]";

    /**
     * Matches a hidden SWEBRS input only with this exact spacing; the one group holds the digits,
     * at list position 0.
     */
    private static final String SIEBEL_SWEBRS_STRING = "<input type = \"hidden\" name=\"SWEBRS\"\\s+?value=\"(\\d+?)\">";

    /**
     * Group 1 is any delimiter character, which must appear again after SWEFI and after the
     * digits; "`SWEFI`12`" gives "`" and "12", and the code takes position 1.
     */
    private static final String SIEBEL_FORM_ID_STRING = "(.)SWEFI\\1(\\d+)\\1";

    /**
     * Same delimiter rule around "cks", with a lazy run of printable non-space ASCII as the value;
     * "`cks`a1b`" gives "`" and "a1b".
     */
    private static final String SIEBEL_VIEW_CACHE_STRING = "(.)cks\\1([!-~]+?)\\1";

    private static final Pattern SIEBEL_SWEACN_PATTERN = PatternSolver.getPerlPattern(SIEBEL_SWEACN_STRING);

    private static final Pattern SIEBEL_SWEBMC_PATTERN = PatternSolver.getPerlPattern(SIEBEL_SWEBMC_STRING);

    private static final Pattern SIEBEL_SWEBRS_PATTERN = PatternSolver.getPerlPattern(SIEBEL_SWEBRS_STRING);

    private static final Pattern SIEBEL_FORM_ID_PATTERN = PatternSolver.getPerlPattern(SIEBEL_FORM_ID_STRING);

    private static final Pattern SIEBEL_VIEW_CACHE_PATTERN = PatternSolver.getPerlPattern(SIEBEL_VIEW_CACHE_STRING);

    /**
     * Maps lower-cased pattern names to switch keys. getPatternId does not lower-case its input,
     * so a pattern passed to solveit must already have a lower-case prefix, as getErrorString's
     * "_siebel_errors" does.
     */
    private static final Map<String, Integer> SiebelIDToInt = new HashMap<String, Integer>();
    static {
        SiebelIDToInt.put(SIEBEL_ROW_ID.toLowerCase(), new Integer(INT_SIEBEL_ROW_ID));
        SiebelIDToInt.put(SIEBEL_VALUE_ARRAY_ROW_ID.toLowerCase(), new Integer(INT_SIEBEL_VALUE_ARRAY_ROW_ID));
        SiebelIDToInt.put(SIEBEL_ERRORS.toLowerCase(), new Integer(INT_SIEBEL_ERRORS));
        SiebelIDToInt.put(SIEBEL_ALERTS.toLowerCase(), new Integer(INT_SIEBEL_ALERTS));
        SiebelIDToInt.put(SIEBEL_SN.toLowerCase(), new Integer(INT_SIEBEL_SN));
        SiebelIDToInt.put(SIEBEL_ROWID.toLowerCase(), new Integer(INT_SIEBEL_ROWID));
        SiebelIDToInt.put(SIEBEL_LOGIN_TIME.toLowerCase(), new Integer(INT_SIEBEL_LOGIN_TIME));
        SiebelIDToInt.put(SIEBEL_SUBMIT_FORM_ROWID.toLowerCase(), new Integer(INT_SIEBEL_SUBMIT_FORM_ROWID));
        SiebelIDToInt.put(SIEBEL_NAVIGATOR_ID.toLowerCase(), new Integer(INT_SIEBEL_NAVIGATOR_ID));
        SiebelIDToInt.put(SIEBEL_RL_ROWID.toLowerCase(), new Integer(INT_SIEBEL_RL_ROWID));
        SiebelIDToInt.put(SIEBEL_CATCH_ALL_ROWID.toLowerCase(), new Integer(INT_SIEBEL_CATCH_ALL_ROWID));
        SiebelIDToInt.put(SIEBEL_GALRELIN_ROWID.toLowerCase(), new Integer(INT_SIEBEL_GALRELIN_ROWID));
        SiebelIDToInt.put(SIEBEL_GALRELIN_FIELD.toLowerCase(), new Integer(INT_SIEBEL_GALRELIN_FIELD));
        SiebelIDToInt.put(SIEBEL_APPLICATION_COUNT.toLowerCase(), new Integer(INT_SIEBEL_APPLICATION_COUNT));
        SiebelIDToInt.put(SIEBEL_BOOKMARK.toLowerCase(), new Integer(INT_SIEBEL_BOOKMARK));
        SiebelIDToInt.put(SIEBEL_BROWSER_RETRY.toLowerCase(), new Integer(INT_SIEBEL_BROWSER_RETRY));
        SiebelIDToInt.put(SIEBEL_FORM_ID.toLowerCase(), new Integer(INT_SIEBEL_FORM_ID));
        SiebelIDToInt.put(SIEBEL_VIEW_CACHE.toLowerCase(), new Integer(INT_SIEBEL_VIEW_CACHE));

    }

    /**
     * Last property set decoded by any method here; each decode replaces it, and a call given null
     * content keeps and reuses the previous one, so GetIWRowID, GetRLRowIDs and getPropSetVersion
     * report whichever decode ran last.
     */
    private EmpSLPropset m_propSet;

    /**
     * Flat list with five entries per splace, in the order name, recorded value, pattern, index as
     * a string, context; splace n starts at entry 5*n.
     */
    private List<Object> m_splaces;

    /**
     * True for 7.7 records. It turns off the HTML rowid, submit-form, AXAddRecords, property-set
     * and catch-all scans in AnalyzeForSiebelSplace, and turns on its counter and galrelin scans.
     */
    private boolean m_b77;

    /**
     * Set only by initRecord, together with m_b77.
     */
    private boolean m_bGalrelinEnabled = false;

    /**
     * Created by initRecord for recording, or lazily by solveit for playback; termRecord clears it
     * when m_b77 is set, and a disabled initRecord leaves it null.
     */
    private IGalrelin m_galrelin;

    /**
     * Lower-cased unique names of the galrelin splaces to solve, mapped to their switch key;
     * solvingForSplace fills it, and solveit passes it to playbackPage when it creates the
     * galrelin.
     */
    private Map<String, Integer> m_mapSolvingFor;

    /**
     * Decides between JGalrelin and Galrelin in createGalrelin.
     */
    private boolean m_isCorrelationByJava = false;

    /**
     * Prefixes of a data type description after "__". They are compared with startsWith,
     * case-sensitively, so "datetime" must be tested before "date", which it also starts with.
     */
    private static final String DATE_FORMAT_PREFIX = "date";

    private static final String DATETIME_FORMAT_PREFIX = "datetime";

    private static final String UTCDATETIME_FORMAT_PREFIX = "utcdatetime";

    private static final String TIME_FORMAT_PREFIX = "time";

    /**
     * Constructor.
     * 
     */
    public EmpSLUtils(File f, boolean isCorrelationByJava) {
        // the file argument is not used
        m_isCorrelationByJava = isCorrelationByJava;

    }

    /**
     * Creates the correlation library, the Java one if correlation by Java is set.
     * 
     * @return the created IGalrelin type object.
     */
    protected IGalrelin createGalrelin() {
        IGalrelin galreLin = null;
        // The flag is fixed at construction, so every galrelin this instance makes is of the same
        // kind.
        if (m_isCorrelationByJava) {
            galreLin = new JGalrelin();
        } else {
            galreLin = new Galrelin();
        }
        return galreLin;
    }

    /**
     * Get if this is Siebel77 App
     * 
     * @return true if App is Siebel 77 App
     */
    public boolean getSiebel77() {
        return m_b77;
    }

    /**
     * Set if this is Siebel77 App
     * 
     * @param b77 true if App is Siebel 77 App
     */
    public void setSiebel77(boolean b77) {
        m_b77 = b77;
    }

    /**
     * init record
     * 
     * @return true if correlation is enabled, which marks a Siebel77 record
     */
    public boolean initRecord() {
        // A new galrelin is made for each record; when correlation is enabled the record is treated
        // as Siebel 7.7, which turns off the HTML rowid scans in AnalyzeForSiebelSplace.
        m_galrelin = createGalrelin();
        if (m_galrelin.isCorrelationEnabled()) {
            m_b77 = true;
            m_bGalrelinEnabled = true;
            m_galrelin.initRecord();
        } else {
            // Dropping the galrelin when disabled lets solveit make a fresh one at playback.
            m_galrelin = null;
            m_b77 = false;
            m_bGalrelinEnabled = false;
        }
        return m_b77;
    }

    /**
     * Ask for m_bGalrelinEnabled
     * 
     * @return m_bGalrelinEnabled
     */
    public boolean isGalrelinEnabled() {
        return m_bGalrelinEnabled;
    }

    /**
     * terminate record
     * 
     */
    public void termRecord() {
        // Only a record opened as 7.7 has a galrelin to close; setSiebel77(true) without initRecord
        // leaves it null, so it is skipped.
        if (m_b77 && m_galrelin != null) {
            // Because the field is cleared after termRecord, a later galrelin solveit builds a new
            // galrelin and loads its page for playback.
            m_galrelin.termRecord();
            m_galrelin = null;
        }
    }

    /**
     * get propset version, 1 if no propset has been decoded.
     * 
     * @return version
     */
    public int getPropSetVersion() {
        // Falls back to 1 when no decode has run yet.
        if (m_propSet != null) {
            return m_propSet.getVersion();
        }
        return 1;
    }

    /**
     * get Siebel database iwrowids of the last decoded propset
     * 
     * @return the id list
     */
    public List GetIWRowID() {
        // Null when nothing has been decoded yet; otherwise these are the rowids of the last
        // decoded set, which may come from an earlier, unrelated call.
        if (m_propSet != null) {
            return m_propSet.GetIWRowID();
        }
        return null;
    }

    /**
     * get Siebel RLRowIDs of the last decoded propset
     * 
     * @return the rowids
     */
    public List GetRLRowIDs() {
        // Same source as GetIWRowID: the last decoded set, or null before any decode.
        if (m_propSet != null) {
            return m_propSet.getRLRowIDs();
        }
        return null;
    }

    /**
     * Get Siebel Databankable parameter pattern.
     * 
     * @param name name
     * @param value value
     * @return the match string
     */
    public String GetDatabankableParam(String name, String value) {
        // Any one of the three name shapes qualifies. "s_1_2_3_4" with value "x" gives
        // "_db_s_1_2_3_4__x", while "s_1_2_3" gives null; a null value becomes the text "null"
        // through concatenation.
        if (name != null
                && (PatternSolver.solveIt(SIEBEL_DATABANKABLE_PARAMETER_PATTERN, name) != null
                        || PatternSolver.solveIt(SIEBEL_DATABANKABLE_PARAMETER_COMPOSE_PATTERN, name) != null || PatternSolver
                        .solveIt(SIEBEL_DATABANKABLE_PARAMETER_COMPOSE_PATTERN_TWO, name) != null)) {
            return "_db_" + name + "__" + value;
        }
        return null;
    }

    /**
     * Get the rowid of a SetFieldValue request.
     * 
     * @param requestBody request Body
     * @param value rowid to put into the request, or null
     * @return the rowid, or the re-encoded request if a value was put in
     */
    public String getSWEIPSRowID(String requestBody, String value) {
        String sret = null;
        try {
            if (requestBody != null) {
                // Decodes into the shared m_propSet; a null body reuses the last decoded set.
                m_propSet = EmpSLPropset.DecodeEmpSLPropset(requestBody);
            }
            // Only a SetFieldValue set is handled, with the type compared case-insensitively; any
            // other type yields null.
            if (m_propSet != null && "SetFieldValue".equalsIgnoreCase(m_propSet.getType())) {
                sret = m_propSet.getProperty("r");
                // When a new value is given, the result changes meaning: the whole set is encoded
                // again with "r" replaced, and that encoding is returned. Without a value, or
                // without an "r" property, only the stored "r" or null comes back.
                if (value != null && sret != null) {
                    // set value.
                    m_propSet.setProperty("r", value);
                    // If encoding throws here, the catch leaves sret holding the old "r" value.
                    sret = EmpSLPropset.EncodeEmpSLPropset(m_propSet);
                }
            }
        } catch (Exception err) {
        }
        return sret;
    }

    /**
     * Get updated fields from a SWEIPS request.
     * 
     * @param requestBodyStr request body
     * @return the updated fields
     */
    public String[][] getUpdateFields(String requestBodyStr) {
        String[][] vret = null;
        try {
            if (requestBodyStr != null) {
                // Same decode-or-reuse step as getSWEIPSRowID; any exception gives null.
                m_propSet = EmpSLPropset.DecodeEmpSLPropset(requestBodyStr);
            }
            if (m_propSet != null) {
                vret = m_propSet.getUpdateFields();
            }
        } catch (Exception err) {
        }
        return vret;
    }

    /**
     * Get the transform string for the updated fields of a SWEIPS request.
     * 
     * @param str request piece
     * @return the update str code
     */
    public String getUpdateFieldsTransformString(String str) {
        String szTransformStr = null;
        try {
            if (str != null) {
                // The transform string comes from the last decoded set, which with null input is
                // whatever was decoded before.
                m_propSet = EmpSLPropset.DecodeEmpSLPropset(str);
            }
            if (m_propSet != null) {
                szTransformStr = m_propSet.getUpdateFieldsTransformString();
            }
        } catch (Exception err) {
        }
        return szTransformStr;
    }

    /**
     * get error message in string format.
     * 
     * @param splacename content to search
     * @return error message
     */
    public String getErrorString(String splacename) {
        // The argument is the content to search, not a name; index 0 and a null map are enough
        // because the errors case uses neither.
        return solveit(splacename, "_siebel_errors", 0, null, null, null);
    }

    /**
     * get alert message in string format
     * 
     * @param splacename content to search
     * @return alert message
     */
    public String getAlertString(String splacename) {
        // Only the first alert match is returned.
        return solveit(splacename, "_siebel_alerts", 0, null, null, null);
    }

    /**
     * Returns the part after the first "__", cut at the last "_#_" if there is one;
     * "_Siebel_GALRELIN_FIELD_123__name_#_v" gives "name". Without "__" the result is the empty
     * string.
     */
    private String getUniqueNameFromSplaceName(String splaceName) {
        // The search uses the first "__", so a "__" later in the unique name is kept.
        int idx = splaceName.indexOf(UUSEP);
        if (idx >= 0) {
            splaceName = splaceName.substring(idx + 2);
            // lastIndexOf keeps any earlier "_#_" inside the name: "x__a_#_b_#_c" gives "a_#_b".
            idx = splaceName.lastIndexOf(PSEP);
            if (idx >= 0) {
                return splaceName.substring(0, idx);
            }
            return splaceName;

        }
        return "";
    }

    private boolean enableDataTypes() {
        // The config is read on every call and nothing is cached here, so a config change takes
        // effect at the next solve or scan.
        return EmpSLConfig.getConfig().enableDataTypes();
    }

    private boolean enableDateTimeFormats() {
        return EmpSLConfig.getConfig().enableDateTimeFormats();
    }

    private String getDefaultSiebelDateFormat() {
        return EmpSLConfig.getConfig().getUIDateFormat();
    }

    private String getDefaultSiebelDateTimeFormat() {
        return EmpSLConfig.getConfig().getUIDateTimeFormat();
    }

    private String getDefaultSiebelUTCDateTimeFormat() {
        return EmpSLConfig.getConfig().getUIUTCDateTimeFormat();
    }

    private String getDefaultSiebelTimeFormat() {
        return EmpSLConfig.getConfig().getUITimeFormat();
    }

    private String getDataTypeDesc(String sPattern) {
        // Returns the text after the first "__": "_siebel_galrelin_field__date:yyyy-MM-dd" gives
        // "date:yyyy-MM-dd", and a pattern without "__" gives null.
        int idx = sPattern.indexOf(UUSEP);
        if (idx >= 0) {
            return sPattern.substring(idx + 2);
        }
        return null;
    }

    private String getDataFormat(String sDesc) {
        // Returns the text after the first colon, so a format may itself contain colons; a colon
        // at position 0 counts as none and gives null.
        int idx = sDesc.indexOf(":");
        if (idx > 0) {
            return sDesc.substring(idx + 1);
        }
        return null;
    }

    private String getSiebelDataFormat(String sTag) {
        String sDataTypeDesc = null;
        String fmt = null;
        sDataTypeDesc = getDataTypeDesc(sTag);
        // An explicit format after a colon wins; without one, the config default for that type is
        // used. "x__date" gives getDefaultSiebelDateFormat(), and "x__date:dd.MM.yyyy" gives
        // "dd.MM.yyyy".
        if (sDataTypeDesc != null) {
            fmt = getDataFormat(sDataTypeDesc);
            // Order matters here: "datetime" starts with "date", so it must be tested first, while
            // "utcdatetime" starts with neither.
            if (sDataTypeDesc.startsWith(DATETIME_FORMAT_PREFIX)) {
                if (fmt == null) {
                    fmt = getDefaultSiebelDateTimeFormat();
                }
            } else if (sDataTypeDesc.startsWith(UTCDATETIME_FORMAT_PREFIX)) {
                if (fmt == null) {
                    fmt = getDefaultSiebelUTCDateTimeFormat();
                }
            } else if (sDataTypeDesc.startsWith(DATE_FORMAT_PREFIX)) {
                if (fmt == null) {
                    fmt = getDefaultSiebelDateFormat();
                }
            } else if (sDataTypeDesc.startsWith(TIME_FORMAT_PREFIX)) {
                if (fmt == null) {
                    fmt = getDefaultSiebelTimeFormat();
                }
            } else {
                // Any other description gives null, even with an explicit format, so no date
                // conversion happens for it.
                fmt = null;
            }
        }
        return fmt;
    }

    private Integer getPatternId(String sPattern) {
        String sID;
        // Only the part before the first "__" names the pattern, so "_siebel_galrelin_field__date"
        // maps to the galrelin field key; the lookup is case-sensitive and returns null for an
        // unknown name.
        int idx = sPattern.indexOf(UUSEP);
        if (idx >= 0) {
            sID = sPattern.substring(0, idx);
        } else {
            sID = sPattern;
        }
        return SiebelIDToInt.get(sID);
    }

    /**
     * Get value of Siebel splace.
     * 
     * @param content content
     * @param id splace pattern, optionally followed by __ and a data type description
     * @param index index
     * @param context context
     * @param solveForSplaceName splace name to apply solved value to
     * @param map map
     * @return the solved value
     */
    public String solveit(String content, String id, int index, String context, String solveForSplaceName, Map<Object, Object> map) {
        String rst = null;

        Integer type = getPatternId(id);
        // An unknown prefix returns the fixed text "unknown id type" rather than null, so callers
        // get a non-null string either way.
        if (type == null) {
            return "unknown id type";
        }

        // In the cases that call map.put without a null check, rst is set first; a null map then
        // throws into that case's catch, which keeps rst, so the value is still returned.
        switch (type.intValue()) {
        case INT_SIEBEL_CATCH_ALL_ROWID:
            try {
                // The result is read in pairs, id then terminator, so i steps by 2.
                List valueIDs = PatternSolver.solveIt(SIEBEL_CATCH_ALL_ROWID_PATTERN, content);
                if (valueIDs != null && valueIDs.size() != 0) {
                    Map<Object, Object> allrowids = new HashMap<Object, Object>();
                    for (int i = 0; i < valueIDs.size(); i++, i++) {
                        // Duplicates are skipped, so index counts distinct ids in first-seen
                        // order, the way AnalyzeForSiebelSplace numbered them: ids A, B, A, C with
                        // index 2 give C.
                        if (allrowids.containsKey(valueIDs.get(i))) {
                            continue;
                        }
                        // allrowids.size() is the number of distinct ids seen before this one,
                        // which is this id's index.
                        if (allrowids.size() == index) {
                            rst = (String) valueIDs.get(i);
                            map.put(solveForSplaceName, valueIDs.get(i));
                            break;
                        }
                        allrowids.put(valueIDs.get(i), valueIDs.get(i));
                    }
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_ROW_ID:
            List rowList;
            try {
                if (content != null) {
                    // The content is decoded as a property set; with null content, the last
                    // decoded set is searched.
                    m_propSet = EmpSLPropset.DecodeEmpSLPropset(content);
                }
                if (m_propSet != null) {
                    List list = m_propSet.GetIWRowID();
                    if (list != null) {
                        int pos = -1;
                        // Only value arrays in which getLikelyIndexOfRowID finds a rowid advance
                        // pos, matching the offset numbering AnalyzeForSiebelSplace stores.
                        for (int i = 0; i < list.size(); i++) {
                            rst = (String) list.get(i);
                            rowList = DecodeValueArray(rst);
                            int rowpos = getLikelyIndexOfRowID(rowList);
                            if (rowpos != -1) {
                                ++pos;
                                if (pos == index) {
                                    // Without a context, the likely rowid is returned; a numeric
                                    // context picks that component of the array instead.
                                    if (context == null) {
                                        rst = (String) rowList.get(rowpos);
                                    } else {
                                        try {
                                            int fpos = Integer.parseInt(context);
                                            rst = (String) rowList.get(fpos);
                                        } catch (Exception err) {
                                        }
                                    }
                                    // Every component, the rowid included, is stored under
                                    // name[i], such as "x[0]" and "x[1]", for later substitution.
                                    if (map != null) {
                                        for (int i2 = 0; i2 < rowList.size(); i2++) {
                                            map.put(solveForSplaceName + "[" + i2 + "]", (String) rowList.get(i2));
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_VALUE_ARRAY_ROW_ID:
            // index is used directly as the position in the list decoded from the HTML.
            rowList = EmpSLValueArray.DecodeFromHTML(content);
            if (rowList != null && index < rowList.size()) {
                EmpSLValueArray valueArray = new EmpSLValueArray((String) rowList.get(index), index);
                // Without a context, the rowid is returned, and when both the map and the rowid
                // are non-null every component is stored as name[i]; a numeric context returns
                // that one component and stores nothing.
                if (context == null) {
                    rst = valueArray.getRowID();
                    if (map != null && rst != null) {
                        for (int i = 0; i < valueArray.getNumOfComponent(); i++) {
                            map.put(solveForSplaceName + "[" + i + "]", valueArray.getComponentValue(i));
                        }
                    }
                } else {
                    try {
                        // A non-numeric context leaves rst null.
                        int fpos = Integer.parseInt(context);
                        rst = valueArray.getComponentValue(fpos);
                    } catch (Exception err) {
                    }
                }
            }
            break;
        case INT_SIEBEL_ERRORS:

            try {
                String checkLoginError = null;
                if (content != null) {
                    // Login error finders from the config run first, and the first non-null
                    // message wins; only when none matches is the content decoded as a property
                    // set to read its errors.
                    checkLoginError = SiebelLoginErrors(content);
                }
                if (checkLoginError != null) {
                    rst = checkLoginError;
                } else {
                    if (content != null) {
                        m_propSet = EmpSLPropset.DecodeEmpSLPropset(content);
                    }
                    if (m_propSet != null) {
                        rst = m_propSet.getErrors();
                    }
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_ALERTS:

            try {
                // Only the first alert is used, and "Error" is put back because the pattern
                // consumes it, so alert("Error: x"); gives "Error: x".
                List list = PatternSolver.solveIt(SIEBEL_ALERTS_PATTERN, content);
                if (list != null && list.size() > 0) {
                    rst = "Error" + (String) list.get(0);
                }
            } catch (Exception err) {
            }
            break;

        case INT_SIEBEL_SN:

            try {
                // The query-string form is tried first and the hidden-input form only when that
                // finds nothing; the first value found is taken.
                List list = PatternSolver.solveIt(SIEBEL_SN_PATTERN, content);
                if (list == null) {
                    list = PatternSolver.solveIt(SIEBEL_SN_PATTERN2, content);
                }
                if (list != null) {
                    rst = (String) list.get(0);
                    map.put(solveForSplaceName, rst);
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_ROWID:

            try {
                // The loop returns list.get(index) when index lies within the list, and null
                // otherwise, a negative index included.
                List list = PatternSolver.solveIt(SIEBEL_ROWID_PATTERN, content);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == index) {
                            rst = (String) list.get(i);
                            map.put(solveForSplaceName, rst);
                            break;
                        }
                    }
                }
            } catch (Exception err) {
            }
            break;

        case INT_SIEBEL_LOGIN_TIME:

            try {
                // Same selection by position as the rowid case.
                List list = PatternSolver.solveIt(SIEBEL_LOGIN_TIME_PATTERN, content);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == index) {
                            rst = (String) list.get(i);
                            map.put(solveForSplaceName, rst);
                            break;
                        }
                    }
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_SUBMIT_FORM_ROWID:

            try {
                // Only triples whose third group is non-empty are counted, as in
                // AnalyzeForSiebelSplace: triples with rowids "", "1-X" and "1-Y" and index 1 give
                // "1-Y".
                List list = PatternSolver.solveIt(SIEBEL_SUBMIT_FORM_ROWID_STRING_ROWID_PATTERN, content);
                if (list != null) {
                    int idx = 0;
                    for (int i = 0; i < list.size() / 3; i++) {
                        if (((String) list.get(3 * i + 2)).length() > 0) {
                            if (index == idx) {
                                rst = (String) list.get(3 * i + 2);
                                map.put(solveForSplaceName, rst);
                                break;
                            }
                            idx++;
                        }
                    }

                }
            } catch (Exception err) {
            }

            break;
        case INT_SIEBEL_NAVIGATOR_ID:
            try {
                // Only the first navigator id is used.
                List list = PatternSolver.solveIt(SIEBEL_NAVIGATOR_ID_PATTERN, content);
                if (list != null && list.size() > 0) {
                    rst = (String) list.get(0);
                    map.put(solveForSplaceName, rst);
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_RL_ROWID:

            try {
                // Each AXAddRecords argument is decoded as its own property set, replacing
                // m_propSet each time.
                List list = PatternSolver.solveIt(SIEBEL_RL_ROWID_PATTERN, content);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            m_propSet = EmpSLPropset.DecodeEmpSLPropset((String) list.get(i));
                            // The code reads getRLRowIDs as alternating rowid and value-array
                            // string, so a set whose vj.size() is 4 holds two rows.
                            List vj = m_propSet.getRLRowIDs();
                            if (vj != null && vj.size() > 0) {
                                // index runs across all matches and is reduced by each earlier
                                // set's row count until it falls inside one set. With sets of 2
                                // and 3 rows, index 3 becomes 1 in the second set, giving rowid
                                // vj.get(2) and value array vj.get(3).
                                if (index < vj.size() / 2) {
                                    int findex = -1;
                                    // Without a context, the rowid is the result; with a context,
                                    // only the component at that position replaces rst, and a
                                    // non-numeric context (findex -1) leaves rst null.
                                    if (context == null) {
                                        rst = (String) vj.get(2 * index);
                                    } else {
                                        try {
                                            findex = Integer.parseInt(context);
                                        } catch (Exception err) {
                                            findex = -1;
                                        }
                                    }
                                    // All components go into the map as name[j], whether or not a
                                    // context is set.
                                    List va = DecodeValueArray((String) vj.get(2 * index + 1));
                                    if (va != null) {
                                        for (int j = 0; j < va.size(); j++) {
                                            if (map != null) {
                                                map.put(solveForSplaceName + "[" + j + "]", (String) va.get(j));
                                            }
                                            if (j == findex) {
                                                rst = (String) va.get(j);
                                            }
                                        }
                                    }
                                    // Stops at the first set that holds the row; a match whose
                                    // decode throws is skipped without reducing index.
                                    break;
                                } else {
                                    index -= (vj.size() / 2);
                                }
                            }
                        } catch (Exception err) {
                        }
                    }
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_GALRELIN_ROWID:
        case INT_SIEBEL_GALRELIN_FIELD:

            try {
                // The unique name comes from the splace name, not from id; id only supplies the
                // key and the data type description.
                String splaceName = getUniqueNameFromSplaceName(solveForSplaceName);
                // Playback loads the page once, on the first galrelin splace; later galrelin splaces
                // reuse the page tags already filled.
                if (m_galrelin == null) { // otherwise the page tags are already filled
                    m_galrelin = createGalrelin();
                    if (m_galrelin.isCorrelationEnabled()) {
                        m_galrelin.initPlayback();
                        m_galrelin.playbackPage(content, m_mapSolvingFor);
                    } else {
                        // With correlation disabled the created galrelin stays set, so later calls
                        // go straight to lookupTag.
                        break;
                    }
                }
                // A tag missing from the page gives null.
                PageTag pageTag = m_galrelin.lookupTag(splaceName);
                if (pageTag != null) {
                    String sRaw = pageTag.getValue();
                    // The value is URL-decoded as UTF-8; a malformed escape throws into the outer
                    // catch, and the result stays null.
                    String sDecoded = decode(sRaw, "UTF-8");
                    // Date reformatting applies only to fields, only when the config enables it,
                    // and only when id carries a date or time type.
                    if (enableDateTimeFormats() && type.intValue() == INT_SIEBEL_GALRELIN_FIELD) {
                        String fmt = getSiebelDataFormat(id);
                        if (fmt != null) {
                            try {
                                SimpleDateFormat formatter = new SimpleDateFormat(fmt);
                                // The value is parsed with the default locale's short date, time
                                // or date-time format, as its type says, and then written in the
                                // configured format.
                                String sDesc = getDataTypeDesc(id);
                                // DateFormat.getInstance() gives the default locale's short
                                // date-time form, which is kept for datetime and utcdatetime.
                                DateFormat parser = DateFormat.getInstance();
                                // The second test keeps "datetime" out of the date branch, since
                                // it also starts with "date"; sDesc is non-null here because a
                                // non-null fmt requires a description.
                                if (sDesc.startsWith(DATE_FORMAT_PREFIX) && !sDesc.startsWith(DATETIME_FORMAT_PREFIX)) {
                                    parser = DateFormat.getDateInstance(DateFormat.SHORT);
                                } else if (sDesc.startsWith(TIME_FORMAT_PREFIX)) {
                                    parser = DateFormat.getTimeInstance(DateFormat.SHORT);
                                }
                                // A value the chosen parser can read is written back out in fmt;
                                // one it cannot read reaches the catches and stays as decoded.
                                Date date = parser.parse(sDecoded);
                                sDecoded = formatter.format(date);
                            } catch (java.lang.IllegalArgumentException e) {
                                // Invalid or not a data date. Leave value
                                // alone.
                            } catch (Throwable t) {
                                // Not a date. Leave value alone.
                            }
                        }
                    }
                    rst = sDecoded;
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_APPLICATION_COUNT:

            try {
                // The digits sit at list position 1 because group 1 holds the "=" or its encoded
                // form.
                List list = PatternSolver.solveIt(SIEBEL_SWEACN_PATTERN, content);
                if (list != null && list.size() >= 2) {
                    rst = (String) list.get(1);
                    map.put(solveForSplaceName, rst);
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_BOOKMARK:

            try {
                // Same layout as the SWEACn case.
                List list = PatternSolver.solveIt(SIEBEL_SWEBMC_PATTERN, content);
                if (list != null && list.size() >= 2) {
                    rst = (String) list.get(1);
                    map.put(solveForSplaceName, rst);
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_BROWSER_RETRY:

            try {
                // This pattern has one group only, so the digits sit at position 0.
                List list = PatternSolver.solveIt(SIEBEL_SWEBRS_PATTERN, content);
                if (list != null && list.size() >= 1) {
                    rst = (String) list.get(0);
                    map.put(solveForSplaceName, rst);
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_FORM_ID:

            try {
                // Position 0 holds the delimiter and position 1 the form id.
                List list = PatternSolver.solveIt(SIEBEL_FORM_ID_PATTERN, content);
                if (list != null && list.size() >= 2) {
                    rst = (String) list.get(1);
                    map.put(solveForSplaceName, rst);
                }
            } catch (Exception err) {
            }
            break;
        case INT_SIEBEL_VIEW_CACHE:

            try {
                // Position 0 holds the delimiter and position 1 the cached view value.
                List list = PatternSolver.solveIt(SIEBEL_VIEW_CACHE_PATTERN, content);
                if (list != null && list.size() >= 2) {
                    rst = (String) list.get(1);
                    map.put(solveForSplaceName, rst);
                }
            } catch (Exception err) {
            }
            break;
        default:
            rst = "Not implemented yet";
        }
        return rst;

    }

    /**
     * We record the page and return all the tags.
     * 
     * @param content content
     * @return list of Rawtags
     */
    public PageTag[] doGalrelinRecordPage(String content) {
        // Needs initRecord to have enabled correlation first; otherwise m_galrelin is null.
        m_galrelin.recordPage(content);
        // Returns the tags of the page just recorded; callers then name them with
        // splaceNameForPageTag and splacePatternForPageTag.
        return m_galrelin.getTags();
    }

    /**
     * is creating splace name for a pageTag a rowid splace
     * 
     * @param pageTag pageTag
     * @return true if it is a rowid splace
     */
    public boolean isRowid(PageTag pageTag) {
        // AnalyzeForSiebelSplace uses the same test to choose between a rowid splace and a field
        // splace; getInputName must not return null.
        return pageTag.getInputName().equalsIgnoreCase("SWERowId");
    }

    /**
     * create a unique splace name for a pageTag
     * 
     * @param pageTag pageTag
     * @param repeatStr repeatStr
     * @param isRowid isRowid
     * @return splace name constructed
     */
    public String splaceNameForPageTag(PageTag pageTag, String repeatStr, boolean isRowid) {
        String splaceName;
        StringBuilder sb = new StringBuilder();
        String splaceValue = pageTag.getValue();

        // The name is the prefix, "_", repeatStr, "__" and the unique name: repeatStr "3" and
        // unique name "Acct" give "_Siebel_GALRELIN_FIELD_3__Acct", from which
        // getUniqueNameFromSplaceName recovers "Acct".
        if (isRowid) {
            splaceName = sb
                    .append(SIEBEL_GALRELIN_ROWID)
                    .append(USEP)
                    .append(repeatStr).append(UUSEP)
                    .append(pageTag.getUniqueName()).toString();
        } else {
            try {
                splaceValue = decode(splaceValue, "UTF-8");
            } catch (Exception e) {
            }
            splaceName = sb
                    .append(SIEBEL_GALRELIN_FIELD)
                    .append(USEP)
                    .append(repeatStr).append(UUSEP)
                    .append(pageTag.getUniqueName()).toString();
        }
        return splaceName;
    }

    /**
     * create a splace pattern for a pageTag
     * 
     * @param pageTag pageTag
     * @param isRowid isRowid
     * @return splace pattern constructed
     */
    public String splacePatternForPageTag(PageTag pageTag, boolean isRowid) {
        String splacePattern;

        // Rowid patterns carry no data type. Field patterns get "__" plus validDataType, so "date"
        // gives "_Siebel_GALRELIN_FIELD__DATE", while an unknown type leaves a bare "__" at the
        // end.
        if (isRowid) {
            splacePattern = SIEBEL_GALRELIN_ROWID;
        } else {
            splacePattern = SIEBEL_GALRELIN_FIELD + UUSEP + validDataType(pageTag.getDataType());
        }
        return splacePattern;
    }

    /**
     * Collect the Siebel splaces found in the content.
     * 
     * @param content content
     * @param SourceType bit 1: HTML content, bit 2: Siebel propset
     * @param addSiebelCheck add splaces for Siebel errors and alerts
     * @param doSiebelCookie add a splace for the _sn value
     * @return number of siebel splaces
     */
    public int AnalyzeForSiebelSplace(String content, int SourceType, boolean addSiebelCheck, boolean doSiebelCookie) {
        // Null content returns before m_splaces is replaced, so the previous scan's splaces stay
        // readable.
        if (content == null) {
            return 0;
        }
        List list = null;
        int snum = 0;
        // Each scan starts a fresh list, so the getters index only this page's splaces.
        m_splaces = new ArrayList<Object>();

        // Bit 1 enables the HTML scans and bit 2 the property-set scans; 3 does both, and 0 leaves
        // only the catch-all scan, and that only for non-7.7 records.
        boolean doHTML = (SourceType & 1) != 0;
        boolean doSiebel = (SourceType & 2) != 0;

        if (doSiebel && addSiebelCheck) {
            // Each block adds five entries: name, value, pattern, index, context. Here the name is
            // the pattern plus the current milliseconds, the value is null, and index "0" means
            // the first error found at playback.
            m_splaces.add(SIEBEL_ERRORS + String.valueOf(System.currentTimeMillis()));
            m_splaces.add(null);
            m_splaces.add(SIEBEL_ERRORS);
            m_splaces.add("0");
            m_splaces.add(null);
            snum++;
        }

        if (doHTML) {
            if (addSiebelCheck) {
                // Alerts are recorded the same way as errors, but only for HTML content.
                m_splaces.add(SIEBEL_ALERTS + String.valueOf(System.currentTimeMillis()));
                m_splaces.add(null);
                m_splaces.add(SIEBEL_ALERTS);
                m_splaces.add("0");
                m_splaces.add(null);
                snum++;
            }

            List rowids = null;

            // These HTML rowid scans run only for non-7.7 records; 7.7 pages are handled by the
            // galrelin section below.
            if (!m_b77) {
                // Each value array found in the HTML becomes one splace for its rowid plus one per
                // component; arrays without a rowid are skipped, and the recorded index comes from
                // getIndex of an array built with position i.
                rowids = EmpSLValueArray.DecodeFromHTML(content);
                if (rowids != null) {
                    for (int i = 0; i < rowids.size(); i++) {
                        EmpSLValueArray va = new EmpSLValueArray((String) rowids.get(i), i);
                        if (va.getRowID() == null || va.getRowID().length() == 0) {
                            continue;
                        }
                        // Format: _Siebel_ValueArrayROWRowID_ + milliseconds +
                        // index + __ + rowid
                        // for nth component of its value array:
                        // Format: basic name + [ + n + ] + _#_ + value
                        String basicName = SIEBEL_VALUE_ARRAY_ROW_ID + USEP + String.valueOf(System.currentTimeMillis()) + i + UUSEP + va.getRowID();
                        snum++;
                        m_splaces.add(basicName);
                        // The recorded value is the rowid itself, which playback replaces with the
                        // solved one.
                        m_splaces.add(va.getRowID());
                        m_splaces.add(SIEBEL_VALUE_ARRAY_ROW_ID);
                        m_splaces.add(String.valueOf(va.getIndex()));
                        m_splaces.add(null);
                        for (int j = 0; j < va.getNumOfComponent() - 1; j++) {
                            // the last component is skipped
                            snum++;
                            // Component names end in "_#_" plus the recorded component value, and
                            // the value entry pairs the rowid with that component.
                            m_splaces.add(basicName + "[" + j + "]" + PSEP + va.getComponentValue(j));
                            m_splaces.add(va.getRowID() + PSEP + va.getComponentValue(j));
                            m_splaces.add(SIEBEL_VALUE_ARRAY_ROW_ID);
                            m_splaces.add(String.valueOf(va.getIndex()));
                            // j goes into the context entry, which solveit's value-array case
                            // parses to pick the component.
                            m_splaces.add(String.valueOf(j));
                        }
                    }
                }
            }
            if (!m_b77) {
                // The match position i serves both as the name suffix after the milliseconds and
                // as the index solveit later looks up.
                rowids = PatternSolver.solveIt(SIEBEL_ROWID_PATTERN, content);
                if (rowids != null) {
                    for (int i = 0; i < rowids.size(); i++) {
                        snum++;
                        m_splaces.add(SIEBEL_ROWID + USEP + String.valueOf(System.currentTimeMillis()) + i + UUSEP + rowids.get(i));
                        m_splaces.add(rowids.get(i));
                        m_splaces.add(SIEBEL_ROWID);
                        m_splaces.add(String.valueOf(i));
                        m_splaces.add(null);
                    }
                }
            }

            List logintime = PatternSolver.solveIt(SIEBEL_LOGIN_TIME_PATTERN, content);
            if (logintime != null && logintime.size() > 0) {
                snum++;
                // Only the first login time is recorded, with index 0.
                m_splaces.add(SIEBEL_LOGIN_TIME + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + logintime.get(0));
                m_splaces.add(logintime.get(0));
                m_splaces.add(SIEBEL_LOGIN_TIME);
                m_splaces.add(String.valueOf(0));
                m_splaces.add(null);
            }

            if (!m_b77) {
                list = PatternSolver.solveIt(SIEBEL_SUBMIT_FORM_ROWID_STRING_ROWID_PATTERN, content);
                if (list != null) {
                    // for FormSubmit, no splace is created if its ROWID is
                    // empty.
                    int offset = 0;
                    // offset counts only the triples kept, matching the count solveit makes; the
                    // name carries all three groups joined by commas.
                    for (int i = 0; i < list.size() / 3; i++) {
                        if (((String) list.get(3 * i + 2)).length() > 0) {
                            snum++;
                            m_splaces.add(SIEBEL_SUBMIT_FORM_ROWID + USEP + String.valueOf(System.currentTimeMillis()) + offset + UUSEP + list.get(3 * i) + "," + list.get(3 * i + 1) + "," + list.get(
                                    3 * i + 2));
                            m_splaces.add(list.get(3 * i + 2));
                            m_splaces.add(SIEBEL_SUBMIT_FORM_ROWID);
                            m_splaces.add(String.valueOf(offset++));
                            m_splaces.add(null);
                        }
                    }
                }
            }

            list = PatternSolver.solveIt(SIEBEL_NAVIGATOR_ID_PATTERN, content);
            if (list != null && list.size() > 0) {
                snum++;
                // Only the first navigator id is recorded, with index 0.
                m_splaces.add(SIEBEL_NAVIGATOR_ID + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + list.get(0));
                m_splaces.add(list.get(0));
                m_splaces.add(SIEBEL_NAVIGATOR_ID);
                m_splaces.add(String.valueOf(0));
                m_splaces.add(null);
            }

            if (!m_b77) {
                // How many rowids inside AXAddRecords. And for each row id, how
                // many value fields we have.
                list = PatternSolver.solveIt(SIEBEL_RL_ROWID_PATTERN, content);
                if (list != null && list.size() > 0) {
                    // numberOfRowIds numbers rows across all matches, the same running index that
                    // solveit's RL case reduces.
                    int numberOfRowIds = 0;
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            m_propSet = EmpSLPropset.DecodeEmpSLPropset((String) list.get(i));
                            List vj = m_propSet.getRLRowIDs();
                            if (vj != null && vj.size() > 0) {
                                // Entries come in pairs, rowid then value-array string; the j++ at
                                // the end steps over the second entry of each pair.
                                for (int j = 0; j < vj.size(); j++) {
                                    snum++;
                                    // Format: _Siebel_RL_ROWID_ + millisecond +
                                    // __ + rowid
                                    String basicName = SIEBEL_RL_ROWID + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + vj.get(j);
                                    m_splaces.add(basicName);
                                    m_splaces.add(vj.get(j));
                                    m_splaces.add(SIEBEL_RL_ROWID);
                                    m_splaces.add(String.valueOf(numberOfRowIds));
                                    m_splaces.add(null);
                                    String valuestr = (String) vj.get(j + 1);
                                    List values = DecodeValueArray(valuestr);
                                    // For each value component, we treat it as
                                    // well.
                                    if (values != null && values.size() > 0) {
                                        // Unlike the HTML value arrays, every component here is
                                        // recorded, the last one included, with its position k as
                                        // context.
                                        for (int k = 0; k < values.size(); k++) {
                                            // Format: basic name + [ + k + ] +
                                            // _#_ + value
                                            snum++;
                                            m_splaces.add(basicName + "[" + k + "]" + PSEP + values.get(k));
                                            m_splaces.add(vj.get(j) + PSEP + values.get(k));
                                            m_splaces.add(SIEBEL_RL_ROWID);
                                            m_splaces.add(String.valueOf(numberOfRowIds));
                                            m_splaces.add(String.valueOf(k));
                                        }
                                    }
                                    j++; // skip the value array string handled above
                                    numberOfRowIds++;
                                }
                            }
                        } catch (Exception err) {
                        }
                    }
                }
            }
            if (m_b77) {
                // The whole 7.7 block shares one try, so an exception at any step skips every step
                // after it, the galrelin tags included.
                try {
                    // SWEACn application counter
                    list = PatternSolver.solveIt(SIEBEL_SWEACN_PATTERN, content);
                    if (list != null && list.size() >= 2) {
                        snum++;
                        m_splaces.add(SIEBEL_APPLICATION_COUNT + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + list.get(1));
                        m_splaces.add(list.get(1));
                        m_splaces.add(SIEBEL_APPLICATION_COUNT);
                        m_splaces.add(String.valueOf(0));
                        // The context names the request parameter the value belongs to, after the
                        // named-parameter prefix and "__".
                        m_splaces.add(SIEBEL_NAMED_PARAM_CONTEXT + UUSEP + "SWEACn");
                    }
                    // Bookmark
                    list = PatternSolver.solveIt(SIEBEL_SWEBMC_PATTERN, content);
                    if (list != null && list.size() >= 2) {
                        snum++;
                        m_splaces.add(SIEBEL_BOOKMARK + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + list.get(1));
                        m_splaces.add(list.get(1));
                        m_splaces.add(SIEBEL_BOOKMARK);
                        m_splaces.add(String.valueOf(0));
                        m_splaces.add(SIEBEL_NAMED_PARAM_CONTEXT + UUSEP + "SWEBMC");
                    }

                    // Browser Retry
                    list = PatternSolver.solveIt(SIEBEL_SWEBRS_PATTERN, content);
                    if (list != null && list.size() >= 1) {
                        snum++;
                        m_splaces.add(SIEBEL_BROWSER_RETRY + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + list.get(0));
                        m_splaces.add(list.get(0));
                        m_splaces.add(SIEBEL_BROWSER_RETRY);
                        m_splaces.add(String.valueOf(0));
                        m_splaces.add(SIEBEL_NAMED_PARAM_CONTEXT + UUSEP + "SWEBRS");
                    }

                    // Form ID
                    list = PatternSolver.solveIt(SIEBEL_FORM_ID_PATTERN, content);
                    if (list != null && list.size() >= 2) {
                        snum++;
                        m_splaces.add(SIEBEL_FORM_ID + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + list.get(1));
                        m_splaces.add(list.get(1));
                        m_splaces.add(SIEBEL_FORM_ID);
                        m_splaces.add(String.valueOf(0));
                        m_splaces.add(SIEBEL_NAMED_PARAM_CONTEXT + UUSEP + "SWEFI");
                    }

                    // View Cache
                    list = PatternSolver.solveIt(SIEBEL_VIEW_CACHE_PATTERN, content);
                    if (list != null && list.size() >= 2) {
                        snum++;
                        m_splaces.add(SIEBEL_VIEW_CACHE + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + list.get(1));
                        m_splaces.add(list.get(1));
                        m_splaces.add(SIEBEL_VIEW_CACHE);
                        m_splaces.add(String.valueOf(0));
                        m_splaces.add(SIEBEL_NAMED_PARAM_CONTEXT + UUSEP + "SWEVLC");
                    }

                    // For galrelin, creating splaces; no need for solving.
                    int count = m_galrelin.recordPage(content);
                    for (int i = 0; i < count; i++) {
                        PageTag pageTag = m_galrelin.getTag(i);
                        // Rowid tags keep the raw value; other tags are URL-decoded and fall back
                        // to the raw text when decoding fails.
                        if (pageTag.getInputName().equalsIgnoreCase("SWERowId")) {
                            snum++;
                            // The name is laid out as prefix, "_", milliseconds, "__", unique
                            // name, "_#_", value, so that getUniqueNameFromSplaceName gets the
                            // unique name back at playback.
                            m_splaces.add(SIEBEL_GALRELIN_ROWID + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + pageTag.getUniqueName() + PSEP + pageTag.getValue());
                            m_splaces.add(pageTag.getValue());
                            m_splaces.add(SIEBEL_GALRELIN_ROWID);
                            m_splaces.add(String.valueOf(i));
                            m_splaces.add(null); // no context
                        } else {
                            snum++;
                            String sRaw = pageTag.getValue();
                            String sDecoded = null;
                            try {
                                sDecoded = decode(sRaw, "UTF-8");
                            } catch (Exception err) {
                                sDecoded = sRaw;
                            }
                            m_splaces.add(SIEBEL_GALRELIN_FIELD + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + pageTag.getUniqueName() + PSEP + sDecoded);
                            // The recorded value for a field carries its data type: type "text"
                            // and value "a%20b" give "text__a b".
                            m_splaces.add(pageTag.getDataType() + UUSEP + sDecoded);
                            if (enableDataTypes()) {
                                // A type validDataType does not know gives the pattern
                                // "_Siebel_GALRELIN_FIELD__" with an empty suffix.
                                m_splaces.add(SIEBEL_GALRELIN_FIELD + UUSEP + validDataType(pageTag.getDataType()));
                            } else {
                                m_splaces.add(SIEBEL_GALRELIN_FIELD);
                            }
                            // The tag position i is the index, and the context is the input name,
                            // "_" and the tag's rowid.
                            m_splaces.add(String.valueOf(i));
                            String sName = pageTag.getInputName();
                            m_splaces.add(sName + USEP + pageTag.getRowID());
                        }
                    }

                } catch (Exception err) {

                }
            }

            // This check sits inside the HTML branch, so the _sn splace needs bit 1 as well as
            // doSiebelCookie.
            if (doSiebelCookie) {
                list = PatternSolver.solveIt(SIEBEL_SN_PATTERN, content);
                if (list == null) {
                    list = PatternSolver.solveIt(SIEBEL_SN_PATTERN2, content);
                }
                if (list != null && list.size() > 0) {
                    snum++;
                    m_splaces.add(SIEBEL_SN + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + list.get(0));
                    m_splaces.add(list.get(0));
                    m_splaces.add(SIEBEL_SN);
                    m_splaces.add("0");
                    m_splaces.add(null);
                }
            }
        }
        try {
            // Property-set rowids are scanned only for non-7.7 records; a decode error is
            // swallowed and keeps the splaces found so far.
            if (doSiebel && !m_b77) {
                m_propSet = EmpSLPropset.DecodeEmpSLPropset(content);
                List valueids = m_propSet.GetIWRowID();
                if (valueids != null) {
                    int offset = -1;
                    for (int i = 0; i < valueids.size(); i++) {
                        String value = (String) valueids.get(i);
                        List vl = DecodeValueArray(value);
                        // use the last value that looks like a rowid
                        int rowpos = getLikelyIndexOfRowID(vl);
                        // Arrays with no likely rowid, including those whose decode gave null, are
                        // skipped and do not advance offset, mirroring solveit's pos count.
                        if (rowpos != -1) {
                            ++offset;
                            snum++;
                            // Format: _Siebel_IWRowID_ + millisecond + __ +
                            // rowid
                            String rowid = (String) vl.get(rowpos);
                            String basicName = SIEBEL_ROW_ID + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + rowid;
                            m_splaces.add(basicName);
                            m_splaces.add(rowid);
                            m_splaces.add(SIEBEL_ROW_ID);
                            m_splaces.add(String.valueOf(offset));
                            // A rowid in last place gets a null context, which solveit resolves
                            // through getLikelyIndexOfRowID; otherwise its position is stored so
                            // that playback reads that component directly.
                            if (rowpos == vl.size() - 1) {
                                m_splaces.add(null);
                            } else {
                                m_splaces.add(String.valueOf(rowpos));
                            }
                            // Every component except the last becomes a splace of its own, with j
                            // as context.
                            for (int j = 0; j < vl.size() - 1; j++) {
                                snum++;
                                m_splaces.add(basicName + "[" + j + "]" + PSEP + vl.get(j));
                                m_splaces.add(rowid + PSEP + vl.get(j));
                                m_splaces.add(SIEBEL_ROW_ID);
                                m_splaces.add(String.valueOf(offset));
                                m_splaces.add(String.valueOf(j));
                            }
                        }
                    }
                }
            }
        } catch (Exception err) {
        }

        if (!m_b77) {
            // Runs for every non-7.7 scan, whatever the SourceType bits.
            list = PatternSolver.solveIt(SIEBEL_CATCH_ALL_ROWID_PATTERN, content);
            if (list != null && list.size() != 0) {
                Map<Object, Object> allrowids = new HashMap<Object, Object>();
                for (int i = 0; i < list.size(); i++, i++) {
                    if (allrowids.containsKey(list.get(i))) {
                        continue;
                    }
                    snum++;
                    m_splaces.add(SIEBEL_CATCH_ALL_ROWID + USEP + String.valueOf(System.currentTimeMillis()) + UUSEP + list.get(i));
                    m_splaces.add(list.get(i));
                    m_splaces.add(SIEBEL_CATCH_ALL_ROWID);
                    // The index is the number of distinct ids before this one, the same count
                    // solveit's catch-all case builds again.
                    m_splaces.add(String.valueOf(allrowids.size()));
                    m_splaces.add(null);
                    allrowids.put(list.get(i), list.get(i));
                }
            }
        }
        // Each increment of snum pairs with one five-entry block above, so snum is the number of
        // splaces the getters can reach.
        return snum;
    }

    /**
     * get Siebel PageTag for a particular offset index.
     * 
     * @param index index
     * @return siebel pagetag
     */
    public PageTag getPageTag(int index) {
        // Uses the galrelin of the current record, which is null after termRecord or after a
        // disabled initRecord.
        return m_galrelin.getTag(index);
    }

    /** Upper-cased type if it is a known Siebel data type, otherwise empty. */
    private String validDataType(String sRawType) {
        // The comparison ignores case, so "Date" gives "DATE"; anything else, such as "picklist",
        // gives "".
        if ("bool".equalsIgnoreCase(sRawType) || "currency".equalsIgnoreCase(sRawType)
                || "datetime".equalsIgnoreCase(sRawType) || "date".equalsIgnoreCase(sRawType)
                || "id".equalsIgnoreCase(sRawType) || "integer".equalsIgnoreCase(sRawType)
                || "mltext".equalsIgnoreCase(sRawType) || "number".equalsIgnoreCase(sRawType)
                || "note".equalsIgnoreCase(sRawType) || "phone".equalsIgnoreCase(sRawType)
                || "text".equalsIgnoreCase(sRawType) || "time".equalsIgnoreCase(sRawType)
                || "utcdatetime".equalsIgnoreCase(sRawType)) {
            return sRawType.toUpperCase();
        } else {
            return "";
        }
    }

    /**
     * 
     * get the splace name for a particular splace index
     * 
     * @param index index
     * @return splace name constructed
     */
    public String getSiebelSplaceName(int index) {
        // Splace n needs 5*(n+1) entries, so index 2 needs 15; an index out of range gives "".
        if (m_splaces != null && m_splaces.size() >= 5 * (index + 1)) {
            return (String) m_splaces.get(5 * index);
        } else {
            return "";
        }
    }

    /**
     * get the splace value
     * 
     * @param index index
     * @return splaceValue
     */
    public String getSiebelSplaceValue(int index) {
        if (m_splaces != null && m_splaces.size() >= 5 * (index + 1)) {
            // The recorded value is entry 1 of the five-entry block.
            return (String) m_splaces.get(5 * index + 1);
        } else {
            return "";
        }
    }

    /**
     * get the splace pattern
     * 
     * @param index index
     * @return splace pattern constructed
     */
    public String getSiebelSplacePattern(int index) {
        if (m_splaces != null && m_splaces.size() >= 5 * (index + 1)) {
            // The pattern is entry 2 of the block, and it is what solveit receives as id.
            return (String) m_splaces.get(5 * index + 2);
        } else {
            return "";
        }
    }

    /**
     * get the splace index
     * 
     * @param index index
     * @return splace index constructed
     */
    public int getSiebelSplaceIndex(int index) {
        if (m_splaces != null && m_splaces.size() >= 5 * (index + 1)) {
            try {
                // The index is stored as a string; a null or non-numeric entry gives -1, the same
                // as an index out of range.
                return Integer.parseInt((String) m_splaces.get(5 * index + 3));
            } catch (Exception err) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * get the splace context
     * 
     * @param index index
     * @return splace context constructed
     */
    public String getSiebelSplaceContext(int index) {
        if (m_splaces != null && m_splaces.size() >= 5 * (index + 1)) {
            // A context recorded as null comes back as null, unlike the "" returned for an index
            // out of range.
            return (String) m_splaces.get(5 * index + 4);
        } else {
            return "";
        }
    }

    /**
     * Decode a value array of length-prefixed values, such as "3*abc1*x".
     * 
     * @param value value
     * @return list of values decoded, null if the string is malformed
     */
    public static List<String> DecodeValueArray(String value) {
        // Digits before each '*' build a length, and that many characters after the '*' form one
        // value. "3*abc1*x" reads 3, takes "abc", jumps past it, reads 1 and takes "x", giving
        // ["abc", "x"].
        List<String> vRet = new ArrayList<String>();
        try {
            int i = 0, czero = 0;
            char ch = '0';
            for (i = 0; i < value.length(); i++) {
                ch = value.charAt(i);
                if (ch != '*') {
                    czero = czero * 10 + (ch - '0');
                } else {
                    // A length that runs past the end makes substring throw, and the whole decode
                    // then returns null; an empty string gives an empty list, and null input gives
                    // null.
                    vRet.add(value.substring(i + 1, i + 1 + czero));
                    // Skipping czero characters here, plus the loop's own step, lands on the next
                    // length digit.
                    i += czero;
                    czero = 0;
                }
            }
        } catch (Throwable err) {
            return null;
        }
        return vRet;
    }

    /**
     * 
     * This is used to identify which value is an iwrowid in a value array.
     * 
     * @param rowList list of strings representing a rowList
     * @return index of the last value that looks like a rowid, or -1
     */
    public static int getLikelyIndexOfRowID(List<String> rowList) {
        int rowpos = -1;
        if (rowList != null && rowList.size() > 0) {
            // Searches from the end, so the last likely value wins: ["Name", "1-ABC", "x"] gives
            // 1, since "x" is too short.
            for (int i = rowList.size() - 1; i >= 0; i--) {
                String strValue = rowList.get(i);
                // A value counts when it is longer than two characters and either starts with a
                // digit or has '-' as its second character; a null or empty list, or no match,
                // gives -1.
                if (strValue != null && strValue.length() > 2
                        && ((strValue.charAt(0) >= '0' && strValue.charAt(0) <= '9') || strValue.charAt(1) == '-')) {
                    rowpos = i;
                    break;
                }
            }
        }
        return rowpos;
    }

    private static String SiebelLoginErrors(String content) {
        List<SiebelErrorFinder> finders = EmpSLConfig.getConfig().getErrorFinders();
        // Finders run in config order, and the first non-null message is the result.
        for (SiebelErrorFinder finder : finders) {
            String error = finder.solve(content);
            if (error != null) {
                return error;
            }
        }
        return null;
    }

    /**
     * Registers a galrelin splace whose value is to be solved during playback.
     * 
     * @param pattern pattern
     * @param splaceName splaceName
     */
    public void solvingForSplace(String pattern, String splaceName) {
        Integer type = getPatternId(pattern);
        // Only galrelin patterns are registered; any other known pattern is ignored.
        if (type.intValue() == INT_SIEBEL_GALRELIN_ROWID || type.intValue() == INT_SIEBEL_GALRELIN_FIELD) {
            // Registrations must come before the first galrelin solveit of a page, since
            // playbackPage receives this map only when solveit creates the galrelin.
            if (m_mapSolvingFor == null) {
                m_mapSolvingFor = new HashMap<String, Integer>();
            }
            // Keyed by the lower-cased unique name, as galrelin's wantTag looks it up.
            m_mapSolvingFor.put(getUniqueNameFromSplaceName(splaceName).toLowerCase(), type);
        }
    }

    /** Value of a hex digit. */
    private static int nibble(char ch) throws CharConversionException {
        // 'c' gives 12, and any character that is not a hex digit throws.
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }
        if (ch >= 'a' && ch <= 'f') {
            return ch - 'a' + 10;
        }
        if (ch >= 'A' && ch <= 'F') {
            return ch - 'A' + 10;
        }

        throw new CharConversionException("Invalid character for hex byte value");
    }

    /**
     * URL decoder for %-escaped bytes.
     * 
     * @param strIn the string to be decoded, using url-encoding ('%' signs)
     * @param strCharacterSetName the Internet name of the character set of the string before encoding (e.g. "UTF-8")
     * @return the decoded string
     */
    public static String decode(String strIn, String strCharacterSetName) throws UnsupportedEncodingException, CharConversionException {
        StringBuilder sb = new StringBuilder();
        final int cchIn = strIn.length();
        // Each decoded byte consumes three input characters, so cchIn bytes are more than enough.
        byte[] ab = new byte[cchIn]; // oversized buffer for decoded bytes
        for (int iIn = 0; iIn < cchIn;) {
            char ch = strIn.charAt(iIn);
            // Characters other than '%' are copied unchanged, '+' included.
            if (ch == '%') {
                // Decode a run of hex bytes together so multi-byte
                // characters are kept whole.
                int cb = 0;
                // A run of escapes is turned into bytes first and then into text in one step, so
                // "%C3%A9" yields one two-byte UTF-8 character instead of two broken ones.
                while (iIn < cchIn && strIn.charAt(iIn) == '%') {
                    // An escape needs two more characters after the '%', so "%4" at the end
                    // throws.
                    if (iIn + 2 >= cchIn) {
                        throw new CharConversionException("Not enough characters for hex byte value");
                    }
                    ab[cb++] = (byte) (16 * nibble(strIn.charAt(iIn + 1)) + nibble(strIn.charAt(iIn + 2)));
                    iIn += 3;
                }
                // An unknown charset name throws UnsupportedEncodingException.
                sb.append(new String(ab, 0, cb, strCharacterSetName));
            } else {
                sb.append(ch);
                ++iIn;
            }
        }
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        String loginPropSet = "@0`0`4`2``0`UC`0`_sn`28eMu9uwBH.YDVILvx1FdiUeHeJfpw_`Status`Error`" + "SWEC`14`0`1`Errors`0`2`0`Level0`0`ErrMsg`The same values"
                + " for \'Name, Site\' already exist.`ErrCode`28591`0`5`Notifications`0`2`0``0`OP`bn`bc`S_BC1`" + "7`0``0`type`SWEIPrivFlds`OP`g`br`0`cr`1`bc`S_BC1`size`7`ArgsArray`" + "19*Account List Applet11**BlankLine11*?11**"
                + "BlankLine21*?9**HTML URL1*?15**HTML RecNavNxt1*?`7`1``0`OP`ndw`br`0`cr`1`bc`S_BC1`size`7`ar`" + "0`f`Name`2`0`FieldValues`0`FieldArray`1*1`ValueArray`" + "3*abc`7`0``0`OP`nfd`br`0`cr`1`bc`S_BC1`size`7`ar`0`" + "f`Name`2`0``0`OP`en`bc`S_BC1`";
        try {
            // Passes the sample set through decode and then encode, so the two printed strings can
            // be compared.
            EmpSLPropset prop = EmpSLPropset.DecodeEmpSLPropset(loginPropSet);
            String s = EmpSLPropset.EncodeEmpSLPropset(prop);
            System.out.println(loginPropSet);
            System.out.println(s);
            // m_b77 starts false, so the non-7.7 scans are the ones that run.
            EmpSLUtils t = new EmpSLUtils(null, false);
            // SourceType 0 sets neither bit, so only the catch-all rowid scan can add splaces to
            // print.
            int num = t.AnalyzeForSiebelSplace(loginPropSet, 0, true, true);
            for (int i = 0; i < num; i++) {
                System.out.println(t.getSiebelSplaceName(i) + ":" + t.getSiebelSplaceValue(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
