/*
 * Walks a tree of StepResult objects and mirrors it into the run's ResultModel, which is fetched
 * from the ScriptRunContext on every access. A NEW result either updates the element already
 * registered for its GUID, or gets a fresh element from the first IResultsCreator that produces
 * one, and that element is attached under its parent's element or the model root. A CHANGED result
 * updates its registered element, and other states only pass through. Each node is handled before
 * its children, so a child's parent element already exists when the child looks it up. Failures to
 * create or find an element are logged, not thrown.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.util.List;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.modules.basic.api.StepResult;

import org.apache.log4j.Logger;

public class ResultModelUpdater implements Runnable
{
	public static final Logger logger = Logger.getLogger(ResultModelUpdater.class.getName());
	
	StepResult m_rootResult = null;
	ScriptRunContext m_context = null;
	/**
	 * Creators are consulted in list order, so earlier creators win when an element is created,
	 * while every creator is offered each update.
	 */
	private List<IResultsCreator> m_resultsCreators = null;
	
	public ResultModelUpdater(StepResult stepResult, ScriptRunContext context, List<IResultsCreator> resultsCreators)
	{
		m_rootResult = stepResult;
		m_context = context;
		m_resultsCreators = resultsCreators;
	}
	
	public void run()
	{
		// Processes the whole tree from the root result given to the constructor, on whichever
		// thread runs this Runnable.
		updateModelByResult(m_rootResult);
	}

	private void updateModelByResult(StepResult result)
	{
		StepResult.State state = result.getState();

		switch(state)
		{
			case NEW: {
					
					// Looking for an existing element first means a NEW result seen twice with the
					// same GUID updates one element instead of adding a duplicate.
					Integer elemId = getResultModel().getResultElementId(result.getGUID());
					if(elemId != null)
					{
						// An element already exists for this GUID, so update it instead of creating a new one
						updateResultModelElement(elemId, result);
						
						if(logger.isDebugEnabled())
						{
							StringBuilder debugBuilder = new StringBuilder();
							debugBuilder.append("ResultModelUpdater updating existing element by NEW result with the same GUID: ");
							debugBuilder.append(result.toString());
							logger.debug(debugBuilder.toString());
						}
					}
					else
					{
						if(logger.isDebugEnabled())
						{
							StringBuilder debugBuilder = new StringBuilder("ResultModelUpdater creating new elemnt by NEW result ");
							debugBuilder.append("with the same GUID: ");
							debugBuilder.append(result.toString());

							logger.debug(debugBuilder.toString());
						}
						
						ResultModelElement newElem = createResultModelElement(result);	
						
						// Null means no creator produced an element; the result is logged and
						// skipped, but its children are still visited below.
						if(newElem == null)
						{
							StringBuilder errorBuilder = new StringBuilder();
							errorBuilder.append("ResultModelUpdater cannot create ModelElement for new result: ");
							errorBuilder.append(result.toString());
							logger.error(errorBuilder.toString());
						}
						else
						{
							
							ModelElement parElement = null;
							String parGUID = result.getParentGUID();
							
							// A null or empty parent GUID both mark a top-level result, which is
							// attached to the model root.
							if(parGUID == null || parGUID.length() == 0)
							{
								if(logger.isDebugEnabled())
								{
									logger.debug("ResultModelUpdater got null or empty parent GUID, setting parent to root");
								}
								
								parElement = getResultModel().getRootModelElement();
							}
							else
							{
								parElement = getResultModel().getResultElement(parGUID);
							
								// If the parent is not found, add to the model root
								if(parElement == null)
									parElement = getResultModel().getRootModelElement();
							}
							
							if(logger.isDebugEnabled())
							{
								StringBuilder debugBuilder = new StringBuilder();
								debugBuilder.append("ResultModelUpdater adding new element<");
								debugBuilder.append(newElem.toString());
								debugBuilder.append("> to parent<");
								debugBuilder.append(parElement.toString());
								debugBuilder.append(">");
								logger.debug(debugBuilder.toString());
							}							
							
							// By this point createResultModelElement has already recorded the
							// GUID, so the element is registered before it enters the tree.
							parElement.add(newElem);
						}
					}
				}
				break;
				
			case CHANGED: 
				{
					if(logger.isDebugEnabled())
					{
						StringBuilder debugBuilder = new StringBuilder("ResultModelUpdater updating existing element by CHANGED result : ");
						debugBuilder.append(result.toString());
						logger.debug(debugBuilder.toString());
					}
					
					Integer elemId = getResultModel().getResultElementId(result.getGUID());
					if(elemId == null)
					{
						StringBuilder errorBuilder = new StringBuilder();
						errorBuilder.append("ResultModelUpdater cannot find ElemId of changed result: ");
						errorBuilder.append(result.toString());
						logger.error(errorBuilder.toString());
					}
					else
					{
						updateResultModelElement(elemId, result);
					}
				}
				break;
				
			// Any other state leaves the model untouched, but the children below are still
			// visited.
			default:
				break;
		}
		
		// A null step array ends this branch, while an empty array just loops zero times.
		StepResult[] children = result.getSteps();
		if(children == null)
			return;
				
		for(StepResult childStep:children)
			updateModelByResult(childStep);		
	}

	protected ResultModel getResultModel()
	{
		return m_context.getResultModel();
	}	


	/**
	 * Returns null for a null result or when no creator produces an element.
	 */
	private ResultModelElement createResultModelElement(StepResult stepResult)
	{
		if(stepResult == null)
		{
			if(logger.isDebugEnabled())
			{
				logger.debug("createResultModelElement: stepResult == null");
			}
			return null;
		}
		
		ResultModelElement elemAdded = null;

		if(stepResult.getBundleID() != null)
		{
			// The first pass asks only creators whose bundle ID equals the result's and stops at
			// the first non-null element; for example, with creators [A(bundle x), B(bundle y)]
			// and a result of bundle y, A is skipped and only B is asked.
			for(int i = 0; i < m_resultsCreators.size() && elemAdded == null; i++)
			{
				IResultsCreator resultsCreator = m_resultsCreators.get(i);
				
				if(stepResult.getBundleID().equals(resultsCreator.getBundleID()))
				elemAdded = resultsCreator.createResults(m_context, stepResult);
			}
		}

		
		// Fall back to any results creator that can handle the result
		for(int i = 0; i < m_resultsCreators.size() && elemAdded == null; i++)
		{
			// This pass runs only if the first gave nothing, and it asks every creator in order,
			// including any already tried by bundle.
			IResultsCreator resultsCreator = m_resultsCreators.get(i);
			elemAdded = resultsCreator.createResults(m_context, stepResult);			
		}
		
		if(elemAdded != null)
		{
			// Records the result's GUID against the new element id in the result model; the NEW
			// and CHANGED branches look elements up by GUID.
			getResultModel().newStepResult(stepResult.getGUID(), elemAdded.getId());
		}
		
		return elemAdded;			
	}
	
    /**
     * Does nothing for a null result; otherwise every creator is offered the update, and the loop
     * does not stop after one succeeds.
     */
    private void updateResultModelElement(Integer modelElementId, StepResult stepResult)
    {
		boolean bUpdated = false;
    	
    	if(stepResult == null)
    		return;
    	
		// Let every results creator try to update the element
		for(IResultsCreator resultsCreator:m_resultsCreators)
		{
			boolean bCreatorUpdated = resultsCreator.updateResults(m_context, modelElementId, stepResult);
			bUpdated |= bCreatorUpdated;
		
			if(bCreatorUpdated)
			{
				if(logger.isDebugEnabled())
				{
					StringBuilder debugBuilder = new StringBuilder();
					debugBuilder.append("Updated a result for ");
					debugBuilder.append(stepResult.toString());
					debugBuilder.append(" using ");
					debugBuilder.append(resultsCreator.getClass().getSimpleName());
					logger.debug(debugBuilder.toString());
				}
			}
		}
		
		// This failure message is written only when debug logging is on.
		if(!bUpdated && logger.isDebugEnabled())
		{
			StringBuilder warnBuilder = new StringBuilder();
			warnBuilder.append("ResultModelUpdater cannot update Element(id=");
			warnBuilder.append(modelElementId);
			warnBuilder.append(") by result: ");
			warnBuilder.append(stepResult.toString());
			logger.debug(warnBuilder.toString());
		}
    }	
}
