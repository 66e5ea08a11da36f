/*
 * Generates an XML data document from a parsed data template or data model by running SQL queries,
 * stored procedures, ref cursors and XML or web-service sources, and streams their rows as nested
 * tags. The parser made by setDataTemplate or setDataModel supplies data sources, groups,
 * parameters, triggers and bind values. writeXML opens a UTF-8 writer on the caller's stream, then
 * processXML runs triggers, header, parameters, group data and footer in that order. Groups
 * collect their tags in StringList buffers, which are flushed to the stream when a top-level group
 * breaks. Statements, LOB buffers and auto-commit settings are restored in a finally block after
 * each run.
 */
package oracle.apps.xdo.dataengine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.xdo.XDOException;
import oracle.apps.xdo.common.log.Logger;
import oracle.apps.xdo.dataengine.datasource.XMLStatement;
import oracle.apps.xdo.dataengine.datasource.http.HTTPParameter;
import oracle.apps.xdo.dataengine.datasource.xml.XMLResultSet;
import oracle.apps.xdo.dataengine.datasource.xml.XMLUtil;
import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.InputSource;

public class XMLPGEN
{
  public static final String RCS_ID = "$Header: XMLPGEN.java 115.6 2005/06/12 04:56:36 builduser noship $";
  /**
   * Evaluated once when the class is initialised, so the header string is registered with
   * VersionInfo as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.xdo.dataengine");

  /**
   * Parsed template; every data source, group, parameter and bind value used below comes from it,
   * so most methods require it to be set first.
   */
  DataTemplateParser _parser = null;
  /**
   * Buffered UTF-8 writer created by openStream; writeToStream and writeLobStream both write
   * through it, and closeStream only flushes it.
   */
  BufferedWriter _outStream;
  /**
   * Main connection, used for triggers, group filters and stored procedure calls; processXML falls
   * back to the parser's connection when this is null.
   */
  Connection conn = null;
  /**
   * Data source whose rows are being iterated; writeGroup compares against it to decide whether a
   * child group needs its own fetch.
   */
  DataSource _currentDataSource;
  /**
   * Start time in milliseconds, used to log the total generation time.
   */
  long processStart;
  Format format = new Format();

  /**
   * Row cap for sample output; -1 means no cap, and only a positive value is passed to setMaxRows.
   */
  private int sampleDataMaxRows = -1;

  /**
   * Auto-commit state of the main connection when processXML started, so it can be switched back
   * on afterwards.
   */
  private boolean autoCommit = false;
  /**
   * Connections from setConnections whose auto-commit was on and was turned off; processXML
   * switches each back on.
   */
  private Vector  _connectionsCommitStatus;

  /**
   * Optional names that replace the default row tag (the data source name) and rowset tag (LIST_
   * plus the name) in default output.
   */
  private String _rowTag    = null;
  private String _rowSetTag = null;

  protected boolean _includeParameter = true;
  protected boolean _includeRowSetTag = true;
  private Hashtable _connections;

  /**
   * LOB buffer shared by all data sources; updateMetaData creates it when the first LOB column
   * appears.
   */
  protected boolean sasBinding = false;
  protected LOBList loblist = null;

  //holds datamodel related property variables
  private int  mDBFetchSize;
  DataModelProps mDataModelProps;
  private String mTagCase;
  /**
   * Kind of StringList to create, copied from the data model's scalable setting by initProperties.
   */
  protected int DEFAULT_STRING_LIST = 1;
  /**
   * Rows read from the data source being processed; reset at the start of each fetch.
   */
  int _rowCount = 0;
  /**
   * Controls whether writeHeader emits the XML declaration; cleared only for one call by
   * processMergedDataSet.
   */
  boolean  mHeaderFlag = true;

  /**
   * Creates the logger and empty data model properties; a template must still be supplied through
   * setDataTemplate or setDataModel.
   */
  public XMLPGEN()
  {
    Logger.init();
    mDataModelProps = new DataModelProps();
  }

  /**
   * Builds the parser from a template string and gives it the connection; unlike setDataTemplate
   * it does not call templateParser here.
   */
  public XMLPGEN(String template, Connection conn)
    throws XDOException, SQLException
  {
    _parser   = new DataTemplateParser(template, this);
    this.conn = conn;
    _parser.setConnection(this.conn);
    _parser.setConnections(_connections);
    processStart = System.currentTimeMillis();
  }

  /**
   * Set the template to be processed.
   */
  public void setDataTemplate(InputStream templateStream)
    throws  XDOException
  {
    // Replaces any earlier parser, then parses the whole template at once, with the current
    // properties applied before templateParser runs.
    Logger.log("Template parsing started...", 1);
    this._parser  = new DataTemplateParser(templateStream, this);
    // With no connection yet, the parser keeps its own, which processXML can later pick up.
    if (conn != null)
      _parser.setConnection(this.conn);
    processStart = System.currentTimeMillis();
    _parser.setProperties(this.mDataModelProps);
    _parser.templateParser();
    Logger.log("Template parsing completed...", 1);
  }

  /**
   * Set the data model to be processed.
   */
  public void setDataModel(InputStream templateStream)
    throws  XDOException
  {
    // Same as setDataTemplate but builds a DataModelParser and also passes the named connections;
    // any construction error is wrapped in XDOException.
    Logger.log("Template parsing...", 1);
    try {
      this._parser  = new DataModelParser(templateStream, this);
    } catch (Exception e){
      throw new XDOException(e);
    }
    if (conn != null)
      _parser.setConnection(this.conn);
    _parser.setConnections(this._connections);
    processStart = System.currentTimeMillis();
    _parser.setProperties(this.mDataModelProps);
    _parser.templateParser();
    Logger.log("Template parsing completed....", 1);
  }

  public void setDataTemplateAsString(String template)
    throws  XDOException
  {
    try
    {
      // The string is encoded as UTF-8 bytes so the parser reads the same characters back; the
      // encoding exception cannot normally occur for UTF-8 but is still wrapped.
      setDataTemplate(new ByteArrayInputStream(template.getBytes("UTF-8")));
    }
    catch (java.io.UnsupportedEncodingException exx)
    {
      Logger.log("Exception encounter while setting Data " +
                 "Template....", 4);
      throw new XDOException(exx);
    }
  }

  /**
   * Stores the connection and passes it to an existing parser; a parser created later receives it
   * in setDataTemplate or setDataModel.
   */
  public void setConnection(Connection connection)
  {
    this.conn = connection;
    if (_parser != null)
      _parser.setConnection(this.conn);
  }

  /**
   * Finds a connection, turns off auto-commit for the run, produces the data, then always cleans
   * up. Without any connection it logs and returns having written nothing.
   */
  private void processXML()
    throws  XDOException,
            SQLException
  {
    if (conn == null)
    {
      if(conn == null && _parser.conn != null)
        conn        = _parser.conn;
      else
      {
        Logger.log("There is no Database Connection.....",
                   1);
        return;
      }
    } else {
       try {
        // Auto-commit is switched off so that all queries and triggers run in one transaction; a
        // failure here is only logged.
        autoCommit = conn.getAutoCommit();
        if (autoCommit)
          conn.setAutoCommit(false);
      }
      catch (SQLException sql)
      {
        Logger.log(sql);
      }
    }
    try
    {
      Logger.log("Start process Data", 1);
      processData();
      Logger.log("Data Generation Completed...", 3);
      Logger.log("Total Data Generation Time " +
      DEUtil.getFormattedTime(processStart, System.currentTimeMillis())
      , 3);
    }
    finally
    {
      // Cleanup order: close statements, flush output, release LOB buffers, restore auto-commit,
      // then clear the shared StringList storage.
      closeAllStatements();

      closeStream();
      if (loblist != null)
        loblist.clearLOB();
      // Only restores when auto-commit was on at the start; a connection that began with it off is
      // left unchanged.
      if (autoCommit == true)
        conn.setAutoCommit(autoCommit);
      if (_connectionsCommitStatus != null
        && _connectionsCommitStatus.size() > 0)
      {
        for (Enumeration enumeration = _connectionsCommitStatus.elements(); enumeration.hasMoreElements();)
        {
          ((Connection)enumeration.nextElement()).setAutoCommit(true);
        }
      }

      StringList.createStringList(DEFAULT_STRING_LIST).cleanup();
    }
  }

  /**
   * Main output entry point; the stream is wrapped but not closed, so the caller still owns it
   * after this returns.
   */
  public void writeXML(OutputStream outStream)
    throws  XDOException,
    SQLException
  {
    openStream(outStream);
    processXML();
  }

