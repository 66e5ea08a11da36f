/*
 * Pulls a character-set name out of text using PatternSolver patterns: one looks for
 * content="...charset=...", the other for encoding="..." in an XML declaration. Each returns
 * element 1 of the solved list, or null when the input is null or empty or the list has fewer than
 * two elements.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import org.apache.oro.text.regex.Pattern;

import java.util.List;

import oracle.oats.regexp.PatternSolver;

public class EncodingUtil {

  /**
   * Inside [;|"] the '|' is literal, so the lazy group ends the charset at the first ';', '|' or
   * quote.
   */
  private static final String CONTENT_REGEX = "content[\\s]*=[\\s]*\"(.*)charset[\\s]*=[\\s]*(.+?)[;|\"](.*)";

  public static String parseHttpResponseEncoding(String contents) {
    if ((contents == null) || "".equals(contents)) {
      return null;
    }
    Pattern p = PatternSolver.getPerlPattern(CONTENT_REGEX, 1);

    List<String> v = PatternSolver.solveIt(p, contents);
    if ((v == null) || (v.size() < 2)) {
      return null;
    }
    return v.get(1);
  }

  private static final String XML_ENCODING_REGEX = "<?xml(.+?)encoding=\"(.+?)\"(.+?)";

  public static String parseXmlResponseEncoding(String xml) {
    if ((xml == null) || "".equals(xml)) {
      return null;
    }
    Pattern p = PatternSolver.getPerlPattern(XML_ENCODING_REGEX, 1);
    List<String> v = PatternSolver.solveIt(p, xml);
    if ((v == null) || (v.size() < 2)) {
      return null;
    }
    return v.get(1);
  }

}
