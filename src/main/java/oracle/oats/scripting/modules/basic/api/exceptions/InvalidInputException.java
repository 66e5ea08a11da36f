/*
 * Script exception for input that cannot be parsed or is otherwise invalid, always in component
 * basic unless the last constructor overrides it. Factories cover numbers, enums and dates, each
 * with its own error code.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class InvalidInputException
  extends AbstractScriptException
{
  private static final long serialVersionUID = 1L;
  private static final String COMPONENT_ID = "basic";
  private static final String NUMBER_PARSE_ERRORCODE = "NUMBER_PARSE_ERRORCODE";
  private static final String ENUM_PARSE_ERRORCODE = "ENUM_PARSE_ERRORCODE";
  private static final String DATE_PARSE_ERRORCODE = "DATE_PARSE_ERRORCODE";

  /**
   * The message stays null, unlike with Exception(Throwable), so ExceptionUtilities shows basic
   * followed by the cause's caused-by text.
   */
  public InvalidInputException(Throwable cause)
  {
    super(null, cause, "basic", null);
  }

  public InvalidInputException(String localizedMessage, String errorCode)
  {
    super(localizedMessage, null, "basic", errorCode);
  }

  /**
   * A null error code, as with the one- and three-argument forms, means ExceptionUtilities adds no
   * code prefix.
   */
  public InvalidInputException(String localizedMessage)
  {
    super(localizedMessage, null, "basic", null);
  }

  public InvalidInputException(String localizedMessage, Throwable cause, String errorCode)
  {
    super(localizedMessage, cause, "basic", errorCode);
  }

  /**
   * Takes errorCode before componentId, the reverse of the superclass order, so swapped arguments
   * would compile without any warning.
   */
  public InvalidInputException(String localizedMessage, Throwable cause, String errorCode, String componentId)
  {
    super(localizedMessage, cause, componentId, errorCode);
  }

  public static InvalidInputException createUnableToParseNumberException(String value, String type) {
    return new InvalidInputException(MainResources.getLocalizedMessage("UNABLE_TO_PARSE_NUMBER_EXCEPTION", value, type), "NUMBER_PARSE_ERRORCODE");
  }

  public static InvalidInputException createUnableToParseEnumException(String value, String type) {
    return new InvalidInputException(MainResources.getLocalizedMessage("UNABLE_TO_PARSE_ENUM_EXCEPTION", value, type), "ENUM_PARSE_ERRORCODE");
  }

  public static InvalidInputException createUnableToParseDateException(String value, String format) {
    return new InvalidInputException(MainResources.getLocalizedMessage("UNABLE_TO_PARSE_DATE_EXCEPTION", value, format), "DATE_PARSE_ERRORCODE");
  }
}
