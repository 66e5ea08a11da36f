package oracle.apps.wip.shopfloor.common;

/*****************************************************************************
 * Models a context region attribute within the <code>NavigationFrame</code>
 * Totally passive class with non-private data members allows the
 * <code>NavigationServer</code> to load and instantiate a modifiable
 * template tree of them.
 *
 * @see ContextRegion
 * @see EWT_DBColumn
 * @see NavigationFrame
 * @see NavigationServer
 * @see IconTemplate
 * @see EventTemplate
 * @see ClientItemTemplate
 *
 * </p><b>Client Or Server: </b> Client
 ****************************************************************************/
public class AttributeTemplate extends ClientItemTemplate implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: AttributeTemplate.java 120.0 2005/05/25 08:45:44 appldev noship $";

   /**
    * Display mode flag: shown in the context region.
    */
   public static final int CONTEXT_REGION = 0x00000001;

   /**
    * Display mode flag: shown in the properties list.
    */
   public static final int PROPERTIES_LIST = 0x00000002;

   /**
    * Corresponding context region attribute's database column name.
    */
   public String viewColumn;

   /**
    * One or a combination (OR the flags together) of the bitmask
    * constants in this class, for determining how to display this
    * widget.
    *
    * @see #CONTEXT_REGION
    * @see #PROPERTIES_LIST
    */
   public int displayModeMask;

   /**
    * Full constructor.
    *
    * @param viewColumn see <b>viewColumn</b>.
    * @param messageOwner the module of ownership of a label name
    * @param messageName see <b>messageName</b>.
    * @param displayModeMask see <b>displayModeMask</b>.
    */
   public AttributeTemplate(final String  viewColumn,
                            final String  messageOwner,
                            final String  messageName,
                            final int     displayModeMask)
   {
      // The label is identified by the pair messageOwner and messageName, both inherited from
      // ClientItemTemplate; neither is checked here, so either may be null.
      this.viewColumn = viewColumn;
      this.messageOwner = messageOwner;
      this.messageName = messageName;
      // A mask of 0 sets no display flag, so the attribute shows neither in the context region nor
      // in the properties list.
      this.displayModeMask = displayModeMask;
   }

   /**
    * Constructor - no display mode, no label.
    */
   public AttributeTemplate(final String viewColumn)
   {
      // Leaves the label unset and the mask at 0, so the attribute is not displayed in either
      // place.
      this(viewColumn, null, null, 0);
   }

   /**
    * Constructor - properties list display mode.
    */
   public AttributeTemplate(final String viewColumn, final String owner,final String messageName)
   {
      // Only PROPERTIES_LIST is set here; to show the attribute in the context region too, use the
      // full constructor with CONTEXT_REGION | PROPERTIES_LIST, which gives a mask of 3.
      this(viewColumn, owner, messageName, PROPERTIES_LIST);
   }
}
