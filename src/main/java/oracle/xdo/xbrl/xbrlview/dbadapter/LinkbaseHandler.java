/*
 * Stores a parsed linkbase in relational tables, derives its detail and prohibited-arc rows, and
 * can list or delete what was stored. saveLinkbase prepares fourteen insert statements and writes
 * the linkbase row, with the file text in a CLOB. It then writes the arc role references, each
 * link followed by its arcs, locators and resources, and the role references, each row under a
 * fresh sequence key and one shared session id. Next, two INSERT ... SELECT statements resolve
 * arcs to taxonomy elements or resources, and five more compare those detail rows within the new
 * linkbase and against other taxonomies. All methods share one connection with auto-commit off,
 * and a save is deleted by its session id.
 */
package oracle.xdo.xbrl.xbrlview.dbadapter;

import java.io.File;
import java.io.FileReader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import oracle.xdo.xbrl.xbrlview.common.XBRLViewConfig;
import oracle.xdo.xbrl.xbrlview.common.XBRLViewException;
import oracle.xdo.xbrl.xbrlview.linkbase.Linkbase;
import oracle.xdo.xbrl.xbrlview.linkbase.LinkbaseArc;
import oracle.xdo.xbrl.xbrlview.linkbase.LinkbaseArcRoleRef;
import oracle.xdo.xbrl.xbrlview.linkbase.LinkbaseLink;
import oracle.xdo.xbrl.xbrlview.linkbase.LinkbaseLocator;
import oracle.xdo.xbrl.xbrlview.linkbase.LinkbaseResource;
import oracle.xdo.xbrl.xbrlview.linkbase.LinkbaseRoleRef;
import oracle.xdo.xbrl.xbrlview.linkbase.RegisteredDocInfo;

/**
 * Holds one connection for its lifetime and, during a save only, the prepared statements in its
 * fields. saveLinkbase prepares those statements at its start and closes them in its finally
 * block, so they cannot be used between calls. Two saves on one instance must not overlap, because
 * they would share these fields. No method here commits or rolls back.
 */
public class LinkbaseHandler {

	/**
	 * Taken from the configuration in the constructor and used by every method. Auto-commit is
	 * off, but rows that the helper methods insert are still visible to the later INSERT ...
	 * SELECT statements of the same save on this connection.
	 */
	private Connection conn;

	private PreparedStatement ps_linkbase;

	private PreparedStatement ps_linkbase_arcrolerefs;

	private PreparedStatement ps_linkbase_links;

	private PreparedStatement ps_linkbase_arcs;

	private PreparedStatement ps_linkbase_locators;

	private PreparedStatement ps_linkbase_resources;

	private PreparedStatement ps_linkbase_rolerefs;

	/**
	 * Fills XDO_LINKBASE_DETAILS with one row per arc whose two ends are both locators that
	 * resolve to taxonomy elements.
	 */
	private PreparedStatement ps_linkbase_details_loc;

	/**
	 * Fills XDO_LINKBASE_DETAILS with one row per arc from a locator to a resource. These rows
	 * carry the resource's role, value and language instead of a target element.
	 */
	private PreparedStatement ps_linkbase_details_res;

	/**
	 * Five INSERT ... SELECT statements into XDO_LINKBASE_PROHIBITEDS, run in numeric order after
	 * both detail inserts, since all five read only XDO_LINKBASE_DETAILS. Each inserted row pairs
	 * a linkbase pk with the pk of a detail row recorded as prohibited under it.
	 */
	private PreparedStatement ps_Linkbase_prohibiteds_1;
	private PreparedStatement ps_Linkbase_prohibiteds_2;
	private PreparedStatement ps_Linkbase_prohibiteds_3;
	private PreparedStatement ps_Linkbase_prohibiteds_4;
	private PreparedStatement ps_Linkbase_prohibiteds_5;

	/**
	 * With auto-commit off, every row of a save, including the derived details and prohibited
	 * rows, stays in one open transaction on this connection. A failure here is reported with code
	 * 62002, not the 62001 used by the other methods.
	 */
	public LinkbaseHandler() {
		conn = XBRLViewConfig.getConfig().getConnection();
		try {
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			throw new XBRLViewException(62002, e);
		}
	}

