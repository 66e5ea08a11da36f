/*
 * Extracts ADF variable values from response text by cutting out its CDATA sections and handing
 * each one that begins with markup to a new ADFXPathAPI. Each ADFXPathAPI appends its results to a
 * list shared across all sections. One shared instance is used through getInstance. The instance
 * keeps no state, so results live only in the list each call creates and returns. Content without
 * a CDATA start marker is never parsed.
 */
package oracle.oats.scripting.modules.adfload.api.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.adfload.api.exceptions.AdfloadException;

/**
 * InternalADFVariablesSolver class is used to solve variables for a specified
 * HTML and ADF variables information.
 */
public class InternalADFVariablesSolver
{
	
	/**
	 * Default constructor
	 */
	protected InternalADFVariablesSolver()
	{
		// singleton pattern, making the constructor unavailable
	}
	
	/**
	 * An instance of InternalADFVariablesSolver
	 */
	private final static InternalADFVariablesSolver g_instance = new InternalADFVariablesSolver();
	
	/**
	 * Get an instance of InternalADFVariablesSolver.
	 * 
	 * @return
	 * 		An instance of InternalADFVariablesSolver.
	 */
	public static InternalADFVariablesSolver getInstance()
	{
		return g_instance;
	}
	
	/**
	 * Solving the ADF variables.
	 * @param adfContent
	 * 			The content of ADF to be solved.
	 * @param pathsToSolve
	 * 			XPath configrations of variables to be solved.
	 * @return
	 * 			Solved ADF variables
	 * @throws AdfloadException
	 */
	public List<InternalAdfVariable> solveVariables(final String adfContent, final List<InternalAdfVariable> pathsToSolve)
	throws AdfloadException {
		final List<InternalAdfVariable> solvedVars = new ArrayList<InternalAdfVariable>();

		// Null content, or a null or empty list of paths, returns an empty list.
		if ((adfContent != null) && (pathsToSolve != null) && !pathsToSolve.isEmpty()) {

			// Without any CDATA start marker nothing is parsed, so the result is empty.
			final boolean hasCDATA = (adfContent.indexOf("<![CDATA[") != -1);

			if (hasCDATA) {
				parseAllDomContent(adfContent, solvedVars, pathsToSolve);
			}

		}

		return solvedVars;
	
	}
	
	/**
	 * Parsing the content inside of the CDATA nodes.
	 * @param adfDom
	 * @param varList
	 * @param pathsToBeSolved
	 * @throws AdfloadException
	 */
	private void parseAllDomContent(final String adfDom, final List<InternalAdfVariable> varList,
			final List<InternalAdfVariable> pathsToBeSolved) throws AdfloadException {
		int indexStart, indexEnd;
		int indexFrom = 0;
		// Counts only the sections actually parsed, so fragment numbers skip sections that do not
		// start with markup.
		int segmentIndex = 0;
		// generate CDATA start segments index
		final List<Integer> indexStartList = new ArrayList<Integer>();
		indexStart = adfDom.indexOf("<![CDATA[", indexFrom);// CDATA start flag
		while (indexStart != -1) {
			// Stores the position just past the marker so the section text excludes it; a marker
			// at offset 10 gives a start of 19, since the marker is nine characters long.
			indexStartList.add(Integer.valueOf(indexStart + "<![CDATA[".length()));
			indexStart = adfDom.indexOf("<![CDATA[", indexStart + 1);
		}
		// generate CDATA end segments index
		final List<Integer> indexEndList = new ArrayList<Integer>();
		indexEnd = adfDom.indexOf("]]>", indexFrom);// CDATA end flag
		while (indexEnd != -1) {
			indexEndList.add(Integer.valueOf(indexEnd));
			// Searching again from one past the last hit finds every end marker, including
			// adjacent ones.
			indexEnd = adfDom.indexOf("]]>", indexEnd + 1);
		}
		// start and end markers cannot be paired up
		if (indexStartList.isEmpty() || indexStartList.size() != indexEndList.size()) 
			return;
		// parse all CDATA
		for (int i = 0; i < indexStartList.size(); i++) {
			// The i-th start is paired with the i-th end; starts [19, 60] and ends [40, 80] give
			// the sections 19 to 40 and 60 to 80.
			final String adfSegment = adfDom.substring(indexStartList.get(i).intValue(), indexEndList.get(i).intValue());
			// Sections that do not begin with '<' are skipped and take no fragment number.
			if ((adfSegment != null) && adfSegment.startsWith("<"))
				parseDomContent(adfSegment, segmentIndex++, varList, pathsToBeSolved);
		}

	}

	/**
	 * Parsing the ADF DOM.
	 * @param fragmentContent
	 * 			The content of ADF to be parsed.
	 * @param fragmentIndex
	 *  		The index of current ADF fragment.
	 * @param varList
	 * 			Receives the solved ADF variables.
	 * @param pathsToBeSolved
	 * 			XPath configrations of variables to be solved.
	 * @throws AdfloadException
	 */
	protected void parseDomContent(final String fragmentContent, final int fragmentIndex, final List<InternalAdfVariable> varList,
			final List<InternalAdfVariable> pathsToBeSolved) throws AdfloadException {
		// A fresh ADFXPathAPI is built per fragment; the fragment index passed here is the segment
		// index recorded on the variables it solves.
		final ADFXPathAPI adfXPathApi = new ADFXPathAPI(pathsToBeSolved, fragmentContent,
				fragmentIndex);
		adfXPathApi.solveVariables(varList);
	}
}
