/*
 * Provides a toolbar toggle button that switches a graph's 3D effect on and off. A controller
 * calls selectedAction when a dataview becomes current. It keeps the view only if it is a UIGraph,
 * copies its 3D state into the selection, and enables the button only when the graph's type
 * supports both 3D and flat drawing and its graph type is neither 67 nor 69. A click reaches
 * actionPerformed, which writes the selection back to the graph and fires a ThreeDEffect property
 * change. update reruns the enable test, and cleanUp detaches the constructor's listeners.
 */
package oracle.dss.graph.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.dss.dataView.ControllerEvent;
import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.gui.DataviewTool;
import oracle.dss.dataView.gui.DataviewToolbarRollover;
import oracle.dss.dataView.gui.ToolBar;
import oracle.dss.graph.Type;
import oracle.dss.graph.UIGraph;

public class ThreeDEffectTool extends JToggleButton implements DataviewToolbarRollover, DataviewTool, ActionListener
{
  /**
   * Graph last passed to selectedAction, or null when that view was not a UIGraph; update and
   * actionPerformed read it.
   */
  protected Object m_currentDataView = null;
  private static final Insets insets0 = new Insets(0,0,0,0);
  private ResourceBundle rBundle = null;
  /**
   * While false, actionPerformed ignores events; selectedAction holds it false while syncing the
   * button to the graph.
   */
  protected boolean m_enable = true;
  private MouseListener m_mouseListener;
  /**
  * Property name for 3D effect
  */
  public static final String PROPERTY_THREED_EFFECT = "ThreeDEffect";

  public ThreeDEffectTool()
  {
        setMargin(insets0);
        // Stays disabled until selectedAction sees a graph whose type can switch 3D.
        setEnabled(false);
        setIcon(makeImage("images/s_threeD_18t.gif"));
        // Builds the greyed icon from the normal one, so setIcon must run first.
        setDisabledIcon(new ImageIcon(ImageUtils.createDisabledImage(((ImageIcon) getIcon()).getImage())));
        addActionListener(this);
        setBorderPainted(false);

        updateResourceBundle(Locale.getDefault());
        setToolTipText(rBundle.getString("ShowThreeD"));


        // Only other look-and-feels get the fixed 24x24 size and hover border; under
        // OracleLookAndFeel m_mouseListener stays null.
        if(!(UIManager.getLookAndFeel() instanceof OracleLookAndFeel))
        {
          setPreferredSize(new Dimension(24,24));
          setMinimumSize(getPreferredSize());
          setMaximumSize(getPreferredSize());

          m_mouseListener = new MouseAdapter()
          {
            @Override
            public void mouseEntered(MouseEvent e)
            {
              // With rollover icons off, hovering shows the border; a disabled button shows it
              // only when selected.
              if (!isRolloverIconEnabled())
                setBorderPainted(true);
              if(!isEnabled())
                setBorderPainted(isSelected());
            }

            @Override
            public void mouseExited(MouseEvent e)
            {
              // On exit the border goes back to marking the selected state.
              if (!isRolloverIconEnabled())
                setBorderPainted(isSelected());
            }
          };
          addMouseListener(m_mouseListener);
        }
  }

  @Override
  public void setLocale(Locale loc)
  {
        super.setLocale(loc);
        updateResourceBundle(loc);
        setToolTipText(rBundle.getString("ShowThreeD"));
  }

  public void selectedAction(ControllerEvent e, UIDataview currentDataView, ToolBar toolBar)
  {
      m_enable = false;
      if(currentDataView instanceof UIGraph)
      {
          setSelected(((UIGraph)currentDataView).is3DEffect());
          setBorderPainted(isSelected());
          m_currentDataView = currentDataView;
          int type = ((UIGraph)m_currentDataView).getGraphTypeConverter().getTypeAndSubtype((UIGraph)m_currentDataView).type;
          // The converter is cast to GraphTypeConverterAdapter to read the Type flags for the
          // looked-up type.
          Type graphType = ((GraphTypeConverterAdapter)((UIGraph)m_currentDataView).getGraphTypeConverter()).getType(type);
          // For example, a type with supports3D true but supportsNon3D false leaves the button
          // disabled, since 3D could not be turned off.
          if (graphType.supports3D && graphType.supportsNon3D &&
              ((UIGraph)m_currentDataView).getGraphType() != 67 &&
              ((UIGraph)m_currentDataView).getGraphType() != 69)
            setEnabled(true);
          else
            setEnabled(false);
      }
      else
      {
        m_currentDataView = null;
        setEnabled(false);
      }
      m_enable = true;
  }

  public void actionPerformed(ActionEvent e)
  {
      // Skips events while selectedAction is syncing and null events.
      if (e == null || !m_enable)
         return;

      if(e.getSource() == this)
      {
          ((UIGraph)m_currentDataView).set3DEffect(isSelected());
          setBorderPainted(isSelected());
          // The old value is the negation of the new one, so listeners always see a change, such
          // as false to true after selecting.
          firePropertyChange(PROPERTY_THREED_EFFECT, !isSelected(), isSelected());
      }
  }

  public void update()
  {
       if (m_currentDataView == null)
           return;
       int type = ((UIGraph)m_currentDataView).getGraphTypeConverter().getTypeAndSubtype((UIGraph)m_currentDataView).type;
       Type graphType = ((GraphTypeConverterAdapter)((UIGraph)m_currentDataView).getGraphTypeConverter()).getType(type);
       // Same enable test as selectedAction, leaving the selection untouched.
       if (graphType.supports3D && graphType.supportsNon3D &&
           ((UIGraph)m_currentDataView).getGraphType() != 67 &&
           ((UIGraph)m_currentDataView).getGraphType() != 69)
           setEnabled(true);
       else
           setEnabled(false);
  }

  private ImageIcon makeImage(String fileName)
  {
      try
      {
   	  // Any failure, including checked exceptions from Class.forName, is rethrown unwrapped
   	  // through sneakyThrow.
   	  return new ImageIcon(ImageUtils.getImageResource(Class.forName("oracle.dss.graph.gui.LegendTool"), fileName));
      }
      catch (Throwable tr)
      {
          throw sneakyThrow(tr);
      }
  }

  private void updateResourceBundle(Locale loc)
  {
       // A null locale falls back to the default locale's bundle.
       if (loc != null)
           rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
       else
           rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
  }

  public void cleanUp()
  {
    // When no hover listener was created the field is null, which Component.removeMouseListener
    // ignores.
    removeMouseListener(m_mouseListener);
    removeActionListener(this);
  }

  /**
   * Read by the hover handlers to decide whether entering the button paints its border.
   */
  protected boolean m_bRolloverIconEnabled = false;

  public void setRolloverIconEnabled(boolean bEnabled)
  {
    m_bRolloverIconEnabled = bEnabled;
  }

  public boolean isRolloverIconEnabled()
  {
    return m_bRolloverIconEnabled;
  }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes without
        // wrapping; the return type lets callers write throw.
        throw (T)t;
    }
}
