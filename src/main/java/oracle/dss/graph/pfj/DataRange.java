package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * A block of data cells, rows and columns from start to stop inclusive.
 * A new range starts at row 0, column 0 and is empty (stop -1) until it
 * is extended.
 */
public class DataRange implements Serializable
{
    private int m_rowStart = 0;
    private int m_colStart = 0;
    private int m_rowStop = -1;
    private int m_colStop = -1;

    public DataRange()
    {
    }

    public DataRange(DataRange r)
    {
        shrinkTo(r.m_rowStart, r.m_colStart, r.m_rowStop, r.m_colStop);
    }

    public DataRange(int rowStart, int colStart, int rowStop, int colStop)
    {
        shrinkTo(rowStart, colStart, rowStop, colStop);
    }

    /** Grows the range so that it holds the cell. */
    public void extendTo(int row, int col)
    {
        m_rowStart = Math.min(m_rowStart, row);
        m_colStart = Math.min(m_colStart, col);
        m_rowStop = Math.max(m_rowStop, row);
        m_colStop = Math.max(m_colStop, col);
    }

    /** Sets the range's bounds. */
    public void shrinkTo(int rowStart, int colStart, int rowStop, int colStop)
    {
        m_rowStart = rowStart;
        m_colStart = colStart;
        m_rowStop = rowStop;
        m_colStop = colStop;
    }

    public int getRowStart() { return m_rowStart; }
    public int getRowStop() { return m_rowStop; }
    public int getColStart() { return m_colStart; }
    public int getColStop() { return m_colStop; }

    public int getNumRows()
    {
        return Math.max(0, m_rowStop - m_rowStart + 1);
    }

    public int getNumCols()
    {
        return Math.max(0, m_colStop - m_colStart + 1);
    }

    public String toString()
    {
        return "DataRange[" + m_rowStart + "," + m_colStart + " - " + m_rowStop + "," + m_colStop + "]";
    }
}
