/*
 * Rewrites the locator attributes of ADF path segments against the live page before an object is
 * looked up. translate records the DOM document from the most recent test object of class
 * "document" in the doc field, and the JavaScript helpers later called on that document resolve
 * each locator. translateAttributes walks a segment's attributes, recursing into groups.
 * translateAttrib either updates a recorded absolute locator or expands a complex locator into one
 * or more absolute locators. The expansion replaces list elements through the shared m_iter
 * iterator, so it only works while translateAttributes has that iterator positioned on the
 * attribute being replaced.
 */
package oracle.oats.scripting.modules.adf.api.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.oats.scripting.modules.adf.api.elements.AbstractADFComponent;
import oracle.oats.scripting.modules.adf.errors.AdfComponentNotFoundException;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.functionalTest.api.ISegmentTranslator;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;

import org.apache.log4j.Logger;

public class AdfSegmentTranslator implements ISegmentTranslator {
	/**
	 * Set only when translate sees a "document" test object; both JavaScript lookups run against
	 * it, so they need it set by an earlier call.
	 */
	DOMDocument doc = null;
	InternalWebDOMService srvc;
	/**
	 * Iterator over the attribute list currently being walked; handleNewAbsLocator calls set on it
	 * to swap the current attribute in place, which is why it is a field and not a local.
	 */
	ListIterator<IAttribute> m_iter = null;
	private final static Logger logger = Logger.getLogger(AdfSegmentTranslator.class);

	public AdfSegmentTranslator(InternalWebDOMService intSrvc) {
		this.srvc = intSrvc;
	}

	@Override
	public PathSegment translate(TestObject current, PathSegment oldSegment) throws AbstractScriptException {
		// Non-ADF segments, and ADF segments whose attributes did not change, are returned as the
		// same object.
		PathSegment newSeg = oldSegment;

		if ((current != null) && ("document".equals(current.getTClass()))) {
			this.doc = makeDomDocument(current);
		}

		if (isAdfSegment(oldSegment)) {
			boolean translated = false;

			// translate the attributes of the ADF segment
			List<IAttribute> attributes = oldSegment.getAttributes();

			translated = translateAttributes(oldSegment, attributes);

			if (translated) {
				// The attributes were changed in place, so oldSegment itself also carries the new
				// values; the clone is taken after those changes.
				newSeg = oldSegment.clone();
			}

		}
		return newSeg;
	}

	private boolean translateAttributes(PathSegment oldSegment, List<IAttribute> attributes) throws AbstractScriptException {
		boolean translated = false;

		// Overwrites m_iter, so a caller that is mid-iteration must save and restore it, as the
		// group branch below does.
		m_iter = attributes.listIterator();

		while (m_iter.hasNext()) {
			IAttribute iattribute = m_iter.next();
			if (iattribute instanceof Attribute) {
				boolean transAttrib = translateAttrib(oldSegment, iattribute);
				// Once any attribute changes, translated stays true for the rest of the list.
				translated = translated || transAttrib;
			} else if (iattribute instanceof AttributeGroup) {
				AttributeGroup attribGroup = (AttributeGroup) iattribute;
				List<IAttribute> attribInGroup = attribGroup.getAttributes();
				// the recursion replaces m_iter, so keep the outer iterator
				ListIterator<IAttribute> outerIter = m_iter;
				boolean transGroup = translateAttributes(oldSegment, attribInGroup);
				m_iter = outerIter;

				if (transGroup) {
					// Stores the modified list back into the group, so the group holds the changes
					// whether or not getAttributes handed out its own list.
					attribGroup.setAttributes(attribInGroup);
					translated = translated || transGroup;
				}
			}
		}
		return translated;
	}

