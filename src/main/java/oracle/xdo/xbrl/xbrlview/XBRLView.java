package oracle.xdo.xbrl.xbrlview;

import java.sql.Connection;

import oracle.xdo.xbrl.xbrlview.common.XBRLViewConfig;
import oracle.xdo.xbrl.xbrlview.common.XBRLViewException;
import oracle.xdo.xbrl.xbrlview.linkbase.LinkbaseProcessor;
import oracle.xdo.xbrl.xbrlview.taxonomy.TaxonomyProcessor;

/**
 * Facade over the taxonomy and linkbase processors; all instances share one XBRLViewConfig.
 */
public class XBRLView
{

      private TaxonomyProcessor _taxonomyProcessor = null;
      private LinkbaseProcessor _linkbaseProcessos = null;
      private XBRLViewConfig _config = null;
      private Connection _JConn = null;

      /**
       * Constructor, the XBRLView Configurator is created and initialized.
       * Auto-commit is turned off on the given connection.
       *
       * @param schemaRefPrefix
       *            the http address prefix for schemaRef http address.
       */


      public XBRLView(Connection conn, Integer user_id, Integer loginid,
                  String schemaRefPrefix, String specVersion) throws Exception
      {

            try
            {
                  _JConn = conn;
                  // Auto-commit stays off, so changes made through this view persist only after
                  // commit() is called.
                  _JConn.setAutoCommit(false);
                  // createInstance builds the configuration only on its first call; later views
                  // reuse it and the arguments given here are ignored.
                  _config = XBRLViewConfig.createInstance(conn, specVersion,
                              user_id.intValue(), loginid.intValue(), schemaRefPrefix);
                  _taxonomyProcessor = new TaxonomyProcessor();
                  _linkbaseProcessos = new LinkbaseProcessor();

            } catch (Exception e)
            {
                  throw e;
            }
      }
      /**
       * Constructor, the XBRLView Configurator is created and initialized.
       * Auto-commit is turned off on the given connection.
       *
       * @param schemaRefPrefix
       *            the http address prefix for schemaRef http address.
       */

      public XBRLView(Connection conn, int user_id, int loginid,
                  String schemaRefPrefix, String specVersion) throws Exception
      {

            try
            {
                  _JConn = conn;
                  _JConn.setAutoCommit(false);
                  _config = XBRLViewConfig.createInstance(conn, specVersion,
                              user_id, loginid, schemaRefPrefix);
                  _taxonomyProcessor = new TaxonomyProcessor();
                  _linkbaseProcessos = new LinkbaseProcessor();

            } catch (Exception e)
            {
                  throw e;
            }
      }
      public void commit() throws Exception
      {
            // _JConn is set first in the constructor, so it is non-null for any instance whose
            // constructor returned.
            if( _JConn != null)
            {
                  _JConn.commit();
            }
      }
          public void setUserId(int userId)
          {
            // This changes the shared configuration and so affects every XBRLView instance.
            _config.setUserId(userId);
          }
          /**
           * Sets the login id on the shared configuration.
           * @param loginId  new login id
           */
          public void setLoginId(int loginId)
          {
            _config.setLoginId(loginId);
          }
          /**
           * Sets the schemaRef prefix on the shared configuration.
           * @param schemaRefPrefix  new schema ref prefix
           */
          public void setSchemaRefPrefix(String schemaRefPrefix)
          {
            _config.setSchemaRefPrefix(schemaRefPrefix);
          }

      /**
       * register taxonomy from given taxonomy name.
       * @param taxonomyName  taxonomy name
       * @return result of the taxonomy registration
       */
      public int registerTaxonomy(String taxonomyName) throws XBRLViewException
      {
            return _taxonomyProcessor.registerTaxonomy(taxonomyName);
      }

      /**
       * delete all data from taxonomy for given taxonomy name in taxonomy context
       * @param taxonomyName     taxonomy name
       * @param taxonomyContext  taxonomy context
       * @return result of the taxonomy deletion
       */
      public int deleteTaxonomy(String taxonomyName, String taxonomyContext)
                  throws XBRLViewException
      {
            return _taxonomyProcessor.deleteTaxonomy(taxonomyName, taxonomyContext);
      }

      /**
       * delete all data from taxonomy for given taxonomy name in taxonomy context and cascade
       * @param taxonomyName     taxonomy name
       * @param taxonomyContext  taxonomy context
       * @return result of the taxonomy deletion
       */
      public int deleteTaxonomyCascade(String taxonomyName, String taxonomyContext)
                  throws XBRLViewException
      {
            return _taxonomyProcessor
                              .deleteTaxonomyCascade(taxonomyName, taxonomyContext);
      }

      /**
       * Register linkbase for given linkbase name in linkbase context.
       * @param linkbaseName       file name of linkbase including folder path information
       * @param linkbaseContext    linkbase context
       * @return result of the linkbase registration
       */

      public int registerLinkbase(String linkbaseName, String linkbaseContext) throws XBRLViewException
      {
            return _linkbaseProcessos.registerLinkbase(
                        linkbaseName, linkbaseContext);
      }

      /**
       * delete linkbase from given linkbase name in linkbase context
       * @param linkbaseName     linkbase name
       * @param linkbaseContext  linkbase context
       * @return result of the linkbase deletion
       */
      public int deleteLinkbase( String linkbaseName, String linkbaseContext)
                  throws XBRLViewException
      {
            return _linkbaseProcessos.deleteLinkbase(
                        linkbaseName, linkbaseContext);
      }

}
