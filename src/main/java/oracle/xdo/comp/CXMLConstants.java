/*
 * Constants for the compressed XML stream: a four-character marker, version bytes, one-byte record
 * type codes, standalone flags and property key strings. As an interface field, names is a single
 * StringHashtable shared by every class that uses it.
 */
package oracle.xdo.comp;

import oracle.xdo.util.StringHashtable;

public interface CXMLConstants {
   int cXMLFILE_LEN = 4;
   char cXMLFILE[] = {'c', 'x', 'm', 'l'};
   String COMPRESSED_STREAM_VERSION = "oracle.xdo.comp.version";   
   byte CXML_VERSION_1 = 0x01; //1
   byte CXML_VERSION_2 = 0x02; //2
   /**
    * Record type codes, each distinct, ranging from 0x0F to 0x22.
    */
   byte ATTRDECL_DEF = (byte)0x20;
   byte DTD_DEF = (byte)0x1F;	
   byte ENTITYREF_DEF = (byte)0x1E;
   byte COMMENT_DEF = (byte)0x1D;
   byte TAG_DEF = (byte)0x1C;	
   byte NS_DEF = (byte)0x1B;	
   byte PREFIX_DEF = (byte)0x1A;	
   byte ATTR_DEF = (byte)0x19;	
   byte ATTR_TOKEN = (byte)0x18;	
   byte CHAR_DEF = (byte)0x17;
   byte END = (byte)0x16;	
   byte CDATA_DEF = (byte)0x15;	
   byte PI_DEF = (byte)0x14;	
   byte ELEMENTDECL_DEF = (byte)0x13;	
   byte NOTATION_DEF = (byte)0x12;	
   byte ENTITY_DEF = (byte)0x11;	
   byte XMLDECL_DEF = (byte)0x10;	
   byte TAG_TOKEN = (byte)0x0F;	
   byte NS_TOKEN = (byte)0x21;	
   byte ELEM_SIZE = (byte)0x22;	
   byte STANDALONE_YES = 0x01;
   byte STANDALONE_NO = 0x10; 
   String NULLSTR = "null";
   StringHashtable names = new StringHashtable(600);
   String XMLVERSION = "oracle.xdo.version";
   String STANDALONE = "oracle.xdo.comp.standalone"; 
   String ENCODING = "oracle.xdo.comp.encoding";
}
