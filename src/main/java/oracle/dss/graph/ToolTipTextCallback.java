/*
 * Builds the text shown when the pointer rests on a graph element. getDynamicToolTip reads the
 * element's object, series and group IDs from the mouse state and maps them to a data row and
 * column. It then picks the text by object ID: wrapped full text for truncated titles, axis titles
 * and legend or slice labels, or, for data markers, a mix of series and group labels, value
 * captions and bracketed tokens such as [YV], with [R] ending each line. Marker labels come from
 * getLabels, which reads slice QDRs and layer metadata from the DataAccess and falls back to
 * getDefaultLabels; value captions come from getValueLabel, and time-axis dates go through
 * convertDateToString. The setters turn graph-type and tooltip-type codes into flags that
 * getDynamicToolTip reads, and getDataAccess must be called before any tooltip is built, because
 * the constructor leaves m_dataAccess null and every label and formatting path reads it.
 */
package oracle.dss.graph;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.sql.Date;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.graph.pfj.ToolTipCallBack;
import oracle.dss.graph.pfj.VC;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.SeriesOutOfRangeException;

/**
 * Per-request state (m_RowID, m_ColID, m_SeriesID, m_GroupID, m_measureDim) is kept in fields that
 * getDynamicToolTip sets and the helpers read instead of parameters. getFormattedValue in
 * particular only formats the right cell when it is called during or after a getDynamicToolTip
 * call for that element.
 */
public class ToolTipTextCallback implements ToolTipCallBack 
{

	/**
	 * Takes the format manager and the series orientation from the graph, then derives the
	 * graph-type flags. updateResourceBundle has to run before the captions are looked up, because
	 * every getIntlString call receives rBundle. m_dataAccess is not set here.
	 */
	public ToolTipTextCallback(Graph g, GraphNumberFormatCallback cb) {
		  m_graph = g;
		  m_numFormatCallback = cb;
		  m_fmtMgr = m_graph.getGraphFormatManager();
		  m_SeriesAreRows = m_graph.isDataRowShownAsASeries();
		  // setGraphType can log through m_graph's error handler for an unknown type, so m_graph
		  // must already be assigned.
		  setGraphType(g.getGraphType());
		  updateResourceBundle();
		  // Default captions. The marker branches of getDynamicToolTip may overwrite several of
		  // them with measure names, which is why they are loaded again on every call.
		  m_txtGr = m_graph.getIntlString("Group: ", rBundle);
		  m_txtSe = m_graph.getIntlString("Series: ", rBundle);
		  m_txtCu = m_graph.getIntlString("Cumulative: ", rBundle);
		  m_txtPe = m_graph.getIntlString("Percent: ", rBundle);
		  m_txtVa = m_graph.getIntlString("Value: ", rBundle);
		  m_txtOp = m_graph.getIntlString("Open: ", rBundle);
		  m_txtHi = m_graph.getIntlString("High: ", rBundle);
		  m_txtLo = m_graph.getIntlString("Low: ", rBundle);
		  m_txtCl = m_graph.getIntlString("Close: ", rBundle);
		  m_txtVo = m_graph.getIntlString("Volume: ", rBundle);
		  m_txtX = m_graph.getIntlString("X: ", rBundle);
		  m_txtY = m_graph.getIntlString("Y: ", rBundle);
		  m_txtZ = m_graph.getIntlString("Z: ", rBundle);
		  m_txtBV = m_graph.getIntlString("Base Line Value: ", rBundle);
	}
	
