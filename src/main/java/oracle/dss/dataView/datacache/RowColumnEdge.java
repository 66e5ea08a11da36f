package oracle.dss.dataView.datacache;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.NoSuchPropertyException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Implements the Edge interface.
 */

public class RowColumnEdge implements Edge
{
    /**
     * Instantiate a <code>RowColumnEdge</code>.
     * <p>
     *
     * @param da the data accessor
     * @param isOutline specifies if outline mode
     * @param edge either DataAccess.RowEdge or DataAccess.ColumnEdge
     * @param metadataMap a <code>Map</code> mapping a <code>String</code>
     * to <code>Member</code> metadata, which includes the <code>value</code>,
     * <code>shortName</code>, <code>longName</code>, and <code>depth</code>.
     * @param layerMap a <code>Map</code> mapping a <code>String</code>
     * to <code>Layer</code> metadata, which includes the <code>value</code>,
     * <code>shortName</code>, and <code>longName</code>
     * @param limit limits the maximum number of members in an edge
     */
    RowColumnEdge(DataAccess da, boolean isOutline, int edge,
                  Map metadataMap, Map layerMap, int limit)
    {
        // call outline mode initialization
        if( isOutline )
        {
            // m_isOutline is set only here; getCell reads it to choose the single row of cells.
            m_isOutline = isOutline;
            _buildOutlineMode(da, edge, metadataMap, layerMap, limit);
            return;
        }
        else
        {
            int layerCount = 1;
            // get a count of layers
            m_nExtent = 0;
            try
            {
                // If the accessor rejects the edge, the extent stays 0. The layer count stays 1
                // when getLayerCount itself fails.
                layerCount = da.getLayerCount(edge);
                m_nExtent  = da.getEdgeExtent(edge);
            }
            catch (EdgeOutOfRangeException ex)
            {
            }

            boolean limited = false;
            // A limit of -1 means unlimited. m_nLimit is set only when the edge is actually cut,
            // so getLimit returns -1 for an edge shorter than its limit.
            if( (limit != -1) && (m_nExtent > limit)  )
            {
                limited = true;
                m_nExtent = limit;
                m_nLimit = limit;
            }

            // allocate an array of Cell arrays
            m_cells = new Cell[layerCount][m_nExtent];
            m_layers = new CubeLayer[layerCount];

            // for all layers

            for (int layer=0; layer < layerCount; layer++)
            {
                // create a CubeLayer

                m_layers[layer] = new CubeLayer(da, edge, layer, layerMap);

                int j = 0;

                // The try wraps the whole slice loop, so an out-of-range error stops filling the
                // rest of this layer only. The next layer starts over.
                try
                {
                    // for the entire extent of this edge

                    for (j=0; j < m_nExtent; j++)
                    {
                        // get the extent of the current memeber
                        // that is member extent

                        int span        = da.getMemberExtent(edge, layer, j);

                        // get the depth of the current member

                        int depth       = da.getMemberDepth(edge, layer, j);

                        // get start layer

                        int start_layer = da.getMemberStartLayer(edge, layer, j);

                        // skip memeber who don't start on this layer

                        if (depth > 1) // ignore startlayer if depth > 1
                        {
                            // addCell fills every layer this member covers when its start layer is
                            // visited, so visits from the lower layers are skipped.
                            if (start_layer != layer)
                            {
                                continue;
                            }
                        }
                        else
                        {
                            // A single-layer member is placed on the current layer whatever start
                            // layer the accessor reports.
                            start_layer = layer;
                        }

                        // get start slice

                        int start_slice = da.getMemberStartSlice(edge, layer, j);

                        // When the edge was truncated, a member reaching past the last kept slice
                        // is shortened to end there. For example, extent 10 cut to limit 4, with
                        // start slice 2 and span 5, gives span 2. This runs before the span test
                        // below, so a member clipped to span 1 is then handled as a single-slice
                        // cell.
                        if( limited && ((span + start_slice) > m_nExtent) )
                        {
                            span = m_nExtent - start_slice;
                        }

                        // skip memeber who don't start on this slice

                        if (span > 1) // ignore startslice if span > 1
                        {
                            // Likewise a spanning member is added once, from its first slice;
                            // addCell fills the rest of the span.
                            if (start_slice != j)
                            {
                                continue;
                            }
                        }
                        else
                        {
                            start_slice = j;
                        }

                        Object value = null;

                        // Members are keyed by value within each layer. Repeated slices of one
                        // member share one Member object, while each slice still gets its cell.
                        value = da.getMemberMetadata(edge, layer, j, "value");

                        // We do not add duplicates

                        Member member = m_layers[layer].getMember(value);

                        // create member if necessary

                        if (member == null)
                        {
                            member = new Member(da, edge, layer, j, metadataMap);
                            m_layers[layer].putMember(value, member);
                        }

                        // always add a cell related to this member

                        addCell(member, start_layer, start_slice, depth, span);
                    }
                }
                catch (EdgeOutOfRangeException e)
                {
                    // SHOULDN'T OCCUR
                }
                catch (LayerOutOfRangeException e)
                {
                    // SHOULDN'T OCCUR
                }
                catch (SliceOutOfRangeException e)
                {
                    // SHOULDN'T OCCUR
                }
            }
        }
    }

