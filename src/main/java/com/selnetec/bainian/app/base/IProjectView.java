package com.selnetec.bainian.app.base;

/**
 * Receives request results, told apart by requestFlag. getFail takes msg before code, opposite to
 * its doc order.
 */
public interface IProjectView  extends IBaseView{
    /**
     * 成功通知, 通过requestFlag区分请求
     *
     * @param type       请求类型
     * @param o          请求成功携带的数据
     * @param requestFlag 请求标识
     * @param msg        附带信息
     */
    void getSuccess(int type, Object o, int requestFlag, String msg);

    /**
     * 请求失败通知, 通过requestFlag区分请求
     *
     * @param type        请求类型
     * @param requestFlag 请求标识
     * @param code        请求errorCode
     * @param msg         错误信息
     */
    void getFail(int type, int requestFlag, String msg, int code);
}
