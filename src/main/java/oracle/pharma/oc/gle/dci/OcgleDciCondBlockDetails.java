/*
 * Mutable record for one conditional block: its id, target, source and suppress ids, a vertical
 * range minY to maxY, a line label and a block type. It also keeps two string lists, of block
 * questions and parent ids.
 */
package oracle.pharma.oc.gle.dci;

import java.util.ArrayList;
import java.util.List;

public class OcgleDciCondBlockDetails
{
  private String condBlkId;
  private String trgtQnId;
  private String srcQnId;
  private String suppressBlkId;
  private double minY;
  private double maxY;
  private String lineLabel;
  private String blockType;
  private List parentCbIdList = new ArrayList();
  private List blockQuestionsList = new ArrayList();

  public void setCondBlkId(String condBlkId)
  {
    this.condBlkId = condBlkId;
  }

  public String getCondBlkId()
  {
    return(condBlkId);
  }

  public void setTrgtQnId(String trgtQnId)
  {
    this.trgtQnId = trgtQnId;
  }

  public String getTrgtQnId()
  {
    return(trgtQnId);
  }

  public void setSrcQnId(String srcQnId)
  {
    this.srcQnId = srcQnId;
  }

  public String getSrcQnId()
  {
    return(srcQnId);
  }

  public void setSuppressBlkId(String suppressBlkId)
  {
    this.suppressBlkId = suppressBlkId;
  }

  public String getSuppressBlkId()
  {
    return(suppressBlkId);
  }

  public void setMinY(double minY)
  {
    this.minY = minY;
  }

  public double getMinY()
  {
    return(minY);
  }

  public void setMaxY(double maxY)
  {
    this.maxY = maxY;
  }

  public double getMaxY()
  {
    return(maxY);
  }

  public void setLineLabel(String lineLabel)
  {
    this.lineLabel = lineLabel;
  }

  public String getLineLabel()
  {
    return(lineLabel);
  }

  public void setBlockType(String blockType)
  {
    this.blockType = blockType;
  }

  public String getBlockType()
  {
    return(blockType);
  }

  /**
   * Appends rather than replaces, so each call adds one more question id and duplicates are kept.
   */
  public void setBlockQuestionsList(String blockQuestions)
  {
    blockQuestionsList.add(blockQuestions);
  }

  /**
   * Returns the live list, so callers that change it change this record too.
   */
  public List getBlockQuestionsList()
  {
    return(blockQuestionsList);
  }

  /**
   * Appends one parent id per call; there is no way here to clear the list.
   */
  public void setParentCbIdList(String parentCbId)
  {
    parentCbIdList.add(parentCbId);
  }

  public List getParentCbIdList()
  {
    return(parentCbIdList);
  }
}
