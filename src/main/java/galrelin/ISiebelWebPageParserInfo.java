/*
 * Declares one method that receives an info record as six strings and returns an int.
 */
package galrelin;

public interface ISiebelWebPageParserInfo
{
	public int infoProcess(String timestamp, String level, String type, String position, String src, String info);
}
