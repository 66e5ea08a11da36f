/*
 * Checks the stored mapping setup of one XBRL report over a JDBC connection and collects a
 * VerificationMessage for each problem it finds. verify first reads each context of the report and
 * checks that context's elements. It then loads the report's element mappings and checks each one
 * according to its mapping type, and finally runs a further correctness step. Every check appends
 * to the one invalidList that verify returns. Each message gets an item name, a path, a type and a
 * description, where the type and description come from an integer error code. The unit check can
 * fill the numeric-type table on the same connection before it queries that table.
 */
package oracle.xdo.xbrl.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds no state between checks other than the connection and the message list, so one instance
 * belongs to one connection.
 */
public class MappingVerificator {

    /** Connection to db */
    private java.sql.Connection                mJConn;
    /**
     * Shared output of every check. Nothing in this class clears it, so calling verify more than
     * once on the same instance appends new messages after the earlier ones.
     */
    private Vector                invalidList = new Vector(32);

    /**
     * Returns the live list field itself, so later verify calls keep adding to the Vector a caller
     * already holds.
     */
    public Vector getInvalidList() {

        return invalidList;
    }

    //for debug
    public static void main(String[] args) throws Exception {

        String dbType = "jdbc:oracle:thin:@";
        String strDBHost = "dbhost.example";
        String strDBPort = "1521";
        String strDBName = "DEV";
        String strUserName = "apps";
        String strPwd = "<password>";
        // Builds a thin-driver URL of the form prefix + host + ":" + port + ":" + database name.
        String strConnect = dbType + strDBHost + ":" + strDBPort + ":" + strDBName;
        Connection conn = null;
        // Loads the driver class by name so that DriverManager can find it for the URL above.
        Class.forName("oracle.jdbc.driver.OracleDriver");
        conn = DriverManager.getConnection(strConnect, strUserName, strPwd);
        MappingVerificator mv = new MappingVerificator(conn);
        // Runs the full verification for report key 21 and discards the returned list.
        mv.verify(21);
    }

    /**
     * Keeps the caller's connection as it is. This class never opens or closes it, but
     * insertNumericValues changes its auto-commit mode for a while.
     */
    public MappingVerificator(java.sql.Connection connection) {

        this.mJConn = connection;    
    }

    /**
     * Returns the same Vector that getInvalidList returns. If any step throws, the exception
     * propagates and the list keeps whatever messages were added before the failure.
     */
    public Vector verify(long reportId) throws Exception {

        // Context messages come first in the list, followed by element-mapping messages in the
        // ORDER BY order of getMappingElements.
        verifyContext(reportId);
        veriyMappingItems(reportId);
        verifyMappingCorrectness(reportId);
        return invalidList;
    }

    /*--------------------- Begin Verify Context ----------------------*/

    public static final int MappingTypeError        = 0;

    /**
     * Codes 0 to 7 are raised by the element-mapping checks, and codes 0, 2, 3, 5 and 6 are also
     * raised by the context checks. Codes from 100 upward are raised only by the context checks.
     * getErrorType and getErrorDesc turn any code into display text.
     */
    public static final int ContextRefError         = 1;

    public static final int MappingContentEmpty     = 2;

    public static final int NoReportSelectedError   = 3;

    /**
     * Used when an element FSG mapping lacks its row set or column set.
     */
    public static final int FSGColumnOrRowError     = 4;

    public static final int ParameterError          = 5;

    public static final int FunctionError           = 6;

    /**
     * Raised only when the item's taxonomy type appears in the numeric-type table and no unit
     * reference is set.
     */
    public static final int UnitRefError            = 7;

    /**
     * Raised when a context's period type is null or is not exactly DURATION, INSTANT or FOREVER.
     * The comparison is case-sensitive, so "duration" fails.
     */
    public static final int ContextPeriodTypeError  = 100;

    public static final int FSGColumnError          = 101;

    public static final int StartDateError          = 102;

    public static final int EndDateError            = 103;

    public static final int InstantDateError        = 104;

    public static final int ContextIDError          = 105;

    public static final int EntityIdentifierError   = 106;

    public static final int EntitySchemaError       = 107;

