/*
 * Supplies the painters that draw an infinite scrollbar in the Oracle look and feel. The arrow
 * painters are looked up in UIDefaults, and instantiate builds them lazily from image strips. The
 * thumb, track and block-track painters are static and shared. The four margin gradient painters
 * are built per instance from the component's shadow color. Each per-component getter picks the
 * horizontal or vertical painter by casting the component to InfiniteScrollbar and reading its
 * orientation.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.oracle.OracleComponentUI;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.GradientPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ScrollBarUI;

public class InfiniteScrollbarUI extends OracleComponentUI implements ScrollBarUI
{
  public static final String RCS_ID = "$Header: InfiniteScrollbarUI.java 115.3 2002/11/24 00:05:16 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /**
   * Creates the UI for the given infinite scrollbar.
   */
  public InfiniteScrollbarUI(LWComponent cmp)
  {
    super(cmp);
    // initialize needs the component's paint context, so it runs after the superclass constructor
    // has set up the UI.
    initialize(cmp);
  }


  private void initialize(LWComponent component)
  {
    // Use the control shadow color as background and for the margin gradients
    Color gBColor = component.getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.CONTROL_SHADOW);
    // The shadow color becomes the scrollbar background and the far end of every margin gradient,
    // so the margins blend into the track.
    component.setBackground(gBColor);
    // Decrement margins fade from black into the background and increment margins fade from the
    // background into black, so both margins darken toward the scrollbar's ends.
    _sHDecMarginPainter = new GradientPainter(Color.black, gBColor);
    _sHIncMarginPainter = new GradientPainter(gBColor, Color.black);
    _sVDecMarginPainter = new GradientPainter(Color.black, gBColor);
    _sVIncMarginPainter = new GradientPainter(gBColor, Color.black);
    ((GradientPainter)_sHDecMarginPainter).setVertical(true);
    ((GradientPainter)_sHIncMarginPainter).setVertical(true);
  }


  /** Image strip mask, needed by instantiate() */
  private static final int _IMAGE_MASK = 7;

/**
 * The arrow painters are not held in fields: each call asks UIDefaults for the key, and UIDefaults
 * builds it through instantiate the first time.
 */
public Painter getIncrementPainter(LWComponent c)
{
  // Assume that whatever we were passed is an InfiniteScrollbar
  String key = _isHorizontal(c) ? "RightScrollPainter" : "DownScrollPainter";

  return getUIDefaults(c).getPainter(key);
}

public Painter getDecrementPainter(LWComponent c)
{
  String key = _isHorizontal(c) ? "LeftScrollPainter" : "UpScrollPainter";

  return getUIDefaults(c).getPainter(key);
}

public Painter getThumbPainter(LWComponent c)
{
  if (_isHorizontal(c))
  {
    return _sHThumbPainter;
  }

  return _sVThumbPainter;
}


public Painter getTrackPainter(LWComponent c)
{
  return _sTrackPainter;
}


/**
 * Dragging reuses the normal thumb painter, so the thumb looks the same while it is moved.
 */
public Painter getThumbDragPainter(LWComponent c)
{
  return getThumbPainter(c);
}


public Painter getBlockTrackPainter(LWComponent c)
{
  return _sBlockTrackPainter;
}

/**
 * Margin painters are per instance, so each scrollbar gets gradients matching its own shadow
 * color.
 */
public Painter getDecMarginPainter(LWComponent c)
{
  if (_isHorizontal(c))
  {
    return _sHDecMarginPainter;
  }

  return _sVDecMarginPainter;
}

public Painter getIncMarginPainter(LWComponent c)
{
  if (_isHorizontal(c))
  {
    return _sHIncMarginPainter;
  }

  return _sVIncMarginPainter;
}

      /**
       * Serves as the UIDefaults factory for the arrow resources. A "...ScrollPainter" key asks
       * uid for the matching "...ScrollSet", which comes back through this method as an ImageStrip
       * cut from the "...ScrollStrip" image with _IMAGE_MASK. Any other key returns null.
       */
      public static Object instantiate(UIDefaults uid, Object key, String className)
      {
        if (key.equals("UpScrollPainter"))
        {
          return new ImageSetPainter(uid.getImageSet("UpScrollSet"));
        }
        else if (key.equals("UpScrollSet"))
        {
          return new ImageStrip(uid.getImage("UpScrollStrip"), _IMAGE_MASK);
        }
        else if (key.equals("DownScrollPainter"))
        {
          return new ImageSetPainter(uid.getImageSet("DownScrollSet"));
        }
        else if (key.equals("DownScrollSet"))
        {
          return new ImageStrip(uid.getImage("DownScrollStrip"), _IMAGE_MASK);
        }
        else if (key.equals("RightScrollPainter"))
        {
          return new ImageSetPainter(uid.getImageSet("RightScrollSet"));
        }
        else if (key.equals("RightScrollSet"))
        {
          return new ImageStrip(uid.getImage("RightScrollStrip"), _IMAGE_MASK);
        }
        else if (key.equals("LeftScrollPainter"))
        {
          return new ImageSetPainter(uid.getImageSet("LeftScrollSet"));
        }
        else if (key.equals("LeftScrollSet"))
        {
          return new ImageStrip(uid.getImage("LeftScrollStrip"), _IMAGE_MASK);
        }
        else
        {
          return null;
        }
      }


      /**
       * Casts without checking, so passing a component that is not an InfiniteScrollbar throws
       * ClassCastException.
       */
      private boolean _isHorizontal(LWComponent cmp)
      {
        InfiniteScrollbar scroll = (InfiniteScrollbar) cmp;

        // orientation 0 is horizontal
        if (scroll.getOrientation() == 0)
        {
          return true;
        }

        return false;
      }

      /**
       * These painters do not depend on the component, so all scrollbars share one instance of
       * each.
       */
      private static Painter    _sHThumbPainter = new InfiniteScrollbarThumbPainter(true);
      private static Painter    _sVThumbPainter = new InfiniteScrollbarThumbPainter(false);
      private static Painter    _sTrackPainter = new FGBGColorChange(OracleUIUtils.getFilledRectanglePainter(), false);
      private static Painter    _sBlockTrackPainter = new FGBGColorChange(OracleUIUtils.getFilledRectanglePainter(), true);
      private                   Painter _sHDecMarginPainter;
      private                   Painter _sHIncMarginPainter;
      private                   Painter _sVDecMarginPainter;
      private                   Painter _sVIncMarginPainter;

  }
