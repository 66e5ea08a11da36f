/* Stand-in for the workflow web agent (the database web agent pages the monitor applet reads), which this repository does not hold. */
package wfagent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves what the workflow applets read from the web agent, on localhost, over plain HTTP
 * (taking the request lines as the applets send them, "^" and all):
 * <ul>
 * <li>/OA_HTML/monitor_data: the process of the item, as the lines of a process file
 *     (ITEM:, ROLE:, ROOT:, ACTIVITY:, TRANSITION:, ... with tab-separated fields);</li>
 * <li>/OA_HTML/resources: "RESOURCE:" lines. Asked for one resource (resName=...), it answers
 *     the name itself as the text, since the translated texts live in the workflow database;
 *     asked for all, it answers none, so each one is asked for when used;</li>
 * <li>/OA_HTML/WF_MONITOR.GetRole: the role list of the reassign dialog, from the ROLE: lines
 *     (name, display name) of the process file: a title, the column count, the row count, each
 *     column's name and width, then (p_titles_only=N) each matching role's display name and name,
 *     a line each; P_FIND_CRITERIA matches the start of either, % standing for any text;</li>
 * <li>/OA_HTML/WF_TASKFLOW.GET_FLOW_DEFINITION and GET_FLOW_INSTANCE: the flow diagram's view of
 *     the process file's process (x_base_name, when given, must name it): its BASE: line and an
 *     ACTIVITY: line per activity (item type, name, display name, version, type, icon, instance id,
 *     START/END, icon geometry, and for an instance the usage result and status), then a
 *     TRANSITION: line per transition (from geometry and instance id, label, to geometry and
 *     instance id, arrow geometry, and for an instance T where the engine took it);</li>
 * <li>/OA_HTML/WF_TASKFLOW.GET_TRANSLATIONS: one line of the ^-separated x_name_list, each name
 *     answered as its own text, tab-separated;</li>
 * <li>/OA_MEDIA/&lt;name&gt;.gif: a plain square icon for each activity icon;</li>
 * <li>/OA_HTML/WF_MONITOR.EngApi: answers "ENG_API_SUCC:" to the administration calls (abort,
 *     expedite, reassign ...), which it prints and keeps (getCalls).</li>
 * </ul>
 * Start: WorkflowWebAgent <process file> [port] (port 0 picks a free one).
 */
public class WorkflowWebAgent
{
  private final ServerSocket mServer;
  private final String mProcessFile;
  private final List<String> mCalls = new java.util.concurrent.CopyOnWriteArrayList<String>();

  /** The administration calls received so far (their decoded query strings). */
  public List<String> getCalls()
  {
    return mCalls;
  }

  public WorkflowWebAgent(final String processFile, int port) throws IOException
  {
    mProcessFile = processFile;
    mServer = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
  }

  /** The answer to a request: its content type and body, or null where the agent has no such page. */
  private Object[] answer(String path, String q) throws IOException
  {
    String text;
    if (path.equals("/OA_HTML/monitor_data"))
      return new Object[] {"text/plain; charset=UTF-8", Files.readAllBytes(Paths.get(mProcessFile))};
    else if (path.equals("/OA_HTML/resources"))
    {
      String name = param(q, "resName");
      text = (name == null) ? "" : "RESOURCE:" + name + "\t" + name + "\t0\n";
    }
    else if (path.equals("/OA_HTML/WF_MONITOR.GetRole"))
      text = roles(q);
    else if (path.equals("/OA_HTML/WF_MONITOR.EngApi"))
    {
      String call = URLDecoder.decode(q, "UTF-8");
      System.out.println("engine call: " + call);
      mCalls.add(call);
      text = "ENG_API_SUCC:\n";
    }
    else if (path.equals("/OA_HTML/WF_TASKFLOW.GET_TRANSLATIONS"))
      text = "TRANSLATIONS:" + String.join("\t", param(q, "x_name_list").split("\\^")) + "\n";
    else if (path.equals("/OA_HTML/WF_TASKFLOW.GET_FLOW_DEFINITION"))
      text = flow(param(q, "x_base_name"), false);
    else if (path.equals("/OA_HTML/WF_TASKFLOW.GET_FLOW_INSTANCE"))
      text = flow(param(q, "x_base_name"), true);
    else if (path.startsWith("/OA_MEDIA/"))
      return new Object[] {"image/gif", icon(path)};
    else
      return null;
    return new Object[] {"text/plain; charset=UTF-8", text.getBytes("UTF-8")};
  }

  private String roles(String q) throws IOException
  {
    String find = param(q, "P_FIND_CRITERIA");
    StringBuilder rows = new StringBuilder();
    int n = 0;
    if ("N".equalsIgnoreCase(param(q, "p_titles_only")))
      for (String line : Files.readAllLines(Paths.get(mProcessFile), StandardCharsets.UTF_8))
      {
        String[] role = line.startsWith("ROLE:") ? line.substring(5).split("\t") : null;
        if (role != null && role.length > 1 && (like(role[0], find) || like(role[1], find)))
        {
          rows.append(role[1].trim()).append('\n').append(role[0].trim()).append('\n');
          n++;
        }
      }
    return "Roles\n2\n" + n + "\nDisplay Name\n50\nRole\n50\n" + rows;
  }

