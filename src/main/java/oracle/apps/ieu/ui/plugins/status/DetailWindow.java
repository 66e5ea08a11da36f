/*
 * Shows a block of text for a chosen item in a dialog with a read-only text area and a close
 * button. The constructor sizes the area, builds the translated close button and lays everything
 * out. showGUI then sets the title from the item's label and the stored title, fills in the text
 * and shows the window, and the close button hides it again.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQWinAdapter;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;

public class DetailWindow extends BaseAlert implements ActionListener {
  public static final String RCS_ID = "$Header: DetailWindow.java 115.3.11510.3 2005/01/11 01:59:53 devuser ship $";
  public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.ui.plugins.status");

  private String _testString;

  /**
   * m_statusArea can be used here even though it is declared below, because field initializers run
   * after super returns and before the rest of the constructor body.
   */
  public DetailWindow(BufferedFrame frame, String title, String bt) {
    super(frame, 1);
    m_statusArea.setRows(8);
    m_statusArea.setColumns(30);
    m_closeBtn = new PushButton();
    UIUtils.translateLabel(m_closeBtn, bt,
                           oracle.apps.ieu.ui.plugins.status.StatusPanelConstants.DWINDOW_CLOSEBTN_LBL_COUNT);
    this.m_title = title;
    UIUtils.round(m_closeBtn);
    layoutComponents();
  }

  private LWTextArea m_statusArea = new LWTextArea();
  private PushButton m_closeBtn;
  private String     m_title;

  private void layoutComponents() {
    this.setLayout(new BorderLayout());
    this.add("Center", m_statusArea);
    Container btnPanel = new LWContainer();
    btnPanel.add(m_closeBtn);
    this.add("South", btnPanel);
    m_statusArea.setEditable(false);
    m_closeBtn.addActionListener(this);
    this.addWindowListener(new UWQWinAdapter(this));
    this.pack();
  }

  public void actionPerformed(ActionEvent ae) {
    // Hiding keeps the dialog and its components, so a later showGUI reuses the same window.
    if (ae.getSource() == m_closeBtn) {
     ( (Component)this).setVisible(false);
    }
  }

  /**
   * The title takes the form "label text: title", for example "Email: Details"; String.valueOf
   * gives "null" for a missing label text. Each call replaces the previous text.
   */
  public void showGUI(ImageLabelCanvas wl, String str) {
    this.setTitle(new StringBuffer(String.valueOf(wl.getLabel().getText())).append(":").
                  append(" ").append(this.m_title).toString());
    m_statusArea.setText(str);
   ( (Component)this).setVisible(true);
  }

}
