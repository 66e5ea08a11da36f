/*
 * Parses one placeholder token, called a mutable, in the constructor and resolves it later against
 * a shared MutableResults store. The constructor tests prefixes in a fixed order to pick a kind
 * code, a lookup name and an optional recorded fallback value, which it splits off after "__",
 * "_#_" or ",". getReferResultBytes switches on the kind to produce bytes: static text, databank
 * lookups with recorded fallbacks, length-prefixed Siebel forms, file tokens, MD5/SHA hex digests,
 * built-in functions, and named custom transform functions. Counter and swecount functions read
 * and write values in the same MutableResults, so the order in which mutables are resolved changes
 * what they return. A kind that breaks out of the switch ends in a plain lookup of the name, with
 * the recorded value as the last resort.
 */
package oracle.oats.tester.common;

import org.apache.oro.text.regex.Pattern;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.exception.ResultNotFoundException;
import oracle.oats.regexp.PatternSolver;

// basic naming rules
// - custom transform function splace start with "@"
// - automatic static value splace start with "__"
// - automatic databank splace start with "_db_" or "<<" and ended with ">>"
// - pre-defined function splace start with "_func_"
// - auto-generated/PBO/Siebel variable start with "_auto_"
// - auto-generated databank variable start with "_dba_"

/**
 * Mutable is the base parsing class for the custom transform function
 */
public final class Mutable {
    /**
     * Numeric kind codes returned by getType(); the constructor assigns exactly one of them, or
     * one of the private galrelin row id codes below.
     */
    public static final int MUTABLE_TYPE_SPLACE = 1;

    public static final int MUTABLE_TYPE_DATABANK = 2;

    public static final int MUTABLE_TYPE_DATABANK_AUTO = 3;

    public static final int MUTABLE_TYPE_FUNCTION = 4;

    public static final int MUTABLE_TYPE_SIEBEL = 5;

    public static final int MUTABLE_TYPE_SIEBEL_ERROR = 6;

    public static final int MUTABLE_TYPE_SIEBEL_ALERT = 7;

    public static final int MUTABLE_TYPE_DATABANK_SIEBEL = 8;

    public static final int MUTABLE_TYPE_DATABANK_AUTO_SIEBEL = 9;

    public static final int MUTABLE_TYPE_FILE = 10;

    public static final int MUTABLE_TYPE_FILE_DB = 11;

    public static final int MUTABLE_TYPE_LENGTH = 12;

    public static final int MUTABLE_TYPE_MD5 = 13;

    public static final int MUTABLE_TYPE_SHA = 14;

    public static final int MUTABLE_TYPE_COMPLEXAUTO = 15;

    public static final int MUTABLE_TYPE_JSTR = 16;

    public static final int MUTABLE_TYPE_STATIC = 17;

    public static final int MUTABLE_TYPE_CUSTOM_FUNCTION = 18;

    /**
     * Prefixes are matched against the lowercased token, so "_DB_x" and "_db_x" select the same
     * kind.
     */
    public static final String MUTABLE_TYPE_STATIC_PREFIX = "__";

    public static final String MUTABLE_TYPE_DATABANK_PREFIX = "_db_";

    public static final String MUTABLE_TYPE_DATABANK_AUTO_PREFIX = "_dba_";

    public static final String MUTABLE_TYPE_LENGTH_PREFIX = "_len_";

    public static final String MUTABLE_TYPE_FUNCTION_PREFIX = "_func_";

    public static final String MUTABLE_TYPE_SIEBEL_PREFIX = "_siebel_";

    public static final String MUTABLE_TYPE_SIEBEL_ERROR_PREFIX = "_siebel_error";

    public static final String MUTABLE_TYPE_SIEBEL_ALERT_PREFIX = "_siebel_alert";

    public static final String MUTABLE_TYPE_DATABANK_AUTO_SIEBEL_PREFIX = "_dba_siebel_";

    public static final String MUTABLE_TYPE_DATABANK_SIEBEL_PREFIX = "_db_siebel_";

    public static final String MUTABLE_TYPE_FILE_PREFIX = "_file_";

    public static final String MUTABLE_TYPE_FILE_DB_PREFIX = "_file_db_";

    public static final String MUTABLE_TYPE_MD5_PREFIX = "_md5_";

    public static final String MUTABLE_TYPE_SHA_PREFIX = "_sha_";

    public static final String MUTABLE_TYPE_COMPLEXAUTO_PREFIX = "_complexauto_";

    public static final String MUTABLE_TYPE_JSTR_PREFIX = "_jstr_";

    /**
     * The old databank form needs both ends, so "<<name>>" is a databank reference but "<<name"
     * stays a plain splace.
     */
    public static final String MUTABLE_TYPE_DATABANK_OLD_PREFIX = "<<";

    public static final String MUTABLE_TYPE_DATABANK_OLD_SUFFIX = ">>";

    public static final String MUTABLE_TYPE_CUSTOM_FUNCTION_PREFIX = "@";

    // define key name for system count functions
    private static final String MUTABLE_FUNC_SWECOUNT = "swecount";

    /**
     * Function names are matched as prefixes of the name after "_func_", so arguments follow the
     * name directly, as in "swecset(7,1)" or "swecinc(-1)".
     */
    private static final String MUTABLE_FUNC_SWECSET = "swecset";