    /**
     * Instantiate a <code>RowColumnEdge</code>.
     * <p>
     *
     * @param edgeNode the <code>ObjectNode</code> containing the XML
     * representation of this Edge
	 * @param isOutline specifies if outline mode
     * @param d the <code>Data</code> object
     * @param metadataMap a <code>Map</code> mapping a <code>String</code>
     * to <code>Member</code> metadata, which includes the <code>value</code>,
     * <code>shortName</code>, <code>longName</code>, and <code>depth</code>.
     * @param layerMap a <code>Map</code> mapping a <code>String</code>
     * to <code>Layer</code> metadata, which includes the <code>value</code>,
     * <code>shortName</code>, and <code>longName</code>
     */
    public RowColumnEdge(ObjectNode edgeNode, boolean isOutline, Data d, Map metadataMap, Map layerMap)
    {
        int layerCount = 0;
        ContainerNode layersNode = null;

		m_isOutline = isOutline;

        // get the edge properties

        if( edgeNode != null )
        {
            try
            {
                // Properties are read in this order, and the first missing one ends the reading.
                // Without extent, limit stays -1; without layerCount the edge has no layers.
                layerCount = edgeNode.getPropertyValueAsInteger("layerCount");
                m_nExtent = edgeNode.getPropertyValueAsInteger("extent");
                m_nLimit = edgeNode.getPropertyValueAsInteger("limit");
            }
            catch(NoSuchPropertyException e)
            {
            }

            // Without a Layers container the edge has no layers and m_cells stays null. getCell
            // then throws LayerOutOfRangeException before touching m_cells.
            layersNode = edgeNode.getContainer("Layers");
            if(layersNode == null)
            layerCount = 0;
        }

        m_layers = new CubeLayer[layerCount];

        if( layerCount > 0 )
        {
            // allocate an array of Cell arrays

			if( m_isOutline )
				m_cells = new Cell[1][m_nExtent];
			else
				m_cells = new Cell[layerCount][m_nExtent];

            // for all layers present in the XML stream

            Enumeration entries = layersNode.getContainerNodes("Layer");

            // Stops at whichever runs out first; layers with no Layer node stay null.
            for (int layer=0; entries.hasMoreElements() && layer < layerCount; layer++)
            {
                // create a CubeLayer

                ContainerNode layerNode = (ContainerNode)entries.nextElement();
                m_layers[layer] = new CubeLayer(layerNode, layerMap, metadataMap);
            }

            ContainerNode edgeCells = edgeNode.getContainer(EDGECELLS);

            // load each level of cells from the XML

            if( edgeCells != null )
            {
                // Cells are rebuilt from layer 0, slice 0. The data object, when given, is filled
                // at each leaf's slice.
                readEdgeCells( edgeCells, 0, 0, d );
            }
        }

        // QDRs are read even when no layers were loaded.
        if( edgeNode != null )
        {
            ContainerNode memberQDRs = edgeNode.getContainer(MEMBERQDRS);
            if(memberQDRs != null)
                readMemberQDRs(memberQDRs, layerCount, m_nExtent);

            ContainerNode sliceQDRs = edgeNode.getContainer(SLICEQDRS);
            if(sliceQDRs != null)
                readSliceQDRs(sliceQDRs, m_nExtent);
        }
    }

    /**
     * Copies every member QDR and slice QDR of the edge into [layer][slice] and [slice] arrays, so
     * getMemberQDR and getSliceQDR answer from memory. Only outline mode calls it.
     */
    protected void _buildQDRStorage(DataAccess da, int edge, int layerCount, int extent)
        throws SliceOutOfRangeException,
               LayerOutOfRangeException,
               EdgeOutOfRangeException
    {
        // QDRs are only stored for edge 1
        if(edge != 1)
            return;

        // Sized from the possibly truncated extent, so QDRs past the limit are not kept.
        m_memberQDRs = new QDR[layerCount][extent];
        m_sliceQDRs = new QDR[extent];

        for(int i=0; i<extent; i++)
        {
            for(int l=0; l<layerCount; l++)
                m_memberQDRs[l][i] = da.getMemberQDR(edge, l, i, 0);

            m_sliceQDRs[i] = da.getSliceQDR(edge, i, 0);
        }

    }

