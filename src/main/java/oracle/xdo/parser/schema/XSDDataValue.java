/*
 * Holds one XML Schema simple value, keeping both its lexical string and a typed form, and orders
 * two such values. setValue chooses a parse path by the numeric basic type. Booleans, floats,
 * doubles and small decimals go into primitive fields, and larger decimals into a BigDecimal.
 * Durations become a month count plus seconds, date and time forms a non-lenient
 * GregorianCalendar, and binary, URI and name forms a checked string. Fields are reused with
 * meanings that depend on basicType, so getLength, getPrecision, getScale, getCanonicalValue and
 * compareVal must read them under the same type. compareVal answers -1, 0, 1, or 2 when the order
 * is indeterminate.
 */
package oracle.xdo.parser.schema;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

import javax.xml.namespace.QName;

import oracle.xdo.util.XMLUtil;

/**
 * Field meanings vary by basicType, so copy or compare values only through the methods below,
 * which switch on it.
 */
public class XSDDataValue implements XSDTypeConstants, XSDConstantValues 
{

  /**
   * For type 2 the parsed boolean; for type 5 a flag that objValue holds a BigDecimal instead of
   * intValue; for types 7 to 14 a flag that an explicit time zone was written.
   */
  protected boolean booleanValue;
  /**
   * Value of types 3 and 4; for type 6 the day-and-time part of the duration, in seconds.
   */
  protected double doubleValue;
  /**
   * Integer value of a type 5 decimal, the month part of a type 6 duration, or the decoded byte
   * count of a type 16 value.
   */
  protected int intValue;
  /**
   * Holds a BigDecimal (type 5), a GregorianCalendar (types 7 to 14) or a QName (types 18 and 19),
   * depending on the type.
   */
  protected Object objValue;
  /**
   * Interned by setValue and the binary parsers, which lets compareVal test types 15 to 17 for
   * equality with ==.
   */
  protected String lexicalValue;
  protected int basicType;

  static final String _true = "true";
  static final String _false = "false";
  
  // defaults to a boolean value of false
  public XSDDataValue() 
  { basicType = 2; booleanValue = false; }