    /**
     * Queries the contexts of the report and, for each context, checks its period type and then
     * its elements through verifyContextElements. A context with an invalid period type still has
     * its elements checked, but it matches none of the period-specific date requirements.
     */
    private void verifyContext(long reportId) throws Exception {

            String vContextsSql =
            	" SELECT                                                           xctx.xbrl_context_pk            context_pk              , xctx.context_name               context_name            , xctx.period_type                period_type          FROM xdo_XBRL_contexts               xctx                WHERE xctx.xbrl_report_pk =:1                           ";
    
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = mJConn.prepareStatement(vContextsSql);
            stmt.setLong(1, reportId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                long contextPK = rs.getLong(1);
                String contextId = rs.getString(2);
                String periodType = rs.getString(3);
                if (periodType == null || (!periodType.equals("DURATION")
                        && !periodType.equals("INSTANT")
                        && !periodType.equals("FOREVER"))) {
                    // The raw context name serves as both item name and path, because a
                    // period-type problem belongs to the context itself and not to one of its
                    // elements.
                    createContextErrorMsg(contextId, contextId,
                            ContextPeriodTypeError);
                }
                // Passes the period type so the element check knows which date elements this
                // context requires.
                verifyContextElements(contextPK, reportId, periodType);
            }
        } catch (Exception exception) {
            throw exception;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Checks every mapped element of one context for the fields its mapping type needs. It then
     * reports each required element that never showed up: ID, entity identifier and entity schema
     * always, start and end date for DURATION, and instant date for INSTANT. The query joins
     * context elements to their mapping rows within the report, and nvl falls back to the context
     * key when the context has no name.
     */
    private void verifyContextElements(long contextPK, long reportId,
            String periodType) throws Exception {

        String vContextElemsSql = " SELECT                                                           xctxe.item_type                item_type                , nvl(xctx.context_name, xctx.xbrl_context_pk) context_name       , em.mapping_type                mapping_type             , em.xbrl_param_pk               param_pk                 , em.source_mapping_content      mapping_content          , em.FSG_colset_id               colID                    , em.Xbrl_xml_rep_def_pk         xbrl_xml_def_pk       FROM xdo_XBRL_contexts              xctx                     , xdo_XBRL_context_elements      xctxe                    , xdo_element_mapping            em                   WHERE em.xbrl_report_pk =:1    AND em.mapping_item_pk = xctxe.item_mapping_pk            AND xctxe.xbrl_context_pk = xctx.xbrl_context_pk          AND xctx.xbrl_context_pk =:2                          ";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = mJConn.prepareStatement(vContextElemsSql);
            stmt.setLong(1, reportId);
            stmt.setLong(2, contextPK);
            rs = stmt.executeQuery();
            // Each flag records whether a row of that element type was seen. The checks after the
            // loop use the flags to report missing elements.
            boolean idFound = false;
            boolean enittIdentifierFound = false;
            boolean entitySchemaFound = false;
            boolean periodDataFound = false;
            boolean instantDateFound = false;
            boolean startDateFound = false;
            boolean endDateFound = false;
            boolean forverDateFound = false;
            // These keep the last row's values after the loop. If the context has no element rows,
            // context_name stays empty, so a missing ID is reported with an empty item name and
            // the path "->ID".
            String context_name = "";
            String item_type = "";
            String mapping_type = "";
            String mapping_content = "";
            long colID = 0;
            long xbrl_xml_def_pk = 0;
            // JDBC getLong returns 0 for SQL NULL, so the zero checks below treat a 0 report key,
            // column set or parameter key as unset.
            while (rs.next()) {
                item_type = rs.getString(1);
                context_name = rs.getString(2);
                mapping_type = rs.getString(3);
                long param_pk = rs.getLong(4);
                mapping_content = rs.getString(5);
                colID = rs.getLong(6);
                xbrl_xml_def_pk = rs.getLong(7);
                // ID, entity schema and entity identifier must have a mapping type. For these
                // three types only, an empty or null type is reported here.
                if (item_type.equals("ID")
                        || item_type.equals("ENTITYSCHEMA")
                        || item_type.equals("ENTITYIDENTIFIER")) {
                    if (item_type.equals("ID")) {
                        idFound = true;
                    } else if (item_type.equals("ENTITYSCHEMA")) {
                        entitySchemaFound = true;
                    } else if (item_type.equals("ENTITYIDENTIFIER")) {
                        enittIdentifierFound = true;
                    }
                    // Builds a path such as "Ctx1->Entity: Schema->Mapping Type" from the context
                    // name, the display label and the field at fault.
                    if (mapping_type == null || mapping_type.equals("")) {
                        createContextErrorMsg(context_name,
                                context_name
                                        + "->"
                                        + contextElement(item_type)
                                        + "->"
                                        + "Mapping Type",
                                MappingTypeError);
                    }
                }
                // Every type-specific check and every date flag sits inside this branch, so a row
                // with a null mapping type is not counted as found. A date element with a null
                // type is reported later by the missing-element checks.
                if (mapping_type != null) {
                    if (mapping_type.equals("CONSTANT")) {
                        // Segment and scenario may be constants with empty content. Every other
                        // element type with a CONSTANT mapping needs content.
                        if (!item_type.equals("ENTITYSEGMENT")
                                && !item_type.equals("SCENARIO")
                                && (mapping_content == null || mapping_content
                                        .equals(""))) {
                            createContextErrorMsg(context_name,
                                    context_name
                                            + "->"
                                            + contextElement(item_type)
                                            + "->"
                                            + "Mapping Content",
                                    MappingContentEmpty);
                        }

                    } else if (mapping_type.equals("FSG")) {
                        // An FSG-mapped context element needs a selected report definition and a
                        // column set. No row set is checked here, unlike the element-mapping FSG
                        // check, which needs both.
                        if (xbrl_xml_def_pk == 0) {
                            createContextErrorMsg(context_name, context_name
                                    + "->" + contextElement(item_type) + "->"
                                    + "Report Title",
                                    NoReportSelectedError);
                        }
                        if (colID == 0) {
                            createContextErrorMsg(context_name, context_name
                                    + "->" + contextElement(item_type) + "->"
                                    + "FSG Column",
                                    FSGColumnError);
                        }
                    } else if (mapping_type.equals("SRS")) {
                        if (xbrl_xml_def_pk == 0) {
                            createContextErrorMsg(context_name, context_name
                                    + "->" + contextElement(item_type) + "->"
                                    + "Report Title",
                                    NoReportSelectedError);
                        }
                        // SRS mappings need a selected report and non-empty content. These are the
                        // same two checks that verifySRSMapping applies to element mappings.
                        if (mapping_content == null || mapping_content.equals("")) {
                            createContextErrorMsg(context_name, context_name
                                    + "->" + contextElement(item_type) + "->"
                                    + "Mapping Content",
                                    MappingContentEmpty);
                        }
                    } else if (mapping_type.equals("PARAMETER")) {
                        // A zero parameter key means no parameter was chosen. The error text
                        // reuses the "Mapping Content" path label.
                        if (param_pk == 0) {
                            createContextErrorMsg(context_name, context_name
                                    + "->" + contextElement(item_type) + "->"
                                    + "Mapping Content",
                                    ParameterError);
                        }
                    } else if (mapping_type.equals("FUNCTION")) {
                        // Empty function content gets the coded FunctionError. Non-empty content
                        // is passed to the format check, and a failure produces a free-text
                        // message that quotes the content.
                        if (mapping_content == null || mapping_content.equals("")) {
                            createContextErrorMsg(context_name, context_name
                                    + "->" + contextElement(item_type) + "->"
                                    + "Mapping Content",
                                    FunctionError);
                        } else {
                            // For example, content SUM("a") passes, while abc fails because it has
                            // no parentheses.
                            if (!checkFuncExpCorrectness(mapping_content) ){
                                createContextVerifyMsg(context_name,
                                        context_name + "->" + contextElement(item_type) + "->"
                                        + "Mapping Content", "Function Error",
                                        "The function string is not in function format: "
                                        + mapping_content);
                            }
                        }
                    }
                    // The date flags count only for the matching period type. For example, a
                    // STARTDATE row in an INSTANT context sets nothing and is not required.
                    if ("DURATION".equals(periodType)
                            && item_type.equals("STARTDATE")) {
                        startDateFound = true;
                        if (mapping_type == null || mapping_type.equals("")) {
                            createContextErrorMsg(context_name,
                                    context_name
                                            + "->"
                                            + contextElement(item_type)
                                            + "->"
                                            + "Mapping Type",
                                    StartDateError);
                        }
                    }
                    if ("DURATION".equals(periodType)
                            && item_type.equals("ENDDATE")) {
                        endDateFound = true;
                        if (mapping_type == null || mapping_type.equals("")) {
                            createContextErrorMsg(context_name,
                                    context_name
                                            + "->"
                                            + contextElement(item_type)
                                            + "->"
                                            + "Mapping Type",
                                    EndDateError);
                        }
                    }
                    if ("INSTANT".equals(periodType)
                            && item_type.equals("INSTANTDATE")) {
                        instantDateFound = true;
                        if (mapping_type == null || mapping_type.equals("")) {
                            createContextErrorMsg(context_name,
                                    context_name
                                            + "->"
                                            + contextElement(item_type)
                                            + "->"
                                            + "Mapping Type",
                                    InstantDateError);
                        }
                    }
                    if ("FOREVER".equals(periodType)) {

                    }
                }
            }
            // These three elements are required whatever the period type, so each missing one gets
            // its own coded error.
            if (!idFound) {
                createContextErrorMsg(context_name, context_name + "->"
                        + contextElement("ID"), ContextIDError);
            }
            if (!enittIdentifierFound) {
                createContextErrorMsg(context_name, context_name + "->"
                        + contextElement("ENTITYIDENTIFIER"),
                        EntityIdentifierError);
            }
            if (!entitySchemaFound) {
                createContextErrorMsg(context_name, context_name + "->"
                        + contextElement("ENTITYSCHEMA"),
                        EntitySchemaError);
            }
            // A DURATION context with neither date mapped produces two messages, StartDateError
            // and EndDateError.
            if ("DURATION".equals(periodType)) {
                if (!startDateFound) {
                    createContextErrorMsg(context_name, context_name + "->"
                            + contextElement("STARTDATE"),
                            StartDateError);
                }
                if (!endDateFound) {
                    createContextErrorMsg(context_name, context_name + "->"
                            + contextElement("ENDDATE"),
                            EndDateError);
                }
            }
            if ("INSTANT".equals(periodType)) {
                if (!instantDateFound) {
                    createContextErrorMsg(context_name, context_name + "->"
                            + contextElement("INSTANTDATE"),
                            InstantDateError);
                }
            }
        } catch (Exception exception) {
            throw exception;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }
    				
    /*--------------------- Verify Context ----------------------*/
    private void createContextErrorMsg(String itemName, String path,
            int errorIndex) {
        // Context messages carry no required or unrequired prefix on their type, unlike element
        // messages built through createErrorMsg.
        createContextVerifyMsg(itemName, path, getErrorType(errorIndex),
                getErrorDesc(errorIndex));

    }

    /**
     * Used directly when the type and description are free text rather than a coded error, as for
     * the function-format message.
     */
    private void createContextVerifyMsg(String itemName, String path,
            String type, String description) {
        VerificationMessage vMsg = new VerificationMessage();
        vMsg.setItem_name(itemName);
        vMsg.setPath(path);
        vMsg.setType(type);
        vMsg.setDescription(description);
        invalidList.add(vMsg);
    }
    
    /**
     * Returns the display label of a context item type.
     */
    private String contextElement(String item) {
        // Item types outside this list map to an empty label, which leaves an empty segment in the
        // path, for example "Ctx1->->Mapping Content".
        if (item.equals("ID")) {
            return "ID";
        } else if (item.equals("ENTITYIDENTIFIER")) {
            return "Entity: Identifier";
        } else if (item.equals("ENTITYSCHEMA")) {
            return "Entity: Schema";
        } else if (item.equals("STARTDATE")) {
            return "Period: Start Date";
        } else if (item.equals("ENDDATE")) {
            return "Period: End Date";
        } else if (item.equals("INSTANTDATE")) {
            return "Period: Instant Date";
        } else if (item.equals("ENTITYSEGMENT")) {
            return "Entity: Segment";
        } else if (item.equals("SCENARIO")) {
            return "Scenario";
        } else {
            return "";
        }
    }

    /*------------------ Begin Verify element mapping ---------------------*/

    private void veriyMappingItems(long reportId) throws Exception {

        // Loads every mapping row first and closes the query, then checks each item. The checks
        // run their own queries on the same connection.
        Vector mappingItems = this.getMappingElements(reportId);
        for (Iterator it = mappingItems.iterator(); it.hasNext();) {
            MappingItem mappingItem = (MappingItem) it.next();
            verifyMappingItem(mappingItem, reportId);
        }
    }

    /**
     * Plain row holder for one element mapping. Unset numeric keys are 0 because getLong maps SQL
     * NULL to 0.
     */
    private class MappingItem {

        /**
         * Key used by getMappingElementPath to walk up the parent chain.
         */
        long mMappingItemPK;

        String mMappingType;

        String mSourceName;

        String mMappingContent;

        long mFSGRowSetID;

        long mFSGColSetID;

        /**
         * A value of 0 means no context reference, and verifyContextRef reports it.
         */
        long mContextRef;

        long mUnitRef;

        long mXbrl_xml_pk;

        String mElementLabel;

        long mParameterPK;

        String mElementType;

        /**
         * The text "TRUE", in any case, makes createErrorMsg label errors as unrequired. null or
         * any other value labels them required.
         */
        String mNillable;
        
        /**
         * Compared exactly against the numeric_type values in the numeric-type table to decide
         * whether a unit reference is required.
         */
        String mTaxonomyItemType; 

        public MappingItem(long mitemPK, String mapType, String srcName,
                String mapContent, long rowsetID, long colsetID,
                long contextRef, long unitRef, long xmlPK,
                String elementLabel, long paramPK, String elementType,
                String nillable, String taxonomyItemType) {

            this.mMappingItemPK = mitemPK;
            this.mMappingType = mapType;
            this.mSourceName = srcName;
            this.mMappingContent = mapContent;
            this.mFSGRowSetID = rowsetID;
            this.mFSGColSetID = colsetID;
            this.mContextRef = contextRef;
            this.mUnitRef = unitRef;
            this.mXbrl_xml_pk = xmlPK;
            this.mElementLabel = elementLabel;
            this.mParameterPK = paramPK;
            this.mElementType = elementType;
            this.mNillable = nillable;
            this.mTaxonomyItemType = taxonomyItemType;
        }

    }

    private Vector getMappingElements(long reportId)
            throws Exception {

        // The initial capacity only sizes the Vector. The list grows past it if there are more
        // rows.
        Vector mappingItems = new Vector(518);
        // The inner joins keep only mappings whose taxonomy element and taxonomy exist. The (+)
        // outer joins to the row and column axes keep mappings without a matching axis. The ORDER
        // BY groups items by nillable flag and then by taxonomy type, which sets the order of the
        // messages.
        String getPktestMappingitemSql = 
        	"\tSELECT tm.mapping_item_pk                                    \t     , tm.mapping_type                                       \t     , tm.source_name                                        \t     , tm.source_mapping_content                             \t     , tm.fsg_rowset_id                                      \t     , tm.fsg_colset_id                                      \t     , tm.contextref                                         \t     , tm.unitref                                            \t     , tm.Xbrl_xml_rep_def_pk                                        , tm.element_label                                              , tm.xbrl_param_pk                                              , tm.element_nillable                                           , tm.taxonomy_item_type                                 \t  FROM xdo_element_mapping   tm                              \t     , xdo_taxonomy_elements te                              \t     , xdo_taxonomies        gt                              \t     , rg_report_axes        rowra                           \t     , rg_report_axes        colra                           \t WHERE tm.xbrl_report_pk =:1\t   AND tm.taxonomy_element_pk     IS NOT NULL                \t   AND tm.taxonomy_element_pk     = te.taxonomy_element_pk   \t   AND gt.taxonomy_pk             = te.taxonomy_pk           \t   AND tm.fsg_rowset_id           = rowra.axis_set_id  (+)   \t   AND tm.fsg_row_seq_no          = rowra.axis_seq     (+)   \t   AND tm.fsg_colset_id           = colra.axis_set_id  (+)   \t   AND tm.fsg_col_seq_no          = colra.axis_seq     (+)         ORDER BY                                                            tm.element_nillable,                                            tm.taxonomy_item_type                                 ";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = mJConn.prepareStatement(getPktestMappingitemSql);
            stmt.setLong(1, reportId);
            
            rs = stmt.executeQuery();

            while (rs.next()) {
                // Columns 1 to 11 feed the constructor in order. The element type is always passed
                // as "", and columns 12 and 13 become the nillable flag and the taxonomy item
                // type.
                mappingItems.add(new MappingItem(rs.getLong(1), rs.getString(2),
                        rs.getString(3), rs.getString(4), rs.getLong(5), rs
                                .getLong(6), rs.getLong(7), rs.getLong(8), rs
                                .getLong(9), rs.getString(10), rs.getLong(11),
                        "", rs.getString(12), rs.getString(13)));
            }

        } catch (SQLException e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return mappingItems;
    }
    
    private void verifyMappingItem(MappingItem mitem, long reportId)
            throws Exception {

            // An item is checked only if something about it is filled in: a non-null nillable
            // flag, a context reference, a mapping type or mapping content. Completely blank
            // mappings are skipped without a message.
            if ((mitem.mNillable != null || mitem.mContextRef != 0)
                    || (mitem.mMappingType != null && !mitem.mMappingType
                            .equals(""))
                    || (mitem.mMappingContent != null && !mitem.mMappingContent
                            .equals(""))) {
                verifyContextRef(mitem, reportId);
                // Without a mapping type the type-specific checks have nothing to dispatch on, so
                // only the type error is reported, and the unit check is skipped as well.
                if (mitem.mMappingType == null || mitem.mMappingType.equals("")) {
                    createErrorMsg(mitem, reportId, MappingTypeError);
                } else {
                    // Each check tests the mapping type itself, so at most one of the first five
                    // applies. verifyUnitRef runs for every typed item.
                    verifyConstantMapping(mitem, reportId);
                    verifyFSGMapping(mitem, reportId);
                    verifySRSMapping(mitem, reportId);
                    verifyParamMapping(mitem, reportId);
                    verifyFuncMapping(mitem, reportId);
                    verifyUnitRef(mitem, reportId);
                }
            }
        }

    private void verifyContextRef(MappingItem mitem, long reportId)
            throws Exception {

        // Reported for every checked item, even when the mapping type check below also fails.
        if (mitem.mContextRef == 0) {
            createErrorMsg(mitem, reportId, ContextRefError);
        }
    }

    private void verifyConstantMapping(MappingItem mitem, long reportId)
            throws Exception {

        // Unlike the context check, no element type is exempt here. Every CONSTANT mapping needs
        // content.
        if (mitem.mMappingType.equals("CONSTANT")
                && (mitem.mMappingContent == null || mitem.mMappingContent
                        .equals(""))) {
            createErrorMsg(mitem, reportId, MappingContentEmpty);
        }
    }

    private void verifyFSGMapping(MappingItem mitem, long reportId)
            throws Exception {

        if (mitem.mMappingType.equals("FSG")) {
            if (mitem.mXbrl_xml_pk == 0) {
                createErrorMsg(mitem, reportId, NoReportSelectedError);
            }
            // Both axes are required. For example, column set 7 with row set 0 raises one
            // FSGColumnOrRowError.
            if (mitem.mFSGColSetID == 0 || mitem.mFSGRowSetID == 0) {
                createErrorMsg(mitem, reportId, FSGColumnOrRowError);
            }
        }
    }

    private void verifySRSMapping(MappingItem mitem, long reportId)
            throws Exception {

        if (mitem.mMappingType.equals("SRS")) {
            if (mitem.mXbrl_xml_pk == 0) {
                createErrorMsg(mitem, reportId, NoReportSelectedError);
            }
            if (mitem.mMappingContent == null || mitem.mMappingContent.equals("")) {
                createErrorMsg(mitem, reportId, MappingContentEmpty);
            }
        }
    }

    private void verifyParamMapping(MappingItem mitem, long reportId)
            throws Exception {

        // Only the parameter key is checked. Mapping content is not looked at for PARAMETER
        // mappings.
        if (mitem.mMappingType.equals("PARAMETER")) {
            if (mitem.mParameterPK == 0) {
                createErrorMsg(mitem, reportId, ParameterError);
            }
        }
    }

    private void verifyFuncMapping(MappingItem mitem, long reportId)
            throws Exception {

        // Element mappings get only the empty-content check. The function format check runs only
        // for context elements.
        if (mitem.mMappingType.equals("FUNCTION")) {
            if (mitem.mMappingContent == null || mitem.mMappingContent.equals("")) {
                createErrorMsg(mitem, reportId, FunctionError);
            }
        }
    }

    private void verifyUnitRef(MappingItem mitem, long reportId) throws Exception {
        // Runs the table check on every call, so the first call on an empty table fills it. A row
        // count other than 0 or 20 aborts the whole verification.
        this.checkNumericTypeTable();
        String sql = " SELECT                                                                     COUNT(*)                                                       FROM xdo_numeric_types                                             WHERE numeric_type =:1                                            ";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = mJConn.prepareStatement(sql);
            // The taxonomy type must match a stored value exactly, including its prefix, for
            // example "xbrli:monetaryItemType".
            stmt.setString(1, mitem.mTaxonomyItemType );
            rs = stmt.executeQuery();
            if (rs.next()) {
                long cnt = rs.getLong(1);
                // A count of exactly 1 marks the type as numeric. Any other count leaves the unit
                // reference unchecked.
                if (cnt == 1 ) {
                    if (mitem.mUnitRef == 0){
                        createErrorMsg(mitem, reportId, UnitRefError);
                    }
                }
            }
        } catch (Exception exception) {
            throw exception;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Makes sure the numeric-type table holds the expected 20 rows. It fills an empty table and
     * throws Exception("NUMERIC_VALUES_ERROR") for any other count. Any SQLException, including
     * one from the fill, is rethrown as Exception("CREATE_TEMP_TABLE_ERROR").
     */
    private void checkNumericTypeTable() throws Exception {
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = mJConn.prepareStatement("SELECT COUNT(*) FROM xdo_numeric_types");
            rs = stmt.executeQuery();
            long i = 0;
            if (rs.next()) {
                i = rs.getLong(1);
            }
            // The 20 here must stay equal to the number of entries in vtypes in
            // insertNumericValues. Otherwise every later call throws right after a fill.
            if (i == 0) {
                insertNumericValues();
            } else if (i != 20) {
                throw new Exception("NUMERIC_VALUES_ERROR");
            }
        } catch (SQLException e) {
            throw new Exception("CREATE_TEMP_TABLE_ERROR");
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Inserts the 20 types as one batch with keys 1 to 20 and commits them. If the batch fails,
     * the pending rows are rolled back and auto-commit is restored before the exception is rethrown.
     */
    private void insertNumericValues() throws Exception {
        
        Statement st = null;
        // The caller's auto-commit mode is saved so it can be restored after the commit or the
        // rollback.
        boolean isAuto = mJConn.getAutoCommit();
        try {
            // Turning auto-commit off makes the 20 inserts commit or roll back together.
            mJConn.setAutoCommit(false);
            st = mJConn.createStatement();
            String vprefix = "xbrli:";
            String[] vtypes = { "decimalItemType", "floatItemType",
                    "doubleItemType", "integerItemType",
                    "nonPositiveIntegerItemType", "negativeIntegerItemType",
                    "longItemType", "intItemType", "shortItemType",
                    "byteItemType", "nonNegativeIntegerItemType",
                    "unsignedLongItemType", "unsignedIntItemType",
                    "unsignedShortItemType", "unsignedByteItemType",
                    "positiveIntegerItemType", "monetaryItemType",
                    "sharesItemType", "pureItemType", "fractionItemType" };
            int length = vtypes.length;
            String typeSQL;
            for (int i = 0; i < length; i++) {
                // With i = 0 this builds values('1','xbrli:decimalItemType'). The key is i + 1, so
                // the keys run from 1 to 20 in array order.
                typeSQL = "insert into xdo_numeric_types "
                        + "(numeric_type_pk, numeric_type) "
                        + "values('" + (i+1) + "','" + vprefix + vtypes[i]
                        + "')";
                st.addBatch(typeSQL);
            }
            st.executeBatch();
            mJConn.commit();
            mJConn.setAutoCommit(isAuto);
        } catch (SQLException e) {
            mJConn.rollback();
            mJConn.setAutoCommit(isAuto);
            throw e;
        }  finally {
            if (st != null) {
                st.close();
            }
        }
    }
    
    private boolean checkFuncExpCorrectness(String exp) {
        // Only the first and last quote and the first opening and last closing parenthesis are
        // looked at. Anything between them is not parsed.
        int q1 = exp.indexOf('"');
        int q2 = exp.lastIndexOf('"');
        int b1 = exp.indexOf('(');
        int b2 = exp.lastIndexOf(')');
        // quotes, if any, must lie inside the outer parentheses
        if (b1 != -1 && b2 != -1 && (q1 == -1 || q1 >= b1) && (q2 == -1 || q2 <= b2)) { 
            return true;
        } else {
            return false;
        }
    }

    /*------------------- End verify element mapping -----------------------*/

    private void verifyMappingCorrectness(long reportId) throws Exception{
        verifyReversePeriod(reportId);
    }

    private void verifyReversePeriod(long reportId) throws Exception {
        
    }
    
    /*------------------- End verify mapping correctness -----------------------*/

    private void createErrorMsg(MappingItem mitem, long reportId, int errorIndex)
            throws Exception {
        
    	// The type text gets a prefix from the nillable flag, for example "Required Item:
    	// ContextRef Error".
    	String type = isNillable(mitem.mNillable) + getErrorType(errorIndex);
        String desc = getErrorDesc(errorIndex);
        createMappingItemVerifyMsg(mitem, type, desc, reportId);
    }

    private void createMappingItemVerifyMsg(MappingItem mitem, String type,
            String description, long reportId) throws Exception {

        // Each element message runs one path query, so an item with several errors queries its
        // path several times.
        VerificationMessage vMsg = new VerificationMessage();
        vMsg.setItem_name(mitem.mElementLabel);
        // The item name is the element label, and the path is the label chain from the root
        // ancestor down to this item.
        vMsg.setPath(getMappingElementPath(mitem, reportId));
        vMsg.setType(type);

        vMsg.setDescription(description);
        invalidList.add(vMsg);
    }

    private String getErrorType(int errorIndex) {

        // Unknown codes map to an empty type string instead of throwing.
        switch (errorIndex) {
        case MappingTypeError:
            return "Mapping Type Error";
        case ContextRefError:
            return "ContextRef Error";
        case MappingContentEmpty:
            return "Mapping Content Empty Error";
        case NoReportSelectedError:
            return "No Report Selected Error";
        case UnitRefError:
            return "UnitRef Error";
        case FSGColumnOrRowError:
            return "FSG Column Or Row Error";
        case FSGColumnError:
            return "FSG Column Error";
        case ParameterError:
            return "Parameter Error";
        case FunctionError:
            return "Function Error";
        case StartDateError: 
        	return "Start Date Error";
        case EndDateError:
        	return "End Date Error";
        case InstantDateError:
        	return "Instant Date Error";
        case ContextPeriodTypeError:
            return "Context Period Type Error";
        case ContextIDError:
            return "Context ID Error";
        case EntityIdentifierError:
            return "Context Entity Identifier Error";
        case EntitySchemaError:
            return "Context Entity Scheme Error";
        default:
            return "";
        }
    }

    /**
     * Unknown codes map to an empty description. ParameterError and FunctionError share the
     * description of MappingContentEmpty.
     */
    private String getErrorDesc(int errorIndex) {
        switch (errorIndex) {
        case MappingTypeError:
            return "Mapping type should be filled";
        case ContextRefError:
            return "Context reference should be filled";
        case MappingContentEmpty:
            return "Mapping content should be filled";
        case NoReportSelectedError:
            return "Should select a report for the mapping";
        case UnitRefError:
            return "Unit reference should be filled while it is a numeric item";
        case FSGColumnOrRowError:
            return "FSG Column and Row should both be filled while mapping to a FSG report element";
        case FSGColumnError:
            return "FSG Column should be filled while mapping context item to a FSG report element";
        case ParameterError:
            return "Mapping content should be filled";
        case FunctionError:
            return "Mapping content should be filled";
        case StartDateError:
        	return "Start date should be filled while period type is Duration";
        case EndDateError:
        	return "End date should be filled while period type is Duration";
        case InstantDateError:
        	return "Instant date should be filled while period type is Instant";
        case ContextPeriodTypeError:
            return "Context period type should be one of DURATION, INSTANT and FOREVER";
        case ContextIDError:
            return "Context ID should be filled";
        case EntityIdentifierError:
            return "Context Entity Identifier should be filled";
        case EntitySchemaError:
            return "Context Entity Scheme should be filled";
        default:
            return "";
        }
    }
    
    /**
     * Starts at the item and follows parent_element_pk upward with CONNECT BY. LEVEL 1 is the item
     * itself and higher levels are its ancestors. For item Cash with parent Assets and grandparent
     * Sheet, the rows come back as Cash, Assets, Sheet, and the path is "Sheet->Assets->Cash".
     */
    private String getMappingElementPath(MappingItem mitem, long reportId)
            throws Exception {

        String path = "";
        String strSQL = " SELECT                                                                          em.mapping_item_pk         item_pk                                     , em.element_label           element_label                               , em.parent_element_pk       parent_element_pk                        FROM xdo_element_mapping        em                                       START WITH em.mapping_item_pk =:1                                        CONNECT BY em.mapping_item_pk = PRIOR em.parent_element_pk               ORDER BY LEVEL                                   ";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // A scroll-insensitive result set is needed because the loop moves the cursor backward
            // with afterLast and previous, which a forward-only result set does not allow.
            stmt = mJConn.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    java.sql.ResultSet.CONCUR_UPDATABLE);
            stmt.setLong(1, mitem.mMappingItemPK);
            rs = stmt.executeQuery();
            // Puts the cursor after the last row, so the first previous() lands on the last row.
            // If the query returns no rows, the loop never runs and the path stays empty.
            rs.afterLast();
            // Reads in reverse of the LEVEL order. A "->" is appended after every row except the
            // first row of the result, which is read last, so the item's own label should end the
            // path and have no trailing separator.
            while (rs.previous()) {
                String item = rs.getString(2);
                if (!rs.isFirst()) {
                    path += item + "->";
                } else {
                    path += item;
                }
            }
        } catch (Exception exception) {
            throw exception;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        return path;
    }

    /**
     * Returns a label prefix rather than a boolean. Only a case-insensitive "TRUE" gives
     * "UnRequired Item: ", and null or any other value gives "Required Item: ".
     */
    private String isNillable(String nillable) {

        String source = "";
        if (nillable != null && nillable.equalsIgnoreCase("TRUE")) {
            source = "UnRequired Item: ";
        } else {
            source = "Required Item: ";
        }
        return source;
    }
}