    /**
     * Initialize RowColumnEdge object in OUTLINE mode.
     * <p>
     *
	 * @param da the DataAccess object
     * @param edge specifies either a DataAccess.ColumnEdge or a DataAccess.RowEdge.
     * @param metadataMap a <code>Map</code> mapping a <code>String</code>
     * to <code>Member</code> metadata, which includes the <code>value</code>,
     * <code>shortName</code>, <code>longName</code>, and <code>depth</code>.
     * @param layerMap a <code>Map</code> mapping a <code>String</code>
     * to <code>Layer</code> metadata, which includes the <code>value</code>,
     * <code>shortName</code>, and <code>longName</code>
     * @param limit sets a limit on the number of members
     */
	protected void _buildOutlineMode(DataAccess da, int edge, Map metadataMap, Map layerMap, int limit)
	{
		int layerCount = 1;

        // get a count of layers

		m_nExtent = 0;
		try
		{
	        layerCount = da.getLayerCount(edge);
            m_nExtent  = da.getEdgeExtent(edge);
		}
	    catch ( EdgeOutOfRangeException ex )
		{
   		}

		boolean limited = false;
		if( (limit != -1) && (m_nExtent > limit) )
		{
			limited = true;
			m_nExtent = limit;
			m_nLimit = limit;
		}


        // allocate an array of Cell arrays

		m_cells = new Cell[1][m_nExtent];
		// Outline mode keeps a single row of cells, yet a CubeLayer is still made for every layer.
		// Each slice's member is stored in the layer its outline comes from.
		m_layers = new CubeLayer[layerCount];

        // for all layers

		for (int layer=0; layer < layerCount; layer++)
		{
            // create a CubeLayer

			m_layers[layer] = new CubeLayer(da, edge, layer, layerMap);
		}

		try
		{
        	// for the entire extent of this edge

			for (int j=0; j < m_nExtent; j++)
			{
	        	// get the layer that contains the outline information

				int layer         = da.getSliceOutlineLayer(edge, j);

	        	// get the extent of the current memeber
		        // that is member extent

				int span          = da.getMemberExtent(edge, layer, j);

	        	// get the depth of the current member

				int depth         = da.getMemberDepth(edge, layer, j);

	        	// get start layer

				int start_layer   = da.getMemberStartLayer(edge, 0, j);

	        	// get start slice

				int start_slice   = da.getMemberStartSlice(edge, layer, j);

	        	// skip memeber who don't start on this slice

				if (span > 1) // ignore startslice if span > 1
				{
					if (start_slice != j)
					{
						continue;
					}
				}
				else
				{
					start_slice = j;
				}

				// Here the clipping comes after the start-slice test, so that test sees the
				// unclipped span.
				if( limited && ((span + start_slice) > m_nExtent) )
				{
					span = m_nExtent - start_slice;
				}

				Object value = null;

				// The value and the Member come from this slice's outline layer and are stored in
				// that layer's CubeLayer. The same value in two layers therefore gives two
				// Members.
				value = da.getMemberMetadata(edge, layer, j, "value");

	        	// We do not add duplicates

				Member member = m_layers[layer].getMember(value);

	        	// create member if necessary

				if (member == null)
				{
					member = new Member(da, edge, layer, j, metadataMap);
					m_layers[layer].putMember(value, member);
				}

				// start_layer was read from layer 0, while span, depth and start slice came from
				// the outline layer. The outline layer itself is stored in the cell.
				addOutlineCell(member, start_layer, start_slice, depth, span, layer);
			}

			// QDRs are captured only after every slice was added. An out-of-range error in the
			// loop skips this call, leaving both QDR arrays null.
			_buildQDRStorage(da, edge, layerCount, m_nExtent);
		}
		catch (EdgeOutOfRangeException e)
		{
		    // SHOULDN'T OCCUR
		}
		catch (LayerOutOfRangeException e)
		{
		    // SHOULDN'T OCCUR
		}
		catch (SliceOutOfRangeException e)
		{
		    // SHOULDN'T OCCUR
		}
    }

    /**
     * Get metadata that belongs to a member.
     * <p>
     * In the case of outline mode, the layer and slice parameters are the
     * layer and slice within the outline layer where the requested member
     * is located.
     * <p>
     *
     * @param layer specifies which member
     * @param slice specifies for a particular slice
     * @param type the type
     *
     * @return an <code>Object</code> that reprsents the metadata.
     *
     * @exception LayerOutOfRangeException(layer, 0)
     * if the specified layer is out-of-range.
     * <p>
     * @exception SliceOutOfRangeException(slice, 0)
     * if the specified slice is out-of-range.
     */
    public Object getMemberMetadata(int layer,
                                    int slice,
                                    String type)
        throws LayerOutOfRangeException,
               SliceOutOfRangeException
    {
        // get the cell in question

        Cell cell = getCell(layer, slice);

        // In outline mode getCell reads row 0, so layer only has to be in range.
        return cell.getMember().getMetadata(type);
    }

    /**
     * Get metadata that belongs to an entire layer
     *
     * @param layer specifies which member
     * @param type the type
     *
     * @return an <code>Object</code> that reprsents the metadata
     *
     * @exception LayerOutOfRangeException(layer, 0)
     * if the specified layer is out-of-range.
     * <p>
     */
    public Object getLayerMetadata(int layer,
                                   String type)
        throws LayerOutOfRangeException
    {
        // Checked here because m_layers is indexed directly, without getCell.
        if (layer >= m_layers.length) throw
            new LayerOutOfRangeException (layer, m_layers.length -1);
        if (layer < 0) throw
            new LayerOutOfRangeException (layer, 0);
        return m_layers[layer].getMetadata(type);
    }

    /**
     * The number of layers in an edge.
     * <p>
     *
     * @return the number of layers.
     */
    public int getLayerCount()
    {
        return m_layers.length;
    }

    /**
     * Get the extent (number of slices) of this edge
     * <p>
     *
     * @return extent (the number of slices).
     */
    public int getExtent()
    {
        return m_nExtent;
    }

    /**
     * Get the limit (number of members that were requested)
     * <p>
     *
     * @return the limit.
     */
    public int getLimit()
    {
        return m_nLimit;
    }

    /**
     * Returns a label that uniquely identifies the member specified by the slice parameter.
     * <p>
     *
     * @param slice the slice
     *
     * @return a label that uniquely identifies the member.
     *
     * @exception SliceOutOfRangeException(slice, getExtent()-1)
     * if the slice is sliceout of range
     */
    public Object getSliceLabel(int slice)
        throws SliceOutOfRangeException
    {
        StringBuffer label = new StringBuffer(50);

        try
        {
            // Walks down the slice from layer 0, jumping by each cell's depth so a member covering
            // several layers is named once; names are joined by spaces. Example: with three layers
            // and a depth-2 cell at layer 0, the longNames of layers 0 and 2 form the label. In
            // outline mode every step reads the row-0 cell. A layer error ends the walk and
            // returns what was built so far.
            for (int i=0; i < getLayerCount(); i+=getCell(i, slice).getDepth())
            {
                if (i != 0) label.append(' ');

                label.append(getCell(i, slice).getMember().getMetadata("longName"));
            }
        }
        catch (LayerOutOfRangeException e)
        {
            // SHOULDN'T OCCUR
        }
        return label.toString();
    }

