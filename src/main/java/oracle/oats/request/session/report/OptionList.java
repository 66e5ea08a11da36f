/*
 * Runs a configured query and turns its rows into choice lists or counter definitions. getOptions
 * has three modes chosen by col: value and name pairs from the first two columns, plain strings
 * from one column, or strings from one column ordered by a comma-separated parameter value.
 * getCounters maps named columns to CounterDefinitionUI objects. Both close the result set
 * themselves and convert SQL errors to ReportException 102.
 */
package oracle.oats.request.session.report;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

import oracle.oats.client.console.counter.CounterDefinitionUI;

import org.apache.log4j.Logger;

public class OptionList extends QueryConfig
{

	private final static Logger s_logger = Logger.getLogger(OptionList.class.getName());

	/**
	 * Names the query parameter whose comma-separated value gives the output order.
	 */
	private String m_sReorderByParam;

	/**
	 * 1-based column holding each row's ordering key; the default 0 leaves reordering off.
	 */
	private int m_idxReorderColumn;

	public OptionList(String file, String name, String columnNames, EngineConfig engineConfig)
	{
	    super(file, name, columnNames, engineConfig);
	}

	public void addReorder(String param, int col)
	{
	    m_sReorderByParam = param;
	    m_idxReorderColumn = col;
	}

	/** Run the query with the passed in input params and return the results */
	public final ArrayList getOptions(Database db, Properties input, int col) throws ReportException
	{
	    if (s_logger.isDebugEnabled())
	    {
		s_logger.debug("options requested: " + getName());
	    }
	    ArrayList options = new ArrayList();
	    ResultSet rs = null;

	    boolean bReorder = m_idxReorderColumn > 0;

	    try
	    {
		rs = getQuery(input).getResultSet(db);

		if (rs == null)
		{
		    return options;
		}

		int colCount = rs.getMetaData().getColumnCount();

		if (col > colCount)
		{
		    s_logger.error("col=" + col);
		    throw new ReportException(101, "Column number mismatch");
		}
		// Pair mode reads columns 1 and 2, so it needs at least two columns.
		if (col == 0 && colCount < 2)
		{
		    throw new ReportException(101, "Column number mismatch");
		}

		String[] astrOrderBy = null;
		String[] astrOptions = null;
		if (bReorder)
		{
		    String sValues = getParameterValue(m_sReorderByParam);
		    // A missing parameter gives an empty order list, so every row is dropped from the
		    // result.
		    if (sValues == null)
		    {
			astrOrderBy = new String[0];
		    }
		    else
		    {
			astrOrderBy = sValues.split(",");
		    }
		    astrOptions = new String[astrOrderBy.length];
		}

		while (rs.next())
		{
		    if (col == 0)
		    {
			// Each pair holds column 1 as "value" and column 2 as "name".
			Properties p = new Properties();
			p.setProperty("value", getRSString(rs, 1));
			p.setProperty("name", getRSString(rs, 2));
			options.add(p);
		    }
		    else if (bReorder)
		    {
			String sOption;
			String sOrderBy;

			// Each branch reads the lower-numbered column first, so columns are fetched left to
			// right.
			if (col < m_idxReorderColumn)
			{
			    sOption = getRSString(rs, col);
			    sOrderBy = getRSString(rs, m_idxReorderColumn);
			}
			else if (col > m_idxReorderColumn)
			{
			    sOrderBy = getRSString(rs, m_idxReorderColumn);
			    sOption = getRSString(rs, col);
			}
			else
			{
			    sOrderBy = sOption = getRSString(rs, col);
			}

			// Rows whose key is not in the order list are dropped, and a repeated key overwrites
			// the earlier row. With order "b,a" and rows (X, key a), (Y, key b), the slots become
			// [Y, X].
			int idx = getStringIndex(astrOrderBy, sOrderBy);
			if (idx >= 0 && idx < astrOptions.length)
			    astrOptions[idx] = sOption;
		    }
		    else
		    {
			options.add(getRSString(rs, col));
		    }

		}

		if (bReorder)
		{
		    // Emits options in parameter order, skipping slots no row filled.
		    for (int i = 0; i < astrOptions.length; i++)
		    {
			if (astrOptions[i] != null)
			    options.add(astrOptions[i]);
		    }
		}

	    }
	    catch (java.sql.SQLException sqlExc)
	    {
		s_logger.error("error retrieving options for column " + col, sqlExc);
		if (s_logger.isDebugEnabled())
		{
		    s_logger.debug(toString());
		}
		throw new ReportException(102, "Database error");
	    }
	    finally
	    {
		// Closes the result set on every path, including the early empty return.
		Database.closeResultSet(rs);
	    }

	    if (s_logger.isDebugEnabled())
	    {
		s_logger.debug(options.size() + " option(s) returned:" + Utils.NEWLINE);
		for (int i = 0; i < options.size(); i++)
		{
		    String s = "[unknown]";
		    if (col == 0)
		    {
			Properties p = (Properties) options.get(i);
			s = p.getProperty("name") + ":" + p.getProperty("value");
		    }
		    else
		    {
			s = (String) options.get(i);
		    }

		    s_logger.debug("[" + (i + 1) + "] " + s + Utils.NEWLINE);
		}

	    }
	    return options;
	}

