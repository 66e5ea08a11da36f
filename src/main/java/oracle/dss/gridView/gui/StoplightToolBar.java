/*
 * A Swing toolbar that lets a user pick a target (the selected cells, all data cells, or one
 * measure), type an unacceptable and a desirable threshold, choose three colors, and push them
 * into a UIGridView as stoplight formatting. The constructor first makes sure the grid has a
 * format model and loads the resource bundle, then builds the components, sets their strings and
 * loads the icon, in that order. The color choices report changes to propertyChange, which
 * rebuilds their RGB tooltips. The Go button and the Enter key in either threshold field call
 * apply, and a change of target clears both fields. apply checks the input, writes the colors to
 * the grid, calls GridViewFormatUtils.applyStoplightFormat and records what it applied so that an
 * identical repeat is skipped.
 */
package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.text.NumberTextField;
import oracle.bali.ewt.util.StringUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.gridView.ASFormatModel;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.GridViewFormatUtils;
import oracle.dss.gridView.UIGridView;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccess2;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;
import oracle.dss.util.QDR;
import oracle.dss.util.gui.FontButton;

/** 
 * This class lets a user select cells in the grid view and apply stoplight formatting 
 * to the chosen cells. The cells are highlighted with color to differentiate the level 
 * of acceptability. Cells can also be color-highlighted because their values are 
 * unacceptable.
 *  
 */

