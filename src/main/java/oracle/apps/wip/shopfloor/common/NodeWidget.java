package oracle.apps.wip.shopfloor.common;

/*****************************************************************************
 * Models the visual and contextual settings of an entry in a
 * widget collection attached to a more passive template object
 * like <code>EventTemplate</code>.
 *
 * @see EventTemplate
 * @see IconTemplate
 * @see BaseTemplateTree
 * @see ClientItemTemplate
 * @see EWT_DBColumn
 * @see NavigationFrame
 * @see NavigationServer
 ****************************************************************************/
public class NodeWidget implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: NodeWidget.java 120.0 2005/05/24 18:28:08 appldev noship $";

   /**
    * The <code>TAB_PAGE</code> widget type: a tabbed page.
    */
   public static final int TAB_PAGE = 0x00000001;

   /**
    * The <code>BUTTON</code> a member of the list in Context Region(CR).
    */
   public static final int BUTTON = 0x00000002;

   /**
    * The <code>Property</code> displays a property(attribute) in a widgetset in CR.
    */
   public static final int PROPERTY = 0x00000003;

   /**
    * User customizable identifier for this general widget
    */
   public String name;

   /**
    * User-friendly display string.
    */
   public String label;

   /**
    * Fully qualified name of the class to load and add to the value list we're part of.
    */
   public String className;

   /**
    * Shows if this is a tabbed page or a button in a list or a property
    *
    * @see #TAB_PAGE
    * @see #BUTTON
    * @see #PROPERTY
    */
   public int type;

   /**
    * Whether the widget is enabled.
    */
   public boolean enabled;

   /**
    * The only constructor.
    *
    * @param name see <b>name</b>.
    * @param label see <b>label</b>.
    * @param className see <b>className</b>.
    * @param type see <b>type</b>.
    * @param enabled see <b>enabled</b>.
    */
   public NodeWidget(final String  name,
                     final String  label,
                     final String  className,
                     final int     type,
                     final boolean enabled)
   {
      this.name = name;
      this.label = label;
      this.className = className;
      this.type       = type;
      this.enabled    = enabled;
   }
}
