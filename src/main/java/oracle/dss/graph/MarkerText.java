package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Encapsulates the settings for a marker text.
 * <p>
 * Appearance
 * ---------------
 * <br>boolean visible: whether the marker text is visible in the graph (setVisible)
 * <p>
 * Position
 * ---------------
 * <br>int markerTextPlace: a marker text placement constant (setMarkerTextPlace)
 * <br>int markerTextAngleDefault: the rotated angle of the marker text in degrees (setMarkerTextAngleDefault)
 * <br>int markerTextRadiusDefault: the default radius of the marker text in percent format  (setMarkerTextRadiusDefault)
 * <p>
 * Each instance of this class has the following style properties which can be defined by XML by using the getStyle()
 * and setStyle methods:
 *
 * visible (Boolean)
 * markerTextPlace (String)
 * markerTextAngleDefault (Integer)
 * markerTextRadiusDefault (Integer)
 *
 * The values for markerTextPlace are MTP_CUSTOM MTP_OUTSIDE_MAX
 *   MTP_ON_MAXEDGE MTP_INSIDE_MAX  MTP_CENTER MTP_INSIDE_MIN
 */

public class MarkerText extends BaseText implements UIMarkerText, ViewFormatCallback {
    /**
     * Constants referencing property Ids.
     */
    protected static final int ATTR_VISIBLE                  = 1;
    protected static final int ATTR_MARKERTEXTPLACE          = 2;
    protected static final int ATTR_MARKERTEXTANGLEDEFAULT   = 3;
    protected static final int ATTR_MARKERTEXTRADIUSDEFAULT  = 4;
    protected static final int ATTR_STYLE_MAXID              = 5;

    /**
     * Default values for the style properties
     */
     protected boolean visible;
    protected int markerTextPlace;
    protected int markerTextAngleDefault;
    protected int markerTextRadiusDefault;
    /**
     * XML tag names of the view format objects.
     */
    protected static final String ViewFormat_Name = "ViewFormat";
    protected static final String X1ViewFormat_Name = "X1ViewFormat";
    protected static final String Y1ViewFormat_Name = "Y1ViewFormat";
    protected static final String Y2ViewFormat_Name = "Y2ViewFormat";
    protected static final String ZViewFormat_Name = "ZViewFormat";
    protected static final String StockVolumeViewFormat_Name = "StockVolumeViewFormat";

    /**
     * The view formats for each axis
     */
    protected ViewFormat m_viewFormatX1;
    protected ViewFormat m_viewFormatY1;
    protected ViewFormat m_viewFormatY2;
    protected ViewFormat m_viewFormatZ;
    protected ViewFormat m_viewFormatStockVolume;


    private static final String m_method_setViewFormat             = "setViewFormat(ViewFormat viewFormat)";


    /**
     * Constructor for this component.
     * @param graph
     */

     public MarkerText(Graph graph) {
         // The identity object must be assigned before init() and the property accessors are used,
         // since visibility and selection are keyed on it.
         super(graph);
         m_identObj = m_pfj.getDataText();
         init();
         // Defaults are captured into fields only; they are not pushed to the renderer here, and
         // resetStyle() later re-applies them through the setters.
         initDefaultValues();
     }

      /**
       * default values
       */
     private void initDefaultValues() {
         // The field values below are the defaults that resetStyle() restores, not the live state,
         // which is always read back from m_pfj.
         visible = GraphDefaultValues.isMarkerVisible();
         markerTextPlace = GraphDefaultValues.getMarkerTextPlace();

         // font attributes

         fontTypeface = GraphDefaultValues.getMarkerFontTypeface();
         fontColor = GraphDefaultValues.getMarkerFontColor();
         fontStyle = GraphDefaultValues.getMarkerFontStyle();
         fontSize = GraphDefaultValues.getMarkerFontSize();
         graphProportionalFontSize = GraphDefaultValues.getMarkerGraphProportionalFontSize();

         markerTextAngleDefault = GraphDefaultValues.getMarkerTextAngleDefault();
         markerTextRadiusDefault = GraphDefaultValues.getMarkerTextRadiusDefault();
     }