	/**
	 * Saves the linkbase with its links, arcs, locators, resources and role
	 * references, then fills the linkbase details and prohibited tables.
	 * 
	 * @return the primary key of the new linkbase information row
	 */
	public int saveLinkbase(Linkbase linkbase) {
		// One value from XDO_XBRL_SESSION_ID_S is written to every row of this save, including the
		// detail and prohibited rows. deleteLinkbase(int) deletes by this value.
		int session_id = -1;
		int linkbaseInfo_pk = -1;
		// Found through the linkbase reference before any row is written. The detail rows record
		// it as TAXONOMY_PK, and the prohibited rules use it to separate this taxonomy's rows from
		// all others.
		int taxonomyPk = -1;
		Statement st = null;
		ResultSet rs = null;
		try {
			String ssql;

			session_id = JDBCUtils.getSeqNextValue(conn, "XDO_XBRL_SESSION_ID_S");
			int user_id = XBRLViewConfig.getConfig().getUserId();

			// Literal SQL text for the five audit columns, added to the end of every VALUES list
			// and select list below. For user 42 it reads sysdate, 42, sysdate, 42, 42, filling
			// LAST_UPDATE_DATE, LAST_UPDATED_BY, CREATION_DATE, CREATED_BY and LAST_UPDATE_LOGIN
			// in that order. Because the user id is part of the text, it is fixed into each
			// statement when that statement is prepared.
			String sysinfo = new StringBuffer().append("sysdate, ").append(user_id).append(", sysdate, ").append(
					user_id).append(", ").append(user_id).toString();

			// EMPTY_CLOB() places an empty locator in FILE_CONTENT, so insLinkbase can later
			// select the row FOR UPDATE and stream the file into it. Placeholders :1 to :8 follow
			// the column list with FILE_CONTENT skipped, so SESSION_ID is :8.
			ssql = new StringBuffer().append(
					"insert into XDO_LINKBASE_INFORMATIONS(").append(
					"LINKBASE_PK,").append("TAXONOMY_LINKBASEREF_PK,")
					.append("SCHEMALOCATION,").append("FILE_CONTENT,")
					.append("LINKBASE_ID,").append("LINKBASE_XML_BASE,")
					.append("LINKBASE_FILE_NAME,").append("SPEC_VERSION,")
					.append("SESSION_ID,").append("LAST_UPDATE_DATE,")
					.append("LAST_UPDATED_BY,").append("CREATION_DATE,")
					.append("CREATED_BY,").append("LAST_UPDATE_LOGIN")
					.append(")").append("values(").append(":1,").append(":2,")
					.append(":3,EMPTY_CLOB(),").append(":4,").append(":5,")
					.append(":6,").append(":7,").append(":8,").append(sysinfo)
					.append(")").toString();
			ps_linkbase = conn.prepareStatement(ssql);

			// Seven placeholders, in the order insLinkbaseArcRoleRef binds them: own key, parent
			// linkbase key, href, arc role URI, role, arcrole and session id.
			ssql = new StringBuffer().append(
					"insert into XDO_LINKBASE_ARCROLEREFS (").append(
					"LINKBASE_ARCROLEREF_PK,").append("LINKBASE_PK,").append(
					"ARCROLEREF_HREF,").append("ARCROLEREF_ARCROLEURI,").append(
					"ARCROLEREF_ROLE,").append("ARCROLEREF_ARCROLE,").append(
					"SESSION_ID,").append("LAST_UPDATE_DATE,").append(
					"LAST_UPDATED_BY,").append("CREATION_DATE,").append(
					"CREATED_BY,").append("LAST_UPDATE_LOGIN").append(")")
					.append("values (").append(":1,").append(":2,").append(
							":3,").append(":4,").append(":5,").append(":6,")
					.append(":7,").append(sysinfo).append(")").toString();
			ps_linkbase_arcrolerefs = conn.prepareStatement(ssql);

			// LINKBASE_PK ties each link to the information row. XL_EXTENDED is the value the
			// detail queries later join to LINKBASE_EXTENDED in XDO_LINKBASE_ARCROLES.
			ssql = new StringBuffer().append(
					"insert into XDO_LINKBASE_LINKS (").append(
					"LINKBASE_LINK_PK,").append("LINKBASE_PK,").append(
					"XL_EXTENDED,").append("LINK_ID,").append("LINK_TYPE,")
					.append("LINK_TITLE,").append("LINK_ROLE,").append(
							"SESSION_ID,").append("LAST_UPDATE_DATE,").append(
							"LAST_UPDATED_BY,").append("CREATION_DATE,")
					.append("CREATED_BY,").append("LAST_UPDATE_LOGIN").append(
							") ").append("values (").append(":1,").append(":2,")
					.append(":3,").append(":4,").append(":5,").append(":6,")
					.append(":7,").append(":8,").append(sysinfo).append(")")
					.toString();
			ps_linkbase_links = conn.prepareStatement(ssql);

			// Each arc carries both LINKBASE_PK and LINKBASE_LINK_PK. ARC_FROM and ARC_TO hold
			// labels, which the detail queries match against the locator and resource labels of
			// the same link.
			ssql = new StringBuffer().append(
					"insert into XDO_LINKBASE_ARCS (").append(
					"LINKBASE_ARC_PK,").append("LINKBASE_PK,").append(
					"LINKBASE_LINK_PK,").append("ARC_SHOW,").append(
					"ARC_ACTUATE,").append("ARC_TITLE,").append("ARC_TO,")
					.append("ARC_FROM,").append("ARC_ARCROLE,").append(
							"ARC_ORDER,").append("ARC_USE,").append(
							"ARC_PRIORITY,").append("CALCULATION_WEIGHT,")
					.append("PRESENTATION_PREFERREDLABEL,").append("SESSION_ID,")
					.append("LAST_UPDATE_DATE,").append("LAST_UPDATED_BY,")
					.append("CREATION_DATE,").append("CREATED_BY,").append(
							"LAST_UPDATE_LOGIN").append(") ").append("values (")
					.append(":1,").append(":2,").append(":3,").append(":4,")
					.append(":5,").append(":6,").append(":7,").append(":8,")
					.append(":9,").append(":10,").append(":11,").append(":12,")
					.append(":13,").append(":14,").append(":15,").append(
							sysinfo).append(")").toString();
			ps_linkbase_arcs = conn.prepareStatement(ssql);

			// LOCATOR_HREF is stored whole. The detail query later splits it at the first '#' into
			// a schema location and an element id.
			ssql = new StringBuffer().append(
					"insert into XDO_LINKBASE_LOCATORS (").append(
					"LINKBASE_LOCATOR_PK,").append("LINKBASE_PK,").append(
					"LINKBASE_LINK_PK,").append("LOCATOR_HREF,").append(
					"LOCATOR_LABEL,").append("LOCATOR_TITLE,").append(
					"LOCATOR_ROLE,").append("SESSION_ID,").append(
					"LAST_UPDATE_DATE,").append("LAST_UPDATED_BY,").append(
					"CREATION_DATE,").append("CREATED_BY,").append(
					"LAST_UPDATE_LOGIN").append(") ").append("values (").append(
					":1,").append(":2,").append(":3,").append(":4,").append(
					":5,").append(":6,").append(":7,").append(":8,").append(
					sysinfo).append(")").toString();
			ps_linkbase_locators = conn.prepareStatement(ssql);

			// RESOURCE_LABEL is the value an arc's ARC_TO is compared with when the resource
			// detail query pairs arcs with resources.
			ssql = new StringBuffer().append(
					"insert into XDO_LINKBASE_RESOURCES (").append(
					"LINKBASE_RESOURCE_PK,").append("LINKBASE_PK,").append(
					"LINKBASE_LINK_PK,").append("RESOURCE_LABEL,").append(
					"RESOURCE_TITLE,").append("RESOURCE_VALUE,").append(
					"RESOURCE_ROLE,").append("RESOURCE_ID,").append(
					"RESOURCE_LANG,").append("SESSION_ID,").append(
					"LAST_UPDATE_DATE,").append("LAST_UPDATED_BY,").append(
					"CREATION_DATE,").append("CREATED_BY,").append(
					"LAST_UPDATE_LOGIN").append(") ").append("values (").append(
					":1,").append(":2,").append(":3,").append(":4,").append(
					":5,").append(":6,").append(":7,").append(":8,").append(
					":9,").append(":10,").append(sysinfo).append(")")
					.toString();
			ps_linkbase_resources = conn.prepareStatement(ssql);

			// Mirrors the arc role reference insert column for column, using the ROLEREF_ columns
			// and seven placeholders.
			ssql = new StringBuffer().append(
					"insert into XDO_LINKBASE_ROLEREFS (").append(
					"LINKBASE_ROLEREF_PK,").append("LINKBASE_PK,").append(
					"ROLEREF_HREF,").append("ROLEREF_ROLEURI,").append(
					"ROLEREF_ROLE,").append("ROLEREF_ARCROLE,").append(
					"SESSION_ID,").append("LAST_UPDATE_DATE,").append(
					"LAST_UPDATED_BY,").append("CREATION_DATE,").append(
					"CREATED_BY,").append("LAST_UPDATE_LOGIN").append(") ")
					.append("values (").append(":1,").append(":2,").append(
							":3,").append(":4,").append(":5,").append(":6,")
					.append(":7,").append(sysinfo).append(")").toString();
			ps_linkbase_rolerefs = conn.prepareStatement(ssql);

			// For each arc of this linkbase, the inner query finds the locator labelled ARC_FROM
			// and the locator labelled ARC_TO in the same link. It takes LINKBASE_SOURCE from
			// XDO_LINKBASE_ARCROLES by the link's XL_EXTENDED, the arc role and the spec version.
			// Each href is split at its first '#': schemas/core.xsd#core_Assets gives schema
			// location schemas/core.xsd, whose part after the last '/' is core.xsd, and element id
			// core_Assets. That file name is matched against XDO_TAXONOMIES names cut the same
			// way, then the element id against that taxonomy's elements.
			ssql = new StringBuffer()
					.append(
							"  insert into XDO_LINKBASE_DETAILS (")
					.append(
							"LINKBASE_DETAIL_PK                                  ")
					.append(
							",TAXONOMY_PK                                  ")
					.append(
							",LINKBASE_PK                                  ")
					.append(
							",LINKBASE_FILE_NAME                                  ")
					.append(
							",LINKBASE_SOURCE                                  ")
					.append(
							",ARC_FROM_LABEL                                  ")
					.append(
							",ARC_FROM_ELEMENT_ID                                  ")
					.append(
							",ARC_FROM_ELEMENT_NAME                                  ")
					.append(
							",ARC_FROM_ELEMENT_TYPE                                  ")
					.append(
							",ARC_FROM_TARGETNAMESPACE                                  ")
					.append(
							",ARC_FROM_TAXONOMY_PK                                  ")
					.append(
							",ARC_FROM_TAXONOMY_FILE_NAME                                  ")
					.append(
							",ARC_TO_LABEL                                  ")
					.append(
							",ARC_TO_ELEMENT_ID                                  ")
					.append(
							",ARC_TO_ELEMENT_NAME                                  ")
					.append(
							",ARC_TO_ELEMENT_TYPE                                  ")
					.append(
							",ARC_TO_TARGETNAMESPACE                                  ")
					.append(
							",ARC_TO_TAXONOMY_PK                                  ")
					.append(
							",ARC_TO_TAXONOMY_FILE_NAME                                  ")
					.append(
							",LINK_ROLE                                  ")
					.append(
							",ARC_SHOW                                  ")
					.append(
							",ARC_ACTUATE                                  ")
					.append(
							",ARC_TITLE                                  ")
					.append(
							",ARC_ARCROLE                                  ")
					.append(
							",ARC_ORDER                                  ")
					.append(
							",ARC_USE                                  ")
					.append(
							",ARC_PRIORITY                                  ")
					.append(
							",CALCULATION_WEIGHT                                  ")
					.append(
							",PRESENTATION_PREFERREDLABEL                                  ")
					.append(
							",FROM_ELEMENT_PK                                  ")
					.append(
							",TO_ELEMENT_PK                                  ")
					.append(
							",SESSION_ID                                  ")
					.append(
							",LAST_UPDATE_DATE                                  ")
					.append(
							",LAST_UPDATED_BY                                  ")
					.append(
							",CREATION_DATE                                  ")
					.append(
							",CREATED_BY                                  ")
					.append(
							",LAST_UPDATE_LOGIN)                            ")
					.append(
							"select XDO_LINKBASE_DETAILS_S.nextval                                  ")
					.append(",:1                                  ")
					.append(
							",link.LINKBASE_PK                                  ")
					.append(
							",link.LINKBASE_FILE_NAME                                  ")
					.append(
							",link.LINKBASE_SOURCE                                  ")
					.append(
							",link.ARC_FROM                                  ")
					.append(
							",xte1.ELEMENT_ID                                  ")
					.append(
							",xte1.ELEMENT_NAME                                  ")
					.append(
							",xte1.ELEMENT_TYPE                                  ")
					.append(
							",tax1.TARGETNAMESPACE                                  ")
					.append(
							",tax1.TAXONOMY_PK                                  ")
					.append(
							",tax1.TAXONOMY_FILE_NAME                                  ")
					.append(
							",link.ARC_TO                                  ")
					.append(
							",xte2.ELEMENT_ID                                  ")
					.append(
							",xte2.ELEMENT_NAME                                  ")
					.append(
							",xte2.ELEMENT_TYPE                                  ")
					.append(
							",tax2.TARGETNAMESPACE                                  ")
					.append(
							",tax2.TAXONOMY_PK                                  ")
					.append(
							",tax2.TAXONOMY_FILE_NAME                                  ")
					.append(
							",link.LINK_ROLE                                  ")
					.append(
							",link.ARC_SHOW                                  ")
					.append(
							",link.ARC_ACTUATE                                  ")
					.append(
							",link.ARC_TITLE                                  ")
					.append(
							",link.ARC_ARCROLE                                  ")
					.append(
							",link.ARC_ORDER                                  ")
					.append(
							",link.ARC_USE                                  ")
					.append(
							",link.ARC_PRIORITY                                  ")
					.append(
							",link.CALCULATION_WEIGHT                                  ")
					.append(
							",link.PRESENTATION_PREFERREDLABEL                                  ")
					.append(
							",xte1.TAXONOMY_ELEMENT_PK                                  ")
					.append(
							",xte2.TAXONOMY_ELEMENT_PK                                  ").append(
							",:2, ").append(sysinfo).append("                            ").append("from (select loc1.LOCATOR_HREF FROM_HREF").append(
							"                                         ,substrb(loc1.LOCATOR_HREF,1,instrb(loc1.LOCATOR_HREF,'#',1,1)-1) from_href_schema_location ").append(
							"                                         ,loc2.LOCATOR_HREF TO_HREF ").append(
							"                                         ,substrb(loc2.LOCATOR_HREF,1,instrb(loc2.LOCATOR_HREF,'#',1,1)-1) to_href_schema_location ").append(
							"                                         ,linfo.LINKBASE_PK ").append(
							"                                         ,linfo.LINKBASE_FILE_NAME ").append(
							"                                         ,link.LINK_ROLE ").append(
							"                                         ,arcrole.LINKBASE_SOURCE ").append(
							"                                         ,arc.ARC_FROM ").append(
							"                                         ,arc.ARC_TO ").append(
							"                                         ,arc.ARC_SHOW ").append(
							"                                         ,arc.ARC_ACTUATE ").append(
							"                                         ,arc.ARC_TITLE ").append(
							"                                         ,arc.ARC_ARCROLE ").append(
							"                                         ,arc.ARC_ORDER ").append(
							"                                         ,arc.ARC_USE ").append(
							"                                         ,arc.ARC_PRIORITY ").append(
							"                                         ,arc.CALCULATION_WEIGHT ").append(
							"                                         ,arc.PRESENTATION_PREFERREDLABEL ").append(
							"                                    from XDO_LINKBASE_INFORMATIONS linfo ").append(
							"                                         ,Xdo_Linkbase_Links link ").append(
							"                                         ,XDO_LINKBASE_ARCS arc ").append(
							"                                         ,XDO_LINKBASE_LOCATORS loc1 ").append(
							"                                         ,XDO_LINKBASE_LOCATORS loc2 ").append(
							"                                         ,XDO_LINKBASE_ARCROLES arcrole ").append(
							"                                   where link.LINKBASE_PK =linfo.LINKBASE_PK ").append(
							"                                     and link.LINKBASE_LINK_PK = loc1.LINKBASE_LINK_PK ").append(
							"                                     and link.LINKBASE_LINK_PK = loc2.LINKBASE_LINK_PK ").append(
							"                                     and link.LINKBASE_LINK_PK = arc.LINKBASE_LINK_PK ").append(
							"                                     and link.XL_EXTENDED = arcrole.LINKBASE_EXTENDED ").append(
							"                                     and arc.ARC_ARCROLE  = arcrole.ARC_ARCROLE ").append(
							"                                     and loc1.LOCATOR_LABEL = arc.ARC_FROM ").append(
							"                                     and loc2.LOCATOR_LABEL = arc.ARC_TO ").append(
							"                                     and linfo.SESSION_ID   = :5 ").append(
							"                                     and arcrole.SPEC_VERSION = :6 ").append(
							"                                     and linfo.LINKBASE_PK=:7 ").append(
							"                                 )link ").append(
							"                                 ,(select taxonomy_pk ").append(
							"                                   ,      substr(TAXONOMY_FILE_NAME, instr(TAXONOMY_FILE_NAME, '/', -1) + 1) TAXONOMY_FILE_NAME ").append(
							"                                   , targetnamespace ").append(
							"                                   from XDO_TAXONOMIES ").append(
							"                                  ) tax1 ").append(
							"                                 ,(select taxonomy_pk ").append(
							"                                   ,      substr(TAXONOMY_FILE_NAME, instr(TAXONOMY_FILE_NAME, '/', -1) + 1) TAXONOMY_FILE_NAME ").append(
							"                                   ,      targetnamespace ").append(
							"                                   from XDO_TAXONOMIES ").append(
							"                                  ) tax2 ").append(
							"                                 ,XDO_TAXONOMY_ELEMENTS xte1 ").append(
							"                                 ,XDO_TAXONOMY_ELEMENTS xte2 ").append(
							"                           where tax1.TAXONOMY_FILE_NAME = substr(link.from_href_schema_location, instr(from_href_schema_location, '/', -1) + 1) ").append(
							"                             and tax1.TAXONOMY_PK = xte1.TAXONOMY_PK ").append(
							"                             and xte1.ELEMENT_ID  = substrb(link.FROM_HREF,instrb(link.FROM_HREF,'#',1,1)+1) ").append(
							"                             and tax2.TAXONOMY_FILE_NAME = substr(link.to_href_schema_location, instr(to_href_schema_location, '/', -1) + 1) ").append(
							"                             and tax2.TAXONOMY_PK = xte2.TAXONOMY_PK ").append(
							"                             and xte2.ELEMENT_ID  = substrb(link.TO_HREF,instrb(link.TO_HREF,'#',1,1)+1)").toString();
			// All joins are inner, so some arcs yield no detail row: one whose role has no arcrole
			// entry for this spec version, one whose href lacks '#' (the schema location part is
			// then null), or one naming an unknown file or element. Several locators sharing a
			// label yield one row per combination. A name without '/' is compared whole.
			// Taxonomies are matched on file name alone, so two stored taxonomies with the same
			// file name both match. The placeholders appear as :1, :2, :5, :6, :7 and are bound by
			// position 1 to 5, so index 3 fills :5.
			ps_linkbase_details_loc = conn.prepareStatement(ssql);
			// Same shape as the locator-to-locator query, but ARC_TO is matched against
			// RESOURCE_LABEL of a resource in the same link, so only the from side is resolved to
			// a taxonomy element. The resource's role, value and language go into the
			// ARC_TO_RESOURCE_ columns. TO_ELEMENT_PK is not in the column list, and the
			// prohibited rules tell resource rows from element rows by whether TO_ELEMENT_PK is
			// null.
			ssql = new StringBuffer()
					.append(
							"      insert into XDO_LINKBASE_DETAILS (")
					.append(
							"LINKBASE_DETAIL_PK                                    ")
					.append(
							",TAXONOMY_PK                                    ")
					.append(
							",LINKBASE_PK                                    ")
					.append(
							",LINKBASE_FILE_NAME                                    ")
					.append(
							",LINKBASE_SOURCE                                    ")
					.append(
							",ARC_FROM_LABEL                                    ")
					.append(
							",ARC_FROM_ELEMENT_ID                                    ")
					.append(
							",ARC_FROM_ELEMENT_NAME                                    ")
					.append(
							",ARC_FROM_ELEMENT_TYPE                                    ")
					.append(
							",ARC_FROM_TARGETNAMESPACE                                    ")
					.append(
							",ARC_FROM_TAXONOMY_PK                                    ")
					.append(
							",ARC_FROM_TAXONOMY_FILE_NAME                                    ")
					.append(
							",ARC_TO_LABEL                                    ")
					.append(
							",ARC_TO_RESOURCE_ROLE                                    ")
					.append(
							",ARC_TO_RESOURCE_VALUE                                    ")
					.append(
							",ARC_TO_RESOURCE_LANG                                    ")
					.append(
							",LINK_ROLE                                    ")
					.append(
							",ARC_SHOW                                    ")
					.append(
							",ARC_ACTUATE                                    ")
					.append(
							",ARC_TITLE                                    ")
					.append(
							",ARC_ARCROLE                                    ")
					.append(
							",ARC_ORDER                                    ")
					.append(
							",ARC_USE                                    ")
					.append(
							",ARC_PRIORITY                                    ")
					.append(
							",CALCULATION_WEIGHT                                    ")
					.append(
							",PRESENTATION_PREFERREDLABEL                                    ")
					.append(
							",FROM_ELEMENT_PK                                    ")
					.append(
							",SESSION_ID                                    ")
					.append(
							",Last_Update_Date                                    ")
					.append(
							",Last_Updated_By                                    ")
					.append(
							",Creation_Date                                    ")
					.append(
							",Created_By                                    ")
					.append(
							",Last_Update_Login)                                    ")
					.append(
							"                                                   ")
					.append(
							"select XDO_LINKBASE_DETAILS_S.nextval                                    ")
					.append(",:1                                    ").append(
							",link.LINKBASE_PK                                    ")
					.append(
							",link.LINKBASE_FILE_NAME                                    ")
					.append(
							",link.LINKBASE_SOURCE                                    ")
					.append(
							",link.ARC_FROM                                    ")
					.append(
							",xte1.ELEMENT_ID                                    ")
					.append(
							",xte1.ELEMENT_NAME                                    ")
					.append(
							",xte1.ELEMENT_TYPE                                    ")
					.append(
							",tax1.TARGETNAMESPACE                                    ")
					.append(
							",tax1.TAXONOMY_PK                                    ")
					.append(
							",tax1.TAXONOMY_FILE_NAME                                    ")
					.append(
							",link.ARC_TO                                    ")
					.append(
							",link.RESOURCE_ROLE                                    ")
					.append(
							",link.RESOURCE_VALUE                                    ")
					.append(
							",link.RESOURCE_LANG                                    ")
					.append(
							",link.LINK_ROLE                                    ")
					.append(
							",link.ARC_SHOW                                    ")
					.append(
							",link.ARC_ACTUATE                                    ")
					.append(
							",link.ARC_TITLE                                    ")
					.append(
							",link.ARC_ARCROLE                                    ")
					.append(
							",link.ARC_ORDER                                    ")
					.append(
							",link.ARC_USE                                    ")
					.append(
							",link.ARC_PRIORITY                                    ")
					.append(
							",link.CALCULATION_WEIGHT                                    ")
					.append(
							",link.PRESENTATION_PREFERREDLABEL                                    ")
					.append(
							",xte1.TAXONOMY_ELEMENT_PK                                  ").append(
							",:2, ").append(sysinfo).append("                              ").append("from (select loc.LOCATOR_HREF FROM_HREF ").append(
							"                                           ,substrb(loc.LOCATOR_HREF,1,instrb(loc.LOCATOR_HREF,'#',1,1)-1) from_href_schema_location ").append(
							"                                           ,res.RESOURCE_VALUE RESOURCE_VALUE ").append(
							"                                           ,res.RESOURCE_LANG RESOURCE_LANG ").append(
							"                                           ,res.RESOURCE_ROLE RESOURCE_ROLE ").append(
							"                                           ,linfo.LINKBASE_PK ").append(
							"                                           ,linfo.LINKBASE_FILE_NAME ").append(
							"                                           ,link.LINK_ROLE ").append(
							"                                           ,arcrole.LINKBASE_SOURCE ").append(
							"                                           ,arc.ARC_FROM ").append(
							"                                           ,arc.ARC_TO ").append(
							"                                           ,arc.ARC_SHOW ").append(
							"                                           ,arc.ARC_ACTUATE ").append(
							"                                           ,arc.ARC_TITLE ").append(
							"                                           ,arc.ARC_ARCROLE ").append(
							"                                           ,arc.ARC_ORDER ").append(
							"                                           ,arc.ARC_USE ").append(
							"                                           ,arc.ARC_PRIORITY ").append(
							"                                           ,arc.CALCULATION_WEIGHT ").append(
							"                                           ,arc.PRESENTATION_PREFERREDLABEL ").append(
							" ").append("                                      from XDO_LINKBASE_INFORMATIONS linfo ").append(
							"                                           ,XDO_LINKBASE_LINKS link ").append(
							"                                           ,XDO_LINKBASE_ARCS arc ").append(
							"                                           ,XDO_LINKBASE_LOCATORS loc ").append(
							"                                           ,XDO_LINKBASE_RESOURCES res ").append(
							"                                           ,XDO_LINKBASE_ARCROLES arcrole ").append(
							" ").append("                                     where link.LINKBASE_PK =linfo.LINKBASE_PK ").append(
							"                                       and link.LINKBASE_LINK_PK = loc.LINKBASE_LINK_PK ").append(
							"                                       and link.LINKBASE_LINK_PK = res.LINKBASE_LINK_PK ").append(
							"                                       and link.LINKBASE_LINK_PK = arc.LINKBASE_LINK_PK ").append(
							"                                       and link.XL_EXTENDED = arcrole.LINKBASE_EXTENDED ").append(
							"                                       and arc.ARC_ARCROLE  = arcrole.arc_arcrole ").append(
							"                                       and loc.LOCATOR_LABEL  = arc.ARC_FROM ").append(
							"                                       and res.RESOURCE_LABEL = arc.ARC_TO ").append(
							"                                       and linfo.SESSION_ID   = :4 ").append(
							"                                       and arcrole.SPEC_VERSION = :5 ").append(
							"                                       and linfo.linkbase_pk=:6 ").append(
							"                                   )link ").append(
							"                                   ,(select taxonomy_pk ").append(
							"                                     ,      substr(TAXONOMY_FILE_NAME, instr(TAXONOMY_FILE_NAME, '/', -1) + 1) TAXONOMY_FILE_NAME ").append(
							"                                     , targetnamespace ").append(
							"                                     from XDO_TAXONOMIES ").append(
							"                                    )  tax1 ").append(
							"                                   ,XDO_TAXONOMY_ELEMENTS xte1 ").append(
							"                             where tax1.TAXONOMY_FILE_NAME = substr(link.from_href_schema_location, instr(from_href_schema_location, '/', -1) + 1) ").append(
							"                               and tax1.TAXONOMY_PK = xte1.TAXONOMY_PK ").append(
							"                               and xte1.ELEMENT_ID  = substrb(link.FROM_HREF,instrb(link.FROM_HREF,'#',1,1)+1)").toString();
			// The placeholders appear as :1, :2, :4, :5, :6 and are bound by position.
			// saveLinkbase's index 3 therefore fills :4, the session filter, and index 5 fills :6,
			// the linkbase pk.
			ps_linkbase_details_res = conn.prepareStatement(ssql);

			// Cross-taxonomy rule for element arcs. A detail row already stored for another
			// taxonomy is recorded as prohibited by the new linkbase when the new linkbase has a row
			// with the same from/to elements, arc role, link role and linkbase source, and a
			// priority equal to or higher than the old one. DISTINCT on the old side keeps one
			// candidate per old detail row. The new side is not made distinct, so several matching
			// new rows can insert duplicates.
			ssql = new StringBuffer().append(
					"              insert into XDO_LINKBASE_PROHIBITEDS ").append(
					"                    (XL_LINKBASE_PROHIBITED_PK,").append(
							"LINKBASE_PK ").append(
							"                    ,LINKBASE_DETAIL_PK ").append(
							"                    ,SESSION_ID ").append(
							"                    ,LAST_UPDATE_DATE ").append(
							"                    ,LAST_UPDATED_BY ").append(
							"                    ,CREATION_DATE ").append(
							"                    ,CREATED_BY ").append(
							"                    ,LAST_UPDATE_LOGIN) ").append(
							"              select XDO_LINKBASE_PROHIBITEDS_S.nextval,").append(
							"new_lb.LINKBASE_PK ").append(
							"                    ,old_lb.LINKBASE_DETAIL_PK ").append(
							"                    ,:1,").append(sysinfo).append(
							"               from  (select distinct LINKBASE_DETAIL_PK").append(
							"                            ,FROM_ELEMENT_PK").append(
							"                            ,TO_ELEMENT_PK").append(
							"                            ,ARC_ARCROLE").append(
							"                            ,LINK_ROLE").append(
							"                            ,ARC_PRIORITY").append(
							"                            ,ARC_USE").append(
							"                            ,LINKBASE_SOURCE").append(
							"                       from  XDO_LINKBASE_DETAILS").append(
							"                       where TAXONOMY_PK <>:2").append(
							"                         and TO_ELEMENT_PK is not null) old_lb").append(
							"                      ,(select LINKBASE_PK").append(
							"                            ,FROM_ELEMENT_PK").append(
							"                            ,TO_ELEMENT_PK").append(
							"                            ,ARC_ARCROLE").append(
							"                            ,LINK_ROLE").append(
							"                            ,ARC_PRIORITY").append(
							"                            ,ARC_USE").append(
							"                            ,LINKBASE_SOURCE").append(
							"                       from  XDO_LINKBASE_DETAILS").append(
							"                       where TAXONOMY_PK =:3").append(
							"                         and LINKBASE_PK =:4").append(
							"                         and TO_ELEMENT_PK is not null) new_lb").append(
							"               where  old_lb.FROM_ELEMENT_PK = new_lb.FROM_ELEMENT_PK").append(
							"                 and  old_lb.TO_ELEMENT_PK   = new_lb.TO_ELEMENT_PK").append(
							"                 and  old_lb.ARC_ARCROLE     = new_lb.ARC_ARCROLE").append(
							"                 and  old_lb.LINK_ROLE       = new_lb.LINK_ROLE").append(
							"                 and  old_lb.LINKBASE_SOURCE = new_lb.LINKBASE_SOURCE").append(
							"                 and  old_lb.ARC_PRIORITY   <= new_lb.ARC_PRIORITY").toString();
			// Same placeholder binding as the others here. :1 is the session id, :2 and :3 are both
			// the taxonomy pk, and :4 is the new linkbase pk.
			ps_Linkbase_prohibiteds_1 = conn.prepareStatement(ssql);

			// Applies within the new linkbase only. Its element rows are grouped by from and to
			// element, arc role, link role and linkbase source, then ranked by priority
			// descending, with 'prohibited' first among equal priorities. If a group's top row is
			// 'prohibited', every row of the group is recorded, the top row included; otherwise
			// every row except the top one is recorded. With priorities 2 'optional' and 1
			// 'prohibited', only the priority 1 row is recorded; with 2 'prohibited' and 1
			// 'optional', both are.
			ssql = new StringBuffer().append(
					"                insert into XDO_LINKBASE_PROHIBITEDS ").append(
					"                      (XL_LINKBASE_PROHIBITED_PK,").append(
							"LINKBASE_PK ").append(
							"                      ,LINKBASE_DETAIL_PK ").append(
							"                      ,SESSION_ID ").append(
							"                      ,LAST_UPDATE_DATE ").append(
							"                      ,LAST_UPDATED_BY ").append(
							"                      ,CREATION_DATE ").append(
							"                      ,CREATED_BY ").append(
							"                      ,LAST_UPDATE_LOGIN) ").append(
							"                select XDO_LINKBASE_PROHIBITEDS_S.nextval,").append(
							"LINKBASE_PK ").append(
							"                      ,LINKBASE_DETAIL_PK ").append(
							"                      ,:1,").append(sysinfo).append(
							"                from (").append(
							" select distinct LINKBASE_PK").append(
							"                        ,LINKBASE_DETAIL_PK").append(
							"                        ,row_number() over").append(
							"                           (partition by LINKBASE_PK").append(
							"                                        ,FROM_ELEMENT_PK").append(
							"                                        ,TO_ELEMENT_PK").append(
							"                                        ,ARC_ARCROLE").append(
							"                                        ,LINK_ROLE").append(
							"                                        ,LINKBASE_SOURCE").append(
							"                            order by     ARC_PRIORITY desc").append(
							"                                        ,decode(ARC_USE,'prohibited',1,0) desc) topN").append(
							"                        ,first_value(ARC_USE) over").append(
							"                           (partition by LINKBASE_PK").append(
							"                                        ,FROM_ELEMENT_PK").append(
							"                                        ,TO_ELEMENT_PK").append(
							"                                        ,ARC_ARCROLE").append(
							"                                        ,LINK_ROLE").append(
							"                                        ,LINKBASE_SOURCE").append(
							"                            order by     ARC_PRIORITY desc").append(
							"                                        ,decode(ARC_USE,'prohibited',1,0) desc) use_of_max_priority").append(
							"                  from   XDO_LINKBASE_DETAILS").append(
							"                  where  TAXONOMY_PK =:2").append(
							"                  and    LINKBASE_PK =:3").append(
							"                  and    TO_ELEMENT_PK is not null").append(
							"                  )").append(
							"                where (use_of_max_priority='prohibited')").append(
							"                or    (use_of_max_priority<>'prohibited'").append(
							"                       and topN<>1)").toString();
			// Every recorded row has the new linkbase itself as LINKBASE_PK. If a group's top row
			// has a null ARC_USE, it matches neither branch of the outer filter, because a <>
			// comparison with null is not true, so that group records nothing. Binding is :1
			// session id, :2 taxonomy pk, :3 linkbase pk.
			ps_Linkbase_prohibiteds_2 = conn.prepareStatement(ssql);

			// Resource arcs of the new linkbase that are themselves marked 'prohibited' are recorded
			// directly. No priority comparison is made for them.
			ssql = new StringBuffer().append(
					"                 insert into XDO_LINKBASE_PROHIBITEDS ").append(
					"                       (XL_LINKBASE_PROHIBITED_PK, ").append(
							"LINKBASE_PK ").append(
							"                       ,LINKBASE_DETAIL_PK ").append(
							"                       ,SESSION_ID ").append(
							"                       ,LAST_UPDATE_DATE ").append(
							"                       ,LAST_UPDATED_BY ").append(
							"                       ,CREATION_DATE ").append(
							"                       ,CREATED_BY ").append(
							"                       ,LAST_UPDATE_LOGIN) ").append(
							"                 select XDO_LINKBASE_PROHIBITEDS_S.nextval, ").append(
							"LINKBASE_PK ").append(
							"                       ,LINKBASE_DETAIL_PK ").append(
							"                       ,:1,").append(sysinfo)
					.append("                 from   XDO_LINKBASE_DETAILS")
					.append("                 where  TO_ELEMENT_PK is null")
					.append("                 and    ARC_USE = 'prohibited'")
					.append("                 and    TAXONOMY_PK =:2")
					.append("                 and    LINKBASE_PK =:3")
					.toString();
			// Binding is :1 session id, :2 taxonomy pk, :3 new linkbase pk. Each inserted row
			// pairs the new linkbase with one of its own resource detail rows.
			ps_Linkbase_prohibiteds_3 = conn.prepareStatement(ssql);

			// The reverse of the first rule. A detail row of the new linkbase is recorded as
			// prohibited under an old linkbase from another taxonomy. This happens when the old
			// row has a strictly higher priority, or an equal priority and is itself 'prohibited'.
			ssql = new StringBuffer().append(
					"                  insert into XDO_LINKBASE_PROHIBITEDS ").append(
					"                        (XL_LINKBASE_PROHIBITED_PK,").append(
							"LINKBASE_PK ").append(
							"                        ,LINKBASE_DETAIL_PK ").append(
							"                        ,SESSION_ID ").append(
							"                        ,LAST_UPDATE_DATE ").append(
							"                        ,LAST_UPDATED_BY ").append(
							"                        ,CREATION_DATE ").append(
							"                        ,CREATED_BY ").append(
							"                        ,LAST_UPDATE_LOGIN) ").append(
							"                  select XDO_LINKBASE_PROHIBITEDS_S.nextval,").append(
							"old_lb.LINKBASE_PK ").append(
							"                        ,new_lb.LINKBASE_DETAIL_PK ").append(
							"                        ,:1,").append(sysinfo).append(
							"                  from  (select distinct LINKBASE_PK").append(
							"                               ,FROM_ELEMENT_PK").append(
							"                               ,TO_ELEMENT_PK").append(
							"                               ,ARC_ARCROLE").append(
							"                               ,LINK_ROLE").append(
							"                               ,ARC_PRIORITY").append(
							"                               ,ARC_USE").append(
							"                               ,LINKBASE_SOURCE").append(
							"                          from  XDO_LINKBASE_DETAILS").append(
							"                          where TAXONOMY_PK <>:2").append(
							"                            and TO_ELEMENT_PK is not null) old_lb").append(
							"                       ,(select LINKBASE_DETAIL_PK").append(
							"                               ,FROM_ELEMENT_PK").append(
							"                               ,TO_ELEMENT_PK").append(
							"                               ,ARC_ARCROLE").append(
							"                               ,LINK_ROLE").append(
							"                               ,ARC_PRIORITY").append(
							"                               ,ARC_USE").append(
							"                               ,LINKBASE_SOURCE").append(
							"                          from  XDO_LINKBASE_DETAILS").append(
							"                          where TAXONOMY_PK =:3").append(
							"                            and LINKBASE_PK =:4").append(
							"                            and TO_ELEMENT_PK is not null) new_lb").append(
							"                  where  old_lb.FROM_ELEMENT_PK = new_lb.FROM_ELEMENT_PK").append(
							"                    and  old_lb.TO_ELEMENT_PK   = new_lb.TO_ELEMENT_PK").append(
							"                    and  old_lb.ARC_ARCROLE     = new_lb.ARC_ARCROLE").append(
							"                    and  old_lb.LINK_ROLE       = new_lb.LINK_ROLE").append(
							"                    and  old_lb.LINKBASE_SOURCE = new_lb.LINKBASE_SOURCE").append(
							"                    and  ((old_lb.ARC_PRIORITY  > new_lb.ARC_PRIORITY)").append(
							"                        or (old_lb.ARC_PRIORITY = new_lb.ARC_PRIORITY").append(
							"                            and  old_lb.ARC_USE = 'prohibited'))").toString();
			// :1 is the session id, :2 and :3 are both the taxonomy pk, and :4 is the new linkbase
			// pk, as with P1.
			ps_Linkbase_prohibiteds_4 = conn.prepareStatement(ssql);

			// Counterpart of P1 for resource rows. A resource detail row of another taxonomy is
			// recorded as prohibited by the new linkbase when a resource row of the new linkbase
			// matches it on from element, arc role, link role, linkbase source, resource role and
			// language, with an equal or higher priority. Rows whose role or language is null
			// never match, since SQL equality with null is not true.
			ssql = new StringBuffer().append(
					"insert into XDO_LINKBASE_PROHIBITEDS ").append("    (XL_LINKBASE_PROHIBITED_PK,").append(
							"LINKBASE_PK ").append(
							"    ,LINKBASE_DETAIL_PK ").append(
							"    ,SESSION_ID ").append(
							"    ,LAST_UPDATE_DATE ").append(
							"    ,LAST_UPDATED_BY ").append(
							"    ,CREATION_DATE ").append(
							"    ,CREATED_BY ").append(
							"    ,LAST_UPDATE_LOGIN) ").append(
							" select XDO_LINKBASE_PROHIBITEDS_S.nextval, ").append(
							"new_lb.LINKBASE_PK ").append(
							"    ,old_lb.LINKBASE_DETAIL_PK ").append(
							"    ,:1,").append(sysinfo).append(
							"    from (select LINKBASE_DETAIL_PK").append(
							"      ,FROM_ELEMENT_PK").append(
							"      ,ARC_ARCROLE").append(
							"      ,LINK_ROLE").append(
							"      ,ARC_PRIORITY").append(
							"      ,ARC_USE").append(
							"      ,LINKBASE_SOURCE").append(
							"      ,ARC_TO_RESOURCE_ROLE").append(
							"      ,ARC_TO_RESOURCE_LANG").append(
							"    from XDO_LINKBASE_DETAILS").append(
							"    where TAXONOMY_PK <>:2").append(
							"      and TO_ELEMENT_PK is null) old_lb").append(
							"          ,(select LINKBASE_PK").append(
							"          ,FROM_ELEMENT_PK").append(
							"          ,ARC_ARCROLE").append(
							"          ,LINK_ROLE").append(
							"          ,ARC_PRIORITY").append(
							"          ,ARC_USE").append(
							"          ,LINKBASE_SOURCE").append(
							"          ,ARC_TO_RESOURCE_ROLE").append(
							"          ,ARC_TO_RESOURCE_LANG").append(
							"        from XDO_LINKBASE_DETAILS").append(
							"        where TAXONOMY_PK =:3").append(
							"          and LINKBASE_PK =:4").append(
							"          and TO_ELEMENT_PK is null) new_lb").append(
							"          where old_lb.FROM_ELEMENT_PK = new_lb.FROM_ELEMENT_PK").append(
							"            and old_lb.ARC_ARCROLE = new_lb.ARC_ARCROLE").append(
							"            and old_lb.LINK_ROLE = new_lb.LINK_ROLE").append(
							"            and old_lb.LINKBASE_SOURCE = new_lb.LINKBASE_SOURCE").append(
							"            and old_lb.ARC_TO_RESOURCE_ROLE = new_lb.ARC_TO_RESOURCE_ROLE").append(
							"            and old_lb.ARC_TO_RESOURCE_LANG = new_lb.ARC_TO_RESOURCE_LANG").append(
							"            and old_lb.ARC_PRIORITY <= new_lb.ARC_PRIORITY").toString();
			// Binding is :1 session id, :2 and :3 the taxonomy pk, and :4 the new linkbase pk, as
			// for P1 and P4.
			ps_Linkbase_prohibiteds_5 = conn.prepareStatement(ssql);

			// Looks up the taxonomy that owns the linkbase reference, with the int pk written into
			// the query text. If no reference matches, the save stops with code 39036 before the
			// information row or any child row is inserted, although a session id has already been
			// drawn.
			st = conn.createStatement();
			String tsql = new StringBuffer().append(
					"Select taxonomy_pk from xdo_taxonomy_linkbaseref").append(
					" where taxonomy_linkbaseref_pk = ").append(
					linkbase.getTaxonomyLinkbaseRefPk()).toString();
			rs = st.executeQuery(tsql);
			if (rs.next()) {
				taxonomyPk = rs.getInt(1);
			} else {
				throw new XBRLViewException(39036);
			}
			// Drawn before the insert so it can be passed as the parent key to every child row and
			// to the detail and prohibited statements, and then returned to the caller.
			linkbaseInfo_pk = JDBCUtils.getSeqNextValue(conn,
					"XDO_LINKBASE_INFORMATIONS_S");
			// Must run first, because every child row names this LINKBASE_PK and the detail
			// queries start from the information row joined on session id and pk. insLinkbase also
			// writes the file text and deletes the row again if that write fails.
			insLinkbase(this.ps_linkbase, linkbase, session_id, linkbaseInfo_pk);

			//LinkbaseArcRoleRef
			LinkbaseArcRoleRef[] larr = linkbase.getArcRoleRef();
			// A null array from the linkbase means there are no arc role references, and the loop
			// is skipped. Each element gets its own key from XDO_LINKBASE_ARCROLEREFS_S.
			if (larr != null) {
				for (int i = 0; i < larr.length; i++) {
					int ar_pk = JDBCUtils.getSeqNextValue(conn,
							"XDO_LINKBASE_ARCROLEREFS_S");
					insLinkbaseArcRoleRef(ps_linkbase_arcrolerefs, larr[i],
							session_id, ar_pk, linkbaseInfo_pk);
				}
			}
			//LinkbaseLink
			LinkbaseLink[] lls = linkbase.getLinks();
			if (lls != null) {
				// Each link's key ll_pk is drawn first and passed to its arcs, locators and
				// resources. The detail queries use this key to match an arc's labels only within
				// its own link.
				for (int i = 0; i < lls.length; i++) {
					int ll_pk = JDBCUtils.getSeqNextValue(conn,
							"XDO_LINKBASE_LINKS_S");
					insLinkbaseLink(ps_linkbase_links, lls[i], session_id,
							ll_pk, linkbaseInfo_pk);
					//LinkbaseArc
					LinkbaseArc[] las = lls[i].getLinkbaseArcs();
					// The arcs, locators and resources of a link are each skipped when null, and
					// an empty array inserts nothing.
					if (las != null) {
						for (int j = 0; j < las.length; j++) {
							int la_pk = JDBCUtils.getSeqNextValue(conn,
									"XDO_LINKBASE_ARCS_S");
							insLinkbaseArc(ps_linkbase_arcs, las[j],
									session_id, la_pk, linkbaseInfo_pk, ll_pk);
						}
					}
					//LinkbaseLocator
					LinkbaseLocator[] lls_tmp = lls[i].getLinkbaseLocators();
					if (lls_tmp != null) {
						for (int j = 0; j < lls_tmp.length; j++) {
							int lll_pk = JDBCUtils.getSeqNextValue(conn,
									"XDO_LINKBASE_LOCATORS_S");
							insLinkbaseLocator(ps_linkbase_locators,
									lls_tmp[j], session_id, lll_pk,
									linkbaseInfo_pk, ll_pk);
						}
					}
					//LinkbaseResource
					LinkbaseResource[] lrrr = lls[i].getLinkbaseResources();
					if (lrrr != null) {
						for (int j = 0; j < lrrr.length; j++) {
							int ress_pk = JDBCUtils.getSeqNextValue(conn,
									"XDO_LINKBASE_RESOURCES_S");
							insLinkbaseResource(ps_linkbase_resources,
									lrrr[j], session_id, ress_pk,
									linkbaseInfo_pk, ll_pk);
						}
					}
				}
			}
			//LinkbaseRoleRef
			LinkbaseRoleRef[] llr_rs = linkbase.getRoleRef();
			if (llr_rs != null) {
				for (int i = 0; i < llr_rs.length; i++) {
					int ro_pk = JDBCUtils.getSeqNextValue(conn,
							"XDO_LINKBASE_ROLEREFS_S");
					insLinkbaseRoleRef(ps_linkbase_rolerefs, llr_rs[i],
							session_id, ro_pk, linkbaseInfo_pk);
				}
			}

			//Loc
			ps_linkbase_details_loc.setInt(1, taxonomyPk);
			// Index 2 fills the SESSION_ID column value and index 3 the session filter on the
			// information row. Index 4 selects the arcrole table's spec version, and index 5
			// limits the query to this linkbase.
			ps_linkbase_details_loc.setInt(2, session_id);
			ps_linkbase_details_loc.setInt(3, session_id);
			ps_linkbase_details_loc.setString(4, linkbase.getSpecVersion());
			ps_linkbase_details_loc.setInt(5, linkbaseInfo_pk);
			// A one-entry batch: addBatch followed at once by executeBatch runs this single INSERT
			// ... SELECT, which may insert any number of rows or none.
			ps_linkbase_details_loc.addBatch();
			ps_linkbase_details_loc.executeBatch();

			//Res
			ps_linkbase_details_res.setInt(1, taxonomyPk);
			// Bound the same way as the element query. The two detail inserts can run in either
			// order, but both must finish before P1, because the prohibited rules read only detail
			// rows.
			ps_linkbase_details_res.setInt(2, session_id);
			ps_linkbase_details_res.setInt(3, session_id);
			ps_linkbase_details_res.setString(4, linkbase.getSpecVersion());
			ps_linkbase_details_res.setInt(5, linkbaseInfo_pk);
			ps_linkbase_details_res.addBatch();
			ps_linkbase_details_res.executeBatch();

			//P1
			ps_Linkbase_prohibiteds_1.setInt(1, session_id);
			// P1 compares against every detail row of other taxonomies already stored, so its
			// result depends on which taxonomies were saved before this one.
			ps_Linkbase_prohibiteds_1.setInt(2, taxonomyPk);
			ps_Linkbase_prohibiteds_1.setInt(3, taxonomyPk);
			ps_Linkbase_prohibiteds_1.setInt(4, linkbaseInfo_pk);
			ps_Linkbase_prohibiteds_1.addBatch();
			ps_Linkbase_prohibiteds_1.executeBatch();
			//P2
			ps_Linkbase_prohibiteds_2.setInt(1, session_id);
			// P2 has only three placeholders, so it receives the session id, taxonomy pk and
			// linkbase pk.
			ps_Linkbase_prohibiteds_2.setInt(2, taxonomyPk);
			ps_Linkbase_prohibiteds_2.setInt(3, linkbaseInfo_pk);
			ps_Linkbase_prohibiteds_2.addBatch();
			ps_Linkbase_prohibiteds_2.executeBatch();
			//P3
			ps_Linkbase_prohibiteds_3.setInt(1, session_id);
			// P3 is bound the same way as P2.
			ps_Linkbase_prohibiteds_3.setInt(2, taxonomyPk);
			ps_Linkbase_prohibiteds_3.setInt(3, linkbaseInfo_pk);
			ps_Linkbase_prohibiteds_3.addBatch();
			ps_Linkbase_prohibiteds_3.executeBatch();
			//P4
			ps_Linkbase_prohibiteds_4.setInt(1, session_id);
			// A pair of equal-priority rows in which the old one is 'prohibited' satisfies both P1
			// and P4, so it is recorded once in each direction.
			ps_Linkbase_prohibiteds_4.setInt(2, taxonomyPk);
			ps_Linkbase_prohibiteds_4.setInt(3, taxonomyPk);
			ps_Linkbase_prohibiteds_4.setInt(4, linkbaseInfo_pk);
			ps_Linkbase_prohibiteds_4.addBatch();
			ps_Linkbase_prohibiteds_4.executeBatch();
			//P5
			ps_Linkbase_prohibiteds_5.setInt(1, session_id);
			// P5 covers the resource rows that P1 and P4 leave out through their TO_ELEMENT_PK is
			// not null filters.
			ps_Linkbase_prohibiteds_5.setInt(2, taxonomyPk);
			ps_Linkbase_prohibiteds_5.setInt(3, taxonomyPk);
			ps_Linkbase_prohibiteds_5.setInt(4, linkbaseInfo_pk);
			ps_Linkbase_prohibiteds_5.addBatch();
			ps_Linkbase_prohibiteds_5.executeBatch();

		} catch (SQLException e) {
			// Any SQL failure, from preparing a statement through the last prohibited insert, is
			// wrapped as 62001. Rows already inserted remain in the open transaction, since no
			// rollback is issued here.
			throw new XBRLViewException(62001, e);
		} finally {
			// Both cleanup blocks swallow every exception, so the exception already in flight, or
			// the returned pk, is what reaches the caller.
			try {
				if (rs != null)
					rs.close();
				st.close();
			} catch (Exception e) {
				//do nothing.
			}
			// The statements are closed at the end of every call, so the next saveLinkbase
			// prepares them again.
			try {
				this.ps_linkbase.close();
				this.ps_linkbase_arcrolerefs.close();
				this.ps_linkbase_links.close();
				this.ps_linkbase_arcs.close();
				this.ps_linkbase_locators.close();
				this.ps_linkbase_resources.close();
				this.ps_linkbase_rolerefs.close();
				this.ps_linkbase_details_loc.close();
				this.ps_linkbase_details_res.close();
				this.ps_Linkbase_prohibiteds_1.close();
				this.ps_Linkbase_prohibiteds_2.close();
				this.ps_Linkbase_prohibiteds_3.close();
				this.ps_Linkbase_prohibiteds_4.close();
				this.ps_Linkbase_prohibiteds_5.close();
			} catch (Exception e1) {
				//do nothing
			}
		}
		// Reached only after all statements have run; every failure leaves the method by an
		// exception instead.
		return linkbaseInfo_pk;
	}

