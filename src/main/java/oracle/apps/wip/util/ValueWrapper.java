package oracle.apps.wip.util;

/**
 * This class is strictly used for helping used to pass primitive
 * data types as call by reference.  This is useful when we want
 * to create a loop in which we want to use values created in the 
 * previous iteration
 */

public class ValueWrapper
{
   public static final String RCS_ID = "$Header: ValueWrapper.java 120.0 2005/05/25 08:17:49 appldev noship $";

   /** 
    * Note that even though we are using public members here (this 
    * class is in effect exposing its state), this is OK since we 
    * expect only special conditions to use this directly.  Callers 
    * of these conditions are responsible for that.
    */

   public Object value;
   /**
    * Each holder is a mutable box: a callee assigns value and the caller reads it back after the
    * call.
    */
   public static class _boolean { public boolean value; };
   public static class _char { public char value; };
   public static class _byte { public byte value; };
   public static class _short { public short value; };
   public static class _int { public int value; };
   public static class _long { public long value; };
   public static class _float { public float value; };
   public static class _double { public double value; };
   
}