    /**
     * Caches the model's DataAccess in m_dataAccess. No other method here assigns that field, so
     * the cached reference is what getLabels, getValueLabel, getDefaultLabels and
     * getFormattedValue all use.
     */
    public void getDataAccess(){
    	m_dataAccess = m_graph.getGraphModel().getDataAccess();
    }
    /**
     * Returns the tooltip text for the element under the pointer. The result is an empty string
     * when the element has nothing to show, and null for marker elements while
     * m_MarkerTipDisplayed is false. In that null case the method returns before the custom
     * callback runs.
     */
    public String getDynamicToolTip(TDGMouseState aMouseState, boolean UserOrDeveloper) 
    {
      String toolTipText = "";
      m_ObjectID = aMouseState.getElementObjectID();
      m_SeriesID = aMouseState.getElementSeriesID();
      m_GroupID = aMouseState.getElementGroupID();
      // Read again on each call because getLabels, getValueLabel and getDefaultLabels choose their
      // row and column mapping from this flag.
      m_excelOrDeskTop = m_graph.isExcelOrDeskTop();
      // need to check the missing group values.
      if ((m_graph.getPFJ().isTimeAxis())) {
			int[] missingGroups = m_graph.getPFJ().getMissingGroups();
			if (missingGroups != null) {
				int missingBefore = 0;
				for (int k = 0; k < missingGroups.length; k++) {
					if (m_GroupID > missingGroups[k]) {
						missingBefore++;
					} 
				}
				m_GroupID = m_GroupID - missingBefore;
			} 
		} 

      // Reset here because the value branches replace m_txtX, m_txtY, m_txtVa and the stock
      // captions with measure names. Without the reset, a measure name from an earlier tooltip
      // would stay on later ones.
      m_txtGr = m_graph.getIntlString("Group: ", rBundle);
      m_txtSe = m_graph.getIntlString("Series: ", rBundle);
      m_txtCu = m_graph.getIntlString("Cumulative: ", rBundle);
      m_txtPe = m_graph.getIntlString("Percent: ", rBundle);
      m_txtVa = m_graph.getIntlString("Value: ", rBundle);
      m_txtOp = m_graph.getIntlString("Open: ", rBundle);
      m_txtHi = m_graph.getIntlString("High: ", rBundle);
      m_txtLo = m_graph.getIntlString("Low: ", rBundle);
      m_txtCl = m_graph.getIntlString("Close: ", rBundle);
      m_txtVo = m_graph.getIntlString("Volume: ", rBundle);
      m_txtX = m_graph.getIntlString("X: ", rBundle);
      m_txtY = m_graph.getIntlString("Y: ", rBundle);
      m_txtZ = m_graph.getIntlString("Z: ", rBundle);
      m_txtBV = m_graph.getIntlString("Base Line Value: ", rBundle);

      try {
		  // A group spans m_ValuesPerGroup data cells along the group edge. For example, with 3
		  // values per group and series as rows, group 2 of series 1 maps to row 1, column 6.
		  if (m_SeriesAreRows) {      
	        m_RowID = m_SeriesID;
	        m_ColID = m_GroupID * m_ValuesPerGroup;
	      }
	      else {
	        m_RowID = m_GroupID * m_ValuesPerGroup;
	        m_ColID = m_SeriesID;
	      }

        // Object IDs that are not listed leave the text empty. m_ObjectID holds the same value and
        // is what the truncation checks receive.
        switch (aMouseState.getElementObjectID()) {
          case 3: // footnote
            // Titles get a tooltip only when they are drawn truncated, and the tooltip shows the
            // full string wrapped into lines.
            if (m_graph.getPFJ().isTitleTruncated(m_ObjectID))
              toolTipText += getWrappedText(m_graph.getPFJ().getFootnoteString());
            break;
          case 4: // subtitle
            if (m_graph.getPFJ().isTitleTruncated(m_ObjectID))
              toolTipText += getWrappedText(m_graph.getPFJ().getSubtitleString());
            break;
          case 5: // title
            if (m_graph.getPFJ().isTitleTruncated(m_ObjectID))
            	toolTipText += getWrappedText(m_graph.getPFJ().getTitleString());
            break;
          case 6: // axis titles
          case 7:
          case 8:
          case 9:
          case 10:
            if (m_graph.getPFJ().isAxisTitleTruncated(m_ObjectID))
            	toolTipText += getWrappedText(m_graph.getPFJ().getTextString(m_ObjectID));
            break;
    // for legend
          case 13:
          case 14:
            // For graph types above 14, the text is the PFJ series label. Otherwise it is the
            // legend marker label at the series index, added without wrapping.
            if (m_graph.getPFJ().isLegendLabelsTruncated()) {
            	if(m_graph.getGraphType()>14){
            		toolTipText += getWrappedText(m_graph.getPFJ().getSeriesLabel(m_SeriesID));
            	}    
            	else{
	              Vector labels = m_graph.getPFJ().getLegendObj().getMarkersLabels().getLabels();
	              if (labels != null)
	                toolTipText += labels.elementAt(m_SeriesID);    		
            	}
            }
            break;
          case 18:
            // This legend entry is indexed by the ident object's misc ID rather than by the series
            // ID.
            if (m_graph.getPFJ().isLegendLabelsTruncated()) {
              Vector labels = m_graph.getPFJ().getLegendObj().getMarkersLabels().getLabels();
              if (labels != null)
                toolTipText += labels.elementAt(aMouseState.getIdentObj().getMiscID());  
            }
            break;
          case 234:
          case 235:
        	  if(m_graph.getPFJ().isLegendLabelsTruncated()){
        		  // The drill-up label is fetched with argument 14 and wrapped like the other
        		  // legend text.
        		  String label = m_graph.getPFJ().getDrillCallback().getDrillUpLabel(14);
        		  toolTipText += getWrappedText(label);
        	  }
        	  break;
          case 248: // reference line label and line
          case 249:
        	  if(m_graph.getPFJ().isLegendLabelsTruncated()){
        		  String label = "";
        		  // m_GroupID chooses the X1, Y1 or Y2 reference line, and m_SeriesID chooses the
        		  // line within that set. Any other group ID leaves the label empty.
        		  switch (m_GroupID) {
	          	    case 279:
	          	    	label = m_graph.getX1ReferenceLine().getText(m_SeriesID);
                        break;
	          	    case 283:
	          	    	label = m_graph.getY1ReferenceLine().getText(m_SeriesID);
        	    		break;
	          	    case 287:
	          	    	label = m_graph.getY2ReferenceLine().getText(m_SeriesID);
	          	    	break;
	          	    default:
	      	    	}
        	    	toolTipText += getWrappedText(label);
        	   }
  
        	   break;
          case 253: // base line
	          // m_SeriesID chooses the Y1 or Y2 base line. Any other value leaves 0.0, so the
	          // tooltip shows the caption followed by 0.0.
	          double value = 0.0;
	     	  switch (m_SeriesID) {
		    	 case 283:
		    	   value = m_graph.getY1BaseLine().getValue();
		    	   break;
		    	 case 287:
		    	   value = m_graph.getY2BaseLine().getValue();
		    	   break;
		    	 default:
	     	   }
	          // The double is joined with plain string concatenation, so it shows Java's default
	          // form, for example "12.5", with no locale format applied.
	          toolTipText += m_txtBV + value;
	          break;
          case 259:
          case 277:
          case 312:
          case 313:
          case 330:
          case 331:
          case 334:
          case 335:
          case 474:
          case 513:
          case 517:
          case 518:
          case 519:
          case 520:
        	  
        		// Marker elements: nothing is added unless marker tips are on. The label lines
        		// come first, then the value lines, then the cumulative and percent lines, each
        		// controlled by its own bit of the marker tooltip type.
        		if(m_MarkerTipDisplayed){
        			if (m_TextTip) {
      		          // Series labels come before group labels. Orientation decides whether each
      		          // comes from the row edge or the column edge.
      		          if (m_ShowSeriesLabels) {
      		            if (m_SeriesAreRows)
      		              toolTipText += getRowLabels(m_RowID,m_ColID);
      		            else
      		              toolTipText += getColumnLabels(m_RowID,m_ColID);
      		          }
      		          if (m_ShowGroupLabels) {
      		            if (m_SeriesAreRows) {
      		              toolTipText += getColumnLabels(m_RowID,m_ColID);
      		            }
      		            else {
      		              toolTipText += getRowLabels(m_RowID,m_ColID);
      		            }
      		          }
        			}
        			if (m_ValueTip) {
        				String valueLabel = null;        				
        				// Each value line uses the measure name from getValueLabel when one is
        				// found, otherwise the localized caption. The offset 0..n-1 picks the nth
        				// value of the marker.
        				switch (m_DataValuesPerMarker) {
			            case 3: // XYZ
			              valueLabel = getValueLabel(m_RowID, m_ColID, 0);
			              if(valueLabel != null)
			            	  m_txtX = valueLabel;
			              toolTipText += m_txtX + "[XV]" + "[R]";
			              valueLabel = getValueLabel(m_RowID, m_ColID, 1);
			              if(valueLabel != null)
			            	  m_txtY = valueLabel;
			              toolTipText += m_txtY + "[YV]" + "[R]";
			              valueLabel = getValueLabel(m_RowID, m_ColID, 2);
			              if(valueLabel != null)
			            	  m_txtZ = valueLabel;
			              toolTipText += m_txtZ + "[ZV]" + "[R]";
			              break;
        				case 2: // XY
        					valueLabel = getValueLabel(m_RowID, m_ColID, 0);
        					if(valueLabel != null)
		            			  m_txtX = valueLabel;
        					toolTipText += m_txtX + "[XV]" + "[R]";        					
        					valueLabel = getValueLabel(m_RowID, m_ColID, 1);
        					if(valueLabel != null)
		            			  m_txtY = valueLabel;
			            	toolTipText += m_txtY + "[YV]" + "[R]";			            	
			            	break;
        				case 1: // Y
        					valueLabel = getValueLabel(m_RowID, m_ColID, 0);
        					if(valueLabel != null)
		            			  m_txtVa = valueLabel;
        					toolTipText += m_txtVa + "[YV]" + "[R]";	        					      
			            	break;
        				}
        			}
        			// For these six graph types the cumulative value is computed here. Other
        			// stacked types get the [CUMSTKV] token instead.
        			if (m_GraphIsStacked && m_CumValTip) {
        				switch (m_graph.getGraphType()) {
	            			case 23:
	        	            case 30:
	        	            case 35:
	        	            case 40:
	        	            case 47:
	        	            case 54:
	        	    			double dCumVal = 0.0;
	        	    			boolean bY2 = false;
	        					// Pie-bar graphs flip the direction that series run in. The loop
	        					// sums every series up to and including the hovered one that
	        					// shares its axis, or all of them on single-Y graphs. For example,
	        					// with values 4, 1 and 3, series 1 on Y2, and hovered series 2 on
	        					// Y1, the sum is 4 + 3 = 7.
	        					if ((!m_SeriesAreRows && !m_GraphIsPieBar) || (m_SeriesAreRows && m_GraphIsPieBar)) {
	        						bY2 = isAssignedToY2(m_ColID);
	        						for (int i = 0; i <= m_ColID; i++) {
	        							if (bY2 == isAssignedToY2(i) || m_GraphIsSingleY)
	        								dCumVal += getValue(m_RowID,i);
	        						}
	        					}
	        					else {
	        						bY2 = isAssignedToY2(m_RowID);
	        						for (int i = 0; i <= m_RowID; i++) {
	        							if (bY2 == isAssignedToY2(i) || m_GraphIsSingleY)
	        								dCumVal += getValue(i,m_ColID);
	        						}
	        					}
	        					// 63 is passed for single-Y graphs and for series on the first
	        					// axis, and 64 for series assigned to Y2.
	        					int yValue;
	        					if (m_GraphIsSingleY)
	        						yValue = 63;
	        					else
	        						yValue = bY2 ? 64 : 63;
	        					toolTipText += m_txtCu + getFormattedValue(dCumVal, yValue, false, false);
	        					break;
	            			default:
	                            toolTipText += m_txtCu + "[CUMSTKV]";
        				}
        			}
        			// A percent line is added only for the six graph types listed. Other types add
        			// nothing even when the percent bit is set.
        			if (m_PercentTip) {
        				switch (m_graph.getGraphType()) {
        					case 23:
    	        	        case 30:
    	        	        case 35:
    	        	        case 40:
    	        	        case 47:
    	        	        case 54:
    	        	        	// The share uses absolute values across the whole column or row.
    	        	        	// For example, values 2, -3 and 5 give a total of 10, so hovering
    	        	        	// -3 shows 0.3 formatted as a percent. When every value is zero,
    	        	        	// 0.0/0.0 yields NaN.
    	        	        	double columnTotal = 0.0;
    	        	        	if (m_SeriesAreRows) {
    	        	        		for (int i = 0; i < m_graph.getRowCount(); i++)
    	        					columnTotal += java.lang.Math.abs(getValue(i, m_ColID));
    	        					
    	        	        	}
    	        	        	else {
    	        	        		for (int i = 0; i < m_graph.getColumnCount(); i++)
    	        	        		columnTotal += java.lang.Math.abs(getValue(m_RowID, i));
    	        	        	}
    	        	        	double percent = java.lang.Math.abs(getValue(m_RowID, m_ColID)) / columnTotal;
    	        	    		int yValue = 63;
    	        	    		toolTipText += m_txtPe + getFormattedValue(percent, yValue, true, false);
    	        	    		break;
        				}
        			}
        		}
            	else{
            		return null;
            	}
        		
            break;

          case 310:
              // Volume markers use the same label logic as other markers, but the value part is
              // only the volume caption and the [VV] token, with no measure-name lookup.
              if (m_MarkerTipDisplayed) {
      		      if (m_TextTip) {
      		          if (m_ShowSeriesLabels) {
      		            if (m_SeriesAreRows)
      		              toolTipText += getRowLabels(m_RowID-1,m_ColID);
      		            else
      		              toolTipText += getColumnLabels(m_RowID,m_ColID);
      		          }
        			      if (m_ShowGroupLabels) {
        		              if (m_SeriesAreRows) {
        		                toolTipText += getColumnLabels(m_RowID,m_ColID);
        		              }
        		              else {
        		                toolTipText += getRowLabels(m_RowID,m_ColID);
        		              }
        		          }
      		      }
    			  if (m_ValueTip) {	        				
		              toolTipText += m_txtVo + "[VV]";
    			  }
              }
              else {
                  return null;
              }
            	
            break;
            
          case 298:
          case 299:
          case 300:
          case 332:
          case 333:
              if (m_MarkerTipDisplayed) {
      		      if (m_TextTip) {
                      if (m_ShowSeriesLabels) {
                        if (m_SeriesAreRows)
                          toolTipText += getRowLabels(m_RowID,m_ColID);
                        else
                          toolTipText += getColumnLabels(m_RowID,m_ColID);
                      }
                      // Pie-bar graphs leave out group labels on these elements.
                      if (m_ShowGroupLabels && !m_GraphIsPieBar) {
                        if (m_SeriesAreRows) {
                          toolTipText += getColumnLabels(m_RowID,m_ColID);
                        }
                        else {
                          toolTipText += getRowLabels(m_RowID,m_ColID);
                        }
                      }
      		      }
      			  if (m_ValueTip) {
    		        	  String valueLabel = null;
    		              valueLabel = getValueLabel(m_RowID, m_ColID, 0);
    		              if(valueLabel != null)
    		            	  m_txtVa = valueLabel;    		        	
    		              toolTipText += m_txtVa + "[YV]" + "[R]";
      			  }
    			  if (m_PercentTip) {
    			    	  // Slice percent is written as the [PIEPCTV] token followed by a literal
    			    	  // "%".
    			    	  toolTipText += m_txtPe + "[PIEPCTV]" + "%";	        				    			  
    			  }
              }
              else {
                  return null;
              }

            break;
          case 303:
          case 306:
          case 307:
          case 308:
          case 319:
          case 320:
              if (m_MarkerTipDisplayed) {
      		      if (m_TextTip) {
                      if (m_ShowSeriesLabels) {
                        if (m_SeriesAreRows)
                          toolTipText += getRowLabels(m_RowID,m_ColID);
                        else
                          toolTipText += getColumnLabels(m_RowID,m_ColID);
                      }
                      if (m_ShowGroupLabels) {
                        if (m_SeriesAreRows) {
                          toolTipText += getColumnLabels(m_RowID,m_ColID);
                        }
                        else {
                          toolTipText += getRowLabels(m_RowID,m_ColID);
                        }
                      }
      		      }
      			  // Stock-style markers choose their lines by m_DataValuesPerMarker. With two
      			  // values, m_GraphIsOpenAndClose decides between open/close and high/low
      			  // captions. No [R] follows the last value line.
      			  if (m_ValueTip) {
			        		  String valueLabel = null;
			        		  switch (m_DataValuesPerMarker) {
				        		  case 4: // OPHILOCL 
				    				// All four captions are resolved first, then written as one
				    				// string with [R] between the open, high, low and close parts.
				    				valueLabel = getValueLabel(m_RowID, m_ColID, 0);
				    				if(valueLabel != null)
				    					m_txtOp = valueLabel;
				    				valueLabel = getValueLabel(m_RowID, m_ColID, 1);
				    				if(valueLabel != null)
				    					m_txtHi = valueLabel;
				    				valueLabel = getValueLabel(m_RowID, m_ColID, 2);
				    				if(valueLabel != null)
				    					m_txtLo = valueLabel;
				    				valueLabel = getValueLabel(m_RowID, m_ColID, 3);
				    				if(valueLabel != null)
				    					m_txtCl = valueLabel;
				    				toolTipText += m_txtOp + "[OV]" + "[R]" + m_txtHi + "[HV]" + "[R]" + m_txtLo + "[LV]" + "[R]" + m_txtCl + "[CV]";
				    				break;
				        		  case 3: // HILOCL
				    				valueLabel = getValueLabel(m_RowID, m_ColID, 0);
				    				if(valueLabel != null)
				    					m_txtHi = valueLabel;
				    		    	toolTipText += m_txtHi + "[HV]" + "[R]";
				    		    	valueLabel = getValueLabel(m_RowID, m_ColID, 1);
				    				if(valueLabel != null)
				    					m_txtLo = valueLabel;
				    		    	toolTipText += m_txtLo + "[LV]" + "[R]";
				    		    	valueLabel = getValueLabel(m_RowID, m_ColID, 2);
				    				if(valueLabel != null)
				    					m_txtCl = valueLabel;
				    		    	toolTipText += m_txtCl + "[CV]";
				        		      break;
			        		  
				        		 
			        		  case 2: // open/close or high/low
			        			  if(m_GraphIsOpenAndClose) {
			        				  valueLabel = getValueLabel(m_RowID, m_ColID, 0);
			        				  if(valueLabel != null)
			        					  m_txtOp = valueLabel;
			        				  toolTipText += m_txtOp + "[OV]" + "[R]";
			        				  valueLabel = getValueLabel(m_RowID, m_ColID, 1);
			        				  if(valueLabel != null)
			        					  m_txtCl = valueLabel;
				        		      toolTipText += m_txtCl + "[CV]";
			        			  }
				        		      
			        			  else {
			        				  valueLabel = getValueLabel(m_RowID, m_ColID, 0);
			        				  if(valueLabel != null)
			        				  	m_txtHi = valueLabel;
				        		      toolTipText += m_txtHi + "[HV]" + "[R]";
				        		      valueLabel = getValueLabel(m_RowID, m_ColID, 1);
				        		      if(valueLabel != null)
				        		    	  m_txtLo = valueLabel;
				        		      toolTipText += m_txtLo+ "[LV]";
				        		      }
				        		      break;
			        	 }
			  
      			  }  
              }
              else {
                return null;
              }
            break;
            
          case 270:
          case 280:
        	  // Group-label tooltips are given only for graph types 65 to 68, and only when those
        	  // labels are drawn truncated.
        	  if(m_graph.getGraphType() >= 65 && m_graph.getGraphType() <= 68
        			  && m_graph.getPFJ().isO1LabelsTruncated()){
        		  toolTipText += getWrappedText(m_graph.getPFJ().getGroupLabel(m_GroupID));
        	  }
        	  break;
          case 295: // pie slice label
        	  if(m_graph.getPFJ().isSliceLabelsTruncated()){
        		  // For slices, the text comes from the mouse state itself rather than from the
        		  // data.
        		  toolTipText += getWrappedText(aMouseState.getElementText());
        	  }     
        	  break;
          case 358: // reference line
        	  	double refValue = 0.0;
        	  	String label = "";
        		// Same line selection as the reference-line label case, but here both the value
        		// and the text are read. An unmatched group ID gives ": 0" after formatting.
        		switch (m_GroupID) {
	        	    case 279:
	        	    	refValue = m_graph.getX1ReferenceLine().getValue(m_SeriesID);
	        	    	label = m_graph.getX1ReferenceLine().getText(m_SeriesID);
	        	    	break;
	        	    case 283:
	        	    	refValue = m_graph.getY1ReferenceLine().getValue(m_SeriesID);
	        	    	label = m_graph.getY1ReferenceLine().getText(m_SeriesID);
	        	    	break;
	        	    case 287:
	        	    	refValue = m_graph.getY2ReferenceLine().getValue(m_SeriesID);
	        	    	label = m_graph.getY2ReferenceLine().getText(m_SeriesID);
	        	    	break;
	        	    default:
    	    	}
        		
        		// Use localized format values.
        		NumberFormat nf;
              if (m_graph.getLocale() != null)
                  nf = NumberFormat.
                  getInstance(m_graph.getLocale());
              else
                  nf = NumberFormat.
                  getInstance();
              
              // Grouping is turned off so large values show without separators. For example,
              // 12345.678 shows as "12345.678" in an English locale, since the default instance
              // keeps three fraction digits.
              nf.setGroupingUsed(false);
              String val = nf.format(refValue);
              toolTipText += getWrappedText(label+": "+val);

          	  break;
            default:
          }
      	
      } catch (EdgeOutOfRangeException eoore) {
        // Only edge range errors are caught. The text built so far is kept and still goes through
        // the custom callback.
        m_graph.getErrorHandler().error(eoore, getClass().getName(), "getDynamicToolTip");
      }
      
      // A registered callback receives the built text and a component handle, and its return value
      // replaces the tooltip.
      if (m_customToolTipCallback != null) {
        toolTipText = m_customToolTipCallback.getToolTipText(toolTipText, m_graph.getGraphComponentHandle(aMouseState));
      }
      return toolTipText;
    }
	
