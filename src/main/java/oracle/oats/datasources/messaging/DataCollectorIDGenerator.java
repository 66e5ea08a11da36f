package oracle.oats.datasources.messaging;

/**
 * Hands out ids "dc0", "dc1", and so on from a process-wide counter.
 */
public class DataCollectorIDGenerator
{
	private static final String DC_PREFIX = "dc";
	
	static int s_id = 0;
	
	public static synchronized String newId()
	{
		// Synchronized, so concurrent callers each get a distinct id.
		return DC_PREFIX + s_id++;
	}
	
	public static String peekId()
	{
		// Shows the id the next newId() call will return, without using it up.
		return DC_PREFIX + s_id;
	}
}
