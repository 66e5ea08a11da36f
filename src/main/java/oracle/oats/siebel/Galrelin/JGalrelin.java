/*
 * Gives the same IGalrelin behaviour as Galrelin, using the Java SSDTCorr parser instead of native
 * methods. Each init registers a SiebelWebPageParserInfo bound to this object and its mode, plus a
 * SiebelWebPageParserLog, then resets the parser. infoProcess passes each reported tag to addTag.
 * Record mode gathers tags into the list m_tags. Playback gathers them into m_mapTags, keyed by
 * lower-cased name and filtered by the wanted map that playbackPage holds for one page.
 */
package oracle.oats.siebel.Galrelin;

import galrelin.SSDTCorr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class JGalrelin implements IGalrelin {

  /**
   * One parser per instance; every init, parse and reset call goes to it.
   */
  SSDTCorr siebelCorr = new SSDTCorr();
  // store result data for Record mode
  List<PageTag> m_tags;

  // store result data for Playback mode
  Map<String, PageTag> m_mapTags;

  // text needs to match for this page. we get these value from the script
  Map m_mapWanted;

  boolean m_bRecord;    
  private static final Logger logger = Logger.getLogger(JGalrelin.class.getName());

  /**
   * parseSiebelPage sends ordinal(), so Playback is 0 and Record is 1. Reordering the constants
   * changes the values passed.
   */
  public static enum ParseMode {
    Playback, Record
  }

  public int parseSiebelPage(String sHtml, ParseMode parseMode) {
    return siebelCorr.SiebelParseWebPage(sHtml, parseMode.ordinal());
  }

  public int resetParseWebPage() {
    return siebelCorr.SiebelParseWebPageReset();
  }

  /**
   * Each call replaces the earlier handlers, so the mode captured in the info object follows the
   * latest init. Returns the parser's reset result.
   */
  public int initSiebelParsePage(boolean isRecord) {
    siebelCorr.setISiebelWebPageParserInfo(new SiebelWebPageParserInfo(this, isRecord));
    siebelCorr.setISiebelWebPageParserLog(new SiebelWebPageParserLog());
    return siebelCorr.SiebelParseWebPageReset();
  }

  /**
   * A nonzero reset result is only logged, and recording continues.
   */
  @Override
  public void initRecord() {
    int returnValue = this.initSiebelParsePage(true);
    if (returnValue != 0) {
      logger.error("Failed to nativeInitRecord(), result: " + returnValue);
    }
    if (m_tags == null) {
      m_tags = new ArrayList<PageTag>();
    }
    m_bRecord = true;

  }

  /**
   * Resets the parser and drops m_tags, so initRecord must run before the next recordPage.
   */
  @Override
  public void termRecord() {
    this.resetParseWebPage();
    m_tags = null;
  }

  /**
   * Clearing first limits the count to tags added during this parse. A null sHtml gives 0.
   */
  @Override
  public int recordPage(String sHtml) {
    m_tags.clear();
    if (sHtml != null) {
      this.parseSiebelPage(sHtml, ParseMode.Record);
    }
    return m_tags.size();
  }


  /**
   * The reset result is discarded here.
   */
  @Override
  public void initPlayback() {
    this.initSiebelParsePage(false);
    if (m_mapTags == null) {
      m_mapTags = new HashMap<String, PageTag>();
    }
    m_bRecord = false;
  }

  @Override
  public void termPlayback() {
    this.resetParseWebPage();
    m_mapTags = null;
  }

  /**
   * wantTag sees the wanted map only while this page parses. Afterwards it is null, and every name
   * is accepted.
   */
  @Override
  public int playbackPage(String sHtml, Map mapWanted) {
    m_mapTags.clear();
    m_mapWanted = mapWanted;
    if (sHtml != null) {
      this.parseSiebelPage(sHtml, ParseMode.Playback);
    }
    m_mapWanted = null;
    return m_mapTags.size();
  }

  @Override
  public int getTagsCount() {
    return m_bRecord ? m_tags.size() : m_mapTags.size();
  }

  /**
   * Reads m_tags in any mode. An out-of-range index returns null.
   */
  @Override
  public PageTag getTag(int index) {
    if (index >= 0 && index < m_tags.size()) {
      return m_tags.get(index);
    }
    return null;
  }

  @Override
  public PageTag lookupTag(String sUniqueName) {
    if (m_bRecord) {
      // not supported in Record mode
      return null;
    }
    return m_mapTags.get(sUniqueName.toLowerCase());
  }

  /**
   * Whole-key, case-insensitive match. When several keys match, HashMap order decides which tag is
   * returned.
   */
  @Override
  public PageTag lookupTagByRegex(String sPattern) {
    if (m_bRecord) {
      // not supported in Record mode
      return null;
    }

    Pattern p = Pattern.compile(sPattern, Pattern.CASE_INSENSITIVE);

    Iterator<String> ite = m_mapTags.keySet().iterator();
    while (ite.hasNext()) {
      String key = ite.next();
      Matcher m = p.matcher(key.toLowerCase());
      if (m.matches()) {
        return m_mapTags.get(key);
      }
    }
    return null;
  }

  /**
   * In playback, a later tag with the same lower-cased name replaces the earlier one.
   */
  @Override
  public void addTag(PageTag tag) {
    if (m_bRecord) {
      m_tags.add(tag);
    } else {
      m_mapTags.put(tag.getUniqueName().toLowerCase(), tag);
    }
  }

  @Override
  public void addTag(String sUniqueName, String sValue, String sRowID, String sInputName,
      String sDataType, String sDisplayText) {
    this.addTag(new PageTag(sUniqueName, sValue, sRowID, sInputName, sDataType, sDisplayText));
  }

  @Override
  public void addTag(String sUniqueName, String sValue) {
    this.addTag(new PageTag(sUniqueName, sValue));
  }

  @Override
  public boolean wantTag(String sUniqueName) {
    boolean rc = (m_mapWanted == null || m_mapWanted.containsKey(sUniqueName.toLowerCase()));
    return rc;
  }

  @Override
  public PageTag[] getTags() {
    if (m_bRecord) {
      return (m_tags == null) ? null : m_tags.toArray(new PageTag[m_tags.size()]);
    }
    return (m_mapTags == null) ? null : m_mapTags.values().toArray(new PageTag[m_mapTags.size()]);
  }
  
  /**
   * Always true, since no native library has to be present.
   */
  public boolean isCorrelationEnabled() {
    return true;
  }
}