	private final static String m_method_getFormattedValue = "public String getFormattedValue(double dVal, int axis, boolean isPercent, boolean isPieSlice)";
	/**
	 * Formats dVal for the cell at m_RowID and m_ColID, not for any argument, so it relies on
	 * getDynamicToolTip having set those fields. Pie slices use the slice label's view format;
	 * other values use the marker text format for the current series and group, together with the
	 * given axis.
	 */
	public String getFormattedValue(double dVal, int axis, boolean isPercent, boolean isPieSlice) 
	{
		ViewFormat viewFormat = null;
        DataComponentInfo dcb = new DataComponentInfo(m_RowID, m_ColID);
        // The cell QDR is built against m_dataAccess, so getDataAccess must have run first.
        QDR qdr = dcb.getQDR(m_dataAccess, 1);

        if (isPieSlice) {  
           // pie slices use the slice label's view format
           viewFormat = m_graph.getSliceLabel().getViewFormat();
           return m_fmtMgr.formatPieValue(dVal, viewFormat, isPercent, qdr, true);
        }
        else {
           viewFormat = m_numFormatCallback.getMarkerTextViewFormat(m_SeriesID, m_GroupID);
           return m_fmtMgr.formatDataValue(dVal, viewFormat, axis, m_ColID, m_RowID, isPercent, qdr, true);
        }
  	}
	
