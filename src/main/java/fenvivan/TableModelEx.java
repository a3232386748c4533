package fenvivan;

import javax.swing.table.DefaultTableModel;

/**
 * The results table's model: parse builds it with the column names and adds a row a flowchart.
 */
public class TableModelEx extends DefaultTableModel {

    public TableModelEx(String[] columnNames) {
        // Starts with zero rows, so getRowCount counts only added flowcharts.
        super(columnNames, 0);
    }
}
