/*
 * Static helpers that start HTTP requests for article lists and categories on the server at
 * Constant.BASE_URL. Each article method builds an ArticleAPI proxy through api() and sends
 * APP_KEY with the caller's paging, ordering, modify-time and category arguments. It then enqueues
 * the Call with the caller's Callback and returns that Call. Categories go through the local
 * CategoryAPI interface and take the app key from the caller instead. getListFeatureArticle
 * follows a different path and hands back an RxJava Disposable in place of a Call.
 */
package com.norrolin.lichviet.network;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.homeview.feature_article.model.GetListFeatureArticleResult;
import com.norrolin.lichviet.homeview.funfact.model.GetListArticleFunFactResult;
import com.norrolin.lichviet.homeview.photoreportage.model.GetListPhotoReportageResult;
import com.norrolin.lichviet.homeview.relax.model.GetListArticleRelaxResult;
import com.norrolin.lichviet.horoscope.data.GetListArticleHoroscopeResult;
import com.norrolin.lichviet.interfaces.ArticleAPI;
import com.norrolin.lichviet.model.GetListArticleResult;
import com.norrolin.lichviet.model.GetListCategoryResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Articles (posts) and their categories on the API server, through ArticleAPI.
 */
public class ArticlesController {
    /**
     * Sent as the app key by every method except the two getListCategory overloads, which take the
     * key as an argument.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";

    interface CategoryAPI {
        @FormUrlEncoded
        @POST("/categories/list")
        Call<GetListCategoryResult> getListCategory(@Field("appKey") String appKey, @Field("page") int page, @Field("limit") int limit,
                                                    @Field("order") String order, @Field("order-type") String orderType,
                                                    @Field("modify_time") String modifyTime, @Field("parentId") String parentId);
    }

    /**
     * Creates an ArticleAPI proxy from the Retrofit instance for Constant.BASE_URL each time it
     * runs. No proxy is kept in a field.
     */
    private static ArticleAPI api() {
        return NetworkController.getRetrofit(Constant.BASE_URL).create(ArticleAPI.class);
    }

    public static Call<GetListArticleResult> getListArticle(Callback<GetListArticleResult> callback, int page, int limit, String order,
                                                            String orderType, String modifyTime, String categoryId) {
        // enqueue runs the request off the caller's thread and delivers the outcome to callback.
        // The Call is returned so the caller can cancel it, and a cancelled call reaches onFailure
        // rather than onResponse.
        Call<GetListArticleResult> call = api().getListArticle(APP_KEY, page, limit, order, orderType, modifyTime, categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same flow as getListArticle. Only the endpoint method and the result type differ, and the
     * same holds for the fun fact, photo reportage and horoscope helpers.
     */
    public static Call<GetListArticleRelaxResult> getListArticleRelax(Callback<GetListArticleRelaxResult> callback, int page, int limit,
                                                                      String order, String orderType, String modifyTime, String categoryId) {
        Call<GetListArticleRelaxResult> call = api().getListArticleRelax(APP_KEY, page, limit, order, orderType, modifyTime, categoryId);
        call.enqueue(callback);
        return call;
    }

    public static Call<GetListArticleFunFactResult> getListArticleFunFact(Callback<GetListArticleFunFactResult> callback, int page, int limit,
                                                                          String order, String orderType, String modifyTime, String categoryId) {
        Call<GetListArticleFunFactResult> call = api().getListArticleFunFact(APP_KEY, page, limit, order, orderType, modifyTime, categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * The photo reportages (albums), each with its photos.
     */
    public static Call<GetListPhotoReportageResult> getListPhotoReportage(Callback<GetListPhotoReportageResult> callback, int page, int limit,
                                                                          String order, String orderType, String modifyTime, String categoryId) {
        Call<GetListPhotoReportageResult> call = api().getListPhotoReportage(APP_KEY, page, limit, order, orderType, modifyTime, categoryId);
        call.enqueue(callback);
        return call;
    }

    public static Call<GetListArticleHoroscopeResult> getListArticleHoroscope(Callback<GetListArticleHoroscopeResult> callback, int page,
                                                                              int limit, String order, String orderType,
                                                                              String modifyTime, String categoryId) {
        Call<GetListArticleHoroscopeResult> call = api().getListArticleHoroscope(APP_KEY, page, limit, order, orderType, modifyTime,
                categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * The categories under parentId, page by page; limit 0 means all.
     */
    public static Call<GetListCategoryResult> getListCategory(Callback<GetListCategoryResult> callback, String appKey, int page, int limit,
                                                              String order, String orderType, String modifyTime, String parentId) {
        // The proxy is built inline from CategoryAPI, because api() only produces an ArticleAPI.
        Call<GetListCategoryResult> call = NetworkController.getRetrofit(Constant.BASE_URL).create(CategoryAPI.class)
                .getListCategory(appKey, page, limit, order, orderType, modifyTime, parentId);
        call.enqueue(callback);
        return call;
    }

    /**
     * All categories under parentId changed after modifyTime.
     */
    public static Call<GetListCategoryResult> getListCategory(Callback<GetListCategoryResult> callback, String appKey, String modifyTime,
                                                              String parentId) {
        // Fills in page 1, limit 0, order "id" and an empty order type. For example,
        // getListCategory(cb, key, t, "5") sends page=1, limit=0, order=id, order-type empty,
        // modify_time=t and parentId=5.
        return getListCategory(callback, appKey, 1, 0, "id", "", modifyTime, parentId);
    }

    public static Call<GetListArticleFunFactResult> getListPost(Callback<GetListArticleFunFactResult> callback, String modifyTime,
                                                                String categoryId) {
        // Unlike the other list calls, this one sends no page, limit or order fields, only the app
        // key, modifyTime and categoryId. The reply is still read as GetListArticleFunFactResult.
        Call<GetListArticleFunFactResult> call = api().getListPost(APP_KEY, modifyTime, categoryId);
        call.enqueue(callback);
        return call;
    }

    /**
     * Runs on the io scheduler and reports to the observer on the main thread.
     */
    public static Disposable getListFeatureArticle(DisposableSingleObserver<GetListFeatureArticleResult> observer, int page, int limit,
                                                   String order, String orderType, String modifyTime, String categoryId) {
        // No enqueue here: the request starts when subscribeWith subscribes. subscribeWith returns
        // the same observer, which is a Disposable, so the caller can dispose it to stop a pending
        // request and drop its result.
        return api().getListFeatureArticle(APP_KEY, page, limit, order, orderType, modifyTime, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
