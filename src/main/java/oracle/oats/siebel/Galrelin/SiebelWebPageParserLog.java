/*
 * Forwards parser log messages to log4j, turning the parser's numeric level into a log4j Level.
 */
package oracle.oats.siebel.Galrelin;

import galrelin.ISiebelWebPageParserLog;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class SiebelWebPageParserLog implements ISiebelWebPageParserLog{

  private static final Logger logger = Logger.getLogger(SiebelWebPageParserLog.class.getName());

  public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_ERROR = 1;
  public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_WARNING = 2;
  public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_MESSAGE = 3;
  public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_DETAIL = 4;
  public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_DEBUG = 5;

  @Override
  public int logProcess(int level, String message) {
    Level logLevel = null;
    // Levels 1 to 3 map to ERROR, WARN and INFO. DETAIL and DEBUG both map to DEBUG. Any other
    // number, such as 0 or 6, logs at INFO. The method returns 0 whatever the level.
    switch (level) {
      case SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_ERROR:
        logLevel = Level.ERROR;
        break;
      case SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_WARNING:
        logLevel = Level.WARN;
        break;
      case SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_MESSAGE:
        logLevel = Level.INFO;
        break;
      case SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_DETAIL:
        logLevel = Level.DEBUG;
        break;
      case SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_DEBUG:
        logLevel = Level.DEBUG;
        break;
      default:
        logLevel = Level.INFO;
    }
    logger.log(logLevel, message);
    return 0;
  }
}
