/*
 * Serializable holder that pairs a SimpleBomComponentNode with display data for one flow
 * component. The data covers item name and description, an attachment flag, kanban source and
 * destination locations, and the supply location quantity.
 */
package oracle.apps.wip.shopfloor.client;

import java.io.Serializable;

import oracle.apps.wip.exploder.SimpleBomComponentNode;

/**
 * Flow component node used for maintaining a list of components
 *
 */
public class FlowComponentNode implements Serializable
{
    public static final String RCS_ID="$Header: FlowComponentNode.java 120.0 2005/05/25 08:07:09 appldev noship $";
    public SimpleBomComponentNode bomNode;
    public String attachment_flag;    
    public String item_name;
    public String item_description;    
    public String dest_kanban_locator;
    public String source_kanban_subinventory;    
    public String source_kanban_locator;
    public String source_kanban_organization;      
    public double supply_location_quantity;
}
