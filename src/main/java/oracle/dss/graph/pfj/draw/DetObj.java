package oracle.dss.graph.pfj.draw;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Map;

import oracle.dss.graph.pfj.ObjClassID;
import oracle.dss.graph.pfj.VC;

/**
 * A detectable object.
 */
public abstract class DetObj implements Serializable {
  protected static final int SLOP_THICKNESS = 5;


  protected IdentObj m_id;
  protected BlackBoxIF m_blackBox; // Thing used to paint in screen (or printer etc) coordinates
  protected boolean m_bDetectable;
  protected boolean m_bHiliteable;
  private boolean m_bMoveable;
  // reference line's value and label
  private double m_nData;
  protected String m_szRefLabel;
  // clip rectangle
  protected Rectangle m_clipRect;
  protected Detectiv m_Detectiv;

  private boolean m_bReferenceObj = false; // true if the obj is a reference line obj

  /**
   * The constructor of a detectable object.
   * 
   * @param detectiv a monitor for detectable objects
   * @param id object id object
   * @param blackBox a black box to draw it with
   * @param clipRect a clip rectangle
   * @param bMoveable is this object moveable (row value editable)
   * @param bDetectable is this object detectable (selectable)
   */
  protected DetObj(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, Rectangle clipRect,
      boolean bMoveable, boolean bDetectable) {
    this(detectiv, id, blackBox, clipRect, bMoveable, bDetectable, true);
  }

  /**
   * The constructor of a detectable object.
   * 
   * @param detectiv a monitor for detectable objects
   * @param id object id object
   * @param blackBox a black box to draw it with
   * @param clipRect a clip rectangle
   * @param bMoveable is this object moveable (row value editable)
   * @param bDetectable is this object detectable (selectable)
   * @param bHiliteable is this object hiliteable
   */
  protected DetObj(Detectiv detectiv, IdentObj id, BlackBoxIF blackBox, Rectangle clipRect,
      boolean bMoveable, boolean bDetectable, boolean bHiliteable) {
    m_id = id;
    m_blackBox = blackBox;
    m_clipRect = clipRect;
    m_bMoveable = bMoveable;
    m_bDetectable = bDetectable;
    m_bHiliteable = bHiliteable;
    m_Detectiv = detectiv;
    m_bReferenceObj = false;

    // An exceptional ident and black box are swapped in only when the Detectiv flag is set, the id
    // allows it and exceptions are allowed.
    if (m_Detectiv.m_bExceptionalFlag && id.canBeExceptional() && m_Detectiv.isExceptionalAllowed()) {
      // check if this id is in an exceptional series
      IdentObj erID = m_Detectiv.getExceptionalID(id);
      if (erID != null) {
        // set normal value id and blackbox
        int oExceptional = ObjClassID.addExceptionalOffset(0);
        // This first ident is needed only so the black box is built for the exceptional series; it
        // is then replaced by the one that keeps the object id.
        m_id = new IdentObj(oExceptional, id.getSeriesID(), id.getGroupID());
        m_blackBox = new BlackBoxObj(m_Detectiv.getPerspective(), erID);

        // overwrite item id
        oExceptional = ObjClassID.addExceptionalOffset(id.getObjectID());
        m_id = new IdentObj(oExceptional, id.getSeriesID(), id.getGroupID());
        // The rebuilt ident does not carry over the misc id by itself, so it is copied here.
        m_id.setMiscID(id.getMiscID());
      }
    }

    // Registration happens last so the Detectiv sees the final ident and black box; subclass
    // fields are not yet set at this point.
    m_Detectiv.insertDetNode(this);
  }


  /**
   * Return the black box for this dto.
   */
  public BlackBoxIF getBlackBox() {
    return m_blackBox;
  }


  /**
   * Return the group id of this object.
   */
  public int getGroupID() {
    return m_id.m_groupID;
  }

  public IdentObj getIdentID() {
    // Returns a copy; use getIdentIDRef to get the shared ident that can be changed.
    return new IdentObj(m_id);
  }

  public IdentObj getIdentIDRef() {
    return m_id;
  }


  /**
   * Return the loose bounds of the detectable object. By default this is the same as the bounds.
   * 
   * @see #getBounds
   * @see #setBounds
   */
  public Rectangle getLooseBounds() {
    return getBounds();
  }


