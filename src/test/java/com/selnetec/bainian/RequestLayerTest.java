/*
 * Exercises PosterModel's request methods against the test server and checks what reaches an
 * HttpObserverObj: parsed beans through onNext, and error codes and messages through onError. Most
 * requests go through call or failing, which hand a fresh Answer and the shared lifecycle subject
 * to the request, wait for it to arrive, then return the data or the recorder. Some checks read
 * server.data() afterwards to see what was stored. The failure test points the api.host system
 * property at a wrong path, a server that answers with non-JSON text and a stopped server, to get
 * each ExceptionHandler code.
 */
package com.selnetec.bainian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cykjlibrary.net.ExceptionHandler;
import com.cykjlibrary.net.LifeCycleEvent;
import com.google.gson.JsonObject;
import com.selnetec.bainian.app.intent.HttpObserver;
import com.selnetec.bainian.app.intent.HttpObserverObj;
import com.selnetec.bainian.app.intent.HttpResult;
import com.selnetec.bainian.app.intent.PosterModel;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.bean.AePayBean;
import com.selnetec.bainian.index.bean.CollectionStatus;
import com.selnetec.bainian.index.bean.CouponBean;
import com.selnetec.bainian.index.bean.CreateVideoBean;
import com.selnetec.bainian.index.bean.HotWordBean;
import com.selnetec.bainian.index.bean.SuperTemplateDetailBean;
import com.selnetec.bainian.index.bean.SuperTemplateIndexBean;
import com.selnetec.bainian.index.bean.TemplateCategoryBean;
import com.selnetec.bainian.index.bean.TemplateIndexBean;
import com.selnetec.bainian.index.bean.UserInfo;
import com.selnetec.bainian.index.bean.VipAccountBean;
import com.selnetec.bainian.index.view.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.subjects.PublishSubject;

public class RequestLayerTest extends ServerTestBase {
    /**
     * A single PublishSubject used for every request a test makes; emitting DESTROY on it cuts off
     * the answers to requests made with it.
     */
    private final PosterModel model = PosterModel.getInstance();
    private final PublishSubject<LifeCycleEvent> life = PublishSubject.create();

    /** Records what reaches an observer. */
    static class Answer extends HttpObserverObj<Object> {
        Object data;
        String msg;
        int code = -1;
        boolean arrived;

        @Override
        public void onNext(String msg, Object o, String errorMsg) {
            this.msg = msg;
            data = o;
            arrived = true;
        }

        @Override
        public void onError(int error_code, String error_msg) {
            code = error_code;
            msg = error_msg;
            arrived = true;
        }
    }

    /**
     * Fails with the error message as the assertion text if onError ran; returns the data as
     * Object, so callers cast it to the bean they expect.
     */
    private Object call(BiConsumer<HttpObserverObj, PublishSubject<LifeCycleEvent>> request) throws Exception {
        Answer answer = new Answer();
        request.accept(answer, life);
        assertTrue(idleUntil(() -> answer.arrived));
        assertEquals(answer.msg, -1, answer.code);
        return answer.data;
    }

    /**
     * Waits in the same way but does not check the code, for requests that are meant to fail.
     */
    private Answer failing(BiConsumer<HttpObserverObj, PublishSubject<LifeCycleEvent>> request) throws Exception {
        Answer answer = new Answer();
        request.accept(answer, life);
        assertTrue(idleUntil(() -> answer.arrived));
        return answer;
    }