    /**
     * Finds a caption for the offset-th value of a marker, returned as "name: ". It returns null
     * when no name is found, so callers keep their localized caption.
     */
    private String getValueLabel(int row,  int col, int offset) 
    {     
	      // Negative indices give null.
	      if (row < 0 || col < 0)
				return null;

		  DataCallback dcb = (DataCallback)m_graph.getDataFilter();
		  QDR myQDR = null;

		  try {
			int groupEdge = 0;
			// When a group spans several values, the caption is the member label in the last layer
			// of the group edge, at the slice for the given offset. For example, in non-desktop
			// mode with series as rows, col 6 and offset 1 read data-access column 7.
			if(m_ValuesPerGroup > 1){	    
				int slice = 0;
				// Desktop mode swaps which edge holds groups, and it maps through the two-argument
				// DataCallback lookups.
				if(!m_excelOrDeskTop){
					if(m_SeriesAreRows){
						groupEdge = 0;
						slice = dcb.getDataAccessColumn(col + offset);
					}
					else{
						groupEdge = 1;
						slice = dcb.getDataAccessRow(row + offset);
					}			                	  
				}
				else{
					if(m_SeriesAreRows){
						groupEdge = 1;
						slice = dcb.getDataAccessRow(row, col + offset);
					}
					else{
						groupEdge = 0;
						slice = dcb.getDataAccessColumn(row + offset, col);
					}			                	  
				}
				
				int layerCount = m_dataAccess.getLayerCount(groupEdge);
				// With a single layer, this step is skipped and the method goes on to the
				// measure-dimension search.
				if(layerCount > 1) {
					Object dimensionValue =  m_dataAccess.getMemberMetadata(groupEdge, layerCount - 1, slice, m_graph.getMemberMetadataLabelType(groupEdge));
					if(dimensionValue!=null)
						return (dimensionValue.toString()+": ");
				}
			}
			
			// The measure dimension is taken from the value QDR of the base cell, without the
			// offset.
			myQDR = m_dataAccess.getValueQDR(dcb.getDataAccessRow(row, col), dcb.getDataAccessColumn(row, col), 1);
			
		    if (myQDR == null) {		    	
		           return null;
		    }
		   
		    // This writes the shared m_measureDim field, which getLabels also overwrites.
		    m_measureDim = myQDR.getMeasureDim();

			// Edge 2 uses its current slice. Edges 0 and 1 apply the offset along the group
			// direction, and the direction depends on desktop mode.
			for (int edge=0; edge<m_dataAccess.getEdgeCount(); edge++) {							
					int slice = -1;							
					if(edge == 2)		
						slice = m_dataAccess.getEdgeCurrentSlice(edge);		
					else if(edge == 0){		
						if(m_excelOrDeskTop){		
							slice = row + offset;		
							slice = dcb.getDataAccessColumn(slice, col);
						}		
						else{		
							slice = col + offset;		
							slice = dcb.getDataAccessColumn(row, slice);		
						}		
					}		
					else{		
						if(m_excelOrDeskTop){		
							slice = col + offset;		
							slice = dcb.getDataAccessRow(row, slice);		
						}		
						else{		
							slice = row + offset;		
							slice = dcb.getDataAccessRow(slice, col);		
						}		
					}		
					for(int layer=0; layer<m_dataAccess.getLayerCount(edge); layer++){					
							String layerName = null;				
							Object obj = null;						
							try{			
								obj =  m_dataAccess.getLayerMetadata(edge, layer, "dimName");				
								if(obj!=null) {		
									layerName = obj.toString();	
								}		
							}catch(LayerOutOfRangeException loore){		
							}
							
							// The member label is returned from the first layer whose "dimName"
							// equals the measure dimension. Layers without that metadata are
							// skipped silently.
							if(layerName!=null && layerName.equals(m_measureDim)){							// found the specific measure
								Object dimensionValue =  m_dataAccess.getMemberMetadata(edge, layer, slice, m_graph.getMemberMetadataLabelType(edge));
								if(dimensionValue!=null)
									return (dimensionValue.toString()+": ");
								else
									return null;
							}
							// A member that spans several layers skips the layers it covers. For
							// example, depth 3 at layer 0 moves to layer 2, and the loop increment
							// then moves to layer 3.
							int	depth = m_dataAccess.getMemberDepth(edge, layer, slice);
							if( depth > 1)
								layer = layer + depth - 1;
					}		
				}		
					
			}
			catch (Exception e){ 
				// Any failure during lookup gives null, so the caller keeps its default caption.
				return null;
			}
			
				// When no layer names the measure dimension, the result is null.
				return null;
	}
    
	/**
	 * Labels for edge 0 (columns). The last argument is true when columns carry groups, which is
	 * when series are rows.
	 */
	public Object getColumnLabels(int row, int col) 
	{ 
		return getWrappedText(getLabels(row, col, 0, m_ShowColDimName, m_SeriesAreRows));
	}
	/**
	 * Labels for edge 1 (rows). The last argument is true when rows carry groups.
	 */
	public Object getRowLabels(int row, int col)
	{
		return getWrappedText(getLabels(row, col, 1, m_ShowRowDimName, !m_SeriesAreRows));
	}