	/**
	 * This method translates one Attribute and returns whether it was changed.
	 * 
	 * @param iattrib
	 */
	private boolean translateAttrib(PathSegment oldSegment, IAttribute iattrib) throws AbstractScriptException {
		boolean translated = false;
		Attribute attr = (Attribute) iattrib;
		String name = attr.getName();

		// An absolute locator is re-resolved, except that a value with a wildcard is left as is
		// and counts as unchanged.
		if ("absoluteLocator".equals(name)) {
			if (attr.hasWildcard()) {
				logger.debug("warning: cannot translate absLocator '"
						+ oldSegment.toString() + "' because of wild card");
				return false;
			}

			String recLocator = attr.getValue();

			String newvalue = getCurrentLocator(recLocator);
			// An empty result means the helper failed or returned nothing, so the recorded value
			// is kept.
			if (newvalue.equals(""))
				return false;

			if (!recLocator.equals(newvalue)) {
				translated = true;
				attr.setValue(newvalue);
			}
		} else if ("complexLocator".equals(name)) {
			// A complex locator is always reported as changed: it is either renamed to
			// absoluteLocator or replaced by the absolute locators of the matching components, and
			// a failed lookup propagates as AdfComponentNotFoundException.
			String complexLoc = attr.getValue();
			List<String> absLocValues = findAbsLocatorByComplexExpression(complexLoc,
					oldSegment.getTestClass());
			if (absLocValues == null) {
				attr.setName("absoluteLocator");
			} else {
				setAttributeByAbsLocators(iattrib, absLocValues);
			}
			translated = true;
		}
		return translated;
	}

	/**
	 * This method sets an attribute to one or more absolute locators. If
	 * needed, the attribute (given as parameter) is embedded into an
	 * AttributeGroup.
	 * 
	 * @param attr
	 * @param absLocValues
	 */
	private void setAttributeByAbsLocators(IAttribute attr, List<String> absLocValues) {
		int compLeft = absLocValues.size();

		handleNewAbsLocator(attr, compLeft, absLocValues);
	}

	/**
	 * Builds the replacement from the last locator backwards, nesting one OR group per extra
	 * locator. Example with ["a","b","c"]: compLeft 3 puts group G1 holding c (OR) in place of
	 * attr; compLeft 2 adds group G2 holding b (OR) into G1; compLeft 1 adds plain a into G2,
	 * giving G1{c OR G2{b OR a}}. With a single locator, attr is simply replaced by one
	 * absoluteLocator attribute. The outermost replacement keeps attr's and/or operator.
	 */
	private void handleNewAbsLocator(IAttribute attr, int compLeft, List<String> absLocValues) {
		IAttribute curAttr = null;
		String curAbsLoc = absLocValues.get(compLeft - 1);
		Attribute newAttrib = new Attribute(true, "absoluteLocator", Operator.EQUALS, curAbsLoc,
				AttributeType.StringLit);

		if (compLeft == 1) // last absolute locator to be used
		{
			if (attr instanceof Attribute) {
				Operator op = ((Attribute) attr).getAndOrOperator();
				if (op != null)
					newAttrib.setAndOrOperator(op);

				// set replaces the element last returned by m_iter; that is the attribute being
				// translated only on the first call, since in recursive calls attr is a group and
				// the add branch runs instead.
				this.m_iter.set(newAttrib);
			} else if (attr instanceof AttributeGroup)
				((AttributeGroup) attr).addAttribute(newAttrib);
		} else {
			AttributeGroup attrGroup = new AttributeGroup();
			newAttrib.setAndOrOperator(Operator.OR);
			attrGroup.addAttribute(newAttrib);
			curAttr = attrGroup;

			if (attr instanceof Attribute) {
				Operator op = ((Attribute) attr).getAndOrOperator();
				if (op != null)
					attrGroup.setAndOrOperator(op);

				m_iter.set(attrGroup);
			} else if (attr instanceof AttributeGroup)
				((AttributeGroup) attr).addAttribute(attrGroup);
		}

		// curAttr is null only when compLeft was 1, and then this test is false, so the recursion
		// never receives null.
		if (--compLeft > 0) // some more absolute locators stored.
		{
			handleNewAbsLocator(curAttr, compLeft, absLocValues);
		}
	}

