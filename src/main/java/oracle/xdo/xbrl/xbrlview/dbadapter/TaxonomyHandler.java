/*
 * Stores XBRL taxonomy objects in a set of XDO_ database tables, reads back a summary of every
 * stored taxonomy, and removes taxonomies again. saveTaxonomy draws one session id and one
 * taxonomy key from sequences and writes the head row through insTaxonomy. It then walks the
 * linkbase refs, role and arcrole types, elements with their enum values and tuples, references
 * and complex types, handing each entry to a private ins* helper that binds and executes one row.
 * Every row from one save carries the same session id, which is what the delete methods key on.
 * All methods share one connection whose auto-commit is switched off, and nothing here commits or
 * rolls back; SQL and I/O failures surface as XBRLViewException, mostly with code 62001.
 */
package oracle.xdo.xbrl.xbrlview.dbadapter;

import java.io.File;
import java.io.FileReader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import oracle.xdo.xbrl.xbrlview.common.XBRLViewConfig;
import oracle.xdo.xbrl.xbrlview.common.XBRLViewException;
import oracle.xdo.xbrl.xbrlview.taxonomy.Taxonomy;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyArcRoleType;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyComplextype;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyComplextypeEnum;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyElement;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyLinkbaseRef;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyMetadata;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyReference;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyRoleType;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyTuple;

/**
 * Saves, loads and deletes taxonomies in the database.
 */
public class TaxonomyHandler {

	/**
	 * Shared by every method. Auto-commit is switched off in the constructor, so the inserts and
	 * deletes issued here stay in the connection's open transaction until some caller ends it.
	 */
	private Connection conn;

	/**
	 * These statement fields are prepared at the start of each saveTaxonomy call, passed to the
	 * ins* helpers, and closed in its finally block; no other method uses them.
	 */
	private PreparedStatement ps_taxonomies;
	private PreparedStatement ps_taxonomy_linkbase_refs;
	private PreparedStatement ps_taxonomy_role_types;
	private PreparedStatement ps_taxonomy_arcrole_types;
	private PreparedStatement ps_taxonomy_elements;
	private PreparedStatement ps_taxonomy_element_enums;
	private PreparedStatement ps_taxonomy_tuples;
	private PreparedStatement ps_taxonomy_references;
	private PreparedStatement ps_complextype_restricts;
	private PreparedStatement ps_complextype_enums;
	private PreparedStatement ps_namespaces;

	/**
	 * Constructor.
	 */
	public TaxonomyHandler() {

		// A SQLException while getting the connection or switching off auto-commit becomes
		// XBRLViewException 62002, the only place this class uses that code.
		try{
		conn = XBRLViewConfig.getConfig().getConnection();
		conn.setAutoCommit(false);
		}catch (SQLException sqle) {
			throw new XBRLViewException(62002,
					sqle);
		}

	}