	/**
	 * Builds "dim: value[R]" lines for the hovered cell from the slice QDRs of each value the
	 * marker spans. Pairs shared by all those values are listed once, followed by the pairs that
	 * differ. The method falls back to getDefaultLabels when the label type is unsupported, an
	 * index is negative, or no measure dimension can be found.
	 */
	protected Object getLabels(int row, int col, int edge, boolean showDimName, boolean series) {     

      int modelEdge =  edge;
      DataCallback dcb = (DataCallback)m_graph.getDataFilter();      
      // In desktop mode the model's edges are swapped relative to the graph's edges.
      if(m_excelOrDeskTop)
          modelEdge = (edge == 0)? 1 : 0;
      String layerLabelType = m_graph.getLayerMetadataLabelType(modelEdge);
      if ( m_graph.isLayerMetadataLabelTypeSupported(layerLabelType) && (col >= 0) && (row >= 0) ) {
    	  boolean timeAxis = false;
    	  // Dates are used only for the edge that carries groups, and only when the graph has a
    	  // time axis.
    	  if(m_graph.getPFJ().isTimeAxis() && ((edge == 0 && m_SeriesAreRows) || (edge == 1 && !m_SeriesAreRows)   ) )
    		  timeAxis = true;
    	  
    	  
    	  String label="";
    	  Vector myQDRs = new Vector();
    	  // The condition reduces to series. An edge that carries groups collects one QDR per
    	  // marker value, for example 4 for a four-value marker, and any other edge collects 1.
    	  int max = ((edge == 0 && series) || (edge == 1 && series))?m_DataValuesPerMarker:1;
  			boolean isColumn = (edge == 0);
  			int i;
  			
				for(i= 0; i<max; i++){
				    // A slice that cannot be read is logged and left out, so myQDRs may hold fewer
				    // entries than max.
				    try {
              int cr = 0;
              if(isColumn){
                  if(m_excelOrDeskTop)
                      cr = dcb.getDataAccessRow(row, col + i);
                  else
                      cr = dcb.getDataAccessColumn(row, col + i);
              }
              else {
                  if(m_excelOrDeskTop)
                      cr = dcb.getDataAccessColumn(row + i, col);
                  else
                	  cr = dcb.getDataAccessRow(row + i, col);
              
              }
  				    	QDR edgeQDR = m_dataAccess.getSliceQDR(modelEdge,cr,1);
  				    	if(edgeQDR!= null)
  				    		myQDRs.addElement(edgeQDR);

  				}catch (Exception e) {
  		        m_graph.getErrorHandler().error(e, getClass().getName(), "getLabels");	
  		      }
				}
    
            m_measureDim = "";
            // For multi-value groups, the measure dimension is the name of the last layer on the
            // group edge.
            if(m_ValuesPerGroup > 1){
            	int slice = 0;
            	try{
            		int groupEdge;
        			if(!m_excelOrDeskTop){
	        			if(m_SeriesAreRows){
	        				groupEdge = 0;
	        				slice = dcb.getDataAccessColumn(row, col);	
	        			}
	        			else{
	        				groupEdge = 1;
	        				slice = dcb.getDataAccessRow(row, col);
	        			}			                	  
						
	        		}
	        		else{
	        			if(m_SeriesAreRows){
	        				groupEdge = 1;
	        				slice = dcb.getDataAccessRow(row, col);
	        			}
	        			else{
	        				groupEdge = 0;
	        				slice = dcb.getDataAccessColumn(row, col);	
	        			}			                	  
				
	        		}
				
	        		int layerCount = m_dataAccess.getLayerCount(groupEdge);
	        		if(layerCount > 1) {
	        			Object obj = m_dataAccess.getLayerMetadata(groupEdge, layerCount - 1, "dimName");
	        			if(obj!=null)
	        				m_measureDim = obj.toString();
	        		}
            	}catch (Exception e) {
     		        m_graph.getErrorHandler().error(e, getClass().getName(), "getLabels");
            	}
            }
            
				// In Excel/desktop mode the default labels are returned when no measure
				// dimension is found.
				if(m_measureDim.equals("")){
					if(m_excelOrDeskTop){
						return getDefaultLabels(row,col, edge, showDimName, series);
					}
					// Outside desktop mode, the first collected QDR supplies the measure dimension
					// when the group edge gave none.
					if (myQDRs.size()==0)
						return getDefaultLabels(row,col, edge, showDimName, series);
					m_measureDim = ((QDR)myQDRs.elementAt(0)).getMeasureDim();
				}
				if(m_measureDim.equals(""))
					return getDefaultLabels(row,col, edge, showDimName, series);
				
				Vector QDRDimValuePairs = new Vector(myQDRs.size());
				for(i=0;i<myQDRs.size();i++){
					
					Enumeration dimensionIDs = ((QDR)myQDRs.elementAt(i)).getDimensions();
					Vector singleQDRDimValuePairs = new Vector();
					while (dimensionIDs.hasMoreElements()) {
						String dim = (String)dimensionIDs.nextElement();
						// The measure dimension is left out because its member is already shown in
						// the value captions.
						if (dim == null || dim.equals(m_measureDim))
							continue;
						try {
							for(int layer=0; layer<m_dataAccess.getLayerCount(modelEdge); layer++){
								
								String layerName = null;
								String dimensionValue = null;
								Object obj = null;
								try{
									obj =  m_dataAccess.getLayerMetadata(modelEdge, layer, "dimName");
									if(obj!=null)
										layerName = obj.toString();
								}catch(LayerOutOfRangeException loore){

								}
          // The same slice mapping as the first loop, computed again for QDR i.
          int cr =0;
          if(isColumn){
              if(m_excelOrDeskTop)
                  cr = dcb.getDataAccessRow(row, col + i);
              else
                  cr = dcb.getDataAccessColumn(row, col + i);
          }
          else{
              if(m_excelOrDeskTop)
                  cr = dcb.getDataAccessColumn(row + i, col);
              else
            	  cr = dcb.getDataAccessRow(row + i, col);
          
          }

								if(layerName!=null && layerName.equals(dim))							// found the specific dimension
								{
									// On a two-layer time edge only layer 0 tries a date. Other
									// layers, and any date lookup that returns null, fall back to
									// the configured member label.
									if(timeAxis  && m_dataAccess.getLayerCount(modelEdge) == 2)	{
										obj = null;
										if(m_graph.isMetadataDateSupported() && layer == 0 ) 
											obj =  m_dataAccess.getMemberMetadata(modelEdge, layer, cr, "date");
				
										
										if(obj != null)
											obj = convertDateToString(obj);
											
									} else if(timeAxis){
										obj = null;
											if(m_graph.isMetadataDateSupported())
												obj =  m_dataAccess.getMemberMetadata(modelEdge, layer, cr, "date");                            
										if(obj != null)
											obj = convertDateToString(obj);
									} else
										obj = m_dataAccess.getMemberMetadata(modelEdge, layer, cr, m_graph.getMemberMetadataLabelType(edge));
									if(obj == null && timeAxis)
										obj = m_dataAccess.getMemberMetadata(modelEdge, layer, cr, m_graph.getMemberMetadataLabelType(edge));
									if(obj!=null)
										dimensionValue = obj.toString();
									// The pair is named with the layer's label of the chosen label
									// type, and that name may be null.
									if (dimensionValue != null) {
										obj =  m_dataAccess.getLayerMetadata(modelEdge, layer, layerLabelType);
										String layerLongName = null;
										if(obj!=null)
											layerLongName = obj.toString();
										singleQDRDimValuePairs.addElement (new DimValuePairs(layerLongName, dimensionValue));
									}
								}
								int	depth = m_dataAccess.getMemberDepth(modelEdge, layer, cr);
								if( depth > 1)
									layer = layer + depth - 1;
							}
						} catch (Exception e) {
      		        m_graph.getErrorHandler().error(e, getClass().getName(), "getLabels");
      		        getDefaultLabels(row,col, edge, showDimName, series);
						}
					}
					QDRDimValuePairs.addElement(singleQDRDimValuePairs);					
				}
				
				// The common pairs are written first. For example, QDRs {Year 2001, Region East}
				// and {Year 2001, Region West} give "Year: 2001[R]Region: East[R]Region: West[R]".
				Vector commonDimValuePairs = getCommonDimensionsWithNoDuplicats(QDRDimValuePairs);
				for(i=0;i<commonDimValuePairs.size();i++){				
					if(commonDimValuePairs.elementAt(i)!=null)
						label += ((DimValuePairs)commonDimValuePairs.elementAt(i)).dim + ": " + ((DimValuePairs)commonDimValuePairs.elementAt(i)).value + "[R]";
				}
				
				for(i=0;i<QDRDimValuePairs.size();i++){			// for individual labels					
					Vector singleQDRDimValuePairs = (Vector)QDRDimValuePairs.elementAt(i);
					int j;
					for(j=0;j<singleQDRDimValuePairs.size(); j++){
						if(!hasSameValues(commonDimValuePairs, (DimValuePairs)singleQDRDimValuePairs.elementAt(j)))
							label += ((DimValuePairs)singleQDRDimValuePairs.elementAt(j)).dim + ": " + ((DimValuePairs)singleQDRDimValuePairs.elementAt(j)).value + "[R]";							
					}
				}
				// The result ends with exactly one [R]. An empty label becomes just "[R]".
				label = label.trim();
				if(label.endsWith(RETURN))
					label = label.substring(0, label.length() - RETURN.length());
				label = label + "[R]";

    		return label;
      }
      return getDefaultLabels(row,col, edge, showDimName, series);
	}
	
	/**
	 * Compares through DimValuePairs.equals and skips the null slots that
	 * getCommonDimensionsWithNoDuplicats leaves.
	 */
	private boolean hasSameValues(Vector commonDimValuePairs, DimValuePairs dvp)  
	{
		int i;
		for(i=0;i<commonDimValuePairs.size(); i++){
			if(commonDimValuePairs.elementAt(i)!=null){
				if(dvp.equals((DimValuePairs)commonDimValuePairs.elementAt(i)))
					return true;
			}
		}
		return false;
	}
		
