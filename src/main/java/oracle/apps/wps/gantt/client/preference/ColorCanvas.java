/*
 * Builds a preference panel of eleven color choosers, one per named color preference, laid out in
 * a grid beside their labels, and keeps them in step with a color scheme held as a PreferenceImpl.
 * applyScheme copies each stored integer color into its chooser while loadingScheme makes the
 * chooser listeners ignore the resulting events, then starts an empty changes node for that
 * scheme. After that, a pick in a scheme that is not its parent's default replaces the entry for
 * that key in both the scheme and changes, and sets isChanged plus a per-key flag. A pick made
 * while the default scheme is shown is undone and reported to registered PreferenceEventListeners
 * as an event of type 7. The constructor builds the choosers before it lays them out or loads a
 * scheme into them.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.wps.preference.common.PreferenceChangedEvent;
import oracle.apps.wps.preference.common.PreferenceEventListener;
import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;
import oracle.ewt.color.ColorChoice;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;

/**
 * This class defines all the color labels, color choice boxes
 * and other graphical components for the color scheme
 */

public class ColorCanvas extends MyCanvas
{
  public static final String RCS_ID =
     "$Header: ColorCanvas.java 120.2 2005/06/07 18:00:28 appldev  $";

  /**
   * Row label texts; createContainer puts each one in column 2 on the same grid row as its
   * chooser, and the text is passed to LWLabel exactly as written here, trailing marker included.
   */
  protected static String JOB_BAR = "Job Bar Color<u>";
  protected static String OPERATION_BAR = "Operation Bar Color<u>";
  protected static String RES_BAR = "Resource Bar Color<u>";
  protected static String SETUP_BAR = "SetUp Resource Bar Color<u>";
  protected static String BACKGROUND = "Manual Background<u>";
  protected static String WEEKENDBG = "Manual Background in Weekend<u>";
  protected static String AUTOBG = "Automatic Background<u>";
  protected static String AUTOWEEKENDBG = "Auto Background in Weekend<u>";
  protected static String PANIC = "Panic Color<u>";
  protected static String AVAIL_RES = "Available Resource Color<u>";
  protected static String REQUIRED_RES = "Required Resource Color<u>";

  /**
   * An instance field rather than a static one, so setCanvasTitile changes the title of this
   * canvas only; getCanvasTitle returns whatever value it holds at the time of the call.
   */
  protected String COLOR_CANVAS_TITLE = 
    "Appearance<u>.Color<u>.Default Scheme<u>.";

  /**
  * may need to associate some MessageCatalog strings to the following 
  * protected variables
  */
  public void initMessageStrings()
  {
    // Need to change to get the strings from Resource Strings File
  }

  /**
   * The steps run in a fixed order: the choosers must exist before createContainer adds them to
   * the grid and before applyScheme calls setSelectedColor on them. The _tree field initializer
   * has already run when this body starts, so applyScheme can attach the changes node to it.
   */
  public ColorCanvas(PreferenceImpl currentScheme)
  {
    initMessageStrings();
    // Stored before the choosers are built; their listeners read this field when an event arrives
    // rather than capturing it, so a later applyScheme redirects every listener to the new scheme.
    scheme = currentScheme;
    createComponents();
    createContainer();
    // Loads the stored colors into the choosers and creates the first changes node; until this
    // call, changes is null and the listeners' non-default branch could not record an edit.
    applyScheme(scheme);
  }

  /**
   * Synchronized with removePreferenceEventListener, so concurrent registrations cannot both see a
   * null manager and each create their own.
   */
  public synchronized void addPreferenceEventListener(PreferenceEventListener
                                                      listener)
  {
      // The manager is created lazily on the first registration, so a canvas nobody listens to
      // never allocates one.
      if (_listeners == null)
          _listeners = new ListenerManager();
      _listeners.addListener(listener);
  }

  /**
   * Removing a listener when none was ever added is a no-op rather than an error, because the
   * manager is still null then.
   */
  public synchronized void
  removePreferenceEventListener(PreferenceEventListener listener)
  {
      if (_listeners == null)
          return;
      _listeners.removeListener(listener);
  }

