package oracle.dss.graph;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.Footnote;
import oracle.dss.dataView.Subtitle;
import oracle.dss.dataView.Title;
import oracle.dss.graph.managers.GraphRuleFormatter;
import oracle.dss.graph.managers.GraphRuleStyles;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Graph is the Dataview subclass whose setXML below applies a saved ObjectNode to the graph itself
 * and to each of its component objects.
 */
public class Graph extends Dataview 
implements UIGraph, DataviewAttributes, ExportableGraph {

    /**
     * Flag to indicate that the graph is in its setXML() method.
     */
    boolean m_settingXML = false;

    /**
     * Indicates that the marker shape in the Legend has been explicitly set.
     * The value of this is reset at the end of setXML().
     */
    boolean m_bMarkerShapeInLegendExplicitlySet = false;

    // the data format callback
    protected DataCallback m_dataCallback;
 
    // --------- internal components --------

    protected X1Axis m_X1Axis;
	protected X1TickLabel m_X1TickLabel;
    protected Y1Axis m_Y1Axis;
	protected Y1TickLabel m_Y1TickLabel;
    protected Y2Axis m_Y2Axis;

	/**
	 * Sets the Graph and its components based on a ObjectNode.
	 * @param node
	 *	TBL XML node object.
	 * @param reset
	 *	Passed to resetToDefault() before the new values are applied;
	 *	0 skips the reset.
	 */
    protected void setXML(ObjectNode node, int reset) {
        // Initialized to -1 only as a placeholder, because a null node returns before the real
        // value is read.
        int        oldGraphType=-1;
		PropertyNode pNode = null;

  		// Returning here leaves the graph untouched: no reset has run and m_settingXML is still
  		// false.
  		if (node == null) return;  // nothing to  do

		// The type is captured before resetToDefault and before the graphType property, so the
		// dirty check below compares against the type the graph had on entry.
		oldGraphType = getGraphType();
		// This stays true until the end of the method, so every component setXML call below runs
		// while it is set.
		m_settingXML = true;

		// elements need to know the version number for certain behavior
		String version = "3.2.0.22";
		// Without a version property the default string above is used. The same string is passed
		// to resetToDefault and to the components that take a version argument.
		pNode = node.getProperty("version");
		if (pNode != null) {
			version = pNode.getValueAsString();
		}

		// The reset runs before any property is read, so values from the node are applied on top
		// of the defaults. With reset 0, any property the node omits keeps its current value.
		if (reset != 0) {
			resetToDefault(reset, version);
		}

      // version 1.5.0.5 stores these general properties directly
      if (version.equals("1.5.0.5")){

        String nullVal = "NULL";
        pNode = node.getProperty("name");
        if (pNode != null) {
          String name = pNode.getValueAsString();
          if (name.equals(nullVal)) {
            setName("");
          } else {
            setName(name);
          }
        }

        pNode = node.getProperty("localName");
        if (pNode != null) {
          String name = pNode.getValueAsString();

          if (name.equals(nullVal)) {
            setLocalName("");
          } else {
            setLocalName(name);
          }
        }

        pNode = node.getProperty("description");
        if (pNode != null) {
          String desc = pNode.getValueAsString();
          if (desc.equals(nullVal)) {
            setDescription("");
          } else {
            setDescription(desc);
          }
        }

        pNode = node.getProperty("pagingControlVisible");
        if (pNode != null) {
          setPagingControlVisible(pNode.getValueAsBoolean());
        }

      } else {
	        // the new TBL sections:
		    setStylePathXML(node);
		    // The style path is set before the base class reads its sections from the node.
		    super.setXML(node);
      }


		// This runs for both version branches and before every individual property below, so
		// properties given explicitly in the node are applied after it.
		setGraphStyleAttributes(node,reset);

		// Property: enum automaticComponentPlacement
		pNode = node.getProperty("automaticComponentPlacement");
		// The enum properties in this method accept only the listed names. An unrecognized name
		// calls no setter and leaves the current value. scatterDataModel is the one exception.
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("ACP_NEVER")) {
				setAutomaticComponentPlacement(0);
			} else if (tmp.equals("ACP_ALWAYS")) {
				setAutomaticComponentPlacement(1);
			}
		}

		// Property: enum graphType
		pNode = node.getProperty("graphType");
		if (pNode != null) {
			// setGraphType is called even when the type is unchanged. Only the dirty flag depends
			// on the comparison.
			int newGraphType = convertGraphTypeToInt(pNode.getValueAsString());
			setGraphType(newGraphType);
			if(oldGraphType != newGraphType)
			{
				// A change of type marks the graph dirty only when the two types use different
				// group sizes. A change between two types with equal group sizes does not mark it.
				if (getGroupSize(oldGraphType) != getGroupSize(newGraphType))
					setDirty(true);
			}
		}

		// Property: boolean enabled
		pNode = node.getProperty("enabled");
		if (pNode != null) {
			setEnabled(pNode.getValueAsBoolean());
		}

		// Property: enum colorMode
		pNode = node.getProperty("colorMode");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("COLOR_BY_SERIES")) {
				setColorMode(1);
			} else if (tmp.equals("COLOR_BY_GROUP")) {
				setColorMode(2);
			}
		}

		// Property: enum dataDirectorType
		pNode = node.getProperty("dataDirectorType");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("DDT_CUBE")) {
				setDataDirectorType(0);
			} else if (tmp.equals("DDT_RELATIONAL")) {
				setDataDirectorType(1);
			}
		}

		// Property: boolean dataRowShownAsASeries
		pNode = node.getProperty("dataRowShownAsASeries");
		if (pNode != null) {
			setDataRowShownAsASeries(pNode.getValueAsBoolean());
		}

		// Font: read each property separately and build the font
		// only if at least one of them is given
		Font font = getDataErrorFont();
		// The current font supplies the starting value for every field. A node that gives only
		// dataErrorFontSize=12 therefore keeps the current typeface and bold/italic settings and
		// changes just the size to 12.
		String fontName = font.getName();
		int    fontSize = font.getSize();
		boolean fontBold = font.isBold();
		boolean fontItalic = font.isItalic();
		boolean fn = false;
		boolean fs = false;
		boolean fb = false;
		boolean fi = false;
		pNode = node.getProperty("dataErrorFontTypeface");
		if (pNode != null) {
			fontName = pNode.getValueAsString();
			fn = true;
		}

		pNode = node.getProperty("dataErrorFontSize");
		if (pNode != null) {
			fontSize = pNode.getValueAsInteger();
			fs = true;
		}

		pNode = node.getProperty("dataErrorFontBold");
		if (pNode != null) {
			fontBold = pNode.getValueAsBoolean();
			fb = true;
		}

		pNode = node.getProperty("dataErrorFontItalic");
		if (pNode != null) {
			fontItalic = pNode.getValueAsBoolean();
			fi = true;
		}

		if ((fn == true) || (fs == true) || (fb == true) || (fi == true)) {
			// set the font
			int fontStyle = Font.PLAIN;
			if (fontBold) {
				fontStyle  |= Font.BOLD;
			}
			if (fontItalic) {
				fontStyle |= Font.ITALIC;
			}
			// A bold, non-italic 10-point font that receives only dataErrorFontItalic=true becomes
			// a bold-italic 10-point font.
			setDataErrorFont(new Font(fontName, fontStyle, fontSize));
		}


		// Property: displayGroups
		pNode = node.getProperty("displayGroups");
		if (pNode != null) {
			setDisplayGroups(pNode.getValueAsInteger());
		}

		// Property: displayGroupsLimit
		pNode = node.getProperty("displayGroupsLimit");
		if (pNode != null) {
			setDisplayGroupsLimit(pNode.getValueAsInteger());
		}

		// Property: displaySeries
		pNode = node.getProperty("displaySeries");
		if (pNode != null) {
			setDisplaySeries(pNode.getValueAsInteger());
		}

		// Property: displaySeriesLimit
		pNode = node.getProperty("displaySeriesLimit");
		if (pNode != null) {
			setDisplaySeriesLimit(pNode.getValueAsInteger());
		}

		// Property: enum legendScrollbarPresence
		pNode = node.getProperty("legendScrollbarPresence");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("SP_NEVER")) {
				setLegendScrollbarPresence(0);
			} else if (tmp.equals("SP_AS_NEEDED")) {
				setLegendScrollbarPresence(1);
			} else if (tmp.equals("SP_ALWAYS")) {
				setLegendScrollbarPresence(2);
			}
		}

		// Property: legendSeriesCount
		pNode = node.getProperty("legendSeriesCount");
		if (pNode != null) {
			setLegendSeriesCount(pNode.getValueAsInteger());
		}

		// Property: legendSeriesStart
		pNode = node.getProperty("legendSeriesStart");
		if (pNode != null) {
			setLegendSeriesStart(pNode.getValueAsInteger());
		}

		// Property: maxTickLabelAutoFontSize
		pNode = node.getProperty("maxTickLabelAutoFontSize");
		if (pNode != null) {
			setMaxTickLabelAutoFontSize(pNode.getValueAsInteger());
		}

		// Property: minTickLabelAutoFontSize
		pNode = node.getProperty("minTickLabelAutoFontSize");
		if (pNode != null) {
			setMinTickLabelAutoFontSize(pNode.getValueAsInteger());
		}

		// Property: mouseActions
		pNode = node.getProperty("mouseActions");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("MA_NONE")) {
				setMouseActions(0);
			} else if (tmp.equals("MA_SELECT")) {
				setMouseActions(1);
			} else if (tmp.equals("MA_SCROLL_ZOOM")) {
				// The stored codes are not consecutive: MA_SCROLL_ZOOM maps to 5, and no other
				// names are read.
				setMouseActions(5);
			}
		}

		// Property: boolean mouseMovingEnabled
		pNode = node.getProperty("mouseMovingEnabled");
		if (pNode != null) {
			setMouseMovingEnabled(pNode.getValueAsBoolean());
		}

		// Property: pieBarSeries
		pNode = node.getProperty("pieBarSeries");
		if (pNode != null) {
			setPieBarSeries(pNode.getValueAsInteger());
		}

		// Property: enum scrollbarPresenceGroups
		pNode = node.getProperty("scrollbarPresenceGroups");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("SP_NEVER")) {
				setScrollbarPresenceGroups(0);
			} else if (tmp.equals("SP_AS_NEEDED")) {
				setScrollbarPresenceGroups(1);
			} else if (tmp.equals("SP_ALWAYS")) {
				setScrollbarPresenceGroups(2);
			}
		}

		// Property: enum scrollbarPresenceSeries
		pNode = node.getProperty("scrollbarPresenceSeries");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("SP_NEVER")) {
				setScrollbarPresenceSeries(0);
			} else if (tmp.equals("SP_AS_NEEDED")) {
				setScrollbarPresenceSeries(1);
			} else if (tmp.equals("SP_ALWAYS")) {
				setScrollbarPresenceSeries(2);
			}
		}

		// Property: startGroup
		pNode = node.getProperty("startGroup");
		if (pNode != null) {
			setStartGroup(pNode.getValueAsInteger());
		}

		// Property: startColumn
		pNode = node.getProperty("startColumn");
		if (pNode != null) {
			setStartColumn(pNode.getValueAsInteger());
		}

		// Property: startSeries
		pNode = node.getProperty("startSeries");
		if (pNode != null) {
			setStartSeries(pNode.getValueAsInteger());
		}

		// Property: startRow
		pNode = node.getProperty("startRow");
		if (pNode != null) {
			setStartRow(pNode.getValueAsInteger());
		}

		// Property: boolean swapAllowed
		pNode = node.getProperty("swapAllowed");
		if (pNode != null) {
			setSwapAllowed(pNode.getValueAsBoolean());
		}

		// Property: toolTipDelay
		pNode = node.getProperty("toolTipDelay");
		if (pNode != null) {
			setToolTipDelay(pNode.getValueAsInteger());
		}

		// Property: enum zoomDirection
		pNode = node.getProperty("zoomDirection");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("ZD_BOTH_AXES")) {
				setZoomDirection(0);
			} else if (tmp.equals("ZD_XAXIS_ONLY")) {
				setZoomDirection(1);
			} else if (tmp.equals("ZD_YAXIS_ONLY")) {
				setZoomDirection(2);
			}
		}

		// Property: fitToContainer
        pNode = node.getProperty("fitToContainer");
		if (pNode != null) {
			setFitToContainer(pNode.getValueAsBoolean());
        }

		// Property: frameSizeAutomatic
        pNode = node.getProperty("frameSizeAutomatic");
		if (pNode != null) {
			setFrameSizeAutomatic(pNode.getValueAsBoolean());
        }

		// Property: scatterDataModel
		pNode = node.getProperty("scatterDataModel");
		if (pNode != null) {
			String tmp = pNode.getValueAsString();
			if (tmp.equals("SCATTER_DEFAULT_MODEL")) {
				setScatterDataModel(0);
			} else if (tmp.equals("SCATTER_EXCEL_MODEL")) {
				setScatterDataModel(1);
			} else {
				// Unlike the other enums, any name other than the two listed, including an unknown
				// one, sets 2 rather than being ignored.
				setScatterDataModel(2);
			}
		}


		// elements
		// Object: Background
		ObjectNode graphBackground = node.getPropertyValueAsObjectNode("Background", true);
		if (graphBackground != null) {
			getGraphBackground().setXML(graphBackground, true);
		}

		// Object: DataFilter
		ObjectNode dataFilter = node.getPropertyValueAsObjectNode("DataFilter", true);
		if (dataFilter != null) {
			m_dataCallback.setXML(dataFilter);
		}

		// Object: DataMarker
		ObjectNode dataMarker = node.getPropertyValueAsObjectNode("DataMarker", true);
		if (dataMarker != null) {
			getDataMarker().setXML(dataMarker);
		}

		// Object: DataviewFootnote
        ObjectNode dataviewFootnote;
		dataviewFootnote = node.getPropertyValueAsObjectNode("DataviewFootnote", true);
		if (dataviewFootnote != null) {
			((Footnote) getDataviewFootnote()).setXML(dataviewFootnote, version, reset);
		}

		// Object: DataviewSubtitle
        ObjectNode dataviewSubtitle;
		dataviewSubtitle = node.getPropertyValueAsObjectNode("DataviewSubtitle", true);
		if (dataviewSubtitle != null) {
			((Subtitle) getDataviewSubtitle()).setXML(dataviewSubtitle, version, reset);
		}

		// Object: DataviewTitle
        ObjectNode dataviewTitle;
		dataviewTitle = node.getPropertyValueAsObjectNode("DataviewTitle", true);
		if (dataviewTitle != null) {
			((Title) getDataviewTitle()).setXML(dataviewTitle, version, reset);
		}

		// Object: DefaultImageSize
        ObjectNode defImageSizeNode;
        PropertyNode heightNode = null;

		defImageSizeNode = node.getPropertyValueAsObjectNode("DefaultImageSize", true);
		// A dimension missing from the node falls back to the matching dimension of
		// getDefaultImageSize(). For example, width=400 with no height and a default of 300x200
		// gives 400x300.
		if (defImageSizeNode != null) {

            pNode = defImageSizeNode.getProperty("width");
            heightNode = defImageSizeNode.getProperty("height");


            int wd = 0;
            int ht = 0;
            if(pNode != null)
                wd = pNode.getValueAsInteger();
            else
                wd = getDefaultImageSize().width;
            if(heightNode != null)
                ht = heightNode.getValueAsInteger();
            else
                ht = getDefaultImageSize().height;
            // When neither width nor height is present, no size is set.
            if((pNode != null) || (heightNode != null))
            {
                setImageSize(new Dimension(wd, ht));
            }
        }

		// Container: ExceptionalRisers
        // Object: ExceptionalRiser
        ContainerNode exceptionalRisersNode = node.getContainer("ExceptionalRisers");
        if (exceptionalRisersNode != null) {
            // Each contained object is expected to be an ObjectNode that carries both a series and
            // a group property. Their integer values are passed to createExceptionalRiser.
            Enumeration e = exceptionalRisersNode.getContainedObject();
            while(e.hasMoreElements()) {
                ObjectNode exceptionalRiserNode = (ObjectNode)e.nextElement();
                PropertyNode seriesNode = exceptionalRiserNode.getProperty("series");
                PropertyNode groupNode = exceptionalRiserNode.getProperty("group");

                // A riser is created for each entry, in the order the container enumerates them.
                createExceptionalRiser(seriesNode.getValueAsInteger(),groupNode.getValueAsInteger())
                        .setXML(exceptionalRiserNode, true);
            }
        }

		// Object: Footnote
        ObjectNode footnote;
		footnote = node.getPropertyValueAsObjectNode("Footnote", true);
		if (footnote != null) {
			((GraphFootnote) getFootnote()).setXML(footnote);
		}

		// Object: FormatManager
        ContainerNode formatter;
        // only use the RuleBased Formatter
        if(getGraphFormatManager() != null && getGraphFormatManager() instanceof GraphRuleFormatter) {
            // The FormatManager container is read only when the format manager is a
            // GraphRuleFormatter. With any other manager, or none, it is skipped.
            formatter = node.getContainer("FormatManager");
            if (formatter != null) {
                ((GraphRuleFormatter)getGraphFormatManager()).setContext(m_context);
                ((GraphRuleFormatter)getGraphFormatManager()).setXML(formatter, this, version, reset);
            }
        }

		// Object: ImageSize
        ObjectNode imageSizeNode;
		imageSizeNode = node.getPropertyValueAsObjectNode("ImageSize", true);
		if (imageSizeNode != null) {
            pNode = imageSizeNode.getProperty("width");
            heightNode = imageSizeNode.getProperty("height");



            int wd = 0;
            int ht = 0;
            if(pNode != null)
                wd = pNode.getValueAsInteger();
            else
                wd = getImageSize().width;
            if(heightNode != null)
                ht = heightNode.getValueAsInteger();
            else
                ht = getImageSize().height;
            // When neither width nor height is present, no size is set. A missing dimension falls
            // back to the current getImageSize() value, not to the default image size.
            if((pNode != null) || (heightNode != null))
            {
                setImageSize(new Dimension(wd, ht));
            }
        }

		// Object: LegendArea
        ObjectNode legendArea;
		legendArea = node.getPropertyValueAsObjectNode("LegendArea", true);
		if (legendArea != null) {
			getLegendArea().setXML(legendArea, true);
    	}

		// Object: LegendMarker
        ObjectNode legendMarker;
		legendMarker = node.getPropertyValueAsObjectNode("LegendMarker", true);
		if (legendMarker != null) {
			getLegendMarker().setXML(legendMarker);
		}

		// Object: LegendText
        ObjectNode legendText;
		legendText = node.getPropertyValueAsObjectNode("LegendText", true);
		if (legendText != null) {
			getLegendText().setXML(legendText);
		}

		// Object: MarkerText
        ObjectNode markerText;
		markerText = node.getPropertyValueAsObjectNode("MarkerText", true);
		if (markerText != null) {
			getMarkerText().setXML(markerText, version, reset);
		}


		// Object: O1Axis
        ObjectNode o1Axis;
		o1Axis = node.getPropertyValueAsObjectNode("O1Axis", true);
		if (o1Axis != null) {
			getO1Axis().setXML(o1Axis);
		}

		// Object: O1MajorTick
        ObjectNode o1MajorTick;
		o1MajorTick = node.getPropertyValueAsObjectNode("O1MajorTick", true);
		if (o1MajorTick != null) {
			getO1MajorTick().setXML(o1MajorTick);
		}

		// Object: O1TickLabel
        ObjectNode o1TickLabel;
		o1TickLabel =node.getPropertyValueAsObjectNode("O1TickLabel", true);
		if (o1TickLabel != null) {
			getO1TickLabel().setXML(o1TickLabel);
		}

		// Object: O1Title
        ObjectNode o1Title;
		o1Title = node.getPropertyValueAsObjectNode("O1Title", true);
		if (o1Title != null) {
			getO1Title().setXML(o1Title);
		}

		// Object: PageHeader
        ObjectNode pagingControl;
		pagingControl = node.getPropertyValueAsObjectNode("PageHeader", true);
		if (pagingControl != null) {
			getPagingControl().setXML(pagingControl, version, reset);
		}

		// Object: PlotArea
        ObjectNode plotArea;
		plotArea = node.getPropertyValueAsObjectNode("PlotArea", true);
		if (plotArea != null) {
			getPlotArea().setXML(plotArea);
    	}

		// Object: PieFrame
        ObjectNode pieFrame;
		pieFrame = node.getPropertyValueAsObjectNode("PieFrame", true);
		if (pieFrame != null) {
			getPieFrame().setXML(pieFrame);
		}

		// Object: PieLabel
        ObjectNode pieLabel;
		pieLabel = node.getPropertyValueAsObjectNode("PieLabel", true);
		if (pieLabel != null) {
			getPieLabel().setXML(pieLabel);
		}

		// Container: QuadrantLine
		ContainerNode quadrantLine;
		quadrantLine = node.getContainer("QuadrantLine");
		if (quadrantLine != null) {
			getQuadrantLine().setXML(quadrantLine);
		}

		// Object: RingTotalLabel
        ObjectNode ringTotalLabel;
		ringTotalLabel = node.getPropertyValueAsObjectNode("RingTotalLabel", true);
		if (ringTotalLabel != null) {
			getRingTotalLabel().setXML(ringTotalLabel);
		}

		// Container: SeriesItems
		ContainerNode seriesNode;
		seriesNode = node.getContainer("SeriesItems");
		if (seriesNode != null) {
			getSeries().setXML(seriesNode, true);
		}

		// Object: ParetoLine
        ObjectNode paretoLine;
		paretoLine = node.getPropertyValueAsObjectNode("ParetoLine", true);
		if (paretoLine != null) {
			((ParetoLine) getParetoLine()).setXML(paretoLine);
		}

		// Object: ParetoMarker
        ObjectNode paretoMarker;
		paretoMarker = node.getPropertyValueAsObjectNode("ParetoMarker", true);
		if (paretoMarker != null) {
			getParetoMarker().setXML(paretoMarker);
		}

		// Object: Slice
        ObjectNode slice;
		slice =node.getPropertyValueAsObjectNode("Slice", true);
		if (slice != null) {
			getSlice().setXML(slice);
		}

		// Object: SliceLabel
        ObjectNode sliceLabel;
		sliceLabel = node.getPropertyValueAsObjectNode("SliceLabel", true);
		if (sliceLabel != null) {
			getSliceLabel().setXML(sliceLabel, version, reset);
		}

		// Object: StockMarker
        ObjectNode stockMarker;
		stockMarker = node.getPropertyValueAsObjectNode("StockMarker", true);
		if (stockMarker != null) {
			getStockMarker().setXML(stockMarker);
		}

        // Object: StyleManager
        if (getGraphStyleManager() != null) {
            // only use the rule based style manager
            if(getGraphStyleManager() instanceof GraphRuleStyles) {
                ContainerNode ruleStyles;
                // As with FormatManager, this container is read only when the style manager is a
                // GraphRuleStyles. The context is set before its setXML runs.
                ruleStyles = node.getContainer("StyleManager");
                if (ruleStyles != null) {
                    ((GraphRuleStyles)getGraphStyleManager()).setContext(m_context);
                    ((GraphRuleStyles)getGraphStyleManager()).setXML(ruleStyles, this, version, reset);
                }
            }
        }

		// Object: Subtitle
        ObjectNode subtitle;
		subtitle = node.getPropertyValueAsObjectNode("Subtitle", true);
		if (subtitle != null) {
			((GraphSubtitle) getSubtitle()).setXML(subtitle);
		}

		// Object: ThreeDFloor
        ObjectNode threeDFloor;
		threeDFloor = node.getPropertyValueAsObjectNode("ThreeDFloor", true);
		if (threeDFloor != null) {
			get3DFloor().setXML(threeDFloor);
        }

		// Object: ThreeDLeftWall
        ObjectNode threeDLeftWall;
		threeDLeftWall = node.getPropertyValueAsObjectNode("ThreeDLeftWall", true);
		if (threeDLeftWall != null) {
			get3DLeftWall().setXML(threeDLeftWall);
        }

		// Object: ThreeDRightWall
        ObjectNode threeDRightWall;
		threeDRightWall = node.getPropertyValueAsObjectNode("ThreeDRightWall", true);
		if (threeDRightWall != null) {
			get3DRightWall().setXML(threeDRightWall);
        }

		// Object: ThreeDViewMatrix
        ObjectNode threeDViewMatrix;
		threeDViewMatrix = node.getPropertyValueAsObjectNode("ThreeDViewMatrix", true);
		if (threeDViewMatrix != null) {
			get3DViewMatrix().setXML(threeDViewMatrix);
        }

		// Object: Title
        ObjectNode graphTitle;
		graphTitle = node.getPropertyValueAsObjectNode("Title", true);
		if (graphTitle != null) {
			((GraphTitle) getTitle()).setXML(graphTitle);
		}

    	// Element X1Axis
        ObjectNode x1Axis;
		// The node is only fetched here. Its position relative to VolumeMarker matters only where
		// it is applied, further down.
		x1Axis = node.getPropertyValueAsObjectNode("X1Axis", true);

		// Element VolumeMarker
        ObjectNode volumeMarker;
		volumeMarker = node.getPropertyValueAsObjectNode("VolumeMarker", true);
		if (volumeMarker != null) {
			getVolumeMarker().setXML(volumeMarker);
		}

        // X1Axis is applied after VolumeMarker
		if (x1Axis != null) {
			// The version and reset are passed on so the axis can apply its own version-specific
			// handling.
			m_X1Axis.setXML(x1Axis, version, reset);
		}

		// Object: X1MajorTick
        ObjectNode x1MajorTick;
		x1MajorTick = node.getPropertyValueAsObjectNode("X1MajorTick", true);
		if (x1MajorTick != null) {
			getX1MajorTick().setXML(x1MajorTick);
		}

		// Container: X1ReferenceLine
		ContainerNode x1ReferenceLine;
		x1ReferenceLine = node.getContainer("X1ReferenceLine");
		if (x1ReferenceLine != null) {
			getX1ReferenceLine().setXML(x1ReferenceLine);
		}

		// Object: X1TickLabel
        ObjectNode x1TickLabel;
		x1TickLabel = node.getPropertyValueAsObjectNode("X1TickLabel", true);
		if (x1TickLabel != null) {
			m_X1TickLabel.setXML(x1TickLabel);
		}

		// Object: X1Title
        ObjectNode x1Title;
		x1Title = node.getPropertyValueAsObjectNode("X1Title", true);
		if (x1Title != null) {
			getX1Title().setXML(x1Title);
		}

		// Object: XPanelGrid
        ObjectNode xPanelGrid;
		xPanelGrid = node.getPropertyValueAsObjectNode("XPanelGrid", true);
		if (xPanelGrid != null) {
			getXPanelGrid().setXML(xPanelGrid);
		}

		// Object: Y1Axis
        ObjectNode y1Axis;
		y1Axis = node.getPropertyValueAsObjectNode("Y1Axis", true);
		if (y1Axis != null) {
			m_Y1Axis.setXML(y1Axis, version, reset);
		}

		// Object: Y1BaseLine
        ObjectNode y1BaseLine;
		y1BaseLine = node.getPropertyValueAsObjectNode("Y1BaseLine", true);
		if (y1BaseLine != null) {
			getY1BaseLine().setXML(y1BaseLine);
		}

		// Object: Y1MajorTick
        ObjectNode y1MajorTick;
		y1MajorTick = node.getPropertyValueAsObjectNode("Y1MajorTick", true);
		if (y1MajorTick != null) {
			getY1MajorTick().setXML(y1MajorTick);
		}

		// Container: Y1ReferenceLine
		ContainerNode y1ReferenceLine;
		y1ReferenceLine = node.getContainer("Y1ReferenceLine");
		if (y1ReferenceLine != null) {
			getY1ReferenceLine().setXML(y1ReferenceLine);
		}

		// Object: Y1TickLabel
        ObjectNode y1TickLabel;
		y1TickLabel = node.getPropertyValueAsObjectNode("Y1TickLabel", true);
		if (y1TickLabel != null) {
			m_Y1TickLabel.setXML(y1TickLabel);
		}

		// Object: Y1Title
        ObjectNode y1Title;
		y1Title = node.getPropertyValueAsObjectNode("Y1Title", true);
		if (y1Title != null) {
			getY1Title().setXML(y1Title);
		}

		// Object: Y1ZeroLine
        ObjectNode y1ZeroLine;
		y1ZeroLine = node.getPropertyValueAsObjectNode("Y1ZeroLine", true);
		if (y1ZeroLine != null) {
			getY1ZeroLine().setXML(y1ZeroLine);
		}

		// Object: Y2Axis
        ObjectNode y2Axis;
		y2Axis = node.getPropertyValueAsObjectNode("Y2Axis", true);
		if (y2Axis != null) {
			m_Y2Axis.setXML(y2Axis, version, reset);
		}

		// Object: Y2BaseLine
        ObjectNode y2BaseLine;
		y2BaseLine = node.getPropertyValueAsObjectNode("Y2BaseLine", true);
		if (y2BaseLine != null) {
			getY2BaseLine().setXML(y2BaseLine);
		}

		// Object: Y2MajorTick
        ObjectNode y2MajorTick;
		y2MajorTick = node.getPropertyValueAsObjectNode("Y2MajorTick", true);
		if (y2MajorTick != null){
			getY2MajorTick().setXML(y2MajorTick);
		}

		// Container: Y2ReferenceLine
		ContainerNode y2ReferenceLine;

		y2ReferenceLine = node.getContainer("Y2ReferenceLine");
		if (y2ReferenceLine != null) {
			getY2ReferenceLine().setXML(y2ReferenceLine);
		}

		// Object: Y2TickLabel
        ObjectNode y2TickLabel;
		y2TickLabel = node.getPropertyValueAsObjectNode("Y2TickLabel", true);
		if (y2TickLabel != null) {
			getY2TickLabel().setXML(y2TickLabel);
		}

		// Object: Y2Title
        ObjectNode y2Title;
		y2Title = node.getPropertyValueAsObjectNode("Y2Title", true);
		if (y2Title != null) {
			getY2Title().setXML(y2Title);
    	}

		// Object: Y2ZeroLine
        ObjectNode y2ZeroLine;
		y2ZeroLine = node.getPropertyValueAsObjectNode("Y2ZeroLine", true);
		if (y2ZeroLine != null) {
			getY2ZeroLine().setXML(y2ZeroLine);
		}

		// Object: Y3DMarkerGrid
        ObjectNode y3DMarkerGrid;
		y3DMarkerGrid = node.getPropertyValueAsObjectNode("Y3DMarkerGrid", true);
		if (y3DMarkerGrid != null) {
			getY3DMarkerGrid().setXML(y3DMarkerGrid);
		}

		// Object: YPanelGrid
        ObjectNode yPanelGrid;
		yPanelGrid = node.getPropertyValueAsObjectNode("YPanelGrid", true);
		if (yPanelGrid != null) {
			getYPanelGrid().setXML(yPanelGrid);
		}

		// Object: ZPanelGrid
        ObjectNode zPanelGrid;
		zPanelGrid = node.getPropertyValueAsObjectNode("ZPanelGrid", true);
		if (zPanelGrid != null) {
			getZPanelGrid().setXML(zPanelGrid);
		}

		// Object: ZTickLabel
        ObjectNode zTickLabel;
		zTickLabel = node.getPropertyValueAsObjectNode("ZTickLabel", true);
		if (zTickLabel != null) {
			getZTickLabel().setXML(zTickLabel);
		}

		// Object: ZTitle
        ObjectNode zTitle;
		zTitle = node.getPropertyValueAsObjectNode("ZTitle", true);
		if (zTitle != null) {
			getZTitle().setXML(zTitle);
		}

		// Object: LocalGridData, otherwise Container: LocalRelationalData
		ObjectNode local;
		// LocalGridData takes precedence. LocalRelationalData is looked up only when there is no
		// LocalGridData node. If the factory returns null, the existing data source is kept.
		local = node.getPropertyValueAsObjectNode("LocalGridData", true);
		if (local != null) {
			LocalXMLDataSource ds;
			ds = createLocalGridDataSource(local);
			if (ds != null) {
				setDataSource(ds);
			}
		}else{
			// This branch is reached even when a LocalGridData node exists but yields no data
			// source? No: it is reached only when getPropertyValueAsObjectNode returns null for
			// LocalGridData.
			ContainerNode localRel = node.getContainer("LocalRelationalData");
			if (localRel != null) {
				LocalXMLDataSource ds;
				ds = createLocalRelationalDataSource(localRel);
				if (ds != null) {
					setDataSource(ds);
				}
			}
		}

		// The flag is cleared only after every component has been applied. The explicit
		// marker-shape flag is then cleared as well, so it lasts only for the duration of one
		// setXML call.
		m_settingXML = false;

		// reset the flag
		m_bMarkerShapeInLegendExplicitlySet = false;

 	}

}
