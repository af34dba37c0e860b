/*
 * Lets a Retrofit body carry its own full generic type: a GenericBody is serialized as just its
 * inner value, using the Gson adapter for the paired TypeToken. The factory is a singleton
 * registered on a private Gson, which backs a Retrofit instance and IGenericService. main builds a
 * string list body and posts it synchronously. Reading a GenericBody back from JSON is not
 * supported.
 */
package com.telrenia.store.NetworkLayer.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class GenericBodyTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Declared before gson, because static initialization runs in textual order; this ensures
     * registerTypeAdapterFactory receives a non-null instance.
     */
    private static final TypeAdapterFactory genericBodyTypeAdapterFactory = new GenericBodyTypeAdapterFactory();

    private GenericBodyTypeAdapterFactory() {
    }

    static TypeAdapterFactory getGenericBodyTypeAdapterFactory() {
        return genericBodyTypeAdapterFactory;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // Returning null for any other type tells Gson to try its remaining factories, so only
        // GenericBody and its subclasses are handled here.
        return !GenericBody.class.isAssignableFrom(type.getRawType())
                ? null
                : new TypeAdapter<T>() {
            @Override
            public void write(final JsonWriter out, final T value)
                    throws IOException {
                // Passing this factory to getDelegateAdapter makes Gson skip it when it looks up
                // the inner type, so the body is written by whatever adapter normally handles, for
                // example, List<String>.
                @SuppressWarnings("unchecked")
                final GenericBody<T> genericBody = (GenericBody<T>) value;
                // Write `body` only.
                gson.getDelegateAdapter(GenericBodyTypeAdapterFactory.this, genericBody.typeToken)
                        .write(out, genericBody.body);
            }

            @Override
            public T read(final JsonReader in) {
                // Any attempt to deserialize into a GenericBody ends here with an exception.
                throw new UnsupportedOperationException();
            }
        };
    }

    private static final TypeToken<List<String>> stringListTypeToken = new TypeToken<List<String>>() {
    };

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(getGenericBodyTypeAdapterFactory())
            .create();

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor())
            .build();

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://whatever")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    private static final IGenericService genericService = retrofit.create(IGenericService.class);

    public static void main(final String... args)
            throws IOException {
        // Serializes as the bare JSON array ["foo","bar","baz"], not as an object with body and
        // typeToken fields.
        final GenericBody<List<String>> body = new GenericBody<>(Arrays.asList("foo", "bar", "baz"), stringListTypeToken);
        genericService.post(body).execute();
    }

}
