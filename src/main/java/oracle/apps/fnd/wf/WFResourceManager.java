package oracle.apps.fnd.wf;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Resource store backed by one class-wide cache shared by every instance, keyed by resource type
 * followed by resource name.
 */
public class WFResourceManager implements ResourceStore
{
   static public final String RCS_ID =
    "$Header: WFResourceManager.java 120.6 2007/12/21 12:41:43 devuser ship $";
static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

   /**
    * Static and shared across all managers and languages; entries are never evicted, so
    * getCacheSize only grows.
    */
   protected static Hashtable wCache = new Hashtable();
   private WFContext wContext;
   private String wLang;

   // Constructor takes in a WFContext argument.

   // What does WFResourceManager do?

   // 1) If a resource URL is set in the context, it uses this to
   //    retrieve the text message.

   // 2) If not set, then the JDBC way of fetching messages is used.
   //    The JDBC way of fetching messages is done in getJdbcResources().

   public WFResourceManager (WFContext wc) {
      wContext = wc;
      // The language is read once here; later context changes are not seen unless setLang is
      // called.
      wLang = wContext.getCurrLangCode();
   }

   // look up our cached resource list on the client side;
   // if not found then try to get it from database.
   public ResObject getResource (String app,String key) {
      // Lookups here use app plus "TKN" as the type, while loadResource uses app alone, so the two
      // build different cache keys for the same arguments.
      String resType = app + "TKN";
      ResObject ro = (ResObject)wCache.get(resType + key);

      if (ro != null)
         return ro;

      // On a miss this returns whatever queryResourceFromDB gives, which is null when the JDBC
      // query finds no row.
      return queryResourceFromDB(resType, key);

   }

   public String getResourceText (String app,String key){
      ResObject mResObj = getResource(app, key);
      // A missing resource falls back to the key itself as its text.
      if (mResObj != null)
         return mResObj.getResText();
      else
         return key;
   }

   public int getResourceID (String app,String key) {
      ResObject mResObj = getResource(app, key);
      if (mResObj != null)
      {
         try {
            return Integer.valueOf(mResObj.getResID()).intValue();
         } catch (NumberFormatException nfe) {
            return -1;
         }
      }
      else
         return -1;
   }

   // This function is used by queryResourceFromDB or loadResources if the url
   // is not specified.  It queries the WF_RESOURCES for the resType and key.
   static WFTwoDArray getJdbcResources(WFContext wc, String resType, String key, String singleRes) {

      int cols = 3;
      StringBuffer sqlstmt = new StringBuffer("select NAME, TEXT, ID from WF_RESOURCES where TYPE = :1 ");

      StringBuffer key2 = new StringBuffer(key);
      // Compared by reference, so only the "N" literal passed from this class selects the
      // exact-match query; any other string runs the prefix search.
      if (singleRes == "N") {
         sqlstmt.append("and NAME = :2 and LANGUAGE = userenv('LANG')");
      }
      else {
         sqlstmt.append("and NAME like :2 and LANGUAGE = userenv('LANG') order by NAME");
         // Prefix search, e.g. key "WF" becomes "WF%" and matches every name starting with WF.
         key2 = key2.append("%");
      }
      int i;
      try {
         Connection conn = wc.getDB().getConnection();
         if (conn == null)
            return null;

         CallableStatement stmt = conn.prepareCall(sqlstmt.toString());
         try {
         // Starts with one row; each fetched row is filled in, then a spare row is added after it.
         WFTwoDArray wr = new WFTwoDArray (cols,1);

         stmt.setString(1, resType);
         stmt.setString(2, key2.toString());
         ResultSet rs = stmt.executeQuery();

         i = 0;
         while (rs.next()) {
            for (int j=0;j<cols;j++)
               wr.setData(j,i,rs.getString(j+1));

            wr.addRows(false,i,1);
            i++;

         }
         // Drops the trailing spare row, so three fetched rows leave a row count of three.
         wr.removeRows(i,1);

         rs.close();
         // No matching rows gives null rather than an empty array.
         if (i != 0)
            return wr;
         else
            return null;
         } finally {
            stmt.close();
         }
      } catch (SQLException ex) {
         WFBaseUtil.error("SQL Error in getJdbcResources() : " + ex.getMessage());
         return null;
      }
   }

   // Only query the resource if it isn't cached yet
   public void loadResource(String app, String key) {
      // Unlike getResource, no "TKN" suffix is added to the type.
      String resType = app;
      ResObject ro = (ResObject)wCache.get(resType + key);

      if (ro != null)
         return;

      queryResourceFromDB(resType, key);

   }

   // Loads each resource of the list, stopping at the first null entry
   public void loadResources(Resource[] resources) {
      int rLen = 0;

      // Stops at the array end or the first null entry, whichever comes first.
      while ((rLen < resources.length) && (resources[rLen] != null)) {
         Resource res = resources[rLen];
         loadResource(res.getAppShortName(), res.getResourceName());
         rLen++;
      }
   }

