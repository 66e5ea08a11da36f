/*
 * Reads an XBRL report's presentation hierarchy from the xdo_xbrl_elements_pre_label_v view over a
 * JDBC connection and builds it into ElementEntry trees. process stores the report key, label role
 * and language in fields and queries the root elements, those with a null parent.
 * processInnerElement then queries each element's children, depth first, with one query per
 * element. mTrees and mMaxDepth are set up only in the constructor, so repeated process calls on
 * one instance keep adding to them.
 */
package oracle.xdo.xbrl.rtf.rtfGenerator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class is aim to query the info of taxonomies from database 
 *
 */
public class Taxonomy_Info_Generator
{
	public Taxonomy_Info_Generator(Connection inJConn)
	{
		mJConn = inJConn;
		mMaxDepth = 0;
		mTrees = new Vector();
	}

	public static void main(String[] args)
	throws
		Exception
	{
		String              connURL = "jdbc:oracle:thin:@db.example:1521:VIS";
		
		Class.forName("oracle.jdbc.driver.OracleDriver");
		Connection conn =
		    DriverManager.getConnection(connURL, "apps", "<password>");

		Taxonomy_Info_Generator tiGen = new Taxonomy_Info_Generator(conn);
		Vector result = tiGen.process(74, "http://www.xbrl.org/2003/role/label", "en", true);
		int rSize = result.size();
	}

	/**
	 * Build the element trees of the taxonomy mapped to an XBRL report.
	 *
	 * @param inXBRLReportID An integer indicates the XBRL report ID in the mapping
	 *                       table.
	 */
	public Vector process(long inXBRLReportID, String inlabelRole,String inlanguage, boolean inUnusuedFlag)
	throws
		Exception
	{
		// processInnerElement binds these fields, so they must be set before the recursion starts.
		mXBRLReportID = inXBRLReportID;
		mLabelRole    = inlabelRole;
		mLabelLang	  = inlanguage;	
		mShowUnused	  = inUnusuedFlag;
		
		// Selects the root elements only, sorted by ARC_ORDER, which fixes the order of the trees.
		String sql = 
"\tSELECT DISTINCT pre_v.ELEMENT_NAME              "+
"\t      ,pre_v.ELEMENT_LABEL                      "+       
"\t      ,pre_v.TAXONOMY_ELEMENT_PK                "+       
"\t      ,pre_v.PARENT_PK                          "+       
"\t      ,pre_v.ARC_ORDER                          "+       
"\t  FROM xdo_xbrl_elements_pre_label_v  pre_v     "+
"\t WHERE pre_v.XBRL_REPORT_PK  =:1"+
"\t   AND pre_v.LABEL_ROLE      =:2"+
"\t   AND pre_v.LABEL_LANG      =:3"+
"\t   AND pre_v.PARENT_PK is null  "+
"\t ORDER BY pre_v.ARC_ORDER       "
    ;
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ElementEntry topEntry;
		try
		{
			st = mJConn.prepareStatement(sql);
			st.setLong(  1, mXBRLReportID);
			st.setString(2, mLabelRole);
			st.setString(3, mLabelLang);
			rs = st.executeQuery();
			
			int rowCount = 0; // number of top-level elements returned for the XBRL report
			while (rs.next())
			{
				rowCount++;
				String elementName  =rs.getString(1);
				String elementLabel =rs.getString(2);
				long   elementPK	=rs.getLong(3);
				// Root rows have a null PARENT_PK, so roots get 0 as their parent key.
				long   parentPK		=0l;
				// A null ARC_ORDER reads as 0 from getLong; for example, 3 becomes "3".
				String elementOrder =String.valueOf(rs.getLong(5));
				// For example, a root named Assets gets the path "/Assets".
				String elementXPath = "/"+elementName;
					
				topEntry = new ElementEntry(elementName,
											elementLabel,
											elementPK,
											parentPK,
											elementOrder,
											elementXPath);
				//add main element info
				topEntry.parentEntry=null;
				// The root points to itself, so each child can copy topEntry from its parent.
				topEntry.topEntry=topEntry;
				topEntry.level=1;
				if (mMaxDepth<topEntry.level) mMaxDepth=topEntry.level;
	
				//process the inner elements
				this.processInnerElement(topEntry);
				// Without the unused flag, a root with no children is dropped; with it, every root
				// is kept.
				if (!mShowUnused)
					if (!topEntry.isLeaf())
						mTrees.add(topEntry); 
				if (mShowUnused)
					mTrees.add(topEntry);
			}

			// rowCount counts rows before filtering, so this exception means the query returned
			// nothing, not that every tree was dropped.
			if (rowCount == 0)
				throw new Exception("The XBRL report has not mapped to any taxonomy yet.");
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
		}
		// Returns the shared mTrees vector itself, holding trees from every call so far.
		return mTrees;
	}

