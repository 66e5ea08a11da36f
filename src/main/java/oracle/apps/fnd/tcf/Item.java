package oracle.apps.fnd.tcf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.sql.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.NameValueType;

public class Item implements Serializable {
  
    // --------------------------------------------------------
    public static final String RCS_ID = "$Header: Item.java 115.10 2005/12/16 00:12:13 devuser3 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
    // --------------------------------------------------------
    // List of item types
    public static final String G_STRING   = "00";
    public static final String G_INT      = "01";
    public static final String G_DATE     = "03";
    public static final String G_DOUBLE   = "04";
    public static final String G_BOOLEAN  = "05";
    public static final String G_PROXYID  = "06";
    public static final String G_BYTES    = "07";

    public static final int G_INVALID_NUMBER = 0x7fffffff;  // number returned upon error

    // delimiter strings
    private final String itemDelimiter    = ",";
    private final String subItemDelimiter = ":";
    private final String escCh            = "^";
    private boolean escFlag = false;

    public  StringBuffer mBody;    // service specific content
    public  ProxyID mID;           // proxy id
    public  int mPos;
    public String mState;

    // A stream for buffering bytes, writing them for serialization of objects
    private ByteArrayInputStream  m_bis;
    private ByteArrayOutputStream m_bos;

    // Object stream for writing: lazily instantiated
    private ObjectOutputStream m_objectOutputStream;

    // Object stream for reading: lazily instantiated
    private ObjectInputStream  m_objectInputStream;

   /**
     * Item constructor.
     */
   public Item()
   {
     mBody = new StringBuffer("");
     mID = new ProxyID(0);
     mPos = 0;
     mState = null;
   }

   /**
     * Item constructor.
     */
   Item(String body)
   {
     mID = new ProxyID(0);
     mBody = new StringBuffer(body);
   }

   /**
     * Item constructor.
     */
   public Item(ProxyID id, String body)
   {
     mID = new ProxyID(id);
     mBody = new StringBuffer(body);
   }

   /**
     * Get the Item string.
     * @return Returns the Item string.
     */
   public String toString()
   {
     return mBody.toString();
   }

   /**
     * Get the Item length.
     * @return Returns the Item length.
     */
   public int length()
   {
     return mBody.length();
   }

   /**
     * Clear the Item.
     */
   public void clear()
   {
     mBody = new StringBuffer("");
     mPos = 0;
   }

   /**
     * Have all the Item sub items been read.
     *  @return boolean   true = has more data, false = no more data
     */
   public boolean hasMoreSubItems() {
     if (mPos < length()) return true;
     return false;
   }

   /**
     * Set the Item length.
     *  @param i        length to set the Item to
     */
   public void setLength(int i )
   {
     mBody.setLength(i);
   }

   /**
     * Get the next name-value-type sub-item.
     * @return          NameValueType
     */
   public NameValueType getNextNameValueType()
   {
     String body = mBody.toString();
     String name  = null;
     String value = null;
     int colon = body.indexOf(subItemDelimiter,mPos);
     String type = body.substring(mPos+1,colon);
     mPos = colon + 1;

     if (body.charAt(mPos) == 'N')
     {
       name = this.getToken(body);
       mPos++;
     }

     if (body.charAt(mPos) == 'V')
     {
       value = this.getToken(body);
       mPos++;
     }

     NameValueType nv = new NameValueType();
     nv.name = name;
     nv.value = value;
     nv.type = type;
     return nv;
   }

   /**
     * Get the type of the next sub-item.
     * @return          String
     */
   public String getNextType()
   {
     NameValueType nv = getNextNameValueType();
     return nv.type;
   }

   /**
     * Get the value of the next sub-item.
     * @return          String
     */
   private String getNextValue()
   {
     NameValueType nv = getNextNameValueType();
     return nv.value;
   }

   /**
     * Get the next token.
     * @param body String    packed name-value-type sub-item
     * @return              NameValue token
     */
   private String getToken(String body)
   {
     int colon = body.indexOf(subItemDelimiter,mPos);
     String lengthToken  = body.substring(mPos+1,colon);
     mPos = colon + 1;
     int length  = Integer.parseInt(lengthToken);
     int nextPos = mPos+length;
     String token = body.substring(mPos,nextPos);
     mPos = nextPos;
     return token;
   }

