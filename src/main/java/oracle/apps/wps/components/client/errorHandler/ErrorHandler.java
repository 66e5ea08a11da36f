/*
 * Shows an error or warning dialog with an icon, a wrapped message and an OK button over the
 * workbench desktop. The constructor loads both icons and, unless the workbench runs on fake data,
 * replaces the fallback strings with dictionary text. Each displayError overload ends in the
 * three-argument form, which builds an ErrorDialog, marks the region busy and shows the dialog.
 * The handler's isWarning flag is shared with every dialog's close listener. That listener clears
 * the busy flag and, for errors when debug tools are off, also closes the region.
 */
package oracle.apps.wps.components.client.errorHandler;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.SwingConstants;

import oracle.apps.fnd.common.Resource;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * This class facilitates displaying errors and warnings.
 */
public class ErrorHandler
{
  public static final String RCS_ID =
      "$Header: ErrorHandler.java 120.0 2005/05/24 18:10:27 appldev noship $";


  public static final int ERROR_ICON = 0;
  public static final int WARNING_ICON = 1;

  private String OK_BUTTON = "OK<u>";
  private String ERROR_TITLE = "Error<u>";
  private String DEFAULT_MESSAGE = "There was an error.<u>";

  private Workbench workbench;
  /**
   * Read by each dialog's close listener at the moment it closes, not when the dialog was built.
   * Only the two-argument displayError changes it, so the other overloads keep whatever value the
   * last such call left, which is true initially.
   */
  private boolean isWarning = true;
  private Image errorIcon;
  private Image warningIcon;

  /**
   * Public constructor
   */
  public ErrorHandler(Workbench workbench)
  {
    this.workbench = workbench;
    errorIcon = this.workbench.getAppletContextSupplier()
                              ._getImage("FNDERROR.gif");
    warningIcon = this.workbench.getAppletContextSupplier()
                                ._getImage("FNDWARNB.gif");
      // With fake data, the fallback strings above stay in use.
      if(!workbench.isFakeData())
        initMessageStrings();
  }

  private void initMessageStrings()
  {
    FndMessageDictionary msgDict = (FndMessageDictionary)workbench.getUserContext().getMessageDictionary();
    // The three keys are loaded in one loadResources call before any getMessageText reads them.
    Vector resources = new Vector();

    resources.addElement(new Resource("FND", "HE_OK"));
    resources.addElement(new Resource("WIP", "ERROR_DIALOG_TITLE"));
    resources.addElement(new Resource("WPS", "DEFAULT_ERROR_MESSAGE"));

    msgDict.loadResources(resources);

    OK_BUTTON = msgDict.getMessageText("FND", "HE_OK");
    ERROR_TITLE = msgDict.getMessageText("WIP",
                                                   "ERROR_DIALOG_TITLE");
    DEFAULT_MESSAGE = msgDict.getMessageText("WPS",
                                                       "DEFAULT_ERROR_MESSAGE");
  }

  /**
   * Display an error message
   */
  public void displayError()
  {
    displayError(DEFAULT_MESSAGE);
  }

  /**
   * Display an error message
   */
  public void displayError(String message)
  {
    displayError(message, ERROR_TITLE, ERROR_ICON);
  }

  /**
   * Display a message as a warning or as an error. Closing an error
   * dialog also closes the region unless debug tools are on.
   */
  public void displayError(String message, boolean warning)
  {
    // Set before the dialog exists, so a later call with a different value also changes how an
    // earlier dialog that is still open behaves on close.
    isWarning = warning;

      // A warning gets the warning icon and a null title; an error gets the dictionary error title
      // and the error icon.
      if (warning)
        displayError(message, null, WARNING_ICON);
    else
        displayError(message, ERROR_TITLE, ERROR_ICON);
  }

  /**
   * Display a message
   */
  public void displayError(String message, String title, int iconType)
  {
    ErrorDialog dialog = new ErrorDialog(message, title, iconType);

    workbench.setRegionLocallyBusy(true);
    dialog.pack();

    // Position
    Dimension screenSize = workbench.getDesktop().getSize();
    Dimension windowSize = dialog.getSize();

    // Centers the dialog horizontally with its top edge at 35% of the desktop height; for example,
    // a 1000x800 desktop and a 300x150 dialog give (350, 280). This relies on pack() having run
    // above.
    dialog.setLocation((screenSize.width - windowSize.width) / 2,
                       (int)((screenSize.height) * 0.35));

    dialog.setVisible(true);
    dialog.setActive(true);
  }