    /**
     * Returns a slice count that represents the number of members in the edge at a given
     * <code>slice</code>.
     * <p>
     *
     * @param slice the slice
     *
     * @return count that represents the number of members in the edge a t a given slice.
     *
     * @exception SliceOutOfRangeException(slice, getExtent()-1)
     * if the slice is sliceout of range
     */
    public int getSliceMemberCount(int slice)
        throws SliceOutOfRangeException
    {
        int count = 0;

        try
        {
            // Counts the same stops as getSliceLabel, one per member down the slice. Three layers
            // with depths 2 then 1 give 2.
            for (int i=0; i < getLayerCount(); i+=getCell(i, slice).getDepth())
            {
                count++;
            }
        }
        catch (LayerOutOfRangeException e)
        {
            // SHOULDN'T OCCUR
        }
        return count;
    }

    /**
     * Returns the layer that represents the highest data point of a given slice.
     * <p>
     *
     * @param slice the slice
     *
     * @return the layer that represents the highest data point of a given slice.
     *
     * @exception SliceOutOfRangeException(slice, getExtent()-1)
     * if the slice is sliceout of range
     */
    public int getSliceOutlineLayer(int slice)
        throws SliceOutOfRangeException
    {
        try
        {
            // The outline layer is kept on the layer-0 cell, and a small Cell reports 0. With no
            // layers getCell rejects layer 0, and that is reported here as a slice error.
            return getCell(0, slice).getOutlineLayer();
        }
        catch (LayerOutOfRangeException e)
        {
            // SHOULDN'T OCCUR

            throw new SliceOutOfRangeException(e.getMessage(), e);
        }
    }

