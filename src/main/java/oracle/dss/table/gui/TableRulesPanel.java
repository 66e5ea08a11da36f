/*
 * Edits a table format rule as one condition per dimension, taken from every layer of edges 0 and
 * 2 of the data access, plus a target that is either the entire row or a set of selected cells.
 * Conditions are rebuilt from scratch when the data access changes, or they are seeded from an
 * existing discriminator. The edit button opens a dimension dialog on the selected condition.
 * `getDiscriminator` folds changed conditions and the target choice back into the shared
 * `m_qdrDisc`. Display text is resolved through `getMemberLabel`, which searches layer and member
 * metadata and falls back to the raw member value.
 */
package oracle.dss.table.gui;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.gridView.gui.RulesPanel;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccess2;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.help.HelpContext;

public class TableRulesPanel extends RulesPanel implements HelpContext
{
  public TableRulesPanel()
  {
  }

  /**
   * The `editable` flag is ignored; a non-null title selects header mode.
   */
  public TableRulesPanel(UIGridView grid, String title, boolean editable)
  {
    this(grid, title);
  }

  public TableRulesPanel(UIGridView grid, String title)
  {
    this(grid, title != null);
  }

  public TableRulesPanel(UIGridView grid, boolean isHeader)
  {
    super(grid, isHeader);
    m_isTable = true;
    _init();
  }

  /**
   * The edges vector, the per-edge editable array and `isEditable` are ignored; only the
   * discriminator and the title's nullness matter.
   */
  public TableRulesPanel(UIGridView grid, Discriminator disc, java.util.Vector edges, boolean editable[],
                             String title, boolean isEditable)
  {
    this(grid, disc, title);
  }

  public TableRulesPanel(UIGridView grid, Discriminator disc, String title)
  {
    this(grid, disc, title != null);
  }

  public TableRulesPanel(UIGridView grid, Discriminator disc, boolean isHeader)
  {
    super(grid, disc, null, isHeader);
    m_isTable = true;
    _init();
  }

  public void setDataAccess(DataAccess dataAccess)
  {
            // The superclass call must come first so that `setDefaultConditions` reads layer
            // metadata from the new data access. The list is then refreshed and its first row
            // selected.
            super.setDataAccess(dataAccess);
            m_conditions = null;
            setDefaultConditions();
            if (conditionList != null)
            {
              conditionList.setListData(m_conditions);
              conditionList.setSelectedIndex(0);
            }
  }

  // implement ActionListener
  public void actionPerformed(ActionEvent e)
  {
    // Events from any source other than the edit button are ignored, and so is a click with no row
    // selected.
    if (e.getSource() == m_editButton)
    {
      int index = conditionList.getSelectedIndex();
      if (index == -1)
        return;
      String dim = conditionList.getDimension(index);
      Object memberData = conditionList.getMemberData(index);
      // Member data is normalised to a `Vector` for the dialog: null stays null, an existing
      // `Vector` is passed through, and a single member is wrapped in a one-element vector.
      Vector<Object> originalmemberData = new Vector<Object>();
      if (memberData == null)
      {
        originalmemberData = null;
      }
      else
      {
        if (memberData instanceof Vector)
        {
          originalmemberData = (Vector) memberData;
        }
        else
        {
          originalmemberData.addElement(memberData);
        }
      }

      if (dim != null)
      {
        RulesPanel.DimensionDialog dlg =
        createDimensionDialog(rBundle.getString("Select Members"),dim, originalmemberData,index, true, true);
        dlg.show();
      }
    }
  }
  
  

