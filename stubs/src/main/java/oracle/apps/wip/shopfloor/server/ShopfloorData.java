/* Stand-in for the manufacturing database that the application server's shop-floor services read, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop floor read from a UTF-8 data file, one record a line, fields separated by '|'
 * ('#' starts a comment):
 * <pre>
 * PROFILE|name|value
 * ORG|org id|code|name|warehouse management installed (Y/N)
 * DEPT|org id|department id|code|description
 * RESOURCE|org id|department id|resource id|code|description|UOM|type|available 24 hours|basis
 * JOB|org id|job id|name|assembly|assembly description|UOM|start quantity|status (3 released, 6 on hold)
 * OP|org id|job id|op seq|department id|code|description|queue|run|to move|reject|scrap|completed|minimum transfer quantity
 * </pre>
 * Moves change the quantities in memory; the file is not written.
 */
public class ShopfloorData
{
  public static class Job
  {
    public int org, id, status;
    public String name, assembly, description, uom;
    public double startQuantity, completed;
  }

  public static class Op
  {
    public int org, job, seq, dept;
    public String code, description;
    /** Quantities in queue, run, to move, reject and scrap (index step - 1). */
    public final double[] steps = new double[5];
    /** Quantity moved on past this operation. */
    public double completed;
    public double minTransfer;
  }

  private static final String[] KINDS = {"PROFILE", "ORG", "DEPT", "RESOURCE", "JOB", "OP"};

  private final Map mProfiles = new HashMap();
  private final List mOrgs = new ArrayList();        // String[] record
  private final List mDepts = new ArrayList();       // String[] record
  private final List mResources = new ArrayList();   // String[] record
  private final List mJobs = new ArrayList();
  private final List mOps = new ArrayList();         // in file order: by job, then op seq

