/* Stand-in for the application database that the scheduling services of the application server read and write, which these machines do not have. */
package oracle.apps.wps.resgantt.server.service;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;

/**
 * The shop floor the scheduling service stand-ins answer from: departments, resources, jobs with
 * their operation resources, the jobs' scheduling exceptions, lookups, message texts and saved
 * preferences, read from the data file that the system property "wps.data" names. One record a
 * line, fields separated by '|', '#' starts a comment:
 * <pre>
 * organization|id|code|finite scheduling (yes or no)|scheduling horizon in days
 * dept|id|code|description
 * resource|id|dept code|code|description|type (1 machine, 2 person)|uom|units|shift start HH:mm|shift end HH:mm
 * job|id|name|assembly|assembly description|status|quantity|requested start|due|description
 * op|job name|op seq|res seq|resource code|start|end|usage rate|assigned units|schedule seq
 * exception|job name|sequence|severity|reported|op seq|resource code|text
 * lookup|basis or resource or status|code|meaning
 * message|application|name|text
 * preference|user id|resource code ...
 * </pre>
 * Dates are "yyyy-MM-dd HH:mm", or "+N HH:mm" / "-N HH:mm" for N days from today. Changes made
 * through the services (moves, exceptions, preferences) stay in memory while the server runs.
 */
public class ShopData
{
  public static final String FILE_PROPERTY = "wps.data";
  public static final long DAY = 86400000L;

  private static final Hashtable shops = new Hashtable();   // file -> ShopData

  /** The shop floor of the file "wps.data" names, read on first use. */
  public static synchronized ShopData get() throws IOException
  {
    String file = System.getProperty(FILE_PROPERTY);
    if (file == null)
      throw new IOException("No shop data: start the server with -D" + FILE_PROPERTY + "=<data file>");
    ShopData shop = (ShopData) shops.get(file);
    if (shop == null)
      shops.put(file, shop = new ShopData(file));
    return shop;
  }

  public static class Dept
  {
    public long id;
    public String code, description;
  }

  public static class Resource
  {
    public long id;
    public Dept dept;
    public String code, description, uom;
    public int type;
    public double units;
    public long shiftStart, shiftEnd;   // milliseconds into the day

    public ResourcePrimaryKey key()
    {
      return new ResourcePrimaryKey(id, dept.id);
    }
  }

  public static class Job
  {
    public long id, quantity, start, due;
    public int status;
    public String name, assembly, assemblyDescription, description;
    public Vector ops = new Vector();
    public Vector exceptions = new Vector();
    public Object lockedBy;
    public long[][] saved;              // op times when the job was locked, for a rollback
  }

  public static class Op
  {
    public Job job;
    public long opSeq, resSeq, scheduleSeq, start, end, lastUpdate;
    public Resource resource;
    public double usage, units;

    public OpResourcePrimaryKey key()
    {
      return new OpResourcePrimaryKey(resource.id, resource.dept.id, job.id, opSeq, resSeq);
    }
  }

  public static class JobException
  {
    public Job job;
    public int sequence, severity;
    public long reported, opSeq;
    public Resource resource;
    public String text;
    public boolean marked, deleted;
  }

  public long horizon;
  public boolean finiteScheduling;
  public final Vector depts = new Vector();
  public final Vector resources = new Vector();
  public final Vector jobs = new Vector();
  public final Hashtable lookups = new Hashtable();      // kind -> Vector of String[] {code, meaning}
  public final Hashtable messages = new Hashtable();     // "APP\NAME" -> text
  public final Hashtable preferences = new Hashtable();  // user id (Long) -> PreferenceInfo

  private final Protocol protocol = new Protocol();
  private final long today;

  public ShopData(String file) throws IOException
  {
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    today = c.getTimeInMillis();
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
    try
    {
      int n = 0;
      for (String line; (line = in.readLine()) != null; )
      {
        n++;
        if (line.trim().length() == 0 || line.trim().startsWith("#"))
          continue;
        try
        {
          read(split(line));
        }
        catch (RuntimeException e)
        {
          throw new IOException(file + ":" + n + ": " + e.getMessage());
        }
      }
    }
    finally
    {
      in.close();
    }
  }

