/*
 * Finds the schemas imported by an XBRL taxonomy file that the xdo_taxonomies table does not list,
 * and orders them so dependencies come first. Each file is scanned for schema locations, and the
 * standard instance and linkbase schemas and http locations are skipped. Every other location is
 * looked up, and unlisted ones are resolved to full paths. The recursive walkers repeat this for
 * each unlisted child, collecting into one caller-supplied list, and one variant also fills a
 * caller-supplied map.
 */
package oracle.xdo.xbrl.taxonomy.parsing;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import org.xml.sax.InputSource;

/**
 * Keeps no fields, and never closes the caller's connection.
 */
public class ImportedSchemaDAO {
    public ImportedSchemaDAO() {
        super();
    }

    /**
     * Returns TAXONOMY_PK of the first row matching both values, or -1, the not-found marker that
     * callers compare against.
     */
    public long isRegisteredSchema(String schemaFile, String targetNamespace,
                                   Connection conn) throws SQLException {
        long result=-1;
        PreparedStatement pst=null;
        ResultSet rs=null;

        String sql =
            "select * from xdo_taxonomies where TAXONOMY_FILE_NAME = ?" +
            " and targetNamespace= ?";
        try {
            pst = conn.prepareStatement(sql);
            pst.setString(1, schemaFile);
            pst.setString(2, targetNamespace);
            rs = pst.executeQuery();
            if (rs.next()) {
                //if the imported schema already exists in database,
                //return its taxonomy PK
                result = rs.getLong("TAXONOMY_PK");
            } else {
                //if the imported schema does not exist in database:
                //result=-1
                result=-1;
            }
        } finally {
            rs.close();
            pst.close();
        }

        return result;
    }

    /**
     * Returns the full paths of the unlisted direct children, in parser order. Any failure,
     * including a SQLException from the lookup, is caught here and turned into a null return.
     */
    public ArrayList getUnrgstedImportedSchema(String schemaFile,
                                               Connection conn) throws SQLException {
        ArrayList schemaLcts = new ArrayList();
        ArrayList unrgsted_chdSchemaLcts = new ArrayList();
        try {
            //parsing the schema file with SAX parser to get all children's URI
            InputSource is =
                new InputSource(new FileInputStream(schemaFile));
            // The location list is read straight after construction, with no separate parse call.
            XBRLUtils handler = new XBRLUtils(is);
            schemaLcts = handler.getM_schemaLocation();
            for (int i = 0; i < schemaLcts.size(); i++) {
                String chdSchemaLct = (String)schemaLcts.get(i);
                //if the children schema is the xbrl instance or linkbase schema, it will be bypassed.
                if (chdSchemaLct.endsWith("xbrl-instance-2003-12-31.xsd") ||
                    chdSchemaLct.endsWith("xbrl-linkbase-2003-12-31.xsd")) {
                    continue;
                }
                    //if the children schema is the online schema, it will be bypassed.
                    if (chdSchemaLct.startsWith("http")){
                        continue;
                    }
                    // The child location is passed as the targetNamespace argument next to the
                    // parent's file name.
                    long rs =
                        isRegisteredSchema(schemaFile, chdSchemaLct, conn);
                    if (rs == -1) {
                        //find out all unregistered children schemas
                        try{
                        // If the path cannot be resolved, the child is dropped silently and the
                        // scan goes on.
                        unrgsted_chdSchemaLcts.add(TaxonomyParser.getFullPath(schemaFile,chdSchemaLct));
                        } catch (Exception e){}
                        
                    }

            }
            return unrgsted_chdSchemaLcts;
        } catch (Exception se) {
            
            // The walkers treat null as a file with no children.
            return null;
            

        }

    }

