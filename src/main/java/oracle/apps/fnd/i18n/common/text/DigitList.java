/*
 * Holds an unsigned decimal number as ASCII digit characters plus a decimal-point position, so
 * that the value is 0.d0d1d2... times ten to the power mDecimalAt. The set overloads load a
 * double, long, BigInteger or BigDecimal, mostly by parsing its string form, and then round. The
 * limit is a count of significant digits, or of fraction digits when fixed point is requested. The
 * getters rebuild a double, long, BigInteger or BigDecimal from the same digits. Sign is not
 * stored: callers pass it in as a flag, both for rounding direction and when building the result.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;

class DigitList implements Cloneable
{
    public static final String RCS_ID="$Header: DigitList.java 120.2 2005/09/21 00:27:09 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

    /**
     * Nineteen digits hold the magnitude of Long.MIN_VALUE, so set(long) can write any long into
     * the initial array without growing it.
     */
    public static final int MAX_LONG_COUNT = 19; // the max count is the one for Long.MIN_VALUE
    /**
     * Example: digits "125" with mDecimalAt -4 mean 0.125E-4 = 0.0000125; digits "12" with
     * mDecimalAt 4 mean 1200.
     */
    int   mDecimalAt = 0;
    int   mCount = 0;
    char[] mDigits = new char[MAX_LONG_COUNT];

    /**
     * An empty list (mCount 0) also counts as zero.
     */
    boolean isZero()
    {
        for (int i = 0; i < mCount; i++)
        {
            if (mDigits[i] != '0')
                return false;
        }
        return true;
    }

    public void clear()
    {
        mDecimalAt = 0;
        mCount = 0;
    }

    public void append(char inDigit)
    {
        // Passing mCount as the copy length keeps the digits already stored if the buffer grows.
        ensureCapacity(mCount + 1, mCount);

        mDigits[mCount++] = inDigit;
    }

    public double getDouble()
    {
        if ( mCount == 0 )
            return 0.0;

        // Builds ".digitsE<mDecimalAt>", e.g. ".125E-4", which matches the stored representation
        // directly.
        StringBuffer temp = new StringBuffer(MAX_LONG_COUNT);
        temp.append('.').append(mDigits, 0, mCount);
        temp.append('E');
        temp.append(mDecimalAt);

        return Double.valueOf(temp.toString()).doubleValue();
    }

    public long getLong()
    {
        if ( mCount == 0 )
            return 0;

        // The magnitude of Long.MIN_VALUE is one larger than Long.MAX_VALUE, so parseLong cannot
        // read it and it is returned directly.
        if ( isLongMIN_VALUE() )
            return Long.MIN_VALUE;

        // Digits followed by zeros up to the decimal point, e.g. "12" with mDecimalAt 4 becomes
        // "1200".
        StringBuffer temp = new StringBuffer(MAX_LONG_COUNT);
        temp.append(mDigits, 0, mCount);
        for (int i=mCount; i<mDecimalAt; ++i)
            temp.append('0');

        return Long.parseLong(temp.toString());
    }

    public BigInteger getBigInteger(boolean inIsPositive)
    {
        if ( isZero() )
            return BigInteger.valueOf(0);

        // The length is the integer digit count or the stored digit count, whichever is larger,
        // plus one for a minus sign; the positions after the digits are filled with '0'.
        int size = (mDecimalAt > mCount) ?
            mDecimalAt : mCount;
        if (!inIsPositive)
            size++;
        char[] digitvals = new char[size];

        int i=0;
        if (!inIsPositive)
        {
            digitvals[i++] = '-';
    
            for (int j = 0; j < mCount; j++)
                digitvals[i++] = mDigits[j];
        }else
        {
            for (int j = 0; j < mCount; j++)
                digitvals[i++] = mDigits[j];
        }

        for (int j = i; j < digitvals.length; j++)
            digitvals[j] = '0';

        return new BigInteger(new String(digitvals));
    }

    public BigDecimal getBigDecimal(boolean inIsPositive)
    {
        if ( isZero() )
            return BigDecimal.valueOf(0);

        StringBuffer temp = new StringBuffer(mCount+1);
        if (!inIsPositive)
            temp.append('-');

        int mLocalDecimalAt = (mDecimalAt >= 0) ?
            mDecimalAt : -1;

        // For a negative point position the text starts with "." and -mDecimalAt zeros. Example:
        // digits "3" with mDecimalAt -3 gives ".0003". mLocalDecimalAt is then -1, so no second
        // point is inserted.
        if (mDecimalAt < 0)
        {
            temp.append('.');
            for (int j = mDecimalAt; j < 0; ++j)
              temp.append('0');
        }
          
        // Inserts the point inside the digits, e.g. "12345" with mDecimalAt 2 becomes "12.345";
        // mDecimalAt 0 gives ".5"-style text.
        for (int i=0; i < mCount; ++i)
        {
            if (mLocalDecimalAt == i)
                temp.append('.');
            temp.append(mDigits[i]);
        }
    
        // Pads integer zeros when the point lies past the digits: "12" with mDecimalAt 4 becomes
        // "1200".
        for (;mLocalDecimalAt > mCount; mLocalDecimalAt--)
            temp.append('0');

        return new BigDecimal(temp.toString());
    }

    public boolean isIntegral()
    {
        // Drops trailing zeros from mCount as a side effect, so the list is left trimmed.
        while ( (mCount > 0) && (mDigits[mCount-1] == '0') )
            mCount--;
    
        return ((mCount == 0) || (mDecimalAt >= mCount));
    }

    public void set(double inValue, int inMaxCount, boolean inFixedPoint, 
                    int inRoundingMode, boolean inIsNegative)
    {
        /*
            IEEE 754 computations are potentially non-deterministic.
            Operations, results, and flags that raise/lower a status flag
            may vary across implementations
        */
        if (inValue == -0.0)
            inValue = 0.0; // normalize negative zero

        // set(String) reassigns mCount and mDecimalAt itself; the locals mOCount and mBDecimalAt
        // are scratch values.
        mCount = 0; 
        mDecimalAt = -1;
        int mOCount = 0;
        int mBDecimalAt = 0;
        String s = Double.toString(inValue);
        set(s, MAX_LONG_COUNT);
        // In fixed-point mode inMaxCount is the number of fraction digits kept. Example: 0.0003
        // parses to digit "3" with mDecimalAt -3; with inMaxCount 2 it becomes zero.
        if (inFixedPoint)
        {
            if (-mDecimalAt > inMaxCount) // All digits are past max count.
            {
                mCount = 0;
                return;
            }
            else if (-mDecimalAt == inMaxCount)
            {
                // Now, figure out whether or not to round to zero or one.
                // Consider 0.0003, for example. There are 3 max digits. If -mDecimalAt == 3,
                // then that means a four digit number, one that rounds up.
                if ( shouldRoundUp(0, inIsNegative, inRoundingMode) )
                {
                    // Example: 0.0007 with inMaxCount 3 under half-up rounding gives digit "1"
                    // with mDecimalAt -2, which is 0.001.
                    mCount = 1;
                    ++mDecimalAt;
                    mDigits[0] = '1';
                }
                else
                {
                    mCount = 0;
                }
                return;
            }
        }

        /*
            Strip off trailing zeros. Keep in mind that Double.toString()
            returns the smallest number of digits necessary to uniquely represent
            that double.
        */
        while ( (mCount > 1) && (mDigits[mCount-1] == '0') )
            --mCount; 

        // Example: 12.345 (digits 12345, mDecimalAt 2) with two fraction digits rounds at index 4,
        // giving 12.34 under half-even and 12.35 under half-up.
        mBDecimalAt = (inFixedPoint) ? (inMaxCount + mDecimalAt) : inMaxCount;
        // If fixed point, then max count needs to be adjusted by the number
        // of places before the decimal place.

        round(mBDecimalAt, inIsNegative, inRoundingMode);
    }

    public void set(long inValue, int inRoundingMode)
    {
        set(inValue, 0, inRoundingMode);
    }

    /**
     * Digits are produced right to left into the tail of mDigits, then shifted to the front. Zero
     * leaves an empty list with the point at 0. Long.MIN_VALUE is copied from LONG_MIN_REP because
     * its magnitude cannot be held as a positive long.
     */
    public void set(long inLongValue, int inMaxCount, int inRoundingMode)
    {
        if (inLongValue <= 0)
        {
            if (inLongValue == Long.MIN_VALUE)
            {
                mCount = MAX_LONG_COUNT;
                mDecimalAt = mCount;

                System.arraycopy(LONG_MIN_REP, 0, mDigits, 0, mCount);
            }
            else
            {
                mCount = 0;
                mDecimalAt = 0;
            }
        }
        else
        { 
            long l = inLongValue; // scratch copy of long
            int i2 = MAX_LONG_COUNT;
            while (l > 0)
            {
                long temp = l / 10L;
                mDigits[--i2] = (char)(l - temp * 10L + (long)'0');
                l = temp;
            }
            // Example: 1200 fills indexes 15 to 18, so i2 is 15 and mDecimalAt is 4. The loop
            // stops at '2' (j 16), so mCount is 2 and the digits are "12".
            mDecimalAt = MAX_LONG_COUNT - i2;
      
            // Now remove trailing zeros, adjusting mCount appropriately
            int j = 18;
            while (mDigits[j] == '0')
                j--;
            mCount = j - i2 + 1;
      
            // Move the significant digits to the start of the array
            System.arraycopy(mDigits, i2, mDigits, 0, mCount);
        }
 
        // Round at this point if necessary
        if (inMaxCount > 0)
            round(inMaxCount, (inLongValue < 0), inRoundingMode);
    }

    /**
     * inBDecimalAt is the number of digits to keep. When nothing would be dropped the digits are
     * left as they are, trailing zeros included. A carry walks left through '9's. Example: 996
     * with mDecimalAt 1 kept to two digits becomes "1" with mDecimalAt 2, which is 10. The
     * over-incremented characters lie past mCount and are ignored.
     */
    private void round(int inBDecimalAt, boolean inIsNegative, int inRoundingMode)
    {
        if (inBDecimalAt < 0 || inBDecimalAt >= mCount)
            return;

        if ( shouldRoundUp(inBDecimalAt, inIsNegative, inRoundingMode) )
        {
             while (true)
             {
                  --inBDecimalAt;
                  if (inBDecimalAt < 0)
                  {
                       mDigits[0] = '1';
                       ++mDecimalAt;
                       inBDecimalAt = 0; // special case for adjusting decimal points.
                       break;
                  }
                  else
                  {
                       ++mDigits[inBDecimalAt];
                       if (mDigits[inBDecimalAt] <= '9')
                           break;
                  }
             }
             ++inBDecimalAt; // Count includes the last incremented digit.
        }

        mCount = inBDecimalAt;

        while ( (mCount > 1) && (mDigits[mCount-1] == '0') )
            --mCount; 
    }

    /**
     * Example: "-1200" gives length 5; trimming leaves mCount 3, and removing the sign gives
     * digits "12" with mDecimalAt 4. "0" keeps one '0' digit because trimming stops at one.
     */
    public void set(BigInteger inValue, int inMaxCount, int inRoundingMode)
    {
        String s = inValue.toString();

        mCount = s.length();
        mDecimalAt = mCount;

        while ( (mCount > 1) && (s.charAt(mCount-1) == '0') )
            --mCount; 

        int c = 0;
        if (s.charAt(0) == '-')
        {
            c = 1;
            --mCount;
            --mDecimalAt;
        }
    
        ensureCapacity(mCount, 0);
    
        for (int i = 0; i < mCount; i++)
            mDigits[i] = s.charAt(i+c);

        if (inMaxCount > 0)
            round(inMaxCount, (inValue.signum() < 0), inRoundingMode);
    }

    /**
     * The cap passed to set(String) is the full text length, so no digit is cut while parsing.
     * BigDecimal's exponent form, such as "1.2E+3", is handled through parseInt's '+' branch.
     */
    public void set(BigDecimal inValue, int inMaxCount, boolean inFixedPoint, int inRoundingMode)
    {
        String s = inValue.toString();

        set(s, s.length());

        if (inFixedPoint)
        {
            if (-mDecimalAt > inMaxCount) // All digits are past max count.
            {
                mCount = 0;
                return;
            }
            else if (-mDecimalAt == inMaxCount)
            {
                // Now, figure out whether or not to round to zero or one.
                // Consider 0.0003, for example. There are 3 max digits. If -mDecimalAt == 3,
                // then that means a four digit number, one that rounds up.
                if ( shouldRoundUp(0, inValue.signum() < 0, inRoundingMode) )
                {
                    mCount = 1;
                    ++mDecimalAt;
                    mDigits[0] = '1';
                }
                else
                {
                    mCount = 0;
                }
                return;
            }
        }

        while ( (mCount > 1) && (mDigits[mCount -1] == '0') )
            --mCount; 

        int mBDecimalAt = (inFixedPoint) ? (inMaxCount + mDecimalAt) : inMaxCount;
        // If fixed point, then max count needs to be adjusted by the number
        // of places before the decimal place.

        round(mBDecimalAt, (inValue.signum() == -1), inRoundingMode);
    }

    /**
     * Parses plain or exponent text such as Double.toString output. Leading zeros are skipped, and
     * ncount counts the zeros after the point before the first nonzero digit. Digits beyond
     * inMaxCount are ignored. Example: "0.0003" sets the point at 0 and ncount to 3, giving digit
     * "3" with mDecimalAt -3. "1.25E-5" gives digits "125" with mDecimalAt 1 - 5 = -4. An all-zero
     * text leaves mCount 0, and its exponent is not applied.
     */
    private void set(String inValue, int inMaxCount)
    {
        char[] inda = inValue.toCharArray();   

        mDecimalAt = -1;
        mCount = 0;
        int exponent = 0;
        int ncount = 0;

        boolean nonZeroDigitSeen = false;

        ensureCapacity(inMaxCount + 1, 0);
        int i = 0;
        if (inda[i] == '-')
            ++i;

        for (;i < inda.length;)
        {
            char c = inda[i++];
            if (c == '.')
            {
                mDecimalAt = mCount;
                continue;
            }

            if (c == 'e' || c == 'E')
            {
                exponent = parseInt(inda, i);
                break;
            }

            if (mCount < inMaxCount)
            {
                if (!nonZeroDigitSeen)
                {
                    nonZeroDigitSeen = (c != '0');
            
                    if (!nonZeroDigitSeen && (mDecimalAt != -1))
                        ++ncount;
                }
                if (nonZeroDigitSeen)
                    mDigits[mCount++] = c;
            }
        }

        if (mDecimalAt == -1)
            mDecimalAt = mCount;

        if (nonZeroDigitSeen)
            mDecimalAt += (exponent - ncount);
    }

    private void ensureCapacity(int inCapacity, int inCount)
    {
        if (inCapacity > mDigits.length)
        {
            // Doubling the requested size leaves room for later appends; only the first inCount
            // characters are carried over.
            char[] newDigits = new char[inCapacity * 2]; 
            System.arraycopy(mDigits, 0, newDigits, 0, inCount);
            mDigits = newDigits;
        }
    }

    private boolean shouldRoundUp(int inDigitCount, boolean inIsNegative, 
                                  int inRoundingMode)
    {
        boolean roundup = false;

        // Nothing is dropped, so nothing rounds up.
        if (inDigitCount >= mCount)
            return roundup;

        // Mode 0 always rounds away from zero and mode 1 always truncates. Mode 2 rounds up only
        // for positive values and mode 3 only for negative ones. Modes 4 to 6 look at the dropped
        // digits, and mode 7 fails when any digit would be dropped. Any other value truncates.
        switch ( inRoundingMode )
        {
            case 0: roundup = true;          break;
            case 1: roundup = false;         break;
            case 2: roundup = !inIsNegative; break;
            case 3: roundup = inIsNegative;  break;
            case 4: roundup = halfUpRounding(inDigitCount);   break;
            case 5: roundup = halfDownRounding(inDigitCount); break;
            case 6: roundup = halfEvenRounding(inDigitCount); break;
            case 7: throw new ArithmeticException("Rounding necessary");
        }

        return roundup;
    }

    private boolean halfEvenRounding(int inDigitCount)
    {
        boolean mRoundUp = false;

        if (inDigitCount < mCount)
        {
            if (mDigits[inDigitCount] > '5')
                mRoundUp = true;
            else if ( mDigits[inDigitCount] == '5' )
            {
                for (int i = inDigitCount + 1; i < mCount; i++)
                {
                    if (mDigits[i] != '0')
                    {
                        mRoundUp = true;
                        break;
                    }
                }

                // Character codes keep digit parity ('0' is 48), so % 2 tests the kept last digit.
                // At index 0 there is no kept digit, so an exact half such as 5 is dropped.
                if ( !mRoundUp && (inDigitCount > 0) )
                    mRoundUp = (mDigits[inDigitCount -1]%2 != 0);
            }
        }   

        return mRoundUp;
    }

    private boolean halfDownRounding(int inDigitCount)
    {
        boolean mRoundUp = false;

        if (inDigitCount < mCount)
        {
            // Rounds up only above one half: a dropped digit above '5', or a '5' followed by any
            // nonzero digit.
            if (mDigits[inDigitCount] > '5')
                mRoundUp = true;
            else if ( mDigits[inDigitCount] == '5' )
            {
                for (int i = inDigitCount + 1; i < mCount; i++)
                {
                    if (mDigits[i] != '0')
                    {
                        mRoundUp = true;
                        break;
                    }
                }
            }
        }   

        return mRoundUp;
    }

    private boolean halfUpRounding(int inDigitCount)
    {
        boolean mRoundUp = false;

        if (inDigitCount < mCount)
        {
            if (mDigits[inDigitCount] >= '5')
                mRoundUp = true;
        }   
 
        return mRoundUp;
    }

    /**
     * Reads an optional sign and then digits until the end or the first non-digit, e.g. "-5" gives
     * -5 and "+3" gives 3.
     */
    private static int parseInt(char[] inda, int inStart)
    {
        boolean positive = true;
        int r;
         
        char c;
        if ((c = inda[inStart]) == '-')
        {
            positive = false;
            inStart++;
        }
        else if (c == '+' )
            inStart++;

        r = 0;
        while (inStart < inda.length && (c = inda[inStart++]) >= '0' && c <= '9')
            r = r * 10 + (c - '0');

        return (positive) ? r : -r;
    }

    private static final char[] LONG_MIN_REP = "9223372036854775808".toCharArray();
    private boolean isLongMIN_VALUE()
    {
        // Matches only a 19-digit integer with no fraction whose digits equal LONG_MIN_REP.
        if ( mDecimalAt == mCount && mCount == MAX_LONG_COUNT )
        {
            for ( int i = 0; i < mCount; ++i )
            {
                if ( mDigits[i] != LONG_MIN_REP[i] )
                    return false;
            }
            return true;
        }

        return false;
    }

    public Object clone()
    {
        try
        {
            DigitList other = (DigitList) super.clone();
            // mDigits is copied so that the clone and the original can be set independently
            // without sharing the buffer.
            char[] newDigits = new char[mDigits.length];
            System.arraycopy(mDigits, 0, newDigits, 0, mDigits.length);
            other.mDigits = newDigits;
            return other;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError();
        }
    }

    public boolean equals(Object obj)
    {
        if (this == obj) 
            return true;

        if (!(obj instanceof DigitList)) 
            return false;

        DigitList other = (DigitList) obj;

        // Only the first mCount digits are compared, so leftover characters past the count do not
        // affect equality.
        if (mCount != other.mCount ||
            mDecimalAt != other.mDecimalAt)
            return false;

        for (int i = 0; i < mCount; i++)
        {
            if (mDigits[i] != other.mDigits[i])
              return false;
        }

        return true;
    }
}
