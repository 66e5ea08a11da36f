/*
 * Keeps the client-side resource load data for the load graph. constructRequest builds a fetch
 * request from the selected resources, and a daemon Loader thread sends it through the workbench
 * service provider. processReply then files the reply into four hashtables of interval trees
 * (available and assigned slots, per resource and per resource instance) and a sorted list of
 * resource descriptions. Selection changes go through setResourceList, which queues newly added
 * keys so that, with reload off, the next request asks only for them; setReLoad(true) makes the
 * next request refetch every listed resource and clear the tables. The loading flag is static, so
 * every executor in the JVM shares it.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.util.IntervalNode;
import oracle.apps.fnd.util.IntervalTree;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.data.ResourceInfoUnit;
import oracle.apps.wps.components.common.data.ResourceInfoUnit.CompareDate;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.RLFetchLoadReply;
import oracle.apps.wps.components.common.service.RLFetchLoadRequest;

public class LoadGraphExecutor implements Executor {

	public static final String RCS_ID = "$Header: LoadGraphExecutor.java 120.0 2005/05/24 18:01:04 builduser noship $";

	/**
	 * In fake-data mode the dictionary lookup is skipped, so LOAD_TEXT keeps its built-in default.
	 */
	public LoadGraphExecutor(Workbench workbench) {
		this.workbench = workbench;
		if( !workbench.isFakeData() ) {
			initMessageStrings();
		}
	}
	
	/**
	 * LOAD_TEXT is static, so the text fetched here replaces the progress message for every
	 * instance of this class, not just this one.
	 */
	private void initMessageStrings() {
		LOAD_TEXT = workbench.getUserContext().getMessageDictionary().getMessageText("WPS","PROGRESS_LOAD_RESOURCE_LOAD");
	}
	
	/**
	 * Returns every assigned slot overlapping [start, end] for a resource-level key; the key must
	 * already have a tree, which processReply adds for each resource in a reply, or the unboxed
	 * null throws.
	 */
	public Vector fetchAssignedInterval(ResourceKey key, long start, long end) {
 		CompareDate compareStart = new CompareDate(start);
		CompareDate compareEnd = new CompareDate(end);
 
		return ((IntervalTree) assignedList.get(key)).findAllOverlaps(compareStart, compareEnd);
	}
 	
    	/**
    	 * Instance counterpart of fetchAssignedInterval; returns null rather than throwing when
    	 * nothing has been loaded yet or the instance key has no assigned tree.
    	 */
    	public Vector fetchAssignedInsInterval(ResourceKey key, long start, long end){
		CompareDate compareStart = new CompareDate(start);
		CompareDate compareEnd = new CompareDate(end);

		if (assignedInsList == null)
                    return null;
		// ResourceKey equality ignores the shared-department fields, so the copied key and the
		// original look up the same entry.
		if (assignedInsList.get(new ResourceKey(key)) == null){
                    Debug.println(" No assigned intervals for this instance.",2, workbench.getDebugMessageLevel());
                    return null;
		}
		return ((IntervalTree)assignedInsList.get(key)).findAllOverlaps(compareStart, compareEnd);
    	}
	
	/**
	 * Moves one assigned slot: finds the first node overlapping the old range, removes it, and
	 * inserts a fresh node spanning the new range; the replacement is a plain IntervalNode
	 * carrying only the new bounds.
	 */
	public void updateAssignedInterval(ResourceKey key, long oldStart, long oldEnd,
	                                   long newStart, long newEnd) 
	{
		CompareDate compareOldStart = new CompareDate(oldStart);
		CompareDate compareOldEnd = new CompareDate(oldEnd);

		CompareDate compareNewStart = new CompareDate(newStart);
		CompareDate compareNewEnd = new CompareDate(newEnd);
		
		IntervalTree tree = (IntervalTree) assignedList.get(key);
		// findOverlap returns the first overlapping node found, so when several assigned slots
		// overlap the old range, which one is moved depends on the tree.
		IntervalNode node = tree.findOverlap(compareOldStart, compareOldEnd);
		tree.delete(node);
		node = new IntervalNode();
		node.low = compareNewStart;
		node.high = compareNewEnd;
		tree.insert(node);
	}

	/**
	 * Returns every available slot overlapping [start, end] for a resource-level key; like
	 * fetchAssignedInterval it expects the key to have a tree already.
	 */
	public Vector fetchAvailableInterval(ResourceKey key, long start, long end) {
		CompareDate compareStart = new CompareDate(start);
		CompareDate compareEnd = new CompareDate(end);

		IntervalTree tree = (IntervalTree) availableList.get(key);
		
		return ((IntervalTree) availableList.get(key)).findAllOverlaps(compareStart, compareEnd);
	}

    	/**
    	 * Instance-level lookup of available slots; returns null when no instance data has arrived
    	 * or this key has none.
    	 */
    	public Vector fetchAvailInsInterval(ResourceKey key, long start, long end){
		CompareDate compareStart = new CompareDate(start);
		CompareDate compareEnd = new CompareDate(end);

		if (availInsList == null)
                    return null;
		if (availInsList.get(key) == null){
                    Debug.println(" No available intervals for this instance.",2, workbench.getDebugMessageLevel());
                    return null;
		}
		return ((IntervalTree)availInsList.get(key)).findAllOverlaps(compareStart, compareEnd);
   	}

	/**
	 * Picks the resource-level or the instance-level availability tree by instanceID and returns
	 * one overlapping slot; the cast holds because processReply inserts only ResourceInfoUnit
	 * nodes into these trees.
	 */
	public ResourceInfoUnit findOneAvailableInterval(ResourceKey key, long start, long end) {
		CompareDate compareStart = new CompareDate(start);
		CompareDate compareEnd = new CompareDate(end);
                ResourceInfoUnit resourceAvail;
		// An instanceID of -1 marks a key built with the five-argument constructor, meaning the
		// resource as a whole rather than one instance.
		if (key.instanceID == -1) {
			resourceAvail = (ResourceInfoUnit)((IntervalTree) availableList.get(key)).findOverlap(compareStart, compareEnd);
		}
		else {
			resourceAvail = (ResourceInfoUnit)((IntervalTree) availInsList.get(key)).findOverlap(compareStart, compareEnd);
		}
		return resourceAvail;
	}  

	/**
	 * Hands back a new progress object reset to step 0 of 2, or the current one while a load is
	 * running. A loader thread is started only when no load is already running.
	 */
	public Progress getLoadData() 
	{		
		// While a load is running, callers share the same progress object instead of getting a
		// fresh one.
		if(isLoading() && loadProgress != null)
			return loadProgress;
		// A new progress object is built even when no thread will be started, so a caller that
		// arrives after a load finished gets a reset object at step 0.
		this.loadProgress = new ProgressImpl(PROGRESS_DELAY);
  		loadProgress.setProgressMessage(LOAD_TEXT);
   		loadProgress.setTotalSteps(2);
    		loadProgress.setStep(0);
    		loadProgress.setPercentage(0);
                loadProgress.setCompleted(false);   

		Loader loader = new Loader();
                // Checked again here because isLoading is static and another executor may have set
                // it after the first check.
                if(!isLoading()) {
		    setLoading(true);
                    loader.start();
                }

                return loadProgress;
	}

	/*
	 * Background thread that fetches the load data
	 */
	private class Loader extends Thread {

		/**
		 * As a daemon thread it never keeps the JVM alive after the user interface exits.
		 */
		public Loader() {
			super();
			setDaemon(true);
		}

		public void run() {
			_fetchLoadData();
		}
	}

	/**
	 * Sends the request and reads two messages from the same Messenger: first an Integer, which
	 * moves progress to step 1 at 50%, then the RLFetchLoadReply, which is filed by processReply
	 * before progress reaches step 2 at 100%. An ErrorReply in either position is rethrown and
	 * ends in the catch block.
	 */
	protected void _fetchLoadData() {
		try {
                	// constructRequest also resets newResourceList or _newResourceAvailable, so it
                	// must run once per load, before the service starts.
                	RLFetchLoadRequest fetchLoadRequest = constructRequest();
                	Serializable reply = null;
                	RLFetchLoadReply fetchLoadReply = null;
		
                	if(fetchLoadRequest != null) {
                    		Debug.println("Starting load graph service",2,
                                  workbench.getDebugMessageLevel());
                    		Messenger messenger = workbench.getServiceProvider().
                                    			startService(fetchLoadRequest);
                    		// receive blocks this background thread until the server sends the
                    		// next message; the user interface thread is not held.
                    		reply = messenger.receive();
		
                    		if(reply instanceof  ErrorReply)
                        		throw (Exception)((ErrorReply)reply).getThrowable();
                    		// The first message must be an Integer; any other non-error type fails
                    		// this cast and is reported through the catch block.
                    		Integer maxResources = (Integer)reply;
                    		loadProgress.setPercentage(.5f);
                    		loadProgress.setStep(1);
                    		loadProgress.notifyProgressListeners();
	    
                    		reply = messenger.receive();

                    		if(reply instanceof  ErrorReply)
                        		throw (Exception)((ErrorReply)reply).getThrowable();
                    		fetchLoadReply = (RLFetchLoadReply)reply;	
				processReply(fetchLoadReply);
                	}
			
                	// A null request skips the service and goes straight to completion, so
                	// listeners still see the load finish.
                	loadProgress.setStep(2);
                	loadProgress.setPercentage(1);
                	loadProgress.setCompleted(true);
		
                	loadProgress.notifyProgressListeners();
            		// Reached only on success. On an exception the handler shows the error and the
            		// loading flag is cleared there.
            		setLoading(false);
		
		}
		catch(Exception e) {
       		workbench.getExceptionHandler().displayException
         			(true,e);
       		// Clearing the flag here lets the next getLoadData call start a new loader after a
       		// failed fetch.
       		setLoading(false);
		}
	}
	
   	/**
   	 * Runs on the Loader thread. With reload 1 every table is emptied first; with reload 0 only
   	 * the keys in this reply are replaced, so data already loaded for other resources stays. Each
   	 * resource gets fresh available and assigned trees and an entry in the sorted resourceList,
   	 * then each instance does the same in the instance tables.
   	 */
   	private void processReply(RLFetchLoadReply fetchLoadReply) {
		finite = fetchLoadReply.isFinite;
		Debug.println("LoadGraphExecutor.processReply() - Processing Reply.. ",2,
                      workbench.getDebugMessageLevel());
         	
         	// The tables are created lazily, so the fetch methods see null until the first reply
         	// has been processed.
         	if( availableList == null )
            		availableList = new Hashtable();
         	if( assignedList == null )
            		assignedList = new Hashtable();
         	if( availInsList == null )
            		availInsList = new Hashtable();
         	if( assignedInsList == null )
            		assignedInsList = new Hashtable();

         	// This reads the executor's own reload field, not the request's; constructRequest
         	// always sends reload 1, but the local clear still follows setReLoad.
         	if( reload == 1 ) 
         	{
            		availableList.clear();
            		assignedList.clear();
            		availInsList.clear();
            		assignedInsList.clear();
         	}
		
         	Debug.println(" " +fetchLoadReply.resourceData.length + " resources reloaded." ,2, workbench.getDebugMessageLevel() );

		// The start, end and quantity arrays of one resource are read by the same index, so they
		// are expected to be the same length.
		for( int ii = 0 ; ii < fetchLoadReply.resourceData.length ; ii++ )
         	{		    
			RLFetchLoadReply.ResourceData data = fetchLoadReply.resourceData[ii];
			Debug.println("Creating ResourceKey["+data.departmentID+"," +
				      data.resourceID+"]"+data.aggregateFlag,2, 
            			      workbench.getDebugMessageLevel() );
            		// Resource-level keys get instanceID -1 and a null serial through the
            		// five-argument constructor.
            		ResourceKey key = new ResourceKey(data.departmentID, data.resourceID, 
                    					  data.shareFromDeptID, 
                    					  data.shareCapacityFlag,
                    					  data.aggregateFlag
                    					  );
            		Debug.println("key hashcode: "+key.hashCode(),2,
                     			workbench.getDebugMessageLevel());
			
			// The old tree for this key is removed before a new tree is built from the reply, so
			// no slot from an earlier fetch survives.
			availableList.remove(key);
			IntervalTree tree = new IntervalTree();

			for(int jj = 0; jj< data.availableStart.length; jj++) 
			{
			    tree.insert(new ResourceInfoUnit(data.availableStart[jj],
				                	 data.availableEnd[jj],		      
							 data.availableQty[jj]));
			}
			availableList.put(key, tree);

			assignedList.remove(key);
			IntervalTree assignedTree = new IntervalTree();

			for(int kk = 0; kk< data.assignedStart.length; kk++) 
			{
			    assignedTree.insert(new ResourceInfoUnit(data.assignedStart[kk], 
				                	  	     data.assignedEnd[kk],
						                     data.assignedQty[kk]));
			}
			assignedList.put(key, assignedTree);

			// Only this resource-level branch copies type, uom, basis, outProcessing and batchable
			// from the reply; the instance branch sets the instance-specific fields instead.
			ResourceInfo resourceInfo = new ResourceInfo();

			resourceInfo.deptID = data.departmentID;
			resourceInfo.deptCode = data.departmentCode;
			resourceInfo.resourceId = data.resourceID;
			// -1 marks this description as the resource as a whole; addResourceList and
			// constructRequest both branch on that value.
			resourceInfo.instanceId = -1;
			resourceInfo.serialNum = null;
			resourceInfo.instanceCode = null;
			resourceInfo.resourceCode = data.resourceCode;
			resourceInfo.resourceDescription = data.resourceDescription;
			resourceInfo.type = data.resourceType;
			resourceInfo.uomCode = data.uom;
			resourceInfo.basisCode = data.basis;
			resourceInfo.batchableCode = data.batchable;
			resourceInfo.outProcessing = data.outProcessing;            
			resourceInfo.shareFromDeptID = data.shareFromDeptID;
			resourceInfo.shareCapacityFlag = data.shareCapacityFlag;            
			resourceInfo.shareFromDeptCode = data.shareFromDeptCode;
			resourceInfo.aggregateFlag = data.aggregateFlag;
        		resourceInfo.utilization = data.utilization;
        		resourceInfo.efficiency = data.efficiency;			
                        resourceInfo.batchCapacity = data.batchCapacity;
                        resourceInfo.batchUOM = data.batchUOM;
                        resourceInfo.batchWindow = data.batchWindow;
                        resourceInfo.batchWindowUOM = data.batchWindowUOM;
                        resourceInfo.available24hours = data.available24hours;
                        resourceInfo.scheduledByIns = data.scheduledByIns;

			// addResourceList skips the entry if an equal one is already listed, so reloading a
			// resource does not duplicate it in the list.
			addResourceList(resourceInfo);
        	}

		// A reply with no instance section ends processing here, and the instance tables keep
		// whatever they already held.
		if(fetchLoadReply.resInstanceData == null) {
        		Debug.println( "No instance Data  " ,2, workbench.getDebugMessageLevel() );
        		return;
		}
		Debug.println( " "+fetchLoadReply.resInstanceData.length + " resources instances reloaded." ,2, workbench.getDebugMessageLevel() );


        	for( int idx = 0 ; idx < fetchLoadReply.resInstanceData.length ; idx++ ) 
        	{		    
                	RLFetchLoadReply.ResInstanceData data = fetchLoadReply.resInstanceData[idx];
                	Debug.println("Creating ResourceKey["+data.departmentID+"," +
                              		data.resourceID+","+data.instanceNum+","+data.serialNum+"]"+
                              		data.aggregateFlag,2,
                              		workbench.getDebugMessageLevel());

                	// The seven-argument constructor carries the instance number and serial, so
                	// these keys never equal a resource-level key for the same resource.
                	ResourceKey key = new ResourceKey(data.departmentID, data.resourceID,
                                              	 	  data.shareFromDeptID, 
                                              	 	  data.shareCapacityFlag,
                                              	  	  data.aggregateFlag,
                                              		  data.instanceNum, data.serialNum
                                              	  	  );
			
			Debug.println("key hashcode: "+key.hashCode(),2,
                      			workbench.getDebugMessageLevel());
			
			// As with resources, any earlier availability for this instance is dropped before the
			// new tree goes in.
			availInsList.remove(key);
			IntervalTree tree2 = new IntervalTree();

			for(int jdx = 0; jdx< data.availableStart.length; jdx++) 
			{
		    		tree2.insert(new ResourceInfoUnit(data.availableStart[jdx],
				                 		  data.availableEnd[jdx],
							          data.availableQty[jdx]));
			}
         		availInsList.put(key,tree2);
		
		
			//get assignedInstance
			assignedInsList.remove(key);
			IntervalTree assignedTree2 = new IntervalTree();
			Debug.println("number of element assigned to instance "+data.serialNum+" is " +(data.assignedStart==null? 0 : data.assignedStart.length),2,
                                      workbench.getDebugMessageLevel()); 
 			// A null assigned array is treated as zero slots, giving the instance an empty but
 			// present assigned tree.
 			for(int kdx = 0; data.assignedStart != null && kdx< data.assignedStart.length; kdx++) 
			{
			    assignedTree2.insert(new ResourceInfoUnit(data.assignedStart[kdx], 
				                	 	      data.assignedEnd[kdx],		      
						                      data.assignedQty[kdx]));
  			    Debug.println("assign- "+data.resourceCode+" / "+ new Date(data.assignedStart[kdx]) + " / "+new Date(data.assignedEnd[kdx]) + " qty: "+data.assignedQty[kdx],2,
                                      workbench.getDebugMessageLevel());
			}
			assignedInsList.put(key,assignedTree2);
			
			ResourceInfo resourceInfo = new ResourceInfo();

                        resourceInfo.deptID = data.departmentID;
			resourceInfo.deptCode = data.departmentCode;
			resourceInfo.resourceId = data.resourceID;
			// A real instance number here sends later requests for this entry through the
			// ResInstance branch of constructRequest.
			resourceInfo.instanceId = data.instanceNum;
			resourceInfo.serialNum = data.serialNum;
			resourceInfo.instanceCode = data.instanceName;
			resourceInfo.resourceCode = data.resourceCode;
			resourceInfo.type = data.type;                   
			resourceInfo.insDescription = data.insDescription; 
			resourceInfo.resourceDescription = data.resourceDescription;
        		resourceInfo.assignedInstance = data.assignedInstance;
			resourceInfo.shareFromDeptID = data.shareFromDeptID;
			resourceInfo.shareCapacityFlag = data.shareCapacityFlag;
			resourceInfo.shareFromDeptCode = data.shareFromDeptCode;
			resourceInfo.aggregateFlag = data.aggregateFlag;
                        resourceInfo.utilization = data.utilization;
		        resourceInfo.efficiency = data.efficiency;
                        resourceInfo.batchableCode = data.batchable;
        		resourceInfo.batchCapacity = data.batchCapacity;
        		resourceInfo.batchUOM = data.batchUOM;
        		resourceInfo.batchWindow = data.batchWindow;
        		resourceInfo.batchWindowUOM = data.batchWindowUOM;
        		resourceInfo.available24hours = data.available24hours;
        		resourceInfo.scheduledByIns = data.scheduledByIns;

	        	addResourceList(resourceInfo);
        	}
   	}

	/**
	 * Inserts into resourceList, kept sorted by department code, then resource code, then instance
	 * number, then serial number. An entry that matches an existing one on all of these and on
	 * aggregateFlag is not added; entries differing only in aggregateFlag go after the match.
	 * Example: with A/R1 already listed, adding B/R1 passes it (comp > 0) and lands at the end,
	 * while adding A/R0 breaks at index 0.
	 */
	private void addResourceList(ResourceInfo resourceInfo) {
		int i=0;

		for (;i<resourceList.size();i++) 
		{
			ResourceInfo tmpResource = (ResourceInfo)resourceList.elementAt(i);

			// String.compareTo gives lexicographic order, so codes sort as text: "D10" comes
			// before "D9".
			int comp = resourceInfo.deptCode.compareTo(tmpResource.deptCode);
			
			if (comp == 0) {
				int comp2 = resourceInfo.resourceCode.compareTo(tmpResource.resourceCode);
				if (comp2==0) {
					// Two resource-level entries with the same codes are duplicates only when
					// their aggregate flags also match.
					if (tmpResource.instanceId==-1 && resourceInfo.instanceId==-1) {
						if (tmpResource.aggregateFlag == resourceInfo.aggregateFlag)					
                           					return;
					} else {
						// A resource-level entry has instanceId -1, smaller than any instance
						// number, so it sorts ahead of the instances of its resource.
						if (resourceInfo.instanceId == tmpResource.instanceId) {
							if (resourceInfo.serialNum == null) {
								if (tmpResource.aggregateFlag == resourceInfo.aggregateFlag)					
                   	        					return;
							} else {
								// Same instance number: the serial number decides both duplicates
								// and order.
								if (resourceInfo.serialNum.compareTo(tmpResource.serialNum)==0) {
									if (tmpResource.aggregateFlag == resourceInfo.aggregateFlag)					
                   	        						return;
								} else if (resourceInfo.serialNum.compareTo(tmpResource.serialNum)<0) {
									break;
								}
							}
						} else if (resourceInfo.instanceId < tmpResource.instanceId) {
							break;
						}
					}

				} else if (comp2<0)	{
					break;
				}
			} else if (comp<0) {
				break;
			}
		}
		// If no earlier break happened, i equals the list size and the entry is appended.
		resourceList.insertElementAt(resourceInfo,i);
	}

 
	/**
	 * Removes entries from resourceList and their keys from currentSelection. With cleanSelected
	 * false it keeps only entries named in resources; with it true it removes exactly those
	 * entries. Matching uses department, resource, instance number, aggregate flag and serial
	 * number, with two null serials counting as equal.
	 */
	public void cleanResourceList(ResourceKey[] resources, boolean cleanSelected) {
		
		// After this clear the list is empty, so the loop below does not run and a null array is
		// never read.
		if (resources == null || resources.length==0) {
			resourceList.removeAllElements();
			currentSelection.clear();
		}
		for (int j=0;j<resourceList.size();j++) 
		{
			long deptID = ((ResourceInfo)resourceList.elementAt(j)).deptID;
			long resourceID = ((ResourceInfo)resourceList.elementAt(j)).resourceId;
			long instanceNum = ((ResourceInfo)resourceList.elementAt(j)).instanceId;
			String serialNum = ((ResourceInfo)resourceList.elementAt(j)).serialNum;
			long shareFromDeptID = ((ResourceInfo)resourceList.elementAt(j)).shareFromDeptID;
			int shareCapacityFlag = ((ResourceInfo)resourceList.elementAt(j)).shareCapacityFlag;
			boolean aggregateFlag = ((ResourceInfo)resourceList.elementAt(j)).aggregateFlag;
			boolean exist = false;

            		Debug.println("resources.length = "+resources.length,2,
                          		  workbench.getDebugMessageLevel());
            		// Linear scan of the requested keys for every list entry, so cost grows with
            		// list size times selection size.
            		for (int i=0;i<resources.length;i++) 
			{                                            
                		if (resources[i].departmentID == deptID&&resources[i].resourceID == resourceID &&
                    			 resources[i].instanceID == instanceNum && resources[i].aggregateFlag == aggregateFlag) 
				{
                    			// A null serial matches only a null serial; a non-null requested
                    			// serial must equal the entry's.
                    			if (resources[i].serialNum == null && serialNum == null) 
					{
                        			exist = true;
						break;
                    			}
					else if (resources[i].serialNum != null &&
                             			 resources[i].serialNum.equals(serialNum)) 
					{
                        			exist = true;
						break;
                    			}
                		}
            		}

			if (!exist && !cleanSelected)
			{	
				ResourceKey key = new ResourceKey(deptID, resourceID, 
					                          shareFromDeptID, 
                                                                  shareCapacityFlag, aggregateFlag,
					  		          instanceNum, serialNum);
				currentSelection.remove(key);
		
				// Removing shifts later entries down one place; the decrement makes the loop
				// revisit index j, so the shifted entry is not skipped.
				resourceList.removeElementAt(j);
				if (j>=0)
					j--;
			}
            		else if( exist && cleanSelected ) 
			{
				// The key is rebuilt from the list entry's own fields, so the removal from
				// currentSelection uses the same values that identify the entry.
				ResourceKey key2 = new ResourceKey(deptID, resourceID, 
						                       shareFromDeptID, 
							 	       shareCapacityFlag, aggregateFlag,
							  	       instanceNum, serialNum);
				
				Debug.println("LoadGraphExecutor.cleanList() -- removing "+key2,2,
                      			workbench.getDebugMessageLevel());
				
				currentSelection.remove(key2);
				resourceList.removeElementAt(j);
				if (j>=0)
					j--;
			}	
		}
	}

	/**
	 * Builds the fetch request in one of three ways. With reload 0 and new keys queued, only those
	 * new keys are asked for and the queue flag is cleared; with reload 0 and nothing new, every
	 * listed resource is asked for; with reload not 0, every listed resource is asked for and
	 * newResourceList is rebuilt from the list. Keys with instanceID -1 go into the resource array
	 * and the rest into the instance array.
	 */
	public RLFetchLoadRequest constructRequest() {
   		Debug.println("--------------begin constructRequest()------------------", 2,workbench.getDebugMessageLevel());

		RLFetchLoadRequest fetchLoadRequest = new RLFetchLoadRequest();
		Vector tmpResources = new Vector();
		Vector tmpInstances = new Vector();
		RLFetchLoadRequest.Resource[] resources;
		RLFetchLoadRequest.ResInstance[] instances;

            	if (reload ==0)
            	{
        		Debug.println("reload == 0",2,workbench.getDebugMessageLevel());
        		if (_newResourceAvailable)
        		{
        			Debug.println("NEW resources available",2,workbench.getDebugMessageLevel());
        			Debug.println("newResourceList.size = "+newResourceList.size(),2,
                     			      workbench.getDebugMessageLevel());

        			// newResourceList holds ResourceKey objects set by setResourceList, not
        			// ResourceInfo entries, so the fields are read from the key.
        			for (int k=0;k<newResourceList.size();k++) 
        			{
	                		ResourceKey key = (ResourceKey)newResourceList.elementAt(k);
	                		if (key.instanceID == -1) 
	                		{
                                		RLFetchLoadRequest.Resource rs = new RLFetchLoadRequest.Resource(key.departmentID, key.resourceID, key.shareFromDeptID, key.shareCapacityFlag, key.aggregateFlag);
               		        		tmpResources.addElement(rs);
	                		} 
	                		else 
	                		{
	                    			RLFetchLoadRequest.ResInstance ri = new RLFetchLoadRequest.ResInstance(key.departmentID, key.resourceID, key.shareFromDeptID, key.shareCapacityFlag, key.aggregateFlag, key.instanceID, key.serialNum);
	                    			tmpInstances.addElement(ri);

	                		}
	            		}
	            	
        			// Clearing the flag means the next request without reload falls back to the
        			// whole resourceList unless setResourceList adds more keys.
        			_newResourceAvailable = false;
        		}
	        	else
        		{
        			Debug.println("no new resources available",2,workbench.getDebugMessageLevel());
        			Debug.println("resourceList.size = "+resourceList.size(),2,workbench.getDebugMessageLevel());
        			for (int k=0;k<resourceList.size();k++) 
        			{
        		        	ResourceInfo tmpResourceInfo = (ResourceInfo)resourceList.elementAt(k);
        				if (tmpResourceInfo.instanceId == -1) 
        				{
                                		RLFetchLoadRequest.Resource rs = new RLFetchLoadRequest.Resource(tmpResourceInfo.deptID, tmpResourceInfo.resourceId, tmpResourceInfo.shareFromDeptID, tmpResourceInfo.shareCapacityFlag, tmpResourceInfo.aggregateFlag);
        			        	tmpResources.addElement(rs);

        				}
	        			else 
	        			{
						RLFetchLoadRequest.ResInstance ri = new RLFetchLoadRequest.ResInstance(tmpResourceInfo.deptID, tmpResourceInfo.resourceId, tmpResourceInfo.shareFromDeptID, tmpResourceInfo.shareCapacityFlag, tmpResourceInfo.aggregateFlag, tmpResourceInfo.instanceId, tmpResourceInfo.serialNum);
        			        	tmpInstances.addElement(ri);
                 			}
        		    	}
        	    	}
        	}
        	else
        	{
        		Debug.println("refresh all data!! -- refresh != 0",2,workbench.getDebugMessageLevel());
        		// The new-resource queue is rebuilt to mirror the whole list, since a full reload
        		// covers every listed resource.
        		newResourceList.removeAllElements();
        		for (int k=0;k<resourceList.size();k++) 
        			{
               				ResourceInfo tmpResourceInfo = (ResourceInfo)resourceList.elementAt(k);
        			if (((ResourceInfo)resourceList.elementAt(k)).instanceId == -1) 
				{
                                		RLFetchLoadRequest.Resource rs = new RLFetchLoadRequest.Resource(tmpResourceInfo.deptID, tmpResourceInfo.resourceId, tmpResourceInfo.shareFromDeptID, tmpResourceInfo.shareCapacityFlag, tmpResourceInfo.aggregateFlag);
        			        tmpResources.addElement(rs);
        				}
        			else 
				{
               		        	RLFetchLoadRequest.ResInstance ri = new RLFetchLoadRequest.ResInstance(tmpResourceInfo.deptID, tmpResourceInfo.resourceId, tmpResourceInfo.shareFromDeptID,tmpResourceInfo.shareCapacityFlag, tmpResourceInfo.aggregateFlag, tmpResourceInfo.instanceId, tmpResourceInfo.serialNum);
        			        tmpInstances.addElement(ri);
        			}
	        		// A resource-level entry keeps instanceId -1 and a null serial here, so its
	        		// rebuilt key equals the five-argument key used in processReply.
	        		ResourceKey key = new ResourceKey(tmpResourceInfo.deptID, tmpResourceInfo.resourceId, tmpResourceInfo.shareFromDeptID, tmpResourceInfo.shareCapacityFlag, tmpResourceInfo.aggregateFlag, tmpResourceInfo.instanceId, tmpResourceInfo.serialNum);		
        			newResourceList.addElement(key);
        		}
        	}
 
		// An empty group is sent as null rather than a zero-length array, so the server sees null
		// for a kind with nothing to fetch.
		if (tmpResources.size() > 0) 
		{
			resources = new RLFetchLoadRequest.Resource[tmpResources.size()];
			tmpResources.copyInto(resources);
		}
		else
			resources = null;

		if (tmpInstances.size() > 0) 
		{
			instances = new RLFetchLoadRequest.ResInstance[tmpInstances.size()];
			tmpInstances.copyInto(instances);
		}
		else
			instances = null;

		fetchLoadRequest.resources = resources;
		fetchLoadRequest.resInstances = instances;

                long start = workbench.getTimelineManager().getStartingTime();
                // The window runs from 31 days before the timeline start to 90 days after it.
                // Example: a start of 1,000,000,000,000 ms gives 997,321,600,000 to
                // 1,007,776,000,000.
                fetchLoadRequest.startDate = start - DAYS_PRIOR_TO_FETCH; 
                fetchLoadRequest.endDate = start + DAYS_AFTER_TO_FETCH; 
                
	        // The request always asks for reload 1, whichever branch built its lists.
	        fetchLoadRequest.reload = 1;  
                
                // The graph is told the same window, so it can tell which dates the fetched data
                // covers.
                workbench.getResourceLoadGraph().setDateLimit(fetchLoadRequest.startDate,
                                                              fetchLoadRequest.endDate);
		Debug.println("--------------end constructRequest()------------------", 2,workbench.getDebugMessageLevel());
		
		return fetchLoadRequest;
	}


	/**
	 * Adds every key not already in currentSelection to a new queue and marks new data as needed,
	 * then drops list entries that are no longer selected. Returns true only when at least one key
	 * was added; a selection that only removes resources returns false. A null array adds nothing
	 * and, through cleanResourceList, empties the list and the selection.
	 */
	public boolean setResourceList(ResourceKey[] resources) 
	{
		boolean change = true;
		Vector addedResources = new Vector();
		
		if (resources != null) 
		{
			for (int i=0;i<resources.length;i++) 
			{
              			// Separate copies are queued and stored, so later changes to the caller's
              			// key objects do not alter the selection.
              			if (!currentSelection.containsKey(resources[i])) 
				{
					_newResourceAvailable = true;
					addedResources.addElement(new ResourceKey(resources[i]));
	 				currentSelection.put(new ResourceKey(resources[i]),"");
				}
			}
		}
		
		if( addedResources.size() == 0 )	 // the same selection
	    		change = false;
	    	else
	    	{   				
	        		// The queue is replaced, not appended to, so keys queued by an earlier call
	        		// but not yet fetched are dropped.
	        		newResourceList = addedResources; 
	    	}
	    	// Runs even when nothing was added, so deselected resources leave the list.
	    	cleanResourceList(resources,false);						

		return change;
	}
	
	public Vector getResourceList()
	{
		return resourceList;
	}

	/**
	 * Also tells the workbench, which can show the loading state to the user.
	 */
	public void setLoading(boolean isLoad) {
		LoadGraphExecutor.isLoading = isLoad;
		workbench.setResourceLoadLoading(isLoad);
	}

	protected boolean isLoading() {
		return LoadGraphExecutor.isLoading;
	}

	/**
	 * Static, so one load in progress blocks getLoadData from starting a second loader in any
	 * executor of the same JVM.
	 */
	private static boolean isLoading = false;
	
	private boolean showShared ;
         
   	public void setShowShared(boolean showShared) {
		this.showShared = showShared;
   	}

   	public boolean getShowShared() {
		return this.showShared;
   	}
    

    	private Workbench workbench;
    	
    	private ProgressImpl loadProgress;

    	private ProgressImpl resourceProgress;
	   
        /**
         * Resource-level ResourceKey to IntervalTree of available ResourceInfoUnit slots; null
         * until the first reply.
         */
        private Hashtable availableList;

    	/**
    	 * Instance-level ResourceKey to IntervalTree of available slots; lookups here return null
    	 * when empty instead of throwing.
    	 */
    	private Hashtable availInsList;

    	/**
    	 * Resource-level ResourceKey to IntervalTree of assigned slots; updateAssignedInterval
    	 * edits these trees in place.
    	 */
    	private Hashtable assignedList;

	/**
	 * Instance-level ResourceKey to IntervalTree of assigned slots, filled from the instance part
	 * of a reply.
	 */
	private Hashtable assignedInsList;

    	public static final int PROGRESS_DELAY = 0;
    	
    	/**
    	 * Default progress text, kept in fake-data mode; otherwise initMessageStrings replaces it.
    	 */
    	protected static String LOAD_TEXT = "Loading resource load data... <u>";

	/**
	 * The cast makes the multiplication run in long; 90 days is 7,776,000,000 ms, more than an int
	 * can hold.
	 */
	protected static final long DAYS_AFTER_TO_FETCH  = 
	        (long)90*24*60*60*1000;

  
	/**
	 * One row of the load graph's resource list. instanceId -1 marks a whole resource, otherwise
	 * an instance with its serial number and instance code; addResourceList keeps these rows
	 * ordered by codes.
	 */
	public static class ResourceInfo {
        	public long deptID;
		public String deptCode;
        	public long resourceId;
		public String resourceCode;
		public long resourceType;
		public long uom;
		public long basis;
		public boolean batchable;
		public long shareFromDeptID;
		public int shareCapacityFlag;
		public String shareFromDeptCode;
		public boolean aggregateFlag;
        	public long instanceId;
		public String serialNum;
		public String instanceCode;
		public long insType;
		public long assignedInstance;
		public String resourceDescription;
		public String insDescription;
		public String type;
		public String uomCode;
		public String basisCode;
		public String batchableCode;
		public String outProcessing;
		public double utilization;
		public double efficiency;
                public long batchCapacity;
                public String batchUOM;
                public long batchWindow;
                public String batchWindowUOM;
                public int available24hours;
                public int scheduledByIns;
	}
	
	/**
	 * Sorted ResourceInfo rows shown by the graph; returned directly by getResourceList, so
	 * callers see later changes.
	 */
	private Vector resourceList = new Vector();
    	/**
    	 * Used as a set of selected ResourceKeys; the values are empty strings and only the keys
    	 * matter.
    	 */
    	private Hashtable currentSelection = new Hashtable();
	/**
	 * Keys to fetch on the next request without reload; filled by setResourceList and rebuilt on a
	 * full reload.
	 */
	private Vector newResourceList = new Vector();

    	public void setReLoad(boolean isReload) {
    		reload = (isReload)? 1:0;    	
    	}
        
    	/**
    	 * Starts at 1, so the first processed reply clears the tables before filling them.
    	 */
    	private int reload = 1;
    	private boolean _newResourceAvailable=false;
	/**
	 * 31 days is 2,678,400,000 ms, which also passes the int limit, hence the cast.
	 */
	protected static final long DAYS_PRIOR_TO_FETCH = (long)31*24*60*60*1000;
	
	/**
	 * Copied from each reply's isFinite in processReply; false until the first reply arrives.
	 */
	private boolean finite;
	public boolean isFinite() {
		return finite;
	}

	public boolean isUtilizationEnabled() 
	{
		return workbench.getUtilizationEnabled();
	}

	public boolean isEfficiencyEnabled() 
	{
		return workbench.getEfficiencyEnabled();
	}


	/**
	 * Hashtable key naming a resource, or one instance of it, in a department. Equality uses
	 * department, resource, instance number, aggregate flag and serial; the share-from department
	 * and share-capacity flag are carried along for requests but take no part in matching.
	 */
	public static class ResourceKey {
		/**
		 * Builds a resource-level key: instance -1 and no serial.
		 */
		public ResourceKey(long deptID, long resourceID, long shareFromDeptID, int shareCapacityFlag,
		                   boolean aggregateFlag) 
		{
			this(deptID,resourceID,shareFromDeptID,shareCapacityFlag,aggregateFlag, -1, null);
		}		

		public ResourceKey(long deptID, long resourceID, 
		                   long shareFromDeptID, int shareCapacityFlag, boolean aggregateFlag,
				   long instanceID, String serialNum ) {
			departmentID = deptID;
			this.resourceID = resourceID;
			this.instanceID = instanceID;
			this.serialNum = serialNum;
			this.shareFromDeptID = shareFromDeptID;
			this.shareCapacityFlag = shareCapacityFlag;
			this.aggregateFlag = aggregateFlag;
		}

		/**
		 * Field-by-field copy; the serial String is shared, which is harmless since Strings are
		 * immutable.
		 */
		public ResourceKey(ResourceKey key) {
			this.departmentID = key.departmentID;
			this.resourceID = key.resourceID;
			this.instanceID = key.instanceID;
			this.serialNum = key.serialNum;
			this.shareCapacityFlag = key.shareCapacityFlag;
			this.shareFromDeptID = key.shareFromDeptID;
			this.aggregateFlag = key.aggregateFlag;
		}

		public long departmentID;
		public long resourceID;
		public long instanceID;
		public String serialNum;
		public long shareFromDeptID;
		public int shareCapacityFlag;
		public boolean aggregateFlag;



		public boolean equals(Object obj) 
		{
			ResourceKey key = (ResourceKey) obj;
			if (departmentID != key.departmentID || resourceID != key.resourceID || 
			     instanceID != key.instanceID ||(aggregateFlag != key.aggregateFlag)) 
			{
				return false;
			} 
			else
			{
				// Both null serials become the same placeholder, so two keys with no serial
				// compare equal.
				String serialA = (serialNum == null ? "A":serialNum);
				String serialB = (key.serialNum == null ? "A":key.serialNum);
				return (serialA.equals(serialB));
			}
		}

		/**
		 * Takes the upper 32 bits of departmentID, XORed with resourceID cut to an int. For
		 * instance keys it multiplies by the instance number and adds the serial's hash. Aggregate
		 * keys return (hash*2)<<4, that is hash times 32: a hash of 5 gives 160.
		 */
		public int hashCode() 
		{
			int hash = (int) ((departmentID & 0xFFFFFFFF00000000L) >> 32 ^
			                  (int)(resourceID & 0xFFFFFFFF));
			  
			if(instanceID != -1) 
			{
				// An instance number of 0 makes the product 0, so such keys differ only by the
				// serial hash added next.
				hash *= (int)instanceID; 
				if( serialNum != null )
					hash += serialNum.hashCode();
			}
			if (aggregateFlag) 
				return hash*2<<4;
			else
				return hash;
		}
	}
}
