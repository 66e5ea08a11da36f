package oracle.dss.thin.beans.graphCustomizer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.SwitcherBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.graph.GraphDefaultValues;
import oracle.dss.graph.GraphUtils;
import oracle.dss.graph.ParetoLine;
import oracle.dss.graph.Series;
import oracle.dss.graph.UISeries;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class MarkerShapeProperty extends BaseGraphProperty implements PropertyChangeListener
{
   static final private String S_PARETO_SHAPE_NAME = "psp";
   static final private String S_SERIES_SHAPE_NAME = "ssp";
   static final private String S_DISABLED_SHAPE_NAME = "dsp";

   
   public MarkerShapeProperty()
   {
     super();
      setThinBeanName("sh");
   }
    
   public String getTitle()
   {
      // The initial values in the table has precedence
      if (super.getTitle() == null)
      {
         return getResourceString("gc_MarkerShape");
      }
      else
         return super.getTitle();
   }

   public boolean validateNext(QueryParameterProvider qpProvider)
   {
      // If the host doesn't support this property, return.
      if (!isVisible())
         return true;

      
      ThinGraph view = getGraph();
      
      UISeries graphUISeries = view.getUISeries();
      
      
      String sSource = getEventOrigin();
      
      // 102 is the Pareto graph type
      if (view.getGraphType() == 102)
      {
         String sParetoShapeEventName = sSource + 1;
         String pShape = qpProvider.getQueryParameter(sParetoShapeEventName);
         if (pShape != null && pShape.length() > 0)
         {
            int nShape = Integer.parseInt(pShape);
            
            // Make sure to clear the marker's visibility flag at the same time.
            view.setMarkerDisplayed(nShape != 0);
            if (view.getParetoLine().getMarkerShape() != nShape)
               view.getParetoLine().setMarkerShape(nShape);
         }
      }
      else
      {
         try
         {
            // Set the all series marker shape.
            String aMarkerShapeList[][];
            // markerIndices[0] holds a drop down index into the All series list; toMarkerShape
            // turns it back into a shape value, or NULL_MARKERSHAPE when nothing is selected.
            int newShape = toMarkerShape(getMarkerShapeList(true), markerIndices[0]);
            
            if (graphUISeries.getDefaultMarkerShape() != newShape)
            {
               // A line graph with the shape NONE hides its markers instead.
               if (GraphUtils.isLineGraph(view.getGraphType()) &&
                   newShape == 0)
                  view.setMarkerDisplayed(false);
               else
                  view.setMarkerDisplayed(true);
               
               // NULL_MARKERSHAPE (-2) means the All series row has no selection, so the default
               // shape is left unchanged.
               if (newShape != NULL_MARKERSHAPE)
                  graphUISeries.setDefaultMarkerShape(newShape);
            } 
            else if (!view.isMarkerDisplayed() && newShape == -1)
            {
               // Make sure to show the markers if we need to.
               view.setMarkerDisplayed(true);
               graphUISeries.setDefaultMarkerShape(-1);
            }
            
            // The first item in the table was the "All series" markertype.
            aMarkerShapeList = getMarkerShapeList(false);
            // markerIndices[i] belongs to series i - 1 because slot 0 is the All series row.
            for (int i = 1; i < markerIndices.length; i++)
            {
               newShape = toMarkerShape(aMarkerShapeList, markerIndices[i]);
                  
               if (graphUISeries.getMarkerShape(i - 1) != newShape)
                  graphUISeries.setMarkerShape(newShape, i - 1);
            }
         }
         catch (SeriesOutOfRangeException soore)
         {
            soore.printStackTrace();
            return false;
         }
      }
      // Indices are dropped after the graph is updated so the next render rebuilds them from the
      // graph.
      resetComponent();
      return true;
   }

   protected void processComponentInput(QueryParameterProvider currentQEI)
      throws ThinException
   {
      // If the host doesn't support this property, return.
      if (!isVisible())
         return;
      
      ThinGraph view = getGraph();
      view.getUISeries();
      
      String eventName = getEventOrigin();
      if (view.getGraphType() == 102)
      {
         initPareto(view);
         
         String sParetoShapeEventName = eventName + 1;
         String pShape = currentQEI.getQueryParameter(sParetoShapeEventName);
         if (pShape != null && pShape.length() > 0)
         {
            // pShape is the number, get the index, becase that's what we hold.
            int nShape = Integer.parseInt(pShape);
            // Only the Pareto marker slot (index 1) is set from the request; slot 0 stays
            // NULL_MARKERSHAPE.
            paretoIndices[MARKERSHAPE_PARETO_INDEX] = toDropDownIndex(false, nShape);
         }
      }
      else
         init(view);
   }
   
   public int handleComponentEvent(QueryParameterProvider currentQEI) throws ThinException
   {
      String eventName = currentQEI.getQueryParameter("event");
      if (eventName != null && eventName.equals("bi_msCh"))
      {
         String dropDownIndexFS = currentQEI.getQueryParameter("bi_index");
         if (dropDownIndexFS != null)
         {
            // bi_index is the seriesCount value placed in the onclick script by setSeriesRowData,
            // so -1 is the All series row.
            int ddIndex = Integer.parseInt(dropDownIndexFS);
            
            // The index -1 corresponds to the "All series" item.
            if (ddIndex == -1)
               return handleAllSeriesMarkerShapeEvent(currentQEI);
            else
            {
               /* Add one since the itemized event has index 0 corresponding
                * to series 1. */
               return handleMarkerShapeEvent(currentQEI, ddIndex + 1);
            }
         }
         else
            return 0;
      }
      else
         return 1;
   }

   public int handleAllSeriesMarkerShapeEvent(QueryParameterProvider currentQEI) throws ThinException
   {
      String sEventSource = getEventOrigin();
      String sMarkShapeEventName = sEventSource + 0;
      String sShape = currentQEI.getQueryParameter(sMarkShapeEventName);
      int nShape = -1;
      if (sShape != null && sShape.length() > 0)
         nShape = Integer.parseInt(sShape);
      else
         sShape = "";  // Make sure this is non null.

      // No selected value, or out of range value:
      // leave the All series row without a selection.
      if (sShape.length() == 0 || nShape >= getMarkerShapeList(true).length)
      {
         markerIndices[0] = new Integer(-1);
      }
      else
      {
         // -1 is the "Auto" value; it resets every series to round robin shapes, including ones
         // the user set.
         if (nShape == -1)
         {
            // set as round robin, not user modified, and not marker disabled.
            markerIndices[0] = new Integer(0);
            setRoundRobin(true);
         }
         else
            setAllMarkerShapeIndeces(toDropDownIndex(true, nShape));
      }
      return 0;
   }
   
   private boolean isRoundRobin()
   {
      boolean isRR = true;
      // A series row is round robin when its index equals its position modulo shapeCount, shifted
      // by one when its list starts with "None". With 6 shapes and hasNone, series 7 (i = 7) must
      // hold (6 % 6) + 1 = 1.
      int offset = (hasNone) ? 1 : 0;
      // Row 0 is the All series row and is not part of the pattern; with one series or none, the
      // loop never runs and the result is true.
      for (int i= 1; isRR && i < markerIndices.length; i++)
         if (markerIndices[i].intValue() != (i - 1) % shapeCount + offset)
            isRR = false;
      
      return isRR;
   }
   
   private void setRoundRobin(boolean allSeries)
   {
      int offset = (hasNone) ? 1 : 0;
      for (int i = 1; i < markerIndices.length; i++)
      {
         /* Set to RoundRobin values if resetting all markerIndex values. 
          * Only set to RoundRobin values if the current value is 0 or "None" -- 
          * we don't want to reset marker's set by the user. */
         if (allSeries || markerIndices[i].intValue() == 0)
            markerIndices[i] = new Integer((i - 1) % shapeCount + offset);  
      }
   }


   public int handleMarkerShapeEvent(QueryParameterProvider currentQEI, int index) throws ThinException
   {
      String eventName = getEventOrigin() + index;
      String dropDownIndexFS = currentQEI.getQueryParameter(eventName);
            if (dropDownIndexFS != null && dropDownIndexFS.length() > 0)
         {
         int nIndex = Integer.parseInt(dropDownIndexFS);
         
         // The request carries a shape value, which is stored as an index into the series list.
         markerIndices[index] = 
            toDropDownIndex(false, nIndex);
         
         // Create an entry in the output XML for this series.
         fireMarkerChangeEvent(index, markerIndices[index]);
      }
      // After one series changes, the All series row is recomputed, so it can become Auto, a
      // shared shape or no selection.
      setAllSeriesRowIndex();
      return 0;
   }

   private void fireMarkerChangeEvent(int rowIndex, int shapeIndex)
   {
      /* Create an the PropertyChange event if the series (not All Series) is
       * set to "None".*/
      if (hasNoneInAllSeriesRow && rowIndex == 0 && shapeIndex == 1 || hasNone == true && rowIndex > 0 && shapeIndex ==  0)
         firePropertyChange(new String(new String(MARKER_SHAPE_PROP) + rowIndex), null, new Boolean(true));
   }
   
   private void setAllMarkerShapeIndeces(Integer newIndex)
   {
      markerIndices[0] = newIndex;
      
      int nIndex = newIndex.intValue();
      
      fireMarkerChangeEvent(0, nIndex);

      // If we've set the "All series" row, then the data will have a
      // "None" element.
      if (nIndex == 1)
         hasNone = true;
      
      // All series row index start at 0
      Integer seriesNewIndex;
      // The All series list puts "Auto" and "None" ahead of the shapes, while the series list has
      // neither. Circle is index 3 in the All series list and 3 - 2 = 1 in the series list.
      if (hasNoneInAllSeriesRow == true && hasNone == false)
         // subtract two because there is no None option for the individual series.
         seriesNewIndex = new Integer(nIndex - 2);
      else
         // subtract one since "All series" is taking up one index now.
         seriesNewIndex = new Integer(nIndex - 1);
      for (int i = 1; i < markerIndices.length; i++)
         markerIndices[i] = seriesNewIndex;
   }
   
   
   public boolean isPropertySupported(ThinGraph view)
   {
      return GraphUtils.isDataMarkerSupported(view);   
   }
   
   protected BaseWebBean createColumnBean(RenderingContext rc)
   {
         SwitcherBean container = new SwitcherBean();
         m_choice = new ChoiceBean();
         
         m_choice.setAttributeValue(UIConstants.ID_ATTR, 
            new DataBoundValue(ID_KEY));
         m_choice.setAttributeValue(UIConstants.NAME_ATTR, 
            new DataBoundValue(ID_KEY));
         m_choice.setAttributeValue(UIConstants.DISABLED_ATTR, 
            new DataBoundValue(DISABLED_KEY));
      
         m_choice.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new
            DataBoundValue(DESC_KEY));
         m_choice.setSelectedIndexBinding(new DataBoundValue(SELECT_KEY));
         m_choice.setAttributeValue(UIConstants.ON_CHANGE_ATTR,
             new DataBoundValue(JS_KEY));
        
         DataBoundValue ddbv = new DataBoundValue(CHILD_KEY);
         m_choice.setIndexedNodeList(new DataObjectListNodeList(ddbv));
                  
         OptionBean bean = new OptionBean();
         bean.setTextBinding(OPTION_NAME);
         bean.setValueBinding(OPTION_VALUE);
         m_choice.addIndexedChild(bean);
         container.setDefault(m_choice);
         
         // add the container for the disabled option
         StyledTextBean jtf = new StyledTextBean("OraFieldTextDisabled");
         jtf.setAttributeValue(UIConstants.ID_ATTR, 
            new DataBoundValue(ID_KEY));
         jtf.setAttributeValue(UIConstants.NAME_ATTR, 
            new DataBoundValue(ID_KEY));
         jtf.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new
            DataBoundValue(DESC_KEY));
         jtf.setTextBinding(SELECT_KEY);
         
         container.setNamedChild(SHAPE_CHILD_NAME, jtf);         
         container.setChildNameBinding(new DataBoundValue(CHILD_NAME_KEY));         
         return container;
   }

      
   public void setParetoRowData(RenderingContext rc, HashMap base,
                                ThinGraph view, int type)
   {
      Integer index = paretoIndices[type];
      // Slot 0 of paretoIndices is always NULL_MARKERSHAPE and renders as the disabled "None" text
      // rather than a list.
      if (index.equals(new Integer(NULL_MARKERSHAPE)))
      {
         base.put(SELECT_KEY, getResourceString("gc_None"));
         base.put(CHILD_NAME_KEY, SHAPE_CHILD_NAME);
      }
      else
         // subtract 1 since "none" is disabled for Pareto.
         setChildData(rc, base, index, type - 1, false);
   }
   
   
   public void setSeriesRowData(RenderingContext rcontext,HashMap rowData, String rowSet,
                                UISeries series, int seriesCount, int type,
                                String[] partialComponentIdSet)
   {
      boolean isAllSeries = seriesCount == -1;
      
      String componentId = getEventOrigin();

      String onclick = null;
      
      String[][] pairs = new String[][]{
         {"bi_cPath",componentId},
         {"source",getEventSource()},
         {"event", "bi_msCh"},
         {"bi_index",Integer.toString(seriesCount)}};
      onclick = CaboUtils.getPartialPageOnClickSubmitFormScript(rcontext,
                                                                rowSet,
                                                                null, null, 
                                                                pairs, 
                                                                partialComponentIdSet);

      rowData.put(JS_KEY, onclick);
      // seriesCount is -1 for the All series row, so the row data comes from markerIndices[0];
      // series n comes from markerIndices[n + 1].
      setChildData(rcontext, rowData, markerIndices[seriesCount + 1], seriesCount, isAllSeries);
   }

   private void setChildData(RenderingContext rcontext, HashMap rowData, Integer index,
                                int seriesCount, boolean isAllSeries)
   {
      String componentId = getEventOrigin();

      String shapes[][] = getMarkerShapeList(isAllSeries);
      int nBound = shapes.length;
      int nValue = index.intValue();
      URLEncoder enc = CaboUtils.getURLEncoder(rcontext);

      
      // nValue equal to nBound passes through unchanged and so also selects the slot just past the
      // last shape.
      if (nValue < 0 || nValue > nBound)
         // Out of range values select the item after the last item in the list,
         // e: list[4] when nBound = 4
         rowData.put(SELECT_KEY, new Integer(nBound));
      else
         rowData.put(SELECT_KEY, index);

      // Row ids and the disabled flags count the All series row as 0, so series n (0 based) uses
      // id suffix and disabled slot n + 1.
      seriesCount++;
      rowData.put(ID_KEY, (enc.encodeParameter(componentId + seriesCount)));
      rowData.put(DISABLED_KEY, new Boolean(disabled[seriesCount])) ;
      rowData.put(DESC_KEY, getTitle());
      
      // create our list data
      if (nValue == -1)
         // nValue is -1, add a blank item at the end of the list.
         nBound++;
      DataObject[] mshapes = new DataObject[nBound];

      for(int i = 0; i < nBound ; i++)
      {
         DictionaryData dd = new DictionaryData();
         if (i == shapes.length)
         {
            dd.put(OPTION_NAME, " ");
            dd.put(OPTION_VALUE, "");            
         }
         else
         {
            dd.put(OPTION_NAME, getResourceString(shapes[i][0]));
            dd.put(OPTION_VALUE, shapes[i][1]);
         }
         mshapes[i] = dd;
      }
      ArrayDataSet seriesTypeAD = new ArrayDataSet(mshapes);
      rowData.put(CHILD_KEY, seriesTypeAD);         
   }
   
    /**
    * Inits the pareto.
    *
    * @param view the view
    */
   public void initPareto(ThinGraph view)
   {
      if(paretoIndices == null)
         _initPareToIndices(view);
   }
   
   private void _initPareToIndices(ThinGraph view)
   {
      paretoIndices = new Integer[2];
      // Slot 0 is a placeholder; MARKERSHAPE_PARETO_INDEX (1) holds the Pareto line's shape index.
      paretoIndices[0] = new Integer(NULL_MARKERSHAPE);
      // "none" is enabled on Pareto series for the ui view
      hasNone = true;
      ParetoLine pLine = (ParetoLine)view.getParetoLine();
      if (view.isMarkerDisplayed())
      {
         int markerShape = pLine.getMarkerShape();
         paretoIndices[MARKERSHAPE_PARETO_INDEX] = 
            toDropDownIndex(false, markerShape);
      }
      else
         paretoIndices[MARKERSHAPE_PARETO_INDEX] = new Integer(0);
   }
   
   /**
    * Inits the marker indices.
    *
    * @param view the view
    */
   public void init(ThinGraph view)
   {
      if(markerIndices == null)
         _initMarkerIndices(view);
   }
   
   private void _initMarkerIndices(ThinGraph view)
   {
      // The "None" flags must be set first, since toDropDownIndex and getMarkerShapeList depend on
      // them.
      showMarkerNone(view);
      try
      {
         Series s = view.getSeries();
         
         // Do one here for the all series line of properties.
         int increment = view.getSeriesObjectCount() + 1;
         
         markerIndices = new Integer[increment];
         
         if (view.isMarkerDisplayed())
         {
            s.getDefaultMarkerShape(); 
            for (int i = 1; i < increment; i++)
            {
               int nShape = s.getMarkerShape(i - 1);
               markerIndices[i] = toDropDownIndex(false, nShape);
            }
            setAllSeriesRowIndex();
         }
         else
         {
            // !view.isMarkerDisplayed()
            
            if (hasNoneInAllSeriesRow)
            {
               markerIndices[0] = new Integer(1); // "None" for All Series.
               fireMarkerChangeEvent(0, 1);
               
               if (hasNone == true)
               {
                  /* Set every series to "None". */
                  Integer enabledIndex = new Integer(0); // The first enabled index is "None".                     
                  for (int i = 1; i < increment; i++)
                     markerIndices[i] = enabledIndex;
               }
               else
                  // hasNone == false -- the individual series have no "None",
                  // so they get the round robin shapes.
                  setRoundRobin(true);
            }
            else
            {
               // No "None" in the All series row: select "Auto" with round robin shapes.
               markerIndices[0] = new Integer(0);
               setRoundRobin(true);
            }
         }
      }
      catch (SeriesOutOfRangeException e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * Sets the All Series row index from the individual series indices.
    */
   private void setAllSeriesRowIndex()
   {
      boolean isRoundRobin = isRoundRobin();
      if (isRoundRobin)
         // RoundRobins are preset as "fully automatic"
         markerIndices[0] = new Integer(0);
      else
      {
         boolean allTheSame = true;
         
         int index = 1;
         // Each series index is compared with the next one; the loop stops at the first pair that
         // differs. With a single series, allTheSame stays true.
         while (allTheSame && index < markerIndices.length - 1)
         {
            allTheSame = markerIndices[index].equals(markerIndices[index + 1]);            
            index++;
         }
   
         if (allTheSame)
         {
            if (hasNoneInAllSeriesRow == true && hasNone == false)
            {
               // The All series list has "Auto" and "None" ahead of the
               // individual series list, which has no "None".
               markerIndices[0] = new Integer((markerIndices[1].intValue()+ 2));

            }
            else
               // the normal case, if the values are "all the same", then the
               // all series list "is" the individual series list, shifted by
               // one for "auto".
               markerIndices[0] = new Integer(markerIndices[1].intValue() + 1);
         }
         else // allTheSame == false
         {
            /* If there are values conflicting and not roundrobin,
             * the all series row has no selection.
             */
            markerIndices[0] = new Integer(-1) ;
         }
      }
   }
   
   private void showMarkerNone(ThinGraph view)
   {
       hasNoneInAllSeriesRow = GraphUtils.isDotType(
                view.getGraphType()) == false;

      if (view.isLineDataLineDisplayed())
         hasNone = hasNoneInAllSeriesRow;
      else
         // If lines aren't visible, there is no point in
         // displaying a line marker.
         hasNone = false;
   }

   /**
    * Returns the shape list for the All series row or for the individual series rows.
    */
   public String[][] getMarkerShapeList(boolean isAllSeries)
   {
      if (isAllSeries)
         return hasNoneInAllSeriesRow ? aNoneMarkerShapeList : aMarkerShapeList;
      else
         return hasNone ? noneMarkerShapeList : markerShapeList;
   }
   
   /**
    * Converts a marker shape value to the index of its item in the drop down list.
    */
   private Integer toDropDownIndex(boolean isAllSeries, int shapeIndex)
   {
      int index = -1;
      if (isAllSeries)
      {
         if (shapeIndex == -1)
            index = 0;
         else
         {
            /* The AUTO selection is the 0(th) index; adjust by 1 more
             * if there is an additional NONE selection. */
             
            if (hasNoneInAllSeriesRow)
               index = shapeIndex + 1;
            else
               index = shapeIndex;
         }
      }
      else
         /* The itemized list has no "Auto". Subtract 1 if "None" is not in  
          * the list. */
         index = (hasNone) ? shapeIndex : shapeIndex - 1;
      
      return new Integer(index);
   }

   
   private int toMarkerShape(String[][] shapeList, Integer comboIndex)
   {
      int nIndex = comboIndex.intValue();
      if (nIndex >= 0 && nIndex < shapeList.length)
         return Integer.parseInt(shapeList[nIndex][1]);
      else
         return NULL_MARKERSHAPE;
   }
   
   protected void resetComponent()
   {
      markerIndices = null;
      paretoIndices = null;

      GraphCustomizerContext gcc = getGraphCustomizerContext();
      if (gcc != null && gcc.getView() != null)
      {
         // Make this agree with the marker disabled flag indeces.
         int length = getGraph().getSeriesObjectCount() + 1;
         // The array only grows, so rows from a larger earlier graph keep slots but are cleared.
         if (length > disabled.length)
            disabled = new boolean[length];
         for (int i = 0; i < length; i++)
            disabled[i] = false;
      }
   }
   
   protected void handleLineWidthChanged(int row, int lineThickness)
   {
      if (hasNoneInAllSeriesRow == true && row == 0)
      {
         if (lineThickness == 0)
         {
            // Line thickness 0 removes "None" from the All series row choice, so a "None"
            // selection falls back to "Auto".
            if (markerIndices[0].intValue() == 1)
               markerIndices[row] = new Integer(0);
            
            if (hasNone == true)
            {
               hasNone = false;
               // Dropping "None" from the series list shifts every shape down by one; rows on
               // "None" (0) stay at 0 and are then given round robin shapes.
               for (int i = 1; i < markerIndices.length; i++)
               {
                  if (markerIndices[i].intValue() != 0)
                     markerIndices[i] = new Integer(markerIndices[i].intValue() - 1);
               }
            }
   
            setRoundRobin(false);
         }
         else
         {
            if (hasNone == false)
            {
               hasNone = true;
               for (int i = 1; i < markerIndices.length; i++)
                  markerIndices[i] = new Integer(markerIndices[i].intValue() + 1);
            }
         }
      }
   }
   
   public void propertyChange(PropertyChangeEvent evt)
   {
      if (markerIndices == null || markerIndices.length == 0)
         return;
      
      String propertyName = evt.getPropertyName();
      
      if (propertyName.startsWith("line"))
      {
         int index = 0;
         // Property names carry the row index as a suffix, such as "line3"; no suffix means row 0.
         String indexAsString = propertyName.substring("line".length());
         if (indexAsString != null && indexAsString.length() > 0)
            index = Integer.parseInt(indexAsString);
         
         int lineThickness = ((Integer)evt.getNewValue()).intValue();
         handleLineWidthChanged(index, lineThickness);
      }
      /* A markerType change enables or disables the shape selection
       * of the affected rows. */
      else if (propertyName.startsWith("markerType"))
      {
         int index = 0;
         String indexAsString = propertyName.substring("markerType".length());
         if (indexAsString != null && indexAsString.length() > 0)
            index = Integer.parseInt(indexAsString);
         
         int type = ((Integer)evt.getNewValue()).intValue();
         // Types 0 and 2 enable the shape choice, 1 and 3 disable it; other values leave the flag
         // unchanged.
         switch (type)
         {
            case 0:
            case 2:
               disabled[index] = false;
               break;
            case 1:
            case 3:
               disabled[index] = true;
               break;
         }
         
         if (index == 0)
         {
            // Type 0 on the All series row sets each series from the cycled MarkerTypeProperty
            // list; any other type copies row 0's flag to every series.
            if (type == 0)
            {
               boolean markerTypeList[] = MarkerTypeProperty.markerTypeDisabledList;
               for (int i = 1; i < markerIndices.length; i++)
                  disabled[i] = markerTypeList[(i - 1) % markerTypeList.length];
            }
            else
            {
               for (int i = 1; i < markerIndices.length; i++)
                  disabled[i] = disabled[index];
            }   
         }
      }
   }
   
   public void setStateAsObjectNode(ObjectNode node, boolean saveUIState) throws ThinException
   {
      super.setStateAsObjectNode(node, saveUIState);

      PropertyNode pNode = null;
      resetComponent();
      // We need to init the "None" flags before restoring the indices
      showMarkerNone(getGraph());
      
      pNode = (node == null) ? null : node.getProperty(S_SERIES_SHAPE_NAME);
      if (pNode != null)
         markerIndices = stringToIntegerList(pNode.getValueAsString());

      pNode = (node == null) ? null : node.getProperty(S_PARETO_SHAPE_NAME);
      if (pNode != null)
         paretoIndices = stringToIntegerList(pNode.getValueAsString());
      
      pNode = (node == null) ? null : node.getProperty(S_DISABLED_SHAPE_NAME);
      if (pNode != null)
         stringToBooleanArray(pNode.getValueAsString(), disabled);
   }
   
   public ObjectNode getStateAsObjectNode(String nodeName,
                                          boolean saveUIState)
       throws ThinException
   {
      ObjectNode node = super.getStateAsObjectNode(nodeName, saveUIState);
      boolean bNodeIsOk = false;
      if (node == null)
      {
         node = new ObjectNode(nodeName);
         bNodeIsOk = false;
      }
      else
         bNodeIsOk = true;

      int count = 0;
      if (markerIndices != null)
      {
         node.addProperty(S_SERIES_SHAPE_NAME, integerListToString(markerIndices));
         count = getRowCount();
         bNodeIsOk = true;
      }
      if (paretoIndices != null)
      {
         node.addProperty(S_PARETO_SHAPE_NAME, integerListToString(paretoIndices));
         bNodeIsOk = true;
      }
      if (count > 0)
      {
         node.addProperty(S_DISABLED_SHAPE_NAME, booleanArrayToString(disabled, getRowCount()));
         bNodeIsOk = true;
      }

      // null is returned when neither the base class nor this class has state to save.
      return bNodeIsOk ? node : null;
   }

   //
   // Each list item holds the resource key of its label and,
   // in the second column, the value to use with 'setMarkerShape'.
   
    // Auto is not really a shape
   private static final String aNoneMarkerShapeList[][] =
   {
      {"gc_Auto", String.valueOf(-1)},
      {"gc_None", String.valueOf(0)},
      {"gc_Square", String.valueOf(1)},
      {"gc_Circle", String.valueOf(2)},
      {"gc_Diamond", String.valueOf(3)},
      {"gc_Plus", String.valueOf(4)},
      {"gc_TriangleDown", String.valueOf(5)},
      {"gc_TriangleUp", String.valueOf(6)}
   };

   private static final String noneMarkerShapeList[][] =
   {
      {"gc_None", String.valueOf(0)},
      {"gc_Square", String.valueOf(1)},
      {"gc_Circle", String.valueOf(2)},
      {"gc_Diamond", String.valueOf(3)},
      {"gc_Plus", String.valueOf(4)},
      {"gc_TriangleDown", String.valueOf(5)},
      {"gc_TriangleUp", String.valueOf(6)}
   };

   // For "AUTO" typed values
   private static final String aMarkerShapeList[][] =
   {
      {"gc_Auto", String.valueOf(-1)},
      {"gc_Square", String.valueOf(1)},
      {"gc_Circle", String.valueOf(2)},
      {"gc_Diamond", String.valueOf(3)},
      {"gc_Plus", String.valueOf(4)},
      {"gc_TriangleDown", String.valueOf(5)},
      {"gc_TriangleUp", String.valueOf(6)}
   };

   // Marker Shapes with no AUTO type value
   private static final String markerShapeList[][] =
   {
      {"gc_Square", String.valueOf(1)},
      {"gc_Circle", String.valueOf(2)},
      {"gc_Diamond", String.valueOf(3)},
      {"gc_Plus", String.valueOf(4)},
      {"gc_TriangleDown", String.valueOf(5)},
      {"gc_TriangleUp", String.valueOf(6)}
   };
   
   private static int defaultShapes[] =      
   {
      1,
      2,
      3,
      4,
      5,
      6
   };
   
   /**
    * Number of shapes in one round robin cycle.
    */
   private static int shapeCount = defaultShapes.length;

   private boolean hasNoneInAllSeriesRow = false;
   private boolean hasNone = false;
   
   /** A list of user selected indeces for each row in the table. */
   private Integer markerIndices[] = null;

   /** A boolean flag per row telling whether its shape selection is disabled. */
   private boolean disabled[] = new boolean[GraphDefaultValues.getSeriesObjectCount() + 1];

   private Integer paretoIndices[] = null;
   /**
    * Marks "no selection"; it is kept apart from -1 ("Auto") and 0 ("None").
    */
   private static final int NULL_MARKERSHAPE = -2;
   private final static int MARKERSHAPE_PARETO_INDEX = 1;
   
   private static final String SELECT_KEY = "goShape";
   private static final String ID_KEY = "goShapeID";
   private static final String DISABLED_KEY = "goShapeDis";

   private static final String JS_KEY = "goShapejs";
   private static final String CHILD_KEY = "goShapeChild";
   private static final String DESC_KEY = "goShapeDesc";
   private static final String CHILD_NAME_KEY = "goShapeChildName";

   private static final String SHAPE_CHILD_NAME = "Shape";

   
   private static final String OPTION_NAME = "shapeName";
   private static final String OPTION_VALUE = "shapeValue";
   private static final String OPTION_SELECTED = "typeSel";   
   
   protected ChoiceBean m_choice = null;
   public static final String MARKER_SHAPE_PROP = "markerShape";
}
