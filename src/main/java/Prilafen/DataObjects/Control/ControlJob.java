package Prilafen.DataObjects.Control;

import Prilafen.DataObjects.VsaProject;

import system.Collections.ArrayList;

/**
 * A job that controls the virtual users of a run: its steps and the project of its script code.
 */
public class ControlJob extends system.Object
{
    private String m_name;
    private ArrayList m_steps = new ArrayList();
    private VsaProject m_vsaProject = new VsaProject();

    public ControlJob()
    {
        m_name = "";
    }

    public ControlJob(clr.compiler.ITypeable dummy)
    {
        super(dummy);
    }

    public String get_Name() { return m_name; }
    public void set_Name(String value) { m_name = value; }

    /** The ControlStep objects of the job. */
    public ArrayList get_Steps() { return m_steps; }

    public VsaProject get_VsaProjectObject() { return m_vsaProject; }
}
