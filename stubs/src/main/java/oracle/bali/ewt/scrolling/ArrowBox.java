// Stand-in for the outside UI toolkit's oracle.bali.ewt.scrolling.ArrowBox: a pair of arrow buttons for stepping back and
// forward.
// Written from its callers, on Swing.
package oracle.bali.ewt.scrolling;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicArrowButton;

public class ArrowBox extends JPanel
{
    public ArrowBox()
    {
        super(new GridLayout(1, 2));
        add(new BasicArrowButton(BasicArrowButton.WEST));
        add(new BasicArrowButton(BasicArrowButton.EAST));
    }
}
