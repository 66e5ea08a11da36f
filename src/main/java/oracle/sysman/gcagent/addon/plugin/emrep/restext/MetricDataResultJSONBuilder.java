/*
 * Turns a JSON response body into a table collection result. It parses the body, reads the column
 * names from result.columnName and drops any "KEY:" prefix. If the ColType query property is set,
 * it builds a map from result column positions to requested positions. It then walks
 * metricData.data and fills one row per entry, writing key values first and data values after
 * them. An exMsg error, an unparseable body or a JSON element of the wrong type becomes an
 * Exception, while a missing result or missing data gives an empty table.
 */
package oracle.sysman.gcagent.addon.plugin.emrep.restext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import oracle.sysman.emInternalSDK.muws.common.api.metric.AbstractMetricBuilder;
import oracle.sysman.emInternalSDK.muws.common.api.metric.MetricBuilder;
import oracle.sysman.emInternalSDK.muws.common.api.metric.MetricGroupDefinition;
import oracle.sysman.emInternalSDK.muws.common.api.metric.ResponseMessage;
import oracle.sysman.emInternalSDK.muws.common.api.property.QueryProperties;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.datacollection.CollectionRow;
import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionStringValue;
import oracle.sysman.gcagent.util.logging.Logger;
import oracle.sysman.gcagent.util.logging.LoggingManager;

/**
 * Holds no per-call state beyond the shared static logger, and each call builds a new result
 * table.
 */
public class MetricDataResultJSONBuilder extends AbstractMetricBuilder implements MetricBuilder
{
    private static Logger  logger        = LoggingManager.getLogger(MetricDataResultJSONBuilder.class);
    
