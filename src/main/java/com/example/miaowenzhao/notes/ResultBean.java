/*
 * Serializable holder for the start configuration: success and web flags, a push key and a URL,
 * all kept as strings.
 */
package com.example.miaowenzhao.notes;

import java.io.Serializable;

/**
 * 启动配置服务返回的数据（随 Intent 传递）
 */
public class ResultBean implements Serializable {
    private String success;
    private String showWeb;
    private String pushKey;
    /**
     * JumpActivity opens this address in a browser when the jump extra is "1".
     */
    private String url;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getShowWeb() {
        return showWeb;
    }

    public void setShowWeb(String showWeb) {
        this.showWeb = showWeb;
    }

    public String getPushKey() {
        return pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
