/* Stand-in for Oracle installer commons: FixedGridContent, a plain-text table for the console. */
package oracle.install.commons.util.message.grid;

import java.util.ArrayList;
import java.util.List;

public class FixedGridContent {
    private static final int WRAP_WIDTH = 60;
    private final String[] headers;
    private final boolean[] wrappable;
    private final List<String[]> rows = new ArrayList<String[]>();
    private String title;

    public FixedGridContent(String[] headers) {
        this.headers = headers;
        this.wrappable = new boolean[headers.length];
    }

    public void setWrappable(int column, boolean wrap) {
        wrappable[column] = wrap;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addRow(String[] row) {
        rows.add(row);
    }

    /** The title, the headers and the rows in columns; wrappable columns are cut into lines. */
    public String getContent() {
        int[] widths = new int[headers.length];
        for (int c = 0; c < headers.length; c++) {
            widths[c] = headers[c].length();
            for (String[] row : rows) {
                String cell = c < row.length && row[c] != null ? row[c] : "";
                widths[c] = Math.max(widths[c], wrappable[c] ? Math.min(cell.length(), WRAP_WIDTH) : cell.length());
            }
        }
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title).append(System.lineSeparator());
        }
        appendRow(text, headers, widths);
        StringBuilder rule = new StringBuilder();
        for (int width : widths) {
            rule.append("-".repeat(width)).append("  ");
        }
        text.append(rule.toString().trim()).append(System.lineSeparator());
        for (String[] row : rows) {
            appendRow(text, row, widths);
        }
        return text.toString();
    }

    private void appendRow(StringBuilder text, String[] row, int[] widths) {
        List<List<String>> cells = new ArrayList<List<String>>();
        int lines = 1;
        for (int c = 0; c < widths.length; c++) {
            String cell = c < row.length && row[c] != null ? row[c] : "";
            List<String> parts = new ArrayList<String>();
            while (wrappable[c] && cell.length() > widths[c]) {
                parts.add(cell.substring(0, widths[c]));
                cell = cell.substring(widths[c]);
            }
            parts.add(cell);
            cells.add(parts);
            lines = Math.max(lines, parts.size());
        }
        for (int line = 0; line < lines; line++) {
            StringBuilder out = new StringBuilder();
            for (int c = 0; c < widths.length; c++) {
                String part = line < cells.get(c).size() ? cells.get(c).get(line) : "";
                out.append(String.format("%-" + widths[c] + "s  ", part));
            }
            text.append(out.toString().replaceAll("\\s+$", "")).append(System.lineSeparator());
        }
    }
}