   /**
     * Add a value sub-item.
     * @param type String    type code of the item
     * @param value String    value of the item
     */
   private void addValue(String type,String value)
   {
     if (value != null)
     {
       String vLen   = String.valueOf(value.length());
       // Values are preceded by a length and the "V" part
       int requiredSize =
         (
           mBody.length()
           +3 + type.length() + (4*subItemDelimiter.length())
           +vLen.length()
           +value.length()
           +itemDelimiter.length()
         );
       
       if (mBody.capacity()<requiredSize)
         mBody.ensureCapacity(requiredSize);

       mBody.append("T");
       mBody.append(type);
       mBody.append(subItemDelimiter);
       mBody.append("V");
       mBody.append(vLen);
       mBody.append(subItemDelimiter);
       mBody.append(value);
       mBody.append(itemDelimiter);
     }
     else
     {
       // A missing value is written as an empty "V0" part
       int requiredSize =
         (
           mBody.length()
           +3 + type.length() + (2*subItemDelimiter.length())
           +itemDelimiter.length()
         );

       if (mBody.capacity() < requiredSize)
         mBody.ensureCapacity(requiredSize);

       mBody.append("T");
       mBody.append(type);
       mBody.append(subItemDelimiter);
       mBody.append("V0");
       mBody.append(subItemDelimiter);
       mBody.append(itemDelimiter);
     }

   }

   /**
     * Add a name-value-type sub-item.
     * @param name String    name of the item
     * @param value String    value of the item
     */
  private void addNameValue(String type,String name,String value)
   {
     if ( (value == null) || (name == null))
     {
       if (name == null)
         addValue(type, value);
       else
       if (value == null)
       {
        // Names and Values are preceded by the a length, "N" or "V" and ":"
         String nLen = String.valueOf(name.length());
         int requiredSize =
           (
             mBody.length()
             +3 + type.length() + (4*subItemDelimiter.length())
             +nLen.length()
             +name.length()
             +itemDelimiter.length()
           );         
         if (mBody.capacity()<requiredSize)
           mBody.ensureCapacity(requiredSize);

         mBody.append("T");
         mBody.append(type);
         mBody.append(subItemDelimiter);
         mBody.append("N");
         mBody.append(nLen);
         mBody.append(subItemDelimiter);
         mBody.append(name);
         mBody.append(subItemDelimiter);
         mBody.append("V0");
         mBody.append(subItemDelimiter);
         mBody.append(itemDelimiter);
       }
     }
     else
     {
       // Names and Values are preceded by the a length, "N" or "V" and ":"
       String nLen = String.valueOf(name.length());
       String vLen = String.valueOf(value.length());
       int requiredSize =
         (
           mBody.length()
           +3 + type.length() + (4*subItemDelimiter.length())
           +nLen.length()
           +name.length()
           +vLen.length()
           +value.length()
           +itemDelimiter.length()
         );
       if ( mBody.capacity() < requiredSize )
         mBody.ensureCapacity(requiredSize);

       mBody.append("T");
       mBody.append(type);
       mBody.append(subItemDelimiter);
       mBody.append("N");
       mBody.append(nLen);
       mBody.append(subItemDelimiter);
       mBody.append(name);
       mBody.append(subItemDelimiter);
       mBody.append("V");
       mBody.append(vLen);
       mBody.append(subItemDelimiter);
       mBody.append(value);
       mBody.append(itemDelimiter);
     }
   }

   /**
     * Add a date type sub-item.
     * @param value Date      value
     */
   public void addDate(Date value)
   {
     addValue(G_DATE,value.toString());
   }

   /**
     * Add a name-value-type sub-item.
     * @param value Date      value
     */
   public void addDate(String name, Date value)
   {
     addNameValue(G_DATE,name,value.toString());
   }

   /**
     * Add a string type sub-item.
     * @param value String    value
     */
   public void addString(String value)
   {
     addValue(G_STRING,value);
   }

   /**
     * Add a name-value-type sub-item.
     * @param value String    value
     */
   public void addString(String name, String value)
   {
     addNameValue(G_STRING,name,value);
   }

   /**
     * Add a byte[] type sub-item.
     * @param value byte[]    value
     */
   public void addBytes(byte[] value)
   {
     try
     {
       addValue(G_BYTES,new String(value,"ISO8859_1"));
     }
     catch(UnsupportedEncodingException e)
     {  // ISO8859_1 is always supported
     }
   }

   /**
     * Add a byte[] type sub-item.
     * @param value byte[]    value
     */
   public void addBytes(byte[] value,int offset,int count)
   {
     try
     {
       addValue(G_BYTES,new String(value,offset,count,"ISO8859_1"));
     }
     catch(UnsupportedEncodingException e)
     {  // ISO8859_1 is always supported
     }
   }

   /**
     * Add a name-value-type sub-item.
     * @param value byte[]    value
     */
   public void addBytes(String name,byte[] value)
   {
     try
     {
       addNameValue(G_BYTES,name,new String(value,"ISO8859_1"));
     }
     catch(UnsupportedEncodingException e)
     {  // ISO8859_1 is always supported
     }
   }

   /**
     * Add a name-value-type sub-item.
     * @param value byte[]    value
     */
   public void addBytes(String name,byte[] value,int offset,int count)
   {
     try
     {
       addNameValue(G_BYTES,name,new String(value,offset,count,"ISO8859_1"));
     }
     catch(UnsupportedEncodingException e)
     {  // ISO8859_1 is always supported
     }
   }

