/*
 * Gives fatal-error and assertion helpers plus a progress-dot hook. ourAssert and both die
 * overloads all end in die(String), which prints a stack trace and then throws an unchecked
 * RuntimeException. The two-argument printProgressDot decides when to call the empty hook.
 */
package oracle.apps.wip.util;

/** 
  * Assertion utilities.
  */
public class Debug
{
    // ---------------------------------------------------------------------
    // Procedures
    // ---------------------------------------------------------------------

    /** Assertion failure if <code>false</code> */
    public static void ourAssert(boolean okFlag)
    {
        // A failed check never returns normally, because die always throws.
        if (!okFlag)
        {
            die("assertion failure");
        }
    }

    // ---------------------------------------------------------------------
    /** Fatal error */
    public static void die()
    {
        // The resulting RuntimeException carries a null message.
        die(null);
    }

    // ---------------------------------------------------------------------
    /** Fatal error */
    public static void die(String msg)
    {
            // The stack trace is printed before the throw, so it appears even if a caller catches
            // the exception.
            RuntimeException e = new RuntimeException(msg);
			e.printStackTrace();
			throw e;
    }

    // ---------------------------------------------------------------------
    /** Progress indicator hook; prints nothing. */
    public static void printProgressDot()
    {
    }

    // ---------------------------------------------------------------------
    /** 
      * Invoke printProgressDot() 20 times as <code>i</code> rolls 
      * around 0..<code>count</code>.  
      */
    public static void printProgressDot(int i, int count)
    {
        // The divisor is count/20 - 1. For count 10000 it is 499, so the hook fires at i = 0, 499,
        // ..., 9980, which is 21 calls. Counts of 20 to 39 make the divisor zero, and the modulo
        // throws ArithmeticException. Counts below 20 give -1, so every i matches.
        if (i % ((count/20) - 1) == 0) 
        {
            printProgressDot();
        }
    }

    // ---------------------------------------------------------------------
    // public Constants
    // ---------------------------------------------------------------------

    /** Enable assertion checks */
    public static final boolean VERIFY = true;

    // ---------------------------------------------------------------------
    // RCS Id                                 
    // ---------------------------------------------------------------------
    public static final String RCS_ID =
    "$Header: Debug.java 120.3 2005/06/02 12:18:36 appldev  $";

} // Debug
