/*
 * Declares Retrofit GET calls that all hit the same GetHandler.ashx endpoint. They differ only in
 * the query map the caller supplies and in the bean type the reply is parsed into, and each result
 * comes back as an RxJava Observable.
 */
package com.sysanex.decorationc.net;

import com.sysanex.decorationc.beans.AdvertiseInfo;
import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.beans.EffectImageRecommend;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiInterface {
    @GET("GetHandler.ashx")
    Observable<EffectImageRecommend> EffectImageRecommendAction(@QueryMap Map<String,String> params);
    @GET("GetHandler.ashx")
    Observable<CaseImageListInfo> CaseImageList(@QueryMap Map<String,String> params);

    @GET("GetHandler.ashx")
    Observable<AdvertiseInfo> AdvertiseMent(@QueryMap Map<String,String> params);
}
