package oracle.oats.siebel.Galrelin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

class GalrelinFacadeTest {

  static String page() {
    InputStream in = GalrelinFacadeTest.class.getResourceAsStream("/galrelin/page.html");
    return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
  }

  @Test
  void recordThenPlaybackWithWantedNames() {
    IGalrelin g = new JGalrelin();
    assertTrue(g.isCorrelationEnabled());
    g.initRecord();
    int count = g.recordPage(page());
    assertEquals(count, g.getTags().length);
    PageTag tag = g.getTag(1);
    assertEquals("S_BC1.0.0", tag.getUniqueName());
    assertEquals("Acme", tag.getValue());
    assertEquals("1-ABC", tag.getRowID());
    assertEquals("s_1_1_0_", tag.getInputName());
    assertEquals("text", tag.getDataType());
    assertEquals("Account Name", tag.getDisplayText());
    assertNull(g.lookupTag("s_bc1.0.0"));
    g.termRecord();

    g.initPlayback();
    Map<String, Integer> wanted = new HashMap<String, Integer>();
    wanted.put("s_bc1.1.2", 13);
    wanted.put("s_bc1.1.id", 12);
    assertEquals(2, g.playbackPage(page().replace("Closed", "Opened"), wanted));
    assertEquals("Opened", g.lookupTag("s_bc1.1.2").getValue());
    assertEquals("1-XYZ", g.lookupTagByRegex("S_BC1\\.1\\.ID").getValue());
    assertNull(g.lookupTag("s_bc1.0.0"));
    assertEquals(count, g.playbackPage(page(), null));
    g.termPlayback();
  }

  @Test
  void nativeEngineWithoutItsLibrariesReportsCorrelationDisabled() {
    assertFalse(new Galrelin().isCorrelationEnabled());
  }
}
