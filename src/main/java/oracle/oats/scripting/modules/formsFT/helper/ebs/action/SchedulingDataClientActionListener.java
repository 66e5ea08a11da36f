/*
 * Records scheduling chart actions from JavaContainer messages of type 398 whose first value is a
 * nested Message. processSchedulingChartEventData decodes the nested message into a key/value map,
 * and its EVENT_NAME picks the action. A completed data retrieval becomes a previous or next
 * click, chosen by the date range controller's adjustment type. An assignee mouse event becomes a
 * cell click with row and column indexes. Component methods are called through reflection by class
 * name, and a chosen action is bound to a SchedulingDataClient test component; decoding failures,
 * a hidden component and unmatched events return null.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.SchedulingDataClient;
import oracle.oats.scripting.modules.formsFT.helper.util.MessageUtility;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

public class SchedulingDataClientActionListener implements ActionListener {

	
	private static final Logger m_logger = Logger.getLogger(SchedulingDataClientActionListener.class);
	
	public static final String PROP_EVENT_NAME = "EVENT_NAME";
	public static final String PROP_ROW_NUM = "ROW_NUM";
	public static final String PROP_COLUMN_ALIAS = "COLUMN_ALIAS";
	
	public static final String EVENT_DATA_RETRIEVAL_COMPLETED = "DATA_RETRIEVAL_COMPLETED";
	public static final String EVENT_ASSIGNEE_MOUSE_EVENT = "ASSIGNEE_MOUSE_EVENT";
	
	public static final int ACTION_PREV = 0;
	public static final int ACTION_NEXT = 1;
	/**
	 * Compared against the result of the date range controller's getAdjustmentType: 2 selects a
	 * previous click and 3 selects a next click.
	 */
	public static final int ADJUDGEMET_NEXT = 3;
	public static final int ADJUDGEMET_PREV = 2;
	
	private static final String COMPONENT_NAME = "oracle.apps.jtf.schedulingChart.client.SchedulingDataClient";
	
	private static final String COMPONENT_NAME_COL = "oracle.apps.jtf.schedulingChart.common.AssigneeColumnDef";
	private static final String COMPONENT_NAME_UIMETADATA = "oracle.apps.jtf.schedulingChart.common.UiMetaData";
	private static final String COMPONENT_NAME_DATARANGECONTROLLER = "oracle.apps.jtf.schedulingChart.common.DateRangeController";

	@Override
	public AbstractAction[] onMessage(MessageHandler handler, Component comp, int type, Context ctx, Message message) {
		AbstractAction[] actions = null;
		AbstractAction action = null;
		if(handler instanceof JavaContainer && ReflectionUtility.isInstance(COMPONENT_NAME, comp)){
			if (type == 398) {
				Object obj = message.getValueAt(0);
				if(obj instanceof Message){
					Message msg = (Message)obj;
					Map data = null;
					data = processSchedulingChartEventData(msg);
					if(data == null){
						System.out.println("Fail to record SchedulingDataClient event: " + MessageUtility.serialMessage(message));
						return null;
					}
					String eventName = (String)data.get(PROP_EVENT_NAME);
					// Events are dropped while the component is not showing, even after decoding
					// succeeded.
					if(!comp.isShowing()){
						//the data client component is hidden
						System.out.println("SchedulingDataClient is hiden, ignore event: " + eventName);
						return null;
					}
					if(EVENT_DATA_RETRIEVAL_COMPLETED.equals(eventName)) {
						Object dateRangeController = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, comp, "getDateRangeController");
						if(dateRangeController != null) {
							Integer adjustType = (Integer)ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_DATARANGECONTROLLER, dateRangeController, "getAdjustmentType");
							if(adjustType != null){
								// Adjustment types other than 2 and 3 leave the action null, so
								// nothing is recorded.
								switch (adjustType) {
								case ADJUDGEMET_PREV:
									action = new SchedulingDataClientAction.ClickPreviousAction();
									break;
								case ADJUDGEMET_NEXT:
									action = new SchedulingDataClientAction.ClickNextAction();
									break;
								default:
									break;
								}
							} else {
								m_logger.error("adjustmentType == null");
							}
						} else {
							m_logger.error("dateRangeController == null");
						}
						
					} else if (EVENT_ASSIGNEE_MOUSE_EVENT.equals(eventName)) {
						//匹配成功，需要根据详细的数据字符串，定位操作的列和行，形成action
						try {
							String rowNo = (String)data.get(PROP_ROW_NUM);
							String colAlias = (String)data.get(PROP_COLUMN_ALIAS);
							int iRow, iCol;
							iRow = Integer.valueOf(rowNo);
							iCol = -1;
							Object uiMetaData = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME, comp, "getUiMetaData");
							Object arrObj = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_UIMETADATA, uiMetaData, "getAssigneeColumnDef");
							Object[] assigneeDefs = (Object[])arrObj;
							// The column index is the position of the first assignee column
							// definition whose alias equals the event's column alias. With no
							// match it stays -1.
							for(int i = 0; i < assigneeDefs.length; i++){
								String alias = (String)ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_COL, assigneeDefs[i], "getAlias");
								if(alias.equals(colAlias)){
									iCol = i;
									break;
								}
							}
							// A negative row or an unmatched column is thrown into the catch
							// below, which logs the message and leaves the action null.
							if(iCol < 0 || iRow < 0){
								throw new Exception("Invalid row or column: row=" + iRow + ", column=" + iCol);
							} else{
								action = new SchedulingDataClientAction.ClickAssigneeCellAction();
								// For row "4" and an alias matching the third definition, the
								// values are "4" and "2".
								action.setValue(0, String.valueOf(iRow));
								action.setValue(1, String.valueOf(iCol));
							}
						} catch (Exception e) {
							e.printStackTrace();
							System.out.println("Fail to record event: [" + EVENT_ASSIGNEE_MOUSE_EVENT + "]" + "   message:" + MessageUtility.serialMessage(message));
						}
					}

					if(action != null) {
						SchedulingDataClient sdc = new SchedulingDataClient(handler,comp);
						action.setTestComponent(sdc);
						actions = new AbstractAction[] { action };
					}
				} else {
					System.out.println("Unknown message of SchedulingDataClient: " + MessageUtility.serialMessage(message));
					return null;
				}
			}
		}
		return actions;
	}

	
	
	private Map processSchedulingChartEventData(Message message){
		Map data = null;
		try{
			data = MessageUtility.processJavaContainerEventData(message);
			// BLOCK_MESSAGE_CNT gives how many BLOCK_MESSAGE_n entries to join, numbered from 1.
			// The blocks are concatenated in order before splitting.
			int blockNum = Integer.valueOf((String)data.get("BLOCK_MESSAGE_CNT"));
			StringBuffer msg = new StringBuffer();
			for(int i = 1; i <= blockNum; i++){
				String key = "BLOCK_MESSAGE_" + i;
				Object line = data.get(key);
				msg.append(line);
			}
			StringEh s = new StringEh(msg.toString());
			// the joined blocks are items separated by [n] markers
			String[] arrTemp = s.split("\\[[0-9]+\\]");
			data = new HashMap();
			// Pieces from index 1 on are read as alternating keys and values, and the piece before
			// the first marker is skipped. For "[1]ROW_NUM[2]5" the pieces after it are ROW_NUM
			// and 5, so ROW_NUM is mapped to 5. A key without a following value is dropped.
			for(int j = 1; j < arrTemp.length - 1; j+=2){
				String k = arrTemp[j];
				String v = arrTemp[j + 1];
				data.put(k, v);
			}
		}catch (Exception e) {
			// Any failure, including a missing or non-numeric block count, yields null, which
			// onMessage reports as a failed recording.
			data = null;
			e.printStackTrace();
		}
		return data;
	}
}