	/**
	 * Returns a copy of the first QDR's pairs, with each slot set to null when any other QDR lacks
	 * that dimension or has a different value for it. The vector passed in must have at least one
	 * element.
	 */
	protected Vector getCommonDimensionsWithNoDuplicats(Vector QDRDimValuePairs)	{
		
		Object first = QDRDimValuePairs.elementAt(0);
		Vector v =  (Vector)first;
		// Vector.clone is shallow. Nulling slots in the copy leaves the first QDR's own list
		// intact, so its pairs are still printed among the individual labels when they are not
		// common.
		Vector commonDims = (Vector) v.clone();
		
		int qdr;
		for(int i=0;i<commonDims.size(); i++){		//dimension
	        String testDimName = ((DimValuePairs)commonDims.elementAt(i)).dim;
	        String testValueName = ((DimValuePairs)commonDims.elementAt(i)).value;
	        for(qdr = 1 ; qdr < QDRDimValuePairs.size(); qdr++){	// compare with each 
	        	Vector curQDRDimValuePairs = (Vector)QDRDimValuePairs.elementAt(qdr);
	        	boolean hasDimFlag = false;
	        	for(int dim=0; dim<curQDRDimValuePairs.size(); dim++){
		        	if(testDimName.equals(((DimValuePairs)curQDRDimValuePairs.elementAt(dim)).dim)){
		        		hasDimFlag = true;
		        		String val = ((DimValuePairs)curQDRDimValuePairs.elementAt(dim)).value;
		        		if(!testValueName.equals(val))
		        			commonDims.setElementAt(null, i);
		        	}
	        	}
	        	if(!hasDimFlag)
	        		commonDims.setElementAt(null, i);
	        	
	        }
		}
		return commonDims;
	}
	
	/**
	 * A dimension name and member value pair. Its equals takes a DimValuePairs and so overloads
	 * Object.equals rather than overriding it, which means collection lookups would not use it;
	 * hasSameValues calls it directly.
	 */
	protected class DimValuePairs
	{
		public DimValuePairs()
		{
			dim = null;
			value = null;
		}
		public DimValuePairs(String inDim, String inValue)
		{
			dim = inDim;
			value = inValue;
		}
		public boolean equals(DimValuePairs dvp) 
		{
			if(dim.equals(dvp.dim) && value.equals(dvp.value))
				return true;
			else
				return false;
		}
		public String dim;
		public String value;
	}

	/**
	 * Fallback label built from every layer of the edge as "DimName:Member " parts, for example
	 * "Year:2001 Region:East", then trimmed and ended with [R]. It gets the "Group: " prefix when
	 * series is true, the "Series: " prefix otherwise, and no prefix when dimension names are
	 * shown.
	 */
	protected Object getDefaultLabels(int row, int col, int edge, boolean showDimName, boolean series) 
	{
		// These fields are overwritten on every call with the label types for this edge.
		m_DimNameType = m_graph.getLayerMetadataLabelType(edge);	
		m_DimMemberNameType = m_graph.getMemberMetadataLabelType(edge);	
	      DataCallback dcb = (DataCallback)m_graph.getDataFilter();
	      int cr = 0;
	      if(edge == 0)
	    	  cr = dcb.getDataAccessColumn(row, col);
	      else
	    	  cr = dcb.getDataAccessRow(row, col);
	      		
	      String label="";
	      int dims = 0;
	      try {
			dims = m_dataAccess.getLayerCount(edge);
	      } catch (EdgeOutOfRangeException eoore) {
	    	  m_graph.getErrorHandler().error(eoore, getClass().getName(), "getDefaultLabels");
	      }
		      
      	boolean timeAxis = false;
		if(m_graph.getPFJ().isTimeAxis() && ((edge == 0 && m_SeriesAreRows) || (edge == 1 && !m_SeriesAreRows)   ) )
			timeAxis = true;
	  		// Nothing is added unless either label type is supported. The label is then "[R]" with
	  		// just the prefix.
	  		if (m_graph.isLayerMetadataLabelTypeSupported(m_DimNameType) || m_graph.isMemberMetadataLabelTypeSupported(m_DimMemberNameType) ) {
	  		  try {         
		  			// Try to get Dimension Label, and Concat Member Label
		  			
		  			Object obj = null; 
		  			String str = null;
		  			for (int i = 0;  i < dims; i++) {
		  				if(showDimName) {			// Show Dimension Name
		  					if (m_graph.isLayerMetadataLabelTypeSupported(m_DimNameType)) {
		  						obj = m_dataAccess.getLayerMetadata(edge, i, m_DimNameType);
		  						if (obj != null)
		  							label += obj.toString() + ":";	  
			  					else
									label += ":";
								
		  					}else
		  						label += ":";
		  				}
						if (m_graph.isMemberMetadataLabelTypeSupported(m_DimMemberNameType)) {
							// For time axes the date member is preferred and the configured member
							// label is the fallback. Only a date member is passed to
							// convertDateToString.
							if(timeAxis && dims == 2)	{
								obj = null;
								if(m_graph.isMetadataDateSupported() && i == 0 ) 
									obj =  m_dataAccess.getMemberMetadata(edge, i, cr, "date");
									
								if(obj != null)
									obj = convertDateToString(obj);
								else
									obj = m_dataAccess.getMemberMetadata(edge, i, cr, m_DimMemberNameType);
									
							} else if(timeAxis){
									obj = null;
									if(m_graph.isMetadataDateSupported())
										obj =  m_dataAccess.getMemberMetadata(edge, i, cr, "date");                            
								if(obj != null)
									obj = convertDateToString(obj);
								else
									obj = m_dataAccess.getMemberMetadata(edge, i, cr, m_DimMemberNameType);
							} else if(m_excelOrDeskTop){
			    	  	          // In desktop mode labels come from DataCallback. The group edge
			    	  	          // is looked up by m_GroupID and the series edge by the row or
			    	  	          // column index.
			    	  	          if (m_SeriesAreRows) {
			    	                  if(edge == 1)
			    	                	  obj = dcb.rowLabel(row);
			    	                  else
			    	                	  obj = dcb.columnLabel(m_GroupID);
			    	              }
			    	              else {
			    	            	  if(edge == 1)
			    	            		  obj = dcb.rowLabel(m_GroupID);
			    	            	  else
			    	            		  obj = dcb.columnLabel(col);
			    	              }    			    	          
							} else
								obj = m_dataAccess.getMemberMetadata(edge, i, cr, m_DimMemberNameType);
							if(obj != null)
								label += obj.toString() + " ";											
			  			
							else
								label += " ";
						} else
							label += " ";
		  				
		  			}
	  		  }catch (Exception e) {}
	  		}
			if(showDimName)
		        return label.trim() + "[R]";
		    if(series)
		        return m_txtGr + label.trim() + "[R]";
		    else
		        return m_txtSe + label.trim() + "[R]";
	}
	
    /**
     * Null or non-numeric cells count as 0.0, so they add nothing to the cumulative and percent
     * totals.
     */
    public double getValue(int row, int col) 
    {
      Object value = ((DataCallback)m_graph.getDataFilter()).getValue(row, col);
      if (value != null && value instanceof Number)
        return ((Number)value).doubleValue();
      else
        return 0.0;
    }
    
    /**
     * A series index outside the range counts as not on Y2.
     */
    public boolean isAssignedToY2(int seriesID) 
    {
      boolean bY2 = false;
      try {
        bY2 = m_graph.getSeries().isAssignedToY2(seriesID);
      }catch (SeriesOutOfRangeException e){}
      return bY2;
    }
    
	/**
	 * Uses the graph's locale when a graph is set, otherwise the default locale.
	 */
	public void updateResourceBundle() 
	{
	  	if(m_graph != null) {
	  		rBundle = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle", m_graph.getLocale());
	  	}
	  	else
	  		rBundle = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle");
	}

    public void setAxisLabelTipDisplayed(boolean yesNo) {
      m_AxisLabelTipDisplayed = yesNo;
    }
    
    /**
     * The row and column dimension-name flags follow series and group roles. When orientation
     * flips they are swapped, so the series and group settings stay with the same role.
     */
    public void setDataRowShownAsASeries(boolean yesNo) {
      if (m_SeriesAreRows != yesNo) {    // series orientation has changed, so swap the dimension name settings
        boolean temp = m_ShowColDimName; m_ShowColDimName = m_ShowRowDimName; m_ShowRowDimName = temp;
        m_SeriesAreRows = yesNo;
      }
    }

