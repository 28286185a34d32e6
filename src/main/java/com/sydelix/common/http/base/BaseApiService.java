/*
 * Declares generic Retrofit endpoints that take their URL as an argument instead of a fixed path.
 * Each returns the raw ResponseBody inside an RxJava Observable, so callers read and parse the
 * body themselves. The methods differ only in how data is sent: form fields, query strings, a
 * converted body, or multipart parts.
 */
package com.sydelix.common.http.base;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * desc : 接口定义类
 */

public interface BaseApiService {
    @FormUrlEncoded
    @POST
    <T> Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Map entries are appended to the URL as query parameters.
     */
    @GET
    <T> Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    <T> Observable<ResponseBody> getTest(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * encoded = true leaves slashes in the url argument unescaped, so a value like user/list stays
     * a multi-segment path under the base URL.
     */
    @POST("{url}")
    Observable<ResponseBody> postBody(@Path(value = "url", encoded = true) String url, @Body Object body);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET
    Observable<ResponseBody> downloadSmallFile(@Url String url);

    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Body RequestBody body);

    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST
    Observable<ResponseBody> uploadMulImg(@Url String url, @Part("filename") String description, @PartMap Map<String, RequestBody> maps);

    /**
     * The part name closes its own quotes to add a filename, so the part header reads
     * name="image"; filename="image.jpg" and the server sees a file upload.
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadImage(@Url String url, @Part("image\"; filename=\"image.jpg") RequestBody imgs);


    /**
     * 上传文件
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFlie(@Url String url, @Part("description") RequestBody description,
                                        @Part MultipartBody.Part files);

    /**
     * 多文件上传
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFileWithPartMap(@Url String url, @PartMap() Map<String, RequestBody> partMap,
                                                   @Part MultipartBody.Part file);
}