   /**
     * Add a double type sub-item.
     * @param i double        value
     */
   public void addDouble(double i)
   {
     addValue(G_DOUBLE,String.valueOf(i));
   }

   /**
     * Add a name-value-type sub-item.
     * @param i int           value
     */
   public void addDouble(String name, int i)
   {
     addNameValue(G_DOUBLE,name,String.valueOf(i));
   }

   /**
     * Add a int type sub-item.
     * @param i int           value
     */
   public void addInt(int i)
   {
     addValue(G_INT,String.valueOf(i));
   }

   /**
     * Add a name-value-type sub-item.
     * @param i int           value
     */
   public void addInt(String name, int i)
   {
     addNameValue(G_INT,name,String.valueOf(i));
   }

   /**
     * Add a boolean type sub-item.
     * @param b boolean       value
     */
   public void addBoolean(boolean b)
   {
     addValue(G_BOOLEAN,String.valueOf(b));
   }

   /**
     * Add a name-value-type sub-item.
     * @param b boolean       value
     */
   public void addBoolean(String name, boolean b)
   {
     addNameValue(G_BOOLEAN,name,String.valueOf(b));
   }

   /**
     * Add a proxyID type sub-item.
     * @param id ProxyID      value
     */
   public void addProxyID(ProxyID id)
   {
     addValue(G_PROXYID,String.valueOf((id==null)?0:id.toInt()));
   }

   /**
     * Add a name-value-type sub-item.
     * @param id ProxyID      value
     */
   public void addProxyID(String name, ProxyID id)
   {
     addNameValue(G_PROXYID,name,String.valueOf((id==null)?0:id.toInt()));
   }

   /**
     * Get the next date type sub-item.
     * @return          Date
     */
   public Date getNextDate()
   {
     Date date = null;
     String v = getNextValue();
     try
     {
       date = Date.valueOf(v);
     }
     catch(java.lang.IllegalArgumentException e){}
     return date;
   }

   /**
     * Get the next string type sub-item.
     * @return          String
     */
   public String getNextString()
   {
     return getNextValue();
   }

   /**
     * Get the next byte[] type sub-item.
     * @return          byte[]
     */
   public byte[] getNextBytes() {
     String v = getNextValue();
     byte[] b = new byte[v.length()];

     for (int i = 0; i < v.length(); i++) {
       b[i] = (byte) v.charAt(i);
     }

     return b;
   }

   /**
     * Get the next boolean type sub-item.
     * @return          boolean
     */
   public boolean getNextBoolean()
   {
     return new Boolean(getNextValue()).booleanValue();
   }

   /**
     * Get the next double type sub-item.
     * @return          double
     */
   public double getNextDouble()
   {
     double result = G_INVALID_NUMBER;

     try
     {
       result = new Double(getNextValue()).doubleValue();
     }
     catch(java.lang.NumberFormatException e) {}
     return result;
   }

   /**
     * Get the next int type sub-item.
     * @return          int
     */
   public int getNextInt()
   {
     int result = G_INVALID_NUMBER;
     try
     {
       result = Integer.parseInt(getNextValue());
     }
     catch(java.lang.NumberFormatException e) {}
     return result;
   }

   /**
     * Get the next proxyID type sub-item.
     * @return          ProxyID
     */
   public ProxyID getNextProxyID()
   {
     int result = G_INVALID_NUMBER;
     ProxyID id = null;
     try
     {
       result = Integer.parseInt(getNextValue());
       id = new ProxyID(result);
     }
     catch(java.lang.NumberFormatException e) {}
     return id;
   }

   /** Add a serializable object */
   void addObject(Serializable obj)
   throws IOException
   {
     // Create an object stream to write out to if necessary
     if (m_objectOutputStream == null)
     {
       m_bos = new ByteArrayOutputStream();
       m_objectOutputStream = new ObjectOutputStream(m_bos);
     }

     // write the object
     m_objectOutputStream.writeObject(obj);

     // flush this time
     m_objectOutputStream.flush();
     // reset it so it does not store references to the objects it has written
     m_objectOutputStream.reset();
     // get all that was written and put it into an item
     addBytes(m_bos.toByteArray());
     // reset the ByteArrayOutputStream
     m_bos.reset();
   }

   /** get the next object in this item */
   Object getNextObject()
   throws ClassNotFoundException,
          IOException
   {
     // use the next buffer of bytes in the Item
     byte[] objectsBuffer = getNextBytes();
     // configure the byte stream with them
     m_bis = new ByteArrayInputStream(objectsBuffer);
     if (m_objectInputStream == null)
     {
       m_objectInputStream = new ObjectInputStream(new InputStream() {
         public int read() { return m_bis.read(); }
         public int read(byte[] b, int off, int len) { return m_bis.read(b, off, len); }
       });
     }
     // Now ask the ObjectInputStream to read the object from it
     return m_objectInputStream.readObject();
   }
}
