// Stand-in for the Play billing result, shrunk name (not served here): its response code.
package c.a.a.a;

public class f_2 {
    public final int a;

    public f_2(int responseCode) {
        a = responseCode;
    }
}
