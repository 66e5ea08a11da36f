/*
 * Builds a dialog-type window for choosing an RGB color, showing the color in effect and the color
 * being edited side by side above a grid of 64 preset swatches and three channel rows of label,
 * scrollbar and text field. The three scrollbars hold the working color. Moving one copies its
 * value into its field, and pressing Enter in a field pushes the parsed number into its scrollbar.
 * Clicking a swatch sets all three at once, and every path then repaints the new-color button from
 * the scrollbar values. OK copies the new color to the old button and passes it to the owning
 * ColorPreferenceSetting before closing, while Cancel restores the new button from the old one.
 */
package oracle.apps.fnd.tcf.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class ColorPicker extends LWWindow implements ActionListener,AdjustmentListener
{
  public static final String RCS_ID="$Header: ColorPicker.java 115.7 2001/05/18 20:52:05 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");
  
  /**
   * These hold the initial channel values given to the constructor, and this class does not update
   * them afterwards.
   */
  int r_num;
  int g_num;
  int b_num;
  LWScrollbar r_scroll;
  LWScrollbar g_scroll;
  LWScrollbar b_scroll;
  LWContainer mainPanel;
  LWContainer topPanel;
  LWContainer centerPanel;
  LWContainer bottomPanel;
  LWContainer up_centerPanel;
  LWContainer low_centerPanel;
  LWContainer p1;
  LWContainer p2;
  LWContainer p3;
  LWContainer p4;
  /**
   * b_old and b_new serve only as color patches: b_old shows the color in effect and b_new the
   * edited one, and OK and Cancel copy one into the other.
   */
  LWButton b_old;
  LWButton b_new;
  LWButton ok_button;
  LWButton cancel_button;
  LWLabel t_old;
  LWLabel t_new;
  LWTextField r_val;
  LWTextField b_val;
  LWTextField g_val;
  ColorPreferenceSetting pref;
  int type;
  // Channel levels combined into the 64 basic color swatches
  int[] color={0,0x40,0x80,255};
  LWButton swatchButton;
  /**
   * Left and right inset, in pixels, around every cell of the channel rows.
   */
  public static final int CP_MARGIN = 10;
  
  public ColorPicker(ColorPreferenceSetting pref, LWWindow w, int r_num, int g_num, int b_num)
  {
    // pref must be non-null here, because the title and every label are looked up through it.
    super(WindowType.DIALOG, w, true);
    this.setTitle(pref.getFndText("HE_COLORPICKER"));

    mainPanel = new LWContainer(new BorderLayout());
    this.pref = pref;
    this.r_num = r_num;
    this.g_num = g_num;
    this.b_num = b_num;
    // Color throws IllegalArgumentException for a channel outside 0 to 255; createPicker passes
    // components taken from an existing Color.
    Color thisColor = new Color(r_num, g_num, b_num);

    topPanel = new LWContainer();
    bottomPanel = new LWContainer();
    centerPanel = new LWContainer();
    up_centerPanel = new LWContainer();
    low_centerPanel = new LWContainer();
    p1 = new LWContainer();
    p2 = new LWContainer();
    p3 = new LWContainer();
    p4 = new LWContainer();

    topPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    
    t_old = new LWLabel(this.pref.getFndText("HE_OLDCOLOR"));
    t_new = new LWLabel(this.pref.getFndText("HE_NEWCOLOR"));
    b_old = new LWButton("    ");
    b_new = new LWButton("    ");
    b_old.setBackground(thisColor);
    b_new.setBackground(thisColor);
    
    ok_button = new LWButton(this.pref.getFndText("HE_OK"));
    cancel_button = new LWButton(this.pref.getFndText("HE_CANCEL"));
    ok_button.addActionListener(this);
    cancel_button.addActionListener(this);
    
    topPanel.add(t_old);
    topPanel.add(b_old);
    topPanel.add(t_new);
    topPanel.add(b_new);

    mainPanel.add(topPanel, BorderLayout.NORTH);

    centerPanel.setLayout(new BorderLayout());
    up_centerPanel.setLayout(new BorderLayout());
    p1.setLayout(new FlowLayout(FlowLayout.LEFT));
    
    LWLabel basicColorLabel = new LWLabel(this.pref.getFndText("HE_BASIC_COLORS"));
    p1.add(basicColorLabel);
    // An 8 by 8 grid with one-pixel gaps holds exactly the 4 x 4 x 4 = 64 combinations built
    // below.
    p2.setLayout(new GridLayout(8, 8, 1, 1));
    
    // Red varies slowest and blue fastest, so buttons fill the grid row by row, and each row holds
    // two runs of four blues. For example, i=1, j=2, k=3 gives Color(0x40, 0x80, 255).
    for(int i=0; i<color.length; i++)
    {
      for(int j=0; j<color.length; j++)
      {
        for (int k=0; k<color.length; k++)
        {
          swatchButton =  new LWButton("  ");
          Color tempColor = new Color(color[i], color[j], color[k]);
          swatchButton.setBackground(tempColor);
          swatchButton.addActionListener(this); 
          p2.add(swatchButton);
        }
      }
    }
    up_centerPanel.add(p1, BorderLayout.NORTH);
    up_centerPanel.add(p2, BorderLayout.CENTER);

    low_centerPanel.setLayout(new BorderLayout());
    p3.setLayout(new FlowLayout(FlowLayout.LEFT));
    LWLabel steelColorLabel = new LWLabel(this.pref.getFndText("HE_RGB"));
    p3.add(steelColorLabel);

    GridBagLayout gbLayout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    // Labels and scrollbars take one cell each, and the fields later get REMAINDER, so each label,
    // scrollbar and field triple closes a row in the add order used below.
    constraints.gridwidth = 1;
    constraints.insets.left = CP_MARGIN;
    constraints.insets.right= CP_MARGIN;
    constraints.insets.top = 2;
    constraints.insets.bottom = 2;

    LWLabel l_red = new LWLabel(this.pref.getFndText("HE_RED"));
    LWLabel l_green = new LWLabel(this.pref.getFndText("HE_GREEN"));
    LWLabel l_blue = new LWLabel(this.pref.getFndText("HE_BLUE"));

    r_scroll = new LWScrollbar(0, 0, 1, 0, 256);
    g_scroll = new LWScrollbar(0, 0, 1, 0, 256);
    b_scroll = new LWScrollbar(0, 0, 1, 0, 256);

    r_scroll.addAdjustmentListener(this);
    g_scroll.addAdjustmentListener(this);
    b_scroll.addAdjustmentListener(this);

    r_val = new LWTextField(5);
    g_val = new LWTextField(5);
    b_val = new LWTextField(5);

    r_val.addActionListener(this);
    g_val.addActionListener(this);
    b_val.addActionListener(this);
    
    gbLayout.setConstraints(l_red, constraints);
    gbLayout.setConstraints(l_green, constraints);
    gbLayout.setConstraints(l_blue, constraints);
    gbLayout.setConstraints(r_scroll, constraints);
    gbLayout.setConstraints(g_scroll, constraints);
    gbLayout.setConstraints(b_scroll, constraints);
    
    // setConstraints stores a copy, so changing gridwidth now leaves the six components already
    // set at width 1.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    
    gbLayout.setConstraints(r_val, constraints);
    gbLayout.setConstraints(g_val, constraints);
    gbLayout.setConstraints(b_val, constraints);
    
    p4.setLayout(gbLayout);
    p4.add(l_red);
    p4.add(r_scroll);
    p4.add(r_val);
    p4.add(l_green);
    p4.add(g_scroll);
    p4.add(g_val);
    p4.add(l_blue);
    p4.add(b_scroll);
    p4.add(b_val);

    setScrollValues(r_num, g_num, b_num);

    low_centerPanel.add(p3, BorderLayout.NORTH);
    low_centerPanel.add(p4, BorderLayout.CENTER);

    centerPanel.add(up_centerPanel, BorderLayout.NORTH);
    centerPanel.add(low_centerPanel, BorderLayout.SOUTH);

    mainPanel.add(centerPanel, BorderLayout.CENTER);

    bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
    bottomPanel.add(ok_button);
    bottomPanel.add(cancel_button);
   
    mainPanel.add(bottomPanel, BorderLayout.SOUTH);
    this.setContent(mainPanel);
  }

  /**
   * Resets both swatches, the scrollbars and the text fields, so a later scroll or Enter in a
   * field builds the new color from the given color.
   */
  public void setColor(Color c)
  {
    b_old.setBackground(c);
    b_new.setBackground(c);
    r_val.setText(Integer.toString(c.getRed()));    
    g_val.setText(Integer.toString(c.getGreen()));
    b_val.setText(Integer.toString(c.getBlue()));
    r_scroll.setValue(c.getRed());
    g_scroll.setValue(c.getGreen());
    b_scroll.setValue(c.getBlue());
  }

  /**
   * Runs setNewColor whether or not parsing succeeds. For example, "abc" typed while the scrollbar
   * reads 128 puts "128" back in the field and leaves the color unchanged.
   */
  private void applyField(LWScrollbar scroll, LWTextField field)
  {
    try
    {
      scroll.setValue(Integer.parseInt(field.getText()));
    }
    catch(NumberFormatException ex)
    {
      field.setText(Integer.toString(scroll.getValue()));
    }
    setNewColor();
  }

  /**
   * The color comes only from the scrollbars, never from the fields, so a typed value counts only
   * after applyField has moved its scrollbar.
   */
  public void setNewColor()
  {
    Color newColor = new Color(r_scroll.getValue(), g_scroll.getValue(), b_scroll.getValue());
    b_new.setBackground(newColor);
  }

  /**
   * This does not repaint b_new; callers that need the patch updated, like the swatch branch of
   * actionPerformed, set it themselves.
   */
  public void setScrollValues(int r, int g, int b)
  {
    r_scroll.setValue(r);
    g_scroll.setValue(g);
    b_scroll.setValue(b);
    r_val.setText(Integer.toString(r));
    g_val.setText(Integer.toString(g));
    b_val.setText(Integer.toString(b));
  }
  
  /**
   * Only the moved scrollbar's field is rewritten, but setNewColor rebuilds the color from all
   * three scrollbars.
   */
  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    if(e.getSource() == r_scroll )
    {
      String val = Integer.toString(r_scroll.getValue());
      r_val.setText(val);
    }
    if(e.getSource() == g_scroll )
    {
      String val = Integer.toString(g_scroll.getValue());
      g_val.setText(val);
    }
    if(e.getSource() == b_scroll )
    {
      String val = Integer.toString(b_scroll.getValue());
      b_val.setText(val);
    }
    setNewColor();
  }
  public LWButton getOkButton()
  {
    return ok_button;
  }

  /**
   * Sources are tested in order, and each handled branch returns. Of the listeners registered in
   * the constructor, only the swatches reach the final cast.
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == ok_button)
    {
      // Copying to b_old first makes the accepted color the baseline that a later Cancel restores.
      b_old.setBackground(b_new.getBackground());
      Color thisColor = b_new.getBackground();
      pref.setSelectedColor(thisColor);
      this.close();
      return;
    }

    if(e.getSource() == cancel_button)
    {
      // Only the patch is reverted; the scrollbars and fields keep the edited values until
      // setColor or setScrollValues resets them.
      b_new.setBackground(b_old.getBackground());
      this.close();
      return;
    }
    if(e.getSource() == r_val)
    {
        // Enter in a channel field parses its text; text that is not an integer is replaced by
        // the scrollbar's current value.
        applyField(r_scroll, r_val);
        return;      
    }
    if(e.getSource() == g_val)
    {
        applyField(g_scroll, g_val);
        return;      
    }
    if(e.getSource() == b_val)
    {
        applyField(b_scroll, b_val);
        return;      
    }
    // The clicked swatch's background is its color; the swatch built from i=3, j=0, k=0 yields
    // 255, 0, 0.
    LWButton swatchButton = (LWButton)e.getSource();
    Color newColor = swatchButton.getBackground();
    setScrollValues(newColor.getRed(), newColor.getGreen(), newColor.getBlue());
    b_new.setBackground(newColor);
  }
}
