/*
 * Holds result codes and the endpoint paths that ApiService's Retrofit annotations name. Interface
 * fields are implicitly static final compile-time constants, which annotation arguments require.
 * Retrofit resolves each path against its base URL. A path with a leading slash, as in TEMPLATE
 * and TEMPLATE_CREATE_NEW, replaces the base URL's whole path. The other paths are appended below
 * that path. Changing a string here changes the request URL of every method that names it.
 */
package com.selnetec.bainian.app.base;

/**
 * <p>
 * desc: 接口URL
 */
public interface UrlConstants {
    /**
     * The three outcome codes are distinct ints 0, 1 and 2. Code that compares against them must
     * use these constants, not literals that could drift.
     */
    int SUCCESS = 0;
    int ERROR = 1;
    int CANCEL = 2;
    /**
     * https请求接口地址
     */
    String HOST_SITE_HTTPS_INDEX = "https://api.example/";
    /**
     * 帮助中心
     */
    String HELP_CENTER = "https://api.example/nyv1/index/feqnew?drivers=android";
    /**
     * 用户协议
     */
    String USER_AGREEMENT = "nyv1/index/userAgreement";
    /*
    隐私政策
     */
    String PRIVACY_POLICY = "nyv1/index/privacyPolicy";
    /**
     * 问题反馈
     */
    String QUESTION = "nyv1/index/question";
    /**
     * 版本升级
     */
    String UPDATE_VERSION = "nyv1/index/version";
    /**
     * 退出登录
     */
    String EXIT_LOGIN = "nyv1/user/appLogoOut";
    /**
     * 用户信息
     */
    String USER_INDEX = "nyv1/user/index";
    /**
     * 授权登录
     */
    String OAUTH_LOGIN = "nyv1/token/oauth";
    /**
     * 模板分类
     */
    String TEMPLATE_CATEGORY = "nyv1/template/category";
    /**
     * 热门推荐
     */
    String RECOMMEND_TEMPLATE = "nyv1/template/recommend";
    /**
     * 模板列表
     */
    String TEMPLATE_INDEX = "nyv2/template/index";
    /**
     * 模板预览
     */
    String TEMPLATE_PREVIEW = "nyv1/template/preview";
    /**
     * 模板制作
     */
    String TEMPLATE_CREATE = "nyv1/template/createNew";
    /**
     * 判断用户是否具有转码资格
     */
    String ELIGIBILITY = "nyv1/works/getrenderingcount";
    /**
     * 模板字体
     */
    String TEMPLATE_FONT = "nyv1/template/newfonts";
    /**
     * 模板收藏
     */
    String COLLECTION_TEMPLATE = "nyv1/user/collect";
    /**
     * 我的作品列表
     */
    String MINE_WORKS = "nyv1/works/index";
    /**
     * 我的收藏列表
     */
    String COLLECTION_LIST = "nyv1/user/getCollectList";
    /**
     * 会员中心
     */
    String VIP_ACCOUNT = "nyv2/account/vipnew";
    /**
     * 充值中心
     */
    String ACCOUNT_RECHARGE = "nyv2/account/rechargenew";
    /**
     * 充值记录
     */
    String ACCOUNT_QUERY = "nyv2/account/query";
    /**
     * 热门搜索词
     */
    String HOT_WORDS = "nyv1/index/hotwords";
    /**
     * 优惠券
     */
    String COUPON_DETAIL = "nyv1/user/couponDetail";
    /**
     * 作品编辑
     */
    String WORK_EDIT = "nyv1/works/edit";
    /**
     * 作品删除
     */
    String WORK_DELETE = "nyv1/works/delete";
    /**
     * 作品状态
     */
    String WORK_STATUS = "nyv1/works/worksStatus";
    /**
     * 获取AE密钥
     */
    String ALI_SIGNNATURE = "nyv1/oss/signature";
    /**
     * 保存视频
     */
    String SAVE_VIDEO = "nyv1/works/savevideo";
    /**
     * 作品预览
     */
    String WORKS_PREVIEW = "nyv1/works/preview";
    /**
     * 订单--获取密钥
     */
    String ORDER_RENDER = "nyv1/order/render";
    /**
     * 资格判定
     */
    String JUDGE_RENDER_CONDITION = "nyv1/works/judgeRenderCondition";
    /**
     * ApiService.getAccountIndex posts to this path. The ACCOUNT_RECHARGE constant above is a
     * different path.
     */
    String ACCOUNT_INDEX = "nyv2/account/index";
    /**
     * ApiService.aeDopay uses this path, sending userid and works_id as query parameters.
     */
    String AE_DEPAY = "nyv1/order/aedopay";

    /**
     * 超级模板模板详情
     */
    String TEMPLATE = "/v1/DigitalTemplate/index";
    /**
     * 超级模板模板制作
     */
    String TEMPLATE_CREATE_NEW = "/v1/DigitalTemplate/create";
    /**
     * 超级模板 数据上报
     */
    String DIGITALTEMPLATE_ADDOPTLOG = "v1/DigitalTemplate/addOptLog";
    /**
     * 本地模板
     */
    String LOCAL_TEMPLATE_CREATENEW = "nyv1/LocalRenderTemplate/createNew";
    /**
     * 本地模板
     */
    String LOCAL_TEMPLATE_PREVIEW = "nyv1/LocalRenderTemplate/preview";
    /**
     * 本地模板
     */
    String LOCAL_TEMPLATE_SOURCE = "nyv1/LocalRenderTemplate/getSource";
    /**
     * 本地模板数据上报
     */
    String LOCAL_ADDOPTLOG = "nyv1/LocalRenderTemplate/addOptLog";
}