    /**
     * Reads the body from the response, and uses the factory to create the table and its rows.
     * When ColType is set, positions written into each row follow the order of queryProperties'
     * ColType list; otherwise they follow the order of columnName in the response.
     */
    public CollectionResult getCollectionResult(QueryProperties queryProperties, CollectionFactory collectionFactory,
            MetricGroupDefinition metricDefinition, ResponseMessage response) throws Exception
    { 
        // Created before parsing so the early returns below can hand back an empty table.
        CollectionResult collectionResult = collectionFactory.newTableCollectionResult();
        String responseBody = response.getMessageBody();
        JSONObject parsedResponse = null;
        
        try
        {
            // A body whose top level is a JSON array parses but fails this cast; the
            // ClassCastException is caught at the end of the method.
            parsedResponse = (JSONObject)JSONValue.parse(responseBody);
            if (parsedResponse == null)
            {
                logger.warn("Unable to parse result : "+responseBody);
                throw new Exception("Unable to parse as json result");
            }
            // get result object
            JSONObject result = (JSONObject)parsedResponse.get("result");
            
            if (result == null)
            {
                // check to see if it was an error
                String exMsg = (String)parsedResponse.get("exMsg");
                // An exMsg string is treated as a failure reported by the service and rethrown
                // with that message; with no exMsg, the call succeeds with zero rows.
                if (exMsg != null)
                {
                    throw new Exception(exMsg);
                }
                // no error but still no data..  return empty.
                return collectionResult;
            }

            // get columnName object: it is an array
            JSONArray columnNames = (JSONArray) result.get("columnName");
            // now get names of all columns  
            int numCols = columnNames.size();
            List<String> colNames = new ArrayList<String>(numCols);
            for (int iter = 0; iter < numCols; iter ++)
            {
                String columnName = (String) columnNames.get(iter);

                // Key columns are marked by the prefix, so "KEY:host" becomes "host"; this lets it
                // match a plain name in ColType.
                if (columnName.startsWith("KEY:"))
                {
                    columnName = columnName.substring(4);
                }
                colNames.add(columnName);
            }
            
            // check if ColType defined; if so, map result column positions
            // to the positions of the requested columns
            HashMap<Integer,Integer> colNameMap = null;
            // ColType is a comma-separated list of name:type pairs, and only the name before the
            // colon is used for matching.
            String colTypeProp = queryProperties.getProperty("ColType");
            if (colTypeProp != null)
            {
                colNameMap = new HashMap<Integer,Integer>();
                // Example: result columns [host, cpu, mem] with ColType "mem:NUMBER,host:STRING"
                // give the map {2→0, 0→1}; cpu has no entry, so its values are dropped from every
                // row.
                String[] reqCols = colTypeProp.split(",");
                int numReqCols = reqCols.length;
                for (int reqColIndex = 0;  reqColIndex < numReqCols; reqColIndex ++)
                {
                    String reqCol = reqCols[reqColIndex];
                    String[] nameAndType = reqCol.split(":");
                    String colName = nameAndType[0];
                    for (int resultColIndex = 0; resultColIndex < numCols; resultColIndex ++)
                    {
                        String resultColName = colNames.get(resultColIndex);
                        // The break keeps the first result column with that name. A requested name
                        // that is absent from the result adds no entry, so that target position is
                        // simply never written.
                        if (resultColName.equals(colName))
                        {
                            colNameMap.put(resultColIndex, reqColIndex);
                            break;
                        }
                    }
                }
            }

            // get metricData object: it is another object
            JSONObject metricData = (JSONObject) result.get("metricData");
            
            // get data: it will normally be an array
            Object data = metricData.get("data");
            // but is it really?
            List<JSONObject> dataObjects = new ArrayList<JSONObject>();
            // Stays 1 when data is a single JSONObject instead of an array, which covers a one-row
            // response.
            int numRows = 1;
            
            // check if data missing..
            if (data == null)
            {
                // A metricData object without data is treated like a missing result, giving an
                // empty table rather than an error.
                return collectionResult; // .. return an empty result.
            }
            
            // check if is JSONArray
            if (data instanceof JSONArray)
            {
                JSONArray dataArray = (JSONArray)data;
                numRows = dataArray.size();
                for (int dataIndex = 0; dataIndex < numRows; dataIndex ++)
                {
                    dataObjects.add((JSONObject)dataArray.get(dataIndex));
                }
            }
            else if (data instanceof JSONObject)
            {
                // treat it like a data object (this is special case for when there
                // is only one row of data)
                dataObjects.add((JSONObject)data);
            }
 
            for(int iter = 0; iter < numRows; iter ++)
            {
                CollectionRow row = collectionFactory.newCollectionRow();
                // The row joins the result before its columns are set, and it is filled in place
                // afterwards.
                collectionResult.addCollectionRow(row);                
 
                JSONObject dataRow = dataObjects.get(iter);
                // get data array
                JSONArray valueArray = (JSONArray)dataRow.get("data");
                // get key object, may be null
                JSONObject keyObj = (JSONObject)dataRow.get("key");

                // colIndex is the running source position in columnName order, shared by key and
                // data values. Key values therefore take the first positions and data values
                // follow. It is the lookup key into colNameMap, while targetColIndex is where the
                // value lands in the row.
                int colIndex = 0;
                int targetColIndex = 0;
                if (keyObj != null)
                {
                    // key column will be jsonobject or jsonarray
                    Object key = keyObj.get("column");
                    List<String> values = new ArrayList<String>();
                    if (key instanceof JSONObject)
                    {
                        JSONObject okey = (JSONObject)key;
                        String keyname  = (String)okey.get("name");
                        String keyval = (String)okey.get("value");
                        // Without ColType the value keeps its source position. With ColType an
                        // unmapped position becomes -1, and the value is skipped but still
                        // counted.
                        targetColIndex = colIndex;
                        if (colNameMap != null)
                        {
                            Integer mappedIndex = colNameMap.get(colIndex);
                            if (mappedIndex != null)
                            {
                                targetColIndex = mappedIndex;
                            }
                            else
                            {
                                targetColIndex = -1;
                            }
                        }
                        if (targetColIndex >= 0)
                        {
                            row.setCollectionColumn(new CollectionStringValue(keyval), targetColIndex);
                        }
                        // Advanced even when the value was skipped, so later values stay aligned
                        // with columnName.
                        colIndex ++;
                    }
                    else
                    {
                        // is a jsonarray
                        JSONArray keyArray = (JSONArray)key;
                        // A composite key supplies several leading columns, one per name/value
                        // object and in array order.
                        int numKeyCols = keyArray.size();
                        for(int keyIndex = 0; keyIndex < numKeyCols; keyIndex ++)
                        {
                            JSONObject okey = (JSONObject)keyArray.get(keyIndex);
                            String keyname  = (String)okey.get("name");
                            String keyval = (String)okey.get("value");
                            // Same mapping rule as the single-key case, applied to each key part.
                            targetColIndex = colIndex;
                            if (colNameMap != null)
                            {
                                Integer mappedIndex = colNameMap.get(colIndex);
                                if (mappedIndex != null)
                                {
                                    targetColIndex = mappedIndex;
                                }
                                else
                                {
                                    targetColIndex = -1;
                                }
                            }
                            if (targetColIndex >= 0)
                            {
                                row.setCollectionColumn(new CollectionStringValue(keyval), targetColIndex);
                            }
                            colIndex ++;
                        }
                    }
                }
                // Data values continue from wherever the key columns left colIndex; e.g. with two
                // key parts, the first data value is source position 2.
                int numDataCols = valueArray.size();
                List<String> dataArr = new ArrayList<String>(numDataCols);
 
                for (int valueIndex = 0; valueIndex < numDataCols; valueIndex ++)
                {
                    String dval = (String)valueArray.get(valueIndex);
                    // With ColType set, a data value at a position missing from colNameMap is
                    // dropped from the row.
                    targetColIndex = colIndex;
                    if (colNameMap != null)
                    {
                        Integer mappedIndex = colNameMap.get(colIndex);
                        if (mappedIndex != null)
                        {
                            targetColIndex = mappedIndex;
                        }
                        else
                        {
                            targetColIndex = -1;
                        }
                    }
                    if (targetColIndex >= 0)
                    {
                        row.setCollectionColumn(new CollectionStringValue(dval), targetColIndex);
                    }
                    // Incremented even for dropped values, keeping each later value paired with
                    // its column name.
                    colIndex ++;
                }
            }
           
            // Holds one row per data entry, even a row whose values were all dropped by the
            // ColType mapping.
            return collectionResult;
        }
        catch(ClassCastException cce)
        {
            // Any JSON element of an unexpected type gives this exception, for example a number
            // where a string value is read, or an array where an object is expected. It is
            // reported with the same message as an unparseable body, with the cast failure as its
            // cause.
            logger.warn("Caught ClassCastException processing result : "+responseBody, cce);
            throw new Exception("Unable to parse as json result",cce);
        }
    }
}
