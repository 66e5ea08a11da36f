/*
 * Holds the fixed settings and SQL text for an embedded Derby store of a tree of elements that
 * carry key/value attributes. The element table keeps each node's elementid, parentid, type and
 * ordinal. The attribute table hangs rows off an elementid through a cascading foreign key, so
 * deleting an element also removes its attributes. The query strings use JDBC positional
 * parameters, so callers must bind values in the order the placeholders appear. The SQLState
 * constants let callers tell expected shutdown and disconnect errors apart from real failures.
 */
package oracle.oats.utilities.db;

import java.io.File;

public class DBConstants
{

   /**
    * Folder name of the database inside the template directory. DATABASE_TEMPLATE is built from it
    * once, at class initialization, so assigning this field later does not change
    * DATABASE_TEMPLATE.
    */
   public static String   DATABASE_FOLDER_NAME = "data";

   /**
    * Relative path of the template database, for example templateDb/data where File.separator is a
    * slash.
    */
   public final static String   DATABASE_TEMPLATE = "templateDb" + File.separator + DATABASE_FOLDER_NAME;

   /**
    * User name JavaDbSystem uses for every connection it opens, both with the initial password and
    * with the session password.
    */
   public final static String   DB_USERNAME = "oats";

   /**
    * JavaDbSystem uses this password only for the first connection to a freshly copied template,
    * and then switches the database to the session password.
    */
   public final static String   DB_PASS = "<DB_PASSWORD>";

   /**
    * JavaDbSystem loads whichever driver class the run profile names, not necessarily this one.
    */
   public final static String   DB_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";

   public final static String   DB_CLIENT_DRIVER = "org.apache.derby.jdbc.ClientDriver";

   /**
    * URL prefix; shutdownDatabase appends the database name and the user, password and shutdown
    * attributes to it.
    */
   public final static String   DB_PROTOCOL = "jdbc:derby:";

   /**
    * Derby URL attribute that makes the driver create the database when it does not exist.
    */
   public final static String   CREATE_ME = ";create=true";

   public final static String   MODEL_ELEMENT_TABLE_NAME = "element";

   public final static String   ATTRIBUTE_TABLE_NAME = "attribute";

   /**
    * Standard SQLState for a unique or primary key violation, such as a second element row with
    * the same elementid.
    */
   public final static String   DUPLICATE_KEY = "23505";

   /**
    * Derby SQLState reported after the whole Derby system has shut down successfully.
    */
   public final static String   IGNORED_DISCONNECT_SQLSTATE_XJ015 = "XJ015";

   /**
    * Raised when a single database shuts down normally; shutdownDatabase treats it as success,
    * while the execute methods treat it as a lost connection.
    */
   public final static String   IGNORED_DATABASE_SHUTDOWN_SQLSTATE_08006 = "08006";

   /**
    * executeStatement and executeQuery turn this SQLState into a DisconnectDbException instead of
    * a ResultDbException.
    */
   public final static String   NO_CURRENT_CONNECTION_SQLSTATE_08003 = "08003";

   /**
    * Appends the element as the last child: its ordinal is one more than the highest ordinal under
    * the same parent, or 1 when the parent has none. Bind elementid, parentid, type, then parentid
    * again for the subquery; for example, existing children with ordinals 1 and 2 give the new row
    * ordinal 3.
    */
   public final static String   INSERT_ELEMENT_QUERY = "INSERT INTO element(elementid, parentid, type, ordinal)\n"
                                                         + " values (?,?,?, COALESCE((SELECT MAX(ordinal) FROM element WHERE parentid = ?), 0)+1 )";

   /**
    * Moves one element to a parent and ordinal; the ordinals of its siblings are left as they are.
    */
   public final static String   UPDATE_ELEMENT_AT_POS_QUERY = "UPDATE element SET parentid = ?, ordinal = ? WHERE elementid=?";

   public final static String   UPDATE_ELEMENTS_PARENT_QUERY = "UPDATE element set parentid = ?  WHERE elementid=?";

   public final static String   SELECT_ELEMENT_BY_PARENT_ID_QUERY = "SELECT elementid, parentid, type, ordinal FROM element WHERE parentid=?";

   public final static String   SELECT_ELEMENT_ID_BY_PARENT_ID_QUERY = "SELECT elementid FROM element WHERE parentid=?";

   public final static String   SELECT_ELEMENT_BY_ID_QUERY = "SELECT elementid, parentid, type, ordinal FROM element WHERE elementid=?";

   public final static String   SELECT_ALL_ELEMENTS_QUERY = "SELECT elementid, parentid, type, ordinal FROM element";

   public final static String   SELECT_ALL_ELEMENT_IDS_QUERY = "SELECT elementid FROM element";

