/*
 * Represents each node of the resource tree (department, resource or resource instance) as a tree
 * parent that carries its department, sharing, resource and instance identifiers. Shorter
 * constructors chain into the full one and fill the levels a node lacks with -1 or null, so a
 * department node has resourceID -1 and a resource node has resInstanceID -1. Painting reads the
 * sharing and disabled state to pick font style and color. equals and hashCode identify nodes by
 * their IDs and serial rather than by label.
 */
package oracle.apps.wps.components.client.resourceSelector;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.dTree.DTreeSimpleParent;

/**
* Class for the Resource Load Item
* Each node in the tree is a DTreeResourceLoadItem
 *
 * @version $Header: DTreeResourceLoadItem.java 120.0 2005/05/24 17:56:29 appldev noship $
 * @rep:scrumteam MATERIALS
*/

public class DTreeResourceLoadItem extends DTreeSimpleParent {

    public static final String RCS_ID =
        "$Header: DTreeResourceLoadItem.java 120.0 2005/05/24 17:56:29 appldev noship $";

    /**
     * Result codes for time checks: NO_ERROR is -1, which keeps it apart from the two condition
     * codes 0 and 1.
     */
    protected static final int NO_ERROR        = -1;
    // error condition that the end time is before the start time
    protected static final int END_BEFORE_START = 0;
    // error that the start time or end time is out of the schedule range
    protected static final int OUT_OF_RANGE    = 1;

    private long    deptID;
    /**
     * Department that a shared resource comes from. -1 means not shared, and paint then draws the
     * node in plain rather than italic type.
     */
    private long    shareFromDeptID;
    private int     shareCapacityFlag;
    private long    resInstanceID;
    private String  deptCode;
    private long    resourceID;
    private String  resourceCode;
    private int     resourceType;
    private String  instanceCode;
    private String  serialNum;
    /**
     * Controls gray, unselected painting. It is set per node, or for direct children through
     * disableAllChild.
     */
    private boolean isDisabled;
    /**
     * Kept apart from isDisabled and not read by paint. Only grayItem, isGray and the copy
     * constructor touch it.
     */
    private boolean gray;

    public DTreeResourceLoadItem()
    {
        // Empty label and no icon. Every ID field stays at the Java default 0, not the -1 that the
        // other constructors use for absent levels.
        super("", null);
    }

    // in the tree, branch does not have resourceID
    public DTreeResourceLoadItem(String label, long deptID, String deptCode, Image img)
    {
        // Department node: the share fields, resource ID and type become -1 and the resource code
        // becomes null.
        this(label, deptID, deptCode, -1, -1, -1, null, -1, img);
    }

    public DTreeResourceLoadItem(String label, long deptID, String deptCode,
                                 long shareFromDeptID, int shareCapacityFlag,
                                 long resourceID, String resourceCode,int resourceType, Image img)
    {
        // Resource node: the instance ID becomes -1, and the instance code and serial become null.
        this(label, deptID, deptCode, shareFromDeptID, shareCapacityFlag, resourceID, resourceCode, resourceType, -1, null, null, img);
    }


    public DTreeResourceLoadItem(String label, long deptID, String deptCode,
				 long shareFromDeptID, int shareCapacityFlag,
                                 long resourceID, String resourceCode,int resourceType,
                                 long resInstanceID, String instanceCode, String serialNum, Image img)
    {
	super(label, img);

        this.deptID      = deptID;
        this.deptCode    = deptCode;
        this.shareFromDeptID = shareFromDeptID;
	this.shareCapacityFlag = shareCapacityFlag;
        this.resourceID  = resourceID;
        this.resourceCode= resourceCode;
        this.resourceType= resourceType;
        this.resInstanceID = resInstanceID;
        this.instanceCode= instanceCode;
        this.serialNum   = serialNum;
        // New nodes start enabled and not grayed.
        this.isDisabled  = false;
        gray = false;
    }