  /** True when the file's first record is one of this file's kinds. */
  public static boolean isShopfloorData(String path)
  {
    try
    {
      List lines = records(path);
      return !lines.isEmpty() && ((String[]) lines.get(0)).length > 1
        && Arrays.asList(KINDS).contains(((String[]) lines.get(0))[0]);
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public ShopfloorData(String path) throws IOException
  {
    List lines = records(path);
    for (int i = 0; i < lines.size(); i++)
    {
      String[] f = (String[]) lines.get(i);
      if (f[0].equals("PROFILE"))
        mProfiles.put(f[1], f[2]);
      else if (f[0].equals("ORG"))
        mOrgs.add(f);
      else if (f[0].equals("DEPT"))
        mDepts.add(f);
      else if (f[0].equals("RESOURCE"))
        mResources.add(f);
      else if (f[0].equals("JOB"))
      {
        Job j = new Job();
        j.org = Integer.parseInt(f[1]);
        j.id = Integer.parseInt(f[2]);
        j.name = f[3];
        j.assembly = f[4];
        j.description = f[5];
        j.uom = f[6];
        j.startQuantity = Double.parseDouble(f[7]);
        j.status = Integer.parseInt(f[8]);
        mJobs.add(j);
      }
      else if (f[0].equals("OP"))
      {
        Op o = new Op();
        o.org = Integer.parseInt(f[1]);
        o.job = Integer.parseInt(f[2]);
        o.seq = Integer.parseInt(f[3]);
        o.dept = Integer.parseInt(f[4]);
        o.code = f[5];
        o.description = f[6];
        for (int s = 0; s < 5; s++)
          o.steps[s] = Double.parseDouble(f[7 + s]);
        o.completed = Double.parseDouble(f[12]);
        o.minTransfer = Double.parseDouble(f[13]);
        mOps.add(o);
      }
    }
  }

  private static List records(String path) throws IOException
  {
    List lines = new ArrayList();
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
    try
    {
      for (String line; (line = in.readLine()) != null; )
        if (line.trim().length() > 0 && !line.startsWith("#"))
          lines.add(line.split("\\|", -1));
    }
    finally
    {
      in.close();
    }
    return lines;
  }

  public String getProfile(String name)
  {
    return (String) mProfiles.get(name);
  }

  public String[] getOrg(int org)
  {
    for (int i = 0; i < mOrgs.size(); i++)
      if (Integer.parseInt(((String[]) mOrgs.get(i))[1]) == org)
        return (String[]) mOrgs.get(i);
    return null;
  }

  public String[] getDept(int org, int dept)
  {
    for (int i = 0; i < mDepts.size(); i++)
    {
      String[] d = (String[]) mDepts.get(i);
      if (Integer.parseInt(d[1]) == org && Integer.parseInt(d[2]) == dept)
        return d;
    }
    return null;
  }

  /** The resources of a department, or of every department for a negative department id. */
  public List getResources(int org, int dept)
  {
    List found = new ArrayList();
    for (int i = 0; i < mResources.size(); i++)
    {
      String[] r = (String[]) mResources.get(i);
      if (Integer.parseInt(r[1]) == org && (dept < 0 || Integer.parseInt(r[2]) == dept))
        found.add(r);
    }
    return found;
  }

  public Job getJob(int org, int id)
  {
    for (int i = 0; i < mJobs.size(); i++)
    {
      Job j = (Job) mJobs.get(i);
      if (j.org == org && j.id == id)
        return j;
    }
    return null;
  }

  /** The operations of a job in sequence order. */
  public List getOps(int org, int job)
  {
    List found = new ArrayList();
    for (int i = 0; i < mOps.size(); i++)
    {
      Op o = (Op) mOps.get(i);
      if (o.org == org && o.job == job)
        found.add(o);
    }
    return found;
  }

  public Op getOp(int org, int job, long seq)
  {
    List ops = getOps(org, job);
    for (int i = 0; i < ops.size(); i++)
      if (((Op) ops.get(i)).seq == seq)
        return (Op) ops.get(i);
    return null;
  }

  /** The operation after the given one, or null for the last. */
  public Op getNextOp(int org, int job, long seq)
  {
    List ops = getOps(org, job);
    for (int i = 0; i < ops.size(); i++)
      if (((Op) ops.get(i)).seq > seq)
        return (Op) ops.get(i);
    return null;
  }

  /**
   * The rows of a view of the navigation tree, each a map of column name to value: the
   * departments, the resources of each department, the jobs with operations in each department
   * (the department's dispatch list) and those operations.
   */
  public List getRows(String view)
  {
    List rows = new ArrayList();
    if (view.equals("WIP_SF_DEPARTMENTS_V"))
      for (int i = 0; i < mDepts.size(); i++)
      {
        String[] d = (String[]) mDepts.get(i);
        Map row = deptRow(d);
        row.put("DESCRIPTION", d[4]);
        row.put("LABEL", d[3] + " - " + d[4]);
        rows.add(row);
      }
    else if (view.equals("WIP_SF_DEPT_RESOURCES_V"))
      for (int i = 0; i < mResources.size(); i++)
      {
        String[] r = (String[]) mResources.get(i);
        Map row = deptRow(getDept(Integer.parseInt(r[1]), Integer.parseInt(r[2])));
        row.put("RESOURCE_ID", Integer.valueOf(r[3]));
        row.put("RESOURCE_CODE", r[4]);
        row.put("DESCRIPTION", r[5]);
        row.put("LABEL", r[4] + " - " + r[5]);
        rows.add(row);
      }
    else if (view.equals("WIP_DEPT_IMM_DISPATCH_V") || view.equals("WIP_SF_DEPT_JOB_OPS_V"))
      for (int i = 0; i < mOps.size(); i++)
      {
        Op o = (Op) mOps.get(i);
        Job j = getJob(o.org, o.job);
        Map row = deptRow(getDept(o.org, o.dept));
        row.put("WIP_ENTITY_ID", Integer.valueOf(j.id));
        row.put("WIP_ENTITY_NAME", j.name);
        row.put("ASSEMBLY", j.assembly);
        if (view.equals("WIP_DEPT_IMM_DISPATCH_V"))
        {
          row.put("LABEL", j.name + " - " + j.assembly);
          if (!containsKey(rows, row, new String[] {"DEPARTMENT_ID", "WIP_ENTITY_ID"}))
            rows.add(row);
          continue;
        }
        row.put("OPERATION_SEQ_NUM", Integer.valueOf(o.seq));
        row.put("OPERATION_CODE", o.code);
        row.put("STATUS_TYPE", Integer.valueOf(j.status));
        row.put("PRIMARY_UOM_CODE", j.uom);
        row.put("LABEL", o.seq + " " + o.code + ": queue " + format(o.steps[0]) + ", run "
                + format(o.steps[1]) + ", to move " + format(o.steps[2]));
        rows.add(row);
      }
    return rows;
  }

  private static Map deptRow(String[] d)
  {
    Map row = new HashMap();
    row.put("ORGANIZATION_ID", Integer.valueOf(d[1]));
    row.put("DEPARTMENT_ID", Integer.valueOf(d[2]));
    row.put("DEPARTMENT_CODE", d[3]);
    return row;
  }

  private static boolean containsKey(List rows, Map row, String[] columns)
  {
    for (int i = 0; i < rows.size(); i++)
    {
      boolean same = true;
      for (int c = 0; c < columns.length; c++)
        same &= ((Map) rows.get(i)).get(columns[c]).equals(row.get(columns[c]));
      if (same)
        return true;
    }
    return false;
  }

  /** A quantity as the screens show it: whole numbers without a fraction. */
  public static String format(double quantity)
  {
    return (quantity == Math.rint(quantity)) ? String.valueOf((long) quantity) : String.valueOf(quantity);
  }
}
