// Stand-in for the Play billing SKU-details query parameters, shrunk name (not served here).
package c.a.a.a;

import java.util.List;

public class l {
    /** SKU type. */
    public String a;
    /** SKU ids. */
    public List<String> b;
}
