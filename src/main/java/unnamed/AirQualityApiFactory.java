/*
 * Builds two OkHttp clients and a JSON configuration once, when the class loads, and createApi
 * turns them into a Retrofit instance for the air-quality host. httpClient has only a body-level
 * logging interceptor. loggingHttpClient starts from httpClient and adds a retry interceptor after
 * the logging one. createApi uses httpClient, so its calls are logged but not retried.
 */
package unnamed;

import java.util.Objects;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public abstract class AirQualityApiFactory {
    public static final OkHttpClient httpClient;
    public static final OkHttpClient loggingHttpClient;
    public static final Json jsonConverter;

    static {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY writes the headers and full bodies of each request and response to the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().add(loggingInterceptor);
        OkHttpClient client = builder.build();
        httpClient = client;
        // newBuilder starts from a copy of client's settings and interceptor list, so adding the
        // retry interceptor here leaves httpClient unchanged.
        OkHttpClient.Builder retryBuilder = client.newBuilder();
        RetryInterceptor retryInterceptor = new RetryInterceptor(2);
        retryBuilder.interceptors().add(retryInterceptor);
        loggingHttpClient = retryBuilder.build();

        JsonConverterFactory jsonConfig = new JsonConverterFactory(7);
        jsonConverter = JsonKt.Json(Json.Default, jsonConfig);
    }

    public static Retrofit createApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        MediaType mediaType = MediaType.get("application/json");
        builder.addConverterFactory(KotlinSerializationConverterFactory.create(jsonConverter, mediaType));
        builder.baseUrl(ApiSettings.baseUrl("https://customer-air-quality-api.open-meteo.com/"));
        OkHttpClient client = httpClient;
        // Fails fast with "client == null" if the static block has not assigned httpClient.
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        return builder.build();
    }
}
