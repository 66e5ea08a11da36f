/*
 * Builds a Swing panel for creating or editing a stoplight format, which colors grid cells in
 * three bands (unacceptable, acceptable, desirable) split by two thresholds. The constructor lays
 * out the controls and fills a combo whose first two entries mean all data and selected cells and
 * whose later entries are measures. It then either loads the thresholds and cell scope from a
 * given UIFormat or asks the grid view's format model for a new one. The combo listener, the
 * specify-cells dialog and key releases in the threshold fields keep the UIFormat's discriminator,
 * the range label and the two preview strips in step. Callers run apply() to validate, then
 * getUIFormat() or applyStoplightFormat() to write the name, thresholds, colors and scope back;
 * the specify-cells button relies on the FormatsPanel passed to setFormatsPanel.
 */
package oracle.dss.gridView.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.text.NumberTextField;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.dss.gridView.ASFormatModel;
import oracle.dss.gridView.GridViewFormatUtils;
import oracle.dss.gridView.UIFormat;
import oracle.dss.gridView.UIGridView;
import oracle.dss.rules.discriminator.CompositeDiscriminator;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.rules.discriminator.QDRDiscriminator;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAccess2;
import oracle.dss.util.LayoutAccess;
import oracle.dss.util.LayoutContext;
import oracle.dss.util.QDR;
import oracle.dss.util.help.HelpContext;

/**
 * Listens to key releases from the two threshold fields, to actions from the specify-cells and
 * edit-colors buttons, and to item events from the measure combo.
 */
public class StoplightPanel extends JPanel implements KeyListener, ActionListener, ItemListener
{
  /**
   * New-format mode: with no format passed, _initialize asks the format model for a fresh
   * stoplight format, so a missing model is first replaced by an ASFormatModel.
   */
  public StoplightPanel(Dialog parent, UIGridView gridView)
  {
    m_parent = parent;
    m_gridView = gridView;
    if (gridView.getFormatModel() == null)
      gridView.setFormatModel(new ASFormatModel(gridView));
    _initialize(gridView);
  }

  /**
   * A non-null format puts the panel in edit mode; its discriminator and value condition seed the
   * combo and threshold fields.
   */
  public StoplightPanel(Dialog parent, UIGridView gridView, UIFormat format)
  {
    m_parent = parent;
    m_gridView = gridView;
    m_uiFormat = format;
    if (gridView.getFormatModel() == null)
      gridView.setFormatModel(new ASFormatModel(gridView));
    _initialize(gridView);
  }

  /**
   * Also seeds the three swatch colors; the other constructors leave them null, so the swatches
   * start with no color.
   */
  public StoplightPanel(Dialog parent, UIGridView gridView, UIFormat format, Color badColor, Color warningColor, Color goodColor)
  {
    m_parent = parent;
    m_gridView = gridView;
    m_uiFormat = format;
    if (gridView.getFormatModel() == null)
      gridView.setFormatModel(new ASFormatModel(gridView));
    m_goodColor = goodColor;
    m_badColor = badColor;
    m_warningColor = warningColor;
    _initialize(gridView);
  }

