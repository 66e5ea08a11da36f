package oracle.apps.wip.shopfloor.common;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.util.Debug;

/*****************************************************************************
 * Abstract base class for StaticNodeTemplate and InstanceNodeTemplate.
 * Totally passive class with non-private data members allows the
 * <code>NavigationServer</code> to load and instantiate a modifiable
 * template tree of them.
 *
 * @see StaticNodeTemplate
 * @see InstanceNodeTemplate
 * @see EventTemplate
 * @see IconTemplate
 * @see AttributeTemplate
 * @see ClientItemTemplate
 * @see EWT_DBColumn
 * @see NavigationFrame
 * @see NavigationServer
 ****************************************************************************/
public abstract class NodeTemplate extends ClientItemTemplate implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: NodeTemplate.java 120.1 2005/06/02 12:30:09 appldev  $";

   public String toString()
   {
      StringBuffer sb = new StringBuffer();

      appendStringRepresentingSubtree(this, "", sb);

      return sb.toString();
   }

   /**
    * Convenience method for referencing the method in our immediate parent class,
    * as opposed to the methods specialized for various possible actual types of
    * 'this' (up the subclass chain.)
    */
   private String super_toString()
   {
      // Calls ClientItemTemplate.toString so that a node's own line does not recurse into this
      // class's subtree dump.
      return super.toString();
   }

   private static void appendStringRepresentingSubtree(NodeTemplate ncTmpl, String prefix, StringBuffer buf)
   {
      // Each node adds one line, then its widgets, then its children indented three more spaces;
      // for example, a root with one child prints the child's line with the prefix "   ".
      buf.append(prefix + "* node " + ncTmpl.nodeTemplateID + ": " + ncTmpl.super_toString() + "\n");

      for (int i = 0, limit = ncTmpl.getWidgetCount(); i < limit; ++i)
      {
         buf.append(prefix + " widget " + i + ": "
                    + ncTmpl.getWidget(i).toString() + "\n");
      }

      // Reassigning the parameter only changes this call's copy, so sibling subtrees keep the same
      // indentation.
      prefix = prefix + "   ";
      for (int i = 0, limit = ncTmpl.getChildCount(); i < limit; ++i)
      {
         NodeTemplate ncTmplChild = ncTmpl.getChild(i);
         appendStringRepresentingSubtree(ncTmplChild, prefix, buf);
      }
   }

   /**
    * Identifier of this node template, -1 while unassigned.
    */
   protected int nodeTemplateID = -1;

   ///////////////////////////////////////////////////////////////////////////
   //
   // Various child management stuff, tree management stuff
   //
   ///////////////////////////////////////////////////////////////////////////

   private Vector children = null;

   /**
    * Returns true when this node currently has no children.
    */
   public final boolean isLeaf()
   {
      return getChildCount() == 0;
   }

   /**
    * Returns the number of children, where such objects have been
    * instantiated and associated with this node.
    *
    * @return an int >= 0.
    */
   public final int getChildCount()
   {
      return getVectorSize(children);
   }

   /**
    * Tells whether this node can have children.
    *
    * @return -2 for a leaf (cannot have children), -1 otherwise
    * (unlimited children).
    */
   public final int getPotentialChildCount()
   {
      // A node with no children at present is reported as one that cannot have children (-2), so
      // this result can change once a child is added.
      return isLeaf() ? -2 : -1;
   }

   /**
    * Retrieve a particular child. Legal indices range on
    * [0, getChildCount()-1].
    *
    * @param idx which child to get, on this call-zero-based index.
    * @return the indicated child
    */
   public final NodeTemplate getChild(int idx)
   {
      // Throws NullPointerException when no child was ever added, because the vector is created
      // lazily.
      return (NodeTemplate) children.elementAt(idx);
   }

   private static final int getVectorSize(Vector vector)
   {
      return ((vector == null) ? 0 : vector.size());
   }

   ///////////////////////////////////////////////////////////////////////////
   //
   // Widget (ClientItemTemplate) management
   //
   ///////////////////////////////////////////////////////////////////////////

   private Vector widgets = null;

   /**
    * Returns the number of widgets associated with this node.
    *
    * @return an int >= 0.
    */
   public final int getWidgetCount()
   {
      return getVectorSize(widgets);
   }

   /**
    * Appends a widget to this node.
    */
   public final void addWidget(ClientItemTemplate widget)
   {
      if (widgets == null)
         widgets = new Vector();

      widgets.addElement(widget);
   }

   /**
    * Removes one widget.
    *
    * @param idx which widget to remove, on this call-zero-based index.
    */
   public final void removeWidget(int idx)
   {
      // Throws NullPointerException when no widget was ever added, because the vector is created
      // lazily.
      widgets.removeElementAt(idx);
   }

   /**
    * Retrieve a particular widget. Legal indices range on
    * [0, getWidgetCount()-1].
    *
    * @param idx which widget to get, on this call-zero-based index.
    * @return the indicated widget
    */
   public final ClientItemTemplate getWidget(int idx)
   {
      return (ClientItemTemplate) widgets.elementAt(idx);
   }

   ///////////////////////////////////////////////////////////////////////////
   //
   // Parent (ancestor) management
   //
   ///////////////////////////////////////////////////////////////////////////

   /**
    * Pointer to the parent node. If this field is null, this node
    * template is a root.
    */
   protected NodeTemplate parent = null;

   /**
    * Returns parent in the UI tree represented by _this_ NodeTemplate.
    */
   public final NodeTemplate getParent()
   {
      return parent;
   }

   /**
    * Returns true when we're a root node, we don't want ancestor node queries
    * to iterate up past this point.
    */
   public final boolean isRoot()
   {
      return parent == null;
   }

   ///////////////////////////////////////////////////////////////////////////
   //
   // Child (descendant) management
   //
   ///////////////////////////////////////////////////////////////////////////

   /**
    * Given a static child, adds it; given
    * an instance node template, adds it and sets its work fields so that we can in
    * the future determine which view provided its parent's instances, and the
    * foreign key that relates those parents to this one's instances.
    *
    * @param child a somehow created node instance
    */
   public final void addChild(StaticNodeTemplate child)
   {
      addGenericChild(child);
   }

   /**
    * @see #addChild(StaticNodeTemplate).
    */
   public final void addChild(InstanceNodeTemplate child,
                              String                foreignKeyClause)
   {
      addGenericChild(child);
      // The clause is set after the child is attached and is kept only on the child, where
      // getForeignKeyClause reads it.
      child.foreignKeyClause = foreignKeyClause;
   }

   private void addGenericChild(NodeTemplate child)
   {
      // A node may have only one parent; attaching the same node twice trips this assertion.
      Debug.ourAssert(child.parent == null);
      child.parent = this;
      if (children == null)
         children = new Vector();

      children.addElement(child);
   }

   /**
    * Removes one child.
    *
    * @param idx which child to remove, on this call-zero-based index.
    */
   public final void removeChild(int idx)
   {
      // The removed child's parent field is left pointing at this node, so adding it to another
      // node fails the single-parent assertion.
      children.removeElementAt(idx);
   }

   /**
    * Returns the closest proper ancestor that is an InstanceNodeTemplate,
    * or null when there is none.
    */
   public final InstanceNodeTemplate getParentInstanceNode()
   {
      // Starts at the parent, so this node itself is never returned even when it is an instance
      // node.
      NodeTemplate ancestor = this.parent;

      while (ancestor != null)
      {
         if (ancestor instanceof InstanceNodeTemplate)
         {
            return (InstanceNodeTemplate) ancestor;
         }
         ancestor = ancestor.parent;
      }

      return null;
   }

   /**
    * Given any node in a subtree, returns the nearest instance node template
    * (itself or an ancestor) that determines its subtree's base view.
    */
   public final InstanceNodeTemplate getDataSourceNodeTemplate()
   {
      if (this instanceof InstanceNodeTemplate)
      {
         return (InstanceNodeTemplate) this; // Self case
      }

      InstanceNodeTemplate instanceNode = getParentInstanceNode();
      // Every static node must lie under some instance node; a static root with no instance
      // ancestor fails this assertion.
      Debug.ourAssert(instanceNode != null);
      return instanceNode;
   }

   /**
    * Collects the instance node templates in this subtree whose view
    * matches the given view name.
    *
    * @param viewname the name we're looking for.
    * @param enableAliasing when true, only views equal to viewname
    * (ignoring case) count; when false, views whose name contains viewname
    * count as well.
    *
    * @see EWT_ViewRef
    * @see EWT_DataProvider
    * @see #_findSubtreeViewUsers
    */
   public InstanceNodeTemplate []findSubtreeViewUsers(String  viewname,
                                                      boolean enableAliasing)
   {
      Vector foundNodes = new Vector();

      _findSubtreeViewUsers(this, viewname, foundNodes, enableAliasing);

      InstanceNodeTemplate []result =
         new InstanceNodeTemplate[foundNodes.size()];

      foundNodes.copyInto(result);

      return result;
   }

   /**
    * Shorthand one-arg version for commonly reached code path: wants exact
    * match only.
    */
   public InstanceNodeTemplate []findSubtreeViewUsers(String viewname)
   {
      return findSubtreeViewUsers(viewname, true);
   }

   /**
    * Helper for {@link #findSubtreeViewUsers}, recursively collects.
    *
    * @param nct where we're looking right now.
    * @param viewname identifies target view.
    * @param foundNodes vector that will, at the end, have the matching
    * instance node templates in it.
    * @param enableAliasing same as in {@link #findSubtreeViewUsers}.
    *
    * @see EWT_ViewRef
    * @see EWT_DataProvider
    */
   private static void _findSubtreeViewUsers(NodeTemplate nct,
                                             String       viewname,
                                             Vector       foundNodes,
                                             boolean      enableAliasing)
   {
      // viewname must not be null. An exact case-insensitive match always counts; a substring
      // match, which is case-sensitive, counts only when enableAliasing is false and the view is
      // non-null.
      if ((nct instanceof InstanceNodeTemplate) &&
          (viewname.equalsIgnoreCase(((InstanceNodeTemplate) nct).view) ||

           // or no exact match was asked for, and the non-null view name
           // contains the one specified
           !enableAliasing
           && ((InstanceNodeTemplate) nct).view != null &&
           -1 != ((InstanceNodeTemplate) nct).view.indexOf(viewname)))
      {
         foundNodes.addElement(nct);
      }

      // Children are visited last to first, so results come in pre-order, with the node first and
      // its siblings in reverse order.
      for (int i = nct.getChildCount() - 1; i >= 0; --i)
      {
         _findSubtreeViewUsers(nct.getChild(i), viewname, foundNodes, enableAliasing);
      }
   }

   /**
    * @return the number of canonical unique key columns of this node's
    * data source template.
    */
   public final int getKeyElementCount()
   {
      InstanceNodeTemplate tmplIncorporatingAllNeedfulThings = getDataSourceNodeTemplate();

      // Throws NullPointerException when the data source node has no canonicalUKcolumns.
      return tmplIncorporatingAllNeedfulThings.canonicalUKcolumns.length;
   }

   /**
    * Build an array of nodes, potentially empty, that form the path from
    * wrtAncestor down to nctLowest, both included.
    *
    * @param wrtAncestor ancestor where the path starts.
    * @param nctLowest node where the path ends.
    * @param instancePathOnly pass true to have NON-instancenode tmpls screened out
    */
   public static NodeTemplate []getTemplatePath(NodeTemplate wrtAncestor,
                                                NodeTemplate nctLowest, boolean instancePathOnly)
   {
      // Accumulate the desired path, in reverse.
      Vector vPath = new Vector();

      // wrtAncestor must be nctLowest itself or one of its ancestors; otherwise the walk reaches
      // null and the assertion fails.
      for (NodeTemplate nct = nctLowest; ; nct = nct.getParent())
      {
         Debug.ourAssert(nct != null);

         if (instancePathOnly == false || nct instanceof InstanceNodeTemplate)
            vPath.addElement(nct);

         // The check comes after the add so that wrtAncestor is included; when instancePathOnly is
         // set it is still skipped if it is static.
         if (nct == wrtAncestor) // Do this after adding the identified ancestor
         {
            break;
         }
      }

      // Copy the path into our return array, reversing it along the way, so it
      // runs from wrtAncestor down to nctLowest.
      NodeTemplate []result = new NodeTemplate[vPath.size()];

      for (int i = 0; i < result.length; ++i)
      {
         // Reverses the collected path; for example, with vPath [low, mid, top], the result is
         // [top, mid, low].
         result[i] =
            (NodeTemplate) vPath.elementAt(result.length - i - 1);
      }

      return result;
   }

   ///////////////////////////////////////////////////////////////////////////
   //
   // Subtree entry form usage counts: for identifying which atomic
   // operations are available from any given node in a subtree
   //
   ///////////////////////////////////////////////////////////////////////////

   /**
    * Contains mapping of subtree entry forms to uses by class name.
    */
   private Hashtable subtreeEntryFormUsageCount = null;

   /**
    * Returns the entry forms available from this node; by default, those
    * of its whole subtree.
    */
   public java.util.Enumeration getContextEntryForms()
   {
      return getSubtreeEntryForms();
   }

   /**
    * @param editorFormClassName class name to look for.
    *
    * @return number of subtree elements that have a user for this form.
    */
   public final int getSubtreeEntryFormUsageCount(String editorFormClassName)
   {
      // The counts are computed once and cached, so children or forms changed later are not
      // reflected.
      computeSubtreeEntryFormUsageCount();

      Integer icount =
         (Integer) subtreeEntryFormUsageCount.get(editorFormClassName);

      return ((icount == null) ? 0 : icount.intValue());
   }

   /**
    * Returns an enumeration of the set of entry forms that are in use at all
    * within this subtree.
    */
   public final java.util.Enumeration getSubtreeEntryForms()
   {
      computeSubtreeEntryFormUsageCount();
      return subtreeEntryFormUsageCount.keys();
   }

   /**
    * Registers utilization of an editor form class.
    *
    * @param classname an editor form's class name.<br>
    * @param useCount how many uses to add.
    */
   private void addEntryFormUsage(String classname, Integer useCount)
   {
      // How many uses does this node currently have?
      Integer iCountNow =
         (Integer) subtreeEntryFormUsageCount.get(classname);

      // On first use the caller's Integer is stored as is; a repeat use creates a new Integer
      // holding the sum, for example 2 + 1 = 3.
      if (iCountNow == null) // First use case
         iCountNow = useCount;
      else // Repeat use
         iCountNow = new Integer(iCountNow.intValue() + useCount.intValue());

      subtreeEntryFormUsageCount.put(classname, iCountNow);
   }

   /**
    * Collects the entry form class names from each of our immediate children
    * (and their subtrees) and stores an aggregate view of them inside our
    * subtreeEntryFormUsageCount. Computed only once.
    */
   private synchronized void computeSubtreeEntryFormUsageCount()
   {
      // The cache is never cleared, so it holds the subtree as it was on the first call.
      if (subtreeEntryFormUsageCount != null)
      {
         return;
      }

      subtreeEntryFormUsageCount = new Hashtable();
      NodeTemplate iChild;

      for (int iChildIdx = 0;
           iChildIdx <= getChildCount() - 1;
           ++iChildIdx)
      {
         iChild = getChild(iChildIdx);
         // The child must be computed first, because its table is read in the loop below.
         iChild.computeSubtreeEntryFormUsageCount(); // Recursive call-down

         if (iChild instanceof InstanceNodeTemplate)
         {
            String editorFormClassName =
               ((InstanceNodeTemplate) iChild).entryFormClassName;

            if (editorFormClassName != null)
            {
               // The child's own form is counted here; forms deeper down come from the child's
               // table. This node's own form is not counted in its own table.
               addEntryFormUsage(editorFormClassName, new Integer(1));
            }
         }

         // Now that our child's been processed, run through which forms are in
         // order beneath it, and add a count for each to our usage cache.
         for (Enumeration eForms = iChild.subtreeEntryFormUsageCount.keys();
              eForms.hasMoreElements();)
         {
            String classname = (String) eForms.nextElement();
            Integer useCount = (Integer) iChild.subtreeEntryFormUsageCount.get(classname);
            Debug.ourAssert(useCount != null);
            addEntryFormUsage(classname, useCount);
         }
      }
   }

   ///////////////////////////////////////////////////////////////////////////
   //
   // Support for the image and color manipulation that's driven by template
   // information
   //
   ///////////////////////////////////////////////////////////////////////////

   /**
    * Null if colors are not supported; otherwise, if the node's cell renderer
    * determines, from colorColumn, that the RDBMS value should be ignored,
    * this color replaces the RDBMS-specified color.
    */
   public Color defaultColor = null;

   /**
    * Null if images are not supported; otherwise, if the node's cell renderer
    * determines, from iconColumn, that the RDBMS value should be ignored,
    * this icon name replaces the RDBMS-specified icon name.
    */
   public String defaultIcon = null;

   ///////////////////////////////////////////////////////////////////////////
   //
   // Miscellaneous helpers
   //
   ///////////////////////////////////////////////////////////////////////////

   /**
    * @return whatever was previously assigned as a node's id, -1 for unassigned.
    */
   public final int getNodeTemplateID()
   {
      return nodeTemplateID;
   }

   /**
    * Lookup table for map column name to value offset inside of rdbms result
    * vectors.
    */
   private Hashtable attributeColumnOffsets = null;

   /**
    * Returns the position of the given column among this node's attribute
    * widgets, counted in widget order.
    *
    * @param columnName AttributeTemplate.viewColumn, case-insensitive.
    *
    * @return zero-based offset of the column.
    */
   public int getAttributeColumnOffset(String columnName)
   {
      // The offsets are built once; widgets added or removed afterwards are not reflected.
      if (attributeColumnOffsets == null)
      {
         attributeColumnOffsets = new Hashtable();

         // valueNum counts only attribute widgets, so for widgets [button, attr A, attr B], A gets
         // offset 0 and B gets 1.
         for (int i = 0, limit = getWidgetCount(), valueNum = 0; i < limit; ++i)
         {
            ClientItemTemplate widget = getWidget(i);

            if (widget instanceof AttributeTemplate)
            {
               // Column names are stored upper-cased so lookups ignore case; duplicate names keep
               // the later offset.
               String colname =
                  ((AttributeTemplate) widget).viewColumn.toUpperCase();

               attributeColumnOffsets.put(colname, new Integer(valueNum++));
            }
         }
      }

      Integer offset = (Integer) attributeColumnOffsets.get(columnName.toUpperCase());

      if (offset == null)
      {
         // An unknown column is fatal here.
         Debug.die("Column " + columnName + " not registered with node template");
      }

      return offset.intValue();
   }

   /**
    * Index of the selected tab.
    */
   private int selectedTabIndex = 0;

   /**
    * Sets the index of the selected tab.
    *
    * @param index the tab index.
    */
   public void setSelectedTabIndex(int index)
   {
      selectedTabIndex = index;
   }

   /**
    * Returns the index of the selected tab.
    */
   public int getSelectedTabIndex()
   {
      return selectedTabIndex;
   }
} // end class NodeTemplate
