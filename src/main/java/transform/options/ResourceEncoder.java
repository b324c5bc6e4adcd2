package transform.options;

import androidx.annotation.NonNull;

import transform.options.a_2;
import k2.j_2;

/**
 * Encoder for resources of type T. The encode strategy is chosen per Options instance.
 */
public interface ResourceEncoder<T> extends a_2<j_2<T>> {
  @NonNull
  com.bumptech.glide.load.c_2 getEncodeStrategy(@NonNull Options options);
}
