package oracle.apps.wip.util;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.StringTokenizer;

/**
 * Formats numbers with a chosen decimal character and optional database-style mask where D marks
 * the decimal point and G a group separator; parsing is unsupported.
 */
public class OracleNumberFormat extends NumberFormat
{
    /**
    * Create a Number Format which uses the decimal character dChar
    */
    public OracleNumberFormat(char _dChar)
    {
        this.dChar        = _dChar;
        this.numFormat    = null;
        // Precision -1 means no rounding and no masking: the number is printed as Double.toString
        // gives it.
        this.precision    = -1;
    }

    public OracleNumberFormat(char _dChar, int _precision)
    {
        this.dChar        = _dChar;
        this.numFormat = null;
        this.precision = _precision;
    }
    /**
    * Create a Number Format which displays the number using the specified format
    * which follows the standards of the display characteristics of the database.
    * Any wrong format it throws an exception
    */
    public OracleNumberFormat(char _dChar,char _gChar,String _numFormat)
    {
        this.dChar        = _dChar;
        this.gChar        = _gChar;
        this.numFormat    = _numFormat;
        // Rejects masks with more than one D, or with a G after the D.
        if (new StringTokenizer(this.numFormat,"D").countTokens() > 2 ||
            (this.numFormat.lastIndexOf('D') != -1 &&
             this.numFormat.lastIndexOf('D') < this.numFormat.lastIndexOf('G')))
        {
            throw new IllegalArgumentException("Illegal Format");
        }
        groupIndices = new int[(new StringTokenizer(this.numFormat,"G"))
                               .countTokens() -1];

        int indexFrom = 0;
        int indexTokenAtWith = this.numFormat.indexOf('D');

        // A mask starting with D, or with no D, is treated as having no decimal part, so precision is 0.
        if (indexTokenAtWith <= 0)
        {
            indexTokenAtWith = this.numFormat.length();
            precision = 0;
        }
        else
        {
            // Digits after D set the precision. Example: "999G999D99" gives precision 2.
            precision = this.numFormat.length()
                      - indexTokenAtWith
                      - 1;
        }

        for(int i=0;i<groupIndices.length;i++)
        {
            // Stores each separator's distance from the decimal position, adjusted for the G
            // characters in between. Example: "999G999D99" gives 3, so one separator before the
            // last three whole digits.
            groupIndices[i] = indexTokenAtWith - this.numFormat.indexOf('G',indexFrom) - groupIndices.length +i;
            indexFrom = this.numFormat.indexOf('G',indexFrom) + 1;
        }
    }

    /**
    * Formats a double value and converts it into an StringBuffer using the specified format
    */
    public StringBuffer format(double n, StringBuffer sbrFormattedPortion, FieldPosition fieldPosition)
    {
        String numStr      = (new Double(n)).toString();
        String exponent    = "";
        numStr = numStr.replace('.',dChar);

        if (this.numFormat == null && this.precision == -1)
        {
            return sbrFormattedPortion.append(numStr);
        }

        //
        // Check if we have to display in exponential format.
        //
        if (numStr.indexOf('E') != -1)
        {
            exponent = numStr.substring(numStr.indexOf('E'));
            numStr = numStr.substring(0,numStr.indexOf('E'));
        }

        //
        // Check if we have to round for precision
        //
        if (numStr.substring(numStr.indexOf(this.dChar)+1).length() > precision)
        {
            double doubleVal = new Double(numStr.replace(dChar,'.')).doubleValue();
            doubleVal = doubleVal * java.lang.Math.pow(10,this.precision);
            doubleVal = java.lang.Math.round(doubleVal);
            doubleVal = doubleVal / java.lang.Math.pow(10,this.precision);
            numStr = (new Double(doubleVal)).toString().replace('.',dChar);
        }

        if (numFormat == null)
        {
            return sbrFormattedPortion.append(numStr + exponent);
        }
        else
        {

            String wholePart = numStr.substring(0,numStr.indexOf(dChar));
            String resultString = "";
            int startIndex =0;
            int endIndex;
            for(int i=0; i < groupIndices.length; i++)
            {
                // Separators beyond the number's length are skipped, so short numbers get no
                // leading separator.
                if(groupIndices[i] >= wholePart.length() - (wholePart.startsWith("-") ? 1 : 0))
                {
                    continue;
                }
                endIndex = wholePart.length()-groupIndices[i];
                resultString += wholePart.substring(startIndex,endIndex)+gChar;
                startIndex = wholePart.length()-groupIndices[i];
            }
            resultString += wholePart.substring(startIndex)+numStr.substring(numStr.indexOf(dChar));

            return sbrFormattedPortion.append(resultString + exponent);
        }
    }

    /**
    * Formats a long value and converts it into an StringBuffer using the specified format
    */
    public StringBuffer format(long n, StringBuffer sbrFormattedPortion, FieldPosition fieldPosition)
    {
        String numStr = (new Long(n)).toString();
        // A long's string has no '.', so this replace changes nothing.
        numStr = numStr.replace('.',dChar);
        if (this.numFormat == null)
        {
            return sbrFormattedPortion.append(numStr);
        }
        else
        {
            String resultString = "";
            int startIndex =0;
            int endIndex;
            for(int i=0; i < groupIndices.length; i++)
            {
                if(groupIndices[i] >= numStr.length() - (numStr.startsWith("-") ? 1 : 0))
                {
                    continue;
                }
                endIndex = numStr.length()-groupIndices[i];
                resultString += numStr.substring(startIndex,endIndex)+gChar;
                startIndex = numStr.length()-groupIndices[i];
            }
            resultString += numStr.substring(startIndex);
            return sbrFormattedPortion.append(resultString);
        }
    }


    /**
    * Method Not Implemented.
    */
    public Number parse(String str, ParsePosition parsePosition)
    {
        throw new RuntimeException("This Method has not being implemented yet\n");
    }

    /**
     * Sets the precision used for rounding.
     */
    public synchronized void setMaximumFractionDigits(int newValue)
    {
        this.precision = newValue;
    }


    private char   gChar;
    private char   dChar;
    private String numFormat;
    private int[]  groupIndices;
    private int    precision;

    public static final String RCS_ID = "$Header: OracleNumberFormat.java 120.0 2005/05/25 08:22:47 appldev noship $";
}