	/**
	 * This method finds the components, which correspond to the given complex
	 * expression attribute value.
	 * 
	 * @param complexLoc
	 * @param testClass
	 * @return It returns a list of all absolute locator corresponding to the
	 *         complex expression. If the complex expression has no match a
	 *         AdfComponentNotFoundException is thrown.
	 * @throws AbstractScriptException
	 */
	private List<String> findAbsLocatorByComplexExpression(String complexLoc, String testClass) throws AbstractScriptException {
		String[] returnValue;
		try {
			// The helper returns a flat array of pairs, component type then absolute locator, e.g.
			// {"t1","L1","t2","L2"}; a single entry beginning "#error#" carries the helper's error
			// message after that seven-character prefix.
			returnValue = this.doc.executeJsFunction("ADFGetComponentsByComplexLocator",
					new String[] { complexLoc });
			if (returnValue == null)
				throw new AdfComponentNotFoundException(
						"no component found with complex locator '" + complexLoc + "'", null);

			// the javascript helper returned an error
			if ((returnValue.length == 1) && returnValue[0].startsWith("#error#"))
				throw new AdfComponentNotFoundException("error in helper finding component with complex locator '"
						+ complexLoc + "'", new Throwable(returnValue[0].substring(7)));

			// Fewer than two entries means not even one complete pair.
			if (returnValue.length < 2)
				throw new AdfComponentNotFoundException(
						"no component found with complex locator '" + complexLoc + "'", null);

			ArrayList<String> foundAbsLoc = new ArrayList<String>();
			// The bound i < length - 1 steps over complete pairs only; with five entries i takes 0
			// and 2, so the unpaired last entry is ignored.
			for (int i = 0; i < returnValue.length - 1; i += 2) {
				String type = returnValue[i];
				String absLoc = returnValue[i + 1];
				// only store those absolute locators corresponding to the object's class
				if (testClass.equals(AbstractADFComponent.getObjectClassName(type)))
				{
					foundAbsLoc.add(absLoc);
				}

			}
			// Matches of other classes do not count, so finding only those is treated like finding
			// none.
			if (foundAbsLoc.size() == 0)
				throw new AdfComponentNotFoundException(
						"no component found with complex locator '" + complexLoc + "'", null);

			return foundAbsLoc;
		} catch (Exception e) {
			// Not-found exceptions thrown above pass through unchanged; any other failure is
			// wrapped in a new one.
			if (e instanceof AdfComponentNotFoundException)
				throw (AdfComponentNotFoundException) e;

			throw new AdfComponentNotFoundException("error finding component by complex Locator ", e);
		}
	}

	/**
	 * Gets the current absolute locator from an old absolute locator.
	 * 
	 * @param oldLocator
	 * @return new Locator; empty string if no locator could be determined.
	 */
	private String getCurrentLocator(String oldLocator) {
		// Pre-set to {""} so that an exception from the helper still leaves an empty result to
		// return.
		String[] returnValue = new String[] { "" };
		try {
			returnValue = this.doc.executeJsFunction("updateAbsoluteLocator", new String[] { oldLocator });
			if ((returnValue == null) || (returnValue.length < 1)) {
				returnValue = new String[] { "" };
			}
		} catch (Exception e) {
			logger.error("error updating absLocator: ", e);
		}
		// Only the first element is used; any further entries are ignored.
		return returnValue[0];
	}

	private boolean isAdfSegment(PathSegment segment) {
		// Case-sensitive prefix test on the segment's test class.
		return (segment.getTestClass().startsWith("ADF"));
	}

	private DOMDocument makeDomDocument(TestObject testObj) {
		// The test object's WindowIndex and index attributes are passed as strings to identify the
		// document.
		String windowIndex = testObj.getStringAttribute("WindowIndex");
		String docIndex = testObj.getStringAttribute("index");
		DOMDocument doc = new DOMDocument(srvc, windowIndex, docIndex);
		return doc;
	}

}
