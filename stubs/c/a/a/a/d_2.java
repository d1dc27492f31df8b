// Stand-in for the Play billing connection-state listener, shrunk name (not served here).
package c.a.a.a;

public interface d_2 {
    void a(f_2 result);
}
