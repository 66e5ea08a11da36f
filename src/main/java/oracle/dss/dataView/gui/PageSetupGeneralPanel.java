/*
 * Builds a Swing page-setup panel for one or more view printers and writes the chosen settings
 * back to them. The first printer supplies the starting state: a cloned page format, and a
 * worksheet flag that decides whether title, text and page-item rows are added beside the
 * paper-size and orientation rows. The non-null constructors, setUIComponentMask, setViewPrinter
 * and a setLocale made after construction rebuild the whole component tree through _init, which
 * then loads the button selections through _initiate. Nothing reaches the printers until apply
 * copies the orientation, repeat flags and range type to every printer in the array.
 */
package oracle.dss.dataView.gui;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.dataView.UIViewPrinter;
import oracle.dss.dataView.ViewPrinter;
import oracle.dss.util.ErrorHandler;

/**
 * Uses a vertical BoxLayout holding one inner m_mainPanel. All rows go into m_mainPanel, so
 * rebuilds never touch the outer panel's children.
 */
public class PageSetupGeneralPanel extends JPanel
{	
    public PageSetupGeneralPanel(ViewPrinter uvp[])
    {
        // The array is copied into a UIViewPrinter[] when needed, so a plain ViewPrinter[] works
        // as long as every element is a UIViewPrinter.
        this(toUIViewPrinters(uvp));
    }

    public PageSetupGeneralPanel(UIViewPrinter uvp[])
    {
        m_bSuperCalled = true;
        // A null array leaves the panel with no children and every component field null.
        if(uvp == null)
            return;
        m_viewPrinter = uvp;
        // Must run before updateResourceBundle, which takes its locale from the first printer, and
        // before _init, which reads m_pageFormat and m_isWorkSheet. The array therefore needs at
        // least one element, or index 0 fails here.
        _readFirstPrinter();
        updateResourceBundle(m_viewPrinter[0].getLocale());
        // BoxLayout axis 1 is Y_AXIS, which stacks rows top to bottom. The axis 0 used for the
        // rows below is X_AXIS.
        setLayout(new BoxLayout(this, 1));
        m_mainPanel = new JPanel();
        m_mainPanel.setLayout(new BoxLayout(m_mainPanel, 1));
        // Adds a 10-pixel empty margin on every side of the rows.
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(m_mainPanel);
        // _init builds into m_mainPanel, so m_mainPanel must exist before this call.
        _init();
    }

    public PageSetupGeneralPanel(UIViewPrinter uiviewprinter[], boolean inD4O, boolean D4OWksheetTitleVisible, boolean D4OWksheetTextVisible)
    {
        // The D4O flags are stored before _init, which reads them to skip the page-items row and
        // to enable or disable the title and text buttons.
        m_inD4O = inD4O;
        m_D4OWksheetTitleVisible = D4OWksheetTitleVisible;
        m_D4OWksheetTextVisible = D4OWksheetTextVisible;
        m_bSuperCalled = true;
        if(uiviewprinter == null)
            return;
        m_viewPrinter = uiviewprinter;
        _readFirstPrinter();
        updateResourceBundle(m_viewPrinter[0].getLocale());
        setLayout(new BoxLayout(this, 1));
        m_mainPanel = new JPanel();
        m_mainPanel.setLayout(new BoxLayout(m_mainPanel, 1));
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(m_mainPanel);
        _init();
    }

