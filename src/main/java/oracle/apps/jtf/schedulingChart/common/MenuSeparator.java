package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;

/**
 * MenuSeparator models a Separator used in a MenuItem's Popup Menu.
 * A MenuSeparator is a mere visual marker that clicks or any other mouse event
 * on this component has no effect on the application at all. It is simple used
 * to visually segregate and organize a Popup Menu. 
 */
public class MenuSeparator extends MenuItemDef
{
	/** RCS id and its revision number */
	public final static String RCS_ID =
		"$Header: MenuSeparator.java 115.2 2004/07/09 21:47:09 devuser noship $";
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingCommand.common");

	/**
	 * MenuSeparator constructor.
	 */
	public MenuSeparator()
	{
	}
	
	/**
	 * Writes a MenuSeparator object using a PersistableWriter object.
	 * @param writer The PersistableWriter object that writes an Object to a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be written to a Stream.
	 */
	public void writeTo(PersistableWriter writer) throws IOException
	{
	}

	/**
	 * Reads a MenuSeparator object as a Stream.
	 * @param reader The PersistableReader object that reads an Object from a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be read from a Stream.
	 * @throws ClassNotFoundException Indicates that a Class cannot be found.
	 */
	public void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException
	{
	}
	
	/**
	 * Gets the Type of this MenuItemDef object.
	 * @return MenuItemDef.MENU_SEPARATOR.
	 */
	public int getType()
	{
		return MENU_SEPARATOR;
	}
	
	/**
	 * Gets the String representation of a MenuSeparator object.
	 * @return A String representation of a MenuSeparator object.
	 */
	public String toString()
	{
		return "MENU_SEPARATOR";
	}
}
