/*
 * Ties one stored color preference to a settings row made of a color patch, a label and a choose
 * button, plus one ColorPicker built in the constructor. load decodes the stored string and pushes
 * it to the patch and the picker. The choose button adds the picker to the owning window's
 * desktop, packs it and schedules a ShowModalTask. The picker's OK calls setSelectedColor, and
 * save stores the resulting color and disposes the picker.
 */
package oracle.apps.fnd.tcf.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.thread.TaskScheduler;

public class ColorPreferenceSetting implements ActionListener
{
  public static final String RCS_ID="$Header: ColorPreferenceSetting.java 115.12 99/07/17 00:40:18 porting  $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");
  
    Color m_oldColor;
    Color m_newColor;
    LWButton m_color;
    LWButton m_changeButton;
    LWLabel m_type;
    String m_preferenceName, m_resName, m_appsName;
    ClientPreferenceManager m_cpm;
    ClientResourceManager m_resMgr;
    ColorPicker m_picker;
    LWWindow m_prefWindow;
    private TaskScheduler m_scheduler = new TaskScheduler();	

    public ColorPreferenceSetting(LWWindow b, String appsName, ClientResourceManager resMgr,
                                ClientPreferenceManager cpm, String preferenceName, String resName) 
    {
        m_appsName = appsName;
        m_resMgr = resMgr;
        m_cpm = cpm;
        m_preferenceName = preferenceName;
        m_resName = resName;
	m_prefWindow = b;

        m_color = new LWButton("  ");
        // Disabled, so the patch only displays the color.
        m_color.setEnabled(false);
        m_changeButton = new LWButton(getFndText("HE_CHOOSE_COLOR"));
        m_type = new LWLabel(getText(m_resName));
        m_changeButton.addActionListener(this);
	// Built once with white; load replaces its color, and every choose click shows this same
	// dialog.
	m_picker = createPicker(m_prefWindow, Color.white);

    }

    public void addToPanel(LWContainer panel,GridBagLayout gbLayout, 
                                            GridBagConstraints constraints)
    {
        gbLayout.setConstraints(m_color, constraints);
        gbLayout.setConstraints(m_type, constraints);
        // The button ends the row, and gridwidth goes back to 1 because the caller reuses the
        // constraints for later rows.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints(m_changeButton, constraints);
        panel.add(m_color);
        panel.add(m_type);
        panel.add(m_changeButton);
        constraints.gridwidth = 1;
    }

    public void load() 
    {
        String color = m_cpm.getPreference(m_preferenceName);
        // Color.decode accepts forms such as "#FF0000" or a decimal integer and throws
        // NumberFormatException otherwise.
        m_oldColor = Color.decode(color);
 	m_newColor = Color.decode(color);
        m_color.setBackground(m_oldColor);
	m_picker.setColor(m_newColor);
		
    }
	
    public void save() 
    {
	// m_newColor must first be set by load or setSelectedColor. getRGB includes the alpha byte, so
	// opaque red is stored as "-65536".
	String colorString = String.valueOf(m_newColor.getRGB());
	m_cpm.setPreference( m_preferenceName, colorString );
 	m_picker.dispose();
    }
  
    public ColorPicker createPicker(LWWindow w, Color c)
    {
	int r_num = c.getRed();
	int g_num = c.getGreen();
	int b_num = c.getBlue();

	ColorPicker p = new ColorPicker(this, w, r_num, g_num, b_num);
	
	return p;
    }
	
    public ColorPicker getPicker()
    {
	return m_picker;
    }
	
    public Color getColor()
    {
	return m_newColor;
    }
	
    public void setPreferenceName(String preferenceName)
    {
	m_preferenceName = preferenceName; 	
    }
	
    public void setSelectedColor(Color newColor)
    {
	m_color.setBackground(newColor);
	m_newColor = newColor;
    }

    public void actionPerformed(ActionEvent e)
    {
	if(e.getSource() == m_changeButton)
	{
	  ((DesktopContainer)m_prefWindow.getDesktop()).addWindow(m_picker, false);
		m_picker.pack();
                ShowModalTask showTask = new ShowModalTask(m_picker);
                // A delay of 0 hands the showing of the picker to the scheduler instead of doing
                // it inside this handler.
                m_scheduler.schedule(showTask, 0);
	}
    }

    /**
     * Without a resource manager the key itself is returned. getFndText reads the FND group, while
     * getText reads this setting's application.
     */
    public String getFndText(String resName) 
    {
        if (m_resMgr == null)
            return resName;
        return m_resMgr.getResourceText("FND", resName);
    }

    public String getText(String resName) 
    {
        if (m_resMgr == null)
            return resName;
        return m_resMgr.getResourceText(m_appsName, resName);
    }
}
