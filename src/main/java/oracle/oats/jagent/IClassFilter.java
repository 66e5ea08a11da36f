package oracle.oats.jagent;

/**
 * <code>IClassFilter</code> is to be implemented by objects wishing to accept or reject Types
 * based on some criteria.
 */
public interface IClassFilter
{
	/**
	 * Determines if a specified Class conforms to the filter criteria.
	 * <p>
	 * @param type
	 *           The class type to validate
	 * @return 
	 *           True if the type conforms; otherwise false
	 */
	public abstract boolean accept(Class type);
}
