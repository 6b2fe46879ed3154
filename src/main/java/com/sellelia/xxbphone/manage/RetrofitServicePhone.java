/*
 * Declares the app's HTTP endpoints as Retrofit methods. Each returns an RxJava2
 * Observable<JsonObject> whose request runs on subscription, and the response body arrives as an
 * untyped Gson tree for the caller to read. Every method except startGetCode and startLogin takes
 * an Authorization header value that the caller passes as is. Paths are relative, so the host
 * comes from the Retrofit that creates the service. Form methods send url-encoded fields, @Body
 * methods send a JSON object built from a map, and GET methods send query parameters.
 */
package com.sellelia.xxbphone.manage;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitServicePhone {
    @GET(ConstantPhone.UrlOriginPhone.qiniuyunToken)
    Observable<JsonObject> getQiniuyunToken(@Header("Authorization") String auth);

    /**
     * Sends no Authorization header. Phone and scene go out as url-encoded form fields.
     */
    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.code)
    Observable<JsonObject> startGetCode(@Field("phone") String phone, @Field("scene") String scene);

    /**
     * Sends the auth header along with the phone and code fields, whereas startLogin posts the
     * same two fields without it.
     */
    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.checkCode)
    Observable<JsonObject> checkCode(@Header("Authorization") String auth, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.feedback)
    Observable<JsonObject> opinionToServer(@Header("Authorization") String auth, @Field("problem_type") String problemType, @Field("content") String content, @Field("img_url") String imgUrl);

    /**
     * All four edit methods post to the same edit path, and only the scene field and the other
     * fields sent tell them apart, so changing that path changes all four.
     */
    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.edit)
    Observable<JsonObject> editImageToServer(@Header("Authorization") String auth, @Field("scene") String scene, @Field("avatar") String avatar);

    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.edit)
    Observable<JsonObject> editUserNameToServer(@Header("Authorization") String auth, @Field("scene") String scene, @Field("nick_name") String nickName);

    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.edit)
    Observable<JsonObject> editPhoneToServer(@Header("Authorization") String auth, @Field("scene") String scene, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.edit)
    Observable<JsonObject> editLightSwitchToServer(@Header("Authorization") String auth, @Field("scene") String scene, @Field("light_status") String lightStatus);

    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.login)
    Observable<JsonObject> startLogin(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.addDevice)
    Observable<JsonObject> addDevice(@Header("Authorization") String auth, @Field("sn") String sn);

    /***
     * 添加游戏
     */
    @POST(ConstantPhone.UrlOriginPhone.addGame)
    Observable<JsonObject> toBasicDataBodyForPost(@Header("Authorization") String auth, @Body Map<String, String> map);

    /**
     * Both ids are strings, sent as the form fields equipment_id and software_version.
     */
    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.firwupgrade)
    Observable<JsonObject> firwUpgrade(@Header("Authorization") String auth, @Field("equipment_id") String equipmentId, @Field("software_version") String softwareVersion);

    @GET(ConstantPhone.UrlOriginPhone.getDeviceInfo)
    Observable<JsonObject> getDeviceInfoRx(@Header("Authorization") String auth);

    /**
     * Int parameters become decimal query values: getAppUpdate(auth, 1, "x", 0) requests
     * api/v1/version?is_android=1&version=x&type=0.
     */
    @GET(ConstantPhone.UrlOriginPhone.appupdate)
    Observable<JsonObject> getAppUpdate(@Header("Authorization") String auth, @Query("is_android") int isAndroid, @Query("version") String version, @Query("type") int type);

    @GET(ConstantPhone.UrlOriginPhone.getFirmwareInfo)
    Observable<JsonObject> getFirmwareInfoRx(@Header("Authorization") String auth);

    @GET(ConstantPhone.UrlOriginPhone.getMeInfo)
    Observable<JsonObject> getMeInfoRx(@Header("Authorization") String auth);

    @GET(ConstantPhone.UrlOriginPhone.getArticleList)
    Observable<JsonObject> getArticleList(@Header("Authorization") String auth);

    @GET(ConstantPhone.UrlOriginPhone.gameLists)
    Observable<JsonObject> getGameListInfoRx(@Header("Authorization") String auth);

    @GET(ConstantPhone.UrlOriginPhone.babyInfo)
    Observable<JsonObject> getBabyInfoRx(@Header("Authorization") String auth);

    /**
     * Age and sex are strings: addBaby(auth, "n", "3", "1") posts the body name=n&age=3&sex=1.
     */
    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.addBaby)
    Observable<JsonObject> addBaby(@Header("Authorization") String auth, @Field("name") String name, @Field("age") String age, @Field("sex") String sex);

    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.editBaby)
    Observable<JsonObject> editBaby(@Header("Authorization") String auth, @Field("id") String id, @Field("name") String name, @Field("age") String age, @Field("sex") String sex);

    @FormUrlEncoded
    @POST(ConstantPhone.UrlOriginPhone.jumbBaby)
    Observable<JsonObject> jumbBaby(@Header("Authorization") String auth, @Field("id") String id);

    @GET(ConstantPhone.UrlOriginPhone.homeInfo)
    Observable<JsonObject> getHomeTrainInfoRx(@Header("Authorization") String auth);

    @POST(ConstantPhone.UrlOriginPhone.userCodeInfo)
    Observable<JsonObject> toUserCodeInfo(@Header("Authorization") String auth, @Body Map<String, String> map);

    /**
     * The relative path chat/completions reaches DEEPSEEK_SERVER_URL only when this interface is
     * created from RetrofitInstanceUtils.getRetrofitDeepSeek(). The HttpChannel service would send
     * it to SERVER_URL instead. Object map values let Gson serialize nested lists and maps.
     */
    @POST(ConstantPhone.UrlOriginPhone.deepseek)
    Observable<JsonObject> toDeepSeekPost(@Header("Authorization") String auth, @Body Map<String, Object> map);

    /***
     * 获取科目详情信息
     */
    @GET(ConstantPhone.UrlOriginPhone.getBeikaoDetailInfo)
    Observable<JsonObject> getBeikaoDetails(@Header("Authorization") String auth,
                                            @Query("id") int id);

    @GET(ConstantPhone.UrlOriginPhone.getMedTrainList)
    Observable<JsonObject> getMedTrainList(@Header("Authorization") String auth);

    /***
     * 心理训练数据上传
     */
    @POST(ConstantPhone.UrlOriginPhone.addXinliDataInfo)
    Observable<JsonObject> toXinliDataBodyForPost(@Header("Authorization") String auth, @Body Map<String, String> map);

    /***
     * 提交科目时间
     */
    @POST(ConstantPhone.UrlOriginPhone.getSubjectTime)
    Observable<JsonObject> toCommitSubjectTimeForPost(@Header("Authorization") String auth, @Body Map<String, String> map);
}