  /**
   * Trigger type 5 (which also builds the parameter block) runs first, then type 0, before any
   * output; type 1 runs only after the footer is written.
   */
  private void processData()
    throws  XDOException,
            SQLException
  {
    Logger.log("Process Data ...", 1);
    try
    {
      executeTriggers(5);
      executeTriggers(0);
      extractFlexExpression();
      writeHeader();
      if (_includeParameter)
        writeParameters();
      Logger.log("Writing Data ...", 1);

      writeGroupStructure();
      writeFooter();
      executeTriggers(1);
    }
    catch (XDOException exx)
    {
      // An XDOException from any step is wrapped again, so callers see the original as its cause.
      throw new XDOException(exx);
    }
  }

  /**
   * Write data to the output stream
   * using child group structure defined by user
   * in data template
   *
   */

  private void writeGroupStructure()
    throws  SQLException,
    XDOException
  {
    // Walks the report's direct children in template order: each data group is written with its
    // rowset tags, and each report-level element is written as its own tag.
    DataGroup rootGroup = _parser.getRootGroup();
    // A template without groups falls back to a flat dump of the parent data source's rows.
    if (rootGroup == null) // no group structure in template, write the default one.
    {
      writeDefaultGroup(null);
      return;
    }

    // Summary column dependencies are resolved before any row is read, so totals can be kept while
    // groups are written.
    rootGroup.createDependentSummaryColumnList();
    Iterator it = rootGroup.getChildComponent();
    while (it.hasNext())
    {
      Object obj = it.next();
      if (obj instanceof DataGroup)
      {
        DataGroup grObj = (DataGroup)obj;
        // Only groups whose parent is the report are started here; deeper groups are written by
        // writeGroup through their parent.
        if (grObj.getParent() != null && grObj.getParent().getName().equalsIgnoreCase("report"))
        {
          if (_includeRowSetTag) {
            writeToStream(grObj.startRowSetTag);
          }

          writeData(grObj);

          if( _includeRowSetTag) {
            writeToStream(grObj.endRowSetTag);
          }
        }
      }
      else if (obj instanceof DataElement)
      {
        writeToStream(_parser.getReportElement((DataElement)obj));
      }
    }
  }

  /**
   * Writes a flat result: one wrapper tag, then one tag per row with one child tag per column.
   * Uses the given data source, or the parser's parent data source when null.
   */
  private void writeDefaultGroup(DataSource ds)
    throws  SQLException,
            XDOException
  {
    DataSource dSource       = null;
    ResultSet rset           = null;
    if (ds != null)
      dSource  = ds;
    else
      dSource = _parser.getParentDataSource();

    // for all the XML and WEBSERVICES data source we use default XML routine.
    if (!dSource.getDataSourceType().equalsIgnoreCase("sqlQuery")) {
      processDefaultXMLDataSource(dSource);
      return;
    }

    if (dSource.multiParse)
      _parser.replaceSubstituteVariables(dSource);
    String query =   dSource.getSubsSQLQuery();
    try
    {
      // A prepared statement is reused across calls unless the query was reparsed, in which case
      // the old one is closed and the new text prepared.
      if (dSource.statement == null || dSource.parsed)
      {
        if (dSource.statement != null)
          dSource.statement.close();
        dSource.parsed    = false;
        dSource.statement = dSource.connection.prepareStatement(query);
        setRowPrefetchSize(dSource, mDBFetchSize);
        if (sampleDataMaxRows > 0)
            dSource.statement.setMaxRows(sampleDataMaxRows);
        Logger.log("Sql Query :  " + dSource.getSubsSQLQuery(), 1);
      }

      Iterator it = dSource.getBindVariableList();
      while (it.hasNext())
      {
        BindAttribute bindAttr = (BindAttribute)it.next();
        Object value           =  _parser.getBindValue(bindAttr);
        // An empty string is bound as SQL NULL, so an empty parameter behaves like a missing one
        // in the query.
        if(value instanceof String && ((String)value).length() == 0)
          value = null;
        if( value == null)
          dSource.statement.setString(bindAttr.index,null);
        else
          dSource.statement.setObject(bindAttr.index, value);
        Logger.log(bindAttr.index + ":" + value, 1);
      }
      rset = dSource.statement.executeQuery();
      ResultSetMetaData rsetMeta = rset.getMetaData();
      // Both arrays are indexed from 1 to match JDBC columns; slot 0 is left unused.
      String[] colName           = validateColumnsName(rsetMeta);
      int[] colType              = getColumnsDataTypes(rsetMeta);

      // A non-empty rowset tag replaces the default wrapper; for a source named EMP the default is
      // LIST_EMP.
      if (_rowSetTag != null && _rowSetTag.length() >0) {
        writeToStream("<" + _rowSetTag + ">");
      } else {
        writeToStream("<LIST_" + dSource.getName() + ">");
      }
      // A non-empty row tag replaces the data source name as the tag around each row.
      if (_rowTag  != null && _rowTag.length() > 0) {
          while (rset.next()) {
            writeDefaultRow(_rowTag, rset, colType, colName);
          }
      } else {
        while (rset.next()) {
          writeDefaultRow(dSource.getName(), rset, colType, colName);
        }
      }
      if (_rowSetTag != null && _rowSetTag.length() >0) {
        writeToStream("</" + _rowSetTag + ">");
      } else {
        writeToStream("</LIST_" + dSource.getName() + ">");
      }
      rset.close();
    }
    catch (Exception exx)
    {
      // Any failure, including from the stream helpers, is wrapped in XDOException and ends the
      // run.
      throw new XDOException(exx);
    }
  }

  /**
   * Picks the fetch routine by data source type: sqlQuery and refCursor go through JDBC, anything
   * else through XMLStatement. A null group means the root group.
   */
  private void writeData(DataGroup group)
    throws  SQLException
  {
    if (group == null)
      group = _parser.getRootGroup();
    DataSource ds  = group.getDataSource();
    String type = ds.getDataSourceType();
    if (type.equalsIgnoreCase("sqlQuery") ||
      type.equalsIgnoreCase("refCursor"))
      processSQLDataSource(group);
    else
      processNonSQLDataSource(group);
   }
  /**
   * Processes a data source defined as 'sqlQuery' or 'refCursor'
   * in the data template.
   *
   */
  private void processSQLDataSource(DataGroup group) throws SQLException
  {
    // Reads all rows of a group's query and drives group breaks. Each row loads new column values,
    // processGroup compares them with the previous row's values, then the old values move forward.
    DataSource dSource       = group.getDataSource();
    if (dSource.multiParse)
      _parser.replaceSubstituteVariables(dSource);
    ResultSet rset           = null;
    String query             = dSource.getSubsSQLQuery();
    // Both counters start at zero so a fetch that returns no rows leaves rowCount at 0, which
    // writeGroup uses to skip the group's tags.
    _rowCount                = 0;
    dSource.rowCount         = 0; // Reset the rowCount value.

    if (dSource.statement == null || dSource.parsed)
    {
      if (dSource.statement != null)
        dSource.statement.close();
      dSource.parsed    = false;
      // Stored procedures are prepared as callable statements on the main connection; other
      // queries on the data source's own connection.
      if (!dSource.getDataSourceSubType().equalsIgnoreCase("storedProcedure"))
        dSource.statement = dSource.connection.prepareStatement(query);
      else
        dSource.setcallForProcedure(conn.prepareCall(query));
      setRowPrefetchSize(dSource, mDBFetchSize);

      if (sampleDataMaxRows > 0)
        dSource.statement.setMaxRows(sampleDataMaxRows);

      Logger.log("Sql Query :" + dSource.getName() + ": " + query, 1);
    }
    // Bind values are set and the query run on every call, so a child query is re-run with the
    // parent's current values.
    if (!dSource.getDataSourceSubType().equalsIgnoreCase("storedProcedure"))
      rset     = processQuery(dSource);
    else
      rset     = processStoredProcedure(dSource);
    dSource.resultSet = rset;

    // Column metadata is mapped only the first time; setMetaDataFlag records that it has been
    // done.
    if (group.getDataSource().getMetaDataFlag())
    {

      updateMetaData(dSource, rset.getMetaData());
      dSource.setMetaDataFlag();
    }

    // updateMetaData may have just changed the type to refCursor when the query returns a single
    // cursor column, in which case the inner result set is opened and its columns mapped instead.
    if (dSource.getDataSourceType() != null && dSource.getDataSourceType().equals("refCursor"))
    {
      rset = getRefCursorResultSet(rset);
      updateMetaData(dSource, rset.getMetaData());
    }
    // The first row fills both old and new values, so no break happens on it; each later row can
    // end the previous group.
    if (rset.next())
    {
      updateFirstRow(dSource, rset);
      _rowCount++;
      dSource.rowCount++;
      while (rset.next())
      {
        _rowCount++;
        updateColumnValue(dSource, rset);
        // old value contains a value from the previous fetch.
        // so used it to compare..
        _currentDataSource = dSource;
        processGroup(group);
        dSource.updateDataColumnOldValues();
        // rowCount is increment for each row, so that
        // group breaking can work on boundary case.
        dSource.rowCount++;
      }
      // write last row.

      if (group.childGroupCount > 0)
        _currentDataSource = dSource;
      // The final row is never followed by a break, so a top-level group writes it here; a nested
      // group's final row is written by writeGroup after this fetch returns.
      if (group.getParent().getName().equals("report"))
      {
        _currentDataSource = dSource;
        writeGroup(group);
        writeRowSetListToStream(group.rowSetList);
      }
    }
    rset.close();
  }

