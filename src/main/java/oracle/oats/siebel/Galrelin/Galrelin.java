/*
 * Wraps native calls that parse page HTML, and collects their results through addTag. Construction
 * loads the native libraries. Callers then run either initRecord, then recordPage for each page,
 * then termRecord; or initPlayback, then playbackPage for each page, then termPlayback. m_bRecord,
 * set by the init methods, decides whether addTag, getTagsCount, the lookups and getTags use the
 * ordered list m_tags or the map m_mapTags keyed by lower-cased unique name. During playbackPage,
 * m_mapWanted limits which names wantTag accepts.
 */
package oracle.oats.siebel.Galrelin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class Galrelin implements IGalrelin {

  // store result data for Record mode
  List<PageTag> m_tags;

  // store result data for Playback mode
  Map<String, PageTag> m_mapTags;

  // text needs to match for this page. we get these value from the script
  Map m_mapWanted;

  /**
   * False until an init method runs, so the playback paths are used before the first initRecord.
   */
  boolean m_bRecord;
  private static final Logger logger = Logger.getLogger(Galrelin.class.getName());
  private static final String JCORRLIB_DLL_NAME = "jcorrlib";
  private static final String SSDTCORR_DLL_NAME = "ssdtcorr";
  private static final String MSVCR70_DLL_NAME = "msvcr70";
  private static final String MSVCR71_DLL_NAME = "msvcr71";
  private static final String MSVCR110_DLL_NAME = "msvcr110";

  /**
   * Load failures are logged, not thrown. An UnsatisfiedLinkError skips the remaining loads and
   * the enabled check, and the object is still built.
   */
  public Galrelin() {
    try {
      // A null os.name counts as non-Windows, so only ssdtcorr and jcorrlib are loaded.
      boolean isWindows = false;
      String os = System.getProperty("os.name");
      if (os != null && os.toLowerCase().startsWith("windows")) {
        isWindows = true;
      }

      if (isWindows) {
        System.loadLibrary(MSVCR70_DLL_NAME);
        System.loadLibrary(MSVCR71_DLL_NAME);
        System.loadLibrary(MSVCR110_DLL_NAME);
      }
      System.loadLibrary(SSDTCORR_DLL_NAME);
      System.loadLibrary(JCORRLIB_DLL_NAME);

      // Reached only when every load succeeded. A zero or negative result from the native check
      // produces only a warning.
      if (!isCorrelationEnabled()) {
        if (isWindows) {
          logger.warn("Loaded JGalreLin.dll, but failed to load ssdtcorr.dll");
        } else {
          logger.warn("Loaded libcorrlib.so, but failed to load libssdtcorr.so");
        }
      }
    } catch (UnsatisfiedLinkError ule) {
      logger.error("Galrelin: Failed to load JGalreLin", ule);
    } catch (SecurityException se) {
      logger.error("Galrelin: Failed to load JGalreLin", se);
    }
  }

  private native int nativeRecordPage(String sHtml);

  private native int nativePlaybackPage(String sHtml);

  private native int nativeInitRecord();

  private native int nativeTermRecord();

  private native int nativeInitPlayback();

  private native int nativeTermPlayback();

  private native int nativeGetCorrelationEnabled();
  
  /**
   * Any positive native result means enabled. Zero, a negative result, or an UnsatisfiedLinkError
   * because the native method is not linked all give false.
   */
  @Override
  public boolean isCorrelationEnabled() {
    try {
      if (this.nativeGetCorrelationEnabled() > 0) {
        return true;
      }
    } catch (UnsatisfiedLinkError e) {
      return false;
    }
    return false;
  }

  /**
   * A nonzero native result is only logged, and recording is set up anyway. An existing m_tags is
   * kept rather than replaced, and each recordPage empties it.
   */
  @Override
  public void initRecord() {
    int returnValue = this.nativeInitRecord();
    if (returnValue != 0) {
      logger.error("Failed to nativeInitRecord(), result: " + returnValue);
    }
    if (m_tags == null) {
      m_tags = new ArrayList<PageTag>();
    }
    m_bRecord = true;
  }

  /**
   * With m_tags null, recordPage, getTag and record-mode getTagsCount need initRecord again first,
   * and getTags returns null.
   */
  @Override
  public void termRecord() {
    this.nativeTermRecord();
    m_tags = null;
  }

  /**
   * Clearing first makes the returned count cover only this page. A null sHtml skips the native
   * call and returns 0.
   */
  @Override
  public int recordPage(String sHtml) {
    m_tags.clear();
    if (sHtml != null) {
      this.nativeRecordPage(sHtml);
    }
    return m_tags.size();
  }

  /**
   * Unlike initRecord, this ignores the native result.
   */
  @Override
  public void initPlayback() {
    this.nativeInitPlayback();
    if (m_mapTags == null) {
      m_mapTags = new HashMap<String, PageTag>();
    }
    m_bRecord = false;
  }

  @Override
  public void termPlayback() {
    this.nativeTermPlayback();
    m_mapTags = null;
  }

  /**
   * m_mapWanted is set only around the native call, so wantTag filters names for this page only.
   * wantTag lower-cases only its argument, so mapWanted keys must be lower case: key "btn1" lets
   * "BTN1" through, but key "Btn1" does not. A null mapWanted accepts every name.
   */
  @Override
  public int playbackPage(String sHtml, Map mapWanted) {
    m_mapTags.clear();
    m_mapWanted = mapWanted;
    if (sHtml != null) {
      this.nativePlaybackPage(sHtml);
    }
    m_mapWanted = null;
    return m_mapTags.size();
  }

  /**
   * Reads the collection of the current mode, so that mode's term method must not have run since
   * its init.
   */
  @Override
  public int getTagsCount() {
    return m_bRecord ? m_tags.size() : m_mapTags.size();
  }

  /**
   * Indexes m_tags whatever the mode. An index outside 0..size-1 returns null; for example, index
   * 3 with three tags.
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
    // Keys are stored lower-cased, so the name is lower-cased to match.
    return m_mapTags.get(sUniqueName.toLowerCase());
  }

  /**
   * matches() needs the whole key to match: pattern "btn.*" finds key "btn_ok", while pattern "ok"
   * does not. Keys are visited in HashMap order, so when several match, which tag comes back is
   * not fixed.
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
   * Record mode keeps duplicates in arrival order. Playback keys by lower-cased name, so "Save"
   * followed by "save" leaves only the second tag.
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

  /**
   * Returns a new array, or null after the current mode's term method. In playback its order
   * follows the HashMap, not arrival.
   */
  @Override
  public PageTag[] getTags() {
    if (m_bRecord) {
      return (m_tags == null) ? null : m_tags.toArray(new PageTag[m_tags.size()]);
    }
    return (m_mapTags == null) ? null : m_mapTags.values().toArray(new PageTag[m_mapTags.size()]);
  }
}
