package oracle.apps.wip.shopfloor.common;

/*****************************************************************************
 * Models an interior node of the GUI tree; (will probably grow icons,
 * item templates, etc.) Totally passive class with non-private data
 * members allows the <code>NavigationServer</code> to load and
 * instantiate a modifiable template tree of them.
 *
 * @see StaticNodeTemplate
 * @see NodeTemplate
 * @see EventTemplate
 * @see IconTemplate
 * @see AttributeTemplate
 * @see ClientItemTemplate
 * @see EWT_DBColumn
 * @see NavigationFrame
 * @see NavigationServer
 ****************************************************************************/
public class InstanceNodeTemplate extends NodeTemplate
{
   public static final String RCS_ID =
      "$Header: InstanceNodeTemplate.java 120.0 2005/05/25 08:40:56 appldev noship $";

   /**
    * Fully qualified view instance name that should be used
    * to back this node if it's unique w.r.t. the given
    * concrete class that implements the <code>EWT_ViewRef</code>
    * interface, null otherwise.
    *
    * @see EWT_ViewRef
    */
   public String view = null;

   /**
    * Simplified view instance name that should be used
    * instead of view, possibly null.
    */
   public String simpleView = null;

   /**
    * View column to be rendered as this node's label on
    * the GUI, possibly null.
    */
   public String labelColumn = null;

   /**
    * View column identifying an icon within the referenced
    * <code>NodeCellRenderer</code>'s collection of known icons, or null.
    */
   public String iconColumn = null;

   /**
    * View column identifying a color within the referenced
    * <code>NodeCellRenderer</code>'s collection of known colors, or null.
    */
   public String colorColumn = null;

   /**
    * Ordered list of EWT_DBColumn's that should identify node instances
    * of this template uniquely and completely; for queries related to a node's
    * instances, the Navigation Server uses this.
    */
   public String[] canonicalUKcolumns = null;

   /**
    * An optional phrase to append to the default order-by clause, which is
    * canonicalUKcolumns.
    */
   public String orderByClause = null;

   /**
    * When non-null, the fully qualified name of a Java class that should be
    * instantiated and executed to update this node's value.
    *
    * @see EntryForm
    */
   public String entryFormClassName = null;

   /**
    * When adding a child (foreign key template), and setting its
    * foreignKeyClause, don't rely on this name always being meaningful: for
    * multi-viewref child nodes, there may not be such a single view.
    *
    * @see #addChild(InstanceNodeTemplate, String)
    * @see DataProvider
    */
   protected String foreignKeyClause = null;

   /**
    * Returns the foreign key clause set when this node was added as a child.
    *
    * @see DataProvider
    */
   public final String getForeignKeyClause()
   {
      return foreignKeyClause;
   }

   /**
     * Returns enumeration of entry forms for just this node.
     */
   public java.util.Enumeration getContextEntryForms()
   {
      // A node's own entry form takes precedence; the result then holds exactly that one class
      // name.
      if ( entryFormClassName != null )
      {
         java.util.Vector contextEntryForms = new java.util.Vector();
         contextEntryForms.addElement(entryFormClassName);
         return contextEntryForms.elements();
      }

      // A node without its own form takes its parent's context forms, and the parent may defer
      // further up, so the lookup climbs until a node with a form or the root is reached.
      if ( parent != null ) // Defer to parent, who may also defer
      {
         return parent.getContextEntryForms();
      }
      else // Root case
      {
         // For non-editable roots, this will often return an empty enumeration
         return getSubtreeEntryForms();
      }
   }
} // end class InstanceNodeTemplate