  /**
   * Gets the discriminator that defines the scope of the rule.
   * @return the discriminator.
   */
  public Discriminator getDiscriminator()
  {
    java.util.Vector<Object> dimFirst = new java.util.Vector<Object>();
    java.util.Vector<Object> dimLast = new java.util.Vector<Object>();

    QDRMember qdrMember = null;

    // Created lazily so the loop below always has a discriminator whose QDR it can update.
    if (m_qdrDisc == null)
      m_qdrDisc = new QDRDiscriminator();

    //if this is header
    if (m_isHeaderFormat)
    {
      m_qdrDisc = m_memberPanel.getDiscriminator();
      return m_qdrDisc;
    }

    for (int i = 0; i < conditionList.getListSize(); i++)
    {
      String dim = conditionList.getDimension(i);

      qdrMember = m_qdrDisc.getQDR().getDimMember(dim);

      // Only rows marked changed touch the QDR. Non-null data adds the dimension's member pair,
      // while null removes the pair so that dimension is no longer restricted.
      if (conditionList.isChanged(i))
      {
        // get rid, then add
        Object data = conditionList.getMemberData(i);
        if (data != null)
        {
          // a vector of members is stored as type 3, a single member as type 0
          if (data instanceof Vector)
            qdrMember = new QDRMember(3, data);
          else
            qdrMember = new QDRMember(0, data);

          m_qdrDisc.getQDR().addDimMemberPair(dim, qdrMember);
        }
        else // remove
          m_qdrDisc.getQDR().removeDimMemberPair(dim);
      }
    }

    if (m_entireRowButton.isSelected())
      m_qdrDisc.getQDR().setTarget(null);
    else  // selected cells
    {
      // The selected entries are display labels. For each layer on every edge, the first entry
      // equal to that layer's label is replaced by the layer's `dimName`. An edge or layer range
      // exception stops the mapping partway, leaving the remaining entries as labels.
      Object[] values = m_selectedCellsList.getSelectedValues();

      // The selected cells are not dimension names but labels. We need dimension names
      try
      {
        for (int i = 0; i < dataAccess.getEdgeCount(); i++)
        {
          int nLayers = dataAccess.getLayerCount(i);
          for (int j = 0; j < nLayers; j++)
          {
            Object layerMetadata = dataAccess.getLayerMetadata(i, j, dimLabelType);
            int size = values.length;
            for (int k = 0; k < size; k++)
            {
              if (layerMetadata.equals(values[k]))
              {
                values[k] = dataAccess.getLayerMetadata(i, j, "dimName");
                break;
              }
            }
          }
        }
      }
      catch (EdgeOutOfRangeException ee)
      {
      }
      catch (LayerOutOfRangeException ee)
      {
      }

      // One entry becomes a single string member. Two or more, such as two dimension names, become
      // a type 3 member wrapping a vector of both. An empty selection clears the target.
      if (values.length > 0)
      {
        if (values.length == 1)
        {
          qdrMember = new QDRMember(values[0].toString());
          m_qdrDisc.getQDR().setTarget(qdrMember);
        }
        else
        {
          java.util.Vector<Object> vect = new java.util.Vector<Object>();
          for (int i = 0; i < values.length; i++)
            vect.addElement(values[i]);
          qdrMember = new QDRMember(3, vect);
          m_qdrDisc.getQDR().setTarget(qdrMember);
        }
      }
      else  // no target; set to null
        m_qdrDisc.getQDR().setTarget(null);
    }

    return m_qdrDisc;
  }
     /**
  * Returns the helpcontextID for this panel
  */
  public String getHelpContextID()
  {
    // The ID is derived from the class name plus "Header" or "Databody". The value stored by
    // `setHelpContextID` is not consulted here.
    if (m_isHeaderFormat)
      return getClass().getName()+"_"+"Header";
    else
      return getClass().getName()+"_"+"Databody";
  }

  /**
   * Sets the helpcontextID for this panel
   */
  public void setHelpContextID(String strHelpContextID)
  {
    m_strHelpContextID = strHelpContextID;
  }
  public void setHelpEnabled(boolean bValue)
  {
    m_bHelpEnabled = bValue;
  }
  public boolean isHelpEnabled()
  {
    return m_bHelpEnabled;
  }
  protected String m_strHelpContextID;
  protected boolean m_bHelpEnabled;
  protected boolean initHeader()
  {
	// Each layer of edges 0 and 2 yields a condition holding the label of member 0 on that layer.
	// A `DataException` returns false and leaves whatever conditions were already added.
	m_conditions = new java.util.Vector<ConditionElement>();
	int[] edges = {0, 2};
    QDR m_qdr = null;
	
	try
	{
	  for (int e = 0; e < edges.length; e++)
      {
        int nLayers = dataAccess.getLayerCount(edges[e]);
        for (int l = 0; l < nLayers; l++)
        {
          String dimension, member;
          dimension = dataAccess.getLayerMetadata(edges[e], l, "dimName").toString();
          member = dataAccess.getMemberMetadata(edges[e],l, 0, memberLabelType).toString();
          m_conditions.addElement(new ConditionElement(dimension, member));
        }
      }
	  return true;
	}
	catch (DataException ex)
	{
	}
	return false;
  }

  protected void setDefaultConditions()
  {
    m_conditions = new java.util.Vector<ConditionElement>();

    // Edge 1 is skipped here, as it is in `initFromDisc` and `getMemberLabel`.
    int[] edges = { 0, 2 };

    try
    {
      for (int e = 0; e < edges.length; e++)
      {
        int nLayers = dataAccess.getLayerCount(edges[e]);
        for (int l = 0; l < nLayers; l++)
        {
          String dimension = dataAccess.getLayerMetadata(edges[e], l, "dimName").toString();

          // create a default condition
          m_conditions.addElement(new ConditionElement(dimension, (String)null));
        }
      }
    }
    catch (EdgeOutOfRangeException ee)
    {
    }
    catch (LayerOutOfRangeException ee)
    {
    }

    // The discriminator is replaced with one over an empty QDR, so member choices made earlier are
    // dropped whenever the defaults are rebuilt.
    QDR m_qdr = new QDR();

    m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
  }