    private static final String MUTABLE_FUNC_SWECINC = "swecinc";

    // define tokens for file references
    private final String STARTTOKEN = "{{_file_"; // symbolic start token

    private final String ENDTOKEN = "}}"; // symbolic end token

    private static final String SIEBEL_GALRELIN_ROWID_PREFIX = "_siebel_galrelin_rowid";

    // below are for correlib row id handling with hex ("x_") or
    // decimal ("d_") length prefix
    private static final int MUTABLE_TYPE_GALRELIN_HEX_ROWID = 201;

    private static final int MUTABLE_TYPE_GALRELIN_DEC_ROWID = 202;

    /**
     * Set once by the constructor and never changed, so every getReferResultBytes call on the same
     * object takes the same branch.
     */
    private int m_type;

    /**
     * The token exactly as passed, minus any leading '*', with its case kept; hash, complex auto,
     * custom function and "today" format handling read this instead of the lowercased name.
     */
    public String m_original;

    /**
     * Lookup name with the kind prefix and any recorded part removed; lowercased except for MD5,
     * SHA, complex auto and custom function tokens, which keep the original case.
     */
    public String m_refer;

    /**
     * Fallback text used when the store has no value or is in recorded-value mode; stays null when
     * the token carries no recorded part.
     */
    public String m_recorded;

    /**
     * Only stored and reported through needEncodeSpace(); the constructor's caller decides it.
     */
    private boolean m_needEncodeSpaces;
    
    private boolean m_needURLEncodeAll;

    /**
     * Can also return the private row id codes 201 and 202, which have no public constant.
     */
    public int getType() {
        return m_type;
    }

    public String getOriginal() {
        return m_original;
    }