    /**
     * Re-creates the view formats for all axes.
     */

    public void resetToDefault() {
        // Only the five view formats are rebuilt with fresh instances, so any format set through
        // setViewFormat is dropped; style fields are left untouched.
        init();
    }

    /**
     * @see oracle.dss.graph.UIMarkerText#selectObject(int, int)
     */
    public boolean selectObject(int series, int group) {
        // Negative indices are rejected without touching the current selection.
        if ((series >= 0) && (group >= 0)) {
             // A copy of the data text identity is used so that setting series and group does not
             // alter m_identObj itself.
             IdentObj identObj = new IdentObj(m_identObj);
             identObj.setSeriesID(series);
             identObj.setGroupID(group);
             m_pfj.setSelection(identObj);
             // Success is judged by whether the renderer actually kept the requested selection, so
             // an object it refuses to select yields false.
             if(identObj.equals(m_pfj.getSelectionID())) {
                 return true;
             }
        }

        return false;

    }

    /**
     * @see oracle.dss.graph.UIMarkerText#setMarkerTextAngleDefault(int)
     */
   public int getMarkerTextAngleDefault() {
       return m_pfj.getDataTextAngleDefault();
   }

   public void setMarkerTextAngleDefault(int angle) {
        // Both ends are inclusive: 0 and 360 are accepted, while -1 or 361 is only logged and the
        // stored angle is kept.
        if (angle >=0 && angle <= 360) {
            m_pfj.setDataTextAngleDefault(angle);
            // The override flag is set only on success, so a rejected value is not written out by
            // getStyleXML.
            setPropertyOverrideFlags(ATTR_MARKERTEXTANGLEDEFAULT);
        }
        else
           m_graph.getErrorHandler().log("invalid value for MarkerTextAngleDefault", getClass().getName(), "setMarkerTextAngleDefault(int angle)");
   }

   /**
     * @see oracle.dss.graph.UIMarkerText#setMarkerTextPlace(int)
     */
   public int getMarkerTextPlace() {
       return m_pfj.getDataTextPosition();
   }

   public void setMarkerTextPlace(int place)  {
      // Valid places run from 0 to 5, matching the six names handled by
      // convertMarkerTextPlaceToString.
      if (place >= 0 && place <= 5) {
          m_pfj.setDataTextPosition(place);
          setPropertyOverrideFlags(ATTR_MARKERTEXTPLACE);
      }
      else
          m_graph.getErrorHandler().log("invalid placement", "oracle.dss.graph.MarkerText", "setMarkerTextPlace(int place)");

   }

   /**
     * @see oracle.dss.graph.UIMarkerText#setMarkerTextRadiusDefault(int)
     */
    public int getMarkerTextRadiusDefault() {
        return m_pfj.getDataTextRadiusDefault();
    }

    public void setMarkerTextRadiusDefault(int dist)    {
        // The radius is a percentage; 0 and 100 are accepted, anything outside is logged and
        // ignored.
        if (dist >= 0 && dist <= 100) {
            m_pfj.setDataTextRadiusDefault(dist);
            setPropertyOverrideFlags(ATTR_MARKERTEXTRADIUSDEFAULT);
        }
        else
            m_graph.getErrorHandler().log("invalid value for MarkerTextRadiusDefault", getClass().getName(), "setMarkerTextRadiusDefault(int dist)");

    }

    /**
     * This method returns the current ViewFormat for the given axis.
     * @param value a constant value for the axis whose ViewFormat is being obtained
     * @return a ViewFormat, or null for an unknown axis
     */
     public ViewFormat getViewFormat(int value) {
         // Axis codes: 0 is X1, 1 is Y1, 2 is Y2, 3 is Z and 4 is stock volume; the XML helpers
         // and setNonstyleXML depend on this mapping.
         switch (value) {

             case 0:
                 return m_viewFormatX1;

             case 1:
                 return m_viewFormatY1;

             case 2:
                 return m_viewFormatY2;

             case 3:
                 return m_viewFormatZ;

             case 4:
                 return m_viewFormatStockVolume;

             default:
                 break;

           }

            return null;
     }

