package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;

/**
 * MenuItem is a subtype of the abstract class MenuItemDef class.<br>
 * MenuItem is capable of triggering actions whenever it is clicked.
 */
public class MenuItem extends MenuItemDef
{
	/** RCS id and its revision number */
	public final static String RCS_ID =
		"$Header: MenuItem.java 115.3 2005/03/14 21:19:32 devuser noship $";
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingCommand.common");

	/**
	 * Construct a MenuItem object with the specified action code and prompt.
	 * @param sActionCode The action code of this menu object
	 * @param sPrompt The text to be displayed by this menu object
	 * @throws DeveloperNullParamException if sActionCode or sPrompt is null.
	 */
	public MenuItem( String sActionCode, String sPrompt )
	{
		if( sActionCode == null )
		{
			throw new DeveloperNullParamException( "MenuItem", "sActionCode" );
		}
		else if( sPrompt == null )
		{
			throw new DeveloperNullParamException( "MenuItem", "sPrompt" );
		}
	
		m_sActionCode = sActionCode;
		m_sPrompt = sPrompt;
	}
	
	/**
	 * Construct a MenuItem object with the specified action code, prompt
	 * and enable flag.
	 * @param actionCode The action code of this menu object
	 * @param prompt The text to be displayed by this menu object
	 * @param enable The menu's enable flag, true will state that the menu item is enable
	 * and false in disable otherwise.
	 */
	public MenuItem(String actionCode, String prompt, boolean enable)
	{
		this(actionCode, prompt);
		m_enabled = enable;
	}
	
	/**
	 * Construct a MenuItem object.
	 */
	MenuItem()
	{
	}
	
	/**
	 * Get the action code of this menu item.<br>
	 * Action codes are used when the SchedulingChart properly interprets an action triggered
	 * by an end-developer. <br>
	 * Action codes can either be human-readable text or direct URL key-words.
	 * @return the Action Code associated with this MenuItem.
	 */
	public String getActionCode()
	{
		return m_sActionCode;
	}
	
	/**
	 * Set the action code of this menu item. <br>
	 * Action codes are used when the SchedulingChart properly interprets an action triggered
	 * by an end-developer. <br>
	 * Action codes can either be human-readable text or direct URL key-words.
	 * @param actionCode The new Action Code to be assigned to this MenuItem.
	 */
	public void setActionCode(String actionCode)
	{
		m_sActionCode = actionCode;
	}
	
	/**
	 * Get the prompt used on this menu item object.<br>
	 * Prompts are text that will be displayed on the visible menu so end-developers can
	 * have an idea about what to do or what to expect after clicking the menu item object.
	 * @return A String representation of the Prompt.
	 */
	public String getPrompt()
	{
		return m_sPrompt;
	}
	
	/**
	 * Set the prompt used on this menu item object.<br>
	 * Prompts are text that will be displayed on the visible menu so end-developers can
	 * have an idea about what to do or what to expect after clicking the menu item object.
	 * @param prompt The new Prompt to be assigned to this MenuItem.
	 */
	public void setPrompt(String prompt)
	{
		m_sPrompt = prompt;
	}
	
	/**
	 * Determine if the menu is enabled or not.<br>
	 * Disable menus can still be seen but impossible to clic and invoke any action. 
	 * @return true if the menu is enable and false if the prompt is disable.
	 */
	public boolean isEnabled()
	{
		return m_enabled;
	}

	/**
	 * Set the menu enable or not.<br>
	 * Disable menus can still be seen but impossible to clic and invoke any action. 
	 * @param enable the menu enable flag
	 */
	public void setEnabled( boolean enable )
	{
		m_enabled = enable;
	}
	
	/**
	 * Writes a MenuItem object using a PersistableWriter object.
	 * @param writer The PersistableWriter object that writes an Object to a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be written to a Stream.
	 */
	public void writeTo(PersistableWriter writer) throws IOException
	{
		writer.writeString( m_sActionCode );
		writer.writeString( m_sPrompt );
		writer.writeBoolean( m_enabled );
	}

	/**
	 * Reads a MenuItem object as a Stream.
	 * @param reader The PersistableReader object that reads an Object from a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be read from a Stream.
	 * @throws ClassNotFoundException Indicates that a Class cannot be found.
	 */
	public void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException
	{
		m_sActionCode	= reader.readString();
		m_sPrompt		= reader.readString();
		m_enabled		= reader.readBoolean();
	}
	
	/**
	 * Gets the Type of this MenuItemDef object.
	 * @return MenuItemDef.MENU_ITEM
	 */
	public int getType()
	{
		return MENU_ITEM;
	}
	
	/**
	 * Gets the String representation of a MenuItem object.
	 * @return "" empty String
	 */
	public String toString()
	{
		return "";
	}
	
	private String m_sActionCode = "";
	private String m_sPrompt = "";
	private boolean m_enabled = true;
}