	/**
	 * process the inner elements
	 * @param parentEntry
	 */
	public void processInnerElement(ElementEntry parentEntry ) throws Exception
	{

		// This is the same query as the root query, but limited to the children of one parent key.
		String sql = 
"\tSELECT DISTINCT pre_v.ELEMENT_NAME              "+
"\t      ,pre_v.ELEMENT_LABEL                      "+       
"\t      ,pre_v.TAXONOMY_ELEMENT_PK                "+       
"\t      ,pre_v.PARENT_PK                          "+       
"\t      ,pre_v.ARC_ORDER                          "+       
"\t  FROM xdo_xbrl_elements_pre_label_v  pre_v     "+
"\t WHERE pre_v.XBRL_REPORT_PK  =:1"+
"\t   AND pre_v.LABEL_ROLE      =:2"+
"\t   AND pre_v.LABEL_LANG      =:3"+
"\t   AND pre_v.PARENT_PK       =:4"+
"\t ORDER BY pre_v.ARC_ORDER       "
    ;
		
		PreparedStatement st = null;
		ResultSet rs = null;
		ElementEntry childEntry;
		try
		{
			st = mJConn.prepareStatement(sql);
			st.setLong(  1,   mXBRLReportID);
			st.setString(2,   mLabelRole);
			st.setString(3,   mLabelLang);
			st.setLong  (4,   parentEntry.element_PK);

			rs = st.executeQuery();
			
			while (rs.next())
			{
				String elementName  =rs.getString(1);
				String elementLabel =rs.getString(2);
				long   elementPK	=rs.getLong(3);
				// Taken from the parent entry; it equals column 4 because of the PARENT_PK filter.
				long   parentPK		=parentEntry.element_PK;
				String elementOrder =String.valueOf(rs.getLong(5));
				// For example, a child CurrentAssets under "/Assets" gets "/Assets/CurrentAssets".
				String elementXPath = parentEntry.element_XPath+"/"+elementName;
					
				childEntry = new ElementEntry(elementName,
											elementLabel,
											elementPK,
											parentPK,
											elementOrder,
											elementXPath);
				
				parentEntry.childList.add(childEntry);
				childEntry.parentEntry=parentEntry;
				// Every node in a tree shares the same root entry.
				childEntry.topEntry=parentEntry.topEntry;
				childEntry.level=parentEntry.level+1;
				if (mMaxDepth<childEntry.level) mMaxDepth=childEntry.level;

				// Each level keeps its statement and result set open while its children are
				// queried, so the number of open cursors grows with the tree's depth.
				this.processInnerElement(childEntry);
			}
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			if (rs != null)
				rs.close();
			if (st != null)
				st.close();
		}
		
		
	}
	/**
	 * The deepest level seen so far: 1 when only roots exist.
	 */
	public int     mMaxDepth;
	public long	   mXBRLReportID;
	public String  mLabelRole;
	public String  mLabelLang;
	public boolean mShowUnused;

	private Connection mJConn;
	
	private Vector mTrees;
	
}