    // Downloads all the resources of a particular type
    public void loadResources(String resType, String key) {
        String token;
        WFTwoDArray wRet = null;
        int  i = 0;

            // Checks getRessUrl, a different getter from the getResUrl used in
            // queryResourceFromDB.
            if (wContext.getRessUrl() == null) {
                try {
                    // "Y" selects the prefix query, so every name starting with key is loaded.
                    wRet = getJdbcResources(wContext, resType, key, "Y");

                    // columns: name, text, id
                    if (wRet != null) {

                       int max = wRet.getRowCount();

                       for (i=0;i< max;i++) {
                          String rname = (String) wRet.getData(0,i);
                          String rtext = (String) wRet.getData(1,i);
                          String rId = (String) wRet.getData(2,i);

                          ResObject ro = new ResObject(rtext,rId);
                          // Later rows with the same name overwrite earlier ones.
                          wCache.put(resType + rname, ro);
                       }
                     }
                }
                catch (Exception ex) {
                    WFBaseUtil.error("Unable to load Resource: " + ex);
                }
            }
            else {
                URL url;
                BufferedReader br = null;

                try {
                    url = new URL(wContext.getRessUrl());

                    br = WFBaseUtil.fetchThuUrl(url, wLang, this);

                    while ((token = br.readLine()) != null) {
                        // Skip lines which don't match the protocol
                        int colon = token.indexOf(":");
                        // To avoid loading resources from html, skip lines
                        // where a closing div tag follows the first colon
                        int div = token.indexOf("</div>");
                        // A line with no colon, or with "</div>" after its first colon, is skipped
                        // without any message.
                        if ((colon == -1) ||
                            (div != -1 && div > colon))
                           continue;

                        String tag = token.substring(0, colon);
                        // Every recognised tag is passed to the error log, not only bad ones.
                        WFUtil.error("Found Token: " + tag);
                        if (tag.equals("RESOURCE")) {
                            // format RESOURCE:name [TAB] text [TAB] id
                            String values = token.substring(colon+1);
                            StringTokenizer st = new StringTokenizer(values, "\t");
                            try {
                                String rname = WFBaseUtil.rtrimNext(st);
                                String rtext = WFBaseUtil.rtrimNext(st);
                                String rId = WFBaseUtil.rtrimNext(st);

                                ResObject ro = new ResObject(rtext,rId);
                                // Unlike queryResourceFromDB, loading continues after each entry
                                // to cache all resources in the response.
                                wCache.put(resType + rname, ro);

                            }
                            catch (NoSuchElementException ne) {
                                WFBaseUtil.error("Parsing error, not enough fields in the line: ");
                                continue;
                            }
                        }
                        else {
                            WFBaseUtil.error("Unknown token for line:"+ token +" in loadResources()");
                        }
                    }
                } catch (MalformedURLException mue) {
                    WFUtil.error("Malformed URL " + wContext.getRessUrl() + " passed as argument");
                } catch (IOException ioe) {
                    WFBaseUtil.error("Bad readLine in loadResources()");
                } finally {
                    if (br != null) {
                        try { br.close(); } catch (IOException ce) { }
                    }
                }
            }
    } // end of method 

   // Queries the text of a resource, through the resource URL if one is set,
   // otherwise through JDBC, and caches it. If nothing usable comes back from
   // the URL or an error occurs, the key itself is cached as the text.
   public ResObject queryResourceFromDB(String resType, String key) {

      WFTwoDArray wRet;
      URL url = null;
      String token = null;

      //if Url = null, then perform a JDBC fetch
      if (wContext.getResUrl() != null) {
         BufferedReader br = null;
         try {
            StringBuffer urlsb = new StringBuffer(wContext.getResUrl());
            // Type and name are appended without URL encoding.
            urlsb.append("&resType=" + resType);
            urlsb.append("&resName=" + key);

            url = new URL(urlsb.toString());

            br = WFBaseUtil.fetchThuUrl(url, wLang, this);

            while ((token = br.readLine()) != null) {
                // Skip lines which don't match the protocol
                int colon = token.indexOf(":");
                // To avoid loading resources from html, skip lines
                // where a closing div tag follows the first colon
                int div = token.indexOf("</div>");
                if ((colon == -1) ||
                    (div != -1 && div > colon))
                   continue;
                String tag = token.substring(0, colon);
                WFUtil.error("Found Token: " + tag);

                if (tag.equals("RESOURCE")) {
                    // format RESOURCE:name [TAB] text [TAB] id
                    String values = token.substring(colon+1);
                    StringTokenizer st = new StringTokenizer(values, "\t");
                    try {
                        String rname = WFBaseUtil.rtrimNext(st);
                        String rtext = WFBaseUtil.rtrimNext(st);
                        String rId = WFBaseUtil.rtrimNext(st);

                        ResObject ro = new ResObject(rtext,rId);
                        wCache.put(resType + rname, ro);

                        // Returns on the first well-formed RESOURCE line; later lines are not
                        // read.
                        return ro;
                    }
                    catch (NoSuchElementException ne) {
                        WFBaseUtil.error("Parsing error, not enough fields in the line: ");
                    }
                }
            }
         } catch ( MalformedURLException mue ) {
            WFBaseUtil.error("Malformed URL:" + url);
         } catch ( IOException ioe ) {
            WFBaseUtil.error("Bad BufferedReader in queryResourceFromDB");
         } finally {
            if (br != null) {
               try { br.close(); } catch (IOException ce) { }
            }
         }

      // Issue the JDBC call
      } else try {

         wRet = getJdbcResources (wContext, resType, key, "N");

         // columns: name, text, id
         if (wRet == null) return (null);

         String rname = (String)wRet.getData(0,0);
         String rtext = (String)wRet.getData(1,0);
         String rId = (String)wRet.getData(2,0);

         ResObject ro = new ResObject(rtext,rId);
         // Cached under the name the database returned, which matches key because the query uses
         // equality.
         wCache.put(resType + rname, ro);

         return ro;

      }
      catch (Exception ex) {
         WFBaseUtil.error("Unable to load Resource: " + ex);
      }

      // Reached after URL errors, a response with no usable RESOURCE line, or a JDBC exception;
      // the key stands in as both text and id.
      ResObject ro = new ResObject(key, key);

      // Caching the fallback stops repeated failing lookups for the same key.
      wCache.put(resType + key, ro);

      return ro;
   }

   public int getCacheSize() {
      return wCache.size();
   }

   public void setLang(String lang) {
      wLang = lang;
   }
}
