/*
 * Lists the comparison operators used by functional-test verification steps and converts each one
 * to and from the constant of the same name in BasicTestOperator. The two static methods mirror
 * each other. Every case pairs constants with identical names, so converting a value one way and
 * then back returns the same constant. Adding a constant here needs a matching case in both
 * switches; otherwise toBasicTestOperator returns null for it.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import oracle.oats.scripting.modules.basic.api.BasicTestOperator;

/**
 * Constants are grouped by prefix (String, Int, Date, Boolean). Both switches below list them in
 * this same order, which makes a missing pairing easy to spot.
 */
public enum TestOperator {
   /**
    * Exact string comparison.
    */
   StringExact,

   /**
    * Wild card string comparison. Expected value can contain '*' to indicate a match for any number 
    * of characters '?' to indicate a match for a single character.
    */
   StringWildCard,

   /**
    * Regular expression comparison.  Verify that the test string contains a substring which matches 
    * the given regular expression.
    */
   StringRegularExpression,

   /**
    * Int equals.
    */
   IntEqual,

   /**
    * Int not equals.
    */
   IntNotEqual,

   /**
    * Int less than.
    */
   IntLessThan,

   /**
    * Int greater than.
    */
   IntGreaterThan,

   /**
    * Int less than or equal.
    */
   IntLessThanEqual,

   /**
    * Int greater than or equal.
    */
   IntGreaterThanEqual,

   /**
    * Int in range.  Expected value is a range in the format (MinValue,MaxValue). Verify 
    * MinValue <= ActualObject <= Max Value and MaxValue >= MinValue.
    */
   IntRange,

   /**
    * Date equals.
    */
   DateEqual,

   /**
    * Date not equals.
    */
   DateNotEqual,

   /**
    * Date less than.
    */
   DateLessThan,

   /**
    * Date greater than.
    */
   DateGreaterThan,

   /**
    * Date less than or equal.
    */
   DateLessThanEqual,

   /**
    * Date greater than or equal.
    */
   DateGreaterThanEqual,

   /**
    * Date in range.  Expected value is a range in the format (MinValue,MaxValue). Verify 
    * MinValue <= ActualObject <= Max Value and MaxValue >= MinValue.
    */
   DateRange,

   /**
    * Boolean equals.
    */
   BooleanEqual;


   /** Converts from the TestOperator in functionalTest.api to the TestOperator in basic.api
    * 
    * @param testOperator the implicit test operator
    * @return the corresponding basic test operator
    */
   public static BasicTestOperator toBasicTestOperator(TestOperator testOperator) {
      // All eighteen constants have a case, so no non-null argument reaches default. A null
      // argument throws NullPointerException from the switch itself. Example: IntRange maps to
      // BasicTestOperator.IntRange, whose expected value, per its doc above, is written as
      // (MinValue,MaxValue).
      switch (testOperator) {
         case StringExact:
            return BasicTestOperator.StringExact;
         case StringWildCard:
            return BasicTestOperator.StringWildCard;
         case StringRegularExpression:
            return BasicTestOperator.StringRegularExpression;
         case IntEqual:
            return BasicTestOperator.IntEqual;
         case IntNotEqual:
            return BasicTestOperator.IntNotEqual;
         case IntLessThan:
            return BasicTestOperator.IntLessThan;
         case IntGreaterThan:
            return BasicTestOperator.IntGreaterThan;
         case IntLessThanEqual:
            return BasicTestOperator.IntLessThanEqual;
         case IntGreaterThanEqual:
            return BasicTestOperator.IntGreaterThanEqual;
         case IntRange:
            return BasicTestOperator.IntRange;
         case DateEqual:
            return BasicTestOperator.DateEqual;
         case DateNotEqual:
            return BasicTestOperator.DateNotEqual;
         case DateLessThan:
            return BasicTestOperator.DateLessThan;
         case DateGreaterThan:
            return BasicTestOperator.DateGreaterThan;
         case DateLessThanEqual:
            return BasicTestOperator.DateLessThanEqual;
         case DateGreaterThanEqual:
            return BasicTestOperator.DateGreaterThanEqual;
         case DateRange:
            return BasicTestOperator.DateRange;
         case BooleanEqual:
            return BasicTestOperator.BooleanEqual;
         // This branch is reached only if a constant is added above without a matching case. The
         // caller then receives null, not an exception.
         default:
            // shouldn't get here
            return null;
      }
   }
   
   /** Converts from the TestOperator in basic.api to the TestOperator in functionalTest.api
    * 
    * @param testOperator the basic test operator
    * @return the corresponding implicit test operator
    */
   public static TestOperator fromBasicTestOperator(BasicTestOperator testOperator) {
      // Maps by identical name in the opposite direction. As in the method above, a null argument
      // throws NullPointerException at the switch and never reaches default.
      switch (testOperator) {
         case StringExact:
            return TestOperator.StringExact;
         case StringWildCard:
            return TestOperator.StringWildCard;
         case StringRegularExpression:
            return TestOperator.StringRegularExpression;
         case IntEqual:
            return TestOperator.IntEqual;
         case IntNotEqual:
            return TestOperator.IntNotEqual;
         case IntLessThan:
            return TestOperator.IntLessThan;
         case IntGreaterThan:
            return TestOperator.IntGreaterThan;
         case IntLessThanEqual:
            return TestOperator.IntLessThanEqual;
         case IntGreaterThanEqual:
            return TestOperator.IntGreaterThanEqual;
         case IntRange:
            return TestOperator.IntRange;
         case DateEqual:
            return TestOperator.DateEqual;
         case DateNotEqual:
            return TestOperator.DateNotEqual;
         case DateLessThan:
            return TestOperator.DateLessThan;
         case DateGreaterThan:
            return TestOperator.DateGreaterThan;
         case DateLessThanEqual:
            return TestOperator.DateLessThanEqual;
         case DateGreaterThanEqual:
            return TestOperator.DateGreaterThanEqual;
         case DateRange:
            return TestOperator.DateRange;
         case BooleanEqual:
            return TestOperator.BooleanEqual;
         // Any BasicTestOperator constant without a case above lands here and converts to null.
         // Callers that dereference the result therefore depend on that enum gaining no unmapped
         // constants.
         default:
            // shouldn't get here
            return null;
      }
   }
}
