/*
 * Turns the JSON body of a response into a table collection result, with one collection row per
 * entry of result.metricData.data. Each row's key values and then its data values fill consecutive
 * column positions in that order. If the query sets a ColType property, positions are remapped to
 * the order of the names it lists, and columns it does not list are dropped. A body with no result
 * object gives an empty table, or an exception carrying its exMsg text.
 */
package oracle.sysman.gcagent.addon.plugin.emrep.restext;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonValue;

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

public class MetricDataResultJSONBuilder  extends AbstractMetricBuilder implements MetricBuilder
{
  private static Logger logger = LoggingManager.getLogger(MetricDataResultJSONBuilder.class);

  /**
   * Works in one pass: parse the body, read the column names, build the optional position map,
   * then fill the rows. The table is created before parsing, so each early return hands back an
   * empty table rather than null.
   */
  @Override
  public CollectionResult getCollectionResult(QueryProperties queryProperties,
      CollectionFactory collectionFactory, MetricGroupDefinition metricDefinition,
      ResponseMessage response)
      throws Exception
  {
    CollectionResult metric = collectionFactory.newTableCollectionResult();
    String messageBody = response.getMessageBody();
    JsonObject rootObj = null;
    try
    {
      JsonReader jsonReader = Json.createReader(new StringReader(messageBody));
      rootObj = jsonReader.readObject();
      JsonObject result = rootObj.getJsonObject("result");
      if(result == null)
      {
        // exMsg is read only when result is missing. If it is present the response becomes a
        // thrown error; if it is absent the response becomes an empty table.
        String exMsg = rootObj.getString("exMsg", null);
        if(exMsg != null)
        {
          throw new Exception(exMsg);
        }
        else
        {
          return metric;
        }
      }
      JsonArray colResult = result.getJsonArray("columnName");
      
      int numCols = colResult.size();
      List<String> colNames = new ArrayList<String>(numCols);
      for(int iter=0; iter < numCols; iter++)
      {
        String colNamei = colResult.getString(iter);
        // Key columns carry a four-character KEY: prefix, which is stripped so their names can
        // match ColType entries; for example, KEY:host becomes host.
        if(colNamei.startsWith("KEY:"))
        {
          colNamei = colNamei.substring(4);
        }
        colNames.add(colNamei);
      }
      HashMap<Integer, Integer> colNameMap = null;
      String colTypeProp = queryProperties.getProperty("ColType");
      if(colTypeProp != null)
      {
        // Maps a result column index to the position of its name in ColType. Each entry is split
        // on a colon, and only the part before the colon is compared, against the first result
        // column with that name. Example: columns host,cpu,mem with ColType mem:a,host:b give
        // {2->0, 0->1}, leaving cpu unmapped.
        colNameMap = new HashMap<Integer, Integer>();
        String[] reqCols = colTypeProp.split(",");
        int numReqCols = reqCols.length;
        for(int rciter=0; rciter< numReqCols; rciter++)
        {
          String rci = reqCols[rciter];
          String[] nt = rci.split(":");
          String colName = nt[0];
          for(int lrciter=0; lrciter < numCols; lrciter++)
          {
            String rsltcolNamel = colNames.get(lrciter);
            if(rsltcolNamel.equals(colName)) 
            {
              colNameMap.put(lrciter, rciter);
              break;
            }
          }
        }
      }

      JsonObject metricData = result.getJsonObject("metricData");
      Object data = metricData.get("data");
      List<JsonObject> djsons = new ArrayList<JsonObject>();
      int numRows = 1;
      // data may be absent, JSON null, an array of row objects or a single row object. A single
      // object counts as one row, so numRows keeps its starting value of 1.
      if(data == null || data.equals(JsonValue.NULL))
      {
        return metric;
      }
      else if(data instanceof JsonArray)
      {
        JsonArray darr = metricData.getJsonArray("data");
        numRows = darr.size();
        for(int diter=0; diter < numRows; diter++)
        {
          djsons.add(darr.getJsonObject(diter));
        }
      }
      else if(data instanceof JsonObject)
      {
        //rows = 1
        djsons.add(metricData.getJsonObject("data"));
      }
      for(int iter=0; iter < numRows; iter++)
      {
        CollectionRow row = collectionFactory.newCollectionRow();
        metric.addCollectionRow(row);

        JsonObject drow = djsons.get(iter);
        JsonArray vals = drow.getJsonArray("data");
        // colind runs across key values and then data values, so it lines up with the columnName
        // index only when key columns come first in that list.
        int colind = 0;
        JsonObject keyo = drow.getJsonObject("key");
        int rcolind = 0;
        if(keyo != null)
        {
          Object key = keyo.get("column");
          ArrayList<String> keyCols = new ArrayList<String>();
          if(key instanceof JsonObject)
          {
            JsonObject okey = keyo.getJsonObject("column");
            String keyname = okey.getString("name");
            String keyval = okey.getString("value");
            rcolind = colind;
            // With a ColType map, an index missing from it becomes -1 and its value is skipped.
            // Without the map, the value goes to its running index unchanged.
            if(colNameMap != null)
            {
              Integer rcolindObj = colNameMap.get(colind);
              if(rcolindObj != null)
              {
                rcolind = rcolindObj.intValue();
              }
              else
              {
                rcolind = -1;
              }
            }
            if(rcolind >= 0)
            {
              row.setCollectionColumn(new CollectionStringValue(keyval), rcolind);
            }
            colind++;
          }
          else if(key instanceof JsonArray)
          {
            JsonArray akey = keyo.getJsonArray("column");
            int numKeyCols = akey.size();
            for(int kiter=0;kiter<numKeyCols;kiter++)
            {
              JsonObject okey = akey.getJsonObject(kiter);
              String keyname = okey.getString("name");
              String keyval = okey.getString("value");
              rcolind = colind;
              if(colNameMap != null)
              {
                Integer rcolindObj = colNameMap.get(colind);
                if(rcolindObj != null)
                {
                  rcolind = rcolindObj.intValue();
                }
                else
                {
                  rcolind = -1;
                }
              }
              if(rcolind >= 0)
              {
                row.setCollectionColumn(new CollectionStringValue(keyval), rcolind);
              }
              colind++;
            }
          }
        }
        //TODO: handle other types.
        int numDataCols = vals.size();
        List<String> dataVals = new ArrayList<String>(numDataCols);
        for(int diter=0; diter < numDataCols; diter++)
        {
          // getString needs each data element to be a JSON string; a number or null here raises a
          // ClassCastException, which is handled below.
          String dval = vals.getString(diter);
          rcolind = colind;
          // Continuing the example, a row with key host=a and data 5,7 writes a to position 1,
          // skips cpu's 5, and writes 7 to position 0.
          if(colNameMap != null)
          {
            Integer rcolindObj = colNameMap.get(colind);
            if(rcolindObj != null)
            {
              rcolind = rcolindObj.intValue();
            }
            else
            {
              rcolind = -1;
            }
          }
          if(rcolind >= 0)
          {
            row.setCollectionColumn(new CollectionStringValue(dval), rcolind);
          }
          colind++;
        }
      }
      return metric;
      
    }
    catch (ClassCastException cce)
    {
      // Type mismatches from the JSON accessors are logged with the full body and rethrown as a
      // generic Exception. Other failures, such as a parsing exception, pass through unchanged.
      logger.warn("Caught ClassCastException processing result : " + messageBody, cce);
      throw new Exception("Unable to parse as json result", cce);
    }
  }

}
