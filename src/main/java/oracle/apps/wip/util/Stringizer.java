package oracle.apps.wip.util;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * A Stringizer converts an Vector of objects into a String and back.  It
 * works on objects of the following types: String, null, Timestamp, Integer,
 * Short, Long, Double.
 */
public class Stringizer
{
   public static final String RCS_ID = "$Header: Stringizer.java 120.0 2005/05/25 07:56:34 appldev noship $";

   /** Simple object type codes in the stringized vector of objects.
    *  These are used internally when building up stringized vectors
    *  of objects.
    */
   private static final int MIN_DEFINED_TYPE = 0;
   /**
    * Type codes are written as a single char by appendByte, so every code must stay within 0..255;
    * changing a value breaks decoding of strings already produced.
    */
   private static final int INT          = 0;
   private static final int STRING       = 1;
   private static final int NULL         = 2;
   private static final int SHORT        = 3;
   private static final int LONG         = 4;
   private static final int DOUBLE       = 5;
   private static final int TIMESTAMP    = 6;
   private static final int MAX_DEFINED_TYPE = TIMESTAMP;

   /**
    * A stringized vector of objects can be thought of as a sequence of
    * objects.  Each object is stringized as follows:
    *
    *    Type code   - 1 byte
    *    Data        - depends on type code (0 bytes for nulls)
    *
    * When a string is encoded, the string's length is stored as an
    * integer immediately after its type code.
    *
    * This method Stringizes the given vector and returns the result.
    *
    * @param vector the vector to stringize
    * @return the stringized vector
    */
   public static String
   vector2string (Vector vector)
   {
      // The result holds chars 0..255 for numeric data, so it is only meaningful to string2vector,
      // not as readable text.
      int      size = vector.size();
      StringBuffer out  = new StringBuffer();
      int      i;

      for (i = 0; i < size; i++)
      {
         // Elements are written in index order with no count or separator; decoding relies on each
         // type's fixed width or length prefix to find the next element.
         appendObject(vector.elementAt(i), out);
      }

      return out.toString();
   }

   /**
    * Unstringizes a vector previously stringized using vector2string.
    *
    * @param in the stringized vector
    * @return the unstringized vector
    */
   public static Vector
   string2vector (String in)
   {
      Vector vector = new Vector();
      // An empty input string yields an empty Vector.
      int    length = in.length();
      int    pos    = 0;
      int    type;
      Object obj    = null;

      // The loop ends only when pos lands exactly on length; a truncated input throws
      // StringIndexOutOfBoundsException from charAt or substring instead.
      while (pos != length)
      {
         type = getByte(in, pos++);
         switch (type)
         {
            case INT:
               obj = new Integer(getInt(in, pos));
               // Each getter reads but does not advance pos, so every case must add its own width:
               // 4 for int, 2 for short, 8 for long, double and timestamp.
               pos += 4;
               break;

            case STRING:
               {
                  int len = getInt(in, pos);
                  pos += 4;
                  // The stored length counts chars, so the string's chars are copied raw without
                  // re-encoding; for example "ab" is encoded as code 1, four length chars 0,0,0,2,
                  // then "ab".
                  obj = in.substring(pos, pos + len);
                  pos += len;
               }
               break;

            case NULL:
               // Nulls carry no data, so pos is not advanced past the type code.
               obj = null;
               break;

            case SHORT:
               obj = new Short(getShort(in, pos));
               pos += 2;
               break;

            case LONG:
               obj = new Long(getLong(in, pos));
               pos += 8;
               break;

            case DOUBLE:
               {
                  long dlong = getLong(in, pos);
                  pos += 8;
                  // Doubles travel as their raw IEEE bit pattern, so NaN and negative zero survive
                  // the round trip.
                  obj = new Double(Double.longBitsToDouble(dlong));
               }
               break;

            case TIMESTAMP:
               {
                  long dlong = getLong(in, pos);
                  pos += 8;
                  // Only the millisecond time is kept; Timestamp nanoseconds below a millisecond
                  // are lost.
                  obj = new Timestamp(dlong);
               }
               break;

            default:
               throw new IllegalArgumentException(
                            "Unknown type code " + type +
                            " passed to Stringizer");
         }
         vector.addElement(obj);
      }

      return vector;
   }

   /**
    * Appends the given number as a character to the end of the
    * given string buffer.
    *
    * @param n the number to append
    * @param sb the string buffer to append to
    */
   private static void
   appendByte (int n, StringBuffer sb)
   {
      // Only the low 8 bits are kept, so each char carries exactly one byte of the number.
      sb.append((char)(n & 0xff));
   }

