package oracle.xdo.xbrl.reports.parsing;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/** XsdParser's schema tree, stored through a java.sql stand-in, and its relative paths. */
class XsdParserTest
{
  private static final String XSD = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
      + "<xs:element name=\"GLRPT\"><xs:complexType><xs:sequence>"
      + "<xs:element name=\"ACCOUNT\" type=\"xs:string\"/><xs:element name=\"AMOUNT\" type=\"xs:string\"/>"
      + "</xs:sequence></xs:complexType></xs:element></xs:schema>";

  private String failing;
  private long ids;
  private int rows;

  /** One stand-in for the connection, its statements and result sets: ids count up, rows are counted. */
  private Object db(Class<?> type)
  {
    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, (p, m, a) -> {
      String n = m.getName();
      if (n.equals(failing) && (n.equals("executeQuery") || rows > 0))
        throw new SQLException(n + " fails");
      switch (n)
      {
        case "createStatement": return db(Statement.class);
        case "prepareStatement": return db(PreparedStatement.class);
        case "executeQuery": return db(ResultSet.class);
        case "next": return true;
        case "getLong": return ++ids;
        case "executeUpdate": return ++rows;
        default: return null;
      }
    });
  }

  @Test
  void storesTheTreeOrTellsTheCallerItFailed() throws Exception
  {
    new XsdParser((Connection)db(Connection.class)).buildSchemaTreeFromXsd(new StringReader(XSD), "1");
    assertEquals(3, rows);
    for (String f : new String[] {"executeQuery", "executeUpdate"})
    {
      failing = f;
      rows = 0;
      XsdParser parser = new XsdParser((Connection)db(Connection.class));
      assertThrows(RuntimeException.class, () -> parser.buildSchemaTreeFromXsd(new StringReader(XSD), "1"), f);
    }
  }

  @Test
  void relativePathTakesTheSegmentsApartAndClimbsToAnAncestor() throws Exception
  {
    XsdParser parser = new XsdParser(null);
    assertEquals("../a/b", parser.getRelativePath("/x/ab", "/x/a/b"));
    assertEquals("../..", parser.getRelativePath("/a/b/c", "/a"));
  }
}