	/**
	 * Lists every registered linkbase reference with its taxonomy, including
	 * references that have no stored linkbase yet.
	 */
	public RegisteredDocInfo[] loadRegisteredDocInfo() {
		ArrayList rdiA = new ArrayList();
		// The (+) marks an Oracle outer join on the information table, so every reference of a
		// stored taxonomy is listed, with a null file name when nothing has been saved for it. A
		// reference with several stored linkbases appears once for each. Rows are ordered by
		// target namespace.
		String ssql = new StringBuffer().append(
				"SELECT A.LINKBASE_FILE_NAME, ").append(
				"B.TAXONOMY_LINKBASEREF_PK, ").append("B.LINKBASEREF_HREF, ")
				.append("C.TARGETNAMESPACE, ").append("C.SPEC_VERSION, ")
				.append(" C.USER_DEFINED_NAME FROM XDO_LINKBASE_INFORMATIONS A, ").append(
						"XDO_TAXONOMIES C, ").append(
						"XDO_TAXONOMY_LINKBASEREF B ").append(
						" WHERE B.TAXONOMY_LINKBASEREF_PK = ").append(
						"A.TAXONOMY_LINKBASEREF_PK(+) ").append(
						"AND B.TAXONOMY_PK = C.TAXONOMY_PK " +
								"ORDER BY C.TARGETNAMESPACE").toString();

		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(ssql);
			while (rs.next()) {
				RegisteredDocInfo rdi = new RegisteredDocInfo();
				rdi.setFileName(rs.getString(1));
				rdi.setTaxonomyLinkbaseRefPk(rs.getInt(2));
				rdi.setHref(rs.getString(3));
				rdi.setTargetnamespace(rs.getString(4));
				rdi.setSpecVersion(rs.getString(5));
				// Column 6, the taxonomy's USER_DEFINED_NAME, is the value passed to setFilePath.
				rdi.setFilePath(rs.getString(6));
				rdiA.add(rdi);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		}
		// With no registered references the result is an empty array, not null.
		return (RegisteredDocInfo[]) rdiA.toArray(new RegisteredDocInfo[0]);
	}