    /**
     * Get the depth of a given member.
     * <p>
     *
     * @param layer the layer
     * @param slice the slice
     *
     * @return the depth of a given member.
     *
     * @exception SliceOutOfRangeException(startSlice+span-1, extent -1)
     * if the slice is sliceout of range
     * <p>
     * @exception LayerOutOfRangeException(startLayer+depth-1, depth -1)
     * if the layer is layerout of range
     * <p>
     */
    public int getMemberDepth(int layer, int slice)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        return getCell(layer, slice).getDepth();
    }

    /**
     * Get the layer where the current member starts.
     * <p>
     *
     * @param layer the layer
     * @param slice the slice
     *
     * @return the layer where the current member starts.
     *
     * @exception SliceOutOfRangeException(startSlice+span-1, extent -1)
     * if the slice is sliceout of range
     * <p>
     * @exception LayerOutOfRangeException(startLayer+depth-1, depth -1)
     * if the layer is layerout of range
     * <p>
     */
    public int getMemberStartLayer(int layer, int slice)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        // Only a cell covering more than one layer stores a start layer; otherwise the queried
        // layer is returned as is.
        int _layer = layer;

        // get the cell in question

        Cell cell = getCell(layer, slice);

        // if this cell has a depth, then we use it otherwise
        // remain with the original layer

        if (cell.hasDepth()) _layer = ((BigCell)cell).getStartLayer();

        return _layer;
    }

    /**
     * Get the extent (number of sub-members) of the current memeber.
     * <p>
     * In the case of outline mode, the layer and slice parameters are the
     * layer and slice within the outline layer where the requested member
     * is located.
     * <p>
     *
     * @param layer the layer
     * @param slice the slice
     *
     * @return the extent (number of sub-members) of the current memeber.
     *
     * @exception SliceOutOfRangeException(startSlice+span-1, extent -1)
     * if the slice is sliceout of range
     * <p>
     * @exception LayerOutOfRangeException(startLayer+depth-1, depth -1)
     * if the layer is layerout of range
     * <p>
     */
    public int getMemberExtent(int layer ,int slice)
        throws LayerOutOfRangeException, SliceOutOfRangeException
    {
        return getCell(layer, slice).getSpan();
    }

    /**
     * Get the slice where the current member starts.
     * <p>
     *
     * @param layer the layer
     * @param slice the slice
     *
     * @return the slice where the current member starts.
     *
     * @exception SliceOutOfRangeException(startSlice+span-1, extent -1)
     * if the slice is sliceout of range
     * <p>
     * @exception LayerOutOfRangeException(startLayer+depth-1, depth -1)
     * if the layer is layerout of range
     * <p>
     */
    public int getMemberStartSlice(int layer, int slice)
        throws LayerOutOfRangeException, SliceOutOfRangeException
    {
        // Only a cell covering more than one slice stores a start slice; otherwise the queried
        // slice is returned.
        int _slice = slice;

        // get cell

        Cell cell = getCell(layer, slice);

        // must have span if not do nothing

        if (cell.hasSpan()) _slice = ((BigCell)cell).getStartSlice();

        return _slice;
    }

    /**
     * Get the number of siblings
     * <p>
     *
     * @param hPos current hirarchical position
     * @param memberLayer the member layer
     *
     * @return the number of siblings
     *
     * @exception SliceOutOfRangeException(slice, 0)
     * if the specified slice is out-of-range.
     * <p>
     * @exception LayerOutOfRangeException(layer, 0)
     * if the specified layer is out-of-range.
     */
    public int getMemberSiblingCount(int[] hPos, int memberLayer)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        return 0;
    }

    /**
     * Get the metatdata of a sibling member
     * <p>
     *
     * @param hPos the current hirarchical position
     * @param memberLayer the member layer
     * @param hIndex the hirarchical index
     * @param type the type
     *
     * @return the member metadata
     *
     * @exception SliceOutOfRangeException(slice, 0)
     * if the specified slice is out-of-range.
     * <p>
     * @exception LayerOutOfRangeException(layer, 0)
     * if the specified layer is out-of-range.
     */
    public Object getMemberMetadata(int[] hPos, int memberLayer, int hIndex, String type)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        return null;
    }

    /**
     * Get the hirarchical position of a sibling member
     * <p>
     *
     * @param layer the layer
     * @param slice the slice
     *
     * @return the hirarchical position of a sibling member
     *
     * @exception SliceOutOfRangeException(slice, 0)
     * if the specified slice is out-of-range.
     * <p>
     * @exception LayerOutOfRangeException(layer, 0)
     * if the specified layer is out-of-range.
     */
    public int[] getMemberHPos(int layer, int slice)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        return null;
    }

    /**
     * Get the first hirarchical position
     * <p>
     *
     * @return the first hirarchical position
     */
    public int[] getFirstHPos()
    {
        return null;
    }

    /**
     * Get the last hirarchical position
     * <p>
     *
     * @return the last hirarchical position
     */
    public int[] getLastHPos()
    {
        return null;
    }

    /**
     * Get the previous hirarchical position
     * <p>
     *
     * @param hPos specifies the current hirarchical position
     *
     * @return the previous hirarchical position
     *
     * @exception SliceOutOfRangeException(slice, 0)
     * if the specified slice is out-of-range.
     * <p>
     * @exception LayerOutOfRangeException(layer, 0)
     * if the specified layer is out-of-range.
     */
    public int[] getPrevHPos(int[] hPos)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        return null;
    }

    /**
     * Get the next hirarchical position
     * <p>
     *
     * @param hPos specifies the current hirarchical position
     *
     * @return the next hirarchical position
     *
     * @exception SliceOutOfRangeException(slice, 0)
     * if the specified slice is out-of-range.
     * <p>
     * @exception LayerOutOfRangeException(layer, 0)
     * if the specified layer is out-of-range.
     */
    public int[] getNextHPos(int[] hPos)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        return null;
    }

    /**
     * Get the current slice pointer
     * <p>
     *
     * @return the current slice pointer
     */
    public int getCurrentSlice()
    {
        return 0;
    }

    /**
     * Get the current hirarchical position pointer
     * <p>
     *
     * @return the current hirarchical position pointer
     */
    public int[] getCurrentHPos()
    {
        return null;
    }

    public QDR getSliceQDR(int slice)
    {
        // Non-null only for an outline edge 1 or when QDRs were read from XML. The slice must lie
        // within the array.
        if(m_sliceQDRs != null)
            return m_sliceQDRs[slice];     
        
        return null;    
    }

    public QDR getMemberQDR(int layer, int slice)
    {
        // Same conditions as getSliceQDR; layer and slice must lie within the array.
        if(m_memberQDRs != null)
            return m_memberQDRs[layer][slice];
        
        return null;    
    }

    /** Get a enumeration of layer members
     *
     * @param layer specifies the layer
     *
     * @return a enumeration of <code>Object</code> that represent the layer
     * members
     */
    public Enumeration getMemberEnumeration(int layer)
    {
        return new _MemberEnumeration(layer);
    }

    /**
     * Return an <code>ObjectNode</code> containing the XML representation of this Edge
     *
	 * @param name tag name
     * @param d the associated <code>Data</code> object, if necessary.
     * @param metadataMap a <code>Map</code> mapping a <code>String</code>
     * to <code>Member</code> metadata, which includes the <code>value</code>,
     * <code>shortName</code>, <code>longName</code>, and <code>depth</code>.
     * @param layerMap a <code>Map</code> mapping a <code>String</code>
     * to <code>Layer</code> metadata, which includes the <code>value</code>,
     * <code>shortName</code>, and <code>longName</code>
     *
     * @return the newly created <code>ObjectNode</code>
     */
    public ObjectNode addEdgeToXML(String name, Data d, Map metadataMap, Map layerMap)
    {
        ObjectNode edgeNode = new ObjectNode(name);

        int layerCount = getLayerCount();
        int nExtent = getExtent();
        int nLimit = getLimit();

        // Written in the order the XML constructor reads them. limit is -1 unless the edge was
        // truncated.
        edgeNode.addProperty("layerCount", layerCount);
        edgeNode.addProperty("extent", nExtent);
        edgeNode.addProperty("limit", nLimit);

        // create the container node that will bind the layers

        ContainerNode layersNode = new ContainerNode("Layers");

        // add all layers

        for(int layer=0; layer<layerCount; layer++)
        {
            ContainerNode layerNode = m_layers[layer].addLayerToXML(metadataMap, layerMap);
            layersNode.addContainedObject(layerNode);
        }

        edgeNode.addContainer(layersNode);

        // add all cells

        ContainerNode cells = new ContainerNode(EDGECELLS);
        try
        {
            // Out-of-range errors leave the cells container partly filled, and it is attached
            // anyway. With extent 0 the range is empty and no cells are written.
            addCellsToXML(cells, 0, layerCount, 0, nExtent-1, d);
        }
        catch(LayerOutOfRangeException e)
        {
            //should never happen
        }
        catch (SliceOutOfRangeException e)
        {
            //should never happen
        }
		edgeNode.addContainer(cells);

        // A failure while writing QDRs is printed, and the edge is returned without the remaining
        // QDRs; the cells are already attached.
        try
        {
            if(m_memberQDRs != null)
            {
                ContainerNode qdrs = new ContainerNode(MEMBERQDRS);
                addMemberQDRsToXML(qdrs, layerCount, 0, nExtent-1);
                edgeNode.addContainer(qdrs);
            }
            
            if(m_sliceQDRs != null)
            {
                ContainerNode qdrs = new ContainerNode(SLICEQDRS);
                addSliceQDRsToXML(qdrs, 0, nExtent-1);
                edgeNode.addContainer(qdrs);
            }
        } catch (Exception e) { e.printStackTrace(); }
        
        return edgeNode;
    }

    /**
     * Entries are read slice by slice, all layers of a slice before the next slice, matching
     * addMemberQDRsToXML. With two layers the nodes fill [0][0], [1][0], [0][1], [1][1]. A null
     * node leaves its entry null but still takes its position. The stream must hold no more than
     * layerCount times extent nodes.
     */
    private void readMemberQDRs(ContainerNode node, int layerCount, int extent)
    {
            m_memberQDRs = new QDR[layerCount][extent];
            Enumeration memberQDRs = node.getContainerNodes("QDR");
            int slice = 0, layer = 0;
            while(memberQDRs.hasMoreElements())
            {
                ContainerNode qdrNode = (ContainerNode)memberQDRs.nextElement();
                if(qdrNode != null)
                {
                    QDR qdr = new QDR();
                    qdr.setXML(null, qdrNode);
                    m_memberQDRs[layer][slice] = qdr;
                }
                if( ++layer >= layerCount)
                {
                    layer = 0;
                    slice++;
                }
            }            
    }
    
    /**
     * One QDR per slice, in stream order. A null node leaves a null entry but still advances the
     * slice.
     */
    private void readSliceQDRs(ContainerNode node, int extent)
    {
            m_sliceQDRs = new QDR[extent];
            Enumeration sliceQDRs = node.getContainerNodes("QDR");
            int slice = 0;
            while(sliceQDRs.hasMoreElements())
            {
                ContainerNode qdrNode = (ContainerNode)sliceQDRs.nextElement();
                if(qdrNode != null)
                {
                    QDR qdr = new QDR();
                    qdr.setXML(null, qdrNode);
                    m_sliceQDRs[slice] = qdr;
                }
                slice++;
            }            
    }

    /**
     * Rebuilds cells from nested EdgeCell nodes, the inverse of addCellsToXML. Each child at
     * layer_index starts at the slice after its previous sibling's span. Its own children sit at
     * layer_index+depth and start at that same slice. Returns the number of slices the children
     * covered, never less than 1. Example with two layers: a node with children a and b, each
     * holding three leaf children, returns 6; a spans slices 0-2 and b spans slices 3-5.
     */
    private int readEdgeCells( ContainerNode node,
                               int layer_index,
                               int start_cell,
                               Data d )
    {
        int extent = 0;

        int layerCount = getLayerCount();

        // Layers without a Layer node in the stream stay null. Such a level reads nothing and
        // counts as one slice.
        if( m_layers[layer_index] != null)
        {
            Enumeration edgecells = node.getContainerNodes( EDGECELL );

            while( edgecells.hasMoreElements() )
            {
                ContainerNode edgeCellNode = (ContainerNode)edgecells.nextElement();

                // read the depth property of this edgeCell

                int depth = 1;
                // A missing depth means 1 and a missing outlineLayer means 0.
                PropertyNode nd = edgeCellNode.getProperty(DEPTH);
                if(nd != null)
                    depth = nd.getValueAsInteger();

                int outlineLayer = 0;
                PropertyNode nol = edgeCellNode.getProperty(OUTLINELAYER);
                if(nol != null)
                    outlineLayer = nol.getValueAsInteger();

                // readEdgeCells recursively... "span" is the number of
                // cells that this tree contains...

                int span = 1;
                // Slice at which this child begins: the caller's start plus the spans of the
                // siblings already read.
                int currCell = start_cell+extent;

                // all this edgeCell's children cells have been added to layer
                // (layer+depth) and will take up "span" number of cells

                if( layer_index+depth < layerCount )
                {
                    // Children share this cell's starting slice, and their total count becomes
                    // this cell's span.
                    span = readEdgeCells( edgeCellNode,
                                          layer_index+depth,
                                          start_cell+extent,
                                          d);
                }
                else
                {
                    // if this edgeCell is on the deepest level, check for data

                    if( d != null )
                    {
                        Enumeration datanodes = edgeCellNode.getContainerNodes( "Data" );
                        if( datanodes.hasMoreElements() )
                        {
                            ContainerNode dataNode = (ContainerNode)datanodes.nextElement();
                            // Only a cell with no layer beneath it carries data, keyed by its
                            // starting slice.
                            d.readDataFromXML( dataNode, currCell );
                        }
                    }
                }

                // read in this cell's value and look up its member

                Member member = null;
                PropertyNode val = edgeCellNode.getProperty(VAL);
                // In outline mode members are looked up in the layer named by outlineLayer, not in
                // the nesting level. An unknown or missing val adds no cell, but its span is still
                // counted into extent below.
                if(val != null)
                    member = m_layers[ ( m_isOutline ? outlineLayer : layer_index ) ].getMember( val.getValueAsString() );

                // A cell that falls outside the layers or the extent is dropped without stopping
                // the read.
                try
                {
                    if( member != null )
                    {
                        if( m_isOutline )
                            addOutlineCell( member, layer_index, currCell, depth, span, outlineLayer );
                        else
                            addCell( member, layer_index, currCell, depth, span );
                    }
                }
                catch( LayerOutOfRangeException e ) {}
                catch( SliceOutOfRangeException e ) {}

                extent+=span;
            }
        }
        // An EdgeCell with no children, or a level whose layer was never loaded, still takes one
        // slice. This keeps the parent's span and the sibling offsets moving forward.
        if( extent < 1 ) extent = 1;

        return extent;
    }

    /**
     * Slice-major order with layers inner, the order readMemberQDRs expects. Every entry in the
     * range must be non-null.
     */
    private void addMemberQDRsToXML(ContainerNode node, int numLayers, int startSlice, int endSlice)
        throws SliceOutOfRangeException,
               LayerOutOfRangeException,
               EdgeOutOfRangeException        
    {
        if(m_memberQDRs == null)
            return;
        
        for(int i=startSlice; i<=endSlice; i++)
            for(int l=0; l<numLayers; l++)
                node.addContainedObject(
                    (ContainerNode)m_memberQDRs[l][i].getXML(null));
    }
    
    private void addSliceQDRsToXML(ContainerNode node, int startSlice, int endSlice)
        throws SliceOutOfRangeException,
               LayerOutOfRangeException,
               EdgeOutOfRangeException        
    {
        if(m_sliceQDRs == null)
            return;
        
        for(int i=startSlice; i<=endSlice; i++)
            node.addContainedObject(
                (ContainerNode)m_sliceQDRs[i].getXML(null));
    }

    /**
     * Writes the cells of currLayer from startSlice to endSlice inclusive, stepping by each cell's
     * span so a spanning cell is written once. It then nests the cells of layer currLayer+depth
     * under it over the same slices. Example: a layer-0 cell of span 3 is written once, with three
     * layer-1 cells inside it.
     */
    private void addCellsToXML( ContainerNode node,
                                int currLayer,
                                int numLayers,
                                int startSlice,
                                int endSlice, Data d )
    throws SliceOutOfRangeException,
           LayerOutOfRangeException
    {
        // EdgeCells
        //   |
        //   ---EdgeCell (val, depth)
        //           |
        //           --EdgeCell (val, depth)

        int extent;
        // extent is assigned at the top of each pass, so the step always uses the span of the cell
        // just written.
        for(int i=startSlice; i<=endSlice; i+=extent)
        {
            // get cell on this layer

            extent = getMemberExtent(currLayer, i);
            int depth = getMemberDepth(currLayer, i);
            int outlineLayer = getSliceOutlineLayer(i);
            int next_layer = currLayer + depth;

            ContainerNode cell = new ContainerNode(EDGECELL);

            // add member metadata

            Object member = getMemberMetadata(currLayer, i, "value");
            // These property names must equal VAL, DEPTH and OUTLINELAYER, which readEdgeCells
            // uses to read them back.
            cell.addProperty( "val", (member == null) ? null : member.toString() );

            // Defaults are left out; the reader assumes depth 1 and outline layer 0.
            if( depth > 1 )
                cell.addProperty("depth", depth);
            if( outlineLayer > 0 )
                cell.addProperty("outlineLayer", outlineLayer);

            // put another row of cells under this cell

            if( next_layer < numLayers )
                addCellsToXML( cell, next_layer, numLayers, i, i + extent - 1, d );
            else if( d != null )
            {
                // there is no child cell

                ContainerNode dataNode = new ContainerNode("Data");
                // Data is written once per leaf cell, for its first slice only; readEdgeCells
                // reads it back at that slice.
                d.addDataToXML(dataNode, i);
                cell.addContainedObject(dataNode);
            }

            // add the cell to the list of cells for this level of EdgeCells

            node.addContainedObject(cell);
		}
    }

    /*
     * OutlineMode is enabled via the da object.
     * The da object defines a hierarchy.   On the row axis
     * the hierarchy can originate from layer 0 or lower.
     * If the hiearchy starts at layer 0 and continues on to
     * the lower layers, then this is the same
     * as non-outline mode.   If the hierarchy does not
     * start at layer zero, than this hierarchy becomes the
     * new layer 0.   It is added to m_cells as such.
     * The hierarchy starting from layer 0 is discarded (unless
     * it hosts another hierarchy).
     *
     */
    private void addOutlineCell(Member member,
                                int startLayer,
                                int startSlice,
                                int depth,
                                int span,
								int outlineLayer)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        // check for exceptions

        if( startLayer+depth > m_layers.length )
            throw new LayerOutOfRangeException(startLayer+depth-1, m_layers.length-1);

        // startSlice+span may equal m_nExtent, since the last covered slice is then m_nExtent-1.
        if( startSlice+span > m_nExtent )
            throw new SliceOutOfRangeException(startSlice+span-1, m_nExtent-1);

        if( startLayer < 0 )
            throw new LayerOutOfRangeException(startLayer, 0);

        if( startSlice < 0 )
            throw new SliceOutOfRangeException(startSlice, 0);

        // add a Cell, unless one is already present at this position

        if( (m_cells[startLayer][startSlice] != null) )
        {
        }
        else
        {
            // A 1x1 cell from outline layer 0 keeps no outline layer, so getSliceOutlineLayer
            // reports 0 for that slice and addCellsToXML writes no outlineLayer for it.
            if( depth == 1 && span == 1 && outlineLayer == 0 )
            {
                // add small cell (depth = 1, span = 1)

                m_cells[startLayer][startSlice] = new Cell(member);
            }
            else
            {
                // we have depth > 1, span > 1 or an outline layer other than 0 so create a big cell

                BigCell cell = new BigCell(member, startLayer, startSlice, depth, span, outlineLayer);

                // Only the start layer's row is filled across the span. Depth is recorded in the
                // BigCell but fills no further rows.
                for(int j=0; j<span; j++)
                    m_cells[startLayer][startSlice+j] = cell; // vector space
            }
        }
    }

    /**
     * Places a member covering depth layers from startLayer and span slices from startSlice. The
     * same object is stored at every covered position, so getCell on any of them finds the cell
     * and its start.
     */
    private void addCell(Member member,
                         int startLayer,
                         int startSlice,
                         int depth,
                         int span)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        // The rectangle must fit: startLayer+depth at most the layer count, and startSlice+span at
        // most the extent.
        if( startLayer+depth > m_layers.length )
            throw new LayerOutOfRangeException(startLayer+depth-1, m_layers.length-1);

        if( startSlice+span > m_nExtent )
            throw new SliceOutOfRangeException(startSlice+span-1, m_nExtent-1);

        if( startLayer < 0 )
            throw new LayerOutOfRangeException(startLayer, 0);

        if( startSlice < 0 )
            throw new SliceOutOfRangeException(startSlice, 0);

        // keep an existing cell
        if( m_cells[startLayer][startSlice] != null )
            return;

        if( depth == 1 && span == 1 )
        {
            // add small cell (depth = 1, span = 1)

            m_cells[startLayer][startSlice] = new Cell(member);
        }
        else
        {
            // we have depth > 1 or span > 1 so create a big cell

            BigCell cell = new BigCell(member, startLayer, startSlice, depth, span);

            // Example: startLayer 0, startSlice 2, depth 2, span 3 fills m_cells[0..1][2..4] with
            // one BigCell. Only the start position was tested above; the other positions are
            // written whatever they held.
            for(int i=0; i<depth; i++)
                for(int j=0; j<span; j++)
                    m_cells[startLayer+i][startSlice+j] = cell; // vector space
        }
    }

    /**
     * Bounds are checked before the outline branch. In outline mode layer must still be a valid
     * layer index, even though only row 0 is read.
     */
    private Cell getCell(int layer, int slice)
        throws SliceOutOfRangeException, LayerOutOfRangeException
    {
        if( layer >= m_layers.length )
            throw new LayerOutOfRangeException(layer, m_layers.length-1);

        if( slice >= m_nExtent )
            throw new SliceOutOfRangeException(slice, m_nExtent-1);

        if( layer < 0 )
            throw new LayerOutOfRangeException(layer, 0);

        if( slice < 0 )
            throw new SliceOutOfRangeException(slice, 0);

		// outline mode keeps all cells in a single row

		if( m_isOutline )
			return m_cells[0][slice];
		else
	        return m_cells[layer][slice];
    }

    /************************************************************************
    **                                                                     **
    **                          P R I V A T E                              **
    **                                                                     **
    ************************************************************************/

    private Cell[][]    m_cells;                    // two dim array of cells; a cell may span
                                                    // several slices and layers,
                                                    // null means no cell at defined location

    private CubeLayer[] m_layers;                   // the layers...
    /**
     * Number of slices kept, already cut to the limit when one applied.
     */
    private int         m_nExtent;                  // extent...
    /**
     * -1 means no truncation took place.
     */
    private int         m_nLimit = -1;              // limit...

	private boolean	    m_isOutline;                // outline property set from XML or from instantiator

    /**
     * Indexed [layer][slice] and [slice]. Null unless built by _buildQDRStorage or read from XML.
     */
    private QDR[][] m_memberQDRs;
    private QDR[] m_sliceQDRs;
    
    /**
     * Inner class that encapsolates a small or big cell
     */
    private static class Cell
    {
        protected Cell(Member member)
        {
            m_member = member;
        }
        protected Member getMember()
        {
            return m_member;
        }
        protected boolean hasSpan()
        {
            return false;
        }
        protected boolean hasDepth()
        {
            return false;
        }
        protected int getSpan()
        {
            return 1;
        }
        protected int getDepth()
        {
            return 1;
        }
        /**
         * A small cell always reports outline layer 0.
         */
        protected int getOutlineLayer()
        {
            return 0;
        }
        private Member m_member;
    }

    /**
     * Inner class that encapsolates a big cell
     */
    private static class BigCell extends Cell
    {
        protected BigCell(Member member, int _startLayer, int _startSlice,
                          int _depth, int _span)
        {
            super(member);
            span = _span;
            depth = _depth;
            startLayer = _startLayer;
            startSlice = _startSlice;
        }
        /**
         * Used by addOutlineCell to record the outline layer a spanning cell came from.
         */
        protected BigCell(Member member, int _startLayer, int _startSlice,
                          int _depth, int _span, int outlineLayer)
        {
            this(member, _startLayer, _startSlice, _depth, _span );
            m_outlineLayer = outlineLayer;
        }
        protected int getOutlineLayer()
        {
            return m_outlineLayer;
        }
        protected int getSpan()
        {
            return span;
        }
        protected int getDepth()
        {
            return depth;
        }
        protected int getStartSlice()
        {
            return startSlice;
        }
        protected int getStartLayer()
        {
            return startLayer;
        }
        /**
         * A BigCell may have depth greater than 1 with span 1, or the reverse. These tests tell
         * which dimension actually spans; only then are the stored start values used.
         */
        protected boolean hasSpan()
        {
            return (span > 1);
        }
        protected boolean hasDepth()
        {
            return (depth > 1);
        }
        private int startLayer;
        private int startSlice;
        private int span;
        private int depth;
		private int m_outlineLayer;

    }

    private class _MemberEnumeration implements Enumeration
    {
        _MemberEnumeration( int layer )
        {
            // The enumeration yields the Member values looked up by each key, in the key order of
            // the layer's dictionary.
            members = m_layers[layer].getMembers();
            keys = members.keys();
        }

        public boolean hasMoreElements()
        {
            return keys.hasMoreElements();
        }

        public Object nextElement() throws NoSuchElementException
        {
            return members.get(keys.nextElement());
        }

        private Enumeration keys;
        private Dictionary members;
    }
    /**
     * Tag and property names of the XML form. Reading and writing both depend on them, so renaming
     * one stops XML written under the old name from being read.
     */
    public static final String EDGECELLS = "EdgeCells";
    public static final String EDGECELL = "EdgeCell";
    public static final String VAL = "val";
    public static final String DEPTH = "depth";
    public static final String OUTLINELAYER = "outlineLayer";
    public static final String MEMBERQDRS = "memberQdrs";
    public static final String SLICEQDRS = "sliceQdrs";
}
