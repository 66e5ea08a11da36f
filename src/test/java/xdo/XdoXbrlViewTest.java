package xdo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import oracle.xdo.xbrl.xbrlview.common.XBRLViewConfig;
import oracle.xdo.xbrl.xbrlview.linkbase.LinkbaseProcessor;
import oracle.xdo.xbrl.xbrlview.linkbase.RegisteredDocInfo;
import oracle.xdo.xbrl.xbrlview.linkbase.RegisteredDocInfoMap;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyProcessor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Taxonomy and linkbase registration of the XBRL view (oracle.xdo.xbrl.xbrlview). The vendor's XBRL database does not
 * run here, so a java.sql stand-in answers the queries and records every row the processors insert.
 */
class XdoXbrlViewTest
{
  /** Rows inserted so far: the statement's SQL followed by its bound values. */
  private static final List<List<Object>> inserted = new ArrayList<List<Object>>();

  /** Rows the stand-in gives for the registered linkbase references. */
  private static final List<Object[]> registered = new ArrayList<Object[]>();

  private static int seq;

  @BeforeAll
  static void database() throws Exception
  {
    XdoTaxonomyTest.clearConfig();
    XBRLViewConfig.createInstance((Connection) XdoTaxonomyTest.stand(Connection.class, (p, m, a) -> {
      if (m.getName().equals("createStatement"))
        return XdoTaxonomyTest.stand(Statement.class, (p2, m2, a2) -> m2.getName().equals("executeQuery") ? query((String) a2[0]) : null);
      if (m.getName().equals("prepareStatement"))
        return prepared((String) a[0]);
      return null;
    }), "2.1", 1, 1, null);
  }

  @BeforeEach
  void clear()
  {
    inserted.clear();
    registered.clear();
  }

  private static ResultSet query(String sql)
  {
    List<Object[]> rows = new ArrayList<Object[]>();
    if (sql.contains(".nextval"))
      rows.add(new Object[] {++seq});
    else if (sql.contains("LINKBASEREF_HREF"))
      rows.addAll(registered);
    else if (sql.contains("from xdo_taxonomy_linkbaseref"))
      rows.add(new Object[] {3});
    int[] at = {-1};
    return (ResultSet) XdoTaxonomyTest.stand(ResultSet.class, (p, m, a) -> {
      if (m.getName().equals("next"))
        return ++at[0] < rows.size();
      if (m.getName().startsWith("get"))
        return rows.get(at[0])[(Integer) a[0] - 1];
      return null;
    });
  }

  private static PreparedStatement prepared(String sql)
  {
    TreeMap<Integer, Object> bound = new TreeMap<Integer, Object>();
    return (PreparedStatement) XdoTaxonomyTest.stand(PreparedStatement.class, (p, m, a) -> {
      if (m.getName().startsWith("set"))
        bound.put((Integer) a[0], a[1]);
      else if (m.getName().equals("addBatch"))
      {
        List<Object> row = new ArrayList<Object>(Arrays.asList(sql));
        row.addAll(bound.values());
        inserted.add(row);
      }
      else if (m.getName().equals("executeBatch"))
        return new int[0];
      else if (m.getName().equals("executeQuery"))
        return query(sql);
      return null;
    });
  }

  private static List<List<Object>> insertedInto(String table)
  {
    List<List<Object>> rows = new ArrayList<List<Object>>();
    for (List<Object> row : inserted)
      if (((String) row.get(0)).startsWith("insert into " + table + " "))
        rows.add(row);
    return rows;
  }

  @Test
  void prefixedTaxonomyKeepsTupleMembersEnumerationsAndLinkbaseRef() throws Exception
  {
    new TaxonomyProcessor().registerTaxonomy(XdoXbrlTest.res("xbrlview/ci.xsd"));

    List<List<Object>> tuples = insertedInto("XDO_TAXONOMY_TUPLES");
    assertEquals(2, tuples.size(), String.valueOf(tuples));
    assertTrue(tuples.get(0).contains("ci:Street"), String.valueOf(tuples));
    assertTrue(tuples.get(1).contains("ci:City"), String.valueOf(tuples));

    List<List<Object>> enums = insertedInto("XDO_COMPLEXTYPE_ENUMS");
    assertEquals(2, enums.size(), String.valueOf(enums));
    assertTrue(enums.get(0).containsAll(Arrays.asList("ci:ColorItemType", "red")), String.valueOf(enums));

    List<List<Object>> refs = insertedInto("XDO_TAXONOMY_LINKBASEREF");
    assertEquals(1, refs.size());
    assertTrue(refs.get(0).containsAll(Arrays.asList("ci-lab.xml", "Labels", "lb/")), String.valueOf(refs));
  }

  @Test
  void calculationLinkbasesKeepWeightsAndOnlyTheirOwnRoleRefs() throws Exception
  {
    String xsd = new File(XdoXbrlTest.res("xbrlview/ci-cal.xml")).getParent().replace('\\', '/') + "/ci.xsd";
    registered.add(new Object[] {null, 3, "ci-cal.xml", "urn:ci", "2.1", xsd});
    registered.add(new Object[] {null, 4, "ci-cal2.xml", "urn:ci", "2.1", xsd});
    LinkbaseProcessor lp = new LinkbaseProcessor();
    lp.registerLinkbase("urn:ci", XdoXbrlTest.res("xbrlview/ci-cal.xml"));
    lp.registerLinkbase("urn:ci", XdoXbrlTest.res("xbrlview/ci-cal2.xml"));

    List<List<Object>> arcs = insertedInto("XDO_LINKBASE_ARCS");
    assertEquals(2, arcs.size(), String.valueOf(arcs));
    assertEquals(-1.0, arcs.get(0).get(13), String.valueOf(arcs));
    assertEquals(1.0, arcs.get(1).get(13), String.valueOf(arcs));
    // Only the first file has a roleRef.
    assertEquals(1, insertedInto("XDO_LINKBASE_ROLEREFS").size());
  }

  @Test
  void docInfoMapBuildsWhenAParentHrefMeetsAnEmptyPath()
  {
    RegisteredDocInfo flat = new RegisteredDocInfo();
    flat.setTargetnamespace("urn:a");
    flat.setFilePath("a.xsd");
    flat.setHref("../a-lab.xml");
    flat.setSpecVersion("2.1");
    RegisteredDocInfo deep = new RegisteredDocInfo();
    deep.setTargetnamespace("urn:b");
    deep.setFilePath("/t/b.xsd");
    deep.setHref("b-lab.xml");
    deep.setSpecVersion("2.1");

    RegisteredDocInfoMap map = new RegisteredDocInfoMap(new RegisteredDocInfo[] {flat, deep});
    assertSame(deep, map.get("urn:b", "/t/b-lab.xml", "2.1"));
  }
}
