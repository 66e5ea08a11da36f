/*
 * Describes a menu entry that opens a nested menu, made of a prompt string and a MenuDef, and
 * writes it to or reads it from a Persistable stream. The public constructor builds one for
 * sending. The package-level no-argument constructor makes an empty one that readFrom then fills.
 */
package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;

/**
 * <code>SubMenu</code>
 * defines a sub-menu item with a prompt and its own menu definition.
 *
 *
*/
public class SubMenu extends MenuItemDef {

	public final static String RCS_ID =
	  "$Header: SubMenu.java 115.2 2005/03/14 21:19:45 devuser noship $";
	public final static boolean RCS_ID_RECORDED =
	    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingCommand.common");


    /**
     * Constructor for Submenu
     */
    public SubMenu(String sPrompt, MenuDef menuDef)
    {
        if(sPrompt == null)
        {
            // Both arguments are required because writeTo writes the prompt and then the nested
            // definition.
            throw(new DeveloperNullParamException("SubMenu", "sPrompt"));
        }
        if(menuDef == null)
        {
            throw(new DeveloperNullParamException("SubMenu", "menuDef"));
        }
        m_sPrompt = sPrompt;
        m_subMenuDef = menuDef;
    }


    /**
     * Constructor
     */
    SubMenu()
    {

    }

    /**
     * Get prompt string
     */
    public String getPrompt()
    {
        return m_sPrompt;
    }

    /**
     * Set Prompt
     */
    public void setPrompt(String sPrompt)
    {
        m_sPrompt = sPrompt;
    }

    /**
     * Persistable-interface
     *  @see oracle.apps.jtf.clientUtil.Persistable
    */
    public void writeTo(PersistableWriter s)
        throws IOException
    {
        s.writeString(m_sPrompt);
        // The nested MenuDef writes itself right after the prompt, so a sub-menu holding further
        // sub-menus is written recursively.
        m_subMenuDef.writeTo(s);
    }

    /**
     * Persistable Interface
     *  @see oracle.apps.jtf.clientUtil.Persistable
    */
    public void readFrom(PersistableReader s)
        throws IOException, ClassNotFoundException
    {
        m_sPrompt = s.readString();
        // A new MenuDef is made before reading because an instance from the no-argument
        // constructor has none. On such an instance readFrom must run before writeTo or
        // getSubMenuDef.
        m_subMenuDef = new MenuDef();
        m_subMenuDef.readFrom(s);
    }


    /**
    * Get the sub-menu def
    */
    public MenuDef getSubMenuDef()
    {
        return m_subMenuDef;
    }

    /**
     * Object type
     */
    public int getType()
    {
        return 3;
    }

    /**
     * tracing
     */
    public String toString()
    {
        return "";
    }

    // members
    private String m_sPrompt = "";
    private MenuDef m_subMenuDef;

}
