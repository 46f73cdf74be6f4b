/* Stand-in for Oracle installer commons: StringResourceBundle, the common texts of error messages. */
package oracle.install.commons.util.resource;

import java.util.ListResourceBundle;

public class StringResourceBundle extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        return new Object[][] {
            {"ErrorMessage.details.titles.extraDetails", "Additional Information:"},
            {"ErrorMessage.details.titles.cause", "Cause:"},
            {"ErrorMessage.details.titles.action", "Action:"}};
    }
}