  private static String[] split(String line)
  {
    Vector v = new Vector();
    int from = 0;
    for (int bar; (bar = line.indexOf('|', from)) >= 0; from = bar + 1)
      v.addElement(line.substring(from, bar).trim());
    v.addElement(line.substring(from).trim());
    String[] f = new String[v.size()];
    v.copyInto(f);
    return f;
  }

  private void read(String[] f)
  {
    String kind = f[0];
    if (kind.equals("organization"))
    {
      finiteScheduling = f[3].equalsIgnoreCase("yes");
      horizon = Long.parseLong(f[4]);
    }
    else if (kind.equals("dept"))
    {
      Dept d = new Dept();
      d.id = Long.parseLong(f[1]);
      d.code = f[2];
      d.description = f[3];
      depts.addElement(d);
    }
    else if (kind.equals("resource"))
    {
      Resource r = new Resource();
      r.id = Long.parseLong(f[1]);
      r.dept = dept(f[2]);
      r.code = f[3];
      r.description = f[4];
      r.type = Integer.parseInt(f[5]);
      r.uom = f[6];
      r.units = Double.parseDouble(f[7]);
      r.shiftStart = time(f[8]);
      r.shiftEnd = time(f[9]);
      resources.addElement(r);
    }
    else if (kind.equals("job"))
    {
      Job j = new Job();
      j.id = Long.parseLong(f[1]);
      j.name = f[2];
      j.assembly = f[3];
      j.assemblyDescription = f[4];
      j.status = Integer.parseInt(f[5]);
      j.quantity = Long.parseLong(f[6]);
      j.start = date(f[7]);
      j.due = date(f[8]);
      j.description = f[9];
      jobs.addElement(j);
    }
    else if (kind.equals("op"))
    {
      Op o = new Op();
      o.job = job(f[1]);
      o.opSeq = Long.parseLong(f[2]);
      o.resSeq = Long.parseLong(f[3]);
      o.resource = resource(f[4]);
      o.start = date(f[5]);
      o.end = date(f[6]);
      o.usage = Double.parseDouble(f[7]);
      o.units = Double.parseDouble(f[8]);
      o.scheduleSeq = Long.parseLong(f[9]);
      o.lastUpdate = System.currentTimeMillis();
      o.job.ops.addElement(o);
    }
    else if (kind.equals("exception"))
    {
      JobException e = new JobException();
      e.job = job(f[1]);
      e.sequence = Integer.parseInt(f[2]);
      e.severity = Integer.parseInt(f[3]);
      e.reported = date(f[4]);
      e.opSeq = Long.parseLong(f[5]);
      e.resource = resource(f[6]);
      e.text = f[7];
      e.job.exceptions.addElement(e);
    }
    else if (kind.equals("lookup"))
    {
      Vector v = (Vector) lookups.get(f[1]);
      if (v == null)
        lookups.put(f[1], v = new Vector());
      v.addElement(new String[] { f[2], f[3] });
    }
    else if (kind.equals("message"))
      messages.put((f[1] + '\\' + f[2]).toUpperCase(), f[3]);
    else if (kind.equals("preference"))
    {
      PreferenceInfo p = new PreferenceInfo();
      StringTokenizer t = new StringTokenizer(f[2]);
      p.deptResources = new PreferenceInfo.DeptResource[t.countTokens()];
      for (int i = 0; i < p.deptResources.length; i++)
        p.deptResources[i] = deptResource(resource(t.nextToken()));
      preferences.put(new Long(f[1]), p);
    }
    else
      throw new IllegalArgumentException("unknown record " + kind);
  }

  private long time(String hhmm)
  {
    int colon = hhmm.indexOf(':');
    return (Long.parseLong(hhmm.substring(0, colon)) * 60 + Long.parseLong(hhmm.substring(colon + 1))) * 60000L;
  }

  private long date(String s)
  {
    if (s.startsWith("+") || s.startsWith("-"))
    {
      int space = s.indexOf(' ');
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(today);
      c.add(Calendar.DATE, Integer.parseInt(s.substring(s.startsWith("+") ? 1 : 0, space)));
      return c.getTimeInMillis() + time(s.substring(space + 1).trim());
    }
    try
    {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
    }
    catch (ParseException e)
    {
      throw new IllegalArgumentException("bad date " + s);
    }
  }

