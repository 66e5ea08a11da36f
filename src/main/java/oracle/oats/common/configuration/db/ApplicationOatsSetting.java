package oracle.oats.common.configuration.db;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * One setting (name and value) of an application, in table oats_setting (see Application.setSetting).
 */
@Entity
@Table(name = "oats_setting")
public class ApplicationOatsSetting extends ApplicationSetting {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id", updatable = false, nullable = false)
	@SequenceGenerator(name = "OATS_SETTING_GEN", sequenceName = "OATS_SETTING_SEQ", allocationSize = 1)
	@GeneratedValue(generator = "OATS_SETTING_GEN", strategy = GenerationType.SEQUENCE)
	private Integer id;

	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "application_id", updatable = false, nullable = false)
	private Application application;

	@Column(name = "name", updatable = false, nullable = false, length = 512)
	private String name;

	@Lob
	@Column(name = "value")
	private String value;

	public ApplicationOatsSetting() {
		super();
	}

	@Override
	public Application getApplication() {
		return application;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setApplication(Application application) {
		this.application = application;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	protected void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
