/*
 * Shows a failure to the user as a dialog with an icon, a message, an OK or Exit button, and a
 * Details button that reveals the full stack trace. The three displayException overloads fill in a
 * default message, title and icon, and all end in the five-argument form. That form marks the
 * workbench region busy, builds an ExceptionDialog, and positions and shows it. While the dialog
 * is built, doWeQuit decides whether closing it also closes the region, and dumpException writes
 * the cause chain into the hidden trace area. Closing the dialog clears the busy flag again.
 */
package oracle.apps.wps.components.client.errorHandler;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.tcf.common.BrokenChannelException;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wip.util.SerializableThrowableWrapper;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;

public class ExceptionHandler {
    public static final String RCS_ID="$Header: ExceptionHandler.java 120.0 2005/05/24 18:10:09 appldev noship $";

    /**
     * English fallback labels, used as they are only with fake data; otherwise initMessageStrings
     * replaces all six in the constructor, before any dialog reads them.
     */
    private String OK_BUTTON = "OK<u>";
    private String EXIT_BUTTON = "Exit<u>";
    private String DETAIL_BUTTON = "Details<u>";
    private String HIDE_BUTTON = "Hide<u>";
    
    private String PROGRAM_FAILURE = "Program failure<u>";
    private String DEFAULT_MESSAGE = "There was an error in the program.<u>";
    
    /**
     * Rows and columns of the stack-trace text area shown under Details.
     */
    private static final int NUM_COLUMNS     = 80;
    private static final int NUM_ROWS        = 15;
    private static final int WRAP_WIDTH     = 40;


   /**
    * Icon choices for the five-argument displayException; any value other than WARNING_ICON gets
    * the error icon.
    */
   public static final int ERROR_ICON   = 0;
   public static final int WARNING_ICON = 1;



   private Workbench workbench;
   private Image     errorIcon;
   private Image     warningIcon;

    /**
     * Both icons are loaded once here and shared by every dialog this handler opens.
     */
    public ExceptionHandler(Workbench workbench) {
        this.workbench = workbench;
        errorIcon   = this.workbench.getAppletContextSupplier()._getImage("FNDERROR.gif");
        warningIcon = this.workbench.getAppletContextSupplier()._getImage("FNDWARNB.gif");
        if (workbench.isFakeData() == false) initMessageStrings();
    }

    /**
     * Registers all six resources with the dictionary in one loadResources batch, then reads each
     * text by application short name and message name.
     */
    private void initMessageStrings() {
        FndMessageDictionary dict = (FndMessageDictionary)workbench.getUserContext().getMessageDictionary();
        Vector resources = new Vector();
        resources.addElement( new Resource("WIP", "OK_BUTTON"));
        resources.addElement( new Resource("FND", "HE_EXIT"));
        resources.addElement( new Resource("WPS", "DETAIL_BUTTON"));
        resources.addElement( new Resource("WPS", "HIDE_BUTTON"));
        resources.addElement( new Resource("WPS", "EXCEPTION_DIALOG_TITLE"));
        resources.addElement( new Resource("WPS", "DEFAULT_EXCEPTION_MESSAGE"));
        dict.loadResources(resources);
        
        OK_BUTTON = dict.getMessageText("WIP", "OK_BUTTON");
        EXIT_BUTTON = dict.getMessageText("FND", "HE_EXIT");
        DETAIL_BUTTON = dict.getMessageText("WPS", "DETAIL_BUTTON");
        HIDE_BUTTON = dict.getMessageText("WPS", "HIDE_BUTTON");
        PROGRAM_FAILURE = dict.getMessageText("WPS", "EXCEPTION_DIALOG_TITLE");
        DEFAULT_MESSAGE = dict.getMessageText("WPS", "DEFAULT_EXCEPTION_MESSAGE");
    }

    /**
     * DEFAULT_MESSAGE is read at call time, so callers get the dictionary text once the
     * constructor has loaded it.
     */
    public void displayException(boolean possiblyQuit,
                                 Throwable exception) {
        displayException(possiblyQuit,
                         DEFAULT_MESSAGE,
                         exception);
    }

   /**
    * Uses the failure title and always the error icon.
    */
   public void displayException(boolean possiblyQuit,
                                 String message,
                                 Throwable exception)
   {
        displayException(possiblyQuit,
                         message,
                         PROGRAM_FAILURE,
                         ERROR_ICON,
                         exception);
    }

