package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

/**
 * Reports the progress of a long-running server request. fractionCompleted is expected to lie
 * between 0 and 1, for example 3 of 4 steps gives 0.75.
 */
public class ProgressReply
  implements Serializable
{
  public static final String RCS_ID =
    "$Header: ProgressReply.java 120.0 2005/05/24 17:55:36 appldev noship $";


  /**
   * Initialize the progress reply with a zero completion fraction and
   * step numbers and an empty product and message name.
   */
  public ProgressReply()
  {
  }


  /**
   * The fraction completed (zero by default).
   */
  public float fractionCompleted = 0.0f;


  /**
   * The current step number (zero by default).
   */
  public int currentStep = 0;


  /**
   * The total number of steps (zero by default).
   */
  public int totalSteps = 0;


  /**
   * The product name (an empty string by default).
   */
  public String productName = "";


  /**
   * The progress message name (an empty string by default).
   */
  public String messageName = "";


  /**
   * Return this progress reply as a string.
   */
  public String toString()
  {
    return
      "[<ProgressReply>\n" +
      "   fractionCompleted = " + fractionCompleted + "\n" +
      "   currentStep = " + currentStep + "\n" +
      "   totalSteps = " + totalSteps + "\n" +
      "   productName = \"" + productName + "\"\n" +
      "   messageName = \"" + messageName + "\"" +
      " ]";
  }

}