public class StoplightToolBar 
    extends  JToolBar 
    implements  ActionListener, PropertyChangeListener
{

    /**
     * Enables you to construct a StoplightToolBar for a grid view.
     * @param gridView the grid view to which stop/yellow/go formatting is to be 
     * applied.
     */
    public StoplightToolBar(UIGridView gridView) {
        // Creates an ASFormatModel bound to this grid when the grid has none, so the later
        // stoplight calls have a format model to work on.
        m_gridView = gridView;
        if (m_gridView.getFormatModel() == null)
            m_gridView.setFormatModel(new ASFormatModel(m_gridView));

        // The bundle must be loaded before installComponents, because that method reads tooltip
        // strings from m_bundle. setLocale loads the bundle for the grid's locale; otherwise the
        // default-locale bundle is used.
        if (gridView.getLocale() != null)
            setLocale(gridView.getLocale());
        else
            updateResourceBundle(null);

        // Order matters: installStrings writes into labels that installComponents creates. It also
        // sets the two fixed combo strings that refreshMeasureList places at indexes 0 and 1.
        installComponents();
        installStrings();
        installIcons();
    }

    /**
     * Keeps m_bundle in step with the component locale. Labels set earlier are not re-read here;
     * only later lookups, such as tooltips and dialog texts, use the new bundle.
     */
    public void setLocale(Locale loc) {
        super.setLocale(loc);
        updateResourceBundle(loc);
    }
    
    public UIGridView getGridView() {
        return m_gridView;
    }

    /**
     * A null grid is stored and nothing else changes. For a real grid, the cached measure
     * dimension and last-applied index are reset and the measure list is rebuilt. Each color
     * choice is then loaded with the grid's own bad, warning and good colors. The constructor does
     * not call this method, so until it is called the choices show GridViewDefaultValues colors.
     */
    public void setGridView(UIGridView gridView) {
        m_gridView = gridView;

        if (m_gridView != null)
        {
            if (m_gridView.getFormatModel() == null)
                m_gridView.setFormatModel(new ASFormatModel(m_gridView));
            
            // createModel only overwrites m_measureDim when the first cell's QDR is non-null, so
            // without this reset a dimension from the previous grid could survive. Setting
            // m_currentIndex to -1 stops the next apply from being skipped as a repeat.
            m_measureDim = null;
            m_currentIndex = -1;
            refreshMeasureList();

        	// The grid stores colors as hex strings, which are turned into an int RGB for Color.
        	// When the color is not in the palette, the palette is replaced by the one
        	// FontButton.getNewColorPalette builds around it before the color is selected.
        	Color unacceptColor = new Color(DataviewUtils.hexStringToInt(m_gridView.getBadColor()));
        	if( !NewColorChoice.isColorInPalette( m_unacceptColor.getColorPalette(), unacceptColor ) )
    			m_unacceptColor.setColorPalette( FontButton.getNewColorPalette( m_unacceptColor.getColorPalette(), unacceptColor, false ) );
            m_unacceptColor.setSelectedColor(unacceptColor);
            m_unacceptColor.setCustomColorsEnabled(gridView.isCustomColorsEnabled());

        	Color acceptColor = new Color(DataviewUtils.hexStringToInt(m_gridView.getWarningColor()));
        	if( !NewColorChoice.isColorInPalette( m_acceptColor.getColorPalette(), acceptColor ) )
        		m_acceptColor.setColorPalette( FontButton.getNewColorPalette( m_acceptColor.getColorPalette(), acceptColor, false ) );
            m_acceptColor.setSelectedColor(acceptColor);
            m_acceptColor.setCustomColorsEnabled(gridView.isCustomColorsEnabled());

        	Color desireColor = new Color(DataviewUtils.hexStringToInt(m_gridView.getGoodColor()));
        	if( !NewColorChoice.isColorInPalette( m_desireColor.getColorPalette(), desireColor ) )
        		m_desireColor.setColorPalette( FontButton.getNewColorPalette( m_desireColor.getColorPalette(), desireColor, false ) );
            m_desireColor.setSelectedColor(desireColor);
            m_desireColor.setCustomColorsEnabled(gridView.isCustomColorsEnabled());
        }
    }    

    public void cleanup() {
    }	

    /**
     * Sets the HelpProvider for this toolbar.
     * @param helpProvider - the HelpProvider to set.
     */
	 public void setHelpProvider(HelpProvider helpProvider)
	 {
		 m_helpProvider = helpProvider;
	 }
	 
    /**
     * Gets the HelpProvider for this toolbar.
     * @return HelpProvider which is set.
     */
	 public HelpProvider getHelpProvider()
	 {
		 return m_helpProvider;
	 }
    
// ---------------------- PropertyChangeListener Procedure(s) ----------------------
    /**
     * Method called when a property is changed in one of the color choices
     */
    public void propertyChange(PropertyChangeEvent evt) {
    	
    	// Only "selectedColor" changes from the three color choices are handled; any other source
    	// or property returns early. The tooltip becomes the localized name, with its mnemonic
    	// marker stripped, followed by the palette pattern filled with red, green and blue. For
    	// example, choosing (255, 0, 0) for unacceptable formats the arguments {255, 0, 0} into
    	// STOPLIGHT.COLORPALETTETOOLTIP.
    	Object _src  = evt.getSource();    	
    	
    	if( !_src.equals( m_acceptColor    ) &&
			!_src.equals( m_unacceptColor  ) &&
			!_src.equals( m_desireColor    )  )
    		return;

    	// Checked after the source test, so property changes fired by setToolTipText below end
    	// here and do not run the tooltip logic again.
    	if( !evt.getPropertyName().equals("selectedColor") )
    		return;
    	String tooltipPattern = m_bundle.getString("STOPLIGHT.COLORPALETTETOOLTIP");
    	MessageFormat messageFormat = new MessageFormat(tooltipPattern);

    	if (_src.equals(m_unacceptColor))
    	{
    		Object[] unacceptArgs = {IntegerUtils.getInteger(m_unacceptColor.getSelectedColor().getRed()),
    				IntegerUtils.getInteger(m_unacceptColor.getSelectedColor().getGreen()),
    				IntegerUtils.getInteger(m_unacceptColor.getSelectedColor().getBlue())  };
    		String formatted = messageFormat.format(unacceptArgs);
    		m_unacceptColor.setToolTipText (StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.UNACCEPTABLE"))+" "+formatted);
    		m_unacceptColor.updateIconColor();
    	}
    	else if (_src.equals(m_acceptColor))
    	{
    		Object[] acceptArgs = {IntegerUtils.getInteger(m_acceptColor.getSelectedColor().getRed()),
    				IntegerUtils.getInteger(m_acceptColor.getSelectedColor().getGreen()),
    				IntegerUtils.getInteger(m_acceptColor.getSelectedColor().getBlue())  };
    		String formatted = messageFormat.format(acceptArgs);
    		m_acceptColor.setToolTipText (StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.ACCEPTABLE"))+" "+formatted);
    		m_acceptColor.updateIconColor();
    	}
    	else
    	{
    		Object[] desireArgs = {IntegerUtils.getInteger(m_desireColor.getSelectedColor().getRed()),
    				IntegerUtils.getInteger(m_desireColor.getSelectedColor().getGreen()),
    				IntegerUtils.getInteger(m_desireColor.getSelectedColor().getBlue())  };
    		String formatted = messageFormat.format(desireArgs);
    		m_desireColor.setToolTipText(StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.DESIRABLE"))+" "+formatted);
    		m_desireColor.updateIconColor();
    	}
    }
 
// ---------------------- ActionListener Procedure(s) ----------------------    
    /**
     * ActionPerformed - clears the values when the format selection changes
     * and applies the formatting on a click of the GO button
     * @param e provides source, along with other data.
     */
    public void actionPerformed(ActionEvent e) {
        // A new combo selection clears both threshold fields, so values typed for one target are
        // not carried to another. setSelectedIndex in refreshMeasureList can trigger this too. The
        // null test guards against events that arrive before the text fields are created.
        Object _src = e.getSource();
        if (_src instanceof JComboBox) {
       		if (m_desirable != null) {           	
                m_unacceptable.setText("");
                m_desirable.setText("");
            }
        } else if (_src instanceof JButton) {
            apply();
        }
    }

// ---------------------- Common Procedure(s) ----------------------    

    private void installComponents() 
    {
        // Measure
        m_formatLabel = new JLabel();
        m_formatLabel.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 5) );
        
        // This listener is registered before the text fields exist, which is why actionPerformed
        // tests m_desirable for null.
        m_format = new JComboBox();
        m_format.addActionListener(this);
        // MeasureListRenderer only delegates to the default rendering.
        m_format.setRenderer(new MeasureListRenderer());
        m_formatLabel.setLabelFor(m_format);

        // Unacceptable Value
        m_unacceptLabel = new JLabel();
        m_unacceptLabel.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 5) );
        
        try {
            m_unacceptable = new NumberTextField();
            // The fields parse BigDecimal values with decimals allowed, but apply reads their raw
            // text, so thresholds reach the formatting code as strings. The wrapped
            // ClassNotFoundException exists only because Class.forName declares it.
            m_unacceptable.setDataType(Class.forName("java.math.BigDecimal"));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        m_unacceptable.setHorizontalAlignment(SwingConstants.RIGHT);
        m_unacceptable.setDecimal(true);
        m_unacceptable.addActionListener(this);
        m_unacceptable.setMargin(new Insets(5, 5, 5, 5));
        // A preferred and maximum size of 90 by 25 keeps each field from stretching across the
        // toolbar.
        m_unacceptable.setMaximumSize(new Dimension(90, 25));
        m_unacceptable.setPreferredSize(new Dimension(90, 25));
        
        // Unacceptable Color
        m_unacceptColor = new NewColorChoice();        
        m_unacceptColor.setCustomColorsEnabled(m_gridView.isCustomColorsEnabled());
        
        // Initial colors come from GridViewDefaultValues rather than from the grid.
        Color color = new Color(DataviewUtils.hexStringToInt(GridViewDefaultValues.getBadColor()));
        if( !NewColorChoice.isColorInPalette( m_unacceptColor.getColorPalette(), color ) )
        	m_unacceptColor.setColorPalette( FontButton.getNewColorPalette( m_unacceptColor.getColorPalette(), color, false ) );
        
        m_unacceptColor.setSelectedColor( color );
        m_unacceptColor.updateIconColor();
        
        // The listener is added after the initial setSelectedColor, so the default selection does
        // not reach propertyChange. That is why the tooltip is built right here.
        m_unacceptColor.addPropertyChangeListener( this );
        
    	// This single MessageFormat also formats the acceptable and desirable tooltips below.
    	String tooltipPattern = m_bundle.getString("STOPLIGHT.COLORPALETTETOOLTIP");
    	MessageFormat messageFormat = new MessageFormat(tooltipPattern);
        Object[] unacceptArgs = {IntegerUtils.getInteger(m_unacceptColor.getSelectedColor().getRed()),
				IntegerUtils.getInteger(m_unacceptColor.getSelectedColor().getGreen()),
				IntegerUtils.getInteger(m_unacceptColor.getSelectedColor().getBlue())  };
		String formatted = messageFormat.format(unacceptArgs);    
		m_unacceptColor.setToolTipText( StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.UNACCEPTABLE"))+" "+formatted);
        
        // Acceptable
        m_acceptLabel = new JLabel();
        
        // Acceptable Color
        m_acceptColor = new NewColorChoice();
        m_acceptColor.setCustomColorsEnabled(m_gridView.isCustomColorsEnabled());
        
        color = new Color(DataviewUtils.hexStringToInt(GridViewDefaultValues.getWarningColor()));        
        if( !NewColorChoice.isColorInPalette( m_acceptColor.getColorPalette(), color ) )
        	m_acceptColor.setColorPalette( FontButton.getNewColorPalette( m_acceptColor.getColorPalette(), color, false ) );
        
        m_acceptColor.setSelectedColor(color);
        m_acceptColor.updateIconColor();
        
        // Default tool tip text
        Object[] acceptArgs = {IntegerUtils.getInteger(m_acceptColor.getSelectedColor().getRed()),
				IntegerUtils.getInteger(m_acceptColor.getSelectedColor().getGreen()),
				IntegerUtils.getInteger(m_acceptColor.getSelectedColor().getBlue())  };
        formatted = messageFormat.format(acceptArgs);
        m_acceptColor.setToolTipText( StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.ACCEPTABLE"))+" "+formatted );
        
        m_acceptColor.addPropertyChangeListener( this );
        
        // Desirable Value
        m_desireLabel = new JLabel();
        m_desireLabel.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 5) );
        
        try {
            m_desirable = new NumberTextField();
            m_desirable.setDataType(Class.forName("java.math.BigDecimal"));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        m_desirable.setHorizontalAlignment(SwingConstants.RIGHT);
        m_desirable.setDecimal(true);
        m_desirable.addActionListener(this);
        m_desirable.setMargin(new Insets(5, 5, 5, 5));
        m_desirable.setMaximumSize(new Dimension(90, 25));
        m_desirable.setPreferredSize(new Dimension(90, 25));
        
        // Desirable Color
        m_desireColor = new NewColorChoice();
        m_desireColor.setCustomColorsEnabled(m_gridView.isCustomColorsEnabled());
        
        color = new Color(DataviewUtils.hexStringToInt(GridViewDefaultValues.getGoodColor()));
        if( !NewColorChoice.isColorInPalette( m_desireColor.getColorPalette(), color ) )
        	m_desireColor.setColorPalette( FontButton.getNewColorPalette( m_desireColor.getColorPalette(), color, false ) );
        
        m_desireColor.setSelectedColor(color);
        m_desireColor.updateIconColor();
        Object[] desireArgs = {IntegerUtils.getInteger(m_desireColor.getSelectedColor().getRed()),
				IntegerUtils.getInteger(m_desireColor.getSelectedColor().getGreen()),
				IntegerUtils.getInteger(m_desireColor.getSelectedColor().getBlue())  };
		formatted = messageFormat.format(desireArgs);    

        m_desireColor.setToolTipText( StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.DESIRABLE"))+" "+formatted);
        
        m_desireColor.addPropertyChangeListener( this );
        
        // Go
        m_go = new JButton();
        m_go.setBorderPainted(true);
        // Clicks reach actionPerformed, whose JButton branch calls apply.
        m_go.addActionListener(this);
        
        // Place the components onto the toolbar
        add(m_formatLabel);
        add(m_format);
        addSeparator();        
        add(m_unacceptLabel);
        add(m_unacceptable);
        add(m_unacceptColor);
        addSeparator();        
        add(m_acceptLabel);
        add(m_acceptColor);
        addSeparator();        
        add(m_desireLabel);
        add(m_desirable);
        add(m_desireColor);
        addSeparator();        
        add(m_go);
        
        // Create keyadapter to detect the press of the ENTER key to process the apply
        m_keyAdapter = new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                   apply();
                }
            }
        };
        
        m_desirable.addKeyListener(m_keyAdapter);
        m_unacceptable.addKeyListener(m_keyAdapter);
    }

    /**
     * Sets the label texts and the two fixed combo entries. refreshMeasureList then rebuilds the
     * combo so entries 0 and 1 use these strings.
     */
    private void installStrings() {
        m_unacceptLabel.setText(m_bundle.getString("STOPLIGHTBAR.UNACCEPTABLE"));
        m_acceptLabel.setText(m_bundle.getString("STOPLIGHTBAR.ACCEPTABLE"));
        m_desireLabel.setText(m_bundle.getString("STOPLIGHTBAR.DESIRABLE"));
        m_formatStr = m_bundle.getString("STOPLIGHTBAR.FORMAT");
        m_selectedCellsStr = m_bundle.getString("STOPLIGHTBAR.SELECTEDCELLS");
        m_allDataCellsStr = m_bundle.getString("STOPLIGHTBAR.ALLDATACELLS");
        m_go.setText(m_bundle.getString("STOPLIGHTBAR.GO"));
        m_formatLabel.setText(m_formatStr);
        refreshMeasureList();
    }

    /**
     * Loads stop.gif relative to this class; it is the icon on the missing-value dialogs in apply.
     */
    private void installIcons() {
        try {
            m_stopIcon = new ImageIcon(
            ImageUtils.getImageResource(
                     Class.forName("oracle.dss.gridView.gui.StoplightToolBar"),
                                    "images/stop.gif"));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * With no locale, ResourceBundle.getBundle resolves against the default locale.
     */
    private void updateResourceBundle(Locale loc) {
        if (loc != null)
            m_bundle =
                ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle",
                                         loc);
        else
            m_bundle =
                ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
    }
    
    /**
     * Rebuilds the combo: index 0 is selected cells, 1 is all data cells, and 2 onward are
     * measures. The first measure is selected when one exists. The maximum width is the widest
     * item text in the combo's font, capped at 550, plus 30. For example, a longest label of 620
     * pixels gives 580, and one of 200 pixels gives 230. The minimum width stays 100.
     */
    public void refreshMeasureList() {
        m_model = createModel();
        m_format.setModel(m_model);

        if (m_format.getItemCount() > 2) 
            m_format.setSelectedIndex(2);
        
        int _largest = -1;
        for (int i=0; i<m_model.getSize(); i++) {
            Object _obj = m_model.getElementAt(i);
            String _str = _obj.toString();
            int _width = m_format.getFontMetrics(m_format.getFont()).stringWidth(_str);
            if (_width > _largest) {
                _largest = _width;
            }
        }

        if (_largest > 550)
            _largest = 550;
        
        m_format.setMaximumSize(new Dimension(_largest+30, 25));
        m_format.setMinimumSize(new Dimension(100, 25));
        m_format.repaint();
    }

    /**
     * The measure dimension comes from the QDR of cell (0,0,0). An empty name is treated as none,
     * and any exception is swallowed, leaving m_measureDim unchanged. Combo entry i+2 is meant to
     * label the measure value at m_measureVector index i, which apply relies on.
     */
    private DefaultComboBoxModel createModel() {
        DefaultComboBoxModel _model = new DefaultComboBoxModel();
        
        _model.addElement(m_selectedCellsStr);
        _model.addElement(m_allDataCellsStr);
        
        try {
            QDR qdr = m_gridView.getModel().getDataAccess().getValueQDR(0,0,0);
            if (qdr != null) {
                m_measureDim = qdr.getMeasureDim();
            }
            if (m_measureDim != null && m_measureDim.equals("")) {
                m_measureDim = null;
            }            
        } catch (Exception e) {}        

        // For view type 0, measure values and short names are read as members of the measure
        // dimension through getDimMembers. Null short names are not added to the combo.
        if (m_gridView.getViewType() == 0) {
            m_measureVector = getDimMembers(m_measureDim, "value");
            Vector measures = getDimMembers(m_measureDim, "shortName");
            if (measures != null) {
                for (int i=0; i<measures.size(); i++) {
                    Object _measureObj = measures.elementAt(i);
                    String _measure = (_measureObj != null) ? _measureObj.toString() : null; 
                    if (_measure != null)
                        _model.addElement(_measure);
                }
            }
        } else {
            // For other view types, labels and values come in pairs, either from the layout access
            // of a LayoutContext data source or from GridViewFormatUtils.getMeasures. Each combo
            // entry is added together with its value, so the indexes stay aligned.
            if (m_gridView.getDataSource() instanceof LayoutContext) {
                LayoutAccess access = ((LayoutContext)m_gridView.getDataSource()).createLayoutAccess();
                String[] measures = access.getMeasures("value");
                String[] measureLabels = access.getMeasures("shortName");
                m_measureVector = new Vector();
                for(int i=0; i < measures.length; i++) {
                    _model.addElement(measureLabels[i]);
                    m_measureVector.add(measures[i]);
                }
            } else {
                List measureValues = GridViewFormatUtils.getMeasures(m_gridView.getModel().getDataAccess(),"value");
                List measureShortNames = GridViewFormatUtils.getMeasures(m_gridView.getModel().getDataAccess(),"shortName");
                m_measureVector = new Vector();
                for(int i=0; i < measureValues.size(); i++) {
                    _model.addElement(measureShortNames.get(i));
                    m_measureVector.add(measureValues.get(i));
                }
            }
        }
        return _model;
    }

    // Apply the stoplight formatting
    protected boolean apply() {
        // Both thresholds are required. When both are empty the dialog lists both missing-value
        // lines; otherwise it lists only the one that is missing. Every failure returns false
        // without touching the grid.
        String _unaccept = m_unacceptable.getText();
        String _desire = m_desirable.getText();
        
        // Check For Missing Values
        if (_unaccept == null || _unaccept.equals("")) {
            if (_desire == null || _desire.equals("")) {
                JOptionPane.showMessageDialog(this, 
                    m_bundle.getString("STOPLIGHT.MISSINGVALUE")+"\n\n"+
                    m_bundle.getString("STOPLIGHT.MISSINGVALUEU")+"\n"+
                    m_bundle.getString("STOPLIGHT.MISSINGVALUED")
                    , m_bundle.getString("STOPLIGHT.MISSINGTITLE"), JOptionPane.ERROR_MESSAGE , m_stopIcon);
                return false;			
            }
            JOptionPane.showMessageDialog(this, 
                m_bundle.getString("STOPLIGHT.MISSINGVALUE")+"\n\n"+
                m_bundle.getString("STOPLIGHT.MISSINGVALUEU")
                , m_bundle.getString("STOPLIGHT.MISSINGTITLE"), JOptionPane.ERROR_MESSAGE , m_stopIcon);
            return false;
        } else if (_desire == null || _desire.equals("")) {
            JOptionPane.showMessageDialog(this, 
                m_bundle.getString("STOPLIGHT.MISSINGVALUE")+"\n\n"+
                m_bundle.getString("STOPLIGHT.MISSINGVALUED")
                , m_bundle.getString("STOPLIGHT.MISSINGTITLE"), JOptionPane.ERROR_MESSAGE , m_stopIcon);
            return false;
        }
        
        // Equal Values Is Possible
        boolean _desireGreater = true;
        // Thresholds are compared as text, so "10" and "10.0" do not open the dialog. Only
        // identical text asks the user which side is desirable. Cancelling aborts the apply, and a
        // desirable value of 1 sets _desireGreater to false; otherwise it stays true.
        if (_unaccept.equals(_desire)) {
            Frame _parent = JOptionPane.getFrameForComponent(this);
            StoplightThresholdDialog _dialog = new StoplightThresholdDialog(_parent, m_gridView.getLocale(), _unaccept);
            _dialog.setHelpProvider(getHelpProvider());
            if (_dialog.runDialog()) {
                if (_dialog.getDesirableValue() == 1)
                    _desireGreater = false;
            } else {       
                return false; 
            }
        }
        
        // The index selects the target: 0 is the selection, 1 is all data cells, and 2 or more is
        // the measure at m_measureVector[index-2]. For example, index 4 formats the measure at
        // vector index 2.
        int _index = m_format.getSelectedIndex();
        
        Color _unacceptColor = m_unacceptColor.getSelectedColor();
        Color _acceptColor = m_acceptColor.getSelectedColor();
        Color _desireColor = m_desireColor.getSelectedColor();
        
        // Unless the target is the selected cells, if the values, direction, target and colours
        // match the last successful apply, it returns false and nothing is reapplied. On the first
        // call the stored values are null, so this check cannot match.
        if (_index != 0 &&
            _desireGreater == m_currentDesireGreater &&
            _unaccept.equals(m_currentUnacceptValue) &&
            _desire.equals(m_currentDesireValue) && 
            m_currentIndex == _index && 
            _unacceptColor.equals(m_currentUnacceptColor) &&
            _acceptColor.equals(m_currentAcceptColor) &&
            _desireColor.equals(m_currentDesireColor)) 
        {
            return false;
        }
            
        // The colors are stored on the grid before any formatting. With target 0 and no selected
        // object, they are still stored and true is returned.
        m_gridView.setBadColor(
        		GridViewFormatUtils.getColorValue(m_unacceptColor.getSelectedColor()));
        m_gridView.setWarningColor(
        		GridViewFormatUtils.getColorValue(m_acceptColor.getSelectedColor()));
        m_gridView.setGoodColor(
        		GridViewFormatUtils.getColorValue(m_desireColor.getSelectedColor()));
                
        // Cell Formatting
        if (_index == 0) {
            if (m_gridView.getSelectedObject() != null) {
                GridViewFormatUtils.applyStoplightFormat(m_gridView, _unaccept, _desire, 
                                                   _desireGreater);
            }
        // All Data Cell Formatting
        } else if (_index == 1) {
            // Passing null as the measure applies the thresholds to all data cells, while the
            // three-argument form above formats the current selection.
            GridViewFormatUtils.applyStoplightFormat(m_gridView, _unaccept, _desire, null, 
                                               _desireGreater);
        // Measure Formatting	             
        } else {
            GridViewFormatUtils.applyStoplightFormat(m_gridView, _unaccept, _desire, 
                                               m_measureVector.elementAt(_index-2).toString(), 
                                               _desireGreater);
        }
        
        // Records this apply for the repeat check above.
        m_currentUnacceptColor = _unacceptColor;
        m_currentAcceptColor = _acceptColor;
        m_currentDesireColor = _desireColor;
        m_currentUnacceptValue = _unaccept;
        m_currentDesireValue = _desire;
        m_currentDesireGreater = _desireGreater;
        m_currentIndex = _index;

        return true;
    }
    
    /**
     * Returns the distinct values of one metadata type (for example "value" or "shortName") for
     * the members of a dimension, or null when the dimension is null, nothing is found or any
     * exception occurs.
     */
    protected Vector getDimMembers(String dimension, String type)
    {
        if (dimension == null) return null;
        
        try
        {
            Vector members = new Vector();
            int startslice = 0;
            
            DataAccess dataAccess = m_gridView.getModel().getDataAccess();
            
            if (dataAccess instanceof DataAccess2)
            {
            	// For DataAccess2, fetches the metadata with start 0 and count -1 and takes the
            	// first element of each non-empty row. This list is returned even when empty and
            	// is not de-duplicated.
            	List list = ((DataAccess2) dataAccess).getUniqueMemberMetadata(dimension, new String[] {type}, 0, -1);
            	if (list != null)
            	{
            		for (int i = 0; i < list.size(); ++i)
            		{
            			if ((list.get(i) != null) && (((Object[]) list.get(i)).length > 0))
            				members.addElement(((Object[]) list.get(i))[0]);
            		}

            		return members;
            	}
            }
            
            // Otherwise, walks every edge and layer looking for the layer whose "dimName" matches,
            // then reads members along that edge.
            for (int i = 0; i < dataAccess.getEdgeCount(); ++i)
            {
                int layerCount = dataAccess.getLayerCount(i);
                for (int j = 0; j < layerCount; ++j)
                {
                    Object dimObj = dataAccess.getLayerMetadata(i, j, "dimName");
                    
                    String dim = null;
                    if (dimObj != null)
                        dim = dimObj.toString();
                
                    if (dim != null && dimension.equals(dim))
                    {
                        int endslice = dataAccess.getEdgeExtent(i);
                        startslice = 0;
                        // Steps through slices by member extent. On an edge of extent 6 whose
                        // members span 2, 1 and 3 slices, it visits slices 0, 2 and 3 and stops at
                        // 6. Only members whose start layer is j are read, and repeated strings
                        // are skipped.
                        while (startslice != endslice)
                        {
                            if (dataAccess.getMemberStartLayer(i, j, startslice) == j)
                            {
                                Object objValue = dataAccess.getMemberMetadata(i, j, startslice, type);
                                String value = null;
                                if (objValue != null)
                                    value = objValue.toString();
                                
                                if ((value != null) && (members.indexOf(value) == -1))
                                    members.addElement(value);
                            }
                            
                            startslice += dataAccess.getMemberExtent(i, j, startslice);
                        }
                    }
                }
            }
            
            if (members.size() > 0) return members;
        } catch (Exception e) {}
        
        return null;
    }
    
    static class MeasureListRenderer extends DefaultListCellRenderer
    {
        /** 
         * Return a component that has been configured to display the specifed
         * value.
         *
         * @param list The JList we're painting.
         * @param value The value returned by list.getModel().
         * @param index Index into the list.
         * @param isSelected Whether or not this rendering of this cell is selected.
         * @param cellHasFocus Is the cell and list has focus?
         *
         * @return A component whose paint() method will display the specific value.
         */
        public Component getListCellRendererComponent(JList list, Object value, 
                                                      int index, boolean isSelected,
                                                      boolean cellHasFocus) 
        {
            // let the superclass configure the component
            super.getListCellRendererComponent(list,value, index, isSelected, cellHasFocus);
            // Returns itself after the default configuration, so items show their plain toString
            // text.
            return this;
        }
    }

    /**
     * The grid view receiving the formatting; all colors, measures and data access are read from
     * it.
     */
    private UIGridView m_gridView;

    /**
     * Combo index of the last successful apply; -1 means nothing has been applied since
     * construction or since setGridView.
     */
    private int m_currentIndex = -1;
    
    /**
     * Name of the measure dimension taken from the first data cell, or null when there is none.
     */
    private String m_measureDim;
    /**
     * Measure values, where element i belongs to combo entry i+2; apply passes the selected one to
     * the formatter.
     */
    private Vector m_measureVector;
    
    private ResourceBundle m_bundle;
    
    private JLabel m_formatLabel;
    private JComboBox m_format;

    /**
     * Model built by createModel and installed on m_format by refreshMeasureList.
     */
    private DefaultComboBoxModel m_model;
    
    private NumberTextField m_unacceptable;
    private NumberTextField m_desirable;
    private JLabel m_unacceptLabel;
    private JLabel m_acceptLabel;
    private JLabel m_desireLabel;

    private NewColorChoice m_unacceptColor;
    private NewColorChoice m_acceptColor;
    private NewColorChoice m_desireColor;
    
    private JButton m_go;
    
    private String m_formatStr;
    private String m_selectedCellsStr;
    private String m_allDataCellsStr;
    
    /**
     * These six fields hold the thresholds, direction and colors of the last successful apply, for
     * its repeat check.
     */
    private Color m_currentUnacceptColor;
    private Color m_currentAcceptColor;
    private Color m_currentDesireColor;
    private String m_currentUnacceptValue;
    private String m_currentDesireValue;
    private boolean m_currentDesireGreater;
    
    /**
     * Shared by both threshold fields so that Enter runs apply.
     */
    private KeyAdapter m_keyAdapter;
    
    /**
     * Icon shown on the missing-value dialogs.
     */
    private ImageIcon m_stopIcon;
    
    /**
     * Passed to StoplightThresholdDialog when equal thresholds need a direction.
     */
    private HelpProvider m_helpProvider;
}