    // need Space Encoding will be decided by caller
    public Mutable(String refer, boolean encodeSpaces) {
    	// Check for whole mutable data need to be URL encoded
    	if ( refer.startsWith("*") )
    	{
    		// The '*' is stripped before any prefix test, so "*_db_x" parses exactly like "_db_x"
    		// apart from this flag.
    		m_needURLEncodeAll = true;
    		refer = refer.substring(1);
    	}
        m_original = refer;
        // All prefix tests below use this lowercased copy; recorded values are cut from refer
        // instead so they keep their case.
        m_refer = m_original.toLowerCase();

        // Default kind; it stays in force when no prefix matches, and it is then split further by
        // the block at the end of the constructor.
        m_type = MUTABLE_TYPE_SPLACE;
        // Static text needs no store: "__Hello" gives the recorded value "Hello" after unmasking,
        // and resolution returns it as is.
        if (m_refer.startsWith(MUTABLE_TYPE_STATIC_PREFIX)) {
            m_recorded = CustomTransParser.unmaskUnsafeChars(m_original
                    .substring(MUTABLE_TYPE_STATIC_PREFIX.length()));
            m_type = MUTABLE_TYPE_STATIC;
        } else if (m_refer.startsWith(MUTABLE_TYPE_FILE_DB_PREFIX)) {
            // Tested before "_file_" because "_file_db_" also starts with "_file_"; reversing the
            // order would turn every file databank token into a plain file token.
            m_refer = m_refer
                    .substring(MUTABLE_TYPE_FILE_DB_PREFIX.length());
            int index = m_refer.indexOf(MUTABLE_TYPE_STATIC_PREFIX);
            if (index != -1) // recorded string
            {
                // index is a position in the stripped lowercase name, so adding back both prefix
                // lengths finds the same spot in refer and keeps the recorded value's case.
                m_recorded = refer.substring(index
                        + MUTABLE_TYPE_STATIC_PREFIX.length()
                        + MUTABLE_TYPE_FILE_DB_PREFIX.length());
                m_recorded = CustomTransParser.unmaskUnsafeChars(m_recorded);
                m_refer = m_refer.substring(0, index);
            }
            m_type = MUTABLE_TYPE_FILE_DB;
            // <<...>>
        } else if (m_refer.startsWith(MUTABLE_TYPE_DATABANK_OLD_PREFIX)
                && m_refer.endsWith(MUTABLE_TYPE_DATABANK_OLD_SUFFIX)) {
            // "<<Name>>" becomes "name": the two-character marker is cut from each end.
            m_refer = m_refer
                    .substring(MUTABLE_TYPE_DATABANK_OLD_PREFIX.length());
            m_refer = m_refer.substring(0, m_refer.length()
                    - MUTABLE_TYPE_DATABANK_OLD_SUFFIX.length());
            m_type = MUTABLE_TYPE_DATABANK;
        }
        else if (m_refer.startsWith(MUTABLE_TYPE_FILE_PREFIX)) {
            // The file name is lowercased here, so "_file_Data.csv" resolves to
            // "{{_file_data.csv}}".
            m_refer = m_refer.substring(MUTABLE_TYPE_FILE_PREFIX.length());
            m_type = MUTABLE_TYPE_FILE;
        } else if (m_refer.startsWith(MUTABLE_TYPE_LENGTH_PREFIX)) {
            // Everything after "_len_" is literal text whose length is returned later, not a name
            // to look up.
            m_refer = m_refer.substring(MUTABLE_TYPE_LENGTH_PREFIX.length());
            m_type = MUTABLE_TYPE_LENGTH;
        } else if (m_refer
                .startsWith(MUTABLE_TYPE_DATABANK_AUTO_SIEBEL_PREFIX)) {
            // Must come before the "_dba_" test, since "_dba_siebel_" also starts with "_dba_" and
            // would otherwise be parsed as a plain auto databank name.
            m_refer = m_refer.substring(MUTABLE_TYPE_DATABANK_AUTO_SIEBEL_PREFIX.length());
            int index = m_refer.indexOf(MUTABLE_TYPE_STATIC_PREFIX);
            if (index != -1) // recorded string
            {
                m_recorded = refer.substring(index
                        + MUTABLE_TYPE_STATIC_PREFIX.length()
                        + MUTABLE_TYPE_DATABANK_AUTO_SIEBEL_PREFIX.length());
                m_recorded = CustomTransParser.unmaskUnsafeChars(m_recorded);
                m_refer = m_refer.substring(0, index);
            }
            m_type = MUTABLE_TYPE_DATABANK_AUTO_SIEBEL;
        } else if (m_refer.startsWith(MUTABLE_TYPE_DATABANK_SIEBEL_PREFIX)) {
            // Must come before the "_db_" test, since "_db_siebel_" also starts with "_db_".
            m_refer = m_refer.substring(MUTABLE_TYPE_DATABANK_SIEBEL_PREFIX.length());
            int index = m_refer.indexOf(MUTABLE_TYPE_STATIC_PREFIX);
            if (index != -1) // recorded string
            {
                m_recorded = refer.substring(index
                        + MUTABLE_TYPE_STATIC_PREFIX.length()
                        + MUTABLE_TYPE_DATABANK_SIEBEL_PREFIX.length());
                m_recorded = CustomTransParser.unmaskUnsafeChars(m_recorded);
                m_refer = m_refer.substring(0, index);
            }
            m_type = MUTABLE_TYPE_DATABANK_SIEBEL;
        }
        else if (m_refer.startsWith(MUTABLE_TYPE_FUNCTION_PREFIX)) {
            // The recorded part kept here is what the hostname and hostip functions return when
            // the local host cannot be resolved.
            m_refer = m_refer.substring(MUTABLE_TYPE_FUNCTION_PREFIX.length());
            m_type = MUTABLE_TYPE_FUNCTION;
            int index = m_refer.indexOf(MUTABLE_TYPE_STATIC_PREFIX);
            if (index != -1) // recorded string
            {
                m_recorded = refer.substring(index
                        + MUTABLE_TYPE_STATIC_PREFIX.length()
                        + MUTABLE_TYPE_FUNCTION_PREFIX.length());
                m_recorded = CustomTransParser.unmaskUnsafeChars(m_recorded);
                m_refer = m_refer.substring(0, index);
            }
        } else if (m_refer.startsWith(MUTABLE_TYPE_DATABANK_AUTO_PREFIX)) {
            // Same split as the databank branch: "_dba_Key__Val" gives the name "key" and the
            // recorded value "Val".
            m_refer = m_refer
                    .substring(MUTABLE_TYPE_DATABANK_AUTO_PREFIX.length());
            int index = m_refer.indexOf(MUTABLE_TYPE_STATIC_PREFIX);
            if (index != -1) // recorded string
            {
                m_recorded = refer.substring(index
                        + MUTABLE_TYPE_STATIC_PREFIX.length()
                        + MUTABLE_TYPE_DATABANK_AUTO_PREFIX.length());
                m_recorded = CustomTransParser.unmaskUnsafeChars(m_recorded);
                m_refer = m_refer.substring(0, index);
            }

            m_type = MUTABLE_TYPE_DATABANK_AUTO;
        } else if (m_refer.startsWith(MUTABLE_TYPE_DATABANK_PREFIX)) {
            // Worked case: "_db_Name__Bob" lowercases to "name__bob" after the prefix, "__" is at
            // 4, and refer.substring(4 + 2 + 4) yields "Bob" while the name becomes "name".
            m_refer = m_refer.substring(MUTABLE_TYPE_DATABANK_PREFIX.length());
            int index = m_refer.indexOf(MUTABLE_TYPE_STATIC_PREFIX);
            if (index != -1) // recorded string
            {
                m_recorded = refer.substring(index
                        + MUTABLE_TYPE_STATIC_PREFIX.length()
                        + MUTABLE_TYPE_DATABANK_PREFIX.length());
                m_recorded = CustomTransParser.unmaskUnsafeChars(m_recorded);
                m_refer = m_refer.substring(0, index);
            }
            m_type = MUTABLE_TYPE_DATABANK;
        }

        else if (m_refer.startsWith(MUTABLE_TYPE_MD5_PREFIX)) {
            // For hash related functions, not support recorded values now
            m_refer = m_original.substring(MUTABLE_TYPE_MD5_PREFIX.length());
            // Digest input is cut from m_original so its case is kept; the lowercase copy would
            // change the hash.
            m_type = MUTABLE_TYPE_MD5;
        } else if (m_refer.startsWith(MUTABLE_TYPE_SHA_PREFIX)) {
            m_refer = m_original.substring(MUTABLE_TYPE_SHA_PREFIX.length());
            m_type = MUTABLE_TYPE_SHA;
        } else if (m_refer.startsWith(MUTABLE_TYPE_COMPLEXAUTO_PREFIX)) {
            // The whole original text, prefix included, is kept because resolution splits it at
            // "_#_" and tries the name with and without the prefix.
            m_refer = m_original;
            m_type = MUTABLE_TYPE_COMPLEXAUTO;
        } else if (m_refer.startsWith(MUTABLE_TYPE_JSTR_PREFIX)) {
            // The name after "_jstr_" is looked up at resolution and its value gets a hex length
            // header.
            m_refer = m_refer.substring(MUTABLE_TYPE_JSTR_PREFIX.length());
            m_type = MUTABLE_TYPE_JSTR;
            // below are for siebel correlib row id
        } else if (m_refer.startsWith(SIEBEL_GALRELIN_ROWID_PREFIX)) {
            // Only "x_" or "d_" right after "_#_" selects a galrelin kind. Otherwise the type stays
            // a plain splace, and the block below cuts the name at "_#_".
            int index = m_refer.indexOf("_#_");
            if (index>=0) {
                // This is set even when neither "x_" nor "d_" follows; the token then stays a
                // plain splace whose recorded fallback is the text after "_#_".
                m_recorded = m_refer.substring(index + 3);
                if (m_recorded.startsWith("x_")) {
                    m_type = MUTABLE_TYPE_GALRELIN_HEX_ROWID;
                    m_refer = m_refer.substring(0, index);
                } else if (m_recorded.startsWith("d_")) {
                    m_type = MUTABLE_TYPE_GALRELIN_DEC_ROWID;
                    m_refer = m_refer.substring(0, index);
                }
            }
        }
        else if (m_refer.startsWith(MUTABLE_TYPE_CUSTOM_FUNCTION_PREFIX)) {
            // The original-case text, with its "@", is kept so the method name and arguments reach
            // the custom function as written.
            m_refer = m_original;
            m_type = MUTABLE_TYPE_CUSTOM_FUNCTION;
        }

        // space encoding choice is determined by caller
        m_needEncodeSpaces = encodeSpaces;

        // For plain splaces "_#_" just ends the name, while "user,John" gives the name "user" and
        // the recorded value "john", lowercased because it is cut from m_refer.
        if (m_type == MUTABLE_TYPE_SPLACE && m_refer != null) {
            if (m_refer.indexOf("_#_") != -1) {
                m_refer = m_refer.substring(0, m_refer.indexOf("_#_"));
            } else if (m_refer.indexOf(",") != -1) {
                m_recorded = m_refer.substring(m_refer.indexOf(",") + 1);
                m_refer = m_refer.substring(0, m_refer.indexOf(","));
            }

        }

    }