	/**
	 * Deletes the linkbase identified by target namespace, file name and
	 * spec version.
	 * 
	 * @return the session id of the deleted linkbase
	 */
	public int deleteLinkbase(String targetNamespace, String linkbaseFileName,
			String specVersion) {
		int session_id = -1;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Statement st = null;
		int taxonomy_linkbaseref_pk = -1;
		try {
			// Joins linkbase, reference and taxonomy to find the session id of the linkbase with
			// this namespace, file name and spec version. The three values are bound as
			// parameters.
			String ssql = new StringBuffer().append(
					"select a.session_id from xdo_linkbase_informations a, ")
					.append("xdo_taxonomy_linkbaseref b, xdo_taxonomies c ")
					.append(
							"where a.TAXONOMY_LINKBASEREF_PK = b.TAXONOMY_LINKBASEREF_PK ")
					.append(
							"and c.targetNamespace =:1 and c.taxonomy_pk = b.taxonomy_pk ")
					.append("and a.LINKBASE_FILE_NAME =:2 ").append(
							"and a.SPEC_VERSION =:3").toString();
			pst = conn.prepareStatement(ssql);
			pst.setString(1, targetNamespace);
			pst.setString(2, linkbaseFileName);
			pst.setString(3, specVersion);
			rs = pst.executeQuery();

			// Only the first matching row is used. With no match the method throws 59003 and
			// deletes nothing.
			if (rs.next()) {
				session_id = rs.getInt(1);
			} else {
				// No throws clause is declared, so XBRLViewException is unchecked and passes
				// through the SQLException catch below unchanged.
				throw new XBRLViewException(59003);
			}
			// Closed before the delete runs; the finally block closes it again, which has no
			// effect on a closed JDBC result set.
			rs.close();
			// Removes everything saved under that session, including prohibited rows that other
			// saves recorded against this linkbase's details.
			deleteLinkbase(session_id);
		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				pst.close();
			} catch (Exception e) {
				//do nothing
			}
		}
		// The returned value is the session id whose rows were removed.
		return session_id;
	}

	/**
	 * Deletes every linkbase row saved under the given session id.
	 */
	public void deleteLinkbase(int session_id) {
		Statement st = null;
		try {
			st = conn.createStatement();
			// Child rows go first: arcs, resources, locators and links, then both kinds of role
			// reference. These tables are matched only by SESSION_ID, so every row one
			// saveLinkbase call wrote is removed together.
			String deleteLinkbaseArcsSql = new StringBuffer().append(
					"DELETE FROM XDO_LINKBASE_ARCS WHERE SESSION_ID = ")
					.append(session_id).toString();
			st.execute(deleteLinkbaseArcsSql);
			String deleteLinkbaseResourcesSql = new StringBuffer().append(
					"DELETE FROM XDO_LINKBASE_RESOURCES WHERE SESSION_ID = ")
					.append(session_id).toString();
			st.execute(deleteLinkbaseResourcesSql);
			String deleteLinkbaseLocatorsSql = new StringBuffer().append(
					"DELETE FROM XDO_LINKBASE_LOCATORS WHERE SESSION_ID = ")
					.append(session_id).toString();
			st.execute(deleteLinkbaseLocatorsSql);
			String deleteLinkbaseLinksSql = new StringBuffer().append(
					"DELETE FROM XDO_LINKBASE_LINKS WHERE SESSION_ID = ")
					.append(session_id).toString();
			st.execute(deleteLinkbaseLinksSql);
			String deleteLinkbaseArcrolerefsSql = new StringBuffer()
					.append(
							"DELETE FROM XDO_LINKBASE_ARCROLEREFS WHERE SESSION_ID = ")
					.append(session_id).toString();
			st.execute(deleteLinkbaseArcrolerefsSql);
			String deleteLinkbaseRolerefsSql = new StringBuffer().append(
					"DELETE FROM XDO_LINKBASE_ROLEREFS WHERE SESSION_ID = ")
					.append(session_id).toString();
			st.execute(deleteLinkbaseRolerefsSql);

			// Prohibited rows are cleared before the details and information rows, because both
			// deletes find their targets through EXISTS on those tables. In the other order the
			// subqueries would match nothing and the prohibited rows would remain. This delete
			// removes rows whose detail belongs to this session, whichever save recorded them.
			String deleteLinkbaseProhibitedsDetailsSql = new StringBuffer()
					.append(
							"DELETE FROM XDO_LINKBASE_PROHIBITEDS P WHERE EXISTS").append(
							"(SELECT 1 FROM XDO_LINKBASE_DETAILS D WHERE D.LINKBASE_DETAIL_PK = ")
					.append("P.LINKBASE_DETAIL_PK AND D.SESSION_ID = ").append(
							session_id).append(")").toString();
			st.execute(deleteLinkbaseProhibitedsDetailsSql);
			// Removes rows recorded under a linkbase of this session, that is, rows where it is
			// the LINKBASE_PK, as written by P1, P2, P3 and P5.
			String deleteLinkbaseProhibitedsProsSql = new StringBuffer().append(
					"DELETE FROM XDO_LINKBASE_PROHIBITEDS P WHERE EXISTS").append(
					"(SELECT 1 FROM XDO_LINKBASE_INFORMATIONS I WHERE I.LINKBASE_PK = ")
					.append("P.LINKBASE_PK AND I.SESSION_ID = ").append(
							session_id).append(")").toString();
			st.execute(deleteLinkbaseProhibitedsProsSql);
			// The detail rows follow, and the information row is deleted last.
			String deleteLinkbaseDetailsSql = new StringBuffer().append(
					"DELETE FROM XDO_LINKBASE_DETAILS WHERE SESSION_ID = ")
					.append(session_id).toString();
			st.execute(deleteLinkbaseDetailsSql);
			String deleteLinkbaseInformationsSql = new StringBuffer().append(
					"DELETE FROM XDO_LINKBASE_INFORMATIONS WHERE SESSION_ID = ")
					.append(session_id).toString();
			st.execute(deleteLinkbaseInformationsSql);

		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		} finally {
			try {
				st.close();
			} catch (Exception e) {
				//do nothing
			}
		}
	}

	/**
	 * Inserts the linkbase information row and copies the linkbase file into
	 * its CLOB column; the row is deleted again if the copy fails.
	 */
	private void insLinkbase(PreparedStatement ps_linkbase, Linkbase linkbase,
			int session_id, int linkbaseInfo_pk) {
		Statement st = null;
		ResultSet rs = null;
		try {
			// The bind order follows the placeholder order of the information insert, with the
			// session id last at index 8.
			ps_linkbase.setInt(1, linkbaseInfo_pk);
			ps_linkbase.setInt(2, linkbase.getTaxonomyLinkbaseRefPk());
			ps_linkbase.setString(3, linkbase.getSchemaLocation());
			ps_linkbase.setString(4, linkbase.getLinkbaseId());
			ps_linkbase.setString(5, linkbase.getLinkbaseXmlBase());
			ps_linkbase.setString(6, linkbase.getLinkbaseFileName());
			ps_linkbase.setString(7, linkbase.getSpecVersion());
			ps_linkbase.setInt(8, session_id);
			// Runs at once as a one-entry batch, so the row exists before the CLOB select below
			// locks it.
			ps_linkbase.addBatch();
			ps_linkbase.executeBatch();

		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		}

		//save file content 
		try {
			st = conn.createStatement();
			// FOR UPDATE locks the new row, which Oracle requires before a LOB can be written. The
			// pk is written inside quotes in the query text.
			String sql = new StringBuffer().append(
					"SELECT FILE_CONTENT FROM XDO_LINKBASE_INFORMATIONS ").append(
					"WHERE LINKBASE_PK = '").append(linkbaseInfo_pk).append(
					"' FOR UPDATE").toString();
			rs = st.executeQuery(sql);
			// If the row is not found, nothing is written and no error is raised.
			if (rs.next()) {
				Object oclob = rs.getObject(1);
				// oracle.sql.CLOB and its getCharacterOutputStream are reached through reflection,
				// so this class names the driver type only as a string. If the column returns
				// another class, invoke fails and the delete path below is taken.
				Class cls = Class.forName("oracle.sql.CLOB");
				java.lang.reflect.Method m = cls
						.getMethod("getCharacterOutputStream");
				Writer w = (Writer) (m.invoke(oclob));
				// getLinkbaseFullFileName gives the path on disk, and FileReader decodes the file
				// with the platform default charset.
				File f = new File(linkbase.getLinkbaseFullFileName());
				FileReader fr = null;
				try {
					fr = new FileReader(f);
					// Copies the file in chunks of up to 10240 characters, writing only the num
					// characters each read returned; read returns -1 at end of file.
					char[] buf = new char[10240];
					int i = 0;
					int num;
					while ((num = fr.read(buf)) != -1)
						w.write(buf, 0, num);
					w.flush();
				} finally {
					// The writer is closed first and the reader in the inner finally, so the
					// reader is closed even when closing the writer throws.
					try {
						w.close();
					} finally {
						if (fr != null)
							fr.close();
					}
				}
			}
		} catch (Exception e) {
			// On any failure of the copy, the information row is deleted again. No child rows
			// exist yet at this point, so only this row is removed. The original error is then
			// thrown as 62001, unless the delete itself fails, in which case its error is thrown
			// instead.
			try {
				String sql = new StringBuffer().append(
						"DELETE FROM XDO_LINKBASE_INFORMATIONS WHERE ").append(
						"LINKBASE_PK = ").append(linkbaseInfo_pk).toString();
				st.executeQuery(sql);
			} catch (SQLException e1) {
				throw new XBRLViewException(62001, e1);
			}
			throw new XBRLViewException(62001, e);
		} finally {
			try {
				if (rs != null)
					rs.close();
				st.close();
			} catch (Exception e) {
				//do nothing
			}
		}
	}

	/**
	 * Inserts one arc role reference row.
	 */
	private void insLinkbaseArcRoleRef(PreparedStatement ps_linkbaseArcRoleRef,
			LinkbaseArcRoleRef linkbaseArcRoleRef, int session_id, int ar_pk,
			int linkbaseInfo_pk) {
		try {
			// Indexes 1 to 7 follow the arc role reference insert: own key, parent LINKBASE_PK,
			// the four reference values, then the session id.
			ps_linkbaseArcRoleRef.setInt(1, ar_pk);
			ps_linkbaseArcRoleRef.setInt(2, linkbaseInfo_pk);
			ps_linkbaseArcRoleRef.setString(3, linkbaseArcRoleRef.getHref());
			ps_linkbaseArcRoleRef
					.setString(4, linkbaseArcRoleRef.getArcroleUri());
			ps_linkbaseArcRoleRef.setString(5, linkbaseArcRoleRef.getRole());
			ps_linkbaseArcRoleRef.setString(6, linkbaseArcRoleRef.getArcRole());
			ps_linkbaseArcRoleRef.setInt(7, session_id);
			ps_linkbaseArcRoleRef.addBatch();
			// Each row runs at once as a one-entry batch rather than being collected, so it is
			// already in the table when the detail queries run.
			ps_linkbaseArcRoleRef.executeBatch();
		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		}
	}

	/**
	 * Inserts one extended link row.
	 */
	private void insLinkbaseLink(PreparedStatement ps_linkbaseLink,
			LinkbaseLink linkbaseLink, int session_id, int ll_pk,
			int linkbaseInfo_pk) {
		try {
			// Index 3 stores XL_EXTENDED, which the detail queries compare with LINKBASE_EXTENDED
			// in XDO_LINKBASE_ARCROLES to find the linkbase source.
			ps_linkbaseLink.setInt(1, ll_pk);
			ps_linkbaseLink.setInt(2, linkbaseInfo_pk);
			ps_linkbaseLink.setString(3, linkbaseLink.getXlExtended());
			ps_linkbaseLink.setString(4, linkbaseLink.getLinkId());
			ps_linkbaseLink.setString(5, linkbaseLink.getLinkType());
			ps_linkbaseLink.setString(6, linkbaseLink.getLinkTitle());
			ps_linkbaseLink.setString(7, linkbaseLink.getLinkRole());
			ps_linkbaseLink.setInt(8, session_id);
			ps_linkbaseLink.addBatch();
			ps_linkbaseLink.executeBatch();
		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		}
	}

	/**
	 * Inserts one arc row of a link.
	 */
	private void insLinkbaseArc(PreparedStatement ps_linkbaseArc,
			LinkbaseArc linkbaseArc, int session_id, int la_pk,
			int linkbaseInfo_pk, int ll_pk) {
		try {
			// Index 3 is the parent link key, which the detail queries use to keep label matching
			// inside one link.
			ps_linkbaseArc.setInt(1, la_pk);
			ps_linkbaseArc.setInt(2, linkbaseInfo_pk);
			ps_linkbaseArc.setInt(3, ll_pk);
			ps_linkbaseArc.setString(4, linkbaseArc.getShow());
			ps_linkbaseArc.setString(5, linkbaseArc.getActuate());
			ps_linkbaseArc.setString(6, linkbaseArc.getTitle());
			// ARC_TO is bound before ARC_FROM, following the column order of the arc insert.
			ps_linkbaseArc.setString(7, linkbaseArc.getTo());
			ps_linkbaseArc.setString(8, linkbaseArc.getFrom());
			ps_linkbaseArc.setString(9, linkbaseArc.getArcRole());
			// Order and calculation weight are bound as doubles, while priority at index 12 is
			// bound as a string. The prohibited rules compare ARC_PRIORITY with <, <= and >
			// exactly as the column stores it.
			ps_linkbaseArc.setDouble(10, linkbaseArc.getOrder());
			ps_linkbaseArc.setString(11, linkbaseArc.getUse());
			ps_linkbaseArc.setString(12, linkbaseArc.getPriority());
			ps_linkbaseArc.setDouble(13, linkbaseArc.getCalcWeight());
			ps_linkbaseArc.setString(14, linkbaseArc
					.getPresentationPreferredLable());
			ps_linkbaseArc.setInt(15, session_id);
			ps_linkbaseArc.addBatch();
			ps_linkbaseArc.executeBatch();
		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		}
	}

	/**
	 * Inserts one locator row of a link.
	 */
	private void insLinkbaseLocator(PreparedStatement ps_linkbaseLocator,
			LinkbaseLocator linkbaseLocator, int session_id, int lll_pk,
			int linkbaseInfo_pk, int ll_pk) {
		try {
			// Index 5 is the locator label, which an arc's ARC_FROM or ARC_TO must equal for the
			// detail queries to use this locator.
			ps_linkbaseLocator.setInt(1, lll_pk);
			ps_linkbaseLocator.setInt(2, linkbaseInfo_pk);
			ps_linkbaseLocator.setInt(3, ll_pk);
			ps_linkbaseLocator.setString(4, linkbaseLocator.getHref());
			ps_linkbaseLocator.setString(5, linkbaseLocator.getLabel());
			ps_linkbaseLocator.setString(6, linkbaseLocator.getTitle());
			ps_linkbaseLocator.setString(7, linkbaseLocator.getRole());
			ps_linkbaseLocator.setInt(8, session_id);
			ps_linkbaseLocator.addBatch();
			ps_linkbaseLocator.executeBatch();
		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		}
	}

	/**
	 * Inserts one resource row of a link.
	 */
	private void insLinkbaseResource(PreparedStatement ps_linkbaseResource,
			LinkbaseResource linkbaseResource, int session_id, int ress_pk,
			int linkbaseInfo_pk, int ll_pk) {
		try {
			// Index 4 is the resource label, which ARC_TO must equal. The value, role and language
			// at 6, 7 and 9 are copied into resource detail rows, and P5 compares the role and
			// language.
			ps_linkbaseResource.setInt(1, ress_pk);
			ps_linkbaseResource.setInt(2, linkbaseInfo_pk);
			ps_linkbaseResource.setInt(3, ll_pk);
			ps_linkbaseResource.setString(4, linkbaseResource.getLabel());
			ps_linkbaseResource.setString(5, linkbaseResource.getTitle());
			ps_linkbaseResource.setString(6, linkbaseResource.getValue());
			ps_linkbaseResource.setString(7, linkbaseResource.getRole());
			ps_linkbaseResource.setString(8, linkbaseResource.getId());
			ps_linkbaseResource.setString(9, linkbaseResource.getLang());
			ps_linkbaseResource.setInt(10, session_id);
			ps_linkbaseResource.addBatch();
			ps_linkbaseResource.executeBatch();
		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		}
	}

	/**
	 * Inserts one role reference row.
	 */
	private void insLinkbaseRoleRef(PreparedStatement ps_linkbaseRoleRef,
			LinkbaseRoleRef linkbaseRoleRef, int session_id, int ro_pk,
			int linkbaseInfo_pk) {
		try {
			// Same layout as the arc role reference insert: own key, parent LINKBASE_PK, four
			// reference values, and the session id at index 7.
			ps_linkbaseRoleRef.setInt(1, ro_pk);
			ps_linkbaseRoleRef.setInt(2, linkbaseInfo_pk);
			ps_linkbaseRoleRef.setString(3, linkbaseRoleRef.getRoleHref());
			ps_linkbaseRoleRef
					.setString(4, linkbaseRoleRef.getRoleRefRoleUri());
			ps_linkbaseRoleRef.setString(5, linkbaseRoleRef.getRoleRefRole());
			ps_linkbaseRoleRef.setString(6, linkbaseRoleRef
					.getRoleRefArcRole());
			ps_linkbaseRoleRef.setInt(7, session_id);
			ps_linkbaseRoleRef.addBatch();
			ps_linkbaseRoleRef.executeBatch();
		} catch (SQLException e) {
			throw new XBRLViewException(62001, e);
		}
	}
}
