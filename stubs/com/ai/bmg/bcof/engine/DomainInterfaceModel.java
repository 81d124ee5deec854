package com.ai.bmg.bcof.engine;

/**
 * 服务引擎的替身: 引擎传入的接口模型, 只有url
 */
public class DomainInterfaceModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
