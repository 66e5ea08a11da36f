package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.Main;

/**
 * Version of the form major.minor.micro[.qualifier]. The qualifier is either numeric (numQualifier
 * >= 0) or text (numQualifier == -1).
 */
public class Version implements Comparable<Version> {
    private final int major;

    private final int minor;

    private final int micro;

    private String qualifier = null;

    private long numQualifier = -1;

    private static final String SEPARATOR = ".";

    /**
     * Each of the first three parts may have only one or two digits, so "100.0.0" is rejected. Any
     * suffix passes the regex.
     */
    private static final String VPATTERN = "\\d{1,2}\\." + "\\d{1,2}\\."
            + "\\d{1,2}" + ".*";

    private static Pattern PATTERN = null;

    // ------------ constructors group
    private Version(int major, int minor, int micro) {
        this(major, minor, micro, null);
    }

    private Version(int major, int minor, int micro, String qualifier) {
        if (qualifier == null)
            qualifier = "";
        this.major = major;
        this.minor = minor;
        this.micro = micro;
        this.qualifier = qualifier;
    }

    private Version(int major, int minor, int micro, long numQualifier) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
        this.numQualifier = numQualifier;
    }

    // *** factory method
    public static Version makeVersion(final String sVers) {
        // Strings failing the pattern return null. PluginsFilter treats null as a bad version
        // format.
        if (!checkVersion(sVers))
            return null;
        int major = 0, minor = 0, micro = 0;
        String qualifier = "";
        try {
            // Separators are returned as tokens, so every other nextToken call skips a ".".
            StringTokenizer st = new StringTokenizer(sVers, SEPARATOR, true);
            // major
            major = Integer.parseInt(st.nextToken());
            if (major < 0)
                throw new Exception("negative major");// illegal major value
                                                      // found, return
            // minor
            if (st.hasMoreTokens()) { // match \d+\.(.+)
                st.nextToken();
                minor = Integer.parseInt(st.nextToken());
                if (minor < 0)
                    throw new Exception("negative minor");// illegal minor value
                                                          // found,
                if (st.hasMoreTokens()) { // checked \d+\.\d+\.(.+)
                    st.nextToken();
                    micro = Integer.parseInt(st.nextToken());
                    if (micro < 0)
                        throw new Exception("negative micro");// illegal micro
                                                              // found,
                    if (st.hasMoreTokens()) { // checked \d+\.\d+\.\d+\.(.+)
                        st.nextToken();
                        // Takes only the token after the third dot. For "1.2.3.4.5", the qualifier
                        // is "4" and ".5" is ignored.
                        qualifier = st.nextToken();
                    }
                }
            }
        } catch (Exception e) {
            Main.printWarning("wrong format of version " + sVers);
            return null;
        }

        // extract numeric qualifier, if any.
        Version v = null;
        if (qualifier.length() != 0 && isNumeric(qualifier)) {
            long numQualifier = 0;
            try {
                numQualifier = Long.parseLong(qualifier);
                if (numQualifier < 0)
                    throw new Exception("negative numeric qualifier");
                v = new Version(major, minor, micro, numQualifier);
                return v;
            } catch (Exception e) {
                Main.printWarning("wrong format of numeric qualifier " + sVers);
            }
        }
        v = new Version(major, minor, micro, qualifier);
        return v;

    } // -- end makeVersion

    private static boolean isNumeric(String s) {
        if (s == null || s.length() == 0)
            return false; // non-numeric
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i)))
                return false;
        }
        return true;

    }

    private static boolean checkVersion(String vers) {
        if (PATTERN == null) {
            try {
                PATTERN = Pattern.compile(VPATTERN, Pattern.CASE_INSENSITIVE);
            } catch (Exception e) {
                Main.exitWithError("version pattern error", e);
                return false;
            }
        }

        if (vers == null || !(PATTERN.matcher(vers)).matches())
            return false;

        return true;
    }

    // check if a version qualifier is not specified.
    private boolean isEmptyQualifier(String q) {
        return (q == null || "".equals(q));
    }

    public int compareTo(Version other) {
        // The int subtraction is safe, since each part is at most two digits.
        int result = major - other.major;
        if (result != 0) {
            return result;
        }
        result = minor - other.minor;
        if (result != 0) {
            return result;
        }
        result = micro - other.micro;
        if (result != 0) {
            return result;
        }

        // major.minor.micro part is equal from here.
        // compare qualifier
        // A numeric qualifier ranks above an empty textual qualifier
        // and below a non-empty textual qualifier.
        if (numQualifier == -1) { // this version has textual qualifier
            if (other.numQualifier != -1) { // other has numeric qualifier
                // empty qualifier has value 0.
                // non-empty qualifier has value 1.
                if (isEmptyQualifier(qualifier))
                    return -1;
                else
                    return 1;
            } else { // both this version and other have textual qualifier.
                     // "empty qualifier" has logically lower value than
                     // "a nonempty qualifier".
                     // "a nonempty qualifier" has logically higher value
                     // than "an empty qualifier"
                if (isEmptyQualifier(qualifier) && isEmptyQualifier(other.qualifier))
                    return 0;
                else if (!isEmptyQualifier(qualifier) && isEmptyQualifier(other.qualifier))
                    return 1;
                else if (isEmptyQualifier(qualifier) && !isEmptyQualifier(other.qualifier))
                    return -1;
                else { // this and other both have valid qualifiers.
                    // The literal text "qualifier" outranks every other textual qualifier.
                    if (("qualifier".equals(qualifier))
                            && !("qualifier".equals(other.qualifier)))// logically
                                                                      // highest
                                                                      // value
                        return 1;
                    if (!("qualifier".equals(qualifier))
                            && ("qualifier".equals(other.qualifier)))// logically
                                                                     // highest
                                                                     // value
                        return -1;
                    // Other textual qualifiers compare lexically, so "10" would sort below "9".
                    // That case cannot occur here, because all-digit qualifiers are numeric.
                    return qualifier.compareTo(other.qualifier);
                }
            }// end comparing qualifiers

        } else {// this version has numeric qualifier
            if (other.numQualifier == -1) { // other has textual qualifier
                           // empty qualifier has value 0.
                           // non-empty qualifier has value 1.
                if (isEmptyQualifier(other.qualifier))
                    return 1;
                else
                    return -1;
            } else { // both this version and other have numeric qualifier.
                // The long difference cannot overflow, since both values are non-negative. It is
                // reduced to -1, 0 or 1.
                long lresult = numQualifier - other.numQualifier;
                return lresult == 0 ? 0 : (lresult > 0 ? 1 : -1);
            }
        }

    } // end compareTo
    
}
