package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Utility class for Windows registry, using the <code>reg</code> command line tool.
 */
public class RegistryUtility
{
  /**
   * regQuery utility class; a StreamReader instance consumes the
   * output stream of the started process.
   */
  private static class StreamReader extends Thread
  {
    private InputStream is;
    private StringWriter sw;

    StreamReader(InputStream is)
    {
      this.is = is;
      sw = new StringWriter();
    }

    @Override
    public void run()
    {
      try
      {
        int c;
        while ((c = is.read()) != -1)
        {
          sw.write(c);
        }
      } catch (IOException e)
      {
      }
    }

    /**
     * get the consumed output
     * 
     * @return string output of the given command
     */
    String getResult()
    {
      return sw.toString();
    }
  }

  private static final String REG_QUERY = "reg query ";
  private static final String REG_ADD = "reg add ";
  private static final String REG_DELETE = "reg delete ";

  private static final String REG_VALUE_OPTION = " /V ";
  private static final String REG_VALUE_DEFAULT_OPTION = " /VE ";
  private static final String REG_TYPE_OPTION = " /T ";
  private static final String REG_DATA_OPTION = " /D ";
  private static final String REG_FORCE_OPTION = " /F";

  private static final String REGSTR_TOKEN = "REG_SZ";

  /**
   * Defines the registry type
   * 
   */
  public static enum RegType
  {
    /**
     * 
     * Defines well known registry types
     * 
     */
    REG_SZ("REG_SZ"), REG_MULTI_SZ("REG_MULTI_SZ"), REG_DWORD_BIG_ENDIAN(
        "REG_DWORD_BIG_ENDIAN"), REG_DWORD("REG_DWORD"), REG_BINARY(
        "REG_BINARY"), REG_DWORD_LITTLE_ENDIAN("REG_DWORD_LITTLE_ENDIAN"), REG_NONE(
        "REG_NONE"), REG_EXPAND_SZ("REG_EXPAND_SZ");

    private String strValue;

    private RegType(String str)
    {
      strValue = str;
    }

    /**
     * @return the string representation
     */
    public String getStrValue()
    {
      return strValue;
    }
  }

  /**
   * Query given key and value of the registry<br>
   * If value is null : Query all subkey and value under given key. If value is
   * empty : Query value for default type If is not null and not empty string :
   * Query value for the given type
   * 
   * @param strKey - registry key
   * @param strName - value of the given key
   * @return value for the key + value
   */
  public static String regQuery(String strKey, String strName)
  {
    return regQuery(strKey, strName, RegType.REG_SZ);
  }

  /** As {@link #regQuery(String, String)}, for a value of the given type. */
  public static String regQuery(String strKey, String strName, RegType type)
  {
    // strKey MUST NOT be null
    if (strKey == null)
    {
      return null;
    }

    String strCommand;

    // Construct command line String
    if (strName == null)
    {
      // query all
      strCommand = REG_QUERY + strKey;
    } else if (strName.trim().length() == 0)
    {
      // query default type
      strCommand = REG_QUERY + strKey + REG_VALUE_DEFAULT_OPTION;
    } else
    {
      // query the given type
      strCommand = REG_QUERY + strKey + REG_VALUE_OPTION + strName;
    }

    try
    {
      Process process = Runtime.getRuntime().exec(strCommand);
      StreamReader reader = new StreamReader(process.getInputStream());
      reader.start();
      process.waitFor();
      reader.join();
      // peel out the 'REG_SZ' identifier
      final String result = reader.getResult();

      final int index = result.indexOf(type.getStrValue());
      // if cannot find the type, then give up
      if (index == -1)
      {
        return null;
      }
      // chew the data
      return result.substring(index + type.getStrValue().length()).trim();
    } catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Query all subkey of given registry key
   * 
   * @param strKey - registry key
   * @return subkeys for the given registry key
   */
  public static String[] regQuerySubKeys(String strKey)
  {
    // strKey MUST NOT be null
    if (strKey == null)
    {
      return null;
    }

    String strCommand;

    // Construct command line String
    if (strKey.indexOf(' ') != -1)
    {
      // Add "" as key contains blank space
      strCommand = REG_QUERY + '\"' + strKey + '\"';
    } else
    {
      strCommand = REG_QUERY + strKey;
    }

    try
    {
      Process process = Runtime.getRuntime().exec(strCommand);
      StreamReader reader = new StreamReader(process.getInputStream());
      reader.start();
      process.waitFor();
      reader.join();

      String result = reader.getResult();

      String[] keys = result.split("\r\n");

      ArrayList<String> validKeys = new ArrayList<String>();

      for (String key : keys)
      {
        if (key.indexOf(strKey) != -1 && key.length() > strKey.length())
        {
          validKeys.add(key);
        }
      }

      String[] returnValues = new String[validKeys.size()];
      System.arraycopy(validKeys.toArray(), 0, returnValues, 0, validKeys
          .size());
      return returnValues;
    } catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Add given registry entries<br>
   * If strName is null : Add registry key only<br>
   * If strName is not null : Add registry key + value
   * 
   * @param strKey - registry key
   * @param strName - value of the given key
   * @param type - type of value
   * @param strData - data for value
   */
  public static void regAdd(String strKey, String strName, RegType type,
      String strData)
  {
    // strKey MUST NOT be null
    if (strKey == null)
    {
      return;
    }

    String strCommand;

    // Construct command line String
    if (strName == null)
    {
      // Add registry key only
      strCommand = REG_ADD + strKey + REG_FORCE_OPTION;
    } else
    {
      // Add registry key + value
      if (type == null)
      {
        // use default REG_SZ
        type = RegType.REG_SZ;
      }
      strCommand = REG_ADD + strKey + REG_VALUE_OPTION + strName
          + REG_TYPE_OPTION + type.getStrValue() + REG_DATA_OPTION + strData
          + REG_FORCE_OPTION;
    }

    try
    {
      Process process = Runtime.getRuntime().exec(strCommand);
      process.waitFor();
    } catch (Exception e)
    {
    }
  }

  /**
   * Delete given registry entries<br>
   * If strName is null : Delete registry key only<br>
   * If strName is not null : Delete registry key + value
   * 
   * @param strKey - registry key
   * @param strName - value of the given key
   */
  public static void regDelete(String strKey, String strName)
  {
    // strKey MUST NOT be null
    if (strKey == null)
    {
      return;
    }

    String strCommand;

    // Construct command line String
    if (strName == null)
    {
      // Delete registry key only
      strCommand = REG_DELETE + strKey + REG_FORCE_OPTION;
    } else
    {
      // Delete registry key + value
      strCommand = REG_DELETE + strKey + REG_VALUE_OPTION + strName
          + REG_FORCE_OPTION;
    }

    try
    {
      Process process = Runtime.getRuntime().exec(strCommand);
      process.waitFor();
    } catch (Exception e)
    {
    }
  }
}
