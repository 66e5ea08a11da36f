package oracle.apps.fnd.hierarchy.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;

/**
 * Property sheet laid out as one row per property with label and value columns, plus optional
 * header rows; subclasses supply labels and values.
 */
public abstract class SimplePropertySheet extends BasePropertySheet {
  //~ Static fields/initializers ---------------------------------------------

  public static final String RCS_ID = "$Header: SimplePropertySheet.java 120.0 2005/05/07 09:43:26 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  //~ Instance fields --------------------------------------------------------

  protected int m_numProperties; /* integer number of properties */

  //~ Constructors -----------------------------------------------------------

  public SimplePropertySheet(TreeRepository server, int numProperties) {
    this(server, numProperties, false);
  }

  /** Constructor */
  public SimplePropertySheet(TreeRepository server, int numProperties,
                             boolean isUpdateable) {
    super(server);
    m_numProperties = numProperties;
    m_isUpdateable = isUpdateable;

    // init() must run after m_numProperties and m_isUpdateable are set, since it sizes the arrays
    // from them.
    init();
  }

  /** Constructor with heightHint; the hint is ignored. */
  public SimplePropertySheet(int heightHint, TreeRepository server,
                             int numProperties) {
    this(server, numProperties, false);
  }

  /** Constructor with heightHint; the hint is ignored. */
  public SimplePropertySheet(int heightHint, TreeRepository server,
                             int numProperties, boolean isUpdateable) {
    super(server);
    m_numProperties = numProperties;
    m_isUpdateable = isUpdateable;

    init();
  }

  //~ Methods ----------------------------------------------------------------

  // perform initialization stuff after the data value
  // member variables have been instantiated

  public void init() {
    // create the subcomponent arrays here.

    m_headers = new LWLabel[m_numProperties];
    m_labels = new LWLabel[m_numProperties];

    // Only one of m_valueFields or m_valueDisplay is created; the other stays null, so every use
    // must check m_isUpdateable first.
    if (m_isUpdateable)
      m_valueFields = new LWTextField[m_numProperties];
    else
      m_valueDisplay = new MultiLineLabel[m_numProperties];

    // Arrays are created before super.init(), which may call layoutPanel() and fill them.
    super.init();
  }

  protected LWContainer layoutPanel() {
    // reading direction 2 swaps the label and value columns
    boolean isRTL = (getActualReadingDirection() == 2);
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    // the main panel
    m_innerPanel = new TreePropertyPanel();
    m_innerPanel.setLayout(gridbag);

    // adjust the font for bold
    Font boldfont = null;

    if (m_font != null)
      boldfont = new Font(m_font.getName(), Font.BOLD, m_font.getSize());

    // iterate through each property, creating the components representing each value.
    for (int i = 0; i < m_numProperties; i++) {
      // do the heading
      String header = getHeader(i);

      if (header != null) {
        constraints.insets.right = 8;
        constraints.insets.left = 8;
        constraints.insets.top = 4;
        constraints.insets.bottom = 8;
        constraints.gridwidth = 1;
        constraints.gridheight = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 0.1;

        if (!isRTL)
          constraints.anchor = GridBagConstraints.SOUTHWEST;
        else
          constraints.anchor = GridBagConstraints.SOUTHEAST;

        constraints.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER makes the header span the full row, overriding the gridwidth of 1 set just
        // above.
        constraints.gridwidth = GridBagConstraints.REMAINDER;

        m_headers[i] = new LWLabel(header);
        gridbag.setConstraints(m_headers[i], constraints);
        m_innerPanel.add(m_headers[i]);
      } // end if header != null

      // Label and Value.
      constraints.insets.right = 4;
      constraints.insets.left = 16;
      constraints.insets.top = 0;
      constraints.insets.bottom = 0;
      constraints.gridwidth = 1;

      if (!isRTL)
        constraints.weightx = 0;
      else
        constraints.weightx = 1.0;

      constraints.anchor = GridBagConstraints.NORTHEAST;
      constraints.fill = GridBagConstraints.HORIZONTAL;

      // Only the last row takes vertical weight, pushing spare height below the final property.
      if (i == (m_numProperties - 1))
        constraints.weighty = 1.0;
      else
        constraints.weighty = 0;

      // put in left component.
      if (!isRTL) {
        String printLabel = getLabel(i);

        m_labels[i] = addLabel(printLabel, gridbag, constraints);
        m_labels[i].setAlignment(2);
      } else if (m_isUpdateable) {
        m_valueFields[i] = (LWTextField) addValue(gridbag, constraints);
      } else {
        m_valueDisplay[i] = (MultiLineLabel) addValue(gridbag, constraints);

        if (m_font != null)
          m_valueDisplay[i].setFont(boldfont);
      }

      // LEFT-RIGHT SEPARATOR ===================================================
      constraints.insets.left = 10;
      constraints.insets.right = 6;

      if (!isRTL)
        constraints.weightx = 1.0;
      else
        constraints.weightx = 0;

      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      // REMAINDER ends the row after the right component so each property starts a new row.
      constraints.gridwidth = GridBagConstraints.REMAINDER;

      // put in right component.
      if (!isRTL) {
        if (m_isUpdateable) {
          m_valueFields[i] = (LWTextField) addValue(gridbag, constraints);
        } else {
          m_valueDisplay[i] = (MultiLineLabel) addValue(gridbag, constraints);

          if (m_font != null)
            m_valueDisplay[i].setFont(boldfont);
        }
      } else {
        String printLabel = getLabel(i);

        m_labels[i] = addLabel(printLabel, gridbag, constraints);
        m_labels[i].setAlignment(1);
      }
    } // end of main for loop

    m_scrollBox = new ScrollBox(m_innerPanel, 0, 0);

    LWContainer panelbox = new LWContainer(new BorderLayout());
    panelbox.add(m_scrollBox, "Center");

    return panelbox;
  }