  public XSDDataValue(int basicType, String s) 
    throws XSDException
  {  setValue(basicType, s);  }

  
  /**
   * Primitive fields are reset before parsing so a reused instance keeps no value from an earlier
   * type; objValue is only replaced by the cases that set it.
   */
  public void setValue(int basicType, String s)   
  throws XSDException
  {
    //
    // set the lexical value
    //
    lexicalValue = s.intern();
    
    //
    // set the basic type
    //
    this.basicType = basicType;
    
    //
    // set the logical (semantic) value
    //
    booleanValue = false;
    doubleValue = 0.0;
    intValue = 0;
    
    // The type name is used only in exception messages.
    String type = XSDTypeConstants.sTypes[this.basicType];
    
    switch (this.basicType) {
    case 0:
    case 1:
      break;
      
    case 2:
      // Lower-cased and interned so the == tests against literals work; "TRUE" and "1" give true,
      // "0" gives false, and anything else throws.
      String st = lexicalValue.toLowerCase().intern();
      if (st == "true" || st.equals("1")) {
        booleanValue = true;
      } else if (st == "false" || st.equals("0")) {
        booleanValue = false;
      }else {
        throw new XSDException(24507, s, type);
      }
      break;
      
    case 3:
    case 4:
      // These tokens are matched case-sensitively before numeric parsing because Float.valueOf and
      // Double.valueOf do not accept the schema spellings "INF" and "-INF".
      if (s.equals("-INF")) {
        doubleValue = Double.NEGATIVE_INFINITY;
      } else if (s.equals("INF")) {
        doubleValue = Double.POSITIVE_INFINITY;
      } else if (s.equals("NaN")) {
        doubleValue = Double.NaN;
      } else 
        if(this.basicType == 3) {
          // Parsed at float precision and then widened, so "0.1" is stored as 0.10000000149011612
          // and a value too large for a float becomes an infinity.
          float f = Float.valueOf(s).floatValue();
          if (f == Float.POSITIVE_INFINITY) {
            doubleValue = Double.POSITIVE_INFINITY;
          } else if (f == Float.NEGATIVE_INFINITY) {
            doubleValue = Double.NEGATIVE_INFINITY;
          } else {
            doubleValue = (double) f;
          }
        }
        else {
          doubleValue = Double.valueOf(s).doubleValue();
        }
      break;

    case 5:
      booleanValue = false;

      // a decimal may not be written with an exponent
      if (s.indexOf('e') < 0 && s.indexOf('E') < 0) {
        
        int slen = s.length();
        // A leading '+' is dropped from the stored lexical value, so "+12" is kept as "12" and
        // getPrecision and getCanonicalValue do not count the sign.
        if(s.charAt(0) == '+')
        {
          lexicalValue = lexicalValue.substring(1, slen).intern();
          slen--;
        }
        
        try {	
          // Values that fit an int stay in intValue with booleanValue false; "12.5" or
          // "3000000000" fail here and take the BigDecimal path.
          intValue = Integer.parseInt(lexicalValue);
        } 
        catch(NumberFormatException numberformatexception) {

          // not an int value, keep it as a BigDecimal and set
          // booleanValue to true so we know objValue holds the value
          if (lexicalValue.charAt(slen - 1) == '.')
            lexicalValue = lexicalValue.substring(0, slen).intern();
          objValue = new BigDecimal(lexicalValue);

          booleanValue = true;
        }
        break;
      }
      throw new XSDException(24507, s, type);

    case 6:
      parseTimeDuration(s);
      break;
      
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
      parseTimeInstant(s);
      break;
      
    case 15:
      // Hex digits are stored upper-cased, so equal binaries compare as identical interned
      // strings.
      lexicalValue = parseHexBinary(s).intern();
      break;

    case 16:
      // The text is stored unchanged; the parser also leaves the decoded byte count in intValue
      // for getLength.
      lexicalValue = parseBase64Binary(s).intern();
      break;      

    case 17:
      if (! XSDSimpleType.isURI(s))
        throw new XSDException(24507, s, type);
      break;

    case 18:
    case 19:
      // Identity comparison with the literal empty string only matches an interned empty value;
      // setValue interns the lexical value before reaching here.
      if (lexicalValue == "")
         throw new XSDException(24507, s, type);
      // objValue is cleared, so compareVal returns 2 for this value until setQNameValue supplies
      // the resolved name.
      XMLUtil.validateQualifiedName(s);
      objValue = null;
      break;
    default:
      throw new XSDException(24507, s, type);
    }
  }

  /**
   * Sets the resolved name compared by compareVal for types 18 and 19; the lexical form is stored
   * as given, without interning.
   */
  public void setQNameValue(String s, String uri, String local)
  {
     lexicalValue = s;
     objValue = new QName(uri, local);
  }

  /**
   * Copies every field; objValue is assigned by reference, so a copied calendar or BigDecimal is
   * the same object in both instances.
   */
  protected void copyDataValue(XSDDataValue v)
  {
    this.basicType = v.basicType;
    this.booleanValue = v.booleanValue;
    this.doubleValue = v.doubleValue;
    this.intValue = v.intValue;
    this.lexicalValue = v.lexicalValue;
    this.objValue = v.objValue;
  }

  
  /**
   * Returns the canonical upper-case form and throws on odd length or any non-hex character; for
   * example "0a1F" becomes "0A1F".
   */
  private String parseHexBinary(String s)
    throws XSDException
  {
    
    int i = s.length();
    char[] ac = s.toCharArray();

    if (i % 2 != 0)
    {
      throw new XSDException();
    }

    for(int j = 0; j < i; j++) 
    {
      char c = ac[j];
      
      // Accepts 0-9 and A-F as they are; lower-case a-f are upper-cased below and anything else is
      // rejected. Odd lengths are rejected above.
      if (c < '0' || c > '9' && c < 'A' || c > 'F') 
      {
        if (c < 'a' || c > 'f')
        {
          throw new XSDException();
        }
        else
        {
          // has to switch to upper case to ensure canonical form
          ac[j] = Character.toUpperCase(c);
        }
      }
    }
    
    return new String(ac);
  }
  
