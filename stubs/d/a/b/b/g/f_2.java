// Stand-in for a Google Play services task's success listener (a service, not rebuilt).
package d.a.b.b.g;

public interface f_2<T> {

    void b(T result);
}
