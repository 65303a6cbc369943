// Stand-in for a Google Play services task's failure listener (a service, not rebuilt).
package d.a.b.b.g;

public interface e_2 {

    void c(Exception e);
}
