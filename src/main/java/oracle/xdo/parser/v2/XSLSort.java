package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * XSLSort is a class that represents xsl:sort node.
 */
class XSLSort extends XSLNode implements XSLConstants
{

  private final static String        SELECT_ATTR = "select";
  private final static String ORDER_ATTR = "order";
  private final static String LANG_ATTR = "lang";
  private final static String        DATA_TYPE_ATTR     = "data-type";
  private final static String      CASE_ORDER_ATTR      = "case-order";

  private final static String        UPPER_FIRST        = "upper-first";
  private final static String        LOWER_FIRST        = "lower-first";

  private final static String        ASCENDING_ORDER    = "ascending";
  private final static String        DESCENDING_ORDER   = "descending";
  private final static String        TEXT_TYPE          = "text";
  private final static String        NUMBER_TYPE        = "number";

  XSLSort(XSLStylesheet xss) throws XSLException
  {
    super(xss);    
    elementType = 3;
  }

  public void setAttribute(String namespace, String prefix, String name, 
			String value) throws XSLException
  {
   m_isATV =(new AttrValueTmpl(value,this)).isAttrValueTmpl() || m_isATV; 
    // process any critical attribues specially
    if(namespace == "")
    {
      if(name == SELECT_ATTR)
      {
       
        m_selectexpr = XSLExprBase.createExpression(value, this, xss);
      
      }
      else if(name == "collation")
      {
        if(version >= 20)
        {
          m_atvCollationURI = new AttrValueTmpl(value,this);;
        }
     
      }
      else if(name == DATA_TYPE_ATTR)
      {
        m_strTextType = value;
        m_atvText = new AttrValueTmpl(m_strTextType, this);
      }
      else if(name == ORDER_ATTR)
      {
        m_strAscending = value;
        m_atvAsc = new AttrValueTmpl(m_strAscending, this);
      }
      else if(name == LANG_ATTR)
        m_strLang = value.intern();
      else if(name == CASE_ORDER_ATTR)
      {
        m_strCaseOrder = value;
        m_atvCaseOrder = new AttrValueTmpl(m_strCaseOrder,this);
      }
    }
  
    super.setAttribute(namespace, prefix, name, value);
  }

  /**
   * This method is used by XSLStylesheet to compile the node.
   */
  public void startContent() throws XSLException
  {
    // default select expression is the context node
    if(m_selectexpr == null)
      m_selectexpr = XSLExprBase.createExpression(".", this, xss);

    handleLanguageCollator();
  }

  /**
   * Add a secondary key
   */
   void addSecondaryKey(XSLSort key)  throws XSLException
   {

     if(m_seckey == null)
     { 
        m_seckey = key;
     }
     else
     {  
       m_seckey.addSecondaryKey(key);
     }
   }
 
  XSLSort getSecondaryKey()
  {
     return m_seckey;
  }
  private void prepareAttributeTemplateValue(XSLTContext context)
    throws XSLException{

     Object element = null;
    {
    if(m_atvCollationURI != null)
    {
      String value = m_atvCollationURI.getValue(context);
      try
      {
         if(baseURL == null)
            m_collationURI = new URL(value); 
         else m_collationURI = new URL(baseURL,value);  

      }
      catch(MalformedURLException urle)
      {
        m_collationURI = null;
        m_udCollator = null;
        m_blnIsUserDefinedCollator = false;
      }
     if(m_collationURI != null )
     {

      int blockSize = 1024;
      byte byteContent [] =  new byte [blockSize];
      int i = 0;
      String enc = "UTF-8";
      InputStream is = null;
      try
      {
        URLConnection urlConnection =  m_collationURI.openConnection();
        String ctype = urlConnection.getContentType();
        int cs = (ctype == null) ? -1 : ctype.toLowerCase().indexOf("charset=");
        enc = (cs < 0) ? null : ctype.substring(cs + 8).split(";")[0].replace("\"", "").trim();
        if(enc==null || enc.length()==0)
          enc="UTF-8";

        is = urlConnection.getInputStream(); 

        int ic;
        while((ic = is.read()) != -1)
        {
          byteContent[i++] = (byte)ic;
          if(i == blockSize)
           {
             byte tmp [] = new byte [2 * blockSize];
             System.arraycopy(byteContent,0,tmp,0,blockSize);
             blockSize *=2;
             byteContent = tmp;
             tmp = null;
           }
        }
      }
      catch (IOException xme)
      {    
        throw new XSLException(xme.getMessage());
      }
      finally
      {
        if(is != null)
          try { is.close(); } catch (IOException ce) {}
      }
      try{
        String rules = new String(byteContent, 0, i, enc);

        m_udCollator = new RuleBasedCollator(rules);
        m_blnIsUserDefinedCollator = true;
      }
      catch(UnsupportedEncodingException ue)
      {
        throw new XSLException(ue.getMessage());
      }
      catch(ParseException p)
      {
        throw new XSLException(p.getMessage());
      }
    }
  }
 
 }
    String strTmp;
    if(m_atvText!= null)
      strTmp = (m_atvText.getValue(context)).intern();
    else strTmp = m_strTextType;
    m_blnTextType = (strTmp != NUMBER_TYPE);
    if(m_atvAsc != null) 
      strTmp = (m_atvAsc.getValue(context)).intern();
    else strTmp = m_strAscending; 
    if(strTmp == DESCENDING_ORDER)
      m_blnAscending = false;
    else if(strTmp == ASCENDING_ORDER)
       m_blnAscending = true;
    if(m_atvCaseOrder != null)
      strTmp = (m_atvCaseOrder.getValue(context)).intern();      
    else strTmp = m_strCaseOrder;
    if(strTmp == UPPER_FIRST)
      m_intCaseOrder = 1;
    else if(strTmp  == LOWER_FIRST)
       m_intCaseOrder = 2;
      if((m_usCollator == null) || m_isATV)
      {
          fillRuleBaseTables(context);
      }
 }

