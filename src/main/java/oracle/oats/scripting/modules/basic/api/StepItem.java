/*
 * Pairs a step name with its start time; both are set once in the constructor and are only read
 * afterwards.
 */
package oracle.oats.scripting.modules.basic.api;

class StepItem
{
    private final long startime;
    private final String name;

    public StepItem(String name, long starTime)
    {
        this.startime = starTime;
        this.name = name;
    }

    public long getStartime()
    {
        return startime;
    }

    public String getName()
    {
        return name;
    }

}
