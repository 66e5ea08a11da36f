package xdo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.xdo.xbrl.taxonomy.parsing.TaxonomyParser;
import oracle.xdo.xbrl.xbrlview.common.XBRLViewConfig;
import oracle.xdo.xbrl.xbrlview.common.XMLUtil;
import oracle.xml.parser.v2.DOMParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Taxonomy registration of oracle.xdo.xbrl over a stand-in connection, and the parser that reads linkbases. */
class XdoTaxonomyTest
{
  @TempDir
  Path tmp;

  /** A connection whose queries find no rows; it records auto-commit changes, commits and rollbacks. */
  private static Connection connection(List<String> calls)
  {
    boolean[] autoCommit = {true};
    ResultSet rs = (ResultSet) stand(ResultSet.class, (p, m, a) -> m.getName().equals("next") ? Boolean.FALSE : null);
    PreparedStatement ps = (PreparedStatement) stand(PreparedStatement.class,
        (p, m, a) -> m.getName().equals("executeQuery") ? rs : null);
    return (Connection) stand(Connection.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAutoCommit": return autoCommit[0];
        case "setAutoCommit": autoCommit[0] = (Boolean) a[0]; calls.add("autoCommit " + a[0]); return null;
        case "commit": case "rollback": calls.add(m.getName()); return null;
        case "prepareStatement": return ps;
        default: return null;
      }
    });
  }

  /** A java.sql stand-in: equal only to itself; a primitive that the handler leaves null is false or 0. */
  static Object stand(Class<?> type, java.lang.reflect.InvocationHandler h)
  {
    return Proxy.newProxyInstance(XdoTaxonomyTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
      if (m.getName().equals("hashCode"))
        return System.identityHashCode(p);
      if (m.getName().equals("equals"))
        return p == a[0];
      Object r = h.invoke(p, m, a);
      if (r != null || m.getReturnType() == void.class || !m.getReturnType().isPrimitive())
        return r;
      return m.getReturnType() == boolean.class ? Boolean.FALSE : 0;
    });
  }

  /** XBRLViewConfig keeps the process's first connection; a test class that brings its own clears it first. */
  static void clearConfig() throws Exception
  {
    java.lang.reflect.Field config = XBRLViewConfig.class.getDeclaredField("_config");
    config.setAccessible(true);
    config.set(null, null);
  }

  private TaxonomyParser parser(Connection conn, List<String> calls) throws Exception
  {
    clearConfig();
    TaxonomyParser tp = new TaxonomyParser(conn, 1, 1, tmp.toString() + "/");
    conn.setAutoCommit(true);
    calls.clear();
    return tp;
  }

  @Test
  void failedDtsArchiveIsReportedAndRolledBackWithAutoCommitRestored() throws Exception
  {
    List<String> calls = new ArrayList<>();
    TaxonomyParser tp = parser(connection(calls), calls);
    Path zip = tmp.resolve("dts.zip");
    Files.write(zip, "not a zip archive".getBytes("UTF-8"));
    assertThrows(RuntimeException.class, () -> tp.parseDTS(zip.toString(), "62"));
    assertEquals(Arrays.asList("autoCommit false", "rollback", "autoCommit true"), calls);
  }

  @Test
  void storedDtsRegistrationIsCommittedWithAutoCommitRestored() throws Exception
  {
    List<String> calls = new ArrayList<>();
    TaxonomyParser tp = parser(connection(calls), calls);
    tp.dtsJava("62");
    assertEquals(Arrays.asList("autoCommit false", "commit", "autoCommit true"), calls);
  }

  @Test
  void parseInAnotherThreadLeavesThisThreadsDocument() throws Exception
  {
    DOMParser mine = XMLUtil.getParser();
    mine.parse(new StringReader("<a/>"));
    String[] other = new String[1];
    Thread t = new Thread(() -> {
      try
      {
        DOMParser p = XMLUtil.getParser();
        p.parse(new StringReader("<b/>"));
        other[0] = p.getDocument().getDocumentElement().getTagName();
      }
      catch (Exception e)
      {
        other[0] = e.toString();
      }
    });
    t.start();
    t.join();
    assertEquals("b", other[0]);
    assertEquals("a", mine.getDocument().getDocumentElement().getTagName());
  }
}