  /**
   * Sends evt to each registered listener in the order the manager's enumeration yields them, one
   * after another on the calling thread. It is not synchronized, so it relies on the manager's
   * enumeration for consistency with concurrent add or remove. If one listener throws, the
   * exception leaves this loop and the listeners after it are not called.
   */
  protected void processPreferenceEvent(PreferenceChangedEvent evt)
  {
    if (_listeners != null)
    {
       // With no listeners registered, this method does nothing: both the null manager and a null
       // enumeration fall through silently.
       Enumeration listenersList = _listeners.getListeners();
       if (listenersList != null)
       {
         while (listenersList.hasMoreElements())
         {
           PreferenceEventListener listener =
                   (PreferenceEventListener) listenersList.nextElement();
           listener.processEvent(evt);
         }
       }
    }
  }
  /**
  * Create the basic graphical components of the color canvas
  */
  public void createComponents()
  {
    // The job bar chooser, bound to the JOBBAR preference key and the jobBarChanged flag. This
    // listener and the ten below follow one pattern and differ only in the chooser, the key and
    // the flag they use.
    jobBarColor = new ColorChoice();
    jobBarColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         // Set only inside applyScheme, so the events the choosers fire while a scheme is being
         // loaded are not mistaken for user edits.
         if (loadingScheme) return;
         // When this scheme's ID equals its parent's default index, the pick is undone instead of
         // saved: the chooser is set back to the stored value, isChanged stays as it was, and only
         // an event is sent.
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           // Walks the scheme's enumerated preferences and resets the chooser from the entry whose
           // name equals JOBBAR. compareTo returning 0 means the two strings are equal character
           // for character. If no entry matches, the chooser keeps the color the user just picked.
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.JOBBAR) == 0)
               jobBarColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           // Fires one event of type 7 with the scheme as its payload; listeners decide how to
           // react to an edit being undone on the default scheme.
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           // Non-default scheme: the edit is recorded. isChanged becomes true until the next
           // applyScheme, and jobBarChanged becomes true as well.
           isChanged = true;
           jobBarChanged = true;
           // The new entry reuses the ID of the existing JOBBAR entry so it replaces that entry
           // rather than being a new one; -1 is used when the scheme has no such entry. If several
           // entries matched, the last one's ID would win, since the loop keeps overwriting id.
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.JOBBAR) == 0)
               id = tmp.getID();
           }
           // getRGB packs alpha into the top byte, so an opaque pure blue is stored as 0xFF0000FF,
           // which is -16776961 as an int. new Color(int) in the load paths ignores that top byte
           // and gives the same opaque blue back.
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.JOBBAR,
           jobBarColor.getSelectedColor().getRGB(), id);
           // Drops the earlier JOBBAR entry from changes before adding the new one, so repeated
           // picks leave the latest value there rather than a growing list of edits.
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.JOBBAR) == 0)
               changes.removeItems(i, 1);
           }
           // changes collects only the keys edited since the last applyScheme, each with its new
           // RGB and the ID found above.
           changes.addItem(item);

           // The same replacement is applied to the scheme itself, so the object passed to
           // applyScheme is changed in place and anything holding it sees the new color straight
           // away.
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.JOBBAR) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
         }
       }
    });

    // Operation bar chooser: key OPBAR, flag opBarChanged, grid row 1.
    opBarColor = new ColorChoice();
    opBarColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.OPBAR) == 0)
               opBarColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           // Same type-7 event as the job bar case; the payload is the whole scheme, not the key
           // that was touched, so a listener cannot tell from it which chooser was undone.
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           isChanged = true;
           opBarChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.OPBAR) == 0)
                 id = tmp.getID();
           }
           // For example, with an existing OPBAR entry of ID 5, this builds OPBAR with the new RGB
           // and ID 5; with none, ID -1.
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.OPBAR,
           opBarColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.OPBAR) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.OPBAR) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Resource bar chooser: key RESBAR, flag resBarChanged, grid row 2.
    resBarColor = new ColorChoice();
    resBarColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.RESBAR) == 0)
               resBarColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           // Each chooser has its own flag, so resBarColorChanged reports this key alone, while
           // isChanged covers every key together.
           isChanged = true;
           resBarChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.RESBAR) == 0)
                 id = tmp.getID();
           }
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.RESBAR,
           resBarColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.RESBAR) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.RESBAR) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Setup resource bar chooser: key SETUPBAR, flag setupBarChanged, grid row 3.
    setupBarColor = new ColorChoice();
    setupBarColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.SETUPBAR) == 0)
               setupBarColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           isChanged = true;
           setupBarChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.SETUPBAR) == 0)
                 id = tmp.getID();
           }
           // The color is read from the chooser when the event arrives, not from the event object,
           // so the value stored is whatever the chooser holds at that moment.
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.SETUPBAR,
           setupBarColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.SETUPBAR) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.SETUPBAR) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Manual background chooser: key BACKGROUND, flag backChanged, grid row 4.
    backColor = new ColorChoice();
    backColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.BACKGROUND) == 0)
               backColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           // The edit is tracked in both isChanged and backChanged, and backColorChanged exposes
           // the second one.
           isChanged = true;
           backChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.BACKGROUND) == 0)
                 id = tmp.getID();
           }
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.BACKGROUND,
           backColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.BACKGROUND) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.BACKGROUND) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Weekend manual background chooser: key BACKGROUNDWEEKEND, flag bgweekendChanged, grid row 5.
    // Its flag has no public accessor in this class; only isChanged and getChanges reveal that it
    // was edited.
    bgweekendColor = new ColorChoice();
    bgweekendColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.BACKGROUNDWEEKEND) == 0)
               bgweekendColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           isChanged = true;
           bgweekendChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.BACKGROUNDWEEKEND) == 0)
                 id = tmp.getID();
           }
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.BACKGROUNDWEEKEND,
           bgweekendColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             // equals is used here where the other loops use compareTo == 0; for a non-null key
             // the two match exactly the same names.
             if (tmp.getPreferenceName().equals(
                 PreferenceExecutor.BACKGROUNDWEEKEND))
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().equals(
                 PreferenceExecutor.BACKGROUNDWEEKEND))
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Automatic background chooser: key AUTOBACKGROUND, flag autoBgChanged, grid row 6.
    autoBgColor = new ColorChoice();
    autoBgColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AUTOBACKGROUND) == 0)
               autoBgColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           isChanged = true;
           autoBgChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             // Matched with equals, which for a non-null key gives the same result as the
             // compareTo test in the loops below.
             if (tmp.getPreferenceName().equals(
                 PreferenceExecutor.AUTOBACKGROUND))
                 id = tmp.getID();
           }
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.AUTOBACKGROUND,
           autoBgColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AUTOBACKGROUND) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AUTOBACKGROUND) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Weekend automatic background chooser: key AUTOWEEKENDBG, flag autoBgweekendChanged, grid row
    // 7.
    autoBgweekendColor = new ColorChoice();
    autoBgweekendColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AUTOWEEKENDBG) == 0)
               autoBgweekendColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           isChanged = true;
           autoBgweekendChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AUTOWEEKENDBG) == 0)
                 id = tmp.getID();
           }
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.AUTOWEEKENDBG,
           autoBgweekendColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AUTOWEEKENDBG) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AUTOWEEKENDBG) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Panic chooser: key PANIC, flag panicChanged, grid row 8.
    panicColor = new ColorChoice();
    panicColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.PANIC) == 0)
               panicColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           isChanged = true;
           panicChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.PANIC) == 0)
                 id = tmp.getID();
           }
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.PANIC,
           panicColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.PANIC) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.PANIC) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Available resource chooser: key AVAIL, flag availChanged, grid row 9.
    availColor = new ColorChoice();
    availColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AVAIL) == 0)
               availColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           isChanged = true;
           availChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AVAIL) == 0)
                 id = tmp.getID();
           }
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.AVAIL,
           availColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AVAIL) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.AVAIL) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });

    // Required resource chooser: key REQUIRE, flag requireChanged, grid row 10, the last chooser
    // row.
    requireColor = new ColorChoice();
    requireColor.addPropertyChangeListener(new PropertyChangeListener()
    {
       public void propertyChange(PropertyChangeEvent evt)
       {
         if (loadingScheme) return;
         if (scheme.getID() == scheme.getParent().getDefaultIndex())
         {
           // The default color scheme is selected
           // code added to check if all operations are allowed
           // should go here, if not some sensible action
           // should be taken
           Vector v = scheme.enumeratePreferences();
           for (int i = 0; i < v.size(); i++)
           {
             PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.REQUIRE) == 0)
               requireColor.setSelectedColor(new Color(tmp.getInteger()));
           }
           PreferenceChangedEvent evt2 =
              new PreferenceChangedEvent(scheme, 7);
           processPreferenceEvent(evt2);
         }
         else
         {
           isChanged = true;
           requireChanged = true;
           int id = -1;
           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.REQUIRE) == 0)
                 id = tmp.getID();
           }
           PreferenceImpl item = new
                PreferenceImpl(PreferenceExecutor.REQUIRE,
           requireColor.getSelectedColor().getRGB(), id);
           for (int i = 0; i < changes.getItemCount(); i++)
           {
             PreferenceImpl tmp = changes.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.REQUIRE) == 0)
               changes.removeItems(i, 1);
           }
           changes.addItem(item);

           for (int i = 0; i < scheme.getItemCount(); i++)
           {
             PreferenceImpl tmp = scheme.getItem(i);
             if (tmp.getPreferenceName().compareTo(
                 PreferenceExecutor.REQUIRE) == 0)
               scheme.removeItems(i,1);
           }
           scheme.addItem(item);
        }
      }
    });
  }

  protected void _setContentsBusy(boolean status )
  {
  }

  /**
  * Create the Layout Container for the other graphical components
  */
  public void createContainer()
  {
    // A four-part GridBagLayout grid: spacers in column 1, labels in column 2, spacers in column
    // 3, and choosers starting at column 4, one preference per row. Every weighty is 0, so rows
    // never grow taller and GridBagLayout centers the whole grid vertically in any extra height.
    colorContainer = new LWContainer();
    colorContainer.setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();

    // Column 1 holds empty LWComponent spacers with weightx 80 and horizontal fill, so most extra
    // width goes to this column and the label column rather than to the choosers. It has twelve
    // rows, 0 to 11, one more than there are choosers, and row 11 holds only this spacer.
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 80;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.CENTER;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 1;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 2;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 3;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 4;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 5;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 6;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 7;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 8;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 9;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 10;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 11;
    colorContainer.add(new LWComponent(), constraints);
    // weightx and anchor are not reset here, so the labels keep weightx 80 and CENTER from the
    // spacer column; only fill changes, to BOTH.
    constraints.gridx = 2;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    colorContainer.add(new LWLabel(JOB_BAR), constraints);
    constraints.gridy = 1;
    colorContainer.add(new LWLabel(OPERATION_BAR), constraints);
    constraints.gridy = 2;
    colorContainer.add(new LWLabel(RES_BAR), constraints);
    constraints.gridy = 3;
    colorContainer.add(new LWLabel(SETUP_BAR), constraints);
    constraints.gridy = 4;
    colorContainer.add(new LWLabel(BACKGROUND), constraints);
    // The labels are added out of row order, but each gets an explicit gridy, so the grid places
    // them by row, not by the order of the add calls. Rows 5 to 7 below hold the three background
    // labels, matching the chooser rows.
    constraints.gridy = 8;
    colorContainer.add(new LWLabel(PANIC), constraints);
    constraints.gridy = 9;
    colorContainer.add(new LWLabel(AVAIL_RES), constraints);
    constraints.gridy = 10;
    colorContainer.add(new LWLabel(REQUIRED_RES), constraints);
    constraints.gridy = 5;
    colorContainer.add(new LWLabel(WEEKENDBG), constraints);
    constraints.gridy = 6;
    colorContainer.add(new LWLabel(AUTOBG), constraints);
    constraints.gridy = 7;
    colorContainer.add(new LWLabel(AUTOWEEKENDBG), constraints);

    // Column 3 repeats the spacer column with eleven rows, 0 to 10, matching the chooser rows, so
    // there is flexible space on both sides of the labels.
    constraints.gridx = 3;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 80;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.CENTER;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 1;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 2;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 3;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 4;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 5;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 6;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 7;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 8;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 9;
    colorContainer.add(new LWComponent(), constraints);
    constraints.gridy = 10;
    colorContainer.add(new LWComponent(), constraints);
 
    // Choosers span three grid columns starting at column 4. With weightx 10 and fill NONE they
    // keep their preferred size and sit centered in their cells as the panel widens.
    constraints.gridx = 4;
    constraints.gridy = 0;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.weightx = 10;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.NONE;
    colorContainer.add(jobBarColor, constraints);
    constraints.gridy = 1;
    colorContainer.add(opBarColor, constraints);
    constraints.gridy = 2;
    colorContainer.add(resBarColor, constraints);
    constraints.gridy = 3;
    colorContainer.add(setupBarColor, constraints);
    constraints.gridy = 4;
    colorContainer.add(backColor, constraints);
    constraints.gridy = 5;
    colorContainer.add(bgweekendColor, constraints);
    constraints.gridy = 6;
    colorContainer.add(autoBgColor, constraints);
    constraints.gridy = 7;
    colorContainer.add(autoBgweekendColor, constraints);
    constraints.gridy = 8;
    colorContainer.add(panicColor, constraints);
    constraints.gridy = 9;
    colorContainer.add(availColor, constraints);
    constraints.gridy = 10;
    colorContainer.add(requireColor, constraints);
  }

  /**
  * Show the currently selected color scheme in the Color Canvas
  * @param currentScheme      PreferenceImpl object
  */
  public void applyScheme(PreferenceImpl currentScheme)
  {
    // Both the loop and the reset that follows depend on the choosers already existing, which the
    // constructor ensures by calling createComponents first.
    Vector v = currentScheme.enumeratePreferences();
    scheme = currentScheme;
    // The colour listeners ignore the selections made while the choices are being set.
    loadingScheme = true;
    // Each stored entry is routed to at most one chooser by an if-else chain on its name; names
    // that match no key are skipped. A key missing from the scheme leaves its chooser on whatever
    // color it showed before, not on a default. new Color(int) treats the stored value as opaque
    // RGB, so -65536 (0xFFFF0000) shows as pure red.
    for (int i = 0; i < v.size(); i++)
    {
      PreferenceImpl tmp = (PreferenceImpl)v.elementAt(i);
      if (tmp.getPreferenceName().compareTo(PreferenceExecutor.JOBBAR) == 0)
        jobBarColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.OPBAR) == 0)
        opBarColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.RESBAR) == 0)
        resBarColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.SETUPBAR) == 0)
        setupBarColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.BACKGROUND) == 0)
        backColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.BACKGROUNDWEEKEND) == 0)
        bgweekendColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.AUTOBACKGROUND) == 0)
        autoBgColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.AUTOWEEKENDBG) == 0)
        autoBgweekendColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.PANIC) == 0)
        panicColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.AVAIL) == 0)
        availColor.setSelectedColor(new Color(tmp.getInteger()));
      else if (tmp.getPreferenceName().compareTo(
                   PreferenceExecutor.REQUIRE) == 0)
        requireColor.setSelectedColor(new Color(tmp.getInteger()));
    }
    // Cleared only after every chooser has been set, so none of the loading events count as edits;
    // isChanged is reset too, because the new scheme starts with no changes.
    loadingScheme = false;
    isChanged = false;
    // A fresh, empty changes node with the scheme's preference name, ID and display name; edits
    // made before this call are no longer reachable through getChanges.
    changes = new PreferenceImpl(currentScheme.getPreferenceName(),
                                 currentScheme.getID());
    changes.setName(currentScheme.getName());
    // Attaches the node under the root of this canvas's own tree. Each applyScheme call adds
    // another node there and does not remove the earlier ones.
    _tree.getRoot().addItem(changes);
  }

  /**
  * Return the Color Canvas Title
  */
  @Override
  public String getCanvasTitle()
  {
    return COLOR_CANVAS_TITLE;
  }

  public void setCanvasTitile(String name)
  {
    COLOR_CANVAS_TITLE = name;
  }

  /**
  * Return the Container that represents the layout for the Color Canvas
  */
  @Override
  public LWContainer getContainer()
  {
    // Set by createContainer, which the constructor always calls, so this is non-null for any
    // constructed canvas.
    return colorContainer;
  }

  @Override
  public boolean isChanged()
  {
    // True once a pick has been recorded on a non-default scheme since the last applyScheme;
    // undone picks on the default scheme leave it unchanged.
    return isChanged;
  }

  public Color getJobBarColor()
  {
    // Returns the chooser's current selection, which may be an unsaved edit or, on the default
    // scheme, the stored color the listener put back.
    return jobBarColor.getSelectedColor();
  }

  public Color getOpBarColor()
  {
    return opBarColor.getSelectedColor();
  }

  public Color getResBarColor()
  {
    return resBarColor.getSelectedColor();
  }

  public Color getSetupBarColor()
  {
    return setupBarColor.getSelectedColor();
  }

  public Color getBackColor()
  {
    return backColor.getSelectedColor();
  }

  public Color getPanicColor()
  {
    return panicColor.getSelectedColor();
  }

  public Color getAvailColor()
  {
    return availColor.getSelectedColor();
  }

  public Color getRequireColor()
  {
    return requireColor.getSelectedColor();
  }

  public boolean jobBarColorChanged()
  {
    // Set by the job bar listener and not cleared by applyScheme, so once true it stays true for
    // the life of this canvas, unlike isChanged.
    return jobBarChanged;
  }

  public boolean opBarColorChanged()
  {
    return opBarChanged;
  }

  public boolean resBarColorChanged()
  {
    return resBarChanged;
  }

  public boolean setupBarColorChanged()
  {
    return setupBarChanged;
  }

  public boolean backColorChanged()
  {
    return backChanged;
  }

  public boolean panicColorChanged()
  {
    return panicChanged;
  }

  public boolean availColorChanged()
  {
    return availChanged;
  }

  public boolean requireColorChanged()
  {
    return requireChanged;
  }

  @Override
  public PreferenceImpl getChanges()
  {
    // Null only before the first applyScheme, which the constructor runs. Afterwards it holds one
    // entry per key edited on a non-default scheme since the last load, each carrying the RGB
    // value and the ID the listener found.
    return changes;
  }

  /**
   * Per-key edit flags, each set to true only by its chooser's listener in the non-default branch.
   */
  private boolean jobBarChanged = false;
  private boolean opBarChanged = false;
  private boolean resBarChanged = false;
  private boolean setupBarChanged = false;
  private boolean backChanged = false;
  private boolean bgweekendChanged = false;
  private boolean autoBgweekendChanged = false;
  private boolean autoBgChanged = false;
  private boolean panicChanged = false;
  private boolean availChanged = false;
  private boolean requireChanged = false;
  private boolean applyCurrentChanged = false;
  /**
   * Guard against recording loads as edits; true only while applyScheme is copying stored colors
   * into the choosers.
   */
  private boolean loadingScheme = false;
  /**
   * One chooser per color preference key, created in createComponents and placed in the grid by
   * createContainer.
   */
  private ColorChoice jobBarColor;
  private ColorChoice opBarColor;
  private ColorChoice resBarColor;
  private ColorChoice setupBarColor;
  private ColorChoice backColor;
  private ColorChoice bgweekendColor;
  private ColorChoice autoBgweekendColor;
  private ColorChoice autoBgColor;
  private ColorChoice panicColor;
  private ColorChoice availColor;
  private ColorChoice requireColor;
  private LWCheckbox applyCurrent;
  private LWContainer colorContainer;
  /**
   * The scheme currently shown; its parent's default index decides whether a pick is saved or
   * undone, and saved picks are written into it.
   */
  private PreferenceImpl scheme;
  /**
   * The edits since the last applyScheme; replaced with a new node on each load.
   */
  private PreferenceImpl changes;
  /**
   * Null until the first addPreferenceEventListener; processPreferenceEvent checks for null before
   * using it.
   */
  private ListenerManager _listeners;
  /**
   * Built once per canvas as part of field initialization, before the constructor body runs;
   * applyScheme hangs each new changes node off its root.
   */
  private PreferenceTree _tree = new PreferenceTree(new PreferenceImpl());
}