  /**
   * Sorts the node set on top of the context's expression stack in place.
   */
  void sortNodes(XSLTContext context) throws XSLException
  {
    XMLNode   node;
    XSLExprValue exprVal = context.peekExprValue();

    int size;

    if (exprVal.lazyNode != null && context.getPageManager() != null && context.getContextNode().isNodeFlag(2048) )
    {
        sortNodesLazy(context);
        return;
    }

      setContextBaseURL(context);
    size = exprVal.getLength();
   
    int i=0;

    context.setContextSize(size); 

    XMLNode[] nodeset = new XMLNode[size];

    while (exprVal.hasMoreItems())
    {
      node = exprVal.nextNode();
      nodeset[i++]=node;
    }

    XMLNode[] result;
    result = sorting(context,nodeset,size);
    exprVal.reset();
    for (int k = 0 ; k < size ; k++)
    {
      exprVal.addNode(result[k]);
    }
  }
  /*
  * Does the actual sorting
  */
 private XMLNode[] sorting(XSLTContext context,
                             XMLNode[]   org,
                             int         size) throws XSLException
   {
   
    // sortmap maps each key string to a Vector of the nodes having that key;
    // strv lists the distinct keys so they can be sorted.
   
    Hashtable sortmap = new Hashtable(20);

    XMLNode node;
    String[] strv     = new String[size];
    Vector sortv;
    XMLNode [] nodes;

    int strLen  =0;
    int i=0;

    prepareAttributeTemplateValue(context);

    if(debug)
     {
      for(int m=0; m < org.length; m++) {
        try {
          org[m].print(System.out);
        }
        catch(IOException ioe) {}
      }
     }

    for (int j=0; j < size; j++)
    {
       node = org[j];
       context.setContextPosition(j+1);
       context.setContextNode(node);
       context.setSortingGrpIdx(j);
       m_selectexpr.evaluate(context);    
       XSLExprValue result = context.popExprValue();
       String key = result.getStringValue();

       sortv = (Vector)sortmap.get(key);

       if (sortv == null)
       {
         sortv = new Vector();
         sortv.addElement(node);
         sortmap.put(key, sortv);
       
         strv[strLen++] = key;
       }
       else
       {
         sortv.addElement(node);
       }
    }
    strv = quicksortObjects(strv,strLen);
    XMLNode[] result = new XMLNode[size];
    int item = 0;

    for(int j = 0; j < strLen; j++)
    {
      sortv = (Vector)sortmap.get(strv[j]); 
      int k = sortv.size();
      if(m_seckey != null)
      {
       if(k>1)
       {
         nodes = new XMLNode [k];
         sortv.copyInto(nodes);
         nodes = m_seckey.sorting(context,nodes,k);
          for (int l = 0; l < k; l++)
          {
            result[item++]=nodes[l];
          }
      }
       else result[item++] = (XMLNode)sortv.elementAt(0);
      }
      else
      {
        for(int l= 0; l < k; l++)
        {
           result[item++]=(XMLNode)sortv.elementAt(l);
        }
      }
    }
    return result;
  }
     
 private String[] quicksortObjects(String[] objs, int len) throws XSLException
  {
    quicksortObjects(0, len - 1, objs);
    return objs;
  }

  private void quicksortObjects(int left, int right, String[] objects) throws XSLException
  {
    if (right - left <= 0) // if size <= 1 already sorted
      return;
    else // size is 2 or larger
    {
      String pivot = objects[right]; // rightmost item
      int partition = partitionIt(left, right, pivot,objects);          
      quicksortObjects(left, partition - 1,objects);          // sort left side
      quicksortObjects(partition + 1, right,objects);         // sort right side
    }
  }
 
