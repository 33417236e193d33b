package com.norrolin.lichviet.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.minotro.lichvietnam.BuildConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients the controllers and the Retrofit interfaces use.
 */
public class NetworkController {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static final Map<String, Retrofit> CLIENTS = new HashMap<>();

    public static Retrofit getRetrofit(String baseUrl) {
        return build(baseUrl, false);
    }

    /**
     * Same as getRetrofit, with every request telling the server which app and version sends it.
     */
    public static Retrofit getRetrofitHasHeader(String baseUrl) {
        return build(baseUrl, true);
    }

    /**
     * One client per base URL and header choice, made on first use.
     */
    private static synchronized Retrofit build(String baseUrl, boolean withHeader) {
        String key = withHeader + baseUrl;
        Retrofit retrofit = CLIENTS.get(key);
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (withHeader) {
                client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("platform", "android")
                        .header("app-version", BuildConfig.VERSION_NAME)
                        .build()));
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    // callbacks run on the main thread, as Retrofit does on a device
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addCallAdapterFactory(new SingleCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    // replies on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            CLIENTS.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * Lets a Retrofit method return an RxJava Single: the call runs when the Single is subscribed
     * and a non-2xx reply ends it with an HttpException.
     */
    static class SingleCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Single.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Single<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Single<Object> adapt(Call<Object> call) {
                    return Single.fromCallable(() -> {
                        Response<Object> response = call.clone().execute();
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new HttpException(response);
                        }
                        return response.body();
                    });
                }
            };
        }
    }
}
