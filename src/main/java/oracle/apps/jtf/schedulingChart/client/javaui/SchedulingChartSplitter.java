package oracle.apps.jtf.schedulingChart.client.javaui;

import java.awt.Component;

import oracle.ewt.splitter.Splitter;

/**
 * Splits the chart into the assignee table (left) and the timeline (right).
 */
public class SchedulingChartSplitter extends Splitter
{
  public SchedulingChartSplitter(Component leftPane, Component rightPane, boolean bVertical)
  {
    super(leftPane, rightPane, bVertical);
  }
}