 /**
   * Sorts a paged node set through a PagedNodeList.
   */
 private void sortNodesLazy(XSLTContext context) throws XSLException
  {
    XMLNode node;
    XSLExprValue exprVal = context.peekExprValue();

    prepareAttributeTemplateValue(context);
    if (exprVal.hasMoreItems() )
    {
      node = exprVal.nextNode();
      XMLDocument doc = (XMLDocument)node.getOwnerDocument() ;
      PagedNodeList pnl = new PagedNodeList(context.getPageManager(),doc.getInfosetReader(), (XMLElement)node.getParentNode() );

      pnl.setSort(context, this);
      int i= 1;

      context.setContextPosition(i++);
      context.setContextNode(node);
      m_selectexpr.evaluate(context);    
      XSLExprValue result = context.popExprValue();
      String key = result.getStringValue();
      pnl.addNode(node, key);

      while (exprVal.hasMoreItems() )
      {
          node = exprVal.nextNode();
          context.setContextPosition(i++ );
          context.setContextNode(node);
          m_selectexpr.evaluate(context);    
          result = context.popExprValue();
           key = result.getStringValue();
          pnl.addNode(node, key);
      }

      pnl.flushPage();
      pnl.finishSort();
      pnl.start();

      exprVal.reset();
      exprVal.setPagedNodeList( pnl );
    }
  }

  private int partitionIt(           int   left,          // left end
                               int   right,         // right edge
                                  Object pivot,     // partition pivot
                                  String[]   objects)        // keys to partition
  throws XSLException
  {

            int leftPtr = left - 1;              // right of first elem
            int rightPtr = right;                // left of pivot
            while(true)
            {                                // find bigger
                while( compareObjects(objects[++leftPtr],pivot) < 0 )
                   ;//do noting
                                  // find smaller
                while(rightPtr > 0 &&  compareObjects(objects[--rightPtr],pivot) > 0 )
                   ;//do nothing
                    if(leftPtr >= rightPtr)      // if pointers cross,
                        break;                   // partition done
                    else                         // not crossed, so
                        swap(leftPtr, rightPtr,objects);             // swap elements
                }  // end while(true)
            swap(leftPtr, right,objects);        // swap pivot
            return leftPtr;                      // return pivot location
        }

  /**
   * Evaluates the select expression for the given node and returns its
   * string value.
   */
  String getKeyValue(XSLTContext context, XMLNode node) throws XSLException
  {
    context.setContextNode(node);

    m_selectexpr.evaluate(context);    

    XSLExprValue exp = context.popExprValue();

    return exp.getStringValue();
  }

  /**
   * @return 1 if the first object is larger than the second,
   *  		0 if the objects are the same,
   *		-1 if the first object is smaller than the second.
   */
  int compareObjects(Object o1, Object o2)
 {
    String s1 = "";
    String s2 = "";

    if (o1 != null)		s1 = o1.toString();
    if (o2 != null)		s2 = o2.toString();

    int ret = 0;

    if ( m_blnTextType ) /* text */
    {
      if ( m_blnIsUserDefinedCollator ) {
        ret = m_udCollator.compare(s1,s2);
      }
      else if ( m_blnIsEnglish ) {
        ret = m_usCollator.compare(s1,s2);
      }
      else {
        ret = m_collator.compare(s1, s2);
      }
    }
    else /* numbers */
    {
      ret = compareAsNumber(s1,s2);
    }

    if (m_blnAscending == false) {      /* descend */
      ret = 0 - ret;
    }

    return ret;
  }

  private void swap(int one, int two, String[] objects)
  {
      String temp = objects[one];
      objects[one] = objects[two];
      objects[two] = temp;
  }

  private int compareAsNumber(String v1, String v2)
  {
    double d1, d2; 

    try {
      d1 = (new Double(v1)).doubleValue(); 
    }
    catch (NumberFormatException e)
    { d1 = 0; }


    try {
      d2 = (new Double(v2)).doubleValue(); 
    }
    catch (NumberFormatException e)
    { d2 = 0; }


    if(d1 < d2)return -1;
    else if (d1 == d2) return 0;
    else return 1;
  }

  /**
   * delivers locale specified by 'lang' attribute. 
   */
  private Locale getLocale() throws XSLException {
    Locale locale = java.util.Locale.getDefault();
    if ( m_strLang == "" ) return locale;

    StringTokenizer tokenizer = new StringTokenizer(m_strLang, "-");
    String language=locale.getLanguage();
    String country=locale.getCountry();

    if ( tokenizer.hasMoreTokens() ) language = tokenizer.nextToken();
    if ( tokenizer.hasMoreTokens() ) country = tokenizer.nextToken();

    return( new Locale(language,country) );
  }


