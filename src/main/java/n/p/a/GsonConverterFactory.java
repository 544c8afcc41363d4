/*
 * Plugs Gson into Retrofit so request and response bodies are JSON. For whatever body Type
 * Retrofit asks about, it looks up Gson's TypeAdapter for that exact Type and wraps it in a
 * request or response converter that shares the one Gson instance. Annotations and the Retrofit
 * argument are never read, and neither method returns null. Retrofit asks factories in the order
 * they were added, so any factory added after this one is never reached for a body type.
 */
package n.p.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory for Retrofit to serialize and deserialize Java models using the {@link Gson}
 * library.
 */
public final class GsonConverterFactory extends Converter.Factory {
  /**
   * Creates an instance using {@code gson} for conversion. Encoding to JSON will use UTF-8.
   */
  public static GsonConverterFactory create(Gson gson) {
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    // Fails when the factory is built rather than on the first conversion, so a missing Gson shows
    // up where it was supplied.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // TypeToken.get keeps the full generic Type, so a parameterized type such as Map<String,
    // String> gets an adapter for that shape, not just for the raw class.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
