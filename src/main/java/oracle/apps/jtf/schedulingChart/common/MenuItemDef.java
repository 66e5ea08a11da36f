package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;

/**
 * MenuItemDef is an abstract class that defines the basic structure of a component
 * that models a menu item.<br>
 * The subtypes of this would be MenuItem or simpy called item, MenuSeparator and
 * SubMenu.
 */
public abstract class MenuItemDef implements Persistable
{
	/** RCS id and its revision number */
	public final static String RCS_ID =
		"$Header: MenuItemDef.java 115.4 2004/05/13 02:36:14 devuser noship $";
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingCommand.common");

	/** Defines a Menu Item object. Make sure that this is not a subclass of a derivative
	 * of MenuItem.
	 */
	public final static int MENU_ITEM = 1;
	
	/** Defines a Menu Separator object. */
	public final static int MENU_SEPARATOR = 2;
	
	/** Defines a Sub-menu object */
	public final static int SUB_MENU = 3;
	
	/**
	 * Gets the type of the MenuItemDef object.<br>
	 * Subtypes of this can be MENU_ITEM, MENU_SEPARATOR or SUB_MENU
	 * @return MENU_ITEM, MENU_SEPARATOR or SUB_MENU.
	 */
	public abstract int getType();

	/**
	 * Gets the String representation of a MenuItemDef object.
	 * @return A String representation of a MenuItemDef object.
	 */
	public abstract String toString();

	/**
	 * Reads a MenuItemDef object as a Stream.
	 * @param reader The PersistableReader object that reads an Object from a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be read from a Stream.
	 * @throws ClassNotFoundException Indicates that a Class cannot be found.
	 */
	public abstract void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException;

	/**
	 * Writes a MenuItemDef object using a PersistableWriter object.
	 * @param writer The PersistableWriter object that writes an Object to a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be written to a Stream.
	 */
	public abstract void writeTo(PersistableWriter writer) throws IOException;
}
