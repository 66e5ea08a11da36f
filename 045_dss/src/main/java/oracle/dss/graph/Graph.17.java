package oracle.dss.graph;
import java.awt.Point;
import java.awt.Polygon;
import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.graph.pfj.ObjClassID;
import oracle.dss.graph.pfj.draw.DetObj;
import oracle.dss.util.CustomStyle;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;
import oracle.dss.util.xml.XMLObjectReader;

public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph {


    /**
     * The PFJ engine behind this graph.
     */
    protected PFJ m_pfj;




    /**
     * Flag to indicate whether we should call CWD at the end of a method.
     *
     * A method that changes a bunch of properties can set this flag to false
     * before meddling with the properties and set it back to true when it is
     * done, so that CWD is not called for every single property.
     *
     */
    protected boolean m_invokeCWD = true ;

   /**
    * Path of the style set through setStylePath.
    *
    */
   private String _stylePath = null;

    /**
     * Limit used by the image map: when the number of markers (series times
     * groups) reaches this value, bars, markers and other per-data-point
     * objects get no image map entries.
     *
     */
    protected int MAX_IMAGEMAP_MARKERS = 1000;


    /**
     * This class represents the Enumeration of image map components. It walks
	 * the Vector of all the current PFJ objects and returns those objects
	 * that pass the given filtering mask.
     *
     *
     * @see ImagemapEnumeration#ImagemapEnumeration(int)
     *
     */
    private class ImagemapEnumeration implements Enumeration {

		/**
		 * filtermask is tested with the bits 1, 2, 4, 8, 0x10 and 0x20. Each bit enables the
		 * object ids checked against it below.
		 */
		public ImagemapEnumeration(int filtermask) {
			m_PFJVector = m_pfj.getDetectiv().getVectorList();
			// Objects are visited from the end of the vector to the start. An empty vector gives
			// -1, so m_Next starts out null.
			m_currIndex = m_PFJVector.size() - 1;
			m_Filter = filtermask;
			// The first component is fetched here, so hasMoreElements is only a null check. A
			// filter of 0 matches nothing: the whole vector is walked here and the enumeration is
			// empty.
			m_Next = getNextComponent();
		}

		public boolean hasMoreElements() {
		  return (m_Next != null) ;
		}

		public Object nextElement() throws NoSuchElementException {
			Object ret = null;
			// Thrown once the prefetched component has been returned.
			if (m_Next == null)  throw new NoSuchElementException();
			ret = (Object)m_Next;
			m_Next = getNextComponent();
			return ret;
		}

	    /* object ids whose adjacent shapes are merged into one polygon */
		final private int LINE_IDS[] =      { 258, 317, 318 };
		final private int BAR_IDS[] =       { 277, 312, 313 };
		final private int PIEBAR_IDS[] =    { 331, 334, 335 };
		final private int AREA_IDS[] = 	    { 256, 315, 314, 316 };
		final private int LINEMARKER_IDS[] = { 259 };

		final private int PARETOLINEMARKER_IDS[] = { 474 };

		final private int PARETOLINE_IDS[] = { 473, 475, 476 };

		private Vector m_PFJVector;

		/**
		 * Returns the next matching component, or null at the end. The image size and marker
		 * counts are read again on every call.
		 */
		private ImagemapComponent getNextComponent() {

			ImagemapComponent ret = null;

			// 80% of the image size along the category axis
			double plotAreaSize = (isHorizontal() ? m_pfj.getImageSize().height : m_pfj.getImageSize().width) * 0.80;

			// number of markers, used to decide whether small objects (bars, markers) are included in the image map
			int totalMarkers = (m_pfj.getNumTotalSeries() * m_pfj.getNumTotalGroups());
			// Graph types 55 and 56 count only groups and other pie-bar types only series. All
			// other pie types keep series times groups.
			if (m_pfj.isChartPieType()) {
				// some pie types count only the groups, pie-bar types only the series
				if (m_pfj.getGraphType() == 55 || m_pfj.getGraphType() == 56)
					totalMarkers = m_pfj.getNumTotalGroups();
				else {
					if ( m_pfj.getJGraphType().isPieBarType() )
					  totalMarkers = m_pfj.getNumTotalSeries();
				}
			}

			// walk the objects until one passes the filter
			while (true) {

				DetObj nextDetObj = null;
				ComponentHandle compHandle = null;
				Polygon poly = null;
				String tooltips[] = null;

				// get the next object, either the pending one or the next vector element
				if (m_PendingDetObj != null) {
					nextDetObj = m_PendingDetObj;
					m_PendingDetObj = null;
				}
				else if (m_currIndex >= 0) {
					nextDetObj = (DetObj) m_PFJVector.elementAt(m_currIndex--);
				}

				if (nextDetObj != null) {
					int iObjectID = ObjClassID.stripExceptionalOffset(nextDetObj.getObjectID());
					int iGroupID = nextDetObj.getGroupID();
					int iSeriesID = nextDetObj.getSeriesID();
					int iMiscID = nextDetObj.getIdentID().getMiscID();
					// With the limit at 1000, 40 series by 25 groups gives 1000 and turns off
					// every per-data-point entry below, whatever the image size. The switch after
					// this block still runs.
					boolean bFilterMarker = totalMarkers < MAX_IMAGEMAP_MARKERS ? true : false;

					// per-data-point objects only while the marker count is below the limit
					if (bFilterMarker) {

						if (m_pfj.isChartBLAType() || m_pfj.isChart3DType()) {

							switch (iObjectID) {

								// bars: at least one pixel per marker
								case 277:
								case 312:
								case 313:
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = collectPolygons(BAR_IDS, iSeriesID, iGroupID,
											m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
									}
									break;

								// pareto lines: at least one pixel per marker
								case 473:
								case 475:
								case 476:
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										poly = collectPolygons(PARETOLINE_IDS, iSeriesID, iGroupID,
											m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
									}
									break;

								// pareto line markers: at least two pixels per marker
								case 474:
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers * 2) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = collectPolygons(PARETOLINEMARKER_IDS, iSeriesID, iGroupID,
											m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
									}
									break;

								case 517:
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;

								/* lines */
								case 258:
								case 317:
								case 318:
									/* here, the polygon has to include all the segments to work correctly */
									if ((m_Filter & 1) != 0) {
										poly = collectPolygons(LINE_IDS, iSeriesID, iGroupID, m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
										// Every segment is reported under id 258, whichever line
										// id was found, so the merged polygon maps to one
										// component.
										compHandle = getGraphComponentHandle(258, iSeriesID, iGroupID, iMiscID);
									}

									break;

								/* areas */
								case 256:
								case 314:
								case 315:
								case 316:
									/* here, the polygon has to include all the segments to work correctly */
									if ((m_Filter & 1) != 0) {
										poly = collectPolygons(AREA_IDS, iSeriesID, iGroupID, m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
										// As for lines, every area id is reported under 256.
										compHandle = getGraphComponentHandle(256, iSeriesID, iGroupID, iMiscID);

									}
									break;
								default:
									break;
							}
						} // end of BLA or 3D charts

						/* pie charts */
						if (m_pfj.isChartPieType()) {
							switch (iObjectID) {

								case 295:
									if ((m_Filter & 4) != 0) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;

								case 296:
									if ((m_Filter & 4) != 0) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;

								case 298:
								case 332:
									if ((m_Filter & 1) != 0) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;
	                            // pie-bar parts
	                            case 331:
	                            case 334:
	                            case 335:
									if ((m_Filter & 1) != 0) {
										compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = collectPolygons(PIEBAR_IDS, iSeriesID, iGroupID, m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
									}
									break;

								default:
									break;
							}
						}

						/* stock charts */
						if (m_pfj.getJGraphType().isStockType()) {
							switch (iObjectID) {
								case 303:
								case 306:
								case 307:
								case 308:
								case 310:
								case 319:
								case 320:
								case 321:
								case 322:
									// at least two pixels per marker
									if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers * 2) {
										compHandle  = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
										tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
										poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
									}
									break;

								default:
									break;
							}
						}

						// line markers in any graph type
						switch (iObjectID) {
							case 259:
								// at least two pixels per marker
								if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers * 2) {
									compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
									tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
									poly = collectPolygons(LINEMARKER_IDS, iSeriesID, iGroupID, m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC())));
								}
								break;

							case 260:
								// at least four pixels per marker
								if ((m_Filter & 1) != 0 && plotAreaSize >= totalMarkers * 4) {
									compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
									poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
								}
								break;


							default:
								break;
						}
					}

					// these objects can be in any graph type and are not limited by the marker count
					switch (iObjectID) {
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
							if ((m_Filter & 0x20) != 0) {
								compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
								tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
								poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
							}
							break;

						case 13:
						case 14:
						case 234:
						case 235:
							if ((m_Filter & 2) != 0) {
								compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
								tooltips = m_pfj.getUserTooltipStrings(nextDetObj);
								poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
							}
							break;

						case 232:
						case 233:
						case 270:
						case 274:
							if ((m_Filter & 8) != 0) {
								compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
								poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
							}
							break;

						case 280:
						case 284:
						case 288:
							if ((m_Filter & 0x10) != 0) {
								compHandle = getGraphComponentHandle(iObjectID, iSeriesID, iGroupID, iMiscID);
								poly = m_pfj.getVC().virtToDest(nextDetObj.getShape(m_pfj.getVC()));
							}
							break;

						default:
							break;
					}

					// if we found an object, build its image map component
					if (poly != null && compHandle != null) {
						ret = new ImagemapComponent(compHandle, poly, tooltips);
					}
				}

				/* quit as soon as there are no more objects or one was found */
				if ((nextDetObj == null) || (ret != null))
				  break;
			}
			return ret;
		}

		/*
		 * Merge objects that are next to each other to a single polygon to be
		 * added to the image map.  The parameter first is the already existing
		 * polygon.  The following objects with one of the given ids and the
		 * same series and group are collected from m_PFJVector and merged by
		 * mergePolygons(); the first object that does not match is kept as
		 * pending.
		 *	@param IDs  array of object id's which should be added to first
		 *  @param series  the series that all objects to be merged must equal
		 *  @param group   the group that all objects to be merged must equal
		 *  @param first   the first object which we should merge to
		 *  @return the polygon after merging
		 */
        private Polygon collectPolygons(int IDs[], int series, int group, Polygon first){

			Polygon ret = first;
			Vector polygons = null;

			while (m_currIndex >= 0) {
				// One object of lookahead. If it has another series or group, or an id not in IDs,
				// it stays in m_PendingDetObj, so getNextComponent handles it next instead of
				// losing it. Only consecutive matching objects are merged.
				m_PendingDetObj = (DetObj) m_PFJVector.elementAt(m_currIndex--);
				int iObjectID = ObjClassID.stripExceptionalOffset(m_PendingDetObj.getObjectID());
				int iGroupID = m_PendingDetObj.getGroupID();
				int iSeriesID = m_PendingDetObj.getSeriesID();
				if ((iSeriesID != series) || (iGroupID != group))
					break;
				boolean id_found = false;
				int i = 0;
				while ((!id_found) && (i < IDs.length ))
					id_found = (IDs[i++] == iObjectID);
				if (!id_found)
					break;
				else {
					if (polygons == null)
						polygons = new Vector();
					polygons.addElement(m_pfj.getVC().virtToDest(m_PendingDetObj.getShape(m_pfj.getVC())));
					// Cleared once merged, so the object is not visited again.
					m_PendingDetObj = null;
				}
			}
			if (polygons != null) {
				// The merge starts from first, which mergePolygons does not check for duplicates.
				// When no neighbour matched, first is returned as is and no hull is built.
				polygons.insertElementAt(first, 0);
				ret = mergePolygons(polygons);
			}
			return ret;
		}

	/*
	 * This function takes a Vector of Polygon objects and builds a convex hull,
	 * i.e. the smallest polygon that contains all of the points defined by the
	 * vertices of the polygons.
	 * @param polygons a Vector of Polygons to be merged
	 * @return a new Polygon that represents the convex hull of the inputs.
	 */
	private Polygon mergePolygons (Vector polygons) {

		Polygon ret = null;

		// Step 1
		// Find the total number of points and copy them into a Vector

		int size = 0;
		int i;
		for (i = 0; i < polygons.size(); i++)
			size += ((Polygon)polygons.elementAt(i)).npoints;

		Vector in_points = new Vector (size);
		Polygon curr_poly;
		int rightmost = 0;
		int rightX = -1;
		for (i = 0; i < polygons.size(); i++) {
			curr_poly = (Polygon)polygons.elementAt(i);
			int nPoints = curr_poly.npoints;
			// A polygon whose last point repeats its first is treated as open, so that point is
			// not counted twice. Each polygon needs at least one point, or index nPoints-1 is -1.
			if ((curr_poly.xpoints[0] == curr_poly.xpoints[nPoints-1]) &&
				(curr_poly.ypoints[0] == curr_poly.ypoints[nPoints-1]))
				nPoints--;
			int added = 0;
			for (int n = 0; n < nPoints; n++) {
				boolean alreadyInArray = false;
				if (i != 0)
					for (int ii = 0; !alreadyInArray && ii < (in_points.size() - added); ii++) {
						if ((curr_poly.xpoints[n] == ((Point)in_points.elementAt(ii)).x) &&
							(curr_poly.ypoints[n] == ((Point)in_points.elementAt(ii)).y))
							alreadyInArray = true;
					}
				if (!alreadyInArray) {
					added++;
					in_points.addElement(new Point (curr_poly.xpoints[n],
													curr_poly.ypoints[n]));
					// Strict comparison keeps the first point met among those sharing the largest
					// x.
					if (curr_poly.xpoints[n] > rightX) {
						rightX = curr_poly.xpoints[n];
						rightmost = in_points.size()-1;
					}
				}
			}
		}


		// Step 2
		// Sort Vector into list of vertices of the convex hull
		// Algorithm:
		// 1) Find the right-most point and place it in the polygon
		// 2) Select the point at angle 180 degrees away from the point
		//    on which the polygon is currently being constructed and
		//    add it to the polygon
		// 3) Continue placing the point at the most counter-clockwise
		//    position from the current one into the polygon until the
		//    there are no more points to place.
		// 4) Continue until all of the points have been placed into the
		//    polygon

		Vector out_points = new Vector(in_points.size());
		Point rightmostPoint = (Point)in_points.elementAt(rightmost);
		Point prevPoint = rightmostPoint;
		Point p, currPoint;
		int next = 0;
		double cos = -1;
		// The first hull point has the largest dy/distance from the rightmost point, i.e. it lies
		// most in the +y direction from it. A point equal to the rightmost gives 0/0 = NaN and is
		// never picked. With a single input point, next stays 0 and the rightmost point ends up in
		// the result twice.
		for (i = 0; i < in_points.size(); i++)
			if (i != rightmost) {
				p = (Point)in_points.elementAt(i);
				double len = Math.sqrt (
							Math.pow (p.x - rightmostPoint.x, 2.0) +
							Math.pow (p.y - rightmostPoint.y, 2.0));
				double newcos = (p.y - rightmostPoint.y) / len;
				if (newcos > cos) {
					next = i;
					cos = newcos;
				}
			}
		currPoint = (Point)in_points.elementAt(next);
		out_points.addElement(currPoint);
		in_points.removeElementAt(next);

		while (in_points.size() > 0) {
			// Starting cos at 1, the loop picks the candidate with the smallest cosine between the
			// vector back to prevPoint and the vector to the candidate, i.e. the widest angle,
			// which is the point that turns least from the current direction.
			cos = 1;
			next = 0;
			size = out_points.size();
			Point p1 = prevPoint;
			double len1 = Math.sqrt (
						  Math.pow (p1.x - currPoint.x, 2.0) +
						  Math.pow (p1.y - currPoint.y, 2.0));
			for (i = 0; i < in_points.size(); i++) {
				Point p2 = (Point)in_points.elementAt(i);
				double len2 = Math.sqrt (
							  Math.pow (p2.x - currPoint.x, 2.0) +
							  Math.pow (p2.y - currPoint.y, 2.0));
				int dot_prod = ((p1.x - currPoint.x) * (p2.x - currPoint.x)) +
							   ((p1.y - currPoint.y) * (p2.y - currPoint.y));
				// A candidate at the same spot as the current point gives a zero length, so newcos
				// is NaN; NaN never compares less, so that point is never chosen here.
				double newcos = (double)dot_prod / (len1 * len2);
				if (newcos < cos) {
					next = i;
					cos = newcos;
				}
			}
			prevPoint = currPoint;
			currPoint = (Point)in_points.elementAt(next);
			// The rightmost point is never removed from in_points, so reaching it again ends the
			// hull and any points left are dropped; if it is never reached, the loop ends when
			// in_points is empty.
			if (currPoint.equals(rightmostPoint)) // completed the hull
				break;
			out_points.addElement(currPoint);
			in_points.removeElementAt(next);
		}
		// The result starts with the hull point after the rightmost point and ends with the
		// rightmost point.
		out_points.addElement(rightmostPoint); // make it a closed polygon

		// build the resulting polygon point by point
		ret = new Polygon();
		for (i = 0; i < out_points.size(); i++) {
			currPoint = (Point)out_points.elementAt(i);
			ret.addPoint(currPoint.x, currPoint.y);
		}
		return ret;
	}

	/* image map attribute used by above class */
	private ImagemapComponent m_Next = null;
	private int m_Filter;
	private int m_currIndex;
	private DetObj m_PendingDetObj = null;
  }

    /**
     * Base styles are applied first, deepest first, then this style's own properties on top of
     * them. A null style or null XML does nothing.
     */
    private void _applyStyle(CustomStyle style, int reset, boolean isStyleDefault)
                                                        throws BIParseException,
                                                                BISAXException,
                                                                BIIOException {
       if (style == null) return;
       String styleXML = style.getXMLAsString();
       if (styleXML == null) return;

       XMLObjectReader reader = new XMLObjectReader(styleXML);

       ObjectNode node = reader.readObjectNode ();

       // Optionally(and normally) read the DTD and use it to
       // determine whether the XML is well formed.
       if (m_validate) {
		  reader.setValidationMode(true);
		  try {
			reader.setDTD("/oracle/dss/graph/Graph.dtd", "Graph");
		  } catch (BIParseException bipe) {
			System.out.println("Syntax error in DTD in line number " +
							   bipe.getLineNumber());
		  }
       }

       // Now apply the base style if present.
       CustomStyle baseStyle = style.getBaseStyle();
       if (baseStyle != null) {
          // Base styles are always applied as style defaults. reset is passed down, so it happens
          // once, at the end of the chain, before any style properties are set.
          _applyStyle(baseStyle, reset, true); // true sig isStyleDefault
       } else {
          // If there's no base style the reset is applied here
          if (reset != 0) {

            // a style without a "version" property is treated as version 3.2.0.22
            PropertyNode pNode = node.getProperty("version");
            String version = "3.2.0.22";
            if(pNode != null) {
               version = pNode.getValueAsString();
            }
            // The version comes from the deepest style in the chain.
            resetToDefault(reset, version); // reset based on "version"
          }
       }

       // set style override flags
       setUserOverrideMode(!isStyleDefault);
       setStyleOverrideMode(true);


       // A root named Graph is read as full graph XML through setXML, and any other root as style
       // XML through setStyleXML.
       if (node.getName().equals("Graph")) {
         setXML(node, 0);
       } else {
         setStyleXML(node, 0);
       }
    }

   /**
    * Applies the given style, and its base styles, directly to this graph.
    * m_pfj.needRecalc() is called once at the end.
    * <p>
    * This method is not intended to be called by the application.
    * It is called by setStyle and editStyle.
    *
    * @param style the style to be applied
    * @param reset the reset mode, from 0 to 4; other values are logged and
    * treated as 0
    * @param isStyleDefault whether the style properties count as style
    * defaults rather than user overrides
    */
    protected void applyStyle(CustomStyle style, int reset,
                           boolean isStyleDefault) throws BIParseException,
                                                          BISAXException,
                                                          BIIOException {
       // Validate the input argument.
       if (reset < 0 ||
           reset > 4) {
          getErrorHandler().log("invalid reset argument",
                                getClass().getName(),
                                "public void applyStyle(CustomStyle style, int reset, boolean isStyleDefault)");
          reset = 0;
       }

       // no CWD calls while the style is being applied
       m_invokeCWD = false;
       clearStyleModified();

       // Saved because _applyStyle changes both modes at every level.
       boolean saveUser = isUserOverrideMode();
       boolean saveStyle = isStyleOverrideMode();

       _applyStyle(style, reset, isStyleDefault);

       setUserOverrideMode(saveUser); // restore user override mode
       setStyleOverrideMode(saveStyle); //restore style override mode

       m_invokeCWD = true;

       // One recalculation covers all properties set above.
       m_pfj.needRecalc();
    }
   /**
    * Get the current base style
    *
    * @return a CustomStyle object representing the current base
    * style. The return is null if there was no base style set.
    *
    * @see #setStyle
    */
    public CustomStyle getStyle(){
	  return getBaseStyle();
	}

   /**
    * This method sets the given style as the base style of the graph,
    * resets the style and applies the given style to the graph.
    * If the style parameter is null, the current graph
    * base style is removed and no style is applied.
    *
    * @param style is a CustomStyle object.
    * @exception BIParseException
    * @exception BISAXException
    * @exception BIIOException
    *
    * @see #getStyle
    */
    public void setStyle(CustomStyle style) throws BIParseException,
                                                   BISAXException,
                                                   BIIOException {
       setBaseStyle(style);
       // The reset follows setting the base style, so applyStyle gets reset 0 because the reset is
       // already done.
       resetStyle();
       if (style != null)
          applyStyle(style, 0, true);
    }

   /**
    * returns the path of the style set through setStylePath.
    * Returns null if there is none.
    *
    */
    public String getStylePath() {
	  return _stylePath;
	}

   /**
    * This method applies the given style path to a graph.
    *
    * @param stylePath is the path of the style; null removes the style.
    * @exception BIParseException
    * @exception BISAXException
    * @exception BIIOException
    * @exception IOException
    *
    */
    public void setStylePath(String stylePath) throws BIParseException,
                                                      BISAXException,
                                                      BIIOException,
                                                      IOException{
      CustomStyle style = null;
      if (stylePath != null) style = new CustomStyle(getClass(), stylePath);
      setStyle(style);
      setSeriesEffect(getSeriesEffect());
      // Set only after setStyle returns, so a style that fails to load keeps the previous path.
      _stylePath = stylePath;
      setPropertyOverrideFlags(20);
    }

   /**
    * Create a new style object and populate it with the current Graph
    * properties. Set the base style to the current base style.
    *
    * @return a Style object newly created
    */
    public CustomStyle createStyle(){
      CustomStyle newStyle = new CustomStyle();

      // Filled by updateStyle from getStyleXML. createGraphStyle instead uses the full getXML and
      // the type "Graph".
      newStyle.setPersistableObjectType("GraphStyle");
      updateStyle(newStyle);
	  return newStyle;
	}

    /**
    * Resets the style, sets the base style of the given style as the base
    * style of the graph and applies the given style as user overrides.
    * A null style is logged as an error.
    *
    * @param style the style to be applied
    */
    public void editStyle(CustomStyle style) throws BIParseException,
                                                    BISAXException,
                                                    BIIOException {
       if (style == null) {
          getErrorHandler().log("invalid style argument",
                                getClass().getName(),
                                "public void editStyle(CustomStyle style)");
       } else {
          resetStyle();
          // The graph takes the edited style's base style, and the style itself is applied as user
          // overrides.
          setBaseStyle(style.getBaseStyle());
          applyStyle(style, 0, false);
       }
    }

   /**
    * Create a Graph style object and populate it with the current Graph
    * properties and set it's base style to the current base style
    *
    * @return a Graph style object newly created
    */
    public CustomStyle createGraphStyle(){
	  CustomStyle newStyle = new CustomStyle(getXML(false));
	  newStyle.setPersistableObjectType("Graph");
	  newStyle.setBaseStyle(getBaseStyle());
	  return newStyle;
	}

    /**
     * Replaces the style's XML with this graph's style XML and its base style with the graph's
     * base style. A null style is logged and nothing changes.
     */
    public void updateStyle(CustomStyle style) {
       if (style == null) {
          getErrorHandler().log("invalid style argument",
                                getClass().getName(),
                                "public void updateStyle(CustomStyle style)");
       } else {
          style.setXMLAsString(getStyleXML(false));
          style.setBaseStyle(getBaseStyle());
       }
    }
}
