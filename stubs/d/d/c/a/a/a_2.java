// Stand-in for the work tasks' future type: Guava's ListenableFuture.
package d.d.c.a.a;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2<V> extends ListenableFuture<V> {
}
