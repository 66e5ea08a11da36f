/*
 * Wraps the Windows reg command line to read, add and delete registry keys and values. Each method
 * builds a command string and runs it with Runtime.exec. The query methods drain standard output
 * on a StreamReader thread and then parse the text. Failures yield null, or a silent return for
 * the methods with no result. Every public method is static synchronized, so at most one registry
 * command from this class runs at a time.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RegistryUtility {

    /**
     * The leading and trailing spaces are built in so the parts concatenate straight into a
     * command line.
     */
    private static final String REG_QUERY = "reg query ";
    private static final String REG_ADD = "reg add ";
    private static final String REG_DELETE = "reg delete ";
    private static final String REG_VALUE_OPTION = " /V ";
    private static final String REG_VALUE_DEFAULT_OPTION = " /VE ";
    private static final String REG_TYPE_OPTION = " /T ";
    private static final String REG_DATA_OPTION = " /D ";
    private static final String REG_FORCE_OPTION = " /F";

    public enum RegType {

        /**
         * regQuery looks up the enum name in the output, while regAdd passes getStrValue to /T.
         * The two strings are the same for every constant.
         */
        REG_SZ("REG_SZ"), REG_MULTI_SZ("REG_MULTI_SZ"), REG_DWORD_BIG_ENDIAN("REG_DWORD_BIG_ENDIAN"), REG_DWORD("REG_DWORD"), REG_BINARY("REG_BINARY"), REG_DWORD_LITTLE_ENDIAN("REG_DWORD_LITTLE_ENDIAN"), REG_NONE("REG_NONE"), REG_EXPAND_SZ("REG_EXPAND_SZ");
        private String strValue;

        private RegType(String value) {
            strValue = value;
        }

        public String getStrValue() {
            return strValue;
        }
    }

    public static synchronized String regQuery(String strKey, String strName) {
        return regQuery(strKey, strName, RegType.REG_SZ);
    }

    @SuppressWarnings("deprecation")
    public static synchronized String regQuery(String strKey, String strName, RegType type) {

        strKey = quoteKeyName(strKey);
        if (strKey == null) {
            return null;
        }

        String strCommand;
        // A null name lists the whole key, a blank name queries the default value with /VE, and
        // any other name queries that value with /V.
        if (strName == null) {
            strCommand = REG_QUERY + strKey;
        } else {
            if (strName.trim().length() == 0) {
                strCommand = REG_QUERY + strKey + REG_VALUE_DEFAULT_OPTION;
            } else {
                strCommand = REG_QUERY + strKey + REG_VALUE_OPTION + strName;
            }
        }

        try {
            Process process = Runtime.getRuntime().exec(strCommand);

            // Output is read on its own thread so a full pipe cannot stall the process while
            // waitFor blocks.
            StreamReader reader = new StreamReader(process.getInputStream());

            reader.start();
            process.waitFor();
            reader.join();

            String result = reader.getResult();

            // parse the result
            int typeIndex = result.indexOf(type.toString());

            // A missing type name, for a missing value or a failed command, gives null.
            if (typeIndex == -1) {
                return null;
            }

            // The data is everything after the first occurrence of the type name, trimmed. For
            // example, "JavaHome    REG_SZ    C:\jre" gives "C:\jre".
            result = result.substring(typeIndex + type.toString().length()).trim();

            switch (type) {
                case REG_SZ:
                    return result;
                // "0x1f" becomes "1f" and then parses as hex to "31".
                case REG_DWORD:
                    // Strip off the hex 0x
                    result = result.substring(2);
                    result = (Long.valueOf(result, 16)).toString();
                    return result;
                // Types other than REG_SZ and REG_DWORD yield null.
                default:

            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps only output lines that contain the key and are longer than it, that is child key
     * paths. The key's own line is excluded by the length test. The raw key is searched for
     * because the output carries it unquoted.
     */
    public static synchronized String[] regQuerySubKeys(String strKey) {
        if (strKey == null) {
            return null;
        }

        String strCommand = REG_QUERY + quoteKeyName(strKey);

        try {
            Process process = Runtime.getRuntime().exec(strCommand);

            StreamReader reader = new StreamReader(process.getInputStream());

            reader.start();
            process.waitFor();
            reader.join();

            String result = reader.getResult();

            // parse the result
            String[] keys = result.split("\r\n");
            ArrayList<String> validKeys = new ArrayList<String>();
            for (String key : keys) {
                if (key.indexOf(strKey) != -1 && key.length() > strKey.length()) {
                    validKeys.add(key);
                }
            }
            String[] returnValues = new String[validKeys.size()];
            System.arraycopy(validKeys.toArray(), 0, returnValues, 0, validKeys.size());
            return returnValues;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects the brace-delimited text of each line containing '{'. A line like "...\{AB-12}"
     * gives "{AB-12}". A '{' with no '}' makes substring throw, so the whole call returns null.
     */
    public static synchronized String[] regQuerySubNumKeys(String strKey) {
        if (strKey == null) {
            return null;
        }

        String strCommand = REG_QUERY + quoteKeyName(strKey);

        try {
            Process process = Runtime.getRuntime().exec(strCommand);

            StreamReader reader = new StreamReader(process.getInputStream());

            reader.start();
            process.waitFor();
            reader.join();

            String result = reader.getResult();

            // parse the result
            String[] keys = result.split("\r\n");
            ArrayList<String> validKeys = new ArrayList<String>();
            for (String key : keys) {
                if (key.indexOf("{") != -1) {
                    validKeys.add(key.substring(key.indexOf("{"), key.indexOf("}") + 1));
                }
            }
            String[] returnValues = new String[validKeys.size()];
            System.arraycopy(validKeys.toArray(), 0, returnValues, 0, validKeys.size());
            return returnValues;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each byte read is written as one char until end of stream. An IOException ends the read
     * quietly and keeps what was read so far.
     */
    private static class StreamReader extends Thread {

        private InputStream is;
        private java.io.StringWriter sw;

        StreamReader(InputStream is) {
            this.is = is;
            sw = new java.io.StringWriter();
        }

        public void run() {
            try {
                int c;
                while ((c = is.read()) != -1) {
                    sw.write(c);
                }
            } catch (IOException e) {
            }
        }

        /**
         * The result is complete only after the thread has been joined.
         */
        String getResult() {
            return sw.toString();
        }
    }

    /**
     * A null name only creates the key. Otherwise the value is written with the given type, or
     * REG_SZ when the type is null. /F overwrites without asking. The exit status is not checked.
     */
    public static synchronized void regAdd(String strKey, String strName, RegType type, String strData) {
        strKey = quoteKeyName(strKey);
        if (strKey == null) {
            return;
        }

        String strCommand;
        if (strName == null) {
            strCommand = REG_ADD + strKey + REG_FORCE_OPTION;
        } else {
            if (type == null) {
                type = RegType.REG_SZ;
            }
            strCommand = REG_ADD + strKey + REG_VALUE_OPTION + strName + REG_TYPE_OPTION + type.getStrValue() + REG_DATA_OPTION + strData + REG_FORCE_OPTION;
        }

        try {
            Process process = Runtime.getRuntime().exec(strCommand);
            process.waitFor();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * A null name deletes the whole key, otherwise only the named value. /F suppresses the
     * confirmation prompt that reg would otherwise wait on.
     */
    public static synchronized void regDelete(String strKey, String strName) {

        strKey = quoteKeyName(strKey);
        if (strKey == null) {
            return;
        }


        String strCommand;
        if (strName == null) {
            strCommand = REG_DELETE + strKey + REG_FORCE_OPTION;
        } else {
            strCommand = REG_DELETE + strKey + REG_VALUE_OPTION + strName + REG_FORCE_OPTION;
        }

        try {
            Process process = Runtime.getRuntime().exec(strCommand);
            process.waitFor();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * A key that is already quoted or has no space is returned unchanged. "HKLM\A B" becomes
     * "\"HKLM\A B\"". Null stays null, and callers treat that as a reason to stop.
     */
    private static String quoteKeyName(String strKey) {
        final String QUOTES = "\"";
        if (strKey == null) {
            return null;
        }
        //only put quotes on if there is a space and they aren't already there
        if (!strKey.startsWith(QUOTES) && strKey.indexOf(" ") != -1) {
            strKey = QUOTES + strKey + QUOTES;
        }
        return strKey;
    }
}