   public final static String   SELECT_ELEMENT_OF_TYPE_QUERY = "SELECT elementid, parentid, type, ordinal FROM element "
                                                                    + "WHERE type=?";

   public final static String   SELECT_PARENTID_BY_ELEMENTID = "SELECT parentid FROM element WHERE elementid=?";

   public final static String   SELECT_ELEMENTID_BY_TYPE_AND_PARENTID = "SELECT elementid FROM element WHERE type=?"
                                                                             + " AND parentid=?";

   /**
    * Deletes only the element row. Its attribute rows go with it through ON DELETE CASCADE, but
    * child elements stay, because parentid has no foreign key.
    */
   public final static String   ELEMENT_CASCADE_DELETE = "DELETE FROM element WHERE elementid=?";

   public final static String   SELECT_ATTRIBUTE_BY_ID_QUERY = "SELECT id, elementid, akey, avalue, atype FROM "
                                                                    + "attribute WHERE id=?";

   /**
    * id comes from the identity column, so it is not bound here.
    */
   public final static String   INSERT_ATTRIBUTE_QUERY = "INSERT INTO attribute(elementid, akey, avalue, atype)\n values (?, ?, ?, ?)";

   public final static String   SELECT_ATTRIBUTE_WITH_ELEMENTID_QUERY = "SELECT id, elementid, akey, avalue, atype FROM "
                                                                            + "attribute WHERE elementid=?";

   public final static String   SELECT_ATTRIBUTE_KEY_WITH_ELEMENTID_QUERY = "SELECT akey FROM attribute WHERE elementid=?";

   public final static String   SELECT_ATTRIBUTE_WITH_KEY_AND_ELEMENTID_QUERY = "SELECT id, elementid, akey, avalue, atype FROM attribute "
                                                                                   + "WHERE elementid=? AND akey=?";

   public final static String   SELECT_ATTRIBUTE_VALUE_WITH_KEY_AND_ELEMENTID_QUERY = "SELECT avalue FROM attribute WHERE elementid=?"
                                                                                         + " AND akey=?";

   public final static String   SELECT_ATTRIBUTE_ID_WITH_KEY_AND_ELEMENTID_QUERY = "SELECT id FROM attribute WHERE elementid=? AND akey=?";

   public final static String   DELETE_ATTRIBUTE_WITH_ID = "DELETE FROM attribute WHERE id=?";

   /**
    * Matches on element and key rather than on id, so it updates every row that shares that pair.
    */
   public final static String   UPDATE_ATTRIBUTE_WITH_KEY_AND_ELEMENTID = "UPDATE attribute SET avalue=?, atype=? "
                                                                              + "WHERE elementid=? AND akey=?";

   /**
    * id is the generated identity key. elementid is a separate, caller-supplied unique id, and
    * parentid and the attribute rows refer to it. parentid has no foreign key, so the parent row
    * need not exist.
    */
   public final static String   CREATE_MODEL_ELEMENT_TABLE = "" + "CREATE TABLE element\n" + "(\n"
                                                                  + " id int primary key generated always as identity,\n"
                                                                  + " elementid int unique not null,\n"
                                                                  + " parentid int not null,\n"
                                                                  + " type varchar(128) not null,\n"
                                                                  + " ordinal int not null\n" + ")\n";

   public final static String   CREATE_INDEX_TYPE_ON_ELEMENT = "CREATE INDEX idx_type on element (type)";

   public final static String   CREATE_INDEX_PARENTID_ON_ELEMENT = "CREATE INDEX idx_parentid on element (parentid)";

   /**
    * Keys are capped at 32 characters and types at 128, and values may not be null. Create this
    * table after element, because it references element(elementid).
    */
   public final static String   CREATE_ATTRIBUTE_TABLE = "" + "CREATE TABLE attribute\n" + "(\n"
                                                             + " id int primary key generated always as identity,\n"
                                                             + " elementid int not null REFERENCES element(elementid) ON DELETE CASCADE,\n"
                                                             + " akey varchar(32) not null,\n"
                                                             + " avalue long varchar not null,\n"
                                                             + " atype varchar(128) not null\n" + ")\n";

   public final static String   CREATE_INDEX_AKEY_ON_ATTRIBUTE = "CREATE INDEX idx_akey on attribute (akey)";

   public final static String   CREATE_INDEX_ELEMENTID_ON_ATTRIBUTE = "CREATE INDEX idx_elementid on attribute (elementid)";

   public final static String   DROP_MODEL_ELEMENT_TABLE = "DROP TABLE element";

   /**
    * Drop this table before element; otherwise the foreign key from attribute.elementid blocks
    * dropping element.
    */
   public final static String   DROP_ATTRIBUTE_TABLE = "DROP TABLE attribute";

}
