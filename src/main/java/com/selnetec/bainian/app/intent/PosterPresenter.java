/*
 * Turns each screen call into a PosterModel request and routes the answer back to the view. Each
 * public method builds a fresh observer holding the caller's type and flag, and passes the view's
 * lifecycle subject alongside it. The view's getSuccess then receives the whole RequestResultBean,
 * and getFail receives the error code and message.
 */
package com.selnetec.bainian.app.intent;

import com.selnetec.bainian.app.base.IProjectView;
import com.selnetec.bainian.app.model.RequestResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * One method per call the screens make. type is the screen's request code and flag the task
 * number it reads back (4 replace, 5 append); the whole answer reaches getSuccess.
 */
public class PosterPresenter {
    /**
     * Supplies both the callbacks and the lifecycle subject for every request.
     */
    private final IProjectView view;
    /**
     * Shared singleton, the same model for all presenters.
     */
    private final PosterModel model = PosterModel.getInstance();

    public PosterPresenter(IProjectView view) {
        this.view = view;
    }

    /**
     * A new observer per call, so each request keeps its own answer, type and flag; concurrent
     * requests never overwrite one another.
     */
    private HttpObserverObj observer(int type, int flag) {
        return new HttpObserverObj<Object>() {
            // The last answer passed to onNext; this whole bean, not only its data, is what
            // getSuccess receives.
            private RequestResultBean<Object> result;

            @Override
            public void onNext(RequestResultBean<Object> o) {
                // Stored before super.onNext so any callback that super.onNext makes already sees
                // this answer.
                result = o;
                super.onNext(o);
            }

            @Override
            public void onNext(String msg, Object o, String errorMsg) {
                // The o and errorMsg arguments are not forwarded; msg is.
                view.getSuccess(type, result, flag, msg);
            }

            @Override
            public void onError(int error_code, String error_msg) {
                // getFail takes the flag before the message and the code last, unlike this
                // callback's order.
                view.getFail(type, flag, error_msg, error_code);
            }
        };
    }

    /**
     * place goes to the model; type and flag stay inside the observer.
     */
    public void getTemplateCategory(int place, int type, int flag) {
        model.getTemplateCategory(place, observer(type, flag), view.getLifeSubject());
    }

    /**
     * E.g. getTemplateIndex(3, 5, map) ends in view.getSuccess(3, result, 5, msg), which the base
     * screens pass on as onSuccess(3, result, 5), where 5 asks the screen to append.
     */
    public void getTemplateIndex(int type, int flag, Map<String, String> map) {
        model.getTemplateIndex(map, observer(type, flag), view.getLifeSubject());
    }

    public void getRecommendTemplate(String userId, int type, int flag) {
        model.getRecommendTemplate(userId, observer(type, flag), view.getLifeSubject());
    }

    public void updateVersion(int type, int flag) {
        model.updateVersion(observer(type, flag), view.getLifeSubject());
    }

    public void getHotWords(int type, int flag) {
        model.getHotWords(observer(type, flag), view.getLifeSubject());
    }

    public void getUserIndex(int type, int flag, String userId) {
        model.getUserIndex(userId, observer(type, flag), view.getLifeSubject());
    }

    /**
     * The params map is handed to the model as given.
     */
    public void authoriLogin(Map<String, String> params, int type, int flag) {
        model.authoriLogin(params, observer(type, flag), view.getLifeSubject());
    }

    public void exitLogin(String userId, int type, int flag) {
        model.exitLogin(userId, observer(type, flag), view.getLifeSubject());
    }

    public void getTemplateCreate(int id, String userId, int type, int flag) {
        model.getTemplateCreate(id, userId, observer(type, flag), view.getLifeSubject());
    }

    public void collectionTemp(int id, String userId, int type, int flag) {
        model.collectionTemp(id, userId, observer(type, flag), view.getLifeSubject());
    }

    public void getWorksList(Map<String, String> params, int type, int flag) {
        model.getWorksList(params, observer(type, flag), view.getLifeSubject());
    }

    /**
     * ids is one String and is passed on unchanged.
     */
    public void workStatus(String userId, String ids, int type, int flag) {
        model.workStatus(userId, ids, observer(type, flag), view.getLifeSubject());
    }

    public void workDelete(String userId, int id, int type, int flag) {
        model.workDelete(userId, id, observer(type, flag), view.getLifeSubject());
    }

    public void workEdit(Map<String, String> map, int type, int flag) {
        model.workEdit(map, observer(type, flag), view.getLifeSubject());
    }

    public void saveVideo(Map<String, String> map, int type, int flag) {
        model.saveVideo(map, observer(type, flag), view.getLifeSubject());
    }

    public void getCollectionList(String userId, int type, int flag) {
        model.getCollectionList(userId, observer(type, flag), view.getLifeSubject());
    }

    public void getCouponList(String userId, int isUsed, int type, int flag) {
        model.getCouponList(userId, isUsed, observer(type, flag), view.getLifeSubject());
    }

    public void getVipAccountList(String userId, int type, int flag) {
        model.getVipAccountList(userId, observer(type, flag), view.getLifeSubject());
    }

    public void getAccountIndex(HashMap<String, String> map, int type, int flag) {
        model.getAccountIndex(map, observer(type, flag), view.getLifeSubject());
    }

    /**
     * This method is aeDoPay; the model method it calls is aeDopay.
     */
    public void aeDoPay(String userId, int id, int type, int flag) {
        model.aeDopay(userId, id, observer(type, flag), view.getLifeSubject());
    }

    public void question(HashMap<String, String> map, int type, int flag) {
        model.question(map, observer(type, flag), view.getLifeSubject());
    }

    /**
     * These last three take Object-valued maps; the earlier map-taking methods use String values.
     */
    public void getTemplate(HashMap<String, Object> params, int type, int flag) {
        model.getTemplate(params, observer(type, flag), view.getLifeSubject());
    }

    public void getDigitalTemplateCreate(HashMap<String, Object> params, int type, int flag) {
        model.getDigitalTemplateCreate(params, observer(type, flag), view.getLifeSubject());
    }

    public void addOptLog(HashMap<String, Object> params, int type, int flag) {
        model.addOptLog(params, observer(type, flag), view.getLifeSubject());
    }
}
