/*
 * Lists the comparison operators for SQL result tests and maps them both ways to the
 * BasicTestOperator constants of the same names. toBasicTestOperator returns null for NullEqual,
 * and fromBasicTestOperator returns null for any basic operator outside its cases. The two methods
 * therefore invert each other only for the seventeen names they share, and callers must handle a
 * null result.
 */
package oracle.oats.scripting.modules.utilities.api.sql;

import oracle.oats.scripting.modules.basic.api.BasicTestOperator;

public enum SQLTestOperator
{
  StringExact, StringWildCard, StringRegularExpression, IntEqual, IntNotEqual, IntLessThan, IntGreaterThan, IntLessThanEqual, IntGreaterThanEqual, 
  /**
   * NullEqual is the only constant without a basic counterpart; SQLTest formats its result as
   * expected "null" against the actual value.
   */
  IntRange, DateEqual, DateNotEqual, DateLessThan, DateGreaterThan, DateLessThanEqual, DateGreaterThanEqual, DateRange, NullEqual;
  /**
   * For example, IntRange maps to BasicTestOperator.IntRange, while NullEqual yields null, so a
   * SQLTest built with NullEqual passes a null operator to BasicTest. A null argument throws
   * NullPointerException at the switch.
   */
  public static BasicTestOperator toBasicTestOperator(final SQLTestOperator operator)
  {
    switch(operator)
    {
      case StringExact: return BasicTestOperator.StringExact;          
      case StringWildCard: return BasicTestOperator.StringWildCard;    
      case StringRegularExpression: return BasicTestOperator.StringRegularExpression;  
      case IntEqual: return BasicTestOperator.IntEqual;            
      case IntNotEqual: return BasicTestOperator.IntNotEqual;         
      case IntLessThan: return BasicTestOperator.IntLessThan;         
      case IntGreaterThan: return BasicTestOperator.IntGreaterThan;      
      case IntLessThanEqual: return BasicTestOperator.IntLessThanEqual;     
      case IntGreaterThanEqual: return BasicTestOperator.IntGreaterThanEqual;      
      case IntRange: return BasicTestOperator.IntRange;             
      case DateEqual: return BasicTestOperator.DateEqual;           
      case DateNotEqual: return BasicTestOperator.DateNotEqual;        
      case DateLessThan: return BasicTestOperator.DateLessThan;        
      case DateGreaterThan: return BasicTestOperator.DateGreaterThan;     
      case DateLessThanEqual: return BasicTestOperator.DateLessThanEqual;    
      case DateGreaterThanEqual: return BasicTestOperator.DateGreaterThanEqual;     
      case DateRange: return BasicTestOperator.DateRange;            
      default:
        return null;  // NullEqual has no BasicTestOperator counterpart
    }
  }
  /**
   * For example, BasicTestOperator.DateRange maps to DateRange. Nothing maps back to NullEqual,
   * and a null argument throws NullPointerException at the switch.
   */
  public static SQLTestOperator fromBasicTestOperator(final BasicTestOperator operator)
  {
    switch(operator)
    {
      case StringExact: return StringExact;          
      case StringWildCard: return StringWildCard;    
      case StringRegularExpression: return StringRegularExpression;  
      case IntEqual: return IntEqual;            
      case IntNotEqual: return IntNotEqual;         
      case IntLessThan: return IntLessThan;         
      case IntGreaterThan: return IntGreaterThan;      
      case IntLessThanEqual: return IntLessThanEqual;     
      case IntGreaterThanEqual: return IntGreaterThanEqual;      
      case IntRange: return IntRange;             
      case DateEqual: return DateEqual;           
      case DateNotEqual: return DateNotEqual;        
      case DateLessThan: return DateLessThan;        
      case DateGreaterThan: return DateGreaterThan;     
      case DateLessThanEqual: return DateLessThanEqual;    
      case DateGreaterThanEqual: return DateGreaterThanEqual;     
      case DateRange: return DateRange;            
      default:
        return null; // operators without an SQL counterpart
    }
  }
}
