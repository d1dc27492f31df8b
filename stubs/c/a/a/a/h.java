// Stand-in for the Play billing consume listener, shrunk name (not served here).
package c.a.a.a;

public interface h {
    void a(f_2 result, String purchaseToken);
}
