/*
 * Ties one font preference, either a name or a size, to a label and a choice list on a settings
 * panel. The list is filled once in the constructor. load and save then copy the selected item to
 * and from the stored preference as a plain string.
 */
package oracle.apps.fnd.tcf.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

public class FontPreferenceSetting
{
  public static final String RCS_ID="$Header: FontPreferenceSetting.java 115.7 99/07/17 00:40:23 porting  $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");
  
    LWLabel m_fontLabel;
    LWChoice m_fontChoice;
    String m_preferenceName;
    ClientPreferenceManager m_cpm;
    ClientResourceManager m_resMgr;

    public FontPreferenceSetting(String appsName, ClientResourceManager resMgr,
                                ClientPreferenceManager cpm, String preferenceName,
                                String resName) 
    {
        m_preferenceName = preferenceName;
        m_cpm = cpm;
        m_resMgr = resMgr;
        
        m_fontLabel = new LWLabel(getText(appsName, resName));
        m_fontChoice = new LWChoice();
        // Only the key HE_FONTNAME gets the toolkit's font names; any other key gets fixed sizes.
        if ("HE_FONTNAME".equals(resName)) {
        String fontList[];
          fontList = m_fontChoice.getToolkit().getFontList();
        for (int i=0; i<fontList.length; i++)
          {
            m_fontChoice.addItem(fontList[i]);
          }
        }
        else {
        int fontSize[] = { 8,10,12,14,16,18 };
        // The bound of 6 matches the array length, giving "8", "10", "12", "14", "16" and "18" in
        // that order.
        for (int i=0; i<6; i++)
          {
            String s = Integer.toString(fontSize[i]);
            m_fontChoice.addItem(s);
          }
      }
    }

    public void addToPanel(LWContainer panel,GridBagLayout gbLayout,
                                            GridBagConstraints constraints)
    {
        gbLayout.setConstraints(m_fontLabel, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints(m_fontChoice, constraints);
        // Resetting before the adds still works because setConstraints has already stored copies,
        // and it keeps the caller's next row at single width.
        constraints.gridwidth = 1;
        panel.add(m_fontLabel);
        panel.add(m_fontChoice);
    }

    public void load() 
    {
        String fontName = m_cpm.getPreference(m_preferenceName);
        // The stored string is matched against item text, so a size saved as "12" selects the
        // third item.
        m_fontChoice.select(fontName);
    }

    public void save() 
    {
        String fontName = m_fontChoice.getSelectedItem();
        m_cpm.setPreference( m_preferenceName,
                                fontName );
    }

    public LWChoice getChoice()
    {
        return m_fontChoice;
    }

    /**
     * The application name is passed in because this class does not keep it. With no resource
     * manager, the key is returned.
     */
    public String getText(String appsName, String resName) 
    {
        if (m_resMgr == null)
            return resName;
        return m_resMgr.getResourceText(appsName, resName);
    }
}