   public void displayException(boolean possiblyQuit,
                                 String message,
                                 String title,
                                 int iconType,
                                 Throwable exception)
    {
        ExceptionDialog dialog = new ExceptionDialog(possiblyQuit, message,
                                                        title, iconType,
                                                        exception);
        // The busy flag set here is cleared only by the dialog's vetoable listener, once the
        // window reports it has closed.
        workbench.setRegionLocallyBusy(true);

        // Packing first makes getSize return the size the content needs, which the centring below
        // depends on.
        dialog.pack();
        Dimension desktopSize = workbench.getDesktop().getSize();
        Dimension dialogSize = dialog.getSize();

        // Centred across, placed at 35% of the height; for a 1000x800 desktop and a 400x200 dialog
        // the location is x = 300, y = 280.
        dialog.setLocation(((desktopSize.width - dialogSize.width) / 2),
                           (int)(desktopSize.height * 0.35));
        dialog.setVisible(true);
        dialog.setActive(true);
   }



   /**
    * Inner class, so it reads the outer handler's workbench, icons and label strings.
    */
   public class ExceptionDialog extends LWWindow {
      /**
       * Receives the cause-chain text once, in the constructor; the text area gets a copy of it as
       * a String.
       */
      private StringWriter stringWriter        = new StringWriter();
      private boolean      quitAfterwards      = false;

      private LWContainer  iconContainer;
      private ScrollBox    scrollBox;
      private LWButton bcImpl;
      private LWButton      showHideDetailButton;

      private FixedImagePainter iconPainter;

