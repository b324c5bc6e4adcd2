package transform.options;

import android.content.Context;

import androidx.annotation.NonNull;

import transform.options.b_2;
import k2.j_2;

/**
 * Interface for a transformation that can transform a {@link j_2}.
 *
 * @param <T> The type of the resource to be transformed.
 */
public interface Transformation<T> extends b_2 {

  /**
   * Returns a {@link j_2} with the transformed resource.
   *
   * @param context the context
   * @param resource the resource to transform
   * @param outWidth the requested width of the transformed resource
   * @param outHeight the requested height of the transformed resource
   */
  @NonNull
  j_2<T> transform(@NonNull Context context, @NonNull j_2<T> resource,
                                int outWidth, int outHeight);
}
