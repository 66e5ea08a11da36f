/*
 * Holds the time window and quantity figures for one operation of a job, keyed by wipEntityID and
 * operationSeqNum, the same pair JobInsInfo and JobResInfo start with. Every field is public and
 * set by the constructor, which stores its arguments unchanged and does not check, for example,
 * that fromTime comes before toTime.
 */
package oracle.apps.wps.resgantt.common.supportingData;

import java.io.Serializable;

/**
 * This is a class to maintain Job operation info
 * 
 * */
public class JobOpInfo implements Serializable {
    public static final String RCS_ID = "$Header: JobOpInfo.java 120.0 2005/05/24 17:33:40 builder noship $";

    public long wipEntityID;

    public long operationSeqNum;

    public String description;

    public long fromTime;

    public long toTime;

    public boolean backFlush;

    /**
     * The quantities are doubles, so fractional amounts are kept as given, and nothing here ties
     * them to each other, such as keeping completed plus scrap within scheduledQuantity.
     */
    public double minimumTransferQuantity;

    public long dateLastMoved;

    public double scheduledQuantity;

    public double scrapQuantity;

    public double completedQuantity;

    public double queueQuantity;

    public double runQuantity;

    public double toMoveQuantity;

    public double rejectQuantity;

    /**
     * Arguments are positional and many share a type, so swapping two neighbouring doubles such as
     * queueQuantity and runQuantity still compiles and silently puts values in the wrong fields.
     */
    public JobOpInfo(long wipEntityID, long operationSeqNum, String description,
            long fromTime, long toTime, boolean backFlush,
            double minimumTransferQuantity, long dateLastMoved,
            double scheduledQuantity, double scrapQuantity,
            double completedQuantity, double queueQuantity,
            double runQuantity, double toMoveQuantity, double rejectQuantity) {
        this.wipEntityID = wipEntityID;
        this.operationSeqNum = operationSeqNum;
        this.description = description;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.backFlush = backFlush;
        this.minimumTransferQuantity = minimumTransferQuantity;
        this.dateLastMoved = dateLastMoved;
        this.scheduledQuantity = scheduledQuantity;
        this.scrapQuantity = scrapQuantity;
        this.completedQuantity = completedQuantity;
        this.queueQuantity = queueQuantity;
        this.runQuantity = runQuantity;
        this.toMoveQuantity = toMoveQuantity;
        this.rejectQuantity = rejectQuantity;

    }
}
