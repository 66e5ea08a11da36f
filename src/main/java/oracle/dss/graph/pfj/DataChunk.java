package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * A square block of SIZE x SIZE cells of one page of a DataStorage (the
 * user's data, or the fill-missing-data flags). A chunk made for a cell
 * covers the aligned block that holds it.
 */
public class DataChunk implements Serializable
{
    public static final int SIZE = 32;

    private final int m_nPage;
    private final int m_nRowStart;
    private final int m_nColStart;
    private final Object[][] m_cells;

    public DataChunk(int page, int row, int col)
    {
        m_nPage = page;
        m_nRowStart = row - Math.floorMod(row, SIZE);
        m_nColStart = col - Math.floorMod(col, SIZE);
        m_cells = new Object[SIZE][SIZE];
    }

    public DataChunk(DataChunk src)
    {
        m_nPage = src.m_nPage;
        m_nRowStart = src.m_nRowStart;
        m_nColStart = src.m_nColStart;
        m_cells = new Object[SIZE][];
        for (int r = 0; r < SIZE; r++)
            m_cells[r] = src.m_cells[r].clone();
    }

    public boolean isOnPage(int page)
    {
        return m_nPage == page;
    }

    public boolean contains(int page, int row, int col)
    {
        return m_nPage == page
            && row >= m_nRowStart && row < m_nRowStart + SIZE
            && col >= m_nColStart && col < m_nColStart + SIZE;
    }

    /** The cell's value, or null when it is empty. */
    public Object getData(int row, int col)
    {
        return m_cells[row - m_nRowStart][col - m_nColStart];
    }

    public void setData(int row, int col, Object obj)
    {
        m_cells[row - m_nRowStart][col - m_nColStart] = obj;
    }

    /** Prints the chunk's filled cells (for debugging). */
    public void dumpChunk()
    {
        System.out.println("DataChunk page " + m_nPage + " at " + m_nRowStart + "," + m_nColStart);
        for (int r = 0; r < SIZE; r++)
            for (int c = 0; c < SIZE; c++)
                if (m_cells[r][c] != null)
                    System.out.println("  [" + (m_nRowStart + r) + "," + (m_nColStart + c) + "] = " + m_cells[r][c]);
    }
}