    /**
     * Depth-first walk that edits al_allUnrgstedURI in place and returns it. For example, if A
     * imports B and B imports C, the visit to A gives [B], and the visit to B then gives [C, B].
     */
    public ArrayList getUnrgstedSchemaRecursively(String schemaFile,
                                                  Connection conn,
                                                  ArrayList al_allUnrgstedURI) throws SQLException {
        try {
            ArrayList unrgsted_chdSchemaLcts =
                getUnrgstedImportedSchema(schemaFile, conn);
            if (unrgsted_chdSchemaLcts == null) {
                return al_allUnrgstedURI;
            }
            for (int i = 0; i < unrgsted_chdSchemaLcts.size(); i++) {
                String sch = (String)unrgsted_chdSchemaLcts.get(i);
                //move the child to the front so it is registered before its parents
                if (al_allUnrgstedURI.contains(sch)){
                    al_allUnrgstedURI.remove(sch);
                }
                al_allUnrgstedURI.add(0, sch);
                // The return value is ignored because the recursive call edits the same list.
                getUnrgstedSchemaRecursively(sch, conn, al_allUnrgstedURI);
            }
            return al_allUnrgstedURI;
        } catch (SQLException se) {
            throw se;
        }

    }

    /**
     * Same walk, and it also maps each visited file to its unlisted children. Files with none get
     * no map entry.
     */
    public ArrayList getUnrgstedSchemaRecursively(String schemaFile,
                                                  Connection conn,
                                                  ArrayList al_allUnrgstedURI,
                                                  Map m_fullPathedURI) throws SQLException {
        try {
            ArrayList unrgsted_chdSchemaLcts =
                getUnrgstedImportedSchema(schemaFile, conn);
            if (unrgsted_chdSchemaLcts != null) {
                if (unrgsted_chdSchemaLcts.size() != 0) {
                             
                    if (!m_fullPathedURI.containsKey(schemaFile)) {
                                // The scan's own list object is stored, so later merges for this
                                // file add into it.
                                m_fullPathedURI.put(schemaFile, unrgsted_chdSchemaLcts);
                    } else {
                                // A file reached by several import paths is scanned again, and
                                // only children not yet listed are appended.
                                ArrayList al = (ArrayList)m_fullPathedURI.get(schemaFile);
                                for (int j = 0; j < unrgsted_chdSchemaLcts.size();
                                     j++) {
                                    if (!al.contains((String)unrgsted_chdSchemaLcts.get(j))) {
                                        al.add(unrgsted_chdSchemaLcts.get(j));
                                    }

                                }
                            
                        
                    }
                }

            
                for (int i = 0; i < unrgsted_chdSchemaLcts.size(); i++) {
                    String sch = (String)unrgsted_chdSchemaLcts.get(i);
                    //move the child to the front so it is registered before its parents
                    if (al_allUnrgstedURI.contains(sch)) {
                        al_allUnrgstedURI.remove(sch);
                    }
                    al_allUnrgstedURI.add(0, sch);
                    getUnrgstedSchemaRecursively(sch, conn, al_allUnrgstedURI,m_fullPathedURI);
                }

            }
            return al_allUnrgstedURI;
        } catch (SQLException se) {
            throw se;
        }

    }

    /**
     * Walks from schemaFile and then appends it if it is absent. With the example above, the list
     * becomes [C, B, A]. Entries that were already in the list stay, and the walked entries go in
     * front of them.
     */
    public ArrayList findAllUnrgstedImportedSchema(String schemaFile,
                                                   ArrayList al_allUnrgstedURI,
                                                   Connection conn) throws SQLException {
        try {
            getUnrgstedSchemaRecursively(schemaFile, conn,
                                         al_allUnrgstedURI);
            if (!al_allUnrgstedURI.contains(schemaFile)){
                al_allUnrgstedURI.add(schemaFile);
            }
            return al_allUnrgstedURI;

        } catch (SQLException se) {
            throw se;
        }
    }

    /**
     * Same as the other entry point, but it also fills m_fullPathedURI.
     */
    public ArrayList findAllUnrgstedImportedSchema(String schemaFile,
                                                   ArrayList al_allUnrgstedURI,
                                                   Map m_fullPathedURI,
                                                   Connection conn) throws SQLException {
        try {
            getUnrgstedSchemaRecursively(schemaFile, conn,
                                         al_allUnrgstedURI,m_fullPathedURI);
            if (!al_allUnrgstedURI.contains(schemaFile)){
                al_allUnrgstedURI.add(schemaFile);
            }
            return al_allUnrgstedURI;

        } catch (SQLException se) {
            throw se;
        }
    }

}
