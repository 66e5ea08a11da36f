/*
 * Resolves XPath error messages from a resource bundle by key and fills in their arguments with
 * MessageFormat. The key constants each hold a string equal to their own name, and callers pass
 * one of them as the lookup key. A static block registers the class with the NLS bundle support
 * when the class loads. Both lookup methods end in the locale-aware overload, which reads the
 * bundle directly rather than through the registered fields.
 */
package oracle.oats.scripting.modules.basic.xpath.api.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The message class
 * 
 *
 */
public class Messages extends NLS {
  public static final String ER_UNKNOWN_OPCODE = "ER_UNKNOWN_OPCODE";
  public static final String ER_COULDNOT_BE_FORMATTED_TO_NUMBER = "ER_COULDNOT_BE_FORMATTED_TO_NUMBER";
  public static final String ER_EMPTY_EXPRESSION = "ER_EMPTY_EXPRESSION";
  public static final String ER_EXPECTED_BUT_FOUND = "ER_EXPECTED_BUT_FOUND";
  public static final String ER_EXPECTED_DOUBLE_QUOTE = "ER_EXPECTED_DOUBLE_QUOTE";
  public static final String ER_EXPECTED_LOC_PATH = "ER_EXPECTED_LOC_PATH";
  public static final String ER_FUNCTION_ID_DOES_NOT_EXIST = "ER_FUNCTION_ID_DOES_NOT_EXIST";
  public static final String ER_EXPECTED_LOC_PATH_AT_END_EXPR = "ER_EXPECTED_LOC_PATH_AT_END_EXPR";
  public static final String ER_EXPECTED_LOC_STEP = "ER_EXPECTED_LOC_STEP";
  public static final String ER_EXPECTED_NODE_TEST = "ER_EXPECTED_NODE_TEST";
  public static final String ER_EXPECTED_OPERATOR = "ER_EXPECTED_OPERATOR";
  public static final String ER_EXPECTED_SINGLE_QUOTE = "ER_EXPECTED_SINGLE_QUOTE";
  public static final String ER_EXPECTED_VALID_EQUALITY = "ER_EXPECTED_VALID_EQUALITY";
  public static final String ER_EXTRA_ILLEGAL_TOKENS = "ER_EXTRA_ILLEGAL_TOKENS";
  public static final String ER_NULL_ERROR_HANDLER = "ER_NULL_ERROR_HANDLER";
  public static final String ER_PATTERN_LITERAL_NEEDS_BE_QUOTED = "ER_PATTERN_LITERAL_NEEDS_BE_QUOTED";
  public static final String ER_PREDICATE_ILLEGAL_SYNTAX = "ER_PREDICATE_ILLEGAL_SYNTAX";
  public static final String ER_FOUND_COMMA_BUT_NO_PRECEDING_ARG = "ER_FOUND_COMMA_BUT_NO_PRECEDING_ARG";
  public static final String ER_FOUND_COMMA_BUT_NO_FOLLOWING_ARG = "ER_FOUND_COMMA_BUT_NO_FOLLOWING_ARG";
  public static final String ER_FUNCTION_TOKEN_NOT_FOUND = "ER_FUNCTION_TOKEN_NOT_FOUND";
  public static final String ER_UNION_OPERATOR_NOT_SUPPORTED = "ER_UNION_OPERATOR_NOT_SUPPORTED";
 
  /**
   * The resource bundle string
   */
  private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.basic.xpath.api.i18n.Messages"; //$NON-NLS-1$

  /**
   * Runs once, on class load, before any lookup method can be reached.
   */
  static
  {
    initializeMessages(RESOURCE_BUNDLE, Messages.class);
  }

  /**
   * Gets the message
   * @param strKey  message key
   * @param locale  locale
   * @param arguments arguments for the message
   * @return the message
   */
  public static String getLocalizedMessage(String strKey, Locale locale,
      Object... arguments) {
    // getBundle throws MissingResourceException if no bundle of this name exists for any fallback
    // locale.
    ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);

    // The containsKey check avoids the exception getString would throw for an absent key. An
    // unknown key is returned unchanged, so the caller still gets readable text.
    String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
    if (strPattern == null) {
      return strKey;
    }

    // With varargs this is null only when a caller passes null explicitly. An empty array still
    // goes through MessageFormat, so quoting in the pattern is processed.
    if (arguments == null) {
      return strPattern;
    }

    // For example, a pattern such as "Expected {0} but found {1}" with arguments "]" and ")"
    // becomes "Expected ] but found )".
    return MessageFormat.format(strPattern, arguments);
  }

  /**
   * Gets the message
   * @param strKey  message key
   * @param arguments arguments for the message
   * @return the message
   */
  public static String getLocalizedMessage(String strKey, Object... arguments) {

    // Uses the JVM default locale at call time.
    return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
  }
}
