package oracle.oats.scripting.modules.basic.api;

/**
 * Operators for {@link BasicTest} functions and methods.  For values and applicable comparisons 
 * see documentation within appropriate enum fields.
 * Enum fields are segmented by type and strings, integers and date types are appropriately used 
 * with associated {@link BasicTest#getValue()} or {@link BasicTest#getIntValue()} 
 *
 * @oads.api public
 */
public enum BasicTestOperator
{
	/** Exact string match.  {@link BasicTest#getValue()} is string to match*/
	StringExact, 
	/** Wild card string match.  {@link BasicTest#getValue()} is string to match*/
	StringWildCard, 
	/** Reg Exp string match.  {@link BasicTest#getValue()} is string to match*/
	StringRegularExpression, 
	/** Equal integer match.  {@link BasicTest#getIntValue()} is value to match */
	IntEqual, 
	/** Not equal integer match.  {@link BasicTest#getIntValue()} is value to not match */
	IntNotEqual, 
	/** Less than integer match.  {@link BasicTest#getIntValue()} is upper bound */
	IntLessThan, 
	/** Greater than integer match.  {@link BasicTest#getIntValue()} is lower bound */
	IntGreaterThan, 
	/** Less than equal integer match.  {@link BasicTest#getIntValue()} is upper bound */
	IntLessThanEqual, 
	/** Greater than equal integer match.  {@link BasicTest#getIntValue()} is lower bound */
	IntGreaterThanEqual, 
	/** Range integer match.  {@link BasicTest#getIntValue()} to {@link BasicTest#getIntEndValue()} */
	IntRange,
	/** Equal date match.  {@link BasicTest#getValue()} is value to match */
	DateEqual, 
	/** Not equal date match.  {@link BasicTest#getValue()} is value to not match */
	DateNotEqual, 
	/** Less than date match.  {@link BasicTest#getValue()} is upper bound */
	DateLessThan, 
	/** Greater than date match.  {@link BasicTest#getValue()} is lower bound */
	DateGreaterThan, 
	/** Less than equal date match.  {@link BasicTest#getValue()} is upper bound */
	DateLessThanEqual, 
	/** Greater than equal date match.  {@link BasicTest#getValue()} is lower bound */
	DateGreaterThanEqual, 
	/** Range date match.  {@link BasicTest#getValue()} to {@link BasicTest#getEndValue()} */
	DateRange,
	/** Boolean match.  Over all test result of truth {@link BasicTest#getBooleanValue()} */
	BooleanEqual
}