   /**
    * Returns the byte at the given position in the given string.
    *
    * @param s the string to return the byte from
    * @param pos the position of the byte to return
    *
    * @return the byte at the given position in the given string.
    */
   private static int
   getByte (String s, int pos)
   {
      // Assumes the char was written by appendByte and lies in 0..255; a larger char would corrupt
      // the value it is combined into.
      return (int) s.charAt(pos);
   }

   /**
    * Appends the given number to the end of the given string buffer
    * as a set of bytes.
    *
    * @param n the number to append
    * @param sb the string buffer to append to
    */
   private static void
   appendShort (short n, StringBuffer sb)
   {
      // High byte first (big-endian); for example 0x1234 is written as chars 0x12 then 0x34.
      appendByte(n >> 8, sb);
      appendByte((int)n, sb);
   }

   /**
    * Returns the short (two bytes) at the given position in the
    * given string.
    *
    * @param s the string to return the value from
    * @param pos the position of the value to return
    */
   private static short
   getShort (String s, int pos)
   {
      // The cast back to short restores the sign, so 0xFF,0xFE reads as -2.
      return (short)((getByte(s, pos) << 8) | getByte(s, pos + 1));
   }

   /**
    * Appends the given number to the end of the given string buffer
    * as a set of bytes, written as two shorts.
    *
    * @param n the number to append
    * @param sb the string buffer to append to
    */
   private static void
   appendInt (int n, StringBuffer sb)
   {
      // Built from two big-endian shorts, so an int takes four chars, most significant first.
      appendShort((short)(n >> 16), sb);
      appendShort((short)n, sb);
   }

   /**
    * Returns the integer at the given position in the given string.
    *
    * @param s the string to return the value from
    * @param pos the position of the value to return
    */
   private static int
   getInt (String s, int pos)
   {
      int pos1 = getShort(s, pos) << 16;
      // Masking with 0xffff stops the sign extension of the low short from overwriting the high 16
      // bits; without it 0x0000FFFF would decode as -1.
      int pos2 = getShort(s, pos + 2) & 0xffff;
      return pos1 | pos2;
   }

   /**
    * Appends the given number to the end of the given string buffer
    * as a set of bytes.
    *
    * @param n the number to append
    * @param sb the string buffer to append to
    */
   private static void
   appendLong (long n, StringBuffer sb)
   {
      // A long is two big-endian ints, eight chars in total.
      appendInt((int)(n >> 32), sb);
      appendInt((int)n, sb);
   }

   /**
    * Returns the long at the given position in the given string.
    *
    * @param s the string to return the value from
    * @param pos the position of the value to return
    */
   private static long
   getLong (String s,
            int pos)
   {
      long pos1 = ((long) getInt(s, pos)) << 32;
      // As in getInt, the mask keeps a negative low half from filling the high 32 bits with ones.
      long pos2 = ((long) getInt(s, pos + 4)) & 0xffffffffL;
      return pos1 | pos2;
   }

   /**
    * Appends the type code and data of the given object to the given
    * string buffer.  This is the reverse of the decoding done in
    * string2vector().
    *
    * @param obj      The java.lang.Object that should be appended to the given string buffer.
    * @param sb       The StringBuffer object that the 'stringized' version of the object will be appended to.
    *
    * @exception      IllegalArgumentException if the object's type is not supported
    */
   private static void
   appendObject(Object obj, StringBuffer sb)
   {
      // Null is checked first so the instanceof tests below never see it.
      if (obj == null)
         appendByte(NULL, sb);

      else if (obj instanceof Integer)
      {
         appendByte(INT, sb);
         appendInt(((Integer)obj).intValue(), sb);
      }

      else if (obj instanceof String)
      {
         String str = (String) obj;

         appendByte(STRING, sb);
         // The length is written before the text so the decoder knows where the string ends, since
         // strings may contain any char including type codes.
         appendInt(str.length(), sb);
         sb.append(str);
      }

      else if (obj instanceof Short)
      {
         appendByte(SHORT, sb);
         appendShort(((Short)obj).shortValue(), sb);
      }

      else if (obj instanceof Long)
      {
         appendByte(LONG, sb);
         appendLong(((Long)obj).longValue(), sb);
      }

      else if (obj instanceof Double)
      {
         appendByte(DOUBLE, sb);
         appendLong(Double.doubleToLongBits(((Double)obj).doubleValue()), sb);
      }

      else if (obj instanceof Timestamp)
      {
         appendByte(TIMESTAMP, sb);
         appendLong(((Timestamp)obj).getTime(), sb);
      }

      else
      {
         // Any other type aborts the whole conversion; chars already appended to the buffer by
         // earlier elements remain in it.
         throw new IllegalArgumentException(
               "Attempted to stringize unsupported type " +
                obj.getClass().getName());
      }

   }

}
