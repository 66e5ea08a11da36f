// Stand-in for oracle.ewt.button.ContinuousButton, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.Timer;

import oracle.ewt.event.ListenerManager;

/**
 * A button that, while held down, runs its pulse action: once when pressed, again after the delay
 * (which a pulse-start listener may set), then every repeat interval until released. Pulses run on
 * the AWT event thread.
 */
public class ContinuousButton extends PushButton
{
  private static final int _REPEAT = 50;

  private final Runnable _pulse;
  private final ListenerManager _listeners = new ListenerManager();
  private final Timer _timer;
  private int _delay = 300;

  public ContinuousButton(Runnable pulse)
  {
    _pulse = pulse;
    _timer = new Timer(_REPEAT, new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (isArmed())
          _pulse.run();
        else
          _timer.stop();
      }
    });
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        if (!isArmed())
          return;
        _fire(PulsingButtonEvent.PULSE_START);
        _pulse.run();
        _timer.setInitialDelay(_delay);
        _timer.restart();
      }

      public void mouseReleased(MouseEvent e)
      {
        if (_timer.isRunning())
        {
          _timer.stop();
          _fire(PulsingButtonEvent.PULSE_END);
        }
      }
    });
  }

  /** Time in milliseconds from the press (or the current pulse) to the next pulse. */
  public void setDelay(int delay)
  {
    _delay = delay;
    _timer.setInitialDelay(delay);
  }

  public int getDelay()
  {
    return _delay;
  }

  public void addPulsingButtonListener(PulsingButtonListener l)
  {
    _listeners.addListener(l);
  }

  private void _fire(int id)
  {
    PulsingButtonEvent e = new PulsingButtonEvent(this, id);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements();)
    {
      PulsingButtonListener l = (PulsingButtonListener)en.nextElement();
      if (id == PulsingButtonEvent.PULSE_START)
        l.pulseStartPulsing(e);
      else
        l.pulseEndPulsing(e);
    }
  }
}
