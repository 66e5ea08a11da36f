/*
 * Gives each distinct string an index in order of first addition and encodes that index as one to
 * three bytes. addToken stores a string once, both in a hashtable that rejects duplicates and in a
 * growing array whose position is the index. getTokenLength says how many bytes an index needs,
 * getToken yields each byte in turn, and the static extract methods rebuild the index. In
 * multi-byte forms the lead byte's two low bits carry the namespace and prefix flags.
 */
package oracle.xdo.comp;

import java.util.Hashtable;

public class CXMLCodeSpace {
   Hashtable tokenTable;
   String tokenArray[];
   /**
    * Public and not final, so changing it alters the starting capacity of instances created
    * afterward.
    */
   public static int DEFAULT_SMALL = 32;
   int stackSize = DEFAULT_SMALL;
   int curToken = 0;
   public CXMLCodeSpace() {
     tokenTable = new Hashtable(DEFAULT_SMALL);
     tokenArray = new String[DEFAULT_SMALL];
   }
   public boolean addToken(String s) {
     Object o = tokenTable.get(s);
     if(o == null) { //Not there
       tokenTable.put(s, s);
       // Stores directly while two or more slots remain, and doubles the array first otherwise:
       // with capacity 32, tokens 0 to 30 fit and token 31 grows the array to 64.
       if(curToken < stackSize-1) {
         tokenArray[curToken] = s;	 
       }
       else {
          String lastTokenArray[]  = tokenArray;
          tokenArray = new String[stackSize * 2];
          System.arraycopy(lastTokenArray, 0, tokenArray, 0, stackSize);
          stackSize *= 2;
          tokenArray[curToken] = s;
       }
       setCurToken();
       return true;
     }
     else {
       return false;
     }
   }
   public byte getTokenLength(String s) {
     return getTokenLength(s, false, false);
   }
   /**
    * An index below 128 takes one byte, or two when a flag is needed; up to 4095 it takes two
    * bytes and up to 524287 three, and beyond that the JVM exits. A string never added has index
    * -1 and counts as below 128.
    */
   public byte getTokenLength(String s, boolean ns, boolean prefix) {
     int index = getTokenArrayIndexOf(s);
     if((!ns && !prefix) && index < 128) {
       return 0x1;	
     }  	     
     else if((ns || prefix) && index < 128) {
       return 0x2;	
     }
     else if(index >= 128 && index < 4096) {
       return 0x2;	
     }
     else if(index >= 4096 && index < 524288) {
       return 0x3;	
     }
     else if(index >= 524288) {
        System.out.println("Error: Too many tokens! Not supported!");	
	System.exit(1);       
     }
     return 0x0;
   }
   public byte getToken(String s, int length) {
     return getToken(s, length, false, false);
   }
   /**
    * length picks which byte to return, 0 being the lead byte, rather than giving a count. Example
    * for index 300: the lead byte is (1 << 2) | 0x80 = 0x84, and byte 1 is 300 & 0xff = 0x2C.
    */
   public byte getToken(String s, int length, boolean ns, boolean prefix) {
     byte tokenByte = 0;
     int index = getTokenArrayIndexOf(s);
     if(length == 0) {
       if((!ns && !prefix) && index < 128) {
         return(byte)index;	
       }  	     
       else if(ns || prefix)
       {
         if(ns)
	   tokenByte |= (byte)0x2;
	 if(prefix)
	   tokenByte |= (byte)0x1;
	 tokenByte |= (byte)0x80;
       }
       if(index < 128) {
	 return tokenByte;
       }
       else if(index >= 128 && index < 4096) {
	 byte l1ByteZero = (byte)(index >> 8);
         byte l2ByteZero = (byte)(l1ByteZero << 2);
	 byte l3ByteZero = (byte)(l2ByteZero | (byte)0x80);		 
	 byte msl = l3ByteZero;
	 msl = (byte)(msl | tokenByte);	
         return msl;	  
       }
       else if(index >= 4096) {
	 // Example for index 70000: the lead byte is (1 << 2) | 0xC0 = 0xC4, byte 1 is 0x11 and byte 2
	 // is 0x70.
	 byte l1ByteZero = (byte)(index >> 16);
         byte l2ByteZero = (byte)(l1ByteZero << 2);
	 byte l3ByteZero = (byte)(l2ByteZero | (byte)0xC0);	 
	 byte msl = l3ByteZero;
	 msl = (byte)(msl | tokenByte);	
         return msl;	  
       }
     }
     else if(length == 1) {
       if(index < 128)
         return(byte)index;	
       if(index >= 128 && index < 4096) {
	 byte msl = (byte)(0xff & index);
         return msl;	  
       }
       else if(index >= 4096) {
	 byte l1ByteZero = (byte)(index >> 8);
	 byte msl = (byte)(0xff & (int)l1ByteZero);
         return msl;	  
       }
     }
     else if(length == 2) {
       return (byte)(0xff & index);	
     }
     else {
       System.out.println("Token is too large: Not supported yet!");
     }
   return 0x0;  
   }
   public String getElementFromToken(int token) {
     try
     {
       // An index inside the capacity but not yet filled returns null instead of throwing.
       return tokenArray[token];
     }
     catch (ArrayIndexOutOfBoundsException e)
     {
       throw new ArrayIndexOutOfBoundsException(token + " < 0");
     }
   }
   public static boolean isNamespacePresent(byte namespaceByte)  
   {
     if((namespaceByte & (byte)0x2) == (byte)0x2)	
       return true;
     return false;	
   }
   public static boolean isPrefixPresent(byte prefixByte)  
   {
     if((prefixByte & (byte)0x1) == (byte)0x1)	
       return true;
     return false;	
   }
   public static int extractTokenValueFromTwoByteToken(byte b1, byte b2)  
   {
     // Decoding 0x84 and 0x2C: ((0x84 >> 2) & 0xf) << 8 = 256, plus 0x2C gives 300.
     int into = ((b1 >> 2) & 0xf);
     into <<= 8;
     int tokenValue = 0;
     tokenValue = (0xff & b2); // Keep 8
     into = into | tokenValue; 	
     return into;	
   }
   public static int extractTokenValueFromThreeByteToken(byte b1, byte b2, 
						  byte b3) 
   {
     int into = ((b1 >> 2) & 0x7);
     into <<= 16;
     int tokenValue = 0;
     tokenValue = ((0xff & b2) << 8); // Keep 8, middle byte
     into = into | tokenValue; 	
     tokenValue = 0;
     tokenValue = (0xff & b3); // Keep 8
     return (into | tokenValue);	
   }
   void setCurToken() { curToken++;}
   private int getTokenArrayIndexOf(String s)
   {
     // A linear scan of the filled slots; the hashtable serves only the duplicate check in
     // addToken.
     for(int i=0; i<curToken; i++) {
       if(s.equals(tokenArray[i])) {
	 return i;	
       }     
     }
    return -1;	
   }
}
