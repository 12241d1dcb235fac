package unnamed;

import java.util.Objects;
import java.util.regex.Pattern;

public abstract class AirQualityApiFactory {
    public static final pa4 httpClient;
    public static final pa4 loggingHttpClient;
    public static final c43 jsonConverter;

    static {
        nq2 loggingInterceptor = new nq2();
        loggingInterceptor.a = 4;

        oa4 builder = new oa4();
        builder.c.add(loggingInterceptor);
        // httpClient carries only the logging interceptor.
        pa4 client = new pa4(builder);
        httpClient = client;
        // Because it is derived from httpClient's builder, loggingHttpClient has the logging
        // interceptor plus the RetryInterceptor.
        oa4 retryBuilder = client.a();
        RetryInterceptor retryInterceptor = new RetryInterceptor(2);
        retryBuilder.c.add(retryInterceptor);
        loggingHttpClient = new pa4(retryBuilder);

        JsonConverterFactory jsonConfig = new JsonConverterFactory(7);
        jsonConverter = p01.d(jsonConfig);
    }

    public static rn createApi() {
        w48 builder = new w48(12);
        Pattern pattern = ms3.d;
        ms3 mediaType = uq3.w("application/json");
        builder.i(ServiceLocator.t(jsonConverter, mediaType));
        builder.l("https://customer-air-quality-api.open-meteo.com/");
        // createApi uses httpClient, so its calls go out without the RetryInterceptor.
        pa4 client = httpClient;
        Objects.requireNonNull(client, "client == null");
        builder.E = client;
        return builder.m();
    }
}
