/*
 * Stores a link's start and end points, a container position, and the width and height between the
 * two points, kept equal to destination minus source. The constructor sets every field, and each
 * setter rewrites one coordinate and then recomputes the extent on that axis.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

public class DependencyLink
{
  public static final String RCS_ID="$Header: DependencyLink.java 115.6 2002/11/24 00:07:27 devuser noship $";

  private double sourceX;
  private double sourceY;
  private double destinationX;
  private double destinationY;
  private double width;
  private double height;
  private double containerX;
  private double containerY;


  public DependencyLink(
    double startingX,double startingY,
    double endingX,double endingY,
    double containerX,double containerY)
  {
    this.sourceX=startingX;
    this.sourceY=startingY;
    // Width and height are signed: starting at (10,20) and ending at (4,30) gives width -6 and
    // height 10.
    this.width=endingX-startingX;
    this.height=endingY-startingY;
    this.destinationX=endingX;
    this.destinationY=endingY;
    // The container position is stored and returned as given; it takes no part in width or height.
    this.containerX=containerX;
    this.containerY=containerY;
  }


  public double getSourceX()
  {
    return sourceX;
  }


  public double getSourceY()
  {
    return sourceY;
  }


  public double getDestinationX()
  {
    return destinationX;
  }


  public double getDestinationY()
  {
    return destinationY;
  }


  public double getWidth()
  {
    return width;
  }


  public double getHeight()
  {
    return height;
  }


  public double getContainerX()
  {
    return containerX;
  }


  public double getContainerY()
  {
    return containerY;
  }


  /**
   * The setters change the end points and recompute width and height to match them.
   */
  public void setSourceX(double startingX)
  {
    this.sourceX=startingX;
    this.width=destinationX-sourceX;
  }


  public void setSourceY(double startingY)
  {
    this.sourceY=startingY;
    this.height=destinationY-sourceY;
  }


  public void setDestinationX(double endingX)
  {
    this.destinationX=endingX;
    this.width=destinationX-sourceX;
  }


  public void setDestinationY(double endingY)
  {
    this.destinationY=endingY;
    this.height=destinationY-sourceY;
  }
}
