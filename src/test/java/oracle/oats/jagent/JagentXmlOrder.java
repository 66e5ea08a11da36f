package oracle.oats.jagent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A bean as the XML serializer writes and reads it. */
public class JagentXmlOrder {
	private String name;
	private int count;
	private double[] weights;
	private List<Object> items = new ArrayList<Object>();
	private Map<Object, Object> tags = new HashMap<Object, Object>();
	private JagentXmlOrder parent;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public double[] getWeights() { return weights; }
	public void setWeights(double[] weights) { this.weights = weights; }
	public List<Object> getItems() { return items; }
	public Map<Object, Object> getTags() { return tags; }
	public JagentXmlOrder getParent() { return parent; }
	public void setParent(JagentXmlOrder parent) { this.parent = parent; }
}
