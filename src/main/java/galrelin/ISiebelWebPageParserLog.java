/*
 * Declares one method that receives an int level and a text, and returns an int.
 */
package galrelin;

public interface ISiebelWebPageParserLog
{
	public int logProcess(int level, String text);
}
