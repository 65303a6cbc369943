// Stand-in for a Google Play services task (a service, not rebuilt): one that has succeeded.
package d.a.b.b.g;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /** Adds a success listener. */
    public Task<T> f(f_2<T> listener) {
        listener.b(result);
        return this;
    }

    /** Adds a failure listener. */
    public Task<T> d(e_2 listener) {
        return this;
    }
}