     /**
      * This method sets the ViewFormat for the axis referenced by value.
      * @param viewFormat: a ViewFormat reference.
      * @param value: a value of the axis for which this ViewFormat is being set.
      * @rem  The given viewFormat is cloned; the clone is stored for the axis.
      */
     public void setViewFormat(ViewFormat viewFormat, int value) {
         // A null format is rejected before the switch, so the stored format for the axis stays as
         // it was.
         if (viewFormat == null) {
             m_graph.getErrorHandler().log("invalid ViewFormat", getClass().getName(), m_method_setViewFormat);
             return;
         }

         switch (value) {
             case 0:
                // Each clone is wired to this callback and to the graph, just as init() wires the
                // fresh instances, so format changes trigger a recalculation.
                m_viewFormatX1 = (ViewFormat) viewFormat.clone();
                m_viewFormatX1.setViewFormatCallback (this);
                m_viewFormatX1.setView(m_graph);
                 break;

             case 1:
                 m_viewFormatY1 = (ViewFormat) viewFormat.clone();
                 m_viewFormatY1.setViewFormatCallback (this);
                 m_viewFormatY1.setView(m_graph);
                break;

             case 2:
                 m_viewFormatY2 = (ViewFormat) viewFormat.clone();
                 m_viewFormatY2.setViewFormatCallback (this);
                 m_viewFormatY2.setView(m_graph);
                 break;

             case 3:
                 m_viewFormatZ = (ViewFormat) viewFormat.clone();
                 m_viewFormatZ.setViewFormatCallback (this);
                 m_viewFormatZ.setView(m_graph);
                 break;

             case 4:
                 m_viewFormatStockVolume = (ViewFormat) viewFormat.clone();
                 m_viewFormatStockVolume.setViewFormatCallback (this);
                 m_viewFormatStockVolume.setView(m_graph);
                 break;

             default:
                 // An unknown axis code is only logged; no stored format changes, yet a
                 // recalculation is still requested below.
                 m_graph.getErrorHandler().log("invalid value", "oracle.dss.graph.MarkerText", "setViewFormat(ViewFormat viewFormat, int value)");
                 break;
          }

          // Points must be recomputed after a format change so the marker text is reformatted.
          m_pfj.needRecalc();

     }

     /**
      * This method implements the ViewFormatCallback interface.
      */
     public void formatChanged(int attributeId,String attributeName, Object oldValue, Object newValue){
         // mark recalc so that points will be redrawn
         m_pfj.needRecalc();
     }

    /**
     * @see oracle.dss.graph.UIMarkerText#isVisible()
     */
    public boolean isVisible() {
        // Visibility is read from the renderer rather than from the visible field, which holds
        // only the default.
        return m_pfj.getDisplay(m_identObj);
    }

    /**
     * @see oracle.dss.graph.UIMarkerText#setVisible(boolean)
     */
    public void setVisible(boolean yesNo) {
        m_pfj.setDisplay(m_identObj, yesNo);
        setPropertyOverrideFlags(ATTR_VISIBLE);
    }


    /**
     * Helper method for data text place
     */
    protected String convertMarkerTextPlaceToString(int textPlace) {
        // Any code outside 0..5 yields an empty name, which convertMarkerTextPlaceToInt then maps
        // back to 0.
        String placeName = "";
        switch (textPlace) {
            case 0:
                placeName = "MTP_CUSTOM";
                break;
            case 1:
                 placeName = "MTP_OUTSIDE_MAX";
                 break;
            case 2:
                placeName = "MTP_ON_MAXEDGE";
                break;
            case 3:
                placeName = "MTP_INSIDE_MAX";
                 break;
            case 4:
                placeName = "MTP_CENTER";
                break;
            case 5:
                placeName = "MTP_INSIDE_MIN";
                 break;
            default:
                 break;
        }
        return placeName;
    }