  /**
   * Counts the non-whitespace characters and allows at most two '='. After the first '=' only '='
   * or whitespace may follow. The count must be a multiple of 4.
   */
  private String parseBase64Binary(String s)
    throws XSDException
  {
    int i = s.length();
    // number of '=' padding characters seen so far
    int padding = 0;
    
    intValue = 0;
    for(int j = 0; j < i; j++) 
    {
      char c = s.charAt(j);
      // Whitespace is skipped and not counted toward the length.
      if (!Character.isSpace(c)) 
      {
        // Digits, upper and lower case letters, '/' and '+' are accepted before any padding.
        if(padding == 0 && (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '/' || c == '+')) 
        {
          intValue++;
        }
        else if (padding < 2 && c == '=')
        {
          intValue++;
          padding++;
        }
        else
        {
          // invalid BASE64Binary
          throw new XSDException();
        }
      }
    }
    
    if(intValue % 4 != 0) 
    {
      // invalid BASE64Binary
      throw new XSDException();
    }
    // Decoded bytes are three per four characters less the padding: "QUJD" gives 3 and "QUI="
    // gives 4*3/4-1 = 2.
    intValue = intValue * 3 / 4 - padding;
    return s;
  }
  
  int getBasicType()
    { return basicType; }

  /**
   * Obtain the length of the data (only applies to string-like, hexBinary and base64Binary types)
   */
  public int getLength()
    throws XSDException
  {
    // String-like types give a length in chars, hexBinary two chars per byte, and base64Binary the
    // byte count computed while parsing; other types throw.
    switch (basicType)
    {
    case 1:
    case 18:
      return lexicalValue.length();
    case 15:
      return (lexicalValue.length() / 2);
    case 16:
      return intValue;
    case 17:
    case 19:
      return lexicalValue.length();
    default:
      throw new XSDException(24000, "");
    }
  }
  
  /**
   * Obtain the precision of the data (only applies to decimal) 
   */
  public int getPrecision()
    throws XSDException
  {
    if(basicType != 5)
      throw new XSDException(24000, "");
    
    // Counts the digits by discounting the sign and the point, so "-12.50" gives 6-1-1 = 4;
    // trailing zeros count.
    int length = lexicalValue.length();
    if(lexicalValue.indexOf('-') >= 0) length--;
    if(lexicalValue.indexOf('.') >= 0) length--;
    return length;
  }
  
  /**
   * Obtain the scale of the data (only applies to decimal) 
   */
  public int getScale()
    throws XSDException
  {		
    if(basicType != 5)
      throw new XSDException(24000, "");
    
    // Digits after the point: "12.50" gives 2, and a value without a point gives 0.
    int length = lexicalValue.length();
    int i = lexicalValue.indexOf('.');
    if(i >= 0)
      return length - i - 1;
    return 0;		
  }
  
  
  public String getEncoding()
  {
    // Always returns the empty string.
    return "";
  }
  
  public String getLexicalValue()
  { return lexicalValue; }

  
  String getCanonicalValue()
  {
    switch(basicType) 
    {
    case 0:
    case 1:
      return lexicalValue;
    case 2:
      return booleanValue ? _true : _false;
    case 3:
      return Float.toString((float)doubleValue);
    case 4:
      return Double.toString(doubleValue);
    case 5:
      // The BigDecimal form is trimmed of trailing fraction zeros: "1.500" gives "1.5", and
      // "2.000" drops the point too, giving "2".
      if(booleanValue) {
        String s = objValue.toString();
        int i = s.indexOf('.');
        if(i < 0)
          return s;
        // drop trailing zeros of the fraction, and the point if nothing is left
        int j;
        for(j = s.length() - 1; j > i && s.charAt(j) == '0';j--)
          ;
        if(j == i)
          j--;
        if(j == s.length() - 1)
          return s;
        else
          return s.substring(0, j + 1);
      }
      else 
      {
        // The int form removes leading zeros, so "007" gives "7".
        return Integer.toString(intValue);
      }
    default:
      return lexicalValue;
    }
  }
  