    public void setGraphFormatManager(GraphFormatManager m) {
      m_fmtMgr = m;
    }
    
    /**
     * The cases that clear m_GraphIsSingleY have no break and fall through into the case group
     * below them. For example, type 19 clears it and then takes the unstacked, one-value settings.
     * m_GraphIsOpenAndClose is changed only by the cases that assign it, and other types keep the
     * earlier value.
     */
    public void setGraphType(int type) {
      m_GraphIsPieBar = false;
      m_GraphIsSingleY = true;
      switch (type) {
        case 19:
        case 21:
        case 26:
        case 28:
        case 33:
        case 38:
        case 43:
        case 45:
        case 50:
        case 52:
        case 69:
          m_GraphIsSingleY = false;
        case 0:
        case 1:
        case 2:
        case 4:
        case 5:
        case 6:
        case 7:
        case 9:
        case 10:
        case 12:
        case 13:
        case 14:
        case 17:
        case 24:
        case 31:
        case 36:
        case 41:
        case 48:
        case 55:
        case 56:
        case 57:
        case 58:
        case 59:
        case 60:
        case 67:
        case 68:
        case 87:
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 1;
          m_DataValuesPerMarker = 1;
          break;
        case 20:
        case 22:
        case 27:
        case 29:
        case 34:
        case 39:
        case 44:
        case 46:
        case 51:
        case 53:
          m_GraphIsSingleY = false;
        case 18:
        case 23:
        case 25:
        case 30:
        case 32:
        case 35:
        case 37:
        case 40:
        case 42:
        case 47:
        case 49:
        case 54:
        case 102:
          m_GraphIsStacked = true;
          m_ValuesPerGroup = 1;
          m_DataValuesPerMarker = 1;
          break;
        case 62:
        case 66:
        case 74:
        case 75:
          m_GraphIsSingleY = false;
        case 61:
        case 65:
        case 73:
          m_GraphIsOpenAndClose = false;
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 2;
          m_DataValuesPerMarker = 2;
          break;
        case 64:
          m_GraphIsSingleY = false;
        case 63:
        case 82:
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 3;
          m_DataValuesPerMarker = 2;
          break;
        case 80:
        case 81:
          m_GraphIsSingleY = false;
        case 70:  
        case 79:
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 4;
          m_DataValuesPerMarker = 4;
          break;
        case 71:
        case 83:
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 5;
          m_DataValuesPerMarker = 4;
          break;
        case 72:
          m_GraphIsOpenAndClose = true;
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 2;
          m_DataValuesPerMarker = 2;
          break;
        case 77:
        case 78:
        case 91:
          m_GraphIsSingleY = false;
        case 76:
        case 89:
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 3;
          m_DataValuesPerMarker = 3;
          break;
        case 84:
          m_GraphIsOpenAndClose = true;
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 3;
          m_DataValuesPerMarker = 2;
          break;
        case 92:
          m_GraphIsSingleY = false;
        case 88:
        case 90:
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 4;
          m_DataValuesPerMarker = 3;
          break;
        case 93:
        case 94:
          m_GraphIsPieBar = true;
          m_GraphIsStacked = true;
          m_ValuesPerGroup = 1;
          m_DataValuesPerMarker = 1;
          break;
        // Unknown types set zero values per group and per marker. Every group then maps to index
        // 0, and none of the value switches match.
        default:
          m_GraphIsStacked = false;
          m_ValuesPerGroup = 0;
          m_DataValuesPerMarker = 0;
          m_graph.getErrorHandler().log("invalid graph type", "oracle.dss.graph.ToolTipTextCallback", "setGraphType(int type)");
      }
    }
    
    public int getGroupTooltipLabelType() {
      return m_TipGroupLabelType;
    }
    
    /**
     * 0 hides group labels, 1 shows them, and 2 also shows the dimension name on whichever edge
     * carries groups. Values outside 0 to 2 are logged and ignored.
     */
    public void setGroupTooltipLabelType(int type) {
      if (type < 0 || type > 2) {
        m_graph.getErrorHandler().log("invalid tooltip type", "oracle.dss.graph.ToolTipTextCallback", "setGroupTooltipLabelType (int type)");
        return;
      }
      m_TipGroupLabelType = type;
      if (type == 0)
        m_ShowGroupLabels = false;
      else
        m_ShowGroupLabels = true;
      if (m_SeriesAreRows)
        m_ShowColDimName = type == 2;
      else 
        m_ShowRowDimName = type == 2;
    }
    
    public int getMarkerTooltipType() {
      return m_MarkerTipType;
    }
    
    /**
     * The type is a bit mask: 8 adds labels, 1 adds values, 2 adds cumulative values, and 4 adds
     * percents. For example, the default 9 gives labels and values, and 15 gives everything. 0
     * turns marker tips off completely.
     */
    public void setMarkerTooltipType(int type) {
      if (type < 0 || type >= 16) {
        m_graph.getErrorHandler().log("invalid tool tip type", "oracle.dss.graph.ToolTipTextCallback", "setMarkerTooltipType(int type)");
        return;
      }
      m_MarkerTipType = type;
      m_MarkerTipDisplayed = (type != 0);      
      m_TextTip  = (type & 8) == 8;
      m_ValueTip = (type & 1) == 1;
      m_CumValTip = (type & 2) == 2;      
      m_PercentTip = (type & 4) == 4;
    }

    public int getSeriesTooltipLabelType() {
      return m_TipSeriesLabelType;
    }
    
