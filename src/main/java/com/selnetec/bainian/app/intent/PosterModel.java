/*
 * Acts as a single shared facade over ApiService. Each public method builds one Observable from
 * RetrofitUtil.getApiService(). It then passes that Observable, the caller's HttpObserverObj and
 * the lifecycle subject to RetrofitUtil.composeToSubscribe. Every method is void and the class
 * holds no fields beyond its singleton, so results reach callers only through the observer's
 * onNext and onError callbacks. Several methods fill in fixed flag values the caller cannot
 * change. The observer is declared raw, so its type argument is not checked against the payload
 * the chosen endpoint returns.
 */
package com.selnetec.bainian.app.intent;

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
import com.cykjlibrary.net.LifeCycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class PosterModel {
    /**
     * Uses the initialization-on-demand holder idiom. SingletonHolder is loaded on the first
     * getInstance call, and JVM class initialization creates the one instance exactly once, even
     * with concurrent callers.
     */
    public static PosterModel getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final PosterModel instance = new PosterModel();
    }

    /**
     * Each map entry becomes a query parameter on OAUTH_LOGIN. A null key or value fails when
     * Retrofit builds the request.
     */
    public void authoriLogin(Map<String, String> params, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        Observable<RequestResultBean<UserInfo>> observable = RetrofitUtil.getApiService().authoriLogin(params);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getUserIndex(String userId, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Always sends isReturnDiscounts=1 and isReturnCoupon=1 along with the user id.
        Observable<RequestResultBean<UserInfo>> observable = RetrofitUtil.getApiService().getUserIndex(userId, 1, 1);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getTemplateCategory(int places, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The places argument is sent under the query name type.
        Observable<RequestResultBean<TemplateCategoryBean>> observable = RetrofitUtil.getApiService().getTemplateCategory(places);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getRecommendTemplate(String userId, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Always sends is_filter_ae=0 and is_dubbing_video=1, so callers cannot change either
        // filter.
        Observable<RequestResultBean<TemplateDetailBean>> observable = RetrofitUtil.getApiService().getRecommendTemplate(userId, 0, 1);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getTemplateIndex(Map<String, String> map, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The map is forwarded unchanged as query parameters to the nyv2 TEMPLATE_INDEX path.
        Observable<RequestResultBean<TemplateIndexBean>> observable = RetrofitUtil.getApiService().getTemplateIndex(map);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getTemplatePreview(int id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Sends only the template id; no user id is attached.
        Observable<RequestResultBean<WrokPreviewBean>> observable = RetrofitUtil.getApiService().getTemplatePreview(id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getTemplateCreate(int id, String userid, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Fixes isJudgeDubbed at 1 for every create request.
        Observable<RequestResultBean<CreateVideoBean>> observable = RetrofitUtil.getApiService().getTemplateCreate(id, userid, 1);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void collectionTemp(int id, String userid, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The payload is a CollectionStatus, which the observer receives as the data argument of
        // onNext.
        Observable<RequestResultBean<CollectionStatus>> observable = RetrofitUtil.getApiService().collectionTemp(id, userid);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void exitLogin(String userId, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The user id is sent under the query name id, not userid as in most other calls.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().exitLogin(userId);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getWorksList(Map<String, String> params, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The params map goes out as query parameters, the same as getTemplateIndex, and the
        // response uses the same TemplateIndexBean payload type.
        Observable<RequestResultBean<TemplateIndexBean>> observable = RetrofitUtil.getApiService().getWorksList(params);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getCollectionList(String userId, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Sends the user id only; the map-based list calls take paging or filter keys, but this
        // one takes none.
        Observable<RequestResultBean<TemplateIndexBean>> observable = RetrofitUtil.getApiService().getCollectionList(userId);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getVipAccountList(String userId, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Always sends isReturnRights=1 and isReturnCoupon=1.
        Observable<RequestResultBean<VipAccountBean>> observable = RetrofitUtil.getApiService().getVipAccountList(userId, 1, 1);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void updateVersion(HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Takes no parameters.
        Observable<RequestResultBean<VersionUpdate>> observable = RetrofitUtil.getApiService().updateVersion();
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void saveVideo(Map<String, String> map, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // This is the only call whose data travels in a form-encoded body instead of the URL, so
        // large values do not lengthen the query string.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().saveVideo(map);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void workEdit(Map<String, String> map, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Sends the map as query parameters and receives a CreateVideoBean, the same payload type
        // as getTemplateCreate.
        Observable<RequestResultBean<CreateVideoBean>> observable = RetrofitUtil.getApiService().workEdit(map);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void workDelete(String userid, int id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The arguments are passed in ApiService's order, userid then id.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().workDelete(userid, id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void workStatus(String userid, String id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The id string is sent unchanged as query parameter ids. The response is PollDatabean
        // itself, not a RequestResultBean wrapper, unlike every other call here.
        Observable<PollDatabean> observable = RetrofitUtil.getApiService().workStatus(userid, id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void judgeUserEligibility(String userid, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Posts to JUDGE_RENDER_CONDITION and carries no typed payload.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().judgeUserEligibility(userid);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getOssKey(HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Takes no parameters and yields the same OssModelBean type as orderRender.
        Observable<RequestResultBean<OssModelBean>> observable = RetrofitUtil.getApiService().getOssKey();
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void orderRender(String userid, String id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The id is a String here, while most other calls take an int id.
        Observable<RequestResultBean<OssModelBean>> observable = RetrofitUtil.getApiService().orderRender(userid, id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void aeDopay(String userid, int id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The id argument is sent as works_id.
        Observable<RequestResultBean<AePayBean>> observable = RetrofitUtil.getApiService().aeDopay(userid, id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void question(HashMap<String, String> map, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Requires a HashMap specifically, matching the ApiService signature, rather than any Map.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().question(map);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getAccountIndex(HashMap<String, String> map, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Posts to ACCOUNT_INDEX with the caller's map as query parameters.
        Observable<RequestResultBean<ChargeBean>> observable = RetrofitUtil.getApiService().getAccountIndex(map);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void worksPreview(String userid, int id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Needs both the user id and the work id.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().worksPreview(userid, id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void localTemplateCreate(String userid, int id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Passes the user id first, then the template id, matching ApiService.
        Observable<RequestResultBean<LocalVideoEditBean>> observable = RetrofitUtil.getApiService().localTemplateCreate(userid, id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void localTemplatePreview(int id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Sends the template id only, and the response carries no typed payload.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().localTemplatePreview(id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void localTemplateSource(String userid, int id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The payload is a ZipModelBean.
        Observable<RequestResultBean<ZipModelBean>> observable = RetrofitUtil.getApiService().localTemplateSource(userid, id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void localTemplateAddLog(String userid, int is_watermark, int works_id, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Both ints are passed through unchanged as is_watermark and works_id.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().localTemplateAddLog(userid, is_watermark, works_id);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getTemplateFont(HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Takes no parameters and returns an FontsNewBean payload.
        Observable<RequestResultBean<FontsNewBean>> observable = RetrofitUtil.getApiService().getTemplateFont();
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getHotWords(HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Takes no parameters.
        Observable<RequestResultBean<HotWordBean>> observable = RetrofitUtil.getApiService().getHotWords();
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    public void getCouponList(String userid, int is_used, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // The is_used value is sent exactly as the caller gives it.
        Observable<RequestResultBean<CouponBean>> observable = RetrofitUtil.getApiService().getCouponList(userid, is_used);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    //    超级模板 详情
    public void getTemplate(HashMap<String, Object> params, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Map values are Objects, each converted to a string by Retrofit when the query is built.
        Observable<RequestResultBean<SuperTemplateIndexBean>> observable = RetrofitUtil.getApiService().getTemplate(params);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    //    超级模板 制作
    public void getDigitalTemplateCreate(HashMap<String, Object> params, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Uses the same Object-valued map convention as getTemplate; the response is a
        // SuperTemplateDetailBean.
        Observable<RequestResultBean<SuperTemplateDetailBean>> observable = RetrofitUtil.getApiService().getDigitalTemplateCreate(params);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }

    /**
     * 超级模板数据上报
     */
    public void addOptLog(HashMap<String, Object> params, HttpObserverObj httpObserver, PublishSubject<LifeCycleEvent> subject) {
        // Sends the map to DIGITALTEMPLATE_ADDOPTLOG and receives no typed payload.
        Observable<RequestResultBean> observable = RetrofitUtil.getApiService().addOptLog(params);
        RetrofitUtil.composeToSubscribe(observable, httpObserver, subject);
    }
}