    // copy constructor
    public DTreeResourceLoadItem(DTreeResourceLoadItem orig) {
        // Rebuilds the node from orig's label, icon and getters, carrying over both the disabled
        // and the gray flag.
        super(orig.getLabel(), orig.getIcon() );

        this.deptID      = orig.getDeptID();
        this.shareFromDeptID = orig.getShareFromDeptID();
        this.shareCapacityFlag = orig.getShareCapacityFlag();
        this.deptCode    = orig.getDeptCode();
        this.resourceID  = orig.getResourceID();
        this.resourceCode= orig.getResourceCode();
        this.resourceType= orig.getResourceType();
        this.resInstanceID = orig.getResInstanceID();
        this.instanceCode= orig.getResInstanceCode();
        this.serialNum   = orig.getSerial();
        this.isDisabled  = orig.isDisabled();
        gray = orig.isGray();
    }

    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
    }

    public void paint(Graphics g, boolean selected, boolean focused,
            int currentIndentLevel, int screenDisplacement)
    {
	// shared resources are shown in italics
	if (this.shareFromDeptID != -1) {
	    // Both branches set a style, so any style the Graphics held before is replaced, while the
	    // font name and size are kept from its current font.
	    g.setFont(new Font(g.getFont().getName(), Font.ITALIC, g.getFont().getSize()));
	} else {
	    g.setFont(new Font(g.getFont().getName(), Font.PLAIN, g.getFont().getSize()));
	}

        if (isDisabled())
        {
	    g.setColor(Color.gray);
	    // Passes selected as false, so a disabled node is never drawn as selected even while it is
	    // selected in the tree.
	    super.paint(g, false, focused, currentIndentLevel, screenDisplacement);
        }
        else
        {
	    g.setColor(Color.black);
	    super.paint(g, selected, focused, currentIndentLevel, screenDisplacement);
        }
    }


    // defines when 2 DTreeResourceLoadItems are the same
    public boolean equals(Object other)
    {
        // null or an object of another type is never equal.
        // Label, codes and type are not compared.
        if (!(other instanceof DTreeResourceLoadItem)) {
            return false;
        }
        DTreeResourceLoadItem myOther = (DTreeResourceLoadItem) other;
	// Example: two nodes with equal IDs, where one serial is null and the other is "A", compare
	// equal, because null is replaced by "A" on both sides.
	if (   myOther.deptID == deptID
	       && myOther.shareFromDeptID == shareFromDeptID
               && myOther.resInstanceID == resInstanceID
               && myOther.resourceID == resourceID
               && ((myOther.serialNum == null)?"A":myOther.serialNum).equals((serialNum == null)?"A":serialNum))
        {
            return true;
       }
        return false;
    }

    // uses the same fields as equals
    public int hashCode()
    {
        // Folds each long into an int the way Long.hashCode does (deptID 5 gives 5 ^ 0 = 5), then
        // combines the values with 31. A null serial hashes as "A" to stay consistent with equals.
        int h = (int) (deptID ^ (deptID >>> 32));
        h = 31 * h + (int) (shareFromDeptID ^ (shareFromDeptID >>> 32));
        h = 31 * h + (int) (resInstanceID ^ (resInstanceID >>> 32));
        h = 31 * h + (int) (resourceID ^ (resourceID >>> 32));
        h = 31 * h + ((serialNum == null) ? "A" : serialNum).hashCode();
        return h;
    }


    public long getDeptID()
    {
	return deptID;
    }

    public long getShareFromDeptID()
    {
	return shareFromDeptID;
    }

    public int getShareCapacityFlag()
    {
	return shareCapacityFlag;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public long getResourceID() {
        return resourceID;
    }

    public long getResInstanceID() {
        return resInstanceID;
    }

    public String getSerial() {
        return serialNum;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResInstanceCode() {
        return instanceCode;
    }


    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled() {
        isDisabled = true;
    }

    public void setEnabled() {
        isDisabled = false;
    }

    public void disableAllChild() {
        // Only direct children are flagged, not deeper descendants. Each child must be a
        // DTreeResourceLoadItem or the cast throws ClassCastException.
        for(int i=0; i<this.getItemCount(); i++) {
            DTreeResourceLoadItem curItem = (DTreeResourceLoadItem) this.getItem(i);
            curItem.setDisabled();
        }
    }

    public void grayItem(boolean gray) {
        this.gray = gray;
    }
    public boolean isGray() {
        return gray;
    }

    public String getLabel()
    {
        return super.getLabel();
    }

}