  private LWLabel addLabel(String text, GridBagLayout gridbag,
                           GridBagConstraints constraints) {
    LWLabel l = null;

    if (text != null)
      l = new LWLabel(text);
    else
      l = new LWLabel();

    gridbag.setConstraints(l, constraints);
    m_innerPanel.add(l);

    return l;
  }

  private Component addValue(GridBagLayout gridbag,
                             GridBagConstraints constraints) {
    Component c;

    if (m_isUpdateable) {
      c = new LWTextField();
      gridbag.setConstraints(c, constraints);
      m_innerPanel.add(c);
    } else {
      c = new MultiLineLabel(m_wrapper, "");
      gridbag.setConstraints(c, constraints);
      m_innerPanel.add(c);
    }

    return c;
  }

  public void changeNumProperties(int numProperties) {
    // Arrays are reallocated only when growing; shrinking keeps the longer arrays and only loops
    // up to the new count.
    if (m_numProperties < numProperties) {
      m_numProperties = numProperties;

      m_labels = new LWLabel[m_numProperties];
      m_headers = new LWLabel[m_numProperties];

      if (m_isUpdateable)
        m_valueFields = new LWTextField[m_numProperties];
      else
        m_valueDisplay = new MultiLineLabel[m_numProperties];
    } else {
      // the existing arrays are kept when shrinking.
      m_numProperties = numProperties;
    }

    // layout the panel.
    remove(m_treePanel);
    // The panel is rebuilt from scratch, so all components are recreated and previous texts are
    // lost until updateData runs again.
    m_treePanel = layoutPanel();
    add(m_treePanel, "Center");

    // be sure to layout this panel.
    validate();
  }

  /**
   * Returns the label string for the <code>i</code>-th item in the
     * <code>values</code> array of the <code>TreeData</code> object.
   */
  public abstract String getLabel(TreeData data, int i);

  /**
   * Returns the value string for the <code>i</code>-th item in the
     * <code>values</code> array of the <code>TreeData</code> object.
   */
  public abstract String getValue(TreeData data, int i);

  /**
     * Wrapper API that does not pass the <code>TreeData</code>
   * parameter to getLabel(TreeData, int).
     */
  public String getLabel(int i) {
    return getLabel(null, i);
  }

  public String getHeader(TreeData data, int i) {
    return null;
  }

  /**
   * Wrapper API that does not pass the <code> TreeData</code> parameter.
     *
   * @param i - location of header.
     */
  public String getHeader(int i) {
    return getHeader(null, i);
  }

  // updateData method

  public void updateData(TreeData data) {
    // Hidden sheets are not updated; data set while invisible is not shown until updateData is
    // called again.
    if (isVisible()) {
      for (int i = 0; i < m_numProperties; i++) {
        // update the header if not null

        if (m_headers[i] != null)
          m_headers[i].setText(getHeader(data, i));

        // do the value component.

        if (m_isUpdateable)
          m_valueFields[i].setText(getValue(data, i));
        else {
          String valueString = getValue(data, i);
          // Null values display as empty text in read-only mode; editable fields receive the value
          // as returned.
          if (valueString == null)
            valueString = "";
          m_valueDisplay[i].setText(valueString);
        }
      } // end for loop
    }
  } // end updateData method

  public void setFont(Font font) {
    // bold the font for value
    Font labelfont = new Font(font.getName(), Font.BOLD, font.getSize());
    // Headers use bold two points larger than the given font; values use bold at the same size;
    // labels use the font as given.
    Font headerfont = new Font(font.getName(), Font.BOLD, font.getSize() + 2);

    for (int i = 0; i < m_numProperties; i++) {
      if (m_headers[i] != null)
        m_headers[i].setFont(headerfont);

      // make label font the parameter font
      m_labels[i].setFont(font);

      // make value component use labelfont
      if (!m_isUpdateable)
        m_valueDisplay[i].setFont(labelfont);
      else
        m_valueFields[i].setFont(labelfont);
    } // end for loop

    super.setFont(font);

    // layout the whole thing
    m_innerPanel.invalidate();
    validate();
    // Inner panel and scroll box are each invalidated and validated so the new font sizes reach
    // the scroll box layout.
    m_scrollBox.invalidate();
    validate();
  }

  /* public method setWrapper - Wrapper API */

  public void setWrapper(TextWrapper wrapper) {
    m_wrapper = wrapper;
    // Editable fields have no wrapper, so only read-only value labels are updated.
    if (!m_isUpdateable)
      for (int i = 0; i < m_numProperties; i++)
        m_valueDisplay[i].setTextWrapper(m_wrapper);
  }

  public boolean isUpdateable() {
    return m_isUpdateable;
  }

  //~ Instance fields --------------------------------------------------------

  private boolean m_isUpdateable = false;

  // the inner panel containing all sub components and the scrollbox where the inner panel sits.
  protected LWContainer m_innerPanel;
  protected ScrollBox m_scrollBox;

  // Client Components.
  protected LWLabel[] m_headers;
  protected LWLabel[] m_labels;
  protected LWTextField[] m_valueFields;
  protected MultiLineLabel[] m_valueDisplay;
  protected TextWrapper m_wrapper = NoWrapper.getTextWrapper();
}
