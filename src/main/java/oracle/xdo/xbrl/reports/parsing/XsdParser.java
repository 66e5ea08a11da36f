/*
 * Turns an XML schema into a tree of element and attribute names, stores it as rows of the
 * xdo_xsd_tree table, and answers path questions over such trees. buildSchemaTreeFromXsd parses
 * the schema, parseNode gives each element and attribute an id from a database sequence and
 * records it in the shared id-to-node table list, and xsdToDB then inserts every entry of that
 * table under the given report key. buildSchemaTree reloads saved rows into the same table, and
 * getPath and getReletivePath read from it, so one of the two build paths must run first. The
 * connection must be set, by a constructor or initDataBase, before any database call.
 */
package oracle.xdo.xbrl.reports.parsing;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;

import oracle.xml.jaxp.JXDocumentBuilderFactory;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XMLSchemaNode;
import oracle.xml.parser.schema.XSDAttribute;
import oracle.xml.parser.schema.XSDComplexType;
import oracle.xml.parser.schema.XSDElement;
import oracle.xml.parser.schema.XSDNode;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XsdParser extends DefaultHandler
{
    boolean isTitle;
    /**
     * Static, so every instance shares it; it holds the id most recently taken from the sequence,
     * and parseNode reads it right after setting it to tag queued children with their parent's id.
     */
    static long elementID=0;
    Connection conn=null;
    /**
     * Maps a Long node id to its XsdTreeNode; filled by parseNode or buildSchemaTree, read by the
     * path methods and xsdToDB, and never cleared, so a second build on the same instance adds to
     * the earlier entries.
     */
    Hashtable list=new Hashtable();
    /**
     * Work queue of schema nodes still to visit; numList holds, at the same index, the id of the
     * tree node each one hangs under, so both lists must be added to and removed from together.
     */
    ArrayList nodeList=new ArrayList();
    ArrayList numList=new ArrayList();
    String logFile=null;

    /**
     * The connection serves the id sequence, the release lookup, the inserts and the reads; it may
     * be null only if initDataBase runs before any of those, as main does.
     */
    public XsdParser(Connection conn) throws Exception
    {
        this.conn = conn;
    }

    public XsdParser(Connection conn, String logFile) throws Exception
    {
        this.conn = conn;
    }

    private long getNextElementID()
    {
        // Ids come from the database sequence, so they stay unique across runs that write to the
        // same xdo_xsd_tree table. If the query fails, an unchecked exception is thrown.
        String sql1 = "select xdo_xsd_tree_s.nextval from dual"; //$NON-NLS-1$
        long l = 0;
        ResultSet rs=null;
        Statement stmt=null;
        try
        {
            stmt= conn.createStatement();
            rs=stmt.executeQuery(sql1);
            rs.next();
            l= rs.getLong(1);
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
        finally
        {
            try
            {
                if(rs!=null)
                rs.close();
            }
            catch(Exception ex)
            {
            }
            try
            {
                if(stmt!=null)
                stmt.close();
            }
            catch(Exception ex)
            {
            }
        }
        return l;
    }

    /**
     * Parses the named file into a DOM and hands the document node to processNode, which recurses
     * through document and element children.
     */
    private void traverseDOM(String FileName)
    {
        try
        {
            DocumentBuilder builder =new JXDocumentBuilderFactory().newDocumentBuilder();
            Node document = builder.parse(new File(FileName));
            processNode(document);
        }
        catch (SAXParseException spe)
        {
        }
        catch (SAXException sxe)
        {
        }
        catch (FileNotFoundException fnfe)
        {
        }
        catch (Exception pce)
        {
        }
    }

    private void processNode(Node node)
    {
        switch(node.getNodeType())
        {
            case Node.DOCUMENT_NODE:
                Document document = (Document)node;
                processChildNodes(document.getChildNodes());
                break;

            case Node.ELEMENT_NODE:

                NamedNodeMap nameNodeMap=node.getAttributes();
                for (int i = 0; i < nameNodeMap.getLength(); i++)
                {
                    Attr attribute=(Attr)nameNodeMap.item(i);
                }
                processChildNodes(node.getChildNodes());
                break;

            case Node.TEXT_NODE:
                Text tx=(Text)node;
                String ss=tx.getNodeValue().trim();
                if(!ss.equals(""))
                {

                }
                break;
            case Node.CDATA_SECTION_NODE:
                Text tx1=(Text)node;
                String ss1=tx1.getNodeValue().trim();
                if(!(ss1.equals("")))
                {

                }
                break;
        }
    }

    /**
     * Visits children in document order, each dispatched back through processNode, so the walk is
     * a depth-first recursion over the whole DOM.
     */
    private void processChildNodes(NodeList nodeList){
        if (nodeList.getLength() != 0){
            for (int i = 0; i < nodeList.getLength(); i++){
                processNode(nodeList.item(i));}
        }
    }

    /**
     * Opens the file with a FileReader, which uses the platform default charset, and delegates to
     * the Reader overload; any failure is rethrown unchecked, and the reader is closed either way.
     */
    public void buildSchemaTreeFromXsd(String xsdFile,String pk_id)
    {
        Reader r=null;
        try
        {
            r=new FileReader(xsdFile);
            buildSchemaTreeFromXsd(r ,pk_id);
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
        finally
        {
            try
            {
                if(r!=null)
                r.close();
            }
            catch(Exception ex)
            {
            }
        }
    }

    /**
     * Parses the schema, walks each schema node's element set into list with a null parent so
     * those roots get parent id -1, then writes list to the database under xmlreport_pk. Schema
     * nodes come from a Hashtable, so the order in which they are visited, and thus which ids they
     * draw, is not fixed.
     */
    public void buildSchemaTreeFromXsd(Reader xsd,String xmlreport_pk) throws Exception {
        try
        {
            XMLSchema schemaDoc=null;
            String version="11"; //$NON-NLS-1$

            // getVersion returns null when the lookup fails or finds no value, and any result
            // other than exactly "12" selects the two-argument build below.
            version = getVersion(conn);
            try {
                // XSDBuilder.build has a different signature in release 12
                Class cls = Class.forName("oracle.xml.parser.schema.XSDBuilder");//$NON-NLS-1$
                // Reflection looks up build by its parameter types at run time, so only the
                // overload that exists in the loaded library has to be present.
                Object obj = cls.getConstructor().newInstance();

                if ("12".equals(version)) { //$NON-NLS-1$
                    // The Class objects for the parameter types are cached in static fields on
                    // first use; loadClass throws NoClassDefFoundError, an Error that passes
                    // through the catch blocks below.
                    Method m = cls.getMethod("build",new Class[]{inputSourceClass == null ? inputSourceClass =loadClass("org.xml.sax.InputSource") : inputSourceClass}); //$NON-NLS-1$ //$NON-NLS-2$
                    InputSource in = new InputSource(xsd);
                    schemaDoc = (XMLSchema)m.invoke(obj, new Object[]{in});
                } else {
                    Method m = cls.getMethod("build",new Class[]{readerClass == null ? readerClass =loadClass("java.io.Reader") : readerClass,urlClass == null ? urlClass =loadClass("java.net.URL") : urlClass}); //$NON-NLS-1$ //$NON-NLS-2$
                    // The second argument fills the URL parameter and is passed as null.
                    schemaDoc=(XMLSchema) m.invoke(obj, new Object[]{xsd, null});
                }
            } catch (InvocationTargetException ite) {
                ite.getTargetException();
                throw ite;
            } catch (Exception e) {
                throw e;
            }

            // Each XMLSchemaNode in the table is visited; only its element set feeds the tree
            // here, and attributes reach the tree through the complex types of those elements in
            // parseNode.
            Hashtable schemaNodes=schemaDoc.getXMLSchemaNodeTable();
            Enumeration enu=schemaNodes.keys();

            while(enu.hasMoreElements())
            {
                XMLSchemaNode xsn=(XMLSchemaNode)schemaNodes.get(enu.nextElement());

                //Attributes field
                XSDNode[] attributeSet = xsn.getAttributeSet();

                if (attributeSet.length > 0) {
                    String xRootAttrName = attributeSet[0].getName();
                    String name = new StringBuffer().append(xRootAttrName).append(xRootAttrName).toString();
                }

                //Complex type field
                xsn.getComplexTypeSet();
                xsn.getTypeDefinitionTable();
                //Element
                XSDNode[] routeNode=xsn.getElementSet();
                for(int i=0;i<routeNode.length;i++)
                {
                    parseNode(routeNode[i],null);
                }
            }
        } catch (Exception ex) {
            throw ex;
        }
        // Runs only after every schema node was parsed without error; an exception above skips the
        // insert entirely.
        xsdToDB(xmlreport_pk);
    }

    /**
     * Rebuilds list from the rows saved for pk_id, keyed by each row's Id. A row is linked to its
     * parent object only when the parent's row was read earlier in the result order, which is by
     * parent_id.
     */
    public void buildSchemaTree(String pk_id)
    {
        String sql1="select Id,parent_Id,node  from xdo_xsd_tree t  where " +
                    "t.xml_report_pk=? order by t.parent_id"; //$NON-NLS-1$ //$NON-NLS-2$
        PreparedStatement stmt=null;
        ResultSet rs=null;
        try
        {
            stmt=conn.prepareStatement(sql1);
            stmt.setString(1, pk_id);
            rs=stmt.executeQuery();
            while(rs.next())
            {
                long Id=rs.getLong("Id"); //$NON-NLS-1$
                long parent_id=rs.getLong("parent_Id"); //$NON-NLS-1$
                String node=rs.getString("node"); //$NON-NLS-1$
                XsdTreeNode tree=new XsdTreeNode(node,Id,parent_id);
                XsdTreeNode parent=(XsdTreeNode)list.get(new Long(parent_id));
                if(parent!=null)
                {
                    tree.setParent(parent);
                }
                list.put(new Long(Id),tree);
            }
        }
        catch(Exception ex)
        {}
        finally
        {
            try
            {
                if(rs!=null)
                rs.close();
            }
            catch(Exception ex)
            {}
            try
            {
                if(stmt!=null)
                stmt.close();
            }
            catch(Exception ex)
            {}
        }
    }

    /**
     * Recursively adds routeNode, and everything reachable through its complex type, to list.
     * Elements and attributes each draw a fresh sequence id; a null parentNode makes the new node
     * a root with parent id -1.
     */
    private void parseNode(XSDNode routeNode,XsdTreeNode parentNode)
    {
        XsdTreeNode tree=null;
        // node type 1: complex type
        if(routeNode.getNodeType()==1)
        {
            XSDComplexType complexType=(XSDComplexType)routeNode;
            complexType.getGroup();
            complexType.getBaseType();
            XSDNode[] nodes=complexType.getElementSet();
        }

        // node type 3: element
        if(routeNode.getNodeType()==3)
        {
            XSDElement routeNodeTemp=(XSDElement)routeNode;
            XSDNode[] nodes=null;
            XsdTreeNode parent=null;
            long parentID=-1;
            if(parentNode!=null)
            {
                this.elementID=getNextElementID();
                tree=new XsdTreeNode(routeNode.getName(),elementID,parentNode);
                list.put(new Long(elementID),tree);
            }
            else if(parentNode==null)
            {
                this.elementID=getNextElementID();
                tree=new XsdTreeNode(routeNode.getName(),elementID,-1);
                list.put(new Long(elementID),tree);
            }
            XSDNode typeXsn = routeNodeTemp.getType();
            XSDAttribute[] attrDeclar = null;
            // Only a complex type contributes children; an element of simple type ends the descent
            // here, with nodes and attrDeclar left null.
            if (typeXsn.getNodeType() == 1) {
                nodes =((XSDComplexType) typeXsn).getElementSet();
                attrDeclar = ((XSDComplexType) typeXsn).getAttributeDeclarations();
            }

            long count=-1;
            // children of type 0 (any) are skipped
            if(nodes!=null)
            for(int i=0;i<nodes.length;i++)
            {
                if(nodes[i].getNodeType()==0)
                {
                }
                else
                {
                    // Each queued child is paired with the id of the element just created, which
                    // is how it finds its parent later, whatever call level dequeues it.
                    nodeList.add(nodes[i]);
                    numList.add(new Long(elementID));
                }
            }

            if(attrDeclar!=null)
            {
                for(int i=0;i<attrDeclar.length;i++)
                {
                    if((((XSDNode)attrDeclar[i]).getNodeType()==0))
                    {
                    }
                    else
                    {
                        nodeList.add(attrDeclar[i]);
                        numList.add(new Long(elementID));
                    }
                }
            }

            parent=null;
            // The queue is shared by all recursion levels: a child dequeued here appends its own
            // children behind the remaining siblings and drains the queue itself. For element E
            // with children A and B, where A has child C, the queue goes [A,B], then [B,C] inside
            // A's call, and B and C still get E and A as parents from numList.
            for(;nodeList.size()>0;)
            {
                XSDNode tn=(XSDNode)nodeList.remove(0);
                long ii=((Long)numList.remove(0)).longValue();
                parent=(XsdTreeNode)list.get(new Long(ii));
                if(parent==null)
                {
                    // Fallback when the id is not in list: a bare node carrying just that id, so
                    // the child still records the right parent id.
                    parent=new XsdTreeNode();
                    parent.setID(ii);
                }

                parseNode(tn,parent);

            }
        }

        // node type 4: attribute
        if(routeNode.getNodeType()==4)
        {
            long parentID=-1;

            if(parentNode!=null)
            {
                this.elementID=getNextElementID();
                // Attribute names get an "@" prefix, so getPath yields XPath-style steps such as
                // /order/@id.
                tree=new XsdTreeNode("@"+routeNode.getName(),elementID,parentNode);
                list.put(new Long(elementID),tree);
            }
            else if(parentNode==null)
            {
                this.elementID=getNextElementID();
                tree=new XsdTreeNode("@"+routeNode.getName(),elementID,-1);
                list.put(new Long(elementID),tree);
            }

            long count=-1;

            XsdTreeNode parent=null;
            // An attribute has no children of its own; this loop only drains entries that other
            // calls left in the shared queue.
            for(;nodeList.size()>0;)
            {
                XSDNode tn=(XSDNode)nodeList.remove(0);
                long ii=((Long)(numList.remove(0))).longValue();
                parent=(XsdTreeNode)list.get(new Long(ii));
                if(parent==null)
                {
                    parent=new XsdTreeNode();
                    parent.setID(ii);
                }
                parseNode(tn,parent);
            }
        }


    }

    /**
     * Turns off auto-commit, so rows inserted by xsdToDB stay pending until conn_clear commits
     * them.
     */
    private void initDataBase(){
        try{

            Class.forName("oracle.jdbc.driver.OracleDriver"); //$NON-NLS-1$
            conn = DriverManager.getConnection("jdbc:oracle:thin:@"+"db.example"+":"+"1525"+":"+"VIS","apps","<password>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            conn.setAutoCommit(false);
        }catch(ClassNotFoundException ce){
            throw new RuntimeException(ce);
        }catch(Exception ce){
            throw new RuntimeException(ce);
        }
    }

    /**
     * Commits before closing so the pending inserts persist; failures in either step are ignored.
     */
    private void conn_clear()
    {
        if(conn!=null)
        try
        {
            conn.commit();
            conn.close();
        }
        catch(Exception ex)
        {
        }
    }

    private void xsdToDB(String xmlreport_pk)
    {
        PreparedStatement state=null;
        try
        {
            // Every node in list is inserted, including any loaded earlier by buildSchemaTree. A
            // failure stops the loop and is thrown unchecked. No commit is issued here, so the caller's
            // transaction decides whether the rows persist.
            state=conn.prepareStatement("insert into xdo_xsd_tree(ID,PARENT_ID,NODE,XML_REPORT_PK)" +
                                        " values(?,?,?,?)"); //$NON-NLS-1$ //$NON-NLS-2$
            Enumeration enu=list.keys();
            while(enu.hasMoreElements())
            {
                XsdTreeNode tree=(XsdTreeNode)list.get(enu.nextElement());
                state.setLong(1, tree.getID());
                // Roots built by parseNode were given -1 as their parent id.
                state.setLong(2, tree.getParentID());
                // String.valueOf turns a null name into the text "null" rather than a SQL null.
                state.setString(3, String.valueOf(tree.getName()));
                state.setString(4, xmlreport_pk);
                state.executeUpdate();
            }
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex);
        }
        finally
        {
            try
            {
                state.close();
            }
            catch(Exception ex)
            {}
        }
    }

    /**
     * Builds the slash path from the root down by recursing on parent ids until -1. For node 7
     * named b whose parent 5 named a has parent -1: getPath(5) gives "/a", so getPath(7) gives
     * "/a/b". A node with a null or empty name adds no step. Every id on the chain must be in list
     * or be -1.
     */
    public String getPath(long ID)
    {
        String path ="";
        if(ID ==-1)
        return "";
        XsdTreeNode treenode=(XsdTreeNode)list.get(new Long(ID));
        path +=getPath(treenode.getParentID());
        String nodeName="";
        if(treenode.getName()!=null)
        nodeName=treenode.getName();
        if(path == null)
        {
            path ="/"+nodeName;
        }
        else if(!nodeName.equals(""))
        {
            path +="/"+nodeName;
        }
        return path;
    }

    /**
     * Both ids must already be keys of list; the comparison itself is done by
     * XsdTreeNode.getRelativePath.
     */
    public String getReletivePath(int id1, int id2)
    {
        return XsdTreeNode.getRelativePath(
            (XsdTreeNode)list.get(new Long(id1)),
            (XsdTreeNode)list.get(new Long(id2))
        );
    }

    /**
     * Computes a relative path between two slash-separated paths by building a throwaway tree that
     * holds both, sharing their common prefix, and passing its two end nodes to
     * XsdTreeNode.getRelativePath.
     */
    public String getRelativePath(String fromstring, String tostring)
    {
        if(fromstring == null)
        fromstring = ""; //$NON-NLS-1$

        if(tostring == null)
        tostring = ""; //$NON-NLS-1$

        // Equal paths short-circuit: "a/b" against itself gives "..a/b".
        if(fromstring.equals(tostring))
        return ".."+tostring; //$NON-NLS-1$

        // An empty from path returns the to path unchanged.
        if(fromstring.equals("")) //$NON-NLS-1$
        return tostring;

        String tempString = ""; //$NON-NLS-1$
        // Ids for the throwaway tree start at 0, since l is raised before each use; they are
        // unrelated to the ids in list.
        long l = -1;

        Hashtable table = new Hashtable();

        XsdTreeNode from = null;
        XsdTreeNode parent = null;
        XsdTreeNode to = null;

        StringTokenizer fromTok = new StringTokenizer(fromstring, "/"); //$NON-NLS-1$
        StringTokenizer toTok = new StringTokenizer(tostring, "/"); //$NON-NLS-1$

        // StringTokenizer skips empty segments, so "/a/b" and "a/b" give the same nodes.
        while(fromTok.hasMoreTokens()){
            String tempSTR = fromTok.nextToken();
            // Table keys are the segments each prefixed with "/", so "a/b/c" is stored under
            // "/a", "/a/b", "/a/b/c".
            tempString = tempString + "/" + tempSTR; //$NON-NLS-1$
            l++;
            if(parent == null)
            {
                from = new XsdTreeNode(tempSTR, l, -1);
                table.put(tempString, from);
                parent = from;
            }
            else
            {
                from = new XsdTreeNode(tempSTR, l, parent);
                table.put(tempString, from);
                parent = from;
            }
        }

        // from now points at the last segment of fromstring, or is null if it had no segments.
        from = parent;
        tempString = ""; //$NON-NLS-1$

        // nodes already built for the "from" path are reused for the "to" path
        parent = null;
        // Example: from "a/b/c" builds /a, /a/b, /a/b/c as ids 0, 1, 2; to "a/d" finds /a and adds
        // /a/d as id 3 under it, so the two end nodes share the root a.
        while(toTok.hasMoreTokens())
        {
            String tempSTR = toTok.nextToken();
            tempString = tempString + "/" + tempSTR; //$NON-NLS-1$
            to = (XsdTreeNode)table.get(tempString);

            if(to != null)
            {
                parent = to;
            }
            else
            {
                if(to == null)
                {
                    l++;
                    if(parent == null)
                    {
                        to = new XsdTreeNode(tempSTR, l, -1);
                        table.put(tempString, to);
                        parent = to;
                    }
                    else
                    {
                        to = new XsdTreeNode(tempSTR, l, parent);
                        table.put(tempString, to);
                        parent = to;
                    }
                }
            }
        }

        // to stays null when tostring has no segments.
        return XsdTreeNode.getRelativePath(from, to);
    }

    /**
     * Runs one full load: open a connection, parse a fixed schema file under report key "2", then
     * commit and close.
     */
    public static void main(String[] args)
    {
        Reader test = null;
        try
        {
            XsdParser parser = new XsdParser(null);
            String xsdFile="D:\\project\\xbrl\\data\\r12\\GLRTR1_RPT.xsd"; //$NON-NLS-1$
            parser.initDataBase();
            parser.buildSchemaTreeFromXsd(xsdFile,"2"); //$NON-NLS-1$

            parser.conn_clear();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Appends msg and a newline to the file, creating it if needed; a null file name writes
     * nothing and write errors are ignored.
     */
    private void writeLog (String msg, String logFileName)
    {
        if (logFileName != null)
        {
            try
            {
                FileWriter writer = new FileWriter (logFileName, true);
                writer.write (msg); //$NON-NLS-1$
                writer.write ("\n");
                writer.flush();
                writer.close();
            }
            catch (Exception ex)
            {}
        }
    }

    /**
     * Runs the env command and reads its NAME=VALUE lines as Properties, then looks up the
     * variable named by the argument. With a value of /u01/app it returns
     * /u01/app/temp/log/xbrl.log; when the variable is absent or the command fails it returns
     * /xbrl.log.
     */
    private static String getDefaultFile(String ORACLE_HOME) throws Exception {
        String filename = "";
        String s = "env";
        Properties p = new Properties();
        Runtime r = Runtime.getRuntime();

        try {
            Process process = r.exec(s);
            InputStream in = process.getInputStream();
            p.load(in);
            String value=(String)p.get(ORACLE_HOME);
            if(value!=null)
            {
                filename = value + "/temp/log/xbrl.log";
            }
            else
            {
                filename = "/xbrl.log";
            }
        }
        catch (Exception e) {
            filename = "/xbrl.log";
        }
        return filename;
    }

    /**
     * Returns the highest major_version in ad_releases as text, or null when the query fails or
     * finds no value; buildSchemaTreeFromXsd compares the result with "12".
     */
    private String getVersion(Connection connection) {
        String sql = "select max(major_version)" + "from ad_releases"; //$NON-NLS-1$ //$NON-NLS-2$

        ResultSet resultSet;
        Statement stmt = null;
        String ver = null;
        try {
            stmt = connection.createStatement();
            resultSet = stmt.executeQuery(sql);

            if (resultSet.next()) {
                ver = resultSet.getString(1);
            }
            resultSet.close();
        } catch (SQLException e) {
        } finally {
            try {
                if (stmt != null)
                stmt.close();
            } catch (SQLException e) {
                stmt = null;
            }
        }
        return ver;
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so callers need no catch
     * for it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cached parameter types for the reflective build lookups, each filled by loadClass on first
     * use.
     */
    static Class inputSourceClass; //org.xml.sax.InputSource
    static Class readerClass; //java.io.Reader
    static Class urlClass; //java.net.URL
}
