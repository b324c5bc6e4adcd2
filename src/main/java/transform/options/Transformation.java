package transform.options;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Interface for a transformation that can transform a {@link Resource}.
 *
 * @param <T> The type of the resource to be transformed.
 */
public interface Transformation<T> extends Key {

  /**
   * Returns a {@link Resource} with the transformed resource.
   *
   * @param context the context
   * @param resource the resource to transform
   * @param outWidth the requested width of the transformed resource
   * @param outHeight the requested height of the transformed resource
   */
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
                                int outWidth, int outHeight);
}