    /**
     * Drops every component, printer and bundle reference. _init and this method both dereference
     * these fields, so the panel cannot be rebuilt or cleaned again afterwards.
     */
    public void cleanUp()
    {
        super.removeAll();
        removeAll();
        m_viewPrinter = null;
        m_pageFormat = null;
        m_orientationPanel.removeAll();
        m_orientationPanel = null;
        m_orientationLabel = null;
        m_titleLabel = null;
        m_textLabel = null;
        m_paperSizePanel.removeAll();
        m_paperSizePanel = null;
        m_mainPanel.removeAll();
        m_mainPanel = null;
        m_potraitRadioButton = null;
        m_potraitLabel = null;
        m_landscapeRadioButton = null;
        m_landscapeLabel = null;
        m_pageSizeLabel = null;
        m_sizeLabel = null;
        m_pageItemLabel = null;
        m_papeSize = null;
        // Title, text and page item panels only exist for worksheets
        if(m_titlePanel != null)
            m_titlePanel.removeAll();
        m_titlePanel = null;
        if(m_textPanel != null)
            m_textPanel.removeAll();
        m_textPanel = null;
        // m_pageItemsPanel is created only for worksheet printers outside D4O mode.
        if(!m_inD4O && m_pageItemsPanel != null)
            m_pageItemsPanel.removeAll();
        m_pageItemsPanel = null;
        m_titleEveryPageButton = null;
        m_titleFirstPageButton = null;
        m_textEveryPageButton = null;
        m_textLastPageButton = null;
        m_pageCurrentButton = null;
        m_pageAllButton = null;
        m_eh = null;
        m_strHelpContextID = null;
        rBundle = null;
    }

