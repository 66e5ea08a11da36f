/* Stand-in for the application server's shop-floor service of that name, which this repository does not hold. */
package oracle.apps.wip.shopfloor.server;

import java.io.Serializable;

import oracle.apps.wip.shopfloor.common.AttributeTemplate;
import oracle.apps.wip.shopfloor.common.ClientItemTemplate;
import oracle.apps.wip.shopfloor.common.InstanceNodeTemplate;
import oracle.apps.wip.shopfloor.common.StaticNodeTemplate;
import oracle.apps.wip.shopfloor.common.TabTemplate;
import oracle.apps.wip.shopfloor.common.TreeTemplate;

/**
 * The tree template of a workstation type; this stand-in knows the department workstation
 * ("discrete_dept_workstation"): the department, its resources, and the jobs of its dispatch list
 * with their operations in the department. The labels are English texts, set where the client
 * reads them (userFunctionName).
 */
public class TemplateBootstrapService implements ShopfloorService
{
  private static final String CLIENT = "oracle.apps.wip.shopfloor.client.";
  private static final int SHOWN = AttributeTemplate.CONTEXT_REGION | AttributeTemplate.PROPERTIES_LIST;

  public Serializable serve(Serializable treeType, ShopfloorServer server)
  {
    if (!"discrete_dept_workstation".equals(treeType))
    {
      System.err.println("shop-floor stand-in: no tree template for " + treeType);
      return null;
    }
    InstanceNodeTemplate dept = instance("WIP_SF_DEPARTMENTS_V", "DetailsPanel", "ORGANIZATION_ID", "DEPARTMENT_ID");
    add(dept, tab("Tab_Dept_Properties"), "Properties");
    add(dept, new AttributeTemplate("DEPARTMENT_CODE", null, null, SHOWN), "Department");
    add(dept, new AttributeTemplate("DESCRIPTION", null, null, SHOWN), "Description");

    StaticNodeTemplate resources = label(new StaticNodeTemplate(), "Resources");
    dept.addChild(resources);
    InstanceNodeTemplate res = instance("WIP_SF_DEPT_RESOURCES_V", "DetailsPanel_Resource", "ORGANIZATION_ID",
                                        "DEPARTMENT_ID", "RESOURCE_ID");
    add(res, tab("Tab_Resource_Properties"), "Properties");
    add(res, new AttributeTemplate("RESOURCE_CODE", null, null, SHOWN), "Resource");
    resources.addChild(res, "ORGANIZATION_ID, DEPARTMENT_ID");

    StaticNodeTemplate jobs = label(new StaticNodeTemplate(), "Jobs");
    dept.addChild(jobs);
    InstanceNodeTemplate job = instance("WIP_DEPT_IMM_DISPATCH_V", null, "ORGANIZATION_ID", "DEPARTMENT_ID",
                                        "WIP_ENTITY_ID");
    jobs.addChild(job, "ORGANIZATION_ID, DEPARTMENT_ID");
    InstanceNodeTemplate op = instance("WIP_SF_DEPT_JOB_OPS_V", "DetailsPanel_JobOp", "ORGANIZATION_ID",
                                       "DEPARTMENT_ID", "WIP_ENTITY_ID", "OPERATION_SEQ_NUM");
    add(op, tab("Tab_JobOp_Properties"), "Properties");
    add(op, tab("Tab_JobOp_MoveTxn"), "Move");
    add(op, new AttributeTemplate("WIP_ENTITY_NAME", null, null, SHOWN), "Job");
    add(op, new AttributeTemplate("OPERATION_SEQ_NUM", null, null, SHOWN), "Operation");
    add(op, new AttributeTemplate("ASSEMBLY", null, null, SHOWN), "Assembly");
    add(op, new AttributeTemplate("DEPARTMENT_CODE", null, null, SHOWN), "Department");
    for (String column : new String[] {"WIP_ENTITY_ID", "ORGANIZATION_ID", "STATUS_TYPE", "SERIALIZATION_START_OP",
                                       "PRIMARY_UOM_CODE"})
      op.addWidget(new AttributeTemplate(column));
    job.addChild(op, "ORGANIZATION_ID, DEPARTMENT_ID, WIP_ENTITY_ID");

    TreeTemplate template = new TreeTemplate(dept);
    server.setTemplate(template);
    return template;
  }

  private static InstanceNodeTemplate instance(String view, String detailsClass, String... keyColumns)
  {
    InstanceNodeTemplate nt = new InstanceNodeTemplate();
    nt.view = view;
    nt.labelColumn = "LABEL";
    nt.canonicalUKcolumns = keyColumns;
    nt.className = (detailsClass == null) ? null : CLIENT + detailsClass;
    return nt;
  }

  private static TabTemplate tab(String tabClass)
  {
    return new TabTemplate(CLIENT + tabClass, "WIP", tabClass, null);
  }

  private static void add(InstanceNodeTemplate nt, ClientItemTemplate widget, String label)
  {
    nt.addWidget(label(widget, label));
  }

  private static <T extends ClientItemTemplate> T label(T item, String label)
  {
    item.userFunctionName = label;
    return item;
  }
}