    /**
     * Helper method for text place
     */
    protected int convertMarkerTextPlaceToInt(String placeName) {
        // Any unrecognised name, including an empty one, falls through to 0, the MTP_CUSTOM
        // placement.
        int textPlace = 0;
        if (placeName.equals("MTP_CUSTOM")) {
            textPlace = 0;
        }
        else if (placeName.equals("MTP_OUTSIDE_MAX")) {
            textPlace = 1;
        }
        else if (placeName.equals("MTP_ON_MAXEDGE")) {
            textPlace = 2;
        }
        else if (placeName.equals("MTP_INSIDE_MAX")) {
            textPlace = 3;
        }
        else if (placeName.equals("MTP_CENTER")) {
            textPlace = 4;
        }
        else if (placeName.equals("MTP_INSIDE_MIN")) {
            textPlace = 5;
        }
        return textPlace;
    }

    /**
     * Gets an XML fragment for the x1 view format.
     * @param allProperties true if all properties should be exposed.
     * @return an ObjectNode containing the X1ViewFormat XML fragment.
     */
    protected ObjectNode getX1ViewFormatXML(boolean allProperties) {
        ObjectNode node = new ObjectNode(X1ViewFormat_Name);
        boolean nodeExists = false;
        // With allProperties set, the format is fetched even if none is stored, so this path
        // relies on init() having created every axis format.
        if (allProperties || getViewFormat(0) != null) {
            if (getViewFormat(0).getXML(allProperties) != null) {
                node.addProperty(getViewFormat(0).getXML(allProperties));
                nodeExists = true;
            }
        }
        // A null is returned, rather than an empty node, when the format produced no XML, so
        // callers can skip the element.
        if (nodeExists)
            return node;
        return null;
    }

    /**
     * Gets an XML fragment for the y1 view format.
     * @param allProperties true if all properties should be exposed.
     * @return an ObjectNode containing the Y1ViewFormat XML fragment.
     */
    protected ObjectNode getY1ViewFormatXML(boolean allProperties) {
        ObjectNode node = new ObjectNode(Y1ViewFormat_Name);
        boolean nodeExists = false;
        if (allProperties || getViewFormat(1) != null) {
            if (getViewFormat(1).getXML(allProperties) != null) {
                node.addProperty(getViewFormat(1).getXML(allProperties));
                nodeExists = true;
            }
        }
        if (nodeExists)
            return node;
        return null;
    }

    /**
     * Gets an XML fragment for the z view format.
     * @param allProperties true if all properties should be exposed.
     * @return an ObjectNode containing the ZViewFormat XML fragment.
     */
    protected ObjectNode getZViewFormatXML(boolean allProperties) {
        ObjectNode node = new ObjectNode(ZViewFormat_Name);
        boolean nodeExists = false;
        if (allProperties || getViewFormat(3) != null) {
            if (getViewFormat(3).getXML(allProperties) != null) {
                node.addProperty(getViewFormat(3).getXML(allProperties));
                nodeExists = true;
            }
        }
        if (nodeExists)
            return node;
        return null;
    }

    /**
     * Gets an XML fragment for the y2 view format.
     * @param allProperties true if all properties should be exposed.
     * @return an ObjectNode containing the Y2ViewFormat XML fragment.
     */
    protected ObjectNode getY2ViewFormatXML(boolean allProperties) {
        ObjectNode node = new ObjectNode(Y2ViewFormat_Name);
        boolean nodeExists = false;
        if (allProperties || getViewFormat(2) != null) {
            if (getViewFormat(2).getXML(allProperties) != null) {
                node.addProperty(getViewFormat(2).getXML(allProperties));
                nodeExists = true;
            }
        }
        if (nodeExists)
            return node;
        return null;
    }