  public Dept dept(String code)
  {
    for (int i = 0; i < depts.size(); i++)
      if (((Dept) depts.elementAt(i)).code.equals(code))
        return (Dept) depts.elementAt(i);
    throw new IllegalArgumentException("no department " + code);
  }

  public Resource resource(String code)
  {
    for (int i = 0; i < resources.size(); i++)
      if (((Resource) resources.elementAt(i)).code.equals(code))
        return (Resource) resources.elementAt(i);
    throw new IllegalArgumentException("no resource " + code);
  }

  public Resource resource(long resourceID, long deptID)
  {
    for (int i = 0; i < resources.size(); i++)
    {
      Resource r = (Resource) resources.elementAt(i);
      if (r.id == resourceID && r.dept.id == deptID)
        return r;
    }
    return null;
  }

  public Job job(String name)
  {
    for (int i = 0; i < jobs.size(); i++)
      if (((Job) jobs.elementAt(i)).name.equals(name))
        return (Job) jobs.elementAt(i);
    throw new IllegalArgumentException("no job " + name);
  }

  public Job job(long id)
  {
    for (int i = 0; i < jobs.size(); i++)
      if (((Job) jobs.elementAt(i)).id == id)
        return (Job) jobs.elementAt(i);
    throw new IllegalArgumentException("no job " + id);
  }

  public Op op(long jobID, long opSeq, long resSeq)
  {
    Job j = job(jobID);
    for (int i = 0; i < j.ops.size(); i++)
    {
      Op o = (Op) j.ops.elementAt(i);
      if (o.opSeq == opSeq && o.resSeq == resSeq)
        return o;
    }
    throw new IllegalArgumentException("no operation " + opSeq + "/" + resSeq + " in job " + j.name);
  }

  /** The operation resources of a resource that overlap start to end, of jobs of the statuses given (all if null). */
  public Vector ops(Resource r, long start, long end, int[] statuses)
  {
    Vector v = new Vector();
    for (int i = 0; i < jobs.size(); i++)
    {
      Job j = (Job) jobs.elementAt(i);
      if (statuses != null && statuses.length > 0 && !contains(statuses, j.status))
        continue;
      for (int k = 0; k < j.ops.size(); k++)
      {
        Op o = (Op) j.ops.elementAt(k);
        if (o.resource == r && o.start < end && o.end > start)
          v.addElement(o);
      }
    }
    return v;
  }

  private static boolean contains(int[] a, int x)
  {
    for (int i = 0; i < a.length; i++)
      if (a[i] == x)
        return true;
    return false;
  }

  public static PreferenceInfo.DeptResource deptResource(Resource r)
  {
    PreferenceInfo.DeptResource d = new PreferenceInfo.DeptResource();
    d.deptID = r.dept.id;
    d.deptCode = r.dept.code;
    d.resourceID = r.id;
    d.resourceCode = r.code;
    d.resourceDescription = r.description;
    return d;
  }

  /**
   * Ends the transaction of a connection: a commit keeps the changes to the jobs it locked, a
   * rollback puts their operations back where they were when locked; both release the locks.
   */
  public synchronized void endTransaction(Object session, boolean commit)
  {
    for (int i = 0; i < jobs.size(); i++)
    {
      Job j = (Job) jobs.elementAt(i);
      if (j.lockedBy != session)
        continue;
      for (int k = 0; !commit && k < j.ops.size(); k++)
      {
        Op o = (Op) j.ops.elementAt(k);
        o.start = j.saved[k][0];
        o.end = j.saved[k][1];
        o.lastUpdate = System.currentTimeMillis();
      }
      j.lockedBy = null;
      j.saved = null;
    }
  }

  /** Exceptions the client counts on a job: those of message types 2 to 4 not deleted. */
  public static int openExceptions(Job j)
  {
    int n = 0;
    for (int i = 0; i < j.exceptions.size(); i++)
    {
      JobException e = (JobException) j.exceptions.elementAt(i);
      if (!e.deleted && e.severity >= 2 && e.severity <= 4)
        n++;
    }
    return n;
  }

  // ---------------------------------------------------------------------------------------
  // Chunks in the layout of the protocol: the values of an item kind in the order of its list,
  // each of the Java type its property type gives.

