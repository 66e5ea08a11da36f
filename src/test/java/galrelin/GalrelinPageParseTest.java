package galrelin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GalrelinPageParseTest {

  static String page() {
    InputStream in = GalrelinPageParseTest.class.getResourceAsStream("/galrelin/page.html");
    return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
  }

  final List<String> infos = new ArrayList<String>();
  final List<String> logs = new ArrayList<String>();
  final SSDTCorr parser = new SSDTCorr();

  @BeforeEach
  void setUp() {
    parser.setISiebelWebPageParserInfo((n, v, r, i, t, c) -> {
      infos.add(n + "|" + v + "|" + r + "|" + i + "|" + t + "|" + c);
      return 0;
    });
    parser.setISiebelWebPageParserLog((level, text) -> {
      logs.add(level + " " + text);
      return 0;
    });
    assertEquals(SSDTCorr.SIEBEL_WEB_PAGE_PARSER_OKAY, parser.SiebelParseWebPageReset());
  }

  @Test
  void recordModeReportsRecordsWithTheirFieldsAndControls() {
    assertEquals(SSDTCorr.SIEBEL_WEB_PAGE_PARSER_OKAY, parser.SiebelParseWebPage(page(), 1));
    assertTrue(infos.contains("S_BC1.0.Id|1-ABC|1-ABC|SWERowId|id|RowID"), infos.toString());
    assertTrue(infos.contains("S_BC1.0.0|Acme|1-ABC|s_1_1_0_|text|Account Name"), infos.toString());
    assertTrue(infos.contains("S_BC1.1.2|Closed|1-XYZ|s_1_1_2_|text|Account Status"), infos.toString());
    assertTrue(infos.contains("S_BC1.2.Id|1-REC|1-REC|SWERowId|id|RowID"), infos.toString());
    assertTrue(infos.contains("SWERowId.0|1-QRS|1-QRS|SWERowId|id|RowID"), infos.toString());
    assertTrue(logs.get(0).startsWith("5 Internal State:") && logs.get(0).contains("Account Status"), logs.toString());
  }

  @Test
  void aBusCompDeclaredOnTheFirstLineIsFound() {
    String page = page();
    parser.SiebelParseWebPage(page.substring(page.indexOf("S_BC1 = ")), 1);
    assertTrue(infos.contains("S_BC1.0.0|Acme|1-ABC|s_1_1_0_|text|Account Name"), infos.toString());
  }

  @Test
  void aQuotedListAddedToTheStringCacheIsTranslatedByIndex() {
    WebObject.AddToStringCache(WebObject.ParseCommaQuote(new CORRString("\"Account Name\",\"Account Status\"")));
    assertEquals("Account Status", WebObject.Translate(new CORRString("1")).toString());
  }

  @Test
  void displayNamesComeFromTheStringCacheThePageAppendsTo() {
    String page = page().replace("<script>\n", "<script>\ntop.SWEStrCache.AppendToStrCache([\"Account Name\",\"Account Status\"]);\n")
        .replace("`dn`Account Name`", "`dn`0`").replace("`dn`Account Status`", "`dn`1`");
    parser.SiebelParseWebPage(page, 1);
    assertTrue(infos.contains("S_BC1.0.0|Acme|1-ABC|s_1_1_0_|text|Account Name"), infos.toString());
    assertTrue(infos.contains("S_BC1.1.2|Closed|1-XYZ|s_1_1_2_|text|Account Status"), infos.toString());
  }

  @Test
  void playbackModeGivesTheSameNamesWithoutExtras() {
    parser.SiebelParseWebPage(page(), 0);
    assertTrue(infos.contains("S_BC1.0.0|Acme||||"), infos.toString());
    assertTrue(infos.contains("S_BC1.1.Id|1-XYZ||||"), infos.toString());
    assertTrue(logs.isEmpty());
  }

  @Test
  void notificationsUseTheStateOfEarlierPagesUntilReset() {
    String notification = "@0`0`0`1`Notifications`0`1`1``0`bc`S_BC1`2`0`FieldValues`0`FieldArray`1*01*1`ValueArray`7*Initech5*1-NEW`";
    parser.SiebelParseWebPage(page(), 1);
    infos.clear();
    parser.SiebelParseWebPage(notification, 1);
    assertEquals("[S_BC1.0.0|Initech|1-NEW|s_1_1_0_|text|Account Name, S_BC1.0.1|1-NEW|1-NEW|SWERowId|id|Id]", infos.toString());
    infos.clear();
    parser.SiebelParseWebPageReset();
    parser.SiebelParseWebPage(notification, 1);
    assertEquals("[S_BC1.0.0|Initech||||, S_BC1.0.1|1-NEW||||]", infos.toString());
  }
}
