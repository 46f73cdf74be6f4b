/* Stand-in for Oracle installer commons: ApplicationResourceBundle, a list bundle whose keys may be enum constants. */
package oracle.install.commons.util;

import java.util.ListResourceBundle;

public abstract class ApplicationResourceBundle extends ListResourceBundle {
    public ApplicationResourceBundle() {
    }

    protected abstract Object[][] getData();

    @Override
    protected Object[][] getContents() {
        Object[][] data = getData();
        Object[][] contents = new Object[data.length][];
        for (int i = 0; i < data.length; i++) {
            Object key = data[i][0];
            contents[i] = new Object[] {key instanceof Enum ? ResourceKey.value((Enum<?>) key) : key, data[i][1]};
        }
        return contents;
    }
}