    /**
     * Gets an XML fragment for the StockVolume view format.
     * @param allProperties true if all properties should be exposed.
     * @return an ObjectNode containing the StockVolumeViewFormat XML fragment.
     */
    protected ObjectNode getStockVolumeViewFormatXML(boolean allProperties) {
        ObjectNode node = new ObjectNode(StockVolumeViewFormat_Name);
        boolean nodeExists = false;
        if (allProperties || getViewFormat(4) != null) {
            if (getViewFormat(4).getXML(allProperties) != null) {
                node.addProperty(getViewFormat(4).getXML(allProperties));
                nodeExists = true;
            }
        }
        if (nodeExists)
            return node;
        return null;
    }

    /**
     * Return the component's name used for XML node.
     * @return the name.
     */
    protected String getComponentName() {
        return "MarkerText";
    }

    /**
     * Return the number of properties allocated for style settings
     * @return the number.
     */
    protected int getStylePropertyCount() {
        return ATTR_STYLE_MAXID;
    }

    /**
     * Get the MarkerText XML for any properties to be stored in the metadata.
     * @param allProperties true to force all properties to be included.
     * @return true if the XML should be exposed.
     */
    protected boolean getNonstyleXML(boolean allProperties, ObjectNode node) {
        // Each axis adds its own element only when it has content; the result is true if the base
        // class or any axis wrote something.
        boolean nodeExists = super.getNonstyleXML(allProperties, node);

        ObjectNode X1XML = getX1ViewFormatXML(allProperties);
        if (X1XML != null) {
            node.addProperty(X1XML);
            nodeExists = true;
        }

        ObjectNode Y1XML = getY1ViewFormatXML(allProperties);
        if (Y1XML != null) {
            node.addProperty(Y1XML);
            nodeExists = true;
        }

        ObjectNode Y2XML = getY2ViewFormatXML(allProperties);
        if (Y2XML != null) {
            node.addProperty(Y2XML);
            nodeExists = true;
        }

        ObjectNode ZXML = getZViewFormatXML(allProperties);
        if (ZXML != null) {
            node.addProperty(ZXML);
            nodeExists = true;
        }

        ObjectNode StockVolumeXML = getStockVolumeViewFormatXML(allProperties);
        if (StockVolumeXML != null) {
            node.addProperty(StockVolumeXML);
            nodeExists = true;
        }

        return nodeExists;
    }

    /**
     * Get the MarkerText XML for any style properties to be stored in the metadata.
     * @param allProperties true to force all properties to be included.
     * @return true if the XML should be exposed.
     */
    protected boolean getStyleXML(boolean allProperties, ObjectNode node) {
        boolean nodeExists = super.getStyleXML(allProperties, node);

        // A property is written when all properties are requested or when a setter has flagged it
        // as user-overridden.
        if (allProperties || isUserOverrideFlag(ATTR_VISIBLE)) {
            node.addProperty("visible", isVisible());
            nodeExists = true;
        }

        if (allProperties || isUserOverrideFlag(ATTR_MARKERTEXTPLACE)) {
            // The place is stored by its name rather than its number; setStyleXML converts it
            // back.
            node.addProperty("markerTextPlace", convertMarkerTextPlaceToString(getMarkerTextPlace()));
            nodeExists = true;
        }

        if (allProperties || isUserOverrideFlag(ATTR_MARKERTEXTANGLEDEFAULT)) {
            node.addProperty("markerTextAngleDefault", getMarkerTextAngleDefault());
            nodeExists = true;
        }

        if (allProperties || isUserOverrideFlag(ATTR_MARKERTEXTRADIUSDEFAULT)) {
            node.addProperty("markerTextRadiusDefault", getMarkerTextRadiusDefault());
            nodeExists = true;
        }

        return nodeExists;
     }