  /**
   * Return the object id of the this object.
   */
  public int getObjectID() {
    return m_id.m_objectID;
  }


  /**
   * Return the series id of the this object.
   */
  public int getSeriesID() {
    return m_id.m_seriesID;
  }


  /**
   * Is this object matched by the passed in ident.
   * 
   * @param id object id object
   */
  public boolean idMatchExactly(IdentObj id) {
    return m_id.equals(id);
  }


  /**
   * Is this object detectable.
   */
  public boolean isDetectable() {
    return m_bDetectable;
  }


  /**
   * Is this object exceptional.
   */
  public boolean isExceptional() {
    return m_id.isExceptional();
  }

  /**
   * Is this object hiliteable.
   */
  public boolean isHiliteable() {
    return m_bHiliteable;
  }


  /**
   * Is this object moveable.
   */
  public boolean isMoveable() {
    return m_bMoveable;
  }

  /**
   * Is this object related to the passed in dto (a selected dto). Used to determine if this object
   * needs to be HiLited when selection is done.
   * 
   * @param dto object
   * @return boolean
   */
  public boolean isSelRelated(DetObj dto, int nColorMode) {
    boolean bRelated = false;
    // Colour mode 3 relates objects by black box when both are colour-by-height; otherwise it
    // falls back to matching object id.
    if (nColorMode == 3) {
      if (getIdentID().isColorByHeightRelated()) {
        if (dto.getIdentID().isColorByHeightRelated()) {
          bRelated = m_blackBox.equals(dto.m_blackBox);
        }
      } else {
        bRelated = ((getObjectID() == dto.getObjectID()) && dto.isDetectable());
      }
    } else if (getIdentID().isSeriesRelated()) {
      if (dto.getIdentID().isSeriesRelated()) {
        // In colour mode 2, series-related objects are grouped by group id, not series id.
        if (nColorMode == 2) {
          bRelated = (getGroupID() == dto.getGroupID());
        } else {
          bRelated = (getSeriesID() == dto.getSeriesID());
        }
      }
    } else if (getIdentID().isGroupRelated()) {
      bRelated = dto.getIdentID().isGroupRelated() && (getGroupID() == dto.getGroupID());
    } else {
      bRelated = ((getObjectID() == dto.getObjectID()) && dto.isDetectable());
    }
    return bRelated;
  }


  public abstract Rectangle getBounds();

  public abstract void hilite(Graphics g, VC vc);

  public abstract boolean isPointInObj(int x, int y, VC vc);

  public abstract boolean isPointInObj(Point pt, VC vc);

  /**
   * Paint this object.
   */
  public void paint(Graphics g, VC vc) {
    paintIt(g, vc);
  }
  public abstract void paintIt(Graphics g, VC vc);

  /**
   * Render this object using SVG.
   */
  public void renderSVG(Map context) {
    renderItToSVG(context);
  }
  public abstract void renderItToSVG(Map context);


  /**
   * Set the bounds of the object. May not be implemented for some objects.
   * 
   * @see #getBounds
   * @see #getLooseBounds
   */
  public abstract void setBounds(Rectangle rBounds);


  /**
   * Return a string representation of the object.
   */
  public String toString() {
    return m_id.toString();
  }


  /**
   * Return a perfect bounding polygon for the rectangle.
   * 
   * @param rect rect
   */
  public Polygon rectToPoly(Rectangle rect) {
    // Corners run clockwise from top-left in screen coordinates.
    int[] xPts = {rect.x, rect.x + rect.width, rect.x + rect.width, rect.x,};

    int[] yPts = {rect.y, rect.y, rect.y + rect.height, rect.y + rect.height,};
    return new Polygon(xPts, yPts, 4);
  }

  //
  // data of reference line method
  //
  public void setReferenceData(double data) {
    m_nData = data;
  }

  public void setReferenceLabel(String str) {
    m_szRefLabel = str;
  }

  public double getReferenceData() {
    return m_nData;
  }

  public String getReferenceLabel() {
    return m_szRefLabel;
  }

  public boolean IsReferenceObject() {
    return m_bReferenceObj;
  }


  public void setReferenceObject() {
    m_bReferenceObj = true;
  }


  public boolean getReferenceObject() {
    return m_bReferenceObj;
  }

  public abstract Polygon getShape(VC vc);
}