    /**
     * Get the refer name of the current mutable (build-in function name or databank variable name)
     * @return
     */
    public String getReferName() {
        // For kinds that keep case (hash, complex auto, custom function) this returns
        // original-case text, and for those the prefix may still be part of it.
        return m_refer;
    }

    public boolean needEncodeSpace() {
        return m_needEncodeSpaces;
    }
    
    public boolean needURLEncodeAll() {
        return m_needURLEncodeAll;
    }

    /**
     * Applies an argument like "(2-)", "(+3)" or "(8)" to the current swecount value, stores the
     * result under "swecount" and returns the value the caller should output.
     */
    private int processSWECount( int swecCount, String expr, MutableResults result) {
        // change the swecount variable if needed
        int swec = swecCount;
        int postIncrement = 0;
        // Post form "(N+)"/"(N-)" changes only the stored value; pre form "(+N)", "(-N)" or "(N)"
        // changes the returned value too.
        Pattern pPost = PatternSolver.getPerlPattern("\\((\\d+)(\\+|-)\\)");
        Pattern pPre = PatternSolver.getPerlPattern("\\((\\+|-|)(\\d+)\\)");
        List v = PatternSolver.solveIt(pPost, expr); // post increment/decrement
        // "(2-)"
        if (v != null) {
            if (v.size() == 2) {
                String sPlusMinus = (String) v.get(1);
                String sValue = (String) v.get(0);
                int value = Integer.parseInt(sValue);
                if ("+".equals(sPlusMinus))
                    postIncrement = value;
                else if ("-".equals(sPlusMinus))
                    postIncrement = -value;
            }
        } else {
            // Tried only when the post form does not match, so "(2)" is never read as post; it
            // matches here with an empty sign.
            v = PatternSolver.solveIt(pPre, expr); // pre-decrement/assignment
            // "(-1)","(1)"
            if (v != null) {
                if (v.size() == 2) {
                    String sPlusMinus = (String) v.get(0);
                    String sValue = (String) v.get(1);
                    int increment = Integer.parseInt(sValue);
                    // With swec 5: "(8)" returns and stores 8, "(+3)" gives 8, "(-1)" gives 4.
                    if (sPlusMinus.length() == 0) // assignment "(8)"
                        swec = increment;
                    else if ("+".equals(sPlusMinus))
                        swec += increment;
                    else if ("-".equals(sPlusMinus))
                        swec -= increment;
                }
            } // else - do nothing
            // Enforce swecount to be nonnegative because the increment step
            // could cause it to go negative.
            if (swec < 0) {
                swec = 0;
            }
        }
        // In the pre branch postIncrement is still 0, so the stored and returned values match.
        result.put(MUTABLE_FUNC_SWECOUNT, Integer.toString(swec
                + postIncrement));
        return swec;
    }
    