      public ExceptionDialog(boolean possiblyQuit, String message, String title,
                             int iconType, Throwable tempException) {
         super(WindowType.DIALOG, workbench.getMainWindow(), false);


         setResizable(false);
         setTitle(title);

         // Hidden both before and after addWindow, so nothing shows until displayException has
         // packed and placed the window.
         setVisible(false);
         workbench.getDesktop().addWindow(this);
         setVisible(false);

         this.possiblyQuit = possiblyQuit;
         exception       = tempException;
         // Fixed once here: it needs both the caller's consent and a fatal cause, and it picks the
         // button label as well as whether the region closes.
         quitAfterwards  = possiblyQuit && doWeQuit(exception);

         Image icon = null;
         switch (iconType) {
            case WARNING_ICON:
               icon = warningIcon;
               break;
            default:
               icon = errorIcon;
         }
         iconPainter = new FixedImagePainter(icon, 0);
         // Paints the icon at its minimum size, pushed down by half its height plus 4; a 32-pixel
         // icon starts at y = 20.
         iconContainer = new LWContainer() {
            public void paintInterior(Graphics g) {
               Dimension size = iconPainter.getMinimumSize(getPaintContext());
               iconPainter.paint(getPaintContext(), g,
                                   0, ((size.height / 2) + 4),
                                   size.width, size.height);
            }
         };

         // The writer flushes on each println, and dumpException runs before the text area is
         // built from the buffer.
         dumpException(new PrintWriter(stringWriter, true), exception);
         scrollBox = new ScrollBox(new LWTextArea(stringWriter.getBuffer().toString(),
                                                      NUM_ROWS, NUM_COLUMNS),
                                     0,
                                     0);
         // Trace area starts hidden and appears only through the Details button.
         scrollBox.setVisible(false);

         addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt)
                    throws PropertyVetoException {
               // On close, the busy flag set by displayException is undone, and the region closes
               // only if quitAfterwards was decided in the constructor.
               if ((evt.getPropertyName() == "closed")
                     && evt.getNewValue().equals(Boolean.TRUE)) {
                  workbench.setRegionLocallyBusy(false);
                  if (quitAfterwards) {
                     workbench.closeRegion();
                  }
               }
            }
         });


         // Exit and OK do the same thing, close(); the label only warns that closing will also end
         // the region.
         bcImpl = new LWButton(quitAfterwards? EXIT_BUTTON : OK_BUTTON);
         bcImpl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               close();
            }
         });

         // The first preferred size is cached, so the button keeps the width measured with the
         // Details label after it switches to Hide.
         showHideDetailButton = new LWButton(DETAIL_BUTTON) {
            public Dimension getPreferredSize() {
               if (buttonSize == null) buttonSize = super.getPreferredSize();
               return buttonSize;
            }
         };
         showHideDetailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               // labelIsDetail true means the button shows Details: the click switches it to Hide
               // and shows the trace; the next click reverses both, and pack resizes the window to
               // fit.
               if (labelIsDetail) showHideDetailButton.setLabel(HIDE_BUTTON);
               else               showHideDetailButton.setLabel(DETAIL_BUTTON);
               showHideDetailButton.setSize(buttonSize);
               scrollBox.setVisible(labelIsDetail);
               labelIsDetail = !labelIsDetail;
               pack();
            }
         });



         layoutComponents(message);
      }

      /**
       * One GridBagConstraints object is reused, so each add inherits what earlier steps set. The
       * icon takes column 0 over rows 0 and 1, the message takes columns 1 and 2, the buttons take
       * column 3, and the trace takes the four columns from row 2 down.
       */
      private void layoutComponents(String message) {
         LWContainer layoutComponent = new LWContainer();

         layoutComponent.setLayout(new GridBagLayout());
         GridBagConstraints gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 0;
         gridBagConstraints.ipadx = 10;
         gridBagConstraints.gridwidth = 1;
         gridBagConstraints.gridheight = 2;
         gridBagConstraints.fill = GridBagConstraints.BOTH;
         gridBagConstraints.anchor = GridBagConstraints.NORTH;
         gridBagConstraints.insets = new Insets(5, 5, 5, 5);
         layoutComponent.add(iconContainer, gridBagConstraints);

         MultiLineLabel label = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                                     message);
         label.setWrappingLocked(true);
         gridBagConstraints.gridx = 1;
         gridBagConstraints.gridwidth = 2;
         layoutComponent.add(label, gridBagConstraints);


         LWContainer panel = new LWContainer();
         // Two rows and one column with 5-pixel gaps: OK or Exit above Details.
         panel.setLayout(new GridLayout(2, 1, 5, 5));
         panel.add(bcImpl);
         panel.add(showHideDetailButton);

         gridBagConstraints.gridx = 3;
         gridBagConstraints.gridwidth = 1;
         gridBagConstraints.fill = GridBagConstraints.NONE;
         gridBagConstraints.anchor = GridBagConstraints.EAST;
         layoutComponent.add(panel, gridBagConstraints);

         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 2;
         gridBagConstraints.gridwidth = 4;
         gridBagConstraints.gridheight = 4;
         gridBagConstraints.fill = GridBagConstraints.BOTH;
         layoutComponent.add(scrollBox, gridBagConstraints);

         setContent(layoutComponent);
      }

      /**
       * Starts true to match the button's initial Details label; flipped on every click.
       */
      private boolean labelIsDetail = true;
      private Dimension buttonSize;
      private boolean     possiblyQuit;
      private Throwable   exception;
   }



   /**
    * Prints each throwable's stack trace and then follows the chain: a ReferenceException leads to
    * its wrapped throwable, a SQLException to its next exception, and any other type ends it. For
    * example, a SQLException with one next exception yields two traces joined by the separator
    * line.
    */
   protected void dumpException(PrintWriter writer, Throwable exception) {
      while (exception != null) {
         exception.printStackTrace(writer);
         if (exception instanceof ReferenceException)
            exception = ((ReferenceException)exception).getThrowable();
         else if (exception instanceof SQLException)
            exception = ((SQLException)exception).getNextException();
         else
            exception = null;
         if (exception != null) {
            writer.println();
            writer.println("This exception was caused by...................");
         }
      }
   }


   /**
    * Walks through ReferenceException and SerializableThrowableWrapper wrappers and returns true
    * on the first BrokenChannelException, ConnectionFailureException, Error or RuntimeException.
    * Any other type, or a wrapper holding null, ends the walk with false. For example, a
    * ReferenceException wrapping a NullPointerException is unwrapped once and then matches
    * RuntimeException.
    */
   protected boolean doWeQuit(Throwable exception) {
      boolean bcerthrown = false;
      while (exception != null) {
         if (exception instanceof BrokenChannelException) {
            bcerthrown = true;
         }
         else if (exception instanceof ConnectionFailureException) {
            bcerthrown = true;
         }
         else if (exception instanceof Error) {
            bcerthrown = true;
         }
         else if (exception instanceof RuntimeException) {
            bcerthrown = true;
         }
         else if (exception instanceof ReferenceException) {
            exception = ((ReferenceException)exception).getThrowable();
         }
         else if (exception instanceof SerializableThrowableWrapper) {
            exception =
               ((SerializableThrowableWrapper)exception).getThrowable();
         }
         else
            break;
         // Stops at the first fatal type; a wrapper leaves the flag false, so the loop goes on
         // with its unwrapped throwable.
         if (bcerthrown)
            break;

      }
      // The value returned is bcerthrown, except that debug tools always suppress quitting.
      boolean result = bcerthrown;
      if (workbench.isDebugTools())
         result = false;
      return result;
   }
}