  /**
   * Locale and bundle must be set first because every label below reads m_bundle; setLocale runs
   * here before the threshold fields exist, so it skips its field updates.
   */
  private void _initialize(UIGridView gridView)
  {
    if (gridView.getLocale() != null)
      setLocale(gridView.getLocale());
    else
      updateResourceBundle(null);

    // Picks the number format that loaded thresholds are written with; this repeats what setLocale
    // just did in the first branch.
    if (gridView.getLocale() != null)
      m_numberFormat = NumberFormat.getInstance(gridView.getLocale());
    else
      m_numberFormat = NumberFormat.getInstance();
    // Grouping is off so a loaded threshold such as 12345.5 is written into the field as 12345.5
    // rather than 12,345.5.
    m_numberFormat.setGroupingUsed(false);

    // main panel
    JPanel _mainPanel = new JPanel();
    // Grid rows: 0–1 format name, 3–4 cell scope, 7–11 thresholds with swatches, 12–14 the
    // description preview and glue.
    _mainPanel.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();

    // first interior panel
    c.insets = new Insets(2,2,3,2);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.ipadx = 0;
    c.ipady = 0;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.gridx = 0; c.gridy = 0;
    c.gridwidth = 6; c.gridheight = 1;

    JLabel _optionsLabel = new JLabel();
    setLabelText(_optionsLabel, m_bundle.getString("STOPLIGHT.SPECIFYOPTIONS"));
    _mainPanel.add(_optionsLabel, c);

    c.gridy = 1;
    c.gridwidth = 1;

    JLabel _formatLabel = new JLabel();
    setLabelText(_formatLabel, m_bundle.getString("STOPLIGHT.FORMATNAME"));
    _mainPanel.add(_formatLabel, c);

    c.gridx = 1;
    c.gridwidth = 5;
    // The name field takes almost all spare width since its weight is far larger than the others
    // in this row.
    c.weightx = 10.0;
    c.insets = new Insets(2,2,5,2);

    m_formatTextField = new JTextField();
    m_formatTextField.setEnabled(true);
    _formatLabel.setLabelFor(m_formatTextField);
    _mainPanel.add(m_formatTextField, c);

    // specify cells panel
    c.gridx = 0; c.gridy = 3;
    c.gridwidth = 6;
    c.weightx = 0.0;
    JLabel _cellsFormatLabel = new JLabel();
    setLabelText(_cellsFormatLabel, m_bundle.getString("STOPLIGHT.SPECIFYCELLS"));

    _mainPanel.add(_cellsFormatLabel, c);

    c.gridx = 0; c.gridy = 4; c.gridwidth = 1;
    c.weightx = 0.0;
    c.insets = new Insets(0,2,10,2);

    JLabel _applyFormatLabel = new JLabel();
    setLabelText(_applyFormatLabel, m_bundle.getString("STOPLIGHT.APPLYFORMAT"));
    _mainPanel.add(_applyFormatLabel, c);

    // createModel also sets m_measureDim and m_measureVector, which every later combo index
    // calculation depends on, so it must run before the combo is used.
    m_model = createModel();

    m_measureBox= new JComboBox(m_model);

    c.gridx = 1; c.gridwidth = 3;
    c.weightx = 1.0;
    _mainPanel.add(m_measureBox, c);

    c.gridx = 4; c.gridwidth = 1;
    c.weightx = 0.0;

    m_cellsButton = new JButton();
    m_cellsButton.setAlignmentX(0.0f);
    m_cellsButton.setActionCommand("SPECIFYCELLS");
    m_cellsButton.addActionListener(this);
    setButtonText(m_cellsButton, m_bundle.getString("STOPLIGHT.SPECIFY"));
    // Starts disabled; the initialization below enables it in each branch except editing a format
    // whose unwrapped discriminator is not a QDRDiscriminator.
    m_cellsButton.setEnabled(false);
    _mainPanel.add(m_cellsButton, c);

    // set range panel
    c.gridx = 0; c.gridy = 7; c.gridwidth = 7;
    c.insets = new Insets(2,2,3,2);

    JLabel _rangeLabel = new JLabel();
    setLabelText(_rangeLabel, m_bundle.getString("STOPLIGHT.SPECIFYTHRESHOLDS"));
    _mainPanel.add(_rangeLabel, c);

    c.gridy = 8; c.gridwidth = 1;
    c.weightx = 0.0;

    JLabel _unacceptLabel = new JLabel();
    setLabelText(_unacceptLabel, m_bundle.getString("STOPLIGHT.UNACCEPTABLE"));
    _mainPanel.add(_unacceptLabel, c);

    c.gridx = 1; c.gridwidth = 2;
    c.weightx = 1.0;

    // Signed decimal field typed as Double; the key listener lets keyReleased refresh the range
    // label and preview on every edit.
    m_unacceptTextField = new NumberTextField();
    m_unacceptTextField.setDataType(Double.class);
    m_unacceptTextField.setSigned(true);
    m_unacceptTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    m_unacceptTextField.setDecimal(true);
    m_unacceptTextField.addKeyListener(this);
    _unacceptLabel.setLabelFor(m_unacceptTextField);
    if (gridView.getLocale() != null)
      m_unacceptTextField.setLocale(gridView.getLocale());
    _mainPanel.add(m_unacceptTextField, c);

    c.gridx = 3; c.gridwidth = 1;
    c.weightx = 0.0;

    String tooltiptext = m_bundle.getString("STOPLIGHT.COLORPALETTETOOLTIP");
    // The swatch's tooltip is the mnemonic-free label text followed by the RGB pattern from the
    // shared tooltip string.
    m_unacceptColor = new ColorPanel(null, m_badColor, StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.UNACCEPTABLE")), tooltiptext);
    _mainPanel.add(m_unacceptColor, c);

    c.gridx = 0; c.gridy = 10; c.gridwidth = 1;

    JLabel _acceptLabel = new JLabel();
    setLabelText(_acceptLabel, m_bundle.getString("STOPLIGHT.ACCEPTABLE"));
    _mainPanel.add(_acceptLabel, c);

    c.gridx = 1; c.gridwidth = 2;
    c.weightx = 1.0;

    // A read-only JLabel, not an editable field: it shows the derived range between the two
    // thresholds, and its visibility tells both preview strips whether to draw three bands or two.
    m_acceptTextField = new JLabel(m_bundle.getString("STOPLIGHT.BETWEENINIT"));
    m_acceptTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    _acceptLabel.setLabelFor(m_acceptTextField);
    _mainPanel.add(m_acceptTextField, c);

    c.gridx = 3; c.gridwidth = 1;
    c.weightx = 0.0;
    m_acceptColor = new ColorPanel(null, m_warningColor, StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.ACCEPTABLE")), tooltiptext);
    _mainPanel.add(m_acceptColor, c);

    c.gridx = 0; c.gridy = 11; c.gridwidth = 1;

    JLabel _desireLabel = new JLabel();
    setLabelText(_desireLabel, m_bundle.getString("STOPLIGHT.DESIRABLE"));
    _mainPanel.add(_desireLabel, c);

    c.gridx = 1; c.gridwidth = 2;
    c.weightx = 1.0;

    m_desireTextField = new NumberTextField();
    m_desireTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    m_desireTextField.setSigned(true);
    m_desireTextField.setDataType(Double.class);
    m_desireTextField.setDecimal(true);
    m_desireTextField.addKeyListener(this);
    _desireLabel.setLabelFor(m_desireTextField);
    if (gridView.getLocale() != null)
      m_desireTextField.setLocale(gridView.getLocale());
    _mainPanel.add(m_desireTextField, c);

    c.gridx = 3; c.gridwidth = 1;
    c.weightx = 0.0;

    m_desireColor = new ColorPanel(null, m_goodColor, StringUtils.stripMnemonic(m_bundle.getString("STOPLIGHT.DESIRABLE")), tooltiptext);
    _mainPanel.add(m_desireColor, c);

    c.gridx = 4; c.gridwidth = 1;
    c.weightx = 0.0;

    m_editButton = new JButton();
    m_editButton.setActionCommand("EDITCOLORS");
    m_editButton.addActionListener(this);
    setButtonText(m_editButton, m_bundle.getString("STOPLIGHT.EDITCOLOR"));
    _mainPanel.add(m_editButton, c);

    c.gridx = 0; c.gridy = 12; c.gridwidth = 1;

    JLabel _descLabel = new JLabel();
    setLabelText(_descLabel, m_bundle.getString("STOPLIGHT.DESCRIPTION"));
    _mainPanel.add(_descLabel, c);

    // description panel with defaults set initially
    m_descTextPanel = new DescriptionTextPanel(this,
                        m_bundle.getString("STOPLIGHT.UNACCEPT"),
                        m_bundle.getString("STOPLIGHT.DESIRE"),
                        m_bundle.getString("STOPLIGHT.ACCEPT"));
    // The preview bar starts with the swatch colors and is only changed again through the
    // edit-colors dialog.
    m_descColorPanel = new DescriptionColorPanel(this, m_unacceptColor.getColor(), m_acceptColor.getColor(), m_desireColor.getColor());

    c.gridx = 0; c.gridy = 13; c.gridwidth = 7; c.gridheight = 2;
    c.weightx = 1.0;

    JPanel _descPanel = new JPanel();
    _descPanel.setBorder(BorderFactory.createLoweredBevelBorder());
    // Three equal rows: label text, color bar, and a strut that keeps the third row empty.
    _descPanel.setLayout(new GridLayout(3,1));
    _descPanel.add(m_descTextPanel);
    _descPanel.add(m_descColorPanel);
    _descPanel.add(Box.createVerticalStrut(1));

    _mainPanel.add(_descPanel, c);

    // glue panel
    c.gridy = 14;
    // The glue row takes all extra vertical space so the controls stay packed at the top.
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;
    _mainPanel.add(Box.createVerticalGlue(), c);

    // main stoplight panel
    setLayout(new BorderLayout());
    add(_mainPanel, BorderLayout.CENTER);

    // Utilize space better
    m_unacceptTextField.setPreferredSize(new Dimension(m_acceptTextField.getPreferredSize().width, m_unacceptTextField.getPreferredSize().height));
    m_desireTextField.setPreferredSize(new Dimension(m_acceptTextField.getPreferredSize().width, m_desireTextField.getPreferredSize().height));

    // Initialize values
    if (m_uiFormat != null)
    {
      // Edit mode: the combo selection and cells button follow the existing discriminator.
      m_editMode = true;
      // initialize range
      if (m_uiFormat.getDiscriminator() != null)
      {
        Discriminator disc = m_uiFormat.getDiscriminator();

        // Unwraps composites with condition operator 0: first take the right side, then if that is
        // again such a composite take its left side. For example Composite(A, Composite(Q, B))
        // yields Q.
        if (disc instanceof CompositeDiscriminator && ((CompositeDiscriminator)disc).getCondOperator() == 0)
          disc = ((CompositeDiscriminator)disc).getRight();
        if (disc instanceof CompositeDiscriminator && ((CompositeDiscriminator)disc).getCondOperator() == 0)
          disc = ((CompositeDiscriminator)disc).getLeft();

        if (disc != null && disc instanceof QDRDiscriminator)
        {
          m_cellsButton.setEnabled(true);
          QDR qdr = ((QDRDiscriminator)disc).getQDR();
          if (qdr != null)
          {
            // Maps the QDR to a combo entry: index 0 all cells, 1 selected cells, measure i at i +
            // 2. A single member found at position 3 of m_measureVector selects index 5; a member
            // not in the vector gives -1 + 2 = 1, selected cells.
            if (qdr.size() == 0)
              m_measureBox.setSelectedIndex(0); // All Cells
            else if (qdr.size() == 1 && qdr.getDimMember(m_measureDim) != null)
            {
              // a single measure ...
              m_measureBox.setSelectedIndex((m_measureVector.indexOf(qdr.getDimMember(m_measureDim).getData().toString())) + 2);
            }
            else
              m_measureBox.setSelectedIndex(1); // Selected Cells
          }
        }
        else
        {
          // edit but not from "Selected Cells"
          m_cellsButton.setEnabled(false);
        }
      }
      else
      {
        // no discriminator: all data, cellsButton is enabled
        m_measureBox.setSelectedIndex(0);
        m_cellsButton.setEnabled(true);
      }

      // Thresholds are cast to Double and written through m_numberFormat; the range label is
      // refreshed only after both fields are filled so it compares the final pair.
      if (m_uiFormat.getValueCondition() != null)
      {
        Double val = (Double)m_uiFormat.getValueCondition().getGoodThreshold();
        m_desireTextField.setText(m_numberFormat.format(val.doubleValue()));
        val = (Double)m_uiFormat.getValueCondition().getBadThreshold();
        m_unacceptTextField.setText(m_numberFormat.format(val.doubleValue()));
        updateAcceptTextField();

        // The description panel gets both the display text and the parsed number, which it uses to
        // order the labels.
        m_descTextPanel.setUnacceptable(m_unacceptTextField.getText(), m_unacceptTextField.getNumber());
        m_descTextPanel.setDesirable(m_desireTextField.getText(), m_desireTextField.getNumber());
      }

    }
    else
    {
      // New mode: the format model is non-null here because each constructor installs one.
      m_editMode = false;
      // create new UIFormat, assume value based
      m_uiFormat = gridView.getFormatModel().createStoplightFormat();
      m_cellsButton.setEnabled(true);
      // select the first measure if there is one
      if (m_measureBox.getItemCount() > 2)
      {
        m_measureBox.setSelectedIndex(2);

        QDRDiscriminator qdrDisc = new QDRDiscriminator(new QDR(m_measureDim, m_measureDim, m_measureVector.elementAt(m_measureBox.getSelectedIndex() - 2).toString()), 4);
        m_uiFormat.setDiscriminator(qdrDisc);
      }
    }

    // The item listener is attached only after this, so the setSelectedIndex calls during
    // initialization do not overwrite the discriminator just loaded or created.
    m_formatTextField.setText(m_uiFormat.getName());
    // listen for selection events to update QDR
    m_measureBox.addItemListener(this);
  }

  /**
   * Rewrites the discriminator from the combo: a measure entry builds a QDR on that member, all
   * data (or selected cells with no discriminator yet) builds a QDR on the measure dimension
   * alone, otherwise the stored selection discriminator is used. It fires for both deselection and
   * selection, but each run reads only the current index, so the result is the same.
   */
  public void itemStateChanged(ItemEvent evt)
  {
    if(m_measureBox.getSelectedIndex() > 1)
    {
      QDRDiscriminator qdrDisc = new QDRDiscriminator(new QDR(m_measureDim, m_measureDim, m_measureVector.elementAt(m_measureBox.getSelectedIndex() - 2).toString()), 4);
      m_uiFormat.setDiscriminator(qdrDisc);
    }
    else if(m_measureBox.getSelectedIndex() == 0 || m_uiFormat.getDiscriminator() == null)
    {
      // All Data selected
      QDRDiscriminator qdrDisc = new QDRDiscriminator(new QDR(m_measureDim), 4);
      m_uiFormat.setDiscriminator(qdrDisc);
    }
    else
    {
      // Selected Cells
      m_uiFormat.setDiscriminator(m_selectionDisc);
    }
  }

  /**
   * Only JButton sources are handled; the action command picks the dialog to open.
   */
  public void actionPerformed(ActionEvent evt)
  {
    // button click
    if (evt.getSource() instanceof JButton)
    {
      String _cmd = evt.getActionCommand();
      if ("EDITCOLORS".equals(_cmd))
      {
        // launch edit colors dialog
        StoplightColorDialog _dialog = new StoplightColorDialog(m_parent, m_gridView, m_unacceptColor.getColor(),
                                                                m_acceptColor.getColor(), m_desireColor.getColor());
        _dialog.setHelpProvider(m_helpProvider);
        boolean _flag = _dialog.runDialog();
        if (_flag)
        {
          m_unacceptColor.setColor(_dialog.getUnacceptableColor());
          m_acceptColor.setColor(_dialog.getAcceptableColor());
          m_desireColor.setColor(_dialog.getDesirableColor());

          // update preview panel
          m_descColorPanel.setUnacceptColor(_dialog.getUnacceptableColor());
          m_descColorPanel.setAcceptColor(_dialog.getAcceptableColor());
          // Desire is set last because only setDesireColor repaints the preview bar, so that one
          // repaint shows all three new colors.
          m_descColorPanel.setDesireColor(_dialog.getDesirableColor());
        }
      }
      else if ("SPECIFYCELLS".equals(_cmd))
      {
        // launch specify cells dialog
        RulesPanel _panel = m_formatsPanel.getStoplightRulesPanel(m_gridView, m_uiFormat.getDiscriminator());
        _panel.hideValueCondition();
        _panel.setHelpProvider(m_helpProvider);
        String _title = m_bundle.getString("STOPLIGHT.SPECIFYCELLSTITLE");
        StoplightCellsDialog _dialog = new StoplightCellsDialog(this, m_parent, _title, 7);
        _dialog.setResizable(true);
        // Content is set before the help provider because setHelpProvider applies the provider to
        // getContent().
        _dialog.setContent(_panel);
        _dialog.setHelpProvider(m_helpProvider);

        boolean _flag = _dialog.runDialog();
        if (_flag)
        {
          // reset discriminator on uiFormat
          Discriminator disc = _panel.getDiscriminator();
          m_uiFormat.setDiscriminator(disc);

          // adjust menu to measure selection
          QDR qdr = ((QDRDiscriminator)disc).getQDR();
          if (qdr != null)
          {
            if (qdr.size() == 0)
              m_measureBox.setSelectedIndex(0); // All Cells
            else if (qdr.size() == 1 && (qdr.getDimMember(m_measureDim) != null) &&
                     qdr.getDimMember(m_measureDim).getType() == 0)
            {
              // a single measure ...
              m_measureBox.setSelectedIndex((m_measureVector.indexOf(qdr.getDimMember(m_measureDim).getData().toString())) + 2);
            }
            else
            {
              // Stored before changing the index because the resulting itemStateChanged installs
              // m_selectionDisc as the discriminator for index 1.
              m_selectionDisc = disc;
              m_measureBox.setSelectedIndex(1); // Selected Cells
            }
          }
        }
      }
    }
  }

  /**
   * Key releases are used because by then the field text includes the typed character; the
   * description panel's parent is revalidated and repainted so both preview strips redraw.
   */
  public void keyReleased(KeyEvent evt)
  {
     Object _src = evt.getSource();

     // update description area with change to unacceptable/desirable
     if (_src == m_unacceptTextField)
     {
       String _unacceptText = m_unacceptTextField.getText();
       Number _unacceptNum = m_unacceptTextField.getNumber();
       updateAcceptTextField();
       m_descTextPanel.setUnacceptable(_unacceptText, _unacceptNum);
       m_descTextPanel.getParent().validate();
       m_descTextPanel.getParent().repaint();
     }
     else if (_src == m_desireTextField)
     {
       String _desireText = m_desireTextField.getText();
       Number _desireNum = m_desireTextField.getNumber();
       updateAcceptTextField();
       m_descTextPanel.setDesirable(_desireText, _desireNum);
       m_descTextPanel.getParent().validate();
       m_descTextPanel.getParent().repaint();
     }
  }

  /**
   * Rebuilds the range label from the two threshold texts. Equal texts, including both empty, hide
   * it and switch the preview to two bands; otherwise empty sides are replaced by placeholder
   * words and numeric sides are ordered low to high before being put into the between pattern.
   */
  private void updateAcceptTextField()
  {
    String _unacceptText = m_unacceptTextField.getText();
    String _desireText = m_desireTextField.getText();
    // equal thresholds: hide the acceptable range
    if (_unacceptText.equals(_desireText))
    {
      m_acceptTextField.setVisible(false);
    }
    else
    {
      Number _unacceptNum = null;
      Number _desireNum = null;
      if (!m_acceptTextField.isVisible())
        m_acceptTextField.setVisible(true);

      if (_unacceptText.equals(""))
        _unacceptText = m_bundle.getString("STOPLIGHT.UNACCEPT");
      else
        _unacceptNum = m_unacceptTextField.getNumber();

      if (_desireText.equals(""))
        _desireText = m_bundle.getString("STOPLIGHT.DESIRE");
      else
        _desireNum = m_desireTextField.getNumber();

      // Keeps the lower value first: unacceptable 80 and desirable 20 format as the range from 20
      // to 80.
      if (_unacceptNum != null && _desireNum != null &&
          _unacceptNum.doubleValue() > _desireNum.doubleValue())
      {
        String _temp = _unacceptText;
        _unacceptText = _desireText;
        _desireText = _temp;
      }

      String _text = MessageFormat.format(m_bundle.getString("STOPLIGHT.BETWEEN"), new Object[] {_unacceptText, _desireText});
      // update tooltip
      m_acceptTextField.setToolTipText(_text);

      // Before layout the label width is 0, so the width of its current text stands in as the
      // space available.
      int _width = m_acceptTextField.getWidth();
      if (_width == 0)
        _width = SwingUtilities.computeStringWidth(m_acceptTextField.getFontMetrics(m_acceptTextField.getFont()), m_acceptTextField.getText());
      int _req = SwingUtilities.computeStringWidth(m_acceptTextField.getFontMetrics(m_acceptTextField.getFont()), _text);

      // Too wide: first try the shorter form "low - high", then cut to the number of characters
      // that fit by average character width.
      if (_width < _req)
      {
        _text = _unacceptText + " - " + _desireText;
        _req = SwingUtilities.computeStringWidth(m_acceptTextField.getFontMetrics(m_acceptTextField.getFont()), _text);
        if (_width < _req)
        {
          // Example: width 60, required 120 for 12 characters gives 10 pixels per character, so 6
          // fit and the text becomes its first 3 characters plus "...". When 3 or fewer fit, the
          // text is left whole.
          int _per = _width / (_req / _text.length());

          if (_per > 3)
            _text = _text.substring(0, _per - 3) + "...";
        }
      }

      m_acceptTextField.setText(_text);
    }

    m_acceptTextField.validate();
  }

  /**
   * Unused; keyReleased does all key handling.
   */
  public void keyPressed(KeyEvent e) {}

  public void keyTyped(KeyEvent evt) {}

  /**
   * Shows the text without its mnemonic marker and sets the marked key as the button mnemonic.
   */
  private void setButtonText(AbstractButton button, String text)
  {
    button.setText(StringUtils.stripMnemonic(text));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  /**
   * The displayed mnemonic is the character right after the marker position in the raw text; with
   * no marker the label gets only the stripped text.
   */
  private void setLabelText(JLabel label, String text)
  {
    int _index = StringUtils.getMnemonicIndex(text);
    String _text = StringUtils.stripMnemonic(text);
    if (_index > -1) // there is a mnemonic
    {
      char _char = text.charAt(_index + 1);
      label.setDisplayedMnemonic(_char);
    }

    label.setText(_text);
  }

  /*****************************  INSTANCE METHODS  ******************************/

  private DefaultComboBoxModel createModel()
  {
    // Entries 0 and 1 are fixed (all data, selected cells); each later entry is a measure label
    // whose identifier sits at the same position minus 2 in m_measureVector.
    DefaultComboBoxModel _model = new DefaultComboBoxModel();

    _model.addElement(m_bundle.getString("STOPLIGHT.ALLDATA"));
    _model.addElement(m_bundle.getString("STOPLIGHT.SELECTED"));

    // attempt to get measure dim
    try
    {
      // The measure dimension comes from the QDR of cell (0,0,0); any failure leaves it null, and
      // an empty name is treated as null, so no measure entries are added.
      QDR qdr = m_gridView.getModel().getDataAccess().getValueQDR(0,0,0);
      if (qdr != null)
        m_measureDim = qdr.getMeasureDim();
      if (m_measureDim != null && m_measureDim.equals(""))
        m_measureDim = null;
    }
    catch(Exception e) {}

    // View type 0 lists members of the measure dimension; if no short names are found the model
    // keeps only the two fixed entries.
    if (m_gridView.getViewType() == 0)
    {
      if ( m_measureDim != null )
      {
        m_measureVector = getDimMembers(m_measureDim,"value");
        Vector measures = getDimMembers(m_measureDim, "shortName");
        if (measures == null)
          return _model;

        for (int i = 0; i < measures.size(); i++)
        {
          String _measure = measures.elementAt(i).toString();
          if (_measure != null)
            _model.addElement(_measure);
        }
      }
    }
    else if (m_gridView.getDataSource() instanceof LayoutContext)
    {
        // Layout path: the "value" and "shortName" arrays are read in parallel by index.
        LayoutAccess access = ((LayoutContext)m_gridView.getDataSource()).createLayoutAccess();
        String[] measures = access.getMeasures("value");
        String[] measureLabels =  access.getMeasures("shortName");
        m_measureVector = new Vector();
        for(int i = 0; i < measures.length; i++)
        {
          _model.addElement( measureLabels[i] );
          m_measureVector.add( measures[i] );
        }
    }
    else
    {
      // start at 0, used after the first 2 (All, Selected)
      List list = GridViewFormatUtils.getMeasures(m_gridView.getModel().getDataAccess(), "value");
      List list1 = GridViewFormatUtils.getMeasures(m_gridView.getModel().getDataAccess(), "shortName");
      m_measureVector = new Vector();
      for(int i = 0; i < list.size(); i++)
      {
        // As in the other two branches, the combo shows the "shortName" list while m_measureVector
        // keeps the "value" list.
        _model.addElement(list1.get(i));
        m_measureVector.add(list.get(i));
      }
    }

    return _model;
  }

  /**
   * Returns a vector of the members of the specified dimension, or null if none are found.
   */
  protected Vector getDimMembers(String dimension, String type)
  {
    // A null dimension yields null rather than an empty vector.
    if (dimension == null)
      return null;
      
    try
    {
      Vector members = new Vector();

      DataAccess dataAccess = m_gridView.getModel().getDataAccess();

      // With DataAccess2, the first column of each metadata row is taken; a non-null list returns
      // its members even when that vector is empty, unlike the edge walk, which returns null when
      // nothing is found.
      if (dataAccess instanceof DataAccess2)
      {
        // use the unique member metadata when it is available
        List list = ((DataAccess2)dataAccess).getUniqueMemberMetadata(dimension, new String[] {type}, 0, -1);
        if (list != null)
        {
          for (int i = 0; i < list.size(); i++)
            if (list.get(i) != null && ((Object[])list.get(i)).length > 0)
              members.addElement(((Object[])list.get(i))[0]);
          return members;
        }
      }

      // otherwise walk the edge layers for members of this dimension
      for (int i=0; i < dataAccess.getEdgeCount(); i++)
      {
      	int layerCount = dataAccess.getLayerCount(i);
      	int endslice = dataAccess.getEdgeExtent(i);

      	for (int j = 0; j < layerCount; j++)
      	{
      		Object dimObj = dataAccess.getLayerMetadata(i, j, "dimName");
      		String dim = null;
      		if (dimObj != null)
      			dim = dimObj.toString();
      		if (dim != null && dimension.equals(dim))
      		{
            // Steps by each member's extent until exactly the edge extent is reached; with extent
            // 6 and member extents 2, 1, 3 the slices visited are 0, 2 and 3.
            for (int startslice = 0; startslice != endslice; startslice += dataAccess.getMemberExtent(i, j, startslice))
            {
              // Only members starting at this layer are read, so a member spanning from another
              // layer is not picked up here.
              if (dataAccess.getMemberStartLayer(i, j, startslice) == j)
              {
                Object objValue = dataAccess.getMemberMetadata(i, j, startslice, type);
                String value = null;
                if (objValue != null)
                  value = objValue.toString();
                if (value != null && members.indexOf(value) == -1)
                  members.addElement(value);
              }
            }
          }
        }
      }

      // No members, or any exception above, gives null.
      if (members.size() > 0)
        return members;
    }
    catch (Exception e) { }

    return null;
  }

  /**
   * The copied selection discriminator is what itemStateChanged installs when selected cells is
   * chosen, until the specify-cells dialog replaces it.
   */
  protected void setFormatsPanel(FormatsPanel panel)
  {
    m_formatsPanel = panel;
    m_selectionDisc = m_formatsPanel.getSelectionDisc();
  }

  public void cleanup()
  {
  }

  // update to specified locale's resource bundle
  private void updateResourceBundle(Locale loc)
  {
    // A null locale loads the bundle for the default locale.
    if (loc != null)
      m_bundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle", loc);
    else
      m_bundle = ResourceBundle.getBundle("oracle.dss.gridView.gui.resource.GridviewGUIBundle");
  }

  /**
   * Besides the component locale, reloads the bundle and number format and passes the locale to
   * the three threshold controls; labels and buttons already built keep their text.
   */
  public void setLocale(Locale loc)
  {
    super.setLocale(loc);

    updateResourceBundle(loc);

    if (loc != null)
      m_numberFormat = NumberFormat.getInstance(loc);
    else
      m_numberFormat = NumberFormat.getInstance();
    m_numberFormat.setGroupingUsed(false);

    // update when locale becomes available
    if (m_acceptTextField != null)
    {
      m_acceptTextField.setLocale(loc);
      m_desireTextField.setLocale(loc);
      m_unacceptTextField.setLocale(loc);
    }
  }

  /**
   * Raw field text, which may be empty or a lone sign until getUIFormat rewrites it.
   */
  public String getUnacceptableThreshold()
  {
    return m_unacceptTextField.getText();
  }

  public String getDesirableThreshold()
  {
    return m_desireTextField.getText();
  }

  /**
   * Package-level; DescriptionTextPanel reads this flag from the format to label equal thresholds.
   */
  void setDesirableGreaterThanThreshold(boolean flag)
  {
    m_uiFormat.setDesirableGreaterThanThreshold( flag);
  }

  public Color getUnacceptableColor()
  {
    return m_unacceptColor.getColor();
  }

  public Color getAcceptableColor()
  {
    return m_acceptColor.getColor();
  }

  public Color getDesirableColor()
  {
    return m_desireColor.getColor();
  }

  /**
   * Writes name and thresholds into the panel's own UIFormat and returns that same instance. Both
   * texts must parse as numbers, or else both as dates; a mixed or invalid pair leaves the stored
   * thresholds unchanged.
   */
  public UIFormat getUIFormat()
  {
    // set name
    m_uiFormat.setName(m_formatTextField.getText());

    // a lone sign is treated as zero
    if (m_unacceptTextField.getText().equals("+") || m_unacceptTextField.getText().equals("-"))
      m_unacceptTextField.setText("0");

    if (m_desireTextField.getText().equals("+") || m_desireTextField.getText().equals("-"))
      m_desireTextField.setText("0");

    if (m_gridView.getFormatModel().isValidNumber(m_unacceptTextField.getText()) && m_gridView.getFormatModel().isValidNumber(m_desireTextField.getText()))
    {
      m_uiFormat.getValueCondition().setBadThreshold(m_unacceptTextField.getNumber());
      m_uiFormat.getValueCondition().setGoodThreshold(m_desireTextField.getNumber());
    }
    else if (m_gridView.getFormatModel().isValidDate(m_unacceptTextField.getText()) && m_gridView.getFormatModel().isValidDate(m_desireTextField.getText()))
    {
      m_uiFormat.getValueCondition().setBadThreshold(m_gridView.getFormatModel().toDate(m_unacceptTextField.getText()));
      m_uiFormat.getValueCondition().setGoodThreshold(m_gridView.getFormatModel().toDate(m_desireTextField.getText()));
    }
    return m_uiFormat;
  }

  /**
   * Only validates; nothing is written to the format. An empty name returns false silently; empty
   * thresholds show one error naming each missing side and focus that field. Non-numeric text
   * still passes here.
   */
  public boolean apply()
  {
    // verify inputs
    if (m_formatTextField.getText().equals(""))
    {
      return false;
    }
    else
    {
      String _badValue = m_unacceptTextField.getText();
      String _goodValue = m_desireTextField.getText();

      if ((_badValue == null || _badValue.equals("")) && (_goodValue == null || _goodValue.equals("")))
      {
        JOptionPane.showMessageDialog(m_parent,
                                      (m_bundle.getString("STOPLIGHT.MISSINGVALUE")) + "\n\n" +
                                      (m_bundle.getString("STOPLIGHT.MISSINGVALUEU")) + "\n" +
                                      (m_bundle.getString("STOPLIGHT.MISSINGVALUED")),
                                      (m_bundle.getString("STOPLIGHT.MISSINGTITLE")),
                                      JOptionPane.ERROR_MESSAGE,
                                      getStopIcon());
        m_unacceptTextField.requestFocus();
        return false;
      }

      if (_badValue == null || _badValue.equals(""))
      {
        JOptionPane.showMessageDialog(m_parent,
                                      (m_bundle.getString("STOPLIGHT.MISSINGVALUE")) + "\n\n" +
                                      (m_bundle.getString("STOPLIGHT.MISSINGVALUEU")),
                                      (m_bundle.getString("STOPLIGHT.MISSINGTITLE")),
                                      JOptionPane.ERROR_MESSAGE,
                                      getStopIcon());
        m_unacceptTextField.requestFocus();
        return false;
      }

      if (_goodValue == null || _goodValue.equals(""))
      {
        JOptionPane.showMessageDialog(m_parent,
                                      (m_bundle.getString("STOPLIGHT.MISSINGVALUE")) + "\n\n" +
                                      (m_bundle.getString("STOPLIGHT.MISSINGVALUED")),
                                      (m_bundle.getString("STOPLIGHT.MISSINGTITLE")),
                                      JOptionPane.ERROR_MESSAGE,
                                      getStopIcon());
        m_desireTextField.requestFocus();
        return false;
      }

      return true;
    }
  }

  /**
   * Colors go onto the grid view first, then the format is applied with a scope chosen by the
   * combo: a measure identifier, null for all data, or the selected-cells variant. With no
   * selection (index -1) no branch runs.
   */
  public void applyStoplightFormat()
  {
    // stoplight color values - placed on the gridview
    m_gridView.setBadColor(GridViewFormatUtils.getColorValue(m_unacceptColor.getColor()));
    m_gridView.setWarningColor(GridViewFormatUtils.getColorValue(m_acceptColor.getColor()));
    m_gridView.setGoodColor(GridViewFormatUtils.getColorValue(m_desireColor.getColor()));

    m_uiFormat.setName(m_formatTextField.getText());
    String _badValue = m_unacceptTextField.getText();
    String _goodValue = m_desireTextField.getText();

    if (m_measureBox.getSelectedIndex()  > 1) // one measure
    {
      String _measID = m_measureVector.elementAt(m_measureBox.getSelectedIndex() - 2).toString();
      GridViewFormatUtils.applyStoplightFormat(m_gridView, m_uiFormat, _badValue, _goodValue, _measID);
    }
    else if(m_measureBox.getSelectedIndex() == 0)
    {
      GridViewFormatUtils.applyStoplightFormat(m_gridView, m_uiFormat, _badValue, _goodValue, null);
    }
    else if (m_measureBox.getSelectedIndex() == 1 )
    {
      GridViewFormatUtils.applyStoplightFormat(m_gridView, m_uiFormat, _badValue, _goodValue, true);
    }
  }

  public void setHelpProvider(HelpProvider helpProvider)
  {
      m_helpProvider = helpProvider;
  }

  public HelpProvider getHelpProvider()
  {
      return m_helpProvider;
  }

  /**
   * The stop icon is loaded once and reused for every validation message.
   */
  private ImageIcon getStopIcon()
  {
    if (m_stopIcon == null)
      m_stopIcon = new ImageIcon(ImageUtils.getImageResource(StoplightPanel.class,"images/stop.gif"));
    return m_stopIcon;
  }

  /**********************************************************
   *
   *  COLOR PANEL - DISPLAYS A SQUARE OF COLOR WITH TOOLTIP
   *
   *********************************************************/
  static class ColorPanel extends JPanel
  {

    /**
     * Fixed 20 by 20 swatch; registering with the shared tooltip manager is required because
     * tooltips come from the overridden getToolTipText rather than setToolTipText.
     */
    public ColorPanel( StoplightPanel owner,
                       Color color,
                       String text,
                       String tooltiptext)
    {
      m_color = color;
      m_text = text;
      m_tooltiptext = tooltiptext;
      setPreferredSize(new Dimension(20,20));
      setMinimumSize(new Dimension(20,20));
      setMaximumSize(new Dimension(20,20));

      ToolTipManager.sharedInstance().registerComponent(this);

    }

    public void setColor(Color color)
    {
      m_color = color;
      repaint();
    }

    public Color getColor()
    {
      return m_color;
    }

    /**
     * The tooltip pattern receives red, green and blue as arguments 0, 1 and 2, and the swatch
     * label is put in front; pure red passes 255, 0, 0.
     */
    public String getToolTipText(MouseEvent e)
    {
      MessageFormat messageformat = new MessageFormat(m_tooltiptext);
      Object aobj[] = {
        IntegerUtils.getInteger(m_color.getRed()),
        IntegerUtils.getInteger(m_color.getGreen()),
        IntegerUtils.getInteger(m_color.getBlue())
      };
      String s1 = messageformat.format(aobj);
      return(m_text + " " + s1);
    }

    /**
     * Draws a one-pixel black frame over 0..19 and fills the 18 by 18 interior with the swatch
     * color.
     */
    public void paintComponent(Graphics g)
    {
      // border
      g.setColor(Color.black);
      g.drawRect(0,0,19,19);
      // color fill
      g.setColor(m_color);
      g.fillRect(1,1,18,18);
    }

    private Color m_color;
    private String m_text;
    private String m_tooltiptext;
  }


  /*************************************************************************************************
   *
   *  PANEL - COLOR BAR PREVIEW FOR STOPLIGHT PANEL
   *
   ************************************************************************************************/
  static class DescriptionColorPanel extends JPanel
  {
    /**
     * Keeps its own copies of the three colors; owner is read only to check whether the range
     * label is visible.
     */
    public DescriptionColorPanel(StoplightPanel owner,
                                 Color unacceptColor,
                                 Color acceptColor,
                                 Color desireColor)
    {
      this.owner = owner;
      m_unacceptColor = unacceptColor;
      m_acceptColor = acceptColor;
      m_desireColor = desireColor;

    }

    /**
     * Does not repaint; callers set the desire color last, which does.
     */
    public void setUnacceptColor(Color c)
    {
      m_unacceptColor = c;
    }

    public void setAcceptColor(Color c)
    {
      m_acceptColor = c;
    }

    public void setDesireColor(Color d)
    {
      m_desireColor = d;
      repaint();
    }

    /**
     * Splits the usable width into four units starting at x = 10. With width 220 the unit is 50:
     * three bands cover 10–60, 60–160 and 160–212; two bands cover 10–111 and 111–212.
     */
    public void paintComponent(Graphics g)
    {
      int _width = (int)(getSize().getWidth() - 20) / 4;
      // border
      g.setColor(Color.black);
      g.drawRect(9,3,(4 *_width + 2), 6);

      // color fill
      if (owner.m_acceptTextField.isVisible())
      {
        // 3 color
        g.setColor(m_unacceptColor);
        g.fillRect(10,4,_width,5);
        g.setColor(m_acceptColor);
        g.fillRect(10+_width,4,2*_width,5);
        g.setColor(m_desireColor);
        g.fillRect(10 + 3*_width,4,_width+2,5);

        // tick marks: top label values, bottom bar boundaries
        g.setColor(Color.black);
        g.drawLine(9,1,9,9);
        g.drawLine(10+_width,1,10+(_width),9);
        g.drawLine(10+3*_width,1,10+(3*_width),9);
        g.drawLine(11+4*_width,1,11+(4*_width),9);
      }
      else
      {
        // 2 color
        g.setColor(m_unacceptColor);
        g.fillRect(10,4,(2*_width + 1),5);
        g.setColor(m_desireColor);
        g.fillRect(10+(2*_width+1),4,(2*_width+1),5);

        // tick marks: top label values, bottom bar boundaries
        g.setColor(Color.black);
        g.drawLine(9,1,9,9);
        g.drawLine(10+(2*_width),1,10+(2*_width),9);
        g.drawLine(11+(4*_width),1,11+(4*_width),9);
      }
    }

    private Color m_unacceptColor;
    private Color m_acceptColor;
    private Color m_desireColor;

    final StoplightPanel owner;
  }


  /*************************************************************************************************
   *
   *  PANEL - DESCRIPTION FIELD FOR STOPLIGHT PANEL
   *
   ************************************************************************************************/
  static class DescriptionTextPanel extends JPanel
  {
    /**
     * Starts in default mode with placeholder texts; both thresholds must be entered before the
     * comparison prefixes are drawn.
     */
    public DescriptionTextPanel(StoplightPanel owner,
                                String unaccept,
                                String desire,
                                String accept)
    {
      super();
      this.owner = owner;
      m_default = true;

      m_defUnacceptText = unaccept;
      m_defDesireText = desire;
      m_unacceptText = unaccept;
      m_desireText = desire;
      m_acceptText = accept;
      m_default = true;

    }

    /**
     * Empty text restores the placeholder and default mode; otherwise default mode ends only if
     * the desirable side already holds non-placeholder text, so the second entered threshold
     * switches the labels on.
     */
    public void setUnacceptable(String text, Number num)
    {
      // reset to defaults
      if (text == null || text.equals(""))
      {
        m_unacceptText = m_defUnacceptText;
        m_default = true;
      }
      else
      {
        m_unacceptText = text;
        if (!m_desireText.equals(m_defDesireText))
          m_default = false;
      }

      m_unacceptNum = num;
    }

    public void setDesirable(String text, Number num)
    {
      // reset to defaults
      if (text == null || text.equals(""))
      {
        m_desireText = m_defDesireText;
        m_default = true;
      }
      else
      {
        m_desireText = text;
        if (!m_unacceptText.equals(m_defUnacceptText))
          m_default = false;
      }
      m_desireNum = num;
    }

    /**
     * Reports one font line height instead of the component's laid-out height.
     */
    public int getHeight()
    {
      return getFontMetrics(getFont()).getHeight();
    }

    /**
     * Outside default mode the lower threshold gets "<=" and the higher ">=": unacceptable 80 and
     * desirable 20 draw ">=80", the 20-to-80 range and "<=20". Equal values drop the middle label
     * and use the format's desirable-greater flag to decide which side is strict.
     */
    public void paintComponent(Graphics g)
    {
      // width for unacceptable and desirable fields -
      // flip unacceptable/desirable labels according to threshold order
      String _unacceptText = m_unacceptText;
      String _acceptText = m_acceptText;
      String _desireText = m_desireText;

      if (!m_default)
      {
        // swap labels if desirable is smaller than unacceptable
        if (m_unacceptNum != null && m_desireNum != null &&
            m_unacceptNum.doubleValue() > m_desireNum.doubleValue())
        {
         _unacceptText = ">=" + m_unacceptText;
         _acceptText = MessageFormat.format(owner.m_bundle.getString("STOPLIGHT.BETWEEN"), new Object[] {m_desireText, m_unacceptText});
         _desireText = "<=" + m_desireText;
        }
        else
        {
         _unacceptText = "<=" + m_unacceptText;
         _acceptText = MessageFormat.format(owner.m_bundle.getString("STOPLIGHT.BETWEEN"), new Object[] {m_unacceptText, m_desireText});
         _desireText = ">=" + m_desireText;
        }

        if (m_unacceptNum != null && m_desireNum != null &&
            m_unacceptNum.doubleValue() == m_desireNum.doubleValue())
        {
          if (owner.m_uiFormat.isDesirableGreaterThanThreshold())
          {
            _unacceptText = ">=" + m_unacceptText;
            _acceptText = "";
            _desireText = "<" + m_desireText;

          }
          else
          {
            _unacceptText = ">" + m_unacceptText;
            _acceptText = "";
            _desireText = "<=" + m_desireText;
          }
        }
      } // not default

      // Uses the same four-unit width as the color bar so each label sits over its band.
      int _width = (int)(getSize().getWidth() - 20) / 4;

      // truncate and add '...' if too wide for panel
      int _req = SwingUtilities.computeStringWidth(getFontMetrics(getFont()), _unacceptText);
      if (_width < _req)
      {
        // Cut to the characters that fit by average width; 50 pixels for a 100-pixel, 10-character
        // label keeps 2 characters plus "...". With 3 or fewer fitting it stays whole.
        int _per = _width / ( _req / _unacceptText.length() );
        // do nothing if only ellipsis
        if (_per > 3)
           _unacceptText = _unacceptText.substring(0, _per - 3) + "...";
      }

      _req = SwingUtilities.computeStringWidth(getFontMetrics(getFont()), _acceptText);
      // The middle label may use two units; if too wide it falls back to "low - high", then to
      // truncation.
      if (_width * 2 < _req)
      {
        // first try joining unacceptable and desirable text
        if (m_unacceptNum != null && m_desireNum != null &&
          m_unacceptNum.doubleValue() > m_desireNum.doubleValue())
        {
          _acceptText = m_desireText + " - " + m_unacceptText;
        }
        else
        {
          _acceptText = m_unacceptText + " - " + m_desireText;
        }

        _req = SwingUtilities.computeStringWidth(owner.m_acceptTextField.getFontMetrics(getFont()), _acceptText);

        if (_width * 2 < _req)
        {
          int _per = (_width * 2) / ( _req / _acceptText.length() );
          // do nothing if only ellipsis
          if (_per > 3)
             _acceptText = _acceptText.substring(0, _per - 3) + "...";
        }
      }

      _req = SwingUtilities.computeStringWidth(getFontMetrics(getFont()), _desireText);
      if (_width < _req)
      {
        int _per = _width / (_req / _desireText.length() );
        // do nothing if only ellipsis
        if (_per > 3)
           _desireText = _desireText.substring(0, _per - 3) + "...";
      }

      g.setColor(Color.black);

      // text position based on text length, width of panel
      int _unacceptTextWidth = getFontMetrics(getFont()).stringWidth(_unacceptText);
      int _acceptTextWidth = getFontMetrics(getFont()).stringWidth(_acceptText);
      int _desireTextWidth = getFontMetrics(getFont()).stringWidth(_desireText);
      // check to see if threshold equity, don't show middle label if equal

      if (owner.m_acceptTextField.isVisible())
      {

        if ( _unacceptTextWidth < _width )
          g.drawString(_unacceptText, 10 + (_width - _unacceptTextWidth) / 2, 10);
        else
          g.drawString(_unacceptText, 10, 10);

       if ( _acceptTextWidth < _width * 2 )
          g.drawString(_acceptText, 10 + _width + ((2 * _width) - _acceptTextWidth )/2, 10);
       else
          g.drawString(_acceptText, 10 + _width, 10);

        if ( _desireTextWidth < _width + 1 )
          g.drawString(_desireText, 10 + 3 * _width + ((_width + 1) - _desireTextWidth )/2, 10);
        else
          g.drawString(_desireText, 10 + 3 * _width, 10);

      }
      else
      {
        // Two-band layout: each half is 2 units plus 1 pixel wide, matching the two-color bar.
        if ( _unacceptTextWidth < ( 2 * _width ) + 1 )
          g.drawString(_unacceptText, 10 + ((2 * _width) + 1 - _unacceptTextWidth) / 2, 10);
        else
          g.drawString(_unacceptText, 10, 10);

        if ( _desireTextWidth < ( 2 * _width ) + 1 )
          g.drawString(_desireText, 10 + ((2 * _width) + 1) + (((2 * _width) + 1) - _desireTextWidth) /2, 10);
        else
          g.drawString(_desireText, 10 + ((2 * _width) + 1), 10);
      }
    }

    private String m_defUnacceptText;
    private String m_defDesireText;
    private String m_unacceptText;
    private String m_desireText;
    private Number m_unacceptNum;
    private Number m_desireNum;
    private String m_acceptText;
    private boolean m_default;

    final StoplightPanel owner;
  }


  /*************************************************************************************************
   *
   *  DIALOG - ALLOWS USER TO SPECIFY THE CELLS A STOPLIGHT FORMAT APPLIES TO
   *
   ************************************************************************************************/

  static class StoplightCellsDialog extends JEWTDialog implements HelpContext
  {
    /**
     * The owner is kept so help settings are shared with the stoplight panel.
     */
    public StoplightCellsDialog( StoplightPanel owner, Dialog parent, String title, int button)
    {
      super(parent, title, button);
      this.owner = owner;
    }

    /**
     * Get the help context ID.
     *
     * @return  The class name of this dialog.
     */
    public String getHelpContextID()
    {
      // Always the dialog's class name; the value passed to setHelpContextID is stored but not
      // returned.
      return getClass().getName();
    }

    /**
     * Set the help context ID.
     *
     * @param strHelpContextID  The Help context ID path.
     */
    public void setHelpContextID(String strHelpContextID)
    {
      // store original context ID
      m_strHelpContextID = strHelpContextID;
      // Applies the ID to the dialog content, so setContent must have been called first.
      HelpUtils.setHelpID((JComponent)getContent(), getHelpContextID());
    }

    /**
     * Sets the help provider for this component.
     *
     * @param helpProvider the help provider to set
     */
    public void setHelpProvider(HelpProvider helpProvider)
    {
      // Writes the provider into the owner's field too, so the panel and this dialog share a
      // single help provider.
      owner.m_helpProvider = helpProvider;
      HelpUtils.setHelpProvider((JComponent)getContent(), owner.m_helpProvider);
    }

    /**
     * Returns the help provider for this component.
     *
     * @return the help provider.
     */
    public HelpProvider getHelpProvider()
    {
      return(owner.m_helpProvider);
    }

    private String m_strHelpContextID;
    final StoplightPanel owner;
  }

  /******************************** INSTANCE DATA **********************************/

  private Dialog m_parent;
  private UIGridView m_gridView;
  private ResourceBundle m_bundle;
  private JTextField m_formatTextField;
  private JComboBox m_measureBox;
  private JButton m_cellsButton;
  private NumberTextField m_unacceptTextField;
  private ColorPanel m_unacceptColor;
  /**
   * Named like a field but a label; its visibility drives three-band versus two-band previews.
   */
  private JLabel m_acceptTextField;
  private ColorPanel m_acceptColor;
  private NumberTextField m_desireTextField;
  private ColorPanel m_desireColor;
  private JButton m_editButton;
  private JLabel m_rangeLabel;
  /**
   * Holds the two fixed entries followed by measure labels.
   */
  private DefaultComboBoxModel m_model;
  private DescriptionTextPanel m_descTextPanel;
  private DescriptionColorPanel m_descColorPanel;
  private UIFormat m_uiFormat;
  /**
   * Null when no measure dimension could be found; QDRs built for the combo use it.
   */
  private String m_measureDim;
  /**
   * Measure identifiers parallel to the combo: combo index i maps to position i - 2.
   */
  private Vector m_measureVector;
  private FormatsPanel m_formatsPanel;
  private HelpProvider m_helpProvider;
  private Color m_goodColor;
  private Color m_badColor;
  private Color m_warningColor;
  private NumberFormat m_numberFormat;
  /**
   * Discriminator installed when the combo shows selected cells; comes from the FormatsPanel or
   * from the last specify-cells dialog result.
   */
  private Discriminator m_selectionDisc;
  /**
   * True when constructed with an existing format.
   */
  private boolean m_editMode;
  private ImageIcon m_stopIcon; // loaded on first use
}