  /**
   * The type is passed separately from basicType; compareTo passes basicType after checking that
   * both values share it.
   */
  public int compareVal(XSDDataValue v, int type)
  {
    switch(type) 
    {
    case 0:
      return 0;

    case 1:
      if (lexicalValue.equals(v.lexicalValue))
        return 0;
      // Strings are compared by UTF-16 code unit order, collapsed to -1 or 1.
      return lexicalValue.compareTo(v.lexicalValue) > 0 ? 1 : -1;
      
    case 2:
      // false orders before true.
      return booleanValue == v.booleanValue ? 0 : (!booleanValue && v.booleanValue ? -1 : 1);
      
    case 3:
    case 4:
      // When either side is NaN all three tests fail and the result is 2.
      if(doubleValue > v.doubleValue)
        return 1; 
      if(doubleValue < v.doubleValue)
        return -1; 
      if(doubleValue == v.doubleValue)
        return 0;
      else
        return 2;

    case 5:
      
      // Mixed int and BigDecimal representations are compared by widening the int through double,
      // which is exact for any int.
      if(booleanValue) 
        {
          if (v.booleanValue)
            {
              return ((BigDecimal)objValue).compareTo((BigDecimal)v.objValue);
            }
          else
            {
              return ((BigDecimal)objValue).compareTo(new BigDecimal((double)v.intValue));
            }
        }
      else
        {
          if(!v.booleanValue)
            return intValue != v.intValue ? (intValue <= v.intValue ? -1 : 1) : 0;
          else
            return (new BigDecimal((double)intValue)).compareTo((BigDecimal)v.objValue);
        }
      
    case 6:
        
      /* perform a partial order on the durations, handling the cases where
       * one value is clearly greater or less.  A value P2Y is greater than
       * P364D since 2 years (year having larger possible number of days) is
       * greater than 364, and P1M is greater than P27D, since 1 month is 
       * greater than the max number of days covered by 27.  When the
       * possible ranges overlap, the result is indeterminate (2).
       */

       if (intValue > v.intValue)
       {
          // Here this value has more months but fewer seconds, so compareDuration decides. P1M
          // against P30D gives a 28 to 31 day window around 30 days, hence 2.
          if (doubleValue >= v.doubleValue)
             return 1; // greater
          else
             return compareDuration((intValue - v.intValue), (v.doubleValue - doubleValue));
       }
       else if (intValue == v.intValue)
       {
          if (doubleValue > v.doubleValue)
             return 1; // greater
          else if (doubleValue == v.doubleValue)
             return 0; // equal
          else
             return -1; // less
       }
       else // intValue < v.intValue
       {
          if (doubleValue <= v.doubleValue)
             return -1; // less
          else
             return -1 * compareDuration((v.intValue - intValue), (doubleValue - v.doubleValue));
       }

    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:

      /* instants of the same kind of zone (both with or both without an
       * explicit zone) are totally ordered.  When only one of them has an
       * explicit zone, the other one is compared within a window of
       * 14 hours, the largest allowed zone offset.
       */
      GregorianCalendar thisgc = (GregorianCalendar) objValue;
      
      GregorianCalendar othergc = (GregorianCalendar) v.objValue;
      
      // Exactly one side has an explicit zone; 50400000 ms is the 14-hour window.
      if (this.booleanValue != v.booleanValue)
        {
         // base time off of time value
         long thisvalue = thisgc.getTimeInMillis();
         long othervalue = othergc.getTimeInMillis();

         // adjust based upon which is which
         if (this.booleanValue)
         {
           if (thisvalue < (othervalue - 50400000L))
             return -1;
           else if (thisvalue > (othervalue + 50400000L))
             return 1;
           else
             return 2;
         }
         else
         {
           if (othervalue < (thisvalue - 50400000L))
             return 1;
           else if (othervalue > (thisvalue + 50400000L))
             return -1;
           else
             return 2;
         }
       }
       else
       {
	 // Instants are compared by their time in milliseconds, so equal instants in different zones
	 // return 0.
	 if(thisgc.getTimeInMillis() == othergc.getTimeInMillis())
	  return 0;
        else if (thisgc.after(othergc))
          return 1;
        else
          return -1;
       }

    case 15:
    case 16:
    case 17:
      // Only equality is tested: unequal values return 1 from both sides.
      return lexicalValue == v.lexicalValue ? 0 : 1;

    case 18:
    case 19:
      // Without resolved QNames the order is unknown.
      if ((objValue == null) || (v.objValue == null))
        return 2;
      if (((QName) objValue).equals((QName) v.objValue))
         return 0;
      else
         return -1;
    }

    // Types outside 0 to 19 are indeterminate.
    return 2;
  }

  
  public int compareTo(XSDDataValue v)
    throws XSDException
  {
    // Values of different basic types cannot be ordered and throw.
    if(basicType != v.basicType)
      throw new XSDException(24000, "01");
    
    switch(basicType) 
    {
    case 0:
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
    case 17:
    case 18:
    case 19:
      return compareVal(v, basicType);

    default:
      throw new XSDException(24000, "01");
    }
  }
  
  
  /**
   * The calendar starts at 1972-01-01 00:00, so absent fields keep those values. Because 1972 is a
   * leap year, "--02-29" passes the day check. The calendar is non-lenient and timestamps without
   * a zone are set to UTC.
   */
  private void parseTimeInstant(String s)
    throws XSDException
  {
    int pos = 0;
    int len = s.length();
    int end = 0;

    GregorianCalendar gc = new GregorianCalendar(1972, 0, 1, 0, 0, 0);
    objValue = gc;
    
    gc.setLenient(false);
    String type = XSDTypeConstants.sTypes[basicType];
    
    datePart:
    {
      // type 8 has no date part
      if(basicType != 8) 
      {
        // Types 7, 9, 10 and 11 start with a year; the other types start with "--" instead.
        if (basicType != 9 &&
          basicType != 7 &&
          basicType != 11 &&
          basicType != 10)
        {
          // the value starts with "--" ("---" for type 14) instead of a year
          if (s.charAt(0) != '-' || s.charAt(1) != '-')
          {
            throw new XSDException(24507, s, type);
          }
          // Type 14 skips "---" and goes straight to the day.
          if (basicType != 14)
            pos = 2;
          else
            pos = 3;
        }
        else
        {
          // A leading '-' sets the era field to BC (0); otherwise it is set to AD (1).
          if(s.indexOf('-') == 0) 
          {
            gc.set(0, 0);
            pos = 1;
          } 
          else 
          {
            gc.set(0, 1);
          }
          end = s.indexOf('-', pos);

          // the year ends at the next '-', 'T', 'Z' or '+'
          if(end < 0)
            end = s.indexOf('T');
          if(end < 0)
            end = s.indexOf('Z');
          if(end < 0)
            end = s.indexOf('+');
          if(end < 0)
            end = len;
          int year = Integer.parseInt(s.substring(pos, end));
          // Years need at least four digits and may not be zero, so "0001" is accepted and "999"
          // rejected.
          if(year == 0 || end - pos < 4)
          {
            // invalid year
            throw new XSDException(24507, s, type);
          }
          gc.set(1, year);
          pos = end + 1;
          if (basicType == 11)
            break datePart;
        }

        if (basicType != 14) 
        {
          // Months are exactly two digits; the next separator is skipped without checking.
          end = pos + 2;
          int month = Integer.parseInt(s.substring(pos, end));
          if(month <= 0 || month > 12)
          {
            // invalid month
            throw new XSDException(24507, s, type);
          }
          gc.set(2, month - 1);
          pos = end + 1;
          // Type 12 must carry one more '-' after the month, as in "--05--".
          if(basicType == 12) 
          {
            if(s.charAt(pos++) != '-')
            {
              throw new XSDException(24507, s, type);
            }
            end = pos;
            break datePart;
          }
          if (basicType == 10)
            break datePart;
        }

        end = pos + 2;
        int day = Integer.parseInt(s.substring(pos, end));
        // The day is checked against the real length of the month already set, so February of a
        // non-leap year rejects 29.
        if(day < 1 || day > gc.getActualMaximum(5)) 
        {
          throw new XSDException(24507, s, type);
        }
        gc.set(5, day);
        pos = end + 1;
      }
    }
    
    // types 7 and 8 have a time part
    if(basicType == 8 || basicType == 7)
    {
       // For type 7, end is the index just after the day digits and must hold 'T'.
       if(basicType != 8 && s.charAt(end) != 'T')
       {
          throw new XSDException(24507, s, type);
       }
       int hourEnd = pos + 2;
       int hour = Integer.parseInt(s.substring(pos, hourEnd));
       if(hour < 0 || hour > 23)
       {
          throw new XSDException(24507, s, type);
       }
       gc.set(11, hour);
       int minStart = hourEnd + 1;
       int colon = s.indexOf(':', minStart);
       // Minutes run up to the next ':' and must be exactly two digits.
       int minute = Integer.parseInt(s.substring(minStart, colon));

       if(colon - minStart != 2 || minute < 0 || minute > 59)
       {
          throw new XSDException(24507, s, type);
       }

       gc.set(12, minute);
       int secStart = colon + 1;
       int secEnd = secStart + 2;
       // Parsed only to reject non-digits in the whole seconds; the value is read again below with
       // its fraction.
       Integer.parseInt(s.substring(secStart, secEnd));

       if(secEnd < len)
       {
          char c = s.charAt(secEnd);
          if(c != '.' && c != 'Z' && c != '+' && c != '-')
          {
             throw new XSDException(24507, s, type);
          }
       }
       
       // Seconds end at a zone designator or at the end of the string.
       end = s.indexOf('Z', secStart);
       if(end < 0) 
       {
          end = s.indexOf('-', secStart);
       }
       if(end < 0) 
       {
          end = s.indexOf('+', secStart);
       }
       if(end < 0) 
       {
          end = len;
       }

       // For "45.5", second becomes 45 and millis 45500, so the millisecond field gets 500.
       BigDecimal bd = new BigDecimal(s.substring(secStart, end));
       gc.set(13, bd.intValue());
       int millis = bd.movePointRight(3).intValue();
       if(millis < 0 || millis > 60000)
       {
          throw new XSDException(24507, s, type);
       }
       gc.set(14, millis % 1000);
    }

    // optional time zone
    if(end < len)
    {
      char c = s.charAt(end);
      end++;
      booleanValue = true;
      if(c != 'Z') 
      {
        int plus = 0;
        if(c == '+')
        {
          plus = 1;
        }
        else if(c != '-') 
        {
          throw new XSDException(24507, s, type);
        }
        int hourStart = end;
        int hourEnd = hourStart + 2;
        // The sign comes from c: "+05:30" gives k2 = 330 minutes, an offset of 19800000 ms.
        int j = Integer.parseInt(s.substring(hourStart, hourEnd));
        if(s.charAt(hourEnd) != ':')
        {
           throw new XSDException(24507, s, type);
        }
        int minStart = hourEnd + 1;
        int minEnd = minStart + 2;
        int l = Integer.parseInt(s.substring(minStart, minEnd));
        if(minEnd < len)
        {
           throw new XSDException(24507, s, type);
        }
        // Offsets beyond 14 hours are rejected.
        if((double)j + (double)l / 60D > 14D || 
          (double)j - (double)l / 60D < -14D)
        {
          throw new XSDException(24507, s, type);
        }
        if(l < 0 || l > 59)
        {
          throw new XSDException(24507, s, type);
        }
        int k2 = l + j * 60;
        SimpleTimeZone simpletimezone;
        if(plus != 0)
        {
           simpletimezone = new SimpleTimeZone(k2 * 60000, "");
        }
        else
        {
           simpletimezone = new SimpleTimeZone(k2 * -60000, "");
        }
        gc.setTimeZone(simpletimezone);
      } 
      else
      {
        if(end < len)
        {
          throw new XSDException(24507, s, type);
        }
        else 
        {
          gc.setTimeZone(UTC);
        }
      }
    } 
    else
    {
      // A value without a zone is placed in UTC, with booleanValue left false so compareVal
      // applies its 14-hour window.
      gc.setTimeZone(UTC);
    }

    // forces the non-lenient calendar to validate its fields
    gc.getTime();
    return;
  }
  
  
  /**
   * Reads an optional '-', then 'P', then optional Y, M and D, then after 'T' optional H, M and S.
   * Years times 12 plus months go to intValue, and the remaining fields to doubleValue in seconds.
   * A leading '-' negates both: "-P1Y2MT3H" gives -14 and -10800. Unconsumed characters throw.
   */
  private void parseTimeDuration(String s)
    throws XSDException
  {
    int i = 0;
    float sec = 0.0f;
    int i1 = 1;
    
    String type = XSDTypeConstants.sTypes[basicType];
    
    if(s.charAt(i) == '-')
    {
      i++;
      i1 = -1;
    }
    if(s.charAt(i++) != 'P')
    {
      throw new XSDException(24507, s, type);
    }
    int i2 = s.indexOf('Y', i);
    if(i2 >= 0)
    {
      if(s.charAt(i) == '-')
      {
        throw new XSDException(24507, s, type);
      }

      intValue = Integer.parseInt(s.substring(i, i2)) * 12;
      i = i2 + 1;
    }
    int j2 = s.indexOf('M', i);
    int l2 = s.indexOf('T', i);
    // An 'M' found after the 'T' is minutes, not months, so it is ignored here.
    if(l2 > 0 && j2 > l2) 
    {
      j2 = -1;
    }
    int i3 = s.length();
    if(j2 >= 0 && sec == (float) 0) 
    {
      intValue = intValue + Integer.parseInt(s.substring(i, j2));
      if(s.charAt(i) == '-')
      {
        throw new XSDException(24507, s, type);
      }
      i = j2 + 1;
    }
    int k2 = s.indexOf('D', i);
    if(k2 >= 0 && sec == (float)0) 
    {
      if(s.charAt(i) == '-')
      {
        throw new XSDException(24507, s, type);
      }
      // Days are converted to seconds through long arithmetic.
      doubleValue = (double) ((Integer.parseInt(s.substring(i, k2)) * 24L * 3600));
      i = k2 + 1;
    }
    if(i < i3)
    {
      if(s.charAt(i) == 'T' && sec == (float)0)
      {
        i++;
        l2 = s.indexOf('H', i);
        if(l2 >= 0) 
        {
          if(s.charAt(i) == '-')
          {
            throw new XSDException(24507, s, type);
          }
          doubleValue = doubleValue + (double) (Integer.parseInt(s.substring(i, l2)) * 3600);
          i = l2 + 1;
        }
        j2 = s.indexOf('M', i);
        if(j2 > 0) 
        {
          if(s.charAt(i) == '-')
          {
            throw new XSDException(24507, s, type);
          }
          doubleValue = doubleValue + (double) (Integer.parseInt(s.substring(i, j2)) * 60);
          i = j2 + 1;
        }
        i2 = s.indexOf('S', i);
        if(i2 > 0 && sec == (float)0) 
        {
          doubleValue = doubleValue + Float.valueOf(s.substring(i, i2)).floatValue();
          i = i2 + 1;
        }
      }
    }
    // Every character must have been consumed by a field.
    if(i != i3) 
    {
      throw new XSDException(24507, s, type);
    }
    else 
    {
      doubleValue =  i1 * doubleValue;
      intValue = i1 * intValue;
      return;
    }
  }
  
  
  /**
   * Bounds a month count in days by using 365 or 366 per year plus the cumulative tables. For 14
   * months the range is 365+59 = 424 to 366+62 = 428 days. It returns 1 if the seconds fall below
   * that range, -1 if above, and 0 or 2 otherwise.
   */
  private int compareDuration(int outerMonths, double outerSeconds)
  {
    int minday,maxday;
    // calculate approximate number of days
    int years = outerMonths / 12;
    // leap year days
    minday = 365 * years;
    maxday = 366 * years;
    // get the partial year's month remainder (left over after 
    // complete years are done)
    minday += minMonthDay[outerMonths % 12]; 
    if (minday * 24L * 3600 > outerSeconds)
       return 1;
    maxday += maxMonthDay[outerMonths % 12]; 
    if (maxday * 24L * 3600 < outerSeconds)
       return -1;
    return ((minday == maxday) ? 0 : 2);
  }

  public Calendar getGregorianCalendar()
  {
    // Returns a clone, so callers may change it without altering the stored instant.
    Calendar gc = (Calendar) ((Calendar) this.objValue).clone();
    return gc;
  }

	

  static final int[] mDays = 
  { 
    31, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 
  };

  /**
   * Fewest days in n consecutive months, for n from 0 to 12; index 2 is 59 (February plus a 31-day
   * month).
   */
  static final int minMonthDay[] = 
  {
     0, 28, 59, 89, 120, 150, 181, 212, 242, 273, 303, 334, 365
  };

  /**
   * Most days in n consecutive months; index 2 is 62 (July plus August).
   */
  static final int maxMonthDay[] = 
  {
     0, 31, 62, 92, 123, 153, 184, 215, 245, 276, 306, 337, 366
  };

  static final double FLOATMAX = Math.pow(2,24) * Math.pow(2 ,104);
  static final double DOUBLEMAX = Math.pow(2, 53) * Math.pow(2, 970);


  /**
   * Shared zone for 'Z' and for values written without a zone.
   */
  public static final  SimpleTimeZone UTC = new SimpleTimeZone(0, "UTC");

  
}
