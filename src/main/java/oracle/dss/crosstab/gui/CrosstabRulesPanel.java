package oracle.dss.crosstab.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Vector;

import javax.swing.event.ListDataListener;

import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIGridView;
import oracle.dss.gridView.gui.RulesPanel;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.DateValueDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.NumberValueDiscriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccess2;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.help.HelpContext;

/**
 *  Panel allows the user to select some subset of the crosstab
 *  data and apply a rule, or set of rules to that subset.
 *
 */

public class CrosstabRulesPanel 
  extends RulesPanel implements ActionListener, PropertyChangeListener, ListDataListener, HelpContext
{
  protected String m_strHelpContextID;
  protected boolean m_bHelpEnabled;
  
  //*************************************
  // Constructors
  //*************************************

  public CrosstabRulesPanel() {
  }

  /**
   *  Constructor.  
   *
   *  @param gridView The UIGridView with which this panel is associated.
   */
  public CrosstabRulesPanel (UIGridView gridView) {
    super(gridView);
    _init();
  }

  /**
   *  Constructor.  
   *  A panel can either allow selection of the subset of data on the
   *  header dimensions, or everything but the subset of data on the
   *  header dimensions (ie. the data body).  The <code>header</code>
   *  parameter specifies whether it is for header formatting or
   *  data body formatting.
   *
   *  @param gridView The UIGridView with which this panel is associated.
   *  @param header If true (or non-null), then this panel allows the user to select 
   *    header data (i.e. you can only select members from dimensions which
   *    do not display on the edges).  If false, then it does not allow
   *    the user to select the header data.
   */
  public CrosstabRulesPanel (UIGridView gridView, String header) {
    // Any non-null string, even "false", selects header mode.
    this(gridView,header!=null);
  }
  public CrosstabRulesPanel (UIGridView gridView, boolean header) {
    super(gridView,header);
    _init();
  }

  /**
   *  Constructor.  
   *  This will initialize itself with the passed in discriminator.  Information from
   *  the discriminator will be used to populate the table.  The <code>disc</code>
   *  must be an instance of a valid discriminator object that this panel can understand,
   *  otherwise it will use the default discriminator.
   *
   *  @param gridView The UIGridView with which this panel is associated.
   *  @param disc The discriminator, previously used by the user with this object,
   *    which is to be used to initialize itself.
   */
  public CrosstabRulesPanel (UIGridView gridView, Discriminator disc, String header) {
    this(gridView,disc,null,header!=null);
  }
  public CrosstabRulesPanel (UIGridView gridView, Discriminator disc, boolean header) {
    this(gridView,disc,null,header);
  }

  /**
   *  Constructor.  This constructor allows the GridView
   *  to be set, and a discriminator with which to initialize this panel.  This
   *  constructor sets all the values, then calls <code>_init()</code>.
   *
   *  @param gridView The GridView with which this panel is associated.
   *  @param disc The discriminator, previously used by the user with this object,
   *    which is to be used to initialize itself.
   *  @param valueCondition If the user wishes to specify a condition which implicitly
   *    "sets" one of the values of a dimension member, then this should be a 
   *    dimension member name.  This is a dimension member on the measures dimension.
   *    The QDRDiscriminator can support a "value", but this makes the discriminator
   *    a composite, and this method figures that out.  If this value is not
   *    specified, or if the selection cannot be described by this type of
   *    discriminator, then it will be done in the normal way.
   *  @param header If true, then this panel allows the user to select
   *    header data (i.e. you can only select members from dimensions which
   *    do not display on the edges).  If false, then it does not allow
   *    the user to select the header data.
   */
  public CrosstabRulesPanel (UIGridView gridView, Discriminator disc, ConditionElement valueCondition, boolean header) {
    super(gridView,disc,valueCondition,header);
    _init();
  }
  public CrosstabRulesPanel (UIGridView gridView, String header, boolean isDefault) {
    this(gridView,header);
    _init();
  }

  /**
   *  Sets the current dataAccess.  This also
   *  redefines the measures dimension, so if that is overriden by
   *  subclasses, they should call the superclass implementation.
   *
   *  @param access A reference to the current dataAccess.
   */
  public void setDataAccess (DataAccess access) {
    super.setDataAccess(access);
    try {
      // The measures dimension comes from the QDR of the first cell. An empty name counts as no
      // measures dimension, and then the measure box is disabled.
      QDR qdr = null;
      try { qdr = dataAccess.getValueQDR(0,0,0); } catch(Exception e) {}
      if (qdr != null) m_measureDim = qdr.getMeasureDim();
      if (m_measureDim!=null && m_measureDim.equals("")) m_measureDim = null;
      if (m_measureDim == null) m_measureBox.setEnabled(false);
      // Drops all discriminator state from the previous data access before the conditions are
      // rebuilt.
      m_valueDisc = null;
      m_conditions = null;
      m_currentMeasure = null;
      m_compDisc = null;
      m_qdr = new QDR();
      m_qdrDisc = null;
      setDefaultConditions();
      // The condition list may not exist yet. It is only refilled when it does, and its first row
      // is then selected.
      if (conditionList != null) {
        conditionList.setListData(m_conditions);
        conditionList.setSelectedIndex(0);
      }
    }catch(Exception e) {
    }
  }

  /**
   *  Which of the buttons was pressed.  The edit button was pressed, so 
   *  display the DimensionDialog, which allows the user to select the
   *  members of the selected dimension.
   *
   *  @param e Something happened, but we'll check to see what it is
   *    ourselves.
   */
  public void actionPerformed (ActionEvent e) {
    if (e.getSource() == m_editButton) {

      int idx = conditionList.getSelectedIndex();
      // With no row selected, the edit button does nothing.
      if (idx == -1) return;
      String dimension = conditionList.getDimension(idx);
      Object memberData = conditionList.getMemberData(idx);
      Vector members = new Vector();
      // A null member list means no member is chosen. A Vector is passed on as it is, and a single
      // member is wrapped in a one-element Vector.
      if (memberData == null) {
        members = null;
      }else {
        if (memberData instanceof Vector) {
          members = (Vector)memberData;
        }else 
          members.addElement(memberData);
      }

      // Rows without a dimension, such as the value row, open no dialog.
      if (dimension != null) {
        DimensionDialog dialog = createDimensionDialog(rBundle.getString("Select Members"), dimension, members,idx,true,m_isTable);
        dialog.show();
      }
    }
  }

  //*************************************
  // Protected methods
  //*************************************

  /**
   *  Before applying a discriminator, get the current values for the 
   *  discriminator from the proper data structures.
   *
   *  @return Discriminator The current discriminator that was specified
   *    by the user, to be applied to a UIGridView.
   */
  public Discriminator getDiscriminator () {
    if (dataAccess == null)
      return null;
      
    new Vector();
    // The QDR is rebuilt from scratch on every call, so rows cleared since the last call do not
    // linger.
    m_qdr = new QDR();

    if (!m_isHeaderFormat) {
    
      for (int i = 0;i < conditionList.getListSize();i++) {
        String dimension = conditionList.getDimension(i);
        Object data = conditionList.getMemberData(i);
        
        // Rows with no member data match any member and are left out of the QDR. A member list and
        // a single member get different QDRMember types (3 and 0).
        if (data != null) {
          QDRMember member;
          if (data instanceof Vector) {
            member = new QDRMember(3, data);
          } else {
            member = new QDRMember(0, data);
          }
          m_qdr.addDimMemberPair(dimension,member);
        }
        
      }
  
      // Only a panel with a value row can add a value discriminator.
      if (m_valueIndex != -1) {
        processValueCondition();
      }
      // Uses m_qdrDisc set by setDefaultConditions or taken from the discriminator in
      // initFromDisc, and creates one when neither set it.
      if (m_qdrDisc == null) m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
      m_qdrDisc.setQDR(m_qdr);  
      if (m_valueDisc != null)
        return new CompositeDiscriminator(m_qdrDisc, m_valueDisc, 0);
      else
        return m_qdrDisc;
        
        
    }else {
    
      // In header mode the member panel alone defines the selection, and no value condition is
      // combined.
      m_qdrDisc = m_memberPanel.getDiscriminator();
      return m_qdrDisc;
            
    }      
  }

  /**
   * The ID is built from the runtime class name, so subclasses get their own IDs, e.g.
   * "oracle.dss.crosstab.gui.CrosstabRulesPanel_Header". Stoplight is used when the value
   * condition is hidden.
   */
  public String getHelpContextID() {
    if (m_isHeaderFormat) {
      return this.getClass().getName()+"_"+"Header";
    }
    if (!hideValueCondition)
      return this.getClass().getName()+"_"+"Databody";
    return this.getClass().getName()+"_"+"Stoplight";
  }

  public void setHelpContextID(String strHelpContextID) {
    this.m_strHelpContextID = strHelpContextID;
  }

  public void setHelpEnabled(boolean bValue) {
    this.m_bHelpEnabled = bValue;
  }

  public boolean isHelpEnabled() {
    return this.m_bHelpEnabled;
  }

  /**
   *  Sets the default conditions for the RulesPanel.
   */
  protected void setDefaultConditions () {

    // Adds one "any member" row per layer, edge by edge and then layer by layer. The measures
    // layer's row position is recorded in m_measureIndex.
    m_conditions = new Vector();

    try {
      
      QDR qdr = null;
      try { qdr = dataAccess.getValueQDR(0,0,0); } catch(Exception e) {}
      if (qdr != null) m_measureDim = qdr.getMeasureDim();
      if (m_measureDim!=null && m_measureDim.equals("")) m_measureDim = null;

      for (int i=0; i<dataAccess.getEdgeCount(); i++) {
        int layerCount = dataAccess.getLayerCount(i);
        for (int j=0; j<layerCount; j++) {
          Object dimObj = dataAccess.getLayerMetadata(i,j,"dimName");
          String dimension = null;
          if (dimObj != null) dimension = dimObj.toString();
          m_conditions.addElement(new ConditionElement(dimension,(String)null));
          if (m_measureDim != null && m_measureDim.equals(dimension)) {
            m_measureIndex = m_conditions.size() - 1;
          }
        }
      }

    }catch(Exception e) {
    }

    // A fresh QDR and QDRDiscriminator replace any earlier selection.
    m_qdr = new QDR();
    m_qdrDisc = new QDRDiscriminator(m_qdr, 4);
    // The value row is always last, and only data body panels with a measures dimension get it.
    if (!m_isHeaderFormat && m_measureDim != null) {
      m_conditions.addElement(new ConditionElement(null));
      m_valueIndex = m_conditions.size()-1;
    }
    
  }

  /**
   *  Given a dimension and memberValue, determine the member label for it.
   *
   *  @param dimension Name of the dimension which the member is on.
   *  @param member Value of the member.
   *
   *  @return The label for the member.
   */
  protected String getMemberLabel (String dimension, String member) {
	
	// A null dimension has no label.
	if (dimension == null) return null;

    try {

      // DataAccess2 resolves the label in one lookup. The first element of the first result is the
      // label, otherwise the raw member value is returned.
      if (dataAccess instanceof DataAccess2) {
        
        List list = ((DataAccess2)dataAccess).getCorrespondingMemberMetadata(dimension,
            new String[] {member},new String[] {getMemberLabelType()},true);
        
        if (list != null && list.size() > 0 && list.get(0) != null && ((Object[])list.get(0)).length > 0) {
          
          return (String)((Object[])list.get(0))[0];
          
        }
        
        return member;
        
      }
      
      // Otherwise each layer of every edge is scanned for the dimension, and its members are
      // matched by their "value" metadata.
      for (int i=0; i<dataAccess.getEdgeCount(); i++) {
        int layerCount = dataAccess.getLayerCount(i);
        int endslice = dataAccess.getEdgeExtent(i);
        for (int j=0; j<layerCount; j++) {
          Object dimObj = dataAccess.getLayerMetadata(i,j,"dimName");
          String dim = null;
          if (dimObj != null) dim = dimObj.toString();
          if (dimension.equals(dim)) {
            int startslice = 0;
            while (startslice != endslice) {
              // Only members that start on this layer are compared.
              if (dataAccess.getMemberStartLayer(i,j,startslice) == j) {
                Object objValue = dataAccess.getMemberMetadata(i,j,startslice,"value");
                String value = null;
                if (objValue != null) value = objValue.toString();
                if (value != null) {
                  if (value.equals(member)) {
                    objValue = dataAccess.getMemberMetadata(i,j,startslice,memberLabelType);
                    if (objValue != null) value = objValue.toString();
                    if (value == null) return member;
                    return value;
                  }
                }
              }
              // Steps by member extent, so each spanning member is visited once, e.g. extents 2
              // and 3 visit slices 0, 2 and 5.
              startslice += dataAccess.getMemberExtent(i,j,startslice);
            }
          }
        }
      }
    }catch(EdgeOutOfRangeException e) {
    }catch(LayerOutOfRangeException e) {
    }catch(SliceOutOfRangeException e) {}

    // Unknown members and out-of-range lookups fall back to the member value itself.
    return member;
  }

  /**
   *  Used when displaying conditions in the condition list, this
   *  will print the condition in a useful form.
   *
   *  @param element The condition element that is to be printed.
   *  @return A String representing the condition.
   */
  protected String printCondition (ConditionElement element) {
    String condition=null;
    String dimension = element.getDimension();

    // Type 0 shows a single member, or "Any" when it has none. Type 1 lists its members
    // comma-separated, e.g. "Product: A, B". Any other type yields null.
    if (element.getType() == 0) {
      if (element.getData() != null) 
        condition = getLayerLabel(dimension) + ": " + getMemberLabel(dimension,element.getData().toString());
      else 
        condition = getLayerLabel(dimension) + ": " + rBundle.getString("Any");
    }else 
      if (element.getType() == 1) {
        condition = getLayerLabel(dimension) + ": ";
        Vector data = (Vector)element.getData();
        if (data != null) {
          for (int i=0; i<data.size(); i++) {
            if (i != 0) condition += ", ";
            condition += getMemberLabel(dimension,data.elementAt(i).toString());
          }
        }
      }
    return condition;
  }

  /**
   *  After the members of a dimension are edited, keeps the measure
   *  selection and the value condition in step when the edited
   *  dimension is the measures dimension.
   */
  protected void editDimensions(Vector members, int idx) {
    super.editDimensions(members,idx);

    // Header panels have no measure selection or value row to keep in step.
    if (m_isHeaderFormat) return;

    String dimension = conditionList.getDimension(idx);

    if (m_measureDim != null && dimension.equals(m_measureDim)) {

      Object value_condition = conditionList.getMemberData(m_valueIndex);
      // With no measure or several measures, the value discriminator is cleared and the box goes
      // back to entry 0, the no-measure entry.
      if (members==null || members.size() > 1) {
        m_valueDisc = null;
        m_measureBox.setSelectedIndex(0);
        m_currentMeasure = null;
      }else {
        // Box entries sit one past their m_measureVector position. A measure not in the vector
        // gives indexOf -1, which selects entry 0.
        m_currentMeasure = (String)members.elementAt(0);
        m_measureBox.setSelectedIndex(m_measureVector.indexOf(m_currentMeasure)+1);
        // The value condition's first element names its measure, so it is swapped for the new one.
        // The row is replaced so the list refreshes.
        if (value_condition instanceof Vector) {
          ((Vector)value_condition).setElementAt(m_currentMeasure,0);
          conditionList.setElementAt(new ConditionElement((Vector)value_condition),m_valueIndex);
        }
      }
    }
  }

  /**
   *  If a previous discriminator was passed in, it can (should) be used
   *  to initialize this panel.  These discriminators should
   *  be of some type or another, which allows for this panel to understand
   *  them.  This is an internal method, relating to the implementation of
   *  a discriminator, so subclasses may decide to disregard it.
   *
   *  @param disc A previous discriminator was passed in, which
   *    should be used to initialize this panel.  A discriminator was passed
   *    into the construction of this panel, so reverse engineer it and
   *    determine the current selection.
   */
  protected void initFromDisc (Discriminator disc, ConditionElement valueCondition) {

    // Without a previous discriminator the panel starts from the defaults.
    if (disc == null) {
      setDefaultConditions();
      if (!m_isHeaderFormat && m_measureDim != null) m_conditions.removeElementAt(m_valueIndex);
    }else {
    
      try {
        
        QDR qdr = dataAccess.getValueQDR(0,0,0);
        if (qdr != null) m_measureDim = qdr.getMeasureDim();
        if (m_measureDim!=null && m_measureDim.equals("")) m_measureDim = null;

      }catch(Exception e) {
      }
      
      // A QDR discriminator supplies the member selection and a value discriminator the value
      // test. A composite with a QDR left side is split into both, and any other composite is kept
      // whole as the value part. Other types leave both fields unchanged.
      if (disc instanceof QDRDiscriminator) {
        m_qdrDisc = (QDRDiscriminator)disc;
        m_valueDisc = null;
      }else 
        if (disc instanceof NumberValueDiscriminator) {
          m_qdrDisc = null;
          m_valueDisc = (NumberValueDiscriminator)disc;
        }else 
          if (disc instanceof DateValueDiscriminator) {
            m_qdrDisc = null;
            m_valueDisc = (DateValueDiscriminator)disc;
          }else 
            if (disc instanceof CompositeDiscriminator) {
              if (((CompositeDiscriminator)disc).getLeft() instanceof QDRDiscriminator) {
                m_qdrDisc = (QDRDiscriminator)((CompositeDiscriminator)disc).getLeft();
                m_valueDisc = ((CompositeDiscriminator)disc).getRight();
              }else {
                m_valueDisc = (CompositeDiscriminator)disc;
              }
            }

      // Without a QDR part every dimension starts as "any member".
      if (m_qdrDisc == null) m_qdr = new QDR();
      else {
        m_qdr = m_qdrDisc.getQDR();
      }

      m_conditions = new Vector();
    
      try {
    
        for (int i=0; i<dataAccess.getEdgeCount(); i++) {
          int layerCount = dataAccess.getLayerCount(i);
          for (int j=0; j<layerCount; j++) {
            Object dimObj = dataAccess.getLayerMetadata(i,j,"dimName");
            String dimension = null;
            if (dimObj != null) dimension = dimObj.toString();

            // Each layer's row is filled from the QDR member of its dimension, or left empty.
            QDRMember member = m_qdr.getDimMember(dimension);
            if (member == null) {
              m_conditions.addElement(new ConditionElement(dimension,(Object)null));
            }else 
              m_conditions.addElement(new ConditionElement(dimension,member.getData()));
            if (m_measureDim != null && m_measureDim.equals(dimension)) {
              m_measureIndex = m_conditions.size() - 1;
              // Only a single-member measure selection sets the current measure.
              if (member!=null && member.getType() == 0) {
                m_currentMeasure = (String)member.getData();
              }
            }
          }
        }

      }catch(Exception e) {
      }
    }

    // A given value condition is appended last even in header mode. Otherwise an empty value row
    // is added only for the data body.
    if (valueCondition != null) {
      m_conditions.addElement(valueCondition);
      m_valueIndex = m_conditions.size()-1;
    }else {
      if (!m_isHeaderFormat) {
        m_conditions.addElement(new ConditionElement(null));
        m_valueIndex = m_conditions.size()-1;
      }
    }

  }

  // *******************************************
  // Private stuff
  // *******************************************

  /**
   *  Temporary structure, used when going through all
   *  the dimensions on a table so that when the
   *  getDiscriminator() method is called, the data
   *  can be passed directly into an instance of
   *  QDR.
   */
  private QDR m_qdr = new QDR();

  /**
   *  If the condition panel is being used to define
   *  stoplights, then it can only be used on the data
   *  body.  Then it must support the ability to define
   *  a "value" for a certain member of the measures dimension.
   *  This "value" will have a different discriminator than the
   *  rest of the QDR, so that a composite discriminator can
   *  be created.
   */
  private CompositeDiscriminator m_compDisc;

}