  private GeneralChunk chunk(int item, AbstractPrimaryKey key, Hashtable values)
  {
    int[] ids = protocol.propList[item][CommonChunkValues.CHUNK1_KEY.intValue()];
    Object[] v = new Object[ids.length];
    for (int i = 0; i < ids.length; i++)
    {
      Object x = values.get(new Integer(ids[i]));
      switch (protocol.getPropertyType(ids[i]))
      {
        case 0: v[i] = new Integer(x == null ? 0 : ((Number) x).intValue()); break;
        case 1: case 4: v[i] = new Long(x == null ? 0 : ((Number) x).longValue()); break;
        case 2: v[i] = new Double(x == null ? 0 : ((Number) x).doubleValue()); break;
        default: v[i] = x == null ? "" : x.toString();
      }
    }
    return new GeneralChunk(CommonChunkValues.ORDERING_KEY, key, v);
  }

  private static void put(Hashtable h, int id, Object value)
  {
    h.put(new Integer(id), value);
  }

  public GeneralChunk resourceChunk(Resource r)
  {
    Hashtable h = new Hashtable();
    put(h, 14, new Long(r.type));
    put(h, 36, r.dept.code);
    put(h, 37, r.code);
    put(h, 46, new Integer(r.shiftEnd - r.shiftStart >= DAY ? 1 : 2));
    put(h, 53, new Long(r.dept.id));
    put(h, 54, new Integer(2));
    put(h, 60, new Double(1));
    put(h, 61, new Double(1));
    put(h, 65, r.uom);
    put(h, 66, new Long(1));
    put(h, 67, new Long(2));
    put(h, 68, r.description);
    put(h, 70, new Integer(1));
    put(h, 73, new Long(0));
    put(h, 77, new Integer(2));
    return chunk(GeneralChunk.RESOURCE, r.key(), h);
  }

  public GeneralChunk opChunk(Op o)
  {
    Job j = o.job;
    Hashtable h = new Hashtable();
    put(h, 1, new Long(o.start));
    put(h, 2, new Long(o.end));
    put(h, 8, new Long(o.resource.dept.id));
    put(h, 9, j.name);
    put(h, 10, new Long(o.opSeq));
    put(h, 13, j.assembly);
    put(h, 28, new Long(j.quantity));
    put(h, 22, new Long(-1));
    put(h, 15, new Double(o.usage));
    put(h, 16, o.resource.uom);
    put(h, 17, meaning("basis", 1));
    put(h, 18, new Double(o.units));
    put(h, 23, new Long(2));
    put(h, 48, new Long(1));
    put(h, 31, new Long(j.quantity));
    put(h, 35, new Double(1));
    int simultaneous = 0;
    for (int i = 0; i < j.ops.size(); i++)
    {
      Op other = (Op) j.ops.elementAt(i);
      if (other != o && other.opSeq == o.opSeq && other.scheduleSeq == o.scheduleSeq)
        simultaneous++;
    }
    put(h, 51, new Long(simultaneous));
    put(h, 52, new Long(o.scheduleSeq));
    put(h, 36, o.resource.dept.code);
    put(h, 59, new Long(openExceptions(j)));
    put(h, 60, new Double(1));
    put(h, 61, new Double(1));
    put(h, 44, new Long(o.lastUpdate));
    put(h, 63, new Long(j.start));
    put(h, 64, new Long(j.due));
    put(h, 72, j.description);
    put(h, 88, new Integer(j.status));
    put(h, 89, j.assemblyDescription);
    return chunk(GeneralChunk.OP_RESOURCE, o.key(), h);
  }

  /** The meaning of a lookup code, or the code itself. */
  public String meaning(String kind, int code)
  {
    Vector v = (Vector) lookups.get(kind);
    for (int i = 0; v != null && i < v.size(); i++)
      if (Integer.parseInt(((String[]) v.elementAt(i))[0]) == code)
        return ((String[]) v.elementAt(i))[1];
    return String.valueOf(code);
  }

  /** Index of a property in the values of an item kind's chunks. */
  public int index(int item, int property)
  {
    return protocol.getValueIndex(item, CommonChunkValues.CHUNK1_KEY.intValue(), property);
  }
}
