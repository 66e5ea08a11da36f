/*
 * JPA entity for one scaling rule of a CloudDb: a metric, a comparison, an action and a numeric
 * threshold. The three enum parts are stored as their toString text in plain columns, and the
 * typed getters rebuild the enums with valueOf. Each row belongs to one cloud through the cloud_id
 * join column, the side that CloudDb's policies collection is mapped by.
 */
package oracle.oats.common.configuration.db;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import oracle.oats.services.WorkstationManager.ICloudPolicy;

/**
 * Class for Cloud Policy
 */
@Entity
@Table(name = "cloud_policy")
public class CloudPolicyDb implements ICloudPolicy, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
    @Column(name="id", updatable=false, nullable=false)
    @SequenceGenerator(name = "CLOUD_POLICY_GEN", sequenceName = "CLOUD_POLICY_SEQ", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CLOUD_POLICY_GEN")
    private Integer id; 
    
    @ManyToOne(fetch=FetchType.EAGER, optional=false)
    @JoinColumn(name="cloud_id", updatable=false, nullable=false)
	private CloudDb cloud;
    
    @Column(name="metric", updatable=true, nullable=false, length=256)
    private String metric;

    @Column(name="compare", updatable=true, nullable=false, length=256)
    private String compare;
    
    @Column(name="action", updatable=true, nullable=false, length=256)
    private String action;
    
    @Column(name="value", updatable=true, nullable=false)
    private Double value;
	
	
	/**
	 * Default rule: metric none, greaterThanOrEqual, addAgentMachine, threshold 0.0, so all
	 * not-null columns start filled.
	 */
	public CloudPolicyDb() {
		this(RuleType.none, RuleCompare.greaterThanOrEqual, RuleAction.addAgentMachine, 0.0);
	}
	
	/**
	 * Each enum is stored via toString; getRuleType, getRuleCompare and getRuleAction round-trip
	 * only when toString yields the constant name that valueOf expects.
	 */
	public CloudPolicyDb(RuleType type, RuleCompare compare, RuleAction action, double value) {
		this.metric = type.toString();
		this.compare = compare.toString();
		this.action = action.toString();
		this.value = value;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public CloudDb getCloud() {
		return cloud;
	}

	public void setCloud(CloudDb cloud) {
		this.cloud = cloud;
	}

	public String getMetric() {
		return metric;
	}

	/**
	 * Accepts any text; getRuleType throws IllegalArgumentException unless it is a RuleType
	 * constant name, and the compare and action setters below relate to their rule getters in the
	 * same way.
	 */
	public void setMetric(String metric) {
		this.metric = metric;
	}

	public String getCompare() {
		return compare;
	}

	public void setCompare(String compare) {
		this.compare = compare;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
	
	public RuleAction getRuleAction() {
		return RuleAction.valueOf(this.action);
	}
	
	public RuleCompare getRuleCompare() {
		return RuleCompare.valueOf(this.compare);
	}
	
	public RuleType getRuleType() {
		return RuleType.valueOf(this.metric);
	}
	
	/**
	 * Unboxes value, so after setValue(null) this throws NullPointerException.
	 */
	public double getRuleValue() {
		return value.doubleValue();
	}
	
	public void setRuleAction(RuleAction action) {
		this.action = action.toString();
	}
	
	public void setRuleCompare(RuleCompare compare) {
		this.compare = compare.toString();
	}
	
	public void setRuleType(RuleType type) {
		this.metric = type.toString();
	}
	
	public void setRuleValue(double value) {
		this.value = Double.valueOf(value);
	}
	
	
}
