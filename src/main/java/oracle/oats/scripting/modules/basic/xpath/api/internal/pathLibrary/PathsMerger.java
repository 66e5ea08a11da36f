/*
 * Merges two path descriptors of the same kind into one whose attribute values and record pattern
 * are widened to a wildcard (flag true) or regular expression (flag false) matching both. Each
 * public mergePaths call combines four results: the first descriptor's id, the joined
 * descriptions, a path merged segment by segment, and a merged record pattern. mergePath aligns
 * segments in order and relies on mergePathSegment throwing to mean that two segments do not
 * match. mergeRecordPattern takes its inputs from getRecordPattern and branches on both match
 * options. The class has no fields, so calls share no state.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathMergeException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.CompositePathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ElementaryPathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.FunctionAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathMatchOption;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.utilities.StringUtils;

public class PathsMerger{
	
	/**
	 * Any exception from mergePath, such as the last segment of the first path finding no partner,
	 * reaches the caller and no descriptor is built.
	 */
	public ElementaryPathDescriptor mergePaths(ElementaryPathDescriptor mergeToPath, ElementaryPathDescriptor anotherPath, boolean isWildcardOrRegEx) throws Exception {
		// merge ID property
		String id = mergeID(mergeToPath, anotherPath);
		
		// merge Description property
		String desc = mergeDesc(mergeToPath, anotherPath);
		
		// merge Path property: []div="Text"]
		Path path = mergePath(mergeToPath, anotherPath, isWildcardOrRegEx);
		
		// merge RecordPath property: [id="windowID" and ((div="Text")="Text")]
		Path recordPattern = mergeRecordPattern(mergeToPath, anotherPath, isWildcardOrRegEx);

		// The match option follows the flag alone, whatever options the two inputs had, so it
		// agrees with the mode used to build the attribute values and the record pattern.
		return new ElementaryPathDescriptor(id, desc, path, isWildcardOrRegEx?PathMatchOption.Wildcard:PathMatchOption.RegEx, recordPattern);
	}
	
	/**
	 * Only the elementary parts and record patterns are merged. The reference paths come from
	 * mergeToPath alone, and anotherPath's references are never read or compared.
	 */
	public CompositePathDescriptor mergePaths(CompositePathDescriptor mergeToPath, CompositePathDescriptor anotherPath, boolean isWildcardOrRegEx) throws Exception {

		// merge ID property
		String id = mergeID(mergeToPath, anotherPath);
		
		// merge Description property
		String desc = mergeDesc(mergeToPath, anotherPath);
		
		// merge two Elementary path: /{{Area}}/{{Button}}, union the elementary part
		Path elementaryPart = mergePath(mergeToPath, anotherPath, isWildcardOrRegEx);
		
		// merge RecordPath property: [id="windowID" and ((div="Text")="Text")]
		Path recordPattern = mergeRecordPattern(mergeToPath, anotherPath, isWildcardOrRegEx);

		// merge two Composite Path: Composite Path should be same
		List<PathDescriptor> references = mergeToPath.getReferencePaths();

		// build the full path: /{{Area}}/{{Button}} followed by the merged elementary part
		StringBuilder fullPath = new StringBuilder(200);
		// The raw path wraps each reference id in double braces, with no separator, and appends
		// the merged elementary text. References Area and Button give "{{Area}}{{Button}}"
		// followed by that text.
		for(PathDescriptor path : references){
			fullPath.append("{{").append(path.getId()).append("}}");
		}
		fullPath.append(elementaryPart.getValue());
		
		return new CompositePathDescriptor(id, desc, references, elementaryPart, isWildcardOrRegEx?PathMatchOption.Wildcard:PathMatchOption.RegEx, 
								recordPattern, fullPath.toString());
		
	}
	
	
	/**
	 * The id is always taken from mergeToPath, and anotherPath's id is dropped.
	 */
	private String mergeID(PathDescriptor mergeToPath, PathDescriptor anotherPath){
		// merge ID property
		return mergeToPath.getId();
	}
	
	/**
	 * Two descriptions are joined with no separator, so "Login" and "Page" give "LoginPage". If
	 * both are null, the result is null.
	 */
	private String mergeDesc(PathDescriptor pathA, PathDescriptor pathB){
		// merge Description property
		if (pathA.getDescription() == null)
			return pathB.getDescription();
		else if (pathB.getDescription() == null)
			return pathA.getDescription();
		else
			return pathA.getDescription() + pathB.getDescription();
	}
	
	
	/**
	 * A composite contributes only its elementary part, not its references. An elementary
	 * descriptor contributes its whole path.
	 */
	private Path mergePath(PathDescriptor pathA, PathDescriptor pathB, boolean isWildcardOrRegEx) throws Exception{
		// merge Path property: []div="Text"]
		PathSegments segmentsA;
		PathSegments segmentsB;
		
		if (pathA instanceof CompositePathDescriptor){
			segmentsA = PathUtil.parsePath(((CompositePathDescriptor)pathA).getElementaryPart());
		}else{
			segmentsA = PathUtil.parsePath(pathA.getPath());
		}
		
		if (pathB instanceof CompositePathDescriptor){
			segmentsB = PathUtil.parsePath(((CompositePathDescriptor)pathB).getElementaryPart());
		}else{
			segmentsB = PathUtil.parsePath(pathB.getPath());
		}
		
		// find common path descriptor, from top to bottom
		PathSegments mergedSegments = new PathSegments();
		// The cursor into B only moves forward, so the segments are matched in order; segments of
		// B passed over by a match are skipped for good.
		int pathBCursor = 0;
		// Each segment of A scans B from the cursor for its first mergeable partner. For A = [x,
		// y, z] and B = [x, z]: x pairs with B[0] and the cursor moves to 1. y fails against z, so
		// the cursor stays and y is dropped. z then pairs with B[1]. The result is [x, z].
		for(int i=0; i<segmentsA.size(); i++){
			PathSegment segmentA = segmentsA.get(i);
			
			PathSegment mergedSegment = null;		
			int searchCursor = pathBCursor;
			while(searchCursor < segmentsB.size()){
				// merge the segment
				PathSegment segmentB = segmentsB.get(searchCursor);
				// A thrown exception is treated only as "these two segments differ", so the scan
				// goes on with the next B segment.
				try {
					mergedSegment = mergePathSegment(segmentA, segmentB, isWildcardOrRegEx);
					pathBCursor = searchCursor + 1;
					break;
				} catch (Exception e) {
					searchCursor++;
					continue;
				}// search along pathB until find common path, or reach last
			}
			
			if ( mergedSegment != null ){
				mergedSegments.add(mergedSegment);
			}else{
				// Only an unmatched last segment of A stops the merge. Earlier unmatched A
				// segments, and B segments that are never paired, are left out of the result. The
				// message prints getPath() of both descriptors, even for composites.
				if ( i== segmentsA.size()-1){
					throw XPathMergeException.createCannotMergeDifferentTypeOfObject(pathA.getPath().toString(), pathB.getPath().toString());
				}
			}
		}
		
		return new Path(PathUtil.printPath(mergedSegments));
	    
	}
	
	/**
	 * The checks run in this order. A null segment throws. A reference paired with a non-reference
	 * throws. Two references return A's segment unchanged, without comparing their names.
	 * Differing segment names throw.
	 */
	private PathSegment mergePathSegment(PathSegment pathSegA, PathSegment pathSegB, boolean isWildcardOrRegEx) throws Exception{
		
		if (pathSegA == null || pathSegB == null){
			throw XPathMergeException.createNullPathSegmentException();	
		} else if (pathSegA.isPathRef() ^ pathSegB.isPathRef()){
			throw XPathMergeException.createCannotMergeRefWithNonRef(PathUtil.printPathSegment(pathSegA), PathUtil.printPathSegment(pathSegB));
		} else if (pathSegA.isPathRef() && pathSegB.isPathRef()){
			return pathSegA;
		} else if (!pathSegA.getName().equals(pathSegB.getName())){
			throw XPathMergeException.createCannotMergeDifferentTypeOfObject(PathUtil.printPathSegment(pathSegA), PathUtil.printPathSegment(pathSegB));
		}
		
		// Attributes are flattened into plain lists, so the AND/OR structure of the source
		// segments is not kept in the merged segment.
		List< IAttribute > allAttrsOfA = new ArrayList<IAttribute>();
		PathUtil.enumerateIAttributes(pathSegA.getAttributes(), allAttrsOfA);
		List< IAttribute > allAttrsOfB = new ArrayList<IAttribute>();
		PathUtil.enumerateIAttributes(pathSegB.getAttributes(), allAttrsOfB);

		
		PathSegment mergedSegment = new PathSegment(pathSegA.getName());
		
		// Each attribute of A is merged with the first attribute of B that has the same name, or
		// the same function for function attributes, and the break stops further pairing. A plain
		// attribute paired with a function attribute never merges. Attributes found on only one
		// side are dropped from the merged segment.
		for(IAttribute attrOfA : allAttrsOfA){

			for (IAttribute attrOfB : allAttrsOfB){
				if (attrOfA instanceof Attribute && attrOfB instanceof Attribute){
					// case 1: merge two normal attributes
					if ( ((Attribute)attrOfA).getName().equals( ((Attribute)attrOfB).getName() ) ){
						String mergedValue;
						if (isWildcardOrRegEx){
							mergedValue = StringUtils.mergeStringsToWildcard(
									((Attribute)attrOfA).getValue(), 
									((Attribute)attrOfB).getValue());
						}else{
							mergedValue = StringUtils.mergeStringsToRegEx(
									((Attribute)attrOfA).getValue(), 
									((Attribute)attrOfB).getValue());
						}
							
						
						
						// Every merged attribute is a string literal compared with EQUALS and
						// joined with OR, whatever operator or type the inputs used.
						Attribute mergedAttribute = new Attribute(true, ((Attribute)attrOfA).getName(), Operator.EQUALS, mergedValue, AttributeType.StringLit);
						mergedAttribute.setAndOrOperator( Operator.OR );
						
						mergedSegment.addAttribute(mergedAttribute);
						break;
						
					}
				}else{
					if ((attrOfA instanceof FunctionAttribute ) &&
						 (attrOfB instanceof FunctionAttribute ) &&
						 ( ((FunctionAttribute)attrOfA).getFunction() ).equals( ((FunctionAttribute)attrOfB).getFunction() )){
							
						String mergedValue;
						if (isWildcardOrRegEx){
							mergedValue = StringUtils.mergeStringsToWildcard(
												((FunctionAttribute)attrOfA).getValue(), 
												((FunctionAttribute)attrOfB).getValue());
						}else{

							mergedValue = StringUtils.mergeStringsToRegEx(
									((FunctionAttribute)attrOfA).getValue(), 
									((FunctionAttribute)attrOfB).getValue());
						}
						
						FunctionAttribute mergedAttribute = new FunctionAttribute(
												((FunctionAttribute)attrOfA).getFunction(), 
												Operator.EQUALS, 
												mergedValue, 
												AttributeType.StringLit);
						mergedAttribute.setAndOrOperator( Operator.OR );
						
						mergedSegment.addAttribute(mergedAttribute);
						break;
					}
				}
			}
		}

		return mergedSegment;
	}
	
	
	/**
	 * Each input pattern comes from getRecordPattern, so a descriptor without a record pattern
	 * uses its path text instead. When one side is already a pattern in the target mode, the other
	 * side is first turned into a sample string. A pattern in the other mode is replaced by a
	 * random string matching it, and an exact string is used as is. The target-mode pattern is
	 * then widened to cover that sample.
	 */
	private Path mergeRecordPattern(PathDescriptor mergeToPath, PathDescriptor anotherPath, boolean isWildcardOrRegEx) throws TransformerException, XPathException{
		// merge RecordPath property: [id="windowID" and ((div="Text")="Text")]
		String pathPatternA = getRecordPattern(mergeToPath);
		String pathPatternB = getRecordPattern(anotherPath);
		
		Path recordPattern;
		if (isWildcardOrRegEx){ // merge into wildcard mode: 
			if (PathMatchOption.Wildcard.equals(mergeToPath.getMatchOption()) && PathMatchOption.Wildcard.equals(anotherPath.getMatchOption())){
				// Both sides are wildcards, so A's pattern is kept as the base and widened by a
				// sample string that B's wildcard matches.
				pathPatternB = StringUtils.generateRandomStringThatMatchesWildcard(pathPatternB);
				pathPatternB = StringUtils.mergeStringWithWildcard(pathPatternA, pathPatternB);
				recordPattern = new Path(pathPatternB);
			}else if (PathMatchOption.Wildcard.equals(mergeToPath.getMatchOption()) && !PathMatchOption.Wildcard.equals(anotherPath.getMatchOption())){
				// Case 1 & 2: mergeToPath uses Wildcard, and another path uses regular expression/Exact string 
				pathPatternB = PathMatchOption.RegEx.equals(anotherPath.getMatchOption())? StringUtils.generateRandomStringThatMatchesRegEx(pathPatternB) : pathPatternB;
				pathPatternB = StringUtils.mergeStringWithWildcard(pathPatternA, pathPatternB);
				recordPattern = new Path(pathPatternB);
			}else if (!PathMatchOption.Wildcard.equals(mergeToPath.getMatchOption()) && PathMatchOption.Wildcard.equals(anotherPath.getMatchOption())){
				// Case 3 & 4: another path uses Wildcard, and mergeToPath uses regular expression/Exact string
				pathPatternA = PathMatchOption.RegEx.equals(mergeToPath.getMatchOption())? StringUtils.generateRandomStringThatMatchesRegEx(pathPatternA) : pathPatternA;
				// The arguments are swapped compared with the branch above, so B's wildcard
				// pattern becomes the base and A supplies the sample.
				pathPatternA = StringUtils.mergeStringWithWildcard(pathPatternB, pathPatternA);
				recordPattern = new Path(pathPatternA);
			}else{
				// Case 5: both paths use regular expression/Exact string
				recordPattern = new Path(StringUtils.mergeStringsToWildcard(pathPatternA, pathPatternB));
			}
		}else{ // merge into RegEx
			// This mirrors the wildcard block with RegEx as the target mode, and
			// mergeStringWithRegEx widens the base pattern.
			if (PathMatchOption.RegEx.equals(mergeToPath.getMatchOption()) && PathMatchOption.RegEx.equals(anotherPath.getMatchOption())){
				// Case 1: both paths use regular expression
				pathPatternB = StringUtils.generateRandomStringThatMatchesRegEx(pathPatternB);
				pathPatternB = StringUtils.mergeStringWithRegEx(pathPatternA, pathPatternB);
				recordPattern = new Path(pathPatternB);
			}else if (PathMatchOption.RegEx.equals(mergeToPath.getMatchOption()) && !PathMatchOption.RegEx.equals(anotherPath.getMatchOption())){
				// Case 2 & 3: mergeToPath uses RegEx, and another path uses Wildcard/Exact string 
				pathPatternB = PathMatchOption.Wildcard.equals(anotherPath.getMatchOption())? StringUtils.generateRandomStringThatMatchesWildcard(pathPatternB) : pathPatternB;
				pathPatternB = StringUtils.mergeStringWithRegEx(pathPatternA, pathPatternB);
				recordPattern = new Path(pathPatternB);
			}else if (!PathMatchOption.RegEx.equals(mergeToPath.getMatchOption()) && PathMatchOption.RegEx.equals(anotherPath.getMatchOption())){
				// Case 4 & 5: another path uses RegEx, and mergeToPath uses Exact String/Wildcard
				pathPatternA = PathMatchOption.Wildcard.equals(mergeToPath.getMatchOption())? StringUtils.generateRandomStringThatMatchesWildcard(pathPatternA) : pathPatternA;
				pathPatternA = StringUtils.mergeStringWithRegEx(pathPatternB, pathPatternA);
				recordPattern = new Path(pathPatternA);
			}else{
				// Case 6: other situation except Case 1-5
				recordPattern = new Path(StringUtils.mergeStringsToRegEx(pathPatternA, pathPatternB));
			}
		}
		return recordPattern;
	}
	
	/**
	 * A RegEx record pattern is parsed and printed again with the true flag. Any other record
	 * pattern is returned as its raw value. With no record pattern, the descriptor's path value is
	 * used instead.
	 */
	private String getRecordPattern(PathDescriptor pathDesc) throws TransformerException, XPathException{
		String pathPattern;
		if (pathDesc.getRecordPattern() != null){
			if (PathMatchOption.RegEx.equals(pathDesc.getMatchOption())){
				pathPattern = PathUtil.printPath(PathUtil.parsePath(pathDesc.getRecordPattern()),true);
			}else{
				pathPattern = pathDesc.getRecordPattern().getValue();
			}
		}else{
			pathPattern = pathDesc.getPath().getValue();
		}
		return pathPattern;
	}

}
