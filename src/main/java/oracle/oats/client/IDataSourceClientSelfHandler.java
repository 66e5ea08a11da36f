package oracle.oats.client;

import oracle.oats.request.datasources.RequestAddCounterValue;
import oracle.oats.request.datasources.RequestDefineCounter;

/**
 * A self-service client that takes the counter definitions and values that data sources send
 * it, by the task they answer.
 */
public interface IDataSourceClientSelfHandler extends ISelfServiceClient {
	void handleDefineCounter(String taskID, RequestDefineCounter request) throws Exception;

	void handleAddCounterValue(String taskID, RequestAddCounterValue request) throws Exception;
}