    /**
     * The mirror of setGroupTooltipLabelType for series labels and the series edge.
     */
    public void setSeriesTooltipLabelType(int type) {
      if (type < 0 || type > 2) {
        m_graph.getErrorHandler().log("invalid tooltip type", "oracle.dss.graph.ToolTipTextCallback", "setSeriesTooltipLabelType (int type)");
        return;
      }
      m_TipSeriesLabelType = type;
      if (type == 0)
        m_ShowSeriesLabels = false;
      else
        m_ShowSeriesLabels = true;
      if (m_SeriesAreRows)
        m_ShowRowDimName = type == 2;
      else 
        m_ShowColDimName = type == 2;
    }
	/**
	 * Formats a date member to match the time axis's date frequency. The object must be a
	 * java.sql.Date, otherwise the cast throws. The leading part maps "AUTO" and "NONE" to a
	 * default format, while a following part is left out on "NONE" and defaulted on "AUTO".
	 */
	protected String convertDateToString(Object obj)
	{
		String timeFormat;
		Date date = (Date) obj;
		String yearFormat;
		String str;
		
		PFJ pfj = m_graph.getPFJ();
		
		int dateFreq = pfj.getDateFrequency();
		
		if(dateFreq == 0){
			yearFormat = m_graph.getTimeAxisDateFormat(0);
			if(yearFormat.equals("AUTO") || yearFormat.equals("NONE"))
				yearFormat = "YYYY";
			return pfj.formatDate(date, 0, yearFormat);
		}else if(dateFreq == 1){
			// For example, with month set to "AUTO" and year set to "NONE", only the month is
			// shown, in the "Month" format.
			String monthFormat = m_graph.getTimeAxisDateFormat(1);
			if(monthFormat.equals("AUTO") || monthFormat.equals("NONE"))
				monthFormat = "Month";
			str = pfj.formatDate(date, 1, monthFormat);
			yearFormat = m_graph.getTimeAxisDateFormat(0);
			if (yearFormat.equals("NONE"))
				yearFormat = null;
			else if (yearFormat.equals("AUTO"))
				yearFormat = "YYYY";
			if (yearFormat != null)
				str += " " + pfj.formatDate(date, 0, yearFormat);
			return str;
        }else if(dateFreq == 7){
            String quarterFormat = m_graph.getTimeAxisDateFormat(4);
            if(quarterFormat.equals("AUTO") || quarterFormat.equals("NONE"))
                quarterFormat = "Q";
            return pfj.formatDate(date, 4, quarterFormat);
        }else if(dateFreq == 2 || dateFreq == 3){
			String dayFormat = m_graph.getTimeAxisDateFormat(2);
			if(dayFormat.equals("AUTO") || dayFormat.equals("NONE"))
				dayFormat = "DD";
			str =  pfj.formatDate(date, 2, dayFormat);
			String monthFormat = m_graph.getTimeAxisDateFormat(1);
			if(monthFormat.equals("NONE"))
				monthFormat = null;
			else if (monthFormat.equals("AUTO"))
				monthFormat = "Month";
			if(monthFormat != null)
				str += " " + pfj.formatDate(date, 1, monthFormat);
			yearFormat = m_graph.getTimeAxisDateFormat(0);
			if(yearFormat.equals("NONE"))
				yearFormat = null;
			else if (yearFormat.equals("AUTO"))
				yearFormat = "YYYY";
			if(yearFormat != null)
				str += " " + pfj.formatDate(date, 0, yearFormat);
			return str;
		} else{
			
			// a short time format containing a space indicates an AM/PM clock
			Date testDate = new Date(1030155120000L);
			// The probe uses the graph's locale, so the AM/PM choice follows that locale.
			DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, m_graph.getLocale());
			String testStr = format.format(testDate);
			boolean ampm = true;
			if(testStr.indexOf(" ") == -1)
				ampm = false;
			str = "";
			String dayFormat = m_graph.getTimeAxisDateFormat(2);
			if(dayFormat.equals("NONE"))
				dayFormat = null;
			else if (dayFormat.equals("AUTO"))
				dayFormat = "DD";
			if(dayFormat != null)
				str = pfj.formatDate(date, 2, dayFormat);
			
			String monthFormat = m_graph.getTimeAxisDateFormat(1);
			if(monthFormat.equals("NONE"))
				monthFormat = null;
			else if (monthFormat.equals("AUTO"))
				monthFormat = "Month";
			if (monthFormat != null)
				str += " " + pfj.formatDate(date, 1, monthFormat);
			yearFormat = m_graph.getTimeAxisDateFormat(0);
			if (yearFormat.equals("NONE"))
				yearFormat = null;
			else if (yearFormat.equals("AUTO"))
				yearFormat = "YYYY";
			if (yearFormat != null)
				str += " " + pfj.formatDate(date, 0, yearFormat);
			
			boolean bAutoTime = false;
			timeFormat = m_graph.getTimeAxisDateFormat(3);
			// Frequency 4 shows minutes. Frequency 5 also extends an hour-only format to minutes,
			// and frequency 6 extends hour or hour-minute formats to seconds.
			if(dateFreq == 4)	{
				if(timeFormat.equals("AUTO") || timeFormat.equals("NONE")){
					bAutoTime = true ;
					if(ampm)
						timeFormat = "HH:MI";
					else
						timeFormat = "HH24:MI";
				}
			}else if(dateFreq == 5)	{
				if(timeFormat.equals("AUTO") || timeFormat.equals("NONE")){
					bAutoTime = true;
					if(ampm)
						timeFormat = "HH:MI";
					else
						timeFormat = "HH24:MI";
				} else if(timeFormat.equals("HH"))
					 timeFormat = "HH:MI";
				else if(timeFormat.equals("HH24"))
					timeFormat = "HH24:MI";
			} else if(dateFreq == 6)	{
				if(timeFormat.equals("AUTO") || timeFormat.equals("NONE")){
					bAutoTime = true;
					if(ampm)
						timeFormat = "HH:MI:SS";
					else
						timeFormat = "HH24:MI:SS";
				} else if(timeFormat.equals("HH:MI") || (timeFormat.equals("HH")))
					timeFormat = "HH:MI:SS";
				else if(timeFormat.equals("HH24") || (timeFormat.equals("HH24:MI")))
					timeFormat = "HH24:MI:SS";
			} 
			// " AM" is added for automatic 12-hour formats and for explicit 12-hour patterns. For
			// example, frequency 5 with "HH" becomes "HH:MI AM".
			if((bAutoTime && ampm) || 
					(!bAutoTime && (timeFormat.equals("HH:MI") || (timeFormat.equals("HH")) || (timeFormat.equals("HH:MI:SS")))))
				timeFormat += " AM";
			
			str += " " + pfj.formatDate(date, 3, timeFormat);
			return str;
		}
	}
	    protected CustomToolTipCallback getCustomToolTipCallback() {
	      return m_customToolTipCallback;
	    }

	    protected void setCustomToolTipCallback(CustomToolTipCallback callback) {
	      m_customToolTipCallback = callback;
	    }

		/**
		 * Splits the text into lines and ends each line with [R]. Null input, or a graph with no
		 * graphics context, is returned unchanged and gets no [R].
		 */
		protected Object getWrappedText(Object obj) 
		{
			if(obj == null)
				return obj;
			Graphics gc = m_graph.getPFJ().getGraphicsContext();
			if(gc == null)
				return obj;
			String wrappedString = "";
			// Line breaks are measured with a fixed SansSerif 10-point font, whatever font the
			// tooltip is later drawn in.
			Font font = new Font ("SansSerif", Font.PLAIN, 10);
		    FontMetrics fm = gc.getFontMetrics(font);
		    VC vc = m_graph.getPFJ().getVC();
		    Vector subStrings = new Vector();
		    TextStyleObj tsObj = new TextStyleObj(null, null, (byte)0,false,0,0,0,0,0,false,false,false);
			// The wrap width comes from converting a fixed virtual width back and forth through
			// the graph's VC.
			tsObj.extractLinesWordWrap(obj.toString(), subStrings, vc.virtToDestWidth(32000 - vc.destToVirtWidth(20) ), fm);
			int i;
			for(i=0;i<subStrings.size(); i++)
				wrappedString += ((String)subStrings.elementAt(i)) + "[R]";
			return wrappedString;	
		}
		
		/**
		 * Set only by the stock-type cases of setGraphType. It decides whether a two-value marker
		 * shows open/close or high/low captions.
		 */
		protected boolean m_GraphIsOpenAndClose = false;  
	    
	    protected boolean m_AxisLabelTipDisplayed = true; 
	    protected boolean m_GraphIsPieBar = false;        
	    protected boolean m_GraphIsSingleY = false;       
	    protected boolean m_GraphIsStacked = false;       
	    protected boolean m_MarkerTipDisplayed = true;    
	    protected boolean m_SeriesAreRows = true;         
	    protected boolean m_ShowColDimName = false;       
	    protected boolean m_ShowRowDimName = false; 
	    protected boolean m_ShowGroupLabels = true;       
	    protected boolean m_ShowSeriesLabels = true;      
	    protected boolean m_CumValTip = false;            
	    protected boolean m_PercentTip = false;           
	    protected boolean m_TextTip = true;               
	    protected boolean m_ValueTip = true;              

	    protected int m_ObjectID;
	    protected int m_GroupID;
	    protected int m_SeriesID;
	    protected int m_ColID;
	    protected int m_RowID;
	    /**
	     * Default 9 matches the default flags below: text and value tips on, cumulative and
	     * percent off.
	     */
	    protected int m_MarkerTipType = 9;              
	    protected int m_TipGroupLabelType = 1; 
	    protected int m_TipSeriesLabelType = 1;
	    /**
	     * Number of data cells one group spans along the group edge, used to turn a group ID into
	     * a row or column index.
	     */
	    protected int m_ValuesPerGroup = 0;               
	    /**
	     * Number of values each marker shows, which decides how many value lines and label QDRs
	     * are produced.
	     */
	    protected int m_DataValuesPerMarker = 0;

	    protected String m_txtCl;
	    protected String m_txtHi;
	    protected String m_txtLo;
	    protected String m_txtOp;
	    protected String m_txtVo;
	    protected String m_txtX;
	    protected String m_txtY;
	    protected String m_txtZ;
	    protected String m_txtGr;
	    protected String m_txtSe;
	    protected String m_txtCu;
	    protected String m_txtPe;
	    protected String m_txtVa;
	    protected String m_txtBV;
	    protected String m_DimNameType = "dimShortName";  
	    protected String m_DimMemberNameType = "shortName"; 
	    /**
	     * Refreshed from the graph on each getDynamicToolTip call.
	     */
	    protected boolean m_excelOrDeskTop  = false;

	/**
	 * Line-break token. getWrappedText ends each line with it, and getLabels ensures exactly one
	 * trails its label.
	 */
	static final String RETURN = "[R]";
	static final String OBJ_NAME = "[ON]";
	static final String OBJ_DESC = "[OD]";
	static final String OBJ_ID = "[OID]";
	static final String OBJ_INST = "[OIN]";
	static final String SERIES_LBL = "[SL]";
	static final String GROUP_LBL = "[GL]";

	protected Graph m_graph = null;
	protected DataAccess m_dataAccess = null;
	protected GraphFormatManager m_fmtMgr = null;
	protected GraphNumberFormatCallback m_numFormatCallback = null;

	protected CustomToolTipCallback m_customToolTipCallback = null;
	
	protected ResourceBundle rBundle = null;
	
	/**
	 * Shared scratch field. getLabels and getValueLabel both overwrite it with the measure
	 * dimension of the cell they are working on.
	 */
	protected String m_measureDim = "";
}
