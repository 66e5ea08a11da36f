/*
 * Holds one component row as ExplodeSingleLevel reads it, in public fields without checks;
 * SimpleBomComponentNode.valueOf copies a subset of them.
 */
package oracle.apps.wip.exploder;

import java.io.Serializable;
import java.sql.Timestamp;

public class BomComponentNode implements Serializable {

  public static final String RCS_ID =
     "$Header: BomComponentNode.java 120.0 2005/05/25 07:49:25 appldev noship $";

        public BomComponentNode() {}

        public int      component_sequence_id;
        public int      component_item_id;
        /**
         * -1 when neither the component nor the item gives a locator.
         */
        public int      supply_locator_id;
        public short    operation_seq_num;
        public short    item_num;
        public short    wip_supply_type;
        public double   component_quantity;
        public double   component_yield_factor;
        /**
         * Component quantity divided by yield, with a yield of 0 counted as 1.
         */
        public double   required_quantity;
        public String   supply_subinventory;
        public Timestamp    effectivity_date;
        public String   change_notice;
        /**
         * Null when the database value is null, and the same holds for disable_date.
         */
        public Timestamp    implementation_date;
        public Timestamp    disable_date;
        public String   component_remarks;
        public short    bom_item_type;
        public short    planning_make_buy_code;
        /**
         * Already divided by 100 in the query.
         */
        public double   planning_factor;
        public short    inventory_planning_code;
        public short    repetitive_planning_code;
        public short    rounding_control_type;
        public double   full_lead_time;
        public short    optional;
        public short    pick_components_flag;
        public short    forecast_control;
        public double   fixed_lead_time;
        public double   variable_lead_time;
        public double   shrinkage_rate;
        public String uom_code;
        public int product_family_item_id;

  }