  protected void initFromDisc(Discriminator disc, ConditionElement condition)
  {
    // The cast sits outside the try block, so a discriminator that is not a `QDRDiscriminator`
    // throws here. The `condition` argument is not used.
    m_qdrDisc = (QDRDiscriminator)disc;

    m_conditions = new java.util.Vector<ConditionElement>();

    int[] edges = { 0, 2 };
    QDR m_qdr = m_qdrDisc.getQDR();

    try
    {
      for (int e = 0; e < edges.length; e++)
      {
        int nLayers = dataAccess.getLayerCount(edges[e]);
        for (int l = 0; l < nLayers; l++)
        {
          Object dimObj = dataAccess.getLayerMetadata(edges[e], l, "dimName");
          String dimension = null;
          if (dimObj != null)
            dimension = dimObj.toString();

          // Each dimension takes its member data from the discriminator's QDR if it has an entry
          // there; otherwise it gets a null default.
          QDRMember qdrMember = m_qdr.getDimMember(dimension);
          if (qdrMember == null)
          {
            // create a default condition
            m_conditions.addElement(new ConditionElement(dimension, (Object) null));
          }
          else
            m_conditions.addElement(new ConditionElement(dimension, qdrMember.getData()));
        }
      }
    }
    catch (Exception ex)
    {
    }
  }

  protected String printCondition(ConditionElement ce)
  {
    String str = null;
    String dim = ce.getDimension();

    // if single
    if (ce.getType() == 0)
    {
      Object obj = ce.getData();
      if (obj == null)
        str = TableRulesPanel.this.getLayerLabel(dim) + ": " + rBundle.getString("Any");
      else if (obj instanceof Object)
        str = TableRulesPanel.this.getLayerLabel(dim) + ": " +
              TableRulesPanel.this.getMemberLabel(dim, obj.toString());
    }

    // it is multiple
    if (ce.getType() == 1)
    {
      str = TableRulesPanel.this.getLayerLabel(dim) + ": ";
      java.util.Vector members = (java.util.Vector)ce.getData();
      if (members != null)
      {
        for (int i = 0; i < members.size(); i++)
        {
          if (i != 0)
            str += ", ";

          str += TableRulesPanel.this.getMemberLabel(dim, members.elementAt(i).toString());
        }
      }
    }

    return str;
  }

  // In a table format condition panel, if will only display layer
  // member label. Looking up member label using dimension label and
  // member value, we do not need to use member key.
  protected String getMemberLabel(String dim, String member)
  {
    // Null input returns null. Every other path that finds no label, including swallowed
    // exceptions, returns `member` unchanged.
    if ((dim == null)||(member == null))
      return null; 
    try
    {
      for (int edge=0; edge < this.dataAccess.getEdgeCount(); edge++)       
      {
      	if (edge == 1)
          continue;
      	
        int nLayers = this.dataAccess.getLayerCount(edge);
        int eSize = this.dataAccess.getEdgeExtent(edge);
        for (int layer = 0; layer < nLayers; layer++)
        {
          Object objValue = this.dataAccess.getLayerMetadata(edge, layer, "dimName");
          String dimName = null;
          if (objValue != null)
            dimName = objValue.toString();
            
          if (dim.equals(dimName))
          {
            // On edge 2, a `DataAccess2` answers in one batch call, and the first element of the
            // first returned array is the label. Without `DataAccess2`, members are scanned
            // directly.
            if (edge == 2)
            {
            	if (this.dataAccess instanceof DataAccess2)
            	{
            		java.util.List rList= ((DataAccess2)this.dataAccess).getCorrespondingMemberMetadata(edge, layer, new String[]{member}, new String[]{memberLabelType}, true);
            		if (rList!=null&&rList.size()>0&&rList.get(0)!=null&&((Object[])rList.get(0)).length>0)
            			return (String)((Object[])rList.get(0))[0];
            		else
            			return member;
            	}
            	else
            	{

		              // `iter` advances by each member's extent, so a member spanning 3 slices
		              // moves it from 0 to 3. Only members that start on this layer are compared
		              // by their "value" metadata; the first match returns its label, or `member`
		              // if the label is null.
		              for(int iter = 0; iter != eSize; iter += this.dataAccess.getMemberExtent(edge, layer, iter))
		              {
		                if (this.dataAccess.getMemberStartLayer(edge, layer, iter) == layer)
		                {
		                  objValue = this.dataAccess.getMemberMetadata(edge, layer, iter, "value");
		                  String value = null;
		                  if (objValue != null)
		                    value = objValue.toString();
		                    
		                  if (value != null && value.equals(member)) 
		                  {
		                    objValue = this.dataAccess.getMemberMetadata(edge, layer, iter, memberLabelType);
		                    if (objValue != null)
		                      value = objValue.toString();
		                    	
		                    if (value == null)
		                      return member;
		                    else
		                      return value;
		                  }
		                }
		              }
              	}
            }
            else
            {
            	// On edge 0 the lookup scans positions 0 up to the extent of edge 1 with
            	// `getValue(iter, layer, ...)`. It returns the unformatted data of the first
            	// position whose value equals `member`.
            	if (edge == 0 ){
		            for(int iter = 0; iter <  this.dataAccess.getEdgeExtent(1); iter++)
		            {
		              Object val = this.dataAccess.getValue(iter, layer, "value");
		              if (val != null && val.toString().equals(member))
		              	return this.dataAccess.getValue(iter, layer, "dataUnformatted").toString();
		                	
		            }
            	}
            }

            
          }
        }
      }
    }    
    catch (Exception e)
    {
    }
    return member;
  }
}
