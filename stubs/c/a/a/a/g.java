// Stand-in for the Play billing consume parameters, shrunk name (not served here): the purchase token.
package c.a.a.a;

public class g {
    public String a;
}