    /**
     * Rebuilds every row from scratch. It clears m_mainPanel, reads labels from rBundle, computes
     * one shared label-column width, builds each row and adds only the rows the mask and printer
     * type allow. It then loads the selections through _initiate.
     */
    private void _init()
    {
        try
        {
            // Clearing first keeps repeated rebuilds from stacking duplicate rows.
            m_mainPanel.removeAll();
            String labelText = rBundle.getString("Paper Size");
            m_pageSizeLabel = new JLabel(StringUtils.stripMnemonic(labelText));
            // One bundle string supplies both the displayed text and the mnemonic key.
            m_pageSizeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(labelText));
            m_pageSizeLabel.setAlignmentX(0.0F);
            m_sizeLabel = new JLabel();
            m_sizeLabel.setAlignmentX(0.0F);
            // The size text is recomputed from m_pageFormat on every rebuild.
            m_sizeLabel.setText(getPaperSize());
            int labelWidth = 0;
            // labelWidth becomes the pixel width of the widest left-column label. The paper-size
            // label counts only when mask bit 8 is set.
            if((m_mask & 8) != 0)
                labelWidth = getToolkit().getFontMetrics(m_pageSizeLabel.getFont()).stringWidth(m_pageSizeLabel.getText());
            labelText = rBundle.getString("Orientation");
            m_orientationLabel = new JLabel(labelText);
            m_orientationLabel.setAlignmentX(0.0F);
            labelWidth = Math.max(labelWidth, getToolkit().getFontMetrics(m_orientationLabel.getFont()).stringWidth(m_orientationLabel.getText()));
            if(m_isWorkSheet)
            {
                labelText = rBundle.getString("Title:");
                m_titleLabel = new JLabel(labelText);
                m_titleLabel.setAlignmentX(0.0F);
                labelWidth = Math.max(labelWidth, getToolkit().getFontMetrics(m_titleLabel.getFont()).stringWidth(m_titleLabel.getText()));
                labelText = rBundle.getString("Text:");
                m_textLabel = new JLabel(labelText);
                m_textLabel.setAlignmentX(0.0F);
                labelWidth = Math.max(labelWidth, getToolkit().getFontMetrics(m_textLabel.getFont()).stringWidth(m_textLabel.getText()));
            }
            if(!m_inD4O)
            {
                labelText = rBundle.getString("Page Items:");
                m_pageItemLabel = new JLabel(labelText);
                m_pageItemLabel.setAlignmentX(0.0F);
                // The page-items label is measured whenever the panel is not in D4O mode, even for
                // a non-worksheet printer whose page-items row is never built.
                labelWidth = Math.max(labelWidth, getToolkit().getFontMetrics(m_pageItemLabel.getFont()).stringWidth(m_pageItemLabel.getText()));
            }
            m_paperSizePanel = new JPanel();
            m_paperSizePanel.setLayout(new BoxLayout(m_paperSizePanel, 0));
            m_paperSizePanel.setAlignmentX(0.0F);
            // Every left-column cell is fixed at labelWidth + 5 pixels, so the buttons in all rows
            // start at the same x. For example, label widths of 62, 80 and 71 pixels give an
            // 85-pixel column.
            m_pageSizeLabel.setPreferredSize(new Dimension(labelWidth + 5, m_pageSizeLabel.getPreferredSize().height));
            // Pinning the minimum and maximum to the preferred size stops BoxLayout from
            // stretching the cell.
            m_pageSizeLabel.setMinimumSize(m_pageSizeLabel.getPreferredSize());
            m_pageSizeLabel.setMaximumSize(m_pageSizeLabel.getPreferredSize());
            m_paperSizePanel.add(m_pageSizeLabel);
            m_paperSizePanel.add(m_sizeLabel);
            m_paperSizePanel.setMinimumSize(m_paperSizePanel.getPreferredSize());
            m_paperSizePanel.setMaximumSize(m_paperSizePanel.getPreferredSize());
            // Bit 8 (SHOW_PAPER_SIZE) of m_mask adds the paper-size row. The default mask of -1
            // has every bit set.
            if((m_mask & 8) != 0)
            {
                m_mainPanel.add(m_paperSizePanel);
                m_mainPanel.add(Box.createVerticalStrut(5));
            }
            m_orientationPanel = new JPanel();
            m_orientationPanel.setLayout(new BoxLayout(m_orientationPanel, 1));
            m_orientationPanel.setAlignmentX(0.0F);
            JPanel orientPanel = new JPanel();
            orientPanel.setLayout(new BoxLayout(orientPanel, 1));
            orientPanel.setAlignmentX(0.0F);
            orientPanel.add(m_orientationLabel);
            orientPanel.setPreferredSize(new Dimension(labelWidth + 5, orientPanel.getPreferredSize().height));
            orientPanel.setMinimumSize(orientPanel.getPreferredSize());
            orientPanel.setMaximumSize(orientPanel.getPreferredSize());
            JPanel portraitPanel = new JPanel();
            portraitPanel.setLayout(new BoxLayout(portraitPanel, 0));
            portraitPanel.setAlignmentX(0.0F);
            labelText = rBundle.getString("Portrait");
            m_potraitRadioButton = new JRadioButton(StringUtils.stripMnemonic(labelText));
            m_potraitLabel = new JLabel();
            m_potraitRadioButton.setMnemonic(StringUtils.getMnemonicKeyCode(labelText));
            m_potraitRadioButton.setAlignmentX(0.0F);
            m_potraitLabel.setAlignmentX(0.0F);
            // Class.forName can throw the checked ClassNotFoundException, which is why the whole
            // body sits inside the catch below.
            m_potraitLabel.setIcon(new ImageIcon(ImageUtils.getImageResource(Class.forName("oracle.dss.dataView.gui.PageSetupGeneralPanel"), "images/portrait.gif")));
            m_potraitRadioButton.getAccessibleContext().setAccessibleName(rBundle.getString("PortraitADA"));
            portraitPanel.add(orientPanel);
            portraitPanel.add(m_potraitRadioButton);
            portraitPanel.add(m_potraitLabel);
            portraitPanel.setMinimumSize(portraitPanel.getPreferredSize());
            portraitPanel.setMaximumSize(portraitPanel.getPreferredSize());
            JPanel landscapePanel = new JPanel();
            landscapePanel.setAlignmentX(0.0F);
            landscapePanel.setLayout(new BoxLayout(landscapePanel, 0));
            labelText = rBundle.getString("Landscape");
            m_landscapeRadioButton = new JRadioButton(StringUtils.stripMnemonic(labelText));
            m_landscapeLabel = new JLabel();
            m_landscapeRadioButton.setMnemonic(StringUtils.getMnemonicKeyCode(labelText));
            m_landscapeLabel.setAlignmentX(0.0F);
            m_landscapeLabel.setIcon(new ImageIcon(ImageUtils.getImageResource(Class.forName("oracle.dss.dataView.gui.PageSetupGeneralPanel"), "images/landscape.gif")));
            m_landscapeRadioButton.getAccessibleContext().setAccessibleName(rBundle.getString("LandscapeADA"));
            // The strut takes the place of the orientation label, so the landscape button lines up
            // under the portrait button.
            landscapePanel.add(Box.createHorizontalStrut(labelWidth + 5));
            landscapePanel.add(m_landscapeRadioButton);
            landscapePanel.add(m_landscapeLabel);
            landscapePanel.setMinimumSize(landscapePanel.getPreferredSize());
            landscapePanel.setMaximumSize(landscapePanel.getPreferredSize());
            // The group makes portrait and landscape mutually exclusive, so _initiate and apply
            // can treat the landscape button as the "not portrait" choice.
            ButtonGroup radioGroup = new ButtonGroup();
            radioGroup.add(m_potraitRadioButton);
            radioGroup.add(m_landscapeRadioButton);
            m_orientationPanel.add(portraitPanel);
            m_orientationPanel.add(landscapePanel);
            m_orientationPanel.add(Box.createVerticalStrut(5));
            // Bit 1 (SHOW_ORITATION) adds the orientation row. The buttons are built even when the
            // row is hidden, because _initiate and apply always read them.
            if((m_mask & 1) != 0)
                m_mainPanel.add(m_orientationPanel);
            // The worksheet rows are not governed by m_mask. Only the printer type and D4O mode
            // decide them.
            if(m_isWorkSheet)
            {
                m_titlePanel = new JPanel();
                m_titlePanel.setLayout(new BoxLayout(m_titlePanel, 1));
                m_titlePanel.setAlignmentX(0.0F);
                JPanel titleLabelPanel = new JPanel();
                titleLabelPanel.setLayout(new BoxLayout(titleLabelPanel, 1));
                titleLabelPanel.setAlignmentX(0.0F);
                titleLabelPanel.add(m_titleLabel);
                titleLabelPanel.setPreferredSize(new Dimension(labelWidth + 5, titleLabelPanel.getPreferredSize().height));
                titleLabelPanel.setMinimumSize(titleLabelPanel.getPreferredSize());
                titleLabelPanel.setMaximumSize(titleLabelPanel.getPreferredSize());
                JPanel title = new JPanel();
                title.setAlignmentX(0.0F);
                title.setLayout(new BoxLayout(title, 0));
                labelText = rBundle.getString("TitleFirstPage");
                m_titleFirstPageButton = new JRadioButton(StringUtils.stripMnemonic(labelText));
                m_titleFirstPageButton.setMnemonic(StringUtils.getMnemonicKeyCode(labelText));
                m_titleFirstPageButton.getAccessibleContext().setAccessibleName(rBundle.getString("TitleFirstPage"));
                title.add(titleLabelPanel);
                title.add(m_titleFirstPageButton);
                title.setMinimumSize(title.getPreferredSize());
                title.setMaximumSize(title.getPreferredSize());
                m_titlePanel.add(title);
                JPanel title2 = new JPanel();
                title2.setLayout(new BoxLayout(title2, 0));
                title2.setAlignmentX(0.0F);
                labelText = rBundle.getString("TitleEveryPage");
                m_titleEveryPageButton = new JRadioButton(StringUtils.stripMnemonic(labelText));
                m_titleEveryPageButton.setMnemonic(StringUtils.getMnemonicKeyCode(labelText));
                m_titleEveryPageButton.setAlignmentX(0.0F);
                m_titleEveryPageButton.getAccessibleContext().setAccessibleName(rBundle.getString("TitleEveryPage"));
                title2.add(Box.createHorizontalStrut(labelWidth + 5));
                title2.add(m_titleEveryPageButton);
                title2.setMinimumSize(title2.getPreferredSize());
                title2.setMaximumSize(title2.getPreferredSize());
                m_titlePanel.add(title2);
                m_titlePanel.add(Box.createVerticalStrut(5));
                ButtonGroup titleGroup = new ButtonGroup();
                titleGroup.add(m_titleEveryPageButton);
                titleGroup.add(m_titleFirstPageButton);
                m_mainPanel.add(m_titlePanel);
                m_textPanel = new JPanel();
                m_textPanel.setLayout(new BoxLayout(m_textPanel, 1));
                m_textPanel.setAlignmentX(0.0F);
                JPanel textLabelPanel = new JPanel();
                textLabelPanel.setLayout(new BoxLayout(textLabelPanel, 1));
                textLabelPanel.setAlignmentX(0.0F);
                textLabelPanel.add(m_textLabel);
                textLabelPanel.setPreferredSize(new Dimension(labelWidth + 5, textLabelPanel.getPreferredSize().height));
                textLabelPanel.setMinimumSize(textLabelPanel.getPreferredSize());
                textLabelPanel.setMaximumSize(textLabelPanel.getPreferredSize());
                JPanel text = new JPanel();
                text.setAlignmentX(0.0F);
                text.setLayout(new BoxLayout(text, 0));
                labelText = rBundle.getString("TextLastPage");
                m_textLastPageButton = new JRadioButton(StringUtils.stripMnemonic(labelText));
                m_textLastPageButton.setMnemonic(StringUtils.getMnemonicKeyCode(labelText));
                m_textLastPageButton.getAccessibleContext().setAccessibleName(rBundle.getString("TextLastPage"));
                text.add(textLabelPanel);
                text.add(m_textLastPageButton);
                text.setMinimumSize(text.getPreferredSize());
                text.setMaximumSize(text.getPreferredSize());
                m_textPanel.add(text);
                JPanel text2 = new JPanel();
                text2.setLayout(new BoxLayout(text2, 0));
                text2.setAlignmentX(0.0F);
                labelText = rBundle.getString("TextEveryPage");
                m_textEveryPageButton = new JRadioButton(StringUtils.stripMnemonic(labelText));
                m_textEveryPageButton.setMnemonic(StringUtils.getMnemonicKeyCode(labelText));
                m_textEveryPageButton.setAlignmentX(0.0F);
                m_textEveryPageButton.getAccessibleContext().setAccessibleName(rBundle.getString("TextEveryPage"));
                text2.add(Box.createHorizontalStrut(labelWidth + 5));
                text2.add(m_textEveryPageButton);
                text2.setMinimumSize(text2.getPreferredSize());
                text2.setMaximumSize(text2.getPreferredSize());
                m_textPanel.add(text2);
                ButtonGroup textGroup = new ButtonGroup();
                textGroup.add(m_textEveryPageButton);
                textGroup.add(m_textLastPageButton);
                m_textPanel.add(Box.createVerticalStrut(5));
                m_mainPanel.add(m_textPanel);
                // In D4O mode m_pageCurrentButton and m_pageAllButton are never created, and every
                // use of them in _initiate and apply is guarded by the same !m_inD4O test.
                if(!m_inD4O)
                {
                    m_pageItemsPanel = new JPanel();
                    m_pageItemsPanel.setLayout(new BoxLayout(m_pageItemsPanel, 1));
                    m_pageItemsPanel.setAlignmentX(0.0F);
                    JPanel item = new JPanel();
                    item.setLayout(new BoxLayout(item, 1));
                    item.setAlignmentX(0.0F);
                    item.add(m_pageItemLabel);
                    item.setPreferredSize(new Dimension(labelWidth + 5, item.getPreferredSize().height));
                    item.setMinimumSize(item.getPreferredSize());
                    item.setMaximumSize(item.getPreferredSize());
                    JPanel item2 = new JPanel();
                    item2.setLayout(new BoxLayout(item2, 0));
                    item2.setAlignmentX(0.0F);
                    labelText = rBundle.getString("PageItemsCurrent");
                    m_pageCurrentButton = new JRadioButton(StringUtils.stripMnemonic(labelText));
                    m_pageCurrentButton.setMnemonic(StringUtils.getMnemonicKeyCode(labelText));
                    m_pageCurrentButton.setAlignmentX(0.0F);
                    m_pageCurrentButton.getAccessibleContext().setAccessibleName(rBundle.getString("PageItemsCurrent"));
                    item2.add(item);
                    item2.add(m_pageCurrentButton);
                    item2.setMinimumSize(item2.getPreferredSize());
                    item2.setMaximumSize(item2.getPreferredSize());
                    m_pageItemsPanel.add(item2);
                    JPanel item3 = new JPanel();
                    item3.setAlignmentX(0.0F);
                    item3.setLayout(new BoxLayout(item3, 0));
                    labelText = rBundle.getString("PageItemsAll");
                    m_pageAllButton = new JRadioButton(StringUtils.stripMnemonic(labelText));
                    m_pageAllButton.setMnemonic(StringUtils.getMnemonicKeyCode(labelText));
                    m_pageAllButton.getAccessibleContext().setAccessibleName(rBundle.getString("PageItemsAll"));
                    item3.add(Box.createHorizontalStrut(labelWidth + 5));
                    item3.add(m_pageAllButton);
                    item3.setMinimumSize(item3.getPreferredSize());
                    item3.setMaximumSize(item3.getPreferredSize());
                    ButtonGroup itemGroup = new ButtonGroup();
                    itemGroup.add(m_pageCurrentButton);
                    itemGroup.add(m_pageAllButton);
                    m_pageItemsPanel.add(item3);
                    m_pageItemsPanel.add(Box.createVerticalStrut(5));
                    m_mainPanel.add(m_pageItemsPanel);
                }
            }
            // In D4O mode the title and text buttons exist only for worksheets, so they are
            // enabled or disabled only then.
            if(m_inD4O && m_isWorkSheet)
            {
                if(m_D4OWksheetTitleVisible)
                {
                    m_titleEveryPageButton.setEnabled(true);
                    m_titleFirstPageButton.setEnabled(true);
                } else
                {
                    m_titleEveryPageButton.setEnabled(false);
                    m_titleFirstPageButton.setEnabled(false);
                }
                if(m_D4OWksheetTextVisible)
                {
                    m_textEveryPageButton.setEnabled(true);
                    m_textLastPageButton.setEnabled(true);
                } else
                {
                    m_textEveryPageButton.setEnabled(false);
                    m_textLastPageButton.setEnabled(false);
                }
            }
            setAlignmentX(0.0F);
            m_mainPanel.setAlignmentX(0.0F);
            // Fixing m_mainPanel to its preferred size keeps the outer BoxLayout from stretching
            // it.
            m_mainPanel.setMaximumSize(m_mainPanel.getPreferredSize());
            m_mainPanel.setMinimumSize(m_mainPanel.getPreferredSize());
            // Runs last because it needs the freshly built buttons. It reloads the selections from
            // m_pageFormat and the first printer, so a rebuild drops any choice not yet written by
            // apply.
            _initiate();
        }
        catch(Throwable thrown)
        {
            // Throwing the result of rethrow tells the compiler this path ends. The original
            // throwable, checked or not, propagates unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the button selections from the panel's state. Each pair sits in a ButtonGroup, so
     * selecting one button clears the other.
     */
    private void _initiate()
    {
        // Every orientation other than PORTRAIT, including
        // REVERSE_LANDSCAPE, selects the landscape button.
        if(m_pageFormat.getOrientation() == PageFormat.PORTRAIT)
            m_potraitRadioButton.setSelected(true);
        else
            m_landscapeRadioButton.setSelected(true);
        if(m_isWorkSheet && m_viewPrinter != null)
        {
            // Component flag 64 drives the title pair and flag 128 drives the text pair. apply
            // writes the same two flags back.
            m_titleEveryPageButton.setSelected(m_viewPrinter[0].isRepeatComponent(64));
            m_titleFirstPageButton.setSelected(!m_titleEveryPageButton.isSelected());
            m_textEveryPageButton.setSelected(m_viewPrinter[0].isRepeatComponent(128));
            m_textLastPageButton.setSelected(!m_textEveryPageButton.isSelected());
            // Range type 1 selects the "all" button. Any other value selects "current".
            if(!m_inD4O)
                if(m_viewPrinter[0].getRangeType() == 1)
                    m_pageAllButton.setSelected(true);
                else
                    m_pageCurrentButton.setSelected(true);
        }
    }

    /**
     * Converts the page size from points to inches (72 per inch) and matches it against Letter,
     * A3, A4 and A5 within about 0.1 inch. For example, 595 x 842 points gives 8.26 x 11.69
     * inches, which fails the Letter test and lands in the A4 range.
     */
    private String getPaperSize()
    {
        if(m_pageFormat == null)
            return rBundle.getString("Unknown");
        // getWidth and getHeight follow the page orientation, so a landscape page reports its
        // dimensions swapped.
        double wide = m_pageFormat.getWidth() / 72;
        double length = m_pageFormat.getHeight() / 72;
        String paper = null;
        // Letter is matched only as 8.5 wide by 11 long, so a landscape Letter page (11 x 8.5)
        // falls through to the numeric form "11.0x8.5". The A sizes are tested in both
        // orientations.
        if(wide < 8.6D && wide > 8.4D && length < 11.1D && length > 10.9D)
            paper = rBundle.getString("Letter");
        else
        if(wide < 11.79D && wide > 11.59D && length < 16.64D && length > 16.44D || length < 11.79D && length > 11.59D && wide < 16.64D && wide > 16.44D)
            paper = rBundle.getString("A3");
        else
        if(length < 11.79D && length > 11.59D && wide < 8.37D && wide > 8.17D || length < 8.37D && length > 8.17D && wide < 11.79D && wide > 11.59D)
            paper = rBundle.getString("A4");
        else
        if(wide < 5.93D && wide > 5.73D && length < 8.37D && length > 8.17D || length < 5.93D && length > 5.73D && wide < 8.37D && wide > 8.17D)
            paper = rBundle.getString("A5");
        else
            paper = new String((new StringBuffer(String.valueOf(wide))).append("x").append(length).toString());
        // Prepends a single space, which separates the size from the "Paper Size" label in the
        // same row.
        return (new StringBuffer(String.valueOf(String.valueOf(" ")))).append(paper).toString();
    }

    /**
     * Only bits 1 and 8 are tested by _init. The rebuild makes a new mask take effect at once.
     */
    public void setUIComponentMask(int mask)
    {
        m_mask = mask;
        _init();
    }

    public int getUIComponentMask()
    {
        return m_mask;
    }

    /**
     * Orientation is written as PORTRAIT or LANDSCAPE. If the page was REVERSE_LANDSCAPE,
     * it becomes LANDSCAPE whenever portrait is not selected.
     */
    public void apply()
    {
        if(m_potraitRadioButton.isSelected())
            m_pageFormat.setOrientation(PageFormat.PORTRAIT);
        else
            m_pageFormat.setOrientation(PageFormat.LANDSCAPE);
        // Every printer receives this panel's one m_pageFormat object and the same choices,
        // although worksheet status came from the first printer alone.
        for(int i = 0; i < m_viewPrinter.length; i++)
        {
            m_viewPrinter[i].setPageFormat(m_pageFormat);
            if(m_isWorkSheet)
            {
                m_viewPrinter[i].setRepeatComponent(64, m_titleEveryPageButton.isSelected());
                m_viewPrinter[i].setRepeatComponent(128, m_textEveryPageButton.isSelected());
                if(!m_inD4O)
                    if(m_pageAllButton.isSelected())
                        m_viewPrinter[i].setRangeType(1);
                    else
                        m_viewPrinter[i].setRangeType(0);
            }
        }

    }

    public Dimension getPreferredSize()
    {
        return super.getPreferredSize();
    }

    public void setViewPrinter(ViewPrinter viewprinters[])
    {
        // A null array keeps the current printers, but the panel is still rebuilt. The page format
        // and worksheet flag are taken from the first new printer.
        if(viewprinters != null)
        {
            m_viewPrinter = toUIViewPrinters(viewprinters);
            // An empty array is stored as is, without changing m_pageFormat or m_isWorkSheet.
            if(m_viewPrinter.length > 0)
                _readFirstPrinter();
        }
        _init();
    }

    /**
     * Until a constructor sets m_bSuperCalled, only the superclass locale is updated, so no
     * rebuild runs before rBundle and the printers are set.
     */
    public void setLocale(Locale loc)
    {
        super.setLocale(loc);
        if(!m_bSuperCalled)
        {
            return;
        } else
        {
            updateResourceBundle(loc);
            _init();
            return;
        }
    }

    private void updateResourceBundle(Locale loc)
    {
        // A null locale falls back to the JVM default locale through the one-argument getBundle.
        if(loc != null)
            rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle", loc);
        else
            rBundle = ResourceBundle.getBundle("oracle.dss.dataView.gui.resource.DataviewGUIBundle");
    }

    // The first printer supplies the page format and type. Printer types 3 to 7 get the extra
    // title, text and page-item rows. Any other type shows only paper size and orientation.
    private void _readFirstPrinter()
    {
        // The format is cloned so panel edits do not reach the printer until apply. A printer with
        // no format gets a new default PageFormat.
        if(m_viewPrinter[0].getPageFormat() != null)
            m_pageFormat = (PageFormat)m_viewPrinter[0].getPageFormat().clone();
        else
            m_pageFormat = new PageFormat();
        int type = m_viewPrinter[0].getViewPrinterType();
        m_isWorkSheet = type >= 3 && type <= 7;
    }

    private static UIViewPrinter[] toUIViewPrinters(ViewPrinter viewprinters[])
    {
        // A null array, or one whose runtime type is already UIViewPrinter[], is returned as the
        // same object, so the panel shares it with the caller. Otherwise the elements are copied
        // into a new array.
        if(viewprinters == null || viewprinters instanceof UIViewPrinter[])
            return (UIViewPrinter[])viewprinters;
        UIViewPrinter uvp[] = new UIViewPrinter[viewprinters.length];
        // arraycopy throws ArrayStoreException if any element is not a UIViewPrinter.
        System.arraycopy(viewprinters, 0, uvp, 0, viewprinters.length);
        return uvp;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site, so the caller needs no throws
        // clause. The cast is unchecked and erased, so the original throwable is thrown as is.
        throw (T)thrown;
    }


    /**
     * Set only by the four-argument constructor. When true, the page-items row is never built.
     */
    private boolean m_inD4O = false;
    /**
     * Enables the worksheet title buttons in D4O mode and is ignored otherwise.
     */
    private boolean m_D4OWksheetTitleVisible = false;
    /**
     * Enables the worksheet text buttons in D4O mode and is ignored otherwise.
     */
    private boolean m_D4OWksheetTextVisible = false;
    /**
     * Printers written by apply. Index 0 also supplies the initial page format, type and locale.
     */
    protected UIViewPrinter m_viewPrinter[];
    /**
     * Working copy whose orientation apply sets before handing it to each printer.
     */
    protected PageFormat m_pageFormat;
    protected JPanel m_orientationPanel;
    protected JLabel m_orientationLabel;
    protected JLabel m_titleLabel;
    protected JLabel m_textLabel;
    protected JPanel m_paperSizePanel;
    protected JPanel m_mainPanel;
    protected JRadioButton m_potraitRadioButton;
    protected JLabel m_potraitLabel;
    protected JRadioButton m_landscapeRadioButton;
    protected JLabel m_landscapeLabel;
    protected JLabel m_pageSizeLabel;
    protected JLabel m_sizeLabel;
    protected JLabel m_pageItemLabel;
    protected String m_papeSize = "";
    protected JPanel m_titlePanel;
    protected JPanel m_textPanel;
    protected JPanel m_pageItemsPanel;
    protected JRadioButton m_titleEveryPageButton;
    protected JRadioButton m_titleFirstPageButton;
    protected JRadioButton m_textEveryPageButton;
    protected JRadioButton m_textLastPageButton;
    protected JRadioButton m_pageCurrentButton;
    protected JRadioButton m_pageAllButton;
    /**
     * Mask bit tested by _init to show the orientation row.
     */
    public static final int SHOW_ORITATION = 1;
    /**
     * Mask bit tested by _init to show the paper-size row.
     */
    public static final int SHOW_PAPER_SIZE = 8;
    /**
     * -1 sets every bit, so both optional rows show until setUIComponentMask changes it.
     */
    protected int m_mask = -1;
    protected boolean m_bHelpEnabled;
    protected ErrorHandler m_eh = null;
    protected String m_strHelpContextID;
    /**
     * Set by _readFirstPrinter and fixed until setViewPrinter reads new printers. It decides
     * whether the worksheet buttons exist at all.
     */
    protected boolean m_isWorkSheet = false;
    private boolean isVersionSupportOrientation = false;
    /**
     * Loaded for the first printer's locale and replaced by setLocale. Every label _init builds
     * comes from it.
     */
    private ResourceBundle rBundle = null;
    /**
     * Stays false until a constructor body runs, which keeps setLocale from calling _init earlier.
     */
    private boolean m_bSuperCalled = false;

}