	/**
	 * Save the taxonomy
	 * 
	 * @param taxonomy
	 *            Taxonomy
	 * @return taxonomyPK
	 */
	public int saveTaxonomy(Taxonomy taxonomy) {

		// Both stay -1 only until the sequences answer. Every failure below ends in a throw, so -1
		// is never returned to the caller.
		int session_id = -1;
		int taxonomy_pk = -1;

		try {  // execute

			// One session id tags every row this save writes, across all tables, so
			// deleteTaxonomy(int) can later remove the whole save with one delete per table.
			session_id = JDBCUtils.getSeqNextValue(conn, "XDO_XBRL_SESSION_ID_S");

			int user_id = XBRLViewConfig.getConfig().getUserId();
			// The audit columns are filled by SQL text rather than by parameters: sysdate for both
			// dates and the user id for LAST_UPDATED_BY, CREATED_BY and LAST_UPDATE_LOGIN. With
			// user id 7 the text reads "sysdate, 7, sysdate, 7, 7" and is appended after the bound
			// placeholders of each insert below.
			String auditCondition = ("sysdate, " + user_id + ", sysdate, "
					+ user_id + ", " + user_id);

			// FILE_CONTENT starts as EMPTY_CLOB(); insTaxonomy fills it in a second step once the
			// row exists. Nine bound values precede the five audit values.
			String sql_taxonomies = "insert into XDO_TAXONOMIES "
					+ "(TAXONOMY_PK,TARGETNAMESPACE,TAXONOMY_FILE_NAME,SPEC_VERSION,"
					+ "USER_DEFINED_NAME,START_DATE,END_DATE,FILE_CONTENT,"
					+ "ORIGINAL_LOC_URL,SESSION_ID,LAST_UPDATE_DATE,LAST_UPDATED_BY,"
					+ "CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN)"
					+ "values (:1,:2,:3,:4,:5,:6,:7,EMPTY_CLOB(),:8,:9,"
					+ auditCondition + ")";

			String sql_taxonomy_linkbase_refs = "insert into XDO_TAXONOMY_LINKBASEREF "
					+ "(TAXONOMY_LINKBASEREF_PK,TAXONOMY_PK,LINKBASEREF_HREF,LINKBASEREF_ARCROLE,"
					+ "LINKBASEREF_ROLE,LINKBASEREF_XML_BASE,LINKBASEREF_TYPE,LINKBASEREF_TITLE,"
					+ "LINKBASEREF_VALUE_20,SESSION_ID,"
					+ "LAST_UPDATE_DATE,LAST_UPDATED_BY,"
					+ "CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,"
					+ auditCondition + ")";

			// Ten USEDON columns hold at most ten usedOn entries; insTaxonomyRoleType binds them
			// at positions 6 to 15 and the session id at 16.
			String sql_taxonomy_role_types = "insert into XDO_TAXONOMY_ROLETYPES "
					+ "(TAXONOMY_ROLETYPE_PK,TAXONOMY_PK,ROLETYPE_ROLEURI,"
					+ "ROLETYPE_ID,ROLETYPE_DEFINITION,"
					+ "USEDON_1,USEDON_2,USEDON_3,USEDON_4,USEDON_5,"
					+ "USEDON_6,USEDON_7,USEDON_8,USEDON_9,USEDON_10,"
					+ "SESSION_ID,LAST_UPDATE_DATE,LAST_UPDATED_BY,"
					+ "CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values "
					+ "(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,"
					+ auditCondition + ")";

			// Six USEDON columns here, bound at positions 7 to 12, with the session id at 13.
			String sql_taxonomy_arcrole_types = "insert into XDO_TAXONOMY_ARCROLETYPES "
					+ "(TAXONOMY_ARCROLETYPE_PK,TAXONOMY_PK,ARCROLETYPE_ARCROLEURI,"
					+ "ARCROLETYPE_ID,ARCOLETYPE_CYCLESALLOWED,ARCROLETYPE_DEFINITION,"
					+ "USEDON_1,USEDON_2,USEDON_3,USEDON_4,USEDON_5,USEDON_6,"
					+ "SESSION_ID,LAST_UPDATE_DATE,LAST_UPDATED_BY,"
					+ "CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values "
					+ "(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,"
					+ auditCondition + ")";

			String sql_taxonomy_elements = "insert into XDO_TAXONOMY_ELEMENTS "
					+ "(TAXONOMY_ELEMENT_PK,TAXONOMY_PK,ELEMENT_ID,ELEMENT_NAME,ELEMENT_TYPE,"
					+ "ELEMENT_SUBSTITUTIONGROUP,ELEMENT_NILLABLE,ELEMENT_PERIOD_TYPE,"
					+ "ELEMENT_BALANCE,SESSION_ID,LAST_UPDATE_DATE,LAST_UPDATED_BY,"
					+ "CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,"
					+ auditCondition + ")";

			String sql_taxonomy_element_enums = "insert into XDO_TAXONOMY_ELEMENT_ENUMS "
					+ "(ELEMENT_ENUM_PK,TAXONOMY_ELEMENT_PK,VALUE,SESSION_ID,LAST_UPDATE_DATE,"
					+ "LAST_UPDATED_BY,CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values (:1,:2,:3,:4," + auditCondition + ")";

			// Each tuple row stores both the taxonomy key and the key of the element that owns it.
			String sql_taxonomy_tuples = "insert into XDO_TAXONOMY_TUPLES "
					+ "(TUPLE_PK,TAXONOMY_PK,TUPLE_TAXONOMY_ELEMENT_PK,"
					+ "TUPLE_TAXONOMY_ELEMENT_ID,ELEMENT_REF,"
					+ "ELEMENT_NAME,ELEMENT_MINOCCURS,ELEMENT_MAXOCCURS,"
					+ "TUPLE_NAMESPACE,ELEMENT_NAMESPACE,"
					+ "SESSION_ID,LAST_UPDATE_DATE,LAST_UPDATED_BY,"
					+ "CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,"
					+ auditCondition + ")";

			// Unlike the other inserts this one lists no columns and copies TAXONOMY_PK from
			// XDO_TAXONOMIES, so values land in the table's own column order: this taxonomy's key,
			// the matched taxonomy's key, the session id, then the audit values. One reference row
			// is written for each stored taxonomy whose namespace and spec version match; when
			// nothing matches, no row is written and no error is raised.
			String sql_taxonomy_references = "insert into XDO_TAXONOMY_REFERENCES "
					+ "select :1,TAXONOMY_PK,:2,"
					+ auditCondition
					+ " from XDO_TAXONOMIES "
					+ "where TARGETNAMESPACE =:3 and SPEC_VERSION =:4";

			String sql_complextype_restricts = "insert into XDO_COMPLEXTYPE_RESTRICTS "
					+ "(COMPLEXTYPE_RESTRI_PK,TAXONOMY_PK,COMPLEXTYPE_NAME,"
					+ "RESTRICTION_BASE,MINEXCLUSIVE,MININCLUSIVE,MAXEXCLUSIVE,"
					+ "MAXINCLUSIVE,TOTALDIGITS,LENGTH,MINLENGTH,MAXLENGTH,"
					+ "enumeration,WHITESPACE,PATTERN,SPEC_VERSION,"
					+ "SESSION_ID,LAST_UPDATE_DATE,LAST_UPDATED_BY,"
					+ "CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,"
					+ auditCondition + ")";

			String sql_complextype_enums = "insert into XDO_COMPLEXTYPE_ENUMS "
					+ "(COMPLEXTYPE_ENUM_PK,TAXONOMY_PK,COMPLEXTYPE_NAME,"
					+ "RESTRICTION_BASE,EXTENSION_BASE,ENUMERATION_VALUE,"
					+ "SESSION_ID,LAST_UPDATE_DATE,LAST_UPDATED_BY,"
					+ "CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values (:1,:2,:3,:4,:5,:6,:7," + auditCondition + ")";

			// The namespace table gets no SESSION_ID, so deleteTaxonomy(int) cannot reach these
			// rows and leaves them in place.
			String sql_namespaces = "insert into XDO_XBRL_NAMESPACES "
					+ "(XBRL_NAMESPACE_PK,NAME,URL,LAST_UPDATE_DATE,"
					+ "LAST_UPDATED_BY,CREATION_DATE,CREATED_BY,LAST_UPDATE_LOGIN) "
					+ "values(:1,:2,:3," + auditCondition + ")";

			// A failed prepare is wrapped here and then wrapped once more by the outer catch,
			// because that catch takes any Exception.
			try {  // prepare
				ps_taxonomies = conn.prepareStatement(sql_taxonomies);
				ps_taxonomy_linkbase_refs = conn
						.prepareStatement(sql_taxonomy_linkbase_refs);
				ps_taxonomy_role_types = conn
						.prepareStatement(sql_taxonomy_role_types);
				ps_taxonomy_arcrole_types = conn
						.prepareStatement(sql_taxonomy_arcrole_types);
				ps_taxonomy_elements = conn
						.prepareStatement(sql_taxonomy_elements);
				ps_taxonomy_element_enums = conn
						.prepareStatement(sql_taxonomy_element_enums);
				ps_taxonomy_tuples = conn
						.prepareStatement(sql_taxonomy_tuples);
				ps_taxonomy_references = conn
						.prepareStatement(sql_taxonomy_references);
				ps_complextype_restricts = conn
						.prepareStatement(sql_complextype_restricts);
				ps_complextype_enums = conn
						.prepareStatement(sql_complextype_enums);
				ps_namespaces = conn.prepareStatement(sql_namespaces);
			} catch (SQLException sqle) {
				throw new XBRLViewException(
						62001, sqle);
			} // prepare

			// ---------Save Taxonomy---------

			taxonomy_pk = JDBCUtils.getSeqNextValue(conn, "XDO_TAXONOMIES_S");

			// The head row, with its CLOB already filled, is written before any child row, since
			// every child row below stores taxonomy_pk.
			insTaxonomy(ps_taxonomies, taxonomy, session_id, taxonomy_pk);

			// ---------Save Linkbase Ref---------
			TaxonomyLinkbaseRef[] linkbaseref = taxonomy.getLinkbaseRef();
			// A null array from the taxonomy means no rows of that kind. Each entry draws its own
			// key from the table's sequence, so N entries cost N sequence calls and N single-row
			// executions.
			if (linkbaseref != null) {
				for (int i = 0; i < linkbaseref.length; i++) {
					int taxonomy_linkbase_ref_pk = JDBCUtils
							.getSeqNextValue(conn,
									"XDO_TAXONOMY_LINKBASEREF_S");
					insTaxonomyLinkbaseRef(ps_taxonomy_linkbase_refs,
							linkbaseref[i], session_id,
							taxonomy_linkbase_ref_pk, taxonomy_pk);
				}
			}

			// ---------Save Role Type---------
			TaxonomyRoleType[] tRoleType = taxonomy.getRoleType();
			if (tRoleType != null) {
				for (int i = 0; i < tRoleType.length; i++) {
					int taxonomy_roletype_pk = JDBCUtils.getSeqNextValue(conn,
							"XDO_TAXONOMY_ROLETYPES_S");
					insTaxonomyRoleType(ps_taxonomy_role_types,
							tRoleType[i],
							session_id, taxonomy_roletype_pk, taxonomy_pk);
				}
			}

			// ---------Save Arcrole Type---------
			TaxonomyArcRoleType[] tArcRoleType = taxonomy.getArcroleType();
			if (tArcRoleType != null) {
				for (int i = 0; i < tArcRoleType.length; i++) {
					int taxonomy_arcroletype_pk = JDBCUtils.getSeqNextValue(
							conn, "XDO_TAXONOMY_ARCROLETYPES_S");
					insTaxonomyArcRoleType(ps_taxonomy_arcrole_types,
							tArcRoleType[i], session_id,
							taxonomy_arcroletype_pk, taxonomy_pk);
				}
			}
			// ---------Save Element Type---------
			TaxonomyElement[] element = taxonomy.getElement();
			if (element != null) {
				for (int i = 0; i < element.length; i++) {
					int taxonomy_element_pk = JDBCUtils.getSeqNextValue(conn,
							"XDO_TAXONOMY_ELEMENTS_S");
					// The element row must exist before its enum values and tuples, because those
					// rows store taxonomy_element_pk; the key is drawn per element, so each inner
					// loop ties its rows to the current element only.
					insTaxonomyElement(ps_taxonomy_elements, element[i],
							session_id, taxonomy_element_pk, taxonomy_pk);
					String[] enumValues = element[i].getEnumValues();
					if (enumValues != null) {
						for (int j = 0; j < enumValues.length; j++) {
							int element_enum_pk = JDBCUtils.getSeqNextValue(
									conn, "XDO_TAXONOMY_ELEMENT_ENUMS_S");
							insTaxonomyElementEnum(
									ps_taxonomy_element_enums, session_id,
									element_enum_pk, taxonomy_element_pk,
									enumValues[j]);
						}
					}
					// Tuples are saved per owning element, so a tuple appears once under each
					// element whose getTuple returns it.
					TaxonomyTuple[] tuple = element[i].getTuple();
					if (tuple != null) {
						for (int tupleCount = 0; tupleCount < tuple.length; tupleCount++) {
							int tuple_pk = JDBCUtils.getSeqNextValue(conn,
									"XDO_TAXONOMY_TUPLES_S");
							insTaxonomyTuple(ps_taxonomy_tuples,
									tuple[tupleCount], session_id, tuple_pk,
									taxonomy_pk, taxonomy_element_pk);
						}
					}
				}
			}

			// ---------Save Reference Taxonomy---------
			TaxonomyReference[] taxonomyReference = taxonomy.getReference();
			// Reference rows draw no sequence key; the first column holds this taxonomy's key
			// instead.
			if (taxonomyReference != null) {
				for (int i = 0; i < taxonomyReference.length; i++) {
					insTaxonomyReference(ps_taxonomy_references,
							taxonomyReference[i], session_id, taxonomy_pk);
				}
			}

			// ---------Save Restrict ComplexType---------
			TaxonomyComplextype[] tpeComlex = taxonomy.getComplextype();
			if (tpeComlex != null) {
				// Each complex type goes to the restricts table; the separate enum array in the
				// next block fills XDO_COMPLEXTYPE_ENUMS.
				for (int i = 0; i < tpeComlex.length; i++) {
					int complextype_restri_pk = JDBCUtils.getSeqNextValue(conn,
							"XDO_COMPLEXTYPE_RESTRICTS_S");
					insComplextypeRestricts(ps_complextype_restricts,
							tpeComlex[i], session_id, complextype_restri_pk,
							taxonomy_pk);
				}
			}

			// ---------Save Enum ComplexType---------
			TaxonomyComplextypeEnum[] tpeComleEnum = taxonomy
					.getComplextypeEnum();
			if (tpeComleEnum != null) {
				for (int i = 0; i < tpeComleEnum.length; i++) {
					int complextype_enum_pk = JDBCUtils.getSeqNextValue(conn,
							"XDO_COMPLEXTYPE_ENUMS_S");
					insComplextypeEnum(ps_complextype_enums, tpeComleEnum[i],
							session_id, complextype_enum_pk, taxonomy_pk);
				}
			}

			// ---------Save namespace---------
			insNamespace(ps_namespaces, taxonomy.getLocalName(), taxonomy
					.getTargetNameSpace());

		} catch (Exception e) {
			// Any failure, including an XBRLViewException already thrown by a helper, is rewrapped
			// with code 62001, so callers find the helper's exception as the cause.
			throw new XBRLViewException(
					62001, e);

		}finally {
			// Closing errors are ignored. The statements are prepared anew on the next save, so
			// between calls these fields hold closed statements.
			try {
				ps_taxonomies.close();
				ps_taxonomy_linkbase_refs.close();
				ps_taxonomy_role_types.close();
				ps_taxonomy_arcrole_types.close();
				ps_taxonomy_elements.close();
				ps_taxonomy_element_enums.close();
				ps_taxonomy_tuples.close();
				ps_taxonomy_references.close();
				ps_complextype_restricts.close();
				ps_complextype_enums.close();
				ps_namespaces.close();
			} catch (Exception e) {
			    // ignore
			}
		}
		// Reached only when every insert succeeded; the value is the key of the new XDO_TAXONOMIES
		// row.
		return taxonomy_pk;
	}

