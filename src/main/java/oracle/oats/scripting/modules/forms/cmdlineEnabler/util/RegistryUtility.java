/*
 * Runs the Windows reg command-line tool as a child process to query, add and delete registry keys
 * and values, and parses the text that queries print. Query methods drain the process output on a
 * StreamReader thread before parsing it; add and delete only wait for the process to exit. All
 * public methods are static synchronized, so calls on this class run one at a time, and failures
 * are absorbed rather than thrown.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;

public class RegistryUtility {

    private static String REG_QUERY;
    private static String REG_ADD;
    private static String REG_DELETE;

    static {

        // When os.arch contains "64" the commands point at reg in the SysWOW64 folder under the
        // windir environment variable; otherwise plain reg is used, found through the system path.
        if (System.getProperty("os.arch").indexOf("64") == -1) {
            REG_QUERY = "reg query ";
            REG_ADD = "reg add ";
            REG_DELETE = "reg delete ";

        } else {
            REG_QUERY = System.getenv("windir") + "\\SysWOW64\\" + "reg query ";
            REG_ADD = System.getenv("windir") + "\\SysWOW64\\" + "reg add ";
            REG_DELETE = System.getenv("windir") + "\\SysWOW64\\" + "reg delete ";
        }

    }

    /**
     * Each option carries its own surrounding spaces, so key, option and value can be concatenated
     * directly; /F makes reg act without asking for confirmation.
     */
    private static final String REG_VALUE_OPTION = " /V ";
    private static final String REG_VALUE_DEFAULT_OPTION = " /VE ";
    private static final String REG_TYPE_OPTION = " /T ";
    private static final String REG_DATA_OPTION = " /D ";
    private static final String REG_FORCE_OPTION = " /F";

    /**
     * Constant names match reg's /T type names; regAdd sends getStrValue, while regQuery searches
     * output for the enum's name, which is the same text.
     */
    public enum RegType {
        REG_SZ("REG_SZ"), REG_MULTI_SZ("REG_MULTI_SZ"), REG_DWORD_BIG_ENDIAN("REG_DWORD_BIG_ENDIAN"), REG_DWORD("REG_DWORD"), REG_BINARY("REG_BINARY"), REG_DWORD_LITTLE_ENDIAN(
                        "REG_DWORD_LITTLE_ENDIAN"), REG_NONE("REG_NONE"), REG_EXPAND_SZ("REG_EXPAND_SZ");

        private String strValue;

        RegType(String value) {
            strValue = value;
        }

        public String getStrValue() {
            return strValue;
        }
    }

    public static synchronized String regQuery(String strKey, String strName) {

        return regQuery(strKey, strName, RegType.REG_SZ);
    }

    /**
     * A null name queries the whole key, a blank name the default value (/VE), any other the named
     * value. The text after the first occurrence of the type name is taken: REG_SZ returns it
     * trimmed; REG_DWORD drops the 0x prefix and parses hex, so 0x1a gives "26"; other types, an
     * absent type name or any exception give null.
     */
    public static synchronized String regQuery(String strKey, String strName, RegType type) {

        strKey = quoteKeyName(strKey);
        if (strKey == null) {
            return null;
        }

        String strCommand;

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
            // The reader starts before waitFor so output is consumed while the process runs, and
            // join ensures all of it is captured before parsing.
            Process process = Runtime.getRuntime().exec(strCommand);
            StreamReader reader = new StreamReader(process.getInputStream());
            reader.start();
            process.waitFor();
            reader.join();

            String result = reader.getResult();
            int index = result.indexOf(type.toString());
            if (index == -1) {
                return null;
            }
            result = result.substring(index + type.toString().length()).trim();

            switch (type) {
                case REG_SZ:
                    return result;
                case REG_DWORD:
                    result = result.substring(2);
                    result = Long.valueOf(result, 16).toString();
                    return result;
                default:
                    break;
            }

            return null;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Splits the output on CRLF and keeps each line that contains the key as passed in, unquoted,
     * and is longer than it, so a line equal to the key is left out. A null key or any exception
     * gives null.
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
            String[] keys = result.split("\r\n");
            ArrayList<String> validKeys = new ArrayList<String>();

            for (String key : keys) {
                if (key.indexOf(strKey) != -1 && key.length() > strKey.length()) {
                    validKeys.add(key);
                }
            }

            String returnValues[] = new String[validKeys.size()];
            System.arraycopy(validKeys.toArray(), 0, returnValues, 0, validKeys.size());

            return returnValues;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * From each output line containing "{" it keeps the first "{" through the first "}", so a line
     * ending in \{A1-B2} yields {A1-B2}. A line with "{" but no "}" makes substring throw, so the
     * whole call returns null.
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
            String[] keys = result.split("\r\n");
            ArrayList<String> validKeys = new ArrayList<String>();

            for (String key : keys) {
                if (key.indexOf("{") != -1) {
                    validKeys.add(key.substring(key.indexOf("{"), key.indexOf("}") + 1));
                }
            }

            String returnValues[] = new String[validKeys.size()];
            System.arraycopy(validKeys.toArray(), 0, returnValues, 0, validKeys.size());

            return returnValues;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the stream one byte at a time, each byte becoming the char with the same value; an
     * IOException ends the copy, keeping what was read so far.
     */
    private static class StreamReader extends Thread {
        private InputStream is;
        private StringWriter sw;

        StreamReader(InputStream is) {
            this.is = is;
            sw = new StringWriter();
        }

        public void run() {
            try {
                int c;
                while ((c = is.read()) != -1) {
                    sw.write(c);
                }
            } catch (IOException e) {
                ;
            }
        }

        String getResult() {
            return sw.toString();
        }
    }

    /**
     * A null name creates only the key; otherwise the named value is written with the given type,
     * REG_SZ when type is null, and strData inserted as is. Exit status and output are not
     * checked.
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
     * A null name deletes the whole key, otherwise only the named value.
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
     * Quotes the key only when it contains a space and does not already start with a quote, so
     * HKLM\Software\My App becomes "HKLM\Software\My App"; null stays null.
     */
    private static String quoteKeyName(String strKey) {
        final String QUOTES = "\"";

        if (strKey == null) {
            return null;
        }

        if (!strKey.startsWith(QUOTES)) {
            if (strKey.indexOf(' ') != -1) {
                strKey = QUOTES + strKey + QUOTES;
            }
        }

        return strKey;
    }
}