    /**
     * Get the value of the refer variable
     * @param result the MutableResults which contains all previous parsed date
     * @return the refer value
     * @throws ResultNotFoundException
     */
    public String getReferResult(MutableResults result)
            throws ResultNotFoundException {
        // Converts with the platform default charset, the same one the byte methods use through
        // String.getBytes().
        return new String(getReferResultBytes(result));
    }

    /**
     * Every exit returns bytes or throws; a branch that breaks leaves the switch and reaches the
     * plain lookup at the end.
     */
    public byte[] getReferResultBytes(MutableResults result)
            throws ResultNotFoundException {
        Object obj;
        switch (m_type) {
        case MUTABLE_TYPE_STATIC:
            // Needs no store, so result may be null for this kind.
            return m_recorded.getBytes();

        case MUTABLE_TYPE_COMPLEXAUTO: {
            String sPattern = "";
            String sSplaceName = "";
            String sSplaceValue = null;
            int index = m_refer.indexOf("_#_");
            if (index != -1) // the pattern is found
            {

                // The search starts past the first marker, so the pattern is the text between the
                // first two "_#_" markers.
                int index2 = m_refer.indexOf("_#_", index + 1);
                if (index2 != -1) // two "_#_" found, get the pattern and
                // splace

                {
                    // The pattern is unmasked before compiling; the name is the text before the
                    // first marker and still carries the "_complexauto_" prefix.
                    sPattern = m_refer.substring(index + 3, index2);
                    sPattern = CustomTransParser.unmaskUnsafeChars(sPattern);
                    sSplaceName = m_refer.substring(0, index);
                    try {
                        sSplaceValue = (String) result.get(sSplaceName);
                    } catch (ResultNotFoundException excp) {
                        // check _auto_ pattern for backward compatible
                        sSplaceName = "_auto" + sSplaceName.substring(12);
                        try {
                            sSplaceValue = (String) result.get(sSplaceName);
                        } catch (ResultNotFoundException e2) {
                            sSplaceName = sSplaceName.substring(5);
                            try {
                                sSplaceValue = (String) result.get(sSplaceName);
                            } catch (ResultNotFoundException e3) {
                                // the complex auto call
                                // {{_complexauto_xxx_#_yyy_#_mmm}} must have a
                                // valid result, otherwise it is handled as a
                                // normal splace below.
                            }

                        }

                    }
                }
            }

            // no sSplaceValue get, treat as normal splace
            if (sSplaceValue != null) {
                // Returns the first captured group of the pattern applied to the stored value; no
                // value, no pattern or no match all fall to the plain lookup after the switch.
                Pattern pattern = PatternSolver.getPerlPattern(sPattern);
                if (pattern != null) {
                    List v = PatternSolver.solveIt(pattern, sSplaceValue);
                    if (v != null) {
                        if (v.size() >= 1) {
                            return v.get(0).toString().getBytes();
                        }
                    }
                }
            }

            break;
        } // end of COMPLEXAUTO

        case MUTABLE_TYPE_DATABANK_AUTO: {
            // Starts from the recorded value and replaces it with the stored one only outside
            // recorded-value mode; a missing key silently keeps the recorded value.
            String value = m_recorded;
            if (!result.getDatabankUseRecordedValue()) {
                try {
                    value = (String) result.get(m_refer);
                } catch (ResultNotFoundException excp) {
                    // keep the recorded value
                }
            }
            // A null here means no recorded part and no stored value, and the plain lookup after
            // the switch then throws.
            if (value != null)
                return value.getBytes();
            break;
        }

        case MUTABLE_TYPE_DATABANK: {
            String value;
            // A recorded value wins when no store is passed or the store is in recorded-value
            // mode; otherwise the live value is used and the recorded one is only a fallback.
            if (result == null && m_recorded != null)
                return m_recorded.getBytes();
            else if (result.getDatabankUseRecordedValue()
                    && m_recorded != null)
                return m_recorded.getBytes();
            try {
                value = (String) result.get(m_refer);
                return value.getBytes();
            } catch (ResultNotFoundException excp) {
                // An empty recorded string is still returned here, unlike the plain lookup at the
                // end, which rethrows when it is empty.
                if (m_recorded != null)
                    return m_recorded.getBytes();
                else
                    throw excp;
            }
        } // end of database

        case MUTABLE_TYPE_DATABANK_AUTO_SIEBEL: {
            String value = m_recorded;
            if (!result.getDatabankUseRecordedValue()) {
                try {
                    value = (String) result.get(m_refer);
                } catch (ResultNotFoundException excp) {
                    // keep the recorded value
                }
            }
            // Siebel form is the decimal character count, '*', then the value, so "abc" becomes
            // "3*abc".
            if (value != null) {
                StringBuilder v = new StringBuilder();
                v.append(value.length()).append('*').append(value);
                return v.toString().getBytes();
            }
            break;
        }

        case MUTABLE_TYPE_DATABANK_SIEBEL: {
            String value;
            if (result.getDatabankUseRecordedValue() && m_recorded != null) {
                value = m_recorded;
            } else {
                try {
                    value = (String) result.get(m_refer);
                } catch (ResultNotFoundException excp) {
                    // Missing values never throw here: with no recorded part the value is empty
                    // and the output is "0*".
                    value = m_recorded == null ? "" : m_recorded;
                }
            }
            StringBuilder v = new StringBuilder();
            v.append(value.length()).append('*').append(value);
            return v.toString().getBytes();
        } // end of siebel database

        case MUTABLE_TYPE_FILE: {
            // No lookup happens; the stored name is only wrapped in the file tokens.
            String ret = new StringBuilder().append(STARTTOKEN).append(
                    m_refer).append(ENDTOKEN).toString();
            return ret.getBytes();
        }

        // The name is a databank key whose value is the file name; outside recorded-value mode a
        // missing key throws from result.get, with no recorded fallback.
        case MUTABLE_TYPE_FILE_DB: { // file db should be handled like database
            // macro (databank naming style)
            String dbFileName = new String(m_refer);

            if (result.getDatabankUseRecordedValue() && m_recorded != null) {
                // if 'm_recorded' is not null user already updated the db file
                // name , hence fetch that value
                dbFileName = m_recorded;
            } else {
                dbFileName = (String) result.get(dbFileName);
            }
            String ret = new StringBuilder().append(STARTTOKEN).append(
                    dbFileName).append(ENDTOKEN).toString();
            return ret.getBytes();
        }// end of file

        case MUTABLE_TYPE_LENGTH:
            // Counts the characters of the literal text, so "_len_abcd" returns "4".
            return String.valueOf(m_refer.length()).getBytes();

        case MUTABLE_TYPE_MD5:
            try {
                // Gives 16 digest bytes, shown as 32 lowercase hex digits by getHashString.
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] result1 = md5.digest(m_refer.getBytes());

                return getHashString(result1).getBytes();

            } catch (NoSuchAlgorithmException e) {
                throw new ResultNotFoundException(
                        ExceptionUtilities
                                .getLocalizedMessage("ja.exception.ResultNotFoundException.NoSuchAlgorithmException")
                                + e.getLocalizedMessage());
            }

        case MUTABLE_TYPE_SHA:
            try {
                // "SHA" is the standard name for SHA-1 here, so the output is 40 lowercase hex
                // digits.
                MessageDigest sha = MessageDigest.getInstance("SHA");
                byte[] result1 = sha.digest(m_refer.getBytes());

                return getHashString(result1).getBytes();

            } catch (NoSuchAlgorithmException e) {
                throw new ResultNotFoundException(
                        ExceptionUtilities
                                .getLocalizedMessage("ja.exception.ResultNotFoundException.NoSuchAlgorithmException")
                                + e.getLocalizedMessage());
            }
        case MUTABLE_TYPE_JSTR: {
            String all = "0123456789ABCDEF";
            // No recorded fallback: a missing name throws straight from result.get.
            String value = (String) result.get(m_refer);
            int length = value.length();
            StringBuilder buffer = new StringBuilder();
            // Format: \xx\xx<value>, where the four digits are the upper-case
            // hexadecimal representation of the length of <value>.
            buffer.append('\\');
            // Only the low 16 bits of the length are written, as two backslash-led hex pairs, so a
            // length of 5 gives "\00\05" and 300 (0x012C) gives "\01\2C".
            buffer.append(all.charAt((length & 0xf000) >> 12));
            buffer.append(all.charAt((length & 0x0f00) >> 8));
            buffer.append('\\');
            buffer.append(all.charAt((length & 0x00f0) >> 4));
            buffer.append(all.charAt((length & 0x000f)));
            buffer.append(value);
            value = buffer.toString();
            return value.getBytes();
        }

        case MUTABLE_TYPE_FUNCTION:

            // supported: timestamp, hostname, hostip, counter, swecset,
            // swecinc, swecount, today, wstimenow
            if ("timestamp".equalsIgnoreCase(m_refer)) {
                // Milliseconds since the epoch from the local clock, recomputed on every call.
                return String.valueOf(System.currentTimeMillis()).getBytes();

            } else if ("hostname".equalsIgnoreCase(m_refer)) {
                // A value stored under "_func_hostname" overrides the real host name; if the host
                // lookup fails, the recorded part after "__" is returned.
                obj = result.getWithoutCareForError("_func_hostname");

                if (obj == null) {
                    try {
                        return InetAddress.getLocalHost()
                                .getCanonicalHostName().getBytes();
                    } catch (UnknownHostException e) {
                        return m_recorded.getBytes();
                    }
                } else {
                    return ((String) obj).getBytes();
                }
            } else if ("hostip".equalsIgnoreCase(m_refer)) {
                // Same override and fallback scheme as hostname, using the key "_func_hostip" and
                // the local address text.
                obj = result.getWithoutCareForError("_func_hostip");
                if (obj == null) {
                    try {
                        return InetAddress.getLocalHost().getHostAddress()
                                .getBytes();
                    } catch (UnknownHostException e) {
                        return m_recorded.getBytes();
                    }
                } else {
                    return ((String) obj).getBytes();
                }
            } else if (m_refer.toLowerCase().startsWith("counter")) {
                // Each counter name, suffix included, has its own Integer under "_func_" plus the
                // name, so "counter1" and "counter2" count separately: the first call returns 1,
                // the next 2.
                obj = result.getWithoutCareForError("_func_" + m_refer);
                Integer iValue;
                if (obj == null)
                    iValue = new Integer(1);
                else
                    iValue = new Integer(((Integer) obj).intValue() + 1);

                result.put("_func_" + m_refer, iValue);
                return iValue.toString().getBytes();
            } else if (m_refer.startsWith(MUTABLE_FUNC_SWECSET)) {
                // Sets swecount from scratch: "(7,-1)" returns 7 and stores 6, "(7,2)" returns 7
                // and stores 9, "(7)" returns and stores 7.
                String expr = m_refer.substring(MUTABLE_FUNC_SWECSET.length());
                int swec = -1;
                int swecNext = -1;
                List v;
                // check for a two-argument version
                Pattern TwoArgs = PatternSolver
                        .getPerlPattern("\\((\\d+),(\\+|-|)(\\d+)\\)");
                v = PatternSolver.solveIt(TwoArgs, expr);
                if (v != null) {
                    if (v.size() == 3) {
                        swec = Integer.parseInt((String) v.get(0));
                        int inc = Integer.parseInt((String) v.get(2));
                        if ("-".equals(v.get(1))) { // "(7,-1)"
                            swecNext = swec - inc;
                        } else { // "(7,2)" or "(7,+3)"
                            swecNext = swec + inc;
                        }
                    } // else wrong number of arguments in v
                } else {
                    // check for a one-argument version
                    Pattern OneArg = PatternSolver
                            .getPerlPattern("\\((\\d+)\\)");
                    v = PatternSolver.solveIt(OneArg, expr);
                    if (v != null) {
                        if (v.size() == 1) {
                            swec = swecNext = Integer.parseInt((String) v
                                    .get(0));
                        } // else wrong number of arguments in v
                    }
                }
                /*
                 * Enforce swecount to be nonnegative because the increment step
                 * could cause it to go negative. If swec or swecNext is
                 * negative, there is no value.
                 */
                if (swec < 0) {
                    swec = swecNext = 0;
                } else if (swecNext < 0) {
                    swecNext = 0;
                }
                result.put(MUTABLE_FUNC_SWECOUNT,
                        Integer.toString(swecNext));
                return Integer.toString(swec).getBytes();
            } else if (m_refer.startsWith(MUTABLE_FUNC_SWECINC)) {
                String expr = m_refer.substring(MUTABLE_FUNC_SWECINC.length());
                int swec;
                int swecNext; // this is the value we store maybe modify by the
                // arguments, but reply with swec
                int inc;
                // check if expr has an argument or not
                Pattern ArgPattern = PatternSolver
                        .getPerlPattern("\\((\\+|-|)(\\d+)\\)");
                List v;
                String sValue;
                // Reads the stored swecount, treating a missing value as 0, and returns that
                // current value while storing the changed one.
                sValue = (String) result
                        .getWithoutCareForError(MUTABLE_FUNC_SWECOUNT);
                if (sValue == null)
                    swec = swecNext = 0;
                else
                    swec = swecNext = Integer.parseInt(sValue);
                // With 3 stored, "swecinc(2)" returns 3 and stores 5 and "swecinc(-1)" returns 3
                // and stores 2; with no argument the stored value stays 3.
                v = PatternSolver.solveIt(ArgPattern, expr);
                if (v != null) {
                    if (v.size() == 2) { // (+|-|)\(d+)
                        String sPlusMinus = (String) v.get(0);
                        String sInc = (String) v.get(1);
                        inc = Integer.parseInt(sInc);
                        if ("-".equals(sPlusMinus)) {// swecinc(-1) case
                            swecNext = swecNext - inc;
                        }
                        else { // swecinc(2) or swecinc(+2) case
                            swecNext = swecNext + inc;
                        }
                    } else {// error case, nothing happens to swecount.
                        // expr does not match the one-argument pattern
                    }
                } // else no arguments at all
                result.put(MUTABLE_FUNC_SWECOUNT, Integer.toString(swecNext));
                return Integer.toString(swec).getBytes();
            } else if (m_refer.startsWith(MUTABLE_FUNC_SWECOUNT)) {
                int swec;
                String sValue = (String) result
                        .getWithoutCareForError(MUTABLE_FUNC_SWECOUNT);
                if (sValue == null)
                    swec = 0;
                else
                    swec = Integer.parseInt(sValue);
                // Plain "swecount" only reads the value; anything after the name is an argument
                // handed to processSWECount, which also updates the stored value.
                if (!m_refer.equalsIgnoreCase(MUTABLE_FUNC_SWECOUNT)) {
                    String expr = m_refer.substring(MUTABLE_FUNC_SWECOUNT
                            .length());
                    swec = processSWECount(swec, expr, result);
                }
                return Integer.toString(swec).getBytes();
            } else if (m_refer.startsWith("today")) {
                String fmt = "MM/dd/yyyy";
                if (!m_refer.equalsIgnoreCase("today")) {
                    // change format if needed
                    int index1 = m_original.indexOf('(');
                    int index2 = m_original.lastIndexOf(')');
                    if (index1 >= 0 && index2 > index1) {
                        fmt = m_original.substring(index1 + 1, index2);
                    } // else error case, use default value "MM/dd/yyyy"
                }

                SimpleDateFormat formatter = new SimpleDateFormat(fmt);

                String sDate = formatter.format(new Date());

                String sPrefix = "";
                // Length prefixes use the formatted text: the default format gives 10 characters,
                // so "today_x_" prefixes "a_" and "today_n_" prefixes "10*".
                if (m_refer.startsWith("today_x_")) // _today_x_
                {
                    sPrefix = Integer.toHexString(sDate.length()) + "_";
                } else if (m_refer.startsWith("today_n_")) // _today_n_
                {
                    sPrefix = Integer.toString(sDate.length()) + "*";
                } // else prefix unchanged, nothing in sPrefix

                return new StringBuilder(sPrefix).append(sDate).toString()
                        .getBytes();
            } else if (m_refer.startsWith("wstimenow")) {
                // _wstimenow_(yyyy-MM-dd)T(HH:mm:ss)Z
                // for example 2012-07-19T14:40:53Z

                String sDate = "";
                Date d = new Date();
                SimpleDateFormat sdfFirst = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdfSecond = new SimpleDateFormat("HH:mm:ss");
                Calendar c = Calendar.getInstance();

                // "plus" moves the time 24 hours ahead; "gmt" formats in GMT, otherwise the
                // default time zone is used, yet "Z" is appended in both cases.
                if (m_refer.toLowerCase().indexOf("plus") != -1) {
                    // add one day
                    c.setTimeInMillis(c.getTimeInMillis() + (24 * 60 * 60 * 1000));
                }
                d = c.getTime();

                if (m_refer.toLowerCase().indexOf("gmt") != -1) {
                    sdfFirst.setTimeZone(TimeZone.getTimeZone("GMT"));
                    sdfSecond.setTimeZone(TimeZone.getTimeZone("GMT"));
                }
                sDate = sdfFirst.format(d) + "T" + sdfSecond.format(d) + "Z";

                return sDate.getBytes();
            }

            // process the unknown case
            break;
        case MUTABLE_TYPE_GALRELIN_DEC_ROWID: {
            String value;
            // A missing name throws here; an empty value skips the prefix, and the plain lookup
            // after the switch then returns it empty.
            value = (String) result.get(m_refer);
            int len = value.length();

            // Decimal length and '*' before the value, so a 5-character row id becomes "5*" plus
            // the id.
            if (len > 0)
                return new StringBuilder(Integer.toString(len)).append("*")
                        .append(value).toString().getBytes();
            break;
        }
        case MUTABLE_TYPE_GALRELIN_HEX_ROWID: {
            String value;
            value = (String) result.get(m_refer);
            int len = value.length();
            // Hex length and '_' before the value, so a 26-character row id becomes "1a_" plus the
            // id.
            if (len > 0)
                return new StringBuilder(Integer.toHexString(len)).append("_")
                        .append(value).toString().getBytes();
            break;
        }
        case MUTABLE_TYPE_CUSTOM_FUNCTION: {
            try {
                // Requires a name between "@" and "(": "@(x)" and text without "(" are both
                // rejected.
                if(m_refer.indexOf('(')<=1)
                    throw new ResultNotFoundException(
                            ExceptionUtilities.getLocalizedMessage("ja.exception.ResultNotFoundException.InvalidSyntaxTransformFunction")
                            + m_refer
                            );
                if(m_refer.charAt(m_refer.length()-1)!=')')
                    throw new ResultNotFoundException(
                            ExceptionUtilities.getLocalizedMessage("ja.exception.ResultNotFoundException.InvalidSyntaxTransformFunction")
                            + m_refer
                            );
                
                // For "@pad(a,5)" the method name is "pad" and the argument text is "a,5".
                String methodName = m_refer.substring(1);
                methodName = methodName.substring(0, methodName.indexOf('('));
                
                String args = m_refer.substring(m_refer.indexOf('(')+1);
                args = args.substring(0, args.length()-1);
                String [] arguments = null;
                if(args.length()>0){
                    // Arguments are split on every comma without trimming, so "a, 5" passes " 5";
                    // "()" gives an empty array rather than one empty string.
                    arguments = args.split(",");
                }
                else
                    arguments = new String[0];

                CustomTransformFunction function = CustomTransParser.getCustomTransformFunction(methodName);
                if(function==null)
                    throw new ResultNotFoundException(
                            ExceptionUtilities.getLocalizedMessage("ja.exception.ResultNotFoundException.NoTransformFunction",new String[]{methodName}));
                
                // The function receives the shared store and returns bytes directly; its own
                // exception type is rethrown as ResultNotFoundException with the same message.
                return function.compute(result, arguments);
                
            } catch (CustomTransformFunctionException e2) {
               throw new ResultNotFoundException(e2.getLocalizedMessage());
            }

        }
        default:
            break;

        }// end of switch

        // plain splace lookup, also the fallback for unresolved types
        try {
            // Plain splace resolution: the stored value first, then a non-empty recorded value,
            // otherwise the lookup's exception goes to the caller.
            return ((String) result.get(m_refer)).getBytes();
        } catch (ResultNotFoundException e1) {
            if (m_recorded != null && m_recorded.length() != 0) {
                return m_recorded.getBytes();
            } else {
                throw e1;
            }
        }

    }

    /**
     * Writes each byte as two lowercase hex digits, padding values below 0x10 with a zero, so 0x0A
     * gives "0a" and 0xFF gives "ff".
     */
    public static String getHashString(byte[] digest) {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < digest.length; i++) {
            if ((digest[i] & 0xFF) < 0x10) {
                result.append("0");
                result.append(Integer.toHexString(digest[i] & 0xFF));
            } else {
                result.append(Integer.toHexString(digest[i] & 0xFF));
            }
        }

        return result.toString();
    }
}
