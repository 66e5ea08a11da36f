package oracle.oats.siebel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SiebelAnalysisTest {

  static final String PROPSET = "@0`0`2`2``0`_sn`SN1`Status`Error`0`1`Errors`0`2`0`Level0`0`ErrMsg`Name already exists.`ErrCode`28591`"
      + "1`1``0`bc`S_BC1`2`0`FieldValues`0`FieldArray`4*Name2*Id`ValueArray`4*Acme5*1-ABC`";

  static String page() {
    InputStream in = SiebelAnalysisTest.class.getResourceAsStream("/galrelin/page.html");
    return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
  }

  static List<String> splaces(EmpSLUtils u, int n) {
    List<String> list = new ArrayList<String>();
    for (int i = 0; i < n; i++)
      list.add(u.getSiebelSplacePattern(i) + "=" + u.getSiebelSplaceValue(i));
    return list;
  }

  @Test
  void analyseAPageAndAPropertySet() throws Exception {
    EmpSLUtils u = new EmpSLUtils(null, false);
    List<String> found = splaces(u, u.AnalyzeForSiebelSplace(page(), 1, false, true));
    assertTrue(found.containsAll(Arrays.asList("_Siebel_LOGIN_TIME=1700000000", "_Siebel_Navigator_ID=42",
        "_Siebel_RL_ROWID=1-ABC", "_Siebel_RL_ROWID=1-XYZ_#_Globex", "_Siebel_SN=abcSN123", "_Siebel_CATCH_ALL_ROWID=1-XYZ")), found.toString());

    found = splaces(u, u.AnalyzeForSiebelSplace(PROPSET, 2, true, false));
    assertEquals(Arrays.asList("_Siebel_Errors=null", "_Siebel_IWRowID=1-ABC", "_Siebel_IWRowID=1-ABC_#_Acme", "_Siebel_CATCH_ALL_ROWID=1-ABC"), found);
    assertEquals("Name already exists.", u.getErrorString(null));
    assertEquals("1-ABC", u.solveit(PROPSET, "_siebel_iwrowid", 0, null, "x", new HashMap<Object, Object>()));
    assertEquals("Name=Acme|Id=1-ABC", u.getUpdateFields(null)[0][0] + "=" + u.getUpdateFields(null)[0][1] + "|"
        + u.getUpdateFields(null)[1][0] + "=" + u.getUpdateFields(null)[1][1]);
    assertEquals("8*{{Name}}6*{{Id}}", u.getUpdateFieldsTransformString(null));
  }

  @Test
  void propertySetsRoundTripAndRejectBadInput() throws Exception {
    EmpSLPropset p = EmpSLPropset.DecodeEmpSLPropset(PROPSET);
    assertEquals(PROPSET, EmpSLPropset.EncodeEmpSLPropset(p));
    assertEquals(0, p.getVersion());
    assertEquals("SN1", p.getProperty("_sn"));
    StringBuilder nice = new StringBuilder();
    p.EncodeNicely(nice, "");
    assertTrue(nice.toString().contains("        [Level0]\n          ErrMsg = Name already exists.\n"), nice.toString());
    assertThrows(Exception.class, () -> EmpSLPropset.DecodeEmpSLPropset("<html>"));
    assertThrows(Exception.class, () -> EmpSLPropset.DecodeEmpSLPropset(PROPSET.substring(0, 40)));
    assertThrows(Exception.class, () -> EmpSLPropset.DecodeEmpSLPropset("@0`0`0`0``9`x`"));
    assertNull(EmpSLPropset.DecodeEmpSLErrors("@0`0`0`0``0`"));
  }

  @Test
  void valueArraysAndRowIds() {
    assertEquals(Arrays.asList("abc", "", "1-GY"), EmpSLUtils.DecodeValueArray("3*abc0*4*1-GY"));
    assertNull(EmpSLUtils.DecodeValueArray("9*short"));
    assertEquals(1, EmpSLUtils.getLikelyIndexOfRowID(Arrays.asList("N", "1-GY", "ab")));
    assertEquals(-1, EmpSLUtils.getLikelyIndexOfRowID(Arrays.asList("N", "abc")));
    EmpSLValueArray va = new EmpSLValueArray("[\"N\",\"\",\"USD\",\"1-GY\"]", 0);
    assertEquals("1-GY", va.getRowID());
    assertEquals(4, va.getNumOfComponent());
    assertEquals("", va.getComponentValue(1));
  }

  @Test
  void errorFindersFromTheConfiguration(@TempDir File dir) throws Exception {
    File cfg = new File(dir, "siebel.cfg");
    Files.write(cfg.toPath(), ("EnableDataTypes=false\nErrorFinder.1.Pattern=Login failed: (\\\\w+)\nErrorFinder.1.Message=Cannot log in: {0}\n"
        + "ErrorFinder.2.Pattern=</html>\nErrorFinder.2.Message=Page cut short\nErrorFinder.2.FailIfExists=false\n").getBytes("UTF-8"));
    EmpSLConfig config = new EmpSLConfig();
    config.load(cfg.getPath());
    assertFalse(config.enableDataTypes());
    List<SiebelErrorFinder> finders = config.getErrorFinders();
    assertEquals(2, finders.size());
    assertEquals("Cannot log in: BADPWD", finders.get(0).solve("<html>Login failed: BADPWD</html>"));
    assertNull(finders.get(0).solve("<html>Welcome</html>"));
    assertEquals("Page cut short", finders.get(1).solve("<html>Welcome"));
    assertNull(finders.get(1).solve("<html>Welcome</html>"));
  }

  @Test
  void correlationLibrarySplacesAreSolvedAtPlayback() {
    EmpSLUtils rec = new EmpSLUtils(null, true);
    assertTrue(rec.initRecord());
    int n = rec.AnalyzeForSiebelSplace(page(), 1, false, false);
    String name = null;
    String pattern = null;
    for (int i = 0; i < n; i++)
      if (rec.getSiebelSplaceName(i).contains("__S_BC1.1.0_#_")) {
        name = rec.getSiebelSplaceName(i);
        pattern = rec.getSiebelSplacePattern(i);
        assertEquals("text__Globex", rec.getSiebelSplaceValue(i));
      }
    assertEquals("_Siebel_GALRELIN_FIELD__TEXT", pattern);
    rec.termRecord();

    EmpSLUtils play = new EmpSLUtils(null, true);
    play.solvingForSplace(pattern.toLowerCase(), name.toLowerCase());
    Map<Object, Object> map = new HashMap<Object, Object>();
    assertEquals("Umbrel", play.solveit(page().replace("Globex", "Umbrel"), pattern.toLowerCase(), 0, null, name.toLowerCase(), map));
    // the recorded name as it stands, with its upper-case letters
    EmpSLUtils again = new EmpSLUtils(null, true);
    again.solvingForSplace(pattern.toLowerCase(), name);
    assertEquals("Umbrel", again.solveit(page().replace("Globex", "Umbrel"), pattern.toLowerCase(), 0, null, name, map));
    assertFalse(new EmpSLUtils(null, false).initRecord());
  }

  @Test
  void theFormIdIsFoundAtRecordAndSolvedAtPlayback() {
    String page = page().replace("</body>", "<script>SWESubmitForm(\"`SWEFI`7`\");</script></body>");
    EmpSLUtils rec = new EmpSLUtils(null, true);
    assertTrue(rec.initRecord());
    List<String> found = splaces(rec, rec.AnalyzeForSiebelSplace(page, 1, false, false));
    rec.termRecord();
    assertTrue(found.contains("_Siebel_Form_ID=7"), found.toString());
    assertEquals("8", new EmpSLUtils(null, false).solveit(page.replace("`7`", "`8`"), "_siebel_form_id", 0, null, "f", new HashMap<Object, Object>()));
  }
}