	/**
	 * Load All Taxonomy 
	 *
	 * @return taxonomy [] All the Taxonomy
	 */
	public TaxonomyMetadata[] loadTaxonomies() {
		// Raw list turned into a typed array at the end; an empty table yields an empty array, not
		// null.
		ArrayList tmpList = new ArrayList();

		// Only the four identifying columns are read; no child table and no CLOB content is
		// loaded.
		String sql_taxonomies = "select TAXONOMY_PK, "
				+ "TARGETNAMESPACE, TAXONOMY_FILE_NAME, SPEC_VERSION "
				+ "from XDO_TAXONOMIES";

		Statement stmt = null;
		ResultSet rs = null;

		try {

			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql_taxonomies);
			while (rs.next()) {
				TaxonomyMetadata tmp = new TaxonomyMetadata();
				tmp.setTaxonomyPK(rs.getInt(1));
				tmp.setTargetNamespace(rs.getString(2));
				tmp.setFileName(rs.getString(3));
				tmp.setSpecVersion(rs.getString(4));
				tmpList.add(tmp);
			}

			rs.close();
		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}finally {
			// The statement is closed in every case, while the result set is closed only on the
			// path where the loop finished.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e2) {
				//ignore
			}
		}
		return (TaxonomyMetadata[]) tmpList.toArray(new TaxonomyMetadata[0]);
	}

	/**
	 * Delete Taxonomy
	 * 
	 * @param target_namespace
	 *            String
	 * @param user_defined_name
	 *            String
	 * @param spec_version
	 *            String
	 * @return session_id
	 */
	public int deleteTaxonomy(String target_namespace,
			String user_defined_name, String spec_version) {
		PreparedStatement pstmtFind = null;
		ResultSet rs = null;
		int session_id = -1;

		try {

			// The row is found by namespace, user defined name and spec version. Only the first
			// match's session id is used, and every row carrying that id is removed through
			// deleteTaxonomy(int).
			pstmtFind = conn
			.prepareStatement("Select SESSION_ID from XDO_TAXONOMIES "
					+ "where TARGETNAMESPACE=:1 and USER_DEFINED_NAME=:2"
					+ " and SPEC_VERSION =:3");
			pstmtFind.setString(1, target_namespace);
			pstmtFind.setString(2, user_defined_name);
			pstmtFind.setString(3, spec_version);

			rs = pstmtFind.executeQuery();
			if (rs.next()) {
				session_id = rs.getInt(1);
				this.deleteTaxonomy(session_id);
			} else {
				// No match is reported with code 59002. This is not a SQLException, so the catch
				// below lets it pass unwrapped.
				throw new XBRLViewException(
						59002);
			}

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		} finally {
			try {
				pstmtFind.close();
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ej) {
				//ignore
			}
		}

		// The returned session id is the one just deleted, which callers can use to tell which
		// save was removed.
		return session_id;

	}

	/**
	 * Delete Taxonomy by Session ID
	 * 
	 * @param session_id
	 *            int
	 */
	public void deleteTaxonomy(int session_id) {
		Statement stmt = null;

		try {

			// Each delete keys only on SESSION_ID, so it removes exactly the rows one saveTaxonomy
			// call wrote. The id is an int, so concatenating it yields a plain numeric literal.
			// Reference rows written by other taxonomies that point at this one carry those
			// taxonomies' session ids and are left in place.
			stmt = conn.createStatement();

			// delete according by session_id
				stmt
						.execute("DELETE FROM XDO_TAXONOMY_REFERENCES WHERE SESSION_ID = "
								+ session_id);
				stmt
						.execute("DELETE FROM XDO_TAXONOMY_TUPLES WHERE SESSION_ID = "
								+ session_id);

				stmt
						.execute("DELETE FROM XDO_TAXONOMY_ELEMENT_ENUMS WHERE SESSION_ID = "
								+ session_id);

				stmt
						.execute("DELETE FROM XDO_TAXONOMY_ELEMENTS WHERE SESSION_ID = "
								+ session_id);

				stmt
						.execute("DELETE FROM XDO_TAXONOMY_ARCROLETYPES WHERE SESSION_ID = "
								+ session_id);

				stmt
						.execute("DELETE FROM XDO_TAXONOMY_ROLETYPES WHERE SESSION_ID = "
								+ session_id);

				stmt
						.execute("DELETE FROM XDO_TAXONOMY_LINKBASEREF WHERE SESSION_ID = "
								+ session_id);
				
				stmt
				.execute("DELETE FROM XDO_COMPLEXTYPE_ENUMS WHERE SESSION_ID = "
						+ session_id);

				stmt
				.execute("DELETE FROM XDO_COMPLEXTYPE_RESTRICTS WHERE SESSION_ID = "
						+ session_id);

				// The head row, including its CLOB, is removed last, after every table that stores
				// its key has been cleared.
				stmt
						.execute("DELETE FROM XDO_TAXONOMIES WHERE SESSION_ID = "
								+ session_id);

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}
		finally {
			try {
				stmt.close();
			} catch (Exception e) {
				//ignore
			}
		}

	}

	/**
	 * Delete Taxonomy together with its Linkbases
	 * 
	 * @param target_namespace
	 *            String
	 * @param user_defined_name
	 *            String
	 * @param spec_version
	 *            String
	 * @return session_id
	 */

	public int deleteTaxonomyCascade(String target_namespace,
			String user_defined_name, String spec_version) {

		PreparedStatement pstmtFind = null;
		ResultSet rs = null;
		int session_id = -1;
		int linkbase_session_id = -1;

		// A new LinkbaseHandler is created for each cascade call, and its deleteLinkbase is called
		// once per joined row.
		LinkbaseHandler linkbaseHandler = new LinkbaseHandler();

		try {
			// Joins the taxonomy through its linkbase refs to XDO_LINKBASE_INFORMATIONS to collect
			// the session ids of linkbases stored against those refs. If no taxonomy matches, no
			// rows come back, nothing is deleted here, and the deleteTaxonomy call below throws
			// 59002.
			pstmtFind = conn
					.prepareStatement("select c.SESSION_ID from xdo_taxonomies a,"
							+ " xdo_taxonomy_linkbaseref b, "
							+ "xdo_linkbase_informations c "
							+ "   where a.targetnamespace =:1 and "
							+ "         a.USER_DEFINED_NAME =:2 and "
							+ "         a.taxonomy_pk = b.taxonomy_pk "
							+ "and          b.taxonomy_linkbaseref_pk = "
							+ "c.taxonomy_linkbaseref_pk and "
							+ "         a.spec_version =:3");
			pstmtFind.setString(1, target_namespace);
			pstmtFind.setString(2, user_defined_name);
			pstmtFind.setString(3, spec_version);

			rs = pstmtFind.executeQuery();

			// A linkbase session id that appears on several joined rows is passed to
			// deleteLinkbase once for each of those rows.
			while (rs.next()) {
				linkbase_session_id = rs.getInt(1);
				linkbaseHandler.deleteLinkbase(linkbase_session_id);
			}

			// Linkbases are removed before the taxonomy because the join above needs the
			// XDO_TAXONOMY_LINKBASEREF rows, which deleteTaxonomy deletes; reversing the order
			// would leave the join empty.
			session_id = this.deleteTaxonomy(target_namespace,
					user_defined_name, spec_version);

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		} finally {
			try {
				pstmtFind.close();
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ej) {
				//ignore
			}
		}

		return session_id;

	}

	/**
	 * Insert the tuple data to Taxonomy_Tuples.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param tptup
	 *            - TaxonomyTuple : Tuple.
	 * @param session_id
	 *            - int : Session ID.
	 * @param tuple_pk
	 *            - int : Tuple_PK.
	 * @param taxonomy_pk
	 *            - int : Taxonomy_PK.
	 * @param element_pk
	 *            - int : Element_PK.
	 */
	private void insTaxonomyTuple(PreparedStatement ps, TaxonomyTuple tptup,
			int session_id, int tuple_pk, int taxonomy_pk, int element_pk) {

		try {

			// Positions follow the column list of the tuples insert. addBatch followed at once by
			// executeBatch sends this single row immediately, the same pattern every helper below
			// uses, so an error surfaces while the entry that caused it is being saved.
			ps.setInt(1, tuple_pk);
			ps.setInt(2, taxonomy_pk);
			ps.setInt(3, element_pk);
			ps.setString(4, tptup.getTupleElementId());
			ps.setString(5, tptup.getElementRef());
			ps.setString(6, tptup.getElementName());
			ps.setString(7, tptup.getElementMinOccurs());
			ps.setString(8, tptup.getElementMaxOccurs());
			ps.setString(9, tptup.getTupleNamespace());
			ps.setString(10, tptup.getElementNamespace());
			ps.setInt(11, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}

	}

	/**
	 * Insert the Taxonomy Reference Data to Taxonomy_Reference.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param tpReference
	 *            - TaxonomyReference : Reference Taxonomy.
	 * @param session_id
	 *            - int : Session ID.
	 * @param taxonomy_pk
	 *            - int : Taxonomy_PK.
	 */
	private void insTaxonomyReference(PreparedStatement ps,
			TaxonomyReference tpReference, int session_id, int taxonomy_pk) {
		try {

			// Positions 1 and 2 are selected as constants into each copied row; positions 3 and 4
			// choose the referenced stored taxonomy by namespace and spec version.
			ps.setInt(1, taxonomy_pk);
			ps.setInt(2, session_id);
			ps.setString(3, tpReference.getReferencedTaxonomy());
			ps.setString(4, tpReference.getSpecVersion());

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}
	}

	/**
	 * Insert the Data to Taxonomy_ComplexTypeRestricts.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param tpComleType
	 *            - TaxonomyComplexType : ComplexType of Taxonomy.
	 * @param session_id
	 *            - int : Session ID.
	 * @param complextype_restri_pk
	 *            - int : COMPLEXTYPE_RESTRI_PK.
	 * @param taxonomy_pk
	 *            - int : Taxonomy_PK.
	 */
	private void insComplextypeRestricts(PreparedStatement ps,
			TaxonomyComplextype tpComleType, int session_id,
			int complextype_restri_pk, int taxonomy_pk) {
		try {

			// Every facet is bound as a string in the column order of the restricts insert; the
			// session id goes last at position 17.
			ps.setInt(1, complextype_restri_pk);
			ps.setInt(2, taxonomy_pk);
			ps.setString(3, tpComleType.getName());
			ps.setString(4, tpComleType.getRestrictionBase());
			ps.setString(5, tpComleType.getMinExclusive());
			ps.setString(6, tpComleType.getMinInclusive());
			ps.setString(7, tpComleType.getMaxExclusive());
			ps.setString(8, tpComleType.getMaxInclusive());
			ps.setString(9, tpComleType.getTotalDigits());
			ps.setString(10, tpComleType.getLength());
			ps.setString(11, tpComleType.getMinLength());
			ps.setString(12, tpComleType.getMaxLength());
			ps.setString(13, tpComleType.getEnumeration());
			ps.setString(14, tpComleType.getWhitespace());
			ps.setString(15, tpComleType.getPattern());
			ps.setString(16, tpComleType.getSpecVersion());
			ps.setInt(17, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}
	}

	/**
	 * Insert the Data to Complextype_Enums.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param tpComleEnum
	 *            - TaxonomyComplextypeEnum : Enumerated ComplexType of Taxonomy.
	 * @param session_id
	 *            - int : Session ID.
	 * @param complextype_enum_pk
	 *            - int : COMPLEXTYPE_ENUM_PK.
	 * @param taxonomy_pk
	 *            - int : Taxonomy_PK.
	 */
	private void insComplextypeEnum(PreparedStatement ps,
			TaxonomyComplextypeEnum tpComleEnum, int session_id,
			int complextype_enum_pk, int taxonomy_pk) {
		try {

			// One row per enumerated complex type entry, holding its name, both base types and a
			// single enum value.
			ps.setInt(1, complextype_enum_pk);
			ps.setInt(2, taxonomy_pk);
			ps.setString(3, tpComleEnum.getName());
			ps.setString(4, tpComleEnum.getRestrictionBase());
			ps.setString(5, tpComleEnum.getExtensionBase());
			ps.setString(6, tpComleEnum.getEnumValue());
			ps.setInt(7, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}
	}

	/**
	 * Insert the namespace attribute to XDO_XBRL_NAMESPACES.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param prefix
	 *            - String
	 * @param namespace
	 *            - String
	 */
	private void insNamespace(PreparedStatement ps, String prefix,
			String namespace) {

		PreparedStatement stmt = null;
		ResultSet rs = null;


		try {

			// check XDO_XBRL_NAMESPACES table whether the prefix (or target namespace) 
			// existed or not.  
			stmt = conn
					.prepareStatement("SELECT * FROM XDO_XBRL_NAMESPACES "
							+ "WHERE NAME = :1");
			stmt.setString(1, prefix);
			rs = stmt.executeQuery();
			// Lookup is by NAME alone, and saveTaxonomy passes the taxonomy's local name as
			// prefix. When that name already exists nothing is written, even if the stored URL
			// differs from namespace; otherwise the new row takes its key from
			// xdo_xbrl_namespaces_s.
			if (!rs.next()) {      // if the prefix (or target namespace) does not exist, insert the new record.
				ps.setInt(1, JDBCUtils.getSeqNextValue(conn, "xdo_xbrl_namespaces_s"));
				ps.setString(2, prefix);
				ps.setString(3, namespace);

				ps.addBatch();
				ps.executeBatch();
			}
			
		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}finally {
			try {
				if (rs != null) {
					rs.close();
				}
				stmt.close();
			} catch (Exception ej) {
				//ignore
			}
		}
		
	}

	/**
	 * Insert the element to Taxonomy_elements.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param element
	 *            - Taxonomy_elements : Element.
	 * @param session_id
	 *            - int : Session ID.
	 * @param element_pk
	 *            - int : Element_PK.
	 * @param taxonomy_pk
	 *            - int : Taxonomy_PK.
	 * 
	 */
	private void insTaxonomyElement(PreparedStatement ps,
			TaxonomyElement element, int session_id, int element_pk,
			int taxonomy_pk) {

		try {

			// Binds in the column order of the elements insert; saveTaxonomy writes the element's
			// enum values and tuples only after this row is in place.
			ps.setInt(1, element_pk);
			ps.setInt(2, taxonomy_pk);
			ps.setString(3, element.getId());
			ps.setString(4, element.getName());
			ps.setString(5, element.getType());
			ps.setString(6, element.getSubstitutionGroup());
			ps.setString(7, element.getNilable());
			ps.setString(8, element.getPeriodType());
			ps.setString(9, element.getBalance());
			ps.setInt(10, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}

	}

	/**
	 * Insert the Enum_values to Taxonomy_Element_Enums.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param session_id
	 *            - int : Session ID.
	 * @param element_enum_pk-
	 *            int :element_enum_pk
	 * @param element_pk
	 *            - int : Taxonomy Element_PK.
	 * @param enumValue
	 *            - String : Taxonomy Enum Value.
	 */
	private void insTaxonomyElementEnum(PreparedStatement ps, int session_id,
			int element_enum_pk, int element_pk, String enumValue) {

		try {

			// One row per enum value, tied to the element key rather than to the taxonomy;
			// deletion still reaches it through the session id at position 4.
			ps.setInt(1, element_enum_pk);
			ps.setInt(2, element_pk);
			ps.setString(3, enumValue);
			ps.setInt(4, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}

	}

	/**
	 * Insert the role type to Taxonomy_roletypes.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param roletype
	 *            - TaxonomyRoleType : Role Type.
	 * @param session_id
	 *            - int : Session ID.
	 * @param taxonomy_roletype_pk
	 *            - int : Role Type PK.
	 * @param taxonomy_pk
	 *            - int : Taxonomy_PK.
	 */
	private void insTaxonomyRoleType(PreparedStatement ps,
			TaxonomyRoleType roletype, int session_id,
			int taxonomy_roletype_pk, int taxonomy_pk) {

		try {
			ps.setInt(1, taxonomy_roletype_pk);
			ps.setInt(2, taxonomy_pk);
			ps.setString(3, roletype.getRoleURI());
			ps.setString(4, roletype.getId());
			ps.setString(5, roletype.getDefinition());

			// Fills all ten USEDON slots on every call: entry i goes to position 6+i and missing
			// entries are bound as null, which also clears values left on this shared statement by
			// the previous role type. With three usedOn entries, positions 6 to 8 get their
			// toString text and 9 to 15 get null; entries past the tenth are not stored.
			for (int i = 0; i < 10; i++) {
				if (roletype.getUsedOn() == null
						|| i >= roletype.getUsedOn().size()) {
					ps.setString(6 + i, null);
				} else {
					ps.setString(6 + i, (roletype.getUsedOn().get(i))
							.toString());
				}

			}

			ps.setInt(16, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}

	}

	/**
	 * Insert the arcrole type to Taxonomy_arcroletypes.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param arcroletype
	 *            - TaxonomyArcRoleType : ARC Role Type.
	 * @param session_id
	 *            - int : Session ID.
	 * @param taxonomy_arcroletype_pk
	 *            - int : Arcrole Type PK.
	 * @param taxonomy_pk
	 *            - int : Taxonomy_PK.
	 */
	private void insTaxonomyArcRoleType(PreparedStatement ps,
			TaxonomyArcRoleType arcroletype, int session_id,
			int taxonomy_arcroletype_pk, int taxonomy_pk) {

		try {
			ps.setInt(1, taxonomy_arcroletype_pk);
			ps.setInt(2, taxonomy_pk);
			ps.setString(3, arcroletype.getArcRoleURI());
			ps.setString(4, arcroletype.getId());
			ps.setString(5, arcroletype.getCyclesAllowed());
			ps.setString(6, arcroletype.getDefinition());
			// Same scheme with six slots, entry i at position 7+i. With eight usedOn entries,
			// positions 7 to 12 take the first six and the last two are dropped; with none, all
			// six are null.
			for (int i = 0; i < 6; i++) {
				if (arcroletype.getUsedOn() == null
						|| i >= arcroletype.getUsedOn().size()) {
					ps.setString(7 + i, null);
				} else {
					ps.setString(7 + i, (arcroletype.getUsedOn().get(i))
							.toString());
				}
			}
			ps.setInt(13, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}

	}

	/**
	 * Insert the linkbaseRef to Taxonomy_Linkbase_Refs.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param linkbaseref
	 *            - TaxonomyLinkbaseRef : Linkbase Reference.
	 * @param session_id
	 *            - int : Session ID.
	 * @param taxonomy_linkbase_ref_pk
	 *            - int : LinkbaseRef PK.
	 * @param taxonomy_pk
	 *            - int : Taxonomy_PK.
	 */
	private void insTaxonomyLinkbaseRef(PreparedStatement ps,
			TaxonomyLinkbaseRef linkbaseref, int session_id,
			int taxonomy_linkbase_ref_pk, int taxonomy_pk) {

		try {

			// Binds in the column order of the linkbase ref insert; getValue fills
			// LINKBASEREF_VALUE_20 at position 9.
			ps.setInt(1, taxonomy_linkbase_ref_pk);
			ps.setInt(2, taxonomy_pk);
			ps.setString(3, linkbaseref.getHref());
			ps.setString(4, linkbaseref.getArcRole());
			ps.setString(5, linkbaseref.getRole());
			ps.setString(6, linkbaseref.getXMLBase());
			ps.setString(7, linkbaseref.getType());
			ps.setString(8, linkbaseref.getTitle());
			ps.setString(9, linkbaseref.getValue());
			ps.setInt(10, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}

	}

	/**
	 * Insert The Taxonomy HeadObject to XDO_TAXONOMIES.
	 * 
	 * 
	 * @param ps
	 *            - PreparedStatement : PreparedStatement.
	 * @param taxonomy
	 *            - Taxonomy : Taxonomy HeadObject
	 * @param session_id
	 *            - int : Session ID.
	 * @param taxonomy_pk
	 *            - int : Taxonomy PK.
	 * 
	 */
	private void insTaxonomy(PreparedStatement ps, Taxonomy taxonomy,
			int session_id, int taxonomy_pk) {
		Statement stmt = null;
		ResultSet rs = null;
		try {

			ps.setInt(1, taxonomy_pk);
			ps.setString(2, taxonomy.getTargetNameSpace());
			ps.setString(3, taxonomy.getTaxonomyFileName());
			ps.setString(4, taxonomy.getSpecVersion());
			ps.setString(5, taxonomy.getUserDefinedName());
			// START_DATE is the current date as a java.sql.Date, and END_DATE is bound as null.
			ps
					.setDate(6, new Date(
							(new java.util.Date()).getTime()));
			ps.setDate(7, null);
			ps.setString(8, taxonomy.getOriginalLocURL());
			ps.setInt(9, session_id);

			ps.addBatch();
			ps.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(
					62001, e);
		}

		// The CLOB is written through a second query after the insert, selecting the row for
		// update, because the insert only placed an empty CLOB in FILE_CONTENT.
		try {

			stmt = conn.createStatement();
			rs = stmt
					.executeQuery("SELECT FILE_CONTENT FROM XDO_TAXONOMIES "
							+ "WHERE TAXONOMY_PK = " + taxonomy_pk + " for update");
			// If the row is not found, nothing is copied and no error is raised, leaving the CLOB
			// empty.
			if (rs.next()) {
				Object clob_o = rs.getObject(1);
				// The writer is obtained by reflection on oracle.sql.CLOB, so this class has no
				// compile-time reference to that driver type; a missing class, another column type
				// or a failed invoke all end in the catch below.
				Writer clob_w = (Writer) Class.forName("oracle.sql.CLOB")
						.getMethod("getCharacterOutputStream", new Class[0])
						.invoke(clob_o, new Object[0]);

				try {
					// copy the taxonomy file into the CLOB
					File fileLoc = new File(taxonomy.getUserDefinedName());
					FileReader reader = new FileReader(fileLoc);
					try {
						// Copies in chunks of 10240 chars. read returns -1 at end of file, so a
						// 25000-char file takes three writes of 10240, 10240 and 4520 chars, and
						// an empty file writes nothing.
						char[] buf = new char[10240];
						int len = 0;
						while ((len = reader.read(buf)) != -1) {
							clob_w.write(buf, 0, len);
						}
						clob_w.flush();
					} finally {
						reader.close();
					}
				} finally {
					clob_w.close();
				}
			}

		} catch (Exception e) {
			// if an exception happened, delete the inserted row whose LOB
			// is still empty
			try {
				// The cleanup delete reuses the same statement. If the delete itself fails, that
				// error is thrown instead and the first failure is not passed on.
				stmt.executeQuery("DELETE FROM XDO_TAXONOMIES "
						+ "WHERE TAXONOMY_PK = " + taxonomy_pk);
			} catch (SQLException e1) {
				throw new XBRLViewException(
						62001, e1);
			}

			// No child rows exist at this point, because saveTaxonomy writes the head row before
			// any of them, so the delete above leaves nothing of this save behind.
			throw new XBRLViewException(
					62001, e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				stmt.close();
			} catch (Exception ej) {
				//ignore
			}
		}
	}

}
