package oracle.xdo.xbrl.taxonomy.parsing;

import java.sql.Connection;

import oracle.xdo.xbrl.xbrlview.XBRLView;
import oracle.xdo.xbrl.xbrlview.common.XBRLViewException;

/**
 * XbrlView class wraps the XBRLView APIs for taxonomy and linkbase deletion.
 */

public class
      XbrlView
{

      /**
       * Every method delegates to this view, which also turns off auto-commit on the connection
       * passed in.
       */
      XBRLView xbrlView = null;
      /**
       * Constructor
       * @param conn current database connection
       * @param user_id current user id
       * @param newuserid current login id
       * @param schemaRef_prefix the http address prefix for schemaRef http address.
       * @param specVersion XBRL spec version
       */
      public XbrlView (Connection conn, int user_id, int newuserid,
                String schemaRef_prefix, String specVersion) throws Exception
      {
            try
            {
                  // The catch rethrows unchanged, so construction errors reach the caller as
                  // thrown.
                  xbrlView = new XBRLView(conn, user_id, newuserid,
                  schemaRef_prefix, specVersion);
            }catch (Exception e)
            {
                  throw e;
            }
      }

      /**
       * Constructor
       * @param conn current database connection
       * @param user_id current user id
       * @param newuserid current login id
       * @param schemaRef_prefix the http address prefix for schemaRef http address.
       * @param specVersion XBRL spec version
       */

      public XbrlView (Connection conn, Integer user_id, Integer newuserid,
                String schemaRef_prefix, String specVersion) throws Exception
      {
            try
            {
                  // Unboxing throws NullPointerException if either id is null.
                  xbrlView = new XBRLView(conn, user_id.intValue()
                  , newuserid.intValue(), schemaRef_prefix, specVersion);
            }
            catch(Exception e)
            {
                  throw e;
            }
      }

      /**
       * delete all data from taxonomy for given taxonomy name in taxonomy context
       * @param taxonomyName     taxonomy name
       * @param taxonomyContext  taxonomy context
       * @return result of the taxonomy deletion
       */
      public int deleteTaxonomy(String taxonomyName, String taxonomyContext)
                  throws Exception
      {
            try
            {
                  return xbrlView.deleteTaxonomy(taxonomyName, taxonomyContext);
            }catch(XBRLViewException e)
            {
                  // Only the message is kept; the original exception type and stack trace are
                  // lost.
                  throw new Exception(e.getMessage());
            }
      }

      /**
       * delete all data from taxonomy for given taxonomy name in taxonomy context,
       * cascading the deletion
       * @param taxonomyName     taxonomy name
       * @param taxonomyContext  taxonomy context
       * @return result of the taxonomy deletion
       */
      public int deleteTaxonomyCascade(String taxonomyName, String taxonomyContext)
                  throws Exception
      {
            try
            {
                  return xbrlView.deleteTaxonomyCascade(taxonomyName, taxonomyContext);
            }catch(XBRLViewException e)
            {
                  throw new Exception(e.getMessage());
            }
      }

      /**
       * delete all data from linkbase for given linkbase name
       * @param linkbaseName     linkbase name
       * @param linkbaseUri  linkbase context
       * @return result of the linkbase deletion
       */
      public int deleteLinkbase( String linkbaseName, String linkbaseUri)
                  throws Exception
      {
            try
            {
                 return xbrlView.deleteLinkbase(
                                                                    linkbaseName, linkbaseUri);
            }catch(XBRLViewException e)
            {
                  throw new Exception(e.getMessage());
            }
      }
}
