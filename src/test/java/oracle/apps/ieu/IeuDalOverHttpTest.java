package oracle.apps.ieu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQClientWrapper;
import oracle.apps.ieu.servlet.JSPBean;
import oracle.apps.ieu.servlet.ServletUtilConfig;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALStatementImpl;
import oracle.apps.ieu.servlet.util.HttpMessage;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JDBC over HTTP: the client's DAL connection posts statements to the request handler page
 * (hosted here in Jetty, as the page hosts JSPBean), which runs them on the database named by the
 * DBC file (an in-memory Derby database here).
 */
public class IeuDalOverHttpTest
{
  private static Server s_server;

  /** The request handler page: it hands each request to JSPBean. */
  private static class RequestHandlerPage extends HttpServlet
  {
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
      new JSPBean().handleRequest(req, resp);
    }
  }

  /** Statements of the tests below, named for the server's statement check. */
  public static class Statements
  {
    public static final String CALL_BY_ID = "SELECT NAME, ENDED FROM IEU_TEST_CALLS WHERE ID = ?";
    public static final String CALL_RESULT = "{call IEU_TEST_CALL_RESULT(?, ?)}";
  }

  /** The stored procedure IEU_TEST_CALL_RESULT: gives a code and leaves the end time NULL. */
  public static void callResult(short[] code, Timestamp[] ended)
  {
    code[0] = 7;
  }

  /** An object that is no DAL request; counts how often it is read. */
  public static class NotARequest implements Serializable
  {
    static int s_reads;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
      s_reads++;
      in.defaultReadObject();
    }
  }

  @BeforeAll
  public static void startServer(@TempDir File dir) throws Exception
  {
    String url = "jdbc:derby:memory:ieuDal;create=true";
    Connection c = DriverManager.getConnection(url);
    Statement s = c.createStatement();
    s.execute("CREATE TABLE IEU_UWQ_CLI_PLUGINS (RESOURCE_ID INTEGER, PLUGIN_CLASS_NAME VARCHAR(200), PLUGIN_ORDER INTEGER)");
    s.execute("INSERT INTO IEU_UWQ_CLI_PLUGINS VALUES (100, 'com.example.Second', 2), (100, 'com.example.First', 1),"
              + " (200, 'com.example.Other', 1)");
    s.execute("CREATE TABLE IEU_TEST_CALLS (ID INTEGER, NAME VARCHAR(20), ENDED TIMESTAMP)");
    s.execute("INSERT INTO IEU_TEST_CALLS VALUES (1, 'open call', NULL)");
    s.execute("CREATE PROCEDURE IEU_TEST_CALL_RESULT(OUT CODE SMALLINT, OUT ENDED TIMESTAMP) PARAMETER STYLE JAVA"
              + " LANGUAGE JAVA NO SQL EXTERNAL NAME '" + IeuDalOverHttpTest.class.getName() + ".callResult'");
    File dbc = new File(dir, "ieu.dbc");
    Writer w = new FileWriter(dbc);
    w.write("APPS_JDBC_URL=" + url + "\n");
    w.close();
    System.setProperty("JTFDBCFILE", dbc.getPath());
    ServletUtilConfig.USE_JTF = false;

    s_server = new Server(0);
    ServletContextHandler ctx = new ServletContextHandler();
    ctx.addServlet(new ServletHolder(new RequestHandlerPage()), "/OA_HTML/ieurequesthandler.jsp");
    s_server.setHandler(ctx);
    s_server.start();
    int port = ((ServerConnector)s_server.getConnectors()[0]).getLocalPort();

    Hashtable props = new Hashtable();
    props.put("IEU_UWQ_SESSIONID", "1001");
    new UWQClientWrapper(props).open();
    ClientDBUtils.initDBLayer("http://localhost:" + port);
  }

  @AfterAll
  public static void stopServer() throws Exception
  {
    s_server.stop();
  }

  @Test
  public void clientReadsPluginsOfAResourceThroughTheServlet()
  {
    assertArrayEquals(new String[] { "com.example.First", "com.example.Second" },
                      ClientDBUtils.getNonControllerPlugins(100));
    assertArrayEquals(new String[0], ClientDBUtils.getNonControllerPlugins(300));
  }

  @Test
  public void serverRefusesAStatementThatIsNotTheNamedOne() throws SQLException
  {
    PreparedStatement ps = DALDriverManager.getConnection().prepareStatement("DELETE FROM IEU_UWQ_CLI_PLUGINS");
    ((DALStatementImpl)ps).setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_NON_CTRL_PLUGINS", false);
    assertThrows(SQLException.class, ps::executeUpdate);
    assertArrayEquals(new String[] { "com.example.First", "com.example.Second" },
                      ClientDBUtils.getNonControllerPlugins(100));
  }

  @Test
  public void rowWithANullDateIsRead() throws SQLException
  {
    PreparedStatement ps = DALDriverManager.getConnection().prepareStatement(Statements.CALL_BY_ID);
    ((DALStatementImpl)ps).setStatementInfo(Statements.class.getName(), "CALL_BY_ID", false);
    ps.setInt(1, 1);
    ResultSet rs = ps.executeQuery();
    rs.next();
    assertEquals("open call", rs.getString(1));
    assertNull(rs.getTimestamp(2));
  }

  @Test
  public void callReturnsItsOutParameters() throws SQLException
  {
    CallableStatement cs = DALDriverManager.getConnection().prepareCall(Statements.CALL_RESULT);
    ((DALStatementImpl)cs).setStatementInfo(Statements.class.getName(), "CALL_RESULT", false);
    cs.registerOutParameter(1, Types.TINYINT);
    cs.registerOutParameter(2, Types.TIMESTAMP);
    cs.execute();
    assertEquals(7, cs.getByte(1));
    assertNull(cs.getTimestamp(2));
  }

  @Test
  public void servletRefusesAnObjectThatIsNoRequestBeforeReadingIt() throws IOException
  {
    int port = ((ServerConnector)s_server.getConnectors()[0]).getLocalPort();
    HttpMessage msg = new HttpMessage(new URL("http://localhost:" + port + "/OA_HTML/ieurequesthandler.jsp"));
    assertThrows(InvalidClassException.class, () -> UtilityFunctions.handleResponse(msg.sendPostMessage(new NotARequest())));
    assertEquals(0, NotARequest.s_reads);
  }
}