  /**
   * Selects the collator for the language given by the 'lang' attribute.
   */
  void handleLanguageCollator() throws XSLException
  {
    Locale locale = getLocale();
    String language = locale.getLanguage();
 		
   if ( (language == null) || 
 	  (language.length() == 0) ||
 	  (language.equals("en") )) {
 	m_blnIsEnglish = true;
    }
    else {
 	m_collator  = Collator.getInstance(locale);
 	m_collator.setStrength(Collator.TERTIARY);
 	m_blnIsEnglish = false;
    }
  }
   
  /**
   * fill rule base tables.
   */
 private  void fillRuleBaseTables(XSLTContext context) throws XSLException
  {
   /* No collator. We use case-order. */
     String tableData;
      String strCaseOrder=null;
    
     if ( (m_intCaseOrder == 1 && m_blnAscending) ||
          (m_intCaseOrder == 2 && !m_blnAscending)) {
          /* A < a < B < b < C < c < D < d < E < e < F < f < G < g < H < h < I
                  < i < J < j < K < k < L < l < M < m < N < n < O < o < P < p < Q 
        < q < R < r < S < s < T < t < U < u < V < v < W < w < X < x < Y < y 
             < Z < z */
          tableData = 
            "< A < a < B < b < C < c < D < d < E < e < F < f < G < g < H < h "+
            "< I < i < J < j < K < k < L < l < M < m "+
            "< N < n < O < o < P < p < Q < q < R < r "+
            "< S < s < T < t < U < u < V < v < W < w "+
            "< X < x < Y < y < Z < z";
          strCaseOrder="upper-first";
       }
       else  if ( (m_intCaseOrder == 2 && m_blnAscending) ||
                 (m_intCaseOrder == 1 && !m_blnAscending)) {
      /* a < A < b < B < c < C < d < D < e < E < f < F < g < G < h < H < i < I
               < j < J < k < K < l < L < m < M < n < N < o < O < p < P < q < Q
      < r < R < s < S < t < T < u < U < v < V < w < W < x < X < y < Y < z < Z */
           tableData =
              "< a < A < b < B < c < C < d < D < e < E "+
              "< f < F < g < G < h < H < i < I < j < J "+
              "< k < K < l < L < m < M < n < N < o < O "+
              "< p < P < q < Q < r < R < s < S < t < T "+
              "< u < U < v < V < w < W < x < X < y < Y "+ 
              "< z < Z ";
           strCaseOrder="lower-first";
       }
       else
       {
         /* a < b < c < d < e < f < g < h < i < j < k < l < m < n < o < p < q
                  < r < s < t < u < v < w < x < y < z < A < B < C < D < E < F
                  < G < H < I < J < K < L < M < N < O < P < Q < R < S < T < U
            < V < W < X < Y < Z */
          tableData   =
              "< a < b < c < d < e < f < g < h < i < j < k < l < m < n < o < p < q "+
              "< r < s < t < u < v < w < x < y < z "+
              "< A < B < C < D < E "+
              "< F < G < H < I < J "+
              "< K < L < M < N < O "+
              "< P < Q < R < S < T "+
              "< U < V < W < X < Y "+ 
              "< Z";
              strCaseOrder="no case-order";
      }

      try
      { 
              m_usCollator = new RuleBasedCollator(tableData);
      }
      catch(ParseException pe)
      { 
          context.getError().error2(
                                     1030,
                                     2,
                                     strCaseOrder,
                                     "case-order");
      }
  }
   /**
     * finalize() method for this class
     */
    public void finalize() throws XSLException {
        if (m_seckey!=null)
            m_seckey.finalize();
        super.finalize();

    }

  /**
   * Print object tree in xml format for debugging
   */
  void printChildren(java.io.PrintWriter out, int level)
  {
     if (m_seckey!=null)
        m_seckey.printXSLNode(out,level);
     super.printChildren(out,level);
  }

  private boolean                m_blnTextType      = true;
  private boolean                m_blnAscending     = true;
  private int                    m_intCaseOrder = 0;
 
  private String                 m_strTextType      = TEXT_TYPE;
  private String                 m_strAscending     = ASCENDING_ORDER;
  private String                 m_strCaseOrder     = null;
  private XSLExprBase            m_selectexpr;


  
  private URL                    m_collationURI;

  private RuleBasedCollator  m_usCollator;  /* US English collator */
  private Collator           m_collator;
  private RuleBasedCollator m_udCollator;  /* collator for user defined rules */
  private boolean            m_blnIsEnglish = true;
  private boolean            m_blnIsUserDefinedCollator = false;
  private String             m_strLang = "";      
  private AttrValueTmpl m_atvText;
  private AttrValueTmpl m_atvAsc;
  private AttrValueTmpl m_atvCaseOrder;
  private AttrValueTmpl m_atvCollationURI;
  private XSLSort m_seckey;
  private boolean debug =  false;
  private boolean m_isATV = false;
}
