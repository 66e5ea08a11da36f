/*
 * Groups editor layout items (labels, checkboxes, entities with form fields, and further groups of
 * the same kind) into one container that is recolored, frozen, cut, aligned, hit-tested and
 * serialized as a unit. Nearly every method walks getItems() and recurses into nested groups, so a
 * call on the outermost group covers the whole tree. Form-field components are also kept in
 * inputObjectList and are only sometimes children: they are added or removed as the data-entry
 * view switches, and the methods handle them next to the children. Shared state lives on the ocgle
 * applet: entity and checkbox-group maps split into laid-out and not-laid-out pages, page-break
 * lists, output string buffers, tab-order vectors and a sequence counter. Nested coordinates
 * become absolute by adding each enclosing group's location to the offset passed down.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVector;

/** 
	Groups layout items (labels, checkboxes, form entities and nested groups)
	so they can be moved, frozen and written out together.
*/

public class OcgleFltGroupContainer extends BaseContainer implements OcgleLessThan {
	//--------------------------------------------------------------------
	public int numOfLayers;
	/**
	 * "Y" when frozen and "N" otherwise; set by freeze and unfreeze on this group and every nested
	 * group, and tested elsewhere with equalsIgnoreCase.
	 */
	public String frozen = "N";
	/**
	 * Back reference to the applet whose maps, buffers, menu, canvas and sequence counter most
	 * methods read; it must be set before any of those methods is called, and none of them tests
	 * it for null.
	 */
	public OcgleFltApplet ocgle;
	/**
	 * Group identifier; a parent's creatNewId gives it the form "LEGROUP_" followed by a
	 * time-based number.
	 */
	public String ocgleGroupId = null;
	/**
	 * Maps an entity id to that entity's form-field component item, since setItemBounds looks
	 * entries up by entityId; these fields belong to the group even when they are not currently
	 * children.
	 */
	public Hashtable inputObjectList = new Hashtable ();
	public Hashtable entityList = new Hashtable ();
	public boolean isInHeaderBlock = false;
	/**
	 * Cut-buffer flag, pushed down to the whole subtree by setInCutBuffer.
	 */
	public boolean isInCutBuffer = false;
	public double upperLeftX_align = 0;
	public double upperLeftY_align = 0;
	public double upperLeftX_cut = 0;
	public double upperLeftY_cut = 0;

	//--------------------------------------------------------------------
	public OcgleFltGroupContainer () {
		// BaseContainer is built with true here; the second constructor passes the caller's flag
		// instead, and both start with zero layers.
		super (true);
		numOfLayers = 0;
	}

	//--------------------------------------------------------------------
	public OcgleFltGroupContainer (boolean trueOrFalse) {
		super (trueOrFalse);
		numOfLayers = 0;
	}

