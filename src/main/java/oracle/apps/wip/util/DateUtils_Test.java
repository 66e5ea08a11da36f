/*
 * Runs a self-check of DateUtils.mergeDateAndTime by merging each of 10000 random dates with
 * itself and checking that the result equals the input. A mismatch goes through Debug.die, which
 * throws, so the first failure ends the run.
 */
package oracle.apps.wip.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

/** Tests DateUtils. */
public class DateUtils_Test
{
    public static void main (String[] args)
        throws Exception
    {
        GregorianCalendar cal1 =  new GregorianCalendar();
        GregorianCalendar cal2 =  new GregorianCalendar();
        int count = 10000;      // number of test cases

        // Test random merges
        for (int i = 0;  i < count; i++)
        {   
            // Each test date comes from an arbitrary long of milliseconds, so dates far from the
            // present are covered.
            Date d1 = new Date(numberGenerator.nextLong());
            // Merging a date with its own time of day must give back exactly the same millisecond
            // value.
            if (!d1.equals(DateUtils.mergeDateAndTime(d1, d1)))
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                Debug.die("dates do not match");
            }
            // Throttles progress output through Debug's counting hook.
            Debug.printProgressDot(i, count);
        }
    }

    private static Random numberGenerator = new Random();

    // -------------------------------------------------------------------
    // RCS Id                                 
    // -------------------------------------------------------------------
    public static final String RCS_ID =
    "$Header: DateUtils_Test.java 120.0 2005/05/25 08:24:31 appldev noship $";

}
