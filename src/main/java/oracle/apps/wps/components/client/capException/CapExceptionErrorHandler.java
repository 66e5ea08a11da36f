/*
 * Shows a small dialog with an icon, a wrapped message and an OK button over the workbench
 * desktop. The constructor loads the two icon images and replaces the built-in strings with
 * dictionary text. Each displayError overload ends in the three-argument form. That form builds an
 * ErrorDialog, marks the workbench region busy, packs and positions the dialog, and then shows it.
 * The inner dialog reads the outer handler's icons, button text and workbench, and its close
 * listener clears the busy flag that displayError set.
 */
package oracle.apps.wps.components.client.capException;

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

import javax.swing.SwingConstants;

import oracle.apps.wip.util.MessageDictionary;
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
public class CapExceptionErrorHandler
{
  public static final String RCS_ID =
      "$Header: CapExceptionErrorHandler.java 120.0 2005/05/24 17:30:19 appldev noship $";


  /**
   * Icon selectors for the three-argument displayError; any value other than WARNING_ICON shows
   * the error icon.
   */
  public static final int ERROR_ICON = 0;
  public static final int WARNING_ICON = 1;

  /**
   * Built-in fallback texts, each replaced by initMessageStrings during construction.
   */
  private String OK_BUTTON = "OK<u>";
  private String ERROR_TITLE = "Error<u>";
  private String DEFAULT_MESSAGE = "There was an error.<u>";

  private Workbench workbench;
  private Image errorIcon;
  private Image warningIcon;

  /**
   * Public constructor
   */
  public CapExceptionErrorHandler(Workbench workbench)
  {
    this.workbench = workbench;
    errorIcon = this.workbench.getAppletContextSupplier()
                              ._getImage("FNDERROR.gif");
    warningIcon = this.workbench.getAppletContextSupplier()
                                ._getImage("FNDWARNB.gif");
    // Must run after the workbench field is assigned, because it reads the user context through
    // it; it replaces all three strings on every construction.
    initMessageStrings();
  }

  private void initMessageStrings()
  {
    MessageDictionary messageDictionary = workbench.getUserContext()
                                                   .getMessageDictionary();

    OK_BUTTON = messageDictionary.getMessageText("WIP", "OK_BUTTON");
    ERROR_TITLE = messageDictionary.getMessageText("WIP",
                                                   "ERROR_DIALOG_TITLE");
    DEFAULT_MESSAGE = messageDictionary.getMessageText("WPS",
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
   * Display a message
   */
  public void displayError(String message, String title, int iconType)
  {
    // The dialog reads the handler's current icons and OK_BUTTON text while it is being built.
    ErrorDialog dialog = new ErrorDialog(message, title, iconType);

    // The flag stays set until the dialog's close listener clears it when the window reports
    // itself closed.
    workbench.setRegionLocallyBusy(true);
    dialog.pack();

    // Position
    Dimension screenSize = workbench.getDesktop().getSize();
    Dimension windowSize = dialog.getSize();

    // Centers the dialog horizontally and puts its top edge at 35% of the desktop height. For
    // example, a 1000x800 desktop and a 300x150 dialog give x = 350 and y = 280. pack() must run
    // first so that getSize reflects the content.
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

      // Any iconType other than WARNING_ICON, such as ERROR_ICON or an unknown value, falls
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
      // Registered with the desktop while still hidden; displayError shows it only after it has
      // been packed and positioned.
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
            // vetoed; it releases the busy flag set in displayError.
            if (propertychangeevent.getPropertyName() == "closed"
                && propertychangeevent.getNewValue().equals(Boolean.TRUE))
            {
              workbench.setRegionLocallyBusy(false);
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

      // One constraints object is reused for all three cells, so ipadx 10, BOTH fill, north
      // anchoring and the 5-pixel insets carry over to the label, and all but the anchor carry to
      // the button row.
      c.gridx = 0;
      c.gridy = 0;
      c.ipadx = 10;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.fill = GridBagConstraints.BOTH;
      c.anchor = GridBagConstraints.NORTH;
      c.insets = new Insets(5, 5, 5, 5);

      content.add(iconContainer, c);

      // Create the message
      MultiLineLabel lbl = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                              message);

      lbl.setWrapWidth(40);

      // The message takes columns 1 and 2 of row 0, beside the icon in column 0.
      c.gridx = 1;
      c.gridwidth = 2;
      content.add(lbl, c);

      // Create the button container
      LWContainer buttonContainer = new LWContainer();

      buttonContainer.add(okButton);
      // Row 1 spans all three columns, so the button sits below both the icon and the message,
      // anchored to the bottom.
      c.gridx = 0;
      c.gridy = 1;
      c.gridwidth = 3;
      c.anchor = GridBagConstraints.SOUTH;
      content.add(buttonContainer, c);
      this.setContent(content);
    }
  }

}