	//--------------------------------------------------------------------
	public void creatNewId () {
		// Gives every child a fresh identity: labels drop their checkbox and entity links and turn
		// black, entities and component items get a new "Entity_" id, and nested groups get a new
		// "LEGROUP_" id and then renumber their own children.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).checkboxId = null;
				((OcgleFltLabel)items[i]).checkboxGroupEntityId = null;
				((OcgleFltLabel)items[i]).voEntityId = null;
				((OcgleFltLabel)items[i]).setEditForeground (Color.black);
				((OcgleFltLabel)items[i]).setForeground (Color.black);
			}
			// The label block above and this else-if chain are separate ifs, so an item that is a
			// label and also matches this chain is handled by both.
			if (items[i] instanceof OcgleFltBaseItem) {
				((OcgleFltBaseItem)items[i]).entityId = new StringBuffer ().append ("Entity_").append (System.currentTimeMillis () + ocgle.sequenceNumber).toString ();
				ocgle.sequenceNumber ++;
			} else
			if (items[i] instanceof OcgleFltComponentItem) {
				((OcgleFltComponentItem)items[i]).entityId = new StringBuffer ().append ("Entity_").append (System.currentTimeMillis () + ocgle.sequenceNumber).toString ();
				ocgle.sequenceNumber ++;
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).ocgleGroupId = new StringBuffer ().append ("LEGROUP_").append (System.currentTimeMillis () + ocgle.sequenceNumber).toString ();
				// The nested group gets its own id before its children are renumbered by the
				// recursive call.
				ocgle.sequenceNumber ++;
				((OcgleFltGroupContainer)items[i]).creatNewId ();
			}
		}
	}

	//--------------------------------------------------------------------
	public void processSelect () {
		// Runs when the group becomes selected: each child's cached zoom image is invalidated so
		// it redraws, and frozen labels and component items turn red to stand out inside the
		// selection. Nested groups are handled recursively.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			// The else-if chain tests labels first, then component items, nested groups and
			// entities, so each child takes only the first branch it matches.
			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).invalidateZoomImage ();
				if (((OcgleFltLabel)items[i]).frozen.equalsIgnoreCase ("Y")) {
					((OcgleFltLabel)items[i]).setForeground (Color.red);
					((OcgleFltLabel)items[i]).setEditForeground (Color.red);
				}
			} else
			if (items[i] instanceof OcgleFltComponentItem) {
				((OcgleFltComponentItem)items[i]).invalidateZoomImage ();
				if (((OcgleFltComponentItem)items[i]).frozen.equalsIgnoreCase ("Y")) {
					((OcgleFltComponentItem)items[i]).setFieldBackground (Color.red);
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).processSelect ();
			} else
			if (items[i] instanceof OcgleFltBaseItem) {
				((OcgleFltBaseItem)items[i]).invalidateZoomImage ();
			}
		}
	}

	//--------------------------------------------------------------------
	public void processDeSelect () {
		// Mirror of processSelect: frozen labels and fields go back to blue, the color freeze
		// gives them, while unfrozen children keep their colors and only redraw.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).invalidateZoomImage ();
				if (((OcgleFltLabel)items[i]).frozen.equalsIgnoreCase ("Y")) {
					((OcgleFltLabel)items[i]).setForeground (Color.blue);
					((OcgleFltLabel)items[i]).setEditForeground (Color.blue);
				}
			} else
			if (items[i] instanceof OcgleFltComponentItem) {
				((OcgleFltComponentItem)items[i]).invalidateZoomImage ();
				if (((OcgleFltComponentItem)items[i]).frozen.equalsIgnoreCase ("Y")) {
					((OcgleFltComponentItem)items[i]).setFieldBackground (Color.blue);
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).processDeSelect ();
			} else
			if (items[i] instanceof OcgleFltBaseItem) {
				((OcgleFltBaseItem)items[i]).invalidateZoomImage ();
			}
		}
	}

	//--------------------------------------------------------------------
	public boolean isSelected () {
		// True when this group is selected in the bounds tool or when any enclosing group is; the
		// walk goes up the parents until one is selected or a parent that is not a group is
		// reached.
		if (BoundsTool.isSelected (this)) {
			return true;   
		} else
		if (getItemParent () instanceof OcgleFltGroupContainer) {
			return ((OcgleFltGroupContainer)getItemParent ()).isSelected ();
		} else {
			return false;
		}
	}

	//--------------------------------------------------------------------
	public void doShowDataEntry () {
		// With the menu's data-entry view on, every form field in inputObjectList is added as a
		// child that cannot be selected, so it is drawn with the group but cannot be picked on its
		// own.
		LayoutItem item = null;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			item = (LayoutItem)response.nextElement ();
			if (ocgle.m_ocgleMenu.isShowDataEntry () == true) {
				addItem (item);
				SelectionTool.setSelectable (item, false);
			}
		}
		item = null;
		// The child array is read after the fields were added, so with the view on they are in it
		// and left alone; with the view off, each component item that is not a label is removed
		// from the group.
		LayoutItem[] items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).doShowDataEntry ();
			} else
			if (items[i] instanceof OcgleFltComponentItem) {
				if (((items[i] instanceof OcgleFltLabel) == false) && (ocgle.m_ocgleMenu.isShowDataEntry () == false)) {
					removeItem (items[i]);
				}
			}
		}
	}

	//--------------------------------------------------------------------
	public void freeze () {
		// Marks the group and every descendant frozen and colors them blue: checkboxes get a blue
		// fill, labels blue text, component items a blue field background. Zoom images are
		// invalidated so the new colors are drawn.
		this.frozen = "Y";
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			// These are separate ifs rather than an else-if chain, so an item matching more than
			// one type takes every matching branch.
			if (items[i] instanceof OcgleFltCheckbox) {
				((OcgleFltCheckbox)items[i]).invalidateZoomImage ();
				((OcgleFltCheckbox)items[i]).fillColor = Color.blue;
				((OcgleFltCheckbox)items[i]).frozen = "Y";
			}
			if (items[i] instanceof OcgleFltBaseItem) {
				((OcgleFltBaseItem)items[i]).invalidateZoomImage ();
				((OcgleFltBaseItem)items[i]).frozen = "Y";
			}
			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).setForeground (Color.blue);
				((OcgleFltLabel)items[i]).setEditForeground (Color.blue);
				((OcgleFltLabel)items[i]).frozen = "Y";
				((OcgleFltLabel)items[i]).invalidateZoomImage ();
			}
			if (items[i] instanceof OcgleFltComponentItem) {
				((OcgleFltComponentItem)items[i]).frozen = "Y";
				((OcgleFltComponentItem)items[i]).setFieldBackground (Color.blue);
				((OcgleFltComponentItem)items[i]).invalidateZoomImage ();
			}
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).frozen = "Y";
				((OcgleFltGroupContainer)items[i]).freeze ();
			}
		}
		OcgleFltComponentItem item = null;
		// The group's form fields are frozen as well, because they are not always children and the
		// loop above would then not reach them.
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			item = (OcgleFltComponentItem)response.nextElement ();
			item.frozen = "Y";
			item.setFieldBackground (Color.blue);
			item.invalidateZoomImage ();
		}
		item = null;
	}

	//--------------------------------------------------------------------
	public void unfreeze () {
		// Reverses freeze across the subtree and the group's form fields: flags become "N", labels
		// turn black, and checkbox fills and field backgrounds return to light gray.
		this.frozen = "N";
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltCheckbox) {
				((OcgleFltCheckbox)items[i]).fillColor = Color.lightGray;
				((OcgleFltCheckbox)items[i]).frozen = "N";
				((OcgleFltCheckbox)items[i]).invalidateZoomImage ();
			}
			if (items[i] instanceof OcgleFltBaseItem) {
				((OcgleFltBaseItem)items[i]).frozen = "N";
				((OcgleFltBaseItem)items[i]).invalidateZoomImage ();
			}
			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).setForeground (Color.black);
				((OcgleFltLabel)items[i]).setEditForeground (Color.black);
				((OcgleFltLabel)items[i]).frozen = "N";
				((OcgleFltLabel)items[i]).invalidateZoomImage ();
			}
			if (items[i] instanceof OcgleFltComponentItem) {
				((OcgleFltComponentItem)items[i]).frozen = "N";
				((OcgleFltComponentItem)items[i]).setFieldBackground (Color.lightGray);
				((OcgleFltComponentItem)items[i]).invalidateZoomImage ();
			}
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).frozen = "N";
				((OcgleFltGroupContainer)items[i]).unfreeze ();
			}
		}
		OcgleFltComponentItem item = null;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			item = (OcgleFltComponentItem)response.nextElement ();
			item.frozen = "N";
			item.setFieldBackground (Color.lightGray);
			item.invalidateZoomImage ();
		}
		item = null;
	}

	//--------------------------------------------------------------------
	public boolean isOKToDelete () {
		// True only when no checkbox and no entity of type "FormField" sits anywhere in the
		// subtree; an empty group returns true. itemMoved on pages that are not laid out,
		// processCut and alignRoutine enter a nested group only when this returns false.
		LayoutItem[] items = null;
		items = getItems ();
		boolean result = true;
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltCheckbox) {
				return false;
			} else
			if (items[i] instanceof OcgleFltBaseItem) {
				if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
					return false;
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				result = ((OcgleFltGroupContainer)items[i]).isOKToDelete ();
				if (result == false) {
					return false;
				}
			}
		}
		return result;
	}

	//--------------------------------------------------------------------
	public void ungroup () {
		// Repaints labels and component fields blue throughout the subtree; it changes colors only
		// and leaves every child in this container.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).setForeground (Color.blue);
				((OcgleFltLabel)items[i]).setEditForeground (Color.blue);
			}
			if (items[i] instanceof OcgleFltComponentItem) {
				((OcgleFltComponentItem)items[i]).setFieldBackground (Color.blue);
			}
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).ungroup ();
			}
		}
	}

	//--------------------------------------------------------------------
	public void setItemLocation (double x, double y) {
		// Keeps the group off the top and left edges: any coordinate below 1 becomes 2, so x = 0.5
		// is placed at 2 while x = 1 is kept.
		if (x < 1) {
			x = 2;
		}
		if (y < 1) {
			y = 2;
		}
		super.setItemLocation (x, y);
	}

	//--------------------------------------------------------------------
	public void setItemBounds (double x, double y, double width, double height) {
		// The old bounds are read before moving and resizing, so the children can then be scaled
		// by the ratio of new size to old size.
		Rectangle2D container_bound = getItemBounds ();
		setItemLocation (x, y);
		setItemSize (width, height);
		// A group whose old bounds are all zero, as when it is sized for the first time, only
		// takes the new bounds; going on would divide by a zero width and height.
		if ((container_bound.getWidth () == 0.0) && (container_bound.getHeight () == 0.0) && (container_bound.getX () == 0.0) && (container_bound.getY () == 0.0)) {
			return;
		}
		// resize item within container
		if (getItemCount () > 0) {
			LayoutItem[] items = null;
			items = getItems ();
			// Each child's location is scaled by new size over old size: growing the group from
			// width 100 to 200 moves a child at x = 10 to x = 20. Labels keep their own width and
			// height, while other children are resized by the same ratio.
			for (int i = 0; i < items.length; i ++) {
				Point2D item_location = items[i].getItemLocation ();
				Rectangle2D item_bound = items[i].getItemBounds ();
				if (items[i] instanceof OcgleFltLabel) {
					((OcgleFltLabel)items[i]).setItemBounds ((((item_location.getX ()*getItemSize ().getWidth ()) / container_bound.getWidth ())), (((item_location.getY ()*getItemSize ().getHeight ()) / container_bound.getHeight ())), item_bound.getWidth (), item_bound.getHeight ());
				} else {
					((BaseItem)items[i]).setItemBounds (((item_location.getX ()*getItemSize ().getWidth ()) / container_bound.getWidth ()), ((item_location.getY ()*getItemSize ().getHeight ()) / container_bound.getHeight ()), ((item_bound.getWidth ()*getItemSize ().getWidth ()) / container_bound.getWidth ()), ((item_bound.getHeight ()*getItemSize ().getHeight ()) / container_bound.getHeight ()));
				}

				// take care of entities that disappear at this view
				if (ocgle.m_ocgleMenu.isShowDataEntry () == false) {
					// With the data-entry view off, a FormField entity's form field is not a child
					// and the loop above does not move it, so it is found in inputObjectList by
					// the entity's id and its position is scaled by the same ratio.
					if (items[i] instanceof OcgleFltBaseItem) {
						if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
							if (inputObjectList.containsKey (((OcgleFltBaseItem)items[i]).entityId) == true) {
								OcgleFltComponentItem input_object = (OcgleFltComponentItem)inputObjectList.get (((OcgleFltBaseItem)items[i]).entityId);
								input_object.setItemLocation ((input_object.getX ()*getItemSize ().getWidth ()) / container_bound.getWidth (), (input_object.getY ()*getItemSize ().getHeight ()) / container_bound.getHeight ());
							}
						}
					}
				}
			}
		}
	}

	//--------------------------------------------------------------------
	public String getXMLForNoVo (double x, double y, int mode) {
		// Serializes the form fields in inputObjectList whose entity reports isDisappear true.
		// Each such entity's full XML goes to one of the applet's shared buffers, and only an
		// entity reference is added to the returned fragment. The caller therefore embeds
		// references while the buffers hold the definitions.
		String string_1 = "";
		StringBuffer xml_fragment = null;
		xml_fragment = new StringBuffer (string_1);
		OcgleFltBaseItem entity = null;
		OcgleFltComponentItem field = null;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			field = (OcgleFltComponentItem)response.nextElement ();
			entity = null;
			// mode chooses the lookup map and the buffers: LAID_OUT uses the laid-out entity map
			// and the header buffers, and any other value uses the not-laid-out map and the footer
			// buffers.
			if (mode == ocgle.LAID_OUT) {
				entity = (OcgleFltBaseItem)ocgle.m_ocgleEntityList.get (field.entityId);

			} else {
				entity = (OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get (field.entityId);
			}
			if ((entity != null) && (entity.isDisappear () == true)) {
				// The absolute position is the field's location plus this group's location plus
				// the offset from enclosing groups; the same point is passed as both the entity
				// position and the form-field position.
				double form_field_x_1 = field.getItemLocation ().getX ()+getItemLocation ().getX ()+x;
				double form_field_y_1 = field.getItemLocation ().getY ()+getItemLocation ().getY ()+y;

				field.addToGroup = true;
				entity.addToGroup = true;
				String xml = entity.getXMLString (form_field_x_1, this.ocgle.calculateRelativeY (form_field_y_1, mode), form_field_x_1, this.ocgle.calculateRelativeY (form_field_y_1, mode));

				// The reference is appended whether or not the entity produced any XML.
				xml_fragment.append (OcgleFltLoader.getEntityRefXML (entity.entityId));
				if (mode == ocgle.LAID_OUT) {
					if (xml != null) {
						if (xml.length () > 0) {
							// The first page break splits the output: a y below the break's y plus
							// 1 goes to the header buffer and anything lower to the unused one.
							// With a break at y = 300, a field at 300.5 still counts as above it,
							// while 301 does not. The page-break list must hold at least one
							// element.
							if (form_field_y_1 < (((OcgleFltDCMPageBreak)ocgle.m_ocglePageBreakList.elementAt (0)).getItemLocation ().getY ()+1)) {
								ocgle.m_ocgleHeaderBlockStringBuffer.append (xml);
							} else {
								ocgle.m_ocgleUnusedHeaderBlockStringBuffer.append (xml);
							}
						}
					}
				} else {
					if (xml != null) {
						if (xml.length () > 0) {
							if (form_field_y_1 < (((OcgleFltDCMPageBreak)ocgle.m_ocglePageBreakListNotLaidOut.elementAt (0)).getItemLocation ().getY ()+1)) {
								ocgle.m_ocgleFooterBlockStringBuffer.append (xml);
							} else {
								ocgle.m_ocgleUnusedFooterBlockStringBuffer.append (xml);
							}
						}
					}
				}
			}
		}
		field = null;
		entity = null;
		return xml_fragment.toString ();
	}

	//--------------------------------------------------------------------
	public String getXML (double x, double y, int mode) {
		StringBuffer tspan = null;
		// Builds a "LEGroup" element holding a reference for each child, the full XML of each
		// nested group, and then getXMLForNoVo's references. Full label and entity XML goes to the
		// applet's buffers. A group with no children and no form fields yields null instead of an
		// empty element.
		tspan = new StringBuffer ("<");
		tspan.append ("LEGroup").append (">");

		if ((getItemCount () > 0) || (inputObjectList.size () > 0)) {
			LayoutItem[] items = null;
			items = getItems ();
			for (int i = 0; i < items.length; i ++) {
				double form_field_x = 0;
				double form_field_y = 0;
				double field_width = 0;
				double field_height = 0;
				String xml = null;
				// The child's position is made absolute by adding this group's location and the
				// enclosing offset; y is converted with calculateRelativeY before it is written.
				double item_x = items[i].getItemLocation ().getX ()+getItemLocation ().getX ()+x;
				double item_y = items[i].getItemLocation ().getY ()+getItemLocation ().getY ()+y;
				if (items[i] instanceof OcgleFltLabel) {
					xml = ((OcgleFltLabel)items[i]).getXML (item_x, this.ocgle.calculateRelativeY (item_y, mode));
					tspan.append (OcgleFltLoader.getEntityRefXML (((OcgleFltLabel)items[i]).entityId));
				}
				// Checkboxes only record their absolute position and emit a reference; this branch
				// does not set xml, so a checkbox adds nothing to the buffers unless the label
				// branch above already did.
				if (items[i] instanceof OcgleFltCheckbox) {
					((OcgleFltCheckbox)items[i]).upperLeftX_save = item_x;
					((OcgleFltCheckbox)items[i]).upperLeftY_save = item_y;
					tspan.append (OcgleFltLoader.getCheckboxRefXML (((OcgleFltCheckbox)items[i]).checkboxId));
				} else {
					if (items[i] instanceof OcgleFltBaseItem) {
						// For FormField entities the attached component's position is made
						// absolute too; for other entities the form-field point stays at 0, 0.
						if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
							form_field_x = ((OcgleFltBaseItem)items[i]).ocgleComponentItem.getItemLocation ().getX ()+getItemLocation ().getX ()+x;
							form_field_y = ((OcgleFltBaseItem)items[i]).ocgleComponentItem.getItemLocation ().getY ()+getItemLocation ().getY ()+y;
						}
						xml = ((OcgleFltBaseItem)items[i]).getXMLString (item_x, this.ocgle.calculateRelativeY (item_y, mode), form_field_x, this.ocgle.calculateRelativeY (form_field_y, mode));
						tspan.append (OcgleFltLoader.getEntityRefXML (((OcgleFltBaseItem)items[i]).entityId));
					} else
					if (items[i] instanceof OcgleFltGroupContainer) {
						// A nested group receives this group's absolute location as its offset,
						// because it adds its own location to each of its children.
						tspan.append (((OcgleFltGroupContainer)items[i]).getXML (getItemLocation ().getX ()+x, getItemLocation ().getY ()+y, mode));
					}
				}
				// Uses the same header and footer routing by the first page break as
				// getXMLForNoVo, tested here on the child's absolute y.
				if (mode == ocgle.LAID_OUT) {
					if (xml != null) {
						if (xml.length () > 0) {
							if (item_y < (((OcgleFltDCMPageBreak)ocgle.m_ocglePageBreakList.elementAt (0)).getItemLocation ().getY ()+1)) {
								ocgle.m_ocgleHeaderBlockStringBuffer.append (xml);
							} else {
								ocgle.m_ocgleUnusedHeaderBlockStringBuffer.append (xml);
							}
						}
					}
				} else {
					if (xml != null) {
						if (xml.length () > 0) {
							if (item_y < (((OcgleFltDCMPageBreak)ocgle.m_ocglePageBreakListNotLaidOut.elementAt (0)).getItemLocation ().getY ()+1)) {
								ocgle.m_ocgleFooterBlockStringBuffer.append (xml);
							} else {
								ocgle.m_ocgleUnusedFooterBlockStringBuffer.append (xml);
							}
						}
					}
				}
			}
			items = null;
			// Appended after the loop, so the references of form fields follow those of the
			// children inside the same element.
			tspan.append (getXMLForNoVo (x, y, mode));
			tspan.append ("</").append ("LEGroup").append (">");
			return tspan.toString ();
		} else {
			return null;
		}
	}

	//--------------------------------------------------------------------
	public void validate (double x, double y, double scale) {
		// Passes each child its absolute position and the scale through that child's own validate,
		// and recurses into nested groups with an offset that includes this group's location. Form
		// fields whose entity reports isDisappear true are then validated at the field's own
		// absolute position.
		double item_x = 0;
		double item_y = 0;
		double form_field_x = 0;
		double form_field_y = 0;

		if ((getItemCount () > 0) || (inputObjectList.size () > 0)) {
			LayoutItem[] items = null;
			items = getItems ();
			for (int i = 0; i < items.length; i ++) {
				item_x = 0;
				item_y = 0;
				form_field_x = 0;
				form_field_y = 0;
				item_x = items[i].getItemLocation ().getX ()+getItemLocation ().getX ()+x;
				item_y = items[i].getItemLocation ().getY ()+getItemLocation ().getY ()+y;
				if (items[i] instanceof OcgleFltLabel) {
					((OcgleFltLabel)items[i]).validate (item_x, item_y, scale);
				}
				// Checkboxes also store their absolute position in upperLeftX_save and
				// upperLeftY_save, as getXML does.
				if (items[i] instanceof OcgleFltCheckbox) {
					((OcgleFltCheckbox)items[i]).upperLeftX_save = item_x;
					((OcgleFltCheckbox)items[i]).upperLeftY_save = item_y;
					((OcgleFltCheckbox)items[i]).validate (item_x, item_y, scale);
				} else
				if (items[i] instanceof OcgleFltBaseItem) {
					if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
						form_field_x = ((OcgleFltBaseItem)items[i]).ocgleComponentItem.getItemLocation ().getX ()+getItemLocation ().getX ()+x;
						form_field_y = ((OcgleFltBaseItem)items[i]).ocgleComponentItem.getItemLocation ().getY ()+getItemLocation ().getY ()+y;
					}
					((OcgleFltBaseItem)items[i]).validate (item_x, item_y, form_field_x, form_field_y, scale);
				} else
				if (items[i] instanceof OcgleFltGroupContainer) {
					((OcgleFltGroupContainer)items[i]).validate (getItemLocation ().getX ()+x, getItemLocation ().getY ()+y, scale);
				}
			}

			OcgleFltBaseItem entity = null;
			OcgleFltComponentItem field = null;
			Enumeration entities = inputObjectList.elements ();
			for (Enumeration response = entities; response.hasMoreElements () == true;) {
				field = (OcgleFltComponentItem)response.nextElement ();
				// The laid-out map is tried first and the not-laid-out map only when the first
				// lookup gives null, so this pass does not depend on the page kind.
				entity = (OcgleFltBaseItem)ocgle.m_ocgleEntityList.get (field.entityId);
				if (entity == null) {
					entity = (OcgleFltBaseItem)ocgle.m_ocgleEntityListNotLaidOut.get (field.entityId);
				}
				if ((entity != null) && (entity.isDisappear () == true)) {
					entity.validate (field.getItemLocation ().getX ()+getItemLocation ().getX ()+x, field.getItemLocation ().getY ()+getItemLocation ().getY ()+y, field.getItemLocation ().getX ()+getItemLocation ().getX ()+x, field.getItemLocation ().getY ()+getItemLocation ().getY ()+y, scale);
				}
			}
			field = null;
			entity = null;
		}
	}

	//--------------------------------------------------------------------
	public void calculatePositionForTabOrder (double x, double y, int mode) {
		// Stores the absolute position of each checkbox and each FormField entity's component in
		// upperLeftX_tab and upperLeftY_tab, and assigns a tab block: 1 for y up to and including
		// the header height (the footer height when mode is not LAID_OUT), and 2 below it. With a
		// header height of 150, y = 150 gives block 1 and y = 150.5 gives block 2. Nothing runs
		// when the group has no children.
		if (getItemCount () > 0) {
			LayoutItem[] items = null;
			items = getItems ();
			for (int i = 0; i < items.length; i ++) {
				double item_x = 0;
				double item_y = 0;
				double form_field_x = 0;
				double form_field_y = 0;
				item_x = items[i].getItemLocation ().getX ()+getItemLocation ().getX ()+x;
				item_y = items[i].getItemLocation ().getY ()+getItemLocation ().getY ()+y;
				if (items[i] instanceof OcgleFltCheckbox) {
					((OcgleFltCheckbox)items[i]).upperLeftX_tab = item_x;
					((OcgleFltCheckbox)items[i]).upperLeftY_tab = item_y;
					if (mode == ocgle.LAID_OUT) {
						if (item_y > ocgle.m_dciFltHeaderHeight) {
							((OcgleFltCheckbox)items[i]).currentTabBlockId = 2;
						} else {
							((OcgleFltCheckbox)items[i]).currentTabBlockId = 1;
						}
					} else {
						if (item_y > ocgle.m_dciFltFooterHeight) {
							((OcgleFltCheckbox)items[i]).currentTabBlockId = 2;
						} else {
							((OcgleFltCheckbox)items[i]).currentTabBlockId = 1;
						}
					}
				} else
				if (items[i] instanceof OcgleFltBaseItem) {
					if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
						form_field_x = ((OcgleFltBaseItem)items[i]).ocgleComponentItem.getItemLocation ().getX ()+getItemLocation ().getX ()+x;
						form_field_y = ((OcgleFltBaseItem)items[i]).ocgleComponentItem.getItemLocation ().getY ()+getItemLocation ().getY ()+y;
						((OcgleFltBaseItem)items[i]).ocgleComponentItem.upperLeftX_tab = form_field_x;
						((OcgleFltBaseItem)items[i]).ocgleComponentItem.upperLeftY_tab = form_field_y;
						// For FormField entities the tab position and block belong to the attached
						// component; the entity's own position is not used here.
						if (mode == ocgle.LAID_OUT) {
							if (form_field_y > ocgle.m_dciFltHeaderHeight) {
								((OcgleFltBaseItem)items[i]).ocgleComponentItem.currentTabBlockId = 2;
							} else {
								((OcgleFltBaseItem)items[i]).ocgleComponentItem.currentTabBlockId = 1;
							}
						} else {
							if (form_field_y > ocgle.m_dciFltFooterHeight) {
								((OcgleFltBaseItem)items[i]).ocgleComponentItem.currentTabBlockId = 2;
							} else {
								((OcgleFltBaseItem)items[i]).ocgleComponentItem.currentTabBlockId = 1;
							}
						}
					}
				} else
				if (items[i] instanceof OcgleFltGroupContainer) {
					((OcgleFltGroupContainer)items[i]).calculatePositionForTabOrder (getItemLocation ().getX ()+x, getItemLocation ().getY ()+y, mode);
				}
			}
			items = null;
		}
	}

	//--------------------------------------------------------------------
	public void calculateTabOrderBeforeOrdering () {
		// Lets each form field in inputObjectList run its pre-ordering step and then recurses into
		// nested groups. Nothing is done when the group has no children, even if inputObjectList
		// has entries.
		if (getItemCount () > 0) {
			OcgleFltComponentItem item = null;
			Enumeration entities = inputObjectList.elements ();
			for (Enumeration response = entities; response.hasMoreElements () == true;) {
				item = (OcgleFltComponentItem)response.nextElement ();
				item.calculateTabOrderBeforeOrdering ();
			}
			item = null;
			LayoutItem[] items = null;
			items = getItems ();
			for (int i = 0; i < items.length; i ++) {
				if (items[i] instanceof OcgleFltGroupContainer) {
					((OcgleFltGroupContainer)items[i]).calculateTabOrderBeforeOrdering ();
				}
			}
			items = null;
		}
	}

	//--------------------------------------------------------------------
	public void calculateTabOrderAfterOrdering () {
		// Same shape as calculateTabOrderBeforeOrdering for the post-ordering step, with the same
		// skip when the group has no children.
		if (getItemCount () > 0) {
			OcgleFltComponentItem item = null;
			Enumeration entities = inputObjectList.elements ();
			for (Enumeration response = entities; response.hasMoreElements () == true;) {
				item = (OcgleFltComponentItem)response.nextElement ();
				item.calculateTabOrderAfterOrdering ();
			}
			item = null;
			LayoutItem[] items = null;
			items = getItems ();
			for (int i = 0; i < items.length; i ++) {
				if (items[i] instanceof OcgleFltGroupContainer) {
					((OcgleFltGroupContainer)items[i]).calculateTabOrderAfterOrdering ();
				}
			}
			items = null;
		}
	}

	//--------------------------------------------------------------------
	public void addInputObjectToVectorsForTabOrder (int mode) {
		// add form fields to vector for sorting
		OcgleFltComponentItem item = null;
		// Puts each form field of this group, then those of nested groups, into the applet's
		// tab-order vector for its block. The index is currentTabBlockId minus 1, so block 1 goes
		// into vector 0 and block 2 into vector 1. The id must already be set, and mode chooses
		// the laid-out or the not-laid-out set of vectors.
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			item = (OcgleFltComponentItem)response.nextElement ();
			if (mode == ocgle.LAID_OUT) {
				((OcgleVector)ocgle.m_ocgleInputObjectVectors.elementAt ((item.currentTabBlockId-1))).addElement (item);
			} else {
				((OcgleVector)ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt ((item.currentTabBlockId-1))).addElement (item);
			}
		}
		item = null;
		// recursively call method addInputObjectToVectorsForTabOrder
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).addInputObjectToVectorsForTabOrder (mode);
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public void showDataEntryForTabOrder () {
		// Prepares form fields for tab ordering: frozen ones are drawn light gray, fields are
		// added as children only when the data-entry view is off, and every field is resized,
		// brought to the front and made selectable. hideDataEntryAfterTabOrder undoes these steps,
		// so the two calls form a pair and need the same menu state.
		LayoutItem item = null;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			item = (LayoutItem)response.nextElement ();
			if (((OcgleFltComponentItem)item).frozen.equalsIgnoreCase ("Y") == true) {
				((OcgleFltComponentItem)item).setFieldBackground (Color.lightGray);
			}
			if (ocgle.m_ocgleMenu.isShowDataEntry () == false) {
				addItem (item);
			}
			((OcgleFltComponentItem)item).adjustSizeBeforeOrder ();
			AlignmentUtils.moveToFront (item);
			SelectionTool.setSelectable (item, true);
		}
		item = null;
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).showDataEntryForTabOrder ();
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public void hideDataEntryAfterTabOrder () {
		// Reverses showDataEntryForTabOrder: frozen fields go back to blue, fields are detached
		// when the data-entry view is off or sent to the back when it is on, then resized back and
		// made unselectable.
		LayoutItem item = null;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			item = (LayoutItem)response.nextElement ();
			if (((OcgleFltComponentItem)item).frozen.equalsIgnoreCase ("Y") == true) {
				((OcgleFltComponentItem)item).setFieldBackground (Color.blue);
			}
			if (ocgle.m_ocgleMenu.isShowDataEntry () == false) {
				// Removal goes through the field's own parent rather than this group, so it works
				// wherever the field currently sits.
				item.getItemParent ().removeItem (item);
			} else {
				AlignmentUtils.moveToBack (item);
			}
			((OcgleFltComponentItem)item).adjustSizeAfterOrder ();
			SelectionTool.setSelectable (item, false);
		}
		item = null;
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).hideDataEntryAfterTabOrder ();
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public void addJLEEventListenerToField () {
		// Takes keyboard focus away from each form field of this group and attaches the applet's
		// order-by-enter selection listener; fields of nested groups are not reached by this
		// method.
		LayoutItem item = null;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			item = (LayoutItem)response.nextElement ();
			((OcgleFltComponentItem)item).setFocusable (false);
			((OcgleFltComponentItem)item).addJLEEventListener (ocgle.m_ocgleOrderByEnterSelectionListener);
		}
		item = null;
	}

	//--------------------------------------------------------------------
	public void removeJLEEventListenerFromField () {
		// Detaches the same listener from this group's form fields only, leaving them without
		// focus as well.
		LayoutItem item = null;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			item = (LayoutItem)response.nextElement ();
			((OcgleFltComponentItem)item).setFocusable (false);
			((OcgleFltComponentItem)item).removeJLEEventListener (ocgle.m_ocgleOrderByEnterSelectionListener);
		}
		item = null;
	}

	//--------------------------------------------------------------------
	public void showLabelBackground (Color back_color) {
		// Applies back_color to every label at any depth and invalidates each zoom image so the
		// new background is drawn.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltLabel) {
				((OcgleFltLabel)items[i]).setBackground (back_color);
				((OcgleFltLabel)items[i]).invalidateZoomImage ();
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).showLabelBackground (back_color);
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public LayoutItem getHitItem (double x, double y) {
		// Hit-tests a point for this group. In canvas mode 0, any point inside the group returns
		// the group itself, so it is picked as a whole. In other modes, a group with two or more
		// children returns the first non-label component item whose box holds the point, or a hit
		// inside a nested group, and null otherwise; a group with one child or none returns
		// itself.
		if (ocgle.m_ocgleCanvas.m_mode == 0) {
			// if this object contains point (x, y)
			if (contains (x, y) == true) {
				// if there is more than one item in this container
				if (getItemCount () > 1) {
					LayoutItem item = null;
					Rectangle2D rectangle = null;
					int count = getItemCount ();
					// Both outcomes of the test return this, so in mode 0 the result does not
					// depend on the children.
					for (int i = 0; i < count; i ++) {
						// get item as layout item
						item = getItem (i);
						rectangle = item.getItemBounds ();
						if ((rectangle.getTop () <= y) && (y <= rectangle.getBottom ()) == true) {
							return this;
						} else {
							return this;
						}
					}
					item = null;
					rectangle = null;
				} else {
					return this;
				}
			}
			return null;
		} else {
			if (contains (x, y) == true) {
				// if there is more than one item in this container
				if (getItemCount () > 1) {
					LayoutItem item = null;
					int count = getItemCount ();
					for (int i = 0; i < count; i ++) {
						// get item as layout item
						item = getItem (i);
						// Labels are excluded by this test, so this mode never returns a label.
						if ((item instanceof OcgleFltComponentItem) && ((item instanceof OcgleFltLabel) == false) == true) {
							// The box test uses the item's location and size with inclusive edges:
							// an item at x = 10 with width 30 is hit for any x from 10 to 40.
							if ((x >= ((OcgleFltComponentItem)item).getItemLocation ().getX ()) && (x <= (((OcgleFltComponentItem)item).getItemLocation ().getX ()+item.getItemSize ().getWidth ())) == true) {
								if ((y >= ((OcgleFltComponentItem)item).getItemLocation ().getY ()) && (y <= (((OcgleFltComponentItem)item).getItemLocation ().getY ()+item.getItemSize ().getHeight ())) == true) {
									return item;
								}
							}
						} else
						if (item instanceof OcgleFltGroupContainer) {
							// The point is shifted by the nested group's location before
							// recursing.
							LayoutItem hit_item = ((OcgleFltGroupContainer)item).getHitItem ((x-item.getItemLocation ().getX ()), (y-item.getItemLocation ().getY ()));
							if (hit_item != null) {
								return hit_item;
							}
						}
						continue;
					}
					item = null;
				} else {
					return this;
				}
				return null;
			}
			return null;
		}
	}

	//--------------------------------------------------------------------
	public void itemMoved (double dx, double dy) {
		// Called after the group moves by dx, dy. It shifts each linked label that is neither
		// selected nor frozen: a checkbox's own label, the prompt of its checkbox group, and a
		// FormField entity's prompt. Each new location passes through getProperX and getProperY
		// together with the label's size.
		LayoutItem[] items = null;
		OcgleFltLabel entity = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			// for laid out page
			if (ocgle.isLaidOutPage () == true) {
				if (items[i] instanceof OcgleFltCheckbox) {
					if (((OcgleFltCheckbox)items[i]).labelRef != null) {
						if (ocgle.m_ocgleEntityList.containsKey (((OcgleFltCheckbox)items[i]).labelRef) == true) {
							entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltCheckbox)items[i]).labelRef);
							if (entity != null) {
								if ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true)) {
									entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
								}
							}
						}
					}
					// The group prompt is moved only for the checkbox at the group's firstCheckBox
					// index, so it shifts once per move rather than once per checkbox. The
					// checkbox group must be registered under the checkbox's
					// checkboxGroupEntityId.
					OcgleFltCheckboxGroup ocgle_checkbox_group = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId);
					if (ocgle_checkbox_group.checkboxVector.size () > 0) {
						if (((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (ocgle_checkbox_group.firstCheckBox ())).equals (((OcgleFltCheckbox)items[i])) == true) {
							if (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef != null) {
								if (ocgle.m_ocgleEntityList.containsKey (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef) == true) {
									entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef);
									if (entity != null) {
										if ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true)) {
											entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
										}
									}
								}
							}
						}
					}
					ocgle_checkbox_group = null;
				} else
				if (items[i] instanceof OcgleFltBaseItem) {
					if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
						if (((OcgleFltBaseItem)items[i]).promptRef != null) {
							if (ocgle.m_ocgleEntityList.containsKey (((OcgleFltBaseItem)items[i]).promptRef) == true) {
								entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltBaseItem)items[i]).promptRef);
								if (entity != null) {
									if ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true)) {
										entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
									}
								}
							}
						}
					}
				} else
				if (items[i] instanceof OcgleFltGroupContainer) {
					((OcgleFltGroupContainer)items[i]).itemMoved (dx, dy);
				}

			// for page not laid out
			} else {
				// Same steps as the laid-out branch, reading the not-laid-out entity and
				// checkbox-group maps.
				if (items[i] instanceof OcgleFltCheckbox) {
					if (((OcgleFltCheckbox)items[i]).labelRef != null) {
						if (ocgle.m_ocgleEntityListNotLaidOut.containsKey (((OcgleFltCheckbox)items[i]).labelRef) == true) {
							entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltCheckbox)items[i]).labelRef);
							if (entity != null) {
								if ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true)) {
									entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
								}
							}
						}
					}
					OcgleFltCheckboxGroup ocgle_checkbox_group = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId);
					if (ocgle_checkbox_group.checkboxVector.size () > 0) {
						if (((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (ocgle_checkbox_group.firstCheckBox ())).equals (((OcgleFltCheckbox)items[i])) == true) {
							if (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef != null) {
								if (ocgle.m_ocgleEntityListNotLaidOut.containsKey (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef) == true) {
									entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef);
									if (entity != null) {
										if ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true)) {
											entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
										}
									}
								}
							}
						}
					}
					ocgle_checkbox_group = null;
				} else
				if (items[i] instanceof OcgleFltBaseItem) {
					if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
						if (((OcgleFltBaseItem)items[i]).promptRef != null) {
							if (ocgle.m_ocgleEntityListNotLaidOut.containsKey (((OcgleFltBaseItem)items[i]).promptRef) == true) {
								entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltBaseItem)items[i]).promptRef);
								if (entity != null) {
									if ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true)) {
										entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
									}
								}
							}
						}
					}
				} else
				if (items[i] instanceof OcgleFltGroupContainer) {
					if (((OcgleFltGroupContainer)items[i]).isOKToDelete () == false) {
						((OcgleFltGroupContainer)items[i]).itemMoved (dx, dy);
					}
				}
			}
		}
	}

	//--------------------------------------------------------------------
	public void processCut (Vector v) {
		// Collects into v everything a cut of this group must take: each linked label (checkbox
		// label, checkbox-group prompt through the first checkbox, FormField prompt) that is not
		// in the cut buffer, not selected and not frozen, followed by the child itself. A nested
		// group holding a checkbox or FormField entity adds its own contents before the group is
		// added. The two page kinds differ only in the maps read.
		OcgleFltLabel entity = null;
		OcgleFltCheckboxGroup ocgle_checkbox_group = null;
		int lastIndex = 0;
		LayoutItem[] items = null;
		items = getItems ();

		if (ocgle.isLaidOutPage () == true) {
			for (int i = 0; i < items.length; i ++) {
				if (items[i] instanceof OcgleFltCheckbox) {
					if (((OcgleFltCheckbox)items[i]).labelRef != null) {
						if (ocgle.m_ocgleEntityList.containsKey (((OcgleFltCheckbox)items[i]).labelRef)) {
							entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltCheckbox)items[i]).labelRef);
							if (entity != null) {
								// The isInCutBuffer test stops a label already in the cut buffer
								// from being collected again.
								if ((entity.isInCutBuffer == false) && ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true))) {
									v.addElement (entity);
								}
							}
						}
					}
					ocgle_checkbox_group = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId);
					if (ocgle_checkbox_group.checkboxVector.size () > 0) {
						if (((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (ocgle_checkbox_group.firstCheckBox ())).equals (((OcgleFltCheckbox)items[i])) == true) {
							if (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef != null) {
								if (ocgle.m_ocgleEntityList.containsKey (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef) == true) {
									entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef);
									if (entity != null) {
										if ((entity.isInCutBuffer == false) && ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true))) {
											v.addElement (entity);
										}
									}
								}
							}
						}
					}
				} else
				if (items[i] instanceof OcgleFltBaseItem) {
					if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
						if (((OcgleFltBaseItem)items[i]).promptRef != null) {
							if (ocgle.m_ocgleEntityList.containsKey (((OcgleFltBaseItem)items[i]).promptRef) == true) {
								entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltBaseItem)items[i]).promptRef);
								if (entity != null) {
									if ((entity.isInCutBuffer == false) && ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true))) {
										v.addElement (entity);
									}
								}
							}
						}
					}
				} else
				if (items[i] instanceof OcgleFltGroupContainer) {
					if (((OcgleFltGroupContainer)items[i]).isOKToDelete () == false) {
						((OcgleFltGroupContainer)items[i]).processCut (v);
					}
				}
				// Every child is added whatever its type, after any labels it pulled in, so linked
				// labels come before their owners in v.
				v.addElement (items[i]);
			}
		} else {
			for (int i = 0; i < items.length; i ++) {
				if (items[i] instanceof OcgleFltCheckbox) {
					if (((OcgleFltCheckbox)items[i]).labelRef != null) {
						if (ocgle.m_ocgleEntityListNotLaidOut.containsKey (((OcgleFltCheckbox)items[i]).labelRef)) {
							entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltCheckbox)items[i]).labelRef);
							if (entity != null) {
								if ((entity.isInCutBuffer == false) && ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true))) {
									v.addElement (entity);
								}
							}
						}
					}
					ocgle_checkbox_group = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId);
					if (ocgle_checkbox_group.checkboxVector.size () > 0) {
						if (((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (ocgle_checkbox_group.firstCheckBox ())).equals (((OcgleFltCheckbox)items[i])) == true) {
							if (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef != null) {
								if (ocgle.m_ocgleEntityListNotLaidOut.containsKey (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef) == true) {
									entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef);
									if (entity != null) {
										if ((entity.isInCutBuffer == false) && ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true))) {
											v.addElement (entity);
										}
									}
								}
							}
						}
					}
				} else
				if (items[i] instanceof OcgleFltBaseItem) {
					if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
						if (((OcgleFltBaseItem)items[i]).promptRef != null) {
							if (ocgle.m_ocgleEntityListNotLaidOut.containsKey (((OcgleFltBaseItem)items[i]).promptRef) == true) {
								entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltBaseItem)items[i]).promptRef);
								if (entity != null) {
									if ((entity.isInCutBuffer == false) && ((BoundsTool.isSelected (entity) == false) && (entity.frozen.equalsIgnoreCase ("N") == true))) {
										v.addElement (entity);
									}
								}
							}
						}
					}
				} else
				if (items[i] instanceof OcgleFltGroupContainer) {
					if (((OcgleFltGroupContainer)items[i]).isOKToDelete () == false) {
						((OcgleFltGroupContainer)items[i]).processCut (v);
					}
				}
				// As in the laid-out branch, each child follows its collected labels.
				v.addElement (items[i]);
			}
		}
		ocgle_checkbox_group = null;
	}

	//--------------------------------------------------------------------
	public void alignRoutine (double dx, double dy, Vector v) {
		// Moves the same linked labels as itemMoved by dx, dy, but first saves each label's old
		// location in upperLeftX_align and upperLeftY_align and appends the moved label to v. Only
		// unfrozen, unselected labels move. Nested groups are entered only when isOKToDelete
		// returns false, on either kind of page.
		OcgleFltLabel entity = null;
		OcgleFltCheckboxGroup ocgle_checkbox_group = null;
		LayoutItem[] items = null;
		items = getItems ();

		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltCheckbox) {
				if (((OcgleFltCheckbox)items[i]).labelRef != null) {
					if ((ocgle.isLaidOutPage () == true) && (ocgle.m_ocgleEntityList.containsKey (((OcgleFltCheckbox)items[i]).labelRef) == true)) {
						entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltCheckbox)items[i]).labelRef);
						if (entity != null) {
							if ((entity.frozen.equalsIgnoreCase ("N") == true) && (BoundsTool.isSelected (entity) == false)) {
								entity.upperLeftX_align = entity.getItemLocation ().getX ();
								entity.upperLeftY_align = entity.getItemLocation ().getY ();
								entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
								v.addElement (entity);
							}
						}
					} else
					if ((ocgle.isLaidOutPage () == false) && (ocgle.m_ocgleEntityListNotLaidOut.containsKey (((OcgleFltCheckbox)items[i]).labelRef) == true)) {
						entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltCheckbox)items[i]).labelRef);
						if (entity != null) {
							if ((entity.frozen.equalsIgnoreCase ("N") == true) && (BoundsTool.isSelected (entity) == false)) {
								entity.upperLeftX_align = entity.getItemLocation ().getX ();
								entity.upperLeftY_align = entity.getItemLocation ().getY ();
								entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
								v.addElement (entity);
							}
						}
					}
				}
				// The checkbox group is taken from the map for the current page kind; a group
				// missing from that map is skipped by the null test that follows.
				ocgle_checkbox_group = ((ocgle.isLaidOutPage () == true) ? (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId): (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId));
				if (ocgle_checkbox_group != null && ocgle_checkbox_group.checkboxVector.size () > 0) {
					if (((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (ocgle_checkbox_group.firstCheckBox ())).equals (((OcgleFltCheckbox)items[i])) == true) {
						if (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef != null) {
							if ((ocgle.isLaidOutPage () == true) && (ocgle.m_ocgleEntityList.containsKey (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef) == true)) {
								entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef);
								if (entity != null) {
									if ((entity.frozen.equalsIgnoreCase ("N") == true) && (BoundsTool.isSelected (entity) == false)) {
										entity.upperLeftX_align = entity.getItemLocation ().getX ();
										entity.upperLeftY_align = entity.getItemLocation ().getY ();
										entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
										v.addElement (entity);
									}
								}
							} else
							if ((ocgle.isLaidOutPage () == false) && (ocgle.m_ocgleEntityListNotLaidOut.containsKey (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef) == true)) {
								entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupPromptRef);
								if (entity != null) {
									if ((entity.frozen.equalsIgnoreCase ("N") == true) && (BoundsTool.isSelected (entity) == false)) {
										entity.upperLeftX_align = entity.getItemLocation ().getX ();
										entity.upperLeftY_align = entity.getItemLocation ().getY ();
										entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
										v.addElement (entity);
									}
								}
							}
						}
					}
				}
			} else
			if (items[i] instanceof OcgleFltBaseItem) {
				if (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField") == true) {
					if (((OcgleFltBaseItem)items[i]).promptRef != null) {
						// Here the map lookup is tested for null before the label is fetched, and
						// frozen is checked before selection.
						if ((ocgle.isLaidOutPage () == true) && (ocgle.m_ocgleEntityList.get (((OcgleFltBaseItem)items[i]).promptRef) != null)) {
							entity = (OcgleFltLabel)ocgle.m_ocgleEntityList.get (((OcgleFltBaseItem)items[i]).promptRef);
							if (entity.frozen.equalsIgnoreCase ("N") == true) {
								if ((BoundsTool.isSelected (entity) == false)) {
									entity.upperLeftX_align = entity.getItemLocation ().getX ();
									entity.upperLeftY_align = entity.getItemLocation ().getY ();
									entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
									v.addElement (entity);
								}
							}
						} else
						if (ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltBaseItem)items[i]).promptRef) != null) {
							entity = (OcgleFltLabel)ocgle.m_ocgleEntityListNotLaidOut.get (((OcgleFltBaseItem)items[i]).promptRef);
							if (entity.frozen.equalsIgnoreCase ("N") == true) {
								if ((BoundsTool.isSelected (entity) == false)) {
									entity.upperLeftX_align = entity.getItemLocation ().getX ();
									entity.upperLeftY_align = entity.getItemLocation ().getY ();
									entity.setItemLocation (ocgle.getProperX ((entity.getItemLocation ().getX ()+dx), entity.getItemSize ().getWidth ()), ocgle.getProperY ((entity.getItemLocation ().getY ()+dy), entity.getItemSize ().getHeight ()));
									v.addElement (entity);
								}
							}
						}
					}
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				if (((OcgleFltGroupContainer)items[i]).isOKToDelete () == false) {
					((OcgleFltGroupContainer)items[i]).alignRoutine (dx, dy, v);
				}
			}
		}
	}

	//--------------------------------------------------------------------
	public String getCheckAppear () {
		// Reports the box shape shared by every checkbox in the subtree: "Square" or "Circle" when
		// all agree, "" as soon as two differ, and null when there are none. For Square, Square,
		// Circle the third comparison fails and "" is returned. Any shape other than SQUARE counts
		// as "Circle".
		String checkbox_appear1 = null;
		String checkbox_appear = null;
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltCheckbox) {
				checkbox_appear1 = ((((OcgleFltCheckbox)items[i]).boxShape == ocgle.SQUARE) ? "Square": "Circle");
				if (checkbox_appear == null) {
					checkbox_appear = checkbox_appear1;
				}
				if (((checkbox_appear1 != null) && (checkbox_appear != null)) && (checkbox_appear1.equalsIgnoreCase (checkbox_appear) == false)) {
					return (checkbox_appear = "");
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				// A nested group's answer takes part in the same comparison: a nested "" differs
				// from either shape, so a mixed nested group makes this group report "", while a
				// nested null is ignored.
				String checkbox_appear2 = ((OcgleFltGroupContainer)items[i]).getCheckAppear ();
				if (checkbox_appear == null) {
					checkbox_appear = checkbox_appear2;
				}

				if (((checkbox_appear2 != null) && (checkbox_appear != null)) && (checkbox_appear2.equalsIgnoreCase (checkbox_appear) == false)) {
					return (checkbox_appear1 = "");
				}
			}
		}
		checkbox_appear1 = null;
		return checkbox_appear;
	}

	//--------------------------------------------------------------------
	public String getCheckStyle () {
		String checkbox_style = null;
		String checkbox_style1 = null;
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltCheckbox) {
				if (ocgle.isLaidOutPage () == true) {
					if (ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId) != null) {
						checkbox_style1 = ((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId)).checkStyle;
					}
				} else {
					if (ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId) != null) {
						checkbox_style1 = ((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId)).checkStyle;
					}
				}
				if (checkbox_style == null) {
					checkbox_style = checkbox_style1;
				}
				// Styles are compared ignoring case, while getRuntime and getMultiline use exact
				// equals.
				if (((checkbox_style1 != null) && (checkbox_style != null)) && (checkbox_style1.equalsIgnoreCase (checkbox_style) == false)) {
					return (checkbox_style = "");
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				checkbox_style1 = ((OcgleFltGroupContainer)items[i]).getCheckStyle ();
				if (checkbox_style == null) {
					checkbox_style = checkbox_style1;
				}

				if (((checkbox_style1 != null) && (checkbox_style != null)) && (checkbox_style1.equalsIgnoreCase (checkbox_style) == false)) {
					return (checkbox_style = "");
				}

			}
		}
		checkbox_style1 = null;
		return checkbox_style;
	}

	//--------------------------------------------------------------------
	public String getRuntime () {
		// Reports the runtime alignment shared by the group's form fields and nested groups: the
		// common value, "" once two non-null values differ, or null if none is set. A nested value
		// becomes the starting value only when this group has no form fields of its own, which j
		// counts; with fields present it can only cause a mismatch. Own values a, a and nested b
		// give "".
		String runtime = null;
		String alignment1 = null;
		OcgleFltComponentItem field = null;
		int j = 0;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			field = (OcgleFltComponentItem)response.nextElement ();
			String alignment = field.ocgleFormBehavior.alignment;
			if (runtime == null) {
				runtime = alignment;
			}
			j ++;
			// Null alignments are skipped, so fields without a setting never cause a mismatch;
			// each field's ocgleFormBehavior must be non-null.
			if ((alignment != null) && (runtime != null) && (alignment.equals (runtime) == false)) {
				return (runtime = "");
			}
		}
		field = null;
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltGroupContainer) {
				alignment1 = ((OcgleFltGroupContainer)items[i]).getRuntime ();
				if ((j == 0) && (runtime == null)) {
					runtime = alignment1;
				}
				if (((alignment1 != null) && (runtime != null)) && (runtime.equals (alignment1) == false)) {
					return (runtime = "");
				}
			}
		}
		items = null;
		alignment1 = null;
		return runtime;
	}

	//--------------------------------------------------------------------
	public String getMultiline () {
		// Applies getRuntime's rule to the multiline setting of each form field's behavior, with j
		// again deciding whether a nested value can become the starting value.
		String multiline = null;
		String multiline1 = null;
		OcgleFltComponentItem field = null;
		int j = 0;
		Enumeration entities = inputObjectList.elements ();
		for (Enumeration response = entities; response.hasMoreElements () == true;) {
			field = (OcgleFltComponentItem)response.nextElement ();
			multiline1 = field.ocgleFormBehavior.multiline;
			if (multiline == null) {
				multiline = multiline1;
			}
			j ++;
			if ((multiline1 != null) && (multiline != null) && (multiline1.equals (multiline) == false)) {
				return (multiline = "");
			}
		}
		field = null;
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltGroupContainer) {
				multiline1 = ((OcgleFltGroupContainer)items[i]).getMultiline ();
				if ((j == 0) && (multiline == null)) {
					multiline = multiline1;
				}
				if (((multiline != null) && (multiline1 != null)) && (multiline.equals (multiline1) == false)) {
					return (multiline = "");
				}
			}
		}
		items = null;
		multiline1 = null;
		return multiline;
	}

	//--------------------------------------------------------------------
	public boolean hasLabelOnly () {
		// True when the subtree contains no entity and no component item other than labels; any
		// such child, or a nested group failing the same test, gives false. An empty group counts
		// as label-only.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltBaseItem) {
				return false;
			}
			if (((items[i] instanceof OcgleFltComponentItem) && ((items[i] instanceof OcgleFltLabel) == false)) == true) {
				return false;
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				if (((OcgleFltGroupContainer)items[i]).hasLabelOnly () == false) {
					return false;
				}
			}
		}
		return true;
	}

	//--------------------------------------------------------------------
	public void circleCheckboxMultiple () {
		// For each checkbox in the subtree, sets its checkbox group's shape to "Ellipse" and every
		// member of that group to CIRCLE, repainting each one. The whole group changes, including
		// members outside this container, and a group reached through several members is updated
		// once per member. Groups missing from the map for the current page kind are skipped.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltCheckbox) {
				if ((ocgle.isLaidOutPage () == true) && (ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId) != null)) {
					OcgleFltCheckboxGroup ocgle_checkbox_group = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId);
					ocgle_checkbox_group.boxShape = "Ellipse";
					for (int j = 0; j < ocgle_checkbox_group.checkboxVector.size (); j ++) {
						((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (j)).boxShape = ocgle.CIRCLE;
						((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (j)).repaintItem ();
					}
					ocgle_checkbox_group = null;
				} else
				if ((ocgle.isLaidOutPage () == false) && (ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId) != null)) {
					OcgleFltCheckboxGroup ocgle_checkbox_group = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId);
					ocgle_checkbox_group.boxShape = "Ellipse";
					for (int j = 0; j < ocgle_checkbox_group.checkboxVector.size (); j ++) {
						((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (j)).boxShape = ocgle.CIRCLE;
						((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (j)).repaintItem ();
					}
					ocgle_checkbox_group = null;
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).circleCheckboxMultiple ();
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public void squareCheckboxMultiple () {
		// Same as circleCheckboxMultiple, using "Rectangle" for the group and SQUARE for each
		// member.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltCheckbox) {
				if ((ocgle.isLaidOutPage () == true) && (ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId) != null)) {
					OcgleFltCheckboxGroup ocgle_checkbox_group = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId);
					ocgle_checkbox_group.boxShape = "Rectangle";
					for (int j = 0; j < ocgle_checkbox_group.checkboxVector.size (); j ++) {
						((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (j)).boxShape = ocgle.SQUARE;
						((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (j)).repaintItem ();
					}
					ocgle_checkbox_group = null;
				} else
				if ((ocgle.isLaidOutPage () == false) && (ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId) != null)) {
					OcgleFltCheckboxGroup ocgle_checkbox_group = (OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId);
					ocgle_checkbox_group.boxShape = "Rectangle";
					for (int j = 0; j < ocgle_checkbox_group.checkboxVector.size (); j ++) {
						((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (j)).boxShape = ocgle.SQUARE;
						((OcgleFltCheckbox)ocgle_checkbox_group.checkboxVector.elementAt (j)).repaintItem ();
					}
					ocgle_checkbox_group = null;
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).squareCheckboxMultiple ();
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public void checkStyleMultiple (String check_style) {
		// Writes check_style into the checkbox group of every checkbox in the subtree; each group
		// must be present in the map for the current page kind, because the lookup result is used
		// without a null test.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if (items[i] instanceof OcgleFltCheckbox) {
				if (ocgle.isLaidOutPage () == true) {
					((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId)).checkStyle = check_style;
				} else {
					((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get (((OcgleFltCheckbox)items[i]).checkboxGroupEntityId)).checkStyle = check_style;
				}
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).checkStyleMultiple (check_style);
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public void runtimeMultiple (String runtime) {
		// Sets the runtime alignment on the form behavior of each FormField entity's component in
		// the subtree, skipping entities without a component; getRuntime reads the same property
		// back through inputObjectList.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if ((items[i] instanceof OcgleFltBaseItem) && (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField")) && (((OcgleFltBaseItem)items[i]).ocgleComponentItem != null)) {
				((OcgleFltBaseItem)items[i]).ocgleComponentItem.ocgleFormBehavior.alignment = runtime;
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).runtimeMultiple (runtime);
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public void multilineMultiple (String multiline) {
		// Sets multiline the same way runtimeMultiple sets alignment; getMultiline reads it back
		// through inputObjectList.
		LayoutItem[] items = null;
		items = getItems ();
		for (int i = 0; i < items.length; i ++) {
			if ((items[i] instanceof OcgleFltBaseItem) && (((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase ("FormField")) && (((OcgleFltBaseItem)items[i]).ocgleComponentItem != null)) {
				((OcgleFltBaseItem)items[i]).ocgleComponentItem.ocgleFormBehavior.multiline = multiline;
			} else
			if (items[i] instanceof OcgleFltGroupContainer) {
				((OcgleFltGroupContainer)items[i]).multilineMultiple (multiline);
			}
		}
		items = null;
	}

	//--------------------------------------------------------------------
	public void setInCutBuffer (boolean flag) {
		// Sets the cut-buffer flag on this group, on its entity and component children, and
		// recursively on nested groups. Entities are tested first, so an item that matches both
		// types gets its flag through the entity branch.
		this.isInCutBuffer = flag;
		if (getItemCount () > 0) {
			LayoutItem[] items = null;
			items = getItems ();
			for (int i = 0; i < items.length; i ++) {
				if (items[i] instanceof OcgleFltBaseItem) {
					((OcgleFltBaseItem)items[i]).isInCutBuffer = flag;
				} else
				if (items[i] instanceof OcgleFltComponentItem) {
					((OcgleFltComponentItem)items[i]).isInCutBuffer = flag;
				} else
				if (items[i] instanceof OcgleFltGroupContainer) {
					((OcgleFltGroupContainer)items[i]).isInCutBuffer = flag;
					((OcgleFltGroupContainer)items[i]).setInCutBuffer (flag);
				}
			}
			items = null;
		}
	}

	//--------------------------------------------------------------------
	public boolean lessThan (Object o, int criteria) {
		// Ordering used by sorting through OcgleLessThan: criteria 5 compares x, 6 compares y, and
		// 3 compares y and then x, like reading order; any other value returns false. Under 3, a
		// group at (10, 20) against one at (5, 20) ties on y and then fails 10 < 5, so the result
		// is false. o must be a LayoutItem.
		boolean result = false;
		double x = 0;
		double y = 0;
		double x1 = 0;
		double y1 = 0;
		x = getItemLocation ().getX ();
		y = getItemLocation ().getY ();
		x1 = ((LayoutItem)o).getItemLocation ().getX ();
		y1 = ((LayoutItem)o).getItemLocation ().getY ();

		if (criteria == 5) {
			result = x < x1;
		} else
		if (criteria == 6) {
			result = y < y1;
		} else
		if (criteria == 3) {
			result = ((y < y1) || ((y == y1) && (x < x1)));
		}
		return result;
	}
	

}
