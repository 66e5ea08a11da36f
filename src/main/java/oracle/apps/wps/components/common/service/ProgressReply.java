/*
 * Holds one snapshot of a running operation's progress, with a fraction, a step count and a
 * product and message name pair, plus a readable dump for logs.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

/**
  * Carries progress information on a running operation.
  */
public class ProgressReply implements Serializable
{
    public static final String RCS_ID =
      "$Header: ProgressReply.java 120.0 2005/05/24 17:35:40 appldev noship $";

    public float fractionCompleted  = 0f;

    public int currentStep          = 0;

    public int totalSteps           = 0;

    /**
     * The string fields start out empty rather than null, so toString prints quoted empty text
     * until a value is set.
     */
    public String productName       = "";

    public String messageName       = "";

    /**
     * Prints one field per line and wraps the two names in quotes, so an empty name shows as ""
     * and is not lost.
     */
    public String toString()
    {
        return "[<ProgressReply>"                     +
               "\n   fractionCompleted = " + fractionCompleted +
               "\n   currentStep = " + currentStep +
               "\n   totalSteps = " + totalSteps +
               "\n   productName = "+"\""+productName+"\""+
               "\n   messageName = "+"\""+messageName+"\""+" ]";
    }

};
