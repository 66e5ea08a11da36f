/*
 * Scores how well a test object fits a path segment's attribute tree. The constructor builds a
 * WeightNode tree that mirrors the attributes. Each leaf's weight is a power of two set by its
 * place in the flattened attribute list, so with up to 31 leaves a match on an earlier leaf
 * outweighs all later leaves combined. score walks both trees together, summing the weights of
 * matching leaves and resetting the total to zero where an AND link has a zero side. It also
 * stores the raw sum of all matched weights as the object's score2.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.FunctionAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;

import org.apache.xpath.objects.XObject;

public class TreeScorer extends AbstractPathSegmentScorer {
	/**
	 * Parallel lists: m_weights.get(i) holds the weights for m_attributes.get(i).
	 */
	private List<IAttribute> m_attributes;
	private List<WeightNode> m_weights;

	public TreeScorer(List<IAttribute> attributes) {
		super(attributes);
		m_attributes = attributes;
		List<IAttribute> allAttrs = new ArrayList<IAttribute>();
		// The flattened list is used only to give leaf weights by position.
		PathUtil.enumerateIAttributes(attributes, allAttrs);
		m_weights = new ArrayList<WeightNode>();
		for (IAttribute attribute : attributes)
			m_weights.add(new WeightNode(attribute, allAttrs));
	}

	@Override
	public int score(TestObject testObject,PathSegmentMatcher.MatchFormat matchFormat) {
		AtomicInteger attributeScore = new AtomicInteger();
		// score2 receives every matched leaf weight, including ones whose contribution an AND
		// later zeroed; the return value is the combined AND/OR total.
		int retValue = match(m_attributes, m_weights, testObject,attributeScore,matchFormat);
        testObject.setScore2(attributeScore.get());
        return retValue;
	}

	private int match(List<IAttribute> attributes, List<WeightNode> weights,
			TestObject testObject,AtomicInteger attributeScore,PathSegmentMatcher.MatchFormat matchFormat) {
		Operator currentAndOrOperator = null;
		int totalScore = 0;
		// An empty or null attribute list counts as a full match, scoring 100.
		if (attributes == null || attributes.isEmpty()) {
			return 100;
		}
		for (int i = 0; i < attributes.size(); i++) {
			int currentScore = 0;
			IAttribute attr = attributes.get(i);
			WeightNode weight = weights.get(i);
			if (attr instanceof Attribute) {
				if (PathSegmentMatcher.getComparativeResult(
						(Attribute) attr, testObject,matchFormat) == true) {
					currentScore = weight.m_weight;
					attributeScore.addAndGet(currentScore);
				} else
					currentScore = 0;
			} else if (attr instanceof AttributeGroup) {
				AttributeGroup group = (AttributeGroup) attr;
				// A group contributes its own combined score; its node's weight is 0 and only its
				// sub-weights are used.
				currentScore = match(group.getAttributes(),
						weight.m_subWeights, testObject,attributeScore,matchFormat);
			} else if (attr instanceof FunctionAttribute) {
				FunctionAttribute funcAttr = (FunctionAttribute) attr;
				// The function is executed again on each call; a null result scores 0.
				XObject result = funcAttr.getFunction().execute();
				if (result != null) {
					if (PathSegmentMatcher.getComparativeResult(result.toString(), funcAttr.getValue(),
							funcAttr.getOperator(),matchFormat) == true) {
						currentScore = weight.m_weight;
						attributeScore.addAndGet(currentScore);
					} else {
						currentScore = 0;
					}
				}else {
					currentScore = 0;
				}
			}
			// The operator comes from the previous attribute and links it to this one. With
			// weights 4 AND 2, both matching gives 6 and a failing second gives 0; with OR, a
			// failing second leaves 4.
			if (currentAndOrOperator != null
					&& currentAndOrOperator.equals(Operator.AND)) {
				if (currentScore != 0 && totalScore != 0)
					totalScore += currentScore;
				else
					totalScore = 0;
			} else {
				totalScore += currentScore;
			}
			// Remembered so that it joins this attribute to the next one.
			currentAndOrOperator = attr.getAndOrOperator();
		}
		return totalScore;
	}

	/*
	 * Private class to represent the scoring tree
	 */
	private static class WeightNode {
		private List<WeightNode> m_subWeights;
		private int m_weight;

		/**
		 * Constructor
		 * 
		 * @param attribute
		 * @param allAttrs
		 */
		private WeightNode(IAttribute attribute, List<IAttribute> allAttrs) {
			if (attribute instanceof AttributeGroup) {
				AttributeGroup group = (AttributeGroup) attribute;
				List<IAttribute> subNodes = group.getAttributes();
				// Groups carry no weight of their own; only their leaves add to the score.
				m_weight = 0;
				m_subWeights = new ArrayList<WeightNode>();
				for (IAttribute subNode : subNodes) {
					WeightNode node = new WeightNode(subNode, allAttrs);
					m_subWeights.add(node);
				}
			} else {
				m_subWeights = null;
				// NOTE: the leaf attribute must contains in the allAttrs,
				// because allAttrs is from attribute tree
				int index = allAttrs.indexOf(attribute);
				if (index != -1) {
					// Capping the shift count keeps every weight positive, whatever the list size.
					int shift = allAttrs.size() - (index + 1);
					if (shift > 30) {
						// Exceed the limit
						shift = 30;
					}
					m_weight = 1 << shift;
				} else {
					// A leaf missing from the list weighs 0 and never raises the score.
					m_weight = 0;
				}
			}
		}
	}
}