    /**
   * Set parameters into _parser.
   *
   * @param h Map object has Paramter object's collection
   * @see Parameter
   */
  void setParameters(Hashtable h)
  {
    _parser.setParameters(h);
  }

  /**
   * Set parameters into _parser.
   *
   * @param parameters ArrayList object has Paramter object's collection
   * @see Parameter
   */
  void  setParameters(ArrayList parameters)
  {
   if (parameters != null && !parameters.isEmpty())
    _parser.setParameters(parameters);
  }

  /**
   * Get parameters from _parser.
   * @see Parameter
   */
  ArrayList getParameters()
  {
    return _parser.getParameters();
  }

  /**
   * Call trigger procedures.
   */
  private void executeTriggers(int triggerType)
    throws  SQLException,
            XDOException
  {

   if (_parser._defaultPackage == null ||
       _parser._defaultPackage.length() == 0)
     return;

    // the parameter PL/SQL block is built only for trigger type 5.
    if (triggerType==5)
      _parser.constructParameterPLSQLBlock();

    Iterator   it = _parser.getDataTriggersList();
    Logger.log("Executing data triggers...", 1);
    while(it.hasNext())
    {
      DataTrigger trg   = (DataTrigger)it.next();
      if (trg.getType()== triggerType)
      {
        String procName = trg.getTriggerCode();
        // Triggers with no code are skipped instead of sent to the database.
        if (procName == null || procName.equals(""))
          continue;

        CallableStatement cstmt    = null;

        Logger.log(procName, 1);
        // call trigger procedure
        int indStat = 1;
        try {
          cstmt             = conn.prepareCall(procName);
          Iterator parIt    = trg.getBindVariableList();
          while (parIt.hasNext())
          {
            BindAttribute ba = (BindAttribute)parIt.next();
            // The bind named XDO_OUT_PARAMETER is the trigger's integer status; every other bind
            // takes its value from the parser.
            if (ba.name.equals("XDO_OUT_PARAMETER"))
            {
              indStat = ba.index;
              cstmt.registerOutParameter(indStat, Types.INTEGER);
            }
            else
            {
              Object value     = _parser.getBindValue(ba);
              if (value == null)
                cstmt.setString(ba.index,null);
              else
                cstmt.setObject(ba.index, value);
              Logger.log(ba.index + ":" + value + " :", 1);
            }
          }
          cstmt.execute();

          int status  = cstmt.getInt(indStat);
          // Only a status of 1 lets the run continue; any other value, such as 0, stops generation
          // with an XDOException naming the trigger.
          if (status != 1)
            throw new XDOException("!!Error : trigger '" +
                                   trg.getName() + "'" + " returns status as 'false'");
          cstmt.close();
          cstmt = null;
        }
        catch (SQLException exx)
        {
          Logger.log("SQLException encounter while executing data trigger....", 4);
          // A database error is logged and turned into XDOException, so a failing trigger stops
          // the whole run.
          throw new XDOException(exx);
        }
      }
    }
  }


  /**
   * Builds all parameter tags into one buffer and writes it in a single call. Only parameters
   * marked for inclusion in output appear.
   */
  private void  writeParameters()
  {
    Iterator it             = _parser.getParameterList();
    StringBuffer sbuff = new StringBuffer(4096);

    while (it.hasNext())
    {
      Parameter par = (Parameter)it.next();
      Logger.log(par.getName(), 1);
      if (par._include_in_output.equalsIgnoreCase(XDOProperties.TRUE)){

        String tag = par.getName();
        // Relies on initProperties having set mTagCase; the same upper or lower casing is applied
        // to header and footer tags.
        if (mTagCase.equalsIgnoreCase("upper"))
          tag = tag.toUpperCase();
        else if (mTagCase.equalsIgnoreCase("lower"))
          tag = tag.toLowerCase();

        sbuff.append("<" + tag + ">");
        // Value formatting by type: strings are escaped, null gives an empty tag, dates and
        // timestamps use the canonical format, arrays become a bracketed list, anything else uses
        // its toString.
        if (par.getValue() instanceof java.lang.String)
           sbuff.append(DEUtil.escapeText((String) par.getValue()));
        else if (par.getValue() == null)
           sbuff.append("");
        else if (par.getValue() instanceof java.sql.Timestamp)
           sbuff.append(format.formatToCanonicalTimestamp((java.sql.Timestamp)par.getValue()));
        else if (par.getValue() instanceof java.sql.Date)
          sbuff.append(format.formatToCanonicalDate((java.sql.Date)par.getValue()));
        else if (par.getValue() instanceof java.lang.Object[]) {
          // Each element is escaped separately and joined with a comma and space, so the array
          // {"A","B"} is written as [A, B] and an empty array as [].
          Iterator i  = (new ArrayList(Arrays.asList((Object[])par.getValue())).iterator());
          boolean flag  = i.hasNext();
          sbuff.append("[");
          for(; flag;)
          {
            sbuff.append(DEUtil.escapeText(String.valueOf(i.next())));
            flag  = i.hasNext();
            if(flag)
              sbuff.append(", ");
          }
          sbuff.append("]");
        }
        else
          sbuff.append(par.getValue());

        sbuff.append("</" + tag + ">");
      }
    }
    writeToStream(sbuff.toString());
  }

