package oracle.oats.cloud.api;

/** A session of the cloud service: the cloud machines started for one load test. */
public interface ICloudSession {
}
