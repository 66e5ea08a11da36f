package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;

/**
 * MenuDef construct the chart's menu.<br>
 * It holds MenuItemDef objects: MenuItem, MenuSeparator and SubMenu.
 */
public class MenuDef implements Persistable {

	/** RCS id and its revision number */
	public final static String RCS_ID =
		"$Header: MenuDef.java 115.5 2005/03/14 21:19:28 devuser noship $";
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");	

	/**
	 * Construct a MenuDef object with the specified name.
	 * @param sMenuName The name of the MenuDef.
	 * @throws DeveloperNullParamException if sMenuName is null.
	 */
	public MenuDef(String sMenuName)
	{
		if (sMenuName == null)
		{
			throw new DeveloperNullParamException("MenuDef", "sMenuName");
		}
		
		m_sMenuName = sMenuName;
	}
	
	/**
	 * Construct a MenuDef
	 */
	MenuDef()
	{
		
	}
	
	/**
	 * Adds a MenuItemDef object to this MenuDef object.<br>
	 * The subclasses of MenuItemDef are: MenuItem, MenuSeparator and SubMenu.
	 * @param itemDef a MenuItemDef sub-object to be added to this MenuDef object.
	 */
	public void add( MenuItemDef itemDef )
	{
		m_menuItemDefs.addElement( itemDef );
	}
	
	/**
	 * Gets the name of this MenuDef object.
	 * @return This MenuDef object's name.
	 */
	public String getMenuName()
	{
		return m_sMenuName;
	}
	
	/**
	 * Get a particular MenuItemDef object from this MenuDef object's menu-item container.
	 * @param iIndex The index of the desired MenuItemDef object in this MenuDef's
	 * MenuItem-containing Vector.
	 * @return The MenuItemDef sub-object at the specified index. This can be a MenuItem, MenuSeparator of SubMenu object.
	 */
	public MenuItemDef getMenuItemDef( int iIndex )
	{
		return (MenuItemDef)m_menuItemDefs.elementAt( iIndex );
	}
	
	/**
	 * Gets the Type of the MenuItemDef object that is contained at the given index.<br>
	 * The Type can be either MenuItemDef.MENU_ITEM, MenuItemDef.MENU_SEPARATOR or MenuItemDef.SUB_MENU.
	 * @param iIndex The index of the desired MenuItemDef object in this MenuDef's
	 * MenuItem-containing Vector.
	 * @return The Type of the MenuItemDef object that is contained at the given index.
	 */
	public int getMenuItemType( int iIndex )
	{
		return  ( (MenuItemDef)m_menuItemDefs.elementAt(iIndex) ).getType();
	}
	
	/**
	 * Gets the number of MenuItemDef objects contained in this MenuDef object's
	 * MenuItem-containing Vector.
	 * @return Total number of MenuItemDef objects contained in this MenuDef's
	 * menu-item container.
	 */
	public int getMenuItemCount()
	{
		return m_menuItemDefs == null ? 0:m_menuItemDefs.size();
	}
	
	/**
	 * Writes a MenuDef object using a PersistableWriter object.
	 * @param writer The PersistableWriter object that writes an Object to a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be written to a Stream.
	 */
	public void writeTo( PersistableWriter writer ) throws IOException
	{
		int iCount = m_menuItemDefs.size();
		int i;
		
		writer.writeString( m_sMenuName );
		writer.writeInt( iCount );
	
		for( i=0; i<iCount; i++ )
		{
			writer.writeInt( ( ( MenuItemDef )m_menuItemDefs.elementAt( i )).getType() );
			( ( MenuItemDef )m_menuItemDefs.elementAt( i )).writeTo( writer );
		}
	}
	
	/**
	 * Reads a MenuDef object as a Stream.
	 * @param reader The PersistableReader object that reads an Object from a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be read from a Stream.
	 * @throws ClassNotFoundException Indicates that a Class cannot be found.
	 */
	public void readFrom( PersistableReader reader ) throws IOException, ClassNotFoundException
	{
		int iCount;
		int i;
		
		m_sMenuName = reader.readString();
		iCount = reader.readInt();
		m_menuItemDefs = new Vector( iCount );
	
		for( i=0; i<iCount; i++ )
		{
			switch( reader.readInt() )
			{
				case MenuItemDef.MENU_ITEM:
					MenuItem item = new MenuItem();
					item.readFrom( reader );
					m_menuItemDefs.addElement( item );
				
					break;
				
				case MenuItemDef.MENU_SEPARATOR:
					MenuSeparator separator = new MenuSeparator();
					separator.readFrom( reader );
					m_menuItemDefs.addElement( separator );
				
					break;
			
				case MenuItemDef.SUB_MENU:
					SubMenu subMenu = new SubMenu();
					subMenu.readFrom( reader );
					m_menuItemDefs.addElement( subMenu );
				
					break;
			}
		}
	}
	
	private Vector m_menuItemDefs = new Vector();
	private String m_sMenuName;
}