  /**
   * Writes the XML declaration, unless mHeaderFlag was cleared, and then the parser's header text.
   */
  private void  writeHeader()
  {
    if (mHeaderFlag) {
      writeToStream("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    }

    // write the header unless only a rowset tag without parameters is wanted
    if (_rowSetTag==null || _rowSetTag.length()<=0 || _includeParameter) {
      String header = _parser.getHeader();
      if (mTagCase.equalsIgnoreCase("upper"))
        header = header.toUpperCase();
      else if (mTagCase.equalsIgnoreCase("lower"))
        header = header.toLowerCase();
      writeToStream(header);
    }

    // The flag is set again so that only the single writeXML call made by processMergedDataSet
    // leaves out the declaration.
    mHeaderFlag = true;
  }

  private void writeFooter()
  {
    // if parameter is set to true then write footers else skip it.
    if (_rowSetTag==null || _rowSetTag.length()<=0 || _includeParameter) {
      String footer = _parser.getFooter();
      if (mTagCase.equalsIgnoreCase("upper")) {
        footer = footer.toUpperCase();
      } else if (mTagCase.equalsIgnoreCase("lower")) {
        footer = footer.toLowerCase();
      }
      writeToStream(footer);
    }
  }

  private void openStream(OutputStream outStream)
  {
    try
    {
      // The writer holds about one million characters before it writes to the stream; an encoding
      // failure is only logged and leaves the writer unset.
      _outStream = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"), 1024000);
    }
    catch (Exception exx)
    {
      Logger.log(exx);
    }
  }

  /**
   * Flushes without closing, so the caller's stream stays open for further output such as
   * processMergedDataSet's closing tags.
   */
  private void closeStream()
  {
    try
    {
      _outStream.flush();
    }
    catch (Exception exx)
    {
      Logger.log(exx);
    }
  }

  /**
   * Each call writes the string followed by a newline; write errors are logged and generation
   * continues.
   */
  private void writeToStream(String str)
  {
    try
    {
      _outStream.write(str + "\n");
    }
    catch (Exception ex)
    {
      Logger.log(ex);
    }
  }

  /**
   * Loads the current row into the data source's elements as new values, without touching old
   * values, so groupBreak can compare the two.
   */
  private void updateColumnValue(DataSource dSource, ResultSet rset)
  {
    try
    {
      // LOB columns are copied into the shared LOBList, character LOBs (type 5) as text and the
      // rest as bytes; an error on one LOB is logged and the other columns are still read.
      if (dSource.hasLobColumns)
      {
        Iterator itElement = dSource.getLobElementList();
        while (itElement.hasNext())
        {
          DataElement de = (DataElement)itElement.next();
          try
          {
            if (de.dataType == 5)
              loblist.writeCharLob(de, LOBHandler.getCharacterStream(rset, de.columnIndex));
            else
              loblist.writeByteLob(de, rset.getBinaryStream(de.columnIndex));
          }
          catch (SQLException sex)
          {
            Logger.log(sex);
          }
        }
      }
      Iterator it  = dSource.getColumnElementList();
      while (it.hasNext())
      {
        DataElement de   = (DataElement)it.next();
        // Type 4 is formatted as a canonical timestamp string so old and new values compare as
        // text.
        if (de.dataType == 4)
          de.setNewValue(format.formatToCanonicalTimestamp(rset.getTimestamp(de.columnIndex)));
        else if(de.dataType==5||de.dataType==6)
          {
            // LOB columns are handled above
          }
        else if (de.dataType==0 || de.dataType==Integer.MAX_VALUE)
        {
          String val  = (String)_parser.getBindValue(de.getColumnSource());
          de.setNewValue(val);
        }
        else
          de.setNewValue(rset.getString(de.columnIndex));
      }

      // Query columns that match no element are still tracked by value, so they can serve as bind
      // values for child queries.
      Iterator it1 = dSource.getDataColumnList();
      while (it1.hasNext())
      {
        DataColumn dColumn = (DataColumn)it1.next();
        if(dColumn.dataType == 5 || dColumn.dataType == 6)
        {
          // LOB columns are not kept as string values
        }
        else
        dColumn.value  = rset.getString(dColumn.columnIndex);
      }
    }
    catch (SQLException exx)
    {
      Logger.log(exx);
    }
  }

  /**
   * Writes one row as a tag holding one child tag per column. Columns are read from 1 to
   * colType.length - 1, matching the slot 0 left unused by the array builders.
   */
  private void writeDefaultRow(String rowTag, ResultSet  rset,
                               int[] colType,  String[] colName)
  {
    writeToStream("<" + rowTag + ">");

    try {
      for (int i = 1; i < colType.length; i++) {
        String colNameValue = colName[i];
        int colTypeValue    = colType[i];
        // Type 4 is written as a canonical timestamp, type 10 as a nested result set, type 6 and 8
        // as encoded images, type 5 streamed as text, and all others as escaped strings.
        if(colTypeValue == 4)
          writeToStream("<" + colNameValue + ">" +
             format.formatToCanonicalTimestamp(rset.getTimestamp(i)) +
              "</" + colNameValue + ">");
        else if (colTypeValue == 10) {
          // The nested result set gets its own column names from its own metadata, and is closed
          // by writeNestedResultSet.
          ResultSet newRset = (ResultSet)rset.getObject(i);
          writeNestedResultSet(newRset, colNameValue, validateColumnsName(newRset.getMetaData()));
        }//for blob
        else if (colTypeValue == 6) {
          writeToStream("<" + colNameValue + ">" +
                        LOBHandler.getBlobAsImage(rset.getObject(i)) + "</" + colNameValue + ">");
        }
        // for CLOB
        else if (colTypeValue == 5) {
          writeLobStream(LOBHandler.getCharacterStream(rset, i), colNameValue);
        }
        //for BFILE
        else if (colTypeValue == 8) {
          writeToStream("<" + colNameValue + ">" +
                        LOBHandler.getBfileAsImage(rset.getObject(i))
                        + "</" + colNameValue + ">");
        }
        else
          writeToStream("<" + colNameValue + ">" + DEUtil.escapeText(rset.getString(i)) + "</" + colNameValue + ">");
      }
    }
    catch (SQLException sex) {
      Logger.log(sex);
    }
    catch (Exception ex) {
      Logger.log(ex);
    }

    // The closing tag is written even when reading a column failed, so the tags stay balanced.
    writeToStream("</" + rowTag + ">");
  }

  /**
   * Writes a cursor column as a list of rows. With a rowset tag set, the wrapper is the column
   * name itself instead of LIST_ plus the name.
   */
  private void writeNestedResultSet(ResultSet rsetchild, String colNameValue, String[] colName)
  {
    try {
      if (_rowSetTag != null && _rowSetTag.length() >0) {
        writeToStream("<" + colNameValue + ">");
      } else {
        writeToStream("<LIST_" + colNameValue + ">");
      }

      // With a row tag set, each nested row is tagged with the column name plus _ROW, so a DEPTS
      // column gives DEPTS_ROW; otherwise the column name is used.
      if (_rowTag != null && _rowTag.length()>0)  {
        while (rsetchild.next()) {
          writeDefaultRow(colNameValue + "_ROW", rsetchild, getColumnsDataTypes(rsetchild.getMetaData()), colName);
        }
      } else {
        while (rsetchild.next()) {
          writeDefaultRow(colNameValue, rsetchild, getColumnsDataTypes(rsetchild.getMetaData()), colName);
        }
      }

      if (_rowSetTag != null && _rowSetTag.length() >0) {
        writeToStream("</" + colNameValue + ">");
      } else {
        writeToStream("</LIST_" + colNameValue + ">");
      }
      rsetchild.close();
    } catch (Exception ex) {
      Logger.log(ex);
    }
  }


 /**
  * Sets both old and new values from the first row, so the first comparison by groupBreak finds no
  * change.
  */
 private void updateFirstRow(DataSource dSource, ResultSet rset)
  {
    try
    {
      if (dSource.hasLobColumns)
      {
        Iterator itElement = dSource.getLobElementList();
        while (itElement.hasNext())
        {
          DataElement de = (DataElement)itElement.next();
          try
          {
            if (de.dataType == 5)
              loblist.writeCharLob(de, LOBHandler.getCharacterStream(rset, de.columnIndex));
            else
              loblist.writeByteLob(de, rset.getBinaryStream(de.columnIndex));

            // The first row's LOB position and length are saved as the old values, mirroring what
            // setOldValue does for plain columns.
            de.mOldLobLength = de.lobLength;
            de.mOldLobPointer = de.lobPointer;

          }
          catch (SQLException sex)
          {
            Logger.log(sex);
          }


        }
      }
      Iterator it = dSource.getColumnElementList();
      while (it.hasNext())
      {
        DataElement de  = (DataElement)it.next();
        if (de.dataType == 4)
        {
          de.setOldValue(format.formatToCanonicalTimestamp(rset.getTimestamp(de.columnIndex)));
          de.setNewValue(format.formatToCanonicalTimestamp(rset.getTimestamp(de.columnIndex)));
        }
        else if(de.dataType == 5||de.dataType == 6)
        {
          // LOB columns are handled above
        }
        else if(de.dataType == 0 || de.dataType == Integer.MAX_VALUE)
        {
          // For parser-valued elements the old value comes from the substitution variables and the
          // new one from the bind values.
          de.setOldValue((String)_parser.getSubstituteVariables(de.getColumnSource()));
          de.setNewValue((String)_parser.getBindValue(de.getColumnSource()));
        }
        else
        {
          de.setOldValue(rset.getString(de.columnIndex));
          de.setNewValue(rset.getString(de.columnIndex));
        }
      }
      // Only old values are set here; updateColumnValue fills the current value from the second
      // row on.
      Iterator it1 = dSource.getDataColumnList();
      while (it1.hasNext())
      {
        DataColumn dColumn  = (DataColumn)it1.next();
        if(dColumn.dataType==5||dColumn.dataType==6)
        {
          // LOB columns are not kept as string values
        }
        else
          dColumn.oldvalue = rset.getString(dColumn.columnIndex);
      }
    }
    catch (SQLException exx)
    {
      Logger.log(exx);
    }
  }

  /**
   * Maps result columns onto the data source's elements by case-insensitive name, storing each
   * match's 1-based column index and converted type.
   */
  private void updateMetaData(DataSource dSource, ResultSetMetaData rM)
  {
    try
    {
      DataElement de    = null;
      Hashtable objTable= _parser.getObjectTable();
      int colcount      = rM.getColumnCount();

      // if a query such as call() is executes
      // then set data source type as refCursor.
      if (colcount == 1 && rM.getColumnType(1) == -10) {
        dSource.setDataSourceType("refCursor");
        return;
      }
      for (int i = 0; i < colcount; i++)
      {
        String columnName = rM.getColumnName(i + 1);
        Iterator it       = dSource.getColumnElementList();
        boolean  flag     = false;
        while (it.hasNext())
        {
          de             =  (DataElement)it.next();
          if (de.getColumnSource().equalsIgnoreCase(columnName))
          {
            de.columnIndex = i + 1;
            de.dataType    =
              DataMTypes.convertJDBCType2DE(rM.getColumnType(i + 1));
             flag         = true;
            // LOB elements (types 5 and 6) are registered with the data source and all share one
            // LOBList, created on first use.
            if (de.dataType == 5 || de.dataType == 6)
            {
              de.lobObject = true;
              dSource.addLob(de);
              if(loblist == null){
                this.loblist = new LOBList();
                dSource.setLobList(loblist);
              }
              else
                  dSource.setLobList(loblist);
            }
          }
        }
        // A column with no matching element becomes a DataColumn, registered under its upper-cased
        // name in both parser tables so it can be looked up by name.
        if (!flag)
        {
          DataColumn dc         = new DataColumn();
          dc.columnName         = columnName;
          dc.dataType           = DataMTypes.convertJDBCType2DE(rM.getColumnType(i + 1));
          dc.dstaSource          = dSource;
          dc.columnIndex        = i + 1;
          dSource.setDataColumn(dc);
          objTable.put(columnName.toUpperCase(), dc);
          _parser.getAttributeList().put(dc.columnName.toUpperCase(), dc);
        }
      }
    }
    catch (Exception ex)
    {
      Logger.log(ex);
    }
  }

  /**
   * Called for each row after the first. On a break the group's finished record is written;
   * otherwise child groups fed by the same query are checked, since their columns can change while
   * the parent's stay the same.
   */
  private void processGroup(DataGroup group)
    throws SQLException
  {
    if (group.groupBreak())
    {
      writeGroup(group);
      // A top-level group's buffer is written out and replaced after each break, so at most one
      // finished top-level record is held in memory.
      if ( (group.getParent().getName().equalsIgnoreCase("report")))
      {
        writeRowSetListToStream(group.rowSetList);
        group.rowSetList = StringList.createStringList(DEFAULT_STRING_LIST);
      }
    }
    else
    {
      Iterator it = group.getGroupList();
      while (it.hasNext())
      {
        DataGroup group1 = (DataGroup)it.next();
        if (group1.getDataSource() == group.getDataSource())
          processGroup(group1);
      }
    }
  }

  /**
   * Appends one record of the group to its rowSetList: start tag, column tags, child groups,
   * summaries and end tag. startIndx marks where this record begins so it can be removed if the
   * filter rejects it.
   */
  private void writeGroup(DataGroup group)
    throws SQLException
  {
     int startIndx = group.rowSetList.size();
     // if there is a parent child and its datasource are different
     // then it will first fetch the child records and then proccess it.

     if (group.getParent() != null && (group.getParent().getDataSource() != group.getDataSource()) &&
        (_currentDataSource != group.getDataSource()) )
     {
        writeData(group); // fetch new records from child datasource.
        // if no records are fetched then there would not be
        // any tags for this group(including start and end tag).

        if (group.getDataSource().rowCount == 0)
          return;
     }
     group.rowSetList.add(group.startTag);
     group.addColumnElementNodeList(group.rowSetList);
     if (group.summaryCount > 0)
        group.updateSummaryColumns();

    // write all dependent(full dependent. remember!) child first
    // and then add it into parent group rowset.
    Iterator it  = group.getGroupList();
    while (it.hasNext())
    {
      DataGroup childGr = (DataGroup)it.next();
      // Each child first builds its own records, which are then copied into the parent between
      // optional rowset tags; the child's buffer is then replaced with an empty one.
      writeGroup(childGr);
      if (childGr.getDataSource().rowCount > 0)
      {
        if (_includeRowSetTag) {
          group.rowSetList.add(childGr.startRowSetTag);
        }
        group.rowSetList.addAll(childGr.rowSetList);
        if (_includeRowSetTag) {
           group.rowSetList.add(childGr.endRowSetTag);
        }
      }
      childGr.rowSetList = StringList.createStringList(DEFAULT_STRING_LIST);
    }
    // Summary elements are appended after all children, so totals include every child record of
    // this parent record.
    if (group.summaryElementCount > 0)
    {
      if (group.summaryExpressionCount>0)
        setSummaryExpressionValue(group);
      group.addSummaryElementNodeList(group.rowSetList);
    }
    if (groupFilter(group))
      group.rowSetList.add(group.endTag);
    else
    {
      // A rejected record is removed by deleting at startIndx repeatedly: with 10 entries before
      // and 15 after, index 10 is removed five times, leaving the first 10.
      filterList(group.rowSetList, startIndx,
                 group.rowSetList.size());
      group.rollBackSumColValues();
    }
    // The current values become old values for the next break comparison.
    group.updateOldValue();
    // After an accepted record the summary totals are frozen, so a later rejected record can roll
    // back to them.
    if (group.isGroupFilter) //frozValue is used to rollback sumColValues if filter returns
      group.freezSumColValues(); // false . so the sum column total value will be updated
    // from the previous correct total.

   }

  /**
   * Runs the group's filter call and keeps the record only when its out status is 1. Groups
   * without a filter always keep their records.
   */
  private boolean groupFilter(DataGroup group)
  {
    if (group.isGroupFilter)
    {
      int indStat = 0;
      try
      {
        // The filter's callable statement is prepared once and reused for every record of the
        // group.
        if (group.statement == null)
          group.statement = conn.prepareCall(group.getGroupFilter());
        Iterator parIt = group.getFilterParameterList();
        while (parIt.hasNext())
        {
          BindAttribute ba = (BindAttribute)parIt.next();
          if (ba.name.equals("XDO_OUT_PARAMETER"))
          {
            indStat = ba.index;
            group.statement.registerOutParameter(indStat,  Types.INTEGER);
          }
          else
          {
            Object value    = _parser.getBindValue(ba);
            if (value == null)
              group.statement.setString(ba.index, null);
            else
              group.statement.setObject(ba.index, value);
          }

        }
        group.statement.execute();
        int status = group.statement.getInt(indStat);
        if (status != 1)
          return false;
      }
      catch (SQLException sqlEx)
      {
        // A database error while filtering is logged and the record is kept.
        Logger.log(sqlEx);
      }
      return true;
    }
    return true;
  }

  /**
   * Methos does cleanup process
   * Caution : this method must be called only
   * after writeXML() method.
   */
  private void closeAllStatements()
  {
    try
    {
      Iterator it = _parser.getDataSourceList();
      while (it.hasNext())
      {
        DataSource ds    = (DataSource)it.next();
        PreparedStatement stmt      = ds.statement;
        if (stmt != null)
        {
          stmt.close();
          stmt = null;
          ds.statement = null;  //set to null
        }
        if (ds.getTempFile() != null)
        {
          File f = new File(ds.getTempFile());
          f.delete();
        }
      }
     Iterator it2 = _parser.getGroupList();
      while (it2.hasNext())
      {
        DataGroup dg  = (DataGroup)it2.next();
        CallableStatement stmt  = dg.statement;
        if (stmt != null)
        {
          stmt.close();
          stmt = null;
        }
      }
    }
    catch (SQLException exx)
    {
      Logger.log(exx);
    }
  }

  /**
   * Writes each buffered tag on its own line, in insertion order.
   */
  private void writeRowSetListToStream(StringList sb)
  {
    for (int i = 0, count = sb.size(); i < count; i++)
    {
      String obj = sb.get(i);
      writeToStream(obj);
    }
  }

  /**
   * Removes the range [from, to) by deleting at from (to - from) times, since each removal shifts
   * later entries down by one.
   */
  private void filterList(StringList sb, int from, int to)
  {
    for (int i = from; i < to; i++)
    {
      sb.remove(from);
    }
  }

  /**
   * Closes the main connection; any error, including a missing connection, is only logged.
   */
  public void closeCnnection()
  {
    try {
        conn.close();
    } catch (Exception exx) {
        Logger.log(exx);
    }
  }

  private void extractFlexExpression()
  {
       _parser.getFlexExpression();
  }

  protected XMLDocument getDocument() {
    return _parser.getDocument();
  }

  protected void setMaxRows(int maxRows) {
    this.sampleDataMaxRows = maxRows;
  }

  /**
   * Describes the parent data source's query result as a dataStructure document, with one element
   * per column giving its tag name, database type name and value. The query is run with the
   * current bind values to get its metadata.
   */
  public String getDefaultStructure()
  {
    StringBuffer buf    = new StringBuffer();
    String tagName   = null;
    String dType     = null;
    buf.append("<dataStructure>\n");
    DataSource ds   = _parser.getParentDataSource();
    String query    = null;
    buf.append("<group name=\""  + ds.getName() + "\"> \n");
    if (ds.multiParse)
      _parser.replaceSubstituteVariables(ds);
    query      =  ds.getSubsSQLQuery();

    try
    {
      if (ds.statement == null || ds.parsed)
      {
        ds.parsed    = false;
        ds.statement = conn.prepareStatement(query);
      }
      Iterator it = ds.getBindVariableList();
      while (it.hasNext())
      {
        BindAttribute bindAttr = (BindAttribute)it.next();
        Object value           =  _parser.getBindValue(bindAttr);
        if(value instanceof String && ((String)value).length() == 0)
          value = null;
        if( value == null)
          ds.statement.setString(bindAttr.index,null);
        else
          ds.statement.setObject(bindAttr.index, value);
        Logger.log(bindAttr.index + ":" + bindAttr.name + ":" + value, 1);
      }
      ResultSet rset              = ds.statement.executeQuery();
      ResultSetMetaData rsetMeta  = rset.getMetaData();
      int count                   = rsetMeta.getColumnCount();
      for (int i=1; i<=count; i++) {
          tagName = rsetMeta.getColumnName(i);
          tagName = DEUtil.validateXmlTagName(tagName);
          dType = rsetMeta.getColumnTypeName(i);
          // A cursor column is described by reading the first row's cursor and listing its columns
          // as a nested group; with no rows it is left out.
          if (rsetMeta.getColumnType(i) == -10) // ref cursor column
          {
             if (rset.next()) {
               ResultSet temp =  (ResultSet)rset.getObject(i);
               buf.append("<group name=\"" + tagName + "\"> \n");
               addChildGroupStructure(temp, buf);
               buf.append("</group> \n");
             }
          } else {
            buf.append("<element name=\"" + tagName + "\"" + " dataType=\"" + dType + "\""
                  + " value=\""+tagName+"\"/>");
          }
      }
      rset.close();
      // The statement is closed and cleared here because it was prepared only to describe the
      // structure.
      ds.statement.close();
      ds.statement = null;
      buf.append("</group> \n");
    }
    catch (SQLException sqlEx)
    {
      // A database error is logged and the partly built structure is still closed and returned.
      Logger.log(sqlEx);
    }
    buf.append("</dataStructure>\n");
    return buf.toString();
  }

  /**
   * Appends the columns of a cursor result set to the structure, recursing for cursor columns
   * inside it, then closes the result set.
   */
  private void addChildGroupStructure(ResultSet rset, StringBuffer buf) {
    String tagName   = null;
    String dType     = null;
    try {
      ResultSetMetaData rsetMeta  = rset.getMetaData();
      int count                   = rsetMeta.getColumnCount();
      for (int i=1; i<=count; i++) {
        tagName = rsetMeta.getColumnName(i);
        tagName = DEUtil.validateXmlTagName(tagName);
        dType   = rsetMeta.getColumnTypeName(i);
        if (rsetMeta.getColumnType(i) == -10) {
          if (rset.next()) {
            ResultSet temp =  (ResultSet)rset.getObject(i);
            buf.append("<group name=\"" + tagName + "\"> \n");
            addChildGroupStructure(temp, buf);
            buf.append("</group> \n");
          }
        } else {
          buf.append("<element name=\"" + tagName + "\"" + " dataType=\"" + dType + "\""
              + " value=\""+tagName+"\"/>");
        }

      }
      rset.close();
    } catch (Exception exx) {
      Logger.log(exx);
     }
    }
  /**
   * Set the row prefetch size when an Oracle JDBC driver connection is used.
   */

  private void setRowPrefetchSize(DataSource ds, int i ) {
    // Class.toString starts with "class ", so a match for the driver package is always at an index
    // above 0; other drivers keep their default fetch size.
    try {
      if (ds.connection.getClass().toString().indexOf("oracle.jdbc.driver")>0)
        DBConnection.setRowPrefetchSize(ds, i);
    } catch (Exception exx) {
      Logger.log(exx);
    }
  }
  protected void setRowTag(String rowTag) {
    this._rowTag = rowTag;
  }

  protected void setRowsetTag(String rowsetTag) {
    this._rowSetTag = rowsetTag;
  }

  protected void includeParameters(boolean val) {
     _includeParameter = val;

  }
  /**
   * Wraps the default structure in a dataTemplate element; the bytes come from the platform
   * default charset, while the declaration names WINDOWS-1252.
   */
  protected InputStream getDefaultDataStructureDocument() {
    StringBuffer buf = new StringBuffer();
    buf.append("<?xml version=\"1.0\" encoding=\"WINDOWS-1252\" ?>");
    buf.append("<dataTemplate name=\"Default\" version=\"1.0\">");
    buf.append(getDefaultStructure());
    buf.append("</dataTemplate>");
    return new ByteArrayInputStream(buf.toString().getBytes());
  }
  /**
   * Stores the named connections and turns off auto-commit on each one that had it on, remembering
   * those so processXML can switch them back on; null is ignored.
   */
  protected void setConnections(Hashtable connections) {
    if (connections == null) return;
    this._connections = connections;
    this._connectionsCommitStatus = new Vector(1);
        try {
      for (Iterator it = _connections.values().iterator(); it.hasNext();) {
        Connection item = (Connection)it.next();

        if (item.getAutoCommit()) {
          this._connectionsCommitStatus.addElement(item);
          item.setAutoCommit(false);
        }
      }

    } catch (Exception exx) {
      Logger.log("Invalid data connection.....!",  4);
      Logger.log(exx);
    }
     if (_parser != null)
      _parser.setConnections(_connections);
  }

  /**
   * Writes a LOB column without line breaks, reading the text in chunks of 32 768 characters; each
   * chunk is escaped only when the data model asks for LOB escaping.
   */
  protected void writeLobStream(Reader valueStream, String colNameValue) {
    int bufLen = 32*1024;
    char[] buf = new char[bufLen];
    int len    = 0;
    try {
      _outStream.write("<" + colNameValue + ">");
      if (valueStream != null) {
        while(( len=valueStream.read(buf,0,bufLen) )!=-1) {
          if(!mDataModelProps.mEscapeLOBData)
            _outStream.write(buf,0,len);
          else
            _outStream.write(
                DEUtil.escapeText( new String(buf,0,len)));
        }
        // The reader is closed once fully read; the closing tag is written even for a null reader,
        // giving an empty element.
        valueStream.close();
      }
      _outStream.write("</" + colNameValue + ">");
    } catch (Exception exx) {
      Logger.log(exx);
    }
  }

  /**
   * Writes every row of an XML or web-service source with the same wrapper and row tag rules as
   * writeDefaultGroup; errors are logged and end the output early.
   */
  private void processDefaultXMLDataSource(DataSource dSource){
    try {
      XMLStatement stmt  = new XMLStatement(dSource);
      stmt.setCallType(1);
      XMLResultSet rset = stmt.execute();
      if (_rowSetTag != null && _rowSetTag.length() >0) {
        writeToStream("<" + _rowSetTag + ">");
      } else {
        writeToStream("<LIST_" + dSource.getName() + ">");
      }
      while(rset.next()) {
         if (_rowTag  != null && _rowTag.length() > 0) {
          writeToStream("<" + _rowTag + ">");
        } else {
          writeToStream("<" + dSource.getName() + ">");
        }
        writeDefaultXMLRow(rset);
        if (_rowTag  != null && _rowTag.length() > 0) {
          writeToStream("</" + _rowTag + ">");
        } else {
          writeToStream("</" + dSource.getName() + ">");
        }
      }
      if (_rowSetTag != null && _rowSetTag.length() > 0) {
        writeToStream("</" + _rowSetTag + ">");
      } else {
        writeToStream("</LIST_" + dSource.getName() + ">");
      }

    } catch (Exception exx) {
      Logger.log(exx);
    }
  }

  /**
   * Writes one tag per column of the XML row, named by the column and holding the escaped value.
   */
  private void writeDefaultXMLRow(XMLResultSet rset){
    int count  = rset.getColumnCount();
    for (int i=1; i<=count; i++) {
      writeToStream("<" + rset.getColumnName(i) + ">" +
                    DEUtil.escapeText(rset.getString(i))
                    + "</" + rset.getColumnName(i) + ">");
    }
  }

  /**
   * Same row loop as processSQLDataSource but for XML and web-service sources: bind and HTTP
   * parameter values are refreshed from substitution variables before the call.
   */
  private void processNonSQLDataSource(DataGroup group)
  {
    DataSource ds    = group.getDataSource();
    _rowCount                = 0;
    ds.rowCount = 0; // Reset the rowCount value.

   try {
    _parser.extractBindVariables(ds,null);
    updateBindValues(ds.getBindVariableList());
    updateParameterValues(ds.getWSParameters());
    XMLStatement stmt  = new XMLStatement(ds);
    stmt.setCallType(1);
    XMLResultSet rset = stmt.execute();
    if (rset.next())
    {
      // The first row sets old values and then new values from the same row, so no break is seen
      // on it.
      updateNonSqlFirstRow(ds,rset);
      updateNonSqlColumnValue(ds,rset);
      _rowCount++;
      ds.rowCount++;

      while (rset.next())
      {
        _rowCount++;
        updateNonSqlColumnValue(ds,rset);
        // old value contains a value from the previous fetch.
        // so used it to compare..
        _currentDataSource = ds;
        processGroup(group);
        ds.updateDataColumnOldValues();
        // rowCount is increment for each row, so that
        // group breaking can work on boundary case.
        ds.rowCount++;
      }
      // As in the SQL path, only a top-level group writes its last record here.
      if (group.getParent().getName().equals("report"))
      {
        _currentDataSource = ds;
        writeGroup(group);
        writeRowSetListToStream(group.rowSetList);
      }
    }
   } catch (Exception exx) {
     Logger.log(exx);
   }
  }

  /**
   * Looks up each element by its column source name, not by position.
   */
  private void updateNonSqlFirstRow(DataSource dSource, XMLResultSet rset)
  {
     Iterator it = dSource.getColumnElementList();
     while (it.hasNext())
     {
        DataElement de  = (DataElement)it.next();
        de.setOldValue(rset.getString(de.getColumnSource()));
      }
  }

  private void updateNonSqlColumnValue(DataSource dSource, XMLResultSet rset)
  {
     Iterator it = dSource.getColumnElementList();
     while (it.hasNext())
     {
        DataElement de  = (DataElement)it.next();
        de.setNewValue(rset.getString(de.getColumnSource()));
      }
  }

  /**
   * Copies each bind variable's value from the parser's substitution variables by name.
   */
  private void updateBindValues(Iterator it){
    while (it.hasNext()){
      BindAttribute bindAttr = (BindAttribute)it.next();
      bindAttr.value         =
          (String)_parser.getSubstituteVariables(bindAttr.name);
    }
  }

  /**
   * A source beginning with a colon names a substitution variable: ":P_ID" takes the value of
   * P_ID. Other sources keep their value.
   */
  private void updateParameterValues(Vector parameters){
    for (int i=0; i<parameters.size(); i++) {
      HTTPParameter item = (HTTPParameter)parameters.elementAt(i);
      if (item.source.startsWith(":"))
        item.value = (String)_parser.getSubstituteVariables(
                                    item.source.substring(1));
    }
  }

  public DataTemplateParser getTemplateParser()
  {
    return _parser;
  }

  /**
   * Moves the outer result set to its first row and returns its first column as a result set; on
   * failure, including an empty outer set, it logs and returns null.
   */
  private ResultSet getRefCursorResultSet(ResultSet rset)
  {
    ResultSet  result = null;
    try
    {
      rset.next();
      result        = (ResultSet)rset.getObject(1);
    }
    catch (Exception exx)
    {
      Logger.log(exx);
    }
    return result;

  }

  /**
   * Returns tag-safe column names in slots 1 to n, with slot 0 unused. For a single cursor column
   * only that name is set; on error the array returned so far is kept.
   */
  private String[] validateColumnsName(ResultSetMetaData rsMeta)
  {
    String[] colName = new String[1];
    try {
      colName = new String[rsMeta.getColumnCount() + 1];
      int columnCount = rsMeta.getColumnCount();
      // for query such as call(), only the single ref cursor column is named
      if (columnCount == 1 && rsMeta.getColumnType(1) == -10) {
        colName[1] = DEUtil.validateXmlTagName(rsMeta.getColumnName(1));
        return colName;
      }
      for (int i = 0; i < columnCount; i++) {
        colName[i+1] = DEUtil.validateXmlTagName(rsMeta.getColumnName(i + 1));
      }
    } catch (Exception ex) {
      Logger.log(ex);
    }
    return colName;
  }

  /**
   * Without a parser the process type defaults to DATA-STRUCTURE.
   */
  String getProcessType() {
    if (this._parser != null)
      return this._parser.processType;
    return "DATA-STRUCTURE" ;
  }
  /**
   *
   * Produces Xml data for the DataSource of type XML
   */
  void processXMLDataSet(DataSource ds, OutputStream outStream) {
    XMLStatement stmt  = new XMLStatement(ds);
    try {
      stmt.setOutput(outStream);
      stmt.setCallType(0);
      _parser.extractBindVariables(ds,null);
      updateBindValues(ds.getBindVariableList());
      updateParameterValues(ds.getWSParameters());
      stmt.execute();
    } catch (Exception exx) {
      Logger.log(exx);
    }
  }
  /**
   *
   * Writes the merged data sets under a DATA root element.
   */
  void processMergedDataSet(OutputStream outStream) throws XDOException {
    // Writes several data sets under one DATA root. Each entry pairs a data source name with an
    // optional XPath; entries with an XPath are first written to one temporary file and then
    // filtered into the output.
    String tmpFile = DEUtil.getXDOTempFile();
    File xmlFile = null;
    FileOutputStream fos = null;
    FileInputStream fin = null;
    try {
      String xmlVersion = "1.0";
      String xmlEncoding = "UTF-8";
      outStream.write(("<?xml version=\"" + xmlVersion + "\" encoding=\"" + xmlEncoding + "\"?>\n").getBytes());
      outStream.write(("<DATA>").getBytes());
      // The same temporary file path is reused; opening a new FileOutputStream for each entry
      // empties it before the next data set is written.
      for (Enumeration en = this._parser._mergedDataSet.elements(); en.hasMoreElements(); ) {
        xmlFile = new File(tmpFile);
        fos = new FileOutputStream(xmlFile);
        OutputStream stream = null;
        String[] s = (String[])en.nextElement();
        String dsName = s[0];
        String xPathValue = s[1];
        // The entry named data-structure writes the full grouped document inside DATA, with the
        // declaration left out since one is already written.
        if ("data-structure".equalsIgnoreCase(dsName)){
            this.mHeaderFlag = false;
            this.writeXML(outStream);
        }
        for (Iterator it  = this._parser.getDataSourceList(); it.hasNext(); ) {
          DataSource ds = (DataSource)it.next();
          if (ds.getName().equalsIgnoreCase(dsName)) {
            outStream.write(("<" + ds.getName() + ">").getBytes());
            // A non-blank XPath sends the data set to the temporary file; otherwise it goes
            // straight to the output.
            if ( xPathValue != null && xPathValue.trim().length()>0)
              stream = fos;
            else
              stream = outStream;
            // Each data set is written only when its entry has an XPath value, even if that value
            // is blank.
            if (ds.getDataSourceType().equalsIgnoreCase("sqlQuery")
              && xPathValue != null){
                processMSQLDataSet(ds, stream, 1);
            }
            else if (ds.getDataSourceType().equalsIgnoreCase("xml")
              && xPathValue != null)
              processXMLDataSet(ds,stream);
            else if (ds.getDataSourceType().equalsIgnoreCase("webService")
              && xPathValue != null)
              processXMLDataSet(ds,stream);
            if (xPathValue != null && xPathValue.trim().length()>0) {
              fin = new FileInputStream(xmlFile);
              XMLUtil.getXMLByXPath(new InputSource(fin), xPathValue, outStream);
            }
            outStream.write(("</" + ds.getName() + ">").getBytes());
            // Stops at the first data source whose name matches, so duplicates after it are
            // ignored.
            break;
          }
        }
        if (fos != null)
          fos.close();
        if (fin != null)
          fin.close();
      }
      outStream.write(("</DATA>").getBytes());
      outStream.flush();
    } catch (Exception exx) {
      Logger.log(exx);
    } finally {
      // The temporary file is deleted once at the end, even after an error; a failed delete is
      // only logged.
      if ( tmpFile != null && xmlFile != null) {
        if (!xmlFile.delete()) {
            Logger.log("Warring!!!! Got Error deleting tmp file:"  ,3);
        }
      }
    }
  }

  /**
   * Writes one SQL data set as ROWSET and ROW tags, logging failures instead of throwing them.
   */
  void processSQLDataSet(DataSource ds, OutputStream outStream){
    try {
      this.processMSQLDataSet(ds, outStream,0);
    }
    catch (SQLException sex){
      Logger.log(sex);
    }
    catch (XDOException exx){
      Logger.log(exx);
    }
  }

  /**
   * Sets ROWSET as the rowset tag, then writes the data source flat and closes its statements.
   * These tag settings stay on the instance after the call.
   */
  void processMSQLDataSet(DataSource ds, OutputStream outStream, int callFrom)
     throws SQLException, XDOException {
    this.openStream(outStream);
    this.setRowsetTag("ROWSET");
    // From a merge with tag row change on, rows are named after the source: a source named emp
    // whose name validateXmlTagName keeps gives EMP_ROW; otherwise ROW.
    if (mDataModelProps.mTagRowChange && callFrom == 1) {
       this.setRowTag( DEUtil.validateXmlTagName(ds.getName()).toUpperCase() + "_ROW");
    } else {
        this.setRowTag("ROW");
    }
    this.writeDefaultGroup(ds);
    this.closeAllStatements();
    this.closeStream();
  }

  /**
   * Writes a declaration and then only the data sources whose name equals the process type,
   * ignoring case, choosing the SQL or XML routine by type.
   */
  void processDataSet(OutputStream outStream){
    try {
      Iterator it = this._parser.getDataSourceList();
      outStream.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes());
      while (it.hasNext()) {
        DataSource ds = (DataSource)it.next();
        if (ds._name.equalsIgnoreCase(this.getProcessType())
            && ds._dsType.equalsIgnoreCase("sqlQuery")) {
          this.processSQLDataSet(ds, outStream);
        } else if (ds._name.equalsIgnoreCase(this.getProcessType())
                   && (ds._dsType.equalsIgnoreCase("xml")
            || ds._dsType.equalsIgnoreCase("webService"))) {
            this.processXMLDataSet(ds, outStream);
        }
      }
      } catch (Exception exx) {
        Logger.log(exx);
      }
    }

  /**
   * Copies the data model properties into the fields used during generation; later setProperty
   * calls only take effect once this runs again.
   */
  void initProperties(){
    DEFAULT_STRING_LIST  = mDataModelProps.mScalable;
    mDBFetchSize         = mDataModelProps.mDbFetchSize;
    _includeParameter    = mDataModelProps.mIncludeParameters;
    _includeRowSetTag    = mDataModelProps.mIncludeRowset;
    if (_parser != null)
      _parser._includeNullElement = mDataModelProps.mIncludeNullElem;
    mTagCase             = mDataModelProps.mXMLTagCase;
    // The debug flag lowers the logger level to 1, which the log calls in this class use for
    // detail.
    if(mDataModelProps.mDebugFlag)
        Logger.setLevel(1);
  }

  public void setProperties(Properties props){
    mDataModelProps.setProperties(props);
  }

  public void setProperty(String key, String value){
    mDataModelProps.setProperty(key, value);
  }

  /**
   * Converts each bind variable of the element to its data type, setting the type first when
   * unknown, and collects the values in argsVet; the method returns null.
   */
  public Object executeExpression(DataElement de)
  {
    Vector argsVet = new Vector(10);
   ArrayList bindList = de.getBindVariableList();
   if (bindList != null)
   {
     for (Iterator it=bindList.iterator(); it.hasNext();)
      {
        BindAttribute bAttr = (BindAttribute)it.next();
        if (!bAttr.isTypeSet())
         _parser.setDataType(bAttr);
        Object value = _parser.getBindValue(bAttr);
         argsVet.addElement(DataMTypes.convertValueTypes(bAttr.dataType, value));
      }
   }
  return null;
   }


  /**
   * Fills summary elements of type EXPR from executeExpression and of type PLSQL from the parser's
   * element value.
   */
  void setSummaryExpressionValue(DataGroup group)
  {
    DataElement de = null;
    for (Iterator item = group.getSummaryElementList(); item.hasNext();)
    {
      de   = (DataElement)item.next();
      if (de.getType().equals("SUMMARY") &&  de.getAggFunType().equals("EXPR"))
      {
        Object obj = executeExpression(de);
        // A null result is stored as an empty string.
        if (obj != null)
          de.setOldValue(obj.toString());
        else
          de.setOldValue("");
        if (!de.isTypeSet())
          de.dataType = DataMTypes.getValueType(obj);
      }
      else if (de.getType().equals("SUMMARY") && de.getAggFunType().equals("PLSQL"))
      {
        de.setOldValue(_parser.getDataElementValue(de));
      }
    }
  }

  /**
   * Binds the data source's values and runs its prepared query.
   */
  private ResultSet processQuery(DataSource ds)
    throws  SQLException
  {
    ResultSet rset  = null;
    setDSBindVariables(ds, 0);
    rset            = ds.statement.executeQuery();
    return rset;
  }

  /**
   * On a connection from the oracle.jdbc.driver package, the procedure's first parameter is
   * registered as a ref cursor out parameter and its value returned as the result set; other
   * connections run the call as a plain query.
   */
  private ResultSet processStoredProcedure(DataSource ds)
    throws SQLException
  {
      ResultSet rset = null;
      // without an oracle.jdbc.driver connection the call is run as a plain query.

      if (ds.connection.getClass().toString().indexOf("oracle.jdbc.driver")<=0)
      {
          return processQuery(ds);
      }

      setDSBindVariables(ds, 1);
      // -10: ref cursor out parameter
      ((CallableStatement)ds.statement).registerOutParameter(1, -10);
      ds.statement.execute();
      rset= (ResultSet)((CallableStatement)ds.statement).getObject(1);
      return rset;
  }

  /**
   * Binds every bind variable of the data source; with proc equal to 1 the first one is skipped
   * because position 1 is the procedure's cursor out parameter.
   */
  private void setDSBindVariables(DataSource ds, int proc)
    throws SQLException
  {
      Iterator it = ds.getBindVariableList();
      if (proc==1)
          it.next();
      while(it.hasNext())
      {
          BindAttribute bindAttr = (BindAttribute)it.next();
          Object value           = _parser.getBindValue(bindAttr);
          if(value instanceof String && ((String)value).length() == 0)
            value = null;
          // A type 4 value with a data format is parsed into a date object using that format; a
          // type 2 value is bound as BigDecimal, so "42" becomes 42.
          if( value != null && bindAttr.dataFormat != null &&
              bindAttr.dataFormat.length() > 0 && bindAttr.dataType==4)
          {
            value = format.getDateObject(bindAttr.dataFormat, (String)value);
          }
          else if (value != null && bindAttr.dataType == 2) {
            value  = new BigDecimal(value.toString());
          }
          // Values are logged only while column metadata is still unmapped, that is on the first
          // execution.
          if (ds.getMetaDataFlag())
             Logger.log(bindAttr.index + ": " + bindAttr.name + ":" + value, 1);
          if( value == null)
            ds.statement.setString(bindAttr.index,null);
          else
            ds.statement.setObject(bindAttr.index, value);
      }
  }

  /**
   * Returns converted column types in slots 1 to n with slot 0 unused; a single cursor column is
   * given type 10, which writeDefaultRow writes as a nested result set.
   */
  private int[] getColumnsDataTypes(ResultSetMetaData rsMeta)
  {
    int[] colType = new int[1];
    try {
      colType = new int[rsMeta.getColumnCount() + 1];
      int columnCount = rsMeta.getColumnCount();
      if (columnCount == 1 && rsMeta.getColumnType(1) == -10){
        colType[1] = 10;
        return colType;
      }
      for (int i = 0; i < columnCount; i++) {
        colType[i+1] = DataMTypes.convertJDBCType2DE(rsMeta.getColumnType(i + 1));
      }
    } catch (Exception ex) {
      Logger.log(ex);
    }
    return colType;
  }
}