    /**
     * Set the MarkerText properties from the XML fragment.
     * This method should only apply the XML to the objects, without implying that it
     * is modified by the user or needs to be re-saved.
     * @param node an ObjectNode fragment passed in.
     * @param version the version passed on to the view formats.
     * @param reset the reset mode passed on to the view formats.
     */
    protected void setNonstyleXML (ObjectNode node, String version, int reset) {
        // The axis formats are updated in place, so they must already exist; init() guarantees
        // that after construction and resetToDefault().
        super.setNonstyleXML(node);

        // An axis is skipped when its wrapper element or the nested ViewFormat element is missing,
        // so earlier settings for that axis persist.
        ObjectNode x1XML = node.getPropertyValueAsObjectNode("X1ViewFormat", true);
        if (x1XML != null) {
            if (x1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null) {
                getViewFormat(0).setXML(x1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, reset);
            }
        }
        ObjectNode y1XML = node.getPropertyValueAsObjectNode("Y1ViewFormat", true);
        if (y1XML != null) {
            if (y1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null) {
                getViewFormat(1).setXML(y1XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, reset);
            }
        }
        ObjectNode y2XML = node.getPropertyValueAsObjectNode("Y2ViewFormat", true);
        if (y2XML != null) {
            if (y2XML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null) {
                getViewFormat(2).setXML(y2XML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, reset);
            }
        }
        ObjectNode zXML = node.getPropertyValueAsObjectNode("ZViewFormat", true);
        if (zXML != null) {
            if (zXML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null) {
                getViewFormat(3).setXML(zXML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, reset);
            }
        }
        ObjectNode stockVolumeXML = node.getPropertyValueAsObjectNode("StockVolumeViewFormat", true);
        if (stockVolumeXML != null) {
            if (stockVolumeXML.getPropertyValueAsObjectNode(ViewFormat_Name, true) != null) {
                getViewFormat(4).setXML(stockVolumeXML.getPropertyValueAsObjectNode(ViewFormat_Name, true), version, reset);
            }
        }
    }

    /**
     * Set the MarkerText style properties from the XML fragment.
     * This method should only apply the XML to the objects, without implying that it
     * is modified by the user or needs to be re-saved.
     * @param node an ObjectNode fragment passed in.
     */
    protected void setStyleXML (ObjectNode node) {
        super.setStyleXML(node);

        // Values go through the public setters, so out-of-range numbers are logged and ignored the
        // same way as direct calls.
        PropertyNode pNode = node.getProperty("visible");
        if (pNode != null)
            setVisible(pNode.getValueAsBoolean());

        pNode = node.getProperty("markerTextPlace");
        if (pNode != null)
            setMarkerTextPlace(convertMarkerTextPlaceToInt(pNode.getValueAsString()));

        pNode = node.getProperty("markerTextAngleDefault");
        if (pNode != null)
            setMarkerTextAngleDefault(pNode.getValueAsInteger());

        pNode = node.getProperty("markerTextRadiusDefault");
        if (pNode != null)
            setMarkerTextRadiusDefault(pNode.getValueAsInteger());
     }


    /**
    * initialization method for constructors
    */
   private void init() {
        // All five formats are created before any wiring, so getViewFormat never returns null for
        // codes 0 to 4 after construction.
        m_viewFormatX1 = new ViewFormat();
        m_viewFormatY1 = new ViewFormat();
        m_viewFormatY2 = new ViewFormat();
        m_viewFormatZ = new ViewFormat();
        m_viewFormatStockVolume = new ViewFormat();

        m_viewFormatX1.setViewFormatCallback(this);
        m_viewFormatY1.setViewFormatCallback(this);
        m_viewFormatY2.setViewFormatCallback(this);
        m_viewFormatZ.setViewFormatCallback(this);
        m_viewFormatStockVolume.setViewFormatCallback(this);

        m_viewFormatX1.setView(m_graph);
        m_viewFormatY1.setView(m_graph);
        m_viewFormatY2.setView(m_graph);
        m_viewFormatZ.setView(m_graph);
        m_viewFormatStockVolume.setView(m_graph);
    }

    /**
     * Reset all of the property overrides for the style group.
     */
    protected void resetStyle() {
        // The subclass defaults are re-applied through the setters before the base class reset
        // runs.
        setVisible(visible);
        setMarkerTextPlace(markerTextPlace);
        setMarkerTextAngleDefault(markerTextAngleDefault);
        setMarkerTextRadiusDefault(markerTextRadiusDefault);
        super.resetStyle();
    }

}
