/*
 * Declares the calls the app makes to the backend, grouped by user, topic, comment, message and
 * upload. AppClient's Retrofit builds it, and WhenhaoApplication.getApi keeps one copy. Single
 * answers come wrapped in BaseBean and lists in PageBean. Each method returns an unsent Call.
 * enqueue sends it and delivers the answer on the main thread through AppClient's executor.
 */
package com.synerio.wohenhao.network;

import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SubjectBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.model.VerifyBean;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend's REST calls. Actions are form posts, lists are GETs paged from 1.
 */
public interface ServiceApi {

    /*************************************************************
     * 用户
     *************************************************************/
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseBean<UserResult>> login(@Field("phone") String phone, @Field("passwd") String passwd);

    /**
     * The phone goes as a long, so it is sent as plain decimal digits. The answer's VerifyBean
     * holds the code that register expects.
     */
    @FormUrlEncoded
    @POST("user/regsendsms")
    Call<BaseBean<VerifyBean>> regSendSms(@Field("phone") long phone);

    /**
     * Sends the code for the password-reset flow. updatePasswd takes that code.
     */
    @FormUrlEncoded
    @POST("user/findsendsms")
    Call<BaseBean<VerifyBean>> findsendsms(@Field("phone") long phone);

    /**
     * The SMS code goes as a number. status is the sex, coded as in UserResult. The answer is the
     * new account with its token.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<BaseBean<UserResult>> register(@Field("phone") long phone, @Field("code") long code,
                                        @Field("username") String username, @Field("status") int status,
                                        @Field("passwd") String passwd);

    /**
     * A raw BaseBean: only error and info are meaningful to a caller.
     */
    @FormUrlEncoded
    @POST("user/updatepasswd")
    Call<BaseBean> updatePasswd(@Field("phone") long phone, @Field("code") long code, @Field("passwd") String passwd);

    /**
     * Takes uid as an int.
     */
    @GET("user/profile")
    Call<BaseBean<UserResult>> getProfile(@Query("uid") int uid);

    /**
     * Every profile field is sent in one call. local is the JSON of a LocalBean.
     */
    @FormUrlEncoded
    @POST("user/updateprofile")
    Call<BaseBean> updateProfile(@Field("token") String token, @Field("birthyear") String birthyear,
                                 @Field("status") int status, @Field("local") String local,
                                 @Field("signature") String signature, @Field("desease") String desease,
                                 @Field("description") String description);

    /**
     * avatar is the stored file name that uploadImage returned.
     */
    @FormUrlEncoded
    @POST("user/updateavatar")
    Call<BaseBean> updateAvatar(@Field("token") String token, @Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("user/feedback")
    Call<BaseBean> feedback(@Field("token") String token, @Field("content") String content);

    /*************************************************************
     * 话题
     *************************************************************/
    @GET("thread/category")
    Call<PageBean<SubjectBean>> getSubjectList(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * The whole topic list across categories, a page at a time.
     */
    @GET("thread/list")
    Call<PageBean<TopicBean>> getTopicList(@Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Takes uid as a string, unlike the int uid of the message and comment calls.
     */
    @GET("thread/mylist")
    Call<PageBean<TopicBean>> getMyTopicList(@Query("uid") String uid, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * The answer adds the share url to the topic fields.
     */
    @GET("thread/detail")
    Call<BaseBean<TopicDetailsBean>> getTopicDetails(@Query("tid") int tid);

    /**
     * Posts as uid rather than token. catid is the category's pk_cid as an int.
     */
    @FormUrlEncoded
    @POST("thread/add")
    Call<BaseBean> addthread(@Field("uid") String uid, @Field("catid") int catid,
                             @Field("subject") String subject, @Field("content") String content);

    /*************************************************************
     * 评论
     *************************************************************/
    @GET("comment/list")
    Call<PageBean<CommentBean>> getCommentList(@Query("page") int page, @Query("pagesize") int pageSize, @Query("tid") int tid);

    /**
     * The comment is posted with the token. replytouid and replyid are both sent as ints on every
     * call.
     */
    @FormUrlEncoded
    @POST("comment/add")
    Call<BaseBean> addComment(@Field("token") String token, @Field("tid") int tid, @Field("content") String content,
                              @Field("replytouid") int replyToUid, @Field("replyid") int replyId);

    /**
     * Identifies the caller by uid and the comment by id.
     */
    @FormUrlEncoded
    @POST("comment/delete")
    Call<BaseBean> deleteComment(@Field("uid") int uid, @Field("id") int id);

    /*************************************************************
     * 消息
     *************************************************************/
    @GET("message/list")
    Call<PageBean<MsgBean>> getListMessage(@Query("uid") int uid, @Query("type") String type,
                                           @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * Marks every message of the given type read. Those messages then list with isread "1".
     */
    @FormUrlEncoded
    @POST("message/markall")
    Call<BaseBean> markAllMessage(@Field("type") String type, @Field("token") String token);

    /**
     * Unread counts by type: keys "reply" and "notice".
     */
    @GET("message/unread")
    Call<BaseBean<Map<String, Integer>>> getUnreadCount(@Query("token") String token);

    /*************************************************************
     * 上传: the result is the stored file name
     *************************************************************/
    @Multipart
    @POST("upload")
    Call<BaseBean<String>> uploadImage(@Part MultipartBody.Part file);
}