  /**
   * This class is a Dialog Window for displaying error messages.
   */
  public class ErrorDialog extends LWWindow
  {
    private LWContainer iconContainer;
    private LWButton okButton;
    private FixedImagePainter iconPainter;


    public ErrorDialog(String message, String title, int iconType)
    {
      super(WindowType.DIALOG, workbench.getMainWindow(), false);

      this.setResizable(false);

      Image icon;

      // Any iconType other than WARNING_ICON, including ERROR_ICON or an unknown value, falls
      // through to the error icon.
      switch (iconType)
      {
        case WARNING_ICON:
          icon = warningIcon;

          break;

        default:
          icon = errorIcon;

          break;
      }

      this.setTitle(title);
      this.setVisible(false);
      workbench.getDesktop().addWindow(this);
      this.setVisible(false);

      // Create the image container (use the image icon defined in the
      // constructor)
      iconPainter = new FixedImagePainter(icon, SwingConstants.CENTER);
      iconContainer = new LWContainer()
        {
          public void paintInterior(Graphics g)
          {
            Dimension iconSize =
              iconPainter.getMinimumSize(this.getPaintContext());
            // Draws the icon at x 0 and shifts it down by half its height plus 4 pixels, so a
            // 32-pixel-high icon is drawn from y = 20.
            int y = (iconSize.height / 2) + 4;

            iconPainter.paint(this.getPaintContext(), g, 0, y, iconSize.width,
                              iconSize.height);
          }
        };

      // Pay attention to when the window is closed
      this.addVetoableChangeListener(new VetoableChangeListener()
        {
          public void vetoableChange(PropertyChangeEvent propertychangeevent)
            throws PropertyVetoException
          {
            // Acts only when the closed property turns true, and never throws, so a close is never
            // vetoed.
            if (propertychangeevent.getPropertyName() == "closed"
                && propertychangeevent.getNewValue().equals(Boolean.TRUE))
            {
              workbench.setRegionLocallyBusy(false);
                // An error dialog closes the whole region when it closes, unless debug tools are
                // on, while a warning only releases the busy flag. For example, calling
                // displayError(msg, false) and then pressing OK closes the region.
                if(!isWarning && !workbench.isDebugTools())
                 workbench.closeRegion();
            }
          }
        });

      // Create the OK button
      okButton = new LWButton(OK_BUTTON);
      okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionevent)
            {
              close();
            }
        });

      layoutComponents(message);
    }

    private void layoutComponents(String message)
    {
      // The content
      LWContainer content = new LWContainer();

      content.setLayout(new GridBagLayout());

      GridBagConstraints c = new GridBagConstraints();

      c.gridx = 0;
      c.gridy = 0;
      // The icon cell gets 20 extra horizontal and 5 extra vertical pixels and no insets, because
      // insets are set only later, for the label.
      c.ipadx = 20;
      c.ipady = 5;
      c.gridwidth = 1;
      c.gridheight = 1;
      // Equal weights let the cells share any extra space; because the constraints object is
      // reused, these weights also apply to the label and the button row.
      c.weightx = 100;
      c.weighty = 100;
      c.fill = GridBagConstraints.BOTH;
      c.anchor = GridBagConstraints.NORTH;

      content.add(iconContainer, c);

      // Create the message
      MultiLineLabel lbl = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                              message);

      lbl.setWrapWidth(40);

      c.gridx = 1;
      c.gridwidth = 2;
      // Padding is reset so the label gets only the 5-pixel insets; those insets and the weights
      // also carry over to the button row.
      c.ipadx = 0;
      c.ipady = 0;
      c.insets = new Insets(5, 5, 5, 5);
      content.add(lbl, c);

      // Create the button container
      LWContainer buttonContainer = new LWContainer();

      buttonContainer.add(okButton);
      // Row 1 spans all three columns, anchored to the bottom, below both the icon and the
      // message.
      c.gridx = 0;
      c.gridy = 1;
      c.gridwidth = 3;
      c.anchor = GridBagConstraints.SOUTH;
      content.add(buttonContainer, c);
      this.setContent(content);
    }
  }

}
