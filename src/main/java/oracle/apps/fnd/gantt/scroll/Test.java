/*
 * Builds a small applet that puts an InfiniteScrollbar along the bottom edge and stacks three
 * labels above it, one for each kind of scroll event the bar reports. Each listener overwrites its
 * own label with the event's delta, or with its value and type, followed by the current time in
 * milliseconds. main hosts the applet in a centred 400x320 Frame, calls init and start itself, and
 * ends the process when the window is closed.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

/*
** A class to test the scrollbar component.
*/


public class Test extends BufferedApplet {

   public static final String RCS_ID = "$Header: Test.java 115.1 2000/06/29 13:10:38 devone ship        $";
   /**
    * Runs during class initialisation and passes the header string to VersionInfo under this
    * package's name.
    */
   public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion
                              (RCS_ID,"oracle.apps.fnd.gantt.scroll");
   
   /**
    * Set to true only by main, when the applet runs in its own frame instead of a browser page.
    */
   boolean isStandalone = false;

   InfiniteScrollbar bar;
   LWLabel infinite;
   LWLabel inner;
   LWLabel outer;

   public void init() {
      this.setLayout(new BorderLayout());

      this.setBackground(Color.gray.darker());

      bar = 
        new InfiniteScrollbar( 0,
         100.0, 1000.0, 500.0, .1, 20);
      // BorderLayout "South" keeps the bar along the bottom while the label panel goes to "North".
      this.add(bar, "South");

      // innerContainer holds the infinite label above the inner label, and outerContainer stacks
      // innerContainer above the outer label.
      LWContainer innerContainer = new LWContainer();
      LWContainer outerContainer = new LWContainer();

      innerContainer.setLayout(new BorderLayout());
      outerContainer.setLayout(new BorderLayout());

      infinite = new LWLabel("Infinite");
      innerContainer.add(infinite, "North");

      bar.addInfiniteScrollListener(new InfiniteScrollListener() {
        public void scrollPositionChanged(InfiniteScrollEvent e) {
          // The timestamp changes on every event, so two events with the same delta still show up
          // as two separate updates.
          infinite.setText("Bar scrolled: " + e.getDelta() +
                           " at " + System.currentTimeMillis());
        }
      });

      inner = new LWLabel("Inner");
      innerContainer.add(inner, "South");

      bar.addInnerScrollListener(new InnerScrollListener() {
         public void adjustmentValueChanged(InnerScrollEvent e){
           inner.setText("Inner moved to: " + e.getValue() +
                         " type " + e.getType() +
                         " at " + System.currentTimeMillis());
         }
      });


      outer = new LWLabel("Outer");
      outerContainer.add(outer, "South");
      outerContainer.add(innerContainer, "North");

      bar.addOuterScrollListener(new OuterScrollListener() {
        public void outerPositionChanged(OuterScrollEvent e) {
          outer.setText("Outer scroll: " + e.getDelta() +
                        " at " + System.currentTimeMillis());
        }
      });


      // Added after all three listeners are in place, so the panel is complete before it is laid
      // out.
      this.add(outerContainer, "North");

   }

   //Main method
   static public void main(String[] args) {
      Test applet = new Test();
      applet.isStandalone = true;
      Frame frame = new Frame();
      frame.setTitle("Applet Frame");
      frame.add(applet, "Center");
      // No browser drives the applet lifecycle here, so init must run before the frame is shown to
      // create the components.
      applet.init();
      applet.start();
      frame.setSize(400,320);
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      // Centres the frame; on a 1920x1080 screen, x = (1920-400)/2 = 760 and y = (1080-320)/2 =
      // 380.
      frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
      frame.setVisible(true);

      // Closing the window exits the whole VM, not just the frame.
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            System.exit(0);
         }
      });
   }

}