    /**
     * Reads the arguments as key and value pairs, so map("a", "1", "b", "2") gives {a=1, b=2}; an
     * odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, String> map(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void templateCallsSendTheirFiltersAndParseTheirBeans() throws Exception {
        assertEquals(2, ((TemplateCategoryBean) call((o, s) -> model.getTemplateCategory(3, o, s))).getList().size());
        // Every filter is sent as a string; page 2 of 10 rows with screen_type 2 and a keyword
        // gives 4 rows, the first of them with screen_type 2.
        TemplateIndexBean page = (TemplateIndexBean) call((o, s) -> model.getTemplateIndex(
                map("catid", "11", "page", "2", "pagenum", "10", "screen_type", "2", "keyword", "模板"), o, s));
        assertEquals(4, page.getList().size());
        assertEquals(2, page.getList().get(0).getScreen_type());
        // A method reference fits the BiConsumer when the request takes only the observer and the
        // lifecycle subject.
        assertEquals(5, ((HotWordBean) call(model::getHotWords)).getList().size());
        assertNotNull(call((o, s) -> model.getTemplatePreview(3, o, s)));
        assertNotNull(call(model::getTemplateFont));
        // An unknown template id comes back through onError carrying the server's message.
        assertEquals("模板不存在", failing((o, s) -> model.getTemplatePreview(999, o, s)).msg);
    }

    @Test
    public void userCallsFindTheUserOrAnswerAnError() throws Exception {
        // The login returns the user, and its userid feeds the calls that follow.
        UserInfo user = (UserInfo) call((o, s) -> model.authoriLogin(map("type", "qq", "openid", "q1", "nickname", "小明"), o, s));
        assertEquals("小明", user.getNickname());
        assertEquals("小明", ((UserInfo) call((o, s) -> model.getUserIndex(user.getUserid(), o, s))).getNickname());
        // Collecting template 2 reports status 1 and leaves one entry in the collection list.
        assertEquals(1, ((CollectionStatus) call((o, s) -> model.collectionTemp(2, user.getUserid(), o, s))).getCollect_status());
        assertEquals(1, ((TemplateIndexBean) call((o, s) -> model.getCollectionList(user.getUserid(), o, s))).getList().size());
        // The coupon bean carries the list for the requested kind and, separately, a usable count.
        CouponBean used = (CouponBean) call((o, s) -> model.getCouponList("1001", 1, o, s));
        assertEquals(1, used.getList().size());
        assertEquals(2, used.getUsable_counts());
        call((o, s) -> model.exitLogin(user.getUserid(), o, s));
        // question takes a HashMap, so the pairs are copied into one; the feedback text is then
        // read back from the server data.
        call((o, s) -> model.question(new HashMap<>(map("userid", "1001", "content", "卡顿")), o, s));
        assertEquals("卡顿", server.data().getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
        // An unknown user comes back with error 1 and a message inside the result bean, read here
        // through the onNext overload that receives the whole RequestResultBean.
        Answer missing = new Answer();
        model.getUserIndex("nobody", new HttpObserverObj<Object>() {
            @Override
            public void onNext(RequestResultBean<Object> o) {
                missing.msg = o.getMsg();
                missing.code = o.getError();
                missing.arrived = true;
            }

            @Override
            public void onNext(String msg, Object o, String errorMsg) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        }, life);
        assertTrue(idleUntil(() -> missing.arrived));
        assertEquals(1, missing.code);
        assertEquals("用户不存在", missing.msg);
    }

    @Test
    public void workCallsMakeEditSaveRenderPayAndDelete() throws Exception {
        // The work's id is sent as a string in the map-based calls and as an int in the others.
        CreateVideoBean work = (CreateVideoBean) call((o, s) -> model.getTemplateCreate(1, "1001", o, s));
        String id = String.valueOf(work.getId());
        assertEquals(work.getId(), ((CreateVideoBean) call((o, s) -> model.workEdit(map("userid", "1001", "id", id), o, s))).getId());
        call((o, s) -> model.saveVideo(map("userid", "1001", "id", id, "frame_color", "#BA4B4B"), o, s));
        // The new work is the fourth entry of the works array, at index 3.
        JsonObject saved = server.data().getAsJsonArray("works").get(3).getAsJsonObject();
        assertEquals("#BA4B4B", saved.get("frame_color").getAsString());
        // Saving leaves status 1, and workStatus then moves it to 2.
        assertEquals(1, saved.get("status").getAsInt());
        call((o, s) -> model.workStatus("1001", id, o, s));
        assertEquals(2, saved.get("status").getAsInt());
        assertEquals(4, ((TemplateIndexBean) call((o, s) -> model.getWorksList(map("userid", "1001"), o, s))).getList().size());
        assertNotNull(call((o, s) -> model.worksPreview("1001", work.getId(), o, s)));
        assertNotNull(call((o, s) -> model.judgeUserEligibility("1001", o, s)));
        assertNotNull(call(model::getOssKey));
        assertNotNull(call((o, s) -> model.orderRender("1001", id, o, s)));
        assertTrue(((AePayBean) call((o, s) -> model.aeDopay("1001", work.getId(), o, s))).getDownload_url().endsWith("preview.mp4"));
        call((o, s) -> model.workDelete("1001", work.getId(), o, s));
        // Deleting the new work brings the array back to three entries.
        assertEquals(3, server.data().getAsJsonArray("works").size());
        VipAccountBean plans = (VipAccountBean) call((o, s) -> model.getVipAccountList("1001", o, s));
        assertEquals(3, plans.getSvip_list().size());
        assertNotNull(call((o, s) -> model.getAccountIndex(new HashMap<>(map("userid", "1001")), o, s)));
        assertNotNull(call((o, s) -> model.localTemplateCreate("1001", 2, o, s)));
        assertNotNull(call((o, s) -> model.localTemplatePreview(2, o, s)));
        assertNotNull(call((o, s) -> model.localTemplateSource("1001", 2, o, s)));
        call((o, s) -> model.localTemplateAddLog("1001", 1, work.getId(), o, s));
    }

    @Test
    public void superTemplatePathsResolveFromTheRootAndTheReportUnderTheBase() throws Exception {
        // The same HashMap is reused for all three calls, so later calls also carry the keys put
        // in for earlier ones, such as userid.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", "1001");
        params.put("id", 21);
        assertEquals(4, ((SuperTemplateIndexBean) call((o, s) -> model.getTemplate(params, o, s))).getList().size());
        params.put("id", 101);
        params.put("text", "新年好");
        SuperTemplateDetailBean made = (SuperTemplateDetailBean) call((o, s) -> model.getDigitalTemplateCreate(params, o, s));
        params.put("works_id", made.getWorks_id());
        call((o, s) -> model.addOptLog(params, o, s));
        // The log written by addOptLog is stored with kind digital.
        assertEquals("digital", server.data().getAsJsonArray("optlogs").get(0).getAsJsonObject().get("kind").getAsString());
    }

    @Test
    public void failuresReachOnErrorWithTheHandlersCodeAndMessage() throws Exception {
        String good = server.baseUrl();
        // Replacing /api/ with /nothing/ keeps the host and port but reaches no route, which maps
        // to HTTP_ERROR; the test relies on the host being read for each request.
        System.setProperty("api.host", good.replace("/api/", "/nothing/"));
        assertEquals(ExceptionHandler.HTTP_ERROR, failing(model::getHotWords).code);
        // Port 0 lets the system pick a free port. The handler answers 200 with the 8 bytes of
        // "not json", so parsing the body fails and gives PARSE_ERROR.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 8);
            ex.getResponseBody().write("not json".getBytes());
            ex.close();
        });
        notJson.start();
        System.setProperty("api.host", "http://127.0.0.1:" + notJson.getAddress().getPort() + "/");
        assertEquals(ExceptionHandler.PARSE_ERROR, failing((o, s) -> model.getTemplatePreview(1, o, s)).code);
        notJson.stop(0);
        // Restoring the good host and then stopping the server leaves nothing listening, which
        // gives NETWORK_ERROR.
        System.setProperty("api.host", good);
        server.stop();
        assertEquals(ExceptionHandler.NETWORK_ERROR, failing(model::getHotWords).code);
        // The timeout mapping is checked directly on ExceptionHandler.
        assertEquals(ExceptionHandler.TIMEOUT_ERROR, ExceptionHandler.handleException(new SocketTimeoutException()).code);
        Answer error = new Answer();
        // A Throwable that is not an Exception still reaches onError(int, String), with code 1000.
        error.onError(new StackOverflowError());
        assertEquals(1000, error.code);
        // One-element arrays let the anonymous observer store values that the test reads
        // afterwards.
        int[] code = {0};
        String[] got = {null};
        HttpObserver<String> list = new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String s) {
                got[0] = msg + s;
            }

            @Override
            public void onError(int error_code, String msg) {
                code[0] = error_code;
            }
        };
        // An HttpResult with msg "ok" and list "!" reaches onNext(msg, list), and joining the two
        // gives "ok!".
        list.onNext(new com.google.gson.Gson().fromJson("{\"msg\":\"ok\",\"list\":\"!\"}", HttpResult.class));
        assertEquals("ok!", got[0]);
        // A ConnectException maps to the same NETWORK_ERROR code as the stopped server.
        list.onError(new java.net.ConnectException());
        assertEquals(ExceptionHandler.NETWORK_ERROR, code[0]);
    }

    @Test
    public void aScreenToastsAFailureAndClosesItsLoadingDialog() throws Exception {
        // With the server stopped, the search screen's first request fails: the failure toast
        // appears, and the latest dialog, its loading dialog, is no longer showing.
        server.stop();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAnswerAfterDestroyIsDropped() throws Exception {
        Answer late = new Answer();
        // The late request is made and DESTROY is emitted straight away.
        model.getHotWords(late, life);
        life.onNext(LifeCycleEvent.DESTROY);
        // The control request uses its own subject, so once it has arrived the late request has
        // had the same time to answer. The second wait's result is ignored, and arrived must still
        // be false.
        Answer control = new Answer();
        model.getHotWords(control, PublishSubject.create());
        assertTrue(idleUntil(() -> control.arrived));
        idleUntil(() -> late.arrived);
        assertFalse(late.arrived);
    }
}
