package transform.options;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import transform.options.b_2;
import transform.options.d_2;

public final class Options implements b_2 {

  public final r.a_2<d_2<?>, Object> values = new e3.b_2<>();

  @Override
  public void a(@NonNull MessageDigest messageDigest) {
    // Each key's own callback writes the key bytes and its value, in the map's storage order.
    for (int i = 0; i < values.c; i++) {
      d_2<?> key = (d_2<?>) values.i(i);
      Object value = values.m(i);
      d_2.b_2 callback = key.b;
      // Key bytes are encoded once and cached on the key, so later digests reuse them.
      if (key.d == null) {
        key.d = key.c.getBytes(b_2.a);
      }
      callback.a(key.d, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(d_2<T> option) {
    // When f reports the key as stored, the stored value is returned, even a null one. option.a is
    // used only for absent keys.
    return values.f(option) >= 0 ? (T) values.getOrDefault(option, null) : option.a;
  }

  public void putAll(Options other) {
    values.j(other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
        "values=" + values +
        '}';
  }
}