  /** The process file's process in the flow diagram's lines; an ERROR: line where the base names another. */
  private String flow(String base, boolean instance) throws IOException
  {
    StringBuilder out = new StringBuilder();
    String process = null;
    for (String line : Files.readAllLines(Paths.get(mProcessFile), StandardCharsets.UTF_8))
    {
      int colon = line.indexOf(':');
      String token = colon < 0 ? "" : line.substring(0, colon);
      String[] f = line.substring(colon + 1).split("\t");
      if ((token.equals("ROOT") || token.equals("ACTIVITY")) && f.length > 26)
      {
        if (process == null)
          process = f[2].trim();
        // item type, name, display name, version (the process), type, icon, instance id, start/end, geometry
        out.append(token.equals("ROOT") ? "BASE:" : "ACTIVITY:").append(String.join("\t", f[0], f[2], f[3], process,
                   f[5], f[12], f[17], f[20], f[23]));
        if (instance)
          out.append('\t').append(f[22]).append('\t').append(f[26]);
        out.append('\n');
      }
      else if (token.equals("TRANSITION") && f.length > 9)
      {
        out.append("TRANSITION:").append(String.join("\t", f[0], f[1], f[3], f[8], f[9], f[4]));
        if (instance)
          out.append('\t').append("T".equals(f[7].trim()) && !"#FORCE".equals(f[6].trim()) ? "T" : "F");
        out.append('\n');
      }
    }
    if (process == null || (base != null && base.length() > 0 && !base.equals(process)))
      return "ERROR:no flow " + base + " in " + mProcessFile + "\n";
    return out.toString();
  }

  private static byte[] icon(String name) throws IOException
  {
    BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(0xC0C0FF ^ (name.hashCode() & 0x3F3F3F)));
    g.fillRect(0, 0, 32, 32);
    g.setColor(Color.darkGray);
    g.drawRect(0, 0, 31, 31);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "gif", out);
    return out.toByteArray();
  }

  private static String param(String query, String name) throws IOException
  {
    if (query == null)
      return null;
    for (String kv : query.split("&"))
      if (kv.startsWith(name + "="))
        return URLDecoder.decode(kv.substring(name.length() + 1), "UTF-8");
    return null;
  }

  /** Whether the value starts with the pattern, ignoring case, a % in the pattern standing for any text. */
  private static boolean like(String value, String pattern)
  {
    StringBuilder re = new StringBuilder("(?is)");
    for (String part : ((pattern == null ? "" : pattern) + "%").split("%", -1))
      re.append(Pattern.quote(part)).append(".*");
    return value.trim().matches(re.toString());
  }

  /** Reads a line of the request (ISO-8859-1), without its line end. */
  private static String line(InputStream in) throws IOException
  {
    StringBuilder b = new StringBuilder();
    for (int c = in.read(); c >= 0 && c != '\n'; c = in.read())
      if (c != '\r')
        b.append((char) c);
    return b.toString();
  }

  /** Answers one request on the connection, then closes it. */
  private void serve(Socket s)
  {
    try (Socket socket = s)
    {
      InputStream in = socket.getInputStream();
      String[] request = line(in).split(" ");
      while (line(in).length() > 0)
        ;
      String target = request.length > 1 ? request[1] : "/";
      int qm = target.indexOf('?');
      Object[] a = answer(qm < 0 ? target : target.substring(0, qm), qm < 0 ? null : target.substring(qm + 1));
      byte[] body = a == null ? new byte[0] : (byte[]) a[1];
      OutputStream out = socket.getOutputStream();
      out.write(((a == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK\r\nContent-Type: " + a[0])
                 + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
      out.write(body);
      out.flush();
    }
    catch (IOException e)
    {
      System.out.println("workflow web agent: " + e);
    }
  }

  public WorkflowWebAgent start()
  {
    new Thread("workflow web agent") {
      public void run()
      {
        while (!mServer.isClosed())
        {
          try
          {
            final Socket s = mServer.accept();
            new Thread(() -> serve(s)).start();
          }
          catch (IOException e)
          {
            // closed by stop
          }
        }
      }
    }.start();
    return this;
  }

  public void stop()
  {
    try
    {
      mServer.close();
    }
    catch (IOException e)
    {
    }
  }

  public int getPort()
  {
    return mServer.getLocalPort();
  }

  public static void main(String[] args) throws Exception
  {
    WorkflowWebAgent agent =
      new WorkflowWebAgent(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0).start();
    System.out.println("workflow web agent on http://localhost:" + agent.getPort() + "/OA_HTML/");
  }
}