	public final ArrayList<CounterDefinitionUI> getCounters(Database db, Properties input) throws ReportException
	{
	    if (s_logger.isDebugEnabled())
	    {
		s_logger.debug("options requested: " + getName());
	    }
	    ArrayList<CounterDefinitionUI> counters = new ArrayList<CounterDefinitionUI>();
	    ResultSet rs = null;

	    try
	    {
		rs = getQuery(input).getResultSet(db);

		if (rs == null)
		{
		    return counters;
		}

		while (rs.next())
		{
		    // Reads columns by name, so the query must return sessionName, machineName,
		    // counterName, objName, instName and counterId.
		    String sSession = getRSString(rs, "sessionName");
		    String sMachine = getRSString(rs, "machineName");
		    String sCounter = getRSString(rs, "counterName");
		    String sObject = getRSString(rs, "objName");
		    String sInstance = getRSString(rs, "instName");
		    int id = rs.getInt("counterId");

		    counters.add(new CounterDefinitionUI(id, sSession, new String[]
		    { sMachine, sCounter, sObject, sInstance }, ""));
		}
	    }
	    catch (java.sql.SQLException sqlExc)
	    {
		s_logger.error("error retrieving counters ", sqlExc);
		if (s_logger.isDebugEnabled())
		{
		    s_logger.debug(toString());
		}
		throw new ReportException(102, "Database error");
	    }
	    finally
	    {
		Database.closeResultSet(rs);
	    }

	    if (s_logger.isDebugEnabled())
	    {
		s_logger.debug(counters.size() + " counters(s) returned:" + Utils.NEWLINE);
		for (int i = 0; i < counters.size(); i++)
		{
		    String s = counters.get(i).toString();

		    s_logger.debug("[" + (i + 1) + "] " + s + Utils.NEWLINE);
		}

	    }
	    return counters;
	}

	/** Run the query with the passed in input params and return the results */
	public final ResultSet getResultSet(Database db, Properties prop) throws SQLException
	{
	    // The result set is returned open, so the caller must close it.
	    return getQuery(prop).getResultSet(db);
	}

	private int getStringIndex(String[] astr, String s)
	{
	    for (int i = 0; i < astr.length; i++)
	    {
		// Returns the first matching index; s is never null because getRSString maps SQL NULL to
		// "".
		if (s.equals(astr[i]))
		    return i;
	    }
	    return -1;
	}

	private String getRSString(ResultSet rs, int iCol) throws SQLException
	{
	    String s = rs.getString(iCol);
	    // SQL NULL becomes an empty string, so callers never receive null.
	    return s == null ? "" : s;
	}

	private String getRSString(ResultSet rs, String sCol) throws SQLException
	{
	    String s = rs.getString(sCol);
	    return s == null ? "" : s;
	}
}
