/*
 * Retrofit interface with one POST endpoint per method, each returning an RxJava Observable.
 * PosterModel obtains it through RetrofitUtil.getApiService() and hands each Observable on for
 * subscription. Almost every method sends its arguments as URL query parameters through @Query or
 * @QueryMap, despite being a POST. Only saveVideo sends a form-encoded body through @FieldMap.
 * Responses deserialize into RequestResultBean, either raw or wrapping a typed payload. The
 * exception is workStatus, which maps straight to PollDatabean. Paths come from UrlConstants, so
 * adding an endpoint means adding a constant there first.
 */
package com.selnetec.bainian.app.intent;

import com.selnetec.bainian.app.base.UrlConstants;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.bean.AePayBean;
import com.selnetec.bainian.index.bean.ChargeBean;
import com.selnetec.bainian.index.bean.CollectionStatus;
import com.selnetec.bainian.index.bean.CouponBean;
import com.selnetec.bainian.index.bean.CreateVideoBean;
import com.selnetec.bainian.index.bean.FontsNewBean;
import com.selnetec.bainian.index.bean.HotWordBean;
import com.selnetec.bainian.index.bean.LocalVideoEditBean;
import com.selnetec.bainian.index.bean.OssModelBean;
import com.selnetec.bainian.index.bean.PollDatabean;
import com.selnetec.bainian.index.bean.SuperTemplateDetailBean;
import com.selnetec.bainian.index.bean.SuperTemplateIndexBean;
import com.selnetec.bainian.index.bean.TemplateCategoryBean;
import com.selnetec.bainian.index.bean.TemplateDetailBean;
import com.selnetec.bainian.index.bean.TemplateIndexBean;
import com.selnetec.bainian.index.bean.UserInfo;
import com.selnetec.bainian.index.bean.VersionUpdate;
import com.selnetec.bainian.index.bean.VipAccountBean;
import com.selnetec.bainian.index.bean.WrokPreviewBean;
import com.selnetec.bainian.index.bean.ZipModelBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 问题反馈
     */
    @POST(UrlConstants.QUESTION)
    Observable<RequestResultBean> question(@QueryMap HashMap<String, String> params);

    /* *
     *  版本升级
     * */
    @POST(UrlConstants.UPDATE_VERSION)
    Observable<RequestResultBean<VersionUpdate>> updateVersion();

    /* *
     *  退出登录
     * */
    @POST(UrlConstants.EXIT_LOGIN)
    Observable<RequestResultBean> exitLogin(@Query("id") String userid);

    /* *
     *  授权登录
     * */
    @POST(UrlConstants.OAUTH_LOGIN)
    Observable<RequestResultBean<UserInfo>> authoriLogin(@QueryMap Map<String, String> params);

    /* *
     *  获取用户信息
     * */
    @POST(UrlConstants.USER_INDEX)
    Observable<RequestResultBean<UserInfo>> getUserIndex(@Query("userid") String userid, @Query("isReturnDiscounts") int isReturnDiscounts,
                                                         @Query("isReturnCoupon") int isReturnCoupon);

    /* *
     * 模板分类
     * */
    @POST(UrlConstants.TEMPLATE_CATEGORY)
    Observable<RequestResultBean<TemplateCategoryBean>> getTemplateCategory(@Query("type") int place);

    /* *
     *  热门推荐
     * */
    @POST(UrlConstants.RECOMMEND_TEMPLATE)
    Observable<RequestResultBean<TemplateDetailBean>> getRecommendTemplate(@Query("userid") String userid,
                                                                           @Query("is_filter_ae") int isFilterAe, @Query("is_dubbing_video") int isDubbingVideo);

    /* *
     *  分类模板
     * */
    @POST(UrlConstants.TEMPLATE_INDEX)
    Observable<RequestResultBean<TemplateIndexBean>> getTemplateIndex(@QueryMap Map<String, String> params);

    /* *
     *  模板预览
     * */
    @POST(UrlConstants.TEMPLATE_PREVIEW)
    Observable<RequestResultBean<WrokPreviewBean>> getTemplatePreview(@Query("id") int id);

    /* *
     *  资格判定
     * */
    @POST(UrlConstants.JUDGE_RENDER_CONDITION)
    Observable<RequestResultBean> judgeUserEligibility(@Query("userid") String userid);

    /* *
     *  模板字体
     * */
    @POST(UrlConstants.TEMPLATE_FONT)
    Observable<RequestResultBean<FontsNewBean>> getTemplateFont();

    /* *
     *  模板创建
     * */
    @POST(UrlConstants.TEMPLATE_CREATE)
    Observable<RequestResultBean<CreateVideoBean>> getTemplateCreate(@Query("id") int id, @Query("userid") String userid,
                                                                     @Query("isJudgeDubbed") int isJudgeDubbed);

    /* *
     *  模板收藏
     * */
    @POST(UrlConstants.COLLECTION_TEMPLATE)
    Observable<RequestResultBean<CollectionStatus>> collectionTemp(@Query("id") int id, @Query("userid") String userid);

    /* *
     *  我的作品列表
     * */
    @POST(UrlConstants.MINE_WORKS)
    Observable<RequestResultBean<TemplateIndexBean>> getWorksList(@QueryMap Map<String, String> params);

    /* *
     *  我的收藏列表
     * */
    @POST(UrlConstants.COLLECTION_LIST)
    Observable<RequestResultBean<TemplateIndexBean>> getCollectionList(@Query("userid") String userid);

    /* *
     *  会员中心
     * */
    @POST(UrlConstants.VIP_ACCOUNT)
    Observable<RequestResultBean<VipAccountBean>> getVipAccountList(@Query("userid") String userid, @Query("isReturnRights") int isReturnRights,
                                                                    @Query("isReturnCoupon") int isReturnCoupon);


    /* *
     *  充值中心
     * */
    @POST(UrlConstants.ACCOUNT_INDEX)
    Observable<RequestResultBean<ChargeBean>> getAccountIndex(@QueryMap HashMap<String, String> params);

    /* *
     *  优惠卷列表
     * */
    @POST(UrlConstants.COUPON_DETAIL)
    Observable<RequestResultBean<CouponBean>> getCouponList(@Query("userid") String userid, @Query("is_used") int is_used);

    /* *
     *  热门搜索词
     * */
    @POST(UrlConstants.HOT_WORDS)
    Observable<RequestResultBean<HotWordBean>> getHotWords();

    /* *
     *  (模板)制作成功
     * */
    @POST(UrlConstants.WORK_EDIT)
    Observable<RequestResultBean<CreateVideoBean>> workEdit(@QueryMap Map<String, String> params);


    /* *
     *  (模板)删除
     * */
    @POST(UrlConstants.WORK_DELETE)
    Observable<RequestResultBean> workDelete(@Query("userid") String userid, @Query("id") int id);

    /* *
     *  (模板)查询状态
     * */
    @POST(UrlConstants.WORK_STATUS)
    Observable<PollDatabean> workStatus(@Query("userid") String userid, @Query("ids") String ids);

    /* *
     *   获取AE密钥
     * */
    @POST(UrlConstants.ALI_SIGNNATURE)
    Observable<RequestResultBean<OssModelBean>> getOssKey();

    /* *
     *   订单--获取密钥
     * */
    @POST(UrlConstants.ORDER_RENDER)
    Observable<RequestResultBean<OssModelBean>> orderRender(@Query("userid") String userid, @Query("id") String id);

    /**
     * The work id goes out under the query name works_id. PosterModel.aeDopay passes its id
     * argument straight through to it.
     */
    @POST(UrlConstants.AE_DEPAY)
    Observable<RequestResultBean<AePayBean>> aeDopay(@Query("userid") String userid, @Query("works_id") int worksId);

    /**
     * 保存视频
     *
     * @param params 表单参数
     */
    @FormUrlEncoded
    @POST(UrlConstants.SAVE_VIDEO)
    Observable<RequestResultBean> saveVideo(@FieldMap Map<String, String> params);

    /* *
     *   作品预览
     * */
    @POST(UrlConstants.WORKS_PREVIEW)
    Observable<RequestResultBean> worksPreview(@Query("userid") String userid, @Query("id") int id);

    /* *
     *   本地模板创建
     * */
    @POST(UrlConstants.LOCAL_TEMPLATE_CREATENEW)
    Observable<RequestResultBean<LocalVideoEditBean>> localTemplateCreate(@Query("userid") String userid, @Query("id") int id);

    /* *
     *   本地模板预览
     * */
    @POST(UrlConstants.LOCAL_TEMPLATE_PREVIEW)
    Observable<RequestResultBean> localTemplatePreview(@Query("id") int id);

    /* *
     *   本地模板包地址
     * */
    @POST(UrlConstants.LOCAL_TEMPLATE_SOURCE)
    Observable<RequestResultBean<ZipModelBean>> localTemplateSource(@Query("userid") String userid, @Query("id") int id);

    /* *
     *   本地作品数据上报
     * */
    @POST(UrlConstants.LOCAL_ADDOPTLOG)
    Observable<RequestResultBean> localTemplateAddLog(@Query("userid") String userid, @Query("is_watermark") int is_watermark,
                                                      @Query("works_id") int works_id);

    /** =============================超级模板 新增============================ */

    //    ?platform=android&userid=?&id=?;
    @POST(UrlConstants.TEMPLATE)
    Observable<RequestResultBean<SuperTemplateIndexBean>> getTemplate(@QueryMap HashMap<String, Object> params);

    /**
     * Map values of type Object are turned into strings by Retrofit's string converter, which
     * falls back to toString. One map can therefore mix numbers and strings. This path and
     * getTemplate's path start with '/', so both resolve from the host root.
     */
    @POST(UrlConstants.TEMPLATE_CREATE_NEW)
    Observable<RequestResultBean<SuperTemplateDetailBean>> getDigitalTemplateCreate(@QueryMap HashMap<String, Object> params);

    /**
     * DIGITALTEMPLATE_ADDOPTLOG has no leading slash, unlike the other two digital-template paths.
     * It therefore resolves below the base URL's path.
     */
    @POST(UrlConstants.DIGITALTEMPLATE_ADDOPTLOG)
    Observable<RequestResultBean> addOptLog(@QueryMap HashMap<String, Object> params);
}
