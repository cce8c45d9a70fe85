package com.selnetec.bainian.app.base;

/**
 * Single request entry point; type selects the call and params carry its string arguments.
 */
public interface RequestData {
    /**
     * 请求数据
     *
     * @param type   请求类型
     * @param params 请求体
     */
    void onRequestData(int type, String... params);
}
